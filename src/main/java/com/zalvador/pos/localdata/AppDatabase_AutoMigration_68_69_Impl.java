/*
 * Adds four nullable loyalty and user columns to TransactionDetail for step 68 to 69, each in its
 * own ALTER TABLE because SQLite adds one column per statement.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_68_69_Impl extends Migration {
  public AppDatabase_AutoMigration_68_69_Impl() {
    super(68, 69);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `SeldatecUserId` INTEGER DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `EarnedLoyaltyPoints` INTEGER DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `RedeemedLoyaltyPoints` INTEGER DEFAULT NULL");
    // Unlike the three INTEGER columns above, the amount is REAL; all four columns start as NULL
    // for existing transactions.
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `RedeemedLoyaltyAmount` REAL DEFAULT NULL");
  }
}
