package com.zalvador.pos.localdata.models.voucher

/**
 * Local copy of the branch's voucher settings, kept as one row (id 1) of table VoucherSetting;
 * defaultVouchers is stored as JSON through DefaultVoucherListConverter.
 */
data class VoucherSetting(
    var id: Int = 0,
    var defaultValidity: Int? = null,
    var defaultVouchers: List<DefaultVoucher> = listOf(),
    var defaultPublisher: String? = null
)
