/*
 * Upgrades schema 40 to 41 by adding an IsDisabled flag to both Plu and Key.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_40_41_Impl extends Migration {
  public AppDatabase_AutoMigration_40_41_Impl() {
    super(40, 41);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // SQLite stores the false default as 0, so every existing item, and every key in the next
    // statement, starts with IsDisabled 0.
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsDisabled` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `IsDisabled` INTEGER NOT NULL DEFAULT false");
  }
}
