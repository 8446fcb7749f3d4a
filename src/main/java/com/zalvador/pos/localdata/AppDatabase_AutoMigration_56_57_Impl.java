/*
 * Moves the schema from version 56 to 57 by adding two nullable text columns to Plu; every
 * existing row starts with NULL in both, and no data is filled in.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_56_57_Impl extends Migration {
  public AppDatabase_AutoMigration_56_57_Impl() {
    super(56, 57);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `VariationTypeIds` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `PluPrices` TEXT DEFAULT NULL");
  }
}
