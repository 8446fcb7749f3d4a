/*
 * Moves the schema from version 58 to 59 by adding one nullable text column to Plu and another to
 * TransactionItem; existing rows in both tables start with NULL.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_58_59_Impl extends Migration {
  public AppDatabase_AutoMigration_58_59_Impl() {
    super(58, 59);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `VariationTypes` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `SelectedVariationCombination` TEXT DEFAULT NULL");
  }
}
