/*
 * Upgrades schema 25 to 26 by adding a LoweredPbNumber column to both PbDetail and
 * TransactionDetail.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_25_26_Impl extends Migration {
  public AppDatabase_AutoMigration_25_26_Impl() {
    super(25, 26);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Being NOT NULL, this column needs a literal default for existing rows, while the
    // TransactionDetail column below is nullable and starts as NULL.
    SQLite.execSQL(connection, "ALTER TABLE `PbDetail` ADD COLUMN `LoweredPbNumber` TEXT NOT NULL DEFAULT ''");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `LoweredPbNumber` TEXT DEFAULT NULL");
  }
}
