/*
 * Maps KpMessage objects to and from the KpMessage SQLite table through Room, implementing the
 * abstract KpMessages operations. Writes run as blocking read-write transactions through
 * DBUtil.performBlocking. They hand binding to three adapters built once in the constructor, all
 * sharing the column order Random, Name, IsKp1 to IsKp8, IsDeleted. Reads come in three forms: a
 * blocking one-off query, LiveData that re-runs when the invalidation tracker sees kpMessage
 * change, or a paging factory backed by LimitOffsetDataSource. getItems, getItemsByFilter and both
 * paging factories return only rows with IsDeleted = 0, while getAll, getAllObserve, findById and
 * findByName do not filter on it.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.models.KpMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete KpMessages backed by a single RoomDatabase; every method opens its own connection scope
 * through the database, so no statement or cursor outlives a call except the RoomSQLiteQuery
 * captured by a paging factory.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KpMessages_Impl extends KpMessages {
  // Database supplied by the caller; used for blocking work, for the invalidation tracker that
  // drives LiveData, and by the paging data sources.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement; one instance serves both insert and insertAll.
  private final EntityInsertAdapter<KpMessage> __insertAdapterOfKpMessage;

  // Binds only the Random value, which is the sole column the DELETE statement matches on.
  private final EntityDeleteOrUpdateAdapter<KpMessage> __deleteAdapterOfKpMessage;

  // Binds all eleven columns for the SET list plus Random a twelfth time for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<KpMessage> __updateAdapterOfKpMessage;

  // The adapters are created eagerly so each write method only supplies a connection and the
  // entities.
  public KpMessages_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 11 below must follow the column list in createQuery exactly,
    // because binding is by position, not by name.
    this.__insertAdapterOfKpMessage = new EntityInsertAdapter<KpMessage>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, stop this statement with
        // an exception instead of replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `KpMessage` (`Random`,`Name`,`IsKp1`,`IsKp2`,`IsKp3`,`IsKp4`,`IsKp5`,`IsKp6`,`IsKp7`,`IsKp8`,`IsDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final KpMessage entity) {
        // A null String is bound as SQL NULL explicitly, since bindText takes a non-null value.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        // Booleans are stored as integers 1 or 0; every reader below turns them back with a
        // nonzero test, so true round-trips as 1 and false as 0.
        final int _tmp = entity.IsKp1 ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.IsKp2 ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.IsKp3 ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = entity.IsKp4 ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        final int _tmp_4 = entity.IsKp5 ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final int _tmp_5 = entity.IsKp6 ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        final int _tmp_6 = entity.IsKp7 ? 1 : 0;
        statement.bindLong(9, _tmp_6);
        final int _tmp_7 = entity.IsKp8 ? 1 : 0;
        statement.bindLong(10, _tmp_7);
        final int _tmp_8 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(11, _tmp_8);
      }
    };
    // Rows are matched by Random alone, so the other fields of the passed entity do not affect
    // which row is removed.
    this.__deleteAdapterOfKpMessage = new EntityDeleteOrUpdateAdapter<KpMessage>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `KpMessage` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final KpMessage entity) {
        // With a null Random the statement becomes WHERE Random = NULL, which is never true in
        // SQL, so nothing is deleted and no error is raised.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    // Rewrites every column of the row whose Random equals the entity's current Random value.
    this.__updateAdapterOfKpMessage = new EntityDeleteOrUpdateAdapter<KpMessage>() {
      @Override
      protected String createQuery() {
        // OR ABORT stops the statement with an exception on a constraint conflict; an entity whose
        // Random matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `KpMessage` SET `Random` = ?,`Name` = ?,`IsKp1` = ?,`IsKp2` = ?,`IsKp3` = ?,`IsKp4` = ?,`IsKp5` = ?,`IsKp6` = ?,`IsKp7` = ?,`IsKp8` = ?,`IsDeleted` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final KpMessage entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        final int _tmp = entity.IsKp1 ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.IsKp2 ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.IsKp3 ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = entity.IsKp4 ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        final int _tmp_4 = entity.IsKp5 ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final int _tmp_5 = entity.IsKp6 ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        final int _tmp_6 = entity.IsKp7 ? 1 : 0;
        statement.bindLong(9, _tmp_6);
        final int _tmp_7 = entity.IsKp8 ? 1 : 0;
        statement.bindLong(10, _tmp_7);
        final int _tmp_8 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(11, _tmp_8);
        // Position 12 feeds the WHERE clause from the same field as position 1. Changing Random on
        // an object therefore cannot move an existing row. For example, if an object read with
        // Random "a" is set to "b" and updated, the statement looks for rows whose Random is "b",
        // not "a".
        if (entity.Random == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.Random);
        }
      }
    };
  }

  // Arguments false, true request a writable connection inside a transaction; the lambda's null
  // return only satisfies the value-returning block type.
  @Override
  public void insert(final KpMessage items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfKpMessage.insert(_connection, items);
      return null;
    });
  }

  // All items are written in one transaction. If one insert aborts on a conflict, the exception
  // propagates and the transaction is not committed, so earlier items from the same call are not
  // kept. An empty array inserts nothing.
  @Override
  public void insertAll(final KpMessage... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfKpMessage.insert(_connection, items);
      return null;
    });
  }

  // Runs the single-row DELETE in its own write transaction; the affected-row count from handle is
  // discarded, so callers cannot tell whether a row existed.
  @Override
  public void delete(final KpMessage item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfKpMessage.handle(_connection, item);
      return null;
    });
  }

  // handleMultiple runs the DELETE once per item inside the one transaction, so the whole batch
  // commits together or not at all.
  @Override
  public void deleteAllItems(final KpMessage... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfKpMessage.handleMultiple(_connection, items);
      return null;
    });
  }

  // Single-entity update in its own transaction; the number of changed rows is ignored.
  @Override
  public void update(final KpMessage item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfKpMessage.handle(_connection, item);
      return null;
    });
  }

  // Every entity is updated inside one transaction; an abort on any of them propagates and leaves
  // the batch uncommitted.
  @Override
  public void updateAll(final KpMessage... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfKpMessage.handleMultiple(_connection, items);
      return null;
    });
  }

  // Returns every row, including those marked IsDeleted, as a new list; arguments true, false ask
  // for a read-only connection without a transaction.
  @Override
  public List<KpMessage> getAll() {
    final String _sql = "SELECT * FROM kpMessage";
    // The table is named kpMessage here and KpMessage in the adapters; SQLite identifiers are
    // case-insensitive, so both refer to the same table.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, and reused for every row;
        // a missing column throws here instead of misreading data.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<KpMessage> _result = new ArrayList<KpMessage>();
        // step advances to the next row and returns false when rows run out, so an empty table
        // yields an empty list, never null.
        while (_stmt.step()) {
          final KpMessage _item;
          _item = new KpMessage();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          // The stored long is narrowed to int before the nonzero test. A value of 4294967296
          // narrows to 0 and reads as false, whereas the 1 or 0 written by the adapters reads back
          // as expected.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_8 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or step
        // throws.
        _stmt.close();
      }
    });
  }

  // Same unfiltered query as getAll, but the result is LiveData that re-runs the lambda whenever
  // the invalidation tracker reports a change to kpMessage.
  @Override
  public LiveData<List<KpMessage>> getAllObserve() {
    final String _sql = "SELECT * FROM kpMessage";
    // The false argument means each re-run happens without a wrapping transaction; the statement
    // is prepared and closed anew on every run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"kpMessage"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<KpMessage> _result = new ArrayList<KpMessage>();
        while (_stmt.step()) {
          final KpMessage _item;
          _item = new KpMessage();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_8 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a factory for paged reads of rows with IsDeleted = 0; each create call yields a fresh
  // data source over the same query.
  @Override
  public DataSource.Factory<Integer, KpMessage> getPagedItems() {
    final String _sql = "SELECT * FROM `kpMessage` WHERE IsDeleted = 0";
    // The query object is acquired once and captured by the factory, so every data source it
    // creates shares this instance.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, KpMessage>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<KpMessage> create() {
        // The arguments pass the database, the shared query, no transaction, immediate observer
        // registration and kpMessage as the watched table. A change to that table invalidates the
        // data source, and the paging machinery then calls create again.
        return new LimitOffsetDataSource<KpMessage>(__db, _statement, false, true, "kpMessage") {
          @Override
          @NonNull
          protected List<KpMessage> convertRows(
              @NonNull final SQLiteStatement _stmt) {
            // convertRows maps one page of results; the rows come from the data source's paged
            // form of the query, so this loop only sees that page.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
            final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
            final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
            final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
            final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
            final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
            final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
            final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
            final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final List<KpMessage> _result = new ArrayList<KpMessage>();
            while (_stmt.step()) {
              final KpMessage _item;
              _item = new KpMessage();
              if (_stmt.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = _stmt.getText(_columnIndexOfRandom);
              }
              if (_stmt.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = _stmt.getText(_columnIndexOfName);
              }
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
              _item.IsKp1 = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
              _item.IsKp2 = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
              _item.IsKp3 = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
              _item.IsKp4 = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
              _item.IsKp5 = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
              _item.IsKp6 = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
              _item.IsKp7 = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
              _item.IsKp8 = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_8 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, KpMessage> getPagedItemsByFilter(final String filter) {
    // A row matches when Name contains the filter anywhere, checked once as written and once after
    // LOWER on both sides. For example, filter "ab" forms the pattern '%ab%', which matches
    // "Cabin". An empty filter forms '%%' and matches every non-null Name.
    final String _sql = "SELECT * FROM `kpMessage` WHERE IsDeleted = 0 AND (name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%')";
    // Two parameters are declared because the filter text appears twice in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // With a null filter, '%' || NULL yields NULL, so both LIKE tests are NULL and no rows are
    // returned.
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      // The filter is bound here, at factory creation. Every data source the factory creates
      // reuses this value, so a new filter needs a new call to this method.
      _statement.bindText(1, filter);
    }
    if (filter == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindText(2, filter);
    }
    return new DataSource.Factory<Integer, KpMessage>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<KpMessage> create() {
        // Watches kpMessage like getPagedItems, so edits to any row, matching or not, invalidate
        // the current page set.
        return new LimitOffsetDataSource<KpMessage>(__db, _statement, false, true, "kpMessage") {
          @Override
          @NonNull
          protected List<KpMessage> convertRows(
              @NonNull final SQLiteStatement _stmt) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
            final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
            final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
            final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
            final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
            final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
            final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
            final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
            final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final List<KpMessage> _result = new ArrayList<KpMessage>();
            while (_stmt.step()) {
              final KpMessage _item;
              _item = new KpMessage();
              if (_stmt.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = _stmt.getText(_columnIndexOfRandom);
              }
              if (_stmt.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = _stmt.getText(_columnIndexOfName);
              }
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
              _item.IsKp1 = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
              _item.IsKp2 = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
              _item.IsKp3 = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
              _item.IsKp4 = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
              _item.IsKp5 = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
              _item.IsKp6 = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
              _item.IsKp7 = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
              _item.IsKp8 = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_8 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // LiveData of the rows with IsDeleted = 0, re-queried whenever kpMessage changes.
  @Override
  public LiveData<List<KpMessage>> getItems() {
    final String _sql = "SELECT * FROM `kpMessage` WHERE IsDeleted = 0";
    return __db.getInvalidationTracker().createLiveData(new String[] {"kpMessage"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<KpMessage> _result = new ArrayList<KpMessage>();
        while (_stmt.step()) {
          final KpMessage _item;
          _item = new KpMessage();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_8 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData version of the name filter. Matching and null handling are the same as in
  // getPagedItemsByFilter, but the filter is bound inside the lambda.
  @Override
  public LiveData<List<KpMessage>> getItemsByFilter(final String filter) {
    final String _sql = "SELECT * FROM `kpMessage` WHERE IsDeleted = 0 AND (name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%')";
    // The lambda prepares a new statement on every re-run, which is why both parameters are bound
    // inside it rather than once outside.
    return __db.getInvalidationTracker().createLiveData(new String[] {"kpMessage"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Both placeholders receive the same filter text, one for the plain LIKE and one for the
        // LOWER comparison.
        int _argIndex = 1;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        _argIndex = 2;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<KpMessage> _result = new ArrayList<KpMessage>();
        while (_stmt.step()) {
          final KpMessage _item;
          _item = new KpMessage();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_8 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one row by its Random value, ignoring IsDeleted, and returns a new object or null.
  @Override
  public KpMessage findById(final String id) {
    // LIMIT 1 caps the result, so at most one step is needed. A null id binds NULL, and random =
    // NULL never matches, so the result is null.
    final String _sql = "SELECT * FROM kpMessage WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final KpMessage _result;
        // A single step decides the outcome: true means a row exists and is mapped, false means no
        // match.
        if (_stmt.step()) {
          _result = new KpMessage();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _result.IsKp1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _result.IsKp2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _result.IsKp3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _result.IsKp4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _result.IsKp5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _result.IsKp6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _result.IsKp7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _result.IsKp8 = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_8 != 0;
        } else {
          // Absence of a row is reported as null rather than an exception, so callers must check
          // the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row whose Name matches the argument as a LIKE pattern, ignoring IsDeleted,
  // or null.
  @Override
  public KpMessage findByName(final String name) {
    // Without added wildcards the pattern must cover the whole Name. SQLite's LIKE ignores case
    // for ASCII letters by default, so "tea" matches "Tea". Any % or _ inside the argument still
    // acts as a wildcard.
    final String _sql = "SELECT * FROM kpMessage WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final KpMessage _result;
        if (_stmt.step()) {
          _result = new KpMessage();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _result.IsKp1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _result.IsKp2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _result.IsKp3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _result.IsKp4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _result.IsKp5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _result.IsKp6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _result.IsKp7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _result.IsKp8 = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_8 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of the table, including those with IsDeleted set, in one write transaction.
  @Override
  public void clearTable() {
    final String _sql = "DELETE FROM `kpMessage`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so one step executes it completely; the return value
        // is not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Drops this table's entry in sqlite_sequence, where SQLite keeps the last value handed out for
  // an AUTOINCREMENT key.
  @Override
  public void resetIdentity() {
    // Without that entry SQLite falls back to the largest key still present plus one, so running
    // clearTable first makes numbering restart at 1. The quoted name is compared as text with =,
    // which is case-sensitive, unlike table identifiers.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'KpMessage'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE; if no entry exists it removes nothing and does not fail.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports an empty list of type converters, since every column maps directly to a String or a
  // boolean field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
