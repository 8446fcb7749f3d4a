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
	 * Matches on the Random column (the barcode) and may return several rows.
	 */
	@Query("SELECT * FROM eanNumber WHERE random = :id")
	public abstract List<EanNumber> findById(String id);
	/**
	 * Needs both Random and Number to match. Returns null when none does.
	 */
	@Query("""
		SELECT * FROM eanNumber WHERE random = :id AND
		number = :number
		LIMIT 1""")
	public abstract EanNumber findByCustomerNumber(String id, String number);
	@Query("SELECT * FROM eanNumber WHERE number = :number")
	public abstract List<EanNumber> findByNumber(String number);
	/**
	 * Deletes every row with this Number (a PLU's Random), whatever its barcode.
	 */
	@Query("DELETE FROM eanNumber WHERE number = :number")
	public abstract void deleteByNumber(String number);
	@Override
	@Query("SELECT * FROM eanNumber")
	public abstract List<EanNumber> getAll();
	@Override
	@Query("SELECT * FROM eanNumber")
	abstract public LiveData<List<EanNumber>> getAllObserve();
	@Override
	@Query("SELECT * FROM eanNumber WHERE random LIKE '%' || :filter || '%' or LOWER(random) like '%' || LOWER(:filter) || '%'")
	public abstract DataSource.Factory<Integer, EanNumber> getPagedItemsByFilter(String filter);
	@Override
	@Query("SELECT * from eanNumber")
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
