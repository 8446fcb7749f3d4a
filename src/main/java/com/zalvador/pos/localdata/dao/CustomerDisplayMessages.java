/*
 * Declares the Room queries for the CustomerDisplayMessage table. They cover a plain list and a
 * paged list, a list ordered newest first that observers can watch, a substring search on the
 * message text, a lookup by id, and two deletes for clearing the table. The insert, update and
 * delete operations are inherited from BaseDao.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.CustomerDisplayMessage;

import java.util.List;

@Dao
public abstract class CustomerDisplayMessages extends BaseDao<CustomerDisplayMessage> {
    @Query("SELECT * FROM CustomerDisplayMessage")
    public abstract List<CustomerDisplayMessage> getAll();

    @Query("SELECT * FROM CustomerDisplayMessage order By creationTimeStamp desc")
    public abstract LiveData<List<CustomerDisplayMessage>> getAllObserve();

    @Query("SELECT * FROM CustomerDisplayMessage")
    public abstract DataSource.Factory<Integer, CustomerDisplayMessage> getPagedItems();

    /**
     * The filter is spliced between wildcards, so filter "tea" becomes "%tea%" and matches "Free
     * tea today". A null filter makes the pattern NULL, so no row matches.
     */
    @Query("SELECT * FROM CustomerDisplayMessage WHERE message LIKE '%' || :filter || '%' or LOWER(message) like '%' || LOWER(:filter) || '%'")
    public abstract DataSource.Factory<Integer, CustomerDisplayMessage> getPagedItemsByFilter(String filter);

    /**
     * Removes this table's sqlite_sequence entry so the id counter restarts. Run it after
     * clearTable if new ids should begin again at 1.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name = 'CustomerDisplayMessage'")
    public abstract void resetIdentity();

    @Query("SELECT * FROM CustomerDisplayMessage WHERE id = :messageId LIMIT 1")
    public abstract CustomerDisplayMessage findById(int messageId);

    @Query("DELETE FROM `CustomerDisplayMessage`")
    public abstract void clearTable();
}
