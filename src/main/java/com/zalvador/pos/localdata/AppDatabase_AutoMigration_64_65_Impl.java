/*
 * Adds a nullable PromotionName text column to TransactionItem in the 64 to 65 step; existing rows
 * read NULL there.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_64_65_Impl extends Migration {
  public AppDatabase_AutoMigration_64_65_Impl() {
    super(64, 65);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `PromotionName` TEXT DEFAULT NULL");
  }
}
