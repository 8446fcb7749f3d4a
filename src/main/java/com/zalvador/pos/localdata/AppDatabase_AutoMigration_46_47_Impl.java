/*
 * Upgrades schema 46 to 47 by adding a prefix column to Branch and an IsCombo flag to Plu.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_46_47_Impl extends Migration {
  public AppDatabase_AutoMigration_46_47_Impl() {
    super(46, 47);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `DefaultModifiersPrefix` TEXT DEFAULT NULL");
    // The flag is required, so it needs a default; SQLite stores false as 0, and every existing
    // item starts with IsCombo 0.
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsCombo` INTEGER NOT NULL DEFAULT false");
  }
}
