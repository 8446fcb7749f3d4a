/*
 * Adds three receipt-printing flags to Branch in the 70 to 71 step.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_70_71_Impl extends Migration {
  public AppDatabase_AutoMigration_70_71_Impl() {
    super(70, 71);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Each flag is NOT NULL, so SQLite needs the default, and every existing branch starts with
    // all three flags set to false.
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `PrintOrderReceiptOnAccept` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `PrintOrderReceiptOnDelivered` INTEGER NOT NULL DEFAULT false");
    SQLite.execSQL(connection, "ALTER TABLE `Branch` ADD COLUMN `PrintOrderReceiptOnPickedUp` INTEGER NOT NULL DEFAULT false");
  }
}
