/*
 * Adds BusinessType to Branch for step 75 to 76 as a NOT NULL integer, so every existing branch
 * starts with the default 0.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_75_76_Impl extends Migration {
  public AppDatabase_AutoMigration_75_76_Impl() {
    super(75, 76);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `BusinessType` INTEGER NOT NULL DEFAULT 0");
  }
}
