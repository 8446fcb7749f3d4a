/*
 * Runs the POS launch screen. It picks a theme, then watches a StartUpViewModel whose state,
 * progress, message, error, update and restore data switch the screen between a loading view, a
 * cloud-auth fragment, a clerk-login fragment and the main activity. Permission checks start in
 * the loading states; once every permission is granted in AUTHENTICATED_LOADING, a
 * StartUpOperationsManager runs and reports back through the StartUpCallback methods, each posting
 * its work to the UI thread. A static startUpDone flag, shared by all instances, lets toClerkLogin
 * choose between a logout round trip and a fresh task.
 */
package com.zalvador.pos;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.license.LicenseDialogHelper;
import com.zalvador.pos.license.LicenseInfo;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.error.ErrorMapper;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.startup.CdsLaunchManager;
import com.zalvador.pos.startup.StartUpOperationsManager;
import com.zalvador.pos.storage.SecurePrefs;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.auth.ClerkLoginFragment;
import com.zalvador.pos.ui.auth.CloudAuthFragment;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.PermissionManager;
import com.zalvador.pos.viewmodels.StartUpViewModel;

/**
 * Implements both callback interfaces itself, so PermissionManager and StartUpOperationsManager
 * are each built with this activity as their listener.
 */
public class StartUpActivity extends BaseActivity implements PermissionManager.PermissionCallback, StartUpOperationsManager.StartUpCallback {

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes
     * while the observers are registered again on each onCreate.
     */
    private StartUpViewModel viewModel;
    private PermissionManager permissionManager;
    /**
     * Stays null when onCreate returns early, which is why onDestroy checks it before calling
     * shutdown.
     */
    private StartUpOperationsManager operationsManager;
    private LicenseDialogHelper licenseDialogHelper;

    // UI Components
    private ProgressBar progressBar;
    private TextView progressPercentageText;
    private TextView loadingMessageText;
    /**
     * Shown by onResume when the CDS launch starts, and hidden again when ACTION_CDS_READY
     * arrives.
     */
    private TextView cdsWaitingMessage;
    private View startupLoadingView;
    private View authFragmentContainer;
    private View mainFragmentContainer;
    private Toolbar toolbar;

    /**
     * Set to true once startup has reached the clerk login or the main app; checked by
     * {@link #toClerkLogin(Context)}. A new process always starts with false.
     */
    private static volatile boolean startUpDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened from the launcher icon while the POS is already running: close this copy.
        if (openedByIconOverRunningPos(getIntent())) {
            CrashlyticsLog.log("StartUpActivity: opened by the icon over the running POS, closed" + " (pkg=" + getIntent().getPackage() + ", flags=0x" + Integer.toHexString(getIntent().getFlags()) + ")");
            // Returning here skips the layout and view-model setup, so every view field and
            // viewModel stay null for this instance; Android goes straight to onDestroy after
            // finish in onCreate.
            finish();
            return;
        }

        // setTheme must run before setContentView in setupLayout, or the inflated views would not
        // pick up the chosen theme.
        setupTheme();

        setupLayout();
        setupViewModel();
        // No LiveData value reaches the observers before the activity is started, so
        // permissionManager exists before handleStateChange can use it even though the observers
        // are registered first.
        setupPermissionManager();

