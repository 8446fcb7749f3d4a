/*
 * Stores and reads EanNumber rows, each holding two text columns, Random and Number, through
 * Room's blocking connection helper, its LiveData tracker and its limit/offset paging source. The
 * constructor builds three statement adapters once, and the insert, delete and update methods pass
 * single objects or arrays through them. Each adapter binds Random and Number as parameters 1 and
 * 2, and a Java null becomes SQL NULL. Read methods prepare a query, bind arguments, copy each
 * row's columns into a new EanNumber and close the statement in a finally block. Deletes and
 * updates find a row by both columns together, so the object passed in must carry the row's
 * current values.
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

import com.zalvador.pos.localdata.models.EanNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EanNumbers_Impl extends EanNumbers {
  // The database every method runs against: the blocking calls open their connections on it,
  // getAllObserve uses its invalidation tracker, and the paging sources query it.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<EanNumber> __insertAdapterOfEanNumber;

  private final EntityDeleteOrUpdateAdapter<EanNumber> __deleteAdapterOfEanNumber;

  private final EntityDeleteOrUpdateAdapter<EanNumber> __updateAdapterOfEanNumber;

  public EanNumbers_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes an insert that breaks a table constraint fail with an exception and leaves
    // the existing row untouched.
    this.__insertAdapterOfEanNumber = new EntityInsertAdapter<EanNumber>() {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `EanNumber` (`Random`,`Number`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final EanNumber entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Number == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Number);
        }
      }
    };
    // Both columns must equal the bound values, and in SQL `= NULL` is never true, so an entity
    // with a null Random or Number deletes no row.
    this.__deleteAdapterOfEanNumber = new EntityDeleteOrUpdateAdapter<EanNumber>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `EanNumber` WHERE `Random` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final EanNumber entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Number == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Number);
        }
      }
    };
    // Parameters 1–2 fill SET and 3–4 fill WHERE, all read from the same entity, so the row
    // matched is the one already holding those two values.
    this.__updateAdapterOfEanNumber = new EntityDeleteOrUpdateAdapter<EanNumber>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `EanNumber` SET `Random` = ?,`Number` = ? WHERE `Random` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final EanNumber entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Number == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Number);
        }
        if (entity.Random == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Random);
        }
        if (entity.Number == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Number);
        }
      }
    };
  }

  // The flags ask for a writable connection inside a transaction. The call blocks the calling
  // thread until the insert commits or throws.
  @Override
  public void insert(final EanNumber items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEanNumber.insert(_connection, items);
      return null;
    });
  }

  // The whole array is inserted in one transaction, so a constraint failure on a later item also
  // rolls back the items before it.
  @Override
  public void insertAll(final EanNumber... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEanNumber.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final EanNumber item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfEanNumber.handle(_connection, item);
      return null;
    });
  }

  // The delete statement runs once per element inside one transaction. An element whose pair of
  // values matches no row is passed over without error.
  @Override
  public void deleteAllItems(final EanNumber... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfEanNumber.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final EanNumber item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfEanNumber.handle(_connection, item);
      return null;
    });
  }

  // Each element rewrites only the row that already holds its own Random and Number pair, and all
  // elements share one transaction.
  @Override
  public void updateAll(final EanNumber... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfEanNumber.handleMultiple(_connection, items);
      return null;
    });
  }

  // This is a read-only call with no transaction. An empty table yields an empty list, never null.
  @Override
  public List<EanNumber> getAll() {
    final String _sql = "SELECT * FROM eannumber";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if the result has no such column.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final List<EanNumber> _result = new ArrayList<EanNumber>();
        while (_stmt.step()) {
          final EanNumber _item;
          _item = new EanNumber();
          // Checking for NULL first keeps an SQL NULL as a Java null instead of reading it as
          // text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The query reruns on Room's background executor each time the tracker reports a write to
  // eannumber, and the LiveData then emits the new list. The false flag means the query is not
  // wrapped in a transaction.
  @Override
  public LiveData<List<EanNumber>> getAllObserve() {
    final String _sql = "SELECT * FROM eannumber";
    return __db.getInvalidationTracker().createLiveData(new String[] {"eannumber"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final List<EanNumber> _result = new ArrayList<EanNumber>();
        while (_stmt.step()) {
          final EanNumber _item;
          _item = new EanNumber();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The query object is acquired once and shared by every data source this factory creates. Each
  // LimitOffsetDataSource adds LIMIT and OFFSET for its pages and registers for changes to
  // eannumber, after which the paging library creates a new source.
  @Override
  public DataSource.Factory<Integer, EanNumber> getPagedItems() {
    final String _sql = "SELECT * FROM `eannumber`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, EanNumber>() {
      @Override
      public LimitOffsetDataSource<EanNumber> create() {
        return new LimitOffsetDataSource<EanNumber>(__db, _statement, false, true, "eannumber") {
          @Override
          @NonNull
          protected List<EanNumber> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final List<EanNumber> _result = new ArrayList<EanNumber>();
            while (statement.step()) {
              final EanNumber _item;
              _item = new EanNumber();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfNumber)) {
                _item.Number = null;
              } else {
                _item.Number = statement.getText(_columnIndexOfNumber);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // The filter is bound into the shared query when the factory is built, so every source it
  // creates uses that same filter, and a different filter needs a new factory. A match is a
  // substring of random, and SQLite's LIKE ignores ASCII case, so the filter "ab" matches "ZABY".
  // The characters % and _ in the filter act as wildcards. A null filter makes both patterns NULL,
  // so no row matches.
  @Override
  public DataSource.Factory<Integer, EanNumber> getPagedItemsByFilter(final String filter) {
    // Both placeholders receive the same filter value, once for the plain LIKE and once for the
    // lowercased comparison.
    final String _sql = "SELECT * FROM `eannumber` WHERE random LIKE '%' || ? || '%' or LOWER(random) like '%' || LOWER(?) || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindText(1, filter);
    }
    if (filter == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindText(2, filter);
    }
    return new DataSource.Factory<Integer, EanNumber>() {
      @Override
      public LimitOffsetDataSource<EanNumber> create() {
        return new LimitOffsetDataSource<EanNumber>(__db, _statement, false, true, "eannumber") {
          @Override
          @NonNull
          protected List<EanNumber> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final List<EanNumber> _result = new ArrayList<EanNumber>();
            while (statement.step()) {
              final EanNumber _item;
              _item = new EanNumber();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfNumber)) {
                _item.Number = null;
              } else {
                _item.Number = statement.getText(_columnIndexOfNumber);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns every row whose random equals id, or an empty list when there is none. A null id
  // matches no row, because the query uses `=` rather than IS.
  @Override
  public List<EanNumber> findById(final String id) {
    final String _sql = "SELECT * FROM eannumber WHERE random = ?";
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
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final List<EanNumber> _result = new ArrayList<EanNumber>();
        while (_stmt.step()) {
          final EanNumber _item;
          _item = new EanNumber();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same pattern as findById, but on the number column. More than one row may share a number, so a
  // list is returned.
  @Override
  public List<EanNumber> findByNumber(final String number) {
    final String _sql = "SELECT * FROM eannumber WHERE number = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (number == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, number);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final List<EanNumber> _result = new ArrayList<EanNumber>();
        while (_stmt.step()) {
          final EanNumber _item;
          _item = new EanNumber();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LIMIT 1 and a single step() return the first row matching both values, or null when none
  // matches. Arguments are bound by position: id fills random and number fills number.
  @Override
  public EanNumber findByCustomerNumber(final String id, final String number) {
    final String _sql = "SELECT * FROM eannumber WHERE random = ? AND number = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // The second placeholder is the number condition.
        _argIndex = 2;
        if (number == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, number);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final EanNumber _result;
        if (_stmt.step()) {
          _result = new EanNumber();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _result.Number = null;
          } else {
            _result.Number = _stmt.getText(_columnIndexOfNumber);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The DELETE has no WHERE clause, so every row goes. One step() runs it, and there are no result
  // rows to read.
  @Override
  public void clearTable() {
    final String _sql = "DELETE FROM `eannumber`";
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

  // Removes this table's entry from sqlite_sequence, the counter table SQLite keeps for
  // AUTOINCREMENT keys. When the table has no entry there, the statement deletes nothing.
  @Override
  public void resetIdentity() {
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'EanNumber'";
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

  // Removes every row with this number whatever its Random value. A null number removes nothing.
  @Override
  public void deleteByNumber(final String number) {
    final String _sql = "DELETE FROM eannumber WHERE number = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (number == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, number);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // The mapping reads and binds only text columns, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
