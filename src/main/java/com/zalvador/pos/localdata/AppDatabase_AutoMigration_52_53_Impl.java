/*
 * Moves the schema from version 52 to 53 by adding three non-null flag columns to Plu; every
 * existing row gets 0 (false) in each of them.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_52_53_Impl extends Migration {
  public AppDatabase_AutoMigration_52_53_Impl() {
    super(52, 53);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `ForceEditOnPos` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `OpenModificationWithModifierSet` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Plu` ADD COLUMN `HideModifierSetDescriptionOnPos` INTEGER NOT NULL DEFAULT false");
  }
}
