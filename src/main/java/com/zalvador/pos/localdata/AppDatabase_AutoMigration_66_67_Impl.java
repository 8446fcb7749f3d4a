/*
 * Adds IsNegativeInventoryAllowed to Plu in the 66 to 67 step, with a default so that existing
 * product rows satisfy NOT NULL by holding false.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_66_67_Impl extends Migration {
  public AppDatabase_AutoMigration_66_67_Impl() {
    super(66, 67);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsNegativeInventoryAllowed` INTEGER NOT NULL DEFAULT false");
  }
}
