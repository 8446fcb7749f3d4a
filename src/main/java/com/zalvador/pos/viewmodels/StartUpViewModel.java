/*
 * Drives the app's startup state machine on a cached thread pool and exposes state, progress,
 * message, error, update-required and restore events as LiveData. Every update is written with
 * postValue so worker threads can publish. startInitialization first decides from saved
 * preferences whether to restore a previous state. Otherwise it runs network, version and
 * authentication checks in that order, stopping at the first that fails. Later transitions come
 * from the public control methods. Persisted state lives in a private SharedPreferences file
 * written by saveAppState and erased by clearSavedState and performLogout.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.AppVersionSetting;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.repository.localdata.KeyRepository;
import com.zalvador.pos.repository.localdata.PanelRepository;
import com.zalvador.pos.repository.localdata.PbDetailRepository;
import com.zalvador.pos.repository.localdata.TransactionDetailRepository;
import com.zalvador.pos.repository.localdata.TransactionItemRepository;
import com.zalvador.pos.repository.onlinepos.AppVersionSettingRepo;
import com.zalvador.pos.startup.StartUpOperationsManager;
import com.zalvador.pos.storage.SecurePrefs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * StartUpViewModel - State management for POS application startup and navigation
 * <p>
 * FEATURES:
 * - Background/foreground state restoration
 * - System startup checks
 * - Authentication state management via SecurePrefs
 * - Progress tracking and error handling
 * <p>
 * STARTUP FLOW:
 * 1. Check background/foreground timing
 * 2. Network connectivity check
 * 3. App version update check
 * 4. Device authentication check (SecurePrefs)
 */
public class StartUpViewModel extends AndroidViewModel {

    // ===== STATE MANAGEMENT ENUMS =====
    public enum AppState {
        INITIAL_LOADING,           // First app launch or cleared data
        AUTHENTICATION_REQUIRED,   // No device authentication found
        AUTHENTICATED_LOADING,     // Post-authentication startup checks
        CLERK_LOGIN,              // Device authenticated but no clerk logged in
        MAIN_APP,                 // Fully authenticated
        ERROR                     // Error state
    }

    public enum ErrorType {
        NETWORK_ERROR,
        SERVER_ERROR,
        UPDATE_REQUIRED,
        PERMISSION_DENIED,
        AUTHENTICATION_FAILED,
        DATA_SYNC_FAILED
    }

    // ===== ERROR INFO CLASS =====
    public static class ErrorInfo {
        /**
         * Always set; the getters fall back to this type and the message when no SyncError is
         * attached.
         */
        public final ErrorType type;
        public final String message;
        public final SyncError syncError;

        /**
         * Leaves syncError null, so the detail getters return their fallback values; handleError
         * uses only this constructor.
         */
        public ErrorInfo(ErrorType type, String message) {
            this.type = type;
            this.message = message;
            this.syncError = null;
        }

        public ErrorInfo(ErrorType type, String message, SyncError syncError) {
            this.type = type;
            this.message = message;
            this.syncError = syncError;
        }

        /**
         * When a SyncError is present its own detailed text is returned and type and message are
         * not included.
         */
        public String getDetailedMessage() {
            if (syncError != null) {
                return syncError.getDetailedMessage();
            }
            return "ErrorType: " + type + ", Message: " + message;
        }

        public String getOperation() {
            if (syncError != null) {
                return syncError.getOperation();
            }
            return "unknown operation";
        }

        /**
         * Returns -1 when there is no SyncError to supply a response code.
         */
        public int getResponseCode() {
            if (syncError != null) {
                return syncError.getResponseCode();
            }
            return -1;
        }
    }

    // ===== BACKGROUND STATE RESTORATION =====
    public static class StateRestoreEvent {
        public final String savedState;
        public final String savedFragment;
        /**
         * Milliseconds between the saved background timestamp and the moment the restore was
         * handled.
         */
        public final long timeSinceBackground;

