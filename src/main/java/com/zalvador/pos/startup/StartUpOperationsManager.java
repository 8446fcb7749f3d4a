package com.zalvador.pos.startup;

import android.app.Activity;
import android.util.Log;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.Branch;
import com.zalvador.pos.dataservices.backoffice.models.Register;
import com.zalvador.pos.dataservices.onlinepos.models.BranchOfficeSetting;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterSetting;
import com.zalvador.pos.license.LicenseInfo;
import com.zalvador.pos.license.LicenseManager;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.appconnction.ConnectivityHelper;
import com.zalvador.pos.repository.backoffice.BranchRepo;
import com.zalvador.pos.repository.backoffice.RegisterRepo;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabaseCallback;
import com.zalvador.pos.repository.onlinepos.BranchOfficeSettingRepo;
import com.zalvador.pos.repository.onlinepos.RegisterSettingRepo;
import com.zalvador.pos.storage.SecurePrefs;
import com.zalvador.pos.utilities.Mapper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Manages the startup operations and initialization logic for the SeldatecPOS application.
 * This class handles authenticated startup, data loading, synchronization, and user flow,
 * reporting results through {@link StartUpCallback}.
 */
public class StartUpOperationsManager {

    private final Activity activity;
    private final StartUpCallback callback;
    private final ExecutorService executor;
    private final LicenseManager licenseManager;

    /**
     * Callback interface for startup operations.
     */
    public interface StartUpCallback {
        /**
         * Called when startup progress updates.
         * @param progress Progress percentage (0-100)
         * @param message Progress message to display
         */
        void onProgressUpdate(int progress, String message);

        /**
         * Called when license check is required.
         * @param licenseInfo License information
         */
        void onLicenseCheckRequired(LicenseInfo licenseInfo);

        /**
         * Called when data sync progress updates.
         * @param progress Overall startup progress percentage during sync
         */
        void onDataSyncProgress(int progress);

        /**
         * Called when a sync error occurs.
         * @param syncError The sync error
         */
        void onSyncError(SyncError syncError);

        /**
         * Called when clerk login is required (normal POS mode).
         */
        void onClerkLoginRequired();

        /**
         * Called when kiosk mode is detected and ready.
         */
        void onKioskModeReady();

        /**
         * Called when startup is complete.
         */
        void onStartUpComplete();

        /**
         * Called when an error occurs during startup.
         * @param error Error message
         */
        void onError(String error);
    }

    public StartUpOperationsManager(Activity activity, StartUpCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Cached pool: threads are created on demand and reused, so startup work and the kiosk
        // login do not queue behind each other.
        this.executor = Executors.newCachedThreadPool();
        this.licenseManager = new LicenseManager(activity.getApplication());
    }

    /**
     * Performs the complete authenticated startup sequence.
     * This includes loading branch/register data and performing license checks.
     */
    public void performAuthenticatedStartup() {
        // The steps run in order on a pool thread, and every callback in this block is invoked on
        // that thread, not the UI thread. The branch must load first because loadRegisterData
        // reads the branch Id from the saved configuration.
        executor.execute(() -> {
            try {
                callback.onProgressUpdate(10, "Loading branch information...");

                // Load branch data
                loadBranchData();

                callback.onProgressUpdate(20, "Loading register information...");

                // Load register data
                loadRegisterData();

                callback.onProgressUpdate(30, "Performing license check...");

                // Perform license check
                Activity activity = this.activity;
                // The license check starts on the UI thread; the background task ends here without
                // waiting for it.
                activity.runOnUiThread(() -> {
                    performLicenseCheck();
                });

            } catch (Exception e) {
                // Messages nest, for example "Startup failed: Failed to load branch information:
                // Branch not found for ID: 7".
                callback.onError("Startup failed: " + e.getMessage());
            }
        });
    }

