package com.zalvador.pos.localdata.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Read queries that load key rows from the database by link type, by linked
 * function and by panel position, and map each row onto a key model.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Keys_Impl extends Keys {
  // Every query in this class runs against this database through a blocking call.
  private final RoomDatabase __db;

  // Returns every key whose stored link type equals the given code, in panel layout order.
  @Override
  public List<com.zalvador.pos.localdata.models.Key> getByType(final int relatedType) {
    // Results come back grouped by panel and then by position within the panel, so a key at (1, 5)
    // comes before one at (2, 0).
    final String _sql = "SELECT * FROM `key` WHERE `key`.linkType= ? ORDER BY `key`.panelNumber, `key`.position";
    // The two flags ask for a read-only connection with no surrounding transaction. The lambda's
    // result becomes the method's return value.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameter indexes start at 1, matching the first ? in the SQL.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relatedType);
        // Column positions are looked up once by name before stepping through rows. A renamed or
        // missing column throws here, before any row is mapped.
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
        // With no matching rows the method returns this empty list, never null.
        final List<com.zalvador.pos.localdata.models.Key> _result = new ArrayList<com.zalvador.pos.localdata.models.Key>();
        while (_stmt.step()) {
          final com.zalvador.pos.localdata.models.Key _item;
          _item = new com.zalvador.pos.localdata.models.Key();
          // The long from SQLite is narrowed to int, keeping only the low 32 bits, so 4294967297
          // would be read as 1. Stored values must stay within int range for the model to match
          // the row.
          _item.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _item.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          // The stored integer becomes the model's link type through the shared converter. What an
          // unrecognised code turns into is decided by that converter, not here.
          _item.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _item.linkId = null;
          } else {
            _item.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          // This field keeps NULL as null instead of folding it to 0, so "no linked panel" stays
          // distinct from panel 0.
          if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
            _item.linkPanelNumber = null;
          } else {
            _item.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
          }
          // The same nonzero-is-true rule applies to the three flags that follow.
          final int _tmp;
          // Flags are stored as integers and any nonzero value reads as true, so 2 gives true and
          // 0 gives false. The narrowing to int happens before the test, so only the low 32 bits
          // decide the flag.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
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
          // Unlike the text fields, these columns have no null branch and land in primitive ints.
          // SQLite reads a NULL integer as 0, so a NULL cannot be told apart from a stored 0.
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
        // Each row maps to a fresh key object, so the list holds no shared instances.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row mapping
        // throws.
        _stmt.close();
      }
    });
  }

  // Returns the keys whose linkId equals the given text, in panel layout order.
  @Override
  public List<com.zalvador.pos.localdata.models.Key> getByFunctionRelated(final String functionRelated) {
    // Uses the same ordering as the type query, so both lists follow the panel layout the same
    // way.
    final String _sql = "SELECT * FROM `key` WHERE `key`.linkId= ? ORDER BY `key`.panelNumber, `key`.position";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding null yields an empty list rather than rows whose linkId is NULL, since in SQL a
        // comparison with NULL is never true.
        if (functionRelated == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, functionRelated);
        }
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
        final List<com.zalvador.pos.localdata.models.Key> _result = new ArrayList<com.zalvador.pos.localdata.models.Key>();
        while (_stmt.step()) {
          final com.zalvador.pos.localdata.models.Key _item;
          _item = new com.zalvador.pos.localdata.models.Key();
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
        _stmt.close();
      }
    });
  }

  // Looks up the single key at the given panel number and position, or null when that slot is
  // empty.
  @Override
  public com.zalvador.pos.localdata.models.Key findByPosition(final int panelId, final int position) {
    // LIMIT 1 with no ORDER BY means that if several rows share a panel and position, the query
    // does not fix which of them is returned.
    final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? AND position = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        // The second ? is position, so the bind order must follow the order of the placeholders in
        // the SQL.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, position);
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
        final com.zalvador.pos.localdata.models.Key _result;
        // Only the first step is read; LIMIT 1 ensures there is at most one row to step to.
        if (_stmt.step()) {
          _result = new com.zalvador.pos.localdata.models.Key();
          _result.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _result.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          _result.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _result.linkId = null;
          } else {
            _result.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
            _result.linkPanelNumber = null;
          } else {
            _result.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _result.isSystemDefined = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfText)) {
            _result.text = null;
          } else {
            _result.text = _stmt.getText(_columnIndexOfText);
          }
          if (_stmt.isNull(_columnIndexOfBackColor1)) {
            _result.backColor1 = null;
          } else {
            _result.backColor1 = _stmt.getText(_columnIndexOfBackColor1);
          }
          if (_stmt.isNull(_columnIndexOfFontColor)) {
            _result.fontColor = null;
          } else {
            _result.fontColor = _stmt.getText(_columnIndexOfFontColor);
          }
          if (_stmt.isNull(_columnIndexOfBorderColor1)) {
            _result.borderColor1 = null;
          } else {
            _result.borderColor1 = _stmt.getText(_columnIndexOfBorderColor1);
          }
          if (_stmt.isNull(_columnIndexOfBackColor2)) {
            _result.backColor2 = null;
          } else {
            _result.backColor2 = _stmt.getText(_columnIndexOfBackColor2);
          }
          if (_stmt.isNull(_columnIndexOfBackColor3)) {
            _result.backColor3 = null;
          } else {
            _result.backColor3 = _stmt.getText(_columnIndexOfBackColor3);
          }
          if (_stmt.isNull(_columnIndexOfBorderColor2)) {
            _result.borderColor2 = null;
          } else {
            _result.borderColor2 = _stmt.getText(_columnIndexOfBorderColor2);
          }
          if (_stmt.isNull(_columnIndexOfBorderColor3)) {
            _result.borderColor3 = null;
          } else {
            _result.borderColor3 = _stmt.getText(_columnIndexOfBorderColor3);
          }
          _result.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
          _result.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.imageUrl = null;
          } else {
            _result.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule));
          _result.IsForbiddenBySchedule = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock));
          _result.IsOutOfStock = _tmp_3 != 0;
        } else {
          // No matching row gives null rather than an empty key, so callers must check the result
          // before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
