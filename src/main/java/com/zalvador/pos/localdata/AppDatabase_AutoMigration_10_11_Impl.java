/*
 * Upgrades the schema from 10 to 11 by adding two nullable TEXT columns to Branch,
 * PrintingHeaderImageUrl and PrintingTrailerImageUrl. With DEFAULT NULL, every branch row that
 * already exists reads null in both.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_10_11_Impl extends Migration {
  public AppDatabase_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `PrintingHeaderImageUrl` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `PrintingTrailerImageUrl` TEXT DEFAULT NULL");
  }
}
