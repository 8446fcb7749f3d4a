/*
 * Upgrades schema 47 to 48 by rebuilding Ingredient so that its IsOptional column becomes
 * IsMandatory, then calling the spec's onPostMigrate hook. A new table is created, the rows are
 * copied, the old table is dropped and the new one is renamed into its place.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_47_48_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.AutoMigration_47_48();

  public AppDatabase_AutoMigration_47_48_Impl() {
    super(47, 48);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Ingredient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PluRandom` TEXT NOT NULL, `ModifierRandom` TEXT NOT NULL, `ModifierPrefix` TEXT, `IsMandatory` INTEGER NOT NULL)");
    // Values are copied unchanged: a row with IsOptional 1 ends up with IsMandatory 1, and ids
    // keep their values.
    SQLite.execSQL(connection, "INSERT INTO `_new_Ingredient` (`id`,`PluRandom`,`ModifierRandom`,`ModifierPrefix`,`IsMandatory`) SELECT `id`,`PluRandom`,`ModifierRandom`,`ModifierPrefix`,`IsOptional` FROM `Ingredient`");
    SQLite.execSQL(connection, "DROP TABLE `Ingredient`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_Ingredient` RENAME TO `Ingredient`");
    callback.onPostMigrate(connection);
  }
}
