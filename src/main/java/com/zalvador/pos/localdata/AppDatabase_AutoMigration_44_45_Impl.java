/*
 * Upgrades schema 44 to 45 by adding a nullable DefaultTagNumber to Plu.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_44_45_Impl extends Migration {
  public AppDatabase_AutoMigration_44_45_Impl() {
    super(44, 45);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // The NULL default leaves every existing item without a default tag, and no foreign key ties
    // this column to Tag.
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `DefaultTagNumber` INTEGER DEFAULT NULL");
  }
}
