/*
 * Upgrades 20 to 21 by adding IsDeleted to KpMessage as a NOT NULL integer whose default is
 * written as the keyword false, so existing messages take that default.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_20_21_Impl extends Migration {
  public AppDatabase_AutoMigration_20_21_Impl() {
    super(20, 21);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `KpMessage` ADD COLUMN `IsDeleted` INTEGER NOT NULL DEFAULT false");
  }
}
