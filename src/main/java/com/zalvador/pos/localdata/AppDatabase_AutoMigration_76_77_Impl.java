/*
 * Adds the nullable TenderRandom text column to Pora for step 76 to 77; rows already present hold
 * NULL in it.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_76_77_Impl extends Migration {
  public AppDatabase_AutoMigration_76_77_Impl() {
    super(76, 77);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Pora` ADD COLUMN `TenderRandom` TEXT DEFAULT NULL");
  }
}
