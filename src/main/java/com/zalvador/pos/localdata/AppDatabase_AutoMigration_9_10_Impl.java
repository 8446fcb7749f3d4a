/*
 * Upgrades the Room database from schema version 9 to 10 by adding six boolean flag columns and
 * three nullable text columns to the Plu table. The statements run in sequence on the connection
 * Room passes in when the stored version is 9.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_9_10_Impl extends Migration {
  public AppDatabase_AutoMigration_9_10_Impl() {
    super(9, 10);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // SQLite rejects ADD COLUMN for a NOT NULL column unless it has a non-null default, and the
    // false keyword is stored as the integer 0, so existing Plu rows start with every flag off.
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsSeldatecDeliver` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsSeldatecPickup` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsSeldatecEatin` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsSeldatecTakeaway` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsSeldatecTable` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `IsNote` INTEGER NOT NULL DEFAULT false");
    // The three TEXT columns have no NOT NULL constraint, so existing rows simply read NULL for
    // them.
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `Description` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `ImageUrl` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `ImageUrlDetail` TEXT DEFAULT NULL");
  }
}
