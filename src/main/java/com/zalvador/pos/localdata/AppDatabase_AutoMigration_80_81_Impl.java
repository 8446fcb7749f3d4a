/*
 * Adds two item-consolidation flags to Register for step 80 to 81.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_80_81_Impl extends Migration {
  public AppDatabase_AutoMigration_80_81_Impl() {
    super(80, 81);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // The defaults differ: existing registers get ConsolidateItemsOnSales set to 1 and
    // ConsolidateItemsOnReceipt set to 0.
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ConsolidateItemsOnSales` INTEGER NOT NULL DEFAULT 1");
    SQLite.execSQL(connection, "ALTER TABLE `Register` ADD COLUMN `ConsolidateItemsOnReceipt` INTEGER NOT NULL DEFAULT 0");
  }
}
