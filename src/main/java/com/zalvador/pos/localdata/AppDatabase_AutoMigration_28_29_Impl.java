/*
 * Upgrades schema 28 to 29 by adding two columns to PbDetail.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_28_29_Impl extends Migration {
  public AppDatabase_AutoMigration_28_29_Impl() {
    super(28, 29);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // This column is nullable, so existing rows start with NULL, while ActiveTime below is NOT
    // NULL and therefore carries a default of 0.
    SQLite.execSQL(connection, "ALTER TABLE `PbDetail` ADD COLUMN `LastOrderDateTime` INTEGER DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `PbDetail` ADD COLUMN `ActiveTime` INTEGER NOT NULL DEFAULT 0");
  }
}
