package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.CustomerNumber;

import java.util.List;

@Dao
public abstract class CustomerNumbers extends BaseDao<CustomerNumber> {
    @Query("SELECT * FROM CustomerNumber")
    public abstract List<CustomerNumber> getAll();

    /**
     * Because of LIMIT 1, the observed list holds at most one customer.
     */
    @Query("SELECT * FROM CustomerNumber LIMIT 1")
    public abstract LiveData<List<CustomerNumber>> getAllObserve();

    @Query("SELECT * FROM CustomerNumber")
    public abstract DataSource.Factory<Integer, CustomerNumber> getPagedItems();

    /**
     * Id is matched with LIKE too, so a partial id matches. A null filter matches no rows.
     */
    @Query("SELECT * FROM CustomerNumber WHERE customerName LIKE '%' || :filter || '%' or id like '%' || :filter || '%' or customerPhone like '%' || :filter || '%' or customerEmail like '%' || :filter || '%'")
    public abstract DataSource.Factory<Integer, CustomerNumber> getPagedItemsByFilter(String filter);

    @Query("DELETE FROM sqlite_sequence WHERE name = 'CustomerNumber'")
    public abstract void resetIdentity();

    /**
     * Returns a list, so a missing id yields an empty list.
     */
    @Query("SELECT * FROM CustomerNumber WHERE id = :customerNumberId")
    public abstract List<CustomerNumber> findById(String customerNumberId);

    /**
     * The single argument is compared against both the phone and the email columns.
     */
    @Query("SELECT * FROM CustomerNumber WHERE customerPhone = :customerPhone or customerEmail = :customerPhone")
    public abstract List<CustomerNumber> findByNumber(String customerPhone);

    /**
     * Both id and phone must match. Returns null when no row fits.
     */
    @Query("SELECT * FROM CustomerNumber WHERE id = :customerNumberId and customerPhone = :customerPhone")
    public abstract CustomerNumber findByCustomerNumber(String customerNumberId, String customerPhone);

    @Query("DELETE FROM `CustomerNumber`")
    public abstract void clearTable();
}
