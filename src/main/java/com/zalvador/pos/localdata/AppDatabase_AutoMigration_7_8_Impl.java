/*
 * Rebuilds Branch for step 7 to 8. migrate creates _new_Branch, copies the seven listed columns
 * from Branch, drops Branch and renames the copy to Branch. It then calls the spec's onPostMigrate
 * on the same connection.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_7_8_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.AutoMigration_7_8();

  public AppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Branch` (`Id` INTEGER NOT NULL, `Name` TEXT, `LocationInfo` TEXT, `IsOnline` INTEGER NOT NULL, `IsAndroidPos` INTEGER NOT NULL, `PrintingHeader` TEXT, `PrintingTrailer` TEXT, PRIMARY KEY(`Id`))");
    // Only the listed columns are carried over; any other column in the old Branch is not copied
    // and disappears with the drop below.
    SQLite.execSQL(connection, "INSERT INTO `_new_Branch` (`Id`,`Name`,`LocationInfo`,`IsOnline`,`IsAndroidPos`,`PrintingHeader`,`PrintingTrailer`) SELECT `Id`,`Name`,`LocationInfo`,`IsOnline`,`IsAndroidPos`,`PrintingHeader`,`PrintingTrailer` FROM `Branch`");
    SQLite.execSQL(connection, "DROP TABLE `Branch`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_Branch` RENAME TO `Branch`");
    callback.onPostMigrate(connection);
  }
}
