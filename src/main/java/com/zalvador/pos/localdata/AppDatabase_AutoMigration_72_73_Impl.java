/*
 * Adds UseInlineOpenModifier to Clerk for step 72 to 73; the default is required by NOT NULL and
 * leaves every existing clerk at false.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_72_73_Impl extends Migration {
  public AppDatabase_AutoMigration_72_73_Impl() {
    super(72, 73);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Clerk` ADD COLUMN `UseInlineOpenModifier` INTEGER NOT NULL DEFAULT false");
  }
}
