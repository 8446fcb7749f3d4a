/*
 * Holds one voucher template as Gson reads or writes it in JSON, with each property bound to the
 * JSON key named in its annotation.
 */
package com.zalvador.pos.dataservices.inzziionline.models.vouchers

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class DefaultVoucher(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("amount")
    var amount: Float? = null,
    @SerializedName("discount")
    var discount: Int? = null,
    @SerializedName("isOpenAmount")
    var isOpenAmount: Boolean? = null,
    @SerializedName("isRefund")
    var isRefund: Boolean? = null,
    @SerializedName("showOnWebShop")
    var showOnWebShop: Boolean? = null
)
