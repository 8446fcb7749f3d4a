/*
 * Declares the Room queries for the discount table. They cover whole-table reads, paged lists,
 * lists filtered by vatAdjustable and displayTypeMask for item, transaction and second-transaction
 * use, and single-row lookups by random or by discountText. Each filtered List query has a
 * LiveData twin with an identical WHERE clause, so the two must be changed together.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Discount;

import java.util.List;

@Dao
public abstract class Discounts extends BaseDao<Discount>{
	@Override
	@Query("SELECT * FROM discount")
	public abstract List<Discount> getAll();
	@Override
	@Query("SELECT * from discount")
	abstract public LiveData<List<Discount>> getAllObserve();
	/**
	 * Searches discountText only. The query has no ORDER BY, so pages follow the order SQLite
	 * returns. A null filter matches no row.
	 */
	@Override
	@Query("""
		SELECT * FROM discount
		WHERE
			discountText LIKE '%' || :filter || '%'
		""")
	public abstract DataSource.Factory<Integer, Discount> getPagedItemsByFilter(String filter);
	@Override
	@Query("DELETE FROM discount")
	public abstract void clearTable();
	@Override
	@Query("SELECT * from discount")
	public abstract DataSource.Factory<Integer, Discount> getPagedItems();
	@Override
	@Query("DELETE FROM sqlite_sequence WHERE name = 'Discount'")
	abstract public void resetIdentity();
	/**
	 * Item lists keep rows with vatAdjustable = 1 and a displayTypeMask of 1 or 5.
	 */
	@Query("""
        Select * from discount
        where vatAdjustable = 1
        AND (displayTypeMask = 1 OR displayTypeMask = 5)""")
	public abstract List<Discount> getAllForItem();
	@Query("""
        Select * from discount
        where vatAdjustable = 1
        AND (displayTypeMask = 1 OR displayTypeMask = 5)""")
	public abstract LiveData<List<Discount>> getAllForItemObserve();
	/**
	 * Transaction lists keep rows with vatAdjustable = 1 and a displayTypeMask of 2 or 6.
	 */
	@Query("""
        Select * from discount
        where vatAdjustable = 1
        AND (displayTypeMask = 2 OR displayTypeMask = 6)""")
	public abstract List<Discount> getAllForTransaction();
	@Query("""
        Select * from discount
        where vatAdjustable = 1
        AND (displayTypeMask = 2 OR displayTypeMask = 6)""")
	public abstract LiveData<List<Discount>> getAllForTransactionObserve();
	/**
	 * Second-transaction lists keep rows with vatAdjustable = 1 and a displayTypeMask of 3 or 7.
	 */
	@Query("""
        Select * from discount
        where vatAdjustable = 1
        AND (displayTypeMask = 3 OR displayTypeMask = 7)""")
	public abstract List<Discount> getAllFor2ndTransaction();
	@Query("""
        Select * from discount
        where vatAdjustable = 1
        AND (displayTypeMask = 3 OR displayTypeMask = 7)""")
	public abstract LiveData<List<Discount>> getAllFor2ndTransactionObserve();

	/**
	 * Package-private, so only code in this package can call it. LIMIT 1 returns one matching row,
	 * or null when none exists.
	 */
	@Query("SELECT * FROM discount WHERE random = :id LIMIT 1")
	abstract Discount findById(String id);

	/**
	 * Exact match on discountText, with no LIMIT; one row is returned even if several match, and
	 * null if none does.
	 */
	@Query("SELECT * FROM Discount Where discountText = :name")
	abstract Discount findByName(String name);
	/**
	 * These three getters each select a row by a fixed Random key and return null when that row is
	 * absent.
	 */
	@Query("SELECT * FROM discount WHERE random = 'PROMOTION_AMOUNT' LIMIT 1")
	public abstract Discount getPromotionAmountDiscount();
	@Query("SELECT * FROM discount WHERE random = 'VOUCHER_AMOUNT' LIMIT 1")
	public abstract Discount getVoucherAmountDiscount();
	@Query("SELECT * FROM discount WHERE random = 'PROMOTION_PERCENTAGE' LIMIT 1")
	public abstract Discount getPromotionPercentageDiscount();
}
