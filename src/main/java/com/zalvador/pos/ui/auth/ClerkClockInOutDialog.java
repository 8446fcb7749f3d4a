/*
 * Takes a clerk code from an on-screen keypad and clocks that clerk in or out with the back
 * office, reporting the outcome to the parent as a fragment result. onViewCreated sizes the
 * window, hides the soft keyboard and calls prepareView, which wires up the keypad and the Close,
 * Clock In and Clock Out buttons. Each clock button rejects a blank code, disables both clock
 * buttons and starts a worker thread. The worker resolves the code to a local clerk, then calls
 * ClerkRepo with the configured branch id and that clerk's Random. Each outcome returns through
 * showResult, which re-enables the buttons before toasting or sending true; Close sends false.
 */
package com.zalvador.pos.ui.auth;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.ClerkClockinoutDialogBinding;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.backoffice.ClerkRepo;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.ui.base.BaseDialog;

import java.util.concurrent.ExecutionException;

public class ClerkClockInOutDialog extends BaseDialog {

    /**
     * Key that sendResult posts under; ClerkLoginFragment registers its result listener on this
     * constant.
     */
    public static final String REQUEST_CODE = "51000";
    /**
     * ClerkLoginFragment uses this as the show tag and to check whether an instance is already
     * open.
     */
    public static final String REQUEST_TAG = "CLERK_CLOCK_INOUT_REQUEST_TAG";


    public static final String RESULT_KEY = "CLERK_CLOCK_INOUT_RESULT_KEY";
    public static final String MODEL_RESULT_KEY = "CLERK_CLOCK_INOUT_MODEL_RESULT_KEY";

    public static ClerkClockInOutDialog newInstance() {
        return new ClerkClockInOutDialog();
    }
    public ClerkClockInOutDialog() {

    }

