/*
 * Upgrades schema 24 to 25 by adding three columns to Register; existing rows take each column's
 * default.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_24_25_Impl extends Migration {
  public AppDatabase_AutoMigration_24_25_Impl() {
    super(24, 25);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // SQLite accepts a NOT NULL column in ADD COLUMN only when it has a non-null default, so
    // existing registers read 0 here.
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `IsKiosk` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `DefaultClerkNumber` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `DefaultLayoutNumber` INTEGER NOT NULL DEFAULT 0");
  }
}
