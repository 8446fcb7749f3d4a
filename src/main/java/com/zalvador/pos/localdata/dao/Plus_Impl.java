package com.zalvador.pos.localdata.dao;
import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

// Room-generated data access code for the Plu table: the adapters that insert, delete
// and update Plu rows, and the insert, insertAll and delete methods that run them.
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class Plus_Impl extends Plus {
  // Every method hands this database to DBUtil.performBlocking, which opens the connection the
  // adapters write through.
  private final RoomDatabase __db;

  // Built once in the constructor and reused, so insert and insertAll share the same bind order
  // and SQL text.
  private final EntityInsertAdapter<Plu> __insertAdapterOfPlu;

  private final EntityDeleteOrUpdateAdapter<Plu> __deleteAdapterOfPlu;

  private final EntityDeleteOrUpdateAdapter<Plu> __updateAdapterOfPlu;

  // The anonymous adapters are inner classes created while the constructor runs, so they capture
  // this before construction is finished.
  @SuppressWarnings("this-escape")
  public Plus_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind order below is a contract with createQuery: index n fills the nth column in the
    // INSERT list. Adding, removing or moving a column means renumbering every later bind and the
    // placeholder count together.
    this.__insertAdapterOfPlu = new EntityInsertAdapter<Plu>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Plu entity) {
        // Nullable text columns bind SQL NULL rather than a string, so a null field reads back as
        // null, not as an empty or "null" string.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Department == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Department);
        }
        if (entity.Name1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name1);
        }
        // The four prices go in as doubles, so the column holds floating-point values. For
        // example, 1.10 is stored as the nearest double, not as an exact decimal.
        statement.bindDouble(4, entity.Price1);
        statement.bindDouble(5, entity.Price2);
        statement.bindDouble(6, entity.Price3);
        statement.bindDouble(7, entity.Price4);
        // Booleans become integers, true as 1 and false as 0. Any query that filters on these
        // columns must compare against 1 or 0.
        final int _tmp = entity.IsModifier ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.IsLinked ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.LinkRandom == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.LinkRandom);
        }
        final int _tmp_2 = entity.IsRunner ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.IsOpenPlu ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.IsDiscountAllowed ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5 = entity.IsWebItem ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final int _tmp_6 = entity.IsScale ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.IsSeldatecDeliver ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final int _tmp_8 = entity.IsSeldatecPickup ? 1 : 0;
        statement.bindLong(17, _tmp_8);
        final int _tmp_9 = entity.IsSeldatecEatin ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10 = entity.IsSeldatecTakeaway ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11 = entity.IsSeldatecTable ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        final int _tmp_12 = entity.IsNote ? 1 : 0;
        statement.bindLong(21, _tmp_12);
        if (entity.Description == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.Description);
        }
        if (entity.Note == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.Note);
        }
        if (entity.ImageUrl == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.ImageUrl);
        }
        if (entity.ImageUrlDetail == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.ImageUrlDetail);
        }
        final int _tmp_13 = entity.IsKiosk ? 1 : 0;
        statement.bindLong(26, _tmp_13);
        final int _tmp_14 = entity.IsShowBarcodePlu ? 1 : 0;
        statement.bindLong(27, _tmp_14);
        final int _tmp_15 = entity.IsTax1 ? 1 : 0;
        statement.bindLong(28, _tmp_15);
        final int _tmp_16 = entity.IsTax2 ? 1 : 0;
        statement.bindLong(29, _tmp_16);
        final int _tmp_17 = entity.IsTax3 ? 1 : 0;
        statement.bindLong(30, _tmp_17);
        final int _tmp_18 = entity.IsTax4 ? 1 : 0;
        statement.bindLong(31, _tmp_18);
        final int _tmp_19 = entity.IsTax5 ? 1 : 0;
        statement.bindLong(32, _tmp_19);
        final int _tmp_20 = entity.IsTax6 ? 1 : 0;
        statement.bindLong(33, _tmp_20);
        final int _tmp_21 = entity.IsTax7 ? 1 : 0;
        statement.bindLong(34, _tmp_21);
        final int _tmp_22 = entity.IsTax8 ? 1 : 0;
        statement.bindLong(35, _tmp_22);
        final int _tmp_23 = entity.IsKp1 ? 1 : 0;
        statement.bindLong(36, _tmp_23);
        final int _tmp_24 = entity.IsKp2 ? 1 : 0;
        statement.bindLong(37, _tmp_24);
        final int _tmp_25 = entity.IsKp3 ? 1 : 0;
        statement.bindLong(38, _tmp_25);
        final int _tmp_26 = entity.IsKp4 ? 1 : 0;
        statement.bindLong(39, _tmp_26);
        final int _tmp_27 = entity.IsKp5 ? 1 : 0;
        statement.bindLong(40, _tmp_27);
        final int _tmp_28 = entity.IsKp6 ? 1 : 0;
        statement.bindLong(41, _tmp_28);
        final int _tmp_29 = entity.IsKp7 ? 1 : 0;
        statement.bindLong(42, _tmp_29);
        final int _tmp_30 = entity.IsKp8 ? 1 : 0;
        statement.bindLong(43, _tmp_30);
        final int _tmp_31 = entity.IsNegative ? 1 : 0;
        statement.bindLong(44, _tmp_31);
        final int _tmp_32 = entity.IsNegativeInventoryAllowed ? 1 : 0;
        statement.bindLong(45, _tmp_32);
        final int _tmp_33 = entity.IsInventory ? 1 : 0;
        statement.bindLong(46, _tmp_33);
        // Inventory is a double but InventorySeq is a long, so the two neighbouring columns hold
        // different numeric types.
        statement.bindDouble(47, entity.Inventory);
        statement.bindLong(48, entity.InventorySeq);
        if (entity.SupplierProductNumber == null) {
          statement.bindNull(49);
        } else {
          statement.bindText(49, entity.SupplierProductNumber);
        }
        // The eight condiment groups are plain numbers that are always bound, so a zero is stored
        // as 0, never as NULL.
        statement.bindLong(50, entity.CondimentGroup1);
        statement.bindLong(51, entity.CondimentGroup2);
        statement.bindLong(52, entity.CondimentGroup3);
        statement.bindLong(53, entity.CondimentGroup4);
        statement.bindLong(54, entity.CondimentGroup5);
        statement.bindLong(55, entity.CondimentGroup6);
        statement.bindLong(56, entity.CondimentGroup7);
        statement.bindLong(57, entity.CondimentGroup8);
        final int _tmp_34 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(58, _tmp_34);
        final int _tmp_35 = entity.IsDisabled ? 1 : 0;
        statement.bindLong(59, _tmp_35);
        if (entity.ShiftTax == null) {
          statement.bindNull(60);
        } else {
          statement.bindText(60, entity.ShiftTax);
        }
        // Schedule is stored as the string DateConverter returns. A null from the converter is
        // bound as NULL, so the converter decides whether an empty schedule is kept as text or as
        // NULL.
        final String _tmp_36 = DateConverter.fromScheduleToString(entity.Schedule);
        if (_tmp_36 == null) {
          statement.bindNull(61);
        } else {
          statement.bindText(61, _tmp_36);
        }
        // DefaultTagNumber is checked for null before bindLong. Without the check, unboxing a null
        // value would throw before the row is written.
        if (entity.DefaultTagNumber == null) {
          statement.bindNull(62);
        } else {
          statement.bindLong(62, entity.DefaultTagNumber);
        }
        final int _tmp_37 = entity.IsCombo ? 1 : 0;
        statement.bindLong(63, _tmp_37);
        if (entity.ModifyIngredientText == null) {
          statement.bindNull(64);
        } else {
          statement.bindText(64, entity.ModifyIngredientText);
        }
        final int _tmp_38 = entity.ForceEditOnPos ? 1 : 0;
        statement.bindLong(65, _tmp_38);
        final int _tmp_39 = entity.OpenModificationWithModifierSet ? 1 : 0;
        statement.bindLong(66, _tmp_39);
        final int _tmp_40 = entity.HideModifierSetDescriptionOnPos ? 1 : 0;
        statement.bindLong(67, _tmp_40);
        // The three list fields are turned into text by DateConverter and bound as strings.
        // Reading a row back needs the matching converters to parse the same format.
        final String _tmp_41 = DateConverter.fromListLongNumbersToString(entity.VariationTypeIds);
        if (_tmp_41 == null) {
          statement.bindNull(68);
        } else {
          statement.bindText(68, _tmp_41);
        }
        final String _tmp_42 = DateConverter.fromListPluPriceToString(entity.PluPrices);
        if (_tmp_42 == null) {
          statement.bindNull(69);
        } else {
          statement.bindText(69, _tmp_42);
        }
        if (entity.DepartmentsJson == null) {
          statement.bindNull(70);
        } else {
          statement.bindText(70, entity.DepartmentsJson);
        }
        final String _tmp_43 = DateConverter.fromListVariationTypeToString(entity.VariationTypes);
        if (_tmp_43 == null) {
          statement.bindNull(71);
        } else {
          statement.bindText(71, _tmp_43);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 71 placeholders must stay in step with bind indices 1 to 71. OR
        // ABORT makes a constraint conflict, such as a second row with an existing key, throw and
        // undo this statement.
        return "INSERT OR ABORT INTO `Plu` (`Random`,`Department`,`Name1`,`Price1`,`Price2`,`Price3`,`Price4`,`IsModifier`,`IsLinked`,`LinkRandom`,`IsRunner`,`IsOpenPlu`,`IsDiscountAllowed`,`IsWebItem`,`IsScale`,`IsSeldatecDeliver`,`IsSeldatecPickup`,`IsSeldatecEatin`,`IsSeldatecTakeaway`,`IsSeldatecTable`,`IsNote`,`Description`,`Note`,`ImageUrl`,`ImageUrlDetail`,`IsKiosk`,`IsShowBarcodePlu`,`IsTax1`,`IsTax2`,`IsTax3`,`IsTax4`,`IsTax5`,`IsTax6`,`IsTax7`,`IsTax8`,`IsKp1`,`IsKp2`,`IsKp3`,`IsKp4`,`IsKp5`,`IsKp6`,`IsKp7`,`IsKp8`,`IsNegative`,`IsNegativeInventoryAllowed`,`IsInventory`,`Inventory`,`InventorySeq`,`SupplierProductNumber`,`CondimentGroup1`,`CondimentGroup2`,`CondimentGroup3`,`CondimentGroup4`,`CondimentGroup5`,`CondimentGroup6`,`CondimentGroup7`,`CondimentGroup8`,`IsDeleted`,`IsDisabled`,`ShiftTax`,`Schedule`,`DefaultTagNumber`,`IsCombo`,`ModifyIngredientText`,`ForceEditOnPos`,`OpenModificationWithModifierSet`,`HideModifierSetDescriptionOnPos`,`VariationTypeIds`,`PluPrices`,`DepartmentsJson`,`VariationTypes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Only Random is bound here, so it acts as the row key for deletion. Other field values on the
    // passed entity play no part.
    this.__deleteAdapterOfPlu = new EntityDeleteOrUpdateAdapter<Plu>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Plu entity) {
        // If Random is null, the WHERE clause compares against NULL, matches no row, and the
        // delete silently removes nothing.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Plu` WHERE `Random` = ?";
      }
    };
    // This adapter binds 72 values: the 71 column values in the INSERT order, then Random once
    // more for the WHERE clause.
    this.__updateAdapterOfPlu = new EntityDeleteOrUpdateAdapter<Plu>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Plu entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Department == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Department);
        }
        if (entity.Name1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name1);
        }
        statement.bindDouble(4, entity.Price1);
        statement.bindDouble(5, entity.Price2);
        statement.bindDouble(6, entity.Price3);
        statement.bindDouble(7, entity.Price4);
        final int _tmp = entity.IsModifier ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.IsLinked ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.LinkRandom == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.LinkRandom);
        }
        final int _tmp_2 = entity.IsRunner ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = entity.IsOpenPlu ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4 = entity.IsDiscountAllowed ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5 = entity.IsWebItem ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final int _tmp_6 = entity.IsScale ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.IsSeldatecDeliver ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final int _tmp_8 = entity.IsSeldatecPickup ? 1 : 0;
        statement.bindLong(17, _tmp_8);
        final int _tmp_9 = entity.IsSeldatecEatin ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10 = entity.IsSeldatecTakeaway ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11 = entity.IsSeldatecTable ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        final int _tmp_12 = entity.IsNote ? 1 : 0;
        statement.bindLong(21, _tmp_12);
        if (entity.Description == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.Description);
        }
        if (entity.Note == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.Note);
        }
        if (entity.ImageUrl == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.ImageUrl);
        }
        if (entity.ImageUrlDetail == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.ImageUrlDetail);
        }
        final int _tmp_13 = entity.IsKiosk ? 1 : 0;
        statement.bindLong(26, _tmp_13);
        final int _tmp_14 = entity.IsShowBarcodePlu ? 1 : 0;
        statement.bindLong(27, _tmp_14);
        final int _tmp_15 = entity.IsTax1 ? 1 : 0;
        statement.bindLong(28, _tmp_15);
        final int _tmp_16 = entity.IsTax2 ? 1 : 0;
        statement.bindLong(29, _tmp_16);
        final int _tmp_17 = entity.IsTax3 ? 1 : 0;
        statement.bindLong(30, _tmp_17);
        final int _tmp_18 = entity.IsTax4 ? 1 : 0;
        statement.bindLong(31, _tmp_18);
        final int _tmp_19 = entity.IsTax5 ? 1 : 0;
        statement.bindLong(32, _tmp_19);
        final int _tmp_20 = entity.IsTax6 ? 1 : 0;
        statement.bindLong(33, _tmp_20);
        final int _tmp_21 = entity.IsTax7 ? 1 : 0;
        statement.bindLong(34, _tmp_21);
        final int _tmp_22 = entity.IsTax8 ? 1 : 0;
        statement.bindLong(35, _tmp_22);
        final int _tmp_23 = entity.IsKp1 ? 1 : 0;
        statement.bindLong(36, _tmp_23);
        final int _tmp_24 = entity.IsKp2 ? 1 : 0;
        statement.bindLong(37, _tmp_24);
        final int _tmp_25 = entity.IsKp3 ? 1 : 0;
        statement.bindLong(38, _tmp_25);
        final int _tmp_26 = entity.IsKp4 ? 1 : 0;
        statement.bindLong(39, _tmp_26);
        final int _tmp_27 = entity.IsKp5 ? 1 : 0;
        statement.bindLong(40, _tmp_27);
        final int _tmp_28 = entity.IsKp6 ? 1 : 0;
        statement.bindLong(41, _tmp_28);
        final int _tmp_29 = entity.IsKp7 ? 1 : 0;
        statement.bindLong(42, _tmp_29);
        final int _tmp_30 = entity.IsKp8 ? 1 : 0;
        statement.bindLong(43, _tmp_30);
        final int _tmp_31 = entity.IsNegative ? 1 : 0;
        statement.bindLong(44, _tmp_31);
        final int _tmp_32 = entity.IsNegativeInventoryAllowed ? 1 : 0;
        statement.bindLong(45, _tmp_32);
        final int _tmp_33 = entity.IsInventory ? 1 : 0;
        statement.bindLong(46, _tmp_33);
        statement.bindDouble(47, entity.Inventory);
        statement.bindLong(48, entity.InventorySeq);
        if (entity.SupplierProductNumber == null) {
          statement.bindNull(49);
        } else {
          statement.bindText(49, entity.SupplierProductNumber);
        }
        statement.bindLong(50, entity.CondimentGroup1);
        statement.bindLong(51, entity.CondimentGroup2);
        statement.bindLong(52, entity.CondimentGroup3);
        statement.bindLong(53, entity.CondimentGroup4);
        statement.bindLong(54, entity.CondimentGroup5);
        statement.bindLong(55, entity.CondimentGroup6);
        statement.bindLong(56, entity.CondimentGroup7);
        statement.bindLong(57, entity.CondimentGroup8);
        final int _tmp_34 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(58, _tmp_34);
        final int _tmp_35 = entity.IsDisabled ? 1 : 0;
        statement.bindLong(59, _tmp_35);
        if (entity.ShiftTax == null) {
          statement.bindNull(60);
        } else {
          statement.bindText(60, entity.ShiftTax);
        }
        final String _tmp_36 = DateConverter.fromScheduleToString(entity.Schedule);
        if (_tmp_36 == null) {
          statement.bindNull(61);
        } else {
          statement.bindText(61, _tmp_36);
        }
        if (entity.DefaultTagNumber == null) {
          statement.bindNull(62);
        } else {
          statement.bindLong(62, entity.DefaultTagNumber);
        }
        final int _tmp_37 = entity.IsCombo ? 1 : 0;
        statement.bindLong(63, _tmp_37);
        if (entity.ModifyIngredientText == null) {
          statement.bindNull(64);
        } else {
          statement.bindText(64, entity.ModifyIngredientText);
        }
        final int _tmp_38 = entity.ForceEditOnPos ? 1 : 0;
        statement.bindLong(65, _tmp_38);
        final int _tmp_39 = entity.OpenModificationWithModifierSet ? 1 : 0;
        statement.bindLong(66, _tmp_39);
        final int _tmp_40 = entity.HideModifierSetDescriptionOnPos ? 1 : 0;
        statement.bindLong(67, _tmp_40);
        final String _tmp_41 = DateConverter.fromListLongNumbersToString(entity.VariationTypeIds);
        if (_tmp_41 == null) {
          statement.bindNull(68);
        } else {
          statement.bindText(68, _tmp_41);
        }
        final String _tmp_42 = DateConverter.fromListPluPriceToString(entity.PluPrices);
        if (_tmp_42 == null) {
          statement.bindNull(69);
        } else {
          statement.bindText(69, _tmp_42);
        }
        if (entity.DepartmentsJson == null) {
          statement.bindNull(70);
        } else {
          statement.bindText(70, entity.DepartmentsJson);
        }
        final String _tmp_43 = DateConverter.fromListVariationTypeToString(entity.VariationTypes);
        if (_tmp_43 == null) {
          statement.bindNull(71);
        } else {
          statement.bindText(71, _tmp_43);
        }
        // Index 72 is the key for WHERE. Because it repeats the value bound at index 1, the update
        // rewrites Random with the value it already has and never moves a row to a new key.
        if (entity.Random == null) {
          statement.bindNull(72);
        } else {
          statement.bindText(72, entity.Random);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // SET lists the same 71 columns in the same order as the insert. Changing one statement
        // without the other, or without both bind methods, shifts every later value into the wrong
        // column.
        return "UPDATE OR ABORT `Plu` SET `Random` = ?,`Department` = ?,`Name1` = ?,`Price1` = ?,`Price2` = ?,`Price3` = ?,`Price4` = ?,`IsModifier` = ?,`IsLinked` = ?,`LinkRandom` = ?,`IsRunner` = ?,`IsOpenPlu` = ?,`IsDiscountAllowed` = ?,`IsWebItem` = ?,`IsScale` = ?,`IsSeldatecDeliver` = ?,`IsSeldatecPickup` = ?,`IsSeldatecEatin` = ?,`IsSeldatecTakeaway` = ?,`IsSeldatecTable` = ?,`IsNote` = ?,`Description` = ?,`Note` = ?,`ImageUrl` = ?,`ImageUrlDetail` = ?,`IsKiosk` = ?,`IsShowBarcodePlu` = ?,`IsTax1` = ?,`IsTax2` = ?,`IsTax3` = ?,`IsTax4` = ?,`IsTax5` = ?,`IsTax6` = ?,`IsTax7` = ?,`IsTax8` = ?,`IsKp1` = ?,`IsKp2` = ?,`IsKp3` = ?,`IsKp4` = ?,`IsKp5` = ?,`IsKp6` = ?,`IsKp7` = ?,`IsKp8` = ?,`IsNegative` = ?,`IsNegativeInventoryAllowed` = ?,`IsInventory` = ?,`Inventory` = ?,`InventorySeq` = ?,`SupplierProductNumber` = ?,`CondimentGroup1` = ?,`CondimentGroup2` = ?,`CondimentGroup3` = ?,`CondimentGroup4` = ?,`CondimentGroup5` = ?,`CondimentGroup6` = ?,`CondimentGroup7` = ?,`CondimentGroup8` = ?,`IsDeleted` = ?,`IsDisabled` = ?,`ShiftTax` = ?,`Schedule` = ?,`DefaultTagNumber` = ?,`IsCombo` = ?,`ModifyIngredientText` = ?,`ForceEditOnPos` = ?,`OpenModificationWithModifierSet` = ?,`HideModifierSetDescriptionOnPos` = ?,`VariationTypeIds` = ?,`PluPrices` = ?,`DepartmentsJson` = ?,`VariationTypes` = ? WHERE `Random` = ?";
      }
    };
  }

  @Override
  public void insert(final Plu items) {
    // Runs on the calling thread as a writable transaction (read-only false, in-transaction true)
    // and blocks until it commits or fails. A duplicate key makes the insert throw out of this
    // method.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPlu.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Plu... items) {
    // All items are inserted inside one transaction. If one row fails, for example on a duplicate
    // key, the whole batch is rolled back and none of the items stay. An empty array inserts
    // nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPlu.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Plu item) {
    // Deletion runs in its own write transaction and blocks the caller. A row that does not exist
    // is not an error; the statement just affects no rows.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPlu.handle(_connection, item);
      return null;
    });
  }

}
