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
 * Room-style data access for the plu table. Each query copies plu rows field by field into Plu
 * objects, reading columns by name rather than by position.
 */
public final class Plus_Impl extends Plus {
  private final RoomDatabase __db;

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
}
