package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_69_70_Impl extends Migration {
  public AppDatabase_AutoMigration_69_70_Impl() {
    super(69, 70);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Existing transaction details get NULL for SeldatecUserName, and no value is filled in here.
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `SeldatecUserName` TEXT DEFAULT NULL");
  }
}
