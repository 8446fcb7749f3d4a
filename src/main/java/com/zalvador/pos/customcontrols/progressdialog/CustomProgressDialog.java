/*
 * Wraps an AlertDialog that shows a spinner beside a message, or a layout with a Base64-decoded
 * image and a done/failed status row, plus an optional Cancel or settings button. Callers set
 * title, message and cancelable through the constructor or setters, then call a show method. Each
 * show method builds a fresh dialog through setProgressDialog, displays it through
 * applyImmersiveAroundShow, then sizes its window. Later calls such as setMessage, setStatus,
 * updateSvgData and the button helpers act on the dialog and views kept from the most recent
 * build. Closing goes through dismissSafely, which uses the shared main-looper handler both to hop
 * threads and to run the timed close.
 */
package com.zalvador.pos.customcontrols.progressdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.Misctool;

public class CustomProgressDialog {
    boolean indeterminate;
    /**
     * Passed to the builder at each build and noted in the show log; changing it affects only the
     * next show.
     */
    boolean cancelable;

    /**
     * Read at build time, where a null title is replaced with an empty string and written back to
     * this field.
     */
    String title;
    String message;

    LinearLayout ll;
    TextView tvDialogMessage;
    ProgressBar progressBar;
    TextView tvDone;
    ImageView ivDone;
    ImageView svgImageView;
    /**
     * Replaced on every build; setProgressDialog dismisses the previous dialog first so it does
     * not stay on screen without a reference.
     */
    AlertDialog dialog;
    /**
     * Set by each build and read afterwards to choose between percentage sizing and wrap-content
     * sizing of the window.
     */
    boolean withSvg;

    Context context;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The field is always updated, so the next build uses the new text. If views already exist,
     * the on-screen text changes too. runOnUiThread runs at once when already on the UI thread,
     * and otherwise queues the change.
     */
    public void setMessage(String message) {
        this.message = message;
        // If dialog elements already created, update message immediately
        if (tvDialogMessage != null) {
            // Ensure UI update on main thread
            ((Activity) context).runOnUiThread(() -> tvDialogMessage.setText(message));
        }
    }

