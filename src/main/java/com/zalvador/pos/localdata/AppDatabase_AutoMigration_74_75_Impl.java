/*
 * Adds the InventorySeq integer to Plu for step 74 to 75; because it is NOT NULL, existing rows
 * start at 0.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_74_75_Impl extends Migration {
  public AppDatabase_AutoMigration_74_75_Impl() {
    super(74, 75);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `InventorySeq` INTEGER NOT NULL DEFAULT 0");
  }
}
