/*
 * Local default voucher whose nullable flags are read through helpers that turn null into a plain
 * Boolean.
 */
package com.zalvador.pos.localdata.models.voucher

data class DefaultVoucher(
    var id: Int? = null,
    var name: String? = null,
    var amount: Float? = null,
    var discount: Int? = null,
    var isOpenAmount: Boolean? = null,
    var isRefund: Boolean? = null,
    var showOnWebShop: Boolean? = null

) {
    fun isOpenAmountType(): Boolean{
        // A null flag reads as false, as in isRefundType.
        return isOpenAmount==true
    }

    fun isRefundType(): Boolean{
        return isRefund == true
    }

    // Shown unless explicitly disabled
    fun isShownOnWebShop():Boolean{
        // Both null and true give true.
        return !(showOnWebShop == false)
    }
 }
