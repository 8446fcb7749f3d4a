/*
 * Declares the Room queries for the eJLog table; its lists and pages come back sorted by id from
 * highest to lowest.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.EJLog;

import java.util.List;

@Dao
public abstract class EJLogs extends BaseDao<EJLog>{
	@Override
	@Query("SELECT * FROM eJLog")
	public abstract List<EJLog> getAll();
	/**
	 * Descending id order puts the highest id first in the observed list.
	 */
	@Override
	@Query("""
		SELECT * FROM eJLog
		ORDER BY id desc""")
	public abstract LiveData<List<EJLog>> getAllObserve();
	@Override
	@Query("DELETE FROM eJLog")
	public abstract void clearTable();
	@Override
	@Query("DELETE FROM sqlite_sequence WHERE name = 'EJLog'")
	public abstract void resetIdentity();
	/**
	 * terminalIndex is matched with plain LIKE, while logType is lower-cased on both sides. A null
	 * filter returns no rows, and the matches keep the descending id order.
	 */
	@Override
	@Query("""
		SELECT * FROM eJLog
		WHERE
			terminalIndex LIKE '%' || :filter || '%'
			or LOWER(logType) like '%' || LOWER(:filter) || '%'
		ORDER BY id desc""")
	public abstract DataSource.Factory<Integer, EJLog> getPagedItemsByFilter(String filter);
	@Override
	@Query("SELECT * from eJLog ORDER BY id desc")
	public abstract DataSource.Factory<Integer, EJLog> getPagedItems();
}
