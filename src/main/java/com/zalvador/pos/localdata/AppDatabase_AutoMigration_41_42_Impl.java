/*
 * Upgrades schema 41 to 42 by adding an IsScale flag to Plu.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_41_42_Impl extends Migration {
  public AppDatabase_AutoMigration_41_42_Impl() {
    super(41, 42);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // The column is required, so SQLite demands a default, and every existing item gets 0 from the
    // false keyword.
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsScale` INTEGER NOT NULL DEFAULT false");
  }
}
