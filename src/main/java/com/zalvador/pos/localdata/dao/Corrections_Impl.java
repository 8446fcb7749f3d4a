/*
 * Implements the Corrections queries against a RoomDatabase, mapping each row's Random, Name and
 * Function columns onto a Correction. The constructor builds one insert, one delete and one update
 * adapter that bind entity fields to SQL placeholders, and the write methods hand entities to
 * these adapters inside a blocking write transaction. Read methods prepare a statement, resolve
 * column positions by name, step through the rows and close the statement in a finally block.
 * Function values pass through DateConverter in both directions, so stored integers and entity
 * values stay in step.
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
import com.zalvador.pos.localdata.models.Correction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Corrections_Impl extends Corrections {
  // Database every query and adapter runs against; it is passed to DBUtil, the invalidation
  // tracker and the paging sources.
  private final RoomDatabase __db;

  // Shared by insert and insertAll; built once in the constructor.
  private final EntityInsertAdapter<Correction> __insertAdapterOfCorrection;

  // Matches rows by Random only, so the other fields of the entity passed in play no part in which
  // row is deleted.
  private final EntityDeleteOrUpdateAdapter<Correction> __deleteAdapterOfCorrection;

  // Writes all three columns and locates the row by its current Random value.
  private final EntityDeleteOrUpdateAdapter<Correction> __updateAdapterOfCorrection;

  // Adapters are created once here and reused by every write call; each one's SQL text comes from
  // its createQuery.
  public Corrections_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCorrection = new EntityInsertAdapter<Correction>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a constraint conflict fails the statement with an exception instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `Correction` (`Random`,`Name`,`Function`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Correction entity) {
        // Placeholders are numbered from 1 in column order: 1 Random, 2 Name, 3 Function; nullable
        // text fields bind NULL explicitly.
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
        // Function has no null check here; it is turned into a long through DateConverter on every
        // bind.
        statement.bindLong(3, DateConverter.fromCorrectionType(entity.Function));
      }
    };
    this.__deleteAdapterOfCorrection = new EntityDeleteOrUpdateAdapter<Correction>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Correction` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Correction entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    this.__updateAdapterOfCorrection = new EntityDeleteOrUpdateAdapter<Correction>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Random appears twice, once in SET and once in WHERE, and both get the entity's own
        // value, so update cannot change a row's key.
        return "UPDATE OR ABORT `Correction` SET `Random` = ?,`Name` = ?,`Function` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Correction entity) {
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
        statement.bindLong(3, DateConverter.fromCorrectionType(entity.Function));
        // Binding 4 fills the WHERE clause; if Random is null, Random = NULL matches no row and
        // nothing is updated.
        if (entity.Random == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Random);
        }
      }
    };
  }

  @Override
  public void insert(final Correction items) {
    // Arguments false, true mean not read-only and run inside a transaction, so the insert commits
    // only if the block returns without throwing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCorrection.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Correction... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items go through one adapter call inside one transaction; if any insert aborts, the
      // exception leaves the transaction uncommitted, so none of the batch is kept.
      __insertAdapterOfCorrection.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Correction item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deleting an entity whose Random matches no row is not an error; it simply changes nothing.
      __deleteAdapterOfCorrection.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Correction... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes all the given items within the single transaction.
      __deleteAdapterOfCorrection.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Correction item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCorrection.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Correction... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item is matched by its own Random value; items whose key is absent from the table are
      // skipped without error.
      __updateAdapterOfCorrection.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Correction> getAll() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM correction";
    // Arguments true, false mean a read-only access without an explicit transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name and an absent column throws, so the order of columns in SELECT
        // * does not matter.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Function");
        final List<Correction> _result = new ArrayList<Correction>();
        // step() advances one row at a time and returns false after the last, so an empty table
        // yields an empty list rather than null.
        while (_stmt.step()) {
          final Correction _item;
          _item = new Correction();
          // Nullable text columns are checked with isNull first so that a NULL stays null in the
          // entity.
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
          // Function is read as a long and narrowed to int before conversion; a NULL in that
          // column reads as 0.
          _item.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_columnIndexOfFunction)));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading or conversion throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Correction>> getAllObserve() {
    final String _sql = "SELECT * FROM correction ORDER BY random";
    // The LiveData reruns this block whenever the invalidation tracker reports a change to the
    // correction table while it is observed; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"correction"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Function");
        final List<Correction> _result = new ArrayList<Correction>();
        while (_stmt.step()) {
          final Correction _item;
          _item = new Correction();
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
          _item.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_columnIndexOfFunction)));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Correction> getPagedItems() {
    final String _sql = "SELECT * FROM `correction`";
    // The query takes 0 arguments; the same acquired statement is reused by every DataSource this
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Correction>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Correction> create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET; the boolean arguments mean
        // no transaction and an observer on the correction table, which invalidates the source
        // after changes.
        return new LimitOffsetDataSource<Correction>(__db, _statement, false, true, "correction") {
          @Override
          @NonNull
          protected List<Correction> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Function");
            final List<Correction> _result = new ArrayList<Correction>();
            while (statement.step()) {
              final Correction _item;
              _item = new Correction();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              _item.Function = DateConverter.toCorrectionType((int) (statement.getLong(_columnIndexOfFunction)));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Correction> getPagedItemsByFilter(final String filter) {
    final String _sql = "SELECT * FROM `correction` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two placeholders, both bound to filter below: one for the plain LIKE and one inside LOWER().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound once when the factory is built, so every DataSource it creates uses the same filter
    // and a new filter needs a new call. A null filter makes the pattern NULL and the list empty.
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
    return new DataSource.Factory<Integer, Correction>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Correction> create() {
        return new LimitOffsetDataSource<Correction>(__db, _statement, false, true, "correction") {
          @Override
          @NonNull
          protected List<Correction> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Function");
            final List<Correction> _result = new ArrayList<Correction>();
            while (statement.step()) {
              final Correction _item;
              _item = new Correction();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              _item.Function = DateConverter.toCorrectionType((int) (statement.getLong(_columnIndexOfFunction)));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<Correction> getAllOrderById() {
    // CAST gives numeric order, so '9' sorts before '10'; text that does not start with a number
    // casts to 0 and sorts as zero.
    final String _sql = "SELECT * FROM correction ORDER BY CAST(random AS INTEGER)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Function");
        final List<Correction> _result = new ArrayList<Correction>();
        while (_stmt.step()) {
          final Correction _item;
          _item = new Correction();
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
          _item.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_columnIndexOfFunction)));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  Correction findById(final String id) {
    // Uses the random column as the key, the same column the delete and update adapters match on.
    final String _sql = "SELECT * FROM correction WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameters are bound before stepping; a null id binds NULL, and random = NULL matches no
        // row, giving null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Function");
        final Correction _result;
        // Only the first row is read; with LIMIT 1 there is at most one anyway, and no row yields
        // null.
        if (_stmt.step()) {
          _result = new Correction();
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
          _result.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_columnIndexOfFunction)));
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
  Correction findByName(final String name) {
    // name goes in unchanged as the LIKE pattern, so the caller supplies any wildcards; SQLite
    // LIKE ignores ASCII case.
    final String _sql = "SELECT * FROM correction WHERE name LIKE ? LIMIT 1";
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
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Function");
        final Correction _result;
        if (_stmt.step()) {
          _result = new Correction();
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
          _result.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_columnIndexOfFunction)));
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
  public Correction getMinCorrection() {
    // No parameters to bind; rows are compared on the stored integer in Function, not through
    // DateConverter.
    final String _sql = "SELECT * FROM correction WHERE Function = 0 LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Function");
        final Correction _result;
        if (_stmt.step()) {
          _result = new Correction();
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
          _result.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_columnIndexOfFunction)));
        } else {
          // No row with Function 0 gives null, so callers must handle a missing correction.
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
    final String _sql = "DELETE FROM `correction`";
    // One step() runs the DELETE; it removes every row but leaves sqlite_sequence untouched, which
    // resetIdentity handles.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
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
    // Deletes the sqlite_sequence row named exactly 'Correction'; this runs as a write in its own
    // transaction, separate from clearTable.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Correction'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Reports no converters that must be supplied from outside; DateConverter is called statically
  // instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
