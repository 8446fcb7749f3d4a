/*
 * Moves the schema from version 51 to 52 by adding settings columns, first to Register and then to
 * Clerk. Each column has its own ALTER TABLE because SQLite adds one column per statement. Nothing
 * is copied or recomputed from existing data: every existing row simply takes each column's
 * default, so most flags read false, while a few start as true or hold preset numbers or text.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * The two numbers passed up are the start and end versions that this step converts between.
 */
final class AppDatabase_AutoMigration_51_52_Impl extends Migration {
  public AppDatabase_AutoMigration_51_52_Impl() {
    super(51, 52);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    // SQLite stores false as 0 and true as 1, so these flags are plain integers; NOT NULL is
    // allowed on the added column only because a default is supplied.
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `PortraitOrientation` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ShowPanelsPOSKeysAsTabs` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ShowReceiptFinalizedDialog` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ManualClosePaymentResultDialog` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `IsFastfood` INTEGER NOT NULL DEFAULT false");
    // Unlike the flags around it, this column has no NOT NULL, so rows may later hold NULL,
    // although existing rows start at 0.
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `DefaultDeliveryType` INTEGER DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ShowFastfoodLandingDialog` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `PrintTrackingQROnReceipt` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `PrintTransactionAfterSaveTable` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `DoNotPrintModifiersOnReceipt` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ShowFloorplan` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `DirectOpenTableOnFloorplan` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ShowTableFunctions` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `KioskScreenSaverTimeoutInSeconds` INTEGER NOT NULL DEFAULT 60");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `KioskVideoScreenSaverUrl` TEXT DEFAULT NULL");
    // Existing registers start with this flag set to 1, unlike most flags in this step.
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `IsFirstTime` INTEGER NOT NULL DEFAULT true");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `IsManualBatchIdHoldKitchenTickets` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `PrintBatchIdAfterReleaseOnReceiptPrinter` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `IsPushPayment` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `PushPaymentSymbol` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `PushPaymentDefaultTenderRandom` TEXT DEFAULT NULL");
    // Existing clerks get the text 'en'; with no NOT NULL, the column can still be set to NULL
    // later.
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `Language` TEXT DEFAULT 'en'");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `SelectedTheme` INTEGER NOT NULL DEFAULT 1");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `IsNightMode` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `IsTransactionNightMode` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `IsEyebrowPanelKeyStyle` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `IsLeftHanded` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `IsSideKeysLeftHanded` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `ShowTipPopup` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `ShowTipAmountBesidePercentage` INTEGER NOT NULL DEFAULT false");
    // This flag and the next two start as true (1) for existing clerks.
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `HidePayButtonOnTipPage` INTEGER NOT NULL DEFAULT true");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `UseTipAsAmount` INTEGER NOT NULL DEFAULT true");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `BackToFirstPageAfterTransactionFinalize` INTEGER NOT NULL DEFAULT true");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `IsAutoLogout` INTEGER NOT NULL DEFAULT false");
    // For example, a clerk row present before the upgrade reads IsAutoLogout 0 and
    // AutoLogoutTimeoutInMinutes 1 afterwards.
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `AutoLogoutTimeoutInMinutes` INTEGER NOT NULL DEFAULT 1");
  }
}
