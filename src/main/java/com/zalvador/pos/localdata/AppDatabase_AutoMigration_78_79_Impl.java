/*
 * Adds IsSystemDefined to Pora for step 78 to 79 as a NOT NULL integer, which gives every existing
 * row the default 0.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_78_79_Impl extends Migration {
  public AppDatabase_AutoMigration_78_79_Impl() {
    super(78, 79);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Pora` ADD COLUMN `IsSystemDefined` INTEGER NOT NULL DEFAULT 0");
  }
}
