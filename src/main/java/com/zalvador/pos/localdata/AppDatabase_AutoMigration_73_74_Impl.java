/*
 * Creates the SeitaPaymentLog table in the 73 to 74 step without touching any existing table.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_73_74_Impl extends Migration {
  public AppDatabase_AutoMigration_73_74_Impl() {
    super(73, 74);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // AUTOINCREMENT makes SQLite hand out ids that keep increasing even after rows are deleted.
    // Besides id, only receivedAtMillis is required, and the payment fields are all nullable text.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SeitaPaymentLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receivedAtMillis` INTEGER NOT NULL, `outcome` TEXT, `resultReason` TEXT, `amount` TEXT, `tipAmount` TEXT, `currency` TEXT, `receiptNum` TEXT, `maskedPan` TEXT, `terminalSerial` TEXT, `authCode` TEXT, `stan` TEXT, `responseCode` TEXT, `terminalTimestamp` TEXT, `processingOutcome` TEXT)");
  }
}
