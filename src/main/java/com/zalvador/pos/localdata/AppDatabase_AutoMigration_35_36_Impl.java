/*
 * Upgrades schema 35 to 36 by adding two nullable columns to Register.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_35_36_Impl extends Migration {
  public AppDatabase_AutoMigration_35_36_Impl() {
    super(35, 36);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Neither column is NOT NULL, so existing registers read NULL in both until a new value is
    // stored.
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ProductionNumber` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ExpirationDate` INTEGER DEFAULT NULL");
  }
}
