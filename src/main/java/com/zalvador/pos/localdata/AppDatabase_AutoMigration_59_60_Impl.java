/*
 * Moves the schema from version 59 to 60 by adding two non-null flags to the Key table, both set
 * to false (0) on every existing row; no other table changes.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_59_60_Impl extends Migration {
  public AppDatabase_AutoMigration_59_60_Impl() {
    super(59, 60);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `IsForbiddenBySchedule` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `IsOutOfStock` INTEGER NOT NULL DEFAULT false");
  }
}
