/*
 * Upgrades schema 37 to 38 by creating the CustomerDisplayMessage table; no existing table is
 * changed.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_37_38_Impl extends Migration {
  public AppDatabase_AutoMigration_37_38_Impl() {
    super(37, 38);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Every column except Message is NOT NULL, so inserts must supply the target display, creation
    // time and duration.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CustomerDisplayMessage` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TargetDisplayId` INTEGER NOT NULL, `CreationTimeStamp` INTEGER NOT NULL, `DurationInSeconds` INTEGER NOT NULL, `Message` TEXT)");
  }
}
