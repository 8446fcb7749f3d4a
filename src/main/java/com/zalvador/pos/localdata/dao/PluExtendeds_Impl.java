/*
 * Loads every row of the plu table together with its EanNumber rows and Ingredient rows, and
 * returns one PluExtended per plu row, either once as a blocking call or as LiveData that reloads
 * when any of the three tables changes. Both public queries follow the same path. A first pass
 * over the plu rows collects each distinct Random value as a key in two ArrayMaps, the statement
 * is rewound, the two private fetch methods fill the maps' lists with one IN query per batch, and
 * a second pass builds each Plu and attaches the lists for its key. The fetch methods have to run
 * between the two passes, because the second pass only hands out lists they have already filled.
 * The RoomDatabase given to the constructor is the only state kept between calls.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.EanNumber;
import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.PluExtended;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements the abstract PluExtendeds queries over one RoomDatabase. It keeps no per-query state:
 * every call prepares its own statements and builds its own maps and result list, so separate
 * calls share nothing but the database.
 */
@SuppressWarnings("deprecation")
public final class PluExtendeds_Impl extends PluExtendeds {
  /**
   * Database behind every query. getAll runs its work on one of this database's connections, and
   * getAllObserve registers its table names with this database's invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the database. No statement is prepared and no table is read here, so creating an
   * instance does no database work.
   */
  public PluExtendeds_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Runs the whole load in one blocking call and returns a new list, which is empty when plu has
   * no rows. The two true flags passed to DBUtil.performBlocking mark the work as read-only and
   * run it inside a transaction. As a result, the plu query and the EanNumber and Ingredient
   * queries that follow it all see the same state of the database, and the key sets built in the
   * first pass match the rows read in the second.
   */
  @Override
  @NonNull
  public List<PluExtended> getAll() {
    // The query has no WHERE clause and no ORDER BY. Every plu row is returned, including rows
    // whose IsDeleted or IsDisabled flag is set, and the rows come in whatever order SQLite yields
    // them.
    final String _sql = "SELECT * FROM plu";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      // The one statement is stepped through twice and stays open while both relation fetches run
      // on the same connection. The finally block closes it on every exit, including when a column
      // lookup or a converter throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before any row is read.
        // getColumnIndexOrThrow throws if plu lacks any of these names, so a schema that drops a
        // column makes the whole query fail instead of reading from the wrong position.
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
        // Both maps are keyed by the plu Random value. Each value list starts empty and is filled
        // later by the matching fetch method. The same map objects are passed to the fetch
        // methods, which split them into batches when they hold more than 999 keys.
        final ArrayMap<String, ArrayList<EanNumber>> _collectionEanNumbers = new ArrayMap<String, ArrayList<EanNumber>>();
        final ArrayMap<String, ArrayList<Ingredient>> _collectionIngredients = new ArrayMap<String, ArrayList<Ingredient>>();
        // First pass: only the Random column is read here, so that every key is known before any
        // related row is queried.
        while (_stmt.step()) {
          final String _tmpKey;
          // A NULL Random produces no key. Such a row gets no entry in either map, and in the
          // second pass it receives two fresh empty lists instead.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfRandom);
          }
          if (_tmpKey != null) {
            // The containsKey check keeps one list per distinct Random. If two plu rows both hold
            // the key A, the map gets a single entry, and both rows later receive that same list
            // instance, with the same EanNumber objects in it.
            if (!_collectionEanNumbers.containsKey(_tmpKey)) {
              _collectionEanNumbers.put(_tmpKey, new ArrayList<EanNumber>());
            }
          }
          // Random is read a second time for the Ingredient map. The value and the NULL rule are
          // the same as for the EanNumber map, so both maps end up with exactly the same key set.
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfRandom);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionIngredients.containsKey(_tmpKey_1)) {
              _collectionIngredients.put(_tmpKey_1, new ArrayList<Ingredient>());
            }
          }
        }
        // reset rewinds the statement so that the second loop starts again from the first plu row.
        // Without it, step would return false at once and the method would return an empty list
        // even when plu has rows.
        _stmt.reset();
        // Both fetches must finish before the second pass starts, because that pass hands the
        // map's lists to the items as they stand at that moment. The order between the two fetches
        // does not matter, since each one fills only its own map.
        __fetchRelationshipEanNumberAscomZalvadorPosLocaldataModelsEanNumber(_connection, _collectionEanNumbers);
        __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredient(_connection, _collectionIngredients);
        // Exactly one PluExtended is added for each plu row stepped in the second pass, so the
        // result holds one item per row even when several rows share a Random.
        final List<PluExtended> _result = new ArrayList<PluExtended>();
        // Second pass: each row is turned into a Plu, its two lists are looked up by Random, and
        // all three are wrapped in a new PluExtended.
        while (_stmt.step()) {
          final Plu _tmpPlu;
          // _tmpIsNull is true only when all 71 selected columns of the row are NULL. A row with
          // even one non-null column, for example only Name1 set, still gets a full Plu object,
          // with NULL numbers read as zero and NULL flags read as false.
          final boolean _tmpIsNull = _stmt.isNull(_columnIndexOfRandom)
            && _stmt.isNull(_columnIndexOfDepartment)
            && _stmt.isNull(_columnIndexOfName1)
            && _stmt.isNull(_columnIndexOfPrice1)
            && _stmt.isNull(_columnIndexOfPrice2)
            && _stmt.isNull(_columnIndexOfPrice3)
            && _stmt.isNull(_columnIndexOfPrice4)
            && _stmt.isNull(_columnIndexOfIsModifier)
            && _stmt.isNull(_columnIndexOfIsLinked)
            && _stmt.isNull(_columnIndexOfLinkRandom)
            && _stmt.isNull(_columnIndexOfIsRunner)
            && _stmt.isNull(_columnIndexOfIsOpenPlu)
            && _stmt.isNull(_columnIndexOfIsDiscountAllowed)
            && _stmt.isNull(_columnIndexOfIsWebItem)
            && _stmt.isNull(_columnIndexOfIsScale)
            && _stmt.isNull(_columnIndexOfIsSeldatecDeliver)
            && _stmt.isNull(_columnIndexOfIsSeldatecPickup)
            && _stmt.isNull(_columnIndexOfIsSeldatecEatin)
            && _stmt.isNull(_columnIndexOfIsSeldatecTakeaway)
            && _stmt.isNull(_columnIndexOfIsSeldatecTable)
            && _stmt.isNull(_columnIndexOfIsNote)
            && _stmt.isNull(_columnIndexOfDescription)
            && _stmt.isNull(_columnIndexOfNote)
            && _stmt.isNull(_columnIndexOfImageUrl)
            && _stmt.isNull(_columnIndexOfImageUrlDetail)
            && _stmt.isNull(_columnIndexOfIsKiosk)
            && _stmt.isNull(_columnIndexOfIsShowBarcodePlu)
            && _stmt.isNull(_columnIndexOfIsTax1)
            && _stmt.isNull(_columnIndexOfIsTax2)
            && _stmt.isNull(_columnIndexOfIsTax3)
            && _stmt.isNull(_columnIndexOfIsTax4)
            && _stmt.isNull(_columnIndexOfIsTax5)
            && _stmt.isNull(_columnIndexOfIsTax6)
            && _stmt.isNull(_columnIndexOfIsTax7)
            && _stmt.isNull(_columnIndexOfIsTax8)
            && _stmt.isNull(_columnIndexOfIsKp1)
            && _stmt.isNull(_columnIndexOfIsKp2)
            && _stmt.isNull(_columnIndexOfIsKp3)
            && _stmt.isNull(_columnIndexOfIsKp4)
            && _stmt.isNull(_columnIndexOfIsKp5)
            && _stmt.isNull(_columnIndexOfIsKp6)
            && _stmt.isNull(_columnIndexOfIsKp7)
            && _stmt.isNull(_columnIndexOfIsKp8)
            && _stmt.isNull(_columnIndexOfIsNegative)
            && _stmt.isNull(_columnIndexOfIsNegativeInventoryAllowed)
            && _stmt.isNull(_columnIndexOfIsInventory)
            && _stmt.isNull(_columnIndexOfInventory)
            && _stmt.isNull(_columnIndexOfInventorySeq)
            && _stmt.isNull(_columnIndexOfSupplierProductNumber)
            && _stmt.isNull(_columnIndexOfCondimentGroup1)
            && _stmt.isNull(_columnIndexOfCondimentGroup2)
            && _stmt.isNull(_columnIndexOfCondimentGroup3)
            && _stmt.isNull(_columnIndexOfCondimentGroup4)
            && _stmt.isNull(_columnIndexOfCondimentGroup5)
            && _stmt.isNull(_columnIndexOfCondimentGroup6)
            && _stmt.isNull(_columnIndexOfCondimentGroup7)
            && _stmt.isNull(_columnIndexOfCondimentGroup8)
            && _stmt.isNull(_columnIndexOfIsDeleted)
            && _stmt.isNull(_columnIndexOfIsDisabled)
            && _stmt.isNull(_columnIndexOfShiftTax)
            && _stmt.isNull(_columnIndexOfSchedule)
            && _stmt.isNull(_columnIndexOfDefaultTagNumber)
            && _stmt.isNull(_columnIndexOfIsCombo)
            && _stmt.isNull(_columnIndexOfModifyIngredientText)
            && _stmt.isNull(_columnIndexOfForceEditOnPos)
            && _stmt.isNull(_columnIndexOfOpenModificationWithModifierSet)
            && _stmt.isNull(_columnIndexOfHideModifierSetDescriptionOnPos)
            && _stmt.isNull(_columnIndexOfVariationTypeIds)
            && _stmt.isNull(_columnIndexOfPluPrices)
            && _stmt.isNull(_columnIndexOfDepartmentsJson)
            && _stmt.isNull(_columnIndexOfVariationTypes);
          // When every column is NULL, the item carries a null plu but still receives two lists.
          // Because its Random is then NULL too, both of those lists are fresh and empty.
          if (_tmpIsNull) {
            _tmpPlu = null;
          } else {
            // Text columns keep NULL as null. Most numeric and flag columns below are read without
            // a null check, so a NULL in one of them becomes 0 or false instead of null.
            _tmpPlu = new Plu();
            if (_stmt.isNull(_columnIndexOfRandom)) {
              _tmpPlu.Random = null;
            } else {
              _tmpPlu.Random = _stmt.getText(_columnIndexOfRandom);
            }
            if (_stmt.isNull(_columnIndexOfDepartment)) {
              _tmpPlu.Department = null;
            } else {
              _tmpPlu.Department = _stmt.getText(_columnIndexOfDepartment);
            }
            if (_stmt.isNull(_columnIndexOfName1)) {
              _tmpPlu.Name1 = null;
            } else {
              _tmpPlu.Name1 = _stmt.getText(_columnIndexOfName1);
            }
            // Prices are read as doubles and narrowed to float, so a stored 19.99 becomes the
            // nearest float value. A NULL price reads as 0 because SQLite returns 0.0 for a NULL
            // column, which gives 0f.
            _tmpPlu.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
            _tmpPlu.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
            _tmpPlu.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
            _tmpPlu.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
            final int _tmp;
            // Flags are stored as integers. Any non-zero value, such as 1 or 2, becomes true, and
            // 0 or NULL becomes false. The long is cast to int before the test, so only its low 32
            // bits are compared with zero.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
            _tmpPlu.IsModifier = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
            _tmpPlu.IsLinked = _tmp_1 != 0;
            // LinkRandom keeps NULL as null. The IsLinked flag read just above has no such check
            // and turns a NULL into false.
            if (_stmt.isNull(_columnIndexOfLinkRandom)) {
              _tmpPlu.LinkRandom = null;
            } else {
              _tmpPlu.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
            }
            final int _tmp_2;
            // IsRunner, IsOpenPlu, IsDiscountAllowed, IsWebItem, IsScale and the five IsSeldatec
            // flags all follow the same rule: non-zero is true, and 0 or NULL is false.
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
            _tmpPlu.IsRunner = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
            _tmpPlu.IsOpenPlu = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
            _tmpPlu.IsDiscountAllowed = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
            _tmpPlu.IsWebItem = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
            _tmpPlu.IsScale = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
            _tmpPlu.IsSeldatecDeliver = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
            _tmpPlu.IsSeldatecPickup = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
            _tmpPlu.IsSeldatecEatin = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
            _tmpPlu.IsSeldatecTakeaway = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
            _tmpPlu.IsSeldatecTable = _tmp_11 != 0;
            final int _tmp_12;
            _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
            _tmpPlu.IsNote = _tmp_12 != 0;
            // The four text columns Description, Note, ImageUrl and ImageUrlDetail keep NULL as
            // null. Code that uses them must handle a missing value rather than expect an empty
            // string.
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpPlu.Description = null;
            } else {
              _tmpPlu.Description = _stmt.getText(_columnIndexOfDescription);
            }
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpPlu.Note = null;
            } else {
              _tmpPlu.Note = _stmt.getText(_columnIndexOfNote);
            }
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpPlu.ImageUrl = null;
            } else {
              _tmpPlu.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
              _tmpPlu.ImageUrlDetail = null;
            } else {
              _tmpPlu.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
            }
            final int _tmp_13;
            _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
            _tmpPlu.IsKiosk = _tmp_13 != 0;
            final int _tmp_14;
            _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
            _tmpPlu.IsShowBarcodePlu = _tmp_14 != 0;
            final int _tmp_15;
            // The eight IsTax flags and the eight IsKp flags each come from their own column and
            // follow the same non-zero-is-true rule.
            _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
            _tmpPlu.IsTax1 = _tmp_15 != 0;
            final int _tmp_16;
            _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
            _tmpPlu.IsTax2 = _tmp_16 != 0;
            final int _tmp_17;
            _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
            _tmpPlu.IsTax3 = _tmp_17 != 0;
            final int _tmp_18;
            _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
            _tmpPlu.IsTax4 = _tmp_18 != 0;
            final int _tmp_19;
            _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
            _tmpPlu.IsTax5 = _tmp_19 != 0;
            final int _tmp_20;
            _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
            _tmpPlu.IsTax6 = _tmp_20 != 0;
            final int _tmp_21;
            _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
            _tmpPlu.IsTax7 = _tmp_21 != 0;
            final int _tmp_22;
            _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
            _tmpPlu.IsTax8 = _tmp_22 != 0;
            final int _tmp_23;
            _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
            _tmpPlu.IsKp1 = _tmp_23 != 0;
            final int _tmp_24;
            _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
            _tmpPlu.IsKp2 = _tmp_24 != 0;
            final int _tmp_25;
            _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
            _tmpPlu.IsKp3 = _tmp_25 != 0;
            final int _tmp_26;
            _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
            _tmpPlu.IsKp4 = _tmp_26 != 0;
            final int _tmp_27;
            _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
            _tmpPlu.IsKp5 = _tmp_27 != 0;
            final int _tmp_28;
            _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
            _tmpPlu.IsKp6 = _tmp_28 != 0;
            final int _tmp_29;
            _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
            _tmpPlu.IsKp7 = _tmp_29 != 0;
            final int _tmp_30;
            _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
            _tmpPlu.IsKp8 = _tmp_30 != 0;
            final int _tmp_31;
            // IsNegative, IsNegativeInventoryAllowed and IsInventory are read as flags in the same
            // way as the others, so a NULL column in any of them gives false.
            _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
            _tmpPlu.IsNegative = _tmp_31 != 0;
            final int _tmp_32;
            _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
            _tmpPlu.IsNegativeInventoryAllowed = _tmp_32 != 0;
            final int _tmp_33;
            _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
            _tmpPlu.IsInventory = _tmp_33 != 0;
            // Inventory is narrowed from double to float, like the prices. InventorySeq is kept as
            // a full long, so its value is not truncated. A NULL in either column reads as zero.
            _tmpPlu.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
            _tmpPlu.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
            // SupplierProductNumber is read as text and keeps NULL as null, even if the stored
            // value looks numeric.
            if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
              _tmpPlu.SupplierProductNumber = null;
            } else {
              _tmpPlu.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
            }
            // The eight condiment group numbers are read without a null check, so a NULL column
            // becomes 0. Each long is cast to int, which keeps only its low 32 bits.
            _tmpPlu.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
            _tmpPlu.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
            _tmpPlu.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
            _tmpPlu.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
            _tmpPlu.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
            _tmpPlu.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
            _tmpPlu.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
            _tmpPlu.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
            final int _tmp_34;
            _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            _tmpPlu.IsDeleted = _tmp_34 != 0;
            final int _tmp_35;
            _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
            _tmpPlu.IsDisabled = _tmp_35 != 0;
            // ShiftTax is kept as raw text with NULL preserved. No converter is applied to it.
            if (_stmt.isNull(_columnIndexOfShiftTax)) {
              _tmpPlu.ShiftTax = null;
            } else {
              _tmpPlu.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
            }
            // Schedule is stored as text and turned into its field type by
            // DateConverter.fromStringToSchedule. A NULL column is passed to that converter as
            // null, so the converter decides what a missing schedule becomes.
            final String _tmp_36;
            if (_stmt.isNull(_columnIndexOfSchedule)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
            }
            _tmpPlu.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
            // DefaultTagNumber is the only integer column of plu read here with a null check. That
            // lets callers tell an absent tag number apart from a stored 0.
            if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
              _tmpPlu.DefaultTagNumber = null;
            } else {
              _tmpPlu.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
            }
            final int _tmp_37;
            // IsCombo and the three flags after ModifyIngredientText use the same non-zero-is-true
            // rule. ModifyIngredientText itself is plain text with NULL kept as null.
            _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
            _tmpPlu.IsCombo = _tmp_37 != 0;
            if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
              _tmpPlu.ModifyIngredientText = null;
            } else {
              _tmpPlu.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
            }
            final int _tmp_38;
            _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
            _tmpPlu.ForceEditOnPos = _tmp_38 != 0;
            final int _tmp_39;
            _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
            _tmpPlu.OpenModificationWithModifierSet = _tmp_39 != 0;
            final int _tmp_40;
            _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
            _tmpPlu.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
            // VariationTypeIds, PluPrices and VariationTypes are each stored in a single text
            // column and turned into typed values by their own DateConverter method. A NULL column
            // reaches that method as null.
            final String _tmp_41;
            if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
              _tmp_41 = null;
            } else {
              _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
            }
            _tmpPlu.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
            final String _tmp_42;
            if (_stmt.isNull(_columnIndexOfPluPrices)) {
              _tmp_42 = null;
            } else {
              _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
            }
            _tmpPlu.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
            // DepartmentsJson is handed over as the raw stored text. Unlike the three converted
            // columns around it, nothing here parses it.
            if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
              _tmpPlu.DepartmentsJson = null;
            } else {
              _tmpPlu.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
            }
            final String _tmp_43;
            if (_stmt.isNull(_columnIndexOfVariationTypes)) {
              _tmp_43 = null;
            } else {
              _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
            }
            _tmpPlu.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          }
          // Random is read a third time to find this row's EanNumber list. The first pass added
          // every non-null Random from these same rows, so get finds an entry for any non-null
          // key.
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<EanNumber> _tmpEanNumbersCollection;
          if (_tmpKey_2 != null) {
            _tmpEanNumbersCollection = _collectionEanNumbers.get(_tmpKey_2);
          } else {
            // A row with a NULL Random gets a new empty list that no other row shares. No
            // EanNumber was fetched for it, because NULL was never a key.
            _tmpEanNumbersCollection = new ArrayList<EanNumber>();
          }
          // Random is read a fourth time for the Ingredient lookup, with the same NULL handling as
          // the EanNumber lookup above.
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<Ingredient> _tmpIngredientsCollection;
          if (_tmpKey_3 != null) {
            _tmpIngredientsCollection = _collectionIngredients.get(_tmpKey_3);
          } else {
            _tmpIngredientsCollection = new ArrayList<Ingredient>();
          }
          // The item receives the Plu, which may be null, and the two lists. The lists are the
          // map's own instances, so items whose rows share a Random also share their lists, and a
          // change to one item's list is visible in the other.
          final PluExtended _item = new PluExtended();
          _item.plu = _tmpPlu;
          _item.eanNumbers = _tmpEanNumbersCollection;
          _item.ingredients = _tmpIngredientsCollection;
          _result.add(_item);
        }
        // The finally block closes the statement after this return, so the list is complete before
        // the statement is released.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns LiveData that runs the same two-pass load as getAll and runs it again whenever
   * EanNumber, Ingredient or plu is invalidated. A change to a barcode row or an ingredient row
   * therefore also delivers a fresh list. The true flag runs each load inside a transaction. The
   * query runs when the LiveData becomes active, not when this method is called.
   */
  @Override
  @NonNull
  public LiveData<List<PluExtended>> getAllObserve() {
    final String _sql = "SELECT * FROM plu";
    // All three tables are listed because the result is built from all three. A table left out of
    // this list would have its changes go unnoticed until one of the listed tables changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"EanNumber", "Ingredient",
        "plu"}, true, (_connection) -> {
      // A fresh statement is prepared for every reload and closed in the finally block, so no
      // statement is kept between reloads.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column lookup, key collection and row mapping below repeat getAll exactly. A column
        // added to plu has to be handled in both methods, or the two queries will return different
        // objects.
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
        // These maps are rebuilt on every reload, so lists from an earlier LiveData value are
        // never refilled or shared with the new value.
        final ArrayMap<String, ArrayList<EanNumber>> _collectionEanNumbers = new ArrayMap<String, ArrayList<EanNumber>>();
        final ArrayMap<String, ArrayList<Ingredient>> _collectionIngredients = new ArrayMap<String, ArrayList<Ingredient>>();
        // First pass, as in getAll: only the Random column is read, and each distinct non-null
        // value becomes one key in each map.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfRandom);
          }
          if (_tmpKey != null) {
            // As in getAll, duplicate Random values map to a single shared list.
            if (!_collectionEanNumbers.containsKey(_tmpKey)) {
              _collectionEanNumbers.put(_tmpKey, new ArrayList<EanNumber>());
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfRandom);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionIngredients.containsKey(_tmpKey_1)) {
              _collectionIngredients.put(_tmpKey_1, new ArrayList<Ingredient>());
            }
          }
        }
        // Rewinds to the first plu row. Without this, the second loop would see no rows and the
        // LiveData would emit an empty list.
        _stmt.reset();
        // Both lists must be filled before the second pass reads them. The fetches run on the same
        // connection and in the same transaction as the plu query.
        __fetchRelationshipEanNumberAscomZalvadorPosLocaldataModelsEanNumber(_connection, _collectionEanNumbers);
        __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredient(_connection, _collectionIngredients);
        final List<PluExtended> _result = new ArrayList<PluExtended>();
        while (_stmt.step()) {
          final Plu _tmpPlu;
          // True only when all 71 columns are NULL. Any other row gets a Plu built with the same
          // NULL-to-zero and NULL-to-false rules as in getAll.
          final boolean _tmpIsNull = _stmt.isNull(_columnIndexOfRandom)
            && _stmt.isNull(_columnIndexOfDepartment)
            && _stmt.isNull(_columnIndexOfName1)
            && _stmt.isNull(_columnIndexOfPrice1)
            && _stmt.isNull(_columnIndexOfPrice2)
            && _stmt.isNull(_columnIndexOfPrice3)
            && _stmt.isNull(_columnIndexOfPrice4)
            && _stmt.isNull(_columnIndexOfIsModifier)
            && _stmt.isNull(_columnIndexOfIsLinked)
            && _stmt.isNull(_columnIndexOfLinkRandom)
            && _stmt.isNull(_columnIndexOfIsRunner)
            && _stmt.isNull(_columnIndexOfIsOpenPlu)
            && _stmt.isNull(_columnIndexOfIsDiscountAllowed)
            && _stmt.isNull(_columnIndexOfIsWebItem)
            && _stmt.isNull(_columnIndexOfIsScale)
            && _stmt.isNull(_columnIndexOfIsSeldatecDeliver)
            && _stmt.isNull(_columnIndexOfIsSeldatecPickup)
            && _stmt.isNull(_columnIndexOfIsSeldatecEatin)
            && _stmt.isNull(_columnIndexOfIsSeldatecTakeaway)
            && _stmt.isNull(_columnIndexOfIsSeldatecTable)
            && _stmt.isNull(_columnIndexOfIsNote)
            && _stmt.isNull(_columnIndexOfDescription)
            && _stmt.isNull(_columnIndexOfNote)
            && _stmt.isNull(_columnIndexOfImageUrl)
            && _stmt.isNull(_columnIndexOfImageUrlDetail)
            && _stmt.isNull(_columnIndexOfIsKiosk)
            && _stmt.isNull(_columnIndexOfIsShowBarcodePlu)
            && _stmt.isNull(_columnIndexOfIsTax1)
            && _stmt.isNull(_columnIndexOfIsTax2)
            && _stmt.isNull(_columnIndexOfIsTax3)
            && _stmt.isNull(_columnIndexOfIsTax4)
            && _stmt.isNull(_columnIndexOfIsTax5)
            && _stmt.isNull(_columnIndexOfIsTax6)
            && _stmt.isNull(_columnIndexOfIsTax7)
            && _stmt.isNull(_columnIndexOfIsTax8)
            && _stmt.isNull(_columnIndexOfIsKp1)
            && _stmt.isNull(_columnIndexOfIsKp2)
            && _stmt.isNull(_columnIndexOfIsKp3)
            && _stmt.isNull(_columnIndexOfIsKp4)
            && _stmt.isNull(_columnIndexOfIsKp5)
            && _stmt.isNull(_columnIndexOfIsKp6)
            && _stmt.isNull(_columnIndexOfIsKp7)
            && _stmt.isNull(_columnIndexOfIsKp8)
            && _stmt.isNull(_columnIndexOfIsNegative)
            && _stmt.isNull(_columnIndexOfIsNegativeInventoryAllowed)
            && _stmt.isNull(_columnIndexOfIsInventory)
            && _stmt.isNull(_columnIndexOfInventory)
            && _stmt.isNull(_columnIndexOfInventorySeq)
            && _stmt.isNull(_columnIndexOfSupplierProductNumber)
            && _stmt.isNull(_columnIndexOfCondimentGroup1)
            && _stmt.isNull(_columnIndexOfCondimentGroup2)
            && _stmt.isNull(_columnIndexOfCondimentGroup3)
            && _stmt.isNull(_columnIndexOfCondimentGroup4)
            && _stmt.isNull(_columnIndexOfCondimentGroup5)
            && _stmt.isNull(_columnIndexOfCondimentGroup6)
            && _stmt.isNull(_columnIndexOfCondimentGroup7)
            && _stmt.isNull(_columnIndexOfCondimentGroup8)
            && _stmt.isNull(_columnIndexOfIsDeleted)
            && _stmt.isNull(_columnIndexOfIsDisabled)
            && _stmt.isNull(_columnIndexOfShiftTax)
            && _stmt.isNull(_columnIndexOfSchedule)
            && _stmt.isNull(_columnIndexOfDefaultTagNumber)
            && _stmt.isNull(_columnIndexOfIsCombo)
            && _stmt.isNull(_columnIndexOfModifyIngredientText)
            && _stmt.isNull(_columnIndexOfForceEditOnPos)
            && _stmt.isNull(_columnIndexOfOpenModificationWithModifierSet)
            && _stmt.isNull(_columnIndexOfHideModifierSetDescriptionOnPos)
            && _stmt.isNull(_columnIndexOfVariationTypeIds)
            && _stmt.isNull(_columnIndexOfPluPrices)
            && _stmt.isNull(_columnIndexOfDepartmentsJson)
            && _stmt.isNull(_columnIndexOfVariationTypes);
          // An all-NULL row still yields an item, with a null plu and two empty lists.
          if (_tmpIsNull) {
            _tmpPlu = null;
          } else {
            _tmpPlu = new Plu();
            if (_stmt.isNull(_columnIndexOfRandom)) {
              _tmpPlu.Random = null;
            } else {
              _tmpPlu.Random = _stmt.getText(_columnIndexOfRandom);
            }
            if (_stmt.isNull(_columnIndexOfDepartment)) {
              _tmpPlu.Department = null;
            } else {
              _tmpPlu.Department = _stmt.getText(_columnIndexOfDepartment);
            }
            if (_stmt.isNull(_columnIndexOfName1)) {
              _tmpPlu.Name1 = null;
            } else {
              _tmpPlu.Name1 = _stmt.getText(_columnIndexOfName1);
            }
            // Prices are narrowed from double to float, and NULL becomes 0f, matching getAll.
            _tmpPlu.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
            _tmpPlu.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
            _tmpPlu.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
            _tmpPlu.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
            final int _tmp;
            // Non-zero means true, and 0 or NULL means false. The int cast keeps only the low 32
            // bits before the comparison.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
            _tmpPlu.IsModifier = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
            _tmpPlu.IsLinked = _tmp_1 != 0;
            if (_stmt.isNull(_columnIndexOfLinkRandom)) {
              _tmpPlu.LinkRandom = null;
            } else {
              _tmpPlu.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
            }
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
            _tmpPlu.IsRunner = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
            _tmpPlu.IsOpenPlu = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
            _tmpPlu.IsDiscountAllowed = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
            _tmpPlu.IsWebItem = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
            _tmpPlu.IsScale = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
            _tmpPlu.IsSeldatecDeliver = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
            _tmpPlu.IsSeldatecPickup = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
            _tmpPlu.IsSeldatecEatin = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
            _tmpPlu.IsSeldatecTakeaway = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
            _tmpPlu.IsSeldatecTable = _tmp_11 != 0;
            final int _tmp_12;
            _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
            _tmpPlu.IsNote = _tmp_12 != 0;
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpPlu.Description = null;
            } else {
              _tmpPlu.Description = _stmt.getText(_columnIndexOfDescription);
            }
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpPlu.Note = null;
            } else {
              _tmpPlu.Note = _stmt.getText(_columnIndexOfNote);
            }
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpPlu.ImageUrl = null;
            } else {
              _tmpPlu.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
              _tmpPlu.ImageUrlDetail = null;
            } else {
              _tmpPlu.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
            }
            final int _tmp_13;
            _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
            _tmpPlu.IsKiosk = _tmp_13 != 0;
            final int _tmp_14;
            _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
            _tmpPlu.IsShowBarcodePlu = _tmp_14 != 0;
            // The IsTax and IsKp flags are read one column each with the same non-zero rule.
            final int _tmp_15;
            _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
            _tmpPlu.IsTax1 = _tmp_15 != 0;
            final int _tmp_16;
            _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
            _tmpPlu.IsTax2 = _tmp_16 != 0;
            final int _tmp_17;
            _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
            _tmpPlu.IsTax3 = _tmp_17 != 0;
            final int _tmp_18;
            _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
            _tmpPlu.IsTax4 = _tmp_18 != 0;
            final int _tmp_19;
            _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
            _tmpPlu.IsTax5 = _tmp_19 != 0;
            final int _tmp_20;
            _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
            _tmpPlu.IsTax6 = _tmp_20 != 0;
            final int _tmp_21;
            _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
            _tmpPlu.IsTax7 = _tmp_21 != 0;
            final int _tmp_22;
            _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
            _tmpPlu.IsTax8 = _tmp_22 != 0;
            final int _tmp_23;
            _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
            _tmpPlu.IsKp1 = _tmp_23 != 0;
            final int _tmp_24;
            _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
            _tmpPlu.IsKp2 = _tmp_24 != 0;
            final int _tmp_25;
            _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
            _tmpPlu.IsKp3 = _tmp_25 != 0;
            final int _tmp_26;
            _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
            _tmpPlu.IsKp4 = _tmp_26 != 0;
            final int _tmp_27;
            _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
            _tmpPlu.IsKp5 = _tmp_27 != 0;
            final int _tmp_28;
            _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
            _tmpPlu.IsKp6 = _tmp_28 != 0;
            final int _tmp_29;
            _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
            _tmpPlu.IsKp7 = _tmp_29 != 0;
            final int _tmp_30;
            _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
            _tmpPlu.IsKp8 = _tmp_30 != 0;
            final int _tmp_31;
            _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
            _tmpPlu.IsNegative = _tmp_31 != 0;
            final int _tmp_32;
            _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
            _tmpPlu.IsNegativeInventoryAllowed = _tmp_32 != 0;
            final int _tmp_33;
            _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
            _tmpPlu.IsInventory = _tmp_33 != 0;
            // Inventory becomes a float and InventorySeq stays a long. NULL in either reads as
            // zero.
            _tmpPlu.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
            _tmpPlu.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
            if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
              _tmpPlu.SupplierProductNumber = null;
            } else {
              _tmpPlu.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
            }
            // Condiment groups read NULL as 0 and keep only the low 32 bits of each value.
            _tmpPlu.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
            _tmpPlu.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
            _tmpPlu.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
            _tmpPlu.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
            _tmpPlu.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
            _tmpPlu.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
            _tmpPlu.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
            _tmpPlu.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
            final int _tmp_34;
            _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            _tmpPlu.IsDeleted = _tmp_34 != 0;
            final int _tmp_35;
            _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
            _tmpPlu.IsDisabled = _tmp_35 != 0;
            if (_stmt.isNull(_columnIndexOfShiftTax)) {
              _tmpPlu.ShiftTax = null;
            } else {
              _tmpPlu.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
            }
            final String _tmp_36;
            if (_stmt.isNull(_columnIndexOfSchedule)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
            }
            // The Schedule text, or null, goes through the same DateConverter method as in getAll.
            _tmpPlu.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
            // DefaultTagNumber keeps NULL as null here too.
            if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
              _tmpPlu.DefaultTagNumber = null;
            } else {
              _tmpPlu.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
            }
            final int _tmp_37;
            _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
            _tmpPlu.IsCombo = _tmp_37 != 0;
            if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
              _tmpPlu.ModifyIngredientText = null;
            } else {
              _tmpPlu.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
            }
            final int _tmp_38;
            _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
            _tmpPlu.ForceEditOnPos = _tmp_38 != 0;
            final int _tmp_39;
            _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
            _tmpPlu.OpenModificationWithModifierSet = _tmp_39 != 0;
            final int _tmp_40;
            _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
            _tmpPlu.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
            // The three list-valued columns are converted by their DateConverter methods, and
            // DepartmentsJson stays raw text, exactly as in getAll.
            final String _tmp_41;
            if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
              _tmp_41 = null;
            } else {
              _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
            }
            _tmpPlu.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
            final String _tmp_42;
            if (_stmt.isNull(_columnIndexOfPluPrices)) {
              _tmp_42 = null;
            } else {
              _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
            }
            _tmpPlu.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
            if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
              _tmpPlu.DepartmentsJson = null;
            } else {
              _tmpPlu.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
            }
            final String _tmp_43;
            if (_stmt.isNull(_columnIndexOfVariationTypes)) {
              _tmp_43 = null;
            } else {
              _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
            }
            _tmpPlu.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          }
          // A non-null Random finds the list filled by the EanNumber fetch. A NULL Random gets its
          // own empty list.
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<EanNumber> _tmpEanNumbersCollection;
          if (_tmpKey_2 != null) {
            _tmpEanNumbersCollection = _collectionEanNumbers.get(_tmpKey_2);
          } else {
            _tmpEanNumbersCollection = new ArrayList<EanNumber>();
          }
          // The same lookup for ingredients, keyed by the same Random value.
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<Ingredient> _tmpIngredientsCollection;
          if (_tmpKey_3 != null) {
            _tmpIngredientsCollection = _collectionIngredients.get(_tmpKey_3);
          } else {
            _tmpIngredientsCollection = new ArrayList<Ingredient>();
          }
          // Items whose rows share a Random share the same list instances, as in getAll.
          final PluExtended _item = new PluExtended();
          _item.plu = _tmpPlu;
          _item.eanNumbers = _tmpEanNumbersCollection;
          _item.ingredients = _tmpIngredientsCollection;
          _result.add(_item);
        }
        // The list becomes the LiveData value after the finally block has closed the statement.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list because no converter instance has to be supplied to the database
   * builder. The conversions in this class call DateConverter's static methods directly.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map with the EanNumber rows whose Random equals that list's key, running
   * one IN query per batch of keys. It only appends to lists the caller already created. A key
   * with no matching row keeps its empty list, and a row whose key has no entry in the map is
   * dropped. With one plu key A and EanNumber rows (A, x) and (A, y), the list for A ends up
   * holding two items.
   */
  private void __fetchRelationshipEanNumberAscomZalvadorPosLocaldataModelsEanNumber(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<EanNumber>> _map) {
    // The key set is a live view of the map. An empty map, which happens when no plu row has a
    // non-null Random, makes the method return without running any SQL.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are split into smaller batches.
    if (_map.size() > 999) {
      // With more than 999 keys, the map is split and this same method is called again on each
      // part. As a result, no single IN query binds more than 999 parameters. Each recursive call
      // appends to the lists of its part, and this call then returns without running a query of
      // its own.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipEanNumberAscomZalvadorPosLocaldataModelsEanNumber(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The SQL is built on every call because the number of placeholders depends on the key count.
    // Three keys give the clause IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `Random`,`Number` FROM `EanNumber` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // SQLite numbers parameters from 1. Binding starts there and follows the key set's iteration
    // order, with one parameter per key, so the count matches the placeholders added above.
    int _bindIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else  {
      for (String __mapKey : __mapKeySet) {
        if (__mapKey == null) {
          _stmt.bindNull(_bindIndex);
        } else {
          _stmt.bindText(_bindIndex, __mapKey);
        }
        _bindIndex++;
      }
    }
    // The finally block closes the statement on every exit from this block, including the early
    // return just below.
    try {
      // The key column is found by name. If the result had no Random column, the method would
      // return with every list still empty rather than throw.
      final int _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_keyIndex == -1) {
        return;
      }
      // Item columns are read by fixed position, 0 for Random and 1 for Number, matching the order
      // of the SELECT list. Reordering that list requires changing these indexes too. Random
      // therefore serves as both the lookup key and an item field.
      final int _itemIndex = 0;
      final int _itemIndex_1 = 1;
      // Each returned row is appended to the list of its key, in the order SQLite returns the
      // rows. That order is not specified because the query has no ORDER BY. A key with several
      // numbers gets all of them.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_keyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_keyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<EanNumber> _tmpRelation = _map.get(_tmpKey);
          // The null check skips any row whose key has no entry in this map, so only lists created
          // by the caller are ever filled.
          if (_tmpRelation != null) {
            // Both fields keep NULL as null. Number is read as text even when the stored value is
            // all digits.
            final EanNumber _item_1 = new EanNumber();
            if (_stmt.isNull(_itemIndex)) {
              _item_1.Random = null;
            } else {
              _item_1.Random = _stmt.getText(_itemIndex);
            }
            if (_stmt.isNull(_itemIndex_1)) {
              _item_1.Number = null;
            } else {
              _item_1.Number = _stmt.getText(_itemIndex_1);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills each list in _map with the Ingredient rows whose PluRandom equals that list's key. It
   * works like the EanNumber fetch: empty maps skip the query, more than 999 keys are handled in
   * parts by recursion, and only lists that already exist are appended to. For a plu with key A
   * and two Ingredient rows whose PluRandom is A, the list for A ends up holding two Ingredient
   * objects.
   */
  private void __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredient(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<Ingredient>> _map) {
    // Returns at once when no plu row supplied a non-null Random, leaving nothing to look up.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are split into smaller batches.
    if (_map.size() > 999) {
      // Each part of a large map goes through this same method. Every query therefore binds at
      // most 999 keys, and the results land in the caller's lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredient(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Ingredients are matched on their PluRandom column, not on a Random column. Each plu's list
    // therefore holds the Ingredient rows that point at that plu's Random.
    _stringBuilder.append("SELECT `id`,`PluRandom`,`ModifierRandom`,`ModifierPrefix`,`IsMandatory` FROM `Ingredient` WHERE `PluRandom` IN (");
    // One placeholder per key. Five keys, for example, give IN (?,?,?,?,?).
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // Parameters are bound from index 1 in the key set's iteration order, with one parameter per
    // placeholder.
    int _bindIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else  {
      for (String __mapKey : __mapKeySet) {
        if (__mapKey == null) {
          _stmt.bindNull(_bindIndex);
        } else {
          _stmt.bindText(_bindIndex, __mapKey);
        }
        _bindIndex++;
      }
    }
    try {
      // The key column PluRandom sits at position 1, so _keyIndex and _itemIndex_1 name the same
      // column. It is read once for the lookup and again for the item field.
      final int _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "PluRandom");
      if (_keyIndex == -1) {
        return;
      }
      // Positions 0 to 4 follow the SELECT list: id, PluRandom, ModifierRandom, ModifierPrefix,
      // IsMandatory. Changing that list means changing these indexes.
      final int _itemIndex = 0;
      final int _itemIndex_1 = 1;
      final int _itemIndex_2 = 2;
      final int _itemIndex_3 = 3;
      final int _itemIndex_4 = 4;
      // Rows are appended in SQLite's return order, which the query does not fix because it has no
      // ORDER BY, so the ingredients in a list have no guaranteed sequence.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_keyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_keyIndex);
        }
        if (_tmpKey != null) {
          // A row whose PluRandom has no list in this map is skipped.
          final ArrayList<Ingredient> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Ingredient _item_1 = new Ingredient();
            // id is read without a null check, so a NULL id becomes 0. The long is narrowed to
            // int.
            _item_1.id = (int) (_stmt.getLong(_itemIndex));
            if (_stmt.isNull(_itemIndex_1)) {
              _item_1.PluRandom = null;
            } else {
              _item_1.PluRandom = _stmt.getText(_itemIndex_1);
            }
            if (_stmt.isNull(_itemIndex_2)) {
              _item_1.ModifierRandom = null;
            } else {
              _item_1.ModifierRandom = _stmt.getText(_itemIndex_2);
            }
            if (_stmt.isNull(_itemIndex_3)) {
              _item_1.ModifierPrefix = null;
            } else {
              _item_1.ModifierPrefix = _stmt.getText(_itemIndex_3);
            }
            final int _tmp;
            // IsMandatory follows the same flag rule as plu: non-zero is true, and 0 or NULL is
            // false.
            _tmp = (int) (_stmt.getLong(_itemIndex_4));
            _item_1.IsMandatory = _tmp != 0;
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The finally block closes the statement whether the loop finishes, returns early or throws,
      // so each call releases the statement it prepared.
      _stmt.close();
    }
  }
}
