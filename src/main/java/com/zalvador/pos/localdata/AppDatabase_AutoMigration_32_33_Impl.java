/*
 * Upgrades schema 32 to 33 by adding a nullable ShiftTax column to both Department and Plu.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_32_33_Impl extends Migration {
  public AppDatabase_AutoMigration_32_33_Impl() {
    super(32, 33);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Existing departments here, and existing items in the next statement, read NULL until a value
    // is written.
    SQLite.execSQL(connection, "ALTER TABLE `Department` ADD COLUMN `ShiftTax` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `ShiftTax` TEXT DEFAULT NULL");
  }
}