        public StateRestoreEvent(String savedState, String savedFragment, long timeSinceBackground) {
            this.savedState = savedState;
            this.savedFragment = savedFragment;
            this.timeSinceBackground = timeSinceBackground;
        }
    }

    // ===== CONSTANTS =====
    private static final String PREFS_NAME = "startup_state_prefs";
    /**
     * These keys are written together by saveAppState, so a saved state and fragment always come
     * with a timestamp.
     */
    private static final String KEY_LAST_BACKGROUND_TIME = "last_background_time";
    private static final String KEY_SAVED_STATE = "saved_state";
    private static final String KEY_SAVED_FRAGMENT = "saved_fragment";

    // Background timeout configuration
    private static final long BACKGROUND_TIMEOUT_MS = 0;

    // ===== INSTANCE VARIABLES =====
    private final ExecutorService executor;
    private final MutableLiveData<AppState> currentState;
    private final MutableLiveData<Integer> loadingProgress;
    private final MutableLiveData<String> loadingMessage;
    private final MutableLiveData<ErrorInfo> error;
    private final MutableLiveData<Boolean> appUpdateRequired;
    private final MutableLiveData<StateRestoreEvent> stateRestoreEvent;
    private final SharedPreferences statePrefs;

    // UI state tracking
    private BaseUIViewModel uiViewModel;

    /**
     * Starts in INITIAL_LOADING with progress 0, an empty message and no update required. error
     * and stateRestoreEvent start without a value, so observers see nothing until something is
     * posted.
     */
    public StartUpViewModel(Application application) {
        super(application);
        // Each startInitialization call submits a new task, so repeated calls can run startup
        // checks concurrently.
        executor = Executors.newCachedThreadPool();
        currentState = new MutableLiveData<>(AppState.INITIAL_LOADING);
        loadingProgress = new MutableLiveData<>(0);
        loadingMessage = new MutableLiveData<>("");
        error = new MutableLiveData<>();
        appUpdateRequired = new MutableLiveData<>(false);
        stateRestoreEvent = new MutableLiveData<>();
        statePrefs = application.getSharedPreferences(PREFS_NAME, Application.MODE_PRIVATE);
        uiViewModel = new BaseUIViewModel(application);
    }

    // ===== LIVEDATA GETTERS =====
    public LiveData<AppState> getCurrentState() {
        return currentState;
    }

    public LiveData<Integer> getLoadingProgress() {
        return loadingProgress;
    }

    public LiveData<String> getLoadingMessage() {
        return loadingMessage;
    }

    public LiveData<ErrorInfo> getError() {
        return error;
    }

    public LiveData<Boolean> getAppUpdateRequired() {
        return appUpdateRequired;
    }

    public LiveData<StateRestoreEvent> getStateRestoreEvent() {
        return stateRestoreEvent;
    }

    // ===== MAIN INITIALIZATION =====

    /**
     * Start the app initialization process
     */
    public void startInitialization() {
        // All checks run on the executor, so the blocking future calls inside them stay off the
        // main thread.
        executor.execute(() -> {
            try {
                // First, check if we should restore state based on background timing
                if (shouldRestoreState()) {
                    handleStateRestore();
                    return;
                }

                // Proceed with normal startup
                performStartupChecks();

            } catch (Exception e) {
                // Any unexpected exception is reported as SERVER_ERROR with its message, which
                // moves the state to ERROR.
                handleError(ErrorType.SERVER_ERROR, e.getMessage());
            }
        });
    }

    // ===== BACKGROUND STATE RESTORATION =====

