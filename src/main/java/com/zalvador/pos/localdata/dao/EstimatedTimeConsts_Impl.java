/*
 * Maps EstimatedTimeConst objects to rows of the EstimatedTimeConst table and back, on top of
 * Room's RoomDatabase. Writes go through three statement adapters built once in the constructor.
 * Each adapter binds DeliveryType through DateConverter.fromDeliveryType, so the column holds an
 * integer, and each read converts it back with DateConverter.toDeliveryType. Blocking calls run on
 * the caller's thread through DBUtil.performBlocking, with every write inside a transaction.
 * getAllObserve and the two paged factories instead rerun their query whenever Room reports that
 * the table changed, and all of them share the one database handle given to the constructor.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.EstimatedTimeConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract EstimatedTimeConsts operations; each override only prepares SQL, binds
 * values and converts rows, leaving connections and transactions to Room.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class EstimatedTimeConsts_Impl extends EstimatedTimeConsts {
  // Database handle used by every method, both for blocking calls and for the invalidation tracker
  // behind the observed and paged queries.
  private final RoomDatabase __db;

  // Insert adapter; because the SQL uses OR ABORT, inserting a row that breaks a table constraint,
  // such as a duplicate key, fails with an exception instead of replacing the existing row.
  private final EntityInsertAdapter<EstimatedTimeConst> __insertAdapterOfEstimatedTimeConst;

  // Delete adapter that matches rows only by DeliveryType, so EstimatedTime on the passed object
  // plays no part in which row is removed.
  private final EntityDeleteOrUpdateAdapter<EstimatedTimeConst> __deleteAdapterOfEstimatedTimeConst;

  // Update adapter keyed by DeliveryType; it writes the same converted DeliveryType into both SET
  // and WHERE, so an update can change EstimatedTime but never moves a row to another
  // DeliveryType.
  private final EntityDeleteOrUpdateAdapter<EstimatedTimeConst> __updateAdapterOfEstimatedTimeConst;

  public EstimatedTimeConsts_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEstimatedTimeConst = new EntityInsertAdapter<EstimatedTimeConst>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR ABORT INTO `EstimatedTimeConst` (`DeliveryType`,`EstimatedTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final EstimatedTimeConst entity) {
        // Placeholder 1 is DeliveryType after conversion to a number, matching the integer that
        // the read paths turn back with toDeliveryType.
        statement.bindLong(1, DateConverter.fromDeliveryType(entity.DeliveryType));
        statement.bindLong(2, entity.EstimatedTime);
      }
    };
    this.__deleteAdapterOfEstimatedTimeConst = new EntityDeleteOrUpdateAdapter<EstimatedTimeConst>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `EstimatedTimeConst` WHERE `DeliveryType` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final EstimatedTimeConst entity) {
        statement.bindLong(1, DateConverter.fromDeliveryType(entity.DeliveryType));
      }
    };
    this.__updateAdapterOfEstimatedTimeConst = new EntityDeleteOrUpdateAdapter<EstimatedTimeConst>() {
      @Override
      protected @NonNull String createQuery() {
        return "UPDATE OR ABORT `EstimatedTimeConst` SET `DeliveryType` = ?,`EstimatedTime` = ? WHERE `DeliveryType` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final EstimatedTimeConst entity) {
        statement.bindLong(1, DateConverter.fromDeliveryType(entity.DeliveryType));
        statement.bindLong(2, entity.EstimatedTime);
        // The third placeholder is the WHERE value; an entity whose DeliveryType has no row
        // updates nothing and raises no error.
        statement.bindLong(3, DateConverter.fromDeliveryType(entity.DeliveryType));
      }
    };
  }

  @Override
  public void insert(final EstimatedTimeConst items) {
    // Read-only false and transaction true: the insert runs in a write transaction, so a failing
    // insert leaves the table as it was.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEstimatedTimeConst.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final EstimatedTimeConst... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole batch shares one transaction, so if any insert aborts, none of the items are
      // kept.
      __insertAdapterOfEstimatedTimeConst.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final EstimatedTimeConst item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfEstimatedTimeConst.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final EstimatedTimeConst... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per item inside one transaction; items without a
      // matching row are skipped silently.
      __deleteAdapterOfEstimatedTimeConst.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final EstimatedTimeConst item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfEstimatedTimeConst.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final EstimatedTimeConst... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfEstimatedTimeConst.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<EstimatedTimeConst> getAll() {
    final String _sql = "SELECT * FROM `estimatedtimeconst`";
    // Read-only and outside a transaction; an empty table yields an empty list, not null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because the query uses SELECT *; a missing column throws
        // instead of reading a wrong index.
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfEstimatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EstimatedTime");
        final List<EstimatedTimeConst> _result = new ArrayList<EstimatedTimeConst>();
        while (_stmt.step()) {
          final EstimatedTimeConst _item;
          _item = new EstimatedTimeConst();
          final int _tmpDeliveryType;
          // The stored value is narrowed from long to int before conversion, so values beyond the
          // int range lose their high bits.
          _tmpDeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.DeliveryType = DateConverter.toDeliveryType(_tmpDeliveryType);
          final int _tmpEstimatedTime;
          _tmpEstimatedTime = (int) (_stmt.getLong(_columnIndexOfEstimatedTime));
          _item.EstimatedTime = _tmpEstimatedTime;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<EstimatedTimeConst>> getAllObserve() {
    final String _sql = "SELECT * FROM `estimatedtimeconst`";
    // The LiveData watches the estimatedtimeconst table; each write to it makes Room rerun the
    // query below and push a fresh list to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"estimatedtimeconst"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfEstimatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EstimatedTime");
        final List<EstimatedTimeConst> _result = new ArrayList<EstimatedTimeConst>();
        while (_stmt.step()) {
          final EstimatedTimeConst _item;
          _item = new EstimatedTimeConst();
          final int _tmpDeliveryType;
          _tmpDeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.DeliveryType = DateConverter.toDeliveryType(_tmpDeliveryType);
          final int _tmpEstimatedTime;
          _tmpEstimatedTime = (int) (_stmt.getLong(_columnIndexOfEstimatedTime));
          _item.EstimatedTime = _tmpEstimatedTime;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, EstimatedTimeConst> getPagedItems() {
    final String _sql = "SELECT * FROM `estimatedtimeconst`";
    // The query is acquired once with no arguments and shared by every data source this factory
    // creates; LimitOffsetDataSource adds the LIMIT and OFFSET for each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, EstimatedTimeConst>() {
      @Override
      public LimitOffsetDataSource<EstimatedTimeConst> create() {
        // Naming the table lets each data source invalidate itself when the table changes, after
        // which the paging library calls create again for a fresh source.
        return new LimitOffsetDataSource<EstimatedTimeConst>(__db, _statement, false, true, "estimatedtimeconst") {
          @Override
          protected List<EstimatedTimeConst> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DeliveryType");
            final int _columnIndexOfEstimatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "EstimatedTime");
            final List<EstimatedTimeConst> _result = new ArrayList<EstimatedTimeConst>();
            while (statement.step()) {
              final EstimatedTimeConst _item;
              _item = new EstimatedTimeConst();
              final int _tmpDeliveryType;
              _tmpDeliveryType = (int) (statement.getLong(_columnIndexOfDeliveryType));
              _item.DeliveryType = DateConverter.toDeliveryType(_tmpDeliveryType);
              final int _tmpEstimatedTime;
              _tmpEstimatedTime = (int) (statement.getLong(_columnIndexOfEstimatedTime));
              _item.EstimatedTime = _tmpEstimatedTime;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, EstimatedTimeConst> getPagedItemsByFilter(final String filter) {
    // DeliveryType is stored as an integer, so LIKE compares its text form: filter "2" matches
    // types 2, 12 and 20. For digits the LOWER-based test gives the same result as the first one.
    final String _sql = "SELECT * FROM `estimatedtimeconst` WHERE DeliveryType LIKE '%' || ? || '%' or LOWER(DeliveryType) like '%' || LOWER(?) || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter makes '%' || NULL || '%' null, so both LIKE tests are null and the source
    // returns no rows.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The same filter is bound to both placeholders because the SQL uses it twice.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, EstimatedTimeConst>() {
      @Override
      public LimitOffsetDataSource<EstimatedTimeConst> create() {
        return new LimitOffsetDataSource<EstimatedTimeConst>(__db, _statement, false, true, "estimatedtimeconst") {
          @Override
          protected List<EstimatedTimeConst> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DeliveryType");
            final int _columnIndexOfEstimatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "EstimatedTime");
            final List<EstimatedTimeConst> _result = new ArrayList<EstimatedTimeConst>();
            while (statement.step()) {
              final EstimatedTimeConst _item;
              _item = new EstimatedTimeConst();
              final int _tmpDeliveryType;
              _tmpDeliveryType = (int) (statement.getLong(_columnIndexOfDeliveryType));
              _item.DeliveryType = DateConverter.toDeliveryType(_tmpDeliveryType);
              final int _tmpEstimatedTime;
              _tmpEstimatedTime = (int) (statement.getLong(_columnIndexOfEstimatedTime));
              _item.EstimatedTime = _tmpEstimatedTime;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public @Nullable EstimatedTimeConst findByType(final int type) {
    // Unlike the write adapters, this binds the type as given, without DateConverter, so callers
    // must pass the stored integer form.
    final String _sql = "SELECT * FROM `estimatedtimeconst` WHERE DeliveryType = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfEstimatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EstimatedTime");
        final EstimatedTimeConst _result;
        // With LIMIT 1 at most one row is read; when no row matches, the method returns null.
        if (_stmt.step()) {
          _result = new EstimatedTimeConst();
          final int _tmpDeliveryType;
          _tmpDeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _result.DeliveryType = DateConverter.toDeliveryType(_tmpDeliveryType);
          final int _tmpEstimatedTime;
          _tmpEstimatedTime = (int) (_stmt.getLong(_columnIndexOfEstimatedTime));
          _result.EstimatedTime = _tmpEstimatedTime;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearTable() {
    // Runs in a write transaction; step is called once because DELETE returns no rows.
    final String _sql = "DELETE FROM `estimatedtimeconst`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void resetIdentity() {
    // Removes this table's row from sqlite_sequence, where SQLite keeps the AUTOINCREMENT counter,
    // so the next key is worked out again from the largest key still stored; with no such row
    // nothing changes.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'EstimatedTimeConst'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
