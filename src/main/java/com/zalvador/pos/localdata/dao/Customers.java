/*
 * Declares the Room queries for the customer table; Room implements each abstract method by
 * running its SQL and mapping the rows to Customer objects.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Customer;

import java.util.List;

@Dao
public abstract class Customers extends BaseDao<Customer>{
    @Override
    @Query("DELETE FROM customer")
    public abstract void clearTable();
    @Query("SELECT * FROM customer where id = :id")
    public abstract Customer findById(String id);
    /**
     * Matches the number column exactly. If several rows match, a single Customer is returned, and
     * null when none does.
     */
    @Query("SELECT * FROM customer Where number = :number")
    public abstract Customer findByName(String number);
    @Override
    @Query("SELECT * FROM customer")
    public abstract List<Customer> getAll();
    @Override
    @Query("""
		SELECT * from customer""")
    abstract public LiveData<List<Customer>> getAllObserve();
    /**
     * id and name are matched with plain LIKE, while customerGroupName and number are lower-cased
     * on both sides; a match in any one column includes the row. A null filter matches nothing.
     * Rows are sorted by name ignoring ASCII case, so "alice" comes before "Bob".
     */
    @Override
    @Query("""
		SELECT * FROM customer
		WHERE
			id LIKE '%' || :filter || '%'
			or name LIKE '%' || :filter || '%'
			or LOWER(customerGroupName) like '%' || LOWER(:filter) || '%'
			or LOWER(number) like '%' || LOWER(:filter) || '%'
		ORDER BY name COLLATE NOCASE ASC""")
    public abstract DataSource.Factory<Integer, Customer> getPagedItemsByFilter(String filter);
    @Override
    @Query("SELECT * from customer ORDER BY name COLLATE NOCASE ASC")
    public abstract DataSource.Factory<Integer, Customer> getPagedItems();
    /**
     * Removes the Customer entry from sqlite_sequence, restarting its AUTOINCREMENT counter.
     */
    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Customer'")
    abstract public void resetIdentity();
}
