package com.zalvador.pos.localdata.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Plus_Impl extends Plus {
  private final RoomDatabase __db;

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
}