    /**
     * Set in onCreateView. The worker threads reach it only through showResult, after its isAdded
     * check.
     */
    ClerkClockinoutDialogBinding binding = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.clerk_clockinout_dialog, container, false);
        return binding.getRoot();
    }

    private void sendResult(boolean isSuccessful) {
        Bundle bundle = new Bundle();
        // Only MODEL_RESULT_KEY is filled: true after a successful clock-in or clock-out, false
        // from Close.
        bundle.putBoolean(MODEL_RESULT_KEY, isSuccessful);
        getParentFragmentManager().setFragmentResult(REQUEST_CODE, bundle);
        // Every result also closes the dialog.
        this.dismiss();
    }

    private void onNumKeysClick(View v){
        // A key without a tag is ignored. The tag "-1" marks backspace, and any other tag appends
        // the button's text, so the layout's tags decide what each key does.
        if(v.getTag() != null) {
            if(v.getTag().equals("-1")) {
                Editable editable = binding.edCode.getEditText().getText();

                int len = editable.length();
                // Backspace on an empty field does nothing rather than deleting out of range.
                if (len > 0) {
                    editable.delete(len - 1, len);
                }
            }
            else
                binding.edCode.getEditText().append(((Button) v).getText());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        int maxWidthDp = 500;
        // For example, at density 2 the 500 dp cap is 1000 px.
        int maxWidth = (int) (maxWidthDp * displayMetrics.density); // Convert dp to pixels

        int dialogWidthPx;
        int dialogHeightPx;

        // On a 1080x1920 px display at density 2, portrait gives min(1080, 1000) = 1000 px wide at
        // the full 1920 px height. In landscape (1920x1080) it gives min(960, 1000) = 960 px wide
        // and 972 px high.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialogWidthPx = Math.min(displayWidth, maxWidth);
            dialogHeightPx = displayHeight;
        } else {
            dialogWidthPx = Math.min(displayWidth / 2, maxWidth);
            dialogHeightPx = (int) (displayHeight * 0.9F);
        }
        requireDialog().getWindow().setLayout(dialogWidthPx, dialogHeightPx);

        // Applied to the hosting activity's window, not only the dialog's, so the system keyboard
        // stays hidden and the code comes from the keypad.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        prepareView();
    }

    /**
     * Runs what the clock-in or clock-out worker shows on the UI thread, and only while the dialog
     * is still open. The two buttons, disabled while the worker runs, are enabled again first.
     */
    private void showResult(Activity activity, Runnable action) {
        activity.runOnUiThread(() -> {
            // The queued actions call requireContext and getResources, which throw once the
            // fragment is detached, so a result that arrives late is dropped.
            if (!isAdded())
                return;
            binding.btClockIn.setEnabled(true);
            binding.btClockOut.setEnabled(true);
            action.run();
        });
    }

    private void prepareView() {
        binding.btClose.setOnClickListener(view -> {
                    // Close reports false and dismisses without contacting the back office.
                    sendResult(false);
                });

        binding.btClockIn.setOnClickListener(view -> {

            String code = binding.edCode.getEditText().getText().toString().trim();

            // The same trimmed code that passes this check is the one the worker looks up.
            if(code.equals("")){
                Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_enterCorrectCode), Toast.LENGTH_SHORT).show();
                return;
            }
            // The lookups and cloud calls block, so they run off the UI thread (see showResult).
            Activity activity = requireActivity();
            // Disabling both buttons stops a second tap from starting a parallel worker. Each
            // outcome of the worker re-enables them through showResult.
            binding.btClockIn.setEnabled(false);
            binding.btClockOut.setEnabled(false);
            // The worker uses the activity captured above for both its Application and
            // runOnUiThread.
            new Thread(() -> {
                ClerkRepo repo;
                try {
                    repo = new ClerkRepo(activity.getApplication());

                    ClerkRepository clerkRep = new ClerkRepository(activity.getApplication());
                    // get() waits on this worker thread until the local lookup finishes.
                    Clerk clerk = clerkRep.getActiveByCode(code).get();

                    // An unknown code becomes a plain Exception, which the last catch reports as
                    // an incorrect code.
                    if(clerk == null)
                        throw new Exception();

                    // The back-office record is looked up by branch id and the local clerk's
                    // Random, not by the typed code.
                    com.zalvador.pos.dataservices.backoffice.models.Clerk cloudClerk =
                            repo.GetClerk(ConfigurationManager.getConfig().getBranch().Id, clerk.Random).get();

                    // A missing back-office record is also reported as an incorrect code.
                    if(cloudClerk == null) {
                        throw new Exception();
                    }

                    // A clerk who is already clocked in gets a toast instead: ClockIn is not
                    // called, and the dialog stays open with the buttons re-enabled.
                    if(cloudClerk.IsClockedIn){
                        showResult(activity, () -> Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_alreadyClockedIn), Toast.LENGTH_SHORT).show());
                        return;
                    }

                    // Blocks until the back office answers. True closes the dialog with a success
                    // result; false keeps it open with a send-error toast.
                    boolean success = repo.ClockIn(ConfigurationManager.getConfig().getBranch().Id, clerk.Random).get();
                    if(success) {
                        showResult(activity, () -> sendResult(true));
                    }
                    else{
                        showResult(activity, () -> Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_errorWhileSendToCloud), Toast.LENGTH_SHORT).show());
                    }
                } catch (ExecutionException | InterruptedException e) {
                    // Failures inside any awaited future, or an interrupted wait, land here.
                    // Because this catch comes before the generic one, they show the read-error
                    // toast rather than the incorrect-code one.
                    e.printStackTrace();
                    showResult(activity, () -> Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_errorWhileReadClerks), Toast.LENGTH_SHORT).show());
                }catch (Exception e) {
                    // Any other exception, including the ones thrown for a missing clerk, ends in
                    // the incorrect-code toast.
                    e.printStackTrace();
                    showResult(activity, () -> Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_incorrectCode), Toast.LENGTH_SHORT).show());
                }
            }).start();
        });

        // Same flow as Clock In, except the back-office clocked-in state is not checked: once the
        // local clerk is found, ClockOut is called directly.
        binding.btClockOut.setOnClickListener(view -> {
            String code = binding.edCode.getEditText().getText().toString().trim();

            if(code.equals("")){
                Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_enterCorrectCode), Toast.LENGTH_SHORT).show();
                return;
            }

            // The lookups and cloud calls block, so they run off the UI thread (see showResult).
            Activity activity = requireActivity();
            binding.btClockIn.setEnabled(false);
            binding.btClockOut.setEnabled(false);
            new Thread(() -> {
                ClerkRepo repo;
                try {
                    repo = new ClerkRepo(activity.getApplication());

                    ClerkRepository clerkRep = new ClerkRepository(activity.getApplication());
                    Clerk clerk = clerkRep.getActiveByCode(code).get();

                    if(clerk == null)
                        throw new Exception();

                    // Uses the same branch id and Random as clock-in; true closes the dialog with
                    // a success result.
                    boolean success = repo.ClockOut(ConfigurationManager.getConfig().getBranch().Id, clerk.Random).get();
                    if(success) {
                        showResult(activity, () -> sendResult(true));
                    }
                    else{
                        showResult(activity, () -> Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_errorWhileSendToCloud), Toast.LENGTH_SHORT).show());
                    }
                }catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    showResult(activity, () -> Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_errorWhileReadClerks), Toast.LENGTH_SHORT).show());
                }catch (Exception e) {
                    e.printStackTrace();
                    showResult(activity, () -> Toast.makeText(requireContext(), getResources().getString(R.string.dialog_clockinout_message_incorrectCode), Toast.LENGTH_SHORT).show());
                }
            }).start();
        });


        // All digit keys and backspace share onNumKeysClick, which tells them apart by their tags.
        binding.btOne.setOnClickListener(this::onNumKeysClick);
        binding.btTwo.setOnClickListener(this::onNumKeysClick);
        binding.btThree.setOnClickListener(this::onNumKeysClick);
        binding.btFour.setOnClickListener(this::onNumKeysClick);
        binding.btFive.setOnClickListener(this::onNumKeysClick);
        binding.btSix.setOnClickListener(this::onNumKeysClick);
        binding.btSeven.setOnClickListener(this::onNumKeysClick);
        binding.btEight.setOnClickListener(this::onNumKeysClick);
        binding.btNine.setOnClickListener(this::onNumKeysClick);
        binding.btZero.setOnClickListener(this::onNumKeysClick);
        binding.btBackSpace.setOnClickListener(this::onNumKeysClick);
    }
}
