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
 * Room DAO implementation of Plus. It reads plu rows through the prepared statements of the
 * connection that the database hands to each query.
 */
public final class Plus_Impl extends Plus {
  /**
   * This database's invalidation tracker decides when the observed query runs again.
   */
  private final RoomDatabase __db;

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

}
