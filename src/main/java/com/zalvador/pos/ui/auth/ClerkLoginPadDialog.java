/*
 * Shows a numeric keypad dialog where a clerk enters a code, looks that code up among active
 * clerks, and reports the outcome to the parent fragment manager. Digit buttons append their own
 * label to the code field, and the button tagged "-1" removes the last character. An empty code
 * only shows a message. A match posts the manager flag and the clerk as JSON, then closes the
 * dialog. A missing clerk or a failed lookup shows a message and leaves the dialog open.
 */
package com.zalvador.pos.ui.auth;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.ClerkLoginPadDialogBinding;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;

import java.util.concurrent.ExecutionException;

public class ClerkLoginPadDialog extends BaseDialog {
  public static final String REQUEST_TAG = "CLERK_LOGIN_PAD_REQUEST_TAG";
  public static final String RESULT_KEY = "CLERK_LOGIN_PAD_RESULT_KEY";
  public static final String MODEL_RESULT_KEY = "CLERK_LOGIN_PAD_MODEL_RESULT_KEY";
  public static final String REQUEST_CODE = "100";
  /**
   * Set in onCreateView and read by prepareView and onNumKeysClick, so both must run after
   * inflation.
   */
  ClerkLoginPadDialogBinding binding = null;

  public static ClerkLoginPadDialog newInstance() {
    return new ClerkLoginPadDialog();
  }

  /**
   * Listeners must register on REQUEST_CODE ("100"), because that is the key passed to
   * setFragmentResult. MODEL_RESULT_KEY holds the manager flag and RESULT_KEY holds the clerk as
   * JSON.
   */
  private void sendResult(boolean modelResult, Clerk clerk) {
    Bundle result = new Bundle();
    result.putBoolean(MODEL_RESULT_KEY, modelResult);
    result.putString(RESULT_KEY, EntityHelper.toJson(clerk));
    getParentFragmentManager().setFragmentResult(REQUEST_CODE, result);
    dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (ClerkLoginPadDialogBinding) DataBindingUtil.inflate(
        inflater, R.layout.clerk_login_pad_dialog, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Sizes the window from the activity's screen metrics. On a 1920 by 1080 display, width is
    // 1920 / 2 = 960 and height is (int)(1080 / 1.5) = 720.
    int width = requireActivity().getResources().getDisplayMetrics().widthPixels / 2;
    int height = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels / 1.5);
    requireDialog().getWindow().setLayout(width, height);
    // Keeps the soft keyboard hidden on the host activity's window, so the code is typed through
    // the on-screen keypad.
    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    prepareView();
  }

  private void onNumKeysClick(View view) {
    // Views without a tag are ignored, so each key wired below needs a tag to have any effect.
    if (view.getTag() != null) {
      if (view.getTag().equals("-1")) {
        Editable enterManagerCodePin = binding.edCode.getEditText().getText();
        int length = enterManagerCodePin.length();

        // Guards the empty field. With "12" the delete removes range 1 to 2 and leaves "1"; with
        // "" nothing happens.
        if (length > 0) {
          enterManagerCodePin.delete(length - 1, length);
        }
      } else {
        binding.edCode.getEditText().append(((Button) view).getText());
      }
    }
  }

  private void prepareView() {
    binding.btLogin.setOnClickListener(view -> {
      String code = binding.edCode.getEditText().getText().toString().trim();

      if (code.equals("")) {
        Toast.makeText(requireContext(),
            getResources().getString(R.string.dialog_clerkLoginPad_message_enterManagerCode),
            Toast.LENGTH_SHORT).show();
        return;
      }
      try {
        // Blocks on the repository future until the lookup by code finishes. A null result means
        // no active clerk has that code.
        Clerk clerk = new ClerkRepository(requireActivity().getApplication()).getActiveByCode(code).get();
        if (clerk == null) {
          // Sends the not-found case to the generic catch below, which shows the incorrect-code
          // message.
          throw new Exception();
        }
        if (!clerk.IsManager) {
          Toast.makeText(requireContext(),
              getResources().getString(R.string.dialog_clerkLoginPad_message_doNotHaveManagerPermissions),
              Toast.LENGTH_SHORT).show();
        }
        // A non-manager still gets a result, with the flag false, after the warning; the dialog
        // closes either way.
        sendResult(clerk.IsManager, clerk);
      } catch (ExecutionException | InterruptedException e) {
        e.printStackTrace();
        Toast.makeText(requireContext(),
            getResources().getString(R.string.dialog_clerkLoginPad_message_errorWhileReadClerks),
            Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(requireContext(),
            getResources().getString(R.string.dialog_clerkLoginPad_message_incorrectCode),
            Toast.LENGTH_SHORT).show();
      }
    });

    binding.btOne.setOnClickListener(v -> onNumKeysClick(v));
    binding.btTwo.setOnClickListener(v -> onNumKeysClick(v));
    binding.btThree.setOnClickListener(v -> onNumKeysClick(v));
    binding.btFour.setOnClickListener(v -> onNumKeysClick(v));
    binding.btFive.setOnClickListener(v -> onNumKeysClick(v));
    binding.btSix.setOnClickListener(v -> onNumKeysClick(v));
    binding.btSeven.setOnClickListener(v -> onNumKeysClick(v));
    binding.btEight.setOnClickListener(v -> onNumKeysClick(v));
    binding.btNine.setOnClickListener(v -> onNumKeysClick(v));
    binding.btZero.setOnClickListener(v -> onNumKeysClick(v));
    binding.btBackSpace.setOnClickListener(v -> onNumKeysClick(v));
  }
}
