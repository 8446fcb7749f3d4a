/*
 * Upgrades 12 to 13 by adding a nullable TEXT column, Signature, to TransactionDetail; rows saved
 * before the upgrade read null there.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_12_13_Impl extends Migration {
  public AppDatabase_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `Signature` TEXT DEFAULT NULL");
  }
}
