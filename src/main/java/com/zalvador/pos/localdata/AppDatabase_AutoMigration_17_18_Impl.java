/*
 * Upgrades 17 to 18 by adding FastfoodNumber to TransactionDetail as NOT NULL with default 0, so
 * every transaction saved before the upgrade reads 0.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_17_18_Impl extends Migration {
  public AppDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `FastfoodNumber` INTEGER NOT NULL DEFAULT 0");
  }
}
