/*
 * Moves the Plu table from schema version 62 to 63 by rebuilding it. migrate creates a replacement
 * table with the target column set and copies every row across column by column. It then drops the
 * old table, renames the replacement into its place, and hands the same connection to the spec's
 * onPostMigrate hook. The four SQL statements must run in this order: the copy needs both tables
 * present, and the rename needs the name Plu to be free.
 */
package com.zalvador.pos.localdata;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class AppDatabase_AutoMigration_62_63_Impl extends Migration {
  /**
   * Spec object whose onPostMigrate is called at the very end of migrate; each instance of this
   * migration creates its own spec instance.
   */
  private final AutoMigrationSpec callback = new AppDatabase.AutoMigration_62_63();

  public AppDatabase_AutoMigration_62_63_Impl() {
    // Declares the step as going from version 62 to 63, so Room uses it only when the stored
    // database is at version 62.
    super(62, 63);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // SQLite's ALTER TABLE cannot change the constraints or defaults of an existing column, so the
    // table is recreated under a temporary name instead. Defaults such as DEFAULT false only apply
    // to rows inserted later without that column, because the copy below supplies every column
    // explicitly.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Plu` (`Random` TEXT NOT NULL, `Department` TEXT, `Name1` TEXT, `Price1` REAL NOT NULL, `Price2` REAL NOT NULL, `Price3` REAL NOT NULL, `Price4` REAL NOT NULL, `IsModifier` INTEGER NOT NULL, `IsRunner` INTEGER NOT NULL, `IsOpenPlu` INTEGER NOT NULL, `IsDiscountAllowed` INTEGER NOT NULL, `IsWebItem` INTEGER NOT NULL, `IsScale` INTEGER NOT NULL DEFAULT false, `IsSeldatecDeliver` INTEGER NOT NULL DEFAULT false, `IsSeldatecPickup` INTEGER NOT NULL DEFAULT false, `IsSeldatecEatin` INTEGER NOT NULL DEFAULT false, `IsSeldatecTakeaway` INTEGER NOT NULL DEFAULT false, `IsSeldatecTable` INTEGER NOT NULL DEFAULT false, `IsNote` INTEGER NOT NULL DEFAULT false, `Description` TEXT, `Note` TEXT DEFAULT NULL, `ImageUrl` TEXT, `ImageUrlDetail` TEXT, `IsKiosk` INTEGER NOT NULL, `IsShowBarcodePlu` INTEGER NOT NULL, `IsTax1` INTEGER NOT NULL, `IsTax2` INTEGER NOT NULL, `IsTax3` INTEGER NOT NULL, `IsTax4` INTEGER NOT NULL, `IsTax5` INTEGER NOT NULL, `IsTax6` INTEGER NOT NULL, `IsTax7` INTEGER NOT NULL, `IsTax8` INTEGER NOT NULL, `IsKp1` INTEGER NOT NULL, `IsKp2` INTEGER NOT NULL, `IsKp3` INTEGER NOT NULL, `IsKp4` INTEGER NOT NULL, `IsKp5` INTEGER NOT NULL, `IsKp6` INTEGER NOT NULL, `IsKp7` INTEGER NOT NULL, `IsKp8` INTEGER NOT NULL, `IsNegative` INTEGER NOT NULL DEFAULT false, `Inventory` REAL NOT NULL, `CondimentGroup1` INTEGER NOT NULL, `CondimentGroup2` INTEGER NOT NULL, `CondimentGroup3` INTEGER NOT NULL, `CondimentGroup4` INTEGER NOT NULL, `CondimentGroup5` INTEGER NOT NULL, `CondimentGroup6` INTEGER NOT NULL, `CondimentGroup7` INTEGER NOT NULL, `CondimentGroup8` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `IsDisabled` INTEGER NOT NULL DEFAULT false, `ShiftTax` TEXT DEFAULT NULL, `Schedule` TEXT DEFAULT NULL, `DefaultTagNumber` INTEGER DEFAULT NULL, `IsCombo` INTEGER NOT NULL DEFAULT false, `ModifyIngredientText` TEXT DEFAULT NULL, `ForceEditOnPos` INTEGER NOT NULL DEFAULT false, `OpenModificationWithModifierSet` INTEGER NOT NULL DEFAULT false, `HideModifierSetDescriptionOnPos` INTEGER NOT NULL DEFAULT false, `VariationTypeIds` TEXT DEFAULT NULL, `PluPrices` TEXT DEFAULT NULL, `DepartmentsJson` TEXT, `VariationTypes` TEXT, PRIMARY KEY(`Random`))");
    // The two column lists must match one to one. Every source column must already exist in the
    // old Plu or the statement fails. A NULL in any column declared NOT NULL here, such as Price1
    // or Inventory, aborts the copy.
    SQLite.execSQL(connection, "INSERT INTO `_new_Plu` (`Random`,`Department`,`Name1`,`Price1`,`Price2`,`Price3`,`Price4`,`IsModifier`,`IsRunner`,`IsOpenPlu`,`IsDiscountAllowed`,`IsWebItem`,`IsScale`,`IsSeldatecDeliver`,`IsSeldatecPickup`,`IsSeldatecEatin`,`IsSeldatecTakeaway`,`IsSeldatecTable`,`IsNote`,`Description`,`Note`,`ImageUrl`,`ImageUrlDetail`,`IsKiosk`,`IsShowBarcodePlu`,`IsTax1`,`IsTax2`,`IsTax3`,`IsTax4`,`IsTax5`,`IsTax6`,`IsTax7`,`IsTax8`,`IsKp1`,`IsKp2`,`IsKp3`,`IsKp4`,`IsKp5`,`IsKp6`,`IsKp7`,`IsKp8`,`IsNegative`,`Inventory`,`CondimentGroup1`,`CondimentGroup2`,`CondimentGroup3`,`CondimentGroup4`,`CondimentGroup5`,`CondimentGroup6`,`CondimentGroup7`,`CondimentGroup8`,`IsDeleted`,`IsDisabled`,`ShiftTax`,`Schedule`,`DefaultTagNumber`,`IsCombo`,`ModifyIngredientText`,`ForceEditOnPos`,`OpenModificationWithModifierSet`,`HideModifierSetDescriptionOnPos`,`VariationTypeIds`,`PluPrices`,`DepartmentsJson`,`VariationTypes`) SELECT `Random`,`Department`,`Name1`,`Price1`,`Price2`,`Price3`,`Price4`,`IsModifier`,`IsRunner`,`IsOpenPlu`,`IsDiscountAllowed`,`IsWebItem`,`IsScale`,`IsSeldatecDeliver`,`IsSeldatecPickup`,`IsSeldatecEatin`,`IsSeldatecTakeaway`,`IsSeldatecTable`,`IsNote`,`Description`,`Note`,`ImageUrl`,`ImageUrlDetail`,`IsKiosk`,`IsShowBarcodePlu`,`IsTax1`,`IsTax2`,`IsTax3`,`IsTax4`,`IsTax5`,`IsTax6`,`IsTax7`,`IsTax8`,`IsKp1`,`IsKp2`,`IsKp3`,`IsKp4`,`IsKp5`,`IsKp6`,`IsKp7`,`IsKp8`,`IsNegative`,`Inventory`,`CondimentGroup1`,`CondimentGroup2`,`CondimentGroup3`,`CondimentGroup4`,`CondimentGroup5`,`CondimentGroup6`,`CondimentGroup7`,`CondimentGroup8`,`IsDeleted`,`IsDisabled`,`ShiftTax`,`Schedule`,`DefaultTagNumber`,`IsCombo`,`ModifyIngredientText`,`ForceEditOnPos`,`OpenModificationWithModifierSet`,`HideModifierSetDescriptionOnPos`,`VariationTypeIds`,`PluPrices`,`DepartmentsJson`,`VariationTypes` FROM `Plu`");
    // Dropping only after the copy keeps the rows, and the drop frees the name Plu for the rename
    // that follows.
    SQLite.execSQL(connection, "DROP TABLE `Plu`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_Plu` RENAME TO `Plu`");
    // Runs last, so the hook sees the finished Plu table on the same connection.
    callback.onPostMigrate(connection);
  }
}
