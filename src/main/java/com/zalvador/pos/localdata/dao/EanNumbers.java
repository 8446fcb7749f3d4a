package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.EanNumber;

import java.util.List;

@Dao
public abstract class EanNumbers extends BaseDao<EanNumber>{
	/**
	 * Matches on the customerNumber column and may return several EAN rows.
	 */
	@Query("SELECT * FROM eanNumber WHERE customerNumber = :id")
	public abstract List<EanNumber> findById(String id);
	/**
	 * Needs both customerNumber and ean to match. Returns null when none does.
	 */
	@Query("""
		SELECT * FROM eanNumber WHERE customerNumber = :id AND
		ean = :number
		LIMIT 1""")
	public abstract EanNumber findByCustomerNumber(String id, String number);
	@Query("SELECT * FROM eanNumber WHERE ean = :number")
	public abstract List<EanNumber> findByNumber(String number);
	/**
	 * Deletes every row with this ean, whatever its customerNumber.
	 */
	@Query("DELETE FROM eanNumber WHERE ean = :number")
	public abstract void deleteByNumber(String number);
	@Override
	@Query("SELECT * FROM eanNumber")
	public abstract List<EanNumber> getAll();
	@Override
	@Query("SELECT * FROM eanNumber")
	abstract public LiveData<List<EanNumber>> getAllObserve();
	/**
	 * AND means a row must contain the filter in both customerNumber and ean to be listed.
	 */
	@Override
	@Query("""
		SELECT * FROM eanNumber
		WHERE
			customerNumber LIKE '%' || :filter || '%'
			and LOWER(ean) like '%' || LOWER(:filter) || '%'
		ORDER BY ean COLLATE NOCASE ASC""")
	public abstract DataSource.Factory<Integer, EanNumber> getPagedItemsByFilter(String filter);
	/**
	 * Sorted by ean ignoring case so that paged results keep a stable order.
	 */
	@Override
	@Query("SELECT * from eanNumber ORDER BY ean COLLATE NOCASE ASC")
	public abstract DataSource.Factory<Integer, EanNumber> getPagedItems();
	@Override
	@Query("DELETE FROM sqlite_sequence WHERE name = 'EanNumber'")
	abstract public void resetIdentity();
	/**
	 * Deletes all rows but keeps the sqlite_sequence entry. Call resetIdentity for that.
	 */
	@Override
	@Query("DELETE FROM eanNumber")
	abstract public void clearTable();
}
