/*
 * Upgrades 16 to 17 by adding DeliveryType to TransactionDetail as NOT NULL with default 100, so
 * every transaction saved before the upgrade reads 100.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_16_17_Impl extends Migration {
  public AppDatabase_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `DeliveryType` INTEGER NOT NULL DEFAULT 100");
  }
}
