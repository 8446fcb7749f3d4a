/*
 * Upgrades schema 26 to 27 by creating the Area and Table tables; no existing data is touched.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_26_27_Impl extends Migration {
  public AppDatabase_AutoMigration_26_27_Impl() {
    super(26, 27);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // IF NOT EXISTS makes this step do nothing for a table that already exists, without checking
    // that its columns match.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Area` (`Id` BLOB NOT NULL, `BranchofficeId` INTEGER NOT NULL, `Name` TEXT, `BackgroundImage` TEXT, `BackgroundColor` TEXT, `IsDisabled` INTEGER NOT NULL, `Width` INTEGER, `Length` INTEGER, PRIMARY KEY(`Id`))");
    // The name is quoted with backticks because TABLE is an SQL keyword; rows are keyed by area id
    // plus number, so the same number can repeat across areas.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Table` (`AreaId` BLOB NOT NULL, `Number` TEXT NOT NULL, `IsDisabled` INTEGER NOT NULL, `Type` TEXT, `Rotation` INTEGER NOT NULL, `BackgroundColor` TEXT, `FontColor` TEXT, `FontSize` INTEGER NOT NULL, `Chairs` INTEGER NOT NULL, `Width` INTEGER, `Length` INTEGER, `Left` INTEGER, `Top` INTEGER, PRIMARY KEY(`AreaId`, `Number`))");
  }
}
