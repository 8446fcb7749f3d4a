/*
 * Loads every panel row together with the Group and the Department whose Random equals the panel's
 * linkId, building one PanelExtended per row. getAll and getAllObserve use the same two-pass read.
 * The first pass over the panel query collects each non-null linkId as a key in two maps. The two
 * fetch helpers then fill those maps with batched IN queries. Finally the statement is reset and
 * stepped again to assemble the results. The same linkId is looked up in both maps, so a panel
 * gets whichever of the two tables has a matching row, and null where neither does.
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
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.localdata.models.PanelExtended;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Concrete DAO for PanelExtended reads; it holds no state besides the database handle.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PanelExtendeds_Impl extends PanelExtendeds {
  // Every query in this class runs against this database, either through DBUtil.performBlocking or
  // through its invalidation tracker.
  private final RoomDatabase __db;

  public PanelExtendeds_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PanelExtended> getAll() {
    // The read-only, in-transaction flags make both passes and the two relation fetches run inside
    // one transaction, so the panel rows and the related Group and Department rows come from one
    // consistent state. The calling thread blocks until the lambda returns.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM panel";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each lookup throws if the panel result lacks that column name, so a renamed column fails
        // loudly here instead of filling wrong fields.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        // The maps start with keys only. A value stays null until a fetch helper puts a matching
        // row, so a key with no match is still present but maps to null.
        final ArrayMap<String, Group> _collectionGroup = new ArrayMap<String, Group>();
        final ArrayMap<String, Department> _collectionDepartment = new ArrayMap<String, Department>();
        // First pass: gather the distinct linkIds. ArrayMap keeps one entry per key, so ten panels
        // sharing one linkId add a single bind parameter, not ten.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfLinkId);
          }
          // A null linkId cannot equal any Random in an IN list, so it is not added as a key.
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
        }
        // Rewinds the statement so the second loop reads the same rows from the start. Without
        // this, step() would return false at once and the result would be empty.
        _stmt.reset();
        // Both fetches must finish before the second pass, because that pass only reads from the
        // maps and issues no further queries.
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        final List<PanelExtended> _result = new ArrayList<PanelExtended>();
        while (_stmt.step()) {
          final PanelExtended _item;
          final Panel _tmpPanel;
          // A Panel is left null only when all eight columns are null. A row with any non-null
          // column becomes a Panel, and its remaining null integer columns read as 0 through
          // getLong.
          if (_stmt.isNull(_columnIndexOfNumber) && _stmt.isNull(_columnIndexOfTargetContainer) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfColumns) && _stmt.isNull(_columnIndexOfRows) && _stmt.isNull(_columnIndexOfKeyStyle)) {
            _tmpPanel = null;
          } else {
            _tmpPanel = new Panel();
            _tmpPanel.number = (int) (_stmt.getLong(_columnIndexOfNumber));
            // The stored integer codes for targetContainer, linkType and keyStyle are turned into
            // their types by static DateConverter methods.
            _tmpPanel.targetContainer = DateConverter.toTargetContainerType((int) (_stmt.getLong(_columnIndexOfTargetContainer)));
            final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
            // isSystemDefined is stored as an integer, and any non-zero value, 1 or otherwise,
            // reads as true.
            _tmpPanel.isSystemDefined = _tmp != 0;
            _tmpPanel.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpPanel.linkId = null;
            } else {
              _tmpPanel.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            _tmpPanel.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
            _tmpPanel.rows = (int) (_stmt.getLong(_columnIndexOfRows));
            _tmpPanel.keyStyle = DateConverter.toKeyStyle((int) (_stmt.getLong(_columnIndexOfKeyStyle)));
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroupsRelation;
          // A linkId that had no Group row was still put in the map as a key, so get returns its
          // null value here rather than failing.
          if (_tmpKey_2 != null) {
            _tmpGroupsRelation = _collectionGroup.get(_tmpKey_2);
          } else {
            _tmpGroupsRelation = null;
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartmentsRelation;
          // The same linkId is tried against Department. If both tables had a row with that
          // Random, the item would carry both a group and a department.
          if (_tmpKey_3 != null) {
            _tmpDepartmentsRelation = _collectionDepartment.get(_tmpKey_3);
          } else {
            _tmpDepartmentsRelation = null;
          }
          // Every panel row yields exactly one item, in query order, even when both relations are
          // null.
          _item = new PanelExtended();
          _item.panel = _tmpPanel;
          _item.group = _tmpGroupsRelation;
          _item.department = _tmpDepartmentsRelation;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a converter
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<PanelExtended>> getAllObserve() {
    // The LiveData recomputes this read whenever the tracker sees a write to Group, Department or
    // panel, since a change to any of them can alter the assembled items. The true flag runs each
    // recomputation in a transaction. The body matches getAll step for step, so a change to one
    // must be mirrored in the other.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Group",
        "Department",
        "panel"}, true, (_connection) -> {
      final String _sql = "SELECT * FROM panel";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        final ArrayMap<String, Group> _collectionGroup = new ArrayMap<String, Group>();
        final ArrayMap<String, Department> _collectionDepartment = new ArrayMap<String, Department>();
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
        }
        // Same rewind as in getAll; the second loop relies on it to see any rows.
        _stmt.reset();
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, _collectionGroup);
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, _collectionDepartment);
        final List<PanelExtended> _result = new ArrayList<PanelExtended>();
        while (_stmt.step()) {
          final PanelExtended _item;
          final Panel _tmpPanel;
          if (_stmt.isNull(_columnIndexOfNumber) && _stmt.isNull(_columnIndexOfTargetContainer) && _stmt.isNull(_columnIndexOfIsSystemDefined) && _stmt.isNull(_columnIndexOfLinkType) && _stmt.isNull(_columnIndexOfLinkId) && _stmt.isNull(_columnIndexOfColumns) && _stmt.isNull(_columnIndexOfRows) && _stmt.isNull(_columnIndexOfKeyStyle)) {
            _tmpPanel = null;
          } else {
            _tmpPanel = new Panel();
            _tmpPanel.number = (int) (_stmt.getLong(_columnIndexOfNumber));
            _tmpPanel.targetContainer = DateConverter.toTargetContainerType((int) (_stmt.getLong(_columnIndexOfTargetContainer)));
            final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
            _tmpPanel.isSystemDefined = _tmp != 0;
            _tmpPanel.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
            if (_stmt.isNull(_columnIndexOfLinkId)) {
              _tmpPanel.linkId = null;
            } else {
              _tmpPanel.linkId = _stmt.getText(_columnIndexOfLinkId);
            }
            _tmpPanel.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
            _tmpPanel.rows = (int) (_stmt.getLong(_columnIndexOfRows));
            _tmpPanel.keyStyle = DateConverter.toKeyStyle((int) (_stmt.getLong(_columnIndexOfKeyStyle)));
          }
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Group _tmpGroupsRelation;
          if (_tmpKey_2 != null) {
            _tmpGroupsRelation = _collectionGroup.get(_tmpKey_2);
          } else {
            _tmpGroupsRelation = null;
          }
          final String _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfLinkId);
          }
          final Department _tmpDepartmentsRelation;
          if (_tmpKey_3 != null) {
            _tmpDepartmentsRelation = _collectionDepartment.get(_tmpKey_3);
          } else {
            _tmpDepartmentsRelation = null;
          }
          _item = new PanelExtended();
          _item.panel = _tmpPanel;
          _item.group = _tmpGroupsRelation;
          _item.department = _tmpDepartmentsRelation;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reports that no converter instances need to be supplied for this DAO; the DateConverter calls
  // above are static.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each key of the given map with the Group whose Random equals it, leaving unmatched keys
  // at null. It mutates the caller's map in place, and the caller reads the results from there.
  private void __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Group> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and returning here also avoids building an IN
    // clause with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Maps above 999 keys are split by recursiveFetchArrayMap into chunks of at most 999, each
    // passed back into this method, keeping every query within SQLite's default bind-parameter
    // limit. For example, 2500 keys give three queries of 999, 999 and 502 placeholders.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipGroupAscomZalvadorPosLocaldataModelsGroup(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Group needs quoting because GROUP is an SQL keyword. The IN clause is completed below with
    // one placeholder per key.
    _stringBuilder.append("SELECT `Random`,`Name`,`IsRunner`,`IsHidden`,`IsDeleted` FROM `Group` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // Adds one question mark per key, comma-separated; with 3 keys the SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    if (__mapKeySet == null) {
      _stmt.bindNull(1);
    } else {
      // Parameters are 1-based and bound in key-set iteration order. IN only tests membership, so
      // the order does not change which rows come back.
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
      // If the result had no Random column, no row could be matched to a key, so the method
      // returns with every value still null; finally still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT list: Random 0, Name 1, IsRunner 2, IsHidden 3,
      // IsDeleted 4.
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfIsRunner = 2;
      final int _cursorIndexOfIsHidden = 3;
      final int _cursorIndexOfIsDeleted = 4;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Only rows whose Random is already a key are stored, so this method fills existing
        // entries and never adds new keys.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Group _item_1 = new Group();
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
          // Group's flags are nullable: SQL NULL stays null, 0 becomes false and any other integer
          // becomes true, e.g. NULL, 0, 1 give null, false, true.
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsRunner)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsRunner));
          }
          if (_tmp == null) {
            _item_1.IsRunner = null;
          } else {
            _item_1.IsRunner = _tmp != 0;
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfIsHidden)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsHidden));
          }
          if (_tmp_1 == null) {
            _item_1.IsHidden = null;
          } else {
            _item_1.IsHidden = _tmp_1 != 0;
          }
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfIsDeleted)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
          }
          if (_tmp_2 == null) {
            _item_1.IsDeleted = null;
          } else {
            _item_1.IsDeleted = _tmp_2 != 0;
          }
          // If two rows shared one Random, the later row stepped would overwrite the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Same empty check, 999-key batching and in-place fill as the Group fetch, here for Department
  // rows keyed by Random.
  private void __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Department> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDepartmentAscomZalvadorPosLocaldataModelsDepartment(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Limit and Group are also SQL keywords, which is why every name in this list is quoted.
    _stringBuilder.append("SELECT `Random`,`Group`,`Name`,`DefaultKeyForeColor`,`DefaultKeyBackColor`,`DefaultTax1`,`DefaultTax2`,`DefaultTax3`,`DefaultTax4`,`DefaultTax5`,`DefaultTax6`,`DefaultTax7`,`DefaultTax8`,`Limit`,`IsShowAsList`,`Display`,`IsHidden`,`IsDeleted`,`ShiftTax`,`ImageUrl` FROM `Department` WHERE `Random` IN (");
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
      // Same early return as the Group fetch if the result has no Random column.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions must track the column order in the SELECT string above; adding or moving a
      // column there means renumbering here.
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfGroup = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDefaultKeyForeColor = 3;
      final int _cursorIndexOfDefaultKeyBackColor = 4;
      final int _cursorIndexOfDefaultTax1 = 5;
      final int _cursorIndexOfDefaultTax2 = 6;
      final int _cursorIndexOfDefaultTax3 = 7;
      final int _cursorIndexOfDefaultTax4 = 8;
      final int _cursorIndexOfDefaultTax5 = 9;
      final int _cursorIndexOfDefaultTax6 = 10;
      final int _cursorIndexOfDefaultTax7 = 11;
      final int _cursorIndexOfDefaultTax8 = 12;
      final int _cursorIndexOfLimit = 13;
      final int _cursorIndexOfIsShowAsList = 14;
      final int _cursorIndexOfDisplay = 15;
      final int _cursorIndexOfIsHidden = 16;
      final int _cursorIndexOfIsDeleted = 17;
      final int _cursorIndexOfShiftTax = 18;
      final int _cursorIndexOfImageUrl = 19;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Department _item_1 = new Department();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfGroup)) {
            _item_1.Group = null;
          } else {
            _item_1.Group = _stmt.getText(_cursorIndexOfGroup);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          // Unlike Group's flags, these integers and booleans are primitives, so a NULL in any of
          // them reads as 0 or false rather than null.
          _item_1.DefaultKeyForeColor = (int) (_stmt.getLong(_cursorIndexOfDefaultKeyForeColor));
          _item_1.DefaultKeyBackColor = (int) (_stmt.getLong(_cursorIndexOfDefaultKeyBackColor));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfDefaultTax1));
          _item_1.DefaultTax1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDefaultTax2));
          _item_1.DefaultTax2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfDefaultTax3));
          _item_1.DefaultTax3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfDefaultTax4));
          _item_1.DefaultTax4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfDefaultTax5));
          _item_1.DefaultTax5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfDefaultTax6));
          _item_1.DefaultTax6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfDefaultTax7));
          _item_1.DefaultTax7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfDefaultTax8));
          _item_1.DefaultTax8 = _tmp_7 != 0;
          _item_1.Limit = (int) (_stmt.getLong(_cursorIndexOfLimit));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfIsShowAsList));
          _item_1.IsShowAsList = _tmp_8 != 0;
          _item_1.Display = (int) (_stmt.getLong(_cursorIndexOfDisplay));
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfIsHidden));
          _item_1.IsHidden = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
          _item_1.IsDeleted = _tmp_10 != 0;
          // Among Department's fields, only Random, Group, Name, ShiftTax and ImageUrl keep SQL
          // NULL as null.
          if (_stmt.isNull(_cursorIndexOfShiftTax)) {
            _item_1.ShiftTax = null;
          } else {
            _item_1.ShiftTax = _stmt.getText(_cursorIndexOfShiftTax);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item_1.ImageUrl = null;
          } else {
            _item_1.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          // Keys are only filled here, never added, so the caller's later lookups see exactly the
          // linkIds it collected.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
