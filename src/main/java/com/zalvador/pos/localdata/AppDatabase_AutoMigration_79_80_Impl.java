/*
 * Adds IsTableServiceOnly to Clerk for step 79 to 80; the NOT NULL column takes the default,
 * leaving every existing clerk at false.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_79_80_Impl extends Migration {
  public AppDatabase_AutoMigration_79_80_Impl() {
    super(79, 80);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `IsTableServiceOnly` INTEGER NOT NULL DEFAULT false");
  }
}
