/*
 * Checks the license of the configured register and decides whether to warn the user.
 * fetchLicenseInfo runs in the background: it loads the branch's registers, refreshes the stored
 * register configuration and works out the remaining days. checkLicense then either reports
 * success at once or shows the LicenseDialogHelper dialog on the UI thread and passes on the
 * user's choice. Any failure while fetching becomes a null result, which checkLicense reports as a
 * failure.
 */
package com.zalvador.pos.license;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.Register;
import com.zalvador.pos.repository.backoffice.RegisterRepo;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class LicenseManager {
    private static final String TAG = "LicenseManager";
    /**
     * At this many days or fewer the dialog may appear; LicenseInfo uses the same 10-day limit for
     * needsWarning, but as a separate literal.
     */
    private static final long WARNING_THRESHOLD_DAYS = 10;
    private final Application application;
    private final RegisterRepo registerRepo;

    public LicenseManager(Application application) {
        this.application = application;
        this.registerRepo = new RegisterRepo(application);
    }

    /**
     * Reports true to continue, false to stop, or a failure. Apart from the dialog buttons, the
     * callback may run on a background thread. If the helper cannot show the dialog because the
     * activity is finishing or destroyed, no callback arrives.
     */
    public void checkLicense(Activity activity, TaskCallback<Boolean> callback) {
        fetchLicenseInfo()
                .thenAccept(info -> {
                    if (info == null) {
                        callback.onFailure(new Exception("Unable to fetch license information"));
                        return;
                    }

                    boolean isStartupActivity = activity instanceof StartUpActivity;
                    // Above 10 days the dialog is skipped and the result is success; otherwise
                    // shouldShowDialog decides, and the startup activity always shows it.
                    if (!shouldShowDialog(info.remainingDays, isStartupActivity)) {
                        callback.onSuccess(true);
                        return;
                    }

                    activity.runOnUiThread(() -> {
                        LicenseDialogHelper dialogHelper = new LicenseDialogHelper(activity);
                        dialogHelper.showLicenseDialog(info, new LicenseDialogHelper.LicenseDialogCallback() {
                            @Override
                            public void onRenewClicked(boolean isExpired) {
                                // Renewing an expired license yields false, because the helper
                                // then closes the app; renewing a license that is still valid
                                // yields true.
                                callback.onSuccess(!isExpired);
                            }

                            @Override
                            public void onDismissed(boolean canContinue) {
                                callback.onSuccess(canContinue);
                            }
                        });
                    });
                })
                .exceptionally(e -> {
                    // Reached only if the thenAccept stage throws, because the fetch stage catches
                    // its own errors and returns null; the exception here is typically wrapped in
                    // a CompletionException.
                    callback.onFailure(e);
                    return null;
                });
    }

    /**
     * Runs on the default async executor because no executor is passed, and it blocks that thread
     * while waiting on the repository future. It returns null instead of failing when there are no
     * registers, the current register is not found, the license data is missing, or anything
     * throws.
     */
    public CompletableFuture<LicenseInfo> fetchLicenseInfo() {
        return CompletableFuture.supplyAsync(() -> {
            try {
                if (shouldSkipCheck()) {
                    Log.d(TAG, "License check skipped (debug mode)");
                    // With checks turned off, a fixed 30 days is returned. That is above the
                    // 10-day threshold, so no dialog appears, and neither the repository nor the
                    // configuration is touched.
                    return new LicenseInfo(30, null);
                }

                int branchId = ConfigurationManager.getConfig().getBranch().Id;
                int registerNumber = ConfigurationManager.getConfig().getRegister().Number;

                List<Register> registers = registerRepo.GetAll(branchId).get();

                if (registers == null || registers.isEmpty()) {
                    Log.w(TAG, "No registers found for branch: " + branchId);
                    return null;
                }

                // Picks the first register whose Number equals the configured register number.
                Register register = registers.stream()
                        .filter(r -> r.Number == registerNumber)
                        .findFirst()
                        .orElse(null);

                if (register == null) {
                    Log.w(TAG, "Current register not found: " + registerNumber);
                    return null;
                }

                // The fetched register is copied over the stored configuration and saved before
                // the license fields are checked, so the configuration is refreshed even when the
                // license data is missing.
                var reg = ConfigurationManager.getConfig().getRegister();
                Mapper.copy(register, reg);
                ConfigurationManager.getConfig().setRegister(reg);
                ConfigurationManager.save(application);
                if (register.SeldatecPosLicense == null || register.SeldatecPosLicense.ExpirationDate == null) {
                    Log.w(TAG, "No license found in register data");
                    return null;
                }

                // DateTimeUtils converts the expiry date to remaining days; a result of zero or
                // less marks the license as expired in LicenseInfo.
                long remainingDays = DateTimeUtils.getRemainingDays(register.SeldatecPosLicense.ExpirationDate);
                Log.d(TAG, "License remaining days: " + remainingDays);

                return new LicenseInfo(remainingDays, register.SeldatecPosLicense.ExpirationDate);

            } catch (Exception e) {
                Log.e(TAG, "Error fetching license info", e);
                return null;
            }
        });
    }

    /**
     * Unlike checkLicense, this shows the dialog whatever the remaining days and leaves all
     * callback handling to the caller. The activity is checked here and checked again in the
     * helper, since it may finish before the posted task runs.
     */
    public void showLicenseDialog(Activity activity, LicenseInfo licenseInfo,
                                  LicenseDialogHelper.LicenseDialogCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.runOnUiThread(() -> {
            LicenseDialogHelper dialogHelper = new LicenseDialogHelper(activity);
            dialogHelper.showLicenseDialog(licenseInfo, callback);
        });
    }

    public boolean shouldSkipCheck() {
        return !PosApplication.shouldCheckLicense;
    }

    /**
     * True for any license with 10 or fewer days left, including expired ones, and false for null.
     */
    public boolean requiresAttention(LicenseInfo licenseInfo) {
        return licenseInfo != null && licenseInfo.needsWarning;
    }

    /**
     * False above 10 days. At 10 days or fewer it is true only if the license is expired or the
     * caller is the startup activity. Example: 5 days from another activity gives false, 0 days
     * gives true, and 5 days at startup gives true.
     */
    public boolean shouldShowDialog(long remainingDays, boolean isStartupActivity) {
        if (remainingDays > WARNING_THRESHOLD_DAYS) {
            return false;
        }

        return remainingDays <= 0 ||
                remainingDays > WARNING_THRESHOLD_DAYS ||
                isStartupActivity;
    }
}
