/*
 * Upgrades 22 to 23 by adding a nullable OrganisationNumber column to AccountingCustomer, the
 * table created in the 21 to 22 step, so existing customers read null there.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_22_23_Impl extends Migration {
  public AppDatabase_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `AccountingCustomer` ADD COLUMN `OrganisationNumber` TEXT DEFAULT NULL");
  }
}
