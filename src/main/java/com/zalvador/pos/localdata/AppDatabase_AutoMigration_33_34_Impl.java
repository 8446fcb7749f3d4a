/*
 * Upgrades schema 33 to 34 by adding one flag column to Branch.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_33_34_Impl extends Migration {
  public AppDatabase_AutoMigration_33_34_Impl() {
    super(33, 34);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // SQLite reads the false keyword as 0, so existing branches get 0; the NOT NULL constraint
    // requires this default to be present.
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `WriteTheRestOfTheOrderInKitchenTicket` INTEGER NOT NULL DEFAULT false");
  }
}
