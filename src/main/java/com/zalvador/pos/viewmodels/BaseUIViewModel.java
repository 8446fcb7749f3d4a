/*
 * Starts the end-of-day step on configured payment terminals from the UI layer and decides when it
 * may run automatically. runAutoEndOfDayEFT first retries stored end-of-day records. Then, when no
 * sale is open and no Seita payment is pending, it calls sendEndOfDayEFT in automatic mode, which
 * asks shouldAutoEndOfDayEFT for each device whether its time is due. sendEndOfDayEFT branches on
 * terminal type. Network terminals get a blocking progress dialog that an asynchronous callback
 * closes, and the internal terminal is reached by starting an activity through an intent.
 * EndOfDayRecord keeps when each device last finished, and a static date field remembers a missing
 * payment app across instances.
 */
package com.zalvador.pos.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.EndOfDayRecord;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.license.LicenseManager;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.peripherals.castleeft.PendingSeitaPayment;
import com.zalvador.pos.peripherals.castleeft.SeitaPendingPaymentPrefs;
import com.zalvador.pos.peripherals.seitacloud.SeitaEndOfDayResponse;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;
import com.zalvador.pos.repository.backoffice.RegisterRepo;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.quamevan.terminal.model.EndOfDayResponse;

/**
 * Shared base for view models. Subclasses reach the repositories through the protected fields, and
 * hardwareRepo is the repository handed to EndOfDayRecord when records are marked or retried.
 */
public class BaseUIViewModel extends AndroidViewModel {
    private static final String TAG = "BaseUIViewModel";

    /**
     * How long a pending Seita payment counts as still in flight (15 minutes).
     */
    private static final long SEITA_PAYMENT_IN_FLIGHT_MS = 15 * 60 * 1000;

    protected final Application application;
    protected final RegisterRepo registerRepo;
    HardwareRepo hardwareRepo;

    /**
     * The device date ("yyyy-MM-dd") on which starting the Seita end of day failed because no Seita payment
     * app is installed. Automatic end of day skips the Seita device for the rest of that date, and the
     * failure is reported to Crashlytics only once per date. Static so it is shared by all instances.
     */
    private static String seitaEndOfDayAppMissingOn;

    /**
     * Each view model instance builds its own RegisterRepo and HardwareRepo from the application.
     */
    public BaseUIViewModel(Application application) {
        super(application);
        this.application = application;
        this.registerRepo = new RegisterRepo(application);
        this.hardwareRepo = new HardwareRepo(application);
    }
    /**
     * A new LicenseManager is built on every call and the outcome goes to iTaskCallback.
     * Exceptions are not caught here and reach the caller.
     */
    public void licenseCheck(Activity activity, final TaskCallback<Boolean> iTaskCallback) throws Exception {
        LicenseManager licenseManager = new LicenseManager(getApplication());
        licenseManager.checkLicense(activity, iTaskCallback);
    }

    /**
     * True when the device has its own end-of-day time and {@link EndOfDayRecord} says an automatic
     * end-of-day is due for today's occurrence of that time.
     */
    private boolean shouldAutoEndOfDayEFT(ConfigurationPaymentDevice device) {
        if (device.getAutoEndOfDayTime() == null) return false; // off by design
        // The configured time becomes epoch milliseconds through
        // DateTimeUtils.addTimeToCurrentDay. The decision, which compares now, dueAt and the last
        // completion, is left to EndOfDayRecord.isAutoEndOfDayDue.
        long dueAt = DateTimeUtils.addTimeToCurrentDay(device.getAutoEndOfDayTime()).getTime();
        long doneAt = EndOfDayRecord.getInstance(application).lastEndOfDayMillis(device);
        return EndOfDayRecord.isAutoEndOfDayDue(System.currentTimeMillis(), dueAt, doneAt);
    }

    /**
     * True while a pending Seita payment is stored and is younger than {@link #SEITA_PAYMENT_IN_FLIGHT_MS}.
     */
    private boolean isSeitaPaymentInFlight() {
        PendingSeitaPayment pending = SeitaPendingPaymentPrefs.getInstance(application).load();
        if (pending == null) return false;
        // Example: a payment stored 10 minutes ago has an age of 600000 ms, which is below 900000
        // ms, so it is in flight. At exactly 15 minutes the comparison is false. A clock set
        // backwards gives a negative age, which also counts as in flight. The record is only read
        // here, never cleared.
        return System.currentTimeMillis() - pending.createdAtMillis < SEITA_PAYMENT_IN_FLIGHT_MS;
    }

