/*
 * Upgrades 11 to 12 by adding seven integer columns to Key, each NOT NULL DEFAULT 0, so every
 * existing key reads 0 in all seven.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_11_12_Impl extends Migration {
  public AppDatabase_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    // SQLite accepts NOT NULL on an added column only together with a non-null default. The
    // borderColor and fontSize columns added here are carried over as borderColor1 and fontSize1
    // by the 13 to 14 rebuild.
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `borderColor` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `backColor2` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `backColor3` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `borderColor2` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `borderColor3` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `fontSize` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `fontSize2` INTEGER NOT NULL DEFAULT 0");
  }
}
