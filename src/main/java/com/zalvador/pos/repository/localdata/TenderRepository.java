/*
 * Looks up Tender rows on the database executor. The cash, voucher and loyalty-redeem tenders have
 * their own DAO queries, and any tender can be found by its String id. Each method returns the
 * Future at once, and the caller blocks on get() when it needs the row.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Tenders;
import com.zalvador.pos.localdata.models.Tender;

import java.util.concurrent.Future;

public class TenderRepository extends BaseRepository<Tender> {
    public TenderRepository(Application application) {
        super(Tender.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        super.itemsDao = db.tenders();
    }

    public Future<Tender> getCashTender() {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Tenders) itemsDao).getCashTender()));
    }

    public Future<Tender>  getVoucherTender() {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Tenders) itemsDao).getVoucherTender()));
    }

    public Future<Tender> findTenderById(String id) {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Tenders) itemsDao).findById(id)));
    }

    public Future<Tender> getLoyaltyRedeemTender() {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Tenders) itemsDao).getLoyaltyRedeemTender()));
    }
}