    /**
     * Automatic end-of-day: retries pending end-of-day records, then runs the end-of-day for every device
     * whose time is due, unless a sale is in progress or a Seita payment is in flight.
     */
    public void runAutoEndOfDayEFT(Activity activity, boolean inBuilder) {
        // retry end-of-day records that are still pending
        EndOfDayRecord.getInstance(application).retryPendingIfDue(hardwareRepo);

        // never while a sale is open or a payment is in flight
        if (inBuilder || isSeitaPaymentInFlight()) return;
        // Passing false makes sendEndOfDayEFT skip devices that are not due and honour the
        // missing-app date guard. The pending retry above runs before the guard, so it still
        // happens during a sale.
        sendEndOfDayEFT(activity, false);
    }

    /**
     * True when the configuration has a Castles or Seitatech cloud payment device with a terminal address
     * and a tender name.
     */
    public boolean haveKnownEFTDevice() {
        // Uses the same address and tender checks that sendEndOfDayEFT applies to Castles and
        // SeitatechCloud devices. CastlesInternal devices are not counted here.
        List<ConfigurationPaymentDevice> devices = ConfigurationManager.getConfig().getPaymentDevices();
        if (devices == null || devices.size() == 0) return false;
        for (ConfigurationPaymentDevice device : devices) {
            if (device.getTerminalType() != PaymentDeviceType.Castles
                    && device.getTerminalType() != PaymentDeviceType.SeitatechCloud) continue;
            // An address made only of spaces is treated like a missing one, because it is trimmed
            // before the comparison.
            if (device.getTerminalAddress() == null
                    || device.getTerminalAddress().trim().equals("")
                    || device.getTenderName() == null) continue;
            return true;
        }
        return false;
    }

