/*
 * Reads the stored voucher settings from the local database, running the query on the database
 * executor instead of the caller's thread.
 */
package com.zalvador.pos.repository.localdata

import android.app.Application
import com.zalvador.pos.localdata.AppDatabase
import com.zalvador.pos.localdata.dao.VoucherSettings
import com.zalvador.pos.localdata.models.voucher.VoucherSetting
import java.util.concurrent.Callable
import java.util.concurrent.Future

class VoucherSettingRepository(application: Application) :
    BaseRepository<VoucherSetting>(VoucherSetting::class.java, application) {

    override fun setDao() {
        super.setDao()
        // getSettings casts itemsDao to VoucherSettings, so it depends on this assignment.
        itemsDao = db.voucherSettings()
    }

    /**
     * get() on the returned Future blocks until the read finishes.
     */
    fun getSettings(): Future<VoucherSetting?> {
        val future: Future<VoucherSetting?> =
            AppDatabase.databaseWriteExecutor.submit(
                Callable {
                    return@Callable (itemsDao as VoucherSettings).getSettings()
                })
        return future
    }
}
