/*
 * Moves the schema from version 50 to 51 by adding seven non-null integer columns to Branch: two
 * minute counts and five flags. Each existing row takes its value for these columns from the
 * column's default.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_50_51_Impl extends Migration {
  public AppDatabase_AutoMigration_50_51_Impl() {
    super(50, 51);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    // SQLite accepts NOT NULL on an added column only when a non-null default is given, so each
    // statement carries one; existing rows get 10 here and 5 on the next line.
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `YellowWarningPeriodInMinutes` INTEGER NOT NULL DEFAULT 10");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `RedWarningPeriodInMinutes` INTEGER NOT NULL DEFAULT 5");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `AutoAcceptOrdersOnTable` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `AutoAcceptEatInOrders` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `AutoAcceptTakeawayOrders` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `InfiniteLoopNotificationSoundForNewOrders` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `AutoFetchOrders` INTEGER NOT NULL DEFAULT false");
  }
}
