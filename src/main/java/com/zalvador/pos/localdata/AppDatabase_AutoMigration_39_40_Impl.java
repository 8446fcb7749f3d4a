/*
 * Upgrades schema 39 to 40 by adding a nullable Schedule column to Plu.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_39_40_Impl extends Migration {
  public AppDatabase_AutoMigration_39_40_Impl() {
    super(39, 40);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // The column has no default other than NULL, so every existing item starts without a schedule.
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `Schedule` TEXT DEFAULT NULL");
  }
}
