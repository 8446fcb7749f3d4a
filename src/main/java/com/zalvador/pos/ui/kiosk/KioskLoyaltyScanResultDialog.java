/*
 * Shows the outcome of a kiosk loyalty scan in a non-cancelable dialog. Depending on the
 * arguments, it shows either a greeting to a found member or a not-found line for the entered
 * contact. A ten-second countdown ring and seconds label run from onStart. When the countdown
 * ends, it takes the same path as the Continue button. Continue, Change and the timer all end in
 * one guarded finish step, so the listener hears at most one result before the dialog dismisses
 * itself. Arguments set by the two factory methods carry the content across recreation, but the
 * listener has to be set again by the caller.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.R;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Result dialog for loyalty scan in the kiosk window.
 * Supports user-found and user-not-found content with an automatic continue action
 * after a fixed countdown.
 */
public class KioskLoyaltyScanResultDialog extends DialogFragment {

	public static final String REQUEST_TAG = "KIOSK_LOYALTY_SCAN_RESULT_TAG";

	private static final String ARG_USER_FOUND = "user_found";
	private static final String ARG_USER_NAME = "user_name";
	private static final String ARG_CONTACT = "contact";
	private static final String ARG_POINTS = "points";

	/**
	 * The countdown length, and the scale the progress ring is mapped onto, so the ring moves in
	 * steps of one thousandth.
	 */
	private static final long COUNTDOWN_MS = 10_000L;
	private static final int PROGRESS_MAX = 1_000;

	public interface Listener {
		void onContinue();
		void onChange();
	}

	private CircularProgressIndicator resultProgress;
	private TextView resultTimerText;

	private CountDownTimer countDownTimer;
	private Listener listener;
	/**
	 * Set by the first finish path to run, so that later clicks or a late timer finish are
	 * ignored.
	 */
	private boolean resultSent;
	/**
	 * -1 never matches a real seconds value, which forces the next update to write the label.
	 */
	private int lastDisplayedSeconds = -1;

	/**
	 * A null name is stored as an empty string, so the greeting then shows only its prefix with no
	 * highlighted span.
	 */
	public static KioskLoyaltyScanResultDialog newUserFound(String userName, int points) {
		KioskLoyaltyScanResultDialog dialog = new KioskLoyaltyScanResultDialog();
		Bundle args = new Bundle();
		args.putBoolean(ARG_USER_FOUND, true);
		args.putString(ARG_USER_NAME, userName != null ? userName : "");
		args.putInt(ARG_POINTS, points);
		dialog.setArguments(args);
		return dialog;
	}

