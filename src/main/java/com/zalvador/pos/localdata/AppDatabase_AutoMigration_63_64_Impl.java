/*
 * Adds promotion columns to TransactionDetail and TransactionItem for the 63 to 64 step, one ALTER
 * TABLE per column, so existing rows keep their data and take the column defaults.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_63_64_Impl extends Migration {
  public AppDatabase_AutoMigration_63_64_Impl() {
    super(63, 64);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `PromotionActivationData` TEXT DEFAULT NULL");
    // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so existing
    // items get 0 here.
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `OriginalPrice` REAL NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `PromotionData` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `IsPromotionApplied` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `IsPromotionOutputItem` INTEGER NOT NULL DEFAULT 0");
  }
}
