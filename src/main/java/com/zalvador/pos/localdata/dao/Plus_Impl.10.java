package com.zalvador.pos.localdata.dao;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the plu table; this class only fills in the paged supplement query declared
 * on Plus.
 */
@SuppressWarnings("unchecked")
public final class Plus_Impl extends Plus {
  private final RoomDatabase __db;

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
}
