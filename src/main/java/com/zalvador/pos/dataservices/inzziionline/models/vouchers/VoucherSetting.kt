/*
 * Gson model for voucher settings from the online service; an absent defaultVouchers key leaves
 * the list empty rather than null.
 */
package com.zalvador.pos.dataservices.inzziionline.models.vouchers

import com.google.gson.annotations.SerializedName

data class VoucherSetting(
    @SerializedName("defaultValidity")
    var defaultValidity: Int? = null,
    @SerializedName("defaultVouchers")
    var defaultVouchers: ArrayList<DefaultVoucher> = arrayListOf(),
    @SerializedName("defaultPublisher")
    var defaultPublisher: String? = null
)
