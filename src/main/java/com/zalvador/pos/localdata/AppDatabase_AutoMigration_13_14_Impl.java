/*
 * Upgrades 13 to 14 by rebuilding the Panel and Key tables under new column names while keeping
 * their rows. Each table goes through the same four steps: create a _new_ copy with the new
 * layout, copy the rows with a SELECT that maps old names to new, drop the old table, then rename
 * the copy. The copy must come before the drop, or the data is lost. The AppDatabase spec runs
 * last.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_13_14_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.AutoMigration_13_14();

  public AppDatabase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Panel` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `isSystemDefined` INTEGER NOT NULL DEFAULT 0, `linkType` INTEGER, `linkId` TEXT, `columns` INTEGER NOT NULL, `rows` INTEGER NOT NULL)");
    // Columns pair by position: id goes to number, systemDefault to isSystemDefined, relatedType
    // to linkType and relatedId to linkId. Because explicit numbers are copied under
    // AUTOINCREMENT, SQLite starts new panels after the highest copied one.
    SQLite.execSQL(connection, "INSERT INTO `_new_Panel` (`number`,`level`,`isSystemDefined`,`linkType`,`linkId`,`columns`,`rows`) SELECT `id`,`level`,`systemDefault`,`relatedType`,`relatedId`,`columns`,`rows` FROM `Panel`");
    SQLite.execSQL(connection, "DROP TABLE `Panel`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_Panel` RENAME TO `Panel`");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Key` (`panelNumber` INTEGER NOT NULL, `position` INTEGER NOT NULL, `linkType` INTEGER, `linkId` TEXT, `linkPanelNumber` INTEGER, `text` TEXT, `backColor1` INTEGER NOT NULL, `fontColor` INTEGER NOT NULL DEFAULT 0, `borderColor1` INTEGER NOT NULL DEFAULT 0, `backColor2` INTEGER NOT NULL DEFAULT 0, `backColor3` INTEGER NOT NULL DEFAULT 0, `borderColor2` INTEGER NOT NULL DEFAULT 0, `borderColor3` INTEGER NOT NULL DEFAULT 0, `fontSize1` INTEGER NOT NULL DEFAULT 0, `fontSize2` INTEGER NOT NULL DEFAULT 0, `imageUrl` TEXT, PRIMARY KEY(`panelNumber`, `position`))");
    // Also by position: panelId goes to panelNumber, caption to text, backColor to backColor1,
    // foreColor to fontColor, fontSize to fontSize1 and image to imageUrl. Old rows sharing a
    // panelId and position would violate the new composite key and fail the insert.
    SQLite.execSQL(connection, "INSERT INTO `_new_Key` (`panelNumber`,`position`,`linkType`,`linkId`,`linkPanelNumber`,`text`,`backColor1`,`fontColor`,`borderColor1`,`backColor2`,`backColor3`,`borderColor2`,`borderColor3`,`fontSize1`,`fontSize2`,`imageUrl`) SELECT `panelId`,`position`,`relatedType`,`relatedId`,`relatedPanelId`,`caption`,`backColor`,`foreColor`,`borderColor`,`backColor2`,`backColor3`,`borderColor2`,`borderColor3`,`fontSize`,`fontSize2`,`image` FROM `Key`");
    SQLite.execSQL(connection, "DROP TABLE `Key`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_Key` RENAME TO `Key`");
    callback.onPostMigrate(connection);
  }
}