    /**
     * Check if we should restore previous state based on background timing
     */
    private boolean shouldRestoreState() {
        // getLong's default of 0 stands for no saved timestamp, which is the case before the first
        // save and after clearSavedState.
        long lastBackgroundTime = statePrefs.getLong(KEY_LAST_BACKGROUND_TIME, 0);

        if (lastBackgroundTime == 0) {
            return false; // No previous state
        }

        long currentTime = System.currentTimeMillis();
        // With BACKGROUND_TIMEOUT_MS at 0, the comparison below is true only when the saved time
        // is later than the current clock. For example, saved at 1000 and read at 5000 gives 4000,
        // which is not below 0, so a fresh startup runs.
        long timeSinceBackground = currentTime - lastBackgroundTime;

        // If we've been gone longer than our timeout, start fresh
        return timeSinceBackground < BACKGROUND_TIMEOUT_MS;
    }

    /**
     * Handle state restoration based on background duration
     */
    private void handleStateRestore() {
        // The time is read again here, so it can differ from the value shouldRestoreState tested a
        // moment earlier.
        long lastBackgroundTime = statePrefs.getLong(KEY_LAST_BACKGROUND_TIME, 0);
        long timeSinceBackground = System.currentTimeMillis() - lastBackgroundTime;
        String savedState = statePrefs.getString(KEY_SAVED_STATE, "");
        String savedFragment = statePrefs.getString(KEY_SAVED_FRAGMENT, "");

        // When the elapsed time is not below the timeout, the saved state is handed to observers
        // as an event while full startup checks still run.
        if (timeSinceBackground < BACKGROUND_TIMEOUT_MS) {
            // Quick return - restore immediately
            restoreQuickState(savedState, savedFragment);
        } else {
            // Long absence - publish a restore event
            StateRestoreEvent event = new StateRestoreEvent(savedState, savedFragment, timeSinceBackground);
            stateRestoreEvent.postValue(event);

            // Still perform background startup checks
            performStartupChecks();
        }
    }

    /**
     * Perform standard startup checks
     */
    private void performStartupChecks() {
        // 1. Network connectivity check
        updateLoadingMessage("Checking network connectivity...");
        // Each check returns early on failure, so later checks and progress updates never run
        // after one fails.
        if (!checkNetworkConnectivity()) {
            handleError(ErrorType.NETWORK_ERROR, "No internet connection available");
            return;
        }

        // 2. App version check
        updateLoadingMessage("Checking app version...");
        updateLoadingProgress(10);
        // On a required update only the flag is posted; currentState keeps its previous value and
        // authentication is not checked.
        if (checkAppUpdateRequired()) {
            appUpdateRequired.postValue(true);
            return; // Stop initialization if update is required
        }

        // 3. Device authentication check (SecurePrefs)
        updateLoadingMessage("Checking authentication...");
        updateLoadingProgress(20);
        // The SecurePrefs authentication flag chooses between the authenticated path and
        // AUTHENTICATION_REQUIRED.
        if (SecurePrefs.getInstance(getApplication()).isAuthenticated()) {
            // Device is authenticated, proceed with authenticated flow
            performAuthenticatedFlow();
        } else {
            // Device not authenticated, show authentication UI
            currentState.postValue(AppState.AUTHENTICATION_REQUIRED);
        }
    }

    /**
     * Perform authenticated user flow
     */
    private void performAuthenticatedFlow() {
        // Posts AUTHENTICATED_LOADING; any further startup work after authentication is left to
        // the observers of this state.
        currentState.postValue(AppState.AUTHENTICATED_LOADING);
    }

    // ===== HELPER METHODS =====

    private boolean checkNetworkConnectivity() {
        return StartUpOperationsManager.checkNetworkConnectivity();
    }

    private boolean checkAppUpdateRequired() {
        try {
            // These PosApplication flags skip the version check entirely.
            if (PosApplication.isSeitaInternal || PosApplication.isKiosk) {
                return false;
            }

            AppVersionSettingRepo appVersionSettingRepo = new AppVersionSettingRepo(getApplication());

            // Blocks until the repository future completes; startInitialization runs this on the
            // executor thread.
            AppVersionSetting appVersionSetting = appVersionSettingRepo.Get().get();

            // Requires an update only when a setting was fetched and its MinimumAppVersion exceeds
            // 60. Any exception in the check counts as no update required, so startup continues.
            return appVersionSetting != null && appVersionSetting.MinimumAppVersion > 60;

        } catch (Exception e) {
            return false;
        }
    }

