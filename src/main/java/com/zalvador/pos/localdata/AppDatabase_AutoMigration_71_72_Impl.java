/*
 * Adds IsLinked and LinkRandom to Plu for step 71 to 72. Existing rows get IsLinked false, because
 * the flag is NOT NULL with a default, and LinkRandom NULL, because the text column is nullable.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_71_72_Impl extends Migration {
  public AppDatabase_AutoMigration_71_72_Impl() {
    super(71, 72);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsLinked` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `LinkRandom` TEXT DEFAULT NULL");
  }
}
