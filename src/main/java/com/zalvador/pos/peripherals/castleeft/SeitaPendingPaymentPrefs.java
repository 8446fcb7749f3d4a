/*
 * Keeps at most one pending card payment in a private SharedPreferences file so it can be read
 * back later. savePending writes every field in one asynchronous apply and overwrites any earlier
 * record. hasPending uses the transaction number key as the marker that a record exists. load
 * rebuilds a PendingSeitaPayment from the stored values, and clear wipes the file. All callers
 * share one instance built from the application context.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvador.pos.business.payment.PaymentFlow;

public class SeitaPendingPaymentPrefs
{
    private static final String PREF_NAME = "pos_seita_pending_payment_prefs";
    private static final String KEY_TRANSACTION_NUMBER = "transaction_number";
    private static final String KEY_REGISTER = "register";
    private static final String KEY_TENDER_RANDOM = "tender_random";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_TIP_AMOUNT = "tip_amount";
    private static final String KEY_IS_REFUND = "is_refund";
    private static final String KEY_IS_PUSH_PAYMENT = "is_push_payment";
    private static final String KEY_CREATED_AT_MILLIS = "created_at_millis";
    private static final String KEY_FLOW = "flow";
    private static final String KEY_TABLE_NUMBER = "table_number";

    private static SeitaPendingPaymentPrefs instance;

    private final SharedPreferences prefs;

    /**
     * Lazily creates the shared instance under the class lock. Only the application context is
     * kept, so an Activity passed in is not retained by the singleton.
     */
    public static synchronized SeitaPendingPaymentPrefs getInstance(Context context)
    {
        if (instance == null)
            instance = new SeitaPendingPaymentPrefs(context);
        return instance;
    }

    private SeitaPendingPaymentPrefs(Context context)
    {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every field goes into one editor, so a later load sees either the whole record or nothing
     * from this call. apply updates memory at once and writes to disk in the background. The
     * creation time is taken from the clock at save time. A null flow or tableNumber passed to
     * putString removes that key, so load reads back null for it.
     */
    public void savePending(int transactionNumber, int register, String tenderRandom,
                            float amount, float tipAmount, boolean isRefund,
                            boolean isPushPayment, PaymentFlow flow, String tableNumber)
    {
        prefs.edit()
                .putInt(KEY_TRANSACTION_NUMBER, transactionNumber)
                .putInt(KEY_REGISTER, register)
                .putString(KEY_TENDER_RANDOM, tenderRandom)
                .putFloat(KEY_AMOUNT, amount)
                .putFloat(KEY_TIP_AMOUNT, tipAmount)
                .putBoolean(KEY_IS_REFUND, isRefund)
                .putBoolean(KEY_IS_PUSH_PAYMENT, isPushPayment)
                .putLong(KEY_CREATED_AT_MILLIS, System.currentTimeMillis())
                .putString(KEY_FLOW, flow != null ? flow.name() : null)
                .putString(KEY_TABLE_NUMBER, tableNumber)
                .apply();
    }

    /**
     * savePending always writes the transaction number and clear removes it, so this key alone
     * marks whether a record exists.
     */
    public boolean hasPending()
    {
        return prefs.contains(KEY_TRANSACTION_NUMBER);
    }

    /**
     * Returns null when nothing is saved. Otherwise any missing key falls back to 0, 0f, false, 0L
     * or null.
     */
    public PendingSeitaPayment load()
    {
        if (!hasPending())
            return null;

        PendingSeitaPayment pending = new PendingSeitaPayment();
        pending.transactionNumber = prefs.getInt(KEY_TRANSACTION_NUMBER, 0);
        pending.register = prefs.getInt(KEY_REGISTER, 0);
        pending.tenderRandom = prefs.getString(KEY_TENDER_RANDOM, null);
        pending.amount = prefs.getFloat(KEY_AMOUNT, 0f);
        pending.tipAmount = prefs.getFloat(KEY_TIP_AMOUNT, 0f);
        pending.isRefund = prefs.getBoolean(KEY_IS_REFUND, false);
        pending.isPushPayment = prefs.getBoolean(KEY_IS_PUSH_PAYMENT, false);
        pending.createdAtMillis = prefs.getLong(KEY_CREATED_AT_MILLIS, 0L);
        pending.flow = parseFlow(prefs.getString(KEY_FLOW, null));
        pending.tableNumber = prefs.getString(KEY_TABLE_NUMBER, null);
        return pending;
    }

    /**
     * A stored name that matches no PaymentFlow constant gives null instead of letting valueOf's
     * IllegalArgumentException escape load.
     */
    private static PaymentFlow parseFlow(String name)
    {
        if (name == null)
            return null;

        try
        {
            return PaymentFlow.valueOf(name);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /**
     * Removes every key in this preferences file, not just the pending-payment keys listed above.
     */
    public void clear()
    {
        prefs.edit().clear().apply();
    }
}
