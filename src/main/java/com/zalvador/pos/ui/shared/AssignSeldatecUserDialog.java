/*
 * Lets the user type an email or a phone number, runs the lookup through the user repository and
 * shows progress or errors in a message line inside the dialog. On OK, the input is checked, every
 * control is disabled and the request is sent. The callback is posted back to the main thread,
 * where it either shows a message or passes the found user to the parent fragment manager and
 * closes. onStart sizes the window to the orientation and asks for the soft keyboard to be shown.
 */
package com.zalvador.pos.ui.shared;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogAssignSeldatecUserBinding;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.inzziionline.SeldatecUserRepo;
import com.zalvador.pos.utilities.Misctool;
import com.google.gson.Gson;

/**
 * Looks up a user by email or phone for the configured branch. The match is returned as JSON in a
 * fragment result keyed by ASSIGN_SELDATEC_USER_REQUEST_CODE.
 */
public class AssignSeldatecUserDialog extends DialogFragment
{
    public static final String ASSIGN_SELDATEC_USER_REQUEST_TAG = "ASSIGN_SELDATEC_USER_REQUEST_TAG";
    public static final String ASSIGN_SELDATEC_USER_REQUEST_CODE = "60000";
    public static final String RESULT_USER_JSON = "seldatecUser";

    private SeldatecUserRepo userRepo;
    private DialogAssignSeldatecUserBinding binding;
    /**
     * Bound to the main looper so the repository callbacks can change views no matter which thread
     * they arrive on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AssignSeldatecUserDialog newInstance()
    {
        return new AssignSeldatecUserDialog();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag)
    {
        // Not shown while attached to a finishing activity; a new instance has no context yet.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing())
            return;

        super.show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window w = dialog.getWindow();
        if (w != null)
            Misctool.prepareDialogWindowForImmersive(w, false);

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The window exists only after the dialog is shown, which is why sizing and the keyboard
        // mode are applied here and not in onCreateDialog. SOFT_INPUT_ADJUST_RESIZE lets the
        // window shrink to make room for the keyboard.
        if (getDialog() != null && getDialog().getWindow() != null)
        {
            Window activityWindow = (getActivity() != null) ? getActivity().getWindow() : null;
            Misctool.finishDialogWindowImmersive(activityWindow, getDialog().getWindow(), false);
            adjustWindowSize();
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_assign_seldatec_user, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        userRepo = new SeldatecUserRepo(requireActivity().getApplication());

        binding.btCancel.setOnClickListener(v -> dismiss());
        binding.btOK.setOnClickListener(v -> onOkClicked());
        // Every editor action, whatever its id, starts the lookup, and returning true consumes the
        // event so the keyboard does not run its default action.
        binding.etInput.setOnEditorActionListener((v, actionId, event) -> {
            onOkClicked();
            return true;
        });
    }

    private void onOkClicked()
    {
        // The text is trimmed, so input made only of spaces counts as empty and shows the hint
        // again.
        String input = binding.etInput.getText() != null ? binding.etInput.getText().toString().trim() : "";

        if (input.isEmpty())
        {
            showMessage(getString(R.string.dialog_AssignSeldatecUser_hint));
            return;
        }

        hideMessage();
        // Disabling the controls prevents a second request from starting while the first one is
        // still running.
        setLoading(true);

        // The lookup is scoped to the branch in the current configuration, so a branch must be
        // configured before OK is pressed.
        int branchId = ConfigurationManager.getConfig().getBranch().Id;

        // Both handlers check isAdded after posting. A reply that arrives after the dialog is
        // dismissed is then ignored instead of touching a detached binding or calling getString.
        SingleItemOfDataCallback<SeldatecUser> callback = new SingleItemOfDataCallback<SeldatecUser>()
        {
            @Override
            public void onSuccess(SeldatecUser user)
            {
                mainHandler.post(() -> {
                    // Dropped once the dialog is dismissed while the lookup ran.
                    if (!isAdded()) return;
                    setLoading(false);
                    if (user == null)
                        showMessage(getString(R.string.dialog_AssignSeldatecUser_message_notFound));
                    else
                        sendResult(user);
                });
            }

            @Override
            public void onFailure(Throwable ex)
            {
                mainHandler.post(() -> {
                    if (!isAdded()) return;
                    setLoading(false);
                    // The exception's own message is shown when it has one; otherwise a generic
                    // server error text is used.
                    showMessage(ex.getMessage() != null ? ex.getMessage() : getString(R.string.global_serverRequestError_message));
                });
            }
        };

        // Any "@" selects the email lookup: "ann@shop" searches by email, while "555 0101"
        // searches by phone.
        if (input.contains("@"))
            userRepo.GetUserByEmail(branchId, true, input, callback);
        else
            userRepo.GetUserByPhone(branchId, true, input, callback);
    }

    private void sendResult(SeldatecUser user)
    {
        Bundle result = new Bundle();
        result.putString(RESULT_USER_JSON, new Gson().toJson(user));
        // The result is sent on the parent fragment manager under the request code, not the tag.
        // Listeners must register for ASSIGN_SELDATEC_USER_REQUEST_CODE.
        getParentFragmentManager().setFragmentResult(ASSIGN_SELDATEC_USER_REQUEST_CODE, result);
        dismiss();
    }

    private void setLoading(boolean isLoading)
    {
        // Loading turns off all three inputs and shows the loading text. setLoading(false) turns
        // them back on but leaves that text for the next message or dismiss to replace.
        binding.btOK.setEnabled(!isLoading);
        binding.btCancel.setEnabled(!isLoading);
        binding.etInput.setEnabled(!isLoading);

        if (isLoading)
            showMessage(getString(R.string.dialog_AssignSeldatecUser_message_loading));
    }

    private void showMessage(String message)
    {
        binding.tvMessage.setText(message);
        binding.tvMessage.setVisibility(View.VISIBLE);
    }

    private void hideMessage()
    {
        binding.tvMessage.setVisibility(View.GONE);
    }

    private void adjustWindowSize()
    {
        DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
        int rootWidth = displayMetrics.widthPixels;
        int width = 0, height = 0;

        WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            // In portrait the dialog takes about 91% of the screen width: 1080 pixels wide gives
            // (int)(1080 / 1.1) = 981.
            width = (int) (rootWidth / 1.1);
            height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        else
        {
            // In landscape the width is half the screen, for example 2400 gives 1200. The height
            // always wraps the content.
            width = rootWidth / 2;
            height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        params.width = width;
        params.height = height;
        requireDialog().getWindow().setAttributes(params);
    }
}
