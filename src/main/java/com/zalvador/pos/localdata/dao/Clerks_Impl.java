/*
 * Stores and reads clerk records in the local SQLite table Clerk through Room, mapping each Clerk
 * object to one row of 47 columns. Three statement adapters built in the constructor carry out the
 * writes: inserts, deletes matched on the Random column, and updates that rewrite every column of
 * the row whose Random matches. Writes run as blocking calls inside a write transaction on the
 * shared RoomDatabase, and one-shot reads run blocking without a transaction. getAllObserve and
 * the two paged factories rerun their query when Room's invalidation tracker reports a write to
 * the clerk table. Every read path turns rows back into Clerk objects with the same
 * column-by-column mapping, so a new entity column must be added to both adapters and to each
 * mapping block.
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
import com.zalvador.pos.localdata.models.Clerk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract Clerks DAO against one RoomDatabase. The annotation silences unchecked
 * and deprecation warnings for the whole class, so code added here will not raise those warnings
 * either.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class Clerks_Impl extends Clerks {
  // The database that every statement runs against. Each method passes it to
  // DBUtil.performBlocking or to its invalidation tracker, so the choice of connection, the thread
  // checks and the transaction handling come from it and not from this class.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR ABORT statement used by insert and insertAll. A constraint
  // conflict, such as a duplicate key, makes those calls fail instead of replacing or skipping the
  // existing row.
  private final EntityInsertAdapter<Clerk> __insertAdapterOfClerk;

  // Deletes by the Random column only. Every other field of the passed Clerk is ignored, so an
  // object with an outdated name still deletes the row whose Random matches.
  private final EntityDeleteOrUpdateAdapter<Clerk> __deleteAdapterOfClerk;

  // Rewrites all 47 columns of the row whose Random equals the entity's Random. Random is both in
  // the SET list and in the WHERE clause with the same value, so an update never moves a row to a
  // new Random.
  private final EntityDeleteOrUpdateAdapter<Clerk> __updateAdapterOfClerk;

  // Creates the three adapters once for each DAO instance. The adapters hold only SQL text and
  // bind logic; the statements themselves are prepared on whatever connection each later call
  // receives, so one adapter serves every call.
  public Clerks_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter is an anonymous subclass that supplies only the SQL and the bind step. Room's
    // base class prepares the statement on the given connection, runs bind, steps the statement
    // and closes it.
    this.__insertAdapterOfClerk = new EntityInsertAdapter<Clerk>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the parameter numbers used in bind: Random is parameter 1,
        // Name is 2, and so on up to IsTableServiceOnly at 47. Reordering a column or inserting a
        // new one means renumbering every bind call after it. OR ABORT makes SQLite undo this
        // statement and raise an error on a constraint conflict, and the surrounding transaction
        // then rolls back the whole call.
        return "INSERT OR ABORT INTO `Clerk` (`Random`,`Name`,`Code`,`Panel`,`LoginCode`,`MaxRefund`,`IsManager`,`IsClerkFixedPbOverruled`,`IsTraining`,`IsNonPos`,`IsOrders`,`IsMinCurrent`,`IsMinPrevious`,`IsRefund`,`IsTransactionVoid`,`IsCorrection`,`IsDiscount`,`IsPoRa`,`IsCustomer`,`IsCustomerHistory`,`IsOptionsPanel`,`IsBackOffice`,`IsReports`,`IsInControl`,`IsDisabled`,`CostPrice`,`DateOfBirth`,`Color`,`IsDeleted`,`Language`,`SelectedTheme`,`IsNightMode`,`IsTransactionNightMode`,`IsEyebrowPanelKeyStyle`,`IsLeftHanded`,`IsSideKeysLeftHanded`,`ShowTipPopup`,`ShowTipAmountBesidePercentage`,`HidePayButtonOnTipPage`,`UseTipAsAmount`,`BackToFirstPageAfterTransactionFinalize`,`IsAutoLogout`,`AutoLogoutTimeoutInMinutes`,`AllowZReport`,`AllowXReport`,`UseInlineOpenModifier`,`IsTableServiceOnly`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Clerk into the 47 parameters. Strings and the date can become SQL NULL through
      // explicit null checks. Numeric and boolean fields are bound directly, with no null branch.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Clerk entity) {
        // A null Random is bound as SQL NULL rather than skipped, so every parameter position is
        // filled whatever the entity holds. Leaving a parameter unbound would also leave it NULL,
        // but the explicit branch keeps the numbering obvious.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        // Name uses the same null-to-NULL pattern as Random, Code, LoginCode and Language. A null
        // field round-trips as null, and any other string comes back as the same text.
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        // Code is the column that getActiveByCode matches with '='. The exact text bound here,
        // including case and any spaces, is what a later lookup must supply.
        if (entity.Code == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Code);
        }
        // Panel is stored as a 64-bit integer, but every reader narrows it back with a short cast.
        // Only values from -32768 to 32767 come back unchanged.
        statement.bindLong(4, entity.Panel);
        // LoginCode is written exactly as given. None of the lookups in this class search by it,
        // so it is only read back as part of a whole row.
        if (entity.LoginCode == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.LoginCode);
        }
        // MaxRefund is widened to double for the REAL column, and the readers cast it back to
        // float. The stored value therefore never carries more precision than a float can hold.
        statement.bindDouble(6, (double) entity.MaxRefund);
        // Booleans are stored as 1 for true and 0 for false. The readers treat any nonzero value
        // as true, so a row written elsewhere with 2 or -1 still reads as true.
        final int _tmp = entity.IsManager ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.IsClerkFixedPbOverruled ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.IsTraining ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.IsNonPos ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.IsOrders ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.IsMinCurrent ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final int _tmp_6 = entity.IsMinPrevious ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.IsRefund ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        final int _tmp_8 = entity.IsTransactionVoid ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        final int _tmp_9 = entity.IsCorrection ? 1 : 0;
        statement.bindLong(16, _tmp_9);
        final int _tmp_10 = entity.IsDiscount ? 1 : 0;
        statement.bindLong(17, _tmp_10);
        final int _tmp_11 = entity.IsPoRa ? 1 : 0;
        statement.bindLong(18, _tmp_11);
        final int _tmp_12 = entity.IsCustomer ? 1 : 0;
        statement.bindLong(19, _tmp_12);
        final int _tmp_13 = entity.IsCustomerHistory ? 1 : 0;
        statement.bindLong(20, _tmp_13);
        final int _tmp_14 = entity.IsOptionsPanel ? 1 : 0;
        statement.bindLong(21, _tmp_14);
        final int _tmp_15 = entity.IsBackOffice ? 1 : 0;
        statement.bindLong(22, _tmp_15);
        final int _tmp_16 = entity.IsReports ? 1 : 0;
        statement.bindLong(23, _tmp_16);
        final int _tmp_17 = entity.IsInControl ? 1 : 0;
        statement.bindLong(24, _tmp_17);
        final int _tmp_18 = entity.IsDisabled ? 1 : 0;
        statement.bindLong(25, _tmp_18);
        // CostPrice gets the same float-to-double widening as MaxRefund. For example, 2.5f is
        // stored exactly as 2.5, while 0.1f is stored as the double nearest that float, about
        // 0.10000000149.
        statement.bindDouble(26, (double) entity.CostPrice);
        // DateConverter.fromDate turns the date into a Long or null. Only the null case binds SQL
        // NULL, so a missing date and a stored number stay distinct in the column.
        final Long _tmp_19 = DateConverter.fromDate(entity.DateOfBirth);
        if (_tmp_19 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_19);
        }
        // Color is bound as a long. A negative int such as -16777216 is sign-extended here, and
        // the int cast on read restores it exactly.
        statement.bindLong(28, entity.Color);
        final int _tmp_20 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(29, _tmp_20);
        // Language, like the other text columns, keeps null as NULL so that readers can return
        // null rather than some text.
        if (entity.Language == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.Language);
        }
        // SelectedTheme takes the same int-to-long round trip as Color. Any int value survives
        // unchanged.
        statement.bindLong(31, entity.SelectedTheme);
        final int _tmp_21 = entity.IsNightMode ? 1 : 0;
        statement.bindLong(32, _tmp_21);
        final int _tmp_22 = entity.IsTransactionNightMode ? 1 : 0;
        statement.bindLong(33, _tmp_22);
        final int _tmp_23 = entity.IsEyebrowPanelKeyStyle ? 1 : 0;
        statement.bindLong(34, _tmp_23);
        final int _tmp_24 = entity.IsLeftHanded ? 1 : 0;
        statement.bindLong(35, _tmp_24);
        final int _tmp_25 = entity.IsSideKeysLeftHanded ? 1 : 0;
        statement.bindLong(36, _tmp_25);
        final int _tmp_26 = entity.ShowTipPopup ? 1 : 0;
        statement.bindLong(37, _tmp_26);
        final int _tmp_27 = entity.ShowTipAmountBesidePercentage ? 1 : 0;
        statement.bindLong(38, _tmp_27);
        final int _tmp_28 = entity.HidePayButtonOnTipPage ? 1 : 0;
        statement.bindLong(39, _tmp_28);
        final int _tmp_29 = entity.UseTipAsAmount ? 1 : 0;
        statement.bindLong(40, _tmp_29);
        final int _tmp_30 = entity.BackToFirstPageAfterTransactionFinalize ? 1 : 0;
        statement.bindLong(41, _tmp_30);
        // IsAutoLogout and AutoLogoutTimeoutInMinutes are written independently. This class does
        // not tie the timeout to the flag, so a timeout is stored even when the flag is false.
        final int _tmp_31 = entity.IsAutoLogout ? 1 : 0;
        statement.bindLong(42, _tmp_31);
        // The minutes value is bound as given, and nothing here checks it for zero or negative
        // values. Any range rule has to be enforced before the Clerk reaches this adapter.
        statement.bindLong(43, entity.AutoLogoutTimeoutInMinutes);
        final int _tmp_32 = entity.AllowZReport ? 1 : 0;
        statement.bindLong(44, _tmp_32);
        final int _tmp_33 = entity.AllowXReport ? 1 : 0;
        statement.bindLong(45, _tmp_33);
        final int _tmp_34 = entity.UseInlineOpenModifier ? 1 : 0;
        statement.bindLong(46, _tmp_34);
        final int _tmp_35 = entity.IsTableServiceOnly ? 1 : 0;
        statement.bindLong(47, _tmp_35);
      }
    };
    // The delete adapter binds a single parameter. The remaining Clerk fields play no part, so any
    // object carrying the right Random is enough to remove a row.
    this.__deleteAdapterOfClerk = new EntityDeleteOrUpdateAdapter<Clerk>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Room's handle and handleMultiple run this statement once per entity and add up the
        // affected-row counts. The DAO methods here discard that count, so deleting a Clerk whose
        // Random matches no row is silent.
        return "DELETE FROM `Clerk` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Clerk entity) {
        // A null Random binds NULL, and Random = NULL is never true in SQL. Such an entity deletes
        // nothing.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    // The update adapter shares the entity mapping of the insert adapter but adds the key as a
    // 48th parameter for the WHERE clause.
    this.__updateAdapterOfClerk = new EntityDeleteOrUpdateAdapter<Clerk>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 1 to 47 follow the SET list in the same order as the insert columns, and
        // parameter 48 is the WHERE key. OR ABORT fails the call if the new values break a
        // constraint, for example a duplicate in a unique column.
        return "UPDATE OR ABORT `Clerk` SET `Random` = ?,`Name` = ?,`Code` = ?,`Panel` = ?,`LoginCode` = ?,`MaxRefund` = ?,`IsManager` = ?,`IsClerkFixedPbOverruled` = ?,`IsTraining` = ?,`IsNonPos` = ?,`IsOrders` = ?,`IsMinCurrent` = ?,`IsMinPrevious` = ?,`IsRefund` = ?,`IsTransactionVoid` = ?,`IsCorrection` = ?,`IsDiscount` = ?,`IsPoRa` = ?,`IsCustomer` = ?,`IsCustomerHistory` = ?,`IsOptionsPanel` = ?,`IsBackOffice` = ?,`IsReports` = ?,`IsInControl` = ?,`IsDisabled` = ?,`CostPrice` = ?,`DateOfBirth` = ?,`Color` = ?,`IsDeleted` = ?,`Language` = ?,`SelectedTheme` = ?,`IsNightMode` = ?,`IsTransactionNightMode` = ?,`IsEyebrowPanelKeyStyle` = ?,`IsLeftHanded` = ?,`IsSideKeysLeftHanded` = ?,`ShowTipPopup` = ?,`ShowTipAmountBesidePercentage` = ?,`HidePayButtonOnTipPage` = ?,`UseTipAsAmount` = ?,`BackToFirstPageAfterTransactionFinalize` = ?,`IsAutoLogout` = ?,`AutoLogoutTimeoutInMinutes` = ?,`AllowZReport` = ?,`AllowXReport` = ?,`UseInlineOpenModifier` = ?,`IsTableServiceOnly` = ? WHERE `Random` = ?";
      }

      // Parameters 1 to 47 are bound exactly as in the insert adapter. A change to one bind method
      // has to be mirrored in the other, or updates and inserts will store fields in different
      // columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Clerk entity) {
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
        if (entity.Code == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Code);
        }
        statement.bindLong(4, entity.Panel);
        if (entity.LoginCode == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.LoginCode);
        }
        statement.bindDouble(6, (double) entity.MaxRefund);
        final int _tmp = entity.IsManager ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.IsClerkFixedPbOverruled ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.IsTraining ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.IsNonPos ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.IsOrders ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.IsMinCurrent ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final int _tmp_6 = entity.IsMinPrevious ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.IsRefund ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        final int _tmp_8 = entity.IsTransactionVoid ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        final int _tmp_9 = entity.IsCorrection ? 1 : 0;
        statement.bindLong(16, _tmp_9);
        final int _tmp_10 = entity.IsDiscount ? 1 : 0;
        statement.bindLong(17, _tmp_10);
        final int _tmp_11 = entity.IsPoRa ? 1 : 0;
        statement.bindLong(18, _tmp_11);
        final int _tmp_12 = entity.IsCustomer ? 1 : 0;
        statement.bindLong(19, _tmp_12);
        final int _tmp_13 = entity.IsCustomerHistory ? 1 : 0;
        statement.bindLong(20, _tmp_13);
        final int _tmp_14 = entity.IsOptionsPanel ? 1 : 0;
        statement.bindLong(21, _tmp_14);
        final int _tmp_15 = entity.IsBackOffice ? 1 : 0;
        statement.bindLong(22, _tmp_15);
        final int _tmp_16 = entity.IsReports ? 1 : 0;
        statement.bindLong(23, _tmp_16);
        final int _tmp_17 = entity.IsInControl ? 1 : 0;
        statement.bindLong(24, _tmp_17);
        final int _tmp_18 = entity.IsDisabled ? 1 : 0;
        statement.bindLong(25, _tmp_18);
        // The float-to-double and date handling match the insert path, so an update followed by a
        // read returns the same values that an insert would.
        statement.bindDouble(26, (double) entity.CostPrice);
        final Long _tmp_19 = DateConverter.fromDate(entity.DateOfBirth);
        if (_tmp_19 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_19);
        }
        statement.bindLong(28, entity.Color);
        final int _tmp_20 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(29, _tmp_20);
        if (entity.Language == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.Language);
        }
        statement.bindLong(31, entity.SelectedTheme);
        final int _tmp_21 = entity.IsNightMode ? 1 : 0;
        statement.bindLong(32, _tmp_21);
        final int _tmp_22 = entity.IsTransactionNightMode ? 1 : 0;
        statement.bindLong(33, _tmp_22);
        final int _tmp_23 = entity.IsEyebrowPanelKeyStyle ? 1 : 0;
        statement.bindLong(34, _tmp_23);
        final int _tmp_24 = entity.IsLeftHanded ? 1 : 0;
        statement.bindLong(35, _tmp_24);
        final int _tmp_25 = entity.IsSideKeysLeftHanded ? 1 : 0;
        statement.bindLong(36, _tmp_25);
        final int _tmp_26 = entity.ShowTipPopup ? 1 : 0;
        statement.bindLong(37, _tmp_26);
        final int _tmp_27 = entity.ShowTipAmountBesidePercentage ? 1 : 0;
        statement.bindLong(38, _tmp_27);
        final int _tmp_28 = entity.HidePayButtonOnTipPage ? 1 : 0;
        statement.bindLong(39, _tmp_28);
        final int _tmp_29 = entity.UseTipAsAmount ? 1 : 0;
        statement.bindLong(40, _tmp_29);
        final int _tmp_30 = entity.BackToFirstPageAfterTransactionFinalize ? 1 : 0;
        statement.bindLong(41, _tmp_30);
        final int _tmp_31 = entity.IsAutoLogout ? 1 : 0;
        statement.bindLong(42, _tmp_31);
        statement.bindLong(43, entity.AutoLogoutTimeoutInMinutes);
        final int _tmp_32 = entity.AllowZReport ? 1 : 0;
        statement.bindLong(44, _tmp_32);
        final int _tmp_33 = entity.AllowXReport ? 1 : 0;
        statement.bindLong(45, _tmp_33);
        final int _tmp_34 = entity.UseInlineOpenModifier ? 1 : 0;
        statement.bindLong(46, _tmp_34);
        final int _tmp_35 = entity.IsTableServiceOnly ? 1 : 0;
        statement.bindLong(47, _tmp_35);
        // Random is bound a second time, as parameter 48, for the WHERE clause. A null Random here
        // matches no row, so the update changes nothing and no error is raised.
        if (entity.Random == null) {
          statement.bindNull(48);
        } else {
          statement.bindText(48, entity.Random);
        }
      }
    };
  }

  // Runs the insert on a writable connection inside a transaction: performBlocking with isReadOnly
  // false and inTransaction true. The calling thread blocks until the transaction commits or rolls
  // back, and Room refuses such blocking calls on the main thread unless the database was built to
  // allow them.
  @Override
  public void insert(final Clerk items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter prepares the INSERT on this connection, binds items into it, steps it once and
      // closes it.
      __insertAdapterOfClerk.insert(_connection, items);
      // The lambda has to return a value for performBlocking; null is returned because insert has
      // no result.
      return null;
    });
  }

  // Inserts each element of the varargs array in order within one transaction. If any row fails on
  // a conflict, the exception rolls back the rows this call has already inserted, so the call is
  // all or nothing. An empty array commits an empty transaction.
  @Override
  public void insertAll(final Clerk... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfClerk.insert(_connection, items);
      return null;
    });
  }

  // Deletes the one row whose Random matches item.Random inside a write transaction. The count
  // returned by handle is dropped, so the caller cannot tell whether a row was removed.
  @Override
  public void delete(final Clerk item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfClerk.handle(_connection, item);
      return null;
    });
  }

  // Deletes one row per array element in a single transaction. Duplicates in the array do no harm,
  // because the second delete of the same Random simply matches nothing.
  @Override
  public void deleteAllItems(final Clerk... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfClerk.handleMultiple(_connection, items);
      return null;
    });
  }

  // Overwrites every column of the matching row with the fields of item. A Clerk in which only a
  // few fields were set also overwrites the other columns with whatever those fields hold, so
  // callers changing one value normally start from a loaded row.
  @Override
  public void update(final Clerk item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfClerk.handle(_connection, item);
      return null;
    });
  }

  // Updates each element in order within one transaction. A constraint failure on any element also
  // rolls back the earlier updates made by the same call.
  @Override
  public void updateAll(final Clerk... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfClerk.handleMultiple(_connection, items);
      return null;
    });
  }

  // Returns every clerk row as a new list, read on a read-only connection without a transaction.
  // An empty table gives an empty list, never null, and disabled rows or rows with IsDeleted set
  // are included because the query has no WHERE clause.
  @Override
  public List<Clerk> getAll() {
    // SQLite ignores ASCII case in table names, so clerk here and Clerk in the writes name the
    // same table. There is no ORDER BY, so list order is whatever order SQLite scans in.
    final String _sql = "SELECT * FROM clerk";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The prepared statement is closed in the finally block whether the mapping succeeds or
      // throws, so a failed read does not leave it open on the connection.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop, so SELECT * may return
        // the columns in any order. A missing column makes getColumnIndexOrThrow throw before any
        // row is read.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
        final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Panel");
        final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoginCode");
        final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxRefund");
        final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManager");
        final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsClerkFixedPbOverruled");
        final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTraining");
        final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNonPos");
        final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOrders");
        final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinCurrent");
        final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinPrevious");
        final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRefund");
        final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionVoid");
        final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCorrection");
        final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscount");
        final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPoRa");
        final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomer");
        final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomerHistory");
        final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOptionsPanel");
        final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsBackOffice");
        final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsReports");
        final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInControl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CostPrice");
        final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateOfBirth");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Color");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedTheme");
        final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNightMode");
        final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionNightMode");
        final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEyebrowPanelKeyStyle");
        final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLeftHanded");
        final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSideKeysLeftHanded");
        final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipPopup");
        final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipAmountBesidePercentage");
        final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HidePayButtonOnTipPage");
        final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseTipAsAmount");
        final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackToFirstPageAfterTransactionFinalize");
        final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAutoLogout");
        final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoLogoutTimeoutInMinutes");
        final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowZReport");
        final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowXReport");
        final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseInlineOpenModifier");
        final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTableServiceOnly");
        final List<Clerk> _result = new ArrayList<Clerk>();
        // step advances one row per call and returns false after the last row, which ends the
        // loop. On an empty table it returns false at once.
        while (_stmt.step()) {
          final Clerk _item;
          _item = new Clerk();
          // Text columns are checked with isNull first, so a NULL stays null in the field instead
          // of being read as text.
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
          if (_stmt.isNull(_columnIndexOfCode)) {
            _item.Code = null;
          } else {
            _item.Code = _stmt.getText(_columnIndexOfCode);
          }
          // The short cast keeps the low 16 bits. A stored Panel of 40000 reads as 40000 - 65536 =
          // -25536.
          _item.Panel = (short) (_stmt.getLong(_columnIndexOfPanel));
          if (_stmt.isNull(_columnIndexOfLoginCode)) {
            _item.LoginCode = null;
          } else {
            _item.LoginCode = _stmt.getText(_columnIndexOfLoginCode);
          }
          // The REAL value is narrowed to float. A REAL written elsewhere as 12.345678901 comes
          // back as about 12.345679.
          _item.MaxRefund = (float) (_stmt.getDouble(_columnIndexOfMaxRefund));
          final int _tmp;
          // SQLite's getLong returns 0 for a NULL column, so a NULL boolean column reads as false.
          // The int cast then keeps only the low 32 bits before the nonzero test, so a stored
          // 4294967296 becomes 0 and reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManager));
          _item.IsManager = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClerkFixedPbOverruled));
          _item.IsClerkFixedPbOverruled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTraining));
          _item.IsTraining = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNonPos));
          _item.IsNonPos = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOrders));
          _item.IsOrders = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsMinCurrent));
          _item.IsMinCurrent = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsMinPrevious));
          _item.IsMinPrevious = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsRefund));
          _item.IsRefund = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsTransactionVoid));
          _item.IsTransactionVoid = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsCorrection));
          _item.IsCorrection = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDiscount));
          _item.IsDiscount = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPoRa));
          _item.IsPoRa = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsCustomer));
          _item.IsCustomer = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsCustomerHistory));
          _item.IsCustomerHistory = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsOptionsPanel));
          _item.IsOptionsPanel = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsBackOffice));
          _item.IsBackOffice = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsReports));
          _item.IsReports = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsInControl));
          _item.IsInControl = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_18 != 0;
          // CostPrice comes back through the same double-to-float narrowing as MaxRefund.
          _item.CostPrice = (float) (_stmt.getDouble(_columnIndexOfCostPrice));
          final Long _tmp_19;
          // The date column is checked for NULL before getLong, because getLong alone would turn
          // NULL into 0 and hand toDate a number instead of null.
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfDateOfBirth);
          }
          _item.DateOfBirth = DateConverter.toDate(_tmp_19);
          // Color is narrowed back to int, which restores negative values that were sign-extended
          // on write.
          _item.Color = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_20 != 0;
          // Language keeps NULL as null, the same as the other text columns.
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _item.Language = null;
          } else {
            _item.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          // SelectedTheme comes back through the same 32-bit narrowing as Color.
          _item.SelectedTheme = (int) (_stmt.getLong(_columnIndexOfSelectedTheme));
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsNightMode));
          _item.IsNightMode = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTransactionNightMode));
          _item.IsTransactionNightMode = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
          _item.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsLeftHanded));
          _item.IsLeftHanded = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsSideKeysLeftHanded));
          _item.IsSideKeysLeftHanded = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfShowTipPopup));
          _item.ShowTipPopup = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfShowTipAmountBesidePercentage));
          _item.ShowTipAmountBesidePercentage = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfHidePayButtonOnTipPage));
          _item.HidePayButtonOnTipPage = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfUseTipAsAmount));
          _item.UseTipAsAmount = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
          _item.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsAutoLogout));
          _item.IsAutoLogout = _tmp_31 != 0;
          // AutoLogoutTimeoutInMinutes is narrowed in the same way and passed through with no
          // range check.
          _item.AutoLogoutTimeoutInMinutes = (int) (_stmt.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfAllowZReport));
          _item.AllowZReport = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfAllowXReport));
          _item.AllowXReport = _tmp_33 != 0;
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfUseInlineOpenModifier));
          _item.UseInlineOpenModifier = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsTableServiceOnly));
          _item.IsTableServiceOnly = _tmp_35 != 0;
          // Each row becomes a fresh Clerk object, so callers may change list entries without
          // affecting the results of other queries.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing here releases the statement before performBlocking returns the connection to
        // Room.
        _stmt.close();
      }
    });
  }

  // Returns a LiveData that runs the same query as getAll while it has active observers. It runs
  // the query again whenever the invalidation tracker sees a write to the clerk table, including
  // writes made through this DAO. Each emission is a new list, and the first value arrives only
  // after the first query finishes, not when this method returns.
  @Override
  public LiveData<List<Clerk>> getAllObserve() {
    // The SQL text matches getAll, so observers and one-shot reads see the same rows in the same
    // unordered form.
    final String _sql = "SELECT * FROM clerk";
    // The table-name array tells the tracker which table to watch, and false means each rerun is
    // not wrapped in a transaction. The lambda is kept by the LiveData and called again on every
    // refresh, so it must not depend on state from an earlier run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"clerk"}, false, (_connection) -> {
      // A new statement is prepared on each refresh, using the connection the tracker supplies,
      // and is closed in the finally block below.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The column lookups and row mapping below must stay identical to those in getAll, or
        // observed lists and one-shot lists will disagree on the same row.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
        final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Panel");
        final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoginCode");
        final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxRefund");
        final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManager");
        final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsClerkFixedPbOverruled");
        final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTraining");
        final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNonPos");
        final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOrders");
        final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinCurrent");
        final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinPrevious");
        final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRefund");
        final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionVoid");
        final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCorrection");
        final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscount");
        final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPoRa");
        final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomer");
        final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomerHistory");
        final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOptionsPanel");
        final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsBackOffice");
        final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsReports");
        final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInControl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CostPrice");
        final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateOfBirth");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Color");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedTheme");
        final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNightMode");
        final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionNightMode");
        final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEyebrowPanelKeyStyle");
        final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLeftHanded");
        final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSideKeysLeftHanded");
        final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipPopup");
        final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipAmountBesidePercentage");
        final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HidePayButtonOnTipPage");
        final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseTipAsAmount");
        final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackToFirstPageAfterTransactionFinalize");
        final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAutoLogout");
        final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoLogoutTimeoutInMinutes");
        final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowZReport");
        final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowXReport");
        final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseInlineOpenModifier");
        final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTableServiceOnly");
        final List<Clerk> _result = new ArrayList<Clerk>();
        // Every change notice leads to a full reread of the table, and observers receive the
        // complete new list rather than just the rows that changed.
        while (_stmt.step()) {
          final Clerk _item;
          _item = new Clerk();
          // A NULL Random is kept as null, so observers can receive Clerk objects without a key if
          // such rows are present.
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
          if (_stmt.isNull(_columnIndexOfCode)) {
            _item.Code = null;
          } else {
            _item.Code = _stmt.getText(_columnIndexOfCode);
          }
          // This uses the same 16-bit narrowing as getAll: a stored 70000 reads as 70000 - 65536 =
          // 4464.
          _item.Panel = (short) (_stmt.getLong(_columnIndexOfPanel));
          if (_stmt.isNull(_columnIndexOfLoginCode)) {
            _item.LoginCode = null;
          } else {
            _item.LoginCode = _stmt.getText(_columnIndexOfLoginCode);
          }
          _item.MaxRefund = (float) (_stmt.getDouble(_columnIndexOfMaxRefund));
          final int _tmp;
          // Any nonzero value, for example -1, reads as true here; only 0 or NULL reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManager));
          _item.IsManager = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClerkFixedPbOverruled));
          _item.IsClerkFixedPbOverruled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTraining));
          _item.IsTraining = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNonPos));
          _item.IsNonPos = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOrders));
          _item.IsOrders = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsMinCurrent));
          _item.IsMinCurrent = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsMinPrevious));
          _item.IsMinPrevious = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsRefund));
          _item.IsRefund = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsTransactionVoid));
          _item.IsTransactionVoid = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsCorrection));
          _item.IsCorrection = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDiscount));
          _item.IsDiscount = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPoRa));
          _item.IsPoRa = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsCustomer));
          _item.IsCustomer = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsCustomerHistory));
          _item.IsCustomerHistory = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsOptionsPanel));
          _item.IsOptionsPanel = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsBackOffice));
          _item.IsBackOffice = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsReports));
          _item.IsReports = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsInControl));
          _item.IsInControl = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_18 != 0;
          _item.CostPrice = (float) (_stmt.getDouble(_columnIndexOfCostPrice));
          final Long _tmp_19;
          // A NULL date reaches DateConverter.toDate as a null Long, just as in getAll.
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfDateOfBirth);
          }
          _item.DateOfBirth = DateConverter.toDate(_tmp_19);
          _item.Color = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_20 != 0;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _item.Language = null;
          } else {
            _item.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          _item.SelectedTheme = (int) (_stmt.getLong(_columnIndexOfSelectedTheme));
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsNightMode));
          _item.IsNightMode = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTransactionNightMode));
          _item.IsTransactionNightMode = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
          _item.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsLeftHanded));
          _item.IsLeftHanded = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsSideKeysLeftHanded));
          _item.IsSideKeysLeftHanded = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfShowTipPopup));
          _item.ShowTipPopup = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfShowTipAmountBesidePercentage));
          _item.ShowTipAmountBesidePercentage = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfHidePayButtonOnTipPage));
          _item.HidePayButtonOnTipPage = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfUseTipAsAmount));
          _item.UseTipAsAmount = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
          _item.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsAutoLogout));
          _item.IsAutoLogout = _tmp_31 != 0;
          _item.AutoLogoutTimeoutInMinutes = (int) (_stmt.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfAllowZReport));
          _item.AllowZReport = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfAllowXReport));
          _item.AllowXReport = _tmp_33 != 0;
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfUseInlineOpenModifier));
          _item.UseInlineOpenModifier = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsTableServiceOnly));
          _item.IsTableServiceOnly = _tmp_35 != 0;
          // Rows are appended in step order, so the emitted list keeps SQLite's scan order.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a factory for page-by-page loading of the whole table. Each DataSource it creates runs
  // the query with a LIMIT and OFFSET for the requested range and invalidates itself when the
  // clerk table changes. After that, the paging library asks the factory for a new DataSource.
  @Override
  public DataSource.Factory<Integer, Clerk> getPagedItems() {
    // Without ORDER BY, page boundaries follow SQLite's scan order. A row inserted between page
    // loads triggers invalidation rather than quietly shifting items between pages.
    final String _sql = "SELECT * FROM `clerk`";
    // The query takes zero arguments. The same query object is shared by every DataSource this
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Clerk>() {
      @Override
      public LimitOffsetDataSource<Clerk> create() {
        // The arguments are the database, the base query, false for no transaction around each
        // page load, true to register the table observer when the DataSource is built rather than
        // on its first load, and the table to watch.
        return new LimitOffsetDataSource<Clerk>(__db, _statement, false, true, "clerk") {
          @Override
          @NonNull
          protected List<Clerk> convertRows(@NonNull final SQLiteStatement statement) {
            // Indexes are looked up again for each page because each page runs a new statement.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Code");
            final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Panel");
            final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoginCode");
            final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MaxRefund");
            final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsManager");
            final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsClerkFixedPbOverruled");
            final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTraining");
            final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNonPos");
            final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOrders");
            final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMinCurrent");
            final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMinPrevious");
            final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsRefund");
            final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTransactionVoid");
            final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCorrection");
            final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDiscount");
            final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPoRa");
            final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCustomer");
            final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCustomerHistory");
            final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOptionsPanel");
            final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsBackOffice");
            final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsReports");
            final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsInControl");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CostPrice");
            final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DateOfBirth");
            final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Color");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Language");
            final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SelectedTheme");
            final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNightMode");
            final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTransactionNightMode");
            final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsEyebrowPanelKeyStyle");
            final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsLeftHanded");
            final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSideKeysLeftHanded");
            final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowTipPopup");
            final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowTipAmountBesidePercentage");
            final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "HidePayButtonOnTipPage");
            final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "UseTipAsAmount");
            final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BackToFirstPageAfterTransactionFinalize");
            final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAutoLogout");
            final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoLogoutTimeoutInMinutes");
            final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AllowZReport");
            final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AllowXReport");
            final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "UseInlineOpenModifier");
            final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTableServiceOnly");
            final List<Clerk> _result = new ArrayList<Clerk>();
            // An offset past the last row produces no rows, and the method returns an empty list.
            while (statement.step()) {
              final Clerk _item;
              _item = new Clerk();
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
              if (statement.isNull(_columnIndexOfCode)) {
                _item.Code = null;
              } else {
                _item.Code = statement.getText(_columnIndexOfCode);
              }
              // Panel, MaxRefund and the integer columns below are narrowed exactly as in getAll,
              // so paged items and listed items carry identical values.
              _item.Panel = (short) (statement.getLong(_columnIndexOfPanel));
              if (statement.isNull(_columnIndexOfLoginCode)) {
                _item.LoginCode = null;
              } else {
                _item.LoginCode = statement.getText(_columnIndexOfLoginCode);
              }
              _item.MaxRefund = (float) (statement.getDouble(_columnIndexOfMaxRefund));
              final int _tmp;
              // Booleans follow the same nonzero-is-true rule as the other readers, so pages and
              // single lookups agree on every flag.
              _tmp = (int) (statement.getLong(_columnIndexOfIsManager));
              _item.IsManager = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsClerkFixedPbOverruled));
              _item.IsClerkFixedPbOverruled = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsTraining));
              _item.IsTraining = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsNonPos));
              _item.IsNonPos = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsOrders));
              _item.IsOrders = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsMinCurrent));
              _item.IsMinCurrent = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfIsMinPrevious));
              _item.IsMinPrevious = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsRefund));
              _item.IsRefund = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsTransactionVoid));
              _item.IsTransactionVoid = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsCorrection));
              _item.IsCorrection = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfIsDiscount));
              _item.IsDiscount = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_columnIndexOfIsPoRa));
              _item.IsPoRa = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (statement.getLong(_columnIndexOfIsCustomer));
              _item.IsCustomer = _tmp_12 != 0;
              final int _tmp_13;
              _tmp_13 = (int) (statement.getLong(_columnIndexOfIsCustomerHistory));
              _item.IsCustomerHistory = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (statement.getLong(_columnIndexOfIsOptionsPanel));
              _item.IsOptionsPanel = _tmp_14 != 0;
              final int _tmp_15;
              _tmp_15 = (int) (statement.getLong(_columnIndexOfIsBackOffice));
              _item.IsBackOffice = _tmp_15 != 0;
              final int _tmp_16;
              _tmp_16 = (int) (statement.getLong(_columnIndexOfIsReports));
              _item.IsReports = _tmp_16 != 0;
              final int _tmp_17;
              _tmp_17 = (int) (statement.getLong(_columnIndexOfIsInControl));
              _item.IsInControl = _tmp_17 != 0;
              final int _tmp_18;
              _tmp_18 = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp_18 != 0;
              _item.CostPrice = (float) (statement.getDouble(_columnIndexOfCostPrice));
              final Long _tmp_19;
              // NULL dates are kept apart from 0 here as well, before toDate is called.
              if (statement.isNull(_columnIndexOfDateOfBirth)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = statement.getLong(_columnIndexOfDateOfBirth);
              }
              _item.DateOfBirth = DateConverter.toDate(_tmp_19);
              _item.Color = (int) (statement.getLong(_columnIndexOfColor));
              final int _tmp_20;
              _tmp_20 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_20 != 0;
              if (statement.isNull(_columnIndexOfLanguage)) {
                _item.Language = null;
              } else {
                _item.Language = statement.getText(_columnIndexOfLanguage);
              }
              _item.SelectedTheme = (int) (statement.getLong(_columnIndexOfSelectedTheme));
              final int _tmp_21;
              _tmp_21 = (int) (statement.getLong(_columnIndexOfIsNightMode));
              _item.IsNightMode = _tmp_21 != 0;
              final int _tmp_22;
              _tmp_22 = (int) (statement.getLong(_columnIndexOfIsTransactionNightMode));
              _item.IsTransactionNightMode = _tmp_22 != 0;
              final int _tmp_23;
              _tmp_23 = (int) (statement.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
              _item.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
              final int _tmp_24;
              _tmp_24 = (int) (statement.getLong(_columnIndexOfIsLeftHanded));
              _item.IsLeftHanded = _tmp_24 != 0;
              final int _tmp_25;
              _tmp_25 = (int) (statement.getLong(_columnIndexOfIsSideKeysLeftHanded));
              _item.IsSideKeysLeftHanded = _tmp_25 != 0;
              final int _tmp_26;
              _tmp_26 = (int) (statement.getLong(_columnIndexOfShowTipPopup));
              _item.ShowTipPopup = _tmp_26 != 0;
              final int _tmp_27;
              _tmp_27 = (int) (statement.getLong(_columnIndexOfShowTipAmountBesidePercentage));
              _item.ShowTipAmountBesidePercentage = _tmp_27 != 0;
              final int _tmp_28;
              _tmp_28 = (int) (statement.getLong(_columnIndexOfHidePayButtonOnTipPage));
              _item.HidePayButtonOnTipPage = _tmp_28 != 0;
              final int _tmp_29;
              _tmp_29 = (int) (statement.getLong(_columnIndexOfUseTipAsAmount));
              _item.UseTipAsAmount = _tmp_29 != 0;
              final int _tmp_30;
              _tmp_30 = (int) (statement.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
              _item.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
              final int _tmp_31;
              _tmp_31 = (int) (statement.getLong(_columnIndexOfIsAutoLogout));
              _item.IsAutoLogout = _tmp_31 != 0;
              _item.AutoLogoutTimeoutInMinutes = (int) (statement.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
              final int _tmp_32;
              _tmp_32 = (int) (statement.getLong(_columnIndexOfAllowZReport));
              _item.AllowZReport = _tmp_32 != 0;
              final int _tmp_33;
              _tmp_33 = (int) (statement.getLong(_columnIndexOfAllowXReport));
              _item.AllowXReport = _tmp_33 != 0;
              final int _tmp_34;
              _tmp_34 = (int) (statement.getLong(_columnIndexOfUseInlineOpenModifier));
              _item.UseInlineOpenModifier = _tmp_34 != 0;
              final int _tmp_35;
              _tmp_35 = (int) (statement.getLong(_columnIndexOfIsTableServiceOnly));
              _item.IsTableServiceOnly = _tmp_35 != 0;
              // The list belongs to this page alone. The paging library joins pages together, not
              // this method.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages through clerks whose name contains filter anywhere, using the same LimitOffsetDataSource
  // setup as getPagedItems. The filter is bound once, when this method is called, so every
  // DataSource the factory creates later reuses that first term; a new search term needs a new
  // call.
  @Override
  public DataSource.Factory<Integer, Clerk> getPagedItemsByFilter(final String filter) {
    // '%' || ? || '%' wraps the term in wildcards, so the filter ann matches Joanne and Anna,
    // since SQLite's LIKE ignores ASCII case by default. Any % or _ inside the term still acts as
    // a wildcard, so a_n matches ain. A null term makes both patterns NULL and no row matches, and
    // a NULL name never matches either.
    final String _sql = "SELECT * FROM `clerk` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two placeholders, one for each question mark in the SQL; both receive the same term.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite parameter indexes start at 1.
    int _argIndex = 1;
    // A null filter is bound as NULL instead of throwing, which leaves the factory valid but
    // empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second placeholder feeds the LOWER(?) side of the OR and gets the same value as the
    // first.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, Clerk>() {
      @Override
      public LimitOffsetDataSource<Clerk> create() {
        // The watched table and flags are the same as in getPagedItems. A write to clerk
        // invalidates filtered pages too, even when the changed row does not match the term.
        return new LimitOffsetDataSource<Clerk>(__db, _statement, false, true, "clerk") {
          @Override
          @NonNull
          protected List<Clerk> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Code");
            final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Panel");
            final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoginCode");
            final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MaxRefund");
            final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsManager");
            final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsClerkFixedPbOverruled");
            final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTraining");
            final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNonPos");
            final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOrders");
            final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMinCurrent");
            final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMinPrevious");
            final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsRefund");
            final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTransactionVoid");
            final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCorrection");
            final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDiscount");
            final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPoRa");
            final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCustomer");
            final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCustomerHistory");
            final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOptionsPanel");
            final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsBackOffice");
            final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsReports");
            final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsInControl");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CostPrice");
            final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DateOfBirth");
            final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Color");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Language");
            final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SelectedTheme");
            final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNightMode");
            final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTransactionNightMode");
            final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsEyebrowPanelKeyStyle");
            final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsLeftHanded");
            final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSideKeysLeftHanded");
            final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowTipPopup");
            final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowTipAmountBesidePercentage");
            final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "HidePayButtonOnTipPage");
            final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "UseTipAsAmount");
            final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BackToFirstPageAfterTransactionFinalize");
            final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAutoLogout");
            final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoLogoutTimeoutInMinutes");
            final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AllowZReport");
            final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AllowXReport");
            final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "UseInlineOpenModifier");
            final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTableServiceOnly");
            final List<Clerk> _result = new ArrayList<Clerk>();
            // Only rows that passed the name filter reach this loop, and an empty result gives an
            // empty page.
            while (statement.step()) {
              final Clerk _item;
              _item = new Clerk();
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
              if (statement.isNull(_columnIndexOfCode)) {
                _item.Code = null;
              } else {
                _item.Code = statement.getText(_columnIndexOfCode);
              }
              // This is the same 16-bit Panel narrowing as in the other readers.
              _item.Panel = (short) (statement.getLong(_columnIndexOfPanel));
              if (statement.isNull(_columnIndexOfLoginCode)) {
                _item.LoginCode = null;
              } else {
                _item.LoginCode = statement.getText(_columnIndexOfLoginCode);
              }
              _item.MaxRefund = (float) (statement.getDouble(_columnIndexOfMaxRefund));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsManager));
              _item.IsManager = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsClerkFixedPbOverruled));
              _item.IsClerkFixedPbOverruled = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsTraining));
              _item.IsTraining = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsNonPos));
              _item.IsNonPos = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsOrders));
              _item.IsOrders = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsMinCurrent));
              _item.IsMinCurrent = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfIsMinPrevious));
              _item.IsMinPrevious = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsRefund));
              _item.IsRefund = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsTransactionVoid));
              _item.IsTransactionVoid = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsCorrection));
              _item.IsCorrection = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfIsDiscount));
              _item.IsDiscount = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_columnIndexOfIsPoRa));
              _item.IsPoRa = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (statement.getLong(_columnIndexOfIsCustomer));
              _item.IsCustomer = _tmp_12 != 0;
              final int _tmp_13;
              _tmp_13 = (int) (statement.getLong(_columnIndexOfIsCustomerHistory));
              _item.IsCustomerHistory = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (statement.getLong(_columnIndexOfIsOptionsPanel));
              _item.IsOptionsPanel = _tmp_14 != 0;
              final int _tmp_15;
              _tmp_15 = (int) (statement.getLong(_columnIndexOfIsBackOffice));
              _item.IsBackOffice = _tmp_15 != 0;
              final int _tmp_16;
              _tmp_16 = (int) (statement.getLong(_columnIndexOfIsReports));
              _item.IsReports = _tmp_16 != 0;
              final int _tmp_17;
              _tmp_17 = (int) (statement.getLong(_columnIndexOfIsInControl));
              _item.IsInControl = _tmp_17 != 0;
              final int _tmp_18;
              _tmp_18 = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp_18 != 0;
              _item.CostPrice = (float) (statement.getDouble(_columnIndexOfCostPrice));
              final Long _tmp_19;
              // A NULL date stays a null Long, so a filtered clerk's missing date looks the same
              // as an unfiltered one's.
              if (statement.isNull(_columnIndexOfDateOfBirth)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = statement.getLong(_columnIndexOfDateOfBirth);
              }
              _item.DateOfBirth = DateConverter.toDate(_tmp_19);
              _item.Color = (int) (statement.getLong(_columnIndexOfColor));
              final int _tmp_20;
              _tmp_20 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_20 != 0;
              if (statement.isNull(_columnIndexOfLanguage)) {
                _item.Language = null;
              } else {
                _item.Language = statement.getText(_columnIndexOfLanguage);
              }
              _item.SelectedTheme = (int) (statement.getLong(_columnIndexOfSelectedTheme));
              final int _tmp_21;
              _tmp_21 = (int) (statement.getLong(_columnIndexOfIsNightMode));
              _item.IsNightMode = _tmp_21 != 0;
              final int _tmp_22;
              _tmp_22 = (int) (statement.getLong(_columnIndexOfIsTransactionNightMode));
              _item.IsTransactionNightMode = _tmp_22 != 0;
              final int _tmp_23;
              _tmp_23 = (int) (statement.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
              _item.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
              final int _tmp_24;
              _tmp_24 = (int) (statement.getLong(_columnIndexOfIsLeftHanded));
              _item.IsLeftHanded = _tmp_24 != 0;
              final int _tmp_25;
              _tmp_25 = (int) (statement.getLong(_columnIndexOfIsSideKeysLeftHanded));
              _item.IsSideKeysLeftHanded = _tmp_25 != 0;
              final int _tmp_26;
              _tmp_26 = (int) (statement.getLong(_columnIndexOfShowTipPopup));
              _item.ShowTipPopup = _tmp_26 != 0;
              final int _tmp_27;
              _tmp_27 = (int) (statement.getLong(_columnIndexOfShowTipAmountBesidePercentage));
              _item.ShowTipAmountBesidePercentage = _tmp_27 != 0;
              final int _tmp_28;
              _tmp_28 = (int) (statement.getLong(_columnIndexOfHidePayButtonOnTipPage));
              _item.HidePayButtonOnTipPage = _tmp_28 != 0;
              final int _tmp_29;
              _tmp_29 = (int) (statement.getLong(_columnIndexOfUseTipAsAmount));
              _item.UseTipAsAmount = _tmp_29 != 0;
              final int _tmp_30;
              _tmp_30 = (int) (statement.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
              _item.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
              final int _tmp_31;
              _tmp_31 = (int) (statement.getLong(_columnIndexOfIsAutoLogout));
              _item.IsAutoLogout = _tmp_31 != 0;
              _item.AutoLogoutTimeoutInMinutes = (int) (statement.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
              final int _tmp_32;
              _tmp_32 = (int) (statement.getLong(_columnIndexOfAllowZReport));
              _item.AllowZReport = _tmp_32 != 0;
              final int _tmp_33;
              _tmp_33 = (int) (statement.getLong(_columnIndexOfAllowXReport));
              _item.AllowXReport = _tmp_33 != 0;
              final int _tmp_34;
              _tmp_34 = (int) (statement.getLong(_columnIndexOfUseInlineOpenModifier));
              _item.UseInlineOpenModifier = _tmp_34 != 0;
              final int _tmp_35;
              _tmp_35 = (int) (statement.getLong(_columnIndexOfIsTableServiceOnly));
              _item.IsTableServiceOnly = _tmp_35 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns the clerk whose Random equals id, or null when no row matches. LIMIT 1 stops at the
  // first match, so if several rows shared a Random only one would come back. The row is returned
  // whether or not it is disabled or marked deleted.
  @Override
  public Clerk findById(final String id) {
    // The WHERE test uses '=', so the match is exact and case-sensitive under SQLite's default
    // collation. A null id binds NULL and matches nothing.
    final String _sql = "SELECT * FROM clerk WHERE random = ? LIMIT 1";
    // This runs as a read-only blocking call without a transaction, so it sees the latest
    // committed state.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // The column indexes are resolved before step, which is possible because a prepared
        // statement already knows its result columns.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
        final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Panel");
        final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoginCode");
        final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxRefund");
        final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManager");
        final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsClerkFixedPbOverruled");
        final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTraining");
        final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNonPos");
        final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOrders");
        final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinCurrent");
        final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinPrevious");
        final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRefund");
        final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionVoid");
        final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCorrection");
        final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscount");
        final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPoRa");
        final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomer");
        final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomerHistory");
        final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOptionsPanel");
        final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsBackOffice");
        final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsReports");
        final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInControl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CostPrice");
        final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateOfBirth");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Color");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedTheme");
        final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNightMode");
        final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionNightMode");
        final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEyebrowPanelKeyStyle");
        final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLeftHanded");
        final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSideKeysLeftHanded");
        final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipPopup");
        final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipAmountBesidePercentage");
        final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HidePayButtonOnTipPage");
        final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseTipAsAmount");
        final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackToFirstPageAfterTransactionFinalize");
        final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAutoLogout");
        final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoLogoutTimeoutInMinutes");
        final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowZReport");
        final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowXReport");
        final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseInlineOpenModifier");
        final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTableServiceOnly");
        final Clerk _result;
        // step returns false when the query yields no row, and that is the only path that returns
        // null.
        if (_stmt.step()) {
          _result = new Clerk();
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
          if (_stmt.isNull(_columnIndexOfCode)) {
            _result.Code = null;
          } else {
            _result.Code = _stmt.getText(_columnIndexOfCode);
          }
          // The same short narrowing applies here: a Panel of 32768 would come back as -32768.
          _result.Panel = (short) (_stmt.getLong(_columnIndexOfPanel));
          if (_stmt.isNull(_columnIndexOfLoginCode)) {
            _result.LoginCode = null;
          } else {
            _result.LoginCode = _stmt.getText(_columnIndexOfLoginCode);
          }
          _result.MaxRefund = (float) (_stmt.getDouble(_columnIndexOfMaxRefund));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManager));
          _result.IsManager = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClerkFixedPbOverruled));
          _result.IsClerkFixedPbOverruled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTraining));
          _result.IsTraining = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNonPos));
          _result.IsNonPos = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOrders));
          _result.IsOrders = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsMinCurrent));
          _result.IsMinCurrent = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsMinPrevious));
          _result.IsMinPrevious = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsRefund));
          _result.IsRefund = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsTransactionVoid));
          _result.IsTransactionVoid = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsCorrection));
          _result.IsCorrection = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDiscount));
          _result.IsDiscount = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPoRa));
          _result.IsPoRa = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsCustomer));
          _result.IsCustomer = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsCustomerHistory));
          _result.IsCustomerHistory = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsOptionsPanel));
          _result.IsOptionsPanel = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsBackOffice));
          _result.IsBackOffice = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsReports));
          _result.IsReports = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsInControl));
          _result.IsInControl = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_18 != 0;
          _result.CostPrice = (float) (_stmt.getDouble(_columnIndexOfCostPrice));
          final Long _tmp_19;
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfDateOfBirth);
          }
          // toDate receives null for a NULL column and the stored Long otherwise.
          _result.DateOfBirth = DateConverter.toDate(_tmp_19);
          _result.Color = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_20 != 0;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _result.Language = null;
          } else {
            _result.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          _result.SelectedTheme = (int) (_stmt.getLong(_columnIndexOfSelectedTheme));
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsNightMode));
          _result.IsNightMode = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTransactionNightMode));
          _result.IsTransactionNightMode = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
          _result.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsLeftHanded));
          _result.IsLeftHanded = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsSideKeysLeftHanded));
          _result.IsSideKeysLeftHanded = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfShowTipPopup));
          _result.ShowTipPopup = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfShowTipAmountBesidePercentage));
          _result.ShowTipAmountBesidePercentage = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfHidePayButtonOnTipPage));
          _result.HidePayButtonOnTipPage = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfUseTipAsAmount));
          _result.UseTipAsAmount = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
          _result.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsAutoLogout));
          _result.IsAutoLogout = _tmp_31 != 0;
          _result.AutoLogoutTimeoutInMinutes = (int) (_stmt.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfAllowZReport));
          _result.AllowZReport = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfAllowXReport));
          _result.AllowXReport = _tmp_33 != 0;
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfUseInlineOpenModifier));
          _result.UseInlineOpenModifier = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsTableServiceOnly));
          _result.IsTableServiceOnly = _tmp_35 != 0;
        } else {
          // A null result means no row matched; it is not an error.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first clerk whose name matches the given LIKE pattern, or null. The argument is
  // used as the pattern itself, with no wildcards added, so Ann matches ann and ANN but not Anna,
  // while Ann% matches Anna. With several matches and no ORDER BY, which row is returned is not
  // fixed.
  @Override
  public Clerk findByName(final String name) {
    // LIKE treats % and _ in name as wildcards, so a name containing an underscore can match other
    // single characters in that position.
    final String _sql = "SELECT * FROM clerk WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds NULL, and name LIKE NULL is NULL, so the result is null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
        final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Panel");
        final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoginCode");
        final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxRefund");
        final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManager");
        final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsClerkFixedPbOverruled");
        final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTraining");
        final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNonPos");
        final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOrders");
        final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinCurrent");
        final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinPrevious");
        final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRefund");
        final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionVoid");
        final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCorrection");
        final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscount");
        final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPoRa");
        final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomer");
        final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomerHistory");
        final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOptionsPanel");
        final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsBackOffice");
        final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsReports");
        final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInControl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CostPrice");
        final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateOfBirth");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Color");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedTheme");
        final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNightMode");
        final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionNightMode");
        final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEyebrowPanelKeyStyle");
        final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLeftHanded");
        final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSideKeysLeftHanded");
        final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipPopup");
        final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipAmountBesidePercentage");
        final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HidePayButtonOnTipPage");
        final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseTipAsAmount");
        final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackToFirstPageAfterTransactionFinalize");
        final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAutoLogout");
        final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoLogoutTimeoutInMinutes");
        final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowZReport");
        final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowXReport");
        final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseInlineOpenModifier");
        final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTableServiceOnly");
        final Clerk _result;
        // At most one row is read, because of LIMIT 1, so a single step call is enough.
        if (_stmt.step()) {
          _result = new Clerk();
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
          if (_stmt.isNull(_columnIndexOfCode)) {
            _result.Code = null;
          } else {
            _result.Code = _stmt.getText(_columnIndexOfCode);
          }
          _result.Panel = (short) (_stmt.getLong(_columnIndexOfPanel));
          if (_stmt.isNull(_columnIndexOfLoginCode)) {
            _result.LoginCode = null;
          } else {
            _result.LoginCode = _stmt.getText(_columnIndexOfLoginCode);
          }
          // MaxRefund is narrowed from REAL to float, as in every other reader.
          _result.MaxRefund = (float) (_stmt.getDouble(_columnIndexOfMaxRefund));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManager));
          _result.IsManager = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClerkFixedPbOverruled));
          _result.IsClerkFixedPbOverruled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTraining));
          _result.IsTraining = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNonPos));
          _result.IsNonPos = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOrders));
          _result.IsOrders = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsMinCurrent));
          _result.IsMinCurrent = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsMinPrevious));
          _result.IsMinPrevious = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsRefund));
          _result.IsRefund = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsTransactionVoid));
          _result.IsTransactionVoid = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsCorrection));
          _result.IsCorrection = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDiscount));
          _result.IsDiscount = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPoRa));
          _result.IsPoRa = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsCustomer));
          _result.IsCustomer = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsCustomerHistory));
          _result.IsCustomerHistory = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsOptionsPanel));
          _result.IsOptionsPanel = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsBackOffice));
          _result.IsBackOffice = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsReports));
          _result.IsReports = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsInControl));
          _result.IsInControl = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_18 != 0;
          _result.CostPrice = (float) (_stmt.getDouble(_columnIndexOfCostPrice));
          final Long _tmp_19;
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfDateOfBirth);
          }
          // This is the same null-aware date conversion as in findById.
          _result.DateOfBirth = DateConverter.toDate(_tmp_19);
          _result.Color = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_20 != 0;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _result.Language = null;
          } else {
            _result.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          _result.SelectedTheme = (int) (_stmt.getLong(_columnIndexOfSelectedTheme));
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsNightMode));
          _result.IsNightMode = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTransactionNightMode));
          _result.IsTransactionNightMode = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
          _result.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsLeftHanded));
          _result.IsLeftHanded = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsSideKeysLeftHanded));
          _result.IsSideKeysLeftHanded = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfShowTipPopup));
          _result.ShowTipPopup = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfShowTipAmountBesidePercentage));
          _result.ShowTipAmountBesidePercentage = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfHidePayButtonOnTipPage));
          _result.HidePayButtonOnTipPage = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfUseTipAsAmount));
          _result.UseTipAsAmount = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
          _result.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsAutoLogout));
          _result.IsAutoLogout = _tmp_31 != 0;
          _result.AutoLogoutTimeoutInMinutes = (int) (_stmt.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfAllowZReport));
          _result.AllowZReport = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfAllowXReport));
          _result.AllowXReport = _tmp_33 != 0;
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfUseInlineOpenModifier));
          _result.UseInlineOpenModifier = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsTableServiceOnly));
          _result.IsTableServiceOnly = _tmp_35 != 0;
        } else {
          // The method returns null when no name matches the pattern.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up a clerk by exact Code among rows with IsDisabled = 0 and returns the first, or null.
  // A disabled clerk is never returned even when its code matches. IsDeleted is not tested, so a
  // row with IsDeleted set and IsDisabled 0 can still be returned.
  @Override
  public Clerk getActiveByCode(final String code) {
    // IsDisabled = 0 compares against the stored integer, so rows written with 1 or any other
    // nonzero value are excluded. A row whose IsDisabled is NULL is excluded too, because NULL = 0
    // is not true, even though the mapping would read that column as false.
    final String _sql = "SELECT * FROM clerk WHERE IsDisabled = 0 AND code = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Code is compared with '=' rather than LIKE, so wildcard characters in code are taken
        // literally, and a null code matches nothing.
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, code);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
        final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Panel");
        final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoginCode");
        final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxRefund");
        final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManager");
        final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsClerkFixedPbOverruled");
        final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTraining");
        final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNonPos");
        final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOrders");
        final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinCurrent");
        final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinPrevious");
        final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRefund");
        final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionVoid");
        final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCorrection");
        final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscount");
        final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPoRa");
        final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomer");
        final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomerHistory");
        final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOptionsPanel");
        final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsBackOffice");
        final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsReports");
        final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInControl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CostPrice");
        final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateOfBirth");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Color");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedTheme");
        final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNightMode");
        final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionNightMode");
        final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEyebrowPanelKeyStyle");
        final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLeftHanded");
        final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSideKeysLeftHanded");
        final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipPopup");
        final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipAmountBesidePercentage");
        final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HidePayButtonOnTipPage");
        final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseTipAsAmount");
        final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackToFirstPageAfterTransactionFinalize");
        final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAutoLogout");
        final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoLogoutTimeoutInMinutes");
        final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowZReport");
        final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowXReport");
        final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseInlineOpenModifier");
        final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTableServiceOnly");
        final Clerk _result;
        // When several active clerks share a code, LIMIT 1 returns one of them with no defined
        // order.
        if (_stmt.step()) {
          _result = new Clerk();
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
          if (_stmt.isNull(_columnIndexOfCode)) {
            _result.Code = null;
          } else {
            _result.Code = _stmt.getText(_columnIndexOfCode);
          }
          _result.Panel = (short) (_stmt.getLong(_columnIndexOfPanel));
          if (_stmt.isNull(_columnIndexOfLoginCode)) {
            _result.LoginCode = null;
          } else {
            _result.LoginCode = _stmt.getText(_columnIndexOfLoginCode);
          }
          _result.MaxRefund = (float) (_stmt.getDouble(_columnIndexOfMaxRefund));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManager));
          _result.IsManager = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClerkFixedPbOverruled));
          _result.IsClerkFixedPbOverruled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTraining));
          _result.IsTraining = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNonPos));
          _result.IsNonPos = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOrders));
          _result.IsOrders = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsMinCurrent));
          _result.IsMinCurrent = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsMinPrevious));
          _result.IsMinPrevious = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsRefund));
          _result.IsRefund = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsTransactionVoid));
          _result.IsTransactionVoid = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsCorrection));
          _result.IsCorrection = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDiscount));
          _result.IsDiscount = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPoRa));
          _result.IsPoRa = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsCustomer));
          _result.IsCustomer = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsCustomerHistory));
          _result.IsCustomerHistory = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsOptionsPanel));
          _result.IsOptionsPanel = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsBackOffice));
          _result.IsBackOffice = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsReports));
          _result.IsReports = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsInControl));
          _result.IsInControl = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          // Every row that reaches this point passed IsDisabled = 0, so this field always reads
          // false here.
          _result.IsDisabled = _tmp_18 != 0;
          _result.CostPrice = (float) (_stmt.getDouble(_columnIndexOfCostPrice));
          final Long _tmp_19;
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfDateOfBirth);
          }
          // A NULL date is still passed through toDate as a null Long.
          _result.DateOfBirth = DateConverter.toDate(_tmp_19);
          _result.Color = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_20 != 0;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _result.Language = null;
          } else {
            _result.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          _result.SelectedTheme = (int) (_stmt.getLong(_columnIndexOfSelectedTheme));
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsNightMode));
          _result.IsNightMode = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTransactionNightMode));
          _result.IsTransactionNightMode = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
          _result.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsLeftHanded));
          _result.IsLeftHanded = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsSideKeysLeftHanded));
          _result.IsSideKeysLeftHanded = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfShowTipPopup));
          _result.ShowTipPopup = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfShowTipAmountBesidePercentage));
          _result.ShowTipAmountBesidePercentage = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfHidePayButtonOnTipPage));
          _result.HidePayButtonOnTipPage = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfUseTipAsAmount));
          _result.UseTipAsAmount = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
          _result.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsAutoLogout));
          _result.IsAutoLogout = _tmp_31 != 0;
          _result.AutoLogoutTimeoutInMinutes = (int) (_stmt.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfAllowZReport));
          _result.AllowZReport = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfAllowXReport));
          _result.AllowXReport = _tmp_33 != 0;
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfUseInlineOpenModifier));
          _result.UseInlineOpenModifier = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsTableServiceOnly));
          _result.IsTableServiceOnly = _tmp_35 != 0;
        } else {
          // A null result covers both an unknown code and a code that belongs only to disabled
          // clerks.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Combines the Random match of findById with the IsDisabled = 0 filter of getActiveByCode. It
  // returns null both for an unknown id and for a disabled clerk, so callers cannot tell those
  // cases apart from the result alone.
  @Override
  public Clerk getActiveClerkById(final String id) {
    // Only the IsDisabled column gates the match. IsDeleted, IsTraining and the other flags are
    // copied into the result but not checked.
    final String _sql = "SELECT * FROM clerk WHERE IsDisabled = 0 AND random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and random = NULL never holds, so the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Code");
        final int _columnIndexOfPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Panel");
        final int _columnIndexOfLoginCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoginCode");
        final int _columnIndexOfMaxRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxRefund");
        final int _columnIndexOfIsManager = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManager");
        final int _columnIndexOfIsClerkFixedPbOverruled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsClerkFixedPbOverruled");
        final int _columnIndexOfIsTraining = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTraining");
        final int _columnIndexOfIsNonPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNonPos");
        final int _columnIndexOfIsOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOrders");
        final int _columnIndexOfIsMinCurrent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinCurrent");
        final int _columnIndexOfIsMinPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMinPrevious");
        final int _columnIndexOfIsRefund = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRefund");
        final int _columnIndexOfIsTransactionVoid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionVoid");
        final int _columnIndexOfIsCorrection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCorrection");
        final int _columnIndexOfIsDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscount");
        final int _columnIndexOfIsPoRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPoRa");
        final int _columnIndexOfIsCustomer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomer");
        final int _columnIndexOfIsCustomerHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCustomerHistory");
        final int _columnIndexOfIsOptionsPanel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOptionsPanel");
        final int _columnIndexOfIsBackOffice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsBackOffice");
        final int _columnIndexOfIsReports = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsReports");
        final int _columnIndexOfIsInControl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInControl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfCostPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CostPrice");
        final int _columnIndexOfDateOfBirth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateOfBirth");
        final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Color");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfSelectedTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedTheme");
        final int _columnIndexOfIsNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNightMode");
        final int _columnIndexOfIsTransactionNightMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTransactionNightMode");
        final int _columnIndexOfIsEyebrowPanelKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsEyebrowPanelKeyStyle");
        final int _columnIndexOfIsLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLeftHanded");
        final int _columnIndexOfIsSideKeysLeftHanded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSideKeysLeftHanded");
        final int _columnIndexOfShowTipPopup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipPopup");
        final int _columnIndexOfShowTipAmountBesidePercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTipAmountBesidePercentage");
        final int _columnIndexOfHidePayButtonOnTipPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HidePayButtonOnTipPage");
        final int _columnIndexOfUseTipAsAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseTipAsAmount");
        final int _columnIndexOfBackToFirstPageAfterTransactionFinalize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackToFirstPageAfterTransactionFinalize");
        final int _columnIndexOfIsAutoLogout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAutoLogout");
        final int _columnIndexOfAutoLogoutTimeoutInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoLogoutTimeoutInMinutes");
        final int _columnIndexOfAllowZReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowZReport");
        final int _columnIndexOfAllowXReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowXReport");
        final int _columnIndexOfUseInlineOpenModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseInlineOpenModifier");
        final int _columnIndexOfIsTableServiceOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTableServiceOnly");
        final Clerk _result;
        // Exactly one step is taken; with LIMIT 1 there is never a second row.
        if (_stmt.step()) {
          _result = new Clerk();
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
          if (_stmt.isNull(_columnIndexOfCode)) {
            _result.Code = null;
          } else {
            _result.Code = _stmt.getText(_columnIndexOfCode);
          }
          _result.Panel = (short) (_stmt.getLong(_columnIndexOfPanel));
          if (_stmt.isNull(_columnIndexOfLoginCode)) {
            _result.LoginCode = null;
          } else {
            _result.LoginCode = _stmt.getText(_columnIndexOfLoginCode);
          }
          _result.MaxRefund = (float) (_stmt.getDouble(_columnIndexOfMaxRefund));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsManager));
          _result.IsManager = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsClerkFixedPbOverruled));
          _result.IsClerkFixedPbOverruled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsTraining));
          _result.IsTraining = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNonPos));
          _result.IsNonPos = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOrders));
          _result.IsOrders = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsMinCurrent));
          _result.IsMinCurrent = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsMinPrevious));
          _result.IsMinPrevious = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsRefund));
          _result.IsRefund = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsTransactionVoid));
          _result.IsTransactionVoid = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsCorrection));
          _result.IsCorrection = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDiscount));
          _result.IsDiscount = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsPoRa));
          _result.IsPoRa = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsCustomer));
          _result.IsCustomer = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsCustomerHistory));
          _result.IsCustomerHistory = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsOptionsPanel));
          _result.IsOptionsPanel = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsBackOffice));
          _result.IsBackOffice = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsReports));
          _result.IsReports = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsInControl));
          _result.IsInControl = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          // IsDisabled always reads false here, because the WHERE clause admits only rows whose
          // stored value is 0.
          _result.IsDisabled = _tmp_18 != 0;
          _result.CostPrice = (float) (_stmt.getDouble(_columnIndexOfCostPrice));
          final Long _tmp_19;
          if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _stmt.getLong(_columnIndexOfDateOfBirth);
          }
          _result.DateOfBirth = DateConverter.toDate(_tmp_19);
          _result.Color = (int) (_stmt.getLong(_columnIndexOfColor));
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_20 != 0;
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _result.Language = null;
          } else {
            _result.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          _result.SelectedTheme = (int) (_stmt.getLong(_columnIndexOfSelectedTheme));
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsNightMode));
          _result.IsNightMode = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTransactionNightMode));
          _result.IsTransactionNightMode = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsEyebrowPanelKeyStyle));
          _result.IsEyebrowPanelKeyStyle = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsLeftHanded));
          _result.IsLeftHanded = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsSideKeysLeftHanded));
          _result.IsSideKeysLeftHanded = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfShowTipPopup));
          _result.ShowTipPopup = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfShowTipAmountBesidePercentage));
          _result.ShowTipAmountBesidePercentage = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfHidePayButtonOnTipPage));
          _result.HidePayButtonOnTipPage = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfUseTipAsAmount));
          _result.UseTipAsAmount = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfBackToFirstPageAfterTransactionFinalize));
          _result.BackToFirstPageAfterTransactionFinalize = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsAutoLogout));
          _result.IsAutoLogout = _tmp_31 != 0;
          _result.AutoLogoutTimeoutInMinutes = (int) (_stmt.getLong(_columnIndexOfAutoLogoutTimeoutInMinutes));
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfAllowZReport));
          _result.AllowZReport = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfAllowXReport));
          _result.AllowXReport = _tmp_33 != 0;
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfUseInlineOpenModifier));
          _result.UseInlineOpenModifier = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsTableServiceOnly));
          _result.IsTableServiceOnly = _tmp_35 != 0;
        } else {
          // A null result means either no such Random exists or that clerk is disabled.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every clerk row in one write transaction. The statement is prepared, stepped once and
  // closed, and the number of deleted rows is not returned. Observers from getAllObserve and the
  // paged factories are told through the invalidation tracker, because the clerk table was
  // written.
  @Override
  public void clearTable() {
    // There is no WHERE clause, so every row goes, including disabled ones and those with
    // IsDeleted set. An empty table is left unchanged without error.
    final String _sql = "DELETE FROM `clerk`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so a single step runs it to completion.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes the Clerk entry from sqlite_sequence, where SQLite keeps the largest AUTOINCREMENT key
  // handed out for each table. The next autoincremented key in that table then starts at one more
  // than the largest key still present, which is 1 for an empty table. Running it after clearTable
  // gives a restart from 1, but running it on a full table does not reuse lower values.
  @Override
  public void resetIdentity() {
    // The name is matched exactly as Clerk, and if no row matches, nothing happens.
    // sqlite_sequence exists only after SQLite has created some table declared with AUTOINCREMENT;
    // without it, preparing this statement fails.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Clerk'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Stepped once, like clearTable, and closed in the finally block.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the converter classes that the database must be given as instances. The list is empty
  // because this class only calls DateConverter through static methods.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers cannot add entries to the returned list.
    return Collections.emptyList();
  }
}
