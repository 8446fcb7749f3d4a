/*
 * Upgrades 15 to 16 by rebuilding Key so its seven colour columns become nullable TEXT instead of
 * NOT NULL INTEGER, keeping every row. SQLite's ALTER TABLE cannot change a column's type, hence
 * the create, copy, drop and rename sequence.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_15_16_Impl extends Migration {
  public AppDatabase_AutoMigration_15_16_Impl() {
    super(15, 16);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Key` (`panelNumber` INTEGER NOT NULL, `position` INTEGER NOT NULL, `linkType` INTEGER, `linkId` TEXT, `linkPanelNumber` INTEGER, `isSystemDefined` INTEGER NOT NULL DEFAULT 0, `text` TEXT, `backColor1` TEXT DEFAULT NULL, `fontColor` TEXT DEFAULT NULL, `borderColor1` TEXT DEFAULT NULL, `backColor2` TEXT DEFAULT NULL, `backColor3` TEXT DEFAULT NULL, `borderColor2` TEXT DEFAULT NULL, `borderColor3` TEXT DEFAULT NULL, `fontSize1` INTEGER NOT NULL DEFAULT 0, `fontSize2` INTEGER NOT NULL DEFAULT 0, `imageUrl` TEXT, PRIMARY KEY(`panelNumber`, `position`))");
    // Names are unchanged, so the two lists match one to one. Under SQLite affinity an integer
    // copied into a TEXT column is stored as text, so a colour of 255 becomes '255'; the font
    // sizes stay integers.
    SQLite.execSQL(connection, "INSERT INTO `_new_Key` (`panelNumber`,`position`,`linkType`,`linkId`,`linkPanelNumber`,`isSystemDefined`,`text`,`backColor1`,`fontColor`,`borderColor1`,`backColor2`,`backColor3`,`borderColor2`,`borderColor3`,`fontSize1`,`fontSize2`,`imageUrl`) SELECT `panelNumber`,`position`,`linkType`,`linkId`,`linkPanelNumber`,`isSystemDefined`,`text`,`backColor1`,`fontColor`,`borderColor1`,`backColor2`,`backColor3`,`borderColor2`,`borderColor3`,`fontSize1`,`fontSize2`,`imageUrl` FROM `Key`");
    SQLite.execSQL(connection, "DROP TABLE `Key`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_Key` RENAME TO `Key`");
  }
}