    /**
     * Performs license check using LicenseManager.
     */
    private void performLicenseCheck() {
        licenseManager.fetchLicenseInfo()
            .thenAccept(licenseInfo -> {
                if (licenseInfo == null) {
                    callback.onError("Unable to fetch license information");
                    return;
                }

                // Check if dialog should be shown
                boolean isAuthenticated = true; // We're in authenticated flow
                // isAuthenticated is fixed to true because this manager only runs the
                // authenticated flow.
                boolean showDialog = licenseManager.shouldShowDialog(
                    licenseInfo.remainingDays, isAuthenticated);

                // Only the dialog path is posted to the UI thread. The no-dialog path starts data
                // sync on whatever thread completed the license stage.
                if (showDialog) {
                    // Notify UI to show license dialog
                    activity.runOnUiThread(() -> {
                        callback.onLicenseCheckRequired(licenseInfo);
                    });
                } else {
                    // Continue with startup
                    performDataSync();
                }
            })
            .exceptionally(throwable -> {
                // Because this follows thenAccept, it also receives exceptions thrown inside the
                // thenAccept body, including from performDataSync, not only a failed fetch.
                callback.onError("License check failed: " + throwable.getMessage());
                return null;
            });
    }

    /**
     * Performs data synchronization.
     */
    public void performDataSync() {
        callback.onProgressUpdate(40, "Synchronizing data...");

        SyncLocalDatabase syncTask = new SyncLocalDatabase(
                activity,
                new SyncLocalDatabaseCallback() {
                    @Override
                    public void OnProgressUpdate(int progress, String message) {
                        // Map sync progress to overall startup progress (40-95%)
                        int overallProgress = 40 + (progress * 55 / 100);
                        callback.onDataSyncProgress(overallProgress);
                        callback.onProgressUpdate(overallProgress, message);
                    }

                    @Override
                    public void onSuccess() {
                        handleDataSyncSuccess();
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Log.e("StartUpOperations", "Data sync failed: " + exception.getMessage(), exception);

                        // SyncError instances go to onSyncError with their own details; any other
                        // exception is reduced to a message string.
                        if (exception instanceof SyncError) {
                            SyncError syncError = (SyncError) exception;
                            callback.onSyncError(syncError);
                        } else {
                            callback.onError("Synchronization failed: " + exception.getMessage());
                        }
                    }
                });

        syncTask.start();
    }

    /**
     * Handles data synchronization success and determines next steps.
     */
    private void handleDataSyncSuccess() {
        callback.onProgressUpdate(100, "Initialization complete");

        // Kiosk auto-login needs all four: the app-wide kiosk flag, a loaded register, the
        // register's IsKiosk and a default clerk number. Anything else falls back to normal clerk
        // login.
        boolean isKioskMode = PosApplication.isKiosk &&
                ConfigurationManager.getConfig().getRegister() != null &&
                ConfigurationManager.getConfig().getRegister().IsKiosk &&
                ConfigurationManager.getConfig().getRegister().DefaultClerkNumber != null;

        if (isKioskMode) {
            // Kiosk mode - auto login default clerk
            handleKioskModeLogin();
        } else {
            // Normal POS mode - show clerk login
            callback.onClerkLoginRequired();
        }
    }

    /**
     * Handles automatic login for kiosk mode.
     */
    private void handleKioskModeLogin() {
        // Runs on the executor because get() blocks until the clerk lookup finishes. A null clerk
        // or any exception falls back to manual clerk login instead of reporting an error.
        executor.execute(() -> {
            try {
                ClerkRepository clerkRepository = new ClerkRepository(activity.getApplication());
                Clerk defaultClerk = clerkRepository.getActiveClerkById(
                        ConfigurationManager.getConfig().getRegister().DefaultClerkNumber
                ).get();

                if (defaultClerk != null) {
                    // The clerk is stored in the configuration and saved before onKioskModeReady
                    // fires.
                    ConfigurationManager.getConfig().setCurrentClerk(defaultClerk);
                    ConfigurationManager.save(activity);
                    callback.onKioskModeReady();
                } else {
                    callback.onClerkLoginRequired();
                }

            } catch (Exception e) {
                callback.onClerkLoginRequired();
            }
        });
    }

