/*
 * Reads condiment rows together with the Plu and Modifier records they link to, through four
 * queries: all condiments or one group's condiments, each either as a blocking list or as
 * LiveData. Every query makes two passes over one prepared statement. The first pass gathers the
 * distinct PluNumber and ModifierNumber texts into two ArrayMaps. The two private fetch methods
 * then fill those maps from the Plu and Modifier tables by their Random column. After a reset, the
 * second pass builds one CondimentExtended per row by looking up the filled maps. The only shared
 * state is the database handle given to the constructor.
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
import com.zalvador.pos.localdata.models.Condiment;
import com.zalvador.pos.localdata.models.CondimentExtended;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements the abstract CondimentExtendeds queries against the database held in __db. The four
 * public queries repeat the same row-mapping steps and call the same two private fetch methods, so
 * a change to the condiment columns or to the relation keys has to be made in every copy.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CondimentExtendeds_Impl extends CondimentExtendeds {
  // Database handle, set once by the constructor. Every query reaches SQLite through it, either
  // through DBUtil.performBlocking or through its invalidation tracker.
  private final RoomDatabase __db;

  // Only stores the handle; no query runs during construction.
  public CondimentExtendeds_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns every condiment row with its linked Plu and Modifier as a new list. An empty table
  // yields an empty list, not null. The calling thread blocks until the condiment query and both
  // relation queries have finished.
  @Override
  @NonNull
  public List<CondimentExtended> getAll() {
    // Rows are sorted by CondimentGroupNumber first and Number second. For example, rows (group 2,
    // number 1), (group 1, number 5) and (group 1, number 3) come back as (1,3), (1,5), (2,1), and
    // the second pass keeps that order in the result list.
    final String _sql = "SELECT * FROM `condiment` ORDER BY CondimentGroupNumber, Number";
    // The two true flags run the block on a read-only connection inside a transaction. As a
    // result, the condiment query and the Plu and Modifier lookups below see the same data, even
    // if another thread writes between them.
    return DBUtil.performBlocking(__db, true, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are located by name because SELECT * gives no fixed order. getColumnIndexOrThrow
        // throws if the condiment table lacks any of these nine columns, so renaming a column
        // there breaks this query at run time.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        // Both maps first serve as sets of distinct keys, with null values as placeholders. They
        // later serve as lookup tables, once the fetch methods replace the placeholders with
        // loaded objects. The key is the text of the condiment's PluNumber or ModifierNumber.
        final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
        final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
        // First pass: only the two link columns are read, to learn which Plu and Modifier records
        // are needed. Repeated keys collapse into one map entry, so three condiments sharing
        // PluNumber "7" cause a single lookup of that key.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfPluNumber);
          }
          // A NULL PluNumber adds no key, so a condiment without a Plu link never triggers a Plu
          // lookup and later gets a null plu. The same holds for ModifierNumber just below.
          if (_tmpKey != null) {
            _collectionPlu.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          if (_tmpKey_1 != null) {
            _collectionModifier.put(_tmpKey_1, null);
          }
        }
        // Rewinds the statement so the second pass starts again at the first row. Without this,
        // the next step() would report no rows and the result list would stay empty.
        _stmt.reset();
        // The relation queries must run after the first pass has collected every key and before
        // the second pass reads the maps. Both use the same connection and transaction as the
        // condiment query, while its statement is still open.
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
        final List<CondimentExtended> _result = new ArrayList<CondimentExtended>();
        // Second pass: walks the same rows in the same order and builds the result objects, now
        // that both maps hold the loaded Plu and Modifier objects.
        while (_stmt.step()) {
          final CondimentExtended _item;
          final Condiment _tmpCondiment;
          // The Condiment part is set to null only when all nine columns of the row are NULL. If
          // any one column has a value, a Condiment is built, and its NULL text or flag columns
          // become null strings or false.
          if (_stmt.isNull(_columnIndexOfNumber) && _stmt.isNull(_columnIndexOfCondimentGroupNumber) && _stmt.isNull(_columnIndexOfIsPlu) && _stmt.isNull(_columnIndexOfIsModifier) && _stmt.isNull(_columnIndexOfPluNumber) && _stmt.isNull(_columnIndexOfModifierNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfIsDefault)) {
            _tmpCondiment = null;
          } else {
            _tmpCondiment = new Condiment();
            // Number, CondimentGroupNumber and Position are read without a NULL check and narrowed
            // from long to int. Values outside the int range keep only their low 32 bits.
            _tmpCondiment.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
            _tmpCondiment.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsPlu)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
            }
            // Flags are stored as integers. NULL and 0 give false; any other value that survives
            // the int cast gives true, so 1 and 2 both read as true.
            _tmpCondiment.IsPlu = _tmp == null ? false : _tmp != 0;
            final Integer _tmp_1;
            if (_stmt.isNull(_columnIndexOfIsModifier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
            }
            _tmpCondiment.IsModifier = _tmp_1 == null ? false : _tmp_1 != 0;
            // PluNumber and ModifierNumber keep NULL as a null string on the Condiment, unlike the
            // flags, which turn NULL into false.
            if (_stmt.isNull(_columnIndexOfPluNumber)) {
              _tmpCondiment.PluNumber = null;
            } else {
              _tmpCondiment.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
            }
            if (_stmt.isNull(_columnIndexOfModifierNumber)) {
              _tmpCondiment.ModifierNumber = null;
            } else {
              _tmpCondiment.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
            }
            _tmpCondiment.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
            final Integer _tmp_2;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            _tmpCondiment.IsDeleted = _tmp_2 == null ? false : _tmp_2 != 0;
            final Integer _tmp_3;
            if (_stmt.isNull(_columnIndexOfIsDefault)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
            }
            _tmpCondiment.IsDefault = _tmp_3 == null ? false : _tmp_3 != 0;
          }
          // The key is read again from the row rather than from _tmpCondiment, which may be null.
          // When it is null, every column including PluNumber is NULL, so the lookup below is
          // skipped.
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfPluNumber);
          }
          final Plu _tmpPluItem;
          // A key whose Plu row was not found keeps the null placeholder from the first pass. The
          // condiment therefore gets a null plu both when it has no link and when the linked row
          // is missing.
          if (_tmpKey_2 != null) {
            _tmpPluItem = _collectionPlu.get(_tmpKey_2);
          } else {
            _tmpPluItem = null;
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          final Modifier _tmpModifierItem;
          if (_tmpKey_3 != null) {
            _tmpModifierItem = _collectionModifier.get(_tmpKey_3);
          } else {
            _tmpModifierItem = null;
          }
          // Each row yields exactly one CondimentExtended, even one whose condiment, plu and
          // modifier are all null. The result size therefore equals the number of condiment rows
          // selected.
          _item = new CondimentExtended();
          _item.condiment = _tmpCondiment;
          _item.plu = _tmpPluItem;
          _item.modifier = _tmpModifierItem;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // relation fetch throws.
        _stmt.close();
      }
    });
  }

  // Same rows and order as getAll, delivered as LiveData. The lambda is handed to the invalidation
  // tracker and does not run during this call; the list is computed when the tracker runs it and
  // again after the watched tables change.
  @Override
  @NonNull
  public LiveData<List<CondimentExtended>> getAllObserve() {
    final String _sql = "SELECT * FROM `condiment` ORDER BY CondimentGroupNumber, Number";
    // All three tables are watched, not only condiment, because a change to a linked Plu or
    // Modifier changes the objects in the list. The true flag runs each recomputation inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Plu",
        "Modifier",
        "condiment"}, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
        final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
        // First pass as in getAll: distinct link keys go into the two maps before any result is
        // built.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_tmpKey != null) {
            _collectionPlu.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          if (_tmpKey_1 != null) {
            _collectionModifier.put(_tmpKey_1, null);
          }
        }
        // Rewind before the relation fetch and the second pass. Each recomputation prepares a
        // fresh statement, so no cursor position carries over between emissions.
        _stmt.reset();
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
        // The maps are local to this run of the lambda, so every emission loads fresh Plu and
        // Modifier objects rather than reusing earlier ones.
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
        final List<CondimentExtended> _result = new ArrayList<CondimentExtended>();
        while (_stmt.step()) {
          final CondimentExtended _item;
          final Condiment _tmpCondiment;
          // Row mapping matches getAll. Any change to the columns or flags must be mirrored in all
          // four queries.
          if (_stmt.isNull(_columnIndexOfNumber) && _stmt.isNull(_columnIndexOfCondimentGroupNumber) && _stmt.isNull(_columnIndexOfIsPlu) && _stmt.isNull(_columnIndexOfIsModifier) && _stmt.isNull(_columnIndexOfPluNumber) && _stmt.isNull(_columnIndexOfModifierNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfIsDefault)) {
            _tmpCondiment = null;
          } else {
            _tmpCondiment = new Condiment();
            _tmpCondiment.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
            _tmpCondiment.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsPlu)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
            }
            _tmpCondiment.IsPlu = _tmp == null ? false : _tmp != 0;
            final Integer _tmp_1;
            if (_stmt.isNull(_columnIndexOfIsModifier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
            }
            _tmpCondiment.IsModifier = _tmp_1 == null ? false : _tmp_1 != 0;
            if (_stmt.isNull(_columnIndexOfPluNumber)) {
              _tmpCondiment.PluNumber = null;
            } else {
              _tmpCondiment.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
            }
            if (_stmt.isNull(_columnIndexOfModifierNumber)) {
              _tmpCondiment.ModifierNumber = null;
            } else {
              _tmpCondiment.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
            }
            _tmpCondiment.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
            final Integer _tmp_2;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            _tmpCondiment.IsDeleted = _tmp_2 == null ? false : _tmp_2 != 0;
            final Integer _tmp_3;
            if (_stmt.isNull(_columnIndexOfIsDefault)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
            }
            _tmpCondiment.IsDefault = _tmp_3 == null ? false : _tmp_3 != 0;
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfPluNumber);
          }
          final Plu _tmpPluItem;
          if (_tmpKey_2 != null) {
            _tmpPluItem = _collectionPlu.get(_tmpKey_2);
          } else {
            _tmpPluItem = null;
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          final Modifier _tmpModifierItem;
          if (_tmpKey_3 != null) {
            _tmpModifierItem = _collectionModifier.get(_tmpKey_3);
          } else {
            _tmpModifierItem = null;
          }
          // Each recomputation builds a new ArrayList, so observers receive a different list
          // object on every emission.
          _item = new CondimentExtended();
          _item.condiment = _tmpCondiment;
          _item.plu = _tmpPluItem;
          _item.modifier = _tmpModifierItem;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the condiments of one CondimentGroupNumber ordered by Position, with their linked Plu
  // and Modifier. A groupId with no rows yields an empty list.
  @Override
  @NonNull
  public List<CondimentExtended> getAllByGroup(final int groupId) {
    // Ordering is by Position alone, so rows with equal Position have no defined relative order.
    // getAll, by contrast, sorts on two keys.
    final String _sql = "SELECT * FROM `condiment` WHERE CondimentGroupNumber = ? ORDER BY Position";
    return DBUtil.performBlocking(__db, true, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are numbered from 1, so the single ? receives groupId. The bind has to
        // happen before the first step().
        _stmt.bindLong(_argIndex, groupId);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
        final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
        // Only the rows of the bound group are scanned, so the maps hold just the Plu and Modifier
        // keys that this group uses.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_tmpKey != null) {
            _collectionPlu.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          if (_tmpKey_1 != null) {
            _collectionModifier.put(_tmpKey_1, null);
          }
        }
        // Resetting rewinds the statement but keeps the bound groupId, so the second pass sees the
        // same group's rows as the first.
        _stmt.reset();
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
        // Lookups of the collected keys run on the same connection while the group statement is
        // still open.
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
        final List<CondimentExtended> _result = new ArrayList<CondimentExtended>();
        while (_stmt.step()) {
          final CondimentExtended _item;
          final Condiment _tmpCondiment;
          // As in getAll, a Condiment is created unless every column in the row is NULL.
          if (_stmt.isNull(_columnIndexOfNumber) && _stmt.isNull(_columnIndexOfCondimentGroupNumber) && _stmt.isNull(_columnIndexOfIsPlu) && _stmt.isNull(_columnIndexOfIsModifier) && _stmt.isNull(_columnIndexOfPluNumber) && _stmt.isNull(_columnIndexOfModifierNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfIsDefault)) {
            _tmpCondiment = null;
          } else {
            _tmpCondiment = new Condiment();
            _tmpCondiment.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
            _tmpCondiment.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsPlu)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
            }
            _tmpCondiment.IsPlu = _tmp == null ? false : _tmp != 0;
            final Integer _tmp_1;
            if (_stmt.isNull(_columnIndexOfIsModifier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
            }
            _tmpCondiment.IsModifier = _tmp_1 == null ? false : _tmp_1 != 0;
            if (_stmt.isNull(_columnIndexOfPluNumber)) {
              _tmpCondiment.PluNumber = null;
            } else {
              _tmpCondiment.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
            }
            if (_stmt.isNull(_columnIndexOfModifierNumber)) {
              _tmpCondiment.ModifierNumber = null;
            } else {
              _tmpCondiment.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
            }
            _tmpCondiment.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
            final Integer _tmp_2;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            _tmpCondiment.IsDeleted = _tmp_2 == null ? false : _tmp_2 != 0;
            final Integer _tmp_3;
            if (_stmt.isNull(_columnIndexOfIsDefault)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
            }
            _tmpCondiment.IsDefault = _tmp_3 == null ? false : _tmp_3 != 0;
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfPluNumber);
          }
          final Plu _tmpPluItem;
          if (_tmpKey_2 != null) {
            _tmpPluItem = _collectionPlu.get(_tmpKey_2);
          } else {
            _tmpPluItem = null;
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          final Modifier _tmpModifierItem;
          if (_tmpKey_3 != null) {
            _tmpModifierItem = _collectionModifier.get(_tmpKey_3);
          } else {
            _tmpModifierItem = null;
          }
          _item = new CondimentExtended();
          _item.condiment = _tmpCondiment;
          _item.plu = _tmpPluItem;
          _item.modifier = _tmpModifierItem;
          // Result order follows Position as returned by the query.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData form of getAllByGroup. groupId is captured by the lambda, so a returned LiveData
  // always tracks the same group; watching another group needs another call.
  @Override
  @NonNull
  public LiveData<List<CondimentExtended>> getAllByGroupObserve(final int groupId) {
    final String _sql = "SELECT * FROM `condiment` WHERE CondimentGroupNumber = ? ORDER BY Position";
    return __db.getInvalidationTracker().createLiveData(new String[]{"Plu",
        "Modifier",
        "condiment"}, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The bind happens inside the lambda, so every recomputation binds groupId to its own
        // freshly prepared statement.
        _stmt.bindLong(_argIndex, groupId);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        final ArrayMap<String, Plu> _collectionPlu = new ArrayMap<String, Plu>();
        final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_tmpKey != null) {
            _collectionPlu.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          if (_tmpKey_1 != null) {
            _collectionModifier.put(_tmpKey_1, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, _collectionPlu);
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
        final List<CondimentExtended> _result = new ArrayList<CondimentExtended>();
        while (_stmt.step()) {
          final CondimentExtended _item;
          final Condiment _tmpCondiment;
          if (_stmt.isNull(_columnIndexOfNumber) && _stmt.isNull(_columnIndexOfCondimentGroupNumber) && _stmt.isNull(_columnIndexOfIsPlu) && _stmt.isNull(_columnIndexOfIsModifier) && _stmt.isNull(_columnIndexOfPluNumber) && _stmt.isNull(_columnIndexOfModifierNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfIsDefault)) {
            _tmpCondiment = null;
          } else {
            _tmpCondiment = new Condiment();
            _tmpCondiment.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
            _tmpCondiment.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfIsPlu)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
            }
            _tmpCondiment.IsPlu = _tmp == null ? false : _tmp != 0;
            final Integer _tmp_1;
            if (_stmt.isNull(_columnIndexOfIsModifier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
            }
            _tmpCondiment.IsModifier = _tmp_1 == null ? false : _tmp_1 != 0;
            if (_stmt.isNull(_columnIndexOfPluNumber)) {
              _tmpCondiment.PluNumber = null;
            } else {
              _tmpCondiment.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
            }
            if (_stmt.isNull(_columnIndexOfModifierNumber)) {
              _tmpCondiment.ModifierNumber = null;
            } else {
              _tmpCondiment.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
            }
            _tmpCondiment.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
            final Integer _tmp_2;
            if (_stmt.isNull(_columnIndexOfIsDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
            }
            _tmpCondiment.IsDeleted = _tmp_2 == null ? false : _tmp_2 != 0;
            final Integer _tmp_3;
            if (_stmt.isNull(_columnIndexOfIsDefault)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
            }
            _tmpCondiment.IsDefault = _tmp_3 == null ? false : _tmp_3 != 0;
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfPluNumber);
          }
          final Plu _tmpPluItem;
          if (_tmpKey_2 != null) {
            _tmpPluItem = _collectionPlu.get(_tmpKey_2);
          } else {
            _tmpPluItem = null;
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfModifierNumber);
          }
          final Modifier _tmpModifierItem;
          if (_tmpKey_3 != null) {
            _tmpModifierItem = _collectionModifier.get(_tmpKey_3);
          } else {
            _tmpModifierItem = null;
          }
          _item = new CondimentExtended();
          _item.condiment = _tmpCondiment;
          _item.plu = _tmpPluItem;
          _item.modifier = _tmpModifierItem;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that no type converters need to be supplied for this DAO. The DateConverter methods
  // used in the Plu fetch are called statically.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills _map in place. For each key that matches the Random column of a Plu row, the null
  // placeholder is replaced by a Plu built from that row; keys with no match keep null. Callers
  // read the map afterwards, so the method returns nothing.
  private void __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Plu> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and no query with an empty IN list is prepared.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // A map with more than 999 keys is split by RelationUtil.recursiveFetchArrayMap into smaller
    // maps. Each smaller map is passed back to this method, and its results are merged into _map,
    // so the direct query path below only sees at most 999 keys.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        final ArrayMap<String, Plu> tmpInnerMap = (ArrayMap<String, Plu>) map;
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPlu(_connection, tmpInnerMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list is explicit, and its order fixes the numeric indices used below: Random is 0
    // and VariationTypes is 70. Adding, removing or moving a column here requires renumbering
    // those indices.
    _stringBuilder.append("SELECT `Random`,`Department`,`Name1`,`Price1`,`Price2`,`Price3`,`Price4`,`IsModifier`,`IsLinked`,`LinkRandom`,`IsRunner`,`IsOpenPlu`,`IsDiscountAllowed`,`IsWebItem`,`IsScale`,`IsSeldatecDeliver`,`IsSeldatecPickup`,`IsSeldatecEatin`,`IsSeldatecTakeaway`,`IsSeldatecTable`,`IsNote`,`Description`,`Note`,`ImageUrl`,`ImageUrlDetail`,`IsKiosk`,`IsShowBarcodePlu`,`IsTax1`,`IsTax2`,`IsTax3`,`IsTax4`,`IsTax5`,`IsTax6`,`IsTax7`,`IsTax8`,`IsKp1`,`IsKp2`,`IsKp3`,`IsKp4`,`IsKp5`,`IsKp6`,`IsKp7`,`IsKp8`,`IsNegative`,`IsNegativeInventoryAllowed`,`IsInventory`,`Inventory`,`InventorySeq`,`SupplierProductNumber`,`CondimentGroup1`,`CondimentGroup2`,`CondimentGroup3`,`CondimentGroup4`,`CondimentGroup5`,`CondimentGroup6`,`CondimentGroup7`,`CondimentGroup8`,`IsDeleted`,`IsDisabled`,`ShiftTax`,`Schedule`,`DefaultTagNumber`,`IsCombo`,`ModifyIngredientText`,`ForceEditOnPos`,`OpenModificationWithModifierSet`,`HideModifierSetDescriptionOnPos`,`VariationTypeIds`,`PluPrices`,`DepartmentsJson`,`VariationTypes` FROM `Plu` WHERE `Random` IN (");
    // One ? is appended per key, so three keys give WHERE `Random` IN (?,?,?).
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in key-set order starting at 1, matching the placeholders one to one.
      // Because of the IN list, the bind order does not affect which rows match.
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
      // Random is found by name so each row's key can be read; with this column list it is index
      // 0. If the name is absent, the method returns and every placeholder stays null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices hold only while they mirror the SELECT list above; unlike the
      // condiment query, nothing here is looked up by name.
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
      // Each returned row becomes a new Plu. Rows arrive in whatever order SQLite returns them,
      // which does not matter because they are stored by key.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Only rows whose Random text is a key of this map are stored; a row with a NULL Random is
        // skipped.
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
          // Prices are read as double and narrowed to float, keeping about seven significant
          // digits: 12345.678 survives, but 1234567.89 becomes 1234567.9.
          _item_1.Price1 = (float) (_stmt.getDouble(_cursorIndexOfPrice1));
          _item_1.Price2 = (float) (_stmt.getDouble(_cursorIndexOfPrice2));
          _item_1.Price3 = (float) (_stmt.getDouble(_cursorIndexOfPrice3));
          _item_1.Price4 = (float) (_stmt.getDouble(_cursorIndexOfPrice4));
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsModifier)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsModifier));
          }
          // Every Is... flag in this method follows one rule: NULL and 0 read as false, and any
          // other integer reads as true.
          _item_1.IsModifier = _tmp == null ? false : _tmp != 0;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsLinked)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsLinked));
          }
          _item_1.IsLinked = _tmp_1 == null ? false : _tmp_1 != 0;
          if (_stmt.isNull(_cursorIndexOfLinkRandom)) {
            _item_1.LinkRandom = null;
          } else {
            _item_1.LinkRandom = _stmt.getText(_cursorIndexOfLinkRandom);
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfIsRunner)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsRunner));
          }
          _item_1.IsRunner = _tmp_2 == null ? false : _tmp_2 != 0;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfIsOpenPlu)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsOpenPlu));
          }
          _item_1.IsOpenPlu = _tmp_3 == null ? false : _tmp_3 != 0;
          final Integer _tmp_4;
          if (_stmt.isNull(_cursorIndexOfIsDiscountAllowed)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsDiscountAllowed));
          }
          _item_1.IsDiscountAllowed = _tmp_4 == null ? false : _tmp_4 != 0;
          final Integer _tmp_5;
          if (_stmt.isNull(_cursorIndexOfIsWebItem)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsWebItem));
          }
          _item_1.IsWebItem = _tmp_5 == null ? false : _tmp_5 != 0;
          final Integer _tmp_6;
          if (_stmt.isNull(_cursorIndexOfIsScale)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfIsScale));
          }
          _item_1.IsScale = _tmp_6 == null ? false : _tmp_6 != 0;
          final Integer _tmp_7;
          if (_stmt.isNull(_cursorIndexOfIsSeldatecDeliver)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecDeliver));
          }
          _item_1.IsSeldatecDeliver = _tmp_7 == null ? false : _tmp_7 != 0;
          final Integer _tmp_8;
          if (_stmt.isNull(_cursorIndexOfIsSeldatecPickup)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecPickup));
          }
          _item_1.IsSeldatecPickup = _tmp_8 == null ? false : _tmp_8 != 0;
          final Integer _tmp_9;
          if (_stmt.isNull(_cursorIndexOfIsSeldatecEatin)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecEatin));
          }
          _item_1.IsSeldatecEatin = _tmp_9 == null ? false : _tmp_9 != 0;
          final Integer _tmp_10;
          if (_stmt.isNull(_cursorIndexOfIsSeldatecTakeaway)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTakeaway));
          }
          _item_1.IsSeldatecTakeaway = _tmp_10 == null ? false : _tmp_10 != 0;
          final Integer _tmp_11;
          if (_stmt.isNull(_cursorIndexOfIsSeldatecTable)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfIsSeldatecTable));
          }
          _item_1.IsSeldatecTable = _tmp_11 == null ? false : _tmp_11 != 0;
          final Integer _tmp_12;
          if (_stmt.isNull(_cursorIndexOfIsNote)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfIsNote));
          }
          _item_1.IsNote = _tmp_12 == null ? false : _tmp_12 != 0;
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
          final Integer _tmp_13;
          if (_stmt.isNull(_cursorIndexOfIsKiosk)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfIsKiosk));
          }
          _item_1.IsKiosk = _tmp_13 == null ? false : _tmp_13 != 0;
          final Integer _tmp_14;
          if (_stmt.isNull(_cursorIndexOfIsShowBarcodePlu)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfIsShowBarcodePlu));
          }
          _item_1.IsShowBarcodePlu = _tmp_14 == null ? false : _tmp_14 != 0;
          final Integer _tmp_15;
          if (_stmt.isNull(_cursorIndexOfIsTax1)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfIsTax1));
          }
          _item_1.IsTax1 = _tmp_15 == null ? false : _tmp_15 != 0;
          final Integer _tmp_16;
          if (_stmt.isNull(_cursorIndexOfIsTax2)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = (int) (_stmt.getLong(_cursorIndexOfIsTax2));
          }
          _item_1.IsTax2 = _tmp_16 == null ? false : _tmp_16 != 0;
          final Integer _tmp_17;
          if (_stmt.isNull(_cursorIndexOfIsTax3)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = (int) (_stmt.getLong(_cursorIndexOfIsTax3));
          }
          _item_1.IsTax3 = _tmp_17 == null ? false : _tmp_17 != 0;
          final Integer _tmp_18;
          if (_stmt.isNull(_cursorIndexOfIsTax4)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = (int) (_stmt.getLong(_cursorIndexOfIsTax4));
          }
          _item_1.IsTax4 = _tmp_18 == null ? false : _tmp_18 != 0;
          final Integer _tmp_19;
          if (_stmt.isNull(_cursorIndexOfIsTax5)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = (int) (_stmt.getLong(_cursorIndexOfIsTax5));
          }
          _item_1.IsTax5 = _tmp_19 == null ? false : _tmp_19 != 0;
          final Integer _tmp_20;
          if (_stmt.isNull(_cursorIndexOfIsTax6)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = (int) (_stmt.getLong(_cursorIndexOfIsTax6));
          }
          _item_1.IsTax6 = _tmp_20 == null ? false : _tmp_20 != 0;
          final Integer _tmp_21;
          if (_stmt.isNull(_cursorIndexOfIsTax7)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = (int) (_stmt.getLong(_cursorIndexOfIsTax7));
          }
          _item_1.IsTax7 = _tmp_21 == null ? false : _tmp_21 != 0;
          final Integer _tmp_22;
          if (_stmt.isNull(_cursorIndexOfIsTax8)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = (int) (_stmt.getLong(_cursorIndexOfIsTax8));
          }
          _item_1.IsTax8 = _tmp_22 == null ? false : _tmp_22 != 0;
          final Integer _tmp_23;
          if (_stmt.isNull(_cursorIndexOfIsKp1)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = (int) (_stmt.getLong(_cursorIndexOfIsKp1));
          }
          _item_1.IsKp1 = _tmp_23 == null ? false : _tmp_23 != 0;
          final Integer _tmp_24;
          if (_stmt.isNull(_cursorIndexOfIsKp2)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = (int) (_stmt.getLong(_cursorIndexOfIsKp2));
          }
          _item_1.IsKp2 = _tmp_24 == null ? false : _tmp_24 != 0;
          final Integer _tmp_25;
          if (_stmt.isNull(_cursorIndexOfIsKp3)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = (int) (_stmt.getLong(_cursorIndexOfIsKp3));
          }
          _item_1.IsKp3 = _tmp_25 == null ? false : _tmp_25 != 0;
          final Integer _tmp_26;
          if (_stmt.isNull(_cursorIndexOfIsKp4)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = (int) (_stmt.getLong(_cursorIndexOfIsKp4));
          }
          _item_1.IsKp4 = _tmp_26 == null ? false : _tmp_26 != 0;
          final Integer _tmp_27;
          if (_stmt.isNull(_cursorIndexOfIsKp5)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = (int) (_stmt.getLong(_cursorIndexOfIsKp5));
          }
          _item_1.IsKp5 = _tmp_27 == null ? false : _tmp_27 != 0;
          final Integer _tmp_28;
          if (_stmt.isNull(_cursorIndexOfIsKp6)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = (int) (_stmt.getLong(_cursorIndexOfIsKp6));
          }
          _item_1.IsKp6 = _tmp_28 == null ? false : _tmp_28 != 0;
          final Integer _tmp_29;
          if (_stmt.isNull(_cursorIndexOfIsKp7)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = (int) (_stmt.getLong(_cursorIndexOfIsKp7));
          }
          _item_1.IsKp7 = _tmp_29 == null ? false : _tmp_29 != 0;
          final Integer _tmp_30;
          if (_stmt.isNull(_cursorIndexOfIsKp8)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = (int) (_stmt.getLong(_cursorIndexOfIsKp8));
          }
          _item_1.IsKp8 = _tmp_30 == null ? false : _tmp_30 != 0;
          final Integer _tmp_31;
          if (_stmt.isNull(_cursorIndexOfIsNegative)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = (int) (_stmt.getLong(_cursorIndexOfIsNegative));
          }
          _item_1.IsNegative = _tmp_31 == null ? false : _tmp_31 != 0;
          final Integer _tmp_32;
          if (_stmt.isNull(_cursorIndexOfIsNegativeInventoryAllowed)) {
            _tmp_32 = null;
          } else {
            _tmp_32 = (int) (_stmt.getLong(_cursorIndexOfIsNegativeInventoryAllowed));
          }
          _item_1.IsNegativeInventoryAllowed = _tmp_32 == null ? false : _tmp_32 != 0;
          final Integer _tmp_33;
          if (_stmt.isNull(_cursorIndexOfIsInventory)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = (int) (_stmt.getLong(_cursorIndexOfIsInventory));
          }
          _item_1.IsInventory = _tmp_33 == null ? false : _tmp_33 != 0;
          // Inventory is narrowed to float like the prices, while InventorySeq keeps the full long
          // with no cast.
          _item_1.Inventory = (float) (_stmt.getDouble(_cursorIndexOfInventory));
          _item_1.InventorySeq = _stmt.getLong(_cursorIndexOfInventorySeq);
          if (_stmt.isNull(_cursorIndexOfSupplierProductNumber)) {
            _item_1.SupplierProductNumber = null;
          } else {
            _item_1.SupplierProductNumber = _stmt.getText(_cursorIndexOfSupplierProductNumber);
          }
          // The eight condiment group numbers are read without NULL checks and cast from long to
          // int.
          _item_1.CondimentGroup1 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup1));
          _item_1.CondimentGroup2 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup2));
          _item_1.CondimentGroup3 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup3));
          _item_1.CondimentGroup4 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup4));
          _item_1.CondimentGroup5 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup5));
          _item_1.CondimentGroup6 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup6));
          _item_1.CondimentGroup7 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup7));
          _item_1.CondimentGroup8 = (int) (_stmt.getLong(_cursorIndexOfCondimentGroup8));
          final Integer _tmp_34;
          if (_stmt.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_34 = null;
          } else {
            _tmp_34 = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
          }
          _item_1.IsDeleted = _tmp_34 == null ? false : _tmp_34 != 0;
          final Integer _tmp_35;
          if (_stmt.isNull(_cursorIndexOfIsDisabled)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = (int) (_stmt.getLong(_cursorIndexOfIsDisabled));
          }
          _item_1.IsDisabled = _tmp_35 == null ? false : _tmp_35 != 0;
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item_1.ShiftTax = null;
          } else {
            _item_1.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          final String _tmp_36;
          if (_stmt.isNull(_cursorIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_cursorIndexOfSchedule);
          }
          // Schedule is stored as text and turned into its field type by
          // DateConverter.fromStringToSchedule. A NULL column passes null to the converter, whose
          // own handling decides the result.
          _item_1.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          // DefaultTagNumber keeps NULL as a null Integer instead of defaulting to zero, so
          // callers can tell an unset tag from tag 0.
          if (_stmt.isNull(_cursorIndexOfDefaultTagNumber)) {
            _item_1.DefaultTagNumber = null;
          } else {
            _item_1.DefaultTagNumber = (int) (_stmt.getLong(_cursorIndexOfDefaultTagNumber));
          }
          final Integer _tmp_37;
          if (_stmt.isNull(_cursorIndexOfIsCombo)) {
            _tmp_37 = null;
          } else {
            _tmp_37 = (int) (_stmt.getLong(_cursorIndexOfIsCombo));
          }
          _item_1.IsCombo = _tmp_37 == null ? false : _tmp_37 != 0;
          if (_stmt.isNull(_cursorIndexOfModifyIngredientText)) {
            _item_1.ModifyIngredientText = null;
          } else {
            _item_1.ModifyIngredientText = _stmt.getText(_cursorIndexOfModifyIngredientText);
          }
          final Integer _tmp_38;
          if (_stmt.isNull(_cursorIndexOfForceEditOnPos)) {
            _tmp_38 = null;
          } else {
            _tmp_38 = (int) (_stmt.getLong(_cursorIndexOfForceEditOnPos));
          }
          _item_1.ForceEditOnPos = _tmp_38 == null ? false : _tmp_38 != 0;
          final Integer _tmp_39;
          if (_stmt.isNull(_cursorIndexOfOpenModificationWithModifierSet)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = (int) (_stmt.getLong(_cursorIndexOfOpenModificationWithModifierSet));
          }
          _item_1.OpenModificationWithModifierSet = _tmp_39 == null ? false : _tmp_39 != 0;
          final Integer _tmp_40;
          if (_stmt.isNull(_cursorIndexOfHideModifierSetDescriptionOnPos)) {
            _tmp_40 = null;
          } else {
            _tmp_40 = (int) (_stmt.getLong(_cursorIndexOfHideModifierSetDescriptionOnPos));
          }
          _item_1.HideModifierSetDescriptionOnPos = _tmp_40 == null ? false : _tmp_40 != 0;
          final String _tmp_41;
          if (_stmt.isNull(_cursorIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_cursorIndexOfVariationTypeIds);
          }
          // VariationTypeIds, PluPrices and VariationTypes are text columns converted into lists
          // by DateConverter, while DepartmentsJson is kept as raw text.
          _item_1.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_cursorIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_cursorIndexOfPluPrices);
          }
          _item_1.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item_1.DepartmentsJson = null;
          } else {
            _item_1.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          if (_stmt.isNull(_cursorIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_cursorIndexOfVariationTypes);
          }
          _item_1.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          // Replaces the null placeholder for this key. If two Plu rows share the same Random, the
          // later row overwrites the earlier one in the map.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The statement is closed even on the early return when Random is missing, or when a
      // converter throws.
      _stmt.close();
    }
  }

  // Same contract as the Plu fetch, for the Modifier table. Each key matching a Modifier's Random
  // gets a Modifier built from its seven columns, and unmatched keys stay null.
  private void __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Modifier> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Maps with more than 999 keys are split and handled batch by batch through this same method,
    // so each IN list here has at most 999 placeholders.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        final ArrayMap<String, Modifier> tmpInnerMap = (ArrayMap<String, Modifier>) map;
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, tmpInnerMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Seven columns in a fixed order; the indices 0 to 6 below depend on it, and the Random column
    // doubles as the match key.
    _stringBuilder.append("SELECT `Random`,`Department`,`Name`,`IsDeleted`,`ImageUrl`,`ImageUrlDetail`,`DepartmentsJson` FROM `Modifier` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // Binds each key text to its placeholder in turn, from index 1.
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
      // If the Random column cannot be found, no Modifier is loaded and every key keeps its null
      // value.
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
        // Rows whose key is NULL or not in the map are passed over.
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
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsDeleted)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
          }
          // IsDeleted is the only flag read for a Modifier; NULL and 0 give false, and any other
          // integer gives true.
          _item_1.IsDeleted = _tmp == null ? false : _tmp != 0;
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
          // Duplicate Random values resolve to the last row read.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Released in finally, so the early return and any exception while reading rows still close
      // the statement.
      _stmt.close();
    }
  }
}
