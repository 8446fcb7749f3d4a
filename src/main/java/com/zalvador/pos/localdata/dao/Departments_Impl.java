/*
 * Stores Department objects in one SQLite table through Room and reads them back, keyed by the
 * text column Random. The constructor builds three statement adapters (insert, delete by key,
 * update by key) that every write method reuses; each write runs inside a blocking read-write
 * transaction on the shared RoomDatabase. Reads come in four forms: a blocking full list,
 * single-row lookups by key or by name, a LiveData list re-queried when the table changes, and
 * paged data sources with an optional name filter. Every read maps rows the same way: text columns
 * may be null, boolean fields are stored as 0 or 1, and integer fields are narrowed from SQLite's
 * 64-bit integers.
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

import com.zalvador.pos.localdata.models.Department;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete implementation of the abstract Departments DAO. Its only state is the database handle
 * and three adapters, all final and set in the constructor, so one instance can serve every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Departments_Impl extends Departments {
  // Every method reaches the database through this handle, either via DBUtil.performBlocking or
  // via the invalidation tracker and paging sources built on it.
  private final RoomDatabase __db;

  // Binds all twenty Department fields into the INSERT statement. insert and insertAll both use
  // it.
  private final EntityInsertAdapter<Department> __insertAdapterOfDepartment;

  // Binds only the Random key, because the DELETE matches rows by Random alone. Every other field
  // of the passed object is ignored.
  private final EntityDeleteOrUpdateAdapter<Department> __deleteAdapterOfDepartment;

  // Binds all twenty fields plus the key a second time, for the UPDATE statement used by update
  // and updateAll.
  private final EntityDeleteOrUpdateAdapter<Department> __updateAdapterOfDepartment;

  // Each adapter pairs its SQL text from createQuery with a bind method. Nothing touches the
  // database until a write method hands an adapter a connection.
  public Departments_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDepartment = new EntityInsertAdapter<Department>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the twenty placeholders must stay in the same order as the bind
        // indices below. Group and Limit are SQL keywords, so the backtick quoting is required.
        // With OR ABORT, a constraint conflict aborts the statement and raises an exception
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Department` (`Random`,`Group`,`Name`,`DefaultKeyForeColor`,`DefaultKeyBackColor`,`DefaultTax1`,`DefaultTax2`,`DefaultTax3`,`DefaultTax4`,`DefaultTax5`,`DefaultTax6`,`DefaultTax7`,`DefaultTax8`,`Limit`,`IsShowAsList`,`Display`,`IsHidden`,`IsDeleted`,`ShiftTax`,`ImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Department entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Group == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Group);
        }
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        // The int fields widen to long when bound. A negative int round-trips intact: -16777216 is
        // stored as -16777216, and the (int) cast on read restores it.
        statement.bindLong(4, entity.DefaultKeyForeColor);
        statement.bindLong(5, entity.DefaultKeyBackColor);
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // read paths treat any non-zero value as true.
        final int _tmp = entity.DefaultTax1 ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.DefaultTax2 ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.DefaultTax3 ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.DefaultTax4 ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.DefaultTax5 ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5 = entity.DefaultTax6 ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        final int _tmp_6 = entity.DefaultTax7 ? 1 : 0;
        statement.bindLong(12, _tmp_6);
        final int _tmp_7 = entity.DefaultTax8 ? 1 : 0;
        statement.bindLong(13, _tmp_7);
        // Limit sits at index 14 between the tax flags and IsShowAsList. Adding a column means
        // shifting every later index here and in the update adapter.
        statement.bindLong(14, entity.Limit);
        final int _tmp_8 = entity.IsShowAsList ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        statement.bindLong(16, entity.Display);
        final int _tmp_9 = entity.IsHidden ? 1 : 0;
        statement.bindLong(17, _tmp_9);
        final int _tmp_10 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(18, _tmp_10);
        // ShiftTax and ImageUrl are the last two nullable text columns, bound at 19 and 20.
        if (entity.ShiftTax == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.ShiftTax);
        }
        if (entity.ImageUrl == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.ImageUrl);
        }
      }
    };
    this.__deleteAdapterOfDepartment = new EntityDeleteOrUpdateAdapter<Department>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key decides which row is removed. A Department whose Random has no matching row
        // deletes nothing and raises no error. A null Random compares as NULL and matches no row.
        return "DELETE FROM `Department` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Department entity) {
        // The single placeholder takes the key. The null branch binds NULL, under which the WHERE
        // clause cannot be true.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    this.__updateAdapterOfDepartment = new EntityDeleteOrUpdateAdapter<Department>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Has twenty-one placeholders: twenty in the SET list and one for the WHERE key. Random
        // appears in both, so the key column is written back with the value it is matched on.
        return "UPDATE OR ABORT `Department` SET `Random` = ?,`Group` = ?,`Name` = ?,`DefaultKeyForeColor` = ?,`DefaultKeyBackColor` = ?,`DefaultTax1` = ?,`DefaultTax2` = ?,`DefaultTax3` = ?,`DefaultTax4` = ?,`DefaultTax5` = ?,`DefaultTax6` = ?,`DefaultTax7` = ?,`DefaultTax8` = ?,`Limit` = ?,`IsShowAsList` = ?,`Display` = ?,`IsHidden` = ?,`IsDeleted` = ?,`ShiftTax` = ?,`ImageUrl` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Department entity) {
        // Indices 1 to 20 repeat the insert adapter's order exactly. Any change to one adapter's
        // order must be mirrored in the other.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Group == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Group);
        }
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        statement.bindLong(4, entity.DefaultKeyForeColor);
        statement.bindLong(5, entity.DefaultKeyBackColor);
        final int _tmp = entity.DefaultTax1 ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.DefaultTax2 ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.DefaultTax3 ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.DefaultTax4 ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.DefaultTax5 ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5 = entity.DefaultTax6 ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        final int _tmp_6 = entity.DefaultTax7 ? 1 : 0;
        statement.bindLong(12, _tmp_6);
        final int _tmp_7 = entity.DefaultTax8 ? 1 : 0;
        statement.bindLong(13, _tmp_7);
        statement.bindLong(14, entity.Limit);
        final int _tmp_8 = entity.IsShowAsList ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        statement.bindLong(16, entity.Display);
        final int _tmp_9 = entity.IsHidden ? 1 : 0;
        statement.bindLong(17, _tmp_9);
        final int _tmp_10 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(18, _tmp_10);
        if (entity.ShiftTax == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.ShiftTax);
        }
        if (entity.ImageUrl == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.ImageUrl);
        }
        // Index 21 feeds the WHERE clause from the same entity.Random as index 1. An update can
        // therefore only rewrite the row whose key it already carries, and cannot move a row to a
        // new key.
        if (entity.Random == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.Random);
        }
      }
    };
  }

  @Override
  public void insert(final Department items) {
    // The arguments false and true ask for a writable connection inside a transaction. The call
    // blocks until the lambda returns, and Room rejects it on the main thread unless the database
    // allows main-thread queries.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // On an OR ABORT conflict the exception propagates out of performBlocking, so the
      // transaction is not committed and the caller sees the failure.
      __insertAdapterOfDepartment.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Department... items) {
    // All items are inserted in one transaction. For example, with three items where the second
    // conflicts, the exception rolls back the first as well and none are stored. An empty array
    // runs the transaction with nothing to insert.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDepartment.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Department item) {
    // handle returns the number of rows removed, but that count is discarded here. Callers cannot
    // tell a deleted row from a missing one.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfDepartment.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Department... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per item inside the same transaction. A failure
      // part-way undoes the earlier deletions of that call.
      __deleteAdapterOfDepartment.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Department item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Changes at most the row whose Random matches. If none matches, zero rows change and no
      // exception is thrown, so an update does not insert.
      __updateAdapterOfDepartment.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Department... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Updates run item by item inside one transaction. Duplicate items in the array write the
      // same row again, and the last one written wins.
      __updateAdapterOfDepartment.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Department> getAll() {
    // The arguments true and false request a read-only connection without an explicit transaction.
    // The mapped list is returned to the caller once the lambda completes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // SQLite resolves table names case-insensitively, so department here is the same table as
      // `Department` in the adapters. There is no ORDER BY, so row order is whatever SQLite
      // yields.
      final String _sql = "SELECT * FROM department";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once, before the row loop, so the mapping does not depend
        // on the column order returned by SELECT *. If a column is missing, the lookup throws
        // before any row is read.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Group");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyForeColor");
        final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyBackColor");
        final int _columnIndexOfDefaultTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax1");
        final int _columnIndexOfDefaultTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax2");
        final int _columnIndexOfDefaultTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax3");
        final int _columnIndexOfDefaultTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax4");
        final int _columnIndexOfDefaultTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax5");
        final int _columnIndexOfDefaultTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax6");
        final int _columnIndexOfDefaultTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax7");
        final int _columnIndexOfDefaultTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax8");
        final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Limit");
        final int _columnIndexOfIsShowAsList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowAsList");
        final int _columnIndexOfDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Display");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        // An empty table leaves this list empty; the method returns an empty list, not null.
        final List<Department> _result = new ArrayList<Department>();
        // step() advances to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          final Department _item;
          _item = new Department();
          // The text getters are called only after isNull reports a value. NULL columns become
          // null fields instead of being read as text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _item.Group = null;
          } else {
            _item.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          // getLong returns 64 bits and the cast keeps the low 32. For example, a stored
          // 4294967297 would read back as 1. Values written through this DAO come from int fields
          // and round-trip unchanged.
          _item.DefaultKeyForeColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyForeColor));
          _item.DefaultKeyBackColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyBackColor));
          final int _tmp;
          // The flag is read as an integer and compared with zero. A stored 1 or 2 gives true, and
          // only 0 gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfDefaultTax1));
          _item.DefaultTax1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDefaultTax2));
          _item.DefaultTax2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDefaultTax3));
          _item.DefaultTax3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDefaultTax4));
          _item.DefaultTax4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDefaultTax5));
          _item.DefaultTax5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDefaultTax6));
          _item.DefaultTax6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDefaultTax7));
          _item.DefaultTax7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfDefaultTax8));
          _item.DefaultTax8 = _tmp_7 != 0;
          _item.Limit = (int) (_stmt.getLong(_columnIndexOfLimit));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsShowAsList));
          _item.IsShowAsList = _tmp_8 != 0;
          _item.Display = (int) (_stmt.getLong(_columnIndexOfDisplay));
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.IsHidden = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_10 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          // Each row produces a fresh Department, so the returned objects share no state with one
          // another.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block releases the prepared statement even when a column lookup or a getter
        // throws part-way through the rows.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Department>> getAllObserve() {
    // The LiveData re-runs this block whenever the tracker reports a write to the department
    // table, and delivers each freshly built list to observers. The false argument means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"department"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM department";
      // The statement is prepared on the connection handed to this block on each re-run, and it is
      // closed in the finally clause below.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The index lookups repeat on every re-run, so a changed schema fails at that query rather
        // than producing misaligned fields.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Group");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyForeColor");
        final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyBackColor");
        final int _columnIndexOfDefaultTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax1");
        final int _columnIndexOfDefaultTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax2");
        final int _columnIndexOfDefaultTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax3");
        final int _columnIndexOfDefaultTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax4");
        final int _columnIndexOfDefaultTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax5");
        final int _columnIndexOfDefaultTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax6");
        final int _columnIndexOfDefaultTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax7");
        final int _columnIndexOfDefaultTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax8");
        final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Limit");
        final int _columnIndexOfIsShowAsList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowAsList");
        final int _columnIndexOfDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Display");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        // Each emission is a new list. Mutating a list an observer received does not affect the
        // table or later emissions.
        final List<Department> _result = new ArrayList<Department>();
        while (_stmt.step()) {
          final Department _item;
          _item = new Department();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _item.Group = null;
          } else {
            _item.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          _item.DefaultKeyForeColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyForeColor));
          _item.DefaultKeyBackColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyBackColor));
          final int _tmp;
          // This uses the same zero test as the blocking reads, so observers and getAll agree on
          // every flag.
          _tmp = (int) (_stmt.getLong(_columnIndexOfDefaultTax1));
          _item.DefaultTax1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDefaultTax2));
          _item.DefaultTax2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDefaultTax3));
          _item.DefaultTax3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDefaultTax4));
          _item.DefaultTax4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDefaultTax5));
          _item.DefaultTax5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDefaultTax6));
          _item.DefaultTax6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDefaultTax7));
          _item.DefaultTax7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfDefaultTax8));
          _item.DefaultTax8 = _tmp_7 != 0;
          _item.Limit = (int) (_stmt.getLong(_columnIndexOfLimit));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsShowAsList));
          _item.IsShowAsList = _tmp_8 != 0;
          _item.Display = (int) (_stmt.getLong(_columnIndexOfDisplay));
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.IsHidden = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_10 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing here releases the statement after each re-run, including one that throws.
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Department> getPagedItems() {
    // The paging source adds its own LIMIT and OFFSET around this query to fetch one page at a
    // time. Because there are no arguments, the query text is all it needs.
    final String _sql = "SELECT * FROM `department`";
    // The pooled query is acquired once per getPagedItems call. Every data source this factory
    // creates shares that same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library calls create() for a new data source each time the previous one is
    // invalidated by a change to the table.
    return new DataSource.Factory<Integer, Department>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Department> create() {
        // The arguments false and true mean pages are loaded without a wrapping transaction and
        // the observer on department is registered at once, so a write invalidates the source and
        // triggers a new create().
        return new LimitOffsetDataSource<Department>(__db, _statement, false, true, "department") {
          @Override
          @NonNull
          protected List<Department> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Group");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultKeyForeColor");
            final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultKeyBackColor");
            final int _columnIndexOfDefaultTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax1");
            final int _columnIndexOfDefaultTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax2");
            final int _columnIndexOfDefaultTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax3");
            final int _columnIndexOfDefaultTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax4");
            final int _columnIndexOfDefaultTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax5");
            final int _columnIndexOfDefaultTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax6");
            final int _columnIndexOfDefaultTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax7");
            final int _columnIndexOfDefaultTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax8");
            final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Limit");
            final int _columnIndexOfIsShowAsList = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsShowAsList");
            final int _columnIndexOfDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Display");
            final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsHidden");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShiftTax");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrl");
            final List<Department> _result = new ArrayList<Department>();
            // A page with no rows, such as an offset past the end, returns an empty list.
            while (statement.step()) {
              final Department _item;
              _item = new Department();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfGroup)) {
                _item.Group = null;
              } else {
                _item.Group = statement.getText(_columnIndexOfGroup);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              // The integer fields are narrowed from long exactly as in getAll, so paged items
              // match the blocking reads field for field.
              _item.DefaultKeyForeColor = (int) (statement.getLong(_columnIndexOfDefaultKeyForeColor));
              _item.DefaultKeyBackColor = (int) (statement.getLong(_columnIndexOfDefaultKeyBackColor));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfDefaultTax1));
              _item.DefaultTax1 = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfDefaultTax2));
              _item.DefaultTax2 = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfDefaultTax3));
              _item.DefaultTax3 = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfDefaultTax4));
              _item.DefaultTax4 = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfDefaultTax5));
              _item.DefaultTax5 = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfDefaultTax6));
              _item.DefaultTax6 = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfDefaultTax7));
              _item.DefaultTax7 = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfDefaultTax8));
              _item.DefaultTax8 = _tmp_7 != 0;
              _item.Limit = (int) (statement.getLong(_columnIndexOfLimit));
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsShowAsList));
              _item.IsShowAsList = _tmp_8 != 0;
              _item.Display = (int) (statement.getLong(_columnIndexOfDisplay));
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsHidden));
              _item.IsHidden = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_10 != 0;
              if (statement.isNull(_columnIndexOfShiftTax)) {
                _item.ShiftTax = null;
              } else {
                _item.ShiftTax = statement.getText(_columnIndexOfShiftTax);
              }
              if (statement.isNull(_columnIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = statement.getText(_columnIndexOfImageUrl);
              }
              // The page list keeps the statement's row order, which the data source uses for the
              // page's positions.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Department> getPagedItemsByFilter(final String filter) {
    // The filter is embedded between two percent signs, so it matches anywhere in the name. For
    // example, filter "ban" gives the pattern '%ban%', which matches "Bananas". Percent and
    // underscore characters in the filter act as wildcards. SQLite's LIKE already ignores ASCII
    // case, and the second test compares the lowered name against the lowered filter.
    final String _sql = "SELECT * FROM `department` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two placeholders are declared because the same filter is needed once for each LIKE test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds NULL, and concatenating NULL yields NULL. Neither LIKE test is then
    // true, so a null filter pages through no rows at all.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Placeholder 2 receives the same value as placeholder 1, for the LOWER comparison.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The filter is bound once, before the factory exists. Every data source the factory creates
    // queries with that same filter; a new filter needs a new getPagedItemsByFilter call.
    return new DataSource.Factory<Integer, Department>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Department> create() {
        // This is configured the same way as the unfiltered source. It watches the department
        // table, so edits that make rows enter or leave the filter cause a reload.
        return new LimitOffsetDataSource<Department>(__db, _statement, false, true, "department") {
          @Override
          @NonNull
          protected List<Department> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Group");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultKeyForeColor");
            final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultKeyBackColor");
            final int _columnIndexOfDefaultTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax1");
            final int _columnIndexOfDefaultTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax2");
            final int _columnIndexOfDefaultTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax3");
            final int _columnIndexOfDefaultTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax4");
            final int _columnIndexOfDefaultTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax5");
            final int _columnIndexOfDefaultTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax6");
            final int _columnIndexOfDefaultTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax7");
            final int _columnIndexOfDefaultTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTax8");
            final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Limit");
            final int _columnIndexOfIsShowAsList = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsShowAsList");
            final int _columnIndexOfDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Display");
            final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsHidden");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShiftTax");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrl");
            final List<Department> _result = new ArrayList<Department>();
            // Rows excluded by the filter never reach this loop, so a filter that matches nothing
            // yields empty pages.
            while (statement.step()) {
              final Department _item;
              _item = new Department();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfGroup)) {
                _item.Group = null;
              } else {
                _item.Group = statement.getText(_columnIndexOfGroup);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              // These narrowing casts and the zero tests below use the same rules as every other
              // read in this DAO.
              _item.DefaultKeyForeColor = (int) (statement.getLong(_columnIndexOfDefaultKeyForeColor));
              _item.DefaultKeyBackColor = (int) (statement.getLong(_columnIndexOfDefaultKeyBackColor));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfDefaultTax1));
              _item.DefaultTax1 = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfDefaultTax2));
              _item.DefaultTax2 = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfDefaultTax3));
              _item.DefaultTax3 = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfDefaultTax4));
              _item.DefaultTax4 = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfDefaultTax5));
              _item.DefaultTax5 = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfDefaultTax6));
              _item.DefaultTax6 = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfDefaultTax7));
              _item.DefaultTax7 = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfDefaultTax8));
              _item.DefaultTax8 = _tmp_7 != 0;
              _item.Limit = (int) (statement.getLong(_columnIndexOfLimit));
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsShowAsList));
              _item.IsShowAsList = _tmp_8 != 0;
              _item.Display = (int) (statement.getLong(_columnIndexOfDisplay));
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsHidden));
              _item.IsHidden = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_10 != 0;
              if (statement.isNull(_columnIndexOfShiftTax)) {
                _item.ShiftTax = null;
              } else {
                _item.ShiftTax = statement.getText(_columnIndexOfShiftTax);
              }
              if (statement.isNull(_columnIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = statement.getText(_columnIndexOfImageUrl);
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
  public Department findById(final String id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The key is compared with =, so the match is exact and case-sensitive for text. LIMIT 1
      // stops after the first row found.
      final String _sql = "SELECT * FROM department WHERE random = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and random = NULL is never true, so the lookup returns null
        // without touching any row.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Group");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyForeColor");
        final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyBackColor");
        final int _columnIndexOfDefaultTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax1");
        final int _columnIndexOfDefaultTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax2");
        final int _columnIndexOfDefaultTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax3");
        final int _columnIndexOfDefaultTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax4");
        final int _columnIndexOfDefaultTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax5");
        final int _columnIndexOfDefaultTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax6");
        final int _columnIndexOfDefaultTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax7");
        final int _columnIndexOfDefaultTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax8");
        final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Limit");
        final int _columnIndexOfIsShowAsList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowAsList");
        final int _columnIndexOfDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Display");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final Department _result;
        // Only one step is taken. If it yields no row, the else branch returns null instead of an
        // empty Department.
        if (_stmt.step()) {
          _result = new Department();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _result.Group = null;
          } else {
            _result.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          _result.DefaultKeyForeColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyForeColor));
          _result.DefaultKeyBackColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyBackColor));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfDefaultTax1));
          _result.DefaultTax1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDefaultTax2));
          _result.DefaultTax2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDefaultTax3));
          _result.DefaultTax3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDefaultTax4));
          _result.DefaultTax4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDefaultTax5));
          _result.DefaultTax5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDefaultTax6));
          _result.DefaultTax6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDefaultTax7));
          _result.DefaultTax7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfDefaultTax8));
          _result.DefaultTax8 = _tmp_7 != 0;
          _result.Limit = (int) (_stmt.getLong(_columnIndexOfLimit));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsShowAsList));
          _result.IsShowAsList = _tmp_8 != 0;
          _result.Display = (int) (_stmt.getLong(_columnIndexOfDisplay));
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _result.IsHidden = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_10 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _result.ShiftTax = null;
          } else {
            _result.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.ImageUrl = null;
          } else {
            _result.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
        } else {
          // Callers must handle null both for an unknown id and for a null id.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on both the found and the not-found paths.
        _stmt.close();
      }
    });
  }

  @Override
  public Department findByName(final String name) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The name is used as the whole LIKE pattern with no added percent signs, so it must match
      // the entire name. Matching ignores ASCII case, so "bakery" finds "Bakery", and any percent
      // or underscore in the argument acts as a wildcard. With several matches and no ORDER BY,
      // which row is returned is up to SQLite.
      final String _sql = "SELECT * FROM department WHERE name LIKE ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name makes the pattern NULL, so nothing matches and null is returned.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Group");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyForeColor");
        final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyBackColor");
        final int _columnIndexOfDefaultTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax1");
        final int _columnIndexOfDefaultTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax2");
        final int _columnIndexOfDefaultTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax3");
        final int _columnIndexOfDefaultTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax4");
        final int _columnIndexOfDefaultTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax5");
        final int _columnIndexOfDefaultTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax6");
        final int _columnIndexOfDefaultTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax7");
        final int _columnIndexOfDefaultTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax8");
        final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Limit");
        final int _columnIndexOfIsShowAsList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowAsList");
        final int _columnIndexOfDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Display");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final Department _result;
        // One step suffices because of LIMIT 1. A true result means the mapping below fills every
        // field from that single row.
        if (_stmt.step()) {
          _result = new Department();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _result.Group = null;
          } else {
            _result.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          _result.DefaultKeyForeColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyForeColor));
          _result.DefaultKeyBackColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyBackColor));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfDefaultTax1));
          _result.DefaultTax1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDefaultTax2));
          _result.DefaultTax2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDefaultTax3));
          _result.DefaultTax3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDefaultTax4));
          _result.DefaultTax4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDefaultTax5));
          _result.DefaultTax5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDefaultTax6));
          _result.DefaultTax6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDefaultTax7));
          _result.DefaultTax7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfDefaultTax8));
          _result.DefaultTax8 = _tmp_7 != 0;
          _result.Limit = (int) (_stmt.getLong(_columnIndexOfLimit));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsShowAsList));
          _result.IsShowAsList = _tmp_8 != 0;
          _result.Display = (int) (_stmt.getLong(_columnIndexOfDisplay));
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _result.IsHidden = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_10 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _result.ShiftTax = null;
          } else {
            _result.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.ImageUrl = null;
          } else {
            _result.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
        } else {
          // No match produces null, just as findById does.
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
      // Removes every row but leaves the table and its schema in place. Any sqlite_sequence entry
      // for the table is untouched; resetIdentity handles that.
      final String _sql = "DELETE FROM `department`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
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
      // sqlite_sequence holds the last AUTOINCREMENT value per table. Removing the entry named
      // 'Department' lets that counter start over. The table only exists once some table in the
      // database uses AUTOINCREMENT; otherwise preparing this statement fails.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Department'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // If no entry for Department exists, the DELETE removes nothing and completes without
        // error.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every mapped field is a String, int or boolean, which SQLite stores directly, so no type
    // converters are needed.
    return Collections.emptyList();
  }
}