        // Handle incoming intents (like logout requests)
        handleIntent(getIntent());
    }

    /**
     * True when StartUpActivity was raised by a launcher tap while other POS activities are running.
     */
    private boolean openedByIconOverRunningPos(Intent intent) {
        // Example: a launcher tap over a running MainActivity starts this activity above it, so it
        // is not the task root and more than one screen is live; the copy then closes. A cold
        // start makes it the root, so the check fails.
        return !isTaskRoot()
                && liveScreens() > 1                                  // another activity actually exists
                && intent != null
                && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls, such as the log line in
        // onCreate, see this request and not the one that first created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The CDS-ready path returns early, so the ready signal never restarts initialization or a
        // logout.
        if (intent != null && "com.zalvador.pos.ACTION_CDS_READY".equals(intent.getAction())) {
            Log.i("CDS_TRACING", "Received ACTION_CDS_READY from CDS - POS brought to foreground");

            CdsLaunchManager.getInstance(this).onCdsReadyReceived();

            if (cdsWaitingMessage != null) {
                cdsWaitingMessage.setVisibility(View.GONE);
            }
            return;
        }

        String action = intent != null ? intent.getStringExtra("action") : null;
        // Any intent without the logout extra, including a null intent, starts initialization; so
        // does every onCreate that gets past the launcher check.
        if ("logout".equals(action)) {
            viewModel.performLogout();
        } else {
            viewModel.startInitialization();
        }
    }

    /**
     * Asks the CDS launch manager to launch the CDS and shows the waiting message when it did.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Drops the state stored by saveCurrentState in onPause before the screen resumes.
        viewModel.clearSavedState();

        boolean launched = CdsLaunchManager.getInstance(this).launchCds(this);

        if (launched && cdsWaitingMessage != null) {
            cdsWaitingMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Save the current state.
        saveCurrentState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early on the launcher-icon path.
        if (operationsManager != null) {
            operationsManager.shutdown();
        }
    }

    private void setupTheme() {
        // The signed-in clerk's SelectedTheme wins; with no current clerk, the last selected theme
        // is used. ThemeUtil turns that number into a theme resource.
        int themeId = ConfigurationManager.getConfig().getCurrentClerk() == null ?
                ConfigurationManager.getConfig().getLastSelectedTheme() :
                ConfigurationManager.getConfig().getCurrentClerk().SelectedTheme;
        setTheme(ThemeUtil.getThemeId(themeId));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setupLayout() {
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_start_up);

        // Initialize UI components
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressPercentageText = (TextView) findViewById(R.id.progressPercentage);
        loadingMessageText = (TextView) findViewById(R.id.loadingMessage);
        cdsWaitingMessage = (TextView) findViewById(R.id.cdsWaitingMessage);
        startupLoadingView = findViewById(R.id.startupLoadingView);

        authFragmentContainer = findViewById(R.id.auth_fragment_container);
        mainFragmentContainer = findViewById(R.id.main_fragment_container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(StartUpViewModel.class);

        // Observe state changes
        viewModel.getCurrentState().observe(this, this::handleStateChange);

        // Observe loading progress
        viewModel.getLoadingProgress().observe(this, this::updateLoadingProgress);

        // Observe loading messages
        viewModel.getLoadingMessage().observe(this, this::updateLoadingMessage);

        // Observe errors
        viewModel.getError().observe(this, this::handleError);

        // Observe app update requirement
        viewModel.getAppUpdateRequired().observe(this, this::handleAppUpdateRequired);

        // Observe state restore events
        viewModel.getStateRestoreEvent().observe(this, this::handleStateRestoreEvent);
    }

    private void setupPermissionManager() {
        // Creates the permission manager, the operations manager and the license dialog helper
        // together, all bound to this activity.
        permissionManager = new PermissionManager(this, this);
        operationsManager = new StartUpOperationsManager(this, this);
        licenseDialogHelper = new LicenseDialogHelper(this);
    }

    private void handleStateChange(StartUpViewModel.AppState state) {
        // LiveData observers already run on the main thread, and runOnUiThread runs the block at
        // once there, so it also covers calls from other threads.
        runOnUiThread(() -> {
            switch (state) {
                case INITIAL_LOADING:
                case AUTHENTICATED_LOADING:
                    showLoadingView();
                    // Both loading states run the permission check again, but
                    // onAllPermissionsGranted only starts the operations in AUTHENTICATED_LOADING.
                    permissionManager.checkAllPermissions(); // Start permission checks
                    break;

                case AUTHENTICATION_REQUIRED:
                    showCloudAuthFragment();
                    break;

                case CLERK_LOGIN:
                    // The flag is set before showing the login, so a later toClerkLogin can take
                    // the logout route, provided a cloud token is also stored.
                    startUpDone = true;
                    showClerkLoginFragment();
                    break;

                case MAIN_APP:
                    startUpDone = true;
                    navigateToMainApp();
                    break;
            }
        });
    }

    private void showLoadingView() {
        // Hides every container first, so only the auth container is visible; the toolbar is shown
        // only for the clerk login.
        hideAllContainers();
        startupLoadingView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
    }

    private void showCloudAuthFragment() {
        hideAllContainers();
        authFragmentContainer.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);

        CloudAuthFragment authFragment = CloudAuthFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.auth_fragment_container, authFragment);
        // Allowing state loss keeps the commit from throwing when a state change arrives after
        // onSaveInstanceState. The cost is that the transaction can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();
    }

    private void showClerkLoginFragment() {
        hideAllContainers();
        mainFragmentContainer.setVisibility(View.VISIBLE);
        setupToolbarForClerkLogin();

        ClerkLoginFragment loginFragment = ClerkLoginFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment is in the main container; onBackPressed and
        // saveCurrentState find the login again by its type in that container.
        transaction.replace(R.id.main_fragment_container, loginFragment, "ClerkLoginFragment");
        transaction.commitAllowingStateLoss();
    }

    private void setupToolbarForClerkLogin() {
        toolbar.setVisibility(View.VISIBLE);
        // Installs the toolbar as the action bar each time the login is shown, with no up arrow.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Colors come from theme attributes, so they follow the theme chosen in setupTheme.
        toolbar.setBackgroundDrawable(new ColorDrawable(Misctool.getColorFromAttr(this, R.attr.posPrimaryDarkColor)));
        toolbar.setElevation(0);
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null)
            overflowIcon.setTint(Misctool.getColorFromAttr(this, R.attr.posSurfaceColor));
    }

    private void navigateToMainApp() {
        // PosApplication.isKiosk selects the kiosk or the normal main activity. finish removes
        // this screen so Back cannot return to it.
        Intent nextIntent = PosApplication.isKiosk ? new Intent(getApplicationContext(), MainKioskActivity.class) :
                new Intent(getApplicationContext(), MainActivity.class);
        startActivity(nextIntent);
        finish();
    }

    private void hideAllContainers() {
        startupLoadingView.setVisibility(View.GONE);
        authFragmentContainer.setVisibility(View.GONE);
        mainFragmentContainer.setVisibility(View.GONE);
    }

    private void updateLoadingProgress(Integer progress) {
        if (progressBar != null) {
            // Example: a progress of 42 moves the bar to 42 and shows the text "42%".
            progressBar.setProgress(progress);
        }
        if (progressPercentageText != null) {
            progressPercentageText.setText(progress + "%");
        }
    }

    private void updateLoadingMessage(String message) {
        if (loadingMessageText != null) {
            loadingMessageText.setText(message);
        }
    }

    private void handleError(StartUpViewModel.ErrorInfo error) {
        // A null value carries no error, so no dialog is shown.
        if (error == null) return;

        runOnUiThread(() -> {
            String errorMessage = getErrorMessage(error);
            showInitFailedDialog(errorMessage);
        });
    }

    private void handleAppUpdateRequired(Boolean required) {
        // Only a true value opens the update dialog.
        if (!required) return;

        runOnUiThread(() -> {
            showAppUpdateDialog();
        });
    }

    private void handleStateRestoreEvent(StartUpViewModel.StateRestoreEvent event) {
        if (event == null) return;

        runOnUiThread(() -> {
            // Show a toast about state restoration
            String message = "App was backgrounded for " +
                    (event.timeSinceBackground / 1000) + " seconds. " +
                    "Previous state: " + event.savedState;
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        });
    }

    private String getErrorMessage(StartUpViewModel.ErrorInfo error) {
        // SERVER_ERROR appends the raw message straight after the resource string, with no
        // separator. NETWORK_ERROR ignores the message, and any other type shows the message
        // alone.
        switch (error.type) {
            case NETWORK_ERROR:
                return getResources().getString(R.string.global_internetConnectionError_message);
            case SERVER_ERROR:
                return getResources().getString(R.string.global_serverRequestError_message) + error.message;
            case PERMISSION_DENIED:
                return "Required permissions were denied: " + error.message;
            case AUTHENTICATION_FAILED:
                return "Authentication failed: " + error.message;
            case DATA_SYNC_FAILED:
                return "Data synchronization failed: " + error.message;
            default:
                return error.message;
        }
    }

    private void showInitFailedDialog(String errorMessage) {
        // Errors can arrive from callbacks after the activity is gone, and a dialog cannot be
        // attached to a destroyed activity.
        if (isDestroyed()) {
            return;
        }

        Log.e("StartUpActivity", "Initialization failed: " + errorMessage);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, because the dialog supplies its own container.
        View dialogView = inflater.inflate(R.layout.dialog_init_failed_timeout, null);

        TextView messageTextView = (TextView) dialogView.findViewById(R.id.messageTextView);
        messageTextView.setText(getString(R.string.initFailedTimeout_Dialog_message_error, errorMessage));

        // The dialog cannot be cancelled, so the user must press Retry, which runs
        // startInitialization again. Each error builds a new dialog, and nothing here dismisses an
        // earlier one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedCornerDialog)
                .setCancelable(false)
                .setTitle(getString(R.string.initFailedTimeout_Dialog_title))
                .setView(dialogView)
                .setPositiveButton(getString(R.string.initFailedTimeout_Dialog_btRetry),
                        (dialog, which) -> viewModel.startInitialization());

        // The button that opens Android settings is added only when PosApplication.isSeitaInternal
        // is set.
        if (PosApplication.isSeitaInternal) {
            builder.setNeutralButton(getString(R.string.fragment_SettingsGeneral_btOpenAndroidSettings),
                    (dialog, which) -> startActivity(new Intent(Settings.ACTION_SETTINGS)));
        }

        builder.show();
    }

    private void showAppUpdateDialog() {
        // The dialog cannot be cancelled, so the user must either open the store or exit the app.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.activity_startUp_UpdaterDialog_title))
                .setCancelable(false)
                .setIcon(R.drawable.googleg_standard_color_18)
                .setMessage("Please update the app to continue")
                .setPositiveButton(getString(R.string.activity_startUp_UpdaterDialog_positive), (dialog, which) -> {
                    try {
                        // Tries the Play Store app link first. If no app can handle it, the
                        // ActivityNotFoundException falls back to the web page, and that second
                        // call is not guarded.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton(getString(R.string.global_appExit), (dialog, which) ->
                        Misctool.closeApplication(this))
                .show();
    }

    private void saveCurrentState() {
        androidx.fragment.app.Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container);

        // Only the clerk login is recorded by name; any other fragment, or none, saves an empty
        // string.
        String currentFragmentName = "";
        if (currentFragment instanceof ClerkLoginFragment) {
            currentFragmentName = "ClerkLoginFragment";
        }

        // Save current state and fragment name to ViewModel
        StartUpViewModel.AppState currentState = viewModel.getCurrentState().getValue();
        // The value is null before any state has been posted, and then nothing is saved.
        if (currentState != null) {
            viewModel.saveAppState(currentState, currentFragmentName);
        }
    }

    // Fragment callbacks
    public void onAuthenticationSuccess() {
        // Forwards to the view model; any state it posts reaches the UI through handleStateChange.
        viewModel.onAuthenticationSuccess();
    }

    public void onAuthenticationCancelled() {
        Toast.makeText(this, "Authentication cancelled", Toast.LENGTH_SHORT).show();
        // Ends this activity after a cancel, with no other screen opened here.
        finish(); // Close if user cancels authentication
    }

    public void onClerkLoginSuccess(Clerk clerk) {
        viewModel.onClerkLoginSuccess(clerk);
    }

    // Utility methods for fragments
    public void resetAuthenticationAndShowCloudAuth() {
        // Asks the view model to reset authentication; the resulting screen comes from the state
        // it posts.
        viewModel.resetAuthentication();
    }

    public void closeApplication() {
        Misctool.closeApplication(this);
    }

    /**
     * When startup has completed ({@link #startUpDone}) and a saved cloud token exists, goes to the
     * clerk login via {@link #navigateToClerkLogin}; otherwise restarts StartUpActivity in a new, cleared task.
     */
    public static void toClerkLogin(Context context) {
        // Any exception from SecurePrefs counts as no token, as does a null or empty token.
        boolean hasCloudToken = false;
        try {
            String token = SecurePrefs.getInstance(context.getApplicationContext()).getAccessToken();
            hasCloudToken = token != null && !token.isEmpty();
        } catch (Exception ignore) {
            // treat as absent
        }
        // Example: startUpDone is true but the token is empty, so a new task is started instead of
        // the logout route.
        if (startUpDone && hasCloudToken) {
            navigateToClerkLogin(context);
            return;
        }
        Intent intent = new Intent(context, StartUpActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so the new
        // StartUpActivity becomes the root and runs the full startup again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Brings StartUpActivity to the top with a logout request.
     */
    public static void navigateToClerkLogin(Context context) {
        Intent intent = new Intent(context, StartUpActivity.class);
        intent.putExtra("action", "logout");
        // With CLEAR_TOP and SINGLE_TOP, an existing StartUpActivity in the task gets the intent
        // in onNewIntent and the screens above it close. If none exists, a new one reads the
        // logout extra in onCreate. Both paths end in performLogout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    // PermissionManager.PermissionCallback implementation
    @Override
    public void onAllPermissionsGranted() {
        // When permissions are granted, continue with the startup process
        if (viewModel.getCurrentState().getValue() == StartUpViewModel.AppState.AUTHENTICATED_LOADING) {
            // In any other state a full grant does nothing further here.
            operationsManager.performAuthenticatedStartup();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        // A denial only shows a toast; nothing here moves startup forward or stops it.
        Toast.makeText(this, "Permission denied: " + permission, Toast.LENGTH_LONG).show();
    }

    // Handle back button press
    @Override
    public void onBackPressed() {
        androidx.fragment.app.Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container);

        // On the clerk login, Back asks before closing the app; on any other screen it keeps the
        // default behavior.
        if (currentFragment instanceof ClerkLoginFragment) {
            // Show exit confirmation
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getResources().getString(R.string.activity_base_DialogAlertTitle))
                    .setMessage(getResources().getString(R.string.activity_base_DialogAlertMessage))
                    .setPositiveButton(getResources().getString(R.string.activity_base_DialogAlertYes),
                            (dialog, which) -> Misctool.closeApplication(this))
                    .setNegativeButton(getResources().getString(R.string.activity_base_DialogAlertNo), null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onProgressUpdate(int progress, String message) {
        // Operations callbacks may come from worker threads, so view updates are posted to the UI
        // thread.
        runOnUiThread(() -> {
            updateLoadingProgress(progress);
            updateLoadingMessage(message);
        });
    }
    
    @Override
    public void onLicenseCheckRequired(LicenseInfo licenseInfo) {
        runOnUiThread(() -> {
            licenseDialogHelper.showLicenseDialog(licenseInfo, new LicenseDialogHelper.LicenseDialogCallback() {
                @Override
                public void onRenewClicked(boolean shouldExit) {
                    // Startup continues to data sync when the user renews without choosing to
                    // exit, or dismisses a dialog that allows continuing. In all other cases it
                    // stays on the loading view.
                    if (!shouldExit) {
                        // User didn't choose to exit, continue with operations
                        continueAfterLicenseCheck();
                    }
                }

                @Override
                public void onDismissed(boolean canContinue) {
                    if (canContinue) {
                        continueAfterLicenseCheck();
                    }
                }
            });
        });
    }
    
    /**
     * Continue startup operations after license check passes
     */
    private void continueAfterLicenseCheck() {
        // Data sync is the next step once the license check passes.
        operationsManager.performDataSync();
    }
    
    @Override
    public void onDataSyncProgress(int percentage) {
        // Updates only the bar and percentage; the loading message keeps its last text.
        runOnUiThread(() -> updateLoadingProgress(percentage));
    }
    
    @Override
    public void onKioskModeReady() {
        // The flag is set before the UI-thread hop, so toClerkLogin sees it even before navigation
        // runs.
        startUpDone = true;
        runOnUiThread(() -> navigateToMainApp());
    }
    
    @Override
    public void onClerkLoginRequired() {
        // Same order as onKioskModeReady: flag first, then the login fragment on the UI thread.
        startUpDone = true;
        runOnUiThread(() -> showClerkLoginFragment());
    }
    
    @Override
    public void onStartUpComplete() {
        // Marks startup done before the main activity is started.
        startUpDone = true;
        runOnUiThread(() -> navigateToMainApp());
    }
    
    @Override
    public void onError(String errorMessage) {
        runOnUiThread(() -> {
            // Plain string errors are wrapped as SERVER_ERROR, so they show behind the
            // server-error text.
            StartUpViewModel.ErrorInfo error = new StartUpViewModel.ErrorInfo(
                StartUpViewModel.ErrorType.SERVER_ERROR, errorMessage);
            handleError(error);
        });
    }
    
    /**
     * Handle sync errors with proper categorization
     */
    @Override
    public void onSyncError(SyncError error) {
        runOnUiThread(() -> {
            // ErrorMapper picks the error type, so the dialog text follows the categories in
            // getErrorMessage.
            StartUpViewModel.ErrorInfo errorInfo = ErrorMapper.mapToViewModelError(error);
            handleError(errorInfo);
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the chosen locale to the base context before any resources are read, so every
        // string in this activity uses it.
        super.attachBaseContext(LocalManager.setLocale(newBase));
    }
}
