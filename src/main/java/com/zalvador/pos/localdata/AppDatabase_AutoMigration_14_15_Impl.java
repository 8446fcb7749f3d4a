package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_14_15_Impl extends Migration {
  public AppDatabase_AutoMigration_14_15_Impl() {
    super(14, 15);
  }

  // Existing keys get isSystemDefined 0, meaning false.
  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Key` ADD COLUMN `isSystemDefined` INTEGER NOT NULL DEFAULT 0");
  }
}
