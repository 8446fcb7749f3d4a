/*
 * Upgrades schema 29 to 30 by creating the VoucherSetting table and nothing else.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_29_30_Impl extends Migration {
  public AppDatabase_AutoMigration_29_30_Impl() {
    super(29, 30);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // AUTOINCREMENT stops ids from being reused after deletion; defaultVouchers is the only
    // required column besides the id.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VoucherSetting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `defaultValidity` INTEGER, `defaultVouchers` TEXT NOT NULL, `defaultPublisher` TEXT)");
  }
}