    private void restoreQuickState(String savedState, String savedFragment) {
        try {
            // A saved name that matches no AppState constant throws here, and startup falls back
            // to the normal checks.
            AppState state = AppState.valueOf(savedState);
            currentState.postValue(state);
        } catch (Exception e) {
            // Invalid saved state, perform normal startup
            performStartupChecks();
        }
    }

    private void handleError(ErrorType errorType, String message) {
        Log.e("StartUpViewModel", "Error: " + errorType + " - " + message);
        // Records the error details and then switches the state to ERROR so observers can show
        // both.
        error.postValue(new ErrorInfo(errorType, message));
        currentState.postValue(AppState.ERROR);
    }

    private void updateLoadingProgress(int progress) {
        loadingProgress.postValue(progress);
    }

    private void updateLoadingMessage(String message) {
        loadingMessage.postValue(message);
    }

    // ===== PUBLIC CONTROL METHODS =====

    public void onAuthenticationSuccess() {
        // Called after successful device authentication
        performAuthenticatedFlow();
    }

    public void onClerkLoginSuccess(Clerk clerk) {
        // Called after successful clerk login
        currentState.postValue(AppState.MAIN_APP);
    }

    /**
     * Runs on the caller's thread, and resetLocalDatabase blocks on each deletion in turn.
     */
    public void resetAuthentication() {
        // Clear all authentication data
        SecurePrefs.getInstance(getApplication()).clear();
        // Reset local database
        resetLocalDatabase();
        // Posted even if the database reset failed partway, because resetLocalDatabase only prints
        // its exceptions.
        currentState.postValue(AppState.AUTHENTICATION_REQUIRED);
    }

    private void resetLocalDatabase() {
        try {
            KeyRepository keyRepository = new KeyRepository(getApplication());
            PanelRepository panelRepository = new PanelRepository(getApplication());
            PbDetailRepository pbDetailRepository = new PbDetailRepository(getApplication());
            TransactionItemRepository transactionItemRepository = new TransactionItemRepository(getApplication());
            TransactionDetailRepository transactionDetailRepository = new TransactionDetailRepository(getApplication());
            // The deletions run one after another; if one throws, the remaining tables are not
            // reset.
            keyRepository.deleteAndReset().get();
            panelRepository.deleteAndReset().get();
            pbDetailRepository.deleteAndReset().get();
            transactionItemRepository.deleteAndReset().get();
            transactionDetailRepository.deleteAndReset().get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void performLogout() {
        // Clears the saved state first so the next startup does not restore a state from before
        // the logout.
        clearSavedState();
        // Clear current clerk from configuration
        ConfigurationManager.getConfig().setCurrentClerk(null);
        // Saves the configuration so the cleared clerk stays cleared after a restart.
        ConfigurationManager.save(getApplication());
        currentState.postValue(AppState.CLERK_LOGIN);
    }

    // ===== STATE SAVING =====

    public void saveAppState(AppState state, String currentFragment) {
        // apply() writes asynchronously. state.name() is the form restoreQuickState turns back
        // into an AppState, and the timestamp is what shouldRestoreState measures from.
        statePrefs.edit()
                .putLong(KEY_LAST_BACKGROUND_TIME, System.currentTimeMillis())
                .putString(KEY_SAVED_STATE, state.name())
                .putString(KEY_SAVED_FRAGMENT, currentFragment)
                .apply();
    }

    public void clearSavedState() {
        // Erases every key in this preferences file, including the timestamp, so
        // shouldRestoreState returns false until the next save.
        statePrefs.edit().clear().apply();
    }

    // ===== CLEANUP =====

    @Override
    protected void onCleared() {
        super.onCleared();
        // Running tasks may finish, but the executor accepts no new work, so startInitialization
        // must not be called after the ViewModel is cleared.
        executor.shutdown();
    }
}
