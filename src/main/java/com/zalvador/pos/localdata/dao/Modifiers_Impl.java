/*
 * Stores and reads Modifier objects as rows of the Modifier table in a Room database. The
 * constructor builds three statement adapters, for insert, delete and update. Each adapter gives
 * its SQL through createQuery and fills the placeholders from an entity through bind. The write
 * methods run those adapters, or a raw DELETE, on a blocking write transaction through
 * DBUtil.performBlocking. The read methods prepare a SELECT, look up column positions by name and
 * copy each row into a new Modifier. They return the result in one of three ways: directly, as
 * LiveData that the database's invalidation tracker reruns when modifier changes, or as a paging
 * DataSource factory. Deletes, updates and findById all match rows on the Random column.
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

import com.zalvador.pos.localdata.models.Modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Modifiers_Impl extends Modifiers {
  // The one database behind every method. Write methods run on it through performBlocking, and the
  // LiveData and paged reads register with its invalidation tracker.
  private final RoomDatabase __db;

  // Created once in the constructor and shared by insert and insertAll.
  private final EntityInsertAdapter<Modifier> __insertAdapterOfModifier;

  // Binds only Random, because the DELETE it runs matches on that column alone.
  private final EntityDeleteOrUpdateAdapter<Modifier> __deleteAdapterOfModifier;

  // Binds all seven columns as new values, plus Random a second time as the WHERE key.
  private final EntityDeleteOrUpdateAdapter<Modifier> __updateAdapterOfModifier;

  // The adapters are built here, once per DAO instance, so the write methods reuse them instead of
  // creating one per call.
  public Modifiers_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfModifier = new EntityInsertAdapter<Modifier>() {
      // Placeholder numbers 1 to 7 follow the column list in the INSERT below. Changing the order
      // in one place without the other would write values into the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Modifier entity) {
        // A null text field is bound as SQL NULL, so it reads back as a Java null rather than as
        // text.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Department == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Department);
        }
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        // IsDeleted is a primitive boolean, stored as integer 1 or 0. Every read path turns any
        // nonzero value back into true.
        final int _tmp = entity.IsDeleted ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.ImageUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.ImageUrl);
        }
        if (entity.ImageUrlDetail == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.ImageUrlDetail);
        }
        if (entity.DepartmentsJson == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.DepartmentsJson);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a constraint conflict, such as a clash on a unique or primary key column,
        // fails the statement with an exception. The row is not replaced or skipped.
        return "INSERT OR ABORT INTO `Modifier` (`Random`,`Department`,`Name`,`IsDeleted`,`ImageUrl`,`ImageUrlDetail`,`DepartmentsJson`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfModifier = new EntityDeleteOrUpdateAdapter<Modifier>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Modifier entity) {
        // A null Random binds NULL, and Random = NULL is never true in SQL, so such an entity
        // deletes nothing.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Modifier` WHERE `Random` = ?";
      }
    };
    this.__updateAdapterOfModifier = new EntityDeleteOrUpdateAdapter<Modifier>() {
      // Parameters 1 to 7 are the SET values and parameter 8 is the WHERE key. The numbering must
      // match the question marks in the UPDATE text below.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Modifier entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Department == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Department);
        }
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        final int _tmp = entity.IsDeleted ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.ImageUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.ImageUrl);
        }
        if (entity.ImageUrlDetail == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.ImageUrlDetail);
        }
        if (entity.DepartmentsJson == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.DepartmentsJson);
        }
        // Random is bound again for the WHERE clause, so the row changed is the one whose Random
        // equals the entity's. Random itself is rewritten with that same value, so an update
        // cannot move a row to a different Random.
        if (entity.Random == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Random);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A constraint violation raises an error. An entity whose Random matches no row updates
        // nothing and raises no error.
        return "UPDATE OR ABORT `Modifier` SET `Random` = ?,`Department` = ?,`Name` = ?,`IsDeleted` = ?,`ImageUrl` = ?,`ImageUrlDetail` = ?,`DepartmentsJson` = ? WHERE `Random` = ?";
      }
    };
  }

  @Override
  public void insert(final Modifier items) {
    // The arguments mean not read-only and inside a transaction. The callback returns null because
    // insert has no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfModifier.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Modifier... items) {
    // All items go in one transaction. If any insert aborts, the exception rolls back the earlier
    // items from the same call as well.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfModifier.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Modifier item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle reports the number of affected rows, but the count is not passed back, so callers
      // cannot tell whether a row matched.
      __deleteAdapterOfModifier.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Modifier... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item is deleted by its Random inside the one transaction. An item with no matching
      // row changes nothing and raises no error.
      __deleteAdapterOfModifier.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Modifier item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Updates the single row whose Random equals item.Random. A missing row is not reported.
      __updateAdapterOfModifier.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Modifier... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Updates each item in turn inside a single transaction. An abort on one item rolls back
      // every earlier update from the same call.
      __updateAdapterOfModifier.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Modifier> getAll() {
    // There is no IsDeleted filter, so soft-deleted rows are returned too. Without ORDER BY, the
    // row order is whatever SQLite yields.
    final String _sql = "SELECT * FROM modifier";
    // Read-only and outside a transaction. The calling thread waits until the whole list is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so the per-row code only
        // indexes. A missing column throws here rather than partway through the rows.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        // An empty table yields an empty list, never null.
        final List<Modifier> _result = new ArrayList<Modifier>();
        // step moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final Modifier _item;
          // Each row gets a fresh Modifier. Every text column is checked with isNull first, so SQL
          // NULL maps to a Java null.
          _item = new Modifier();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          // IsDeleted has no null check, so a NULL there reads as 0 and becomes false. For
          // example, stored 1 gives true, and stored 0 or NULL gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed in finally, so the statement is released even when a column lookup or row read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Modifier>> getAllObserve() {
    final String _sql = "SELECT * FROM modifier";
    // The query does not run now. It is wrapped in LiveData that reruns this callback whenever the
    // modifier table changes, each time with a connection Room supplies, and false keeps each run
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"modifier"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Same column lookup and row mapping as getAll. A change to the Modifier fields has to be
        // repeated in every copy of this mapping in the file.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final List<Modifier> _result = new ArrayList<Modifier>();
        while (_stmt.step()) {
          final Modifier _item;
          _item = new Modifier();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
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
  public DataSource.Factory<Integer, Modifier> getPagedItems() {
    // Only rows with IsDeleted = 0 are paged, unlike getAll.
    final String _sql = "SELECT * FROM `modifier` WHERE `modifier`.IsDeleted = 0";
    // Holds the SQL with zero bound arguments. The same query object is handed to every data
    // source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call builds a new data source over that query. The paging library asks the
    // factory for a new one after the old one is invalidated by a table change.
    return new DataSource.Factory<Integer, Modifier>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Modifier> create() {
        // The data source runs the query with LIMIT and OFFSET for each page. false runs it
        // outside a transaction, true registers the table observer right away, and "modifier"
        // names the table whose writes invalidate it.
        return new LimitOffsetDataSource<Modifier>(__db, _statement, false, true, "modifier") {
          @Override
          @NonNull
          protected List<Modifier> convertRows(@NonNull final SQLiteStatement statement) {
            // convertRows receives one page's statement, so column positions are resolved again
            // for each page and only that page's rows are mapped.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Department");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrl");
            final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrlDetail");
            final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DepartmentsJson");
            final List<Modifier> _result = new ArrayList<Modifier>();
            while (statement.step()) {
              final Modifier _item;
              _item = new Modifier();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfDepartment)) {
                _item.Department = null;
              } else {
                _item.Department = statement.getText(_columnIndexOfDepartment);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp != 0;
              if (statement.isNull(_columnIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = statement.getText(_columnIndexOfImageUrl);
              }
              if (statement.isNull(_columnIndexOfImageUrlDetail)) {
                _item.ImageUrlDetail = null;
              } else {
                _item.ImageUrlDetail = statement.getText(_columnIndexOfImageUrlDetail);
              }
              if (statement.isNull(_columnIndexOfDepartmentsJson)) {
                _item.DepartmentsJson = null;
              } else {
                _item.DepartmentsJson = statement.getText(_columnIndexOfDepartmentsJson);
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
  public DataSource.Factory<Integer, Modifier> getPagedItemsByFilter(final String filter) {
    // A row matches when IsDeleted is 0 and its name contains the filter, either as written or
    // after lowercasing both sides. For example, filter "KET" gives the lowered pattern '%ket%',
    // which matches name "Ketchup" through LOWER(name) = "ketchup". An empty filter gives '%%',
    // which matches every non-null name.
    final String _sql = "SELECT * FROM `modifier` WHERE `modifier`.IsDeleted = 0 AND (name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%')";
    // Two arguments, both set to the same filter, one for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds NULL into both patterns. '%' || NULL is NULL, so the name condition is
    // never true and the pages are empty.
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
    // The filter is bound once, before the factory exists, so every data source it creates pages
    // the same search. A different search needs a new call to this method.
    return new DataSource.Factory<Integer, Modifier>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Modifier> create() {
        return new LimitOffsetDataSource<Modifier>(__db, _statement, false, true, "modifier") {
          @Override
          @NonNull
          protected List<Modifier> convertRows(@NonNull final SQLiteStatement statement) {
            // Same mapping as getPagedItems, applied to one page of filtered rows.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Department");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrl");
            final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrlDetail");
            final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DepartmentsJson");
            final List<Modifier> _result = new ArrayList<Modifier>();
            while (statement.step()) {
              final Modifier _item;
              _item = new Modifier();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfDepartment)) {
                _item.Department = null;
              } else {
                _item.Department = statement.getText(_columnIndexOfDepartment);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp != 0;
              if (statement.isNull(_columnIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = statement.getText(_columnIndexOfImageUrl);
              }
              if (statement.isNull(_columnIndexOfImageUrlDetail)) {
                _item.ImageUrlDetail = null;
              } else {
                _item.ImageUrlDetail = statement.getText(_columnIndexOfImageUrlDetail);
              }
              if (statement.isNull(_columnIndexOfDepartmentsJson)) {
                _item.DepartmentsJson = null;
              } else {
                _item.DepartmentsJson = statement.getText(_columnIndexOfDepartmentsJson);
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
  public List<Modifier> getAllByDepartment(final String depId) {
    // Matches department exactly and does not check IsDeleted, so soft-deleted rows come back too.
    // A null depId binds NULL, and department = NULL is never true, so the list is empty.
    final String _sql = "SELECT * FROM modifier WHERE department = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (depId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, depId);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final List<Modifier> _result = new ArrayList<Modifier>();
        // Every matching row is mapped. An unknown department gives an empty list, not null.
        while (_stmt.step()) {
          final Modifier _item;
          _item = new Modifier();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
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
  public LiveData<List<Modifier>> getAllByDepartmentObserve(final String depId) {
    // A row matches when IsDeleted is 0 and depId is either its department or one entry of
    // departmentsJson. The list text is stripped of spaces and square brackets, then wrapped in
    // commas so every entry sits between two commas. For example, '[3, 12]' becomes ',3,12,',
    // which LIKE '%,12,%' matches, while depId '1' does not because ',1,' is absent. A NULL
    // departmentsJson makes that side NULL, which leaves only the department test. Results are
    // sorted by name.
    final String _sql = "SELECT * FROM modifier WHERE IsDeleted = 0 AND (department = ? OR ',' || REPLACE(REPLACE(REPLACE(departmentsJson, ' ', ''), '[', ''), ']', '') || ',' LIKE '%,' || ? || ',%') ORDER BY name ASC";
    // The table array is what the tracker watches. The placeholders are bound inside the callback,
    // so each rerun binds depId again on a freshly prepared statement.
    return __db.getInvalidationTracker().createLiveData(new String[] {"modifier"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // depId fills both placeholders. A null depId binds NULL to both, so no row can match.
        if (depId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, depId);
        }
        _argIndex = 2;
        if (depId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, depId);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final List<Modifier> _result = new ArrayList<Modifier>();
        while (_stmt.step()) {
          final Modifier _item;
          _item = new Modifier();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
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
  public LiveData<List<Modifier>> getByDepartmentByFilter(final String depId, final String filter) {
    // Combines the department test of getAllByDepartmentObserve with the name test of
    // getPagedItemsByFilter. A row must pass both tests and have IsDeleted 0, and rows come back
    // sorted by name.
    final String _sql = "SELECT * FROM modifier WHERE IsDeleted = 0 AND (department = ? OR ',' || REPLACE(REPLACE(REPLACE(departmentsJson, ' ', ''), '[', ''), ']', '') || ',' LIKE '%,' || ? || ',%') AND (name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%')  ORDER BY name ASC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"modifier"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders 1 and 2 take depId, and 3 and 4 take filter. This order must follow the
        // order of the question marks in the SQL.
        int _argIndex = 1;
        if (depId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, depId);
        }
        _argIndex = 2;
        if (depId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, depId);
        }
        _argIndex = 3;
        // A null filter makes both name patterns NULL, so the LiveData holds an empty list
        // whatever depId is.
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        _argIndex = 4;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final List<Modifier> _result = new ArrayList<Modifier>();
        while (_stmt.step()) {
          final Modifier _item;
          _item = new Modifier();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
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
  public Modifier findById(final String id) {
    // Looks up one row by Random. LIMIT 1 stops at the first match, and IsDeleted is not checked.
    final String _sql = "SELECT * FROM modifier WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which random = NULL never matches, so the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final Modifier _result;
        // Only the first step is taken. A row gives a filled Modifier and no row gives null, so
        // callers must handle a null return.
        if (_stmt.step()) {
          _result = new Modifier();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _result.Department = null;
          } else {
            _result.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.ImageUrl = null;
          } else {
            _result.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _result.ImageUrlDetail = null;
          } else {
            _result.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _result.DepartmentsJson = null;
          } else {
            _result.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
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
  public Modifier findByName(final String name) {
    // With no wildcards added, LIKE compares the whole name, and SQLite's default LIKE ignores the
    // case of ASCII letters. Any % or _ inside name still acts as a wildcard. Without ORDER BY,
    // which of several matching rows comes back is not fixed.
    final String _sql = "SELECT * FROM modifier WHERE name LIKE ? LIMIT 1";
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
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final Modifier _result;
        // Maps the first matching row. When nothing matches, the result is null, as in findById.
        if (_stmt.step()) {
          _result = new Modifier();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _result.Department = null;
          } else {
            _result.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.ImageUrl = null;
          } else {
            _result.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _result.ImageUrlDetail = null;
          } else {
            _result.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _result.DepartmentsJson = null;
          } else {
            _result.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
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
    // Removes every row, soft-deleted or not, in one write transaction. The counter that
    // resetIdentity clears is left alone here.
    final String _sql = "DELETE FROM `modifier`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE. It produces no result rows, so the value step returns is
        // not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void resetIdentity() {
    // sqlite_sequence is SQLite's table of AUTOINCREMENT counters. Removing the entry named
    // 'Modifier' drops that table's counter, leaves every other table's counter untouched, and
    // deletes no Modifier rows.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Modifier'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Runs the delete once inside a write transaction. If no entry is named 'Modifier', it
        // changes nothing.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column here maps directly to text or integer, so this DAO needs no type
    // converter instances.
    return Collections.emptyList();
  }
}
