/*
 * Stores and reads VoucherSetting objects as rows of the VoucherSetting table, through a Room
 * database passed to the constructor. Writes go through three adapters built once in the
 * constructor. Each adapter holds its SQL and binds an entity's fields to the statement
 * parameters, and every write runs inside a blocking read-write transaction. Reads share one
 * row-to-object mapping: as plain lists, as a single row, as a LiveData that requeries when the
 * table changes, and as paged data sources. The list-valued defaultVouchers column is stored as
 * text and converted in both directions by one shared DefaultVoucherListConverter.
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

import com.zalvador.pos.localdata.models.voucher.DefaultVoucher;
import com.zalvador.pos.localdata.models.voucher.DefaultVoucherListConverter;
import com.zalvador.pos.localdata.models.voucher.VoucherSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoucherSettings_Impl extends VoucherSettings {
  // Database whose connections, transactions and invalidation tracker every method below goes
  // through; it is set once by the constructor and never replaced.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<VoucherSetting> __insertAdapterOfVoucherSetting;

  private final EntityDeleteOrUpdateAdapter<VoucherSetting> __deleteAdapterOfVoucherSetting;

  private final EntityDeleteOrUpdateAdapter<VoucherSetting> __updateAdapterOfVoucherSetting;

  // One converter instance is shared by the insert and update binders and by every read mapper, so
  // fromList on write and fromString on read always run on the same object.
  private final DefaultVoucherListConverter __defaultVoucherListConverter = new DefaultVoucherListConverter();

  public VoucherSettings_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVoucherSetting = new EntityInsertAdapter<VoucherSetting>() {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so SQLite picks the key itself. For example, an
        // entity with id 0 gets the next key, while one with id 5 is inserted as 5, and INSERT OR
        // ABORT makes that insert fail if a row with id 5 already exists.
        return "INSERT OR ABORT INTO `VoucherSetting` (`id`,`defaultValidity`,`defaultVouchers`,`defaultPublisher`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VoucherSetting entity) {
        // The id is bound directly with no null branch, unlike the three other columns, which fall
        // back to bindNull when their value is missing.
        statement.bindLong(1, entity.getId());
        if (entity.getDefaultValidity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getDefaultValidity());
        }
        // The voucher list is turned into text before binding; if the converter yields null, the
        // column is stored as NULL.
        final String _tmp = __defaultVoucherListConverter.fromList(entity.getDefaultVouchers());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getDefaultPublisher() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDefaultPublisher());
        }
      }
    };
    this.__deleteAdapterOfVoucherSetting = new EntityDeleteOrUpdateAdapter<VoucherSetting>() {
      @Override
      protected String createQuery() {
        // Only the id identifies the row to delete; the entity's other fields are ignored, and an
        // id with no matching row deletes nothing.
        return "DELETE FROM `VoucherSetting` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VoucherSetting entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfVoucherSetting = new EntityDeleteOrUpdateAdapter<VoucherSetting>() {
      @Override
      protected String createQuery() {
        // Parameter 5 repeats the id for the WHERE clause, and SET writes the same id back, so the
        // key never changes. An entity whose id matches no row updates nothing.
        return "UPDATE OR ABORT `VoucherSetting` SET `id` = ?,`defaultValidity` = ?,`defaultVouchers` = ?,`defaultPublisher` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VoucherSetting entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDefaultValidity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getDefaultValidity());
        }
        final String _tmp = __defaultVoucherListConverter.fromList(entity.getDefaultVouchers());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getDefaultPublisher() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getDefaultPublisher());
        }
        // Same value as parameter 1, so the row is found by the id the entity already carries.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public void insert(final VoucherSetting items) {
    // The flags ask for a writable connection inside a transaction, and the call blocks the
    // calling thread until the insert finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVoucherSetting.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final VoucherSetting... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items are inserted inside one transaction. For example, if the second of three items
      // hits an existing id, the abort raises an error, the transaction is not committed, and the
      // first item is not kept either.
      __insertAdapterOfVoucherSetting.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final VoucherSetting item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds the item's id and steps the delete statement once inside the write
      // transaction.
      __deleteAdapterOfVoucherSetting.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final VoucherSetting... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per item, all within the single transaction opened
      // here, so a failure partway leaves none of the deletions committed.
      __deleteAdapterOfVoucherSetting.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final VoucherSetting item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfVoucherSetting.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final VoucherSetting... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfVoucherSetting.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<VoucherSetting> getAll() {
    // Unordered full-table read on a read-only connection without a transaction; an empty table
    // yields an empty list, not null.
    final String _sql = "SELECT * FROM vouchersetting";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before stepping, so the mapping does not
        // depend on column order in the table; a missing column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDefaultValidity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultValidity");
        final int _columnIndexOfDefaultVouchers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultVouchers");
        final int _columnIndexOfDefaultPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultPublisher");
        final List<VoucherSetting> _result = new ArrayList<VoucherSetting>();
        while (_stmt.step()) {
          final VoucherSetting _item;
          final int _tmpId;
          // SQLite integers come back as long and are narrowed to int to match the entity's id
          // type.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final Integer _tmpDefaultValidity;
          // Checking isNull first keeps nullable columns as Java null instead of the 0 that
          // getLong would return for NULL.
          if (_stmt.isNull(_columnIndexOfDefaultValidity)) {
            _tmpDefaultValidity = null;
          } else {
            _tmpDefaultValidity = (int) (_stmt.getLong(_columnIndexOfDefaultValidity));
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDefaultVouchers)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDefaultVouchers);
          }
          // A NULL column is passed to fromString as null, and the entity receives whatever the
          // converter returns for it.
          final List<DefaultVoucher> _tmpDefaultVouchers = __defaultVoucherListConverter.fromString(_tmp);
          final String _tmpDefaultPublisher;
          if (_stmt.isNull(_columnIndexOfDefaultPublisher)) {
            _tmpDefaultPublisher = null;
          } else {
            _tmpDefaultPublisher = _stmt.getText(_columnIndexOfDefaultPublisher);
          }
          _item = new VoucherSetting(_tmpId,_tmpDefaultValidity,_tmpDefaultVouchers,_tmpDefaultPublisher);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or
        // conversion throws partway through the loop.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<VoucherSetting>> getAllObserve() {
    final String _sql = "SELECT * FROM vouchersetting";
    // The LiveData reruns this block whenever the invalidation tracker reports a write to
    // vouchersetting, so observers get a fresh full list after each insert, update, delete or
    // clear.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vouchersetting"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDefaultValidity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultValidity");
        final int _columnIndexOfDefaultVouchers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultVouchers");
        final int _columnIndexOfDefaultPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultPublisher");
        final List<VoucherSetting> _result = new ArrayList<VoucherSetting>();
        while (_stmt.step()) {
          final VoucherSetting _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final Integer _tmpDefaultValidity;
          if (_stmt.isNull(_columnIndexOfDefaultValidity)) {
            _tmpDefaultValidity = null;
          } else {
            _tmpDefaultValidity = (int) (_stmt.getLong(_columnIndexOfDefaultValidity));
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDefaultVouchers)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDefaultVouchers);
          }
          final List<DefaultVoucher> _tmpDefaultVouchers = __defaultVoucherListConverter.fromString(_tmp);
          final String _tmpDefaultPublisher;
          if (_stmt.isNull(_columnIndexOfDefaultPublisher)) {
            _tmpDefaultPublisher = null;
          } else {
            _tmpDefaultPublisher = _stmt.getText(_columnIndexOfDefaultPublisher);
          }
          _item = new VoucherSetting(_tmpId,_tmpDefaultValidity,_tmpDefaultVouchers,_tmpDefaultPublisher);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, VoucherSetting> getPagedItems() {
    final String _sql = "SELECT * FROM `vouchersetting`";
    final String[] _tables = new String[] {"vouchersetting"};
    // The query is acquired once with zero arguments and reused by every data source that this
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, VoucherSetting>() {
      @NonNull
      @Override
      public LimitOffsetDataSource<VoucherSetting> create() {
        // The data source wraps the query with LIMIT and OFFSET per page and is registered on the
        // vouchersetting table, so a table change invalidates it and the paging library asks the
        // factory for a new one.
        return new LimitOffsetDataSource<VoucherSetting>(__db, _statement, false, true, _tables) {
          @NonNull
          @Override
          @SuppressWarnings("deprecation")
          protected List<VoucherSetting> convertRows(
              @NonNull final SQLiteStatement statement) {
            // convertRows maps only the rows of the current page, using the same null handling and
            // voucher-list conversion as getAll.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfDefaultValidity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "defaultValidity");
            final int _columnIndexOfDefaultVouchers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "defaultVouchers");
            final int _columnIndexOfDefaultPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "defaultPublisher");
            final List<VoucherSetting> _result = new ArrayList<VoucherSetting>();
            while (statement.step()) {
              final VoucherSetting _item;
              final int _tmpId;
              _tmpId = (int) (statement.getLong(_columnIndexOfId));
              final Integer _tmpDefaultValidity;
              if (statement.isNull(_columnIndexOfDefaultValidity)) {
                _tmpDefaultValidity = null;
              } else {
                _tmpDefaultValidity = (int) (statement.getLong(_columnIndexOfDefaultValidity));
              }
              final String _tmp;
              if (statement.isNull(_columnIndexOfDefaultVouchers)) {
                _tmp = null;
              } else {
                _tmp = statement.getText(_columnIndexOfDefaultVouchers);
              }
              final List<DefaultVoucher> _tmpDefaultVouchers = __defaultVoucherListConverter.fromString(_tmp);
              final String _tmpDefaultPublisher;
              if (statement.isNull(_columnIndexOfDefaultPublisher)) {
                _tmpDefaultPublisher = null;
              } else {
                _tmpDefaultPublisher = statement.getText(_columnIndexOfDefaultPublisher);
              }
              _item = new VoucherSetting(_tmpId,_tmpDefaultValidity,_tmpDefaultVouchers,_tmpDefaultPublisher);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, VoucherSetting> getPagedItemsByFilter(final String filter) {
    // Matches rows whose defaultPublisher contains the filter anywhere. The second clause
    // lowercases both sides, so a filter "ab" also matches a publisher "XABY". A row with a NULL
    // defaultPublisher never matches.
    final String _sql = "SELECT * FROM `vouchersetting` WHERE defaultPublisher LIKE '%' || ? || '%' or LOWER(defaultPublisher) like '%' || LOWER(?) || '%'";
    final String[] _tables = new String[] {"vouchersetting"};
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same filter is bound to both placeholders. A null filter makes each pattern NULL through
    // string concatenation, so neither LIKE is true and the pages are empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The filter is bound once, before the factory is returned; every data source created later
    // reuses that binding, so a new filter needs a new call.
    return new DataSource.Factory<Integer, VoucherSetting>() {
      @NonNull
      @Override
      public LimitOffsetDataSource<VoucherSetting> create() {
        return new LimitOffsetDataSource<VoucherSetting>(__db, _statement, false, true, _tables) {
          @NonNull
          @Override
          @SuppressWarnings("deprecation")
          protected List<VoucherSetting> convertRows(
              @NonNull final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfDefaultValidity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "defaultValidity");
            final int _columnIndexOfDefaultVouchers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "defaultVouchers");
            final int _columnIndexOfDefaultPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "defaultPublisher");
            final List<VoucherSetting> _result = new ArrayList<VoucherSetting>();
            while (statement.step()) {
              final VoucherSetting _item;
              final int _tmpId;
              _tmpId = (int) (statement.getLong(_columnIndexOfId));
              final Integer _tmpDefaultValidity;
              if (statement.isNull(_columnIndexOfDefaultValidity)) {
                _tmpDefaultValidity = null;
              } else {
                _tmpDefaultValidity = (int) (statement.getLong(_columnIndexOfDefaultValidity));
              }
              final String _tmp;
              if (statement.isNull(_columnIndexOfDefaultVouchers)) {
                _tmp = null;
              } else {
                _tmp = statement.getText(_columnIndexOfDefaultVouchers);
              }
              final List<DefaultVoucher> _tmpDefaultVouchers = __defaultVoucherListConverter.fromString(_tmp);
              final String _tmpDefaultPublisher;
              if (statement.isNull(_columnIndexOfDefaultPublisher)) {
                _tmpDefaultPublisher = null;
              } else {
                _tmpDefaultPublisher = statement.getText(_columnIndexOfDefaultPublisher);
              }
              _item = new VoucherSetting(_tmpId,_tmpDefaultValidity,_tmpDefaultVouchers,_tmpDefaultPublisher);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public VoucherSetting getSettings() {
    // LIMIT 1 without ORDER BY returns whichever row SQLite yields first, so the result is only
    // well defined when the table holds a single settings row.
    final String _sql = "SELECT * FROM vouchersetting LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDefaultValidity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultValidity");
        final int _columnIndexOfDefaultVouchers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultVouchers");
        final int _columnIndexOfDefaultPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "defaultPublisher");
        final VoucherSetting _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final Integer _tmpDefaultValidity;
          if (_stmt.isNull(_columnIndexOfDefaultValidity)) {
            _tmpDefaultValidity = null;
          } else {
            _tmpDefaultValidity = (int) (_stmt.getLong(_columnIndexOfDefaultValidity));
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDefaultVouchers)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDefaultVouchers);
          }
          final List<DefaultVoucher> _tmpDefaultVouchers = __defaultVoucherListConverter.fromString(_tmp);
          final String _tmpDefaultPublisher;
          if (_stmt.isNull(_columnIndexOfDefaultPublisher)) {
            _tmpDefaultPublisher = null;
          } else {
            _tmpDefaultPublisher = _stmt.getText(_columnIndexOfDefaultPublisher);
          }
          _result = new VoucherSetting(_tmpId,_tmpDefaultValidity,_tmpDefaultVouchers,_tmpDefaultPublisher);
        } else {
          // An empty table gives null rather than an exception, so callers must handle a missing
          // settings row.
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
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every row in one write transaction but leaves the autoincrement counter in
      // sqlite_sequence, so new rows keep numbering after the highest key used before.
      final String _sql = "DELETE FROM `vouchersetting`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deleting the table's sqlite_sequence entry resets the autoincrement counter. Called after
      // clearTable on an empty table, it lets the next insert with id 0 get key 1 again.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'VoucherSetting'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are supplied from outside, because the voucher-list converter is created
    // directly in the field above.
    return Collections.emptyList();
  }
}
