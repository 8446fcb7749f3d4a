/*
 * Upgrades schema 38 to 39 by adding targetContainer to Panel, rebuilding the table under its new
 * definition and then calling the AppDatabase spec's onPostMigrate hook. The rebuild creates a new
 * table, copies the rows, drops the old table and renames the new one into its place.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_38_39_Impl extends Migration {
  // Spec whose hook runs after the rebuilt Panel table has taken the old name.
  private final AutoMigrationSpec callback = new AppDatabase.AutoMigration_38_39();

  public AppDatabase_AutoMigration_38_39_Impl() {
    super(38, 39);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Panel` ADD COLUMN `targetContainer` INTEGER DEFAULT 0");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Panel` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetContainer` INTEGER DEFAULT 0, `isSystemDefined` INTEGER NOT NULL DEFAULT 0, `linkType` INTEGER, `linkId` TEXT, `columns` INTEGER NOT NULL, `rows` INTEGER NOT NULL, `keyStyle` INTEGER DEFAULT 0)");
    // targetContainer is left out of the copy, so each panel gets the new table's default of 0,
    // the same value the ALTER above gave it.
    SQLite.execSQL(connection, "INSERT INTO `_new_Panel` (`number`,`isSystemDefined`,`linkType`,`linkId`,`columns`,`rows`,`keyStyle`) SELECT `number`,`isSystemDefined`,`linkType`,`linkId`,`columns`,`rows`,`keyStyle` FROM `Panel`");
    SQLite.execSQL(connection, "DROP TABLE `Panel`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_Panel` RENAME TO `Panel`");
    callback.onPostMigrate(connection);
  }
}