	public static KioskLoyaltyScanResultDialog newUserNotFound(String contact, int points) {
		KioskLoyaltyScanResultDialog dialog = new KioskLoyaltyScanResultDialog();
		Bundle args = new Bundle();
		args.putBoolean(ARG_USER_FOUND, false);
		args.putString(ARG_CONTACT, contact != null ? contact : "");
		args.putInt(ARG_POINTS, points);
		dialog.setArguments(args);
		return dialog;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Quietly skips showing when the host activity is finishing or its state is already saved; in
	 * that case no listener callback will ever fire.
	 */
	@Override
	public void show(@NonNull FragmentManager manager, String tag) {
		Activity host = getActivity();
		if ((host != null && host.isFinishing()) || manager.isStateSaved()) {
			return;
		}

		super.show(manager, tag);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedCornerDialog);
		// Back presses and outside touches cannot close the dialog, so it only closes through one
		// of the two finish paths.
		setCancelable(false);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Missing arguments fall back to the not-found layout and zero points.
		boolean userFound = args != null && args.getBoolean(ARG_USER_FOUND, false);

		int layoutRes = userFound
				? R.layout.dialog_kiosk_loyalty_user_found
				: R.layout.dialog_kiosk_loyalty_user_not_found;
		View root = inflater.inflate(layoutRes, container, false);

		int points = args != null ? args.getInt(ARG_POINTS, 0) : 0;
		int accentColor = resolveAccentColor();

		TextView tvPoints = root.findViewById(R.id.tvLoyaltyResultPoints);
		if (tvPoints != null) {
			tvPoints.setText(String.valueOf(points));
		}

		if (userFound) {
			bindUserFound(root, args, accentColor);
		} else {
			bindUserNotFound(root, args, accentColor);
		}

		resultProgress = root.findViewById(R.id.loyaltyResultProgress);
		resultTimerText = root.findViewById(R.id.tvLoyaltyResultTimer);
		Button btnContinue = root.findViewById(R.id.btLoyaltyResultContinue);
		Button btnChange = root.findViewById(R.id.btLoyaltyResultChange);

		if (resultProgress != null) {
			resultProgress.setIndeterminate(false);
			resultProgress.setMax(PROGRESS_MAX);
		}
		// Paints a full ring and "10" before the timer starts in onStart.
		updateCountdownUi(COUNTDOWN_MS);

		if (btnContinue != null) {
			btnContinue.setOnClickListener(v -> finishWithContinue());
		}

		if (btnChange != null) {
			btnChange.setOnClickListener(v -> finishWithChange());
		}

		return root;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null) {
			Misctool.prepareDialogWindowForImmersive(window, false);
		}
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Finish the immersive setup of the dialog window against the host activity window.
		Window win = getDialog() != null ? getDialog().getWindow() : null;
		Misctool.finishDialogWindowImmersive(getActivity() != null ? getActivity().getWindow() : null, win, false);
		// Because this runs on every start, a dialog that comes back to the foreground starts
		// again from the full ten seconds.
		startCountdown();
	}

	/**
	 * Only the name after the prefix gets the accent color and bold style. For example, a
	 * 6-character prefix with "Ana" spans indexes 6 to 9, and an empty name leaves start equal to
	 * end, so no span is added.
	 */
	private void bindUserFound(@NonNull View root, @Nullable Bundle args, int accentColor) {
		String userName = args != null ? args.getString(ARG_USER_NAME, "") : "";

		TextView tvStatus = root.findViewById(R.id.tvLoyaltyResultGreeting);
		if (tvStatus == null) {
			return;
		}

		String prefix = getString(R.string.dialog_KioskLoyaltyUserFound_greetingPrefix);
		String fullText = prefix + userName;
		SpannableString spannable = new SpannableString(fullText);
		int start = prefix.length();
		int end = fullText.length();

		if (start < end) {
			spannable.setSpan(
					new ForegroundColorSpan(accentColor),
					start,
					end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		tvStatus.setText(spannable);
	}

	/**
	 * Follows the same prefix-plus-highlight scheme as the found case, applied to the contact
	 * text.
	 */
	private void bindUserNotFound(@NonNull View root, @Nullable Bundle args, int accentColor) {
		String contact = args != null ? args.getString(ARG_CONTACT, "") : "";

		TextView tvStatus = root.findViewById(R.id.tvLoyaltyResultNotFoundLine);
		if (tvStatus == null) {
			return;
		}

		String prefix = getString(R.string.dialog_KioskLoyaltyUserNotFound_notFoundPrefix);
		String fullText = prefix + contact;
		SpannableString spannable = new SpannableString(fullText);
		int start = prefix.length();
		int end = fullText.length();

		if (start < end) {
			spannable.setSpan(
					new ForegroundColorSpan(accentColor),
					start,
					end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		tvStatus.setText(spannable);
	}

	private void startCountdown() {
		// Not attached yet, or already finished, means there is nothing to count down for.
		if (!isAdded() || resultSent) {
			return;
		}

		cancelCountdown();
		lastDisplayedSeconds = -1;
		updateCountdownUi(COUNTDOWN_MS);
		// Ticks every 50 ms, so the ring moves smoothly while the seconds label changes only once
		// per second.
		countDownTimer = new CountDownTimer(COUNTDOWN_MS, 50L) {
			@Override
			public void onTick(long millisUntilFinished) {
				updateCountdownUi(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				finishWithContinue();
			}
		};
		countDownTimer.start();
	}

	private void updateCountdownUi(long millisUntilFinished) {
		// Rounds up and never shows 0. 9001 ms gives (9001 + 999) / 1000 = 10, 9000 ms gives 9,
		// and 0 ms is clamped to 1.
		int secondsLeft = Math.max(1, (int) ((millisUntilFinished + 999L) / 1000L));
		if (resultTimerText != null && secondsLeft != lastDisplayedSeconds) {
			lastDisplayedSeconds = secondsLeft;
			resultTimerText.setText(String.valueOf(secondsLeft));
		}
		if (resultProgress != null) {
			// Maps the remaining time onto the 0–1000 scale; 5000 ms left gives 5000 × 1000 /
			// 10000 = 500, a half ring.
			int progress = (int) ((millisUntilFinished * PROGRESS_MAX) / COUNTDOWN_MS);
			resultProgress.setProgressCompat(progress, false);
		}
	}

	/**
	 * The countdown is cancelled before the callback, so the timer cannot start a second finish.
	 * The state-loss dismiss lets this run from a timer that fires after state was saved.
	 */
	private void finishWithContinue() {
		if (resultSent) {
			return;
		}
		resultSent = true;
		cancelCountdown();

		if (listener != null) {
			listener.onContinue();
		}

		dismissAllowingStateLoss();
	}

	/**
	 * Mirrors the continue path but reports onChange instead.
	 */
	private void finishWithChange() {
		if (resultSent) {
			return;
		}
		resultSent = true;
		cancelCountdown();

		if (listener != null) {
			listener.onChange();
		}

		dismissAllowingStateLoss();
	}

	private void cancelCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Returns the raw data of the theme attribute, which holds the color when the attribute
	 * resolves to a color value.
	 */
	private int resolveAccentColor() {
		TypedValue typedValue = new TypedValue();
		requireContext().getTheme().resolveAttribute(R.attr.posPrimaryDarkColor, typedValue, true);
		return typedValue.data;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getDialog() != null && getDialog().getWindow() != null) {
			// The dialog takes 58% of the screen width in landscape and 60% otherwise; a 1920 px
			// wide landscape screen gives (int) 1113.6 = 1113 px.
			int screenWidth = requireActivity().getResources().getDisplayMetrics().widthPixels;
			float widthRatio = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 0.58f : 0.60f;
			int dialogWidth = (int) (screenWidth * widthRatio);
			getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void onDestroyView() {
		// Stops the timer so ticks cannot touch views that are being released. The sentinel is
		// reset so a rebuilt view writes its label again.
		cancelCountdown();
		resultProgress = null;
		resultTimerText = null;
		lastDisplayedSeconds = -1;
		super.onDestroyView();
	}
}
