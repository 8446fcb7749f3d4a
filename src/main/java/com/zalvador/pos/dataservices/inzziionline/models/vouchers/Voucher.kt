/*
 * Holds one issued voucher as Gson reads or writes it in JSON: its code, validity window, full and
 * remaining amount, flags, and the user ids tied to buying and using it.
 */
package com.zalvador.pos.dataservices.inzziionline.models.vouchers

import com.google.gson.annotations.SerializedName

/**
 * The created, validFrom, validUntil and lastUpdate dates are kept as plain strings, so any date
 * comparison needs parsing first. Because every property has a null default, Kotlin also generates
 * a no-argument constructor that Gson can use.
 */
data class Voucher(
    @SerializedName("branchofficeId")
    var branchofficeId: Int? = null,
    @SerializedName("session")
    var session: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("seldatecUserIdBuy")
    var seldatecUserIdBuy: Int? = null,
    @SerializedName("seldatecUserIdUse")
    var seldatecUserIdUse: Int? = null,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("validFrom")
    var validFrom: String? = null,
    @SerializedName("validUntil")
    var validUntil: String? = null,
    @SerializedName("publisher")
    var publisher: String? = null,
    @SerializedName("amount")
    var amount: Float? = null,
    @SerializedName("remainingAmount")
    var remainingAmount: Float? = null,
    @SerializedName("isSingleUse")
    var isSingleUse: Boolean? = null,
    @SerializedName("isActive")
    var isActive: Boolean? = null,
    @SerializedName("lastUpdate")
    var lastUpdate: String? = null,
    @SerializedName("discount")
    var discount: Int? = null
)
