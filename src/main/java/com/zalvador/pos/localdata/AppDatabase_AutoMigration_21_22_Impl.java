/*
 * Upgrades 21 to 22 by adding an IsInvoice flag to Tender (default 0) and a nullable
 * AccountingCustomer text column to TransactionDetail. It also creates an AccountingCustomer table
 * keyed by its TEXT Number.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_21_22_Impl extends Migration {
  public AppDatabase_AutoMigration_21_22_Impl() {
    super(21, 22);
  }

  @Override
  public void migrate(SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `Tender` ADD COLUMN `IsInvoice` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `AccountingCustomer` TEXT DEFAULT NULL");
    // IF NOT EXISTS leaves an existing table of that name untouched; the 22 to 23 step adds a
    // column here.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AccountingCustomer` (`Number` TEXT NOT NULL, `Name` TEXT, `Address` TEXT, `City` TEXT, `PostalCode` TEXT, `Email` TEXT, PRIMARY KEY(`Number`))");
  }
}
