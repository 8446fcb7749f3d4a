/*
 * Upgrades 18 to 19 by adding two nullable TEXT columns to Branch, ShippingFeePluRandom and
 * Location; because both default to NULL, existing branch rows read null in each.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_18_19_Impl extends Migration {
  public AppDatabase_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `ShippingFeePluRandom` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `Location` TEXT DEFAULT NULL");
  }
}
