/*
 * Moves the schema from version 60 to 61 by adding a non-null flag to Plu, which is false (0) on
 * every existing row.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_60_61_Impl extends Migration {
  public AppDatabase_AutoMigration_60_61_Impl() {
    super(60, 61);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsNegative` INTEGER NOT NULL DEFAULT false");
  }
}
