/*
 * Room DAO for the local voucher settings table, supplying the queries that BaseDao declares for
 * it. getSettings reads only the row with ID 1, while the other queries list, page, observe or
 * delete every row.
 */
package com.zalvador.pos.localdata.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zalvador.pos.localdata.models.voucher.VoucherSetting

@Dao
abstract class VoucherSettings : BaseDao<VoucherSetting>() {

    /**
     * Returns null when no row has ID 1.
     */
    @Transaction
    @Query("SELECT * FROM VoucherSetting where ID=1")
    abstract fun getSettings(): VoucherSetting?

    @Transaction
    @Query("SELECT * FROM VoucherSetting  ORDER BY ID ASC")
    abstract override fun getPagedItems(): DataSource.Factory<Int, VoucherSetting>

    /**
     * The filter goes to LIKE unchanged, so callers add any % wildcards themselves.
     */
    @Transaction
    @Query("SELECT * FROM VoucherSetting WHERE name LIKE :filter ORDER BY ID ASC")
    abstract override fun getPagedItemsByFilter(filter: String): DataSource.Factory<Int, VoucherSetting>

    @Transaction
    @Query("SELECT * FROM VoucherSetting ORDER BY ID ASC")
    abstract override fun getAll(): List<VoucherSetting>

    @Transaction
    @Query("SELECT * FROM VoucherSetting")
    abstract override fun getAllObserve(): LiveData<List<VoucherSetting>>

    @Transaction
    @Query("DELETE FROM VoucherSetting")
    abstract override fun clearTable()

    /**
     * Removing the sqlite_sequence entry restarts autoincrement, so after clearTable the next
     * insert gets ID 1 again.
     */
    @Transaction
    @Query("delete FROM sqlite_sequence WHERE name='VoucherSetting'")
    abstract override fun resetIdentity()
}
