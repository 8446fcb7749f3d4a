/*
 * Moves the schema from version 57 to 58 by adding two non-null flags to Branch and one to Clerk,
 * each set to false (0) on existing rows.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_57_58_Impl extends Migration {
  public AppDatabase_AutoMigration_57_58_Impl() {
    super(57, 58);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `AutoAcceptPickupOrders` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `AutoAcceptDeliveryOrders` INTEGER NOT NULL DEFAULT false");
    // This statement targets Clerk rather than Branch, so this one step changes two tables.
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `AllowXReport` INTEGER NOT NULL DEFAULT false");
  }
}
