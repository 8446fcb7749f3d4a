package com.zalvador.pos.localdata.dao;
import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;
import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteConnectionUtil;
import java.util.Collections;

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

  @Override
  public void deleteAllItems(final Plu... items) {
    // Runs as a write inside one transaction, so either every item is deleted or, if one fails,
    // none is. Rows are matched by the entity's primary key. An item with no matching row changes
    // nothing, and an empty call changes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPlu.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Plu plu) {
    // Runs as a write inside a transaction. The row is matched by primary key, and nothing is
    // inserted when no row matches.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPlu.handle(_connection, plu);
      return null;
    });
  }

  @Override
  public void updateAll(final Plu... items) {
    // All updates share one transaction, so a failure partway leaves every row as it was. Items
    // are matched by primary key, and none is inserted when its row is absent.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPlu.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Plu> getAll() {
    final String _sql = "SELECT * FROM " + "plu";
    // Read-only and outside a transaction. The call blocks the current thread until every row has
    // been read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once, before the row loop, so the order in which SELECT *
        // returns them does not matter. If any listed column is missing from the table, this
        // throws before any row is read, and no partial list comes back.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // An empty table yields an empty list, never null.
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns are checked for NULL first, so a missing value stays null in the entity
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are stored as REAL and narrowed to float, so they keep about seven significant
          // digits. A stored 1234567.89 comes back as 1234567.9. A NULL price reads as 0.0 instead
          // of failing.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmpIsModifier;
          // Flags are stored as integers, and any nonzero value counts as true, so 1, 2 and -1 all
          // give true. The long is cut to an int first, so only the low 32 bits are tested:
          // 4294967296 truncates to 0 and reads as false. A NULL flag reads as 0, which is false.
          _tmpIsModifier = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmpIsModifier != 0;
          final int _tmpIsLinked;
          _tmpIsLinked = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmpIsLinked != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmpIsRunner;
          _tmpIsRunner = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmpIsRunner != 0;
          final int _tmpIsOpenPlu;
          _tmpIsOpenPlu = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmpIsOpenPlu != 0;
          final int _tmpIsDiscountAllowed;
          _tmpIsDiscountAllowed = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmpIsDiscountAllowed != 0;
          final int _tmpIsWebItem;
          _tmpIsWebItem = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmpIsWebItem != 0;
          final int _tmpIsScale;
          _tmpIsScale = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmpIsScale != 0;
          final int _tmpIsSeldatecDeliver;
          _tmpIsSeldatecDeliver = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmpIsSeldatecDeliver != 0;
          final int _tmpIsSeldatecPickup;
          _tmpIsSeldatecPickup = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmpIsSeldatecPickup != 0;
          final int _tmpIsSeldatecEatin;
          _tmpIsSeldatecEatin = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmpIsSeldatecEatin != 0;
          final int _tmpIsSeldatecTakeaway;
          _tmpIsSeldatecTakeaway = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmpIsSeldatecTakeaway != 0;
          final int _tmpIsSeldatecTable;
          _tmpIsSeldatecTable = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmpIsSeldatecTable != 0;
          final int _tmpIsNote;
          _tmpIsNote = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmpIsNote != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmpIsKiosk;
          _tmpIsKiosk = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmpIsKiosk != 0;
          final int _tmpIsShowBarcodePlu;
          _tmpIsShowBarcodePlu = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmpIsShowBarcodePlu != 0;
          final int _tmpIsTax1;
          _tmpIsTax1 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmpIsTax1 != 0;
          final int _tmpIsTax2;
          _tmpIsTax2 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmpIsTax2 != 0;
          final int _tmpIsTax3;
          _tmpIsTax3 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmpIsTax3 != 0;
          final int _tmpIsTax4;
          _tmpIsTax4 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmpIsTax4 != 0;
          final int _tmpIsTax5;
          _tmpIsTax5 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmpIsTax5 != 0;
          final int _tmpIsTax6;
          _tmpIsTax6 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmpIsTax6 != 0;
          final int _tmpIsTax7;
          _tmpIsTax7 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmpIsTax7 != 0;
          final int _tmpIsTax8;
          _tmpIsTax8 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmpIsTax8 != 0;
          final int _tmpIsKp1;
          _tmpIsKp1 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmpIsKp1 != 0;
          final int _tmpIsKp2;
          _tmpIsKp2 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmpIsKp2 != 0;
          final int _tmpIsKp3;
          _tmpIsKp3 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmpIsKp3 != 0;
          final int _tmpIsKp4;
          _tmpIsKp4 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmpIsKp4 != 0;
          final int _tmpIsKp5;
          _tmpIsKp5 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmpIsKp5 != 0;
          final int _tmpIsKp6;
          _tmpIsKp6 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmpIsKp6 != 0;
          final int _tmpIsKp7;
          _tmpIsKp7 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmpIsKp7 != 0;
          final int _tmpIsKp8;
          _tmpIsKp8 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmpIsKp8 != 0;
          final int _tmpIsNegative;
          _tmpIsNegative = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmpIsNegative != 0;
          final int _tmpIsNegativeInventoryAllowed;
          _tmpIsNegativeInventoryAllowed = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmpIsNegativeInventoryAllowed != 0;
          final int _tmpIsInventory;
          _tmpIsInventory = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmpIsInventory != 0;
          // Inventory is narrowed to float like the prices, so large or very precise stock counts
          // lose digits. A NULL value reads as 0.0.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq keeps the full 64-bit value. Unlike the flags and condiment groups, it is
          // not narrowed to int.
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are narrowed to int and have no null check, so a NULL column becomes
          // 0.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmpIsDeleted;
          _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmpIsDeleted != 0;
          final int _tmpIsDisabled;
          _tmpIsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmpIsDisabled != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // The raw text, or null for a NULL column, is handed to the converter. How null becomes
          // a Schedule is decided there, not here.
          final String _tmpSchedule;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmpSchedule = null;
          } else {
            _tmpSchedule = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmpSchedule);
          // DefaultTagNumber is the one integer column whose NULL survives as null. The other
          // integer columns read NULL as 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmpIsCombo;
          _tmpIsCombo = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmpIsCombo != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmpForceEditOnPos;
          _tmpForceEditOnPos = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmpForceEditOnPos != 0;
          final int _tmpOpenModificationWithModifierSet;
          _tmpOpenModificationWithModifierSet = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmpOpenModificationWithModifierSet != 0;
          final int _tmpHideModifierSetDescriptionOnPos;
          _tmpHideModifierSetDescriptionOnPos = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmpHideModifierSetDescriptionOnPos != 0;
          final String _tmpVariationTypeIds;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmpVariationTypeIds = null;
          } else {
            _tmpVariationTypeIds = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          // Stored as a single text value and parsed into a list by the converter on every read.
          // Null is passed through to the converter in the same way.
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmpVariationTypeIds);
          final String _tmpPluPrices;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmpPluPrices = null;
          } else {
            _tmpPluPrices = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmpPluPrices);
          // Departments stay as raw JSON text here, and nothing parses them on read.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmpVariationTypes;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmpVariationTypes = null;
          } else {
            _tmpVariationTypes = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmpVariationTypes);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs even when a column lookup or a converter throws, so the statement is always
        // released.
        _stmt.close();
      }
    });
  }

  /**
   * Reads all rows of the plu table as live data, mapping each column onto a Plu object.
   */
  @Override
  public LiveData<List<Plu>> getAllObserve() {
    // Selects every row and column with no filter or ORDER BY, so rows flagged IsDeleted or
    // IsDisabled are included and the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM plu";
    // The lambda reruns on every change to the plu table and builds a whole new list each time;
    // writes to other tables never trigger a reload. The false flag means the read is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plu"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indices are resolved by name once per run, before the row loop, so they do not
        // depend on the column order of SELECT *. If any named column is absent, the lookup throws
        // and this run yields no list.
        final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // An empty table gives an empty list, never null.
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns are checked for NULL first, so a missing value stays null on the Plu
          // instead of becoming text.
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_cursorIndexOfName1);
          }
          // Prices are read without a NULL check and narrowed from double to float. For example, a
          // stored 19.99 becomes the nearest float, about 19.9899998.
          _item.Price1 = (float) _stmt.getDouble(_cursorIndexOfPrice1);
          _item.Price2 = (float) _stmt.getDouble(_cursorIndexOfPrice2);
          _item.Price3 = (float) _stmt.getDouble(_cursorIndexOfPrice3);
          _item.Price4 = (float) _stmt.getDouble(_cursorIndexOfPrice4);
          final int _tmp;
          // Flags are stored as integers, and any nonzero value reads as true: 1 or 2 gives true,
          // 0 gives false. The long is cut to int before the test, so only its low 32 bits decide.
          _tmp = (int) _stmt.getLong(_cursorIndexOfIsModifier);
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) _stmt.getLong(_cursorIndexOfIsLinked);
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) _stmt.getLong(_cursorIndexOfIsRunner);
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) _stmt.getLong(_cursorIndexOfIsOpenPlu);
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) _stmt.getLong(_cursorIndexOfIsDiscountAllowed);
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) _stmt.getLong(_cursorIndexOfIsWebItem);
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) _stmt.getLong(_cursorIndexOfIsScale);
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecDeliver);
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecPickup);
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecEatin);
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecTakeaway);
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecTable);
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) _stmt.getLong(_cursorIndexOfIsNote);
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_cursorIndexOfDescription);
          }
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_cursorIndexOfNote);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) _stmt.getLong(_cursorIndexOfIsKiosk);
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) _stmt.getLong(_cursorIndexOfIsShowBarcodePlu);
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) _stmt.getLong(_cursorIndexOfIsTax1);
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) _stmt.getLong(_cursorIndexOfIsTax2);
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) _stmt.getLong(_cursorIndexOfIsTax3);
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) _stmt.getLong(_cursorIndexOfIsTax4);
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) _stmt.getLong(_cursorIndexOfIsTax5);
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) _stmt.getLong(_cursorIndexOfIsTax6);
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) _stmt.getLong(_cursorIndexOfIsTax7);
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) _stmt.getLong(_cursorIndexOfIsTax8);
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) _stmt.getLong(_cursorIndexOfIsKp1);
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) _stmt.getLong(_cursorIndexOfIsKp2);
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) _stmt.getLong(_cursorIndexOfIsKp3);
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) _stmt.getLong(_cursorIndexOfIsKp4);
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) _stmt.getLong(_cursorIndexOfIsKp5);
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) _stmt.getLong(_cursorIndexOfIsKp6);
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) _stmt.getLong(_cursorIndexOfIsKp7);
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) _stmt.getLong(_cursorIndexOfIsKp8);
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) _stmt.getLong(_cursorIndexOfIsNegative);
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) _stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed);
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) _stmt.getLong(_cursorIndexOfIsInventory);
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float like the prices, while InventorySeq keeps the full
          // long.
          _item.Inventory = (float) _stmt.getDouble(_cursorIndexOfInventory);
          _item.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
          if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
          }
          // Condiment group numbers are cut from long to int and read without a NULL check.
          _item.CondimentGroup1 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup1);
          _item.CondimentGroup2 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup2);
          _item.CondimentGroup3 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup3);
          _item.CondimentGroup4 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup4);
          _item.CondimentGroup5 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup5);
          _item.CondimentGroup6 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup6);
          _item.CondimentGroup7 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup7);
          _item.CondimentGroup8 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup8);
          final int _tmp_34;
          _tmp_34 = (int) _stmt.getLong(_cursorIndexOfIsDeleted);
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) _stmt.getLong(_cursorIndexOfIsDisabled);
          _item.IsDisabled = _tmp_35 != 0;
          // ShiftTax is kept as raw text; nothing in this mapping parses it.
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          // The raw text, possibly null, goes to DateConverter, which alone decides how null or
          // unexpected text maps to a Schedule.
          final String _tmp_36;
          if (_stmt.isNull(_cursorIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_cursorIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber is nullable, so a NULL column stays distinct from a stored 0.
          if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) _stmt.getLong(_cursorIndexOfDefaultTagNumber);
          }
          final int _tmp_37;
          _tmp_37 = (int) _stmt.getLong(_cursorIndexOfIsCombo);
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) _stmt.getLong(_cursorIndexOfForceEditOnPos);
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) _stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet);
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) _stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos);
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          // Stored as text and decoded into a list of longs by DateConverter; anything it throws
          // ends this run, and the finally block still closes the statement.
          final String _tmp_41;
          if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_cursorIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          // The price list is also stored as text and decoded by DateConverter, separately from
          // the fixed Price1 to Price4 columns above.
          final String _tmp_42;
          if (_stmt.isNull(_cursorIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_cursorIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // Unlike the list columns around it, DepartmentsJson stays as undecoded text.
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          // Variation types are decoded from text by DateConverter; null text is passed through
          // for the converter to handle.
          final String _tmp_43;
          if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_cursorIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          // One Plu is added per row, in the order the statement steps through them.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement whether the loop finishes or a column
        // lookup or converter throws.
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Plu> getPagedItems() {
    // The query has no ORDER BY, so rows come back in whatever order SQLite returns them. The data
    // source pages this same query by LIMIT and OFFSET.
    final String _sql = "SELECT * FROM `plu`";
    // This statement takes no bind arguments and is acquired once per getPagedItems call. Every
    // data source the factory creates shares it, so it must not be bound or released here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create() call builds a fresh data source over the same statement. Creating a new one is
    // how the list refreshes after plu changes.
    return new DataSource.Factory<Integer, Plu>() {
      @Override
      public LimitOffsetDataSource<Plu> create() {
        // The false flag means the count and page queries are not wrapped in one transaction. The
        // true flag registers an invalidation observer on "plu" as soon as the source is built.
        // Any write to plu then invalidates this source, and the paging library asks the factory
        // for a new one.
        return new LimitOffsetDataSource<Plu>(__db, _statement, false, true, "plu") {
          @Override
          protected List<Plu> convertRows(final SQLiteStatement _stmt) {
            // Indexes are looked up by column name on every page rather than by position. A column
            // that is missing from the result throws here, before any row is read. Renaming a Plu
            // column therefore fails at load time, not at compile time.
            final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
            final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
            final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
            final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
            final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
            final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
            final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
            final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
            final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
            final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
            final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
            final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
            final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
            final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
            final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
            final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
            final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
            final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
            final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
            final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
            final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
            final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
            final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
            final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
            final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
            final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
            final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
            final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
            final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
            final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
            final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
            final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
            final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
            final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
            final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
            final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
            final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
            final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
            final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
            final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
            final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
            final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
            final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
            final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
            final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
            final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
            final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
            final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
            final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
            final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
            final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
            final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
            final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
            final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
            final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
            final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
            final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
            final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
            final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
            final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
            final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
            final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
            final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
            final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
            final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
            final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
            final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
            final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
            final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
            final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
            // The list grows in row order, so positions in the page match the order SQLite
            // returned.
            final List<Plu> _result = new ArrayList<Plu>();
            // Each step moves to the next row of the current page and builds one Plu. An empty
            // page returns an empty list, not null.
            while (_stmt.step()) {
              final Plu _item;
              _item = new Plu();
              // Text columns are checked for NULL first so that a missing value stays null in the
              // model.
              if (_stmt.isNull(_cursorIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = _stmt.getText(_cursorIndexOfRandom);
              }
              if (_stmt.isNull(_cursorIndexOfDepartment)) {
                _item.Department = null;
              } else {
                _item.Department = _stmt.getText(_cursorIndexOfDepartment);
              }
              if (_stmt.isNull(_cursorIndexOfName1)) {
                _item.Name1 = null;
              } else {
                _item.Name1 = _stmt.getText(_cursorIndexOfName1);
              }
              // A REAL column is read as a double and narrowed to float, so stored prices keep
              // only float precision. Price columns are not checked for NULL, and SQLite returns
              // 0.0 for a NULL read as a double.
              _item.Price1 = (float) (_stmt.getDouble(_cursorIndexOfPrice1));
              _item.Price2 = (float) (_stmt.getDouble(_cursorIndexOfPrice2));
              _item.Price3 = (float) (_stmt.getDouble(_cursorIndexOfPrice3));
              _item.Price4 = (float) (_stmt.getDouble(_cursorIndexOfPrice4));
              // Booleans are stored as integers, and any nonzero value reads as true. The long is
              // cut to an int first, so only the low 32 bits are tested. For example, 4294967296
              // becomes 0 and reads as false.
              _item.IsModifier = (int) (_stmt.getLong(_cursorIndexOfIsModifier)) != 0;
              _item.IsLinked = (int) (_stmt.getLong(_cursorIndexOfIsLinked)) != 0;
              if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
                _item.LinkRandom = null;
              } else {
                _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
              }
              _item.IsRunner = (int) (_stmt.getLong(_cursorIndexOfIsRunner)) != 0;
              _item.IsOpenPlu = (int) (_stmt.getLong(_cursorIndexOfIsOpenPlu)) != 0;
              _item.IsDiscountAllowed = (int) (_stmt.getLong(_cursorIndexOfIsDiscountAllowed)) != 0;
              _item.IsWebItem = (int) (_stmt.getLong(_cursorIndexOfIsWebItem)) != 0;
              _item.IsScale = (int) (_stmt.getLong(_cursorIndexOfIsScale)) != 0;
              _item.IsSeldatecDeliver = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecDeliver)) != 0;
              _item.IsSeldatecPickup = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecPickup)) != 0;
              _item.IsSeldatecEatin = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecEatin)) != 0;
              _item.IsSeldatecTakeaway = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTakeaway)) != 0;
              _item.IsSeldatecTable = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTable)) != 0;
              _item.IsNote = (int) (_stmt.getLong(_cursorIndexOfIsNote)) != 0;
              if (_stmt.isNull(_cursorIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = _stmt.getText(_cursorIndexOfDescription);
              }
              if (_stmt.isNull(_cursorIndexOfNote)) {
                _item.Note = null;
              } else {
                _item.Note = _stmt.getText(_cursorIndexOfNote);
              }
              if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
              }
              if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
                _item.ImageUrlDetail = null;
              } else {
                _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
              }
              _item.IsKiosk = (int) (_stmt.getLong(_cursorIndexOfIsKiosk)) != 0;
              _item.IsShowBarcodePlu = (int) (_stmt.getLong(_cursorIndexOfIsShowBarcodePlu)) != 0;
              _item.IsTax1 = (int) (_stmt.getLong(_cursorIndexOfIsTax1)) != 0;
              _item.IsTax2 = (int) (_stmt.getLong(_cursorIndexOfIsTax2)) != 0;
              _item.IsTax3 = (int) (_stmt.getLong(_cursorIndexOfIsTax3)) != 0;
              _item.IsTax4 = (int) (_stmt.getLong(_cursorIndexOfIsTax4)) != 0;
              _item.IsTax5 = (int) (_stmt.getLong(_cursorIndexOfIsTax5)) != 0;
              _item.IsTax6 = (int) (_stmt.getLong(_cursorIndexOfIsTax6)) != 0;
              _item.IsTax7 = (int) (_stmt.getLong(_cursorIndexOfIsTax7)) != 0;
              _item.IsTax8 = (int) (_stmt.getLong(_cursorIndexOfIsTax8)) != 0;
              _item.IsKp1 = (int) (_stmt.getLong(_cursorIndexOfIsKp1)) != 0;
              _item.IsKp2 = (int) (_stmt.getLong(_cursorIndexOfIsKp2)) != 0;
              _item.IsKp3 = (int) (_stmt.getLong(_cursorIndexOfIsKp3)) != 0;
              _item.IsKp4 = (int) (_stmt.getLong(_cursorIndexOfIsKp4)) != 0;
              _item.IsKp5 = (int) (_stmt.getLong(_cursorIndexOfIsKp5)) != 0;
              _item.IsKp6 = (int) (_stmt.getLong(_cursorIndexOfIsKp6)) != 0;
              _item.IsKp7 = (int) (_stmt.getLong(_cursorIndexOfIsKp7)) != 0;
              _item.IsKp8 = (int) (_stmt.getLong(_cursorIndexOfIsKp8)) != 0;
              _item.IsNegative = (int) (_stmt.getLong(_cursorIndexOfIsNegative)) != 0;
              _item.IsNegativeInventoryAllowed = (int) (_stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed)) != 0;
              _item.IsInventory = (int) (_stmt.getLong(_cursorIndexOfIsInventory)) != 0;
              _item.Inventory = (float) (_stmt.getDouble(_cursorIndexOfInventory));
              // InventorySeq keeps the full 64-bit value with no narrowing. An unchecked NULL
              // reads as 0.
              _item.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
              if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
                _item.SupplierProductNumber = null;
              } else {
                _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
              }
              // Condiment group ids are narrowed from long to int. An unchecked NULL reads as 0.
              _item.CondimentGroup1 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup1));
              _item.CondimentGroup2 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup2));
              _item.CondimentGroup3 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup3));
              _item.CondimentGroup4 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup4));
              _item.CondimentGroup5 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup5));
              _item.CondimentGroup6 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup6));
              _item.CondimentGroup7 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup7));
              _item.CondimentGroup8 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup8));
              _item.IsDeleted = (int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0;
              _item.IsDisabled = (int) (_stmt.getLong(_cursorIndexOfIsDisabled)) != 0;
              if (_stmt.isNull(_cursorIndexOfShiftTax)) {
                _item.ShiftTax = null;
              } else {
                _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
              }
              // Schedule is stored as text and rebuilt by DateConverter. A NULL column is passed
              // on to the converter as null text.
              final String _scheduleText;
              if (_stmt.isNull(_cursorIndexOfSchedule)) {
                _scheduleText = null;
              } else {
                _scheduleText = _stmt.getText(_cursorIndexOfSchedule);
              }
              _item.Schedule = DateConverter.fromStringToSchedule(_scheduleText);
              // This is the only integer column checked for NULL. A missing tag number therefore
              // stays null instead of becoming 0 as the other integer columns would.
              if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
                _item.DefaultTagNumber = null;
              } else {
                _item.DefaultTagNumber = (int) (_stmt.getLong(_cursorIndexOfDefaultTagNumber));
              }
              _item.IsCombo = (int) (_stmt.getLong(_cursorIndexOfIsCombo)) != 0;
              if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
                _item.ModifyIngredientText = null;
              } else {
                _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
              }
              _item.ForceEditOnPos = (int) (_stmt.getLong(_cursorIndexOfForceEditOnPos)) != 0;
              _item.OpenModificationWithModifierSet = (int) (_stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet)) != 0;
              _item.HideModifierSetDescriptionOnPos = (int) (_stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos)) != 0;
              final String _variationTypeIdsText;
              if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
                _variationTypeIdsText = null;
              } else {
                _variationTypeIdsText = _stmt.getText(_cursorIndexOfVariationTypeIds);
              }
              // The id list is stored as one text value and parsed back into a list by
              // DateConverter. NULL is handed to the converter unchanged.
              _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_variationTypeIdsText);
              final String _pluPricesText;
              if (_stmt.isNull(_cursorIndexOfPluPrices)) {
                _pluPricesText = null;
              } else {
                _pluPricesText = _stmt.getText(_cursorIndexOfPluPrices);
              }
              // Per-item prices are stored as one text value and rebuilt by DateConverter. They
              // are separate from the four fixed Price columns.
              _item.PluPrices = DateConverter.fromStringListPluPrice(_pluPricesText);
              // Unlike the other structured columns, this JSON is kept as raw text and not
              // converted here.
              if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
                _item.DepartmentsJson = null;
              } else {
                _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
              }
              final String _variationTypesText;
              if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
                _variationTypesText = null;
              } else {
                _variationTypesText = _stmt.getText(_cursorIndexOfVariationTypes);
              }
              // Variation types are stored as text and rebuilt by DateConverter. Columns 96 to 99
              // are mapped in the same order they were looked up.
              _item.VariationTypes = DateConverter.fromStringListVariationType(_variationTypesText);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Plu> getPagedItemsByFilter(final String filter) {
    // Both placeholders receive the same filter, so it is matched as a substring of Name1 anywhere
    // in the name. A null filter makes each pattern NULL, and no row matches. An empty filter
    // becomes '%%', which matches every row whose Name1 is not NULL. Any % or _ typed by the user
    // is not escaped, so it still acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM `plu` WHERE isDeleted = 0 AND plu.isModifier = 0 AND (name1 LIKE '%' || ? || '%' or LOWER(name1) like '%' || LOWER(?) || '%')";
    // The argument count must match the two ? placeholders in _sql. If one is added or removed,
    // this count and the bindings below must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Every source this factory creates shares the one statement bound above. A new filter
    // therefore needs a new call to this method, not a new source.
    return new DataSource.Factory<Integer, Plu>() {
      @Override
      public LimitOffsetDataSource<Plu> create() {
        // The "plu" table name makes this source invalidate itself when that table changes. The
        // paging library then asks the factory for a fresh source, which reruns the query with the
        // same bound statement.
        return new LimitOffsetDataSource<Plu>(__db, _statement, false, true, "plu") {
          @Override
          protected List<Plu> convertRows(final SQLiteStatement statement) {
            // Column positions are looked up by name once per page, not once per row. A missing
            // column throws here, so every field read below must have a matching column in the plu
            // table.
            final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Department");
            final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name1");
            final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price1");
            final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price2");
            final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price3");
            final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price4");
            final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsModifier");
            final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsLinked");
            final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LinkRandom");
            final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsRunner");
            final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOpenPlu");
            final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDiscountAllowed");
            final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsWebItem");
            final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsScale");
            final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecDeliver");
            final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecPickup");
            final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecEatin");
            final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecTakeaway");
            final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecTable");
            final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNote");
            final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Description");
            final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note");
            final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrl");
            final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrlDetail");
            final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKiosk");
            final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsShowBarcodePlu");
            final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax1");
            final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax2");
            final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax3");
            final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax4");
            final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax5");
            final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax6");
            final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax7");
            final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax8");
            final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp1");
            final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp2");
            final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp3");
            final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp4");
            final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp5");
            final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp6");
            final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp7");
            final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp8");
            final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNegative");
            final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNegativeInventoryAllowed");
            final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsInventory");
            final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Inventory");
            final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "InventorySeq");
            final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SupplierProductNumber");
            final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup1");
            final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup2");
            final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup3");
            final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup4");
            final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup5");
            final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup6");
            final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup7");
            final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup8");
            final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShiftTax");
            final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Schedule");
            final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTagNumber");
            final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCombo");
            final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ModifyIngredientText");
            final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ForceEditOnPos");
            final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OpenModificationWithModifierSet");
            final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "HideModifierSetDescriptionOnPos");
            final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "VariationTypeIds");
            final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PluPrices");
            final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DepartmentsJson");
            final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "VariationTypes");
            // The list holds only the rows of the current page. The limit and offset applied by
            // the data source bound how many rows this loop visits.
            final List<Plu> _result = new ArrayList<Plu>();
            while (statement.step()) {
              final Plu _item = new Plu();
              // Text columns are checked for NULL so the field stays null. The numeric and flag
              // columns below are not checked, so a NULL there reads as 0 or false.
              if (statement.isNull(_cursorIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_cursorIndexOfRandom);
              }
              if (statement.isNull(_cursorIndexOfDepartment)) {
                _item.Department = null;
              } else {
                _item.Department = statement.getText(_cursorIndexOfDepartment);
              }
              if (statement.isNull(_cursorIndexOfName1)) {
                _item.Name1 = null;
              } else {
                _item.Name1 = statement.getText(_cursorIndexOfName1);
              }
              // Prices are read as double and narrowed to float, which keeps only about seven
              // significant digits. For example, 123456.78 is stored as 123456.78125.
              _item.Price1 = (float) (statement.getDouble(_cursorIndexOfPrice1));
              _item.Price2 = (float) (statement.getDouble(_cursorIndexOfPrice2));
              _item.Price3 = (float) (statement.getDouble(_cursorIndexOfPrice3));
              _item.Price4 = (float) (statement.getDouble(_cursorIndexOfPrice4));
              // The query keeps only rows with isModifier = 0, so IsModifier is always false here.
              // For flags in general, any nonzero value reads as true. The value is narrowed to
              // int first, so 4294967296 becomes 0 and reads as false.
              _item.IsModifier = (int) (statement.getLong(_cursorIndexOfIsModifier)) != 0;
              _item.IsLinked = (int) (statement.getLong(_cursorIndexOfIsLinked)) != 0;
              if (statement.isNull(_cursorIndexOfLinkRandom)) {
                _item.LinkRandom = null;
              } else {
                _item.LinkRandom = statement.getText(_cursorIndexOfLinkRandom);
              }
              _item.IsRunner = (int) (statement.getLong(_cursorIndexOfIsRunner)) != 0;
              _item.IsOpenPlu = (int) (statement.getLong(_cursorIndexOfIsOpenPlu)) != 0;
              _item.IsDiscountAllowed = (int) (statement.getLong(_cursorIndexOfIsDiscountAllowed)) != 0;
              _item.IsWebItem = (int) (statement.getLong(_cursorIndexOfIsWebItem)) != 0;
              _item.IsScale = (int) (statement.getLong(_cursorIndexOfIsScale)) != 0;
              _item.IsSeldatecDeliver = (int) (statement.getLong(_cursorIndexOfIsSeldatecDeliver)) != 0;
              _item.IsSeldatecPickup = (int) (statement.getLong(_cursorIndexOfIsSeldatecPickup)) != 0;
              _item.IsSeldatecEatin = (int) (statement.getLong(_cursorIndexOfIsSeldatecEatin)) != 0;
              _item.IsSeldatecTakeaway = (int) (statement.getLong(_cursorIndexOfIsSeldatecTakeaway)) != 0;
              _item.IsSeldatecTable = (int) (statement.getLong(_cursorIndexOfIsSeldatecTable)) != 0;
              _item.IsNote = (int) (statement.getLong(_cursorIndexOfIsNote)) != 0;
              if (statement.isNull(_cursorIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = statement.getText(_cursorIndexOfDescription);
              }
              if (statement.isNull(_cursorIndexOfNote)) {
                _item.Note = null;
              } else {
                _item.Note = statement.getText(_cursorIndexOfNote);
              }
              if (statement.isNull(_cursorIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = statement.getText(_cursorIndexOfImageUrl);
              }
              if (statement.isNull(_cursorIndexOfImageUrlDetail)) {
                _item.ImageUrlDetail = null;
              } else {
                _item.ImageUrlDetail = statement.getText(_cursorIndexOfImageUrlDetail);
              }
              _item.IsKiosk = (int) (statement.getLong(_cursorIndexOfIsKiosk)) != 0;
              _item.IsShowBarcodePlu = (int) (statement.getLong(_cursorIndexOfIsShowBarcodePlu)) != 0;
              _item.IsTax1 = (int) (statement.getLong(_cursorIndexOfIsTax1)) != 0;
              _item.IsTax2 = (int) (statement.getLong(_cursorIndexOfIsTax2)) != 0;
              _item.IsTax3 = (int) (statement.getLong(_cursorIndexOfIsTax3)) != 0;
              _item.IsTax4 = (int) (statement.getLong(_cursorIndexOfIsTax4)) != 0;
              _item.IsTax5 = (int) (statement.getLong(_cursorIndexOfIsTax5)) != 0;
              _item.IsTax6 = (int) (statement.getLong(_cursorIndexOfIsTax6)) != 0;
              _item.IsTax7 = (int) (statement.getLong(_cursorIndexOfIsTax7)) != 0;
              _item.IsTax8 = (int) (statement.getLong(_cursorIndexOfIsTax8)) != 0;
              _item.IsKp1 = (int) (statement.getLong(_cursorIndexOfIsKp1)) != 0;
              _item.IsKp2 = (int) (statement.getLong(_cursorIndexOfIsKp2)) != 0;
              _item.IsKp3 = (int) (statement.getLong(_cursorIndexOfIsKp3)) != 0;
              _item.IsKp4 = (int) (statement.getLong(_cursorIndexOfIsKp4)) != 0;
              _item.IsKp5 = (int) (statement.getLong(_cursorIndexOfIsKp5)) != 0;
              _item.IsKp6 = (int) (statement.getLong(_cursorIndexOfIsKp6)) != 0;
              _item.IsKp7 = (int) (statement.getLong(_cursorIndexOfIsKp7)) != 0;
              _item.IsKp8 = (int) (statement.getLong(_cursorIndexOfIsKp8)) != 0;
              _item.IsNegative = (int) (statement.getLong(_cursorIndexOfIsNegative)) != 0;
              _item.IsNegativeInventoryAllowed = (int) (statement.getLong(_cursorIndexOfIsNegativeInventoryAllowed)) != 0;
              _item.IsInventory = (int) (statement.getLong(_cursorIndexOfIsInventory)) != 0;
              // Inventory is narrowed to float with the same precision limit as the prices.
              _item.Inventory = (float) (statement.getDouble(_cursorIndexOfInventory));
              // InventorySeq is kept as a full long. Unlike the flags and condiment groups, it is
              // not narrowed to int.
              _item.InventorySeq = statement.getLong(_cursorIndexOfInventorySeq);
              if (statement.isNull(_cursorIndexOfSupplierProductNumber)) {
                _item.SupplierProductNumber = null;
              } else {
                _item.SupplierProductNumber = statement.getText(_cursorIndexOfSupplierProductNumber);
              }
              // Condiment group numbers are narrowed to int, so values outside the int range lose
              // their high bits. A NULL column reads as 0.
              _item.CondimentGroup1 = (int) (statement.getLong(_cursorIndexOfCondimentGroup1));
              _item.CondimentGroup2 = (int) (statement.getLong(_cursorIndexOfCondimentGroup2));
              _item.CondimentGroup3 = (int) (statement.getLong(_cursorIndexOfCondimentGroup3));
              _item.CondimentGroup4 = (int) (statement.getLong(_cursorIndexOfCondimentGroup4));
              _item.CondimentGroup5 = (int) (statement.getLong(_cursorIndexOfCondimentGroup5));
              _item.CondimentGroup6 = (int) (statement.getLong(_cursorIndexOfCondimentGroup6));
              _item.CondimentGroup7 = (int) (statement.getLong(_cursorIndexOfCondimentGroup7));
              _item.CondimentGroup8 = (int) (statement.getLong(_cursorIndexOfCondimentGroup8));
              // The query keeps only rows with isDeleted = 0, so IsDeleted is always false for
              // items from this source.
              _item.IsDeleted = (int) (statement.getLong(_cursorIndexOfIsDeleted)) != 0;
              _item.IsDisabled = (int) (statement.getLong(_cursorIndexOfIsDisabled)) != 0;
              if (statement.isNull(_cursorIndexOfShiftTax)) {
                _item.ShiftTax = null;
              } else {
                _item.ShiftTax = statement.getText(_cursorIndexOfShiftTax);
              }
              // For a NULL column, the converter receives null rather than text. The field then
              // holds whatever fromStringToSchedule returns for null.
              _item.Schedule = DateConverter.fromStringToSchedule(statement.isNull(_cursorIndexOfSchedule)
                  ? null : statement.getText(_cursorIndexOfSchedule));
              // DefaultTagNumber is nullable, so a NULL column stays distinct from a stored 0.
              // This differs from the int fields that are read without a NULL check.
              if (statement.isNull(_cursorIndexOfDefaultTagNumber)) {
                _item.DefaultTagNumber = null;
              } else {
                _item.DefaultTagNumber = (int) (statement.getLong(_cursorIndexOfDefaultTagNumber));
              }
              _item.IsCombo = (int) (statement.getLong(_cursorIndexOfIsCombo)) != 0;
              if (statement.isNull(_cursorIndexOfModifyIngredientText)) {
                _item.ModifyIngredientText = null;
              } else {
                _item.ModifyIngredientText = statement.getText(_cursorIndexOfModifyIngredientText);
              }
              _item.ForceEditOnPos = (int) (statement.getLong(_cursorIndexOfForceEditOnPos)) != 0;
              _item.OpenModificationWithModifierSet = (int) (statement.getLong(_cursorIndexOfOpenModificationWithModifierSet)) != 0;
              _item.HideModifierSetDescriptionOnPos = (int) (statement.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos)) != 0;
              // These columns hold encoded text. For a NULL column, each converter receives null
              // and its result for null is stored.
              _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(statement.isNull(_cursorIndexOfVariationTypeIds)
                  ? null : statement.getText(_cursorIndexOfVariationTypeIds));
              _item.PluPrices = DateConverter.fromStringListPluPrice(statement.isNull(_cursorIndexOfPluPrices)
                  ? null : statement.getText(_cursorIndexOfPluPrices));
              // DepartmentsJson is kept as raw text and is not converted, unlike the list columns
              // around it.
              if (statement.isNull(_cursorIndexOfDepartmentsJson)) {
                _item.DepartmentsJson = null;
              } else {
                _item.DepartmentsJson = statement.getText(_cursorIndexOfDepartmentsJson);
              }
              _item.VariationTypes = DateConverter.fromStringListVariationType(statement.isNull(_cursorIndexOfVariationTypes)
                  ? null : statement.getText(_cursorIndexOfVariationTypes));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<Plu>> getAllItemsObserve() {
    // SQLite matches column names without regard to case, so "isModifier" here names the
    // IsModifier column read below. Modifier rows are left out, so every emitted Plu has
    // IsModifier false.
    final String _sql = "SELECT * FROM plu WHERE isModifier = 0";
    // The LiveData watches only the "plu" table: any write to it re-runs this query and emits a
    // fresh list. A query that also reads another table must list that table here too, or changes
    // to it will not refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"plu"}, false, _connection -> {
      // A new statement is prepared on every re-run and closed in the finally block below, so no
      // statement outlives one emission.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indices are looked up once by name before the loop, so the mapping does not depend on
        // the column order SELECT * returns. A column that is renamed or missing throws here,
        // before any row is read.
        final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // An empty table or one with only modifiers yields an empty list, never null.
        final List<Plu> _result = new ArrayList<Plu>();
        // The query has no ORDER BY, so the list follows whatever order SQLite returns. Callers
        // that need a stable order must sort it themselves.
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns are nullable: a NULL stays null and is never turned into an empty string.
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_cursorIndexOfName1);
          }
          // A NULL price reads as 0.0 rather than failing, and the stored double is narrowed to
          // float. For example, 19.99 comes back as the nearest float, about 19.9899998, so totals
          // summed from these fields can drift in the last digits.
          _item.Price1 = (float) _stmt.getDouble(_cursorIndexOfPrice1);
          _item.Price2 = (float) _stmt.getDouble(_cursorIndexOfPrice2);
          _item.Price3 = (float) _stmt.getDouble(_cursorIndexOfPrice3);
          _item.Price4 = (float) _stmt.getDouble(_cursorIndexOfPrice4);
          // Any non-zero stored value reads as true and NULL reads as 0, so a missing flag is
          // always false. Every boolean column below follows this rule.
          _item.IsModifier = (int) _stmt.getLong(_cursorIndexOfIsModifier) != 0;
          _item.IsLinked = (int) _stmt.getLong(_cursorIndexOfIsLinked) != 0;
          if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
          }
          _item.IsRunner = (int) _stmt.getLong(_cursorIndexOfIsRunner) != 0;
          _item.IsOpenPlu = (int) _stmt.getLong(_cursorIndexOfIsOpenPlu) != 0;
          _item.IsDiscountAllowed = (int) _stmt.getLong(_cursorIndexOfIsDiscountAllowed) != 0;
          _item.IsWebItem = (int) _stmt.getLong(_cursorIndexOfIsWebItem) != 0;
          _item.IsScale = (int) _stmt.getLong(_cursorIndexOfIsScale) != 0;
          _item.IsSeldatecDeliver = (int) _stmt.getLong(_cursorIndexOfIsSeldatecDeliver) != 0;
          _item.IsSeldatecPickup = (int) _stmt.getLong(_cursorIndexOfIsSeldatecPickup) != 0;
          _item.IsSeldatecEatin = (int) _stmt.getLong(_cursorIndexOfIsSeldatecEatin) != 0;
          _item.IsSeldatecTakeaway = (int) _stmt.getLong(_cursorIndexOfIsSeldatecTakeaway) != 0;
          _item.IsSeldatecTable = (int) _stmt.getLong(_cursorIndexOfIsSeldatecTable) != 0;
          _item.IsNote = (int) _stmt.getLong(_cursorIndexOfIsNote) != 0;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_cursorIndexOfDescription);
          }
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_cursorIndexOfNote);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          _item.IsKiosk = (int) _stmt.getLong(_cursorIndexOfIsKiosk) != 0;
          _item.IsShowBarcodePlu = (int) _stmt.getLong(_cursorIndexOfIsShowBarcodePlu) != 0;
          _item.IsTax1 = (int) _stmt.getLong(_cursorIndexOfIsTax1) != 0;
          _item.IsTax2 = (int) _stmt.getLong(_cursorIndexOfIsTax2) != 0;
          _item.IsTax3 = (int) _stmt.getLong(_cursorIndexOfIsTax3) != 0;
          _item.IsTax4 = (int) _stmt.getLong(_cursorIndexOfIsTax4) != 0;
          _item.IsTax5 = (int) _stmt.getLong(_cursorIndexOfIsTax5) != 0;
          _item.IsTax6 = (int) _stmt.getLong(_cursorIndexOfIsTax6) != 0;
          _item.IsTax7 = (int) _stmt.getLong(_cursorIndexOfIsTax7) != 0;
          _item.IsTax8 = (int) _stmt.getLong(_cursorIndexOfIsTax8) != 0;
          _item.IsKp1 = (int) _stmt.getLong(_cursorIndexOfIsKp1) != 0;
          _item.IsKp2 = (int) _stmt.getLong(_cursorIndexOfIsKp2) != 0;
          _item.IsKp3 = (int) _stmt.getLong(_cursorIndexOfIsKp3) != 0;
          _item.IsKp4 = (int) _stmt.getLong(_cursorIndexOfIsKp4) != 0;
          _item.IsKp5 = (int) _stmt.getLong(_cursorIndexOfIsKp5) != 0;
          _item.IsKp6 = (int) _stmt.getLong(_cursorIndexOfIsKp6) != 0;
          _item.IsKp7 = (int) _stmt.getLong(_cursorIndexOfIsKp7) != 0;
          _item.IsKp8 = (int) _stmt.getLong(_cursorIndexOfIsKp8) != 0;
          _item.IsNegative = (int) _stmt.getLong(_cursorIndexOfIsNegative) != 0;
          _item.IsNegativeInventoryAllowed = (int) _stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed) != 0;
          _item.IsInventory = (int) _stmt.getLong(_cursorIndexOfIsInventory) != 0;
          // Inventory is narrowed to float like the prices, and a NULL reads as 0.
          _item.Inventory = (float) _stmt.getDouble(_cursorIndexOfInventory);
          // InventorySeq keeps the full 64-bit value; it is not narrowed like the int columns.
          _item.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
          if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
          }
          // Condiment group columns have no NULL check: a NULL reads as 0, the same as a stored 0.
          _item.CondimentGroup1 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup1);
          _item.CondimentGroup2 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup2);
          _item.CondimentGroup3 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup3);
          _item.CondimentGroup4 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup4);
          _item.CondimentGroup5 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup5);
          _item.CondimentGroup6 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup6);
          _item.CondimentGroup7 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup7);
          _item.CondimentGroup8 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup8);
          _item.IsDeleted = (int) _stmt.getLong(_cursorIndexOfIsDeleted) != 0;
          _item.IsDisabled = (int) _stmt.getLong(_cursorIndexOfIsDisabled) != 0;
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          // Schedule is stored as text and rebuilt by the converter. A NULL column is handed to
          // the converter as null rather than skipped, so the converter decides what an absent
          // schedule becomes.
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSchedule)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp);
          // Unlike the other integer columns, this one keeps NULL as null, so "no default tag"
          // stays distinct from tag number 0.
          if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) _stmt.getLong(_cursorIndexOfDefaultTagNumber);
          }
          _item.IsCombo = (int) _stmt.getLong(_cursorIndexOfIsCombo) != 0;
          if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
          }
          _item.ForceEditOnPos = (int) _stmt.getLong(_cursorIndexOfForceEditOnPos) != 0;
          _item.OpenModificationWithModifierSet = (int) _stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet) != 0;
          _item.HideModifierSetDescriptionOnPos = (int) _stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos) != 0;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfVariationTypeIds);
          }
          // The ID list, prices and variation types are stored as single text columns and parsed
          // by the converters. Their stored format must stay what those converters expect, or the
          // parse happens here on every emission.
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfPluPrices)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_2);
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            // DepartmentsJson is kept as the raw stored text and is not parsed here, unlike the
            // three list columns around it.
            _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_3);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or one of the
        // converters throws partway through the rows.
        _stmt.close();
      }
    });
  }

  @Override
  public  DataSource.Factory<Integer, Plu> getPagedItemsByDepartment(final String departmentId) {
    final String _sql = "SELECT * FROM plu WHERE isDeleted = 0 AND plu.isModifier = 0 AND department = ?";
    // The query is prepared once with one argument slot and shared by every data source this
    // factory creates. Each new source reruns the same bound department filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL compares NULL as unknown, so a null departmentId is bound as NULL and "department =
    // NULL" matches no row. A null id therefore yields an empty list, not every department.
    if (departmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, departmentId);
    }
    return new DataSource.Factory<Integer, Plu>() {
      @Override
      public LimitOffsetDataSource<Plu> create() {
        // The data source watches the "plu" table. Any write to it invalidates the current source,
        // and paging then calls create() again for fresh data. The page window is applied to the
        // query as LIMIT/OFFSET. For example, with a page size of 20, the third page reads rows 40
        // to 59 of this query's order.
        return new LimitOffsetDataSource<Plu>(__db, _statement, false, true, "plu") {
          @Override
          protected List<Plu> convertRows(final SQLiteStatement _stmt) {
            // Column positions are looked up by name on every page call. The query uses SELECT *,
            // so renaming or dropping any column listed here makes the lookup throw instead of
            // silently reading the wrong column.
            final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
            final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
            final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
            final int _cursorIndexOfPrice11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
            final int _cursorIndexOfPrice21 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
            final int _cursorIndexOfPrice31 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
            final int _cursorIndexOfPrice41 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
            final int _cursorIndexOfIsModifier1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
            final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
            final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
            final int _cursorIndexOfIsRunner1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
            final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
            final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
            final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
            final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
            final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
            final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
            final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
            final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
            final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
            final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
            final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
            final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
            final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
            final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
            final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
            final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
            final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
            final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
            final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
            final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
            final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
            final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
            final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
            final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
            final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
            final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
            final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
            final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
            final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
            final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
            final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
            final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
            final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
            final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
            final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
            final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
            final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
            final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
            final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
            final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
            final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
            final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
            final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
            final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
            final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
            final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
            final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
            final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
            final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
            final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
            final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
            final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
            final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
            final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
            final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
            final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
            final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
            final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
            final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
            final List<Plu> _result = new ArrayList<Plu>();
            // Each row becomes one new Plu. With no matching rows the loop never runs and an empty
            // list, never null, is returned.
            while (_stmt.step()) {
              final Plu _item;
              _item = new Plu();
              // Text columns keep SQL NULL as Java null, so a missing value stays distinct from an
              // empty string.
              if (_stmt.isNull(_cursorIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = _stmt.getText(_cursorIndexOfRandom);
              }
              if (_stmt.isNull(_cursorIndexOfDepartment)) {
                _item.Department = null;
              } else {
                _item.Department = _stmt.getText(_cursorIndexOfDepartment);
              }
              if (_stmt.isNull(_cursorIndexOfName1)) {
                _item.Name1 = null;
              } else {
                _item.Name1 = _stmt.getText(_cursorIndexOfName1);
              }
              // Prices are read as double and narrowed to float, which keeps about 7 significant
              // digits. For example, 12345.678 becomes 12345.678f, but 1234567.89 comes back as
              // 1234567.875. A NULL price reads as 0.0, not null.
              _item.Price1 = (float) (_stmt.getDouble(_cursorIndexOfPrice11));
              _item.Price2 = (float) (_stmt.getDouble(_cursorIndexOfPrice21));
              _item.Price3 = (float) (_stmt.getDouble(_cursorIndexOfPrice31));
              _item.Price4 = (float) (_stmt.getDouble(_cursorIndexOfPrice41));
              final int _tmp;
              // Flags are stored as integers. Any non-zero value, such as 1, 2 or -1, is true.
              // Zero and NULL are both false, so an unset flag cannot be told apart from an
              // explicit false.
              _tmp = (int) (_stmt.getLong(_cursorIndexOfIsModifier1));
              _item.IsModifier = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsLinked));
              _item.IsLinked = _tmp_1 != 0;
              if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
                _item.LinkRandom = null;
              } else {
                _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
              }
              final int _tmp_2;
              _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsRunner1));
              _item.IsRunner = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsOpenPlu));
              _item.IsOpenPlu = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsDiscountAllowed));
              _item.IsDiscountAllowed = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsWebItem));
              _item.IsWebItem = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfIsScale));
              _item.IsScale = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecDeliver));
              _item.IsSeldatecDeliver = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecPickup));
              _item.IsSeldatecPickup = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecEatin));
              _item.IsSeldatecEatin = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTakeaway));
              _item.IsSeldatecTakeaway = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTable));
              _item.IsSeldatecTable = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsNote));
              _item.IsNote = _tmp_12 != 0;
              if (_stmt.isNull(_cursorIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = _stmt.getText(_cursorIndexOfDescription);
              }
              if (_stmt.isNull(_cursorIndexOfNote)) {
                _item.Note = null;
              } else {
                _item.Note = _stmt.getText(_cursorIndexOfNote);
              }
              if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
              }
              if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
                _item.ImageUrlDetail = null;
              } else {
                _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
              }
              final int _tmp_13;
              _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfIsKiosk));
              _item.IsKiosk = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfIsShowBarcodePlu));
              _item.IsShowBarcodePlu = _tmp_14 != 0;
              final int _tmp_15;
              _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfIsTax1));
              _item.IsTax1 = _tmp_15 != 0;
              final int _tmp_16;
              _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfIsTax2));
              _item.IsTax2 = _tmp_16 != 0;
              final int _tmp_17;
              _tmp_17 = (int) (_stmt.getLong(_cursorIndexOfIsTax3));
              _item.IsTax3 = _tmp_17 != 0;
              final int _tmp_18;
              _tmp_18 = (int) (_stmt.getLong(_cursorIndexOfIsTax4));
              _item.IsTax4 = _tmp_18 != 0;
              final int _tmp_19;
              _tmp_19 = (int) (_stmt.getLong(_cursorIndexOfIsTax5));
              _item.IsTax5 = _tmp_19 != 0;
              final int _tmp_20;
              _tmp_20 = (int) (_stmt.getLong(_cursorIndexOfIsTax6));
              _item.IsTax6 = _tmp_20 != 0;
              final int _tmp_21;
              _tmp_21 = (int) (_stmt.getLong(_cursorIndexOfIsTax7));
              _item.IsTax7 = _tmp_21 != 0;
              final int _tmp_22;
              _tmp_22 = (int) (_stmt.getLong(_cursorIndexOfIsTax8));
              _item.IsTax8 = _tmp_22 != 0;
              final int _tmp_23;
              _tmp_23 = (int) (_stmt.getLong(_cursorIndexOfIsKp1));
              _item.IsKp1 = _tmp_23 != 0;
              final int _tmp_24;
              _tmp_24 = (int) (_stmt.getLong(_cursorIndexOfIsKp2));
              _item.IsKp2 = _tmp_24 != 0;
              final int _tmp_25;
              _tmp_25 = (int) (_stmt.getLong(_cursorIndexOfIsKp3));
              _item.IsKp3 = _tmp_25 != 0;
              final int _tmp_26;
              _tmp_26 = (int) (_stmt.getLong(_cursorIndexOfIsKp4));
              _item.IsKp4 = _tmp_26 != 0;
              final int _tmp_27;
              _tmp_27 = (int) (_stmt.getLong(_cursorIndexOfIsKp5));
              _item.IsKp5 = _tmp_27 != 0;
              final int _tmp_28;
              _tmp_28 = (int) (_stmt.getLong(_cursorIndexOfIsKp6));
              _item.IsKp6 = _tmp_28 != 0;
              final int _tmp_29;
              _tmp_29 = (int) (_stmt.getLong(_cursorIndexOfIsKp7));
              _item.IsKp7 = _tmp_29 != 0;
              final int _tmp_30;
              _tmp_30 = (int) (_stmt.getLong(_cursorIndexOfIsKp8));
              _item.IsKp8 = _tmp_30 != 0;
              final int _tmp_31;
              _tmp_31 = (int) (_stmt.getLong(_cursorIndexOfIsNegative));
              _item.IsNegative = _tmp_31 != 0;
              final int _tmp_32;
              _tmp_32 = (int) (_stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed));
              _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
              final int _tmp_33;
              _tmp_33 = (int) (_stmt.getLong(_cursorIndexOfIsInventory));
              _item.IsInventory = _tmp_33 != 0;
              // Inventory gets the same double-to-float narrowing as the prices, and a NULL
              // quantity reads as 0.0.
              _item.Inventory = (float) (_stmt.getDouble(_cursorIndexOfInventory));
              // InventorySeq keeps the full 64-bit value with no narrowing. A NULL reads as 0.
              _item.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
              if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
                _item.SupplierProductNumber = null;
              } else {
                _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
              }
              // Condiment group ids are narrowed to int, and a NULL reads as 0. Code that treats 0
              // as "no group" cannot tell it from a missing value.
              _item.CondimentGroup1 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup1));
              _item.CondimentGroup2 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup2));
              _item.CondimentGroup3 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup3));
              _item.CondimentGroup4 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup4));
              _item.CondimentGroup5 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup5));
              _item.CondimentGroup6 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup6));
              _item.CondimentGroup7 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup7));
              _item.CondimentGroup8 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup8));
              final int _tmp_34;
              // IsDeleted is still mapped even though the query only returns rows where it is 0.
              // Every item from this method therefore has IsDeleted false.
              _tmp_34 = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
              _item.IsDeleted = _tmp_34 != 0;
              final int _tmp_35;
              _tmp_35 = (int) (_stmt.getLong(_cursorIndexOfIsDisabled));
              _item.IsDisabled = _tmp_35 != 0;
              if (_stmt.isNull(_cursorIndexOfShiftTax)) {
                _item.ShiftTax = null;
              } else {
                _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
              }
              // Schedule is read as raw text and handed to the converter even when it is NULL.
              // What a missing schedule becomes is up to DateConverter.fromStringToSchedule.
              final String _tmp_36;
              if (_stmt.isNull(_cursorIndexOfSchedule)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = _stmt.getText(_cursorIndexOfSchedule);
              }
              _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
              // DefaultTagNumber is the only numeric column here that keeps NULL as null instead
              // of reading it as 0. That lets callers tell "no default tag" apart from tag 0.
              if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
                _item.DefaultTagNumber = null;
              } else {
                _item.DefaultTagNumber = (int) (_stmt.getLong(_cursorIndexOfDefaultTagNumber));
              }
              final int _tmp_37;
              _tmp_37 = (int) (_stmt.getLong(_cursorIndexOfIsCombo));
              _item.IsCombo = _tmp_37 != 0;
              if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
                _item.ModifyIngredientText = null;
              } else {
                _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
              }
              final int _tmp_38;
              _tmp_38 = (int) (_stmt.getLong(_cursorIndexOfForceEditOnPos));
              _item.ForceEditOnPos = _tmp_38 != 0;
              final int _tmp_39;
              _tmp_39 = (int) (_stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet));
              _item.OpenModificationWithModifierSet = _tmp_39 != 0;
              final int _tmp_40;
              _tmp_40 = (int) (_stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos));
              _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
              // VariationTypeIds is stored as one text value and expanded into a list of longs by
              // the converter. A NULL column passes null through, and the converter handles that
              // case.
              final String _tmp_41;
              if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = _stmt.getText(_cursorIndexOfVariationTypeIds);
              }
              _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
              // PluPrices is stored as text and turned into a list of price entries by the
              // converter. A NULL column reaches the converter as null.
              final String _tmp_42;
              if (_stmt.isNull(_cursorIndexOfPluPrices)) {
                _tmp_42 = null;
              } else {
                _tmp_42 = _stmt.getText(_cursorIndexOfPluPrices);
              }
              _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
              // DepartmentsJson is kept as the raw column text with no parsing here. Any decoding
              // happens in code that reads the field.
              if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
                _item.DepartmentsJson = null;
              } else {
                _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
              }
              // VariationTypes goes through the same text-to-list conversion as the other list
              // columns. A NULL column is passed on as null.
              final String _tmp_43;
              if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = _stmt.getText(_cursorIndexOfVariationTypes);
              }
              _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
              _result.add(_item);
            }
            // The list is new on every page load and follows the query's row order. Changing it
            // does not affect other pages or later loads.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns a paged factory of Plu rows that are neither deleted nor modifiers. The rows can be
   * limited to one department and to names containing filter; either argument may be null to skip
   * that condition.
   */
  @Override
    public DataSource.Factory<Integer, Plu> getPagedItemsByDepartmentByFilter(final String departmentId,
        final String filter) {
    // Each ? is positional, so departmentId needs two slots and filter needs three. The "? IS
    // NULL" test turns a condition off when its argument is null. With both arguments null, every
    // row with isDeleted = 0 and isModifier = 0 is returned, including rows whose department or
    // name1 is NULL. With filter "cola", a row named "Diet Cola" matches through the LOWER
    // comparison. A row whose name1 is NULL never matches a non-null filter.
    final String _sql = "SELECT * FROM `plu` WHERE isDeleted = 0 AND plu.isModifier = 0 AND (department = ? OR ? IS NULL) AND (name1 LIKE '%' || ? || '%' or LOWER(name1) like '%' || LOWER(?) || '%' OR ? IS NULL)";
    // The 5 must equal the number of ? in _sql. Adding or removing a placeholder means changing
    // this count and the binding blocks below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Slots 1 and 2 both carry departmentId. The first feeds "department = ?" and the second feeds
    // the "? IS NULL" test. Binding them differently would break the rule that a null departmentId
    // means every department.
    int _argIndex = 1;
    if (departmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, departmentId);
    }
    _argIndex = 2;
    if (departmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, departmentId);
    }
    // Slots 3 to 5 must all get the same filter value. If slot 5 were null while slots 3 and 4
    // held text, every name would pass.
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    _argIndex = 4;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    _argIndex = 5;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The statement is bound once here, and this same bound _statement goes to every data source
    // the factory creates. Later pages and refreshes therefore keep the arguments given at this
    // call, so a new filter needs a new call.
    return (new DataSource.Factory<Integer, Plu>() {
        @Override
        public LimitOffsetDataSource<Plu> create() {
            // false runs page queries outside a transaction. true registers an observer on the
            // "plu" table, so a write there invalidates the source and the factory creates a new
            // one. Paging adds LIMIT and OFFSET around _sql, so page positions count only the rows
            // left after filtering.
            return new LimitOffsetDataSource<Plu>(__db, _statement, false, true, "plu") {
                @Override
                protected List<Plu> convertRows(final SQLiteStatement _stmt) {
                    // Indices are looked up by column name, once per page. A column named here but
                    // missing from the plu table throws before any row is read.
                    final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
                    final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
                    final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
                    final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
                    final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
                    final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
                    final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
                    final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
                    final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
                    final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
                    final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
                    final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
                    final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
                    final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
                    final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
                    final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
                    final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
                    final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
                    final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
                    final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
                    final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
                    final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
                    final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
                    final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
                    final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
                    final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
                    final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
                    final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
                    final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
                    final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
                    final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
                    final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
                    final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
                    final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
                    final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
                    final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
                    final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
                    final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
                    final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
                    final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
                    final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
                    final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
                    final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
                    final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
                    final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
                    final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
                    final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
                    final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
                    final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
                    final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
                    final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
                    final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
                    final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
                    final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
                    final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
                    final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
                    final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
                    final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
                    final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
                    final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
                    final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
                    final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
                    final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
                    final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
                    final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
                    final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
                    final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
                    final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
                    final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
                    final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
                    final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
                    final List<Plu> _result = new ArrayList<Plu>();
                    while (_stmt.step()) {
                      final Plu _item;
                      _item = new Plu();
                      // Text columns keep NULL as null rather than turning it into an empty
                      // string.
                      if (_stmt.isNull(_cursorIndexOfRandom)) {
                        _item.Random = null;
                      } else {
                        _item.Random = _stmt.getText(_cursorIndexOfRandom);
                      }
                      if (_stmt.isNull(_cursorIndexOfDepartment)) {
                        _item.Department = null;
                      } else {
                        _item.Department = _stmt.getText(_cursorIndexOfDepartment);
                      }
                      if (_stmt.isNull(_cursorIndexOfName1)) {
                        _item.Name1 = null;
                      } else {
                        _item.Name1 = _stmt.getText(_cursorIndexOfName1);
                      }
                      // REAL columns are read as double and narrowed to float, so 1.23456789
                      // becomes about 1.2345679. A NULL price reads as 0.0, since SQLite returns
                      // zero for NULL in numeric reads.
                      _item.Price1 = (float) (_stmt.getDouble(_cursorIndexOfPrice1));
                      _item.Price2 = (float) (_stmt.getDouble(_cursorIndexOfPrice2));
                      _item.Price3 = (float) (_stmt.getDouble(_cursorIndexOfPrice3));
                      _item.Price4 = (float) (_stmt.getDouble(_cursorIndexOfPrice4));
                      // Flags are stored as integers: any nonzero value is true, and 0 or NULL is
                      // false. The long is cast to int first, so only the low 32 bits decide;
                      // 4294967296 reads as false.
                      final int _tmp;
                      _tmp = (int) (_stmt.getLong(_cursorIndexOfIsModifier));
                      _item.IsModifier = _tmp != 0;
                      final int _tmp_1;
                      _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsLinked));
                      _item.IsLinked = _tmp_1 != 0;
                      if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
                        _item.LinkRandom = null;
                      } else {
                        _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
                      }
                      final int _tmp_2;
                      _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsRunner));
                      _item.IsRunner = _tmp_2 != 0;
                      final int _tmp_3;
                      _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsOpenPlu));
                      _item.IsOpenPlu = _tmp_3 != 0;
                      final int _tmp_4;
                      _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsDiscountAllowed));
                      _item.IsDiscountAllowed = _tmp_4 != 0;
                      final int _tmp_5;
                      _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsWebItem));
                      _item.IsWebItem = _tmp_5 != 0;
                      final int _tmp_6;
                      _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfIsScale));
                      _item.IsScale = _tmp_6 != 0;
                      final int _tmp_7;
                      _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecDeliver));
                      _item.IsSeldatecDeliver = _tmp_7 != 0;
                      final int _tmp_8;
                      _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecPickup));
                      _item.IsSeldatecPickup = _tmp_8 != 0;
                      final int _tmp_9;
                      _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecEatin));
                      _item.IsSeldatecEatin = _tmp_9 != 0;
                      final int _tmp_10;
                      _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTakeaway));
                      _item.IsSeldatecTakeaway = _tmp_10 != 0;
                      final int _tmp_11;
                      _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTable));
                      _item.IsSeldatecTable = _tmp_11 != 0;
                      final int _tmp_12;
                      _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsNote));
                      _item.IsNote = _tmp_12 != 0;
                      if (_stmt.isNull(_cursorIndexOfDescription)) {
                        _item.Description = null;
                      } else {
                        _item.Description = _stmt.getText(_cursorIndexOfDescription);
                      }
                      if (_stmt.isNull(_cursorIndexOfNote)) {
                        _item.Note = null;
                      } else {
                        _item.Note = _stmt.getText(_cursorIndexOfNote);
                      }
                      if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                        _item.ImageUrl = null;
                      } else {
                        _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
                      }
                      if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
                        _item.ImageUrlDetail = null;
                      } else {
                        _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
                      }
                      final int _tmp_13;
                      _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfIsKiosk));
                      _item.IsKiosk = _tmp_13 != 0;
                      final int _tmp_14;
                      _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfIsShowBarcodePlu));
                      _item.IsShowBarcodePlu = _tmp_14 != 0;
                      final int _tmp_15;
                      _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfIsTax1));
                      _item.IsTax1 = _tmp_15 != 0;
                      final int _tmp_16;
                      _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfIsTax2));
                      _item.IsTax2 = _tmp_16 != 0;
                      final int _tmp_17;
                      _tmp_17 = (int) (_stmt.getLong(_cursorIndexOfIsTax3));
                      _item.IsTax3 = _tmp_17 != 0;
                      final int _tmp_18;
                      _tmp_18 = (int) (_stmt.getLong(_cursorIndexOfIsTax4));
                      _item.IsTax4 = _tmp_18 != 0;
                      final int _tmp_19;
                      _tmp_19 = (int) (_stmt.getLong(_cursorIndexOfIsTax5));
                      _item.IsTax5 = _tmp_19 != 0;
                      final int _tmp_20;
                      _tmp_20 = (int) (_stmt.getLong(_cursorIndexOfIsTax6));
                      _item.IsTax6 = _tmp_20 != 0;
                      final int _tmp_21;
                      _tmp_21 = (int) (_stmt.getLong(_cursorIndexOfIsTax7));
                      _item.IsTax7 = _tmp_21 != 0;
                      final int _tmp_22;
                      _tmp_22 = (int) (_stmt.getLong(_cursorIndexOfIsTax8));
                      _item.IsTax8 = _tmp_22 != 0;
                      final int _tmp_23;
                      _tmp_23 = (int) (_stmt.getLong(_cursorIndexOfIsKp1));
                      _item.IsKp1 = _tmp_23 != 0;
                      final int _tmp_24;
                      _tmp_24 = (int) (_stmt.getLong(_cursorIndexOfIsKp2));
                      _item.IsKp2 = _tmp_24 != 0;
                      final int _tmp_25;
                      _tmp_25 = (int) (_stmt.getLong(_cursorIndexOfIsKp3));
                      _item.IsKp3 = _tmp_25 != 0;
                      final int _tmp_26;
                      _tmp_26 = (int) (_stmt.getLong(_cursorIndexOfIsKp4));
                      _item.IsKp4 = _tmp_26 != 0;
                      final int _tmp_27;
                      _tmp_27 = (int) (_stmt.getLong(_cursorIndexOfIsKp5));
                      _item.IsKp5 = _tmp_27 != 0;
                      final int _tmp_28;
                      _tmp_28 = (int) (_stmt.getLong(_cursorIndexOfIsKp6));
                      _item.IsKp6 = _tmp_28 != 0;
                      final int _tmp_29;
                      _tmp_29 = (int) (_stmt.getLong(_cursorIndexOfIsKp7));
                      _item.IsKp7 = _tmp_29 != 0;
                      final int _tmp_30;
                      _tmp_30 = (int) (_stmt.getLong(_cursorIndexOfIsKp8));
                      _item.IsKp8 = _tmp_30 != 0;
                      final int _tmp_31;
                      _tmp_31 = (int) (_stmt.getLong(_cursorIndexOfIsNegative));
                      _item.IsNegative = _tmp_31 != 0;
                      final int _tmp_32;
                      _tmp_32 = (int) (_stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed));
                      _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
                      final int _tmp_33;
                      _tmp_33 = (int) (_stmt.getLong(_cursorIndexOfIsInventory));
                      _item.IsInventory = _tmp_33 != 0;
                      _item.Inventory = (float) (_stmt.getDouble(_cursorIndexOfInventory));
                      // InventorySeq keeps the full 64-bit value, unlike the int-sized fields.
                      _item.InventorySeq = (_stmt.getLong(_cursorIndexOfInventorySeq));
                      if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
                        _item.SupplierProductNumber = null;
                      } else {
                        _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
                      }
                      // Condiment group values are narrowed to int, and NULL reads as 0.
                      _item.CondimentGroup1 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup1));
                      _item.CondimentGroup2 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup2));
                      _item.CondimentGroup3 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup3));
                      _item.CondimentGroup4 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup4));
                      _item.CondimentGroup5 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup5));
                      _item.CondimentGroup6 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup6));
                      _item.CondimentGroup7 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup7));
                      _item.CondimentGroup8 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup8));
                      final int _tmp_34;
                      // The WHERE clause keeps only rows with isDeleted = 0, so this is false for
                      // every row returned. The same holds for IsModifier above.
                      _tmp_34 = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
                      _item.IsDeleted = _tmp_34 != 0;
                      final int _tmp_35;
                      _tmp_35 = (int) (_stmt.getLong(_cursorIndexOfIsDisabled));
                      _item.IsDisabled = _tmp_35 != 0;
                      if (_stmt.isNull(_cursorIndexOfShiftTax)) {
                        _item.ShiftTax = null;
                      } else {
                        _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
                      }
                      // The raw Schedule text, or null, goes to DateConverter to build the field.
                      // Whatever that returns for null is stored as is.
                      final String _tmp_36;
                      if (_stmt.isNull(_cursorIndexOfSchedule)) {
                        _tmp_36 = null;
                      } else {
                        _tmp_36 = _stmt.getText(_cursorIndexOfSchedule);
                      }
                      _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
                      // DefaultTagNumber is the one integer field here that keeps NULL as null
                      // instead of reading it as 0.
                      if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
                        _item.DefaultTagNumber = null;
                      } else {
                        _item.DefaultTagNumber = (int) (_stmt.getLong(_cursorIndexOfDefaultTagNumber));
                      }
                      final int _tmp_37;
                      _tmp_37 = (int) (_stmt.getLong(_cursorIndexOfIsCombo));
                      _item.IsCombo = _tmp_37 != 0;
                      if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
                        _item.ModifyIngredientText = null;
                      } else {
                        _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
                      }
                      final int _tmp_38;
                      _tmp_38 = (int) (_stmt.getLong(_cursorIndexOfForceEditOnPos));
                      _item.ForceEditOnPos = _tmp_38 != 0;
                      final int _tmp_39;
                      _tmp_39 = (int) (_stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet));
                      _item.OpenModificationWithModifierSet = _tmp_39 != 0;
                      final int _tmp_40;
                      _tmp_40 = (int) (_stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos));
                      _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
                      final String _tmp_41;
                      if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
                        _tmp_41 = null;
                      } else {
                        _tmp_41 = _stmt.getText(_cursorIndexOfVariationTypeIds);
                      }
                      // VariationTypeIds, PluPrices and VariationTypes are stored as text and
                      // rebuilt through DateConverter. Their stored text has to be in the form
                      // that DateConverter reads.
                      _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
                      final String _tmp_42;
                      if (_stmt.isNull(_cursorIndexOfPluPrices)) {
                        _tmp_42 = null;
                      } else {
                        _tmp_42 = _stmt.getText(_cursorIndexOfPluPrices);
                      }
                      _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
                      // DepartmentsJson is kept as raw text and is not parsed here.
                      if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
                        _item.DepartmentsJson = null;
                      } else {
                        _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
                      }
                      final String _tmp_43;
                      if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
                        _tmp_43 = null;
                      } else {
                        _tmp_43 = _stmt.getText(_cursorIndexOfVariationTypes);
                      }
                      _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
                      _result.add(_item);
                    }
                    return _result;
                }
            };
        }
    });
  }

  /**
   * Pages through the plu rows that are not deleted and are flagged as modifiers for one
   * department. Rows with isDeleted other than 0 or isModifier other than 1 are never returned.
   */
  @Override
  public DataSource.Factory<Integer, Plu> getPagedSupplementsByDepartment(
      final String departmentId) {
    // The single placeholder is bound below. If departmentId is null it is bound as SQL NULL, and
    // "department = NULL" is never true in SQL, so a null id yields an empty list rather than
    // every row.
    final String _sql = "SELECT * FROM plu WHERE isDeleted = 0 AND isModifier = 1 AND department = ?";
    // The argument count passed here must equal the number of '?' placeholders in _sql. Adding a
    // filter means raising this count and binding the new argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite binding indexes start at 1, not 0.
    int _argIndex = 1;
    if (departmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, departmentId);
    }
    // The paging library calls create() again each time the current source is invalidated. Every
    // source it builds reuses the same bound _statement, so departmentId is fixed for the life of
    // this factory.
    return new DataSource.Factory<Integer, Plu>() {
      @Override
      public LimitOffsetDataSource<Plu> create() {
        // The paging source adds LIMIT and OFFSET to the query for each page. Listing "plu"
        // registers a table observer, so any write to that table invalidates the source and makes
        // paging call create() for fresh data. A query that reads further tables must list them
        // here, or changes to them will not refresh the pages.
        return new LimitOffsetDataSource<Plu>(__db, _statement, false, true, new String[]{"plu"}) {
          @Override
          protected List<Plu> convertRows(SQLiteStatement statement) {
            // Column indexes are looked up once per page, before the row loop.
            // getColumnIndexOrThrow fails the whole page if the result lacks any of these columns,
            // so every column mapped here must exist in the plu table.
            final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Department");
            final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name1");
            final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price1");
            final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price2");
            final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price3");
            final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price4");
            final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsModifier");
            final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsLinked");
            final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LinkRandom");
            final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsRunner");
            final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOpenPlu");
            final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDiscountAllowed");
            final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsWebItem");
            final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsScale");
            final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecDeliver");
            final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecPickup");
            final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecEatin");
            final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecTakeaway");
            final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSeldatecTable");
            final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNote");
            final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Description");
            final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note");
            final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrl");
            final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ImageUrlDetail");
            final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKiosk");
            final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsShowBarcodePlu");
            final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax1");
            final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax2");
            final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax3");
            final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax4");
            final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax5");
            final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax6");
            final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax7");
            final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsTax8");
            final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp1");
            final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp2");
            final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp3");
            final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp4");
            final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp5");
            final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp6");
            final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp7");
            final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsKp8");
            final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNegative");
            final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsNegativeInventoryAllowed");
            final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsInventory");
            final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Inventory");
            final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "InventorySeq");
            final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SupplierProductNumber");
            final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup1");
            final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup2");
            final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup3");
            final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup4");
            final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup5");
            final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup6");
            final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup7");
            final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CondimentGroup8");
            final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShiftTax");
            final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Schedule");
            final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultTagNumber");
            final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsCombo");
            final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ModifyIngredientText");
            final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ForceEditOnPos");
            final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OpenModificationWithModifierSet");
            final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "HideModifierSetDescriptionOnPos");
            final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "VariationTypeIds");
            final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PluPrices");
            final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DepartmentsJson");
            final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "VariationTypes");
            final List<Plu> _result = new ArrayList<Plu>();
            // Rows are appended in the order the statement returns them.
            while (statement.step()) {
              final Plu _item;
              _item = new Plu();
              // Text columns are checked for NULL first, so a missing value stays a Java null
              // instead of being converted.
              if (statement.isNull(_cursorIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_cursorIndexOfRandom);
              }
              if (statement.isNull(_cursorIndexOfDepartment)) {
                _item.Department = null;
              } else {
                _item.Department = statement.getText(_cursorIndexOfDepartment);
              }
              if (statement.isNull(_cursorIndexOfName1)) {
                _item.Name1 = null;
              } else {
                _item.Name1 = statement.getText(_cursorIndexOfName1);
              }
              // Prices have no NULL check and are read as double, then narrowed to float. The
              // narrowing can lose digits; for example 19.99 stored as a double becomes the
              // nearest float, about 19.9899998.
              _item.Price1 = (float) (statement.getDouble(_cursorIndexOfPrice1));
              _item.Price2 = (float) (statement.getDouble(_cursorIndexOfPrice2));
              _item.Price3 = (float) (statement.getDouble(_cursorIndexOfPrice3));
              _item.Price4 = (float) (statement.getDouble(_cursorIndexOfPrice4));
              final int _tmp;
              // Flags are stored as integers. Any nonzero value counts as true, so 2 or -1 both
              // give true. Only 0 gives false, and a NULL also reads as 0.
              _tmp = (int) (statement.getLong(_cursorIndexOfIsModifier));
              _item.IsModifier = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_cursorIndexOfIsLinked));
              _item.IsLinked = _tmp_1 != 0;
              if (statement.isNull(_cursorIndexOfLinkRandom)) {
                _item.LinkRandom = null;
              } else {
                _item.LinkRandom = statement.getText(_cursorIndexOfLinkRandom);
              }
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_cursorIndexOfIsRunner));
              _item.IsRunner = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_cursorIndexOfIsOpenPlu));
              _item.IsOpenPlu = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_cursorIndexOfIsDiscountAllowed));
              _item.IsDiscountAllowed = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_cursorIndexOfIsWebItem));
              _item.IsWebItem = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (statement.getLong(_cursorIndexOfIsScale));
              _item.IsScale = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_cursorIndexOfIsSeldatecDeliver));
              _item.IsSeldatecDeliver = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_cursorIndexOfIsSeldatecPickup));
              _item.IsSeldatecPickup = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_cursorIndexOfIsSeldatecEatin));
              _item.IsSeldatecEatin = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (statement.getLong(_cursorIndexOfIsSeldatecTakeaway));
              _item.IsSeldatecTakeaway = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (statement.getLong(_cursorIndexOfIsSeldatecTable));
              _item.IsSeldatecTable = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (statement.getLong(_cursorIndexOfIsNote));
              _item.IsNote = _tmp_12 != 0;
              if (statement.isNull(_cursorIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = statement.getText(_cursorIndexOfDescription);
              }
              if (statement.isNull(_cursorIndexOfNote)) {
                _item.Note = null;
              } else {
                _item.Note = statement.getText(_cursorIndexOfNote);
              }
              if (statement.isNull(_cursorIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = statement.getText(_cursorIndexOfImageUrl);
              }
              if (statement.isNull(_cursorIndexOfImageUrlDetail)) {
                _item.ImageUrlDetail = null;
              } else {
                _item.ImageUrlDetail = statement.getText(_cursorIndexOfImageUrlDetail);
              }
              final int _tmp_13;
              _tmp_13 = (int) (statement.getLong(_cursorIndexOfIsKiosk));
              _item.IsKiosk = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (statement.getLong(_cursorIndexOfIsShowBarcodePlu));
              _item.IsShowBarcodePlu = _tmp_14 != 0;
              final int _tmp_15;
              _tmp_15 = (int) (statement.getLong(_cursorIndexOfIsTax1));
              _item.IsTax1 = _tmp_15 != 0;
              final int _tmp_16;
              _tmp_16 = (int) (statement.getLong(_cursorIndexOfIsTax2));
              _item.IsTax2 = _tmp_16 != 0;
              final int _tmp_17;
              _tmp_17 = (int) (statement.getLong(_cursorIndexOfIsTax3));
              _item.IsTax3 = _tmp_17 != 0;
              final int _tmp_18;
              _tmp_18 = (int) (statement.getLong(_cursorIndexOfIsTax4));
              _item.IsTax4 = _tmp_18 != 0;
              final int _tmp_19;
              _tmp_19 = (int) (statement.getLong(_cursorIndexOfIsTax5));
              _item.IsTax5 = _tmp_19 != 0;
              final int _tmp_20;
              _tmp_20 = (int) (statement.getLong(_cursorIndexOfIsTax6));
              _item.IsTax6 = _tmp_20 != 0;
              final int _tmp_21;
              _tmp_21 = (int) (statement.getLong(_cursorIndexOfIsTax7));
              _item.IsTax7 = _tmp_21 != 0;
              final int _tmp_22;
              _tmp_22 = (int) (statement.getLong(_cursorIndexOfIsTax8));
              _item.IsTax8 = _tmp_22 != 0;
              final int _tmp_23;
              _tmp_23 = (int) (statement.getLong(_cursorIndexOfIsKp1));
              _item.IsKp1 = _tmp_23 != 0;
              final int _tmp_24;
              _tmp_24 = (int) (statement.getLong(_cursorIndexOfIsKp2));
              _item.IsKp2 = _tmp_24 != 0;
              final int _tmp_25;
              _tmp_25 = (int) (statement.getLong(_cursorIndexOfIsKp3));
              _item.IsKp3 = _tmp_25 != 0;
              final int _tmp_26;
              _tmp_26 = (int) (statement.getLong(_cursorIndexOfIsKp4));
              _item.IsKp4 = _tmp_26 != 0;
              final int _tmp_27;
              _tmp_27 = (int) (statement.getLong(_cursorIndexOfIsKp5));
              _item.IsKp5 = _tmp_27 != 0;
              final int _tmp_28;
              _tmp_28 = (int) (statement.getLong(_cursorIndexOfIsKp6));
              _item.IsKp6 = _tmp_28 != 0;
              final int _tmp_29;
              _tmp_29 = (int) (statement.getLong(_cursorIndexOfIsKp7));
              _item.IsKp7 = _tmp_29 != 0;
              final int _tmp_30;
              _tmp_30 = (int) (statement.getLong(_cursorIndexOfIsKp8));
              _item.IsKp8 = _tmp_30 != 0;
              final int _tmp_31;
              _tmp_31 = (int) (statement.getLong(_cursorIndexOfIsNegative));
              _item.IsNegative = _tmp_31 != 0;
              final int _tmp_32;
              _tmp_32 = (int) (statement.getLong(_cursorIndexOfIsNegativeInventoryAllowed));
              _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
              final int _tmp_33;
              _tmp_33 = (int) (statement.getLong(_cursorIndexOfIsInventory));
              _item.IsInventory = _tmp_33 != 0;
              // Inventory is narrowed from double to float in the same way as the prices.
              _item.Inventory = (float) (statement.getDouble(_cursorIndexOfInventory));
              // InventorySeq is the one integer kept at full long width. Every other integer
              // column is cast to int.
              _item.InventorySeq = (statement.getLong(_cursorIndexOfInventorySeq));
              if (statement.isNull(_cursorIndexOfSupplierProductNumber)) {
                _item.SupplierProductNumber = null;
              } else {
                _item.SupplierProductNumber = statement.getText(_cursorIndexOfSupplierProductNumber);
              }
              // The condiment group values are cast from long to int. A stored value outside the
              // int range wraps instead of failing; for example 2147483648 becomes -2147483648.
              _item.CondimentGroup1 = (int) (statement.getLong(_cursorIndexOfCondimentGroup1));
              _item.CondimentGroup2 = (int) (statement.getLong(_cursorIndexOfCondimentGroup2));
              _item.CondimentGroup3 = (int) (statement.getLong(_cursorIndexOfCondimentGroup3));
              _item.CondimentGroup4 = (int) (statement.getLong(_cursorIndexOfCondimentGroup4));
              _item.CondimentGroup5 = (int) (statement.getLong(_cursorIndexOfCondimentGroup5));
              _item.CondimentGroup6 = (int) (statement.getLong(_cursorIndexOfCondimentGroup6));
              _item.CondimentGroup7 = (int) (statement.getLong(_cursorIndexOfCondimentGroup7));
              _item.CondimentGroup8 = (int) (statement.getLong(_cursorIndexOfCondimentGroup8));
              final int _tmp_34;
              _tmp_34 = (int) (statement.getLong(_cursorIndexOfIsDeleted));
              _item.IsDeleted = _tmp_34 != 0;
              final int _tmp_35;
              _tmp_35 = (int) (statement.getLong(_cursorIndexOfIsDisabled));
              _item.IsDisabled = _tmp_35 != 0;
              if (statement.isNull(_cursorIndexOfShiftTax)) {
                _item.ShiftTax = null;
              } else {
                _item.ShiftTax = statement.getText(_cursorIndexOfShiftTax);
              }
              // Schedule is read as text and handed to DateConverter even when the column is NULL.
              // What a null or malformed value turns into is decided by fromStringToSchedule.
              final String _tmp_36;
              if (statement.isNull(_cursorIndexOfSchedule)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = statement.getText(_cursorIndexOfSchedule);
              }
              _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
              // DefaultTagNumber is the only integer column that keeps NULL as null. The flag,
              // price and condiment columns read NULL as zero.
              if (statement.isNull(_cursorIndexOfDefaultTagNumber)) {
                _item.DefaultTagNumber = null;
              } else {
                final int _tmp_37;
                _tmp_37 = (int) (statement.getLong(_cursorIndexOfDefaultTagNumber));
                _item.DefaultTagNumber = _tmp_37;
              }
              final int _tmp_38;
              _tmp_38 = (int) (statement.getLong(_cursorIndexOfIsCombo));
              _item.IsCombo = _tmp_38 != 0;
              if (statement.isNull(_cursorIndexOfModifyIngredientText)) {
                _item.ModifyIngredientText = null;
              } else {
                _item.ModifyIngredientText = statement.getText(_cursorIndexOfModifyIngredientText);
              }
              final int _tmp_39;
              _tmp_39 = (int) (statement.getLong(_cursorIndexOfForceEditOnPos));
              _item.ForceEditOnPos = _tmp_39 != 0;
              final int _tmp_40;
              _tmp_40 = (int) (statement.getLong(_cursorIndexOfOpenModificationWithModifierSet));
              _item.OpenModificationWithModifierSet = _tmp_40 != 0;
              final int _tmp_41;
              _tmp_41 = (int) (statement.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos));
              _item.HideModifierSetDescriptionOnPos = _tmp_41 != 0;
              // VariationTypeIds is stored as a single text value and expanded into a list by the
              // converter. A NULL column still reaches the converter as null.
              final String _tmp_42;
              if (statement.isNull(_cursorIndexOfVariationTypeIds)) {
                _tmp_42 = null;
              } else {
                _tmp_42 = statement.getText(_cursorIndexOfVariationTypeIds);
              }
              _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_42);
              // PluPrices is also stored as one text value and turned into a list by
              // fromStringListPluPrice, including when the column is NULL.
              final String _tmp_43;
              if (statement.isNull(_cursorIndexOfPluPrices)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = statement.getText(_cursorIndexOfPluPrices);
              }
              _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_43);
              // DepartmentsJson is kept as the raw stored text. No converter is applied to it
              // here.
              if (statement.isNull(_cursorIndexOfDepartmentsJson)) {
                _item.DepartmentsJson = null;
              } else {
                _item.DepartmentsJson = statement.getText(_cursorIndexOfDepartmentsJson);
              }
              // VariationTypes follows the same pattern as PluPrices: text in the column, a list
              // on the item via DateConverter.
              final String _tmp_44;
              if (statement.isNull(_cursorIndexOfVariationTypes)) {
                _tmp_44 = null;
              } else {
                _tmp_44 = statement.getText(_cursorIndexOfVariationTypes);
              }
              _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_44);
              // A new Plu is built for every row, so no item in the returned list is shared with
              // another row or another page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns a paging factory over live, non-deleted modifier rows, optionally narrowed by
   * department and by a name substring; passing null for either argument drops that condition.
   */
  @Override
  public DataSource.Factory<Integer, Plu> getPagedSupplementsByDepartmentByFilter(
      final String department, final String filter) {
    // Five placeholders: department fills the first two and filter the last three, so the binds
    // below must keep this order. An empty filter becomes '%%', which matches every row whose
    // name1 is not NULL, while a null filter also keeps rows with a NULL name1. Any % or _ inside
    // filter acts as a wildcard because it is concatenated in unescaped. SQLite column names
    // ignore case, so isDeleted here refers to the same column as "IsDeleted" in the mapping.
    final String _sql = "SELECT * FROM `plu` WHERE isDeleted = 0 AND isModifier = 1 AND (department = ? OR ? IS NULL) AND (name1 LIKE '%' || ? || '%' or LOWER(name1) like '%' || LOWER(?) || '%' OR ? IS NULL)";
    // The count of 5 must equal the number of ? marks; adding a condition means raising it and
    // binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // A null department is bound as SQL NULL so that "? IS NULL" is true and every department
    // passes.
    int _argIndex = 1;
    if (department == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, department);
    }
    // Same value as index 1, feeding the "? IS NULL" half of the department condition.
    _argIndex = 2;
    if (department == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, department);
    }
    // Index 3 feeds the case-sensitive-as-written LIKE and index 4 the LOWER comparison; both need
    // the same filter text.
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    _argIndex = 4;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Index 5 is the "? IS NULL" escape: a null filter disables the name condition entirely.
    _argIndex = 5;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The bound statement is captured once and shared by every data source this factory creates,
    // so all pages and all invalidation reloads run the same arguments.
    return new DataSource.Factory<Integer, Plu>() {
      @Override
      public LimitOffsetDataSource<Plu> create() {
        // "plu" names the table whose changes invalidate the source, which prompts the pager to
        // ask the factory for a fresh one.
        return new LimitOffsetDataSource<Plu>(__db, _statement, false, true, "plu") {
          @Override
          protected List<Plu> convertRows(final SQLiteStatement stmt) {
            // Indices are looked up by name once per page, not per row; a column missing from the
            // table throws here before any row is read.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Random");
            final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Department");
            final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Name1");
            final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Price1");
            final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Price2");
            final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Price3");
            final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Price4");
            final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsModifier");
            final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsLinked");
            final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "LinkRandom");
            final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsRunner");
            final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsOpenPlu");
            final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsDiscountAllowed");
            final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsWebItem");
            final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsScale");
            final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsSeldatecDeliver");
            final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsSeldatecPickup");
            final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsSeldatecEatin");
            final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsSeldatecTakeaway");
            final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsSeldatecTable");
            final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsNote");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Description");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Note");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ImageUrl");
            final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ImageUrlDetail");
            final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKiosk");
            final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsShowBarcodePlu");
            final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax1");
            final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax2");
            final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax3");
            final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax4");
            final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax5");
            final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax6");
            final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax7");
            final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsTax8");
            final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp1");
            final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp2");
            final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp3");
            final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp4");
            final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp5");
            final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp6");
            final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp7");
            final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsKp8");
            final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsNegative");
            final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsNegativeInventoryAllowed");
            final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsInventory");
            final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Inventory");
            final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "InventorySeq");
            final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "SupplierProductNumber");
            final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup1");
            final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup2");
            final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup3");
            final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup4");
            final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup5");
            final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup6");
            final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup7");
            final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "CondimentGroup8");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsDeleted");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsDisabled");
            final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ShiftTax");
            final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Schedule");
            final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "DefaultTagNumber");
            final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "IsCombo");
            final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ModifyIngredientText");
            final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ForceEditOnPos");
            final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "OpenModificationWithModifierSet");
            final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "HideModifierSetDescriptionOnPos");
            final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "VariationTypeIds");
            final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "PluPrices");
            final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "DepartmentsJson");
            final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "VariationTypes");
            final List<Plu> _result = new ArrayList<Plu>();
            // One Plu per row, in the order SQLite returns them; no ORDER BY is given, so page
            // boundaries depend on that order staying stable.
            while (stmt.step()) {
              final Plu _item;
              _item = new Plu();
              // Text and nullable columns are checked for NULL so the field stays null instead of
              // taking a default.
              if (stmt.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = stmt.getText(_columnIndexOfRandom);
              }
              if (stmt.isNull(_columnIndexOfDepartment)) {
                _item.Department = null;
              } else {
                _item.Department = stmt.getText(_columnIndexOfDepartment);
              }
              if (stmt.isNull(_columnIndexOfName1)) {
                _item.Name1 = null;
              } else {
                _item.Name1 = stmt.getText(_columnIndexOfName1);
              }
              // Prices are read as double and narrowed to float, so some precision is lost; for
              // example 0.1 becomes 0.100000001 as a float.
              _item.Price1 = (float) (stmt.getDouble(_columnIndexOfPrice1));
              _item.Price2 = (float) (stmt.getDouble(_columnIndexOfPrice2));
              _item.Price3 = (float) (stmt.getDouble(_columnIndexOfPrice3));
              _item.Price4 = (float) (stmt.getDouble(_columnIndexOfPrice4));
              // Flag columns are not null-checked: NULL reads as 0 and gives false, and any
              // nonzero value gives true.
              final int _tmp;
              // The long is cast to int before the test, so a stored value such as 4294967296
              // truncates to 0 and reads as false.
              _tmp = (int) (stmt.getLong(_columnIndexOfIsModifier));
              _item.IsModifier = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (stmt.getLong(_columnIndexOfIsLinked));
              _item.IsLinked = _tmp_1 != 0;
              if (stmt.isNull(_columnIndexOfLinkRandom)) {
                _item.LinkRandom = null;
              } else {
                _item.LinkRandom = stmt.getText(_columnIndexOfLinkRandom);
              }
              final int _tmp_2;
              _tmp_2 = (int) (stmt.getLong(_columnIndexOfIsRunner));
              _item.IsRunner = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (stmt.getLong(_columnIndexOfIsOpenPlu));
              _item.IsOpenPlu = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (stmt.getLong(_columnIndexOfIsDiscountAllowed));
              _item.IsDiscountAllowed = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (stmt.getLong(_columnIndexOfIsWebItem));
              _item.IsWebItem = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = (int) (stmt.getLong(_columnIndexOfIsScale));
              _item.IsScale = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = (int) (stmt.getLong(_columnIndexOfIsSeldatecDeliver));
              _item.IsSeldatecDeliver = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (stmt.getLong(_columnIndexOfIsSeldatecPickup));
              _item.IsSeldatecPickup = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (stmt.getLong(_columnIndexOfIsSeldatecEatin));
              _item.IsSeldatecEatin = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = (int) (stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
              _item.IsSeldatecTakeaway = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = (int) (stmt.getLong(_columnIndexOfIsSeldatecTable));
              _item.IsSeldatecTable = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = (int) (stmt.getLong(_columnIndexOfIsNote));
              _item.IsNote = _tmp_12 != 0;
              if (stmt.isNull(_columnIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = stmt.getText(_columnIndexOfDescription);
              }
              if (stmt.isNull(_columnIndexOfNote)) {
                _item.Note = null;
              } else {
                _item.Note = stmt.getText(_columnIndexOfNote);
              }
              if (stmt.isNull(_columnIndexOfImageUrl)) {
                _item.ImageUrl = null;
              } else {
                _item.ImageUrl = stmt.getText(_columnIndexOfImageUrl);
              }
              if (stmt.isNull(_columnIndexOfImageUrlDetail)) {
                _item.ImageUrlDetail = null;
              } else {
                _item.ImageUrlDetail = stmt.getText(_columnIndexOfImageUrlDetail);
              }
              final int _tmp_13;
              _tmp_13 = (int) (stmt.getLong(_columnIndexOfIsKiosk));
              _item.IsKiosk = _tmp_13 != 0;
              final int _tmp_14;
              _tmp_14 = (int) (stmt.getLong(_columnIndexOfIsShowBarcodePlu));
              _item.IsShowBarcodePlu = _tmp_14 != 0;
              final int _tmp_15;
              _tmp_15 = (int) (stmt.getLong(_columnIndexOfIsTax1));
              _item.IsTax1 = _tmp_15 != 0;
              final int _tmp_16;
              _tmp_16 = (int) (stmt.getLong(_columnIndexOfIsTax2));
              _item.IsTax2 = _tmp_16 != 0;
              final int _tmp_17;
              _tmp_17 = (int) (stmt.getLong(_columnIndexOfIsTax3));
              _item.IsTax3 = _tmp_17 != 0;
              final int _tmp_18;
              _tmp_18 = (int) (stmt.getLong(_columnIndexOfIsTax4));
              _item.IsTax4 = _tmp_18 != 0;
              final int _tmp_19;
              _tmp_19 = (int) (stmt.getLong(_columnIndexOfIsTax5));
              _item.IsTax5 = _tmp_19 != 0;
              final int _tmp_20;
              _tmp_20 = (int) (stmt.getLong(_columnIndexOfIsTax6));
              _item.IsTax6 = _tmp_20 != 0;
              final int _tmp_21;
              _tmp_21 = (int) (stmt.getLong(_columnIndexOfIsTax7));
              _item.IsTax7 = _tmp_21 != 0;
              final int _tmp_22;
              _tmp_22 = (int) (stmt.getLong(_columnIndexOfIsTax8));
              _item.IsTax8 = _tmp_22 != 0;
              final int _tmp_23;
              _tmp_23 = (int) (stmt.getLong(_columnIndexOfIsKp1));
              _item.IsKp1 = _tmp_23 != 0;
              final int _tmp_24;
              _tmp_24 = (int) (stmt.getLong(_columnIndexOfIsKp2));
              _item.IsKp2 = _tmp_24 != 0;
              final int _tmp_25;
              _tmp_25 = (int) (stmt.getLong(_columnIndexOfIsKp3));
              _item.IsKp3 = _tmp_25 != 0;
              final int _tmp_26;
              _tmp_26 = (int) (stmt.getLong(_columnIndexOfIsKp4));
              _item.IsKp4 = _tmp_26 != 0;
              final int _tmp_27;
              _tmp_27 = (int) (stmt.getLong(_columnIndexOfIsKp5));
              _item.IsKp5 = _tmp_27 != 0;
              final int _tmp_28;
              _tmp_28 = (int) (stmt.getLong(_columnIndexOfIsKp6));
              _item.IsKp6 = _tmp_28 != 0;
              final int _tmp_29;
              _tmp_29 = (int) (stmt.getLong(_columnIndexOfIsKp7));
              _item.IsKp7 = _tmp_29 != 0;
              final int _tmp_30;
              _tmp_30 = (int) (stmt.getLong(_columnIndexOfIsKp8));
              _item.IsKp8 = _tmp_30 != 0;
              final int _tmp_31;
              _tmp_31 = (int) (stmt.getLong(_columnIndexOfIsNegative));
              _item.IsNegative = _tmp_31 != 0;
              final int _tmp_32;
              _tmp_32 = (int) (stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
              _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
              final int _tmp_33;
              _tmp_33 = (int) (stmt.getLong(_columnIndexOfIsInventory));
              _item.IsInventory = _tmp_33 != 0;
              // Inventory is narrowed to float like the prices; a NULL reads as 0.
              _item.Inventory = (float) (stmt.getDouble(_columnIndexOfInventory));
              // InventorySeq keeps the full long range, unlike the int-cast flags.
              _item.InventorySeq = stmt.getLong(_columnIndexOfInventorySeq);
              if (stmt.isNull(_columnIndexOfSupplierProductNumber)) {
                _item.SupplierProductNumber = null;
              } else {
                _item.SupplierProductNumber = stmt.getText(_columnIndexOfSupplierProductNumber);
              }
              // Condiment group columns are plain ints, so NULL reads as 0 and values outside the
              // int range wrap when cast.
              _item.CondimentGroup1 = (int) (stmt.getLong(_columnIndexOfCondimentGroup1));
              _item.CondimentGroup2 = (int) (stmt.getLong(_columnIndexOfCondimentGroup2));
              _item.CondimentGroup3 = (int) (stmt.getLong(_columnIndexOfCondimentGroup3));
              _item.CondimentGroup4 = (int) (stmt.getLong(_columnIndexOfCondimentGroup4));
              _item.CondimentGroup5 = (int) (stmt.getLong(_columnIndexOfCondimentGroup5));
              _item.CondimentGroup6 = (int) (stmt.getLong(_columnIndexOfCondimentGroup6));
              _item.CondimentGroup7 = (int) (stmt.getLong(_columnIndexOfCondimentGroup7));
              _item.CondimentGroup8 = (int) (stmt.getLong(_columnIndexOfCondimentGroup8));
              final int _tmp_34;
              _tmp_34 = (int) (stmt.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_34 != 0;
              final int _tmp_35;
              _tmp_35 = (int) (stmt.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp_35 != 0;
              if (stmt.isNull(_columnIndexOfShiftTax)) {
                _item.ShiftTax = null;
              } else {
                _item.ShiftTax = stmt.getText(_columnIndexOfShiftTax);
              }
              // The raw Schedule text, or null, goes through DateConverter rather than being
              // stored on the item directly.
              final String _tmp_36;
              if (stmt.isNull(_columnIndexOfSchedule)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = stmt.getText(_columnIndexOfSchedule);
              }
              _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
              // DefaultTagNumber is nullable, so a NULL stays null here instead of collapsing to 0
              // as the condiment groups do.
              if (stmt.isNull(_columnIndexOfDefaultTagNumber)) {
                _item.DefaultTagNumber = null;
              } else {
                _item.DefaultTagNumber = (int) (stmt.getLong(_columnIndexOfDefaultTagNumber));
              }
              final int _tmp_37;
              _tmp_37 = (int) (stmt.getLong(_columnIndexOfIsCombo));
              _item.IsCombo = _tmp_37 != 0;
              if (stmt.isNull(_columnIndexOfModifyIngredientText)) {
                _item.ModifyIngredientText = null;
              } else {
                _item.ModifyIngredientText = stmt.getText(_columnIndexOfModifyIngredientText);
              }
              final int _tmp_38;
              _tmp_38 = (int) (stmt.getLong(_columnIndexOfForceEditOnPos));
              _item.ForceEditOnPos = _tmp_38 != 0;
              final int _tmp_39;
              _tmp_39 = (int) (stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
              _item.OpenModificationWithModifierSet = _tmp_39 != 0;
              final int _tmp_40;
              _tmp_40 = (int) (stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
              _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
              // VariationTypeIds, PluPrices and VariationTypes are stored as text and handed to
              // DateConverter to build their list fields; a NULL column passes null to the
              // converter.
              final String _tmp_41;
              if (stmt.isNull(_columnIndexOfVariationTypeIds)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = stmt.getText(_columnIndexOfVariationTypeIds);
              }
              _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
              final String _tmp_42;
              if (stmt.isNull(_columnIndexOfPluPrices)) {
                _tmp_42 = null;
              } else {
                _tmp_42 = stmt.getText(_columnIndexOfPluPrices);
              }
              _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
              // DepartmentsJson is kept as the raw stored string with no conversion.
              if (stmt.isNull(_columnIndexOfDepartmentsJson)) {
                _item.DepartmentsJson = null;
              } else {
                _item.DepartmentsJson = stmt.getText(_columnIndexOfDepartmentsJson);
              }
              final String _tmp_43;
              if (stmt.isNull(_columnIndexOfVariationTypes)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = stmt.getText(_columnIndexOfVariationTypes);
              }
              _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
              // Every row that reaches this point is added; no filtering happens after the SQL
              // conditions.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<Plu>> getSupplementsByDepartmentByFilter(final String department,
      final String filter) {
    // A row matches the department in either of two ways: its own department column is equal to
    // it, or it is listed in departmentsJson. For the list check, spaces and square brackets are
    // stripped and the result is wrapped in commas, so "[12, 34]" becomes ",12,34,". That string
    // matches '%,34,%' but not '%,3,%', because the surrounding commas stop a partial id from
    // matching. A null department makes both tests NULL, so no rows come back. A null filter
    // returns every matching modifier, through the "? IS NULL" test. Deleted rows are always
    // excluded.
    final String _sql = "SELECT * FROM `plu` WHERE isDeleted = 0 AND isModifier = 1 AND (department = ? OR ',' || REPLACE(REPLACE(REPLACE(departmentsJson, ' ', ''), '[', ''), ']', '') || ',' LIKE '%,' || ? || ',%') AND (name1 LIKE '%' || ? || '%' or LOWER(name1) like '%' || LOWER(?) || '%' OR ? IS NULL)  ORDER BY name1 ASC";
    // The LiveData watches the plu table and runs this query again after every change to it.
    // Queries against other tables written here would not trigger a refresh unless they are added
    // to this array.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plu"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered in the order they appear in the SQL. Positions 1 and 2 are the
        // two department tests, and positions 3 to 5 are the three name tests. Reordering the
        // WHERE clause means changing these indexes to match.
        int _argIndex = 1;
        if (department == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, department);
        }
        _argIndex = 2;
        if (department == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, department);
        }
        _argIndex = 3;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        _argIndex = 4;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        _argIndex = 5;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        // Columns are found by name because the query uses SELECT *. If a Plu field is renamed or
        // removed without the table changing too, this throws before any row is read.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // An empty result gives an empty list, never null.
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as doubles and narrowed to float, so the extra precision in the stored
          // value is lost. A NULL price reads as 0.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers, and any nonzero value means true. A NULL flag reads as
          // 0, and so becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float in the same way as the prices. InventorySeq keeps the
          // full 64-bit value.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          _item.InventorySeq = (_stmt.getLong(_columnIndexOfInventorySeq));
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment group ids are narrowed from long to int, so a stored value outside the int
          // range would wrap.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // The raw text, or null, is handed to the converter, which builds the Schedule object.
          // Null handling is left to that converter.
          final String _tmp_36;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber is the one integer field that keeps NULL as null instead of reading
          // it as 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          final String _tmp_41;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          // VariationTypeIds, PluPrices and VariationTypes are stored as text and expanded by
          // converters. A change to their stored format has to be made in the converter and in
          // whatever writes these columns.
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // DepartmentsJson is kept as raw text. The supplement query above searches this same
          // text for a department id.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Runs on the calling thread and blocks it until the count is read. The first flag marks the
   * query as read-only, and the second means it is not run inside a transaction.
   */
  @Override
  public Integer getAllCount() {
    // COUNT(Random) counts only rows with a non-null Random. Deleted and disabled rows are
    // included, so this can be larger than the number of rows the other queries return.
    final String _sql = "SELECT COUNT(Random) FROM plu";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // An aggregate query with no GROUP BY always produces exactly one row, so this branch is
        // taken even when the table is empty, and the result is then 0. The null branches only
        // apply if no row or a NULL value comes back.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is narrowed from long to int.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the Plu whose Random equals id, or null when no row matches or id is null.
  @Override
  public Plu findById(final String id) {
    // Runs the block on the calling thread and blocks until it returns. The flags ask for a
    // read-only connection with no transaction around this single query.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // SQLite matches column names without regard to case, so "random" here is the Random column
      // read below. There is no ORDER BY, so if several rows share an id, which one LIMIT 1
      // returns is not fixed.
      final String _sql = "SELECT * FROM plu WHERE random = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds SQL NULL, and "random = NULL" is never true, so a null id always gives a
        // null result. It never matches rows whose Random is NULL.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Columns are found by name, so their order in the table does not matter. SELECT * must
        // still return every name looked up here, or the lookup throws before any row is read.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        final Plu _result;
        // step() is false when no row matches, and the method then returns null rather than
        // throwing.
        if (_stmt.step()) {
          _result = new Plu();
          // Text columns keep NULL as null. Numeric columns read without a null check turn NULL
          // into 0.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _result.Department = null;
          } else {
            _result.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _result.Name1 = null;
          } else {
            _result.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as double and narrowed to float, so a stored 19.99 becomes the nearest
          // float, about 19.9899998. SQLite returns 0.0 for NULL, so a missing price and a zero
          // price look the same here.
          _result.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _result.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _result.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _result.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // The flag is read as a 64-bit value and narrowed to int before the nonzero test. Stored
          // 1 and 2 both read as true, and NULL reads as false. A stored 4294967296 narrows to 0
          // and also reads as false. Every Is flag below follows the same rule.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _result.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _result.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _result.LinkRandom = null;
          } else {
            _result.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _result.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _result.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _result.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _result.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _result.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _result.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _result.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _result.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _result.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _result.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _result.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _result.Description = null;
          } else {
            _result.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _result.Note = null;
          } else {
            _result.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.ImageUrl = null;
          } else {
            _result.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _result.ImageUrlDetail = null;
          } else {
            _result.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _result.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _result.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _result.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _result.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _result.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _result.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _result.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _result.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _result.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _result.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _result.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _result.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _result.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _result.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _result.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _result.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _result.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _result.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _result.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _result.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _result.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float like the prices, and NULL reads as 0.
          _result.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // Read as a full long with no narrowing, unlike the int-sized columns.
          _result.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _result.SupplierProductNumber = null;
          } else {
            _result.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are plain ints, so NULL reads as 0 and values beyond int range are
          // narrowed.
          _result.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _result.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _result.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _result.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _result.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _result.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _result.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _result.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _result.ShiftTax = null;
          } else {
            _result.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // Schedule is stored as text. The raw string, or null for a NULL column, is handed to
          // the converter, which decides what a missing schedule becomes.
          final String _tmp_36;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _result.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // Unlike the condiment groups, NULL is kept as null here, so "no tag" stays distinct
          // from tag 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _result.DefaultTagNumber = null;
          } else {
            _result.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _result.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _result.ModifyIngredientText = null;
          } else {
            _result.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _result.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _result.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _result.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          // The id list, the price list and the variation types are each stored as one text value
          // and rebuilt by the matching converter. Null text is passed on to the converter as
          // null.
          final String _tmp_41;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          _result.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _result.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // Kept as raw text; unlike the neighbouring list columns, it is not parsed here.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _result.DepartmentsJson = null;
          } else {
            _result.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _result.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement on every path, including a missing column or a
        // converter that throws.
        _stmt.close();
      }
    });
  }

  // Looks up one Plu whose Name1 matches name, or returns null when none does.
  @Override
  Plu findByName(final String name) {
    // LIKE makes the match case-insensitive for ASCII letters, and a % or _ inside name acts as a
    // wildcard, so such a name can match other items. With no ORDER BY, which row LIMIT 1 returns
    // when several match is not fixed.
    final String _sql = "SELECT * FROM plu WHERE name1 LIKE ? LIMIT 1";
    // The block reads without a surrounding transaction and blocks the calling thread until the
    // row is mapped or the lookup fails.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds SQL NULL. LIKE against NULL is never true, so no row is found and the
        // method returns null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        // Every column index is resolved before stepping, so a table missing any of these columns
        // throws here even when no row would match. A field added to Plu's mapping needs a
        // matching column in the table.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        final Plu _result;
        // Only the first row is read. When none matches, the result is null rather than an empty
        // Plu, so callers must check for null.
        if (_stmt.step()) {
          _result = new Plu();
          // Text columns keep NULL as null, and an empty string stays an empty string, so the two
          // remain distinguishable on Plu.
          final String _tmpRandom;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpRandom = null;
          } else {
            _tmpRandom = _stmt.getText(_columnIndexOfRandom);
          }
          _result.Random = _tmpRandom;
          final String _tmpDepartment;
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _tmpDepartment = null;
          } else {
            _tmpDepartment = _stmt.getText(_columnIndexOfDepartment);
          }
          _result.Department = _tmpDepartment;
          final String _tmpName1;
          if (_stmt.isNull(_columnIndexOfName1)) {
            _tmpName1 = null;
          } else {
            _tmpName1 = _stmt.getText(_columnIndexOfName1);
          }
          _result.Name1 = _tmpName1;
          // Prices are read as double and narrowed to float, which keeps only about seven
          // significant digits. For example, 12345.67 comes back as 12345.669921875. A NULL price
          // reads as 0.
          _result.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _result.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _result.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _result.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers. Any nonzero value, such as 2 or -1, maps to true, and
          // NULL reads as 0 and so as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _result.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _result.IsLinked = _tmp_1 != 0;
          final String _tmpLinkRandom;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _tmpLinkRandom = null;
          } else {
            _tmpLinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          _result.LinkRandom = _tmpLinkRandom;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _result.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _result.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _result.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _result.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _result.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _result.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _result.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _result.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _result.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _result.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _result.IsNote = _tmp_12 != 0;
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          _result.Description = _tmpDescription;
          final String _tmpNote;
          if (_stmt.isNull(_columnIndexOfNote)) {
            _tmpNote = null;
          } else {
            _tmpNote = _stmt.getText(_columnIndexOfNote);
          }
          _result.Note = _tmpNote;
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _result.ImageUrl = _tmpImageUrl;
          final String _tmpImageUrlDetail;
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _tmpImageUrlDetail = null;
          } else {
            _tmpImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          _result.ImageUrlDetail = _tmpImageUrlDetail;
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _result.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _result.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _result.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _result.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _result.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _result.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _result.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _result.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _result.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _result.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _result.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _result.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _result.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _result.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _result.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _result.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _result.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _result.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _result.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _result.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _result.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed from double to float like the prices, so fractional stock loses
          // precision past about seven digits.
          _result.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq keeps the full 64-bit value, unlike the condiment groups below, which are
          // cut to int.
          _result.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          final String _tmpSupplierProductNumber;
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _tmpSupplierProductNumber = null;
          } else {
            _tmpSupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          _result.SupplierProductNumber = _tmpSupplierProductNumber;
          // The cast keeps only the low 32 bits, so 2147483648 stored in the column comes back as
          // -2147483648.
          _result.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _result.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _result.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _result.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _result.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _result.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _result.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _result.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_35 != 0;
          final String _tmpShiftTax;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _tmpShiftTax = null;
          } else {
            _tmpShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          _result.ShiftTax = _tmpShiftTax;
          final String _tmp_36;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          // Schedule is stored as text and rebuilt by the converter. A NULL column passes null to
          // it, so the converter decides what an absent schedule becomes.
          _result.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber is nullable, so the NULL check keeps "no tag" apart from tag 0. The
          // plain int columns cannot make that distinction.
          final Integer _tmpDefaultTagNumber;
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _tmpDefaultTagNumber = null;
          } else {
            _tmpDefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          _result.DefaultTagNumber = _tmpDefaultTagNumber;
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _result.IsCombo = _tmp_37 != 0;
          final String _tmpModifyIngredientText;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _tmpModifyIngredientText = null;
          } else {
            _tmpModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          _result.ModifyIngredientText = _tmpModifyIngredientText;
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _result.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _result.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _result.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          final String _tmp_41;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          // List columns are stored as text and rebuilt by the converters. Null is passed on
          // unchanged, so what an empty column maps to is up to each converter.
          _result.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _result.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          final String _tmpDepartmentsJson;
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _tmpDepartmentsJson = null;
          } else {
            _tmpDepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          // DepartmentsJson is kept as the raw string and is not parsed here.
          _result.DepartmentsJson = _tmpDepartmentsJson;
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _result.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a converter
        // throws.
        _stmt.close();
      }
    });
  }

  /**
   * Looks up a plu by its EAN number and maps the matching row onto a Plu object.
   */
  @Override
  public Plu findByEAN(final String id) {
    // The bound value is compared with eannumber.random, and the plu row is joined where
    // plu.Random equals eannumber.Number. Matching on any other eannumber column means changing
    // both the WHERE and ON clauses. There is no ORDER BY, so if several eannumber rows match,
    // LIMIT 1 keeps whichever row SQLite returns first.
    final String _sql = "SELECT plu.* FROM plu INNER JOIN eannumber ON plu.Random = eannumber.Number  WHERE eannumber.random = ? LIMIT 1";
    // The flags ask Room for a read-only connection with no explicit transaction. The lambda's
    // return value becomes the method's result, and the call blocks the calling thread until the
    // query finishes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite numbers bind parameters from 1, and the single "?" in the query is parameter 1.
        int _argIndex = 1;
        // A null id is bound as SQL NULL. "eannumber.random = NULL" is never true in SQL, so a
        // null id always gives no row and the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Indexes are looked up by name because the query selects plu.*, whose column order
        // follows the table. Each lookup throws if its column is absent, so renaming a Plu column
        // without updating this list fails on the first call.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        final Plu _result;
        // step() is called once, so at most one row is mapped. This matches LIMIT 1 and also holds
        // if the limit is removed. No row at all leaves the method returning null.
        if (_stmt.step()) {
          _result = new Plu();
          // Text columns are null-checked before getText, so NULL maps to a Java null field and
          // not to an empty string.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _result.Department = null;
          } else {
            _result.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _result.Name1 = null;
          } else {
            _result.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // SQLite returns 0.0 for a NULL real column, so a missing price becomes 0 rather than
          // null. Narrowing to float can round a stored double: 0.1 becomes 0.100000001490116.
          _result.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _result.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _result.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _result.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers and read as long, then narrowed to int before the zero
          // test. Any value whose low 32 bits are nonzero reads as true. A NULL flag reads as 0
          // and so as false. A stored 4294967296 narrows to 0 and reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _result.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _result.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _result.LinkRandom = null;
          } else {
            _result.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _result.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _result.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _result.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _result.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _result.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _result.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _result.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _result.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _result.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _result.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _result.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _result.Description = null;
          } else {
            _result.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _result.Note = null;
          } else {
            _result.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.ImageUrl = null;
          } else {
            _result.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _result.ImageUrlDetail = null;
          } else {
            _result.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _result.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _result.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _result.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _result.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _result.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _result.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _result.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _result.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _result.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _result.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _result.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _result.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _result.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _result.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _result.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _result.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _result.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _result.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _result.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _result.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _result.IsInventory = _tmp_33 != 0;
          // Inventory follows the price rule: NULL reads as 0 and the value is narrowed to float.
          _result.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq is kept as a full long. The other integer columns here are narrowed to
          // int.
          _result.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _result.SupplierProductNumber = null;
          } else {
            _result.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are narrowed to int with no null check. A NULL column becomes 0, so a
          // caller cannot tell NULL apart from a stored 0.
          _result.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _result.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _result.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _result.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _result.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _result.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _result.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _result.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _result.ShiftTax = null;
          } else {
            _result.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // A NULL column is passed to the converter as null, not as an empty string. The
          // converter alone decides what a null schedule becomes.
          _result.Schedule = DateConverter.fromStringToSchedule(_stmt.isNull(_columnIndexOfSchedule) ? null : _stmt.getText(_columnIndexOfSchedule));
          // Unlike the condiment groups, DefaultTagNumber is null-checked, so a NULL column stays
          // null instead of becoming 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _result.DefaultTagNumber = null;
          } else {
            _result.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_36;
          _tmp_36 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _result.IsCombo = _tmp_36 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _result.ModifyIngredientText = null;
          } else {
            _result.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _result.ForceEditOnPos = _tmp_37 != 0;
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _result.OpenModificationWithModifierSet = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _result.HideModifierSetDescriptionOnPos = _tmp_39 != 0;
          // The same null-passing rule applies to the list columns below. Their stored text must
          // be in the form the DateConverter methods parse.
          _result.VariationTypeIds = DateConverter.fromStringListLongNumbers(_stmt.isNull(_columnIndexOfVariationTypeIds) ? null : _stmt.getText(_columnIndexOfVariationTypeIds));
          _result.PluPrices = DateConverter.fromStringListPluPrice(_stmt.isNull(_columnIndexOfPluPrices) ? null : _stmt.getText(_columnIndexOfPluPrices));
          // DepartmentsJson is copied as raw text. Unlike the other JSON-like columns, it does not
          // go through a converter.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _result.DepartmentsJson = null;
          } else {
            _result.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          _result.VariationTypes = DateConverter.fromStringListVariationType(_stmt.isNull(_columnIndexOfVariationTypes) ? null : _stmt.getText(_columnIndexOfVariationTypes));
        } else {
          // No matching row means the method returns null, so callers must handle a null result
          // rather than an empty Plu.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a column lookup or a converter
        // throws, so the connection is not left holding it.
        _stmt.close();
      }
    });
  }

  /** Observes the PLU rows of one department, mapping each row onto a Plu. */
  @Override
  public LiveData<List<Plu>> getByDepartment(final String departmentId) {
    // Because the query uses SELECT *, rows are read by column name further down, not by position.
    // Changing the table's column order has no effect here, but renaming a column does.
    final String _sql = "SELECT * FROM plu WHERE department = ?";
    // The query is tied to the "plu" table. Any write to that table marks it changed, and the
    // lambda runs again, handing observers a fresh list. A change to a row in another department
    // still triggers a rerun. The false flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"plu"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter indexes start at 1, not 0.
        int _argIndex = 1;
        // A null departmentId is bound as SQL NULL. "department = NULL" is never true in SQL, so a
        // null id always yields an empty list, not the rows whose department is NULL.
        if (departmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, departmentId);
        }
        // Each column index is looked up once per run, before any row is read. A missing column
        // throws here, so a field renamed without a matching schema change fails on the first
        // query instead of leaving a value unset.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // If nothing matches, the result is an empty list, never null.
        final List<Plu> _result = new ArrayList<Plu>();
        // The SQL has no ORDER BY, so rows come back in whatever order SQLite returns them.
        // Callers must not rely on that order.
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns keep SQL NULL as a Java null. Only columns checked with isNull keep that
          // distinction.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as double and narrowed to float, so only about 7 significant digits
          // survive. For example, 1234.56789 is stored on the item as about 1234.5679. There is no
          // isNull check, so a NULL price reads as 0.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers. Any nonzero value counts as true, so 2 gives true, and a
          // NULL flag reads as 0 and gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float like the prices, and a NULL inventory reads as 0.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq keeps the full long value with no narrowing. A NULL here reads as 0.
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are narrowed to int, and NULL reads as 0. A row with no group is
          // therefore indistinguishable from one stored as group 0.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // The raw Schedule text, or null, goes to the converter as is. What an empty or
          // malformed schedule becomes is up to DateConverter.
          final String _tmp_36;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            // DefaultTagNumber is the only integer column with a NULL check. A missing tag stays
            // null here, while the condiment groups above turn NULL into 0.
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          // VariationTypeIds is stored as a single text value and split into numbers by the
          // converter. A NULL column passes null through.
          final String _tmp_41;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          // PluPrices is stored as a single text value and parsed into a list by DateConverter. A
          // NULL column passes null to the converter.
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // DepartmentsJson is kept as raw text and is not parsed at this point.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          // VariationTypes is converted from text the same way as PluPrices. Any exception the
          // converter throws while parsing ends the whole query, not just this row.
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Observes the non-deleted modifier plus of a department, matching either the plu's own
   * department or one listed in its departments JSON array, ordered by name.
   */
  @Override
  public LiveData<List<Plu>> getAddonByDepartmentObserve(final String departmentId) {
    // The second placeholder is matched against departmentsJson after spaces and brackets are
    // stripped and the text is wrapped in commas. For example, '[12, 7]' becomes ',12,7,', so an
    // id of 7 matches ',7,'. An id of 1 does not match, because each entry must be bounded by
    // commas on both sides. Quote characters are not stripped, so they stay part of each entry. If
    // departmentsJson is NULL, the concatenation is NULL, and only the department column can
    // match. If departmentId is null, both comparisons are NULL, so no row matches and the list is
    // empty.
    final String _sql = "SELECT * FROM plu WHERE isDeleted = 0 AND isModifier = 1 AND (department = ? OR ',' || REPLACE(REPLACE(REPLACE(departmentsJson, ' ', ''), '[', ''), ']', '') || ',' LIKE '%,' || ? || ',%') ORDER BY name1 ASC";
    // The query runs again whenever the plu table is invalidated, and each run builds a fresh
    // list. The false flag means the query is not wrapped in a transaction. The statement is
    // prepared on the connection passed into this callback, so it belongs to that run only.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plu"}, false, connection -> {
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        // The same id is bound to both placeholders. Binding indexes follow the order of the
        // question marks in the SQL, so reordering the WHERE clause means rebinding here.
        int _argIndex = 1;
        if (departmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, departmentId);
        }
        _argIndex = 2;
        if (departmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, departmentId);
        }
        // Each column is looked up by name once, before the row loop. A column that SELECT * does
        // not return throws here, before any row is read.
        final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // Callers get an empty list, never null, when nothing matches.
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          // The order of assignments below does not matter, because each field reads only its own
          // column.
          final Plu _item = new Plu();
          // Text columns check for NULL first, so a missing value stays null instead of being read
          // as text.
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_cursorIndexOfName1);
          }
          // Prices are read as double and narrowed to float, so they keep float precision only. A
          // NULL price reads as 0.0 rather than null.
          _item.Price1 = (float) (_stmt.getDouble(_cursorIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_cursorIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_cursorIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_cursorIndexOfPrice4));
          // Flags are stored as integers, and any nonzero value means true. A NULL flag reads as 0
          // and becomes false.
          _item.IsModifier = (int) (_stmt.getLong(_cursorIndexOfIsModifier)) != 0;
          _item.IsLinked = (int) (_stmt.getLong(_cursorIndexOfIsLinked)) != 0;
          if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
          }
          _item.IsRunner = (int) (_stmt.getLong(_cursorIndexOfIsRunner)) != 0;
          _item.IsOpenPlu = (int) (_stmt.getLong(_cursorIndexOfIsOpenPlu)) != 0;
          _item.IsDiscountAllowed = (int) (_stmt.getLong(_cursorIndexOfIsDiscountAllowed)) != 0;
          _item.IsWebItem = (int) (_stmt.getLong(_cursorIndexOfIsWebItem)) != 0;
          _item.IsScale = (int) (_stmt.getLong(_cursorIndexOfIsScale)) != 0;
          _item.IsSeldatecDeliver = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecDeliver)) != 0;
          _item.IsSeldatecPickup = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecPickup)) != 0;
          _item.IsSeldatecEatin = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecEatin)) != 0;
          _item.IsSeldatecTakeaway = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTakeaway)) != 0;
          _item.IsSeldatecTable = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTable)) != 0;
          _item.IsNote = (int) (_stmt.getLong(_cursorIndexOfIsNote)) != 0;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_cursorIndexOfDescription);
          }
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_cursorIndexOfNote);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          _item.IsKiosk = (int) (_stmt.getLong(_cursorIndexOfIsKiosk)) != 0;
          _item.IsShowBarcodePlu = (int) (_stmt.getLong(_cursorIndexOfIsShowBarcodePlu)) != 0;
          _item.IsTax1 = (int) (_stmt.getLong(_cursorIndexOfIsTax1)) != 0;
          _item.IsTax2 = (int) (_stmt.getLong(_cursorIndexOfIsTax2)) != 0;
          _item.IsTax3 = (int) (_stmt.getLong(_cursorIndexOfIsTax3)) != 0;
          _item.IsTax4 = (int) (_stmt.getLong(_cursorIndexOfIsTax4)) != 0;
          _item.IsTax5 = (int) (_stmt.getLong(_cursorIndexOfIsTax5)) != 0;
          _item.IsTax6 = (int) (_stmt.getLong(_cursorIndexOfIsTax6)) != 0;
          _item.IsTax7 = (int) (_stmt.getLong(_cursorIndexOfIsTax7)) != 0;
          _item.IsTax8 = (int) (_stmt.getLong(_cursorIndexOfIsTax8)) != 0;
          _item.IsKp1 = (int) (_stmt.getLong(_cursorIndexOfIsKp1)) != 0;
          _item.IsKp2 = (int) (_stmt.getLong(_cursorIndexOfIsKp2)) != 0;
          _item.IsKp3 = (int) (_stmt.getLong(_cursorIndexOfIsKp3)) != 0;
          _item.IsKp4 = (int) (_stmt.getLong(_cursorIndexOfIsKp4)) != 0;
          _item.IsKp5 = (int) (_stmt.getLong(_cursorIndexOfIsKp5)) != 0;
          _item.IsKp6 = (int) (_stmt.getLong(_cursorIndexOfIsKp6)) != 0;
          _item.IsKp7 = (int) (_stmt.getLong(_cursorIndexOfIsKp7)) != 0;
          _item.IsKp8 = (int) (_stmt.getLong(_cursorIndexOfIsKp8)) != 0;
          _item.IsNegative = (int) (_stmt.getLong(_cursorIndexOfIsNegative)) != 0;
          _item.IsNegativeInventoryAllowed = (int) (_stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed)) != 0;
          _item.IsInventory = (int) (_stmt.getLong(_cursorIndexOfIsInventory)) != 0;
          _item.Inventory = (float) (_stmt.getDouble(_cursorIndexOfInventory));
          // InventorySeq is kept as a long, so it is not narrowed like the int columns.
          _item.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
          if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
          }
          // Condiment groups are narrowed from long to int, so a stored value outside the int
          // range wraps. A NULL reads as 0.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup8));
          // IsDeleted is mapped even though the WHERE clause already limits rows to 0, so here it
          // is always false.
          _item.IsDeleted = (int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0;
          _item.IsDisabled = (int) (_stmt.getLong(_cursorIndexOfIsDisabled)) != 0;
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          // The schedule text is handed to the converter as is, and a NULL column passes null
          // through.
          _item.Schedule = DateConverter.fromStringToSchedule(_stmt.isNull(_cursorIndexOfSchedule) ? null
              : _stmt.getText(_cursorIndexOfSchedule));
          // DefaultTagNumber is the one integer column that checks for NULL, so an absent tag
          // stays null instead of turning into 0.
          if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_cursorIndexOfDefaultTagNumber));
          }
          _item.IsCombo = (int) (_stmt.getLong(_cursorIndexOfIsCombo)) != 0;
          if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
          }
          _item.ForceEditOnPos = (int) (_stmt.getLong(_cursorIndexOfForceEditOnPos)) != 0;
          _item.OpenModificationWithModifierSet = (int) (_stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet)) != 0;
          _item.HideModifierSetDescriptionOnPos = (int) (_stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos)) != 0;
          // List columns are stored as text and decoded by the converters. A NULL column passes
          // null through, leaving the result to the converter.
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_stmt.isNull(_cursorIndexOfVariationTypeIds)
              ? null : _stmt.getText(_cursorIndexOfVariationTypeIds));
          _item.PluPrices = DateConverter.fromStringListPluPrice(_stmt.isNull(_cursorIndexOfPluPrices) ? null
              : _stmt.getText(_cursorIndexOfPluPrices));
          // The raw departmentsJson text is kept unparsed, because it is the same text the LIKE
          // match above works on.
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_stmt.isNull(_cursorIndexOfVariationTypes)
              ? null : _stmt.getText(_cursorIndexOfVariationTypes));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement on every run, including when a column lookup
        // or a converter throws partway through the rows.
        _stmt.close();
      }
    });
  }

  // Returns the modifier items whose department, or whose JSON list of departments, contains the given id.
  @Override
  public List<Plu> getAddonByDepartment(final String departmentId) {
    // The SQL strips spaces and brackets from departmentsJson and wraps the result in commas, so
    // the id can only match a whole list entry. For example, "[12, 7]" becomes ",12,7,", which
    // matches ",7," but not ",1,". Without the outer commas, id 1 would match inside 12. Only rows
    // stored with isModifier exactly 1 qualify. If departmentsJson is NULL, the concatenation is
    // NULL, so only the direct department comparison can match.
    final String _sql = "SELECT * FROM plu WHERE isModifier = 1 AND (department = ? OR ',' || REPLACE(REPLACE(REPLACE(departmentsJson, ' ', ''), '[', ''), ']', '') || ',' LIKE '%,' || ? || ',%')";
    // Read-only and not wrapped in a transaction. The caller's thread blocks until the whole list
    // is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The id is bound twice because the SQL has two placeholders, one for the department
        // column and one for the LIKE pattern. Both must receive the same value.
        int _argIndex = 1;
        // A null id is bound as SQL NULL. Both "department = NULL" and a pattern built from NULL
        // are never true, so a null id yields an empty list.
        if (departmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, departmentId);
        }
        _argIndex = 2;
        if (departmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, departmentId);
        }
        // Column positions are looked up by name once, before the row loop. A column missing from
        // the plu table makes this throw before any row is read, so renaming a column here or in
        // the table has to be done in both places.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // The result list is never null. It stays empty when no row matches.
        final List<Plu> _result = new ArrayList<Plu>();
        // Each step() advances to the next row and returns false after the last one.
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns are checked for NULL first, so a NULL is kept as a Java null rather than
          // read as text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as double and narrowed to float, so values that need more than float
          // precision are rounded here.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers, and any nonzero value reads as true. The query above
          // only selects isModifier = 1, but a stored 2 would still map to true if it were
          // selected by another query.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float in the same way as the prices.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq stays a long, with no narrowing to int.
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are read as long and cast to int, so a stored value outside the int
          // range wraps around.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          final String _tmp_36;
          // The raw Schedule text, or null, is handed to DateConverter, which produces the
          // Schedule value. Whatever it returns for null is what the item gets.
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber is the only numeric column checked for NULL, so a missing tag stays
          // null instead of becoming 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          final String _tmp_41;
          // VariationTypeIds, PluPrices and VariationTypes are stored as text and decoded by
          // DateConverter. They must stay in the format those converters read.
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // DepartmentsJson is kept as raw text rather than decoded. It is the same text the WHERE
          // clause searches as a comma-wrapped list.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed even when binding or mapping a row throws, so a failed read does
        // not leave it open.
        _stmt.close();
      }
    });
  }

  /**
   * Emits every plu row whose IsModifier flag is 1, and emits again whenever the table changes.
   */
  @Override
  public LiveData<List<Plu>> getAddonsObserve() {
    // SQLite matches column names without regard to case, so isModifier here refers to the
    // IsModifier column read below. The query has no ORDER BY, so row order is whatever SQLite
    // produces.
    final String _sql = "SELECT * FROM plu WHERE isModifier = 1";
    // The query runs again each time the "plu" table is invalidated, and observers receive a newly
    // built list. Writes to other tables do not trigger a reload. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plu"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each index is looked up by name and throws if the column is absent. This makes every
        // column listed here required in the result of SELECT *, and a renamed or dropped column
        // fails the query instead of yielding a default.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // A new list is built for every run, so a list already handed to an observer is not
        // changed by a later reload.
        final List<Plu> _result = new ArrayList<Plu>();
        // Each step moves to the next row and returns false after the last one. When no row
        // matches, the loop body never runs and an empty list is returned, never null.
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns are checked for NULL first so that a missing value becomes null rather
          // than being read as text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as double and narrowed to float, which keeps about seven significant
          // digits. For example, 12345678.9 comes back as 12345679.0. These columns are read
          // without a NULL check, so a NULL price becomes 0.0.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmpIsModifier;
          // Flags are stored as integers. Any nonzero value reads as true, and SQL NULL reads as 0
          // and so as false. The long is narrowed to int first, so a stored 4294967296 (2^32)
          // becomes 0 and reads as false. The same rule applies to every flag below.
          _tmpIsModifier = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmpIsModifier != 0;
          final int _tmpIsLinked;
          _tmpIsLinked = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmpIsLinked != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmpIsRunner;
          _tmpIsRunner = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmpIsRunner != 0;
          final int _tmpIsOpenPlu;
          _tmpIsOpenPlu = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmpIsOpenPlu != 0;
          final int _tmpIsDiscountAllowed;
          _tmpIsDiscountAllowed = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmpIsDiscountAllowed != 0;
          final int _tmpIsWebItem;
          _tmpIsWebItem = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmpIsWebItem != 0;
          final int _tmpIsScale;
          _tmpIsScale = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmpIsScale != 0;
          final int _tmpIsSeldatecDeliver;
          _tmpIsSeldatecDeliver = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmpIsSeldatecDeliver != 0;
          final int _tmpIsSeldatecPickup;
          _tmpIsSeldatecPickup = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmpIsSeldatecPickup != 0;
          final int _tmpIsSeldatecEatin;
          _tmpIsSeldatecEatin = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmpIsSeldatecEatin != 0;
          final int _tmpIsSeldatecTakeaway;
          _tmpIsSeldatecTakeaway = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmpIsSeldatecTakeaway != 0;
          final int _tmpIsSeldatecTable;
          _tmpIsSeldatecTable = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmpIsSeldatecTable != 0;
          final int _tmpIsNote;
          _tmpIsNote = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmpIsNote != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmpIsKiosk;
          _tmpIsKiosk = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmpIsKiosk != 0;
          final int _tmpIsShowBarcodePlu;
          _tmpIsShowBarcodePlu = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmpIsShowBarcodePlu != 0;
          final int _tmpIsTax1;
          _tmpIsTax1 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmpIsTax1 != 0;
          final int _tmpIsTax2;
          _tmpIsTax2 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmpIsTax2 != 0;
          final int _tmpIsTax3;
          _tmpIsTax3 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmpIsTax3 != 0;
          final int _tmpIsTax4;
          _tmpIsTax4 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmpIsTax4 != 0;
          final int _tmpIsTax5;
          _tmpIsTax5 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmpIsTax5 != 0;
          final int _tmpIsTax6;
          _tmpIsTax6 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmpIsTax6 != 0;
          final int _tmpIsTax7;
          _tmpIsTax7 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmpIsTax7 != 0;
          final int _tmpIsTax8;
          _tmpIsTax8 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmpIsTax8 != 0;
          final int _tmpIsKp1;
          _tmpIsKp1 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmpIsKp1 != 0;
          final int _tmpIsKp2;
          _tmpIsKp2 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmpIsKp2 != 0;
          final int _tmpIsKp3;
          _tmpIsKp3 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmpIsKp3 != 0;
          final int _tmpIsKp4;
          _tmpIsKp4 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmpIsKp4 != 0;
          final int _tmpIsKp5;
          _tmpIsKp5 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmpIsKp5 != 0;
          final int _tmpIsKp6;
          _tmpIsKp6 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmpIsKp6 != 0;
          final int _tmpIsKp7;
          _tmpIsKp7 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmpIsKp7 != 0;
          final int _tmpIsKp8;
          _tmpIsKp8 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmpIsKp8 != 0;
          final int _tmpIsNegative;
          _tmpIsNegative = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmpIsNegative != 0;
          final int _tmpIsNegativeInventoryAllowed;
          _tmpIsNegativeInventoryAllowed = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmpIsNegativeInventoryAllowed != 0;
          final int _tmpIsInventory;
          _tmpIsInventory = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmpIsInventory != 0;
          // Inventory gets the same double-to-float narrowing as the prices, and a NULL value
          // reads as 0.0.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // The sequence stays a full long with no narrowing. A NULL value still reads as 0.
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are narrowed from long to int, so values outside the int range lose
          // their high bits. A NULL group reads as 0.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmpIsDeleted;
          _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmpIsDeleted != 0;
          final int _tmpIsDisabled;
          _tmpIsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmpIsDisabled != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          final String _tmpSchedule;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmpSchedule = null;
          } else {
            _tmpSchedule = _stmt.getText(_columnIndexOfSchedule);
          }
          // A NULL column is passed to the converter as null rather than skipped. Whatever the
          // converter returns for null becomes the field value.
          _item.Schedule = DateConverter.fromStringToSchedule(_tmpSchedule);
          // This is the only integer column with a NULL check, so a missing tag number stays null
          // instead of becoming 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmpIsCombo;
          _tmpIsCombo = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmpIsCombo != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmpForceEditOnPos;
          _tmpForceEditOnPos = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmpForceEditOnPos != 0;
          final int _tmpOpenModificationWithModifierSet;
          _tmpOpenModificationWithModifierSet = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmpOpenModificationWithModifierSet != 0;
          final int _tmpHideModifierSetDescriptionOnPos;
          _tmpHideModifierSetDescriptionOnPos = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmpHideModifierSetDescriptionOnPos != 0;
          final String _tmpVariationTypeIds;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmpVariationTypeIds = null;
          } else {
            _tmpVariationTypeIds = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          // The stored text becomes a list of long values through the shared converter. Its format
          // is defined there, not here.
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmpVariationTypeIds);
          final String _tmpPluPrices;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmpPluPrices = null;
          } else {
            _tmpPluPrices = _stmt.getText(_columnIndexOfPluPrices);
          }
          // Price entries are rebuilt from their stored text by the same converter class used for
          // the schedule.
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmpPluPrices);
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            // The departments JSON is kept as raw text here and is not parsed by this query.
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmpVariationTypes;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmpVariationTypes = null;
          } else {
            _tmpVariationTypes = _stmt.getText(_columnIndexOfVariationTypes);
          }
          // Variation types are rebuilt from text by the converter, and a NULL column reaches it
          // as null.
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmpVariationTypes);
          // An item is added only after every field has been read, so a failure partway through a
          // row leaves that row out and ends the query.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the modifier PLUs from the database and maps each row onto a Plu object.
  @Override
  public List<Plu> getAddons() {
    // SQLite matches column names case-insensitively, so isModifier here hits the IsModifier
    // column. Rows holding any nonzero value other than 1, such as 2, are not returned, although
    // the mapper below would read them as true. There is no ORDER BY, so callers get rows in
    // whatever order SQLite yields them.
    final String _sql = "SELECT * FROM plu WHERE isModifier = 1";
    // The true flag opens a read-only connection and the false flag runs it outside a transaction.
    // The call blocks the calling thread until the whole list is built.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // All column positions are resolved once, before the row loop. A renamed or dropped column
        // therefore fails here with an exception, before any row is read.
        final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        // The column is spelled IsSeldatecEatin, lower-case i, to match the Plu field. Only the
        // local index name uses EatIn.
        final int _cursorIndexOfIsSeldatecEatIn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // If no row matches, the loop never runs and an empty list is returned, never null.
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Nullable text columns are checked with isNull first, so a SQL NULL stays a Java null
          // rather than becoming an empty string.
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_cursorIndexOfName1);
          }
          // Prices are stored as doubles but kept as floats, so precision is lost. For example,
          // 19.99 becomes the nearest float, about 19.9900002. A NULL price reads as 0.0.
          _item.Price1 = (float)(_stmt.getDouble(_cursorIndexOfPrice1));
          _item.Price2 = (float)(_stmt.getDouble(_cursorIndexOfPrice2));
          _item.Price3 = (float)(_stmt.getDouble(_cursorIndexOfPrice3));
          _item.Price4 = (float)(_stmt.getDouble(_cursorIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers, and any nonzero value maps to true. A NULL flag reads as
          // 0 and so becomes false, because the column is read without an isNull check.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          // LinkRandom keeps its null when the column is NULL, so a missing link target is
          // distinct from an empty one.
          if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsRunner));
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecEatIn));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_cursorIndexOfDescription);
          }
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_cursorIndexOfNote);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_cursorIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_cursorIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_cursorIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_cursorIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_cursorIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_cursorIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_cursorIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_cursorIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_cursorIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_cursorIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_cursorIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_cursorIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_cursorIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_cursorIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_cursorIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_cursorIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Inventory gets the same double-to-float narrowing as the prices, and NULL reads as
          // 0.0.
          _item.Inventory = (float)(_stmt.getDouble(_cursorIndexOfInventory));
          // InventorySeq is read as a full long with no narrowing. A NULL value reads as 0.
          _item.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
          if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
          }
          // Condiment groups are narrowed from long to int, which keeps only the low 32 bits.
          // 4294967297 would read as 1, and NULL reads as 0.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_cursorIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          // Schedule is fetched as raw text and turned into an object by DateConverter. When the
          // column is NULL, the converter receives null.
          final String _tmp_36;
          if (_stmt.isNull(_cursorIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_cursorIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber is the one integer column checked for NULL, so it alone can come back
          // as a null Integer instead of 0.
          if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_cursorIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_cursorIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_cursorIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          // VariationTypeIds is serialized text, and DateConverter parses it into a list of longs.
          // A NULL column passes null to the converter.
          final String _tmp_41;
          if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_cursorIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          // PluPrices is also serialized text, converted into a list of prices. Any exception
          // thrown by the converter propagates, and the statement is still closed by the finally
          // block.
          final String _tmp_42;
          if (_stmt.isNull(_cursorIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_cursorIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // DepartmentsJson is kept as the raw string, with no conversion at this point.
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          // VariationTypes is parsed by DateConverter into a list of variation types, and a NULL
          // column passes null to it.
          final String _tmp_43;
          if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_cursorIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          // Each row yields a new Plu, so changing one list element never affects another.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement whether the loop finishes, a column
        // lookup throws, or a converter throws.
        _stmt.close();
      }
    });
  }

  // Live query for linked plus; each row is mapped onto a Plu.
  @Override
  public LiveData<List<Plu>> getRecycledPlusObserve() {
    // SQLite matches column names without regard to case, so isLinked here selects on the IsLinked
    // column read below. SELECT * ties the result set to the current plu table schema.
    final String _sql = "SELECT * FROM plu WHERE isLinked = 1";
    // The LiveData re-runs this query whenever the plu table is invalidated, so writes to plu push
    // a fresh list to observers. The false flag means the read does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"plu"}, false, connection -> {
      final SQLiteStatement _stmt = connection.prepare(_sql);
      final List<Plu> _result;
      try {
        // Column indices are resolved once, before any row is stepped. getColumnIndexOrThrow
        // throws if a column is absent, so every column read below must exist in plu or the whole
        // query fails before any row is mapped.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // With no matching rows the list stays empty; observers get an empty list, never null.
        _result = new ArrayList<Plu>();
        // step() returns false after the last row, which ends the loop.
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns are checked with isNull first so a SQL NULL stays a Java null rather than
          // being read as text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as double and narrowed to float. Past about seven significant digits
          // values round; for example a stored 16777217.0 becomes 16777216.0. A NULL price reads
          // as 0 because there is no null check.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Booleans are stored as integers: any nonzero value reads as true and 0 or NULL as
          // false. The long is cut to int before the test, so a stored 4294967296 becomes 0 and
          // reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float like the prices, and a NULL reads as 0.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq keeps the full long value; a NULL reads as 0.
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are cut from long to int with no null check, so NULL and 0 both give
          // 0.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // Schedule is passed to the converter as text, including when it is null; what the field
          // holds for a NULL column depends on DateConverter.fromStringToSchedule.
          final String _tmp_36;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber is the one integer column read with a null check, so a NULL stays
          // null in the field and stays distinct from 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          // VariationTypeIds is stored as a single text value and handed to the converter to build
          // the list; a NULL column passes null to the converter.
          final String _tmp_41;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          // PluPrices is also stored as text and rebuilt into a list by the converter, which
          // receives null for a NULL column.
          final String _tmp_42;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // DepartmentsJson is kept as the raw stored text with no conversion.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          // VariationTypes follows the same text-to-list path as VariationTypeIds and PluPrices.
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
      } finally {
        // The statement is closed in finally so it is released even when a missing column or a
        // converter throws partway through.
        _stmt.close();
      }
      // The list is fully built and the statement closed before it is returned, so observers never
      // hold a live statement.
      return _result;
    });
  }

  @Override
  public List<Plu> getRecycledPlus() {
    // Returns every plu row whose IsLinked column holds exactly 1, each mapped onto a new Plu.
    // Rows come back in whatever order SQLite yields, because the query has no ORDER BY. An empty
    // table or no match gives an empty list, never null.
    final String _sql = "SELECT * FROM plu WHERE isLinked = 1";
    // The block runs read-only and outside a transaction, and the calling thread waits until the
    // whole list has been built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Every column index is resolved once, before the first row is read. A missing column name
        // throws here, so each field read below must still exist in the plu table.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // An empty list stays the result when the first step() finds no row.
        final List<Plu> _result = new ArrayList<Plu>();
        // step() returns false once the rows run out, which ends the loop. Each row gets its own
        // Plu instance, so items in the list never share state.
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // For text columns, SQL NULL becomes a Java null and is not turned into an empty string,
          // so callers must handle null names and ids.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are stored as REAL and narrowed to float, so long fractions lose digits; for
          // example 12.345678901 reads back as about 12.345679. A NULL price reads as 0.0, with no
          // separate null state.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags read the integer, cut it to int and treat any non-zero value as true, so 1, 2
          // and -1 all mean true. A NULL flag reads as 0 and becomes false. The cut to int happens
          // first, so a stored 4294967296 (2^32) becomes 0 and reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          // The WHERE clause matches only 1, so a row holding another non-zero IsLinked value is
          // never returned even though it would map to true here.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float in the same way as the prices, so a NULL inventory
          // reads as 0.0.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq keeps the full 64-bit value with no int cut, and a NULL reads as 0.
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment group numbers are cut from long to int, so values above 2147483647 wrap; for
          // example 2147483648 becomes -2147483648. A NULL reads as 0, so an empty group and group
          // 0 look the same.
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          final String _tmp_36;
          // The raw Schedule text, or null for SQL NULL, is handed to the converter unchanged. How
          // a null or malformed value is treated is up to DateConverter.fromStringToSchedule.
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // Unlike the condiment groups, DefaultTagNumber keeps NULL apart from 0 by leaving the
          // field null. The stored value is still cut to int.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          final String _tmp_41;
          // VariationTypeIds is stored as one text value and turned into a list by the converter.
          // A NULL column reaches the converter as null.
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          // PluPrices is likewise stored as a single text value. An exception thrown by the
          // converter leaves the loop, and the finally block still closes the statement.
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          // DepartmentsJson is kept as raw text and is not parsed here. Any structure it holds is
          // read by the code that uses the field.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          // VariationTypes goes through its own converter, separate from VariationTypeIds. Both
          // fields are filled independently from their own columns, so they are not checked
          // against each other.
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is prepared anew on every call and closed here on every path, including
        // when a column lookup or a converter throws. It must not be used after this point.
        _stmt.close();
      }
    });
  }

  /*
   * Reads the runner items from the plu table and maps each row onto a Plu object.
   */
  @Override
  public List<Plu> getRunnerPlus() {
    // The filter matches only the stored value 1. A row holding 2 in IsRunner is left out, even
    // though the mapping below would read 2 as true. There is no ORDER BY, so callers must not
    // rely on the order of the returned list.
    final String _sql = "SELECT * FROM plu WHERE IsRunner = 1";
    // The flags mark the work as read-only and not wrapped in a transaction. The call blocks the
    // calling thread until the whole list has been built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because SELECT * follows the table's column order. A
        // renamed or missing column throws here, before any row is read, rather than silently
        // mapping the wrong data. Each index is resolved once and reused for every row.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        // When no row matches, the method returns this list empty, never null.
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Text columns are tested for NULL first, so a missing value stays null in Java instead
          // of becoming an empty string.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as double and narrowed to float, which keeps only about 7 significant
          // digits. For example, 12345678.9 comes back as 12345679.0. A NULL price reads as 0.0,
          // so it cannot be told apart from a real zero price.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers. Any non-zero value maps to true, and NULL reads as 0, so
          // it maps to false. Every flag below follows this same rule.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          // Given the WHERE clause, this is always true for the rows this query returns.
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Unlike the prices, a NULL here is not kept apart from 0.0, so an unset inventory and
          // an empty one look the same.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // Kept as a full long. Unlike the integer columns nearby, this one is not narrowed to
          // int.
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          final int _tmp_34;
          // Condiment groups have no NULL check, so an unset group reads as 0 and is
          // indistinguishable from a stored 0.
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup1 = _tmp_34;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup2 = _tmp_35;
          final int _tmp_36;
          _tmp_36 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup3 = _tmp_36;
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup4 = _tmp_37;
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup5 = _tmp_38;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup6 = _tmp_39;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup7 = _tmp_40;
          final int _tmp_41;
          _tmp_41 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          _item.CondimentGroup8 = _tmp_41;
          final int _tmp_42;
          _tmp_42 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_42 != 0;
          final int _tmp_43;
          _tmp_43 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_43 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // Schedule is stored as text and rebuilt by DateConverter. A NULL column reaches the
          // converter as null, and what the field ends up holding then depends on the converter.
          final String _tmp_44;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_44 = null;
          } else {
            _tmp_44 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_44);
          // Unlike the condiment groups, a NULL here stays null, so an unset tag number is kept
          // distinct from tag 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_45;
          _tmp_45 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_45 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_46;
          _tmp_46 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_46 != 0;
          final int _tmp_47;
          _tmp_47 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_47 != 0;
          final int _tmp_48;
          _tmp_48 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_48 != 0;
          // Same stored-text pattern as Schedule: the raw column is handed to DateConverter, which
          // produces the id list.
          final String _tmp_49;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_49 = null;
          } else {
            _tmp_49 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_49);
          // Stored prices are decoded by DateConverter into the PluPrices list. This data is
          // separate from the Price1 to Price4 columns read above.
          final String _tmp_50;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_50 = null;
          } else {
            _tmp_50 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_50);
          // Kept as raw text. Unlike the other list-valued columns, it is not decoded while the
          // row is read.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          // Variation types go through DateConverter, the same way as VariationTypeIds. If the
          // converter throws, the whole call fails and no partial list is returned.
          final String _tmp_51;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_51 = null;
          } else {
            _tmp_51 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_51);
          // A fresh Plu is built for every row, so no two entries in the list share an object.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup, a getter
        // or a converter throws partway through. In that case the partly filled list is dropped
        // and the exception reaches the caller.
        _stmt.close();
      }
    });
  }

  // Emits a new list each time the plu table is invalidated by a write, so observers see changes
  // without polling. The query runs again in full on each change. No matching rows yields an empty
  // list, never null.
  @Override
  public LiveData<List<Plu>> getOpenPriceObserve() {
    final String _sql = "SELECT * FROM plu WHERE IsOpenPlu = 1";
    // Only writes to "plu" trigger a re-query. A join added to the SQL would also need its table
    // listed here to be observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"plu"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // Column positions are looked up by name on every run. A renamed or dropped column throws
      // here instead of silently reading the wrong field.
      try {
        final int _cursorIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _cursorIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _cursorIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _cursorIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _cursorIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _cursorIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _cursorIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _cursorIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _cursorIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _cursorIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _cursorIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _cursorIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _cursorIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _cursorIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _cursorIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _cursorIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _cursorIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _cursorIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _cursorIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _cursorIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _cursorIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _cursorIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _cursorIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _cursorIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _cursorIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _cursorIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _cursorIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _cursorIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _cursorIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _cursorIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _cursorIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _cursorIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _cursorIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _cursorIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _cursorIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _cursorIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _cursorIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _cursorIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _cursorIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _cursorIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _cursorIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _cursorIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _cursorIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _cursorIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _cursorIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _cursorIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _cursorIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _cursorIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _cursorIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _cursorIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _cursorIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _cursorIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _cursorIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _cursorIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _cursorIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _cursorIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _cursorIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _cursorIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _cursorIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _cursorIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _cursorIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _cursorIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _cursorIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _cursorIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _cursorIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _cursorIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _cursorIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_cursorIndexOfName1);
          }
          // NULL reads as 0 through getDouble, so a missing price becomes 0.0f and cannot be told
          // apart from a real zero. The narrowing cast to float keeps roughly 7 significant
          // digits.
          _item.Price1 = (float) _stmt.getDouble(_cursorIndexOfPrice1);
          _item.Price2 = (float) _stmt.getDouble(_cursorIndexOfPrice2);
          _item.Price3 = (float) _stmt.getDouble(_cursorIndexOfPrice3);
          _item.Price4 = (float) _stmt.getDouble(_cursorIndexOfPrice4);
          final int _tmp;
          // Any non-zero value maps to true and NULL maps to false. The cast to int happens first,
          // so a stored 4294967296 truncates to 0 and reads as false.
          _tmp = (int) _stmt.getLong(_cursorIndexOfIsModifier);
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) _stmt.getLong(_cursorIndexOfIsLinked);
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) _stmt.getLong(_cursorIndexOfIsRunner);
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) _stmt.getLong(_cursorIndexOfIsOpenPlu);
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) _stmt.getLong(_cursorIndexOfIsDiscountAllowed);
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) _stmt.getLong(_cursorIndexOfIsWebItem);
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) _stmt.getLong(_cursorIndexOfIsScale);
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecDeliver);
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecPickup);
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecEatin);
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecTakeaway);
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) _stmt.getLong(_cursorIndexOfIsSeldatecTable);
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) _stmt.getLong(_cursorIndexOfIsNote);
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_cursorIndexOfDescription);
          }
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_cursorIndexOfNote);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) _stmt.getLong(_cursorIndexOfIsKiosk);
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) _stmt.getLong(_cursorIndexOfIsShowBarcodePlu);
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) _stmt.getLong(_cursorIndexOfIsTax1);
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) _stmt.getLong(_cursorIndexOfIsTax2);
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) _stmt.getLong(_cursorIndexOfIsTax3);
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) _stmt.getLong(_cursorIndexOfIsTax4);
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) _stmt.getLong(_cursorIndexOfIsTax5);
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) _stmt.getLong(_cursorIndexOfIsTax6);
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) _stmt.getLong(_cursorIndexOfIsTax7);
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) _stmt.getLong(_cursorIndexOfIsTax8);
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) _stmt.getLong(_cursorIndexOfIsKp1);
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) _stmt.getLong(_cursorIndexOfIsKp2);
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) _stmt.getLong(_cursorIndexOfIsKp3);
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) _stmt.getLong(_cursorIndexOfIsKp4);
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) _stmt.getLong(_cursorIndexOfIsKp5);
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) _stmt.getLong(_cursorIndexOfIsKp6);
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) _stmt.getLong(_cursorIndexOfIsKp7);
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) _stmt.getLong(_cursorIndexOfIsKp8);
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) _stmt.getLong(_cursorIndexOfIsNegative);
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) _stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed);
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) _stmt.getLong(_cursorIndexOfIsInventory);
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float, while updateInventory adds a double in SQL. The stored
          // value can therefore carry more precision than the field shows.
          _item.Inventory = (float) _stmt.getDouble(_cursorIndexOfInventory);
          // InventorySeq is the baseline a caller later passes to updateInventoryIfSeqUnchanged.
          _item.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
          if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
          }
          // CondimentGroup fields are primitive ints, so NULL columns read as 0.
          _item.CondimentGroup1 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup1);
          _item.CondimentGroup2 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup2);
          _item.CondimentGroup3 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup3);
          _item.CondimentGroup4 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup4);
          _item.CondimentGroup5 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup5);
          _item.CondimentGroup6 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup6);
          _item.CondimentGroup7 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup7);
          _item.CondimentGroup8 = (int) _stmt.getLong(_cursorIndexOfCondimentGroup8);
          final int _tmp_34;
          _tmp_34 = (int) _stmt.getLong(_cursorIndexOfIsDeleted);
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) _stmt.getLong(_cursorIndexOfIsDisabled);
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          // The converter receives null when the column is NULL, so it must accept a null string.
          final String _tmp_36;
          if (_stmt.isNull(_cursorIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_cursorIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber keeps NULL as null instead of 0, unlike the primitive int columns.
          if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) _stmt.getLong(_cursorIndexOfDefaultTagNumber);
          }
          final int _tmp_37;
          _tmp_37 = (int) _stmt.getLong(_cursorIndexOfIsCombo);
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) _stmt.getLong(_cursorIndexOfForceEditOnPos);
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) _stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet);
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) _stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos);
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          // The same null pass-through applies to VariationTypeIds, PluPrices and VariationTypes.
          final String _tmp_41;
          if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_cursorIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_cursorIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_cursorIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_cursorIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row but keeps the table and its AUTOINCREMENT counter. Pair it with
  // resetIdentity to restart numbering.
  @Override
  public void clearTable() {
    // Runs on the writable connection inside a transaction and blocks the calling thread until the
    // delete commits.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final String _sql = "DELETE FROM `plu`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deleting this sqlite_sequence row restarts the AUTOINCREMENT counter for the table. If rows
  // still exist, SQLite continues from the largest remaining rowid, so run this after clearTable.
  // The name is compared case-sensitively against the text stored in sqlite_sequence.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Plu'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Adds changeQnt to the stored inventory rather than overwriting it, so a negative value
  // decrements. For example, 5.0 plus -2.0 leaves 3.0. No row matches when pluRandom is null,
  // because "random = NULL" is never true in SQL.
  @Override
  public void updateInventory(final String pluRandom, final double changeQnt) {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      // The read, add and write happen in one statement, so two concurrent calls each apply their
      // delta instead of one overwriting the other.
      final String _sql = "UPDATE plu SET inventory = inventory + ? WHERE random = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, changeQnt);
        _argIndex = 2;
        if (pluRandom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pluRandom);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the number of rows this UPDATE changed: 0 when inventorySeq no longer equals
  // baselineSeq, when no row has this random, or when pluRandom is null. A caller can treat 0 as a
  // lost race and re-read before retrying. The statement itself never changes inventorySeq.
  @Override
  public int updateInventoryIfSeqUnchanged(final String pluRandom, final double changeQnt,
      final long baselineSeq) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      // The inventorySeq test and the add run as one statement inside one transaction, so no other
      // write can land between the check and the update.
      final String _sql = "UPDATE plu SET inventory = inventory + ? WHERE random = ? AND inventorySeq = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, changeQnt);
        _argIndex = 2;
        if (pluRandom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pluRandom);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, baselineSeq);
        _stmt.step();
        // Read before the finally block closes the statement and while still on the same
        // connection. Another statement run on this connection first would replace the count.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // The DateConverter methods are called statically, so no converter instances have to be supplied
  // to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
