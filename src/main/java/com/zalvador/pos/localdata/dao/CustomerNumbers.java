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

    @Query("SELECT * FROM CustomerNumber")
    public abstract LiveData<List<CustomerNumber>> getAllObserve();

    @Query("SELECT * FROM CustomerNumber")
    public abstract DataSource.Factory<Integer, CustomerNumber> getPagedItems();

    /**
     * The customer's Random is matched with LIKE, so a partial Random matches. A null filter
     * matches no rows.
     */
    @Query("SELECT * FROM CustomerNumber WHERE random LIKE '%' || :filter || '%' or LOWER(random) like '%' || LOWER(:filter) || '%'")
    public abstract DataSource.Factory<Integer, CustomerNumber> getPagedItemsByFilter(String filter);

    @Query("DELETE FROM sqlite_sequence WHERE name = 'CustomerNumber'")
    public abstract void resetIdentity();

    /**
     * The numbers of the customer with this Random. Returns a list, so a missing id yields an
     * empty list.
     */
    @Query("SELECT * FROM CustomerNumber WHERE random = :customerNumberId")
    public abstract List<CustomerNumber> findById(String customerNumberId);

    @Query("SELECT * FROM CustomerNumber WHERE number = :customerPhone")
    public abstract List<CustomerNumber> findByNumber(String customerPhone);

    /**
     * Both Random and Number must match. Returns null when no row fits.
     */
    @Query("SELECT * FROM CustomerNumber WHERE random = :customerNumberId AND number = :customerPhone LIMIT 1")
    public abstract CustomerNumber findByCustomerNumber(String customerNumberId, String customerPhone);

    @Query("DELETE FROM `CustomerNumber`")
    public abstract void clearTable();
}
