package com.zalvador.pos.peripherals.castleeft;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.utilities.CrashlyticsLog;

/**
 * Opens the Seita payment app. Persists the pending sale context before launching so the sale
 * can be restored after the payment app returns.
 */
public class SeitaPaymentLauncher {

    private SeitaPaymentLauncher() {
    }

    /**
     * @return true if the Seita payment app accepted the launch; false if it is not installed / not accessible,
     *         in which case the pending sale context is cleared again.
     */
    public static boolean launch(Activity activity, int transactionNumber, String tenderRandom,
                                 float amount, float tipAmount, boolean isPushPayment, PaymentFlow flow, String tableNumber) {
        // The refund flag comes from the request built from these amounts, not from a parameter.
        SeitaPaymentRequest request = SeitaPaymentRequest.from(amount, tipAmount);

        Intent intent = new Intent("fi.seita.action.PAYMENT");
        intent.putExtra("Amount", request.amountMinorUnits);
        intent.putExtra("TxnType", request.txnType);

        // Saved before startActivity so the sale context survives if this process is killed while
        // the payment app is in front.
        SeitaPendingPaymentPrefs pendingPaymentPrefs = SeitaPendingPaymentPrefs.getInstance(activity.getApplication());
        pendingPaymentPrefs.savePending(
                transactionNumber,
                ConfigurationManager.getConfig().getRegister().Number,
                tenderRandom,
                amount,
                tipAmount,
                request.isRefund,
                isPushPayment,
                flow,
                tableNumber);

        try {
            activity.startActivity(intent);
            // The trail starts only after the launch succeeds.
            PaymentTrail.start("Seita internal", amount + tipAmount,
                    "sale " + transactionNumber + ", " + flow + (isPushPayment ? ", without the payment screen" : ""));
            return true;
        } catch (ActivityNotFoundException notInstalled) {
            // Cleared so no pending context is left behind for a payment that never started.
            SeitaPendingPaymentPrefs.getInstance(activity.getApplication()).clear();
            CrashlyticsLog.recordNonFatal("SeitaPaymentLauncher: no Seita payment app on this device", notInstalled);
            return false;
        }
    }
}
