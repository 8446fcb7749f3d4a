/*
 * Upgrades schema 36 to 37 by adding image columns to Modifier and Department and a keyStyle
 * column to Panel, and by creating the Layout table.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_36_37_Impl extends Migration {
  public AppDatabase_AutoMigration_36_37_Impl() {
    super(36, 37);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Modifier` ADD COLUMN `ImageUrl` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Modifier` ADD COLUMN `ImageUrlDetail` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Department` ADD COLUMN `ImageUrl` TEXT DEFAULT NULL");
    // keyStyle is nullable but defaults to 0, so existing panels read 0, while later inserts can
    // still store NULL explicitly.
    SQLite.execSQL(connection, "ALTER TABLE `Panel` ADD COLUMN `keyStyle` INTEGER DEFAULT 0");
    // Layout depends on none of the ALTER statements above, so its place in the sequence does not
    // matter.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Layout` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `isKiosk` INTEGER NOT NULL, `departmentsPosition` INTEGER, `orientation` INTEGER)");
  }
}
