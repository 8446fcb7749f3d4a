/*
 * Loads transactionitem rows together with the catalogue rows they refer to, and returns each row
 * as a TransactionItemExtended holding the item plus up to nine related records. Four public
 * queries pick the rows: two match by transaction number and register, and two join
 * transactiondetail to match by pb level and pb number. Each query has a LiveData form that
 * re-runs when a listed table changes and a blocking form that returns a list once. Every query
 * reads its result twice. The first pass gathers DataRandom and TagNumber values as keys into one
 * map per related type. The private fetch methods then fill those maps with a batched IN query
 * each, on the same connection and inside the caller's transaction. The second pass builds the
 * items and takes their related records from the filled maps, so the fetches must finish before
 * that pass starts.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.IngredientExtended;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Pora;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionItem;
import com.zalvador.pos.localdata.models.TransactionItemExtended;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements the abstract query methods of TransactionItemExtendeds against the RoomDatabase it is
 * given. It holds no state besides that database, and each call prepares and closes its own
 * statements, so no result or statement outlives a call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionItemExtendeds_Impl extends TransactionItemExtendeds {
  // Source of the connections used by the blocking reads, and of the invalidation tracker that
  // drives the LiveData queries.
  private final RoomDatabase __db;

  public TransactionItemExtendeds_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns a LiveData whose value is every transactionitem row for this transaction number and
  // register, each paired with its related records. The lambda runs when the LiveData is observed
  // and again after any of the listed tables is invalidated, and it follows the same steps as
  // findByTransactionDetail.
  @Override
  public LiveData<List<TransactionItemExtended>> findByTransactionDetailObserve(final int transactionNumber,
      final int register) {
    // Two positional parameters, bound as integers below. Because of SELECT *, the column lookups
    // further down find every field by its name rather than by its position.
    final String _sql = "SELECT * FROM transactionitem WHERE transactionNumber = ? AND register = ?";
    // Listing the related tables, not only transactionitem, means that a change to a Tax or Plu
    // row also pushes a fresh list to observers. The true flag runs the main query and all
    // relation fetches in one transaction, so they read the same state of the database.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Plu",
        "Modifier",
        "Ingredient",
        "Discount",
        "Tender",
        "Pora",
        "Tax",
        "Correction",
        "Tag",
        "transactionitem"}, true, (SQLiteConnection _connection) -> {
          // The statement is prepared on the connection the tracker hands in and is closed in
          // finally, so it is released even when a column lookup or a relation fetch throws.
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            // SQLite parameters are 1-based. The int arguments widen to long without loss, so a
            // register of 3 binds as 3.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, transactionNumber);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, register);
            // getColumnIndexOrThrow resolves each column by name and throws if the result set
            // lacks it. A column renamed in the table therefore fails here with an exception
            // instead of filling a field with the wrong value.
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
            final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
            final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
            final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
            final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
            final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
            final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
            final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
            final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
            final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
            final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
            final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
            final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
            final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
            final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
            final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
            final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
            // The two promotion flags are the last of the 24 item columns. All 24 appear again in
            // the all-NULL test in the second pass.
            final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
            final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
            // One map per related type, keyed by the value used to find the record. Putting a key
            // with a null value reserves a slot; the fetch methods later replace the null with the
            // loaded record, and keys with no matching row keep their null.
            final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
            final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
            final ArrayMap<String, IngredientExtended> _collectionIngredientExtended = new ArrayMap<String, IngredientExtended>();
            final ArrayMap<String, Discount> _collectionDiscount = new ArrayMap<String, Discount>();
            final ArrayMap<String, Tender> _collectionTender = new ArrayMap<String, Tender>();
            final ArrayMap<String, Pora> _collectionPora = new ArrayMap<String, Pora>();
            final ArrayMap<String, Tax> _collectionTax = new ArrayMap<String, Tax>();
            final ArrayMap<String, Correction> _collectionCorrection = new ArrayMap<String, Correction>();
            // Tag is looked up by the numeric TagNumber, so it uses a LongSparseArray keyed by
            // long instead of a string map.
            final LongSparseArray<Tag> _collectionTag = new LongSparseArray<Tag>();
            // First pass: only collects keys and builds nothing. A map stores each key once, so
            // ten items that share one DataRandom value add a single entry and later a single
            // bound parameter.
            while (_stmt.step()) {
              final String _tmpKey;
              // A NULL DataRandom adds no key, so that item later gets null for all eight
              // string-keyed relations.
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey = null;
              } else {
                _tmpKey = _stmt.getText(_columnIndexOfDataRandom);
              }
              // The same DataRandom value is offered to all eight string maps. Which tables
              // actually hold a row with that key decides which relations end up non-null; an item
              // normally finds its match in only some of them.
              if (_tmpKey != null) {
                _collectionPlu.put(_tmpKey, null);
              }
              final String _tmpKey_1;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_1 != null) {
                _collectionModifier.put(_tmpKey_1, null);
              }
              final String _tmpKey_2;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _stmt.getText(_columnIndexOfDataRandom);
              }
              // The ingredient map uses the same DataRandom key, but its fetch matches it against
              // Ingredient.ModifierRandom rather than a Random column.
              if (_tmpKey_2 != null) {
                _collectionIngredientExtended.put(_tmpKey_2, null);
              }
              final String _tmpKey_3;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_3 != null) {
                _collectionDiscount.put(_tmpKey_3, null);
              }
              final String _tmpKey_4;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_4 != null) {
                _collectionTender.put(_tmpKey_4, null);
              }
              final String _tmpKey_5;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_5 != null) {
                _collectionPora.put(_tmpKey_5, null);
              }
              final String _tmpKey_6;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_6 = null;
              } else {
                _tmpKey_6 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_6 != null) {
                _collectionTax.put(_tmpKey_6, null);
              }
              final String _tmpKey_7;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_7 = null;
              } else {
                _tmpKey_7 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_7 != null) {
                _collectionCorrection.put(_tmpKey_7, null);
              }
              // TagNumber is the only relation key that is not DataRandom. It is read into a Long
              // so that NULL can be told apart from a stored 0.
              final Long _tmpKey_8;
              if (_stmt.isNull(_columnIndexOfTagNumber)) {
                _tmpKey_8 = null;
              } else {
                _tmpKey_8 = _stmt.getLong(_columnIndexOfTagNumber);
              }
              if (_tmpKey_8 != null) {
                _collectionTag.put(_tmpKey_8, null);
              }
            }
            // reset rewinds the statement and keeps the bound transaction number and register, so
            // the second pass reads the same rows again from the start.
            _stmt.reset();
            // Each fetch runs one IN query for its whole map, or one per batch of at most 999
            // keys, on this same connection. Related records are therefore loaded per query rather
            // than per item row.
            __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
            __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
            // The ingredient fetch runs a nested Modifier fetch of its own, which also uses this
            // connection and transaction.
            __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredientExtended(_connection, _collectionIngredientExtended);
            __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
            __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
            __fetchRelationshipPoraAscomZalvadorPosLocaldataModelsPora(_connection, _collectionPora);
            __fetchRelationshipTaxAscomZalvadorPosLocaldataModelsTax(_connection, _collectionTax);
            __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
            // After this call every map is complete. The second pass only reads the maps and never
            // queries again.
            __fetchRelationshipTagAscomZalvadorPosLocaldataModelsTag(_connection, _collectionTag);
            // Second pass: builds one TransactionItemExtended per row, in the order the statement
            // returns them. The SQL has no ORDER BY, so callers get no promised ordering by line
            // number.
            final List<TransactionItemExtended> _result = new ArrayList<TransactionItemExtended>();
            while (_stmt.step()) {
              final TransactionItem _tmpTransactionItem;
              final boolean _tmp;
              // The item object stays null only when all 24 of its columns are NULL. A single
              // non-null column is enough to build it; other NULL numeric columns then read as 0
              // and NULL flags as false.
              _tmp = _stmt.isNull(_columnIndexOfTransactionNumber) && _stmt.isNull(_columnIndexOfRegister) && _stmt.isNull(_columnIndexOfLineNumber) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfTime) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfDataRandom) && _stmt.isNull(_columnIndexOfLink1) && _stmt.isNull(_columnIndexOfLink2) && _stmt.isNull(_columnIndexOfTaxRate) && _stmt.isNull(_columnIndexOfPriceLevel) && _stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfQuantity) && _stmt.isNull(_columnIndexOfQuantityPerItem) && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfDiscount) && _stmt.isNull(_columnIndexOfLineLink) && _stmt.isNull(_columnIndexOfTagNumber) && _stmt.isNull(_columnIndexOfSelectedVariationCombination) && _stmt.isNull(_columnIndexOfOriginalPrice) && _stmt.isNull(_columnIndexOfPromotionName) && _stmt.isNull(_columnIndexOfPromotionData) && _stmt.isNull(_columnIndexOfIsPromotionApplied) && _stmt.isNull(_columnIndexOfIsPromotionOutputItem);
              if (_tmp) {
                _tmpTransactionItem = null;
              } else {
                _tmpTransactionItem = new TransactionItem();
                // Integer columns are read as long and narrowed with a cast. A stored value above
                // Integer.MAX_VALUE would wrap, for example 2147483648 becomes -2147483648.
                _tmpTransactionItem.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
                _tmpTransactionItem.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
                _tmpTransactionItem.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
                // Date is read into a Long so that a NULL column reaches DateConverter.toDate as
                // null rather than as 0, leaving the converter to decide what a missing date
                // becomes.
                final Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _stmt.getLong(_columnIndexOfDate);
                }
                _tmpTransactionItem.Date = DateConverter.toDate(_tmp_1);
                final Long _tmp_2;
                if (_stmt.isNull(_columnIndexOfTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _stmt.getLong(_columnIndexOfTime);
                }
                // Time follows the same null-preserving path as Date but goes through
                // DateConverter.toTime.
                _tmpTransactionItem.Time = DateConverter.toTime(_tmp_2);
                _tmpTransactionItem.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
                // DataRandom is copied into the item as well as used as the relation key, so
                // item.transactionItem.DataRandom equals the key its related records were found
                // by.
                if (_stmt.isNull(_columnIndexOfDataRandom)) {
                  _tmpTransactionItem.DataRandom = null;
                } else {
                  _tmpTransactionItem.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
                }
                // Link1 and Link2 are nullable text and keep NULL as null. Unlike DataRandom, they
                // are not used to look anything up here.
                if (_stmt.isNull(_columnIndexOfLink1)) {
                  _tmpTransactionItem.Link1 = null;
                } else {
                  _tmpTransactionItem.Link1 = _stmt.getText(_columnIndexOfLink1);
                }
                if (_stmt.isNull(_columnIndexOfLink2)) {
                  _tmpTransactionItem.Link2 = null;
                } else {
                  _tmpTransactionItem.Link2 = _stmt.getText(_columnIndexOfLink2);
                }
                // REAL columns are read as double and narrowed to float, which keeps about seven
                // significant digits. A stored 123456.789, for example, comes back printing as
                // 123456.79.
                _tmpTransactionItem.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
                _tmpTransactionItem.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
                _tmpTransactionItem.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
                _tmpTransactionItem.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
                _tmpTransactionItem.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
                _tmpTransactionItem.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
                _tmpTransactionItem.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
                // LineLink has no null check, so a NULL stored there reads as 0, the value SQLite
                // gives for an integer read of NULL.
                _tmpTransactionItem.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
                // TagNumber maps to a nullable Integer, so NULL stays null here; the tag lookup
                // below then yields null as well.
                if (_stmt.isNull(_columnIndexOfTagNumber)) {
                  _tmpTransactionItem.TagNumber = null;
                } else {
                  _tmpTransactionItem.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
                }
                // SelectedVariationCombination is stored as text and parsed by DateConverter into
                // the field's own type. NULL text is handed to the parser as null.
                final String _tmp_10;
                if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
                }
                _tmpTransactionItem.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_10);
                // OriginalPrice is read as double and narrowed to float like Price, with no null
                // check, so NULL becomes 0.
                _tmpTransactionItem.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
                // PromotionName and PromotionData are plain nullable text. Any structure inside
                // PromotionData is left to callers to parse.
                if (_stmt.isNull(_columnIndexOfPromotionName)) {
                  _tmpTransactionItem.PromotionName = null;
                } else {
                  _tmpTransactionItem.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
                }
                if (_stmt.isNull(_columnIndexOfPromotionData)) {
                  _tmpTransactionItem.PromotionData = null;
                } else {
                  _tmpTransactionItem.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
                }
                // Flags are stored as integers, and any non-zero value reads as true: 1 and 2 both
                // give true, while 0 and NULL give false.
                _tmpTransactionItem.IsPromotionApplied = ((int) (_stmt.getLong(_columnIndexOfIsPromotionApplied)) != 0);
                _tmpTransactionItem.IsPromotionOutputItem = ((int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem)) != 0);
              }
              // Relation lookups start here. DataRandom is read again for each relation and used
              // to pick this row's record from the map filled before the pass. A key the Plu table
              // had no row for still maps to null.
              final Plu _tmpPlu;
              final String _tmpKey_9;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_9 != null) {
                _tmpPlu = _collectionPlu.get(_tmpKey_9);
              } else {
                _tmpPlu = null;
              }
              // The same DataRandom key selects the Modifier. An item can therefore carry a Plu
              // and a Modifier at once if both tables hold a row with that key.
              final Modifier _tmpModifier;
              final String _tmpKey_10;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_10 = null;
              } else {
                _tmpKey_10 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_10 != null) {
                _tmpModifier = _collectionModifier.get(_tmpKey_10);
              } else {
                _tmpModifier = null;
              }
              // The IngredientExtended found here is the one whose Ingredient.ModifierRandom
              // equals this DataRandom. It carries both the Ingredient row and that ingredient's
              // Modifier.
              final IngredientExtended _tmpIngredientExtended;
              final String _tmpKey_11;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_11 = null;
              } else {
                _tmpKey_11 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_11 != null) {
                _tmpIngredientExtended = _collectionIngredientExtended.get(_tmpKey_11);
              } else {
                _tmpIngredientExtended = null;
              }
              // Discount, Tender, Pora, Tax and Correction below repeat the same null-checked
              // lookup by DataRandom, each against its own map.
              final Discount _tmpDiscount;
              final String _tmpKey_12;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_12 = null;
              } else {
                _tmpKey_12 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_12 != null) {
                _tmpDiscount = _collectionDiscount.get(_tmpKey_12);
              } else {
                _tmpDiscount = null;
              }
              final Tender _tmpTender;
              final String _tmpKey_13;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_13 != null) {
                _tmpTender = _collectionTender.get(_tmpKey_13);
              } else {
                _tmpTender = null;
              }
              final Pora _tmpPora;
              final String _tmpKey_14;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_14 != null) {
                _tmpPora = _collectionPora.get(_tmpKey_14);
              } else {
                _tmpPora = null;
              }
              // When several maps hold a record for one key, the item receives all of them.
              // Nothing here chooses between relations.
              final Tax _tmpTax;
              final String _tmpKey_15;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_15 != null) {
                _tmpTax = _collectionTax.get(_tmpKey_15);
              } else {
                _tmpTax = null;
              }
              // Correction is the last string-keyed relation. Its Function field was already
              // converted from an integer by the fetch method.
              final Correction _tmpCorrection;
              final String _tmpKey_16;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_16 = null;
              } else {
                _tmpKey_16 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_16 != null) {
                _tmpCorrection = _collectionCorrection.get(_tmpKey_16);
              } else {
                _tmpCorrection = null;
              }
              // Tag is looked up by TagNumber. A NULL TagNumber gives a null tag without touching
              // the map.
              final Tag _tmpTag;
              final Long _tmpKey_17;
              if (_stmt.isNull(_columnIndexOfTagNumber)) {
                _tmpKey_17 = null;
              } else {
                _tmpKey_17 = _stmt.getLong(_columnIndexOfTagNumber);
              }
              if (_tmpKey_17 != null) {
                _tmpTag = _collectionTag.get(_tmpKey_17);
              } else {
                _tmpTag = null;
              }
              // All ten fields are assigned on every item, including nulls, so any relation, and
              // even transactionItem itself, may be null for a given row.
              final TransactionItemExtended _item = new TransactionItemExtended();
              _item.transactionItem = _tmpTransactionItem;
              _item.plu = _tmpPlu;
              _item.modifier = _tmpModifier;
              _item.ingredientExtended = _tmpIngredientExtended;
              _item.discount = _tmpDiscount;
              _item.tender = _tmpTender;
              _item.pora = _tmpPora;
              _item.tax = _tmpTax;
              _item.correction = _tmpCorrection;
              _item.tag = _tmpTag;
              // Items are added in row order. Rows sharing a DataRandom value receive the same
              // related object instances from the maps, not copies.
              _result.add(_item);
            }
            // The list is empty, never null, when no row matches.
            return _result;
          } finally {
            // Closing here runs after both passes and the relation fetches, whose own statements
            // were closed inside each fetch.
            _stmt.close();
          }
        });
  }

  // Blocking form of findByTransactionDetailObserve. It runs the same query and mapping once on
  // the calling thread and returns the list directly, empty when no row matches.
  @Override
  public List<TransactionItemExtended> findByTransactionDetail(final int transactionNumber,
      final int register) {
    // Same SQL as the observed variant. Keeping the two identical keeps the LiveData and one-shot
    // results in step.
    final String _sql = "SELECT * FROM transactionitem WHERE transactionNumber = ? AND register = ?";
    // performBlocking is called with read-only and in-transaction both true. The main query and
    // every relation fetch therefore see one consistent snapshot, and this method writes nothing.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      // The statement comes from the connection handed to the block and must not be used after the
      // block returns; finally closes it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding order matches the two question marks: transaction number first, register second.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        // Column indexes are resolved once before either pass and reused for every row, so each
        // row costs no name lookups.
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        // Fresh maps are created for each call, so nothing fetched in one call leaks into the
        // next.
        final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
        final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
        final ArrayMap<String, IngredientExtended> _collectionIngredientExtended = new ArrayMap<String, IngredientExtended>();
        final ArrayMap<String, Discount> _collectionDiscount = new ArrayMap<String, Discount>();
        final ArrayMap<String, Tender> _collectionTender = new ArrayMap<String, Tender>();
        final ArrayMap<String, Pora> _collectionPora = new ArrayMap<String, Pora>();
        final ArrayMap<String, Tax> _collectionTax = new ArrayMap<String, Tax>();
        final ArrayMap<String, Correction> _collectionCorrection = new ArrayMap<String, Correction>();
        // Tag keys are primitive longs in a LongSparseArray, so a null key cannot be stored there;
        // the null check below filters NULL first.
        final LongSparseArray<Tag> _collectionTag = new LongSparseArray<Tag>();
        // First pass over the rows, identical to the observed form: it only reserves keys, and the
        // put with a null value is what marks a key as wanted.
        while (_stmt.step()) {
          final String _tmpKey;
          // Each map re-reads the DataRandom column instead of sharing one variable. The value is
          // the same for all eight maps within one row.
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfDataRandom);
          }
          // A repeated key is simply put again with null, which leaves one entry, so duplicates
          // add no extra bound parameters.
          if (_tmpKey != null) {
            _collectionPlu.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_1 != null) {
            _collectionModifier.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_2 != null) {
            _collectionIngredientExtended.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_5 != null) {
            _collectionPora.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_6 != null) {
            _collectionTax.put(_tmpKey_6, null);
          }
          final String _tmpKey_7;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_7 != null) {
            _collectionCorrection.put(_tmpKey_7, null);
          }
          // The Tag key comes from TagNumber, read as long. The item's own TagNumber field later
          // narrows the same value to int.
          final Long _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getLong(_columnIndexOfTagNumber);
          }
          if (_tmpKey_8 != null) {
            _collectionTag.put(_tmpKey_8, null);
          }
        }
        // Rewinding before the fetches lets the same prepared statement, with its bindings, serve
        // the second pass; the fetches prepare their own statements.
        _stmt.reset();
        // Order among the nine fetches does not affect the result, because each writes only its
        // own map. All of them must run before the second pass reads the maps.
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
        // The ingredient fetch is the only one that runs a further query of its own, for the
        // Modifiers of the ingredients it found.
        __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredientExtended(_connection, _collectionIngredientExtended);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipPoraAscomZalvadorPosLocaldataModelsPora(_connection, _collectionPora);
        __fetchRelationshipTaxAscomZalvadorPosLocaldataModelsTax(_connection, _collectionTax);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        // The tag fetch binds long keys rather than text, since Tag.Number is numeric.
        __fetchRelationshipTagAscomZalvadorPosLocaldataModelsTag(_connection, _collectionTag);
        // Second pass, building the returned objects.
        final List<TransactionItemExtended> _result = new ArrayList<TransactionItemExtended>();
        while (_stmt.step()) {
          final TransactionItem _tmpTransactionItem;
          final boolean _tmp;
          // Same all-columns-NULL rule as in the observed variant. A row with only Amount set, for
          // instance, still yields a TransactionItem with zeros and nulls elsewhere.
          _tmp = _stmt.isNull(_columnIndexOfTransactionNumber) && _stmt.isNull(_columnIndexOfRegister) && _stmt.isNull(_columnIndexOfLineNumber) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfTime) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfDataRandom) && _stmt.isNull(_columnIndexOfLink1) && _stmt.isNull(_columnIndexOfLink2) && _stmt.isNull(_columnIndexOfTaxRate) && _stmt.isNull(_columnIndexOfPriceLevel) && _stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfQuantity) && _stmt.isNull(_columnIndexOfQuantityPerItem) && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfDiscount) && _stmt.isNull(_columnIndexOfLineLink) && _stmt.isNull(_columnIndexOfTagNumber) && _stmt.isNull(_columnIndexOfSelectedVariationCombination) && _stmt.isNull(_columnIndexOfOriginalPrice) && _stmt.isNull(_columnIndexOfPromotionName) && _stmt.isNull(_columnIndexOfPromotionData) && _stmt.isNull(_columnIndexOfIsPromotionApplied) && _stmt.isNull(_columnIndexOfIsPromotionOutputItem);
          if (_tmp) {
            _tmpTransactionItem = null;
          } else {
            _tmpTransactionItem = new TransactionItem();
            // TransactionNumber, Register and LineNumber have no null checks; NULL in any of them
            // reads as 0.
            _tmpTransactionItem.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
            _tmpTransactionItem.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
            _tmpTransactionItem.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
            // Date and Time go through Long, so NULL is passed on as null instead of 0.
            final Long _tmp_1;
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDate);
            }
            // The converter call is the only place the stored long becomes the item's date value;
            // no other code here interprets it.
            _tmpTransactionItem.Date = DateConverter.toDate(_tmp_1);
            final Long _tmp_2;
            if (_stmt.isNull(_columnIndexOfTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfTime);
            }
            _tmpTransactionItem.Time = DateConverter.toTime(_tmp_2);
            // DataType is narrowed to int with no null check, so NULL reads as 0.
            _tmpTransactionItem.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
            // The nullable DataRandom copied here is the same value the relation lookups below use
            // as their key.
            if (_stmt.isNull(_columnIndexOfDataRandom)) {
              _tmpTransactionItem.DataRandom = null;
            } else {
              _tmpTransactionItem.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
            }
            if (_stmt.isNull(_columnIndexOfLink1)) {
              _tmpTransactionItem.Link1 = null;
            } else {
              _tmpTransactionItem.Link1 = _stmt.getText(_columnIndexOfLink1);
            }
            if (_stmt.isNull(_columnIndexOfLink2)) {
              _tmpTransactionItem.Link2 = null;
            } else {
              _tmpTransactionItem.Link2 = _stmt.getText(_columnIndexOfLink2);
            }
            // TaxRate, Price, Quantity, QuantityPerItem, Amount and Discount are all REAL columns
            // narrowed to float, with NULL read as 0.
            _tmpTransactionItem.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
            _tmpTransactionItem.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
            _tmpTransactionItem.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
            _tmpTransactionItem.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
            _tmpTransactionItem.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
            _tmpTransactionItem.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
            // The item's Discount amount is a plain float column. It is separate from the Discount
            // record attached later through DataRandom.
            _tmpTransactionItem.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
            // LineLink is read as a plain int, and a NULL there is indistinguishable from a stored
            // 0.
            _tmpTransactionItem.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
            // TagNumber keeps NULL as null, matching the Tag map, where a NULL key was never
            // reserved.
            if (_stmt.isNull(_columnIndexOfTagNumber)) {
              _tmpTransactionItem.TagNumber = null;
            } else {
              _tmpTransactionItem.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
            }
            final String _tmp_10;
            if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
            }
            // DateConverter parses the stored variation text; the result type is whatever the
            // TransactionItem field declares.
            _tmpTransactionItem.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_10);
            _tmpTransactionItem.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
            if (_stmt.isNull(_columnIndexOfPromotionName)) {
              _tmpTransactionItem.PromotionName = null;
            } else {
              _tmpTransactionItem.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
            }
            if (_stmt.isNull(_columnIndexOfPromotionData)) {
              _tmpTransactionItem.PromotionData = null;
            } else {
              _tmpTransactionItem.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
            }
            // Flags become true for any non-zero stored value.
            _tmpTransactionItem.IsPromotionApplied = ((int) (_stmt.getLong(_columnIndexOfIsPromotionApplied)) != 0);
            _tmpTransactionItem.IsPromotionOutputItem = ((int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem)) != 0);
          }
          // Lookups read the maps filled by the fetches. A key the fetch found no row for returns
          // null from get, the same as a NULL key.
          final Plu _tmpPlu;
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_9 != null) {
            _tmpPlu = _collectionPlu.get(_tmpKey_9);
          } else {
            _tmpPlu = null;
          }
          final Modifier _tmpModifier;
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_10 != null) {
            _tmpModifier = _collectionModifier.get(_tmpKey_10);
          } else {
            _tmpModifier = null;
          }
          // The ingredient lookup returns an IngredientExtended whose Modifier was loaded by the
          // nested fetch, so callers get the ingredient and its modifier together.
          final IngredientExtended _tmpIngredientExtended;
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_11 != null) {
            _tmpIngredientExtended = _collectionIngredientExtended.get(_tmpKey_11);
          } else {
            _tmpIngredientExtended = null;
          }
          final Discount _tmpDiscount;
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_12 != null) {
            _tmpDiscount = _collectionDiscount.get(_tmpKey_12);
          } else {
            _tmpDiscount = null;
          }
          final Tender _tmpTender;
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_13 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_13);
          } else {
            _tmpTender = null;
          }
          final Pora _tmpPora;
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_14 != null) {
            _tmpPora = _collectionPora.get(_tmpKey_14);
          } else {
            _tmpPora = null;
          }
          final Tax _tmpTax;
          final String _tmpKey_15;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_15 != null) {
            _tmpTax = _collectionTax.get(_tmpKey_15);
          } else {
            _tmpTax = null;
          }
          final Correction _tmpCorrection;
          final String _tmpKey_16;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_16 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_16);
          } else {
            _tmpCorrection = null;
          }
          // Tag lookup by TagNumber; ArrayMap is not involved here, because the tag map is the
          // LongSparseArray filled by the tag fetch.
          final Tag _tmpTag;
          final Long _tmpKey_17;
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _stmt.getLong(_columnIndexOfTagNumber);
          }
          if (_tmpKey_17 != null) {
            _tmpTag = _collectionTag.get(_tmpKey_17);
          } else {
            _tmpTag = null;
          }
          // Relations are set in the same order as the maps were filled; the order has no effect
          // on the result.
          final TransactionItemExtended _item = new TransactionItemExtended();
          _item.transactionItem = _tmpTransactionItem;
          _item.plu = _tmpPlu;
          _item.modifier = _tmpModifier;
          _item.ingredientExtended = _tmpIngredientExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.pora = _tmpPora;
          _item.tax = _tmpTax;
          _item.correction = _tmpCorrection;
          _item.tag = _tmpTag;
          _result.add(_item);
        }
        // The list is returned from inside the transaction block; performBlocking then ends the
        // read transaction.
        return _result;
      } finally {
        // Always runs, even when a fetch throws, so the statement is not left open on the
        // connection.
        _stmt.close();
      }
    });
  }

  // Observes the items of every transaction whose transactiondetail row has this pblevel, a
  // LoweredPbNumber equal to pbNumber, and status 0. Mapping of items and relations is the same as
  // in the transaction-number queries.
  @Override
  public LiveData<List<TransactionItemExtended>> findByPbDetailObserve(final int pbLevel,
      final String pbNumber) {
    // The inner join matches on both transactionNumber and register. An item therefore appears
    // once for each detail row that matches both keys and the filter, and items of transactions
    // with no qualifying detail row are left out.
    final String _sql = "SELECT transactionitem.* FROM transactionitem INNER JOIN transactiondetail ON transactionitem.transactionNumber = transactiondetail.transactionNumber AND transactionitem.register = transactiondetail.register WHERE transactiondetail.pblevel = ? AND transactiondetail.LoweredPbNumber = ? AND transactiondetail.status = 0";
    // transactiondetail is also in the table list, so a status change on a detail row re-runs the
    // query and can add or drop items from the observed list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Plu",
        "Modifier",
        "Ingredient",
        "Discount",
        "Tender",
        "Pora",
        "Tax",
        "Correction",
        "Tag",
        "transactionitem",
        "transactiondetail"}, true, (SQLiteConnection _connection) -> {
          // The statement belongs to this run of the lambda; each re-run after an invalidation
          // prepares a new one.
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // pbLevel is bound first, as an integer, to match the pblevel parameter.
            _stmt.bindLong(_argIndex, pbLevel);
            _argIndex = 2;
            // A null pbNumber is bound as SQL NULL. Because NULL = NULL is never true in SQL, the
            // query then matches nothing and the list is empty.
            if (pbNumber == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, pbNumber);
            }
            // Although the query joins two tables, transactionitem.* keeps the item table's column
            // names, so the same name lookups as in the other queries succeed.
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
            final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
            final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
            final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
            final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
            final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
            final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
            final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
            final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
            final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
            final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
            final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
            final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
            final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
            final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
            final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
            final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
            final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
            final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
            // The maps are local to this run; each re-run of the LiveData query rebuilds them from
            // scratch.
            final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
            final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
            final ArrayMap<String, IngredientExtended> _collectionIngredientExtended = new ArrayMap<String, IngredientExtended>();
            final ArrayMap<String, Discount> _collectionDiscount = new ArrayMap<String, Discount>();
            final ArrayMap<String, Tender> _collectionTender = new ArrayMap<String, Tender>();
            final ArrayMap<String, Pora> _collectionPora = new ArrayMap<String, Pora>();
            final ArrayMap<String, Tax> _collectionTax = new ArrayMap<String, Tax>();
            final ArrayMap<String, Correction> _collectionCorrection = new ArrayMap<String, Correction>();
            final LongSparseArray<Tag> _collectionTag = new LongSparseArray<Tag>();
            // First pass, collecting keys from the joined rows. An item repeated by the join still
            // adds its keys only once.
            while (_stmt.step()) {
              final String _tmpKey;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey = null;
              } else {
                _tmpKey = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey != null) {
                _collectionPlu.put(_tmpKey, null);
              }
              final String _tmpKey_1;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_1 != null) {
                _collectionModifier.put(_tmpKey_1, null);
              }
              final String _tmpKey_2;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_2 != null) {
                _collectionIngredientExtended.put(_tmpKey_2, null);
              }
              final String _tmpKey_3;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_3 != null) {
                _collectionDiscount.put(_tmpKey_3, null);
              }
              final String _tmpKey_4;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_4 != null) {
                _collectionTender.put(_tmpKey_4, null);
              }
              final String _tmpKey_5;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_5 != null) {
                _collectionPora.put(_tmpKey_5, null);
              }
              final String _tmpKey_6;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_6 = null;
              } else {
                _tmpKey_6 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_6 != null) {
                _collectionTax.put(_tmpKey_6, null);
              }
              final String _tmpKey_7;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_7 = null;
              } else {
                _tmpKey_7 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_7 != null) {
                _collectionCorrection.put(_tmpKey_7, null);
              }
              // TagNumber is read as a Long, so a NULL tag never reaches the LongSparseArray.
              final Long _tmpKey_8;
              if (_stmt.isNull(_columnIndexOfTagNumber)) {
                _tmpKey_8 = null;
              } else {
                _tmpKey_8 = _stmt.getLong(_columnIndexOfTagNumber);
              }
              if (_tmpKey_8 != null) {
                _collectionTag.put(_tmpKey_8, null);
              }
            }
            // Rewind the joined query for the second pass; the bound pbLevel and pbNumber stay in
            // place.
            _stmt.reset();
            // Fetches run inside the LiveData's transaction, so the item rows and their related
            // records reflect the same moment.
            __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
            __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
            __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredientExtended(_connection, _collectionIngredientExtended);
            __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
            __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
            __fetchRelationshipPoraAscomZalvadorPosLocaldataModelsPora(_connection, _collectionPora);
            __fetchRelationshipTaxAscomZalvadorPosLocaldataModelsTax(_connection, _collectionTax);
            __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
            __fetchRelationshipTagAscomZalvadorPosLocaldataModelsTag(_connection, _collectionTag);
            // Second pass over the joined rows. Duplicated item rows from the join become separate
            // TransactionItemExtended objects.
            final List<TransactionItemExtended> _result = new ArrayList<TransactionItemExtended>();
            while (_stmt.step()) {
              final TransactionItem _tmpTransactionItem;
              final boolean _tmp;
              // The all-NULL test covers only the transactionitem columns; transactiondetail
              // columns are not selected and play no part.
              _tmp = _stmt.isNull(_columnIndexOfTransactionNumber) && _stmt.isNull(_columnIndexOfRegister) && _stmt.isNull(_columnIndexOfLineNumber) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfTime) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfDataRandom) && _stmt.isNull(_columnIndexOfLink1) && _stmt.isNull(_columnIndexOfLink2) && _stmt.isNull(_columnIndexOfTaxRate) && _stmt.isNull(_columnIndexOfPriceLevel) && _stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfQuantity) && _stmt.isNull(_columnIndexOfQuantityPerItem) && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfDiscount) && _stmt.isNull(_columnIndexOfLineLink) && _stmt.isNull(_columnIndexOfTagNumber) && _stmt.isNull(_columnIndexOfSelectedVariationCombination) && _stmt.isNull(_columnIndexOfOriginalPrice) && _stmt.isNull(_columnIndexOfPromotionName) && _stmt.isNull(_columnIndexOfPromotionData) && _stmt.isNull(_columnIndexOfIsPromotionApplied) && _stmt.isNull(_columnIndexOfIsPromotionOutputItem);
              if (_tmp) {
                _tmpTransactionItem = null;
              } else {
                _tmpTransactionItem = new TransactionItem();
                // Key fields of the item come from transactionitem, not transactiondetail,
                // although the join makes them equal.
                _tmpTransactionItem.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
                _tmpTransactionItem.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
                _tmpTransactionItem.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
                final Long _tmp_1;
                if (_stmt.isNull(_columnIndexOfDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _stmt.getLong(_columnIndexOfDate);
                }
                // Date conversion is the same as in the other queries; a NULL date reaches the
                // converter as null.
                _tmpTransactionItem.Date = DateConverter.toDate(_tmp_1);
                final Long _tmp_2;
                if (_stmt.isNull(_columnIndexOfTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _stmt.getLong(_columnIndexOfTime);
                }
                _tmpTransactionItem.Time = DateConverter.toTime(_tmp_2);
                _tmpTransactionItem.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
                if (_stmt.isNull(_columnIndexOfDataRandom)) {
                  _tmpTransactionItem.DataRandom = null;
                } else {
                  _tmpTransactionItem.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
                }
                if (_stmt.isNull(_columnIndexOfLink1)) {
                  _tmpTransactionItem.Link1 = null;
                } else {
                  _tmpTransactionItem.Link1 = _stmt.getText(_columnIndexOfLink1);
                }
                if (_stmt.isNull(_columnIndexOfLink2)) {
                  _tmpTransactionItem.Link2 = null;
                } else {
                  _tmpTransactionItem.Link2 = _stmt.getText(_columnIndexOfLink2);
                }
                // Numeric fields narrow from double to float, so totals summed from these floats
                // can differ slightly from sums computed in SQL.
                _tmpTransactionItem.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
                _tmpTransactionItem.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
                _tmpTransactionItem.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
                _tmpTransactionItem.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
                _tmpTransactionItem.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
                _tmpTransactionItem.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
                _tmpTransactionItem.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
                _tmpTransactionItem.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
                // TagNumber is the only nullable integer field on the item; the other integer
                // columns read NULL as 0.
                if (_stmt.isNull(_columnIndexOfTagNumber)) {
                  _tmpTransactionItem.TagNumber = null;
                } else {
                  _tmpTransactionItem.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
                }
                final String _tmp_10;
                if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
                }
                // Variation text is parsed for every built item, even when no relation is found
                // for it.
                _tmpTransactionItem.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_10);
                _tmpTransactionItem.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
                if (_stmt.isNull(_columnIndexOfPromotionName)) {
                  _tmpTransactionItem.PromotionName = null;
                } else {
                  _tmpTransactionItem.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
                }
                if (_stmt.isNull(_columnIndexOfPromotionData)) {
                  _tmpTransactionItem.PromotionData = null;
                } else {
                  _tmpTransactionItem.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
                }
                // Promotion flags use the non-zero rule; a stored -1 also reads as true.
                _tmpTransactionItem.IsPromotionApplied = ((int) (_stmt.getLong(_columnIndexOfIsPromotionApplied)) != 0);
                _tmpTransactionItem.IsPromotionOutputItem = ((int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem)) != 0);
              }
              // Relation lookups by DataRandom follow; the join does not change which records are
              // attached.
              final Plu _tmpPlu;
              final String _tmpKey_9;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_9 != null) {
                _tmpPlu = _collectionPlu.get(_tmpKey_9);
              } else {
                _tmpPlu = null;
              }
              final Modifier _tmpModifier;
              final String _tmpKey_10;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_10 = null;
              } else {
                _tmpKey_10 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_10 != null) {
                _tmpModifier = _collectionModifier.get(_tmpKey_10);
              } else {
                _tmpModifier = null;
              }
              // The ingredient slot is filled from the map the ingredient fetch built, keyed by
              // Ingredient.ModifierRandom.
              final IngredientExtended _tmpIngredientExtended;
              final String _tmpKey_11;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_11 = null;
              } else {
                _tmpKey_11 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_11 != null) {
                _tmpIngredientExtended = _collectionIngredientExtended.get(_tmpKey_11);
              } else {
                _tmpIngredientExtended = null;
              }
              final Discount _tmpDiscount;
              final String _tmpKey_12;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_12 = null;
              } else {
                _tmpKey_12 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_12 != null) {
                _tmpDiscount = _collectionDiscount.get(_tmpKey_12);
              } else {
                _tmpDiscount = null;
              }
              final Tender _tmpTender;
              final String _tmpKey_13;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_13 != null) {
                _tmpTender = _collectionTender.get(_tmpKey_13);
              } else {
                _tmpTender = null;
              }
              final Pora _tmpPora;
              final String _tmpKey_14;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_14 != null) {
                _tmpPora = _collectionPora.get(_tmpKey_14);
              } else {
                _tmpPora = null;
              }
              final Tax _tmpTax;
              final String _tmpKey_15;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_15 != null) {
                _tmpTax = _collectionTax.get(_tmpKey_15);
              } else {
                _tmpTax = null;
              }
              final Correction _tmpCorrection;
              final String _tmpKey_16;
              if (_stmt.isNull(_columnIndexOfDataRandom)) {
                _tmpKey_16 = null;
              } else {
                _tmpKey_16 = _stmt.getText(_columnIndexOfDataRandom);
              }
              if (_tmpKey_16 != null) {
                _tmpCorrection = _collectionCorrection.get(_tmpKey_16);
              } else {
                _tmpCorrection = null;
              }
              // Tag is looked up by TagNumber, the one numeric key.
              final Tag _tmpTag;
              final Long _tmpKey_17;
              if (_stmt.isNull(_columnIndexOfTagNumber)) {
                _tmpKey_17 = null;
              } else {
                _tmpKey_17 = _stmt.getLong(_columnIndexOfTagNumber);
              }
              if (_tmpKey_17 != null) {
                _tmpTag = _collectionTag.get(_tmpKey_17);
              } else {
                _tmpTag = null;
              }
              // Each row yields a new wrapper object, while related records found under the same
              // key are shared between wrappers.
              final TransactionItemExtended _item = new TransactionItemExtended();
              _item.transactionItem = _tmpTransactionItem;
              _item.plu = _tmpPlu;
              _item.modifier = _tmpModifier;
              _item.ingredientExtended = _tmpIngredientExtended;
              _item.discount = _tmpDiscount;
              _item.tender = _tmpTender;
              _item.pora = _tmpPora;
              _item.tax = _tmpTax;
              _item.correction = _tmpCorrection;
              _item.tag = _tmpTag;
              _result.add(_item);
            }
            // An empty list results when no transactiondetail row has status 0 with these pb
            // values.
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  // Blocking form of findByPbDetailObserve. It runs the join once inside a read-only transaction
  // and returns the items with their relations.
  @Override
  public List<TransactionItemExtended> findByPbDetail(final int pbLevel, final String pbNumber) {
    // The SQL matches the observed variant exactly. The filter keeps only detail rows with status
    // 0; other statuses hide their transactions' items entirely.
    final String _sql = "SELECT transactionitem.* FROM transactionitem INNER JOIN transactiondetail ON transactionitem.transactionNumber = transactiondetail.transactionNumber AND transactionitem.register = transactiondetail.register WHERE transactiondetail.pblevel = ? AND transactiondetail.LoweredPbNumber = ? AND transactiondetail.status = 0";
    // The read-only transaction covers the join and all nine relation fetches.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pbLevel);
        _argIndex = 2;
        // Null handling for pbNumber is the same as in the observed form: binding NULL makes the
        // equality test fail for every row.
        if (pbNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pbNumber);
        }
        // These name lookups would throw if the transactionitem table lacked a column that the
        // mapping below reads.
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        // Per-call maps, filled by keys in the first pass and by records in the fetches.
        final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
        final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
        final ArrayMap<String, IngredientExtended> _collectionIngredientExtended = new ArrayMap<String, IngredientExtended>();
        final ArrayMap<String, Discount> _collectionDiscount = new ArrayMap<String, Discount>();
        final ArrayMap<String, Tender> _collectionTender = new ArrayMap<String, Tender>();
        final ArrayMap<String, Pora> _collectionPora = new ArrayMap<String, Pora>();
        final ArrayMap<String, Tax> _collectionTax = new ArrayMap<String, Tax>();
        final ArrayMap<String, Correction> _collectionCorrection = new ArrayMap<String, Correction>();
        final LongSparseArray<Tag> _collectionTag = new LongSparseArray<Tag>();
        // The first pass reads only DataRandom and TagNumber; every other column is skipped until
        // the second pass.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey != null) {
            _collectionPlu.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_1 != null) {
            _collectionModifier.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_2 != null) {
            _collectionIngredientExtended.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_5 != null) {
            _collectionPora.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_6 != null) {
            _collectionTax.put(_tmpKey_6, null);
          }
          final String _tmpKey_7;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_7 != null) {
            _collectionCorrection.put(_tmpKey_7, null);
          }
          // Tag keys are collected from TagNumber, separately from the eight DataRandom maps.
          final Long _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getLong(_columnIndexOfTagNumber);
          }
          if (_tmpKey_8 != null) {
            _collectionTag.put(_tmpKey_8, null);
          }
        }
        // The statement is rewound so the second pass can read the joined rows again.
        _stmt.reset();
        // Each fetch replaces the null placeholders in its map with loaded records, leaving null
        // where no row matched.
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
        __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredientExtended(_connection, _collectionIngredientExtended);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipPoraAscomZalvadorPosLocaldataModelsPora(_connection, _collectionPora);
        __fetchRelationshipTaxAscomZalvadorPosLocaldataModelsTax(_connection, _collectionTax);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        __fetchRelationshipTagAscomZalvadorPosLocaldataModelsTag(_connection, _collectionTag);
        // Second pass builds and collects the results.
        final List<TransactionItemExtended> _result = new ArrayList<TransactionItemExtended>();
        while (_stmt.step()) {
          final TransactionItem _tmpTransactionItem;
          final boolean _tmp;
          // A TransactionItem is built unless every one of its 24 columns is NULL.
          _tmp = _stmt.isNull(_columnIndexOfTransactionNumber) && _stmt.isNull(_columnIndexOfRegister) && _stmt.isNull(_columnIndexOfLineNumber) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfTime) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfDataRandom) && _stmt.isNull(_columnIndexOfLink1) && _stmt.isNull(_columnIndexOfLink2) && _stmt.isNull(_columnIndexOfTaxRate) && _stmt.isNull(_columnIndexOfPriceLevel) && _stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfQuantity) && _stmt.isNull(_columnIndexOfQuantityPerItem) && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfDiscount) && _stmt.isNull(_columnIndexOfLineLink) && _stmt.isNull(_columnIndexOfTagNumber) && _stmt.isNull(_columnIndexOfSelectedVariationCombination) && _stmt.isNull(_columnIndexOfOriginalPrice) && _stmt.isNull(_columnIndexOfPromotionName) && _stmt.isNull(_columnIndexOfPromotionData) && _stmt.isNull(_columnIndexOfIsPromotionApplied) && _stmt.isNull(_columnIndexOfIsPromotionOutputItem);
          if (_tmp) {
            _tmpTransactionItem = null;
          } else {
            _tmpTransactionItem = new TransactionItem();
            // Integer columns narrow from long to int; NULL reads as 0 where no null check is
            // made.
            _tmpTransactionItem.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
            _tmpTransactionItem.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
            _tmpTransactionItem.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
            final Long _tmp_1;
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDate);
            }
            // Date and Time both go through DateConverter, with NULL passed as null.
            _tmpTransactionItem.Date = DateConverter.toDate(_tmp_1);
            final Long _tmp_2;
            if (_stmt.isNull(_columnIndexOfTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfTime);
            }
            _tmpTransactionItem.Time = DateConverter.toTime(_tmp_2);
            _tmpTransactionItem.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
            if (_stmt.isNull(_columnIndexOfDataRandom)) {
              _tmpTransactionItem.DataRandom = null;
            } else {
              _tmpTransactionItem.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
            }
            if (_stmt.isNull(_columnIndexOfLink1)) {
              _tmpTransactionItem.Link1 = null;
            } else {
              _tmpTransactionItem.Link1 = _stmt.getText(_columnIndexOfLink1);
            }
            if (_stmt.isNull(_columnIndexOfLink2)) {
              _tmpTransactionItem.Link2 = null;
            } else {
              _tmpTransactionItem.Link2 = _stmt.getText(_columnIndexOfLink2);
            }
            // REAL values become floats, and the precision lost in that cast is not restored
            // anywhere here.
            _tmpTransactionItem.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
            _tmpTransactionItem.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
            _tmpTransactionItem.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
            _tmpTransactionItem.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
            _tmpTransactionItem.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
            _tmpTransactionItem.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
            _tmpTransactionItem.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
            _tmpTransactionItem.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
            // A NULL TagNumber stays null on the item and yields no Tag.
            if (_stmt.isNull(_columnIndexOfTagNumber)) {
              _tmpTransactionItem.TagNumber = null;
            } else {
              _tmpTransactionItem.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
            }
            final String _tmp_10;
            if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
            }
            // Variation text goes through the same DateConverter parser as in the other three
            // queries.
            _tmpTransactionItem.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_10);
            _tmpTransactionItem.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
            if (_stmt.isNull(_columnIndexOfPromotionName)) {
              _tmpTransactionItem.PromotionName = null;
            } else {
              _tmpTransactionItem.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
            }
            if (_stmt.isNull(_columnIndexOfPromotionData)) {
              _tmpTransactionItem.PromotionData = null;
            } else {
              _tmpTransactionItem.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
            }
            // Stored 0 means false; any other value means true.
            _tmpTransactionItem.IsPromotionApplied = ((int) (_stmt.getLong(_columnIndexOfIsPromotionApplied)) != 0);
            _tmpTransactionItem.IsPromotionOutputItem = ((int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem)) != 0);
          }
          // Relation lookups reuse DataRandom for the eight string-keyed types.
          final Plu _tmpPlu;
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_9 != null) {
            _tmpPlu = _collectionPlu.get(_tmpKey_9);
          } else {
            _tmpPlu = null;
          }
          final Modifier _tmpModifier;
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_10 != null) {
            _tmpModifier = _collectionModifier.get(_tmpKey_10);
          } else {
            _tmpModifier = null;
          }
          // The IngredientExtended is taken from the map filled by the ingredient fetch, matched
          // through ModifierRandom.
          final IngredientExtended _tmpIngredientExtended;
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_11 != null) {
            _tmpIngredientExtended = _collectionIngredientExtended.get(_tmpKey_11);
          } else {
            _tmpIngredientExtended = null;
          }
          final Discount _tmpDiscount;
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_12 != null) {
            _tmpDiscount = _collectionDiscount.get(_tmpKey_12);
          } else {
            _tmpDiscount = null;
          }
          final Tender _tmpTender;
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_13 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_13);
          } else {
            _tmpTender = null;
          }
          final Pora _tmpPora;
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_14 != null) {
            _tmpPora = _collectionPora.get(_tmpKey_14);
          } else {
            _tmpPora = null;
          }
          final Tax _tmpTax;
          final String _tmpKey_15;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_15 != null) {
            _tmpTax = _collectionTax.get(_tmpKey_15);
          } else {
            _tmpTax = null;
          }
          final Correction _tmpCorrection;
          final String _tmpKey_16;
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_tmpKey_16 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_16);
          } else {
            _tmpCorrection = null;
          }
          // The Tag comes from the LongSparseArray, by TagNumber.
          final Tag _tmpTag;
          final Long _tmpKey_17;
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _stmt.getLong(_columnIndexOfTagNumber);
          }
          if (_tmpKey_17 != null) {
            _tmpTag = _collectionTag.get(_tmpKey_17);
          } else {
            _tmpTag = null;
          }
          // Every wrapper receives all ten fields; any of them can be null.
          final TransactionItemExtended _item = new TransactionItemExtended();
          _item.transactionItem = _tmpTransactionItem;
          _item.plu = _tmpPlu;
          _item.modifier = _tmpModifier;
          _item.ingredientExtended = _tmpIngredientExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.pora = _tmpPora;
          _item.tax = _tmpTax;
          _item.correction = _tmpCorrection;
          _item.tag = _tmpTag;
          _result.add(_item);
        }
        // The returned list is built fresh for each call and is never null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Room reads this list to learn which provided type converter instances the database must be
  // given. It is empty because DateConverter's methods are called statically here.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills _map in place: each key that equals some Plu.Random gets a Plu built from that row, and
  // keys with no row keep their null. The query callers pass in their first-pass map, and
  // RelationUtil passes in smaller batches of it.
  private void __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Plu> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to look up, for example when every item's DataRandom was NULL;
    // returning early skips the query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, so larger maps go to RelationUtil.
    // It calls this method again with batches of at most 999 keys and copies the loaded values
    // back into _map. For example, 2500 keys become batches of 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list is spelled out, and the fixed indexes 0 to 70 below follow its order
    // exactly. A column added to this SELECT has to be added to the index table and the mapping
    // too.
    _stringBuilder.append("SELECT `Random`,`Department`,`Name1`,`Price1`,`Price2`,`Price3`,`Price4`,`IsModifier`,`IsLinked`,`LinkRandom`,`IsRunner`,`IsOpenPlu`,`IsDiscountAllowed`,`IsWebItem`,`IsScale`,`IsSeldatecDeliver`,`IsSeldatecPickup`,`IsSeldatecEatin`,`IsSeldatecTakeaway`,`IsSeldatecTable`,`IsNote`,`Description`,`Note`,`ImageUrl`,`ImageUrlDetail`,`IsKiosk`,`IsShowBarcodePlu`,`IsTax1`,`IsTax2`,`IsTax3`,`IsTax4`,`IsTax5`,`IsTax6`,`IsTax7`,`IsTax8`,`IsKp1`,`IsKp2`,`IsKp3`,`IsKp4`,`IsKp5`,`IsKp6`,`IsKp7`,`IsKp8`,`IsNegative`,`IsNegativeInventoryAllowed`,`IsInventory`,`Inventory`,`InventorySeq`,`SupplierProductNumber`,`CondimentGroup1`,`CondimentGroup2`,`CondimentGroup3`,`CondimentGroup4`,`CondimentGroup5`,`CondimentGroup6`,`CondimentGroup7`,`CondimentGroup8`,`IsDeleted`,`IsDisabled`,`ShiftTax`,`Schedule`,`DefaultTagNumber`,`IsCombo`,`ModifyIngredientText`,`ForceEditOnPos`,`OpenModificationWithModifierSet`,`HideModifierSetDescriptionOnPos`,`VariationTypeIds`,`PluPrices`,`DepartmentsJson`,`VariationTypes` FROM `Plu` WHERE `Random` IN (");
    // One placeholder per key: three keys produce "?,?,?" inside the IN list.
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in key-set order. The order does not matter, because results are matched
      // back by key value, not by position.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // The key column is found by name. If it is absent the method returns with every entry still
      // null, and finally still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positional indexes matching the SELECT list above, used instead of name lookups for the
      // row fields.
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfDepartment = 1;
      final int _cursorIndexOfName1 = 2;
      final int _cursorIndexOfPrice1 = 3;
      final int _cursorIndexOfPrice2 = 4;
      final int _cursorIndexOfPrice3 = 5;
      final int _cursorIndexOfPrice4 = 6;
      final int _cursorIndexOfIsModifier = 7;
      final int _cursorIndexOfIsLinked = 8;
      final int _cursorIndexOfLinkRandom = 9;
      final int _cursorIndexOfIsRunner = 10;
      final int _cursorIndexOfIsOpenPlu = 11;
      final int _cursorIndexOfIsDiscountAllowed = 12;
      final int _cursorIndexOfIsWebItem = 13;
      final int _cursorIndexOfIsScale = 14;
      final int _cursorIndexOfIsSeldatecDeliver = 15;
      final int _cursorIndexOfIsSeldatecPickup = 16;
      final int _cursorIndexOfIsSeldatecEatin = 17;
      final int _cursorIndexOfIsSeldatecTakeaway = 18;
      final int _cursorIndexOfIsSeldatecTable = 19;
      final int _cursorIndexOfIsNote = 20;
      final int _cursorIndexOfDescription = 21;
      final int _cursorIndexOfNote = 22;
      final int _cursorIndexOfImageUrl = 23;
      final int _cursorIndexOfImageUrlDetail = 24;
      final int _cursorIndexOfIsKiosk = 25;
      final int _cursorIndexOfIsShowBarcodePlu = 26;
      final int _cursorIndexOfIsTax1 = 27;
      final int _cursorIndexOfIsTax2 = 28;
      final int _cursorIndexOfIsTax3 = 29;
      final int _cursorIndexOfIsTax4 = 30;
      final int _cursorIndexOfIsTax5 = 31;
      final int _cursorIndexOfIsTax6 = 32;
      final int _cursorIndexOfIsTax7 = 33;
      final int _cursorIndexOfIsTax8 = 34;
      final int _cursorIndexOfIsKp1 = 35;
      final int _cursorIndexOfIsKp2 = 36;
      final int _cursorIndexOfIsKp3 = 37;
      final int _cursorIndexOfIsKp4 = 38;
      final int _cursorIndexOfIsKp5 = 39;
      final int _cursorIndexOfIsKp6 = 40;
      final int _cursorIndexOfIsKp7 = 41;
      final int _cursorIndexOfIsKp8 = 42;
      final int _cursorIndexOfIsNegative = 43;
      final int _cursorIndexOfIsNegativeInventoryAllowed = 44;
      final int _cursorIndexOfIsInventory = 45;
      final int _cursorIndexOfInventory = 46;
      final int _cursorIndexOfInventorySeq = 47;
      final int _cursorIndexOfSupplierProductNumber = 48;
      final int _cursorIndexOfCondimentGroup1 = 49;
      final int _cursorIndexOfCondimentGroup2 = 50;
      final int _cursorIndexOfCondimentGroup3 = 51;
      final int _cursorIndexOfCondimentGroup4 = 52;
      final int _cursorIndexOfCondimentGroup5 = 53;
      final int _cursorIndexOfCondimentGroup6 = 54;
      final int _cursorIndexOfCondimentGroup7 = 55;
      final int _cursorIndexOfCondimentGroup8 = 56;
      final int _cursorIndexOfIsDeleted = 57;
      final int _cursorIndexOfIsDisabled = 58;
      final int _cursorIndexOfShiftTax = 59;
      final int _cursorIndexOfSchedule = 60;
      final int _cursorIndexOfDefaultTagNumber = 61;
      final int _cursorIndexOfIsCombo = 62;
      final int _cursorIndexOfModifyIngredientText = 63;
      final int _cursorIndexOfForceEditOnPos = 64;
      final int _cursorIndexOfOpenModificationWithModifierSet = 65;
      final int _cursorIndexOfHideModifierSetDescriptionOnPos = 66;
      final int _cursorIndexOfVariationTypeIds = 67;
      final int _cursorIndexOfPluPrices = 68;
      final int _cursorIndexOfDepartmentsJson = 69;
      final int _cursorIndexOfVariationTypes = 70;
      // Rows arrive in no promised order; each is placed under its own key, so order does not
      // affect the map.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Only rows whose Random is one of the requested keys are stored. If two Plu rows share a
        // Random value, the one read last stays in the map.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Plu _item_1;
          _item_1 = new Plu();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item_1.Department = null;
          } else {
            _item_1.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName1)) {
            _item_1.Name1 = null;
          } else {
            _item_1.Name1 = _stmt.getText(_cursorIndexOfName1);
          }
          // The four price columns are REAL narrowed to float, and a NULL price reads as 0.
          _item_1.Price1 = (float) (_stmt.getDouble(_cursorIndexOfPrice1));
          _item_1.Price2 = (float) (_stmt.getDouble(_cursorIndexOfPrice2));
          _item_1.Price3 = (float) (_stmt.getDouble(_cursorIndexOfPrice3));
          _item_1.Price4 = (float) (_stmt.getDouble(_cursorIndexOfPrice4));
          // Each boolean column uses the non-zero rule, so a NULL flag reads as false.
          _item_1.IsModifier = ((int) (_stmt.getLong(_cursorIndexOfIsModifier)) != 0);
          _item_1.IsLinked = ((int) (_stmt.getLong(_cursorIndexOfIsLinked)) != 0);
          if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
            _item_1.LinkRandom = null;
          } else {
            _item_1.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
          }
          _item_1.IsRunner = ((int) (_stmt.getLong(_cursorIndexOfIsRunner)) != 0);
          _item_1.IsOpenPlu = ((int) (_stmt.getLong(_cursorIndexOfIsOpenPlu)) != 0);
          _item_1.IsDiscountAllowed = ((int) (_stmt.getLong(_cursorIndexOfIsDiscountAllowed)) != 0);
          _item_1.IsWebItem = ((int) (_stmt.getLong(_cursorIndexOfIsWebItem)) != 0);
          _item_1.IsScale = ((int) (_stmt.getLong(_cursorIndexOfIsScale)) != 0);
          _item_1.IsSeldatecDeliver = ((int) (_stmt.getLong(_cursorIndexOfIsSeldatecDeliver)) != 0);
          _item_1.IsSeldatecPickup = ((int) (_stmt.getLong(_cursorIndexOfIsSeldatecPickup)) != 0);
          _item_1.IsSeldatecEatin = ((int) (_stmt.getLong(_cursorIndexOfIsSeldatecEatin)) != 0);
          _item_1.IsSeldatecTakeaway = ((int) (_stmt.getLong(_cursorIndexOfIsSeldatecTakeaway)) != 0);
          _item_1.IsSeldatecTable = ((int) (_stmt.getLong(_cursorIndexOfIsSeldatecTable)) != 0);
          _item_1.IsNote = ((int) (_stmt.getLong(_cursorIndexOfIsNote)) != 0);
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item_1.Description = null;
          } else {
            _item_1.Description = _stmt.getText(_cursorIndexOfDescription);
          }
          if (_stmt.isNull(_cursorIndexOfNote)) {
            _item_1.Note = null;
          } else {
            _item_1.Note = _stmt.getText(_cursorIndexOfNote);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item_1.ImageUrl = null;
          } else {
            _item_1.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item_1.ImageUrlDetail = null;
          } else {
            _item_1.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          _item_1.IsKiosk = ((int) (_stmt.getLong(_cursorIndexOfIsKiosk)) != 0);
          _item_1.IsShowBarcodePlu = ((int) (_stmt.getLong(_cursorIndexOfIsShowBarcodePlu)) != 0);
          _item_1.IsTax1 = ((int) (_stmt.getLong(_cursorIndexOfIsTax1)) != 0);
          _item_1.IsTax2 = ((int) (_stmt.getLong(_cursorIndexOfIsTax2)) != 0);
          _item_1.IsTax3 = ((int) (_stmt.getLong(_cursorIndexOfIsTax3)) != 0);
          _item_1.IsTax4 = ((int) (_stmt.getLong(_cursorIndexOfIsTax4)) != 0);
          _item_1.IsTax5 = ((int) (_stmt.getLong(_cursorIndexOfIsTax5)) != 0);
          _item_1.IsTax6 = ((int) (_stmt.getLong(_cursorIndexOfIsTax6)) != 0);
          _item_1.IsTax7 = ((int) (_stmt.getLong(_cursorIndexOfIsTax7)) != 0);
          _item_1.IsTax8 = ((int) (_stmt.getLong(_cursorIndexOfIsTax8)) != 0);
          _item_1.IsKp1 = ((int) (_stmt.getLong(_cursorIndexOfIsKp1)) != 0);
          _item_1.IsKp2 = ((int) (_stmt.getLong(_cursorIndexOfIsKp2)) != 0);
          _item_1.IsKp3 = ((int) (_stmt.getLong(_cursorIndexOfIsKp3)) != 0);
          _item_1.IsKp4 = ((int) (_stmt.getLong(_cursorIndexOfIsKp4)) != 0);
          _item_1.IsKp5 = ((int) (_stmt.getLong(_cursorIndexOfIsKp5)) != 0);
          _item_1.IsKp6 = ((int) (_stmt.getLong(_cursorIndexOfIsKp6)) != 0);
          _item_1.IsKp7 = ((int) (_stmt.getLong(_cursorIndexOfIsKp7)) != 0);
          _item_1.IsKp8 = ((int) (_stmt.getLong(_cursorIndexOfIsKp8)) != 0);
          _item_1.IsNegative = ((int) (_stmt.getLong(_cursorIndexOfIsNegative)) != 0);
          _item_1.IsNegativeInventoryAllowed = ((int) (_stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed)) != 0);
          _item_1.IsInventory = ((int) (_stmt.getLong(_cursorIndexOfIsInventory)) != 0);
          // Inventory narrows to float, while InventorySeq is read as a full long with no cast.
          _item_1.Inventory = (float) (_stmt.getDouble(_cursorIndexOfInventory));
          _item_1.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
          if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
            _item_1.SupplierProductNumber = null;
          } else {
            _item_1.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
          }
          // The eight CondimentGroup columns narrow from long to int, with NULL read as 0.
          _item_1.CondimentGroup1 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup1));
          _item_1.CondimentGroup2 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup2));
          _item_1.CondimentGroup3 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup3));
          _item_1.CondimentGroup4 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup4));
          _item_1.CondimentGroup5 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup5));
          _item_1.CondimentGroup6 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup6));
          _item_1.CondimentGroup7 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup7));
          _item_1.CondimentGroup8 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup8));
          _item_1.IsDeleted = ((int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0);
          _item_1.IsDisabled = ((int) (_stmt.getLong(_cursorIndexOfIsDisabled)) != 0);
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item_1.ShiftTax = null;
          } else {
            _item_1.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          // Schedule is stored as text and parsed by DateConverter.fromStringToSchedule; a NULL
          // column is passed as null.
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfSchedule)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSchedule);
          }
          _item_1.Schedule = DateConverter.fromStringToSchedule(_tmp);
          // DefaultTagNumber is a nullable Integer, so NULL is kept. It is not used here to load
          // any Tag.
          if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
            _item_1.DefaultTagNumber = null;
          } else {
            _item_1.DefaultTagNumber = (int) (_stmt.getLong(_cursorIndexOfDefaultTagNumber));
          }
          _item_1.IsCombo = ((int) (_stmt.getLong(_cursorIndexOfIsCombo)) != 0);
          if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
            _item_1.ModifyIngredientText = null;
          } else {
            _item_1.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
          }
          _item_1.ForceEditOnPos = ((int) (_stmt.getLong(_cursorIndexOfForceEditOnPos)) != 0);
          _item_1.OpenModificationWithModifierSet = ((int) (_stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet)) != 0);
          _item_1.HideModifierSetDescriptionOnPos = ((int) (_stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos)) != 0);
          // VariationTypeIds, PluPrices and VariationTypes are stored as text and parsed by
          // DateConverter into lists, while DepartmentsJson is kept as raw text.
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfVariationTypeIds);
          }
          _item_1.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_1);
          final String _tmp_2;
          if (_stmt.isNull(_cursorIndexOfPluPrices)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfPluPrices);
          }
          _item_1.PluPrices = DateConverter.fromStringListPluPrice(_tmp_2);
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item_1.DepartmentsJson = null;
          } else {
            _item_1.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          final String _tmp_3;
          if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_cursorIndexOfVariationTypes);
          }
          _item_1.VariationTypes = DateConverter.fromStringListVariationType(_tmp_3);
          // Replaces the caller's null placeholder, so the query method finds this Plu under the
          // same DataRandom key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same scheme as the Plu fetch, over the Modifier table's seven columns. Besides the query
  // methods, the ingredient fetch calls this to attach each ingredient's Modifier.
  private void __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Modifier> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches above 999 keys go through RelationUtil exactly as in the Plu fetch.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The seven selected columns map to the fixed indexes 0 to 6 below.
    _stringBuilder.append("SELECT `Random`,`Department`,`Name`,`IsDeleted`,`ImageUrl`,`ImageUrlDetail`,`DepartmentsJson` FROM `Modifier` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // With the key column missing, the requested entries stay null and the finally still closes
      // the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfDepartment = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfIsDeleted = 3;
      final int _cursorIndexOfImageUrl = 4;
      final int _cursorIndexOfImageUrlDetail = 5;
      final int _cursorIndexOfDepartmentsJson = 6;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Matched by Modifier.Random. A later row with the same Random replaces an earlier one.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Modifier _item_1;
          _item_1 = new Modifier();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item_1.Department = null;
          } else {
            _item_1.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // IsDeleted is loaded as a plain flag; deleted modifiers are still returned and
          // attached.
          _item_1.IsDeleted = ((int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0);
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item_1.ImageUrl = null;
          } else {
            _item_1.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item_1.ImageUrlDetail = null;
          } else {
            _item_1.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item_1.DepartmentsJson = null;
          } else {
            _item_1.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          // Fills the caller's slot for this key; that caller may be a query method or the
          // ingredient fetch.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Unlike the other fetches, this one matches by Ingredient.ModifierRandom and stores, for each
  // key, an IngredientExtended that combines the ingredient row with its Modifier. It makes two
  // passes of its own: it gathers the ModifierRandom values and fetches those Modifiers, then
  // rewinds and builds the results.
  private void __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredientExtended(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, IngredientExtended> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large maps are split into batches of at most 999 keys; each batch runs both passes and its
    // own nested Modifier fetch.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredientExtended(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The filter column is ModifierRandom, so the keys the query methods gathered from DataRandom
    // are compared with Ingredient.ModifierRandom.
    _stringBuilder.append("SELECT `id`,`PluRandom`,`ModifierRandom`,`ModifierPrefix`,`IsMandatory` FROM `Ingredient` WHERE `ModifierRandom` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // ModifierRandom is the third selected column, so this name lookup gives index 2, the same
      // position fixed just below.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ModifierRandom");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfModifierRandom = 2;
      // A nested map for the Modifiers of the found ingredients. It is local to this batch and
      // filled by the Modifier fetch.
      final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
      // Inner first pass: collects each row's ModifierRandom as a Modifier key. Since the rows
      // were selected by that column, these keys are the requested keys that have at least one
      // ingredient.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfModifierRandom)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfModifierRandom);
        }
        if (_tmpKey != null) {
          _collectionModifier.put(_tmpKey, null);
        }
      }
      // Rewinds before the nested fetch. That fetch prepares its own statement on the same
      // connection, and this one is read again afterwards.
      _stmt.reset();
      __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
      // Indexes for the remaining columns, in SELECT order; index 2 was fixed before the first
      // pass.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPluRandom = 1;
      final int _cursorIndexOfModifierPrefix = 3;
      final int _cursorIndexOfIsMandatory = 4;
      while (_stmt.step()) {
        final String _tmpKey_1;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_itemKeyIndex);
        }
        // Builds a result only for requested keys. The key is ModifierRandom, not the ingredient's
        // id.
        if (_tmpKey_1 != null && _map.containsKey(_tmpKey_1)) {
          final Ingredient _tmpIngredient;
          final boolean _tmp;
          // The ingredient object stays null only if all five of its columns are NULL.
          _tmp = _stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfPluRandom) && _stmt.isNull(_cursorIndexOfModifierRandom) && _stmt.isNull(_cursorIndexOfModifierPrefix) && _stmt.isNull(_cursorIndexOfIsMandatory);
          if (_tmp) {
            _tmpIngredient = null;
          } else {
            _tmpIngredient = new Ingredient();
            // id is narrowed to int with no null check, so NULL reads as 0.
            _tmpIngredient.id = (int) (_stmt.getLong(_cursorIndexOfId));
            if (_stmt.isNull(_cursorIndexOfPluRandom)) {
              _tmpIngredient.PluRandom = null;
            } else {
              _tmpIngredient.PluRandom = _stmt.getText(_cursorIndexOfPluRandom);
            }
            if (_stmt.isNull(_cursorIndexOfModifierRandom)) {
              _tmpIngredient.ModifierRandom = null;
            } else {
              _tmpIngredient.ModifierRandom = _stmt.getText(_cursorIndexOfModifierRandom);
            }
            if (_stmt.isNull(_cursorIndexOfModifierPrefix)) {
              _tmpIngredient.ModifierPrefix = null;
            } else {
              _tmpIngredient.ModifierPrefix = _stmt.getText(_cursorIndexOfModifierPrefix);
            }
            // IsMandatory uses the non-zero rule.
            _tmpIngredient.IsMandatory = ((int) (_stmt.getLong(_cursorIndexOfIsMandatory)) != 0);
          }
          // The Modifier is taken from the nested map using the ingredient's own ModifierRandom,
          // which is also the key this result is stored under.
          final Modifier _tmpModifier;
          final String _tmpKey_2;
          if (_stmt.isNull(_cursorIndexOfModifierRandom)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfModifierRandom);
          }
          if (_tmpKey_2 != null) {
            _tmpModifier = _collectionModifier.get(_tmpKey_2);
          } else {
            _tmpModifier = null;
          }
          final IngredientExtended _item_1 = new IngredientExtended();
          _item_1.ingredient = _tmpIngredient;
          _item_1.modifier = _tmpModifier;
          // Several Ingredient rows with the same ModifierRandom overwrite each other here, so the
          // last one read is what every transaction item with that key receives.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same scheme as the Plu fetch, over the Discount table, matched by Random.
  private void __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Discount> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The seventeen selected columns map to indexes 0 to 16 below.
    _stringBuilder.append("SELECT `Random`,`Name`,`Fixed`,`Max`,`IsItem`,`IsTransaction`,`Is2ndTransaction`,`IsPercentage`,`IsAmount`,`IsCalculateTaxAfter`,`IsSurcharge`,`IsOpen`,`IsFixed`,`IsPrintReceipt`,`IsPrintJournal`,`IsPrintSlip`,`IsDeleted` FROM `Discount` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // A missing key column leaves every Discount entry null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfFixed = 2;
      final int _cursorIndexOfMax = 3;
      final int _cursorIndexOfIsItem = 4;
      final int _cursorIndexOfIsTransaction = 5;
      final int _cursorIndexOfIs2ndTransaction = 6;
      final int _cursorIndexOfIsPercentage = 7;
      final int _cursorIndexOfIsAmount = 8;
      final int _cursorIndexOfIsCalculateTaxAfter = 9;
      final int _cursorIndexOfIsSurcharge = 10;
      final int _cursorIndexOfIsOpen = 11;
      final int _cursorIndexOfIsFixed = 12;
      final int _cursorIndexOfIsPrintReceipt = 13;
      final int _cursorIndexOfIsPrintJournal = 14;
      final int _cursorIndexOfIsPrintSlip = 15;
      final int _cursorIndexOfIsDeleted = 16;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // The last row read for a given Random wins.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Discount _item_1;
          _item_1 = new Discount();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // Fixed and Max are REAL narrowed to float; NULL reads as 0.
          _item_1.Fixed = (float) (_stmt.getDouble(_cursorIndexOfFixed));
          _item_1.Max = (float) (_stmt.getDouble(_cursorIndexOfMax));
          // The thirteen flags that follow each read 0 or NULL as false and anything else as true.
          _item_1.IsItem = ((int) (_stmt.getLong(_cursorIndexOfIsItem)) != 0);
          _item_1.IsTransaction = ((int) (_stmt.getLong(_cursorIndexOfIsTransaction)) != 0);
          _item_1.Is2ndTransaction = ((int) (_stmt.getLong(_cursorIndexOfIs2ndTransaction)) != 0);
          _item_1.IsPercentage = ((int) (_stmt.getLong(_cursorIndexOfIsPercentage)) != 0);
          _item_1.IsAmount = ((int) (_stmt.getLong(_cursorIndexOfIsAmount)) != 0);
          _item_1.IsCalculateTaxAfter = ((int) (_stmt.getLong(_cursorIndexOfIsCalculateTaxAfter)) != 0);
          _item_1.IsSurcharge = ((int) (_stmt.getLong(_cursorIndexOfIsSurcharge)) != 0);
          _item_1.IsOpen = ((int) (_stmt.getLong(_cursorIndexOfIsOpen)) != 0);
          _item_1.IsFixed = ((int) (_stmt.getLong(_cursorIndexOfIsFixed)) != 0);
          _item_1.IsPrintReceipt = ((int) (_stmt.getLong(_cursorIndexOfIsPrintReceipt)) != 0);
          _item_1.IsPrintJournal = ((int) (_stmt.getLong(_cursorIndexOfIsPrintJournal)) != 0);
          _item_1.IsPrintSlip = ((int) (_stmt.getLong(_cursorIndexOfIsPrintSlip)) != 0);
          _item_1.IsDeleted = ((int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0);
          // Fills the placeholder the query methods reserved under this DataRandom value.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same scheme as the Plu fetch, over the Tender table, matched by Random.
  private void __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Tender> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Fifteen selected columns, mapped to indexes 0 to 14 below.
    _stringBuilder.append("SELECT `Random`,`Name`,`DrawerNumber`,`OverDrawerNumber`,`AmountEntryLimit`,`IsEft`,`IsDebitCard`,`IsCashGuard`,`IsEntryCompulsory`,`DefaultPaymentCode`,`IsNotOpenDrawer`,`IsVoucher`,`IsInvoice`,`IsCash`,`IsDeleted` FROM `Tender` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDrawerNumber = 2;
      final int _cursorIndexOfOverDrawerNumber = 3;
      final int _cursorIndexOfAmountEntryLimit = 4;
      final int _cursorIndexOfIsEft = 5;
      final int _cursorIndexOfIsDebitCard = 6;
      final int _cursorIndexOfIsCashGuard = 7;
      final int _cursorIndexOfIsEntryCompulsory = 8;
      final int _cursorIndexOfDefaultPaymentCode = 9;
      final int _cursorIndexOfIsNotOpenDrawer = 10;
      final int _cursorIndexOfIsVoucher = 11;
      final int _cursorIndexOfIsInvoice = 12;
      final int _cursorIndexOfIsCash = 13;
      final int _cursorIndexOfIsDeleted = 14;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Tender _item_1;
          _item_1 = new Tender();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // DrawerNumber and OverDrawerNumber are read as nullable text, not as numbers.
          if (_stmt.isNull(_cursorIndexOfDrawerNumber)) {
            _item_1.DrawerNumber = null;
          } else {
            _item_1.DrawerNumber = _stmt.getText(_cursorIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_cursorIndexOfOverDrawerNumber)) {
            _item_1.OverDrawerNumber = null;
          } else {
            _item_1.OverDrawerNumber = _stmt.getText(_cursorIndexOfOverDrawerNumber);
          }
          // AmountEntryLimit is narrowed to short. Values outside -32768 to 32767 wrap, for
          // example 40000 becomes -25536.
          _item_1.AmountEntryLimit = (short) (_stmt.getLong(_cursorIndexOfAmountEntryLimit));
          _item_1.IsEft = ((int) (_stmt.getLong(_cursorIndexOfIsEft)) != 0);
          _item_1.IsDebitCard = ((int) (_stmt.getLong(_cursorIndexOfIsDebitCard)) != 0);
          _item_1.IsCashGuard = ((int) (_stmt.getLong(_cursorIndexOfIsCashGuard)) != 0);
          _item_1.IsEntryCompulsory = ((int) (_stmt.getLong(_cursorIndexOfIsEntryCompulsory)) != 0);
          // DefaultPaymentCode narrows to int, with NULL read as 0.
          _item_1.DefaultPaymentCode = (int) (_stmt.getLong(_cursorIndexOfDefaultPaymentCode));
          _item_1.IsNotOpenDrawer = ((int) (_stmt.getLong(_cursorIndexOfIsNotOpenDrawer)) != 0);
          _item_1.IsVoucher = ((int) (_stmt.getLong(_cursorIndexOfIsVoucher)) != 0);
          _item_1.IsInvoice = ((int) (_stmt.getLong(_cursorIndexOfIsInvoice)) != 0);
          _item_1.IsCash = ((int) (_stmt.getLong(_cursorIndexOfIsCash)) != 0);
          _item_1.IsDeleted = ((int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0);
          // The Tender is stored under the requested key, replacing the placeholder null.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same scheme as the Plu fetch, over the Pora table, matched by Random.
  private void __fetchRelationshipPoraAscomZalvadorPosLocaldataModelsPora(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Pora> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipPoraAscomZalvadorPosLocaldataModelsPora(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Nine selected columns, mapped to indexes 0 to 8 below.
    _stringBuilder.append("SELECT `Random`,`Name`,`Drawer`,`IsRa`,`IsPo`,`IsDeposit`,`IsChargeDebitCard`,`TenderRandom`,`IsSystemDefined` FROM `Pora` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDrawer = 2;
      final int _cursorIndexOfIsRa = 3;
      final int _cursorIndexOfIsPo = 4;
      final int _cursorIndexOfIsDeposit = 5;
      final int _cursorIndexOfIsChargeDebitCard = 6;
      final int _cursorIndexOfTenderRandom = 7;
      final int _cursorIndexOfIsSystemDefined = 8;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Pora _item_1;
          _item_1 = new Pora();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // Drawer is nullable text, read the same way as the Tender drawer fields.
          if (_stmt.isNull(_cursorIndexOfDrawer)) {
            _item_1.Drawer = null;
          } else {
            _item_1.Drawer = _stmt.getText(_cursorIndexOfDrawer);
          }
          _item_1.IsRa = ((int) (_stmt.getLong(_cursorIndexOfIsRa)) != 0);
          _item_1.IsPo = ((int) (_stmt.getLong(_cursorIndexOfIsPo)) != 0);
          _item_1.IsDeposit = ((int) (_stmt.getLong(_cursorIndexOfIsDeposit)) != 0);
          _item_1.IsChargeDebitCard = ((int) (_stmt.getLong(_cursorIndexOfIsChargeDebitCard)) != 0);
          // TenderRandom is loaded as text only. No Tender is fetched for it here.
          if (_stmt.isNull(_cursorIndexOfTenderRandom)) {
            _item_1.TenderRandom = null;
          } else {
            _item_1.TenderRandom = _stmt.getText(_cursorIndexOfTenderRandom);
          }
          _item_1.IsSystemDefined = ((int) (_stmt.getLong(_cursorIndexOfIsSystemDefined)) != 0);
          // The Pora replaces the null placeholder under its Random key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same scheme as the Plu fetch, over the Tax table, matched by Random.
  private void __fetchRelationshipTaxAscomZalvadorPosLocaldataModelsTax(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Tax> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipTaxAscomZalvadorPosLocaldataModelsTax(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Seven selected columns, mapped to indexes 0 to 6 below.
    _stringBuilder.append("SELECT `Random`,`Name`,`Rate`,`PrintReceipt`,`PrintJournal`,`PrintSlip`,`IsDeleted` FROM `Tax` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfRate = 2;
      final int _cursorIndexOfPrintReceipt = 3;
      final int _cursorIndexOfPrintJournal = 4;
      final int _cursorIndexOfPrintSlip = 5;
      final int _cursorIndexOfIsDeleted = 6;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Tax _item_1;
          _item_1 = new Tax();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // Rate is REAL narrowed to float. It is separate from the TaxRate stored on each
          // transaction item.
          _item_1.Rate = (float) (_stmt.getDouble(_cursorIndexOfRate));
          // The three print flags and IsDeleted use the non-zero rule.
          _item_1.PrintReceipt = ((int) (_stmt.getLong(_cursorIndexOfPrintReceipt)) != 0);
          _item_1.PrintJournal = ((int) (_stmt.getLong(_cursorIndexOfPrintJournal)) != 0);
          _item_1.PrintSlip = ((int) (_stmt.getLong(_cursorIndexOfPrintSlip)) != 0);
          _item_1.IsDeleted = ((int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0);
          // The Tax is stored under its Random key for the query methods to read.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same scheme as the Plu fetch, over the Correction table's three columns, matched by Random.
  private void __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Correction> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Three selected columns, mapped to indexes 0 to 2 below.
    _stringBuilder.append("SELECT `Random`,`Name`,`Function` FROM `Correction` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfFunction = 2;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // The last Correction row read for a key replaces earlier ones.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Correction _item_1;
          _item_1 = new Correction();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // Function is stored as an integer and turned into the field's type by
          // DateConverter.toCorrectionType. There is no null check, so NULL is passed to it as 0.
          _item_1.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_cursorIndexOfFunction)));
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills a LongSparseArray keyed by tag number with Tag rows whose Number matches. It is the only
  // fetch with numeric keys, so it binds longs and needs no null handling for keys.
  private void __fetchRelationshipTagAscomZalvadorPosLocaldataModelsTag(
      @NonNull final SQLiteConnection _connection, @NonNull final LongSparseArray<Tag> _map) {
    // No tag numbers were collected, for example when every item's TagNumber was NULL, so there is
    // nothing to query.
    if (_map.isEmpty()) {
      return;
    }
    // Same 999-key batching as the string fetches, through the LongSparseArray variant of
    // RelationUtil.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipTagAscomZalvadorPosLocaldataModelsTag(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `Number`,`Name`,`DisplayColor`,`Position`,`IsDeleted` FROM `Tag` WHERE `Number` IN (");
    // One placeholder per distinct tag number in the map.
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so they bind in ascending order: tags {7, 3} bind 3
    // and then 7.
    for (int _cursorIndex = 0; _cursorIndex < _map.size(); _cursorIndex++) {
      final long _item = _map.keyAt(_cursorIndex);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // If the Number column is absent, the entries stay null and finally closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Number");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNumber = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDisplayColor = 2;
      final int _cursorIndexOfPosition = 3;
      final int _cursorIndexOfIsDeleted = 4;
      while (_stmt.step()) {
        final long _tmpKey;
        // Number is read without a null check. A NULL Number could not match the IN list, so such
        // rows never arrive here.
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Tag _item_1;
          _item_1 = new Tag();
          // The map key stays a long, while the Tag's own Number is narrowed to int.
          _item_1.Number = (int) (_stmt.getLong(_cursorIndexOfNumber));
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // DisplayColor and Position narrow to int, with NULL read as 0.
          _item_1.DisplayColor = (int) (_stmt.getLong(_cursorIndexOfDisplayColor));
          _item_1.Position = (int) (_stmt.getLong(_cursorIndexOfPosition));
          _item_1.IsDeleted = ((int) (_stmt.getLong(_cursorIndexOfIsDeleted)) != 0);
          // Stores the Tag under its number, replacing the null the query methods reserved for
          // that TagNumber.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
