/*
 * Upgrades schema 45 to 46 by creating the Ingredient table with an autoincrement id.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_45_46_Impl extends Migration {
  public AppDatabase_AutoMigration_45_46_Impl() {
    super(45, 46);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // PluRandom and ModifierRandom are required text columns and ModifierPrefix may be NULL;
    // IsOptional has no default, so every insert must give it.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Ingredient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PluRandom` TEXT NOT NULL, `ModifierRandom` TEXT NOT NULL, `ModifierPrefix` TEXT, `IsOptional` INTEGER NOT NULL)");
  }
}
