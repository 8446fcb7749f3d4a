/*
 * Stores and reads Register rows in the local SQLite database through Room. Writes go through
 * three statement adapters that the constructor builds once. Each adapter binds a Register's
 * fields by position, and each write runs through DBUtil.performBlocking inside a write
 * transaction that blocks the calling thread. Reads come in five forms: a blocking list, a
 * LiveData that re-queries when the register table changes, two paging factories, and a single-row
 * lookup by number. All five repeat the same column-to-field mapping. Booleans are stored as 0/1,
 * list fields and DefaultDeliveryType pass through DateConverter, and the nested license is
 * reduced to its ExpirationDate column.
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

import com.zalvador.pos.dataservices.backoffice.models.SeldatecPosLicense;
import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Register;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Register table. Each Register field maps to one column, except the nested
 * SeldatecPosLicense, which is flattened into a single ExpirationDate column. Rows are identified by
 * BranchId together with Number.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Registers_Impl extends Registers {
  // The database every method works against. The write methods, getAll and findByNumber hand it to
  // DBUtil.performBlocking. getAllObserve uses its invalidation tracker, and the paging factories
  // pass it to each LimitOffsetDataSource they create.
  private final RoomDatabase __db;

  // Built once and shared by insert and insertAll. It holds only the SQL text and the bind
  // routine; the statement is prepared against whichever connection performBlocking supplies at
  // call time, so no statement state lives between calls.
  private final EntityInsertAdapter<Register> __insertAdapterOfRegister;

  // Keyed only by BranchId and Number. Every other field of the passed Register is ignored, so an
  // object with just the right key filled in still deletes the whole stored row.
  private final EntityDeleteOrUpdateAdapter<Register> __deleteAdapterOfRegister;

  // Rewrites all 31 columns of the row whose BranchId and Number match the entity. It is shared by
  // update and updateAll in the same way the insert adapter is shared.
  private final EntityDeleteOrUpdateAdapter<Register> __updateAdapterOfRegister;

  // Only stores the database and builds the three adapters. No SQL runs here; statements are
  // prepared later, once per call.
  public Registers_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRegister = new EntityInsertAdapter<Register>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a row that breaks a constraint of the table, such as a key already
        // present, makes SQLite abort just this statement, and the error reaches the caller of
        // insert or insertAll as an exception. The order of the 31 columns listed here fixes the
        // placeholder positions that bind() must follow.
        return "INSERT OR ABORT INTO `Register` (`BranchId`,`Number`,`ProductionNumber`,`IsKiosk`,`DefaultClerkNumber`,`DefaultLayoutNumber`,`PortraitOrientation`,`ShowPanelsPOSKeysAsTabs`,`ShowReceiptFinalizedDialog`,`ManualClosePaymentResultDialog`,`IsFastfood`,`DefaultDeliveryType`,`ShowFastfoodLandingDialog`,`PrintTrackingQROnReceipt`,`PrintTransactionAfterSaveTable`,`DoNotPrintModifiersOnReceipt`,`ConsolidateItemsOnSales`,`ConsolidateItemsOnReceipt`,`ShowFloorplan`,`DirectOpenTableOnFloorplan`,`ShowTableFunctions`,`KioskScreenSaverTimeoutInSeconds`,`KioskScreenSaverScreens`,`IsFirstTime`,`IsManualBatchIdHoldKitchenTickets`,`PrintBatchIdAfterReleaseOnReceiptPrinter`,`IsPushPayment`,`PushPaymentSymbol`,`PushPaymentDefaultTenderRandom`,`AvailableTenders`,`ExpirationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 31 in exactly the order of the column list above. Adding, removing or
      // reordering a column means changing the SQL and every index below, and the update adapter
      // as well; otherwise values land silently in the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Register entity) {
        // BranchId and Number are primitives, so they always receive a value here. In the delete
        // and update queries the same pair forms the WHERE key.
        statement.bindLong(1, entity.BranchId);
        statement.bindLong(2, entity.Number);
        // Nullable text gets an explicit bindNull. A Java null cannot go through bindText, and
        // leaving the slot unbound would not express NULL on purpose.
        if (entity.ProductionNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.ProductionNumber);
        }
        // Each boolean is stored as an integer: true becomes 1 and false becomes 0. For example,
        // IsKiosk == true writes 1 into column 4. The readers turn any nonzero value back into
        // true.
        final int _tmp = entity.IsKiosk ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.DefaultClerkNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.DefaultClerkNumber);
        }
        // DefaultLayoutNumber is bound as a plain number without a null branch. Zero is stored as
        // 0, not as NULL.
        statement.bindLong(6, entity.DefaultLayoutNumber);
        final int _tmp_1 = entity.PortraitOrientation ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.ShowPanelsPOSKeysAsTabs ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.ShowReceiptFinalizedDialog ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.ManualClosePaymentResultDialog ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5 = entity.IsFastfood ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        // DefaultDeliveryType goes through DateConverter.fromDeliveryType and is bound as a long
        // with no null branch. Whatever number the converter returns becomes the column value, and
        // the readers pass that number back through toDeliveryType.
        statement.bindLong(12, DateConverter.fromDeliveryType(entity.DefaultDeliveryType));
        final int _tmp_6 = entity.ShowFastfoodLandingDialog ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.PrintTrackingQROnReceipt ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        final int _tmp_8 = entity.PrintTransactionAfterSaveTable ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        final int _tmp_9 = entity.DoNotPrintModifiersOnReceipt ? 1 : 0;
        statement.bindLong(16, _tmp_9);
        final int _tmp_10 = entity.ConsolidateItemsOnSales ? 1 : 0;
        statement.bindLong(17, _tmp_10);
        final int _tmp_11 = entity.ConsolidateItemsOnReceipt ? 1 : 0;
        statement.bindLong(18, _tmp_11);
        final int _tmp_12 = entity.ShowFloorplan ? 1 : 0;
        statement.bindLong(19, _tmp_12);
        final int _tmp_13 = entity.DirectOpenTableOnFloorplan ? 1 : 0;
        statement.bindLong(20, _tmp_13);
        final int _tmp_14 = entity.ShowTableFunctions ? 1 : 0;
        statement.bindLong(21, _tmp_14);
        // The timeout is bound as-is with no range check here, so zero or a negative count is
        // stored unchanged.
        statement.bindLong(22, entity.KioskScreenSaverTimeoutInSeconds);
        // The screen list is turned into one text value by the converter. When the converter
        // returns null, column 23 gets SQL NULL rather than text, and the readers hand that null
        // back to the converter.
        final String _tmp_15 = DateConverter.fromListListKioskScreenSaverScreenToString(entity.KioskScreenSaverScreens);
        if (_tmp_15 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_15);
        }
        final int _tmp_16 = entity.IsFirstTime ? 1 : 0;
        statement.bindLong(24, _tmp_16);
        final int _tmp_17 = entity.IsManualBatchIdHoldKitchenTickets ? 1 : 0;
        statement.bindLong(25, _tmp_17);
        final int _tmp_18 = entity.PrintBatchIdAfterReleaseOnReceiptPrinter ? 1 : 0;
        statement.bindLong(26, _tmp_18);
        final int _tmp_19 = entity.IsPushPayment ? 1 : 0;
        statement.bindLong(27, _tmp_19);
        // PushPaymentSymbol and PushPaymentDefaultTenderRandom are plain nullable strings at
        // positions 28 and 29. A null field becomes SQL NULL.
        if (entity.PushPaymentSymbol == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.PushPaymentSymbol);
        }
        if (entity.PushPaymentDefaultTenderRandom == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.PushPaymentDefaultTenderRandom);
        }
        // AvailableTenders follows the same pattern as the screen list: one text column built from
        // the list, NULL when the converter gives null.
        final String _tmp_20 = DateConverter.fromListAvailableTenderToString(entity.AvailableTenders);
        if (_tmp_20 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_20);
        }
        // Only one field of the nested license is stored. Column 31 ends up NULL in two cases:
        // there is no license object, or the converter maps its ExpirationDate to null. Either way
        // the readers rebuild a null SeldatecPosLicense, so the two cases cannot be told apart
        // after a round trip.
        if (entity.SeldatecPosLicense != null) {
          final Long _tmp_21 = DateConverter.fromDate(entity.SeldatecPosLicense.ExpirationDate);
          if (_tmp_21 == null) {
            statement.bindNull(31);
          } else {
            statement.bindLong(31, _tmp_21);
          }
        } else {
          statement.bindNull(31);
        }
      }
    };
    // Builds the delete adapter, whose bind routine touches only the two key positions.
    this.__deleteAdapterOfRegister = new EntityDeleteOrUpdateAdapter<Register>() {
      @Override
      @NonNull
      protected String createQuery() {
        // When no row has that key, the statement deletes nothing and raises no error.
        return "DELETE FROM `Register` WHERE `BranchId` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Register entity) {
        // Position 1 is BranchId and position 2 is Number, in the order the two placeholders
        // appear in the WHERE clause.
        statement.bindLong(1, entity.BranchId);
        statement.bindLong(2, entity.Number);
      }
    };
    // Builds the update adapter, whose statement has 33 placeholders: 31 for the SET list followed
    // by 2 for the WHERE key.
    this.__updateAdapterOfRegister = new EntityDeleteOrUpdateAdapter<Register>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is set, the key columns included, and the row is then chosen by its key.
        // Positions 1–2 and 32–33 bind the same BranchId and Number, so the key is rewritten with
        // its own value; update() cannot move a row to a new key.
        return "UPDATE OR ABORT `Register` SET `BranchId` = ?,`Number` = ?,`ProductionNumber` = ?,`IsKiosk` = ?,`DefaultClerkNumber` = ?,`DefaultLayoutNumber` = ?,`PortraitOrientation` = ?,`ShowPanelsPOSKeysAsTabs` = ?,`ShowReceiptFinalizedDialog` = ?,`ManualClosePaymentResultDialog` = ?,`IsFastfood` = ?,`DefaultDeliveryType` = ?,`ShowFastfoodLandingDialog` = ?,`PrintTrackingQROnReceipt` = ?,`PrintTransactionAfterSaveTable` = ?,`DoNotPrintModifiersOnReceipt` = ?,`ConsolidateItemsOnSales` = ?,`ConsolidateItemsOnReceipt` = ?,`ShowFloorplan` = ?,`DirectOpenTableOnFloorplan` = ?,`ShowTableFunctions` = ?,`KioskScreenSaverTimeoutInSeconds` = ?,`KioskScreenSaverScreens` = ?,`IsFirstTime` = ?,`IsManualBatchIdHoldKitchenTickets` = ?,`PrintBatchIdAfterReleaseOnReceiptPrinter` = ?,`IsPushPayment` = ?,`PushPaymentSymbol` = ?,`PushPaymentDefaultTenderRandom` = ?,`AvailableTenders` = ?,`ExpirationDate` = ? WHERE `BranchId` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Register entity) {
        // Positions 1 to 31 mirror the insert adapter one for one. When a column changes, both
        // bind routines must change together.
        statement.bindLong(1, entity.BranchId);
        statement.bindLong(2, entity.Number);
        if (entity.ProductionNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.ProductionNumber);
        }
        final int _tmp = entity.IsKiosk ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.DefaultClerkNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.DefaultClerkNumber);
        }
        statement.bindLong(6, entity.DefaultLayoutNumber);
        final int _tmp_1 = entity.PortraitOrientation ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.ShowPanelsPOSKeysAsTabs ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.ShowReceiptFinalizedDialog ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.ManualClosePaymentResultDialog ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5 = entity.IsFastfood ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        // The same delivery-type conversion as in the insert path, so an updated row stores the
        // value in the same numeric form.
        statement.bindLong(12, DateConverter.fromDeliveryType(entity.DefaultDeliveryType));
        final int _tmp_6 = entity.ShowFastfoodLandingDialog ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.PrintTrackingQROnReceipt ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        final int _tmp_8 = entity.PrintTransactionAfterSaveTable ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        final int _tmp_9 = entity.DoNotPrintModifiersOnReceipt ? 1 : 0;
        statement.bindLong(16, _tmp_9);
        final int _tmp_10 = entity.ConsolidateItemsOnSales ? 1 : 0;
        statement.bindLong(17, _tmp_10);
        final int _tmp_11 = entity.ConsolidateItemsOnReceipt ? 1 : 0;
        statement.bindLong(18, _tmp_11);
        final int _tmp_12 = entity.ShowFloorplan ? 1 : 0;
        statement.bindLong(19, _tmp_12);
        final int _tmp_13 = entity.DirectOpenTableOnFloorplan ? 1 : 0;
        statement.bindLong(20, _tmp_13);
        final int _tmp_14 = entity.ShowTableFunctions ? 1 : 0;
        statement.bindLong(21, _tmp_14);
        statement.bindLong(22, entity.KioskScreenSaverTimeoutInSeconds);
        final String _tmp_15 = DateConverter.fromListListKioskScreenSaverScreenToString(entity.KioskScreenSaverScreens);
        if (_tmp_15 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_15);
        }
        final int _tmp_16 = entity.IsFirstTime ? 1 : 0;
        statement.bindLong(24, _tmp_16);
        final int _tmp_17 = entity.IsManualBatchIdHoldKitchenTickets ? 1 : 0;
        statement.bindLong(25, _tmp_17);
        final int _tmp_18 = entity.PrintBatchIdAfterReleaseOnReceiptPrinter ? 1 : 0;
        statement.bindLong(26, _tmp_18);
        final int _tmp_19 = entity.IsPushPayment ? 1 : 0;
        statement.bindLong(27, _tmp_19);
        if (entity.PushPaymentSymbol == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.PushPaymentSymbol);
        }
        if (entity.PushPaymentDefaultTenderRandom == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.PushPaymentDefaultTenderRandom);
        }
        final String _tmp_20 = DateConverter.fromListAvailableTenderToString(entity.AvailableTenders);
        if (_tmp_20 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_20);
        }
        // License handling is identical to the insert path: a missing license or a null converted
        // date both store NULL.
        if (entity.SeldatecPosLicense != null) {
          final Long _tmp_21 = DateConverter.fromDate(entity.SeldatecPosLicense.ExpirationDate);
          if (_tmp_21 == null) {
            statement.bindNull(31);
          } else {
            statement.bindLong(31, _tmp_21);
          }
        } else {
          statement.bindNull(31);
        }
        // Positions 32 and 33 feed the WHERE clause from the entity's current key. A Register
        // whose key is not in the table updates no row, and no error is raised.
        statement.bindLong(32, entity.BranchId);
        statement.bindLong(33, entity.Number);
      }
    };
  }

  // performBlocking is called with isReadOnly false and inTransaction true. The insert therefore
  // runs in a write transaction and blocks the calling thread until it commits. The lambda returns
  // null because there is no result to pass back.
  @Override
  public void insert(final Register items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRegister.insert(_connection, items);
      return null;
    });
  }

  // All items go into one transaction. If one of them aborts on a constraint, the exception leaves
  // the block before commit, so no row of the batch is kept. An empty array inserts nothing.
  @Override
  public void insertAll(final Register... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRegister.insert(_connection, items);
      return null;
    });
  }

  // handle returns the number of rows affected, but that count is dropped here. A caller cannot
  // tell whether a matching row existed.
  @Override
  public void delete(final Register item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfRegister.handle(_connection, item);
      return null;
    });
  }

  // handleMultiple runs the keyed delete once per item inside a single transaction. Items whose
  // key is absent are skipped without error, and an empty array changes nothing.
  @Override
  public void deleteAllItems(final Register... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfRegister.handleMultiple(_connection, items);
      return null;
    });
  }

  // Updates one row, found by its key, in its own write transaction. As with delete, the count of
  // changed rows is not returned.
  @Override
  public void update(final Register item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfRegister.handle(_connection, item);
      return null;
    });
  }

  // Every item is updated inside one transaction, so a failure part-way through leaves none of the
  // batch's changes committed.
  @Override
  public void updateAll(final Register... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfRegister.handleMultiple(_connection, items);
      return null;
    });
  }

  // Reads every row in one blocking pass; isReadOnly is true and inTransaction is false. The
  // result is a new ArrayList. It is empty, never null, when the table has no rows.
  @Override
  public List<Register> getAll() {
    // SQLite matches table names without regard to case, so "register" resolves to the Register
    // table written by the adapters. With SELECT *, column positions follow the table's schema,
    // which is why the indexes below are looked up by name.
    final String _sql = "SELECT * FROM register";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are resolved once per query, not once per row. getColumnIndexOrThrow
        // throws when a name is absent, so a column renamed in the schema fails loudly here
        // instead of yielding default values.
        final int _columnIndexOfBranchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BranchId");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfProductionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ProductionNumber");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfDefaultClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultClerkNumber");
        final int _columnIndexOfDefaultLayoutNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultLayoutNumber");
        final int _columnIndexOfPortraitOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PortraitOrientation");
        final int _columnIndexOfShowPanelsPOSKeysAsTabs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowPanelsPOSKeysAsTabs");
        final int _columnIndexOfShowReceiptFinalizedDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowReceiptFinalizedDialog");
        final int _columnIndexOfManualClosePaymentResultDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ManualClosePaymentResultDialog");
        final int _columnIndexOfIsFastfood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFastfood");
        final int _columnIndexOfDefaultDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultDeliveryType");
        final int _columnIndexOfShowFastfoodLandingDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowFastfoodLandingDialog");
        final int _columnIndexOfPrintTrackingQROnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintTrackingQROnReceipt");
        final int _columnIndexOfPrintTransactionAfterSaveTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintTransactionAfterSaveTable");
        final int _columnIndexOfDoNotPrintModifiersOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DoNotPrintModifiersOnReceipt");
        final int _columnIndexOfConsolidateItemsOnSales = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ConsolidateItemsOnSales");
        final int _columnIndexOfConsolidateItemsOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ConsolidateItemsOnReceipt");
        final int _columnIndexOfShowFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowFloorplan");
        final int _columnIndexOfDirectOpenTableOnFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DirectOpenTableOnFloorplan");
        final int _columnIndexOfShowTableFunctions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTableFunctions");
        final int _columnIndexOfKioskScreenSaverTimeoutInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "KioskScreenSaverTimeoutInSeconds");
        final int _columnIndexOfKioskScreenSaverScreens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "KioskScreenSaverScreens");
        final int _columnIndexOfIsFirstTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFirstTime");
        final int _columnIndexOfIsManualBatchIdHoldKitchenTickets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManualBatchIdHoldKitchenTickets");
        final int _columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintBatchIdAfterReleaseOnReceiptPrinter");
        final int _columnIndexOfIsPushPayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPushPayment");
        final int _columnIndexOfPushPaymentSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PushPaymentSymbol");
        final int _columnIndexOfPushPaymentDefaultTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PushPaymentDefaultTenderRandom");
        final int _columnIndexOfAvailableTenders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AvailableTenders");
        // The license date is read from the plain column name ExpirationDate, the same name the
        // adapters write at position 31.
        final int _columnIndexOfSeldatecPosLicenseExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ExpirationDate");
        final List<Register> _result = new ArrayList<Register>();
        // step() advances one row at a time and returns false after the last row. Each row becomes
        // a fresh Register, so the list elements share no state.
        while (_stmt.step()) {
          final Register _item;
          _item = new Register();
          // Integer columns are read as long and narrowed with (int). A stored value outside the
          // int range keeps only its low 32 bits; for example, 4294967297 reads back as 1.
          _item.BranchId = (int) (_stmt.getLong(_columnIndexOfBranchId));
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          // The NULL check comes first so that SQL NULL comes back as Java null. This keeps the
          // null-in, null-out round trip of the bind code.
          if (_stmt.isNull(_columnIndexOfProductionNumber)) {
            _item.ProductionNumber = null;
          } else {
            _item.ProductionNumber = _stmt.getText(_columnIndexOfProductionNumber);
          }
          final int _tmp;
          // Boolean columns are rebuilt by comparing with zero. A stored 1 or 2 gives true, and
          // only 0 gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfDefaultClerkNumber)) {
            _item.DefaultClerkNumber = null;
          } else {
            _item.DefaultClerkNumber = _stmt.getText(_columnIndexOfDefaultClerkNumber);
          }
          _item.DefaultLayoutNumber = (int) (_stmt.getLong(_columnIndexOfDefaultLayoutNumber));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPortraitOrientation));
          _item.PortraitOrientation = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowPanelsPOSKeysAsTabs));
          _item.ShowPanelsPOSKeysAsTabs = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfShowReceiptFinalizedDialog));
          _item.ShowReceiptFinalizedDialog = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfManualClosePaymentResultDialog));
          _item.ManualClosePaymentResultDialog = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFastfood));
          _item.IsFastfood = _tmp_5 != 0;
          // Reverses fromDeliveryType from the write path. The column is read without a NULL
          // check, so the converter always receives a number.
          _item.DefaultDeliveryType = DateConverter.toDeliveryType((int) (_stmt.getLong(_columnIndexOfDefaultDeliveryType)));
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfShowFastfoodLandingDialog));
          _item.ShowFastfoodLandingDialog = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfPrintTrackingQROnReceipt));
          _item.PrintTrackingQROnReceipt = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfPrintTransactionAfterSaveTable));
          _item.PrintTransactionAfterSaveTable = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfDoNotPrintModifiersOnReceipt));
          _item.DoNotPrintModifiersOnReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfConsolidateItemsOnSales));
          _item.ConsolidateItemsOnSales = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfConsolidateItemsOnReceipt));
          _item.ConsolidateItemsOnReceipt = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfShowFloorplan));
          _item.ShowFloorplan = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfDirectOpenTableOnFloorplan));
          _item.DirectOpenTableOnFloorplan = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfShowTableFunctions));
          _item.ShowTableFunctions = _tmp_14 != 0;
          _item.KioskScreenSaverTimeoutInSeconds = (int) (_stmt.getLong(_columnIndexOfKioskScreenSaverTimeoutInSeconds));
          // The stored text, or null for SQL NULL, is handed to the converter, which decides what
          // a missing screen list becomes on the entity.
          String _tmp_15;
          if (_stmt.isNull(_columnIndexOfKioskScreenSaverScreens)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _stmt.getText(_columnIndexOfKioskScreenSaverScreens);
          }
          _item.KioskScreenSaverScreens = DateConverter.fromStringToListKioskScreenSaverScreen(_tmp_15);
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsFirstTime));
          _item.IsFirstTime = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsManualBatchIdHoldKitchenTickets));
          _item.IsManualBatchIdHoldKitchenTickets = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter));
          _item.PrintBatchIdAfterReleaseOnReceiptPrinter = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsPushPayment));
          _item.IsPushPayment = _tmp_19 != 0;
          if (_stmt.isNull(_columnIndexOfPushPaymentSymbol)) {
            _item.PushPaymentSymbol = null;
          } else {
            _item.PushPaymentSymbol = _stmt.getText(_columnIndexOfPushPaymentSymbol);
          }
          if (_stmt.isNull(_columnIndexOfPushPaymentDefaultTenderRandom)) {
            _item.PushPaymentDefaultTenderRandom = null;
          } else {
            _item.PushPaymentDefaultTenderRandom = _stmt.getText(_columnIndexOfPushPaymentDefaultTenderRandom);
          }
          String _tmp_20;
          if (_stmt.isNull(_columnIndexOfAvailableTenders)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfAvailableTenders);
          }
          // The same text-to-list step for tenders, again passing null through to the converter
          // when the column is NULL.
          _item.AvailableTenders = DateConverter.fromStringListAvailableTender(_tmp_20);
          final SeldatecPosLicense _tmpSeldatecPosLicense;
          final boolean _tmp_21;
          // Whether a license exists is decided only by ExpirationDate being non-NULL. A license
          // saved without an expiration date therefore comes back as a null SeldatecPosLicense, not
          // as an empty object.
          _tmp_21 = !_stmt.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate);
          if (_tmp_21) {
            _tmpSeldatecPosLicense = new SeldatecPosLicense();
            // The stored long goes through DateConverter.toDate, the reverse of the fromDate call
            // used by both write adapters.
            _tmpSeldatecPosLicense.ExpirationDate = DateConverter.toDate(_stmt.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate) ? null : _stmt.getLong(_columnIndexOfSeldatecPosLicenseExpirationDate));
          } else {
            _tmpSeldatecPosLicense = null;
          }
          _item.SeldatecPosLicense = _tmpSeldatecPosLicense;
          _result.add(_item);
        }
        // Every row of the table is materialized before returning. Large tables are better read
        // through the paging factories.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // converter throws partway through the rows.
        _stmt.close();
      }
    });
  }

  // Returns a LiveData that runs the query when it is observed and again whenever the invalidation
  // tracker reports a change to the register table. For example, an insert made through this DAO
  // pushes a fresh list to active observers. The false argument means the query is not wrapped in
  // a transaction.
  @Override
  public LiveData<List<Register>> getAllObserve() {
    final String _sql = "SELECT * FROM register";
    // The table-name array is what ties re-queries to changes. If the query ever reads another
    // table, that table must be named here or changes to it will not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[] {"register"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The mapping from here down matches getAll line for line. A change to how any column is
        // read must be made in getAll, getAllObserve, both paging converters and findByNumber, or
        // the read paths will disagree.
        final int _columnIndexOfBranchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BranchId");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfProductionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ProductionNumber");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfDefaultClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultClerkNumber");
        final int _columnIndexOfDefaultLayoutNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultLayoutNumber");
        final int _columnIndexOfPortraitOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PortraitOrientation");
        final int _columnIndexOfShowPanelsPOSKeysAsTabs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowPanelsPOSKeysAsTabs");
        final int _columnIndexOfShowReceiptFinalizedDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowReceiptFinalizedDialog");
        final int _columnIndexOfManualClosePaymentResultDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ManualClosePaymentResultDialog");
        final int _columnIndexOfIsFastfood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFastfood");
        final int _columnIndexOfDefaultDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultDeliveryType");
        final int _columnIndexOfShowFastfoodLandingDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowFastfoodLandingDialog");
        final int _columnIndexOfPrintTrackingQROnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintTrackingQROnReceipt");
        final int _columnIndexOfPrintTransactionAfterSaveTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintTransactionAfterSaveTable");
        final int _columnIndexOfDoNotPrintModifiersOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DoNotPrintModifiersOnReceipt");
        final int _columnIndexOfConsolidateItemsOnSales = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ConsolidateItemsOnSales");
        final int _columnIndexOfConsolidateItemsOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ConsolidateItemsOnReceipt");
        final int _columnIndexOfShowFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowFloorplan");
        final int _columnIndexOfDirectOpenTableOnFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DirectOpenTableOnFloorplan");
        final int _columnIndexOfShowTableFunctions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTableFunctions");
        final int _columnIndexOfKioskScreenSaverTimeoutInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "KioskScreenSaverTimeoutInSeconds");
        final int _columnIndexOfKioskScreenSaverScreens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "KioskScreenSaverScreens");
        final int _columnIndexOfIsFirstTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFirstTime");
        final int _columnIndexOfIsManualBatchIdHoldKitchenTickets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManualBatchIdHoldKitchenTickets");
        final int _columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintBatchIdAfterReleaseOnReceiptPrinter");
        final int _columnIndexOfIsPushPayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPushPayment");
        final int _columnIndexOfPushPaymentSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PushPaymentSymbol");
        final int _columnIndexOfPushPaymentDefaultTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PushPaymentDefaultTenderRandom");
        final int _columnIndexOfAvailableTenders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AvailableTenders");
        final int _columnIndexOfSeldatecPosLicenseExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ExpirationDate");
        final List<Register> _result = new ArrayList<Register>();
        // Each re-query builds a brand-new list, so observers never see a list that is modified
        // after delivery.
        while (_stmt.step()) {
          final Register _item;
          _item = new Register();
          _item.BranchId = (int) (_stmt.getLong(_columnIndexOfBranchId));
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfProductionNumber)) {
            _item.ProductionNumber = null;
          } else {
            _item.ProductionNumber = _stmt.getText(_columnIndexOfProductionNumber);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfDefaultClerkNumber)) {
            _item.DefaultClerkNumber = null;
          } else {
            _item.DefaultClerkNumber = _stmt.getText(_columnIndexOfDefaultClerkNumber);
          }
          _item.DefaultLayoutNumber = (int) (_stmt.getLong(_columnIndexOfDefaultLayoutNumber));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPortraitOrientation));
          _item.PortraitOrientation = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowPanelsPOSKeysAsTabs));
          _item.ShowPanelsPOSKeysAsTabs = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfShowReceiptFinalizedDialog));
          _item.ShowReceiptFinalizedDialog = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfManualClosePaymentResultDialog));
          _item.ManualClosePaymentResultDialog = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFastfood));
          _item.IsFastfood = _tmp_5 != 0;
          _item.DefaultDeliveryType = DateConverter.toDeliveryType((int) (_stmt.getLong(_columnIndexOfDefaultDeliveryType)));
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfShowFastfoodLandingDialog));
          _item.ShowFastfoodLandingDialog = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfPrintTrackingQROnReceipt));
          _item.PrintTrackingQROnReceipt = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfPrintTransactionAfterSaveTable));
          _item.PrintTransactionAfterSaveTable = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfDoNotPrintModifiersOnReceipt));
          _item.DoNotPrintModifiersOnReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfConsolidateItemsOnSales));
          _item.ConsolidateItemsOnSales = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfConsolidateItemsOnReceipt));
          _item.ConsolidateItemsOnReceipt = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfShowFloorplan));
          _item.ShowFloorplan = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfDirectOpenTableOnFloorplan));
          _item.DirectOpenTableOnFloorplan = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfShowTableFunctions));
          _item.ShowTableFunctions = _tmp_14 != 0;
          _item.KioskScreenSaverTimeoutInSeconds = (int) (_stmt.getLong(_columnIndexOfKioskScreenSaverTimeoutInSeconds));
          String _tmp_15;
          if (_stmt.isNull(_columnIndexOfKioskScreenSaverScreens)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _stmt.getText(_columnIndexOfKioskScreenSaverScreens);
          }
          _item.KioskScreenSaverScreens = DateConverter.fromStringToListKioskScreenSaverScreen(_tmp_15);
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsFirstTime));
          _item.IsFirstTime = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsManualBatchIdHoldKitchenTickets));
          _item.IsManualBatchIdHoldKitchenTickets = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter));
          _item.PrintBatchIdAfterReleaseOnReceiptPrinter = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsPushPayment));
          _item.IsPushPayment = _tmp_19 != 0;
          if (_stmt.isNull(_columnIndexOfPushPaymentSymbol)) {
            _item.PushPaymentSymbol = null;
          } else {
            _item.PushPaymentSymbol = _stmt.getText(_columnIndexOfPushPaymentSymbol);
          }
          if (_stmt.isNull(_columnIndexOfPushPaymentDefaultTenderRandom)) {
            _item.PushPaymentDefaultTenderRandom = null;
          } else {
            _item.PushPaymentDefaultTenderRandom = _stmt.getText(_columnIndexOfPushPaymentDefaultTenderRandom);
          }
          String _tmp_20;
          if (_stmt.isNull(_columnIndexOfAvailableTenders)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfAvailableTenders);
          }
          _item.AvailableTenders = DateConverter.fromStringListAvailableTender(_tmp_20);
          final SeldatecPosLicense _tmpSeldatecPosLicense;
          final boolean _tmp_21;
          // The license rule is the same as in getAll: a NULL date column yields a null
          // SeldatecPosLicense.
          _tmp_21 = !_stmt.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate);
          if (_tmp_21) {
            _tmpSeldatecPosLicense = new SeldatecPosLicense();
            _tmpSeldatecPosLicense.ExpirationDate = DateConverter.toDate(_stmt.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate) ? null : _stmt.getLong(_columnIndexOfSeldatecPosLicenseExpirationDate));
          } else {
            _tmpSeldatecPosLicense = null;
          }
          _item.SeldatecPosLicense = _tmpSeldatecPosLicense;
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed on every run, including runs that end in an exception, because
        // each invalidation prepares a new one.
        _stmt.close();
      }
    });
  }

  // Returns a paging factory over the whole table. Nothing is queried when this method is called;
  // rows are read page by page once the paging library asks a created data source for data.
  @Override
  public DataSource.Factory<Integer, Register> getPagedItems() {
    final String _sql = "SELECT * FROM `register`";
    // The query object is acquired once, with zero bind arguments, and is shared by every data
    // source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Register>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Register> create() {
        // LimitOffsetDataSource counts the rows and fetches pages by adding LIMIT and OFFSET to
        // the query. The false and true arguments mean no transaction and an observer registered
        // right away on "register"; a change to the table invalidates the source, and the paging
        // library then calls create() again. With no ORDER BY, page order is whatever order SQLite
        // returns.
        return new LimitOffsetDataSource<Register>(__db, _statement, false, true, "register") {
          @Override
          @NonNull
          protected List<Register> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfBranchId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BranchId");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfProductionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ProductionNumber");
            final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKiosk");
            final int _columnIndexOfDefaultClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultClerkNumber");
            final int _columnIndexOfDefaultLayoutNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultLayoutNumber");
            final int _columnIndexOfPortraitOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PortraitOrientation");
            final int _columnIndexOfShowPanelsPOSKeysAsTabs = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowPanelsPOSKeysAsTabs");
            final int _columnIndexOfShowReceiptFinalizedDialog = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowReceiptFinalizedDialog");
            final int _columnIndexOfManualClosePaymentResultDialog = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ManualClosePaymentResultDialog");
            final int _columnIndexOfIsFastfood = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFastfood");
            final int _columnIndexOfDefaultDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultDeliveryType");
            final int _columnIndexOfShowFastfoodLandingDialog = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowFastfoodLandingDialog");
            final int _columnIndexOfPrintTrackingQROnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintTrackingQROnReceipt");
            final int _columnIndexOfPrintTransactionAfterSaveTable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintTransactionAfterSaveTable");
            final int _columnIndexOfDoNotPrintModifiersOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DoNotPrintModifiersOnReceipt");
            final int _columnIndexOfConsolidateItemsOnSales = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ConsolidateItemsOnSales");
            final int _columnIndexOfConsolidateItemsOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ConsolidateItemsOnReceipt");
            final int _columnIndexOfShowFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowFloorplan");
            final int _columnIndexOfDirectOpenTableOnFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DirectOpenTableOnFloorplan");
            final int _columnIndexOfShowTableFunctions = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowTableFunctions");
            final int _columnIndexOfKioskScreenSaverTimeoutInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "KioskScreenSaverTimeoutInSeconds");
            final int _columnIndexOfKioskScreenSaverScreens = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "KioskScreenSaverScreens");
            final int _columnIndexOfIsFirstTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFirstTime");
            final int _columnIndexOfIsManualBatchIdHoldKitchenTickets = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsManualBatchIdHoldKitchenTickets");
            final int _columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintBatchIdAfterReleaseOnReceiptPrinter");
            final int _columnIndexOfIsPushPayment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPushPayment");
            final int _columnIndexOfPushPaymentSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PushPaymentSymbol");
            final int _columnIndexOfPushPaymentDefaultTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PushPaymentDefaultTenderRandom");
            final int _columnIndexOfAvailableTenders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AvailableTenders");
            final int _columnIndexOfSeldatecPosLicenseExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ExpirationDate");
            final List<Register> _result = new ArrayList<Register>();
            // Only the rows of the current page are walked here, so the list returned holds at
            // most one page of Registers.
            while (statement.step()) {
              final Register _item;
              _item = new Register();
              _item.BranchId = (int) (statement.getLong(_columnIndexOfBranchId));
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              if (statement.isNull(_columnIndexOfProductionNumber)) {
                _item.ProductionNumber = null;
              } else {
                _item.ProductionNumber = statement.getText(_columnIndexOfProductionNumber);
              }
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsKiosk));
              _item.IsKiosk = _tmp != 0;
              if (statement.isNull(_columnIndexOfDefaultClerkNumber)) {
                _item.DefaultClerkNumber = null;
              } else {
                _item.DefaultClerkNumber = statement.getText(_columnIndexOfDefaultClerkNumber);
              }
              _item.DefaultLayoutNumber = (int) (statement.getLong(_columnIndexOfDefaultLayoutNumber));
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfPortraitOrientation));
              _item.PortraitOrientation = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfShowPanelsPOSKeysAsTabs));
              _item.ShowPanelsPOSKeysAsTabs = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfShowReceiptFinalizedDialog));
              _item.ShowReceiptFinalizedDialog = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfManualClosePaymentResultDialog));
              _item.ManualClosePaymentResultDialog = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsFastfood));
              _item.IsFastfood = _tmp_5 != 0;
              // The delivery type is decoded exactly as in getAll, so paged items and listed items
              // carry the same value for the same row.
              _item.DefaultDeliveryType = DateConverter.toDeliveryType((int) (statement.getLong(_columnIndexOfDefaultDeliveryType)));
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfShowFastfoodLandingDialog));
              _item.ShowFastfoodLandingDialog = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfPrintTrackingQROnReceipt));
              _item.PrintTrackingQROnReceipt = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfPrintTransactionAfterSaveTable));
              _item.PrintTransactionAfterSaveTable = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfDoNotPrintModifiersOnReceipt));
              _item.DoNotPrintModifiersOnReceipt = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfConsolidateItemsOnSales));
              _item.ConsolidateItemsOnSales = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_columnIndexOfConsolidateItemsOnReceipt));
              _item.ConsolidateItemsOnReceipt = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (statement.getLong(_columnIndexOfShowFloorplan));
              _item.ShowFloorplan = _tmp_12 != 0;
              final int _tmp_13;
              _tmp_13 = (int) (statement.getLong(_columnIndexOfDirectOpenTableOnFloorplan));
              _item.DirectOpenTableOnFloorplan = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (statement.getLong(_columnIndexOfShowTableFunctions));
              _item.ShowTableFunctions = _tmp_14 != 0;
              _item.KioskScreenSaverTimeoutInSeconds = (int) (statement.getLong(_columnIndexOfKioskScreenSaverTimeoutInSeconds));
              String _tmp_15;
              if (statement.isNull(_columnIndexOfKioskScreenSaverScreens)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = statement.getText(_columnIndexOfKioskScreenSaverScreens);
              }
              _item.KioskScreenSaverScreens = DateConverter.fromStringToListKioskScreenSaverScreen(_tmp_15);
              final int _tmp_16;
              _tmp_16 = (int) (statement.getLong(_columnIndexOfIsFirstTime));
              _item.IsFirstTime = _tmp_16 != 0;
              final int _tmp_17;
              _tmp_17 = (int) (statement.getLong(_columnIndexOfIsManualBatchIdHoldKitchenTickets));
              _item.IsManualBatchIdHoldKitchenTickets = _tmp_17 != 0;
              final int _tmp_18;
              _tmp_18 = (int) (statement.getLong(_columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter));
              _item.PrintBatchIdAfterReleaseOnReceiptPrinter = _tmp_18 != 0;
              final int _tmp_19;
              _tmp_19 = (int) (statement.getLong(_columnIndexOfIsPushPayment));
              _item.IsPushPayment = _tmp_19 != 0;
              if (statement.isNull(_columnIndexOfPushPaymentSymbol)) {
                _item.PushPaymentSymbol = null;
              } else {
                _item.PushPaymentSymbol = statement.getText(_columnIndexOfPushPaymentSymbol);
              }
              if (statement.isNull(_columnIndexOfPushPaymentDefaultTenderRandom)) {
                _item.PushPaymentDefaultTenderRandom = null;
              } else {
                _item.PushPaymentDefaultTenderRandom = statement.getText(_columnIndexOfPushPaymentDefaultTenderRandom);
              }
              String _tmp_20;
              if (statement.isNull(_columnIndexOfAvailableTenders)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = statement.getText(_columnIndexOfAvailableTenders);
              }
              _item.AvailableTenders = DateConverter.fromStringListAvailableTender(_tmp_20);
              final SeldatecPosLicense _tmpSeldatecPosLicense;
              final boolean _tmp_21;
              // A NULL ExpirationDate again produces a null license on the paged item, matching
              // the other read paths.
              _tmp_21 = !statement.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate);
              if (_tmp_21) {
                _tmpSeldatecPosLicense = new SeldatecPosLicense();
                _tmpSeldatecPosLicense.ExpirationDate = DateConverter.toDate(statement.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate) ? null : statement.getLong(_columnIndexOfSeldatecPosLicenseExpirationDate));
              } else {
                _tmpSeldatecPosLicense = null;
              }
              _item.SeldatecPosLicense = _tmpSeldatecPosLicense;
              _result.add(_item);
            }
            // The page list goes back to LimitOffsetDataSource, which hands it to the paging
            // library at the requested position.
            return _result;
          }
        };
      }
    };
  }

  // Returns a paging factory limited to rows whose ProductionNumber contains the filter text. The
  // filter is bound when this method is called, so searching for new text needs a new call and a
  // new factory.
  @Override
  public DataSource.Factory<Integer, Register> getPagedItemsByFilter(final String filter) {
    // Each placeholder is wrapped as '%' || ? || '%'. For example, the filter "12" becomes '%12%'
    // and matches a ProductionNumber of "A123". The second condition compares lowercased values on
    // both sides. A % or _ inside the filter acts as a wildcard because the text is not escaped.
    // Rows with a NULL ProductionNumber never match.
    final String _sql = "SELECT * FROM `register` WHERE ProductionNumber LIKE '%' || ? || '%' or LOWER(ProductionNumber) like '%' || LOWER(?) || '%'";
    // Two bind slots, one for each ? in the WHERE clause, filled in the order they appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds NULL. The concatenation then yields NULL, and LIKE against NULL is never
    // true, so the factory pages over no rows.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second placeholder receives the same filter text as the first; only the LOWER() wrapping
    // in the SQL differs.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Every data source created by this factory reuses the query with these fixed bindings,
    // including sources recreated after the register table changes.
    return new DataSource.Factory<Integer, Register>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Register> create() {
        // The arguments are the same as in getPagedItems. LIMIT and OFFSET apply after the WHERE
        // filter, so the row count and offsets cover only the matching rows.
        return new LimitOffsetDataSource<Register>(__db, _statement, false, true, "register") {
          @Override
          @NonNull
          protected List<Register> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfBranchId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BranchId");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfProductionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ProductionNumber");
            final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKiosk");
            final int _columnIndexOfDefaultClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultClerkNumber");
            final int _columnIndexOfDefaultLayoutNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultLayoutNumber");
            final int _columnIndexOfPortraitOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PortraitOrientation");
            final int _columnIndexOfShowPanelsPOSKeysAsTabs = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowPanelsPOSKeysAsTabs");
            final int _columnIndexOfShowReceiptFinalizedDialog = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowReceiptFinalizedDialog");
            final int _columnIndexOfManualClosePaymentResultDialog = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ManualClosePaymentResultDialog");
            final int _columnIndexOfIsFastfood = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFastfood");
            final int _columnIndexOfDefaultDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultDeliveryType");
            final int _columnIndexOfShowFastfoodLandingDialog = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowFastfoodLandingDialog");
            final int _columnIndexOfPrintTrackingQROnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintTrackingQROnReceipt");
            final int _columnIndexOfPrintTransactionAfterSaveTable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintTransactionAfterSaveTable");
            final int _columnIndexOfDoNotPrintModifiersOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DoNotPrintModifiersOnReceipt");
            final int _columnIndexOfConsolidateItemsOnSales = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ConsolidateItemsOnSales");
            final int _columnIndexOfConsolidateItemsOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ConsolidateItemsOnReceipt");
            final int _columnIndexOfShowFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowFloorplan");
            final int _columnIndexOfDirectOpenTableOnFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DirectOpenTableOnFloorplan");
            final int _columnIndexOfShowTableFunctions = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShowTableFunctions");
            final int _columnIndexOfKioskScreenSaverTimeoutInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "KioskScreenSaverTimeoutInSeconds");
            final int _columnIndexOfKioskScreenSaverScreens = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "KioskScreenSaverScreens");
            final int _columnIndexOfIsFirstTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFirstTime");
            final int _columnIndexOfIsManualBatchIdHoldKitchenTickets = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsManualBatchIdHoldKitchenTickets");
            final int _columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintBatchIdAfterReleaseOnReceiptPrinter");
            final int _columnIndexOfIsPushPayment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPushPayment");
            final int _columnIndexOfPushPaymentSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PushPaymentSymbol");
            final int _columnIndexOfPushPaymentDefaultTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PushPaymentDefaultTenderRandom");
            final int _columnIndexOfAvailableTenders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AvailableTenders");
            final int _columnIndexOfSeldatecPosLicenseExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ExpirationDate");
            final List<Register> _result = new ArrayList<Register>();
            // The per-row conversion is identical to the unfiltered factory; only the set of rows
            // differs.
            while (statement.step()) {
              final Register _item;
              _item = new Register();
              _item.BranchId = (int) (statement.getLong(_columnIndexOfBranchId));
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              if (statement.isNull(_columnIndexOfProductionNumber)) {
                _item.ProductionNumber = null;
              } else {
                _item.ProductionNumber = statement.getText(_columnIndexOfProductionNumber);
              }
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsKiosk));
              _item.IsKiosk = _tmp != 0;
              if (statement.isNull(_columnIndexOfDefaultClerkNumber)) {
                _item.DefaultClerkNumber = null;
              } else {
                _item.DefaultClerkNumber = statement.getText(_columnIndexOfDefaultClerkNumber);
              }
              _item.DefaultLayoutNumber = (int) (statement.getLong(_columnIndexOfDefaultLayoutNumber));
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfPortraitOrientation));
              _item.PortraitOrientation = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfShowPanelsPOSKeysAsTabs));
              _item.ShowPanelsPOSKeysAsTabs = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfShowReceiptFinalizedDialog));
              _item.ShowReceiptFinalizedDialog = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfManualClosePaymentResultDialog));
              _item.ManualClosePaymentResultDialog = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsFastfood));
              _item.IsFastfood = _tmp_5 != 0;
              // Filtered rows decode their delivery type the same way as every other read path.
              _item.DefaultDeliveryType = DateConverter.toDeliveryType((int) (statement.getLong(_columnIndexOfDefaultDeliveryType)));
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_columnIndexOfShowFastfoodLandingDialog));
              _item.ShowFastfoodLandingDialog = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfPrintTrackingQROnReceipt));
              _item.PrintTrackingQROnReceipt = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfPrintTransactionAfterSaveTable));
              _item.PrintTransactionAfterSaveTable = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfDoNotPrintModifiersOnReceipt));
              _item.DoNotPrintModifiersOnReceipt = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_columnIndexOfConsolidateItemsOnSales));
              _item.ConsolidateItemsOnSales = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_columnIndexOfConsolidateItemsOnReceipt));
              _item.ConsolidateItemsOnReceipt = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (statement.getLong(_columnIndexOfShowFloorplan));
              _item.ShowFloorplan = _tmp_12 != 0;
              final int _tmp_13;
              _tmp_13 = (int) (statement.getLong(_columnIndexOfDirectOpenTableOnFloorplan));
              _item.DirectOpenTableOnFloorplan = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (statement.getLong(_columnIndexOfShowTableFunctions));
              _item.ShowTableFunctions = _tmp_14 != 0;
              _item.KioskScreenSaverTimeoutInSeconds = (int) (statement.getLong(_columnIndexOfKioskScreenSaverTimeoutInSeconds));
              String _tmp_15;
              if (statement.isNull(_columnIndexOfKioskScreenSaverScreens)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = statement.getText(_columnIndexOfKioskScreenSaverScreens);
              }
              _item.KioskScreenSaverScreens = DateConverter.fromStringToListKioskScreenSaverScreen(_tmp_15);
              final int _tmp_16;
              _tmp_16 = (int) (statement.getLong(_columnIndexOfIsFirstTime));
              _item.IsFirstTime = _tmp_16 != 0;
              final int _tmp_17;
              _tmp_17 = (int) (statement.getLong(_columnIndexOfIsManualBatchIdHoldKitchenTickets));
              _item.IsManualBatchIdHoldKitchenTickets = _tmp_17 != 0;
              final int _tmp_18;
              _tmp_18 = (int) (statement.getLong(_columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter));
              _item.PrintBatchIdAfterReleaseOnReceiptPrinter = _tmp_18 != 0;
              final int _tmp_19;
              _tmp_19 = (int) (statement.getLong(_columnIndexOfIsPushPayment));
              _item.IsPushPayment = _tmp_19 != 0;
              if (statement.isNull(_columnIndexOfPushPaymentSymbol)) {
                _item.PushPaymentSymbol = null;
              } else {
                _item.PushPaymentSymbol = statement.getText(_columnIndexOfPushPaymentSymbol);
              }
              if (statement.isNull(_columnIndexOfPushPaymentDefaultTenderRandom)) {
                _item.PushPaymentDefaultTenderRandom = null;
              } else {
                _item.PushPaymentDefaultTenderRandom = statement.getText(_columnIndexOfPushPaymentDefaultTenderRandom);
              }
              String _tmp_20;
              if (statement.isNull(_columnIndexOfAvailableTenders)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = statement.getText(_columnIndexOfAvailableTenders);
              }
              _item.AvailableTenders = DateConverter.fromStringListAvailableTender(_tmp_20);
              final SeldatecPosLicense _tmpSeldatecPosLicense;
              final boolean _tmp_21;
              // The license rule holds here too: a filtered row with no stored date has a null
              // SeldatecPosLicense.
              _tmp_21 = !statement.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate);
              if (_tmp_21) {
                _tmpSeldatecPosLicense = new SeldatecPosLicense();
                _tmpSeldatecPosLicense.ExpirationDate = DateConverter.toDate(statement.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate) ? null : statement.getLong(_columnIndexOfSeldatecPosLicenseExpirationDate));
              } else {
                _tmpSeldatecPosLicense = null;
              }
              _item.SeldatecPosLicense = _tmpSeldatecPosLicense;
              _result.add(_item);
            }
            // At most one page of matching Registers is returned per call.
            return _result;
          }
        };
      }
    };
  }

  // Looks up a register by Number alone; BranchId is not part of the WHERE clause. LIMIT 1 with no
  // ORDER BY means that when two branches share a register number, the row returned is whichever
  // one SQLite yields first. Returns null when no row matches.
  @Override
  public Register findByNumber(final int number) {
    // The lowercase "number" resolves to the Number column because SQLite compares column names
    // without regard to case.
    final String _sql = "SELECT * FROM register WHERE number = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int argument is bound as a long at position 1, the only placeholder, before the
        // first step runs the query.
        _stmt.bindLong(_argIndex, number);
        final int _columnIndexOfBranchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BranchId");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfProductionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ProductionNumber");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfDefaultClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultClerkNumber");
        final int _columnIndexOfDefaultLayoutNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultLayoutNumber");
        final int _columnIndexOfPortraitOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PortraitOrientation");
        final int _columnIndexOfShowPanelsPOSKeysAsTabs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowPanelsPOSKeysAsTabs");
        final int _columnIndexOfShowReceiptFinalizedDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowReceiptFinalizedDialog");
        final int _columnIndexOfManualClosePaymentResultDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ManualClosePaymentResultDialog");
        final int _columnIndexOfIsFastfood = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFastfood");
        final int _columnIndexOfDefaultDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultDeliveryType");
        final int _columnIndexOfShowFastfoodLandingDialog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowFastfoodLandingDialog");
        final int _columnIndexOfPrintTrackingQROnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintTrackingQROnReceipt");
        final int _columnIndexOfPrintTransactionAfterSaveTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintTransactionAfterSaveTable");
        final int _columnIndexOfDoNotPrintModifiersOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DoNotPrintModifiersOnReceipt");
        final int _columnIndexOfConsolidateItemsOnSales = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ConsolidateItemsOnSales");
        final int _columnIndexOfConsolidateItemsOnReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ConsolidateItemsOnReceipt");
        final int _columnIndexOfShowFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowFloorplan");
        final int _columnIndexOfDirectOpenTableOnFloorplan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DirectOpenTableOnFloorplan");
        final int _columnIndexOfShowTableFunctions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShowTableFunctions");
        final int _columnIndexOfKioskScreenSaverTimeoutInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "KioskScreenSaverTimeoutInSeconds");
        final int _columnIndexOfKioskScreenSaverScreens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "KioskScreenSaverScreens");
        final int _columnIndexOfIsFirstTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFirstTime");
        final int _columnIndexOfIsManualBatchIdHoldKitchenTickets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsManualBatchIdHoldKitchenTickets");
        final int _columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintBatchIdAfterReleaseOnReceiptPrinter");
        final int _columnIndexOfIsPushPayment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPushPayment");
        final int _columnIndexOfPushPaymentSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PushPaymentSymbol");
        final int _columnIndexOfPushPaymentDefaultTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PushPaymentDefaultTenderRandom");
        final int _columnIndexOfAvailableTenders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AvailableTenders");
        final int _columnIndexOfSeldatecPosLicenseExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ExpirationDate");
        final Register _result;
        // A single step replaces the loop used elsewhere. Only the first row is mapped, and false
        // means no match.
        if (_stmt.step()) {
          final Register _item;
          _item = new Register();
          _item.BranchId = (int) (_stmt.getLong(_columnIndexOfBranchId));
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfProductionNumber)) {
            _item.ProductionNumber = null;
          } else {
            _item.ProductionNumber = _stmt.getText(_columnIndexOfProductionNumber);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfDefaultClerkNumber)) {
            _item.DefaultClerkNumber = null;
          } else {
            _item.DefaultClerkNumber = _stmt.getText(_columnIndexOfDefaultClerkNumber);
          }
          _item.DefaultLayoutNumber = (int) (_stmt.getLong(_columnIndexOfDefaultLayoutNumber));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPortraitOrientation));
          _item.PortraitOrientation = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfShowPanelsPOSKeysAsTabs));
          _item.ShowPanelsPOSKeysAsTabs = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfShowReceiptFinalizedDialog));
          _item.ShowReceiptFinalizedDialog = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfManualClosePaymentResultDialog));
          _item.ManualClosePaymentResultDialog = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFastfood));
          _item.IsFastfood = _tmp_5 != 0;
          _item.DefaultDeliveryType = DateConverter.toDeliveryType((int) (_stmt.getLong(_columnIndexOfDefaultDeliveryType)));
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfShowFastfoodLandingDialog));
          _item.ShowFastfoodLandingDialog = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfPrintTrackingQROnReceipt));
          _item.PrintTrackingQROnReceipt = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfPrintTransactionAfterSaveTable));
          _item.PrintTransactionAfterSaveTable = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfDoNotPrintModifiersOnReceipt));
          _item.DoNotPrintModifiersOnReceipt = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfConsolidateItemsOnSales));
          _item.ConsolidateItemsOnSales = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfConsolidateItemsOnReceipt));
          _item.ConsolidateItemsOnReceipt = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfShowFloorplan));
          _item.ShowFloorplan = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfDirectOpenTableOnFloorplan));
          _item.DirectOpenTableOnFloorplan = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfShowTableFunctions));
          _item.ShowTableFunctions = _tmp_14 != 0;
          _item.KioskScreenSaverTimeoutInSeconds = (int) (_stmt.getLong(_columnIndexOfKioskScreenSaverTimeoutInSeconds));
          String _tmp_15;
          if (_stmt.isNull(_columnIndexOfKioskScreenSaverScreens)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _stmt.getText(_columnIndexOfKioskScreenSaverScreens);
          }
          _item.KioskScreenSaverScreens = DateConverter.fromStringToListKioskScreenSaverScreen(_tmp_15);
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsFirstTime));
          _item.IsFirstTime = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsManualBatchIdHoldKitchenTickets));
          _item.IsManualBatchIdHoldKitchenTickets = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfPrintBatchIdAfterReleaseOnReceiptPrinter));
          _item.PrintBatchIdAfterReleaseOnReceiptPrinter = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsPushPayment));
          _item.IsPushPayment = _tmp_19 != 0;
          if (_stmt.isNull(_columnIndexOfPushPaymentSymbol)) {
            _item.PushPaymentSymbol = null;
          } else {
            _item.PushPaymentSymbol = _stmt.getText(_columnIndexOfPushPaymentSymbol);
          }
          if (_stmt.isNull(_columnIndexOfPushPaymentDefaultTenderRandom)) {
            _item.PushPaymentDefaultTenderRandom = null;
          } else {
            _item.PushPaymentDefaultTenderRandom = _stmt.getText(_columnIndexOfPushPaymentDefaultTenderRandom);
          }
          String _tmp_20;
          if (_stmt.isNull(_columnIndexOfAvailableTenders)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfAvailableTenders);
          }
          _item.AvailableTenders = DateConverter.fromStringListAvailableTender(_tmp_20);
          final SeldatecPosLicense _tmpSeldatecPosLicense;
          final boolean _tmp_21;
          _tmp_21 = !_stmt.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate);
          if (_tmp_21) {
            _tmpSeldatecPosLicense = new SeldatecPosLicense();
            _tmpSeldatecPosLicense.ExpirationDate = DateConverter.toDate(_stmt.isNull(_columnIndexOfSeldatecPosLicenseExpirationDate) ? null : _stmt.getLong(_columnIndexOfSeldatecPosLicenseExpirationDate));
          } else {
            _tmpSeldatecPosLicense = null;
          }
          _item.SeldatecPosLicense = _tmpSeldatecPosLicense;
          _result = _item;
        } else {
          // Reached when the table holds no row with this number. Callers must handle null rather
          // than an empty object.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released whether a Register, null or an
        // exception comes out.
        _stmt.close();
      }
    });
  }

  // Removes every row in one statement inside a write transaction. It does not touch
  // sqlite_sequence; that is what resetIdentity does.
  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM `register`");
      try {
        // One step executes the DELETE. It produces no result rows, so its return value is not
        // needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes the sqlite_sequence entry whose name equals 'Register' exactly. That table records the
  // last AUTOINCREMENT value per table, and without an entry SQLite starts again from the largest
  // existing rowid plus one, which is 1 after clearTable. If no table in the database uses
  // AUTOINCREMENT, sqlite_sequence does not exist and prepare throws. If only other tables use it,
  // the delete matches nothing.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM sqlite_sequence WHERE name = 'Register'");
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because DateConverter is only called through static methods here, so no
  // converter instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
