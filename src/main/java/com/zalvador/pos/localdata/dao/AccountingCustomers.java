/*
 * Room DAO for the accountingcustomer table, serving rows as plain lists, LiveData or paging
 * factories; every list query sorts by name with blank names placed last. Writes come from
 * BaseDao, and clearTable followed by resetIdentity empties the table and drops its sequence row.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.AccountingCustomer;

import java.util.List;

@Dao
public abstract class AccountingCustomers extends BaseDao<AccountingCustomer> {
    //////////////////////////////////// GET /////////////////////////////////////////////

    /**
     * Get a list of all the AccountingCustomers in the database.
     */
    @Override
    @Query("SELECT * FROM accountingcustomer ORDER BY (name IS NULL OR name = ''), name ASC")
    public abstract List<AccountingCustomer> getAll();

    /**
     * Get a list of all the AccountingCustomers in the database, wrapped in LiveData.
     */
    @Override
    @Query("SELECT * FROM accountingcustomer ORDER BY (name IS NULL OR name = ''), name ASC")
    public abstract LiveData<List<AccountingCustomer>> getAllObserve();

    /**
     * The first ORDER BY term is 0 for a non-empty name and 1 for NULL or '', so names 'Bo', NULL,
     * 'Al' come out as Al, Bo, then the unnamed row.
     */
    @Override
    @Query("SELECT * FROM accountingcustomer ORDER BY (name IS NULL OR name = ''), name ASC")
    public abstract DataSource.Factory<Integer, AccountingCustomer> getPagedItems();

    /**
     * Substring match: filter 'ann' matches 'Joanne'. A null filter makes the concatenated pattern
     * NULL, so no row matches.
     */
    @Override
    @Query("SELECT * FROM accountingcustomer WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%' ORDER BY (name IS NULL OR name = ''), name ASC")
    public abstract DataSource.Factory<Integer, AccountingCustomer> getPagedItemsByFilter(String filter);

    /**
     * Same filter and ordering as getPagedItemsByFilter, delivered as one LiveData list instead of
     * pages.
     */
    @Query("SELECT * FROM accountingcustomer WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%' ORDER BY (name IS NULL OR name = ''), name ASC")
    public abstract LiveData<List<AccountingCustomer>> getItemsByFilter(String filter);

    /**
     * Get a single AccountingCustomer by ID
     */
    @Query("SELECT * FROM accountingcustomer WHERE id = :id LIMIT 1")
    public abstract AccountingCustomer findById(String id);


    /**
     * Find a single AccountingCustomer by name
     */
    @Query("SELECT * FROM accountingcustomer WHERE name LIKE :name LIMIT 1")
    public abstract AccountingCustomer findByName(String name);

    //////////////////////////////////// CLEAR DATA /////////////////////////////////////////////

    @Override
    @Query("DELETE FROM `accountingcustomer`")
    public abstract void clearTable();

    /**
     * Removing this table's sqlite_sequence row restarts an AUTOINCREMENT counter; the text
     * comparison must equal the stored name exactly.
     */
    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'AccountingCustomer'")
    public abstract void resetIdentity();
}
