/*
 * Upgrades the local database from schema 23 to 24 by adding an InvoiceInfo column to
 * TransactionDetail and then rebuilding that table under its new definition. The rebuild creates a
 * new table, copies the rows, drops the old table and renames the new one, because SQLite's ALTER
 * TABLE cannot change the defaults or constraints of existing columns. After the swap, the
 * AppDatabase spec's onPostMigrate hook runs on the same connection.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_23_24_Impl extends Migration {
  // Spec whose onPostMigrate hook is called once the rebuilt table is in place.
  private final AutoMigrationSpec callback = new AppDatabase.AutoMigration_23_24();

  public AppDatabase_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "ALTER TABLE `TransactionDetail` ADD COLUMN `InvoiceInfo` TEXT DEFAULT NULL");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_TransactionDetail` (`TransactionNumber` INTEGER NOT NULL, `Register` INTEGER NOT NULL, `Signature` TEXT, `DeliveryType` INTEGER NOT NULL DEFAULT 100, `TransactionType` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `ClerkNumber` TEXT, `CustomerNumber` TEXT, `InvoiceInfo` TEXT, `ReceiptNumber` INTEGER NOT NULL, `ReceiptNumberRegister` INTEGER NOT NULL, `PbLevel` INTEGER NOT NULL, `PbNumber` TEXT, `FastfoodNumber` INTEGER NOT NULL DEFAULT 0, `Date` INTEGER, `Time` INTEGER, `SubTotal` REAL NOT NULL, `LocalStatus` INTEGER NOT NULL, `Synced` INTEGER NOT NULL, PRIMARY KEY(`TransactionNumber`, `Register`))");
    // InvoiceInfo is left out of the column list, so every copied row gets NULL there, the same
    // value the ALTER above gave it.
    SQLite.execSQL(connection, "INSERT INTO `_new_TransactionDetail` (`TransactionNumber`,`Register`,`Signature`,`DeliveryType`,`TransactionType`,`Status`,`ClerkNumber`,`CustomerNumber`,`ReceiptNumber`,`ReceiptNumberRegister`,`PbLevel`,`PbNumber`,`FastfoodNumber`,`Date`,`Time`,`SubTotal`,`LocalStatus`,`Synced`) SELECT `TransactionNumber`,`Register`,`Signature`,`DeliveryType`,`TransactionType`,`Status`,`ClerkNumber`,`CustomerNumber`,`ReceiptNumber`,`ReceiptNumberRegister`,`PbLevel`,`PbNumber`,`FastfoodNumber`,`Date`,`Time`,`SubTotal`,`LocalStatus`,`Synced` FROM `TransactionDetail`");
    // The drop must come after the copy and before the rename, or the rename would clash with the
    // old table's name.
    SQLite.execSQL(connection, "DROP TABLE `TransactionDetail`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_TransactionDetail` RENAME TO `TransactionDetail`");
    callback.onPostMigrate(connection);
  }
}
