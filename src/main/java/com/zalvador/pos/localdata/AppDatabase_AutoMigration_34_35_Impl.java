/*
 * Upgrades schema 34 to 35 by adding QuantityPerItem to TransactionItem.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_34_35_Impl extends Migration {
  public AppDatabase_AutoMigration_34_35_Impl() {
    super(34, 35);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Existing items get 0, not NULL, because a NOT NULL column added by ALTER TABLE must carry a
    // default.
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `QuantityPerItem` REAL NOT NULL DEFAULT 0");
  }
}
