package com.zalvador.pos.localdata.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the Keys queries against the `key` table. Every method runs synchronously through
 * DBUtil.performBlocking and blocks the calling thread. Reads pass isReadOnly=true with no
 * transaction; writes pass inTransaction=true.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Keys_Impl extends Keys {
  private final RoomDatabase __db;


  @Override
  public List<com.zalvador.pos.localdata.models.Key> getObsoletedPluKeys(final int panelId, final int relatedType) {
    // Selects keys on the panel whose position holds a key of linkType relatedType that points at
    // no PLU, or at a modifier or deleted PLU. The LEFT JOIN keeps unmatched keys, so plu.Random
    // IS NULL finds keys whose PLU is gone. The outer filter checks only panel and position, so
    // any other key at such a position is also returned. A NULL IsDeleted does not count as
    // deleted. This condition must stay identical to DeleteObsoletedPluKeys.
    final String sql = "SELECT * FROM `key` WHERE panelNumber = ? AND position IN (SELECT `key`.position FROM `key` LEFT JOIN plu ON `key`.linkId = plu.Random WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND (plu.Random IS NULL OR plu.IsModifier = 1 OR plu.IsDeleted = 1))";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        // panelId is bound twice: slot 1 for the outer filter and slot 2 for the subquery.
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, relatedType);
        // These lookups throw if a column is missing from the result, so renaming an entity column
        // breaks the query at run time rather than returning nulls.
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
        // An empty result gives an empty list, never null.
        final List<com.zalvador.pos.localdata.models.Key> _result = new ArrayList<com.zalvador.pos.localdata.models.Key>();
        while (_stmt.step()) {
          final com.zalvador.pos.localdata.models.Key _item;
          _item = new com.zalvador.pos.localdata.models.Key();
          // Integer columns are narrowed from long to int; values outside the int range would
          // wrap.
          _item.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _item.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _item.linkId = null;
          } else {
            _item.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
            _item.linkPanelNumber = null;
          } else {
            _item.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          // Booleans are stored as integers; any nonzero value reads as true.
          _item.isSystemDefined = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfText)) {
            _item.text = null;
          } else {
            _item.text = _stmt.getText(_columnIndexOfText);
          }
          if (_stmt.isNull(_columnIndexOfBackColor1)) {
            _item.backColor1 = null;
          } else {
            _item.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
          }
          if (_stmt.isNull(_columnIndexOfFontColor)) {
            _item.fontColor = null;
          } else {
            _item.fontColor = _stmt.getText(_columnIndexOfFontColor);
          }
          if (_stmt.isNull(_columnIndexOfBorderColor1)) {
            _item.borderColor1 = null;
          } else {
            _item.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
          }
          if (_stmt.isNull(_columnIndexOfBackColor2)) {
            _item.backColor2 = null;
          } else {
            _item.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
          }
          if (_stmt.isNull(_columnIndexOfBackColor3)) {
            _item.backColor3 = null;
          } else {
            _item.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
          }
          if (_stmt.isNull(_columnIndexOfBorderColor2)) {
            _item.borderColor2 = null;
          } else {
            _item.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
          }
          if (_stmt.isNull(_columnIndexOfBorderColor3)) {
            _item.borderColor3 = null;
          } else {
            _item.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
          }
          _item.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
          _item.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.imageUrl = null;
          } else {
            _item.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule));
          _item.IsForbiddenBySchedule = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock));
          _item.IsOutOfStock = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally so it is released even when a column lookup throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Department> getNewDepartments(final int panelId, final int relatedType,
      final String groupId) {
    // Anti-join that returns live departments in the group that have no key on the panel with this
    // linkType. The key conditions must stay in the ON clause. In WHERE they would drop the
    // NULL-extended rows, and nothing would be returned. position IS NULL marks "no match" because
    // a matched key always has a position. Backticks are needed because KEY and GROUP are SQL
    // keywords.
    final String sql = "SELECT Department.* FROM Department LEFT JOIN `key` ON `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = Department.Random WHERE Department.`Group` = ? AND (Department.IsDeleted = 0 OR Department.IsDeleted IS NULL) AND `key`.position IS NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 3;
        // A null groupId binds NULL. `Group` = NULL is never true, so the result is then always
        // empty.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupId);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Group");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyForeColor");
        final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyBackColor");
        final int _columnIndexOfDefaultTax_ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax1");
        final int _columnIndexOfDefaultTax_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax2");
        final int _columnIndexOfDefaultTax_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax3");
        final int _columnIndexOfDefaultTax_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax4");
        final int _columnIndexOfDefaultTax_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax5");
        final int _columnIndexOfDefaultTax_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax6");
        final int _columnIndexOfDefaultTax_6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax7");
        final int _columnIndexOfDefaultTax_7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax8");
        final int _columnIndexOfLimit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Limit");
        final int _columnIndexOfIsShowAsList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowAsList");
        final int _columnIndexOfDisplay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Display");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final List<Department> _result = new ArrayList<Department>();
        while (_stmt.step()) {
          final Department _item;
          _item = new Department();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfGroup)) {
            com.zalvador.pos.localdata.models.Group = null;
          } else {
            com.zalvador.pos.localdata.models.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          _item.DefaultKeyForeColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyForeColor));
          _item.DefaultKeyBackColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyBackColor));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfDefaultTax_));
          _item.DefaultTax1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDefaultTax_1));
          _item.DefaultTax2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDefaultTax_2));
          _item.DefaultTax3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDefaultTax_3));
          _item.DefaultTax4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDefaultTax_4));
          _item.DefaultTax5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDefaultTax_5));
          _item.DefaultTax6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDefaultTax_6));
          _item.DefaultTax7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfDefaultTax_7));
          _item.DefaultTax8 = _tmp_7 != 0;
          _item.Limit = (int) (_stmt.getLong(_columnIndexOfLimit));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsShowAsList));
          _item.IsShowAsList = _tmp_8 != 0;
          _item.Display = (int) (_stmt.getLong(_columnIndexOfDisplay));
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.IsHidden = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_10 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Group> getNewGroups(final int panelId, final int relatedType,
      final boolean isHidden) {
    // Same anti-join as getNewDepartments, restricted by IsHidden. Groups whose IsHidden is NULL
    // match neither true nor false and are never returned. A NULL IsDeleted counts as not deleted.
    final String sql = "SELECT `group`.* FROM `group` LEFT JOIN `key` ON `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = `group`.Random WHERE `group`.IsHidden = ? AND (`group`.IsDeleted == 0 OR `group`.IsDeleted IS NULL ) AND `key`.position IS NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 3;
        final int _tmp;
        // SQLite has no boolean type, so the flag is bound as 1 or 0 to match the stored integers.
        _tmp = isHidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Group> _result = new ArrayList<Group>();
        while (_stmt.step()) {
          final Group _item;
          _item = new Group();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          // These Group columns are nullable: NULL stays null, 0 gives false, and any other value
          // gives true.
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsRunner)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          }
          _item.IsRunner = _tmp_1 == null ? null : _tmp_1 != 0;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfIsHidden)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          }
          _item.IsHidden = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          }
          _item.IsDeleted = _tmp_3 == null ? null : _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getMaxPosition(final int panelId) {
    // MAX over a panel with no keys still yields one row holding NULL. That NULL is read as 0, so
    // an empty panel reports 0, the same as the fallback branch.
    final String sql = "SELECT MAX(position) FROM `key` WHERE panelNumber = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        final int _result;
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearTable() {
    // Removes the keys of every panel, not just one. The AUTOINCREMENT counter is untouched;
    // resetIdentity clears it.
    final String sql = "DELETE FROM `key`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void resetIdentity() {
    // Removing the counter row makes the next AUTOINCREMENT id start over. This has no effect when
    // no row named 'Key' exists.
    final String sql = "DELETE FROM sqlite_sequence WHERE name = 'Key'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void DeleteObsoletedPluKeys(final int panelId, final int relatedType) {
    // Uses the same selection as getObsoletedPluKeys, so that method previews exactly the rows
    // deleted here. The two SQL strings must change together.
    final String sql = "DELETE FROM `key` WHERE panelNumber = ? AND position IN (SELECT `key`.position FROM `key` LEFT JOIN plu ON `key`.linkId = plu.Random WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND (plu.Random IS NULL OR plu.IsModifier = 1 OR plu.IsDeleted = 1))";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, relatedType);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void DeleteObsoletedDepartmentKeys(final int panelId, final int relatedType) {
    // Only IsDeleted == 1 counts as deleted. Departments with NULL IsDeleted keep their keys,
    // consistent with getNewDepartments treating NULL as live.
    final String sql = "DELETE FROM `key` WHERE panelNumber = ? AND position IN (SELECT `key`.position FROM `key` LEFT JOIN department ON `key`.linkId = department.Random WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND (department.Random IS NULL OR department.IsDeleted == 1))";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, relatedType);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void DeleteObsoletedGroupKeys(final int panelId, final int relatedType) {
    // Same rule for groups: missing or IsDeleted == 1 groups lose their keys, and NULL IsDeleted
    // keeps them.
    final String sql = "DELETE FROM `key` WHERE panelNumber = ? AND position IN (SELECT `key`.position FROM `key` LEFT JOIN `group` ON `key`.linkId = `group`.Random WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND (`group`.Random IS NULL OR `group`.IsDeleted == 1))";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, relatedType);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void syncToSearchPanel(final int panelId) {
    // Appends one key per live, non-modifier PLU. Each position is the panel's current maximum (0
    // if empty) plus the PLU's rank by Random among live, non-modifier PLUs. Example: with a
    // maximum of 10 and PLUs whose Random values sort "a" < "b" < "c", they get positions 11, 12
    // and 13. Equal Random values would share a position. The rank filter must stay identical to
    // the outer WHERE, or positions will skip or collide. PLUs with NULL IsDeleted or IsModifier
    // are excluded here. Existing keys for the same PLU are not checked, so each call appends a
    // full set after the current maximum.
    final String sql = "INSERT INTO `key`\n(\n    panelNumber,\n    position,\n    linkType,\n    linkId,\n    linkPanelNumber,\n    isSystemDefined,\n    text\n)\nSELECT\n    ?,\n    IFNULL((SELECT MAX(k.position) FROM `key` k WHERE k.panelNumber = ?), 0) + (SELECT COUNT(*) FROM plu p2 WHERE p2.IsDeleted = 0 AND p2.IsModifier = 0 AND p2.Random <= p.Random),\n    3,\n    p.Random,\n    NULL,\n    0,\n    p.name1\nFROM plu p\nWHERE p.IsDeleted = 0\n  AND p.IsModifier = 0\n";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        // Slot 1 is the target panel and slot 2 feeds the MAX(position) lookup; both take the same
        // panelId.
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // No converter instances need supplying; DateConverter is only called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
