/*
 * Reads and writes rows of the CustomerNumber table, whose two text columns, Random and Number,
 * are copied field by field to and from CustomerNumber objects. Every write goes through
 * DBUtil.performBlocking on a writable connection inside a transaction. The blocking reads run on
 * a read-only connection without a transaction, prepare their own SELECT and close it in a finally
 * block. The three adapters built in the constructor hold the insert, delete and update SQL, and
 * both the single and bulk write methods reuse them. The LiveData and paged reads watch the
 * customerNumber table so that they refresh after writes.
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

import com.zalvador.pos.localdata.models.CustomerNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerNumbers_Impl extends CustomerNumbers {
  // Database that every method runs against; it is passed to DBUtil, to the invalidation tracker
  // and to each paged data source.
  private final RoomDatabase __db;

  // Used by insert and insertAll. It is built once in the constructor, so every call reuses the
  // same SQL and binding.
  private final EntityInsertAdapter<CustomerNumber> __insertAdapterOfCustomerNumber;

  // Used by delete and deleteAllItems; a row is removed only when both its Random and its Number
  // equal the entity's.
  private final EntityDeleteOrUpdateAdapter<CustomerNumber> __deleteAdapterOfCustomerNumber;

  // Used by update and updateAll; it finds rows by the same two columns that it sets.
  private final EntityDeleteOrUpdateAdapter<CustomerNumber> __updateAdapterOfCustomerNumber;

  public CustomerNumbers_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCustomerNumber = new EntityInsertAdapter<CustomerNumber>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `CustomerNumber` (`Random`,`Number`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CustomerNumber entity) {
        // Null fields are bound as SQL NULL rather than skipped, which keeps Random at position 1
        // and Number at position 2.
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
    this.__deleteAdapterOfCustomerNumber = new EntityDeleteOrUpdateAdapter<CustomerNumber>() {
      @Override
      protected String createQuery() {
        // Both columns must match. A null field binds NULL, and "= NULL" is never true in SQL, so
        // an entity with a null Random or Number deletes nothing.
        return "DELETE FROM `CustomerNumber` WHERE `Random` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CustomerNumber entity) {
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
    this.__updateAdapterOfCustomerNumber = new EntityDeleteOrUpdateAdapter<CustomerNumber>() {
      @Override
      protected String createQuery() {
        // Four parameters: positions 1 and 2 carry the new values for SET, and positions 3 and 4
        // locate the row in WHERE. All four come from the same entity.
        return "UPDATE OR ABORT `CustomerNumber` SET `Random` = ?,`Number` = ? WHERE `Random` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CustomerNumber entity) {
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
        // Positions 3 and 4 repeat the same two fields for the WHERE clause, so the row is found
        // by the values the entity holds now. A null field here matches no row.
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

  @Override
  public void insert(final CustomerNumber items) {
    // The arguments false, true request a writable connection inside a transaction. The null
    // return only satisfies the lambda's result type.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCustomerNumber.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final CustomerNumber... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole array goes into one transaction. If the third of five items throws an ABORT
      // conflict, the two rows already inserted are rolled back. An empty array writes nothing.
      __insertAdapterOfCustomerNumber.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final CustomerNumber item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Binds this item and runs the DELETE. If no row matches, nothing changes and no error is
      // raised.
      __deleteAdapterOfCustomerNumber.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final CustomerNumber... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the DELETE once for each item, all within the one transaction opened here.
      __deleteAdapterOfCustomerNumber.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final CustomerNumber item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // If no row matches both current fields, nothing is updated and no error is raised.
      __updateAdapterOfCustomerNumber.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final CustomerNumber... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item is updated in turn inside one transaction, so a conflict on any item rolls back
      // the earlier ones.
      __updateAdapterOfCustomerNumber.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<CustomerNumber> getAll() {
    // The arguments true, false request a read-only connection with no transaction. An empty table
    // yields an empty list, never null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM customerNumber";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // getColumnIndexOrThrow throws when the result lacks the named column, so a schema without
        // Random or Number fails here before any row is read.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final List<CustomerNumber> _result = new ArrayList<CustomerNumber>();
        while (_stmt.step()) {
          final CustomerNumber _item;
          _item = new CustomerNumber();
          // isNull is checked first so that a SQL NULL becomes a Java null instead of being read
          // through getText.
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
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CustomerNumber>> getAllObserve() {
    // The LiveData re-runs this query whenever the tracker reports a change to customerNumber. The
    // false argument runs it outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customerNumber"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM customerNumber";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final List<CustomerNumber> _result = new ArrayList<CustomerNumber>();
        while (_stmt.step()) {
          final CustomerNumber _item;
          _item = new CustomerNumber();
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

  @Override
  public DataSource.Factory<Integer, CustomerNumber> getPagedItems() {
    final String _sql = "SELECT * FROM `customerNumber`";
    // The query is acquired once here and shared by every data source this factory creates. It
    // takes no parameters, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CustomerNumber>() {
      @Override
      public LimitOffsetDataSource<CustomerNumber> create() {
        // Each create() call returns a new source over the same query. The source registers its
        // observer on customerNumber immediately (the true argument) and is invalidated when that
        // table changes, after which the pager asks the factory for a fresh source.
        return new LimitOffsetDataSource<CustomerNumber>(__db, _statement, false, true, new String[]{"customerNumber"}) {
          @Override
          @NonNull
          protected List<CustomerNumber> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final List<CustomerNumber> _result = new ArrayList<CustomerNumber>();
            while (statement.step()) {
              final CustomerNumber _item;
              _item = new CustomerNumber();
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

  @Override
  public DataSource.Factory<Integer, CustomerNumber> getPagedItemsByFilter(final String filter) {
    // The filter is wrapped as '%filter%', so the filter "ab" matches a Random of "xaby"; the
    // second test compares lower-cased text. A null filter makes both patterns NULL, so no row
    // matches. An empty filter gives '%%', which matches every non-null Random.
    final String _sql = "SELECT * FROM `customerNumber` WHERE random LIKE '%' || ? || '%' or LOWER(random) like '%' || LOWER(?) || '%'";
    // Two placeholders, and the same filter is bound to both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding happens once, when this method is called, so the filter is fixed for every data
    // source the factory later creates. A different filter needs a new call.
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
    return new DataSource.Factory<Integer, CustomerNumber>() {
      @Override
      public LimitOffsetDataSource<CustomerNumber> create() {
        return new LimitOffsetDataSource<CustomerNumber>(__db, _statement, false, true, new String[]{"customerNumber"}) {
          @Override
          @NonNull
          protected List<CustomerNumber> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final List<CustomerNumber> _result = new ArrayList<CustomerNumber>();
            while (statement.step()) {
              final CustomerNumber _item;
              _item = new CustomerNumber();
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

  @Override
  public List<CustomerNumber> findById(final String id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Random is compared with =, and every row sharing that Random is returned. A null id
      // matches nothing and yields an empty list.
      final String _sql = "SELECT * FROM customerNumber WHERE random = ?";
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
        final List<CustomerNumber> _result = new ArrayList<CustomerNumber>();
        while (_stmt.step()) {
          final CustomerNumber _item;
          _item = new CustomerNumber();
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

  @Override
  public List<CustomerNumber> findByNumber(final String number) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Same pattern, keyed on Number instead; the list may hold rows with several different
      // Random values.
      final String _sql = "SELECT * FROM customerNumber WHERE number = ?";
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
        final List<CustomerNumber> _result = new ArrayList<CustomerNumber>();
        while (_stmt.step()) {
          final CustomerNumber _item;
          _item = new CustomerNumber();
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

  @Override
  public CustomerNumber findByCustomerNumber(final String id, final String number) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // LIMIT 1 keeps at most one row even when the pair appears more than once.
      final String _sql = "SELECT * FROM customerNumber WHERE random = ? AND number = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        if (number == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, number);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final CustomerNumber _result;
        // A single step decides the result: when no row matches, null is returned rather than an
        // empty object, so callers must check for null.
        if (_stmt.step()) {
          _result = new CustomerNumber();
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

  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every row in one statement. step runs it once, since a DELETE returns no rows.
      final String _sql = "DELETE FROM `customerNumber`";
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
      // sqlite_sequence is the SQLite table that stores the last AUTOINCREMENT value per table.
      // Deleting the CustomerNumber entry restarts that counter, and when no such entry exists no
      // row is removed.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'CustomerNumber'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list, so no type converters are required: both columns map directly to Java
  // Strings.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
