package com.zalvador.pos.localdata.models.voucher

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Local copy of the branch's voucher settings, kept as one row (id 1) of table VoucherSetting.
 */
@Entity
@TypeConverters(DefaultVoucherListConverter::class)
data class VoucherSetting(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var defaultValidity: Int? = null,
    var defaultVouchers: List<DefaultVoucher> = listOf(),
    var defaultPublisher: String? = null
)
