/*
 * Moves the schema from version 54 to 55 by adding a nullable text column to Register and a
 * non-null flag to Clerk, which existing clerks get as false (0).
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_54_55_Impl extends Migration {
  public AppDatabase_AutoMigration_54_55_Impl() {
    super(54, 55);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `AvailableTenders` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `AllowZReport` INTEGER NOT NULL DEFAULT false");
  }
}
