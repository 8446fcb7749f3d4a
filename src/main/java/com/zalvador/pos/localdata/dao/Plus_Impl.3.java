package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of Plus that maps plu rows onto Plu field by field, so every column name used
 * below must match the table exactly.
 */
@SuppressWarnings("unchecked")
public final class Plus_Impl extends Plus {
  /**
   * Database that owns the plu table; its invalidation tracker decides when observers receive a
   * fresh list.
   */
  private final RoomDatabase __db;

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
}
