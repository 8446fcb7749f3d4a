/*
 * Holds one sellable voucher row: its voucher, the chosen quantity and, for open-amount types, the
 * price the clerk entered.
 */
package com.zalvador.pos.ui.transactions.vouchers;

import com.zalvador.pos.localdata.models.voucher.DefaultVoucher;

public class SellVoucherItem {
    public SellVoucherItem(DefaultVoucher voucher, float quantity) {
        this.voucher = voucher;
        this.quantity = quantity;
    }

    public DefaultVoucher voucher;
    public float quantity;
    public Float enteredAmount;

    /**
     * Open-amount types return the entered amount and others the preset amount; a missing voucher
     * or value yields 0.
     */
    public float getSellAmount() {
        if (this.voucher != null && this.voucher.isOpenAmountType()) {
            return this.enteredAmount != null ? this.enteredAmount : 0f;
        } else {
            return this.voucher != null && this.voucher.getAmount() != null ? this.voucher.getAmount() : 0f;
        }
    }
}
