/*
 * Repository for Discount rows with queries split by what a discount applies to, such as an item,
 * a transaction or a second transaction. Each query comes in up to two forms. An Observe method
 * returns LiveData straight from the DAO on the caller's thread. A plain method runs the same
 * query on the database write executor and returns a future.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Discounts;
import com.zalvador.pos.localdata.models.Discount;

import java.util.List;
import java.util.concurrent.Future;

public class DiscountRepository extends BaseRepository<Discount> {
    public DiscountRepository(Application application) {
        super(Discount.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();

        // Every cast to Discounts below relies on this assignment; a different DAO here would make
        // each of those calls fail with ClassCastException.
        itemsDao = db.discounts();
    }

    public LiveData<List<Discount>> getAllForItemObserve() {
        return ((Discounts)itemsDao).getAllForItemObserve();
    }

    /**
     * Callers get the list by calling get on the future from a thread that may block; a query
     * failure surfaces there as ExecutionException.
     */
    public Future<List<Discount>> getAllForItem() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Discounts)itemsDao).getAllForItem());
    }

    public Future<Discount> getVoucherAmountDiscount() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Discounts)itemsDao).getVoucherAmountDiscount());
    }

    public LiveData<List<Discount>> getAllForTransactionObserve() {
        return ((Discounts)itemsDao).getAllForTransactionObserve();
    }

    public Future<List<Discount>> getAllForTransaction() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Discounts)itemsDao).getAllForTransaction());
    }

    public LiveData<List<Discount>> getAllFor2ndTransactionObserve() {
        return ((Discounts)itemsDao).getAllFor2ndTransactionObserve();
    }

    public Future<List<Discount>> getAllFor2ndTransaction() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Discounts)itemsDao).getAllFor2ndTransaction());
    }

    public Future<Discount> getPromotionPercentageDiscount() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Discounts)itemsDao).getPromotionPercentageDiscount());
    }

    public Future<Discount> getPromotionAmountDiscount() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Discounts)itemsDao).getPromotionAmountDiscount());
    }
}
