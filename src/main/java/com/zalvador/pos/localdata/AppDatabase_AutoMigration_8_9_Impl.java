/*
 * Upgrades the Room database from schema version 8 to 9 by adding eleven contact and address
 * columns to the Branch table. Room calls migrate with an open connection when it finds a stored
 * version of 8. Each statement is a plain ADD COLUMN, so existing rows keep their data.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_8_9_Impl extends Migration {
  public AppDatabase_AutoMigration_8_9_Impl() {
    // Room matches the pair (8, 9) against the stored and target versions, so changing either
    // number moves this migration to a different upgrade step.
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Every column is nullable TEXT with DEFAULT NULL, so rows that already exist read NULL here
    // until they are next written.
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `ContactName` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `CompanyName` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `Address` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `City` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `PostalCode` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `Country` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `Phone` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `MobilePhone` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `WebSiteUrl` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `CocNumber` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `Email` TEXT DEFAULT NULL");
  }
}
