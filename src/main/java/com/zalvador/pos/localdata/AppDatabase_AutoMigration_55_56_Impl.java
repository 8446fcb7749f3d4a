/*
 * Moves the schema from version 55 to 56 by creating the VariationType table keyed on Id; IF NOT
 * EXISTS leaves any existing table of that name untouched.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_55_56_Impl extends Migration {
  public AppDatabase_AutoMigration_55_56_Impl() {
    super(55, 56);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VariationType` (`Id` INTEGER NOT NULL, `Name` TEXT, `IsPriceAffecting` INTEGER, `VariationOptions` TEXT, PRIMARY KEY(`Id`))");
  }
}
