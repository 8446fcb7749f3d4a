/*
 * Login screen where a clerk enters a secret code on a keypad. The code is matched against a clerk
 * list kept current from the local ClerkRepository through LiveData. A matching clerk who is not
 * disabled becomes the current clerk in ConfigurationManager, is saved, and is handed to
 * StartUpActivity. The screen also opens ClerkClockInOutDialog, and its options menu either closes
 * the app or, after a manager check through ClerkLoginPadDialog, resets authentication. While the
 * fragment is resumed, a handler runs the view model's automatic end-of-day EFT settlement once a
 * minute.
 */
package com.zalvador.pos.ui.auth;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.FragmentClerkLoginBinding;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.utilities.ViewsUtils;
import com.zalvador.pos.viewmodels.BaseUIViewModel;

import java.util.ArrayList;
import java.util.Collections;

public class ClerkLoginFragment extends Fragment{
    public static ClerkLoginFragment newInstance() {
        return new ClerkLoginFragment();
    }

    /**
     * Null until the repository's LiveData first delivers; until then the login button refuses to
     * check codes.
     */
    private ArrayList<Clerk> clerks;
    private ClerkRepository clerkRepository;
    private FragmentClerkLoginBinding binding;
    private BaseUIViewModel uiViewModel;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * endOfDayTask runs there.
     */
    private final Handler endOfDayHandler = new Handler();
    private final Runnable endOfDayTask = new Runnable() {
        @Override
        public void run() {
            // Run the auto end-of-day EFT settlement, then schedule the next check.
            try {
                uiViewModel.runAutoEndOfDayEFT(requireActivity(), false);
            } catch (Exception ignored) {
                // Non-fatal: never crash the login screen from the scheduler.
            }
            // The task re-posts itself every 60000 ms (one minute), so it keeps going until
            // removeCallbacks in onPause or onDestroy breaks the chain. It re-posts even after an
            // exception.
            endOfDayHandler.postDelayed(this, 60000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_clerk_login, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A test marker is appended when PosApplication.isProduction is false.
        binding.tvVer.setText("   V 1.0.9.c" + (!PosApplication.isProduction ? " TEST-ONLY" : ""));

        // Sets uiViewModel, which endOfDayTask needs once onResume posts it, and starts observing
        // the clerk list.
        prepareViewModel();
        prepareView();
    }


    private void prepareViewModel() {
        uiViewModel = new ViewModelProvider(this).get(BaseUIViewModel.class);
        clerkRepository = new ClerkRepository(requireActivity().getApplication());

        // Observing with the view lifecycle owner stops updates when the view is destroyed, and a
        // new view registers again.
        clerkRepository.getAllItems().observe(getViewLifecycleOwner(), clerksObservable -> {
                // Each emission replaces the whole list, so every login checks the most recent
                // data.
                clerks = (ArrayList<Clerk>) clerksObservable;
        });
    }

    private void loginWithClerk(Clerk clerk) {
        // The saved current clerk is what MasterMenuDialog.applyPermissions reads to show or hide
        // its group.
        ConfigurationManager.getConfig().setCurrentClerk(clerk);
        ConfigurationManager.save(requireContext());
        // Outside StartUpActivity, the clerk is still stored but no navigation happens.
        if (getActivity() instanceof StartUpActivity)
            ((StartUpActivity) getActivity()).onClerkLoginSuccess(clerk);
    }

    private void prepareView() {
        prepareNumericView();

        binding.btLogin.setOnClickListener(view -> {

            if(clerks == null){
                Toast.makeText(requireContext(), getResources().getString(R.string.activity_clerkLogin_message_cannotGetClerksFromServer), Toast.LENGTH_SHORT).show();
                return;
            }

            if(binding.edCode.getEditText().getText().toString().trim().equals("")){
                Toast.makeText(requireContext(), getResources().getString(R.string.activity_clerkLogin_message_enterYourSecretCode), Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                boolean isLoginSuccess = false;
                boolean isClerkDisabled = false;

                for (int i = 0; i < clerks.size(); i++) {
                    // Clerks flagged IsNonPos can never log in here, even with a matching code.
                    if (clerks.get(i).IsNonPos)
                        continue;

                    // The first clerk whose Code equals the entered text wins and the loop stops.
                    // A disabled match is recorded but not logged in.
                    if (clerks.get(i).Code.equals(binding.edCode.getEditText().getText().toString())) {
                        isLoginSuccess = true;
                        isClerkDisabled = clerks.get(i).IsDisabled;
                        if (!isClerkDisabled)
                            loginWithClerk(clerks.get(i));
                        break;
                    }
                }

                // Three outcomes: an enabled match logs in with no toast, a disabled match shows
                // the disabled message, and no match shows the incorrect-code message.
                if(isLoginSuccess && isClerkDisabled) {
                    Toast.makeText(requireContext(), getResources().getString(R.string.activity_clerkLogin_message_clerkIsDisabled), Toast.LENGTH_SHORT).show();
                }
                //if user not found or user pass incorrect
                if(!isLoginSuccess) {
                    Toast.makeText(requireContext(), getResources().getString(R.string.activity_clerkLogin_message_incorrectSecretCode), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex) {
                // Shows the exception's own message as the toast text.
                Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

        binding.btClockInOut.setOnClickListener(view -> {
            showClerkClockInOutDialog();
        });
        // The clock-in/out row is always made visible here.
        binding.llClockInOut.setVisibility(View.VISIBLE);

    }

    private void prepareNumericView() {
        View.OnClickListener listener = view -> {
                // Digit keys are recognised by the tag "number_button" and backspace by its id; a
                // view carrying this listener that matches neither does nothing.
                if(view.getTag() != null && "number_button".equals(view.getTag()) ) {
                    binding.edCode.getEditText().append(((Button) view).getText());
                } else {
                    if(view.getId() == R.id.btBackSpace) {
                        Editable editable = binding.edCode.getEditText().getText();

                        int len = editable.length();
                        if (len > 0) {
                            editable.delete(len - 1, len);
                        }
                    }
                }
        };

        binding.btOne.setOnClickListener(listener);
        binding.btTwo.setOnClickListener(listener);
        binding.btThree.setOnClickListener(listener);
        binding.btFour.setOnClickListener(listener);
        binding.btFive.setOnClickListener(listener);
        binding.btSix.setOnClickListener(listener);
        binding.btSeven.setOnClickListener(listener);
        binding.btEight.setOnClickListener(listener);
        binding.btNine.setOnClickListener(listener);
        binding.btZero.setOnClickListener(listener);
        binding.btBackSpace.setOnClickListener(listener);
    }

    private void getManagerCode(final SingleItemOfDataCallback<Boolean> isManagerCallback ) {
        // Shows ClerkLoginPadDialog through ViewsUtils with the tag and request key given here.
        // The callback passes on the boolean result, treating a missing key as false.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                requireActivity(),
                "CLERK_LOGIN_PAD_REQUEST_TAG",
                "100",
                ClerkLoginPadDialog.class, Collections.emptyList(), Collections.emptyList(), (requestKey, bundle) -> {
                    isManagerCallback.onSuccess(bundle.getBoolean("CLERK_LOGIN_PAD_MODEL_RESULT_KEY", false));
                });
    }

    private void showClerkClockInOutDialog() {
        final FragmentManager fragmentManager = getParentFragmentManager();
        // If a dialog with this tag is already open, the tap is ignored, so quick repeated taps
        // don't stack dialogs.
        Fragment dialogFragment = fragmentManager.findFragmentByTag(ClerkClockInOutDialog.REQUEST_TAG);

        if (dialogFragment != null)
            return;

        ClerkClockInOutDialog clerkClockInOutDialog = ClerkClockInOutDialog.newInstance();

        // The listener is tied to this fragment's lifecycle, and the key it reads has the same
        // value as ClerkClockInOutDialog.MODEL_RESULT_KEY.
        fragmentManager.setFragmentResultListener(ClerkClockInOutDialog.REQUEST_CODE, this, (requestKey, bundle) -> {
            boolean isSuccess = bundle.getBoolean("CLERK_CLOCK_INOUT_MODEL_RESULT_KEY", false);
        });
        clerkClockInOutDialog.show(fragmentManager.beginTransaction(), ClerkClockInOutDialog.REQUEST_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts for an immediate first run; the task then schedules each later run itself, one
        // minute apart.
        endOfDayHandler.post(endOfDayTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Breaks the self-posting chain, so settlement is attempted only while the screen is
            // resumed.
            endOfDayHandler.removeCallbacks(endOfDayTask);
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears any pending run so the task cannot fire after the fragment is destroyed.
            endOfDayHandler.removeCallbacks(endOfDayTask);
        } catch (Exception ignored) {

        }
    }

    // Menu region
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_clerk_login, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_close:
                // Both menu actions act only when hosted by StartUpActivity.
                if (getActivity() instanceof StartUpActivity) {
                    ((StartUpActivity) getActivity()).closeApplication();
                }
                break;
            case R.id.action_connection_settings:
                // Authentication is reset only when the pad reports a manager; false or a missing
                // result does nothing.
                getManagerCode(new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isManager) {
                        if (isManager) {
                            if (getActivity() instanceof StartUpActivity)
                                ((StartUpActivity) getActivity()).resetAuthenticationAndShowCloudAuth();
                        }
                    }
                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
                break;
            default:
                break;
        }
        // Returns the superclass result for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }
}