    /**
     * Checks network connectivity.
     * @return true if network is available, false otherwise
     */
    public static boolean checkNetworkConnectivity() {
        try {
            Future<Boolean> future = ConnectivityHelper.isServerAvailable(
                    RetrofitMyBackOfficeClientInstance.getBaseUrl());
            // Blocks the calling thread until the server check completes. Any exception, including
            // interruption, reads as unavailable.
            return future.get();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Loads branch data from backoffice and branch office settings.
     * @throws Exception if branch data cannot be loaded
     */
    private void loadBranchData() throws Exception {
        try {
            SecurePrefs securePrefs = SecurePrefs.getInstance(activity);
            BranchRepo branchRepository = new BranchRepo(activity.getApplication());
            // The stored branch id is narrowed to int for Get.
            Branch newBranch = branchRepository.Get((int) securePrefs.getAuthBranchId()).get();

            if (newBranch == null) {
                throw new Exception("Branch not found for ID: " + securePrefs.getAuthBranchId());
            }

            com.zalvador.pos.localdata.models.Branch oldBranchGeneric =
                    new com.zalvador.pos.localdata.models.Branch();
            Mapper.copy(newBranch, oldBranchGeneric);

            // Load branch settings
            BranchOfficeSettingRepo branchOfficeSettingRepo =
                    new BranchOfficeSettingRepo(activity.getApplication());
            BranchOfficeSetting branchOfficeSetting =
                    branchOfficeSettingRepo.GetBranchOfficeSetting(newBranch.Id).get();

            if (branchOfficeSetting != null) {
                // Settings are copied after the backoffice branch, so fields written from them
                // land on top. When settings are null, the branch keeps only backoffice values.
                Mapper.copy(branchOfficeSetting, oldBranchGeneric);
            }

            ConfigurationManager.getConfig().setBranch(oldBranchGeneric);
            ConfigurationManager.save(activity);

        } catch (Exception e) {
            // Every failure, including the not-found case above, is rewrapped with this prefix,
            // and the original stays as the cause.
            throw new Exception("Failed to load branch information: " + e.getMessage(), e);
        }
    }

    /**
     * Loads register data from backoffice and register settings.
     * @throws Exception if register data cannot be loaded
     */
    private void loadRegisterData() throws Exception {
        try {
            SecurePrefs securePrefs = SecurePrefs.getInstance(activity);
            RegisterRepo registerRepository = new RegisterRepo(activity.getApplication());

            // Reads the branch saved by loadBranchData, so this must run after it.
            List<Register> registers = registerRepository.GetAll(
                    ConfigurationManager.getConfig().getBranch().Id).get();

            if (registers == null || registers.isEmpty()) {
                throw new Exception("No registers found for branch ID: " +
                        ConfigurationManager.getConfig().getBranch().Id);
            }

            for (Register newRegister : registers) {
                // The first register whose number matches the one stored at sign-in is used; only
                // that one is copied, saved and returned.
                if (securePrefs.getAuthRegisterNumber() == newRegister.Number) {

                    com.zalvador.pos.localdata.models.Register oldRegister =
                            new com.zalvador.pos.localdata.models.Register();
                    Mapper.copy(newRegister, oldRegister);

                    // Load register settings
                    RegisterSettingRepo registerSettingRepo =
                            new RegisterSettingRepo(activity.getApplication());
                    RegisterSetting registerSetting =
                            registerSettingRepo.GetRegisterSetting(
                                    ConfigurationManager.getConfig().getBranch().Id,
                                    newRegister.Number).get();

                    if (registerSetting != null) {
                        Mapper.copy(registerSetting, oldRegister);
                    }

                    ConfigurationManager.getConfig().setRegister(oldRegister);
                    ConfigurationManager.save(activity);
                    return;
                }
            }

            // Reached only when no register number matched; the catch below adds the "Failed to
            // load register information" prefix.
            throw new Exception("Register number " + securePrefs.getAuthRegisterNumber() +
                    " not found in branch");

        } catch (Exception e) {
            throw new Exception("Failed to load register information: " + e.getMessage(), e);
        }
    }

    /**
     * Shuts down the executor service.
     */
    public void shutdown() {
        // Queued tasks still finish, but once this has run, later execute calls, such as the kiosk
        // login, are rejected. The isShutdown check makes repeated calls harmless.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
