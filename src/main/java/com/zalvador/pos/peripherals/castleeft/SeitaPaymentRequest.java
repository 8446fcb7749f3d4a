package com.zalvador.pos.peripherals.castleeft;

public class SeitaPaymentRequest
{
    public final int amountMinorUnits;
    public final boolean isRefund;
    public final String txnType;

    private SeitaPaymentRequest(int amountMinorUnits, boolean isRefund, String txnType)
    {
        this.amountMinorUnits = amountMinorUnits;
        this.isRefund = isRefund;
        this.txnType = txnType;
    }

    public static SeitaPaymentRequest from(float amount, float tipAmount)
    {
        int totalMinorUnits = Math.round(amount * 100f) + Math.round(tipAmount * 100f);
        // Each part is scaled to hundredths and rounded to the nearest whole on its own before summing,
        // and only the sign of the total picks refund. For example, amount -5.00 with tip 0 gives
        // 500 minor units, isRefund true and "Refund".
        boolean isRefund = totalMinorUnits < 0;
        return new SeitaPaymentRequest(Math.abs(totalMinorUnits), isRefund, isRefund ? "Refund" : "Payment");
    }
}
