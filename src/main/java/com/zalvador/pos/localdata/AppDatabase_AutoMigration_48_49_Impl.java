/*
 * Moves the local database schema from version 48 to 49 by adding one nullable text column to Plu,
 * which reads NULL on every existing row.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_48_49_Impl extends Migration {
  public AppDatabase_AutoMigration_48_49_Impl() {
    super(48, 49);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `ModifyIngredientText` TEXT DEFAULT NULL");
  }
}
