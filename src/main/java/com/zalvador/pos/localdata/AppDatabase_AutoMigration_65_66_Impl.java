/*
 * Adds IsInventory to Plu for step 65 to 66; because the column is NOT NULL it needs the default,
 * so every existing product row gets false.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_65_66_Impl extends Migration {
  public AppDatabase_AutoMigration_65_66_Impl() {
    super(65, 66);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsInventory` INTEGER NOT NULL DEFAULT false");
  }
}
