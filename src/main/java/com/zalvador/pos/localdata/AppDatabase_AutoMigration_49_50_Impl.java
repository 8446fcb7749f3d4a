/*
 * Moves the schema from version 49 to 50 by adding a non-null integer flag to Branch, which is set
 * to false (stored as 0) on every existing row.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_49_50_Impl extends Migration {
  public AppDatabase_AutoMigration_49_50_Impl() {
    super(49, 50);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `UseIngredients` INTEGER NOT NULL DEFAULT false");
  }
}
