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
 * Room data-access implementation of Plus for the plu table. Each column of plu is copied into the
 * matching public field of Plu.
 */
public final class Plus_Impl extends Plus {
  /**
   * This database runs the page queries and tracks invalidation of the plu table.
   */
  private final RoomDatabase __db;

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
}
