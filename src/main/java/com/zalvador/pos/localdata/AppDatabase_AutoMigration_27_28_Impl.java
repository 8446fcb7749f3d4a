/*
 * Upgrades schema 27 to 28 by adding two integer columns to Area.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_27_28_Impl extends Migration {
  public AppDatabase_AutoMigration_27_28_Impl() {
    super(27, 28);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Both columns are NOT NULL, so SQLite requires the default, and every existing area starts
    // with 0 in each.
    SQLite.execSQL(connection, "ALTER TABLE `Area` ADD COLUMN `ServiceWarning1` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Area` ADD COLUMN `ServiceWarning2` INTEGER NOT NULL DEFAULT 0");
  }
}
