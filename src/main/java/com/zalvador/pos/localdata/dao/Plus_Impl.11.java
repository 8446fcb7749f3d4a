package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-access implementation for the PLU table.
 * Holds the query that returns modifier supplements for a department, filtered by name,
 * and the query that counts all PLU rows.
 */
public final class Plus_Impl extends Plus {
  private final RoomDatabase __db;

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
}
