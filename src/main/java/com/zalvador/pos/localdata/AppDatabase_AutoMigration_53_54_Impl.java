/*
 * Moves the schema from version 53 to 54 by rebuilding the Register table. It first adds
 * KioskScreenSaverScreens to the old table, then creates _new_Register with the full target column
 * list and copies every row across. It then drops the old table, renames the new one into place
 * and finally passes the connection to the spec's onPostMigrate. The copy names only the listed
 * shared columns, so any column of the old Register outside that list is lost when the old table
 * is dropped.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_53_54_Impl extends Migration {
  /**
   * Spec object, created together with this migration; its onPostMigrate runs once the rebuilt
   * table has replaced the old one.
   */
  private final AutoMigrationSpec callback = new com.zalvador.pos.localdata.AppDatabase.AutoMigration_53_54();

  public AppDatabase_AutoMigration_53_54_Impl() {
    super(53, 54);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    // The copy below leaves this column out, so every row reads NULL in it after the rebuild as
    // well.
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `KioskScreenSaverScreens` TEXT DEFAULT NULL");
    // The composite primary key on BranchId and Number means the INSERT below fails if two old
    // rows share that pair; ExpirationDate has neither NOT NULL nor a default.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Register` (`BranchId` INTEGER NOT NULL, `Number` INTEGER NOT NULL, `ProductionNumber` TEXT DEFAULT NULL, `IsKiosk` INTEGER NOT NULL DEFAULT 0, `DefaultClerkNumber` TEXT DEFAULT NULL, `DefaultLayoutNumber` INTEGER NOT NULL DEFAULT 0, `PortraitOrientation` INTEGER NOT NULL DEFAULT false, `ShowPanelsPOSKeysAsTabs` INTEGER NOT NULL DEFAULT false, `ShowReceiptFinalizedDialog` INTEGER NOT NULL DEFAULT false, `ManualClosePaymentResultDialog` INTEGER NOT NULL DEFAULT false, `IsFastfood` INTEGER NOT NULL DEFAULT false, `DefaultDeliveryType` INTEGER DEFAULT 0, `ShowFastfoodLandingDialog` INTEGER NOT NULL DEFAULT false, `PrintTrackingQROnReceipt` INTEGER NOT NULL DEFAULT false, `PrintTransactionAfterSaveTable` INTEGER NOT NULL DEFAULT false, `DoNotPrintModifiersOnReceipt` INTEGER NOT NULL DEFAULT false, `ShowFloorplan` INTEGER NOT NULL DEFAULT false, `DirectOpenTableOnFloorplan` INTEGER NOT NULL DEFAULT false, `ShowTableFunctions` INTEGER NOT NULL DEFAULT false, `KioskScreenSaverTimeoutInSeconds` INTEGER NOT NULL DEFAULT 60, `KioskScreenSaverScreens` TEXT DEFAULT NULL, `IsFirstTime` INTEGER NOT NULL DEFAULT true, `IsManualBatchIdHoldKitchenTickets` INTEGER NOT NULL DEFAULT false, `PrintBatchIdAfterReleaseOnReceiptPrinter` INTEGER NOT NULL DEFAULT false, `IsPushPayment` INTEGER NOT NULL DEFAULT false, `PushPaymentSymbol` TEXT DEFAULT NULL, `PushPaymentDefaultTenderRandom` TEXT DEFAULT NULL, `ExpirationDate` INTEGER, PRIMARY KEY(`BranchId`, `Number`))");
    // The copy works by explicit column name, so column order in the old table does not matter,
    // and any new-table column left unnamed takes its default.
    SQLite.execSQL(connection, "INSERT INTO `_new_Register` (`BranchId`,`Number`,`ProductionNumber`,`IsKiosk`,`DefaultClerkNumber`,`DefaultLayoutNumber`,`PortraitOrientation`,`ShowPanelsPOSKeysAsTabs`,`ShowReceiptFinalizedDialog`,`ManualClosePaymentResultDialog`,`IsFastfood`,`DefaultDeliveryType`,`ShowFastfoodLandingDialog`,`PrintTrackingQROnReceipt`,`PrintTransactionAfterSaveTable`,`DoNotPrintModifiersOnReceipt`,`ShowFloorplan`,`DirectOpenTableOnFloorplan`,`ShowTableFunctions`,`KioskScreenSaverTimeoutInSeconds`,`IsFirstTime`,`IsManualBatchIdHoldKitchenTickets`,`PrintBatchIdAfterReleaseOnReceiptPrinter`,`IsPushPayment`,`PushPaymentSymbol`,`PushPaymentDefaultTenderRandom`,`ExpirationDate`) SELECT `BranchId`,`Number`,`ProductionNumber`,`IsKiosk`,`DefaultClerkNumber`,`DefaultLayoutNumber`,`PortraitOrientation`,`ShowPanelsPOSKeysAsTabs`,`ShowReceiptFinalizedDialog`,`ManualClosePaymentResultDialog`,`IsFastfood`,`DefaultDeliveryType`,`ShowFastfoodLandingDialog`,`PrintTrackingQROnReceipt`,`PrintTransactionAfterSaveTable`,`DoNotPrintModifiersOnReceipt`,`ShowFloorplan`,`DirectOpenTableOnFloorplan`,`ShowTableFunctions`,`KioskScreenSaverTimeoutInSeconds`,`IsFirstTime`,`IsManualBatchIdHoldKitchenTickets`,`PrintBatchIdAfterReleaseOnReceiptPrinter`,`IsPushPayment`,`PushPaymentSymbol`,`PushPaymentDefaultTenderRandom`,`ExpirationDate` FROM `Register`");
    // The drop comes only after the copy, so every row already sits in _new_Register when the old
    // table goes.
    SQLite.execSQL(connection, "DROP TABLE `Register`");
    // Between the drop and this rename no table named Register exists; this rename restores the
    // name.
    SQLite.execSQL(connection, "ALTER TABLE `_new_Register` RENAME TO `Register`");
    // Runs after the rename, so the callback sees the final Register table.
    callback.onPostMigrate(connection);
  }
}
