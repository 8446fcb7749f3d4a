/*
 * Stores and reads VariationType entities in a SQLite table through Room, mapping each one to four
 * columns (Id, Name, IsPriceAffecting, VariationOptions) and back. Writes go through three
 * adapters built once in the constructor: insert, delete by Id, and full-row update by Id. Each
 * write method runs its adapter inside DBUtil.performBlocking as a writable transaction. Reads
 * prepare a SELECT, resolve column indexes by name, and build a new VariationType per row, turning
 * the stored 0/1 flag into a Boolean and the options text into a list through DateConverter.
 * Besides blocking lists and single-row lookups, it offers LiveData that re-queries when the table
 * changes, and paged factories; all of them share the one RoomDatabase given to the constructor.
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

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.VariationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract VariationTypes DAO; every method reaches SQLite only through the __db
 * field.
 */
@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class VariationTypes_Impl extends VariationTypes {
  // Database handle shared by every query, adapter and paging source created here.
  private final RoomDatabase __db;

  // Built once and reused for each insert call; its SQL text and bind order must stay in step.
  private final EntityInsertAdapter<VariationType> __insertAdapterOfVariationType;

  // Used by delete and deleteAllItems; binds only the entity's Id.
  private final EntityDeleteOrUpdateAdapter<VariationType> __deleteAdapterOfVariationType;

  // Used by update and updateAll; it rewrites every column of the row whose Id matches.
  private final EntityDeleteOrUpdateAdapter<VariationType> __updateAdapterOfVariationType;

  public VariationTypes_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVariationType = new EntityInsertAdapter<VariationType>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `VariationType` (`Id`,`Name`,`IsPriceAffecting`,`VariationOptions`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final VariationType entity) {
        // Placeholders are 1-based and follow the column order of the INSERT text, so position 1
        // is Id, 2 Name, 3 IsPriceAffecting and 4 VariationOptions.
        if (entity.Id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.Id);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        // Boolean is stored as an integer: true becomes 1, false becomes 0, and null is kept as
        // SQL NULL rather than being defaulted to false.
        final Integer _tmp = entity.IsPriceAffecting == null ? null : (entity.IsPriceAffecting ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // The options list is written as one text column; whatever string DateConverter returns is
        // what a later read passes back to fromStringListVariationOption.
        final String _tmp_1 = DateConverter.fromListVariationOptionToString(entity.VariationOptions);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfVariationType = new EntityDeleteOrUpdateAdapter<VariationType>() {
      @Override
      protected @NonNull String createQuery() {
        // Rows are matched only on Id, so other fields of the passed entity play no part in which
        // row is removed.
        return "DELETE FROM `VariationType` WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final VariationType entity) {
        // A null Id binds NULL, and `Id = NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (entity.Id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.Id);
        }
      }
    };
    this.__updateAdapterOfVariationType = new EntityDeleteOrUpdateAdapter<VariationType>() {
      @Override
      protected @NonNull String createQuery() {
        // Id appears both in SET and in WHERE; the same value goes to both, so the key itself is
        // not changed by this statement.
        return "UPDATE OR ABORT `VariationType` SET `Id` = ?,`Name` = ?,`IsPriceAffecting` = ?,`VariationOptions` = ? WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final VariationType entity) {
        if (entity.Id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.Id);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        final Integer _tmp = entity.IsPriceAffecting == null ? null : (entity.IsPriceAffecting ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Uses the same list-to-text conversion as the insert adapter, so updated and inserted
        // rows store options in one format.
        final String _tmp_1 = DateConverter.fromListVariationOptionToString(entity.VariationOptions);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        // Fifth placeholder is the WHERE key; a null Id here matches no row and the update has no
        // effect.
        if (entity.Id == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.Id);
        }
      }
    };
  }

  // Arguments false, true ask for a writable connection inside a transaction; the call blocks the
  // current thread until the insert finishes.
  @Override
  public void insert(final VariationType items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVariationType.insert(_connection, items);
      return null;
    });
  }

  // All items are inserted in one transaction; if any row aborts, the exception leaves the block
  // and the rows already written in this call are rolled back.
  @Override
  public void insertAll(final VariationType... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVariationType.insert(_connection, items);
      return null;
    });
  }

  // The entity is used only for its Id; see the delete adapter.
  @Override
  public void delete(final VariationType item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfVariationType.handle(_connection, item);
      return null;
    });
  }

  // handleMultiple runs the delete statement once per item, all within the single transaction
  // opened here.
  @Override
  public void deleteAllItems(final VariationType... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfVariationType.handleMultiple(_connection, items);
      return null;
    });
  }

  // Updates the row whose Id equals item.Id; if no row has that Id, nothing is written and no
  // error is raised.
  @Override
  public void update(final VariationType item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfVariationType.handle(_connection, item);
      return null;
    });
  }

  // Same transaction rule as insertAll: one failing item aborts the whole batch.
  @Override
  public void updateAll(final VariationType... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfVariationType.handleMultiple(_connection, items);
      return null;
    });
  }

  // Arguments true, false request a read-only connection without a transaction; an empty table
  // gives an empty list, never null.
  @Override
  public List<VariationType> getAll() {
    final String _sql = "SELECT * FROM `variationtype`";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved once, before stepping, and an exception is thrown if a column is
        // missing from the result.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsPriceAffecting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPriceAffecting");
        final int _columnIndexOfVariationOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationOptions");
        final List<VariationType> _result = new ArrayList<VariationType>();
        // Each step advances to the next row and returns false after the last one, ending the
        // loop.
        while (_stmt.step()) {
          final VariationType _item = new VariationType();
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.Id = null;
          } else {
            // SQLite integers are 64-bit; the cast to int keeps only the low 32 bits, so an Id
            // above Integer.MAX_VALUE would not round-trip.
            _item.Id = (int) (_stmt.getLong(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsPriceAffecting)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsPriceAffecting));
          }
          // Any nonzero stored value reads as true, e.g. 1 or 2 both give true, 0 gives false,
          // NULL gives null.
          _item.IsPriceAffecting = _tmp == null ? null : _tmp != 0;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVariationOptions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVariationOptions);
          }
          // A NULL column is passed on as a null string; the resulting list depends on how
          // DateConverter treats null.
          _item.VariationOptions = DateConverter.fromStringListVariationOption(_tmp_1);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally so a failure while mapping rows still releases it.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<VariationType>> getAllObserve() {
    final String _sql = "SELECT * FROM `variationtype`";
    // The query runs when the LiveData has active observers and again after any write that
    // invalidates the variationtype table, so callers get fresh lists without polling.
    return __db.getInvalidationTracker().createLiveData(new String[] {"variationtype"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsPriceAffecting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPriceAffecting");
        final int _columnIndexOfVariationOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationOptions");
        final List<VariationType> _result = new ArrayList<VariationType>();
        while (_stmt.step()) {
          final VariationType _item = new VariationType();
          if (_stmt.isNull(_columnIndexOfId)) {
            _item.Id = null;
          } else {
            _item.Id = (int) (_stmt.getLong(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsPriceAffecting)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsPriceAffecting));
          }
          _item.IsPriceAffecting = _tmp == null ? null : _tmp != 0;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVariationOptions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVariationOptions);
          }
          _item.VariationOptions = DateConverter.fromStringListVariationOption(_tmp_1);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, VariationType> getPagedItems() {
    final String _sql = "SELECT * FROM `variationtype`";
    // The query has no arguments (count 0) and is created once per call, then shared by every data
    // source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, VariationType>() {
      @Override
      public LimitOffsetDataSource<VariationType> create() {
        // LimitOffsetDataSource loads pages by adding LIMIT and OFFSET to the query and
        // invalidates itself when variationtype changes, which makes the paging layer call
        // create() again.
        return new LimitOffsetDataSource<VariationType>(__db, _statement, false, true, new String[] {"variationtype"}) {
          @Override
          protected List<VariationType> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Id");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfIsPriceAffecting = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPriceAffecting");
            final int _columnIndexOfVariationOptions = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "VariationOptions");
            final List<VariationType> _result = new ArrayList<VariationType>();
            while (statement.step()) {
              final VariationType _item = new VariationType();
              if (statement.isNull(_columnIndexOfId)) {
                _item.Id = null;
              } else {
                _item.Id = (int) (statement.getLong(_columnIndexOfId));
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              final Integer _tmp;
              if (statement.isNull(_columnIndexOfIsPriceAffecting)) {
                _tmp = null;
              } else {
                _tmp = (int) (statement.getLong(_columnIndexOfIsPriceAffecting));
              }
              _item.IsPriceAffecting = _tmp == null ? null : _tmp != 0;
              final String _tmp_1;
              if (statement.isNull(_columnIndexOfVariationOptions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = statement.getText(_columnIndexOfVariationOptions);
              }
              _item.VariationOptions = DateConverter.fromStringListVariationOption(_tmp_1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, VariationType> getPagedItemsByFilter(final String filter) {
    // Matches names containing the filter anywhere; the second clause lowercases both sides, e.g.
    // filter "TEA" against name "Green tea" compares "green tea" with '%tea%' and matches.
    final String _sql = "SELECT * FROM `variationtype` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two placeholders, both bound to the same filter value below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null filter, '%' || NULL || '%' is NULL, so both LIKE tests are NULL and no rows are
    // returned.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The filter is not escaped, so a % or _ typed by the user acts as a wildcard.
      _statement.bindText(_argIndex, filter);
    }
    // Arguments are bound once when the factory is built; a different filter needs a new call to
    // this method.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, VariationType>() {
      @Override
      public LimitOffsetDataSource<VariationType> create() {
        return new LimitOffsetDataSource<VariationType>(__db, _statement, false, true, new String[] {"variationtype"}) {
          @Override
          protected List<VariationType> convertRows(@NonNull final SQLiteStatement statement) {
            // Same row mapping as getPagedItems, applied to the filtered page.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Id");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfIsPriceAffecting = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPriceAffecting");
            final int _columnIndexOfVariationOptions = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "VariationOptions");
            final List<VariationType> _result = new ArrayList<VariationType>();
            while (statement.step()) {
              final VariationType _item = new VariationType();
              if (statement.isNull(_columnIndexOfId)) {
                _item.Id = null;
              } else {
                _item.Id = (int) (statement.getLong(_columnIndexOfId));
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              final Integer _tmp;
              if (statement.isNull(_columnIndexOfIsPriceAffecting)) {
                _tmp = null;
              } else {
                _tmp = (int) (statement.getLong(_columnIndexOfIsPriceAffecting));
              }
              _item.IsPriceAffecting = _tmp == null ? null : _tmp != 0;
              final String _tmp_1;
              if (statement.isNull(_columnIndexOfVariationOptions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = statement.getText(_columnIndexOfVariationOptions);
              }
              _item.VariationOptions = DateConverter.fromStringListVariationOption(_tmp_1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public VariationType findById(final String id) {
    // LIMIT 1 stops after the first match; the id arrives as text and is bound as text.
    final String _sql = "SELECT * FROM `variationtype` WHERE id = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsPriceAffecting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPriceAffecting");
        final int _columnIndexOfVariationOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationOptions");
        final VariationType _result;
        // No matching row leaves the first step false, and the method returns null.
        if (_stmt.step()) {
          _result = new VariationType();
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.Id = null;
          } else {
            _result.Id = (int) (_stmt.getLong(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsPriceAffecting)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsPriceAffecting));
          }
          _result.IsPriceAffecting = _tmp == null ? null : _tmp != 0;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVariationOptions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVariationOptions);
          }
          _result.VariationOptions = DateConverter.fromStringListVariationOption(_tmp_1);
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
  public VariationType findByName(final String name) {
    // No wildcards are added, so the name must match whole unless the caller includes % or _;
    // SQLite's default LIKE ignores case only for ASCII letters, e.g. "size" matches "Size".
    final String _sql = "SELECT * FROM `variationtype` WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsPriceAffecting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPriceAffecting");
        final int _columnIndexOfVariationOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationOptions");
        final VariationType _result;
        // Only the first matching row is read; with several matches, which one comes first is not
        // fixed because the query has no ORDER BY.
        if (_stmt.step()) {
          _result = new VariationType();
          if (_stmt.isNull(_columnIndexOfId)) {
            _result.Id = null;
          } else {
            _result.Id = (int) (_stmt.getLong(_columnIndexOfId));
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsPriceAffecting)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsPriceAffecting));
          }
          _result.IsPriceAffecting = _tmp == null ? null : _tmp != 0;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfVariationOptions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfVariationOptions);
          }
          _result.VariationOptions = DateConverter.fromStringListVariationOption(_tmp_1);
        } else {
          // No match gives null instead of an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in one writable transaction; the stored key counter is left untouched, which
  // resetIdentity handles separately.
  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM `variationtype`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so one step is enough to run it.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes to SQLite's own table of key counters, in a writable transaction like the other writes.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // sqlite_sequence records the largest key handed out for each AUTOINCREMENT table; removing
      // this entry makes the next auto-assigned key continue from the largest Id still present,
      // e.g. 1 after clearTable.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'VariationType'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list: the conversions here call DateConverter's static methods directly, so
  // no converter class is listed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
