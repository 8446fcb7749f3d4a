/*
 * Room type converter that stores a DefaultVoucher list as one JSON string column and rebuilds it
 * on read.
 */
package com.zalvador.pos.localdata.models.voucher

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DefaultVoucherListConverter {

    @TypeConverter
    fun fromString(value: String): List<DefaultVoucher> {
        // The TypeToken keeps the element type, which erasure would lose.
        val listType = object : TypeToken<List<DefaultVoucher>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromList(list: List<DefaultVoucher>): String {
        return Gson().toJson(list)
    }
 }
