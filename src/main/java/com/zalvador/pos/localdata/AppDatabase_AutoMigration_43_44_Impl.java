/*
 * Upgrades schema 43 to 44 by adding a nullable TagNumber to TransactionItem.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_43_44_Impl extends Migration {
  public AppDatabase_AutoMigration_43_44_Impl() {
    super(43, 44);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Existing items start with NULL, so they carry no tag until one is stored.
    SQLite.execSQL(connection, "ALTER TABLE `TransactionItem` ADD COLUMN `TagNumber` INTEGER DEFAULT NULL");
  }
}
