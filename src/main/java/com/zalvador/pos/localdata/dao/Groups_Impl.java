/*
 * Implements the Groups data-access methods against a Room database for the `Group` table, whose
 * five columns are Random, Name, IsRunner, IsHidden and IsDeleted. Writes go through three
 * statement adapters built once in the constructor: one inserts, and the other two delete or
 * update rows by their Random value. Each write runs through DBUtil.performBlocking in a writable
 * transaction, and the one-shot reads run on a read-only connection. Every read maps rows to Group
 * the same way: text columns are copied as they are, and the three flag columns become Boolean,
 * where NULL maps to null, 0 to false and any other integer to true. The LiveData and paging reads
 * watch the table name "group", so they refresh after writes to that table.
 */
package com.zalvador.pos.localdata.dao;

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

import com.zalvador.pos.localdata.models.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Groups_Impl extends Groups {
  /**
   * Database that every method uses for connections, transactions and invalidation tracking; it
   * comes from the constructor and is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert and insertAll, so the SQL and the binding order live in one
   * place.
   */
  private final EntityInsertAdapter<Group> __insertAdapterOfGroup;

  /**
   * Shared by delete and deleteAllItems; it needs only the Random of each entity.
   */
  private final EntityDeleteOrUpdateAdapter<Group> __deleteAdapterOfGroup;

  /**
   * Shared by update and updateAll; it binds six parameters per entity.
   */
  private final EntityDeleteOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * All three adapters are created here before any method can run, so the methods never see a null
   * adapter.
   */
  public Groups_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGroup = new EntityInsertAdapter<Group>() {
      @Override
      protected String createQuery() {
        // With OR ABORT, a row that breaks a constraint stops the statement with an exception
        // instead of being replaced or skipped.
        return "INSERT OR ABORT INTO `Group` (`Random`,`Name`,`IsRunner`,`IsHidden`,`IsDeleted`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, Group entity) {
        // Placeholders are bound in the same order as the column list above, so a column added to
        // the SQL needs a matching bind here.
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
        // Each nullable Boolean is stored as 1, 0 or SQL NULL; for example, IsRunner = true binds
        // 1 to parameter 3, and an unset IsRunner binds NULL.
        final Integer _tmp;
        if (entity.IsRunner == null) {
          _tmp = null;
        } else {
          _tmp = entity.IsRunner ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (entity.IsHidden == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.IsHidden ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.IsDeleted == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.IsDeleted ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
    this.__deleteAdapterOfGroup = new EntityDeleteOrUpdateAdapter<Group>() {
      @Override
      protected String createQuery() {
        // A row is found by its Random value alone, so the other fields of the passed Group do not
        // affect which row is removed.
        return "DELETE FROM `Group` WHERE `Random` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, Group entity) {
        // A null Random binds NULL, and `Random = NULL` is never true in SQL, so no row is
        // deleted.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    this.__updateAdapterOfGroup = new EntityDeleteOrUpdateAdapter<Group>() {
      @Override
      protected String createQuery() {
        // The SET list writes Random back as well, but the WHERE clause also uses the entity's
        // current Random, so an update can change the other four columns but cannot move a row to
        // a new Random.
        return "UPDATE OR ABORT `Group` SET `Random` = ?,`Name` = ?,`IsRunner` = ?,`IsHidden` = ?,`IsDeleted` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, Group entity) {
        // Parameters 1 to 5 fill the SET list in column order, using the same 1/0/NULL rule as the
        // insert adapter.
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
        final Integer _tmp;
        if (entity.IsRunner == null) {
          _tmp = null;
        } else {
          _tmp = entity.IsRunner ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (entity.IsHidden == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.IsHidden ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.IsDeleted == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.IsDeleted ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        // Parameter 6 is the WHERE key; it repeats Random from parameter 1, so the SET list writes
        // Random back to the value it already has.
        if (entity.Random == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.Random);
        }
      }
    };
  }

  @Override
  public void insert(final Group items) {
    // The flags request a writable connection inside a transaction, and the call blocks the
    // calling thread until the insert commits or throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGroup.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Group... items) {
    // All entities go in one transaction, so if any row aborts, the exception rolls back the rows
    // already inserted in the same call; an empty array inserts nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGroup.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Group items) {
    // Deleting a Group whose Random matches no row changes nothing and raises no error.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfGroup.handle(_connection, items);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Group... items) {
    // Every entity in the array is handled in one transaction; the count of deleted rows that
    // handleMultiple returns is dropped.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfGroup.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Group items) {
    // If no row has this Random, the update affects zero rows and returns silently rather than
    // inserting one.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfGroup.handle(_connection, items);
      return null;
    });
  }

  @Override
  public void updateAll(final Group... items) {
    // Entities are updated one by one inside a single transaction; the count of affected rows is
    // dropped.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfGroup.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Group> getAll() {
    // SQLite table names are case-insensitive, so `group` here refers to the same table as `Group`
    // in the adapter SQL.
    final String _sql = "SELECT * FROM `group`";
    // The flags request a read-only connection without a transaction, because this method only
    // reads.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The finally block closes the statement even when a column lookup or read throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because SELECT * leaves their order to the table
        // definition; a missing column throws instead of reading the wrong index.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        // The method always returns a list and never null; an empty table gives an empty list.
        final List<Group> _result = new ArrayList<Group>();
        while (_stmt.step()) {
          final Group _item;
          _item = new Group();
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
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsRunner)) {
            _tmp = null;
          } else {
            // Worked example: a stored 0 becomes false, 1 or any other non-zero value becomes
            // true, and NULL leaves the Boolean null.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          }
          _item.IsRunner = _tmp == null ? null : _tmp != 0;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          _item.IsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          }
          _item.IsDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Group>> getAllObserve() {
    final String _sql = "SELECT * FROM `group`";
    // The query runs when the LiveData is observed and runs again each time the invalidation
    // tracker reports a change to "group"; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"group"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Group> _result = new ArrayList<Group>();
        while (_stmt.step()) {
          final Group _item;
          _item = new Group();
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
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsRunner)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          }
          _item.IsRunner = _tmp == null ? null : _tmp != 0;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          _item.IsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          }
          _item.IsDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Group> getPagedItems() {
    final String _sql = "SELECT * FROM `group`";
    // The query is acquired once with zero arguments and shared by every data source that this
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Group>() {
      @Override
      public LimitOffsetDataSource<Group> create() {
        // The arguments mean no transaction, an observer on "group" registered at once, and paging
        // by LIMIT and OFFSET, so a write to the table invalidates the current source and the
        // pager then asks the factory for a new one.
        return new LimitOffsetDataSource<Group>(__db, _statement, false, true, "group") {
          @Override
          protected List<Group> convertRows(SQLiteStatement _stmt) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
            final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
            final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final List<Group> _result = new ArrayList<Group>();
            while (_stmt.step()) {
              final Group _item;
              _item = new Group();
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
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfIsRunner)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsRunner));
              }
              _item.IsRunner = _tmp == null ? null : _tmp != 0;
              final Integer _tmp_1;
              if (_stmt.isNull(_columnIndexOfIsHidden)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
              }
              _item.IsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
              final Integer _tmp_2;
              if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              }
              _item.IsDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Group> getPagedItemsByFilter(final String searchValue) {
    // The value is wrapped in % on both sides, so a row is kept if its name contains the value
    // anywhere; for example, "cof" matches "Coffee". The second clause compares both sides
    // lowered, and a row matching either clause is returned once.
    final String _sql = "SELECT * FROM `group` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // The two placeholders both receive searchValue; any % or _ inside the value act as LIKE
    // wildcards because nothing escapes them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null value, '%' || NULL || '%' evaluates to NULL, so neither LIKE is true and the
    // pages come back empty.
    if (searchValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchValue);
    }
    // The second placeholder, inside LOWER(?), is bound separately to the same value.
    _argIndex = 2;
    if (searchValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchValue);
    }
    // Arguments are bound here, once, at factory creation, so every data source created later
    // reuses the same search value.
    return new DataSource.Factory<Integer, Group>() {
      @Override
      public LimitOffsetDataSource<Group> create() {
        return new LimitOffsetDataSource<Group>(__db, _statement, false, true, "group") {
          @Override
          protected List<Group> convertRows(SQLiteStatement _stmt) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
            final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
            final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final List<Group> _result = new ArrayList<Group>();
            while (_stmt.step()) {
              final Group _item;
              _item = new Group();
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
              final Integer _tmp;
              if (_stmt.isNull(_columnIndexOfIsRunner)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsRunner));
              }
              _item.IsRunner = _tmp == null ? null : _tmp != 0;
              final Integer _tmp_1;
              if (_stmt.isNull(_columnIndexOfIsHidden)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
              }
              _item.IsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
              final Integer _tmp_2;
              if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              }
              _item.IsDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Group findById(final String randomId) {
    // LIMIT 1 caps the result at one row even if several rows share the same Random.
    final String _sql = "SELECT * FROM `group` WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which no row equals, so the method returns null.
        if (randomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, randomId);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Group _result;
        // The statement is stepped only once: a row is mapped into a new Group, and no row gives
        // null rather than an exception.
        if (_stmt.step()) {
          final Group _tmp;
          _tmp = new Group();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmp.Random = null;
          } else {
            _tmp.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmp.Name = null;
          } else {
            _tmp.Name = _stmt.getText(_columnIndexOfName);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsRunner)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          }
          _tmp.IsRunner = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          _tmp.IsHidden = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          }
          _tmp.IsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
          _result = _tmp;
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
  public Group findByName(final String groupName) {
    // The name goes straight into LIKE without added wildcards, so it matches whole names,
    // ASCII-case-insensitively by SQLite's default, and any % or _ it contains act as wildcards.
    // When several rows match, LIMIT 1 returns just one, and with no ORDER BY the query does not
    // fix which.
    final String _sql = "SELECT * FROM `group` WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (groupName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupName);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Group _result;
        // No match returns null, so callers must check the result before using it.
        if (_stmt.step()) {
          final Group _tmp;
          _tmp = new Group();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmp.Random = null;
          } else {
            _tmp.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmp.Name = null;
          } else {
            _tmp.Name = _stmt.getText(_columnIndexOfName);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsRunner)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          }
          _tmp.IsRunner = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          _tmp.IsHidden = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          }
          _tmp.IsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
          _result = _tmp;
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
    // The statement has no WHERE clause, so every row is removed, and the LiveData and paging
    // readers watching "group" are notified.
    final String _sql = "DELETE FROM `group`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step is enough because a DELETE returns no rows; the statement runs fully on its
        // first step.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void resetIdentity() {
    // Deletes the row named 'Group' from SQLite's sqlite_sequence, which holds the last value
    // given out by AUTOINCREMENT; if no row has that exact name, the statement deletes nothing.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Group'";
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

  /**
   * The list is empty because the Boolean columns are converted inline above, so no type converter
   * class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
