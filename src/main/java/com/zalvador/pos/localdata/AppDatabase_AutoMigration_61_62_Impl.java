/*
 * Moves the schema from version 61 to 62 by creating the Promotion table keyed on Number; IF NOT
 * EXISTS leaves any table already named Promotion as it is.
 */
package com.zalvador.pos.localdata;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_61_62_Impl extends Migration {
  public AppDatabase_AutoMigration_61_62_Impl() {
    super(61, 62);
  }

  @Override
  public void migrate(final SQLiteConnection connection) {
    // Only Number, Active, LoyalCustomers, Priority and AllowMixWithOtherOffers are NOT NULL, and
    // none has a default, so every insert must supply them; StartDate and EndDate are stored as
    // integers.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Promotion` (`Number` INTEGER NOT NULL, `Active` INTEGER NOT NULL, `Name` TEXT, `Description` TEXT, `PromotionType` INTEGER, `LoyalCustomers` INTEGER NOT NULL, `DiscountType` INTEGER, `DiscountValue` REAL, `StartDate` INTEGER, `EndDate` INTEGER, `Scheduler` TEXT, `Priority` INTEGER NOT NULL, `MinTransactionTotal` REAL, `MaxActivationsPerTransaction` INTEGER, `AllowMixWithOtherOffers` INTEGER NOT NULL, `RequiredQuantity` INTEGER, `FreeQuantity` INTEGER, `NewPrice` REAL, `ApplyOn` INTEGER, `PromotionTargets` TEXT, PRIMARY KEY(`Number`))");
  }
}
