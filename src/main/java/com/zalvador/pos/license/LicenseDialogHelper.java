/*
 * Shows a license warning dialog on an activity and reports the user's choice through a callback.
 * For an expired license the user can only renew or exit, and either choice closes the
 * application. For a license about to expire the user can renew or close the dialog and carry on.
 * The renew button also opens the renewal page in a browser.
 */
package com.zalvador.pos.license;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zalvador.pos.R;
import com.zalvador.pos.utilities.Misctool;

public class LicenseDialogHelper {
    private final Activity activity;

    public LicenseDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public interface LicenseDialogCallback {
        void onRenewClicked(boolean isExpired);
        void onDismissed(boolean canContinue);
    }

    /**
     * Returns without showing anything, and without calling the callback, if the activity is null,
     * finishing or destroyed. It builds and shows a dialog, so it must run on the UI thread.
     */
    public void showLicenseDialog(LicenseInfo licenseInfo, LicenseDialogCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        boolean isExpired = licenseInfo.isExpired;
        long remainingDays = licenseInfo.remainingDays;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.licenseCheck_Dialog_title));
        // Not cancellable, so the dialog can only be closed with one of its buttons, and each
        // button fires a callback.
        builder.setCancelable(false);

        if (isExpired) {
            builder.setMessage(activity.getString(R.string.licenseCheck_Dialog_message_expired));
        } else {
            // The remaining day count is passed to the message as a string format argument.
            builder.setMessage(activity.getString(R.string.licenseCheck_Dialog_message_about_expire, String.valueOf(remainingDays)));
        }

        // Steps in order: the renewal page opens, the callback receives isExpired, and the
        // application then closes only if the license is expired.
        builder.setPositiveButton(activity.getString(R.string.licenseCheck_Dialog_button_renew), (dialog, which) -> {
            openLicenseRenewalPage();
            callback.onRenewClicked(isExpired);
            if (isExpired) {
                Misctool.closeApplication(activity);
            }
        });

        // When expired, the negative button reports that the user cannot continue and closes the
        // application; otherwise it reports that the user can continue and only dismisses the
        // dialog.
        if (isExpired) {
            builder.setNegativeButton(activity.getString(R.string.licenseCheck_Dialog_button_exit), (dialog, which) -> {
                callback.onDismissed(false);
                Misctool.closeApplication(activity);
            });
        } else {
            builder.setNegativeButton(activity.getString(R.string.licenseCheck_Dialog_button_close), (dialog, which) -> {
                callback.onDismissed(true);
                dialog.dismiss();
            });
        }

        builder.show();
    }

    /**
     * If no app can handle the view intent, the error is only logged, and the renew callback still
     * fires afterwards.
     */
    private void openLicenseRenewalPage() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.licensing.example/management/licenses"));
            activity.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("LicenseDialog", "Unable to open browser for license renewal", e);
        }
    }
}
