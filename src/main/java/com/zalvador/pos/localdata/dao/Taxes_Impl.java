/*
 * Stores and reads Tax rows through a Room database. The constructor builds three statement
 * adapters once: insert, delete matched on Random, and update matched on Random. The six entity
 * write methods run one of these adapters through DBUtil.performBlocking on a writable connection
 * inside a transaction. Each read prepares a SELECT, resolves the column indexes by name, and
 * copies each row into a new Tax, turning 0/1 integers into booleans and doubles into floats. The
 * blocking reads return a list or a single row. The LiveData reads rerun their query when the tax
 * table changes, and the paged reads hand a bound query to LimitOffsetDataSource, which calls
 * convertRows for each page.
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

import com.zalvador.pos.localdata.models.Tax;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete Room implementation of the abstract Taxes DAO. All state is the database handle and the
 * three adapters, and all of it is fixed after construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Taxes_Impl extends Taxes {
  // The one database every method runs against; getAllObserve and getAllOrderByIdObserve also take
  // its invalidation tracker for their LiveData.
  private final RoomDatabase __db;

  // Writes one or many Tax rows with INSERT OR ABORT. A constraint conflict aborts the statement
  // and surfaces as an exception instead of replacing the existing row.
  private final EntityInsertAdapter<Tax> __insertAdapterOfTax;

  // Deletes rows matched only on the Random column, so the other fields of the Tax passed in have
  // no effect on which row goes.
  private final EntityDeleteOrUpdateAdapter<Tax> __deleteAdapterOfTax;

  // Rewrites all seven columns of the row whose Random equals the entity's Random. Because the
  // same value is bound to the SET and WHERE positions, this adapter cannot change a row's Random.
  private final EntityDeleteOrUpdateAdapter<Tax> __updateAdapterOfTax;

  public Taxes_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTax = new EntityInsertAdapter<Tax>() {
      @Override
      protected @NonNull String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below; the two must
        // change together.
        return "INSERT OR ABORT INTO `Tax` (`Random`,`Name`,`Rate`,`PrintReceipt`,`PrintJournal`,`PrintSlip`,`IsDeleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tax entity) {
        // Random and Name may be null on the entity and are then stored as SQL NULL; the other
        // five fields are primitives and always get a value.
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
        // Rate is widened to double for storage. For example, 0.1f is stored as about
        // 0.10000000149, and the (float) cast on read turns it back into exactly 0.1f.
        statement.bindDouble(3, entity.Rate);
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        final int _tmp = entity.PrintReceipt ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.PrintJournal ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.PrintSlip ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(7, _tmp_3);
      }
    };
    this.__deleteAdapterOfTax = new EntityDeleteOrUpdateAdapter<Tax>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `Tax` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tax entity) {
        // With a null Random the statement becomes WHERE Random = NULL, which is never true in
        // SQL, so nothing is deleted.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    this.__updateAdapterOfTax = new EntityDeleteOrUpdateAdapter<Tax>() {
      @Override
      protected @NonNull String createQuery() {
        return "UPDATE OR ABORT `Tax` SET `Random` = ?,`Name` = ?,`Rate` = ?,`PrintReceipt` = ?,`PrintJournal` = ?,`PrintSlip` = ?,`IsDeleted` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tax entity) {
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
        statement.bindDouble(3, entity.Rate);
        final int _tmp = entity.PrintReceipt ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.PrintJournal ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.PrintSlip ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        // Index 8 is the WHERE key, bound from the same field as index 1. A null Random here
        // matches no row, so the update changes nothing.
        if (entity.Random == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Random);
        }
      }
    };
  }

  @Override
  public void insert(final Tax items) {
    // Arguments are (read-only = false, in transaction = true), so the insert gets a writable
    // connection, and the calling thread blocks until it finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTax.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Tax... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole varargs array goes through the adapter inside one transaction rather than one
      // transaction per row.
      __insertAdapterOfTax.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Tax item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle returns the number of affected rows, and that number is dropped here, so a delete
      // that matches nothing is silent.
      __deleteAdapterOfTax.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Tax... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple binds and runs the delete once per element, all within this single
      // transaction.
      __deleteAdapterOfTax.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Tax item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Like delete, an update whose Random matches no row passes without error.
      __updateAdapterOfTax.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Tax... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTax.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Tax> getAll() {
    // Lower-case table and column names still match `Tax` and `Random` because SQLite identifiers
    // ignore case. Random is stored as text, so the ordering is textual: "10" sorts before "9".
    final String _sql = "SELECT * FROM tax ORDER BY random";
    // Arguments are (read-only = true, in transaction = false), so this read does not open a write
    // transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection lent by performBlocking and must be closed
      // before the lambda returns, which the finally block ensures.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop. getColumnIndexOrThrow
        // throws if the table lacks a column, so a schema mismatch fails here rather than
        // returning half-filled rows.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rate");
        final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintReceipt");
        final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintJournal");
        final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        // An empty table yields an empty list, never null.
        final List<Tax> _result = new ArrayList<Tax>();
        // Each step() moves to the next row and returns false after the last, ending the loop.
        while (_stmt.step()) {
          final Tax _item;
          _item = new Tax();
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
          _item.Rate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmp;
          // Any nonzero stored value reads as true, not only 1.
          _tmp = (int) (_stmt.getLong(_columnIndexOfPrintReceipt));
          _item.PrintReceipt = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPrintJournal));
          _item.PrintJournal = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPrintSlip));
          _item.PrintSlip = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a getter or the Tax constructor
        // throws mid-loop.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Tax>> getAllObserve() {
    final String _sql = "SELECT * FROM tax ORDER BY random";
    // The tracker watches the "tax" table and re-runs this query when the table changes while the
    // LiveData has observers. The false argument means the query does not run in a transaction.
    // The row mapping matches getAll.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tax"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rate");
        final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintReceipt");
        final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintJournal");
        final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Tax> _result = new ArrayList<Tax>();
        while (_stmt.step()) {
          final Tax _item;
          _item = new Tax();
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
          _item.Rate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPrintReceipt));
          _item.PrintReceipt = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPrintJournal));
          _item.PrintJournal = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPrintSlip));
          _item.PrintSlip = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Tax> getPagedItems() {
    // There is no ORDER BY, so rows appear in whatever order SQLite returns them, and that order
    // can differ from getAll's.
    final String _sql = "SELECT * FROM `tax`";
    // The query is acquired once per call with zero arguments, and every DataSource the factory
    // creates reuses this same statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Paging creates a fresh DataSource from this factory each time the previous one is
    // invalidated by a change to the tax table.
    return new DataSource.Factory<Integer, Tax>() {
      @Override
      public LimitOffsetDataSource<Tax> create() {
        // Arguments after the query are (in transaction = false, register observer immediately =
        // true, tables = tax). LimitOffsetDataSource adds the LIMIT and OFFSET for each page
        // itself.
        return new LimitOffsetDataSource<Tax>(__db, _statement, false, true, new String[]{"tax"}) {
          @Override
          protected List<Tax> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Rate");
            final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintReceipt");
            final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintJournal");
            final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintSlip");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Tax> _result = new ArrayList<Tax>();
            while (statement.step()) {
              final Tax _item;
              _item = new Tax();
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
              _item.Rate = (float) (statement.getDouble(_columnIndexOfRate));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfPrintReceipt));
              _item.PrintReceipt = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfPrintJournal));
              _item.PrintJournal = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfPrintSlip));
              _item.PrintSlip = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_3 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Tax> getPagedItemsByFilter(final String filter) {
    // Both placeholders receive the same filter text, and each is wrapped in % so it matches
    // anywhere in the name. SQLite's LIKE already ignores ASCII case, and the LOWER arm repeats
    // that test. Filter "vat" matches "VAT 12%". A % or _ inside the filter acts as a wildcard. A
    // null filter makes both patterns NULL, so no row matches.
    final String _sql = "SELECT * FROM `tax` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Declares two arguments to match the two ? placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding happens once, here, when the factory is requested. Every DataSource later created by
    // create() pages through this already bound filter.
    int _argIndex = 1;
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
    return new DataSource.Factory<Integer, Tax>() {
      @Override
      public LimitOffsetDataSource<Tax> create() {
        // Same paging arguments as getPagedItems. Only the WHERE clause differs, and the filter is
        // captured inside _statement.
        return new LimitOffsetDataSource<Tax>(__db, _statement, false, true, new String[]{"tax"}) {
          @Override
          protected List<Tax> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Rate");
            final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintReceipt");
            final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintJournal");
            final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintSlip");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Tax> _result = new ArrayList<Tax>();
            while (statement.step()) {
              final Tax _item;
              _item = new Tax();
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
              _item.Rate = (float) (statement.getDouble(_columnIndexOfRate));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfPrintReceipt));
              _item.PrintReceipt = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfPrintJournal));
              _item.PrintJournal = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfPrintSlip));
              _item.PrintSlip = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_3 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<Tax> getAllOrderById() {
    // Sorting on CAST(random AS INTEGER) gives numeric order, so "9" comes before "10". Text that
    // does not begin with digits casts to 0, so those rows sort together with any value 0.
    final String _sql = "SELECT * FROM tax ORDER BY CAST(random AS INTEGER)";
    // A blocking, read-only, non-transactional read. The row mapping is the same as getAll; only
    // the ORDER BY differs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rate");
        final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintReceipt");
        final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintJournal");
        final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Tax> _result = new ArrayList<Tax>();
        while (_stmt.step()) {
          final Tax _item;
          _item = new Tax();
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
          _item.Rate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPrintReceipt));
          _item.PrintReceipt = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPrintJournal));
          _item.PrintJournal = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPrintSlip));
          _item.PrintSlip = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Tax>> getAllOrderByIdObserve() {
    final String _sql = "SELECT * FROM tax ORDER BY CAST(random AS INTEGER)";
    // The LiveData version of getAllOrderById. It re-queries whenever the tax table is
    // invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tax"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rate");
        final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintReceipt");
        final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintJournal");
        final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Tax> _result = new ArrayList<Tax>();
        while (_stmt.step()) {
          final Tax _item;
          _item = new Tax();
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
          _item.Rate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPrintReceipt));
          _item.PrintReceipt = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPrintJournal));
          _item.PrintJournal = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPrintSlip));
          _item.PrintSlip = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  Tax findById(final String id) {
    // An exact comparison on random. LIMIT 1 stops the scan at the first hit.
    final String _sql = "SELECT * FROM tax WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Unlike the paged queries, this binding happens inside the lambda, on the statement
        // prepared for this call.
        int _argIndex = 1;
        // A null id binds NULL, and random = NULL matches nothing, so the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rate");
        final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintReceipt");
        final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintJournal");
        final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tax _result;
        // One step() reads at most one row. When there is no row, the method returns null rather
        // than throwing, so callers must check the result.
        if (_stmt.step()) {
          _result = new Tax();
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
          _result.Rate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPrintReceipt));
          _result.PrintReceipt = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPrintJournal));
          _result.PrintJournal = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPrintSlip));
          _result.PrintSlip = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_3 != 0;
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
  Tax findByName(final String name) {
    // The caller's name is used as the LIKE pattern as given, with no % added. Without wildcards
    // it matches the whole name, ignoring ASCII case: "vat" finds "VAT". When several rows match,
    // there is no ORDER BY, so which one is returned is not fixed.
    final String _sql = "SELECT * FROM tax WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name makes the pattern NULL, and LIKE NULL never matches, so the result is null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rate");
        final int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintReceipt");
        final int _columnIndexOfPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintJournal");
        final int _columnIndexOfPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tax _result;
        // Same single-row handling as findById: zero matches give null.
        if (_stmt.step()) {
          _result = new Tax();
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
          _result.Rate = (float) (_stmt.getDouble(_columnIndexOfRate));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPrintReceipt));
          _result.PrintReceipt = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPrintJournal));
          _result.PrintJournal = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPrintSlip));
          _result.PrintSlip = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_3 != 0;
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
      // Removes every row in one write transaction. It leaves sqlite_sequence alone, which
      // resetIdentity handles separately.
      final String _sql = "DELETE FROM `tax`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so a single step() runs it to completion.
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
      // Removing the Tax entry from sqlite_sequence restarts that table's AUTOINCREMENT counter.
      // SQLite creates sqlite_sequence only when some table uses AUTOINCREMENT; otherwise
      // preparing this statement fails.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Tax'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Every Tax field maps directly to a TEXT, REAL or INTEGER column, so this DAO requires no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
