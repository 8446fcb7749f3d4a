package com.zalvador.pos.localdata.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Plu;

/**
 * Room DAO implementation for Plus. Every query runs through DBUtil against the database held in
 * __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Plus_Impl extends Plus {
  // Every statement this DAO prepares runs on a connection taken from this database.
  private final RoomDatabase __db;

  /**
   * Looks up a plu by its EAN number and maps the matching row onto a Plu object.
   */
  @Override
  public Plu findByEAN(final String id) {
    // The bound value is compared with eannumber.random, and the plu row is joined where
    // plu.Random equals eannumber.Number. Matching on any other eannumber column means changing
    // both the WHERE and ON clauses. There is no ORDER BY, so if several eannumber rows match,
    // LIMIT 1 keeps whichever row SQLite returns first.
    final String _sql = "SELECT plu.* FROM plu INNER JOIN eannumber ON plu.Random = eannumber.Number  WHERE eannumber.random = ? LIMIT 1";
    // The flags ask Room for a read-only connection with no explicit transaction. The lambda's
    // return value becomes the method's result, and the call blocks the calling thread until the
    // query finishes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite numbers bind parameters from 1, and the single "?" in the query is parameter 1.
        int _argIndex = 1;
        // A null id is bound as SQL NULL. "eannumber.random = NULL" is never true in SQL, so a
        // null id always gives no row and the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Indexes are looked up by name because the query selects plu.*, whose column order
        // follows the table. Each lookup throws if its column is absent, so renaming a Plu column
        // without updating this list fails on the first call.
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
        // step() is called once, so at most one row is mapped. This matches LIMIT 1 and also holds
        // if the limit is removed. No row at all leaves the method returning null.
        if (_stmt.step()) {
          _result = new Plu();
          // Text columns are null-checked before getText, so NULL maps to a Java null field and
          // not to an empty string.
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
          // SQLite returns 0.0 for a NULL real column, so a missing price becomes 0 rather than
          // null. Narrowing to float can round a stored double: 0.1 becomes 0.100000001490116.
          _result.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _result.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _result.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _result.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          // Flags are stored as integers and read as long, then narrowed to int before the zero
          // test. Any value whose low 32 bits are nonzero reads as true. A NULL flag reads as 0
          // and so as false. A stored 4294967296 narrows to 0 and reads as false.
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
          // Inventory follows the price rule: NULL reads as 0 and the value is narrowed to float.
          _result.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          // InventorySeq is kept as a full long. The other integer columns here are narrowed to
          // int.
          _result.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _result.SupplierProductNumber = null;
          } else {
            _result.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          // Condiment groups are narrowed to int with no null check. A NULL column becomes 0, so a
          // caller cannot tell NULL apart from a stored 0.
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
          // A NULL column is passed to the converter as null, not as an empty string. The
          // converter alone decides what a null schedule becomes.
          _result.Schedule = DateConverter.fromStringToSchedule(_stmt.isNull(_columnIndexOfSchedule) ? null : _stmt.getText(_columnIndexOfSchedule));
          // Unlike the condiment groups, DefaultTagNumber is null-checked, so a NULL column stays
          // null instead of becoming 0.
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _result.DefaultTagNumber = null;
          } else {
            _result.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_36;
          _tmp_36 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _result.IsCombo = _tmp_36 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _result.ModifyIngredientText = null;
          } else {
            _result.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _result.ForceEditOnPos = _tmp_37 != 0;
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _result.OpenModificationWithModifierSet = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _result.HideModifierSetDescriptionOnPos = _tmp_39 != 0;
          // The same null-passing rule applies to the list columns below. Their stored text must
          // be in the form the DateConverter methods parse.
          _result.VariationTypeIds = DateConverter.fromStringListLongNumbers(_stmt.isNull(_columnIndexOfVariationTypeIds) ? null : _stmt.getText(_columnIndexOfVariationTypeIds));
          _result.PluPrices = DateConverter.fromStringListPluPrice(_stmt.isNull(_columnIndexOfPluPrices) ? null : _stmt.getText(_columnIndexOfPluPrices));
          // DepartmentsJson is copied as raw text. Unlike the other JSON-like columns, it does not
          // go through a converter.
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _result.DepartmentsJson = null;
          } else {
            _result.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          _result.VariationTypes = DateConverter.fromStringListVariationType(_stmt.isNull(_columnIndexOfVariationTypes) ? null : _stmt.getText(_columnIndexOfVariationTypes));
        } else {
          // No matching row means the method returns null, so callers must handle a null result
          // rather than an empty Plu.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a column lookup or a converter
        // throws, so the connection is not left holding it.
        _stmt.close();
      }
    });
  }
}
