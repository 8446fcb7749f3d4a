/*
 * Upgrades 19 to 20 by adding a nullable TEXT column, DepartmentsJson, to both Modifier and Plu,
 * one statement per table; existing rows in both tables read null.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_19_20_Impl extends Migration {
  public AppDatabase_AutoMigration_19_20_Impl() {
    super(19, 20);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Modifier` ADD COLUMN `DepartmentsJson` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `DepartmentsJson` TEXT DEFAULT NULL");
  }
}
