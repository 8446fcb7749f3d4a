/*
 * Maps Tender objects to rows of the tender table in a Room SQLite database and back, implementing
 * the abstract Tenders operations. Writes use three adapters built in the constructor. Each
 * adapter binds an entity's fields into an INSERT, UPDATE or DELETE statement: all fifteen fields
 * for insert and update, and only Random for delete. Every write call runs on a writable
 * connection inside a transaction. Reads prepare a SELECT, find each column by name and copy each
 * row into a new Tender, turning stored integer flags into booleans. The list, LiveData and paged
 * reads hide tenders whose name begins with Online, while the single-row lookups return the first
 * match or null. The only state shared between methods is the database handle and the three
 * adapters, all set once in the constructor.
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

import com.zalvador.pos.localdata.models.Tender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every operation of Tenders against the database passed to the constructor. Apart from
 * the paged factories, which keep their acquired query, each call prepares and closes its own
 * statement and leaves nothing behind in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Tenders_Impl extends Tenders {
  // Database that every instance method goes through: writes and one-off reads via
  // DBUtil.performBlocking, the LiveData through its invalidation tracker, and the paged sources
  // via LimitOffsetDataSource.
  private final RoomDatabase __db;

  // Binds all fifteen columns for the INSERT and is shared by insert and insertAll.
  private final EntityInsertAdapter<Tender> __insertAdapterOfTender;

  // Binds only Random for the DELETE and is shared by delete and deleteAllItems.
  private final EntityDeleteOrUpdateAdapter<Tender> __deleteAdapterOfTender;

  // Binds all fifteen columns plus Random a second time as the match key, and is shared by update
  // and updateAll.
  private final EntityDeleteOrUpdateAdapter<Tender> __updateAdapterOfTender;

  // Builds the three adapters once, fixing the SQL text and bind order they use for the life of
  // this object. The database must not be null, because every operation dereferences it.
  public Tenders_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTender = new EntityInsertAdapter<Tender>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind positions used below, from Random at 1 to IsDeleted at
        // 15. OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `Tender` (`Random`,`Name`,`DrawerNumber`,`OverDrawerNumber`,`AmountEntryLimit`,`IsEft`,`IsDebitCard`,`IsCashGuard`,`IsEntryCompulsory`,`DefaultPaymentCode`,`IsNotOpenDrawer`,`IsVoucher`,`IsInvoice`,`IsCash`,`IsDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tender entity) {
        // A null text field is bound as SQL NULL rather than passed to bindText. The same pattern
        // repeats for Name, DrawerNumber and OverDrawerNumber.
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
        if (entity.DrawerNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.DrawerNumber);
        }
        if (entity.OverDrawerNumber == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.OverDrawerNumber);
        }
        // AmountEntryLimit is bound as a 64-bit integer. Reads narrow it back with a short cast,
        // so only values from -32768 to 32767 round-trip unchanged.
        statement.bindLong(5, entity.AmountEntryLimit);
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false. The
        // reads below treat any non-zero value as true.
        final int _tmp = entity.IsEft ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.IsDebitCard ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.IsCashGuard ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.IsEntryCompulsory ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        // DefaultPaymentCode is written as an integer and read back through an int cast.
        statement.bindLong(10, entity.DefaultPaymentCode);
        final int _tmp_4 = entity.IsNotOpenDrawer ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.IsVoucher ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final int _tmp_6 = entity.IsInvoice ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.IsCash ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        final int _tmp_8 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(15, _tmp_8);
      }
    };
    this.__deleteAdapterOfTender = new EntityDeleteOrUpdateAdapter<Tender>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on Random alone, so the other fields of the passed entity play no part
        // in which row is removed.
        return "DELETE FROM `Tender` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tender entity) {
        // A null Random binds NULL, and Random = NULL is never true in SQL, so such an entity
        // deletes no row.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    this.__updateAdapterOfTender = new EntityDeleteOrUpdateAdapter<Tender>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Sixteen placeholders: positions 1 to 15 carry the new values in the same order as the
        // insert, and position 16 is the WHERE key. OR ABORT turns a constraint conflict into an
        // exception.
        return "UPDATE OR ABORT `Tender` SET `Random` = ?,`Name` = ?,`DrawerNumber` = ?,`OverDrawerNumber` = ?,`AmountEntryLimit` = ?,`IsEft` = ?,`IsDebitCard` = ?,`IsCashGuard` = ?,`IsEntryCompulsory` = ?,`DefaultPaymentCode` = ?,`IsNotOpenDrawer` = ?,`IsVoucher` = ?,`IsInvoice` = ?,`IsCash` = ?,`IsDeleted` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tender entity) {
        // Positions 1 to 15 are bound exactly as the insert adapter binds them. A change to the
        // column list has to be made in both adapters, in both SQL strings and in every read
        // mapping.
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
        if (entity.DrawerNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.DrawerNumber);
        }
        if (entity.OverDrawerNumber == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.OverDrawerNumber);
        }
        statement.bindLong(5, entity.AmountEntryLimit);
        final int _tmp = entity.IsEft ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.IsDebitCard ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.IsCashGuard ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.IsEntryCompulsory ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        statement.bindLong(10, entity.DefaultPaymentCode);
        final int _tmp_4 = entity.IsNotOpenDrawer ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.IsVoucher ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final int _tmp_6 = entity.IsInvoice ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.IsCash ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        final int _tmp_8 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        // Position 16 takes the entity's current Random, so the row is located by the value the
        // object holds now. If the stored row has Random A and the object was changed to B, the
        // WHERE looks for B, finds nothing and updates no row. A null Random likewise matches
        // nothing.
        if (entity.Random == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.Random);
        }
      }
    };
  }

  // Stores one tender on the calling thread and returns once the transaction has finished.
  @Override
  public void insert(final Tender items) {
    // The flags ask for a writable connection (read-only false) inside a transaction (true). The
    // lambda returns null because the call has no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTender.insert(_connection, items);
      return null;
    });
  }

  // Inserts the given tenders one after another in a single transaction. If any one conflicts, the
  // exception leaves the block and none of the rows from this call are committed. An empty array
  // inserts nothing.
  @Override
  public void insertAll(final Tender... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTender.insert(_connection, items);
      return null;
    });
  }

  // Removes the row whose Random equals item.Random. The row count from handle is discarded, so a
  // missing row passes without error.
  @Override
  public void delete(final Tender item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTender.handle(_connection, item);
      return null;
    });
  }

  // Deletes each item by its Random within one transaction. Items with no matching row are skipped
  // without error.
  @Override
  public void deleteAllItems(final Tender... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTender.handleMultiple(_connection, items);
      return null;
    });
  }

  // Overwrites all columns of the row matching item.Random. See the update adapter for what
  // happens when Random has been changed on the object.
  @Override
  public void update(final Tender item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTender.handle(_connection, item);
      return null;
    });
  }

  // Applies the update adapter to each item in one transaction, so an exception on any item also
  // undoes the updates already made by this call.
  @Override
  public void updateAll(final Tender... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTender.handleMultiple(_connection, items);
      return null;
    });
  }

  // Returns every tender whose name does not start with Online, ignoring case, as a new list built
  // on the calling thread. IsDeleted is not filtered, so rows flagged deleted are included.
  @Override
  public List<Tender> getAll() {
    // Both sides are lowered, so the pattern is online followed by any text. The name Online Pay
    // becomes online pay, matches online%, and is dropped, while Cash is kept. A NULL name makes
    // the NOT LIKE test NULL, so tenders with no name are dropped too.
    final String _sql = "SELECT * FROM tender WHERE LOWER(name) NOT LIKE LOWER('Online') || '%'";
    // Read-only connection without a transaction, which is enough for a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is closed in the finally block whether mapping succeeds or throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so a missing column throws
        // here rather than on each row.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DrawerNumber");
        final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OverDrawerNumber");
        final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AmountEntryLimit");
        final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEft");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCashGuard");
        final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEntryCompulsory");
        final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultPaymentCode");
        final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNotOpenDrawer");
        final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsVoucher");
        final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInvoice");
        final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCash");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Tender> _result = new ArrayList<Tender>();
        // Each step advances to the next row and returns false after the last one, so the loop
        // adds one Tender per matching row.
        while (_stmt.step()) {
          final Tender _item;
          // A fresh Tender is created per row, so the returned objects share no state with each
          // other.
          _item = new Tender();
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
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _item.DrawerNumber = null;
          } else {
            _item.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _item.OverDrawerNumber = null;
          } else {
            _item.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          // The stored integer is narrowed to 16 bits: 300 stays 300, but 40000 would become 40000
          // - 65536 = -25536.
          _item.AmountEntryLimit = (short) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          final int _tmp;
          // Flags are read as integers and compared with zero, so 1 or any other non-zero value
          // maps to true and only 0 maps to false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEft));
          _item.IsEft = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _item.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCashGuard));
          _item.IsCashGuard = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory));
          _item.IsEntryCompulsory = _tmp_3 != 0;
          // The cast keeps the low 32 bits of the stored value, so a number written from an int
          // comes back unchanged.
          _item.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer));
          _item.IsNotOpenDrawer = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsVoucher));
          _item.IsVoucher = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsInvoice));
          _item.IsInvoice = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCash));
          _item.IsCash = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_8 != 0;
          _result.add(_item);
        }
        // With no matching rows the list is empty, not null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the same rows as getAll, wrapped in LiveData that runs the query on Room's background
  // executor while observed and reruns it whenever the tender table changes.
  @Override
  public LiveData<List<Tender>> getAllObserve() {
    final String _sql = "SELECT * FROM tender WHERE LOWER(name) NOT LIKE LOWER('Online') || '%'";
    // The table list names tender, so any write through this database to that table invalidates
    // the data and triggers a fresh query. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tender"}, false, (_connection) -> {
      // Every rerun prepares a new statement and closes it in finally, so nothing is held between
      // invalidations. Row mapping is identical to getAll.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DrawerNumber");
        final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OverDrawerNumber");
        final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AmountEntryLimit");
        final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEft");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCashGuard");
        final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEntryCompulsory");
        final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultPaymentCode");
        final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNotOpenDrawer");
        final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsVoucher");
        final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInvoice");
        final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCash");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Tender> _result = new ArrayList<Tender>();
        // Each rerun rebuilds the whole list, so observers receive a new list rather than an
        // edited one.
        while (_stmt.step()) {
          final Tender _item;
          _item = new Tender();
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
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _item.DrawerNumber = null;
          } else {
            _item.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _item.OverDrawerNumber = null;
          } else {
            _item.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          _item.AmountEntryLimit = (short) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEft));
          _item.IsEft = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _item.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCashGuard));
          _item.IsCashGuard = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory));
          _item.IsEntryCompulsory = _tmp_3 != 0;
          _item.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer));
          _item.IsNotOpenDrawer = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsVoucher));
          _item.IsVoucher = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsInvoice));
          _item.IsInvoice = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCash));
          _item.IsCash = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_8 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Provides pages of the same rows as getAll to the Paging library. Each DataSource the factory
  // creates reads its pages with LIMIT and OFFSET over this query.
  @Override
  public DataSource.Factory<Integer, Tender> getPagedItems() {
    // Same filter as getAll. The backticks around the table name do not change the result.
    final String _sql = "SELECT * FROM `tender` WHERE LOWER(name) NOT LIKE LOWER('Online') || '%'";
    // The query takes no arguments. It is acquired once here and then shared by every data source
    // this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library calls create again after a data source is invalidated, so each new source
    // reads the current table contents.
    return new DataSource.Factory<Integer, Tender>() {
      @Override
      public LimitOffsetDataSource<Tender> create() {
        // The arguments mean: no transaction around page loads, register the table observer at
        // once, and watch the tender table. Any write to tender invalidates this source.
        return new LimitOffsetDataSource<Tender>(__db, _statement, false, true, "tender") {
          @Override
          @NonNull
          protected List<Tender> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DrawerNumber");
            final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OverDrawerNumber");
            final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AmountEntryLimit");
            final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsEft");
            final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDebitCard");
            final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCashGuard");
            final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsEntryCompulsory");
            final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultPaymentCode");
            final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNotOpenDrawer");
            final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsVoucher");
            final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsInvoice");
            final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCash");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Tender> _result = new ArrayList<Tender>();
            // The statement covers one LIMIT/OFFSET window, so the list holds the tenders of a
            // single page.
            while (statement.step()) {
              final Tender _item;
              _item = new Tender();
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
              if (statement.isNull(_columnIndexOfDrawerNumber)) {
                _item.DrawerNumber = null;
              } else {
                _item.DrawerNumber = statement.getText(_columnIndexOfDrawerNumber);
              }
              if (statement.isNull(_columnIndexOfOverDrawerNumber)) {
                _item.OverDrawerNumber = null;
              } else {
                _item.OverDrawerNumber = statement.getText(_columnIndexOfOverDrawerNumber);
              }
              _item.AmountEntryLimit = (short) (statement.getLong(_columnIndexOfAmountEntryLimit));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsEft));
              _item.IsEft = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsDebitCard));
              _item.IsDebitCard = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsCashGuard));
              _item.IsCashGuard = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsEntryCompulsory));
              _item.IsEntryCompulsory = _tmp_3 != 0;
              _item.DefaultPaymentCode = (int) (statement.getLong(_columnIndexOfDefaultPaymentCode));
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsNotOpenDrawer));
              _item.IsNotOpenDrawer = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsVoucher));
              _item.IsVoucher = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfIsInvoice));
              _item.IsInvoice = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsCash));
              _item.IsCash = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_8 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages tenders whose name contains filter, still hiding names that start with Online.
  @Override
  public DataSource.Factory<Integer, Tender> getPagedItemsByFilter(final String filter) {
    // The filter fills both placeholders: the first clause matches it as typed, and the second
    // lowers both sides. For the filter card both patterns are %card%, so Debit Card matches
    // through the second clause. The characters % and _ inside filter act as LIKE wildcards. A
    // null filter turns each pattern into NULL, so no row matches and the pages are empty.
    final String _sql = "SELECT * FROM `tender` WHERE (name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%') AND LOWER(name) NOT LIKE LOWER('Online') || '%'";
    // Two arguments are declared, matching the two ? markers in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding happens once, when the factory is built, and every data source it creates reuses
    // these values. A different filter needs a new call to this method.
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
    return new DataSource.Factory<Integer, Tender>() {
      @Override
      public LimitOffsetDataSource<Tender> create() {
        // Same arguments as in getPagedItems: no transaction, observer registered immediately, and
        // invalidation by writes to tender.
        return new LimitOffsetDataSource<Tender>(__db, _statement, false, true, "tender") {
          @Override
          @NonNull
          protected List<Tender> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DrawerNumber");
            final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OverDrawerNumber");
            final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AmountEntryLimit");
            final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsEft");
            final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDebitCard");
            final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCashGuard");
            final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsEntryCompulsory");
            final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultPaymentCode");
            final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNotOpenDrawer");
            final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsVoucher");
            final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsInvoice");
            final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCash");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Tender> _result = new ArrayList<Tender>();
            while (statement.step()) {
              final Tender _item;
              _item = new Tender();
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
              if (statement.isNull(_columnIndexOfDrawerNumber)) {
                _item.DrawerNumber = null;
              } else {
                _item.DrawerNumber = statement.getText(_columnIndexOfDrawerNumber);
              }
              if (statement.isNull(_columnIndexOfOverDrawerNumber)) {
                _item.OverDrawerNumber = null;
              } else {
                _item.OverDrawerNumber = statement.getText(_columnIndexOfOverDrawerNumber);
              }
              _item.AmountEntryLimit = (short) (statement.getLong(_columnIndexOfAmountEntryLimit));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsEft));
              _item.IsEft = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsDebitCard));
              _item.IsDebitCard = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsCashGuard));
              _item.IsCashGuard = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsEntryCompulsory));
              _item.IsEntryCompulsory = _tmp_3 != 0;
              _item.DefaultPaymentCode = (int) (statement.getLong(_columnIndexOfDefaultPaymentCode));
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsNotOpenDrawer));
              _item.IsNotOpenDrawer = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsVoucher));
              _item.IsVoucher = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfIsInvoice));
              _item.IsInvoice = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsCash));
              _item.IsCash = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_8 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Looks up one tender by its exact Random value, or returns null when none matches. Unlike the
  // list reads, it does not skip Online names or deleted rows.
  @Override
  public Tender findById(final String id) {
    // LIMIT 1 stops after the first match. If several rows shared a Random, the query does not fix
    // which one comes back.
    final String _sql = "SELECT * FROM tender WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and random = NULL is never true, so the result is null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DrawerNumber");
        final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OverDrawerNumber");
        final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AmountEntryLimit");
        final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEft");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCashGuard");
        final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEntryCompulsory");
        final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultPaymentCode");
        final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNotOpenDrawer");
        final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsVoucher");
        final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInvoice");
        final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCash");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tender _result;
        // A single step reads the first row if there is one. Otherwise the method returns null
        // rather than throwing.
        if (_stmt.step()) {
          _result = new Tender();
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
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _result.DrawerNumber = null;
          } else {
            _result.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _result.OverDrawerNumber = null;
          } else {
            _result.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          _result.AmountEntryLimit = (short) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEft));
          _result.IsEft = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _result.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCashGuard));
          _result.IsCashGuard = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory));
          _result.IsEntryCompulsory = _tmp_3 != 0;
          _result.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer));
          _result.IsNotOpenDrawer = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsVoucher));
          _result.IsVoucher = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsInvoice));
          _result.IsInvoice = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCash));
          _result.IsCash = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_8 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first tender whose name matches the LIKE pattern name, or null. Online names and
  // deleted rows are not excluded.
  @Override
  Tender findByName(final String name) {
    // The argument is used as a LIKE pattern, not compared for equality. SQLite's LIKE ignores
    // ASCII case, so cash finds Cash, and a % in the argument matches any text, so Ca% finds Cash
    // or Card. With no ORDER BY, the query does not fix which of several matches comes first.
    final String _sql = "SELECT * FROM tender WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds NULL, and LIKE NULL is never true, so the method returns null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DrawerNumber");
        final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OverDrawerNumber");
        final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AmountEntryLimit");
        final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEft");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCashGuard");
        final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEntryCompulsory");
        final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultPaymentCode");
        final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNotOpenDrawer");
        final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsVoucher");
        final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInvoice");
        final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCash");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tender _result;
        if (_stmt.step()) {
          _result = new Tender();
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
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _result.DrawerNumber = null;
          } else {
            _result.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _result.OverDrawerNumber = null;
          } else {
            _result.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          _result.AmountEntryLimit = (short) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEft));
          _result.IsEft = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _result.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCashGuard));
          _result.IsCashGuard = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory));
          _result.IsEntryCompulsory = _tmp_3 != 0;
          _result.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer));
          _result.IsNotOpenDrawer = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsVoucher));
          _result.IsVoucher = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsInvoice));
          _result.IsInvoice = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCash));
          _result.IsCash = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_8 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Picks a tender to use for cash, preferring one flagged IsCash. Returns null if no row
  // qualifies.
  @Override
  public Tender getCashTender() {
    // A row qualifies if IsCash = 1, or if IsEft, IsNotOpenDrawer and IsVoucher are all 0. ORDER
    // BY IsCash DESC puts the flagged rows first. With row A (IsCash 0, other three flags 0) and
    // row B (IsCash 1) the result is B, and with only A it is A. Among rows with equal IsCash the
    // order is not fixed. Online names and IsDeleted are not filtered here.
    final String _sql = "SELECT * FROM tender WHERE IsCash = 1 OR (IsEft = 0 AND IsNotOpenDrawer = 0 AND IsVoucher = 0) ORDER BY IsCash DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DrawerNumber");
        final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OverDrawerNumber");
        final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AmountEntryLimit");
        final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEft");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCashGuard");
        final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEntryCompulsory");
        final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultPaymentCode");
        final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNotOpenDrawer");
        final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsVoucher");
        final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInvoice");
        final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCash");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tender _result;
        if (_stmt.step()) {
          _result = new Tender();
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
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _result.DrawerNumber = null;
          } else {
            _result.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _result.OverDrawerNumber = null;
          } else {
            _result.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          _result.AmountEntryLimit = (short) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEft));
          _result.IsEft = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _result.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCashGuard));
          _result.IsCashGuard = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory));
          _result.IsEntryCompulsory = _tmp_3 != 0;
          _result.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer));
          _result.IsNotOpenDrawer = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsVoucher));
          _result.IsVoucher = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsInvoice));
          _result.IsInvoice = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCash));
          _result.IsCash = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_8 != 0;
        } else {
          // No qualifying row gives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a voucher tender that is not EFT, or null if there is none.
  @Override
  public Tender getVoucherTender() {
    // Both flags are compared with the integers the adapters write: IsVoucher must be 1 and IsEft
    // 0. Without ORDER BY, the query does not fix which of several such rows is returned.
    final String _sql = "SELECT * FROM tender WHERE IsEft = 0 AND IsVoucher = 1 LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DrawerNumber");
        final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OverDrawerNumber");
        final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AmountEntryLimit");
        final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEft");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCashGuard");
        final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEntryCompulsory");
        final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultPaymentCode");
        final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNotOpenDrawer");
        final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsVoucher");
        final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInvoice");
        final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCash");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tender _result;
        if (_stmt.step()) {
          _result = new Tender();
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
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _result.DrawerNumber = null;
          } else {
            _result.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _result.OverDrawerNumber = null;
          } else {
            _result.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          _result.AmountEntryLimit = (short) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEft));
          _result.IsEft = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _result.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCashGuard));
          _result.IsCashGuard = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory));
          _result.IsEntryCompulsory = _tmp_3 != 0;
          _result.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer));
          _result.IsNotOpenDrawer = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsVoucher));
          _result.IsVoucher = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsInvoice));
          _result.IsInvoice = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCash));
          _result.IsCash = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_8 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the tender whose Random is the fixed key LOYALTY_REDEEM, or null if that row is
  // absent.
  @Override
  public Tender getLoyaltyRedeemTender() {
    // The key is written into the SQL, so no argument is bound. The test uses =, not LIKE, so % or
    // _ have no special meaning here.
    final String _sql = "SELECT * FROM tender WHERE random = 'LOYALTY_REDEEM' LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DrawerNumber");
        final int _columnIndexOfOverDrawerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OverDrawerNumber");
        final int _columnIndexOfAmountEntryLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AmountEntryLimit");
        final int _columnIndexOfIsEft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEft");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsCashGuard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCashGuard");
        final int _columnIndexOfIsEntryCompulsory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEntryCompulsory");
        final int _columnIndexOfDefaultPaymentCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultPaymentCode");
        final int _columnIndexOfIsNotOpenDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNotOpenDrawer");
        final int _columnIndexOfIsVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsVoucher");
        final int _columnIndexOfIsInvoice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInvoice");
        final int _columnIndexOfIsCash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCash");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tender _result;
        if (_stmt.step()) {
          _result = new Tender();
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
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _result.DrawerNumber = null;
          } else {
            _result.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _result.OverDrawerNumber = null;
          } else {
            _result.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          _result.AmountEntryLimit = (short) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsEft));
          _result.IsEft = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _result.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCashGuard));
          _result.IsCashGuard = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory));
          _result.IsEntryCompulsory = _tmp_3 != 0;
          _result.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer));
          _result.IsNotOpenDrawer = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsVoucher));
          _result.IsVoucher = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsInvoice));
          _result.IsInvoice = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCash));
          _result.IsCash = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_8 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row from tender in one transaction. The LiveData and paged sources watching
  // tender are invalidated by this write.
  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A DELETE with no WHERE clause removes all rows.
      final String _sql = "DELETE FROM `tender`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the statement. A DELETE returns no rows, so the result of step is
        // ignored.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes the sqlite_sequence entry named Tender, where SQLite keeps the highest AUTOINCREMENT
  // value used for that table. Without the entry, the next AUTOINCREMENT key is the table's
  // largest existing key plus one, so after clearTable it starts again at 1.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The name is matched exactly as Tender. sqlite_sequence exists only once some table in the
      // database uses AUTOINCREMENT, and preparing this statement throws if it does not exist.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Tender'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns no converters: every column maps directly to text or integer values, so nothing extra
  // has to be registered.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