    /**
     * Only read when a dialog is built, so a change affects the next show call, not a dialog
     * already on screen.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public CustomProgressDialog(Context context) {
        this.context = context;
    }

    /**
     * Stores the same values as the static show factory but does not display anything.
     */
    public CustomProgressDialog(Context context, String title, String message, boolean indeterminate, boolean cancelable) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.indeterminate = indeterminate;
        this.cancelable = cancelable;

    }

    // Whether a spinner or a horizontal progress bar is wanted
    int mProgressStyle = STYLE_SPINNER;

    // Format string for showing numeric progress (e.g., "%1d/%2d")
    String mProgressNumberFormat;

    public static final int STYLE_SPINNER = 0;
    public static final int STYLE_HORIZONTAL = 1;

    /**
     * Set the progress style.
     *
     * @param style The style.
     *              <ul>
     *              <li>{@link #STYLE_SPINNER} for a spinner.</li>
     *              <li>{@link #STYLE_HORIZONTAL} for a horizontal progress bar.</li>
     *              </ul>
     */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public void setProgressNumberFormat(String format) {
        mProgressNumberFormat = format;
    }
    public void setProgress(int value) {
    }
    public void setMax(int max) {
    }

    /**
     * False before any show call, because dialog is still null.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing before a show, or when the current dialog was built without a negative button,
     * as plain show() builds it.
     */
    public void setCancelButtonEnabled(boolean enabled) {
        if (dialog != null) {
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setEnabled(enabled);
            }
        }
    }

    /**
     * Builds a plain dialog with no buttons through the instance show(), then returns the instance
     * so the caller can update or dismiss it later.
     */
    public static CustomProgressDialog show(Context context, String title, String message, boolean indeterminate, boolean cancelable) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.context = context;
        dialog.title = title;
        dialog.message = message;
        dialog.indeterminate = indeterminate;
        dialog.cancelable = cancelable;
        dialog.show();
        return dialog;
    }

    private void setProgressDialogOld(boolean showButton) {
        //init
        ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(30, 30, 30, 30);
        ll.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        ll.setLayoutParams(llParam);
        //init progressBar
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(indeterminate);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(llParam);
        //init message text
        LinearLayout.LayoutParams llParam2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParam2.gravity = Gravity.CENTER;

        tvDialogMessage = new TextView(context);
        if (message == null) message = "";
        tvDialogMessage.setText(message);
        tvDialogMessage.setTextSize(20);
        tvDialogMessage.setLayoutParams(llParam2);

        ll.addView(progressBar);
        ll.addView(tvDialogMessage);

        AlertDialog.Builder builder = new AlertDialog
                .Builder(context, R.style.RoundedCornerDialog);
        if (title == null) title = "";
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setView(ll);
        if (showButton) {
            builder.setNegativeButton(context.getResources().getString(R.string.global_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
        }
        dialog = builder.create();
    }

    private void setProgressDialog(boolean showButton, boolean withSvg, String srcValue) {
        // Passes forConnectionLost as false, so no settings button is added.
        setProgressDialog(showButton, withSvg, srcValue, false);
    }

    private void setProgressDialog(boolean showButton, boolean withSvg, String srcValue, boolean forConnectionLost) {
        // Stored before inflating so the sizing code that runs after show() knows which layout is
        // on screen.
        this.withSvg = withSvg;

        // Inflate the appropriate layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView;
        if (withSvg) {
            dialogView = inflater.inflate(R.layout.dialog_custom_progress_svg, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_custom_progress, null);
        }

        ll = dialogView.findViewById(R.id.ll);
        progressBar = dialogView.findViewById(R.id.progressBar);
        tvDialogMessage = dialogView.findViewById(R.id.tvDialogMessage);
        // A null message is shown as empty text, but unlike title the field itself stays null.
        tvDialogMessage.setText(message == null ? "" : message);

        if (withSvg)
        {
            tvDone = dialogView.findViewById(R.id.tvDone);
            ivDone = dialogView.findViewById(R.id.ivDone);
            svgImageView = dialogView.findViewById(R.id.svgImageView);
        }

        // Show the Base64 image if given, otherwise the default drawable
        if (withSvg) {
            try {

                // With no image data, the image view falls back to a bundled drawable instead of
                // staying empty.
                if (srcValue == null || srcValue.isEmpty())
                {
                    if (svgImageView != null) {
                        svgImageView.setImageResource(R.drawable.swish_payment);
                    }
                }
                else {
                    // Decode the Base64 string to a Bitmap
                    byte[] decodedBytes = Base64.decode(srcValue, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                    // Set the Bitmap to the ImageView
                    if (svgImageView != null) {
                        svgImageView.setImageBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                // A failed decode only prints the trace; the dialog is still built and shown with
                // whatever image the layout had.
                e.printStackTrace();
            }
        }

        // Create the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RoundedCornerDialog);
        if (title == null) title = "";
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setView(dialogView);
        if (showButton) {
            // The empty handler still lets AlertDialog close itself on a tap, unless a show method
            // later replaces the button's own click listener.
            builder.setNegativeButton(context.getResources().getString(R.string.global_cancel), (dialog, which) -> {
            });
        }
        // The settings button needs both the connection-lost path and the
        // PosApplication.isSeitaInternal flag.
        if (forConnectionLost && PosApplication.isSeitaInternal) {
            builder.setNeutralButton(context.getResources().getString(R.string.fragment_SettingsGeneral_btOpenAndroidSettings), (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // Started from the stored context with no extra intent flags.
                context.startActivity(intent);
            });
        }

        // Must run before the field is reassigned. Otherwise the old dialog could no longer be
        // reached to close it.
        dismiss();
        dialog = builder.create();
    }

    /**
     * Does nothing when no image view was ever found, so it only has effect after showWithSVG.
     * Unlike a build, empty data clears the image instead of showing the default drawable.
     */
    public void updateSvgData(String svgData) {
        try {
            if (svgImageView != null) {
                if (svgData == null || svgData.isEmpty()) {
                // No SVG: clear the image view (remove placeholder/bitmap)
                svgImageView.setImageBitmap(null);
            } else {
                // Decode the Base64 string to a Bitmap
                byte[] decodedBytes = Base64.decode(svgData, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                // Set the Bitmap to the ImageView
                svgImageView.setImageBitmap(bitmap);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStatus(boolean isDone, final String stringStatus) {
        // These two views are hidden on the calling thread. Only the done row below is updated
        // through runOnUiThread.
        progressBar.setVisibility(View.GONE);
        tvDialogMessage.setVisibility(View.GONE);
        if (svgImageView != null) {
            svgImageView.setImageBitmap(null);
        }
        // isDone only picks the icon, a check mark or an X; both branches show the same status
        // text in tvDone. Each view is skipped when the current layout lacks it.
        if (isDone) {
            ((Activity) context).runOnUiThread(() -> {
                if (tvDone != null) {
                    tvDone.setText(stringStatus);
                    tvDone.setVisibility(View.VISIBLE);
                }
                if (ivDone != null) {
                    ivDone.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_check_circle));
                    ivDone.setVisibility(View.VISIBLE);
                }
            });
        } else {
            ((Activity) context).runOnUiThread(() -> {
                if (tvDone != null) {
                    tvDone.setText(stringStatus);
                    tvDone.setVisibility(View.VISIBLE);
                }
                if (ivDone != null) {
                    ivDone.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_x_circle));
                    ivDone.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    public void show() {
        // Builds without a negative button and without the image layout.
        showInternal(false);
    }

    /**
     * Used when the connection is lost: on internal builds the dialog gets an
     * extra button that opens the Android settings. While it shows, a repeated loss keeps it.
     */
    public void showForConnectionLost() {
        if (!isShowing()) showInternal(true);
    }

    /**
     * Shared by every show* below: logs the dialog appearing (title, message,
     * who asked for it) and logs a cancel by Back or an outside tap. The
     * dialog window is prepared for immersive mode before show() and
     * finished right after it.
     *
     * Returns the window, or null when the dialog has none.
     */
    private Window applyImmersiveAroundShow() {
        // Computed once so the cancel listener below logs under the same name as the show entry.
        String name = CrashlyticsLog.name(this);
        CrashlyticsLog.log(name + " shown: " + title + " / " + message
                + (cancelable ? " (cancelable)" : "") + " from " + CrashlyticsLog.caller());
        // Set again on every show because each build makes a new dialog. It fires only when
        // cancelable was true, since a non-cancelable AlertDialog ignores Back and outside taps.
        dialog.setOnCancelListener(d ->
                CrashlyticsLog.log(name + " cancelled by Back or a touch outside it"));
        Window window = dialog.getWindow();
        if (window != null) {
            Misctool.prepareDialogWindowForImmersive(window, false);
        }
        dialog.show();
        if (window != null) {
            // A non-Activity context passes a null activity window to the immersive finishing
            // step.
            Activity activity = (context instanceof Activity) ? (Activity) context : null;
            Misctool.finishDialogWindowImmersive(
                    activity != null ? activity.getWindow() : null, window, false);
        }
        return window;
    }

    /**
     * @param isForConnectionLost whether to add the button that opens the Android settings
     */
    private void showInternal(boolean isForConnectionLost) {
        // No negative button and no image layout; isForConnectionLost only decides whether the
        // settings button is added.
        setProgressDialog(false, false, null, isForConnectionLost);

        Window window = applyImmersiveAroundShow();
        if (window != null) {
            if (withSvg) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;

                if (PosApplication.isKiosk) {
                    int minHeight = screenHeight / 3;
                    window.setLayout((int) (screenWidth / 2.5), WindowManager.LayoutParams.WRAP_CONTENT);
                } else {
                    window.setLayout(
                            (int) (screenWidth * 0.40),
                            (int) (screenHeight * 0.70)
                    );
                }
            } else {
                // Copying the current attributes keeps everything except the size, which becomes
                // wrap-content in both directions.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * The progress bar is hidden only after the dialog is built and shown, because the build
     * replaces the progressBar field with a newly inflated view.
     */
    public void showWithCancelNoProgress(View.OnClickListener btnOKListener) {
        showWithCancel(btnOKListener);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showWithCancel(View.OnClickListener btnOKListener) {
        // Builds the plain layout with a negative button so there is a Cancel button to rewire
        // after showing.
        setProgressDialog(true, false, null);

        Window window = applyImmersiveAroundShow();

        // getButton only returns the button after show(), so this has to follow
        // applyImmersiveAroundShow. Setting the listener directly replaces AlertDialog's own
        // handler, so a Cancel tap runs btnOKListener and no longer closes the dialog by itself.
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setOnClickListener(logged("Cancel", btnOKListener));
            button.setVisibility(View.VISIBLE);
        }

        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

    public void showWithSVG(String srcValue, View.OnClickListener btnOKListener) {
        // Builds the image layout with a negative button; a null or empty srcValue shows the
        // default drawable.
        setProgressDialog(true, true, srcValue);

        Window window = applyImmersiveAroundShow();

        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setOnClickListener(logged("Cancel", btnOKListener));
            button.setVisibility(View.VISIBLE);
        }

        if (window != null) {
            if (withSvg) {
                // Sizes from the default display. For a 1920x1080 screen, kiosk mode gives a width
                // of 768 and a wrap-content height. Otherwise the window is 960 by 756. In both
                // modes the window is centred.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;

                if (PosApplication.isKiosk) {
                    int minHeight = screenHeight / 3;
                    window.setLayout((int) (screenWidth / 2.5), WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                } else {
                    window.setLayout(
                            (int) (screenWidth * 0.5),
                            (int) (screenHeight * 0.7)
                    );
                    window.setGravity(Gravity.CENTER);
                }
            } else {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * Must be called after a show method; the button text is changed directly on the live dialog.
     */
    public void setNegativeText(String str) {
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setText(str);
        }
    }

    /**
     * Relabels the negative button as Close and makes a tap go through dismiss(), so the dialog
     * closes on the main thread with logging.
     */
    public void setNegativeDefaultListener() {
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setText(context.getResources().getString(R.string.global_close));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Each button that getButton finds gets a logging wrapper around the given listener and is
     * made visible. Buttons that are not found are skipped.
     */
    public void showButtons(View.OnClickListener btnOKListener, View.OnClickListener btnCancelListener) {
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setOnClickListener(logged("OK", btnOKListener));
            okButton.setVisibility(View.VISIBLE);
        }
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(logged("Cancel", btnCancelListener));
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps a caller-supplied button listener so the tap is written to the log
     * before the caller's own code runs.
     */
    private View.OnClickListener logged(String button, View.OnClickListener listener) {
        // Logs with the given button label first. A null listener leaves only the log entry, and
        // since the dialog's own handler is replaced, the dialog then stays open.
        return view -> {
            CrashlyticsLog.log(CrashlyticsLog.name(this) + " " + button + " tapped");
            if (listener != null) {
                listener.onClick(view);
            }
        };
    }

    public void dismiss() {
        dismissSafely("dismiss");
    }

    /**
     * Closes the dialog on the main thread, reposting itself there when called
     * from another thread. A dialog whose window is already gone throws
     * IllegalArgumentException on dismiss; that is logged and ignored.
     */
    private void dismissSafely(String where) {
        // Off the main thread, the call is reposted through the main-looper handler. The caller is
        // appended to where, so the eventual log entry still names the thread that asked.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String from = where + ", asked off the main thread" + " from " + CrashlyticsLog.caller();
            handler.post(() -> dismissSafely(from));
            return;
        }
        // A dialog that was never built or is already hidden is ignored without a log entry.
        if (dialog != null && dialog.isShowing()) {
            CrashlyticsLog.log(CrashlyticsLog.name(this) + " closed (" + where + ")"
                    + " from " + CrashlyticsLog.caller());
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                CrashlyticsLog.log("CustomProgressDialog." + where + ": screen gone, nothing to close");
            }
        }
    }

    /**
     * time is a delay in milliseconds for Handler.postDelayed, so dismiss(2000) closes the dialog
     * about two seconds later through dismissSafely. The dismiss listener removes the pending
     * runnable, so closing earlier cancels the timer. It also replaces any dismiss listener set
     * before. With no dialog built, nothing is scheduled.
     */
    public void dismiss(long time) {
        if (dialog == null) return;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });
        handler.postDelayed(runnable, time);
    }

    /**
     * Bound to the main looper, so everything posted here runs on the UI thread, both the thread
     * hops in dismissSafely and the timed close.
     */
    final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks in the dismiss listener can remove every pending
     * timed close at once.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissSafely("auto close");
        }
    };
}
