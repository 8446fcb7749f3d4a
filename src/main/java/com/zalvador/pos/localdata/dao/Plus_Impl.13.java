package com.zalvador.pos.localdata.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Plus_Impl extends Plus {
  // Database that every query in this class runs against.
  private final RoomDatabase __db;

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

}
