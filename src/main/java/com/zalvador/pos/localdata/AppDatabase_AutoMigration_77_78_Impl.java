/*
 * Adds IsCash to Tender for step 77 to 78; the NOT NULL column needs its default, so existing
 * tenders start at 0.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_77_78_Impl extends Migration {
  public AppDatabase_AutoMigration_77_78_Impl() {
    super(77, 78);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Tender` ADD COLUMN `IsCash` INTEGER NOT NULL DEFAULT 0");
  }
}
