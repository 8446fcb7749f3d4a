/*
 * Reads rows of the `key` table and wraps each in a KeyExtended with whichever Group, Department,
 * PluExtended, Discount, Tender, Correction or Panel record its linkId names. Every public query
 * takes the same path: a first pass collects distinct linkIds into seven ArrayMaps, the statement
 * is reset, one private fetcher per table fills its map with batched IN queries, and a second pass
 * builds the KeyExtended objects from those maps. The PluExtended fetcher repeats this pattern one
 * level down to attach EanNumber and Ingredient lists. Blocking methods run on the calling thread;
 * LiveData methods re-run whenever a watched table changes.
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
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.EanNumber;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.PluExtended;
import com.zalvador.pos.localdata.models.Tender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Concrete DAO for KeyExtended reads. It keeps no cache between calls, so every call queries the
 * database again and returns newly built objects; callers may keep or change those objects without
 * affecting later results.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyExtendeds_Impl extends KeyExtendeds {
  // The only state shared across calls: every query gets its connection from this database, and
  // the LiveData methods register with its invalidation tracker.
  private final RoomDatabase __db;

  // Only stores the database; nothing runs until a query method is called, so building the DAO
  // costs no database work.
  public KeyExtendeds_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Reports that this DAO needs no type-converter instances; the DateConverter methods used below
  // are static calls, so nothing has to be supplied for them.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every key row, ordered by position, each wrapped in a KeyExtended; an empty `key`
  // table gives an empty list, not null. performBlocking runs the block on the calling thread with
  // the read-only and in-transaction flags set. As a result, the main query and the seven relation
  // queries all read one consistent state of the database.
  @Override
  public List<KeyExtended> getAll() {
    // The lambda receives the connection that every nested fetcher also uses; anything it throws
    // leaves getAll after the statement has been closed.
    return DBUtil.performBlocking(__db, true, true, _connection -> {
      // Ordering is by position alone, with no panel filter, so keys of different panels
      // interleave: panel 1 position 1, panel 2 position 1, then panel 1 position 2. Keys with
      // equal position have no guaranteed order relative to each other.
      final String _sql = "SELECT * FROM `key` ORDER BY position";
      // This statement belongs to this call alone and is closed in the finally block below, even
      // when mapping or a fetcher throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by name once, before stepping, because SELECT * returns columns in
        // table order. A column missing from the table throws here, before any row is read,
        // instead of mapping data into the wrong fields.
        final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "panelNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkPanelNumber");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor1");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontColor");
        final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor1");
        final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor2");
        final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor3");
        final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor2");
        final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor3");
        final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize1");
        final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize2");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsForbiddenBySchedule");
        final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOutOfStock");
        // One map per related table, all keyed by the raw linkId text. Entries start with null
        // values as placeholders that the fetchers overwrite, so a value still null afterwards
        // means that table had no row for that key.
        final androidx.collection.ArrayMap<String, Group> _collectionGroup = new androidx.collection.ArrayMap<String, Group>();
        final androidx.collection.ArrayMap<String, Department> _collectionDepartment = new androidx.collection.ArrayMap<String, Department>();
        final androidx.collection.ArrayMap<String, PluExtended> _collectionPlu = new androidx.collection.ArrayMap<String, PluExtended>();
        final androidx.collection.ArrayMap<String, Discount> _collectionDiscount = new androidx.collection.ArrayMap<String, Discount>();
        final androidx.collection.ArrayMap<String, Tender> _collectionTender = new androidx.collection.ArrayMap<String, Tender>();
        final androidx.collection.ArrayMap<String, Correction> _collectionCorrection = new androidx.collection.ArrayMap<String, Correction>();
        final androidx.collection.ArrayMap<String, Panel> _collectionPanel = new androidx.collection.ArrayMap<String, Panel>();
        // This pass only gathers keys. Putting an existing key again just rewrites its null, so
        // five keys that share linkId 'A' produce one map entry and one bound parameter per table.
        while (_stmt.step()) {
          final String _tmpKey;
          // A NULL linkId adds nothing to any map, so unlinked keys cost no lookup and later
          // receive null for all seven relations.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey != null) {
            // Group is keyed by the same linkId as every other relation, so a linkId present in
            // several tables fills several fields of one KeyExtended.
            _collectionGroup.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_1 != null) {
            // Department lookups reuse the same linkId text; the map's key set later becomes the
            // IN list of the Department query.
            _collectionDepartment.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_2 != null) {
            // The Plu map holds PluExtended values; its fetcher also loads the EanNumber and
            // Ingredient lists of each matched Plu.
            _collectionPlu.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_3 != null) {
            // Discount, Tender and Correction maps are seeded the same way, so each table gets
            // exactly one query per batch no matter how many keys share a linkId.
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_5 != null) {
            _collectionCorrection.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_6 != null) {
            // The Panel fetcher compares Panel.number against these linkId strings instead of a
            // Random column, so this map is filled only where a linkId equals a panel number.
            _collectionPanel.put(_tmpKey_6, null);
          }
        }
        // Rewinds the statement so the second loop reads the same rows again. Without the rewind,
        // step() would return false at once and the result would be empty.
        _stmt.reset();
        // Each fetcher prepares its own statement on the same connection while this one is
        // rewound. None reads another's map, so the seven can run in any order, but all must
        // finish before the second pass reads the maps.
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(_connection, _collectionPlu);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(_connection, _collectionPanel);
        // Filled in row order and returned as is, one element per key row, including rows whose
        // relations all stayed null.
        final List<KeyExtended> _result = new ArrayList<KeyExtended>();
        // Second pass over the same rows in the same ORDER BY order, so the list order matches the
        // SQL order exactly.
        while (_stmt.step()) {
          final Key _tmpKey_7;
          final boolean _cursorIsNull;
          // The Key stays null only when all twenty columns are NULL. A row with any non-null
          // column still builds a Key, and its NULL numeric columns then read as 0 or false.
          _cursorIsNull = _stmt.isNull(_columnIndexOfPanelNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfLinkPanelNumber) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfBackColor1) && _stmt.isNull(_columnIndexOfFontColor) && _stmt.isNull(_columnIndexOfBorderColor1) && _stmt.isNull(_columnIndexOfBackColor2) && _stmt.isNull(_columnIndexOfBackColor3) && _stmt.isNull(_columnIndexOfBorderColor2) && _stmt.isNull(_columnIndexOfBorderColor3) && _stmt.isNull(_columnIndexOfFontSize1) && _stmt.isNull(_columnIndexOfFontSize2) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsForbiddenBySchedule) && _stmt.isNull(_columnIndexOfIsOutOfStock);
          if (_cursorIsNull) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = new Key();
            // Integers are read as long and narrowed to int; a stored 2147483648 would wrap to
            // -2147483648.
            _tmpKey_7.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
            _tmpKey_7.position = (int) (_stmt.getLong(_columnIndexOfPosition));
            // The stored integer goes through DateConverter.toLinkType to become the Key's
            // linkType; the mapping from number to value belongs to that converter.
            _tmpKey_7.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpKey_7.linkId = null;
            } else {
              _tmpKey_7.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            // linkPanelNumber is a nullable Integer, so NULL stays null instead of collapsing to
            // 0, and the two cases stay distinguishable.
            if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
              _tmpKey_7.linkPanelNumber = null;
            } else {
              _tmpKey_7.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
            }
            // Booleans are stored as integers: any non-zero int, such as 2 or -1, reads as true,
            // and NULL reads as false. The int cast comes first, so a stored 4294967296 narrows to
            // 0 and reads as false.
            _tmpKey_7.isSystemDefined = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined)) != 0;
            // Text columns keep NULL as null rather than an empty string, so callers must
            // null-check text, the colour fields and imageUrl.
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpKey_7.text = null;
            } else {
              _tmpKey_7.text = _stmt.getText(_columnIndexOfText);
            }
            if (_stmt.isNull(_columnIndexOfBackColor1)) {
              _tmpKey_7.backColor1 = null;
            } else {
              _tmpKey_7.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
            }
            if (_stmt.isNull(_columnIndexOfFontColor)) {
              _tmpKey_7.fontColor = null;
            } else {
              _tmpKey_7.fontColor = _stmt.getText(_columnIndexOfFontColor);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor1)) {
              _tmpKey_7.borderColor1 = null;
            } else {
              _tmpKey_7.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
            }
            if (_stmt.isNull(_columnIndexOfBackColor2)) {
              _tmpKey_7.backColor2 = null;
            } else {
              _tmpKey_7.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
            }
            if (_stmt.isNull(_columnIndexOfBackColor3)) {
              _tmpKey_7.backColor3 = null;
            } else {
              _tmpKey_7.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor2)) {
              _tmpKey_7.borderColor2 = null;
            } else {
              _tmpKey_7.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor3)) {
              _tmpKey_7.borderColor3 = null;
            } else {
              _tmpKey_7.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
            }
            // Font sizes are primitive ints, so a NULL column reads as 0 and cannot be told apart
            // from a stored 0.
            _tmpKey_7.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
            _tmpKey_7.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpKey_7.imageUrl = null;
            } else {
              _tmpKey_7.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            // The three state flags follow the same non-zero-is-true rule as isSystemDefined, with
            // NULL reading as false.
            _tmpKey_7.IsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled)) != 0;
            _tmpKey_7.IsForbiddenBySchedule = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule)) != 0;
            _tmpKey_7.IsOutOfStock = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock)) != 0;
          }
          // linkId is read again from the row for each lookup instead of taken from the Key, so
          // the lookups do not depend on whether a Key object was built.
          final String _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroup;
          if (_tmpKey_8 != null) {
            // The map returns the instance its fetcher stored. Keys sharing a linkId therefore
            // share one Group object, and changing it through one KeyExtended changes it for all
            // of them.
            _tmpGroup = _collectionGroup.get(_tmpKey_8);
          } else {
            _tmpGroup = null;
          }
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartment;
          if (_tmpKey_9 != null) {
            // Null here means either that no Department row had Random equal to this linkId, or
            // that the Department query lacked a Random column.
            _tmpDepartment = _collectionDepartment.get(_tmpKey_9);
          } else {
            _tmpDepartment = null;
          }
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfLinkId);
          }
          final PluExtended _tmpPluExtended;
          if (_tmpKey_10 != null) {
            // A matched PluExtended carries its Plu together with its EanNumber and Ingredient
            // lists, all loaded before this pass began.
            _tmpPluExtended = _collectionPlu.get(_tmpKey_10);
          } else {
            _tmpPluExtended = null;
          }
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Discount _tmpDiscount;
          if (_tmpKey_11 != null) {
            // Discount, Tender and Correction lookups below use the same linkId and the same
            // null-means-not-found rule.
            _tmpDiscount = _collectionDiscount.get(_tmpKey_11);
          } else {
            _tmpDiscount = null;
          }
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Tender _tmpTender;
          if (_tmpKey_12 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_12);
          } else {
            _tmpTender = null;
          }
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Correction _tmpCorrection;
          if (_tmpKey_13 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_13);
          } else {
            _tmpCorrection = null;
          }
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Panel _tmpStaticPanel;
          if (_tmpKey_14 != null) {
            // The Panel found here goes into staticPanel. It is resolved from linkId and is
            // separate from Key.linkPanelNumber, which is copied from the row without being
            // resolved.
            _tmpStaticPanel = _collectionPanel.get(_tmpKey_14);
          } else {
            _tmpStaticPanel = null;
          }
          final KeyExtended _item;
          // A new KeyExtended per row; all eight fields are assigned, and any of them may be null.
          _item = new KeyExtended();
          _item.key = _tmpKey_7;
          _item.group = _tmpGroup;
          _item.department = _tmpDepartment;
          _item.pluExtended = _tmpPluExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.correction = _tmpCorrection;
          _item.staticPanel = _tmpStaticPanel;
          _result.add(_item);
        }
        // The list is built completely before returning, so a failure in any row aborts the whole
        // call and returns nothing partial.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a fetcher or a conversion throws;
        // each fetcher closes its own statements the same way.
        _stmt.close();
      }
    });
  }

  // LiveData version of getAll with the same SQL and mapping. The query re-runs and a new list is
  // delivered whenever any table in the list below is invalidated, and each delivery holds newly
  // built KeyExtended objects.
  @Override
  public LiveData<List<KeyExtended>> getAllObserve() {
    // The watched tables cover everything read: `key`, the seven relation tables, and EanNumber
    // and Ingredient, which the PluExtended fetcher reads. Leaving one out would let edits there
    // go unseen by observers. The true argument runs each computation inside a transaction, as
    // getAll does.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Group","Department","EanNumber","Ingredient","Plu","Discount","Tender","Correction","Panel","key"}, true, _connection -> {
      // Same ordering as getAll: by position only, across every panel.
      final String _sql = "SELECT * FROM `key` ORDER BY position";
      // A fresh statement per computation; every re-run after an invalidation prepares, steps and
      // closes its own.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are resolved again on each computation, because each run works on a new
        // statement.
        final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "panelNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkPanelNumber");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor1");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontColor");
        final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor1");
        final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor2");
        final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor3");
        final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor2");
        final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor3");
        final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize1");
        final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize2");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsForbiddenBySchedule");
        final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOutOfStock");
        // Fresh maps per run, so nothing from an earlier emission is reused in or shared with a
        // later one.
        final androidx.collection.ArrayMap<String, Group> _collectionGroup = new androidx.collection.ArrayMap<String, Group>();
        final androidx.collection.ArrayMap<String, Department> _collectionDepartment = new androidx.collection.ArrayMap<String, Department>();
        final androidx.collection.ArrayMap<String, PluExtended> _collectionPlu = new androidx.collection.ArrayMap<String, PluExtended>();
        final androidx.collection.ArrayMap<String, Discount> _collectionDiscount = new androidx.collection.ArrayMap<String, Discount>();
        final androidx.collection.ArrayMap<String, Tender> _collectionTender = new androidx.collection.ArrayMap<String, Tender>();
        final androidx.collection.ArrayMap<String, Correction> _collectionCorrection = new androidx.collection.ArrayMap<String, Correction>();
        final androidx.collection.ArrayMap<String, Panel> _collectionPanel = new androidx.collection.ArrayMap<String, Panel>();
        // Key-gathering pass; identical linkIds collapse to one entry per map, keeping each IN
        // list as short as possible.
        while (_stmt.step()) {
          final String _tmpKey;
          // A NULL linkId leaves every map untouched for this row.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey != null) {
            _collectionGroup.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_1 != null) {
            _collectionDepartment.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_2 != null) {
            // Seeding the Plu map is what later pulls in EanNumber and Ingredient rows for this
            // emission.
            _collectionPlu.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_5 != null) {
            _collectionCorrection.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_6 != null) {
            // As in getAll, the Panel map receives the same linkId text as every other map.
            _collectionPanel.put(_tmpKey_6, null);
          }
        }
        // Reset before the fetchers so the mapping loop below starts again from the first row.
        _stmt.reset();
        // Relation queries run inside the same computation, so one emission never mixes keys from
        // one database state with relations from another.
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(_connection, _collectionPlu);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(_connection, _collectionPanel);
        final List<KeyExtended> _result = new ArrayList<KeyExtended>();
        // Mapping pass; builds one KeyExtended per row, in SQL order.
        while (_stmt.step()) {
          final Key _tmpKey_7;
          final boolean _cursorIsNull;
          // Same null-Key rule as getAll: only a row with all twenty columns NULL gives a null
          // key.
          _cursorIsNull = _stmt.isNull(_columnIndexOfPanelNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfLinkPanelNumber) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfBackColor1) && _stmt.isNull(_columnIndexOfFontColor) && _stmt.isNull(_columnIndexOfBorderColor1) && _stmt.isNull(_columnIndexOfBackColor2) && _stmt.isNull(_columnIndexOfBackColor3) && _stmt.isNull(_columnIndexOfBorderColor2) && _stmt.isNull(_columnIndexOfBorderColor3) && _stmt.isNull(_columnIndexOfFontSize1) && _stmt.isNull(_columnIndexOfFontSize2) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsForbiddenBySchedule) && _stmt.isNull(_columnIndexOfIsOutOfStock);
          if (_cursorIsNull) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = new Key();
            _tmpKey_7.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
            _tmpKey_7.position = (int) (_stmt.getLong(_columnIndexOfPosition));
            // linkType goes through the same converter as in getAll; a NULL column reaches it as
            // 0.
            _tmpKey_7.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpKey_7.linkId = null;
            } else {
              _tmpKey_7.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
              _tmpKey_7.linkPanelNumber = null;
            } else {
              _tmpKey_7.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
            }
            // Boolean columns use the non-zero-is-true rule, with NULL reading as false.
            _tmpKey_7.isSystemDefined = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined)) != 0;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpKey_7.text = null;
            } else {
              _tmpKey_7.text = _stmt.getText(_columnIndexOfText);
            }
            if (_stmt.isNull(_columnIndexOfBackColor1)) {
              _tmpKey_7.backColor1 = null;
            } else {
              _tmpKey_7.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
            }
            if (_stmt.isNull(_columnIndexOfFontColor)) {
              _tmpKey_7.fontColor = null;
            } else {
              _tmpKey_7.fontColor = _stmt.getText(_columnIndexOfFontColor);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor1)) {
              _tmpKey_7.borderColor1 = null;
            } else {
              _tmpKey_7.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
            }
            if (_stmt.isNull(_columnIndexOfBackColor2)) {
              _tmpKey_7.backColor2 = null;
            } else {
              _tmpKey_7.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
            }
            if (_stmt.isNull(_columnIndexOfBackColor3)) {
              _tmpKey_7.backColor3 = null;
            } else {
              _tmpKey_7.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor2)) {
              _tmpKey_7.borderColor2 = null;
            } else {
              _tmpKey_7.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor3)) {
              _tmpKey_7.borderColor3 = null;
            } else {
              _tmpKey_7.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
            }
            // Font sizes are primitive ints; NULL reads as 0.
            _tmpKey_7.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
            _tmpKey_7.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpKey_7.imageUrl = null;
            } else {
              _tmpKey_7.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            _tmpKey_7.IsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled)) != 0;
            _tmpKey_7.IsForbiddenBySchedule = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule)) != 0;
            _tmpKey_7.IsOutOfStock = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock)) != 0;
          }
          // Lookups below use the current row's linkId, not the Key object.
          final String _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroup;
          if (_tmpKey_8 != null) {
            // Keys with the same linkId receive the same Group instance from this map.
            _tmpGroup = _collectionGroup.get(_tmpKey_8);
          } else {
            _tmpGroup = null;
          }
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartment;
          if (_tmpKey_9 != null) {
            _tmpDepartment = _collectionDepartment.get(_tmpKey_9);
          } else {
            _tmpDepartment = null;
          }
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfLinkId);
          }
          final PluExtended _tmpPluExtended;
          if (_tmpKey_10 != null) {
            // PluExtended lookup; null when no Plu row had Random equal to this linkId.
            _tmpPluExtended = _collectionPlu.get(_tmpKey_10);
          } else {
            _tmpPluExtended = null;
          }
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Discount _tmpDiscount;
          if (_tmpKey_11 != null) {
            _tmpDiscount = _collectionDiscount.get(_tmpKey_11);
          } else {
            _tmpDiscount = null;
          }
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Tender _tmpTender;
          if (_tmpKey_12 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_12);
          } else {
            _tmpTender = null;
          }
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Correction _tmpCorrection;
          if (_tmpKey_13 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_13);
          } else {
            _tmpCorrection = null;
          }
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Panel _tmpStaticPanel;
          if (_tmpKey_14 != null) {
            // The Panel stored under this linkId, or null when no panel number matched it.
            _tmpStaticPanel = _collectionPanel.get(_tmpKey_14);
          } else {
            _tmpStaticPanel = null;
          }
          final KeyExtended _item;
          // Each emission holds new KeyExtended objects, so observers can compare old and new
          // lists without aliasing between them.
          _item = new KeyExtended();
          _item.key = _tmpKey_7;
          _item.group = _tmpGroup;
          _item.department = _tmpDepartment;
          _item.pluExtended = _tmpPluExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.correction = _tmpCorrection;
          _item.staticPanel = _tmpStaticPanel;
          _result.add(_item);
        }
        // The list returned here becomes the LiveData value handed to observers.
        return _result;
      } finally {
        // The statement is closed after each computation; the next invalidation prepares a new
        // one.
        _stmt.close();
      }
    });
  }

  // Observes only the keys of one panel, ordered by position, with the same relations and the same
  // ten watched tables. Invalidation is per table, not per row, so a change to the keys of any
  // other panel still triggers a re-run of this query.
  @Override
  public LiveData<List<KeyExtended>> getAllObserve(final int panelId) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"Group","Department","EanNumber","Ingredient","Plu","Discount","Tender","Correction","Panel","key"}, true, _connection -> {
      // The single placeholder is filled with panelId; a panel with no keys yields an empty list
      // rather than null.
      final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? ORDER BY position";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Arguments are bound before any step and stay bound across the reset below, so both
        // passes see the same filtered rows.
        int _argIndex = 1;
        // panelId is widened to long for bindLong; any int value, negatives included, is bound as
        // is and simply matches no row if no key has it.
        _stmt.bindLong(_argIndex, panelId);
        // Column lookup is by name, exactly as in the unfiltered queries, since the WHERE clause
        // does not change the selected columns.
        final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "panelNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkPanelNumber");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor1");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontColor");
        final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor1");
        final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor2");
        final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor3");
        final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor2");
        final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor3");
        final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize1");
        final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize2");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsForbiddenBySchedule");
        final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOutOfStock");
        // Maps are local to this computation and sized only by the distinct linkIds on the bound
        // panel.
        final androidx.collection.ArrayMap<String, Group> _collectionGroup = new androidx.collection.ArrayMap<String, Group>();
        final androidx.collection.ArrayMap<String, Department> _collectionDepartment = new androidx.collection.ArrayMap<String, Department>();
        final androidx.collection.ArrayMap<String, PluExtended> _collectionPlu = new androidx.collection.ArrayMap<String, PluExtended>();
        final androidx.collection.ArrayMap<String, Discount> _collectionDiscount = new androidx.collection.ArrayMap<String, Discount>();
        final androidx.collection.ArrayMap<String, Tender> _collectionTender = new androidx.collection.ArrayMap<String, Tender>();
        final androidx.collection.ArrayMap<String, Correction> _collectionCorrection = new androidx.collection.ArrayMap<String, Correction>();
        final androidx.collection.ArrayMap<String, Panel> _collectionPanel = new androidx.collection.ArrayMap<String, Panel>();
        // Only keys of the bound panel contribute linkIds, so the relation queries are limited to
        // what that panel references.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey != null) {
            _collectionGroup.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_1 != null) {
            _collectionDepartment.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_2 != null) {
            _collectionPlu.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_5 != null) {
            _collectionCorrection.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_6 != null) {
            _collectionPanel.put(_tmpKey_6, null);
          }
        }
        // Rewind without clearing bindings; the panelId filter still applies to the second pass.
        _stmt.reset();
        // All seven relation queries run on the computation's connection before any KeyExtended is
        // built.
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(_connection, _collectionPlu);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(_connection, _collectionPanel);
        final List<KeyExtended> _result = new ArrayList<KeyExtended>();
        // Second pass over the panel's keys, still ordered by position.
        while (_stmt.step()) {
          final Key _tmpKey_7;
          final boolean _cursorIsNull;
          // Null-Key rule: a Key is built unless every column of the row is NULL.
          _cursorIsNull = _stmt.isNull(_columnIndexOfPanelNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfLinkPanelNumber) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfBackColor1) && _stmt.isNull(_columnIndexOfFontColor) && _stmt.isNull(_columnIndexOfBorderColor1) && _stmt.isNull(_columnIndexOfBackColor2) && _stmt.isNull(_columnIndexOfBackColor3) && _stmt.isNull(_columnIndexOfBorderColor2) && _stmt.isNull(_columnIndexOfBorderColor3) && _stmt.isNull(_columnIndexOfFontSize1) && _stmt.isNull(_columnIndexOfFontSize2) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsForbiddenBySchedule) && _stmt.isNull(_columnIndexOfIsOutOfStock);
          if (_cursorIsNull) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = new Key();
            _tmpKey_7.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
            _tmpKey_7.position = (int) (_stmt.getLong(_columnIndexOfPosition));
            // The link type integer is converted through DateConverter.toLinkType, as in every
            // other query.
            _tmpKey_7.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpKey_7.linkId = null;
            } else {
              _tmpKey_7.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            // A NULL linkPanelNumber stays null, distinct from a stored 0.
            if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
              _tmpKey_7.linkPanelNumber = null;
            } else {
              _tmpKey_7.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
            }
            // isSystemDefined reads true for any non-zero stored value.
            _tmpKey_7.isSystemDefined = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined)) != 0;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpKey_7.text = null;
            } else {
              _tmpKey_7.text = _stmt.getText(_columnIndexOfText);
            }
            if (_stmt.isNull(_columnIndexOfBackColor1)) {
              _tmpKey_7.backColor1 = null;
            } else {
              _tmpKey_7.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
            }
            if (_stmt.isNull(_columnIndexOfFontColor)) {
              _tmpKey_7.fontColor = null;
            } else {
              _tmpKey_7.fontColor = _stmt.getText(_columnIndexOfFontColor);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor1)) {
              _tmpKey_7.borderColor1 = null;
            } else {
              _tmpKey_7.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
            }
            if (_stmt.isNull(_columnIndexOfBackColor2)) {
              _tmpKey_7.backColor2 = null;
            } else {
              _tmpKey_7.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
            }
            if (_stmt.isNull(_columnIndexOfBackColor3)) {
              _tmpKey_7.backColor3 = null;
            } else {
              _tmpKey_7.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor2)) {
              _tmpKey_7.borderColor2 = null;
            } else {
              _tmpKey_7.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor3)) {
              _tmpKey_7.borderColor3 = null;
            } else {
              _tmpKey_7.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
            }
            _tmpKey_7.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
            _tmpKey_7.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpKey_7.imageUrl = null;
            } else {
              _tmpKey_7.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            _tmpKey_7.IsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled)) != 0;
            _tmpKey_7.IsForbiddenBySchedule = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule)) != 0;
            _tmpKey_7.IsOutOfStock = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock)) != 0;
          }
          // Relation lookups start here and use the row's linkId text.
          final String _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroup;
          if (_tmpKey_8 != null) {
            _tmpGroup = _collectionGroup.get(_tmpKey_8);
          } else {
            _tmpGroup = null;
          }
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartment;
          if (_tmpKey_9 != null) {
            _tmpDepartment = _collectionDepartment.get(_tmpKey_9);
          } else {
            _tmpDepartment = null;
          }
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfLinkId);
          }
          final PluExtended _tmpPluExtended;
          if (_tmpKey_10 != null) {
            // Null when this linkId named no Plu row.
            _tmpPluExtended = _collectionPlu.get(_tmpKey_10);
          } else {
            _tmpPluExtended = null;
          }
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Discount _tmpDiscount;
          if (_tmpKey_11 != null) {
            _tmpDiscount = _collectionDiscount.get(_tmpKey_11);
          } else {
            _tmpDiscount = null;
          }
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Tender _tmpTender;
          if (_tmpKey_12 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_12);
          } else {
            _tmpTender = null;
          }
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Correction _tmpCorrection;
          if (_tmpKey_13 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_13);
          } else {
            _tmpCorrection = null;
          }
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Panel _tmpStaticPanel;
          if (_tmpKey_14 != null) {
            // Panel lookup by the same linkId; null when no panel number matched.
            _tmpStaticPanel = _collectionPanel.get(_tmpKey_14);
          } else {
            _tmpStaticPanel = null;
          }
          final KeyExtended _item;
          // New wrapper per row; no object from a previous emission is reused.
          _item = new KeyExtended();
          _item.key = _tmpKey_7;
          _item.group = _tmpGroup;
          _item.department = _tmpDepartment;
          _item.pluExtended = _tmpPluExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.correction = _tmpCorrection;
          _item.staticPanel = _tmpStaticPanel;
          _result.add(_item);
        }
        // Returned list becomes the new LiveData value for this panel.
        return _result;
      } finally {
        // Closed after every computation, including ones that throw.
        _stmt.close();
      }
    });
  }

  // Blocking counterpart of getAllObserve(panelId): one snapshot of a panel's keys, ordered by
  // position, built on the calling thread inside a read-only transaction.
  @Override
  public List<KeyExtended> getAllByPanel(final int panelId) {
    return DBUtil.performBlocking(__db, true, true, _connection -> {
      // Same filter and order as the observed panel query; keys sharing a position within a panel
      // have no defined relative order.
      final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? ORDER BY position";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The placeholder is bound once before the first step and remains bound through the reset.
        int _argIndex = 1;
        // An int panelId is bound as a long; a value that no key uses gives an empty list.
        _stmt.bindLong(_argIndex, panelId);
        // Columns are located by name; a missing column throws before any row is read.
        final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "panelNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkPanelNumber");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor1");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontColor");
        final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor1");
        final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor2");
        final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor3");
        final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor2");
        final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor3");
        final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize1");
        final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize2");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsForbiddenBySchedule");
        final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOutOfStock");
        // One map per relation, all keyed by linkId text and holding null until filled.
        final androidx.collection.ArrayMap<String, Group> _collectionGroup = new androidx.collection.ArrayMap<String, Group>();
        final androidx.collection.ArrayMap<String, Department> _collectionDepartment = new androidx.collection.ArrayMap<String, Department>();
        final androidx.collection.ArrayMap<String, PluExtended> _collectionPlu = new androidx.collection.ArrayMap<String, PluExtended>();
        final androidx.collection.ArrayMap<String, Discount> _collectionDiscount = new androidx.collection.ArrayMap<String, Discount>();
        final androidx.collection.ArrayMap<String, Tender> _collectionTender = new androidx.collection.ArrayMap<String, Tender>();
        final androidx.collection.ArrayMap<String, Correction> _collectionCorrection = new androidx.collection.ArrayMap<String, Correction>();
        final androidx.collection.ArrayMap<String, Panel> _collectionPanel = new androidx.collection.ArrayMap<String, Panel>();
        // First pass gathers the distinct linkIds of this panel's keys.
        while (_stmt.step()) {
          final String _tmpKey;
          // A NULL linkId contributes nothing, and that row's relations all stay null.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey != null) {
            _collectionGroup.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_1 != null) {
            _collectionDepartment.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_2 != null) {
            _collectionPlu.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_5 != null) {
            _collectionCorrection.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_6 != null) {
            _collectionPanel.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the same panel rows can be mapped after the relation maps are filled.
        _stmt.reset();
        // The fetchers run only after the first pass has seen every row, so each table is queried
        // once per batch of keys.
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(_connection, _collectionPlu);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(_connection, _collectionPanel);
        final List<KeyExtended> _result = new ArrayList<KeyExtended>();
        // Mapping pass in position order.
        while (_stmt.step()) {
          final Key _tmpKey_7;
          final boolean _cursorIsNull;
          // The Key is null only when all twenty columns of the row are NULL.
          _cursorIsNull = _stmt.isNull(_columnIndexOfPanelNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfLinkPanelNumber) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfBackColor1) && _stmt.isNull(_columnIndexOfFontColor) && _stmt.isNull(_columnIndexOfBorderColor1) && _stmt.isNull(_columnIndexOfBackColor2) && _stmt.isNull(_columnIndexOfBackColor3) && _stmt.isNull(_columnIndexOfBorderColor2) && _stmt.isNull(_columnIndexOfBorderColor3) && _stmt.isNull(_columnIndexOfFontSize1) && _stmt.isNull(_columnIndexOfFontSize2) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsForbiddenBySchedule) && _stmt.isNull(_columnIndexOfIsOutOfStock);
          if (_cursorIsNull) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = new Key();
            // panelNumber and position are narrowed from long to int.
            _tmpKey_7.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
            _tmpKey_7.position = (int) (_stmt.getLong(_columnIndexOfPosition));
            // linkType is converted from its stored integer by DateConverter.
            _tmpKey_7.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpKey_7.linkId = null;
            } else {
              _tmpKey_7.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
              _tmpKey_7.linkPanelNumber = null;
            } else {
              _tmpKey_7.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
            }
            // Non-zero is true; NULL and 0 are false.
            _tmpKey_7.isSystemDefined = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined)) != 0;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpKey_7.text = null;
            } else {
              _tmpKey_7.text = _stmt.getText(_columnIndexOfText);
            }
            if (_stmt.isNull(_columnIndexOfBackColor1)) {
              _tmpKey_7.backColor1 = null;
            } else {
              _tmpKey_7.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
            }
            if (_stmt.isNull(_columnIndexOfFontColor)) {
              _tmpKey_7.fontColor = null;
            } else {
              _tmpKey_7.fontColor = _stmt.getText(_columnIndexOfFontColor);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor1)) {
              _tmpKey_7.borderColor1 = null;
            } else {
              _tmpKey_7.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
            }
            if (_stmt.isNull(_columnIndexOfBackColor2)) {
              _tmpKey_7.backColor2 = null;
            } else {
              _tmpKey_7.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
            }
            if (_stmt.isNull(_columnIndexOfBackColor3)) {
              _tmpKey_7.backColor3 = null;
            } else {
              _tmpKey_7.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor2)) {
              _tmpKey_7.borderColor2 = null;
            } else {
              _tmpKey_7.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor3)) {
              _tmpKey_7.borderColor3 = null;
            } else {
              _tmpKey_7.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
            }
            // Primitive font sizes turn NULL into 0.
            _tmpKey_7.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
            _tmpKey_7.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpKey_7.imageUrl = null;
            } else {
              _tmpKey_7.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            // The three state flags use the same non-zero rule.
            _tmpKey_7.IsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled)) != 0;
            _tmpKey_7.IsForbiddenBySchedule = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule)) != 0;
            _tmpKey_7.IsOutOfStock = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock)) != 0;
          }
          // Relation lookups use the row's linkId text.
          final String _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroup;
          if (_tmpKey_8 != null) {
            // Shared instance: keys with equal linkId reference the same Group.
            _tmpGroup = _collectionGroup.get(_tmpKey_8);
          } else {
            _tmpGroup = null;
          }
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartment;
          if (_tmpKey_9 != null) {
            _tmpDepartment = _collectionDepartment.get(_tmpKey_9);
          } else {
            _tmpDepartment = null;
          }
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfLinkId);
          }
          final PluExtended _tmpPluExtended;
          if (_tmpKey_10 != null) {
            // Null when the linkId named no Plu row.
            _tmpPluExtended = _collectionPlu.get(_tmpKey_10);
          } else {
            _tmpPluExtended = null;
          }
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Discount _tmpDiscount;
          if (_tmpKey_11 != null) {
            _tmpDiscount = _collectionDiscount.get(_tmpKey_11);
          } else {
            _tmpDiscount = null;
          }
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Tender _tmpTender;
          if (_tmpKey_12 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_12);
          } else {
            _tmpTender = null;
          }
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Correction _tmpCorrection;
          if (_tmpKey_13 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_13);
          } else {
            _tmpCorrection = null;
          }
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Panel _tmpStaticPanel;
          if (_tmpKey_14 != null) {
            // Panel whose number matched this linkId, or null.
            _tmpStaticPanel = _collectionPanel.get(_tmpKey_14);
          } else {
            _tmpStaticPanel = null;
          }
          final KeyExtended _item;
          // Built fresh for each row of this call.
          _item = new KeyExtended();
          _item.key = _tmpKey_7;
          _item.group = _tmpGroup;
          _item.department = _tmpDepartment;
          _item.pluExtended = _tmpPluExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.correction = _tmpCorrection;
          _item.staticPanel = _tmpStaticPanel;
          _result.add(_item);
        }
        // One element per key on the panel, in position order.
        return _result;
      } finally {
        // Statement released in every case.
        _stmt.close();
      }
    });
  }

  // Observes a subset of keys across all panels, chosen by link type, with the same relations and
  // watched tables as the other observers. There is no panel filter, so matching keys from every
  // panel are merged into one list.
  @Override
  public LiveData<List<KeyExtended>> getAllForKioskObserve() {
    return __db.getInvalidationTracker().createLiveData(new String[] {"Group","Department","EanNumber","Ingredient","Plu","Discount","Tender","Correction","Panel","key"}, true, _connection -> {
      // Keeps rows whose linkType is 2 or 8, plus rows whose linkType is 0 and whose linkId is
      // exactly 'FAVORITE'. Sorting by linkType first groups rows of one type together, so every
      // type 0 row comes before type 2 and then type 8, each group ordered by position.
      final String _sql = "SELECT * FROM `key` WHERE linkType = 2 OR linkType = 8 OR (linkType = 0 AND linkId = 'FAVORITE') ORDER BY linkType, position";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // Nothing to bind: every value in the filter is written into the SQL text.
      try {
        // Column lookup by name, identical to the other key queries.
        final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "panelNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkPanelNumber");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor1");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontColor");
        final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor1");
        final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor2");
        final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor3");
        final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor2");
        final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor3");
        final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize1");
        final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize2");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsForbiddenBySchedule");
        final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOutOfStock");
        // Fresh maps for each computation.
        final androidx.collection.ArrayMap<String, Group> _collectionGroup = new androidx.collection.ArrayMap<String, Group>();
        final androidx.collection.ArrayMap<String, Department> _collectionDepartment = new androidx.collection.ArrayMap<String, Department>();
        final androidx.collection.ArrayMap<String, PluExtended> _collectionPlu = new androidx.collection.ArrayMap<String, PluExtended>();
        final androidx.collection.ArrayMap<String, Discount> _collectionDiscount = new androidx.collection.ArrayMap<String, Discount>();
        final androidx.collection.ArrayMap<String, Tender> _collectionTender = new androidx.collection.ArrayMap<String, Tender>();
        final androidx.collection.ArrayMap<String, Correction> _collectionCorrection = new androidx.collection.ArrayMap<String, Correction>();
        final androidx.collection.ArrayMap<String, Panel> _collectionPanel = new androidx.collection.ArrayMap<String, Panel>();
        // The 'FAVORITE' linkId is gathered into every relation map like any other; the matching
        // fields stay null unless some table has a row keyed by that exact text.
        while (_stmt.step()) {
          final String _tmpKey;
          // NULL linkIds add no map entries.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey != null) {
            _collectionGroup.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_1 != null) {
            _collectionDepartment.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_2 != null) {
            _collectionPlu.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_5 != null) {
            _collectionCorrection.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_6 != null) {
            _collectionPanel.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the filtered rows are read a second time after the relation queries.
        _stmt.reset();
        // Relation fetchers see only the linkIds of the selected rows.
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(_connection, _collectionPlu);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(_connection, _collectionPanel);
        final List<KeyExtended> _result = new ArrayList<KeyExtended>();
        // Mapping pass in linkType-then-position order.
        while (_stmt.step()) {
          final Key _tmpKey_7;
          final boolean _cursorIsNull;
          // Only a row with every column NULL leaves the Key null.
          _cursorIsNull = _stmt.isNull(_columnIndexOfPanelNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfLinkPanelNumber) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfBackColor1) && _stmt.isNull(_columnIndexOfFontColor) && _stmt.isNull(_columnIndexOfBorderColor1) && _stmt.isNull(_columnIndexOfBackColor2) && _stmt.isNull(_columnIndexOfBackColor3) && _stmt.isNull(_columnIndexOfBorderColor2) && _stmt.isNull(_columnIndexOfBorderColor3) && _stmt.isNull(_columnIndexOfFontSize1) && _stmt.isNull(_columnIndexOfFontSize2) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsForbiddenBySchedule) && _stmt.isNull(_columnIndexOfIsOutOfStock);
          if (_cursorIsNull) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = new Key();
            _tmpKey_7.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
            _tmpKey_7.position = (int) (_stmt.getLong(_columnIndexOfPosition));
            // Stored linkType integer converted to the Key's linkType value.
            _tmpKey_7.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpKey_7.linkId = null;
            } else {
              _tmpKey_7.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
              _tmpKey_7.linkPanelNumber = null;
            } else {
              _tmpKey_7.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
            }
            // Non-zero integer reads as true.
            _tmpKey_7.isSystemDefined = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined)) != 0;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpKey_7.text = null;
            } else {
              _tmpKey_7.text = _stmt.getText(_columnIndexOfText);
            }
            if (_stmt.isNull(_columnIndexOfBackColor1)) {
              _tmpKey_7.backColor1 = null;
            } else {
              _tmpKey_7.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
            }
            if (_stmt.isNull(_columnIndexOfFontColor)) {
              _tmpKey_7.fontColor = null;
            } else {
              _tmpKey_7.fontColor = _stmt.getText(_columnIndexOfFontColor);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor1)) {
              _tmpKey_7.borderColor1 = null;
            } else {
              _tmpKey_7.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
            }
            if (_stmt.isNull(_columnIndexOfBackColor2)) {
              _tmpKey_7.backColor2 = null;
            } else {
              _tmpKey_7.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
            }
            if (_stmt.isNull(_columnIndexOfBackColor3)) {
              _tmpKey_7.backColor3 = null;
            } else {
              _tmpKey_7.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor2)) {
              _tmpKey_7.borderColor2 = null;
            } else {
              _tmpKey_7.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor3)) {
              _tmpKey_7.borderColor3 = null;
            } else {
              _tmpKey_7.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
            }
            _tmpKey_7.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
            _tmpKey_7.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpKey_7.imageUrl = null;
            } else {
              _tmpKey_7.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            _tmpKey_7.IsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled)) != 0;
            _tmpKey_7.IsForbiddenBySchedule = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule)) != 0;
            _tmpKey_7.IsOutOfStock = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock)) != 0;
          }
          // linkId read again for the relation lookups.
          final String _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroup;
          if (_tmpKey_8 != null) {
            // Same Group instance for every key with this linkId.
            _tmpGroup = _collectionGroup.get(_tmpKey_8);
          } else {
            _tmpGroup = null;
          }
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartment;
          if (_tmpKey_9 != null) {
            _tmpDepartment = _collectionDepartment.get(_tmpKey_9);
          } else {
            _tmpDepartment = null;
          }
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfLinkId);
          }
          final PluExtended _tmpPluExtended;
          if (_tmpKey_10 != null) {
            // Null unless a Plu row had Random equal to this linkId.
            _tmpPluExtended = _collectionPlu.get(_tmpKey_10);
          } else {
            _tmpPluExtended = null;
          }
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Discount _tmpDiscount;
          if (_tmpKey_11 != null) {
            _tmpDiscount = _collectionDiscount.get(_tmpKey_11);
          } else {
            _tmpDiscount = null;
          }
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Tender _tmpTender;
          if (_tmpKey_12 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_12);
          } else {
            _tmpTender = null;
          }
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Correction _tmpCorrection;
          if (_tmpKey_13 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_13);
          } else {
            _tmpCorrection = null;
          }
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Panel _tmpStaticPanel;
          if (_tmpKey_14 != null) {
            // Panel whose number matched this linkId, or null.
            _tmpStaticPanel = _collectionPanel.get(_tmpKey_14);
          } else {
            _tmpStaticPanel = null;
          }
          final KeyExtended _item;
          // New KeyExtended per row.
          _item = new KeyExtended();
          _item.key = _tmpKey_7;
          _item.group = _tmpGroup;
          _item.department = _tmpDepartment;
          _item.pluExtended = _tmpPluExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.correction = _tmpCorrection;
          _item.staticPanel = _tmpStaticPanel;
          _result.add(_item);
        }
        // Delivered as the LiveData value; the ordering groups rows by linkType.
        return _result;
      } finally {
        // Closed after each computation.
        _stmt.close();
      }
    });
  }

  // Finds keys on panels whose linkId is 'SEARCH' that link to a Plu that is neither deleted nor a
  // modifier. The Plu must also match searchTerm as a substring in name1, SupplierProductNumber or
  // an EanNumber random. Results are sorted by name1 and mapped with the same two-pass scheme as
  // the other queries.
  @Override
  public List<KeyExtended> searchKeysPlus(final String searchTerm) {
    return DBUtil.performBlocking(__db, true, true, _connection -> {
      // The inner joins drop keys whose panel or Plu row is missing; the left join keeps Plus with
      // no joined EanNumber row. Because the left join can return one row per EanNumber, DISTINCT
      // collapses identical key rows: a key with three joined EanNumber rows appears once.
      final String _sql = "SELECT DISTINCT `key`.* FROM `key` INNER JOIN Panel ON `key`.panelNumber = Panel.number INNER JOIN `plu` ON `key`.linkId = `plu`.Random LEFT JOIN eannumber ON plu.Random = eannumber.Number WHERE panel.linkId = 'SEARCH' AND plu.isDeleted = 0 AND plu.isModifier = 0 AND ((name1 LIKE '%' || ? || '%' or LOWER(name1) like '%' || LOWER(?) || '%') OR (SupplierProductNumber LIKE '%' || ? || '%' or LOWER(SupplierProductNumber) like '%' || LOWER(?) || '%') OR (eannumber.random LIKE '%' || ? || '%' or LOWER(eannumber.random) like '%' || LOWER(?) || '%')) ORDER BY name1 ASC";
      // Prepared on the transaction's connection and closed in the finally block.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The SQL has six placeholders, two per searched column, one for the plain LIKE and one
        // inside LOWER(); all six receive the same searchTerm.
        int _argIndex = 1;
        // A null searchTerm binds NULL to all six. '%' || NULL || '%' is NULL, so no LIKE is true
        // and the result is an empty list.
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchTerm);
        }
        // Indexes are 1-based and follow the order of the placeholders in the SQL text; adding a
        // placeholder means renumbering every later bind.
        _argIndex = 2;
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchTerm);
        }
        // The third and fourth placeholders belong to the SupplierProductNumber test.
        _argIndex = 3;
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchTerm);
        }
        _argIndex = 4;
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchTerm);
        }
        // The fifth and sixth placeholders belong to the eannumber.random test.
        _argIndex = 5;
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchTerm);
        }
        _argIndex = 6;
        if (searchTerm == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchTerm);
        }
        // Column names are resolved against the `key`.* part of the result, so columns of the
        // joined tables are never mapped into the Key.
        final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "panelNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkPanelNumber");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor1");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontColor");
        final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor1");
        final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor2");
        final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backColor3");
        final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor2");
        final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "borderColor3");
        final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize1");
        final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fontSize2");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsForbiddenBySchedule");
        final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOutOfStock");
        // Maps keyed by linkId, filled after the first pass as in the other queries.
        final androidx.collection.ArrayMap<String, Group> _collectionGroup = new androidx.collection.ArrayMap<String, Group>();
        final androidx.collection.ArrayMap<String, Department> _collectionDepartment = new androidx.collection.ArrayMap<String, Department>();
        final androidx.collection.ArrayMap<String, PluExtended> _collectionPlu = new androidx.collection.ArrayMap<String, PluExtended>();
        final androidx.collection.ArrayMap<String, Discount> _collectionDiscount = new androidx.collection.ArrayMap<String, Discount>();
        final androidx.collection.ArrayMap<String, Tender> _collectionTender = new androidx.collection.ArrayMap<String, Tender>();
        final androidx.collection.ArrayMap<String, Correction> _collectionCorrection = new androidx.collection.ArrayMap<String, Correction>();
        final androidx.collection.ArrayMap<String, Panel> _collectionPanel = new androidx.collection.ArrayMap<String, Panel>();
        // First pass over the search hits; the inner join on linkId means every hit's linkId named
        // a Plu row in the search query.
        while (_stmt.step()) {
          final String _tmpKey;
          // A NULL linkId cannot satisfy the inner join, so in practice every row here contributes
          // a key.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey != null) {
            _collectionGroup.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_1 != null) {
            _collectionDepartment.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_2 != null) {
            _collectionPlu.put(_tmpKey_2, null);
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_3 != null) {
            _collectionDiscount.put(_tmpKey_3, null);
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_4 != null) {
            _collectionTender.put(_tmpKey_4, null);
          }
          final String _tmpKey_5;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_5 != null) {
            _collectionCorrection.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_tmpKey_6 != null) {
            _collectionPanel.put(_tmpKey_6, null);
          }
        }
        // Rewinds so the hits can be mapped after the relation queries.
        _stmt.reset();
        // The relation queries run in the same transaction as the search, so they read the same
        // Plu rows the join matched.
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        // The Plu fetcher does not repeat the deleted or modifier filter; it loads whatever Plu
        // rows carry the matched Random values.
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(_connection, _collectionPlu);
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, _collectionDiscount);
        __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(_connection, _collectionTender);
        __fetchRelationshipCorrectionAscomZalvadorPosLocaldataModelsCorrection(_connection, _collectionCorrection);
        __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(_connection, _collectionPanel);
        final List<KeyExtended> _result = new ArrayList<KeyExtended>();
        // Mapping pass in name1 order.
        while (_stmt.step()) {
          final Key _tmpKey_7;
          final boolean _cursorIsNull;
          // A Key is built unless all twenty columns are NULL.
          _cursorIsNull = _stmt.isNull(_columnIndexOfPanelNumber) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfLinkPanelNumber) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfText) && _stmt.isNull(_columnIndexOfBackColor1) && _stmt.isNull(_columnIndexOfFontColor) && _stmt.isNull(_columnIndexOfBorderColor1) && _stmt.isNull(_columnIndexOfBackColor2) && _stmt.isNull(_columnIndexOfBackColor3) && _stmt.isNull(_columnIndexOfBorderColor2) && _stmt.isNull(_columnIndexOfBorderColor3) && _stmt.isNull(_columnIndexOfFontSize1) && _stmt.isNull(_columnIndexOfFontSize2) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsForbiddenBySchedule) && _stmt.isNull(_columnIndexOfIsOutOfStock);
          if (_cursorIsNull) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = new Key();
            // Integer key fields are narrowed from long to int.
            _tmpKey_7.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
            _tmpKey_7.position = (int) (_stmt.getLong(_columnIndexOfPosition));
            // The stored link type is converted by DateConverter.toLinkType.
            _tmpKey_7.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpKey_7.linkId = null;
            } else {
              _tmpKey_7.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
              _tmpKey_7.linkPanelNumber = null;
            } else {
              _tmpKey_7.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
            }
            // Non-zero is true for every boolean key column.
            _tmpKey_7.isSystemDefined = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined)) != 0;
            if (_stmt.isNull(_columnIndexOfText)) {
              _tmpKey_7.text = null;
            } else {
              _tmpKey_7.text = _stmt.getText(_columnIndexOfText);
            }
            if (_stmt.isNull(_columnIndexOfBackColor1)) {
              _tmpKey_7.backColor1 = null;
            } else {
              _tmpKey_7.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
            }
            if (_stmt.isNull(_columnIndexOfFontColor)) {
              _tmpKey_7.fontColor = null;
            } else {
              _tmpKey_7.fontColor = _stmt.getText(_columnIndexOfFontColor);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor1)) {
              _tmpKey_7.borderColor1 = null;
            } else {
              _tmpKey_7.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
            }
            if (_stmt.isNull(_columnIndexOfBackColor2)) {
              _tmpKey_7.backColor2 = null;
            } else {
              _tmpKey_7.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
            }
            if (_stmt.isNull(_columnIndexOfBackColor3)) {
              _tmpKey_7.backColor3 = null;
            } else {
              _tmpKey_7.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor2)) {
              _tmpKey_7.borderColor2 = null;
            } else {
              _tmpKey_7.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
            }
            if (_stmt.isNull(_columnIndexOfBorderColor3)) {
              _tmpKey_7.borderColor3 = null;
            } else {
              _tmpKey_7.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
            }
            _tmpKey_7.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
            _tmpKey_7.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
            if (_stmt.isNull(_columnIndexOfImageUrl)) {
              _tmpKey_7.imageUrl = null;
            } else {
              _tmpKey_7.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
            }
            _tmpKey_7.IsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled)) != 0;
            _tmpKey_7.IsForbiddenBySchedule = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule)) != 0;
            _tmpKey_7.IsOutOfStock = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock)) != 0;
          }
          // Relation lookups below use the row's linkId.
          final String _tmpKey_8;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroup;
          if (_tmpKey_8 != null) {
            _tmpGroup = _collectionGroup.get(_tmpKey_8);
          } else {
            _tmpGroup = null;
          }
          final String _tmpKey_9;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartment;
          if (_tmpKey_9 != null) {
            _tmpDepartment = _collectionDepartment.get(_tmpKey_9);
          } else {
            _tmpDepartment = null;
          }
          final String _tmpKey_10;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfLinkId);
          }
          final PluExtended _tmpPluExtended;
          if (_tmpKey_10 != null) {
            // Expected to be set for each hit, since the search joined on a Plu whose Random
            // equals this linkId.
            _tmpPluExtended = _collectionPlu.get(_tmpKey_10);
          } else {
            _tmpPluExtended = null;
          }
          final String _tmpKey_11;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Discount _tmpDiscount;
          if (_tmpKey_11 != null) {
            _tmpDiscount = _collectionDiscount.get(_tmpKey_11);
          } else {
            _tmpDiscount = null;
          }
          final String _tmpKey_12;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Tender _tmpTender;
          if (_tmpKey_12 != null) {
            _tmpTender = _collectionTender.get(_tmpKey_12);
          } else {
            _tmpTender = null;
          }
          final String _tmpKey_13;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Correction _tmpCorrection;
          if (_tmpKey_13 != null) {
            _tmpCorrection = _collectionCorrection.get(_tmpKey_13);
          } else {
            _tmpCorrection = null;
          }
          final String _tmpKey_14;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Panel _tmpStaticPanel;
          if (_tmpKey_14 != null) {
            // Panel lookup; null unless a panel number equals this linkId.
            _tmpStaticPanel = _collectionPanel.get(_tmpKey_14);
          } else {
            _tmpStaticPanel = null;
          }
          final KeyExtended _item;
          // New wrapper per search hit.
          _item = new KeyExtended();
          _item.key = _tmpKey_7;
          _item.group = _tmpGroup;
          _item.department = _tmpDepartment;
          _item.pluExtended = _tmpPluExtended;
          _item.discount = _tmpDiscount;
          _item.tender = _tmpTender;
          _item.correction = _tmpCorrection;
          _item.staticPanel = _tmpStaticPanel;
          _result.add(_item);
        }
        // Hits in name1 order; an empty list when nothing matches.
        return _result;
      } finally {
        // Statement closed even if a fetcher throws.
        _stmt.close();
      }
    });
  }

  // Fills a map from Group.Random to Group for the keys already in it, with one IN query per
  // batch; keys with no Group row keep their null value. It changes only values and never adds or
  // removes keys, which lets the caller look results up by the same linkIds afterwards.
  private void __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(
      @NonNull final SQLiteConnection _connection, @NonNull final ArrayMap<String, Group> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to look up, so the method returns without preparing any statement.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split so no statement binds more than 999 parameters, the
    // traditional SQLite limit. RelationUtil calls this method back for each chunk and copies the
    // filled values into _map; 2500 keys give chunks of 999, 999 and 502.
    if (_map.size() > 999) {
      // False marks single-object values: each chunk starts with null placeholders, and its
      // results are copied back afterwards.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN query with one placeholder per key, so three keys give IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    // The order of columns in this SELECT fixes the numeric indexes used below.
    _stringBuilder.append("SELECT `Random`,`Name`,`IsRunner`,`IsHidden`,`IsDeleted` FROM `Group` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // Writes the comma-separated question marks, one per key in the set.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Prepared on the caller's connection, so it runs inside the caller's transaction.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
      // Binds keys in the key set's iteration order; order does not matter for IN.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Everything after binding sits in try so the statement is closed even on the early return
    // below.
    try {
      // Looks up the key column by name; if it is absent, the method returns with every map value
      // still null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes mirror the SELECT list above, with Random at 0 and Name at 1; editing that
      // list means renumbering these.
      final int _columnIndexOfRandom = 0;
      final int _columnIndexOfName = 1;
      final int _columnIndexOfIsRunner = 2;
      final int _columnIndexOfIsHidden = 3;
      final int _columnIndexOfIsDeleted = 4;
      // Rows whose Random is NULL or not among the requested keys are skipped; if two rows share a
      // Random, the later one overwrites the earlier.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Writing only to keys already present means the map never grows, so the caller's key set
        // is unchanged.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Group _item_1 = new Group();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_columnIndexOfName);
          }
          // Group's flags are nullable Booleans: NULL stays null, 0 becomes false and any other
          // value true, so an unknown flag stays distinct from false.
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsRunner)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          }
          _item_1.IsRunner = _tmp == null ? null : _tmp != 0;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          _item_1.IsHidden = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          }
          _item_1.IsDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
          // Replaces the null placeholder; the caller later reads this instance back by linkId.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the batch statement whether the loop finished or threw.
      _stmt.close();
    }
  }

  // Same batch, bind and overwrite steps as the Group fetcher, for Department rows keyed by
  // Random; the twenty selected columns map one to one onto Department fields.
  private void __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Department> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets above 999 are split into chunks, each handled by a recursive call.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Quoting matters for Group and Limit, which are SQL keywords and would not parse bare.
    _stringBuilder.append("SELECT `Random`,`Group`,`Name`,`DefaultKeyForeColor`,`DefaultKeyBackColor`,`DefaultTax1`,`DefaultTax2`,`DefaultTax3`,`DefaultTax4`,`DefaultTax5`,`DefaultTax6`,`DefaultTax7`,`DefaultTax8`,`Limit`,`IsShowAsList`,`Display`,`IsHidden`,`IsDeleted`,`ShiftTax`,`ImageUrl` FROM `Department` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // One placeholder per requested Department key.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // If the query has no Random column, every requested Department stays null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indexes 0 to 19 follow the SELECT list above; the two must change together.
      final int _columnIndexOfRandom = 0;
      final int _columnIndexOfGroup = 1;
      final int _columnIndexOfName = 2;
      final int _columnIndexOfDefaultKeyForeColor = 3;
      final int _columnIndexOfDefaultKeyBackColor = 4;
      final int _columnIndexOfDefaultTax1 = 5;
      final int _columnIndexOfDefaultTax2 = 6;
      final int _columnIndexOfDefaultTax3 = 7;
      final int _columnIndexOfDefaultTax4 = 8;
      final int _columnIndexOfDefaultTax5 = 9;
      final int _columnIndexOfDefaultTax6 = 10;
      final int _columnIndexOfDefaultTax7 = 11;
      final int _columnIndexOfDefaultTax8 = 12;
      final int _columnIndexOfLimit = 13;
      final int _columnIndexOfIsShowAsList = 14;
      final int _columnIndexOfDisplay = 15;
      final int _columnIndexOfIsHidden = 16;
      final int _columnIndexOfIsDeleted = 17;
      final int _columnIndexOfShiftTax = 18;
      final int _columnIndexOfImageUrl = 19;
      // Rows are matched to requested keys by Random text.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Unrequested or NULL keys are skipped, and a repeated Random overwrites the earlier row.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Department _item_1 = new Department();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            _item_1.Group = null;
          } else {
            _item_1.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_columnIndexOfName);
          }
          // Colours are plain ints, so NULL reads as 0.
          _item_1.DefaultKeyForeColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyForeColor));
          _item_1.DefaultKeyBackColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyBackColor));
          // Eight tax flags, each true for any non-zero value and false for NULL.
          _item_1.DefaultTax1 = (int) (_stmt.getLong(_columnIndexOfDefaultTax1)) != 0;
          _item_1.DefaultTax2 = (int) (_stmt.getLong(_columnIndexOfDefaultTax2)) != 0;
          _item_1.DefaultTax3 = (int) (_stmt.getLong(_columnIndexOfDefaultTax3)) != 0;
          _item_1.DefaultTax4 = (int) (_stmt.getLong(_columnIndexOfDefaultTax4)) != 0;
          _item_1.DefaultTax5 = (int) (_stmt.getLong(_columnIndexOfDefaultTax5)) != 0;
          _item_1.DefaultTax6 = (int) (_stmt.getLong(_columnIndexOfDefaultTax6)) != 0;
          _item_1.DefaultTax7 = (int) (_stmt.getLong(_columnIndexOfDefaultTax7)) != 0;
          _item_1.DefaultTax8 = (int) (_stmt.getLong(_columnIndexOfDefaultTax8)) != 0;
          // Limit and Display are primitive ints; NULL reads as 0.
          _item_1.Limit = (int) (_stmt.getLong(_columnIndexOfLimit));
          _item_1.IsShowAsList = (int) (_stmt.getLong(_columnIndexOfIsShowAsList)) != 0;
          _item_1.Display = (int) (_stmt.getLong(_columnIndexOfDisplay));
          _item_1.IsHidden = (int) (_stmt.getLong(_columnIndexOfIsHidden)) != 0;
          _item_1.IsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted)) != 0;
          // ShiftTax and ImageUrl keep NULL as null.
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item_1.ShiftTax = null;
          } else {
            _item_1.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item_1.ImageUrl = null;
          } else {
            _item_1.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          // Stores the Department under the requested key, replacing the placeholder.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills a map from a Plu's Random to the list of EanNumber rows whose Random equals it. The
  // values are lists created by the caller, and this method only appends to them.
  private void __fetchRelationshipEanNumberAscomZalvadorPosLocaldataModelsEanNumber(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<EanNumber>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // True marks list values: each chunk reuses the caller's list objects, so appends land
      // directly in them.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipEanNumberAscomZalvadorPosLocaldataModelsEanNumber(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // EanNumber is matched on its Random column, and both selected columns are copied.
    _stringBuilder.append("SELECT `Random`,`Number` FROM `EanNumber` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // If Random is missing from the result, every list stays empty.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfRandom = 0;
      final int _columnIndexOfNumber = 1;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A row is kept only if its key already has a list; rows for unrequested keys are dropped.
        if (_tmpKey != null) {
          final ArrayList<EanNumber> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final EanNumber _item_1 = new EanNumber();
            if (_stmt.isNull(_columnIndexOfRandom)) {
              _item_1.Random = null;
            } else {
              _item_1.Random = _stmt.getText(_columnIndexOfRandom);
            }
            if (_stmt.isNull(_columnIndexOfNumber)) {
              _item_1.Number = null;
            } else {
              _item_1.Number = _stmt.getText(_columnIndexOfNumber);
            }
            // Appends in statement order: a Plu with three matching rows ends with a three-element
            // list, and one with none keeps the empty list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // List fetcher like the EanNumber one, except that it matches Ingredient.PluRandom against the
  // keys, so each Plu collects every ingredient row that points to it.
  private void __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredient(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<Ingredient>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // List values again: chunks share the caller's lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredient(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // id is selected first, so PluRandom sits at index 1, which is why the key column is found by
    // name below.
    _stringBuilder.append("SELECT `id`,`PluRandom`,`ModifierRandom`,`ModifierPrefix`,`IsMandatory` FROM `Ingredient` WHERE `PluRandom` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // The key column is PluRandom, not the row's own id; if it is missing, every list stays
      // empty.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "PluRandom");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfId = 0;
      final int _columnIndexOfPluRandom = 1;
      final int _columnIndexOfModifierRandom = 2;
      final int _columnIndexOfModifierPrefix = 3;
      final int _columnIndexOfIsMandatory = 4;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // No list means the key was not requested, and the row is ignored.
          final ArrayList<Ingredient> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Ingredient _item_1 = new Ingredient();
            // id is a primitive int; NULL becomes 0.
            _item_1.id = (int) (_stmt.getLong(_columnIndexOfId));
            if (_stmt.isNull(_columnIndexOfPluRandom)) {
              _item_1.PluRandom = null;
            } else {
              _item_1.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
            }
            if (_stmt.isNull(_columnIndexOfModifierRandom)) {
              _item_1.ModifierRandom = null;
            } else {
              _item_1.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
            }
            if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
              _item_1.ModifierPrefix = null;
            } else {
              _item_1.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
            }
            // IsMandatory is true for any non-zero value.
            _item_1.IsMandatory = (int) (_stmt.getLong(_columnIndexOfIsMandatory)) != 0;
            // Ingredients are appended in statement order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills a map from Plu.Random to PluExtended and runs the two-pass pattern a second time: it
  // gathers the found Plu keys, loads their EanNumber and Ingredient lists, then builds each
  // PluExtended from a Plu row and those lists. Requested keys with no Plu row keep a null value.
  private void __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, PluExtended> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks above 999 keys are handled by recursive calls, each of which also runs its own nested
    // fetches.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipPluAscomZalvadorPosLocaldataModelsPluExtended(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Seventy-one columns are selected. Their position in this list is what the indexes 0 to 70
    // below refer to, so the two must change together.
    _stringBuilder.append("SELECT `Random`,`Department`,`Name1`,`Price1`,`Price2`,`Price3`,`Price4`,`IsModifier`,`IsLinked`,`LinkRandom`,`IsRunner`,`IsOpenPlu`,`IsDiscountAllowed`,`IsWebItem`,`IsScale`,`IsSeldatecDeliver`,`IsSeldatecPickup`,`IsSeldatecEatin`,`IsSeldatecTakeaway`,`IsSeldatecTable`,`IsNote`,`Description`,`Note`,`ImageUrl`,`ImageUrlDetail`,`IsKiosk`,`IsShowBarcodePlu`,`IsTax1`,`IsTax2`,`IsTax3`,`IsTax4`,`IsTax5`,`IsTax6`,`IsTax7`,`IsTax8`,`IsKp1`,`IsKp2`,`IsKp3`,`IsKp4`,`IsKp5`,`IsKp6`,`IsKp7`,`IsKp8`,`IsNegative`,`IsNegativeInventoryAllowed`,`IsInventory`,`Inventory`,`InventorySeq`,`SupplierProductNumber`,`CondimentGroup1`,`CondimentGroup2`,`CondimentGroup3`,`CondimentGroup4`,`CondimentGroup5`,`CondimentGroup6`,`CondimentGroup7`,`CondimentGroup8`,`IsDeleted`,`IsDisabled`,`ShiftTax`,`Schedule`,`DefaultTagNumber`,`IsCombo`,`ModifyIngredientText`,`ForceEditOnPos`,`OpenModificationWithModifierSet`,`HideModifierSetDescriptionOnPos`,`VariationTypeIds`,`PluPrices`,`DepartmentsJson`,`VariationTypes` FROM `Plu` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Prepared on the caller's connection; the nested fetchers reuse that connection while this
    // statement is rewound.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // If Random is missing, the method returns before either nested fetch, and every requested
      // Plu stays null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes starting with Random at 0, Department at 1 and Name1 at 2, matching the
      // SELECT order.
      final int _columnIndexOfRandom = 0;
      final int _columnIndexOfDepartment = 1;
      final int _columnIndexOfName1 = 2;
      final int _columnIndexOfPrice1 = 3;
      final int _columnIndexOfPrice2 = 4;
      final int _columnIndexOfPrice3 = 5;
      final int _columnIndexOfPrice4 = 6;
      final int _columnIndexOfIsModifier = 7;
      final int _columnIndexOfIsLinked = 8;
      final int _columnIndexOfLinkRandom = 9;
      final int _columnIndexOfIsRunner = 10;
      final int _columnIndexOfIsOpenPlu = 11;
      final int _columnIndexOfIsDiscountAllowed = 12;
      final int _columnIndexOfIsWebItem = 13;
      final int _columnIndexOfIsScale = 14;
      final int _columnIndexOfIsSeldatecDeliver = 15;
      final int _columnIndexOfIsSeldatecPickup = 16;
      final int _columnIndexOfIsSeldatecEatin = 17;
      final int _columnIndexOfIsSeldatecTakeaway = 18;
      final int _columnIndexOfIsSeldatecTable = 19;
      final int _columnIndexOfIsNote = 20;
      final int _columnIndexOfDescription = 21;
      final int _columnIndexOfNote = 22;
      final int _columnIndexOfImageUrl = 23;
      final int _columnIndexOfImageUrlDetail = 24;
      final int _columnIndexOfIsKiosk = 25;
      final int _columnIndexOfIsShowBarcodePlu = 26;
      final int _columnIndexOfIsTax1 = 27;
      final int _columnIndexOfIsTax2 = 28;
      final int _columnIndexOfIsTax3 = 29;
      final int _columnIndexOfIsTax4 = 30;
      final int _columnIndexOfIsTax5 = 31;
      final int _columnIndexOfIsTax6 = 32;
      final int _columnIndexOfIsTax7 = 33;
      final int _columnIndexOfIsTax8 = 34;
      final int _columnIndexOfIsKp1 = 35;
      final int _columnIndexOfIsKp2 = 36;
      final int _columnIndexOfIsKp3 = 37;
      final int _columnIndexOfIsKp4 = 38;
      final int _columnIndexOfIsKp5 = 39;
      final int _columnIndexOfIsKp6 = 40;
      final int _columnIndexOfIsKp7 = 41;
      final int _columnIndexOfIsKp8 = 42;
      final int _columnIndexOfIsNegative = 43;
      final int _columnIndexOfIsNegativeInventoryAllowed = 44;
      final int _columnIndexOfIsInventory = 45;
      final int _columnIndexOfInventory = 46;
      final int _columnIndexOfInventorySeq = 47;
      final int _columnIndexOfSupplierProductNumber = 48;
      final int _columnIndexOfCondimentGroup1 = 49;
      final int _columnIndexOfCondimentGroup2 = 50;
      final int _columnIndexOfCondimentGroup3 = 51;
      final int _columnIndexOfCondimentGroup4 = 52;
      final int _columnIndexOfCondimentGroup5 = 53;
      final int _columnIndexOfCondimentGroup6 = 54;
      final int _columnIndexOfCondimentGroup7 = 55;
      final int _columnIndexOfCondimentGroup8 = 56;
      final int _columnIndexOfIsDeleted = 57;
      final int _columnIndexOfIsDisabled = 58;
      final int _columnIndexOfShiftTax = 59;
      final int _columnIndexOfSchedule = 60;
      final int _columnIndexOfDefaultTagNumber = 61;
      final int _columnIndexOfIsCombo = 62;
      final int _columnIndexOfModifyIngredientText = 63;
      final int _columnIndexOfForceEditOnPos = 64;
      final int _columnIndexOfOpenModificationWithModifierSet = 65;
      final int _columnIndexOfHideModifierSetDescriptionOnPos = 66;
      final int _columnIndexOfVariationTypeIds = 67;
      final int _columnIndexOfPluPrices = 68;
      final int _columnIndexOfDepartmentsJson = 69;
      final int _columnIndexOfVariationTypes = 70;
      // Nested maps keyed by Plu.Random, each value an empty list created before fetching, so a
      // Plu with no EanNumber or Ingredient rows still gets an empty list, not null.
      final androidx.collection.ArrayMap<String, ArrayList<EanNumber>> _collectionEanNumber = new androidx.collection.ArrayMap<String, ArrayList<EanNumber>>();
      final androidx.collection.ArrayMap<String, ArrayList<Ingredient>> _collectionIngredient = new androidx.collection.ArrayMap<String, ArrayList<Ingredient>>();
      // First pass over the Plu rows: only Random is read, to seed the two nested maps.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_columnIndexOfRandom)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfRandom);
        }
        if (_tmpKey != null) {
          // containsKey keeps the first list if the same Random appears twice, so duplicate Plu
          // rows share one list.
          if (!_collectionEanNumber.containsKey(_tmpKey)) {
            _collectionEanNumber.put(_tmpKey, new ArrayList<EanNumber>());
          }
        }
        final String _tmpKey_1;
        if (_stmt.isNull(_columnIndexOfRandom)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfRandom);
        }
        if (_tmpKey_1 != null) {
          // Ingredient lists are seeded under the same Random keys as the EanNumber lists.
          if (!_collectionIngredient.containsKey(_tmpKey_1)) {
            _collectionIngredient.put(_tmpKey_1, new ArrayList<Ingredient>());
          }
        }
      }
      // Rewinds so the second pass can read the Plu rows again after the nested fetchers have
      // filled the lists.
      _stmt.reset();
      // Both nested fetchers run before the second loop, which only reads their results.
      __fetchRelationshipEanNumberAscomZalvadorPosLocaldataModelsEanNumber(_connection, _collectionEanNumber);
      __fetchRelationshipIngredientAscomZalvadorPosLocaldataModelsIngredient(_connection, _collectionIngredient);
      // Second pass; each Plu row whose key was requested becomes a PluExtended.
      while (_stmt.step()) {
        final String _tmpKey_2;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _stmt.getText(_itemKeyIndex);
        }
        // Skips rows whose Random is NULL or not requested, so the caller's map never gains keys.
        if (_tmpKey_2 != null && _map.containsKey(_tmpKey_2)) {
          final Plu _tmpPlu;
          final boolean _cursorIsNull;
          // As with Key, the Plu stays null only if all seventy-one columns are NULL.
          _cursorIsNull = _stmt.isNull(_columnIndexOfRandom) && _stmt.isNull(_columnIndexOfDepartment) && _stmt.isNull(_columnIndexOfName1) && _stmt.isNull(_columnIndexOfPrice1) && _stmt.isNull(_columnIndexOfPrice2) && _stmt.isNull(_columnIndexOfPrice3) && _stmt.isNull(_columnIndexOfPrice4) && _stmt.isNull(_columnIndexOfIsModifier) && _stmt.isNull(_columnIndexOfIsLinked) && _stmt.isNull(_columnIndexOfLinkRandom) && _stmt.isNull(_columnIndexOfIsRunner) && _stmt.isNull(_columnIndexOfIsOpenPlu) && _stmt.isNull(_columnIndexOfIsDiscountAllowed) && _stmt.isNull(_columnIndexOfIsWebItem) && _stmt.isNull(_columnIndexOfIsScale) && _stmt.isNull(_columnIndexOfIsSeldatecDeliver) && _stmt.isNull(_columnIndexOfIsSeldatecPickup) && _stmt.isNull(_columnIndexOfIsSeldatecEatin) && _stmt.isNull(_columnIndexOfIsSeldatecTakeaway) && _stmt.isNull(_columnIndexOfIsSeldatecTable) && _stmt.isNull(_columnIndexOfIsNote) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfNote) && _stmt.isNull(_columnIndexOfImageUrl) && _stmt.isNull(_columnIndexOfImageUrlDetail) && _stmt.isNull(_columnIndexOfIsKiosk) && _stmt.isNull(_columnIndexOfIsShowBarcodePlu) && _stmt.isNull(_columnIndexOfIsTax1) && _stmt.isNull(_columnIndexOfIsTax2) && _stmt.isNull(_columnIndexOfIsTax3) && _stmt.isNull(_columnIndexOfIsTax4) && _stmt.isNull(_columnIndexOfIsTax5) && _stmt.isNull(_columnIndexOfIsTax6) && _stmt.isNull(_columnIndexOfIsTax7) && _stmt.isNull(_columnIndexOfIsTax8) && _stmt.isNull(_columnIndexOfIsKp1) && _stmt.isNull(_columnIndexOfIsKp2) && _stmt.isNull(_columnIndexOfIsKp3) && _stmt.isNull(_columnIndexOfIsKp4) && _stmt.isNull(_columnIndexOfIsKp5) && _stmt.isNull(_columnIndexOfIsKp6) && _stmt.isNull(_columnIndexOfIsKp7) && _stmt.isNull(_columnIndexOfIsKp8) && _stmt.isNull(_columnIndexOfIsNegative) && _stmt.isNull(_columnIndexOfIsNegativeInventoryAllowed) && _stmt.isNull(_columnIndexOfIsInventory) && _stmt.isNull(_columnIndexOfInventory) && _stmt.isNull(_columnIndexOfInventorySeq) && _stmt.isNull(_columnIndexOfSupplierProductNumber) && _stmt.isNull(_columnIndexOfCondimentGroup1) && _stmt.isNull(_columnIndexOfCondimentGroup2) && _stmt.isNull(_columnIndexOfCondimentGroup3) && _stmt.isNull(_columnIndexOfCondimentGroup4) && _stmt.isNull(_columnIndexOfCondimentGroup5) && _stmt.isNull(_columnIndexOfCondimentGroup6) && _stmt.isNull(_columnIndexOfCondimentGroup7) && _stmt.isNull(_columnIndexOfCondimentGroup8) && _stmt.isNull(_columnIndexOfIsDeleted) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfShiftTax) && _stmt.isNull(_columnIndexOfSchedule) && _stmt.isNull(_columnIndexOfDefaultTagNumber) && _stmt.isNull(_columnIndexOfIsCombo) && _stmt.isNull(_columnIndexOfModifyIngredientText) && _stmt.isNull(_columnIndexOfForceEditOnPos) && _stmt.isNull(_columnIndexOfOpenModificationWithModifierSet) && _stmt.isNull(_columnIndexOfHideModifierSetDescriptionOnPos) && _stmt.isNull(_columnIndexOfVariationTypeIds) && _stmt.isNull(_columnIndexOfPluPrices) && _stmt.isNull(_columnIndexOfDepartmentsJson) && _stmt.isNull(_columnIndexOfVariationTypes);
          if (_cursorIsNull) {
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
            // Prices are stored as REAL and narrowed to float, which keeps about seven significant
            // digits; a stored 1234567.89 is held as 1234567.875.
            _tmpPlu.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
            _tmpPlu.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
            _tmpPlu.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
            _tmpPlu.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
            // Flags use the non-zero-is-true rule; NULL reads as false.
            _tmpPlu.IsModifier = (int) (_stmt.getLong(_columnIndexOfIsModifier)) != 0;
            _tmpPlu.IsLinked = (int) (_stmt.getLong(_columnIndexOfIsLinked)) != 0;
            if (_stmt.isNull(_columnIndexOfLinkRandom)) {
              _tmpPlu.LinkRandom = null;
            } else {
              _tmpPlu.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
            }
            _tmpPlu.IsRunner = (int) (_stmt.getLong(_columnIndexOfIsRunner)) != 0;
            _tmpPlu.IsOpenPlu = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu)) != 0;
            _tmpPlu.IsDiscountAllowed = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed)) != 0;
            _tmpPlu.IsWebItem = (int) (_stmt.getLong(_columnIndexOfIsWebItem)) != 0;
            _tmpPlu.IsScale = (int) (_stmt.getLong(_columnIndexOfIsScale)) != 0;
            _tmpPlu.IsSeldatecDeliver = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver)) != 0;
            _tmpPlu.IsSeldatecPickup = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup)) != 0;
            _tmpPlu.IsSeldatecEatin = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin)) != 0;
            _tmpPlu.IsSeldatecTakeaway = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway)) != 0;
            _tmpPlu.IsSeldatecTable = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable)) != 0;
            _tmpPlu.IsNote = (int) (_stmt.getLong(_columnIndexOfIsNote)) != 0;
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
            _tmpPlu.IsKiosk = (int) (_stmt.getLong(_columnIndexOfIsKiosk)) != 0;
            _tmpPlu.IsShowBarcodePlu = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu)) != 0;
            _tmpPlu.IsTax1 = (int) (_stmt.getLong(_columnIndexOfIsTax1)) != 0;
            _tmpPlu.IsTax2 = (int) (_stmt.getLong(_columnIndexOfIsTax2)) != 0;
            _tmpPlu.IsTax3 = (int) (_stmt.getLong(_columnIndexOfIsTax3)) != 0;
            _tmpPlu.IsTax4 = (int) (_stmt.getLong(_columnIndexOfIsTax4)) != 0;
            _tmpPlu.IsTax5 = (int) (_stmt.getLong(_columnIndexOfIsTax5)) != 0;
            _tmpPlu.IsTax6 = (int) (_stmt.getLong(_columnIndexOfIsTax6)) != 0;
            _tmpPlu.IsTax7 = (int) (_stmt.getLong(_columnIndexOfIsTax7)) != 0;
            _tmpPlu.IsTax8 = (int) (_stmt.getLong(_columnIndexOfIsTax8)) != 0;
            _tmpPlu.IsKp1 = (int) (_stmt.getLong(_columnIndexOfIsKp1)) != 0;
            _tmpPlu.IsKp2 = (int) (_stmt.getLong(_columnIndexOfIsKp2)) != 0;
            _tmpPlu.IsKp3 = (int) (_stmt.getLong(_columnIndexOfIsKp3)) != 0;
            _tmpPlu.IsKp4 = (int) (_stmt.getLong(_columnIndexOfIsKp4)) != 0;
            _tmpPlu.IsKp5 = (int) (_stmt.getLong(_columnIndexOfIsKp5)) != 0;
            _tmpPlu.IsKp6 = (int) (_stmt.getLong(_columnIndexOfIsKp6)) != 0;
            _tmpPlu.IsKp7 = (int) (_stmt.getLong(_columnIndexOfIsKp7)) != 0;
            _tmpPlu.IsKp8 = (int) (_stmt.getLong(_columnIndexOfIsKp8)) != 0;
            _tmpPlu.IsNegative = (int) (_stmt.getLong(_columnIndexOfIsNegative)) != 0;
            _tmpPlu.IsNegativeInventoryAllowed = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed)) != 0;
            _tmpPlu.IsInventory = (int) (_stmt.getLong(_columnIndexOfIsInventory)) != 0;
            // Inventory is narrowed to float like the prices, while InventorySeq keeps the full
            // long value.
            _tmpPlu.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
            _tmpPlu.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
            if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
              _tmpPlu.SupplierProductNumber = null;
            } else {
              _tmpPlu.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
            }
            // Condiment groups are primitive ints, with NULL reading as 0.
            _tmpPlu.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
            _tmpPlu.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
            _tmpPlu.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
            _tmpPlu.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
            _tmpPlu.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
            _tmpPlu.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
            _tmpPlu.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
            _tmpPlu.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
            _tmpPlu.IsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted)) != 0;
            _tmpPlu.IsDisabled = (int) (_stmt.getLong(_columnIndexOfIsDisabled)) != 0;
            if (_stmt.isNull(_columnIndexOfShiftTax)) {
              _tmpPlu.ShiftTax = null;
            } else {
              _tmpPlu.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
            }
            // Schedule text, possibly null, is passed to DateConverter.fromStringToSchedule, which
            // decides what a null or malformed string becomes.
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfSchedule)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_columnIndexOfSchedule);
            }
            _tmpPlu.Schedule = DateConverter.fromStringToSchedule(_tmp);
            // DefaultTagNumber is a nullable Integer, so NULL stays distinct from 0.
            if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
              _tmpPlu.DefaultTagNumber = null;
            } else {
              _tmpPlu.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
            }
            _tmpPlu.IsCombo = (int) (_stmt.getLong(_columnIndexOfIsCombo)) != 0;
            if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
              _tmpPlu.ModifyIngredientText = null;
            } else {
              _tmpPlu.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
            }
            _tmpPlu.ForceEditOnPos = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos)) != 0;
            _tmpPlu.OpenModificationWithModifierSet = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet)) != 0;
            _tmpPlu.HideModifierSetDescriptionOnPos = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos)) != 0;
            // VariationTypeIds, PluPrices and VariationTypes are stored as text and rebuilt into
            // lists by DateConverter; DepartmentsJson stays raw text.
            final String _tmp_1;
            if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfVariationTypeIds);
            }
            _tmpPlu.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_1);
            final String _tmp_2;
            if (_stmt.isNull(_columnIndexOfPluPrices)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfPluPrices);
            }
            _tmpPlu.PluPrices = DateConverter.fromStringListPluPrice(_tmp_2);
            if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
              _tmpPlu.DepartmentsJson = null;
            } else {
              _tmpPlu.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
            }
            final String _tmp_3;
            if (_stmt.isNull(_columnIndexOfVariationTypes)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfVariationTypes);
            }
            _tmpPlu.VariationTypes = DateConverter.fromStringListVariationType(_tmp_3);
          }
          // Random is read again to pick this Plu's nested lists.
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<EanNumber> _tmpEanNumbersCollection;
          if (_tmpKey_3 != null) {
            // The key was seeded in the first pass, so this finds the list the EanNumber fetcher
            // filled; a NULL Random falls back to a new empty list.
            _tmpEanNumbersCollection = _collectionEanNumber.get(_tmpKey_3);
          } else {
            _tmpEanNumbersCollection = new ArrayList<EanNumber>();
          }
          final String _tmpKey_4;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<Ingredient> _tmpIngredientsCollection;
          if (_tmpKey_4 != null) {
            // Same lookup for ingredients, with the same empty-list fallback.
            _tmpIngredientsCollection = _collectionIngredient.get(_tmpKey_4);
          } else {
            _tmpIngredientsCollection = new ArrayList<Ingredient>();
          }
          // The lists are the same objects held in the nested maps; they are not copied.
          final PluExtended _item_1 = new PluExtended();
          _item_1.plu = _tmpPlu;
          _item_1.eanNumbers = _tmpEanNumbersCollection;
          _item_1.ingredients = _tmpIngredientsCollection;
          // Replaces the placeholder under the requested key; a second Plu row with the same
          // Random overwrites the earlier PluExtended.
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      // Closes the Plu statement after both passes, and also on failure.
      _stmt.close();
    }
  }

  // Single-object fetcher for Discount rows keyed by Random, following the same batch, bind and
  // overwrite steps as the Group fetcher.
  private void __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Discount> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches above 999 keys are split and handled recursively.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDiscountAscomZalvadorPosLocaldataModelsDiscount(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Seventeen columns, read by the fixed indexes 0 to 16 below.
    _stringBuilder.append("SELECT `Random`,`Name`,`Fixed`,`Max`,`IsItem`,`IsTransaction`,`Is2ndTransaction`,`IsPercentage`,`IsAmount`,`IsCalculateTaxAfter`,`IsSurcharge`,`IsOpen`,`IsFixed`,`IsPrintReceipt`,`IsPrintJournal`,`IsPrintSlip`,`IsDeleted` FROM `Discount` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // A missing Random column leaves every requested Discount null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfRandom = 0;
      final int _columnIndexOfName = 1;
      final int _columnIndexOfFixed = 2;
      final int _columnIndexOfMax = 3;
      final int _columnIndexOfIsItem = 4;
      final int _columnIndexOfIsTransaction = 5;
      final int _columnIndexOfIs2ndTransaction = 6;
      final int _columnIndexOfIsPercentage = 7;
      final int _columnIndexOfIsAmount = 8;
      final int _columnIndexOfIsCalculateTaxAfter = 9;
      final int _columnIndexOfIsSurcharge = 10;
      final int _columnIndexOfIsOpen = 11;
      final int _columnIndexOfIsFixed = 12;
      final int _columnIndexOfIsPrintReceipt = 13;
      final int _columnIndexOfIsPrintJournal = 14;
      final int _columnIndexOfIsPrintSlip = 15;
      final int _columnIndexOfIsDeleted = 16;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Only requested keys are written; a repeated Random overwrites the earlier row.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Discount _item_1 = new Discount();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_columnIndexOfName);
          }
          // Fixed and Max are REAL columns narrowed to float; NULL reads as 0.0.
          _item_1.Fixed = (float) (_stmt.getDouble(_columnIndexOfFixed));
          _item_1.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          // Twelve flags follow, each true for any non-zero value.
          _item_1.IsItem = (int) (_stmt.getLong(_columnIndexOfIsItem)) != 0;
          _item_1.IsTransaction = (int) (_stmt.getLong(_columnIndexOfIsTransaction)) != 0;
          _item_1.Is2ndTransaction = (int) (_stmt.getLong(_columnIndexOfIs2ndTransaction)) != 0;
          _item_1.IsPercentage = (int) (_stmt.getLong(_columnIndexOfIsPercentage)) != 0;
          _item_1.IsAmount = (int) (_stmt.getLong(_columnIndexOfIsAmount)) != 0;
          _item_1.IsCalculateTaxAfter = (int) (_stmt.getLong(_columnIndexOfIsCalculateTaxAfter)) != 0;
          _item_1.IsSurcharge = (int) (_stmt.getLong(_columnIndexOfIsSurcharge)) != 0;
          _item_1.IsOpen = (int) (_stmt.getLong(_columnIndexOfIsOpen)) != 0;
          _item_1.IsFixed = (int) (_stmt.getLong(_columnIndexOfIsFixed)) != 0;
          _item_1.IsPrintReceipt = (int) (_stmt.getLong(_columnIndexOfIsPrintReceipt)) != 0;
          _item_1.IsPrintJournal = (int) (_stmt.getLong(_columnIndexOfIsPrintJournal)) != 0;
          _item_1.IsPrintSlip = (int) (_stmt.getLong(_columnIndexOfIsPrintSlip)) != 0;
          _item_1.IsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted)) != 0;
          // Replaces the null placeholder for this key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Single-object fetcher for Tender rows keyed by Random, using the same batching and overwrite
  // rules.
  private void __fetchRelationshipTenderAscomZalvadorPosLocaldataModelsTender(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Tender> _map) {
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
    // Fifteen columns, read by the fixed indexes 0 to 14 below.
    _stringBuilder.append("SELECT `Random`,`Name`,`DrawerNumber`,`OverDrawerNumber`,`AmountEntryLimit`,`IsEft`,`IsDebitCard`,`IsCashGuard`,`IsEntryCompulsory`,`DefaultPaymentCode`,`IsNotOpenDrawer`,`IsVoucher`,`IsInvoice`,`IsCash`,`IsDeleted` FROM `Tender` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // A missing Random column leaves every requested Tender null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfRandom = 0;
      final int _columnIndexOfName = 1;
      final int _columnIndexOfDrawerNumber = 2;
      final int _columnIndexOfOverDrawerNumber = 3;
      final int _columnIndexOfAmountEntryLimit = 4;
      final int _columnIndexOfIsEft = 5;
      final int _columnIndexOfIsDebitCard = 6;
      final int _columnIndexOfIsCashGuard = 7;
      final int _columnIndexOfIsEntryCompulsory = 8;
      final int _columnIndexOfDefaultPaymentCode = 9;
      final int _columnIndexOfIsNotOpenDrawer = 10;
      final int _columnIndexOfIsVoucher = 11;
      final int _columnIndexOfIsInvoice = 12;
      final int _columnIndexOfIsCash = 13;
      final int _columnIndexOfIsDeleted = 14;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Skips NULL and unrequested keys.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Tender _item_1 = new Tender();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_columnIndexOfName);
          }
          // Both drawer numbers are text fields and keep NULL as null.
          if (_stmt.isNull(_columnIndexOfDrawerNumber)) {
            _item_1.DrawerNumber = null;
          } else {
            _item_1.DrawerNumber = _stmt.getText(_columnIndexOfDrawerNumber);
          }
          if (_stmt.isNull(_columnIndexOfOverDrawerNumber)) {
            _item_1.OverDrawerNumber = null;
          } else {
            _item_1.OverDrawerNumber = _stmt.getText(_columnIndexOfOverDrawerNumber);
          }
          // AmountEntryLimit is narrowed twice, from long to int to short, so values outside
          // -32768 to 32767 wrap: 40000 becomes -25536.
          _item_1.AmountEntryLimit = (short) (int) (_stmt.getLong(_columnIndexOfAmountEntryLimit));
          _item_1.IsEft = (int) (_stmt.getLong(_columnIndexOfIsEft)) != 0;
          _item_1.IsDebitCard = (int) (_stmt.getLong(_columnIndexOfIsDebitCard)) != 0;
          _item_1.IsCashGuard = (int) (_stmt.getLong(_columnIndexOfIsCashGuard)) != 0;
          _item_1.IsEntryCompulsory = (int) (_stmt.getLong(_columnIndexOfIsEntryCompulsory)) != 0;
          // DefaultPaymentCode is a primitive int; NULL reads as 0.
          _item_1.DefaultPaymentCode = (int) (_stmt.getLong(_columnIndexOfDefaultPaymentCode));
          _item_1.IsNotOpenDrawer = (int) (_stmt.getLong(_columnIndexOfIsNotOpenDrawer)) != 0;
          _item_1.IsVoucher = (int) (_stmt.getLong(_columnIndexOfIsVoucher)) != 0;
          _item_1.IsInvoice = (int) (_stmt.getLong(_columnIndexOfIsInvoice)) != 0;
          _item_1.IsCash = (int) (_stmt.getLong(_columnIndexOfIsCash)) != 0;
          _item_1.IsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted)) != 0;
          // Stores the Tender under the requested key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Single-object fetcher for Correction rows keyed by Random, reading only three columns.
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
    // Function is quoted like every other column; it is read at index 2.
    _stringBuilder.append("SELECT `Random`,`Name`,`Function` FROM `Correction` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // A missing Random column leaves every requested Correction null.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfRandom = 0;
      final int _columnIndexOfName = 1;
      final int _columnIndexOfFunction = 2;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Correction _item_1 = new Correction();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_columnIndexOfName);
          }
          // The integer Function column is converted by DateConverter.toCorrectionType; NULL
          // reaches it as 0.
          _item_1.Function = DateConverter.toCorrectionType((int) (_stmt.getLong(_columnIndexOfFunction)));
          // Stores the Correction under the requested key, replacing the placeholder.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Single-object fetcher for Panel rows whose number matches one of the linkId strings; results
  // are stored under the requested string key.
  private void __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Panel> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipPanelAscomZalvadorPosLocaldataModelsPanel(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Matches on `number` rather than a Random column, so only linkIds that equal a panel number
    // pick up a Panel.
    _stringBuilder.append("SELECT `number`,`targetContainer`,`isSystemDefined`,`linkType`,`linkId`,`columns`,`rows`,`keyStyle` FROM `Panel` WHERE `number` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      int _argIndex = 1;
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
      // The key column is read with getText, so number is compared in text form: panel number 5 is
      // read as "5" and is stored only if a requested linkId is exactly "5".
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "number");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _columnIndexOfNumber = 0;
      final int _columnIndexOfTargetContainer = 1;
      final int _columnIndexOfIsSystemDefined = 2;
      final int _columnIndexOfLinkType = 3;
      final int _columnIndexOfLinkId = 4;
      final int _columnIndexOfColumns = 5;
      final int _columnIndexOfRows = 6;
      final int _columnIndexOfKeyStyle = 7;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Panel _item_1 = new Panel();
          // number is read as an int for the field, while the map key stays in its text form.
          _item_1.number = (int) (_stmt.getLong(_columnIndexOfNumber));
          // targetContainer, linkType and keyStyle are stored as ints and converted through
          // DateConverter; NULL reaches each converter as 0.
          _item_1.targetContainer = DateConverter.toTargetContainerType((int) (_stmt.getLong(_columnIndexOfTargetContainer)));
          _item_1.isSystemDefined = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined)) != 0;
          _item_1.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _item_1.linkId = null;
          } else {
            _item_1.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          // columns and rows are primitive ints, so NULL reads as 0.
          _item_1.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
          _item_1.rows = (int) (_stmt.getLong(_columnIndexOfRows));
          _item_1.keyStyle = DateConverter.toKeyStyle((int) (_stmt.getLong(_columnIndexOfKeyStyle)));
          // Replaces the placeholder; a repeated number overwrites the earlier Panel.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
