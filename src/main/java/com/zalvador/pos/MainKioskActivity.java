/*
 * Runs the self-service kiosk screen: it swaps full-screen fragments in one frame, watches for
 * inactivity, and routes barcode scans and IoT Hub inventory pushes into the view models. An
 * inactivity countdown works in two stages. When it first expires during an open transaction, it
 * shows a dialog with its own countdown; if it expires again before anyone answers, the
 * transaction is cleared and the screen saver is shown. Every fragment swap goes through
 * replaceFragment, which also tells the loyalty coordinator which screen is visible. A repeating
 * handler task runs the automatic end-of-day check while the activity is resumed. The IoT service
 * is started and then bound so its listeners can write changes to the database.
 */
package com.zalvador.pos;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.ActivityMainKioskBinding;
import com.zalvador.pos.networking.iothub.IoTHubForegroundService;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.InventoryItemChange;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.kiosk.KioskCheckoutDialog;
import com.zalvador.pos.ui.kiosk.KioskEditPluDialog;
import com.zalvador.pos.ui.kiosk.KioskKeysFragment;
import com.zalvador.pos.ui.kiosk.KioskLandingFragment;
import com.zalvador.pos.ui.kiosk.KioskLoyaltyCoordinator;
import com.zalvador.pos.ui.kiosk.KioskNavigationStressRunner;
import com.zalvador.pos.ui.kiosk.KioskTransactionFailedDialog;
import com.zalvador.pos.ui.kiosk.KioskTransactionSuccessDialog;
import com.zalvador.pos.ui.kiosk.ScreenSaverFragment;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.shared.PluSchedulerDetailsDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.viewmodels.MainKioskViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.seldatec.barcodescannerlib.BarcodeScanner;
import com.seldatec.barcodescannerlib.BarcodeScannerConfig;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MainKioskActivity extends BaseActivity {

    private static final String TAG = "MainKioskActivity";

    private ActivityMainKioskBinding binding;
    private MainKioskViewModel mainViewModel;
    private TransactionViewModel transactionViewModel;
    private KioskLoyaltyCoordinator loyaltyCoordinator;
    /**
     * Seconds left on the timeout dialog, in milliseconds. It is set to the full timeout when the
     * dialog opens and updated on each tick of countDownTimer.
     */
    private long timeRemainingInMillis;
    AlertDialog transactionTimeoutDialog;
    /**
     * Drives the visible countdown inside the timeout dialog only; the inactivity timer decides
     * what happens when time runs out.
     */
    private CountDownTimer countDownTimer;
    /**
     * Rebuilt in onResume so a changed timeout setting takes effect; every restart goes through
     * resetInactivityTimer.
     */
    private CountDownTimer inactivityTimer;
    private IoTHubForegroundService iotHubForegroundService;
    /**
     * Set only in the service connection callbacks and destroyIoTHub; it gates the unbind call so
     * the service is not unbound twice.
     */
    private boolean isIoTServiceBound = false;
    private BarcodeScanner scanner;
    /**
     * Shared switch for the scanner, handleBarcode and dispatchKeyEvent;
     * setBarcodeScannerConsumeEvents keeps all three in step.
     */
    private boolean barcodeScannerConsumeEvents = true;
    /**
     * When non-null, this takes every scanned barcode instead of the loyalty coordinator.
     */
    private Function1<String, Unit> barcodeScannedListener;

    // Runs the automatic end of day check once a minute
    private final android.os.Handler endOfDayHandler = new android.os.Handler();
    private final Runnable endOfDayTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The view model is told whether a transaction is open, so the end-of-day run can
                // take that into account.
                mainViewModel.runAutoEndOfDayEFT(MainKioskActivity.this, transactionViewModel != null && transactionViewModel.IsTransactionOpen());
            } catch (Exception ignored) {
            }
            // The next run is scheduled after the try block, so an exception from the view model
            // does not stop the once-a-minute cycle.
            endOfDayHandler.postDelayed(this, 60000);
        }
    };

    /**
     * The configured seconds are multiplied by a long, so large values cannot overflow int
     * arithmetic; for example, 300 seconds becomes 300000 ms.
     */
    private long INACTIVITY_TIMEOUT_MS = ConfigurationManager.getConfig().getRegister().KioskScreenSaverTimeoutInSeconds * 1000L;
    /**
     * True between the first expiry, when the timeout dialog was shown, and either a button press
     * or the second expiry; onFinish branches on it.
     */
    private boolean isDialogShowing = false;

    /**
     * Field initializers, including INACTIVITY_TIMEOUT_MS, run before this body, so the timer is
     * built with the configured duration.
     */
    public MainKioskActivity() {
        buildInactivityTimer();
    }

    private void buildInactivityTimer() {
        // The tick interval equals the whole duration, so onTick has no useful work and only
        // onFinish matters.
        inactivityTimer = new CountDownTimer(INACTIVITY_TIMEOUT_MS, INACTIVITY_TIMEOUT_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // With a 60 s timeout and an open transaction, the dialog appears after 60 s idle;
            // with no answer, this fires again 60 s later and takes the isDialogShowing branch.
            @Override
            public void onFinish() {
                // If the dialog is showing and we reached here, the user took no action.
                // Dismiss the dialog and go to the screen saver.
                if (isDialogShowing) {
                    try {
                        // The dialog may already be gone; any error here is ignored so the screen
                        // saver is still shown.
                        if (transactionTimeoutDialog != null) transactionTimeoutDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    isDialogShowing = false;
                    showScreenSaver();

                    if (transactionViewModel != null) {
                        // Clearing happens after the screen switch, so the customer never sees the
                        // cart emptied in place.
                        transactionViewModel.ClearTransactionFormLocalAndCloseItForKiosk();
                    }

                    try {
                        // A scheduler details dialog left open over the kiosk is found by its tag
                        // and closed along with the transaction.
                        Fragment pluSchedulerDetailsDialog = getSupportFragmentManager().findFragmentByTag("PLU_SCHEDULER_DETAILS_REQUEST_TAG");
                        if (pluSchedulerDetailsDialog != null)
                            ((PluSchedulerDetailsDialog) pluSchedulerDetailsDialog).dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // First time reaching the timeout.
                    // If there is an open transaction, show the transaction timeout dialog
                    if (transactionViewModel != null
                            && transactionViewModel.currentTransaction != null
                            && transactionViewModel.IsTransactionOpen()) {
                        // Both outcomes restart the timer. If the dialog could not be shown, the
                        // timer simply tries again after another full period.
                        if (showTransactionTimeoutDialog()) {
                            isDialogShowing = true;
                            // Start listening for the user's response.
                            // If user doesn't respond, this onFinish will fire again and
                            // the isDialogShowing check above will go to the screen saver.
                            resetInactivityTimer();
                        } else {
                            // Could not show dialog (activity lifecycle), so just reset timer
                            resetInactivityTimer();
                        }
                    } else {
                        // No open transaction, go straight to screen saver
                        showScreenSaver();
                        // With no open transaction, there is no warning stage and one expiry is
                        // enough to reset the kiosk.
                        if (transactionViewModel != null) {
                            transactionViewModel.ClearTransactionFormLocalAndCloseItForKiosk();
                        }

                        try {
                            Fragment pluSchedulerDetailsDialog = getSupportFragmentManager().findFragmentByTag("PLU_SCHEDULER_DETAILS_REQUEST_TAG");
                            if (pluSchedulerDetailsDialog != null)
                                ((PluSchedulerDetailsDialog) pluSchedulerDetailsDialog).dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        };
    }

    /**
     * Checks whether the activity state allows safely showing a dialog.
     * Returns false if the activity is finishing, destroyed,
     * or not resumed.
     */
    private boolean isSafeToShowTransactionTimeoutDialog() {
        if (isFinishing()) return false;
        if (isDestroyed()) return false;
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            return false;
        return true;
    }

    /**
     * Returns true only when the dialog was shown and its countdown started; false means nothing
     * was displayed and isDialogShowing must stay false.
     */
    private boolean showTransactionTimeoutDialog() {
        // Guard: don't attempt if the activity is in a state where
        // AlertDialog.show() would throw WindowManager.BadTokenException
        if (!isSafeToShowTransactionTimeoutDialog()) {
            return false;
        }

        // The dialog counts down the same length as the inactivity period that will dismiss it.
        timeRemainingInMillis = INACTIVITY_TIMEOUT_MS;

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_transaction_timeout, null);
        CircularProgressIndicator progressBar = view.findViewById(R.id.progressBar);
        progressBar.setIndeterminate(false);
        // The cast applies before the division; 60000 ms gives a maximum and starting progress of
        // 60.
        progressBar.setMax((int) timeRemainingInMillis / 1000);
        progressBar.setProgress((int) timeRemainingInMillis / 1000);
        TextView timerTextView = view.findViewById(R.id.timerTextView);

        // Double-check before attempting to show — the activity state may have changed
        // between our initial guard and now (e.g. app just paused)
        if (!isSafeToShowTransactionTimeoutDialog()) {
            return false;
        }

        try {
            // The dialog is not cancelable, so only its two buttons or the second timer expiry can
            // close it.
            transactionTimeoutDialog = new AlertDialog.Builder(this, R.style.RoundedCornerDialog)
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.activity_main_kiosk_TransactionTimeoutDialog_title))
                    .setView(view)
                    .setPositiveButton(getResources().getString(R.string.activity_main_kiosk_TransactionTimeoutDialog_positive), (di, i) -> {
                        // Keeping the transaction means only stopping the visible countdown,
                        // clearing the flag and starting a fresh inactivity period.
                        cancelCountdownTimer();
                        isDialogShowing = false;
                        // User chose to continue the transaction.
                        // Reset the inactivity timer from scratch.
                        resetInactivityTimer();
                    })
                    .setNegativeButton(getResources().getString(R.string.activity_main_kiosk_TransactionTimeoutDialog_negative), (di, i) -> {
                        // The timer is restarted before the transaction is cleared; otherwise a
                        // still-running timer could fire and show the screen saver over the
                        // landing screen.
                        cancelCountdownTimer();
                        isDialogShowing = false;
                        // User chose to cancel the transaction.
                        // Reset the inactivity timer though, so it doesn't immediately fire again
                        resetInactivityTimer();

                        // Cancel the transaction
                        if (transactionViewModel != null) {
                            transactionViewModel.ClearTransactionFormLocalAndCloseItForKiosk();
                        }

                        // Go to landing fragment (not screen saver, since the user
                        // actively chose to cancel the transaction)
                        // Guard against IllegalStateException: commit is not allowed
                        // after onSaveInstanceState has been called
                        if (!getSupportFragmentManager().isStateSaved()) {
                            replaceFragment(new KioskLandingFragment());
                        }

                        try {
                            // Same cleanup as on timeout: a scheduler details dialog tied to the
                            // cancelled transaction is closed.
                            Fragment pluSchedulerDetailsDialog = getSupportFragmentManager().findFragmentByTag("PLU_SCHEDULER_DETAILS_REQUEST_TAG");
                            if (pluSchedulerDetailsDialog != null)
                                ((PluSchedulerDetailsDialog) pluSchedulerDetailsDialog).dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    })
                    .show();
        } catch (android.view.WindowManager.BadTokenException e) {
            // The window token is no longer valid (activity has been paused/stopped
            // but lifecycle callbacks haven't caught up yet)
            return false;
        }

        // Ticks once a second, from the full timeout down; its empty onFinish leaves the timeout
        // handling to the inactivity timer.
        countDownTimer = new CountDownTimer(timeRemainingInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 42500 ms left shows 42 on both the progress ring and the text.
                timeRemainingInMillis = millisUntilFinished;
                int seconds = (int) (timeRemainingInMillis / 1000);
                progressBar.setProgress(seconds);
                timerTextView.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
            }
        }.start();

        return true;
    }


    /**
     * Safe to call before any dialog has been shown, because the timer field starts as null.
     */
    private void cancelCountdownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Resets the inactivity timer
    private void resetInactivityTimer() {
        // Cancelling first means start always counts the full period again, instead of adding a
        // second running countdown.
        inactivityTimer.cancel();
        inactivityTimer.start();
    }

    /**
     * Each interaction reported to the activity pushes the screen-saver and timeout-dialog expiry
     * a full period into the future.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every time the user touches the screen or interacts, reset the timer
        resetInactivityTimer();
    }

    /**
     * Shows the screen saver fragment by replacing the current fragment.
     * Also dismisses any open kiosk transaction dialog (success/failed)
     * so the user sees the clean screen saver state.
     */
    public void showScreenSaver() {
        // Dismiss any kiosk transaction result dialogs that are currently open
        FragmentManager fm = getSupportFragmentManager();
        // Each lookup is wrapped separately, so a failure with one result dialog does not keep the
        // other open.
        try {
            Fragment successDialog = fm.findFragmentByTag("KIOSK_TRANS_SUCCESS_REQUEST_TAG");
            if (successDialog != null) {
                ((KioskTransactionSuccessDialog) successDialog).dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            Fragment failedDialog = fm.findFragmentByTag("KIOSK_TRANS_FAILED_REQUEST_TAG");
            if (failedDialog != null) {
                ((KioskTransactionFailedDialog) failedDialog).dismiss();
            }
        } catch (Exception ignored) {
        }

        // While state is saved, the screen switch is skipped rather than committed with state
        // loss.
        if (!getSupportFragmentManager().isStateSaved()) {
            replaceFragment(new ScreenSaverFragment());
        }
    }


    /**
     * The view models are obtained from the activity's ViewModelProvider, so they are shared with
     * fragments that ask the activity for the same classes.
     */
    private void prepareViewModel() {
        mainViewModel = new ViewModelProvider(this).get(MainKioskViewModel.class);
        transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
        // The coordinator is created after both view models exist, because it is given both.
        loyaltyCoordinator = new KioskLoyaltyCoordinator(getApplication(), transactionViewModel, mainViewModel);

        // Optimistic inventory events update the keys screen right away, stamped with the current
        // time; a null event or null content is skipped.
        transactionViewModel.getOptimisticInventoryUi().observe(this, event -> {
            if (event == null) return;
            InventoryChangePayload payload = event.getContentIfNotHandled();
            if (payload != null) {
                updatePluKeysFragment(payload, new Date());
            }
        });
    }

    public KioskLoyaltyCoordinator getLoyaltyCoordinator() {
        return loyaltyCoordinator;
    }

    /**
     * Maps the fragment's runtime type to a coordinator screen; any type not listed reports OTHER.
     * A null fragment or missing coordinator changes nothing.
     */
    private void updateLoyaltyScreen(@Nullable Fragment fragment) {
        if (loyaltyCoordinator == null || fragment == null) return;
        if (fragment instanceof KioskLandingFragment) {
            loyaltyCoordinator.setScreen(KioskLoyaltyCoordinator.KioskScreen.LANDING);
        } else if (fragment instanceof ScreenSaverFragment) {
            loyaltyCoordinator.setScreen(KioskLoyaltyCoordinator.KioskScreen.SCREEN_SAVER);
        } else if (fragment instanceof KioskKeysFragment) {
            loyaltyCoordinator.setScreen(KioskLoyaltyCoordinator.KioskScreen.KEYS);
        } else if (fragment instanceof KioskEditPluDialog) {
            loyaltyCoordinator.setScreen(KioskLoyaltyCoordinator.KioskScreen.EDIT_PLU);
        } else if (fragment instanceof KioskCheckoutDialog) {
            loyaltyCoordinator.setScreen(KioskLoyaltyCoordinator.KioskScreen.CHECKOUT);
        } else {
            loyaltyCoordinator.setScreen(KioskLoyaltyCoordinator.KioskScreen.OTHER);
        }
    }

    /**
     * The single path for kiosk screen swaps: it logs the change, fades, replaces the frame
     * contents and updates the loyalty screen.
     */
    public void replaceFragment(Fragment fragment)
    {
        // A finishing activity gets no new fragment, and its loyalty screen is left as it was.
        if (isFinishing())
        {
            return;
        }

        CrashlyticsLog.log("kiosk shows " +
                CrashlyticsLog.name(fragment) +
                " from " +
                CrashlyticsLog.caller());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        // The keys fragment is tagged KEYS so updatePluKeysFragment can find it later by that tag.
        if (fragment instanceof KioskKeysFragment) {
            fragmentTransaction.replace(R.id.frameLayout, fragment, "KEYS");
        } else {
            fragmentTransaction.replace(R.id.frameLayout, fragment);
        }

        // After state is saved, a plain commit would throw, so the swap is committed with possible
        // state loss instead.
        if (fragmentManager.isStateSaved()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
        // commit only schedules the swap, so the coordinator learns of the new screen before the
        // fragment is actually attached.
        updateLoyaltyScreen(fragment);
    }

    public void runKioskNavigationStressTest() {
        KioskNavigationStressRunner.run(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The theme comes from the signed-in clerk's choice, or from the last selected theme when
        // no clerk is signed in.
        setTheme(ThemeUtil.getThemeId(ConfigurationManager.getConfig().getCurrentClerk() == null ? ConfigurationManager.getConfig().getLastSelectedTheme() : ConfigurationManager.getConfig().getCurrentClerk().SelectedTheme));
        getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        PosApplication.LastUsed = System.currentTimeMillis();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_kiosk);
        // The IoT callbacks reach mainViewModel only when the service connects, and that callback
        // arrives later on the main thread, after prepareViewModel has run.
        initializeIoTHub();
        prepareBarcodeScanner();
        prepareViewModel();
        // A restored activity keeps its restored fragment; the landing screen is added only on a
        // first launch or when the frame came back empty.
        if (savedInstanceState == null) {
            replaceFragment(new KioskLandingFragment());
        } else if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            replaceFragment(new KioskLandingFragment());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The timeout is read again each time the activity resumes, so a setting changed elsewhere
        // applies here.
        INACTIVITY_TIMEOUT_MS = ConfigurationManager.getConfig().getRegister().KioskScreenSaverTimeoutInSeconds * 1000L;
        // The old timer is cancelled before it is replaced; otherwise it would keep running unseen
        // and still fire its onFinish.
        inactivityTimer.cancel();
        buildInactivityTimer();
        resetInactivityTimer();
        // Posting at once runs the end-of-day check immediately on resume, and it then repeats
        // every minute.
        endOfDayHandler.post(endOfDayTask);

        android.app.ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, neither the inactivity timer nor the end-of-day task runs; onResume
        // restarts both.
        inactivityTimer.cancel();
        try {
            endOfDayHandler.removeCallbacks(endOfDayTask);
        } catch (Exception ignored) {
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.cancel();
        try {
            // Unbinding errors are swallowed so the handler cleanup below still runs.
            destroyIoTHub();
        } catch (Exception ignored) {
        }

        try {
            endOfDayHandler.removeCallbacks(endOfDayTask);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // The base context is wrapped with the app's chosen locale before any resources are
        // loaded.
        super.attachBaseContext(LocalManager.setLocale(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Every touch updates the app-wide last-used time, which onCreate also sets.
        PosApplication.LastUsed = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    private void prepareBarcodeScanner() {
        // The device filter accepts every input device; the other two arguments are passed to the
        // scanner library as given.
        BarcodeScannerConfig config = new BarcodeScannerConfig(
                new Function1<InputDevice, Boolean>() {
                    @Override
                    public Boolean invoke(InputDevice inputDevice) {
                        return true;
                    }
                },
                true,
                200
        );
        // The scanner receives key events only through dispatchKeyEvent, which feeds them in
        // before any other handling.
        scanner = new BarcodeScanner(config, this);
        scanner.setConsumeEvents(barcodeScannerConsumeEvents);
        scanner.setOnBarcodeScanned(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String barcode) {
                // Posting to the UI thread lets handleBarcode touch fragments and view models
                // whatever thread the library calls back on.
                runOnUiThread(() -> handleBarcode(barcode));
                return Unit.INSTANCE;
            }
        });
    }

    private void handleBarcode(String barcode) {
        // Null or blank scans are dropped, and so is every scan while consumption is turned off.
        if (!barcodeScannerConsumeEvents || barcode == null || barcode.trim().isEmpty()) return;

        // Surrounding whitespace is trimmed, so a scan of " 123 " is passed on as "123".
        final String clean = barcode.trim();

        // A registered listener takes the scan exclusively; the loyalty coordinator does not see
        // it.
        if (barcodeScannedListener != null) {
            barcodeScannedListener.invoke(clean);
            return;
        }

        // Default fallback routing
        if (loyaltyCoordinator != null) {
            // Without a listener, scans are treated as QR codes for the loyalty coordinator; with
            // neither available, the scan is dropped.
            loyaltyCoordinator.handleQrScan(clean, MainKioskActivity.this);
            return;
        }
    }

    /**
     * Passing null returns scans to the default loyalty routing.
     */
    public void setBarcodeScannedListener(@Nullable Function1<String, Unit> listener) {
        this.barcodeScannedListener = listener;
    }

    /**
     * Turning this off also stops handleBarcode and the keyboard swallowing in dispatchKeyEvent,
     * so physical keys reach focused views.
     */
    public void setBarcodeScannerConsumeEvents(boolean consume) {
        this.barcodeScannerConsumeEvents = consume;
        if (scanner != null) {
            scanner.setConsumeEvents(consume);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Feed the key event to the barcode scanner first
        if (barcodeScannerConsumeEvents && scanner != null && scanner.handleKeyEvent(event)) {
            // Keys the scanner claims as part of a scan never reach the view hierarchy.
            return true; // consumed by scanner
        }

        // Consume printable keys from physical keyboard devices
        //    so they don't leak into any focused EditText.
        if (barcodeScannerConsumeEvents && event.getDevice() != null) {
            // getSources is a bit mask; the keyboard bit must be fully set, and virtual devices
            // are excluded so on-screen keyboards still type.
            int source = event.getDevice().getSources();
            boolean isKeyboard = ((source & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD)
                    && !event.getDevice().isVirtual();

            if (isKeyboard) {
                int keyCode = event.getKeyCode();
                // For example, an A or Enter from a physical keyboard is swallowed here, while a
                // volume key from the same device falls through to super.
                if (isPrintableKey(keyCode) || keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true; // swallow it
                }
            }
        }

        // let it reach the normal focus system for virtual keyboard
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; closing the app needs a Yes in this dialog, and
        // No just dismisses it.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.activity_base_DialogAlertTitle))
                .setMessage(getResources().getString(R.string.activity_base_DialogAlertMessage))
                .setPositiveButton(getResources().getString(R.string.activity_base_DialogAlertYes), (di, i) -> Misctool.closeApplication(this))
                .setNegativeButton(getResources().getString(R.string.activity_base_DialogAlertNo), null)
                .show();
    }

    /**
     * The service is started, so it can run on its own, and also bound, so this activity can
     * register listeners on it.
     */
    private void initializeIoTHub() {
        // Start the foreground service
        IoTHubForegroundService.startService(this);

        // Bind to the service to get callbacks
        Intent serviceIntent = new Intent(this, IoTHubForegroundService.class);
        bindService(serviceIntent, iotServiceConnection, Context.BIND_AUTO_CREATE);

        Log.i(TAG, "IoT Hub Foreground Service started and binding initiated");
    }

    private final ServiceConnection iotServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's local binder type, so the service object can be
            // used directly in this process.
            IoTHubForegroundService.LocalBinder binder = (IoTHubForegroundService.LocalBinder) service;
            iotHubForegroundService = binder.getService();
            isIoTServiceBound = true;

            // Set up callbacks to handle inventory changes from IoT Hub
            iotHubForegroundService.setInventoryChangeListener((payload, creationTimeUTC) -> {
                // Inventory and PLU status pushes both go to the database through the view model;
                // the keys screen is refreshed only from the optimistic inventory observer.
                updateInventory(payload, creationTimeUTC);
            });

            iotHubForegroundService.setPluChangeListener((payload, creationTimeUTC) -> {
                updatePluStatus(payload, creationTimeUTC);
            });

            Log.i(TAG, "Bound to IoT Hub Foreground Service");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag means destroyIoTHub will not try to unbind a connection that has
            // already dropped.
            iotHubForegroundService = null;
            isIoTServiceBound = false;
            Log.w(TAG, "Disconnected from IoT Hub Foreground Service");
        }
    };

    // Update PLU status in database using ViewModel
    private void updatePluStatus(PluStatusChangePayload payload, Date creationTimeUTC) {
        mainViewModel.updatePluStatusInDatabase(payload, creationTimeUTC);
    }

    // Update inventory in database using ViewModel
    private void updateInventory(InventoryChangePayload payload, Date creationTimeUTC) {
        mainViewModel.updatePluInDatabase(payload, creationTimeUTC);
    }

    // Update PluKeysFragment if it's currently displayed
    private void updatePluKeysFragment(InventoryChangePayload payload, Date creationTimeUTC) {
        // Runs on the UI thread because it touches fragments; if the keys screen is not showing,
        // the payload is ignored here.
        runOnUiThread(() -> {
            try {
                PluKeysFragment pluKeysFragment = (PluKeysFragment) getSupportFragmentManager().findFragmentByTag("KEYS");

                // isAdded screens out a fragment that is still tagged but no longer attached.
                if (pluKeysFragment != null && pluKeysFragment.isAdded()) {
                    // Update each PLU in the fragment
                    for (InventoryItemChange item : payload.Items) {
                        // The second argument is always null here, and a missing quantity is
                        // passed as null rather than zero.
                        pluKeysFragment.updatePluStatus(item.PluRandom, null, item.CurrentInventoryQuantity != null ? item.CurrentInventoryQuantity.floatValue() : null);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error updating PluKeysFragment", e);
            }
        });
    }

    private void destroyIoTHub() {
        // Only a live binding is torn down; failures are logged instead of thrown, since this runs
        // from onDestroy.
        if (isIoTServiceBound) {
            try {
                if (iotHubForegroundService != null) {
                    // Cleanup callbacks
                    iotHubForegroundService.setInventoryChangeListener(null);
                }

                // The listener is cleared before unbinding, so the service stops calling back into
                // this activity once it is being destroyed.
                unbindService(iotServiceConnection);
                isIoTServiceBound = false;

                Log.i(TAG, "Unbound from IoT Hub Foreground Service");
            } catch (Exception e) {
                Log.e(TAG, "Error unbinding from IoT service", e);
            }
        }
    }

    /**
     * Relies on the 0–9 and A–Z key codes being contiguous, so each range check covers every digit
     * or letter; D-pad and Tab also count, so they are swallowed as well.
     */
    private boolean isPrintableKey(int keyCode) {
        return (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                || (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
                || keyCode == KeyEvent.KEYCODE_MINUS
                || keyCode == KeyEvent.KEYCODE_EQUALS
                || keyCode == KeyEvent.KEYCODE_PERIOD
                || keyCode == KeyEvent.KEYCODE_COMMA
                || keyCode == KeyEvent.KEYCODE_SLASH
                || keyCode == KeyEvent.KEYCODE_BACKSLASH
                || keyCode == KeyEvent.KEYCODE_SEMICOLON
                || keyCode == KeyEvent.KEYCODE_APOSTROPHE
                || keyCode == KeyEvent.KEYCODE_LEFT_BRACKET
                || keyCode == KeyEvent.KEYCODE_RIGHT_BRACKET
                || keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_PLUS
                || keyCode == KeyEvent.KEYCODE_STAR
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_TAB;
    }
}
