/*
 * Upgrades schema 30 to 31 by adding a nullable Note column to Plu; existing rows read NULL there.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_30_31_Impl extends Migration {
  public AppDatabase_AutoMigration_30_31_Impl() {
    // The two numbers are the start and end schema versions Room matches when it picks this step.
    super(30, 31);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `Note` TEXT DEFAULT NULL");
  }
}
