/*
 * Upgrades schema 42 to 43 by creating the Tag table, keyed by Number.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_42_43_Impl extends Migration {
  public AppDatabase_AutoMigration_42_43_Impl() {
    super(42, 43);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Only Name is nullable; DisplayColor, Position and IsDeleted have no defaults, so every
    // insert must give them.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Tag` (`Number` INTEGER NOT NULL, `Name` TEXT, `DisplayColor` INTEGER NOT NULL, `Position` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, PRIMARY KEY(`Number`))");
  }
}
