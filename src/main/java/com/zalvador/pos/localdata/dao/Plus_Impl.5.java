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
 * This class backs the paged Plu search with Room. Each page is read by building Plu objects
 * column by column from the plu table.
 */
public final class Plus_Impl extends Plus {
  /**
   * This database runs the paged queries. Its invalidation tracker also watches the plu table for
   * changes.
   */
  private final RoomDatabase __db;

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
}
