/*
 * Reads and writes rows of the discount table in a local SQLite database through Room, mapping
 * each row to a Discount object with two text columns, two float columns and thirteen boolean
 * flags stored as 0 or 1. Three adapters are built once in the constructor and hold the write SQL.
 * The insert adapter binds all seventeen columns, the update adapter binds them and then the
 * Random key again for its WHERE clause, and the delete adapter binds only Random. Write methods
 * run those adapters, or plain DELETE statements, inside a blocking transaction. One-shot reads
 * run read-only without a transaction and return a list, a single row or null, while the
 * observable and paged variants pass the same row mapping to Room's invalidation tracker and
 * LimitOffsetDataSource so their results refresh after writes.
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

import com.zalvador.pos.localdata.models.Discount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every query method declared on Discounts against one RoomDatabase. All state is final
 * and set in the constructor, so one instance can serve every caller. Each read method repeats the
 * same seventeen-column mapping inline, so a column added to the table needs the same change in
 * the insert SQL, the update SQL, both bind methods and every mapping block below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Discounts_Impl extends Discounts {
  // Every method reaches SQLite through this database. Blocking calls go through
  // DBUtil.performBlocking, LiveData queries go through its invalidation tracker, and paged
  // queries go through LimitOffsetDataSource.
  private final RoomDatabase __db;

  // Built once and reused by insert and insertAll. It pairs the INSERT text with the bind method
  // that fills its seventeen placeholders from one Discount.
  private final EntityInsertAdapter<Discount> __insertAdapterOfDiscount;

  // Reused by delete and deleteAllItems. It identifies the target row only by the Random column,
  // so every other field of the passed object is ignored.
  private final EntityDeleteOrUpdateAdapter<Discount> __deleteAdapterOfDiscount;

  // Reused by update and updateAll. Its bind fills eighteen placeholders: seventeen SET values
  // followed by the WHERE key.
  private final EntityDeleteOrUpdateAdapter<Discount> __updateAdapterOfDiscount;

  // Only creates the adapter objects and runs no SQL. Each statement is prepared later on the
  // connection that performBlocking hands to the adapter.
  public Discounts_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDiscount = new EntityInsertAdapter<Discount>() {
      @Override
      protected @NonNull String createQuery() {
        // On a constraint violation, OR ABORT makes SQLite stop this statement and raise an error,
        // which the surrounding transaction then rolls back. The column order in this list fixes
        // the bind indexes 1 to 17 used below, so the two must change together.
        return "INSERT OR ABORT INTO `Discount` (`Random`,`Name`,`Fixed`,`Max`,`IsItem`,`IsTransaction`,`Is2ndTransaction`,`IsPercentage`,`IsAmount`,`IsCalculateTaxAfter`,`IsSurcharge`,`IsOpen`,`IsFixed`,`IsPrintReceipt`,`IsPrintJournal`,`IsPrintSlip`,`IsDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Discount entity) {
        // A null Random is bound as SQL NULL, because bindText takes a non-null string. The same
        // null check guards Name at index 2.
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
        // Fixed and Max are floats widened to double for binding. For example, 0.1f is stored as
        // 0.10000000149011612 and narrows back to exactly 0.1f when the read methods cast it, so
        // values round-trip at float precision.
        statement.bindDouble(3, entity.Fixed);
        statement.bindDouble(4, entity.Max);
        // Each flag is written as INTEGER 1 for true and 0 for false. The filtered reads below
        // test columns with "= 1", so a true flag must keep being stored as 1 and not as some
        // other non-zero number, or those queries would skip the row.
        final int _tmp = entity.IsItem ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.IsTransaction ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.Is2ndTransaction ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.IsPercentage ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4 = entity.IsAmount ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final int _tmp_5 = entity.IsCalculateTaxAfter ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final int _tmp_6 = entity.IsSurcharge ? 1 : 0;
        statement.bindLong(11, _tmp_6);
        final int _tmp_7 = entity.IsOpen ? 1 : 0;
        statement.bindLong(12, _tmp_7);
        final int _tmp_8 = entity.IsFixed ? 1 : 0;
        statement.bindLong(13, _tmp_8);
        final int _tmp_9 = entity.IsPrintReceipt ? 1 : 0;
        statement.bindLong(14, _tmp_9);
        final int _tmp_10 = entity.IsPrintJournal ? 1 : 0;
        statement.bindLong(15, _tmp_10);
        final int _tmp_11 = entity.IsPrintSlip ? 1 : 0;
        statement.bindLong(16, _tmp_11);
        // IsDeleted is written like any other flag. Index 17 is the last placeholder, so the
        // VALUES list must keep exactly seventeen question marks.
        final int _tmp_12 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(17, _tmp_12);
      }
    };
    this.__deleteAdapterOfDiscount = new EntityDeleteOrUpdateAdapter<Discount>() {
      @Override
      protected @NonNull String createQuery() {
        // Deletes by key alone. With a null Random the comparison "`Random` = NULL" is never true,
        // so the call removes nothing and raises no error.
        return "DELETE FROM `Discount` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Discount entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    this.__updateAdapterOfDiscount = new EntityDeleteOrUpdateAdapter<Discount>() {
      @Override
      protected @NonNull String createQuery() {
        // Rewrites every column of the row whose Random equals the last placeholder. Random is
        // also set from the same field, so this statement cannot move a row to a new key. When no
        // row matches, zero rows change and no error is raised.
        return "UPDATE OR ABORT `Discount` SET `Random` = ?,`Name` = ?,`Fixed` = ?,`Max` = ?,`IsItem` = ?,`IsTransaction` = ?,`Is2ndTransaction` = ?,`IsPercentage` = ?,`IsAmount` = ?,`IsCalculateTaxAfter` = ?,`IsSurcharge` = ?,`IsOpen` = ?,`IsFixed` = ?,`IsPrintReceipt` = ?,`IsPrintJournal` = ?,`IsPrintSlip` = ?,`IsDeleted` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Discount entity) {
        // Indexes 1 to 17 follow the SET list order exactly as in the insert bind. A column
        // reordered in the SQL text must be reordered here too.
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
        statement.bindDouble(3, entity.Fixed);
        statement.bindDouble(4, entity.Max);
        final int _tmp = entity.IsItem ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.IsTransaction ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.Is2ndTransaction ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.IsPercentage ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4 = entity.IsAmount ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final int _tmp_5 = entity.IsCalculateTaxAfter ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final int _tmp_6 = entity.IsSurcharge ? 1 : 0;
        statement.bindLong(11, _tmp_6);
        final int _tmp_7 = entity.IsOpen ? 1 : 0;
        statement.bindLong(12, _tmp_7);
        final int _tmp_8 = entity.IsFixed ? 1 : 0;
        statement.bindLong(13, _tmp_8);
        final int _tmp_9 = entity.IsPrintReceipt ? 1 : 0;
        statement.bindLong(14, _tmp_9);
        final int _tmp_10 = entity.IsPrintJournal ? 1 : 0;
        statement.bindLong(15, _tmp_10);
        final int _tmp_11 = entity.IsPrintSlip ? 1 : 0;
        statement.bindLong(16, _tmp_11);
        final int _tmp_12 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(17, _tmp_12);
        // Index 18 is the WHERE placeholder. Binding Random here ties the update to the stored row
        // that has the same key the object carries.
        if (entity.Random == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.Random);
        }
      }
    };
  }

  // Runs one insert with readOnly false and inTransaction true, blocking the calling thread until
  // it commits. Room raises an error on the main thread unless the database was built to allow
  // main-thread queries.
  @Override
  public void insert(final Discount items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter executes the prepared INSERT once for this item. Any row id it produces is not
      // returned to the caller.
      __insertAdapterOfDiscount.insert(_connection, items);
      // The lambda must return a value for performBlocking, so null stands for no result from this
      // void method.
      return null;
    });
  }

  // Inserts each element in array order within a single transaction. If any element aborts, the
  // exception leaves performBlocking and the transaction rolls back, so no item from this call is
  // kept. An empty array commits a transaction that changes nothing.
  @Override
  public void insertAll(final Discount... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The array overload of insert re-binds the same prepared statement once per element rather
      // than preparing it again for each row.
      __insertAdapterOfDiscount.insert(_connection, items);
      return null;
    });
  }

  // Deletes the row whose Random matches item.Random, inside a write transaction.
  @Override
  public void delete(final Discount item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The affected-row count from handle is discarded, so a caller cannot tell whether a
      // matching row existed.
      __deleteAdapterOfDiscount.handle(_connection, item);
      return null;
    });
  }

  // Deletes every item in one transaction. Duplicates or keys that are already gone are harmless,
  // because each extra DELETE simply matches zero rows.
  @Override
  public void deleteAllItems(final Discount... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple re-binds one statement per element and runs it. A failure partway through
      // rolls back the deletes already made in this call.
      __deleteAdapterOfDiscount.handleMultiple(_connection, items);
      return null;
    });
  }

  // Overwrites the stored row that has the same Random with every field of item, inside a write
  // transaction. A missing row is skipped silently.
  @Override
  public void update(final Discount item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The count of updated rows is dropped here as well, so updating an unknown key looks the
      // same to the caller as a successful update.
      __updateAdapterOfDiscount.handle(_connection, item);
      return null;
    });
  }

  // Applies every update in one transaction. Items whose key matches nothing change nothing, while
  // a constraint failure on any item rolls back the whole batch.
  @Override
  public void updateAll(final Discount... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfDiscount.handleMultiple(_connection, items);
      return null;
    });
  }

  // Returns every row of the table, including rows whose IsDeleted flag is set, because the query
  // has no WHERE clause. The flags true and false make the read read-only and not wrapped in a
  // transaction. An empty table gives an empty list, never null.
  @Override
  public List<Discount> getAll() {
    final String _sql = "SELECT * FROM discount";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection that performBlocking lends for this call. The
      // finally block closes it even when a column lookup or a row read throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before any row is stepped, so the loop uses
        // fixed integer indexes. A lookup throws if the result set lacks one of the seventeen
        // names, for example when the stored table was created with a different schema.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        // A fresh ArrayList is built for every call and handed over to the caller, so changing it
        // has no effect on the database.
        final List<Discount> _result = new ArrayList<Discount>();
        // step advances one row at a time and returns false after the last one. Each row yields a
        // newly constructed Discount.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
          // Random and Name are the only columns the mapping treats as nullable. isNull is checked
          // first so that SQL NULL stays a Java null instead of being read as text.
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
          // A NULL in Fixed or Max reads as 0 through getDouble, giving 0.0f. A stored double is
          // narrowed to float, so digits beyond float precision are lost.
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          // Flags are read as long, cast to int, and compared with zero. A stored 1 gives true, a
          // 0 or NULL gives false, and any other non-zero value also gives true. The cast keeps
          // only the low 32 bits, so a stored 4294967296 would read as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          // IsDeleted is only copied into the object. This method returns flagged rows like any
          // other, so callers that need to hide them must check the field themselves.
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // The list is returned through performBlocking to the caller. Rows come in whatever order
        // SQLite produces them, because the query has no ORDER BY.
        return _result;
      } finally {
        // Closing in finally releases the statement before the connection goes back to Room,
        // whether the method returns normally or throws.
        _stmt.close();
      }
    });
  }

  // Returns a LiveData at once without touching the database. The query runs on a background
  // thread while the LiveData has active observers, and runs again whenever the tracker reports a
  // write to the discount table.
  @Override
  public LiveData<List<Discount>> getAllObserve() {
    final String _sql = "SELECT * FROM discount";
    // The table array tells the tracker which writes invalidate this query. The false argument
    // means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"discount"}, false, (_connection) -> {
      // The same statement lifecycle as getAll, repeated on every re-run. Each emission is a
      // freshly built list rather than a change to the previous one.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up again on every re-run, because each run prepares a new
        // statement.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Discount> _result = new ArrayList<Discount>();
        // Maps every row exactly as getAll does. An empty table emits an empty list, not null.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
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
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // The returned list becomes the next value delivered to the LiveData's observers.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a factory for a paged view over every row. Nothing runs until the paging library calls
  // create, and each later create after an invalidation builds a fresh data source over the same
  // query.
  @Override
  public DataSource.Factory<Integer, Discount> getPagedItems() {
    final String _sql = "SELECT * FROM `discount`";
    // The query object is taken from Room's pool with zero arguments, because the SQL has no
    // placeholders. The single instance is captured and shared by every data source this factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library calls create again after a data source becomes invalid, for example after
    // a write to the discount table, and then reloads pages from the new source.
    return new DataSource.Factory<Integer, Discount>() {
      @Override
      public @NonNull LimitOffsetDataSource<Discount> create() {
        // The arguments mean: do not wrap page loads in a transaction, register the table observer
        // at construction, and watch the discount table. The data source counts the rows and then
        // loads pages by adding LIMIT and OFFSET to the query. For example, a page of 20 starting
        // at position 40 holds rows 41 to 60 in SQLite's unordered result.
        return new LimitOffsetDataSource<Discount>(__db, _statement, false, true, "discount") {
          @Override
          protected @NonNull List<Discount> convertRows(
              @NonNull final SQLiteStatement statement) {
            // convertRows is called once per loaded page, so these name lookups repeat for each
            // page rather than once per factory.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Fixed");
            final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Max");
            final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsItem");
            final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTransaction");
            final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Is2ndTransaction");
            final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPercentage");
            final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAmount");
            final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCalculateTaxAfter");
            final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSurcharge");
            final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOpen");
            final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFixed");
            final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPrintReceipt");
            final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPrintJournal");
            final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPrintSlip");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Discount> _result = new ArrayList<Discount>();
            // The statement holds only the rows of the requested page, so this loop ends after at
            // most one page size of items.
            while (statement.step()) {
              final Discount _item;
              _item = new Discount();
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
              _item.Fixed = (float) (statement.getDouble(_columnIndexOfFixed));
              _item.Max = (float) (statement.getDouble(_columnIndexOfMax));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsItem));
              _item.IsItem = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsTransaction));
              _item.IsTransaction = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIs2ndTransaction));
              _item.Is2ndTransaction = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsPercentage));
              _item.IsPercentage = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsAmount));
              _item.IsAmount = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsCalculateTaxAfter));
              _item.IsCalculateTaxAfter = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfIsSurcharge));
              _item.IsSurcharge = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsOpen));
              _item.IsOpen = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsFixed));
              _item.IsFixed = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsPrintReceipt));
              _item.IsPrintReceipt = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfIsPrintJournal));
              _item.IsPrintJournal = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_columnIndexOfIsPrintSlip));
              _item.IsPrintSlip = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_12 != 0;
              _result.add(_item);
            }
            // The list becomes the contents of one page. Its size can be smaller than requested at
            // the end of the table.
            return _result;
          }
        };
      }
    };
  }

  // Builds a paged, filtered view whose filter is fixed when this method runs. A new search text
  // needs a new call and a new factory.
  @Override
  public DataSource.Factory<Integer, Discount> getPagedItemsByFilter(final String filter) {
    // Matches rows whose name contains the filter anywhere. SQLite's LIKE ignores ASCII case, so
    // "off" finds "10% Off". An unescaped % or _ in the filter acts as a wildcard, so "_" matches
    // any non-empty name, and an empty filter turns the pattern into "%%", which matches every
    // non-null name. A NULL name never matches.
    final String _sql = "SELECT * FROM `discount` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // The argument count 2 must equal the number of placeholders in the SQL, and both placeholders
    // carry the same text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null filter is bound as NULL. '%' concatenated with NULL is NULL, and LIKE NULL is never
    // true, so a null filter yields no rows and an empty count.
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindText(1, filter);
    }
    // The second placeholder feeds the LOWER arm of the OR and receives the same value as the
    // first.
    if (filter == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindText(2, filter);
    }
    // The bindings above are done once, outside create, so every data source built from this
    // factory reuses the same bound query and the same filter.
    return new DataSource.Factory<Integer, Discount>() {
      @Override
      public @NonNull LimitOffsetDataSource<Discount> create() {
        // Watches the discount table just as the unfiltered factory does. The row count that
        // drives page positions is taken over the filtered result, so positions refer to matching
        // rows only.
        return new LimitOffsetDataSource<Discount>(__db, _statement, false, true, "discount") {
          @Override
          protected @NonNull List<Discount> convertRows(
              @NonNull final SQLiteStatement statement) {
            // The same per-page column resolution as in getPagedItems. The filter changes which
            // rows arrive, not which columns do.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Fixed");
            final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Max");
            final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsItem");
            final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTransaction");
            final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Is2ndTransaction");
            final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPercentage");
            final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAmount");
            final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCalculateTaxAfter");
            final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSurcharge");
            final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOpen");
            final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFixed");
            final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPrintReceipt");
            final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPrintJournal");
            final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPrintSlip");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Discount> _result = new ArrayList<Discount>();
            // Maps only the matching rows of this page, one new Discount per row.
            while (statement.step()) {
              final Discount _item;
              _item = new Discount();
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
              _item.Fixed = (float) (statement.getDouble(_columnIndexOfFixed));
              _item.Max = (float) (statement.getDouble(_columnIndexOfMax));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsItem));
              _item.IsItem = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsTransaction));
              _item.IsTransaction = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIs2ndTransaction));
              _item.Is2ndTransaction = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsPercentage));
              _item.IsPercentage = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsAmount));
              _item.IsAmount = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsCalculateTaxAfter));
              _item.IsCalculateTaxAfter = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfIsSurcharge));
              _item.IsSurcharge = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsOpen));
              _item.IsOpen = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsFixed));
              _item.IsFixed = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsPrintReceipt));
              _item.IsPrintReceipt = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfIsPrintJournal));
              _item.IsPrintJournal = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_columnIndexOfIsPrintSlip));
              _item.IsPrintSlip = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_12 != 0;
              _result.add(_item);
            }
            // One page of filtered results is handed back to the paging library.
            return _result;
          }
        };
      }
    };
  }

  // Observes the rows whose IsItem equals exactly 1, leaving out the three fixed keys that have
  // their own getters further down. A row with a NULL Random is also left out, because NULL NOT IN
  // a list evaluates to NULL rather than true.
  @Override
  public LiveData<List<Discount>> getAllForItemObserve() {
    // Only a stored 1 matches IsItem = 1. A row holding 2 would read back as true in the mapping
    // yet never appear in this list.
    final String _sql = "SELECT * FROM discount WHERE IsItem = 1 AND random NOT IN ('PROMOTION_PERCENTAGE', 'PROMOTION_AMOUNT', 'VOUCHER_AMOUNT')";
    // Invalidation covers the whole discount table, so a write to any row re-runs this filtered
    // query, including writes to rows it does not return.
    return __db.getInvalidationTracker().createLiveData(new String[] {"discount"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Discount> _result = new ArrayList<Discount>();
        // Each row that passes the WHERE clause is mapped in full. IsItem is therefore always true
        // in this result.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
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
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // An empty list is emitted when no row matches, so observers get a value rather than
        // nothing.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The blocking, one-shot form of getAllForItemObserve. It uses the same WHERE clause and runs
  // read-only outside a transaction.
  @Override
  public List<Discount> getAllForItem() {
    final String _sql = "SELECT * FROM discount WHERE IsItem = 1 AND random NOT IN ('PROMOTION_PERCENTAGE', 'PROMOTION_AMOUNT', 'VOUCHER_AMOUNT')";
    // Blocks the calling thread until the rows are mapped. The result reflects the table at that
    // moment and does not update later.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Discount> _result = new ArrayList<Discount>();
        // Walks all matching rows. A table with no item rows returns an empty list.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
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
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // The caller owns this list. Rows come unordered, because the SQL has no ORDER BY.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes the rows with IsTransaction equal to 1. Unlike the item queries, this one does not
  // exclude the three fixed keys, so any of those rows stored with IsTransaction 1 appears here
  // too.
  @Override
  public LiveData<List<Discount>> getAllForTransactionObserve() {
    // Neither IsDeleted nor any other flag is tested, so flagged rows are included whenever
    // IsTransaction is 1.
    final String _sql = "SELECT * FROM discount WHERE IsTransaction = 1";
    // Re-runs after any write to the discount table while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"discount"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Discount> _result = new ArrayList<Discount>();
        // Each matching row is mapped with all thirteen flags, so callers can inspect
        // IsPercentage, IsAmount and the rest on what they receive.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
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
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // Each emission is a new list. Observers should not expect the same List instance from one
        // change to the next.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The blocking, one-shot form of getAllForTransactionObserve, with the same filter and the same
  // row mapping.
  @Override
  public List<Discount> getAllForTransaction() {
    final String _sql = "SELECT * FROM discount WHERE IsTransaction = 1";
    // The arguments true and false mean read-only and no transaction. A write committed by another
    // thread during the read is not excluded by any transaction here.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Discount> _result = new ArrayList<Discount>();
        // Maps each matching row in the order SQLite returns it.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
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
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // Returns an empty list, not null, when no row has IsTransaction set to 1.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes the rows with Is2ndTransaction equal to 1. The three fixed keys are not excluded here
  // either.
  @Override
  public LiveData<List<Discount>> getAllFor2ndTransactionObserve() {
    // Only a stored 1 counts, which matches what the insert and update binds write for true.
    final String _sql = "SELECT * FROM discount WHERE Is2ndTransaction = 1";
    // Uses the same invalidation setup as the other observers, watching only the discount table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"discount"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Discount> _result = new ArrayList<Discount>();
        // Every matching row is mapped in full, one new Discount each.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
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
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // The list is delivered as the LiveData's next value.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The blocking, one-shot form of getAllFor2ndTransactionObserve.
  @Override
  public List<Discount> getAllFor2ndTransaction() {
    final String _sql = "SELECT * FROM discount WHERE Is2ndTransaction = 1";
    // Runs read-only without a transaction and returns only after every matching row is mapped.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Discount> _result = new ArrayList<Discount>();
        // Maps the matching rows one by one into the result list.
        while (_stmt.step()) {
          final Discount _item;
          _item = new Discount();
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
          _item.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _item.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _item.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _item.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _item.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _item.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _item.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _item.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _item.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _item.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _item.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _item.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _item.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_12 != 0;
          _result.add(_item);
        }
        // An empty list is returned when no row qualifies.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one row by exact key, read-only. Under SQLite's default BINARY collation the = test
  // is case-sensitive, so "abc" will not find "ABC". It returns null when nothing matches, and a
  // null id always gives null, because = NULL is never true.
  @Override
  Discount findById(final String id) {
    final String _sql = "SELECT * FROM discount WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The query has a single placeholder, so the only index used is 1.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Column names come from the prepared statement itself, so resolving them after binding
        // gives the same positions as resolving them before.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        // Declared final and assigned on both branches below, so the method returns either one
        // mapped row or null.
        final Discount _result;
        // step is called once. LIMIT 1 ensures there is at most one row to read, so a second step
        // is not needed.
        if (_stmt.step()) {
          _result = new Discount();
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
          _result.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _result.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _result.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _result.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _result.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _result.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _result.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _result.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _result.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _result.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _result.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _result.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _result.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _result.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_12 != 0;
        } else {
          // No row matched, so the caller receives null and must check for it before using the
          // result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one row whose name matches the given text as a LIKE pattern. No wildcards are added,
  // so "staff" finds a name equal to "Staff" ignoring ASCII case, while "sta%" finds a name
  // starting with "sta". When several rows match, the one returned is whichever SQLite yields
  // first, since there is no ORDER BY.
  @Override
  Discount findByName(final String name) {
    final String _sql = "SELECT * FROM discount WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null name binds NULL, and LIKE NULL matches nothing, so the method returns null.
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Discount _result;
        // Reads only the first matching row, if there is one.
        if (_stmt.step()) {
          _result = new Discount();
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
          _result.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _result.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _result.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _result.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _result.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _result.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _result.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _result.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _result.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _result.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _result.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _result.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _result.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _result.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_12 != 0;
        } else {
          // Returns null when no name matches the pattern.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches the row stored under the fixed key PROMOTION_PERCENTAGE, which the item queries
  // exclude. The key is written into the SQL text, so the method takes no argument, and it returns
  // null if that row has not been inserted.
  @Override
  public Discount getPromotionPercentageDiscount() {
    final String _sql = "SELECT * FROM discount WHERE random = 'PROMOTION_PERCENTAGE' LIMIT 1";
    // The read is blocking and read-only. At most one row comes back because of LIMIT 1.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Discount _result;
        // When the row exists it is mapped in full, including Fixed and Max.
        if (_stmt.step()) {
          _result = new Discount();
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
          _result.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _result.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _result.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _result.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _result.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _result.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _result.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _result.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _result.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _result.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _result.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _result.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _result.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _result.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_12 != 0;
        } else {
          // A missing fixed row gives null rather than a default Discount, so callers must handle
          // that case.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches the row under the fixed key PROMOTION_AMOUNT, or null if it is absent. This key is
  // also excluded from the item lists.
  @Override
  public Discount getPromotionAmountDiscount() {
    final String _sql = "SELECT * FROM discount WHERE random = 'PROMOTION_AMOUNT' LIMIT 1";
    // Uses the same blocking, read-only access as the other single-row getters.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Discount _result;
        // At most one row is read, thanks to LIMIT 1.
        if (_stmt.step()) {
          _result = new Discount();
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
          _result.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _result.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _result.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _result.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _result.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _result.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _result.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _result.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _result.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _result.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _result.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _result.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _result.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _result.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_12 != 0;
        } else {
          // Null means no row has been stored under this key.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches the row under the fixed key VOUCHER_AMOUNT, the third key excluded from the item
  // lists, or null if it is absent.
  @Override
  public Discount getVoucherAmountDiscount() {
    final String _sql = "SELECT * FROM discount WHERE random = 'VOUCHER_AMOUNT' LIMIT 1";
    // Blocking and read-only, like the other fixed-key getters.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Fixed");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfIsItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsItem");
        final int _columnIndexOfIsTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransaction");
        final int _columnIndexOfIs2ndTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Is2ndTransaction");
        final int _columnIndexOfIsPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPercentage");
        final int _columnIndexOfIsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAmount");
        final int _columnIndexOfIsCalculateTaxAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCalculateTaxAfter");
        final int _columnIndexOfIsSurcharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSurcharge");
        final int _columnIndexOfIsOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpen");
        final int _columnIndexOfIsFixed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFixed");
        final int _columnIndexOfIsPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintReceipt");
        final int _columnIndexOfIsPrintJournal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintJournal");
        final int _columnIndexOfIsPrintSlip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPrintSlip");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Discount _result;
        // Maps the single row when it exists.
        if (_stmt.step()) {
          _result = new Discount();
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
          _result.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _result.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsItem));
          _result.IsItem = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTransaction));
          _result.IsTransaction = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction));
          _result.Is2ndTransaction = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPercentage));
          _result.IsPercentage = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsAmount));
          _result.IsAmount = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter));
          _result.IsCalculateTaxAfter = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSurcharge));
          _result.IsSurcharge = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsOpen));
          _result.IsOpen = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsFixed));
          _result.IsFixed = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt));
          _result.IsPrintReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal));
          _result.IsPrintJournal = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip));
          _result.IsPrintSlip = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_12 != 0;
        } else {
          // Returns null when the voucher row is missing.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of the table in one write transaction. Observers of the table are notified
  // and re-query, so observed lists then emit empty results. Any sqlite_sequence entry for the
  // table is left unchanged; resetIdentity handles that separately.
  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // This is prepared directly on the connection instead of through an adapter, because it
      // binds no values.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM `discount`");
      try {
        // A DELETE returns no rows, so a single step executes the whole statement and its boolean
        // result is ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes this table's entry in sqlite_sequence, the SQLite table that stores the last
  // AUTOINCREMENT value handed out per table. sqlite_sequence exists only once some table in the
  // database uses AUTOINCREMENT; otherwise preparing this statement fails. Calling clearTable
  // first and then this method makes the next AUTOINCREMENT value start again at 1 for an empty
  // table.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Without its sqlite_sequence entry, SQLite picks the next AUTOINCREMENT value as one more
      // than the largest rowid still present. For example, with rows up to rowid 7 still in the
      // table, the next value is 8.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM sqlite_sequence WHERE name = 'Discount'");
      try {
        // One step runs the delete. If no entry named 'Discount' exists, zero rows change and no
        // error is raised.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every column maps directly to a String, a float or a boolean, so
  // no type converter classes have to be supplied to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
