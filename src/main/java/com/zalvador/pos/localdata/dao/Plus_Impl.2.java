package com.zalvador.pos.localdata.dao;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Plus DAO over the plu table. Each write call runs in its own transaction through
 * the delete or update adapter, and reads map every column of plu onto a Plu by column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Plus_Impl extends Plus {
  private final RoomDatabase __db;

  private final EntityDeleteOrUpdateAdapter<Plu> __deleteAdapterOfPlu;

  private final EntityDeleteOrUpdateAdapter<Plu> __updateAdapterOfPlu;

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
}