    /**
     * Walks every configured device and starts its end-of-day by type. With isManualEndOfDay true,
     * each eligible device is handled whatever its due time or the missing-app date. Work is only
     * started here: network results arrive later on callbacks, and the method returns without
     * waiting.
     */
    public void sendEndOfDayEFT(Activity activity, boolean isManualEndOfDay) {
        List<ConfigurationPaymentDevice> paymentDeviceList = ConfigurationManager.getConfig().getPaymentDevices();
        if (paymentDeviceList == null || paymentDeviceList.size() == 0) return;

        // The outer try wraps each device on its own, so an exception from one device is logged
        // and the loop moves on to the next.
        for (ConfigurationPaymentDevice paymentDevice : paymentDeviceList) {
            try {
                // Automatic runs only handle devices whose end-of-day time is due
                if (!isManualEndOfDay && !shouldAutoEndOfDayEFT(paymentDevice)) continue;
            // The type checks are separate if statements. A device has one terminal type, so only
            // one branch does work.
            if (paymentDevice.getTerminalType() == PaymentDeviceType.Castles) {
                if (paymentDevice.getTerminalAddress() == null ||
                        paymentDevice.getTerminalAddress().trim().equals("") ||
                        paymentDevice.getTenderName() == null)
                    continue;
                try {
                    // markDone runs before the terminal is contacted. The record is therefore
                    // updated even when the request later ends in onFailure, or when building the
                    // terminal or dialog throws.
                    EndOfDayRecord.getInstance(application).markDone(paymentDevice, hardwareRepo);
                    Quamevan eftTerminal = new Quamevan(this.application.getApplicationContext(),
                            paymentDevice.getTerminalAddress());
                    CustomProgressDialog dialog = new CustomProgressDialog(activity);
                    dialog.setTitle(this.application.getResources().getString(R.string.dialog_Tender_EFTDialog_title) +
                            " - " + paymentDevice.getTenderName());
                    dialog.setMessage(this.application.getResources().getString(R.string.dialog_Tender_EFTDialog_message));
                    dialog.setIndeterminate(true);
                    // The dialog cannot be cancelled by the user, so only the callbacks below
                    // close it.
                    dialog.setCancelable(false);
                    dialog.show();

                    // Both callbacks switch to the UI thread through runOnUiThread before touching
                    // the dialog, because Android views must be changed on that thread.
                    eftTerminal.EndOfDay(new Quamevan.CastleEODCallback() {
                        @Override
                        public void onSuccess(EndOfDayResponse endOfDayResponse) {
                            activity.runOnUiThread(() -> {
                                // The isShowing check skips the update once the dialog is no
                                // longer on screen. dialog is a final local set just above, so the
                                // null test always passes.
                                if (dialog != null && dialog.isShowing()) {
                                    // The terminal's result is shown through toString before the
                                    // delayed dismiss.
                                    dialog.setMessage(endOfDayResponse.result.toString());
                                    dialog.dismiss(2000); // 2s
                                }
                            });
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            activity.runOnUiThread(() -> {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.setMessage(t.getMessage());
                                    dialog.dismiss(2000); // 2s
                                }
                            });
                        }
                    });
                } catch (Exception eod) {
                    // Only logged: no dialog or message reaches the user, and the earlier markDone
                    // stays in place.
                    Log.e(TAG, "Castles end of day could not start", eod);
                }
            }
            // This terminal needs only a tender name and no address, because the request goes out
            // as an intent on the same device.
            if (paymentDevice.getTerminalType() == PaymentDeviceType.CastlesInternal) {
                if (paymentDevice.getTenderName() == null)
                    continue;
                // Seita Terminal end of day request via intent
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                // After the app is found missing on a given date string, automatic runs skip this
                // device until the formatted date changes, while manual runs always try again.
                // Locale.ROOT keeps the format identical under any device locale, so the string
                // comparison holds.
                if (!isManualEndOfDay && today.equals(seitaEndOfDayAppMissingOn)) {
                    Log.i(TAG, "Seita end of day skipped, this device has no Seita payment app");
                    continue;
                }
                try {
                    // startActivity throws ActivityNotFoundException when no installed activity
                    // handles this action, and that case is caught below.
                    activity.startActivity(new Intent("fi.seita.action.PROCESS_EOD"));
                    // A successful start clears the missing-app date, so a later failure is
                    // reported again. Here markDone comes after the start, so a missing app leaves
                    // the record unmarked.
                    seitaEndOfDayAppMissingOn = null;
                    EndOfDayRecord.getInstance(application).markDone(paymentDevice, hardwareRepo);
                } catch (android.content.ActivityNotFoundException anfe) {
                        // no Seita payment app is installed: report once per date and tell the user
                    if (!today.equals(seitaEndOfDayAppMissingOn)) {
                        // Reported once per date: a second failure on the same date finds the
                        // field already equal to today.
                        CrashlyticsLog.recordNonFatal(TAG + ": Seita end of day, no Seita payment app on this device", anfe);
                    }
                    // The field is set only after the check above, so the first failure of each
                    // date is still recorded.
                    seitaEndOfDayAppMissingOn = today;
                    // The toast is shown on every failure, manual or automatic, unlike the
                    // once-per-date report.
                    Toast.makeText(activity, this.application.getResources().getString(R.string.seita_message_endOfDayNotSupported), Toast.LENGTH_LONG).show();
                } catch (Exception eod) {
                    Log.e(TAG, "Seita end of day could not start", eod);
                }
            }
            // Follows the same pattern as the Castles branch: address and tender checks, markDone
            // first, a blocking dialog, then a callback.
            if (paymentDevice.getTerminalType() == PaymentDeviceType.SeitatechCloud) {
                if (paymentDevice.getTerminalAddress() == null ||
                        paymentDevice.getTerminalAddress().trim().equals("") ||
                        paymentDevice.getTenderName() == null)
                    continue;
                try {
                    EndOfDayRecord.getInstance(application).markDone(paymentDevice, hardwareRepo);
                    SeitaTerminal eftTerminal = new SeitaTerminal(this.application, this.application.getApplicationContext());
                    CustomProgressDialog dialog = new CustomProgressDialog(activity);
                    dialog.setTitle(this.application.getResources().getString(R.string.dialog_Tender_EFTDialog_title) +
                            " - " + paymentDevice.getTenderName());
                    dialog.setMessage(this.application.getResources().getString(R.string.dialog_Tender_EFTDialog_message));
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();

                    // The device's tender id goes with the request. The terminal object is built
                    // from the application, not from the configured address, although an address
                    // is still required above.
                    eftTerminal.EndOfDay(paymentDevice.getTenderId(), new SeitaTerminal.SeitaEODCallback() {
                        @Override
                        public void onSuccess(SeitaEndOfDayResponse endOfDayResponse) {
                            activity.runOnUiThread(() -> {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.setMessage(endOfDayResponse.result.toString());
                                    dialog.dismiss(2000); // 2s
                                }
                            });
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            activity.runOnUiThread(() -> {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.setMessage(t.getMessage());
                                    dialog.dismiss(2000); // 2s
                                }
                            });
                        }
                    });
                } catch (Exception eod) {
                    Log.e(TAG, "Seita cloud end of day could not start", eod);
                }
            }
            } catch (Exception e) {
                // Catches what the per-type handlers let through, such as a failure in
                // shouldAutoEndOfDayEFT, so one device cannot stop the rest.
                Log.e(TAG, "End of day check failed", e);
            }
        }
    }
}
