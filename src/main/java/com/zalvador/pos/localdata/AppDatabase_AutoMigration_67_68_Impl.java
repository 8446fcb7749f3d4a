/*
 * Adds the nullable SupplierProductNumber column to Plu for step 67 to 68; existing rows read NULL
 * until something writes a value.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_67_68_Impl extends Migration {
  public AppDatabase_AutoMigration_67_68_Impl() {
    super(67, 68);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `SupplierProductNumber` TEXT DEFAULT NULL");
  }
}
