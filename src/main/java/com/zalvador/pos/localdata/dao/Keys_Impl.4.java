package com.zalvador.pos.localdata.dao;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Key;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the `key` table into Key objects. The table name stays backquoted in every query
 * because KEY is an SQL keyword.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Keys_Impl extends Keys {

  // The database that supplies the connection for each query.
  private final RoomDatabase __db;

  @Override
  public Key findByRelatedId(final int panelId, final String relatedId) {
    // With no ORDER BY, which row LIMIT 1 picks among several matches is up to SQLite.
    final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? AND linkId = ? LIMIT 1";
    // Runs the block on a read-only connection, outside a transaction, and waits for its result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        // Binding null explicitly keeps parameter 2 set, so the query compares against NULL and
        // matches nothing.
        if (relatedId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relatedId);
        }
        // Columns are looked up by name once, before any row is read. A renamed or dropped column
        // throws here, even when no row would match.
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
        final Key _result;
        if (_stmt.step()) {
          _result = new Key();
          // Integer columns come back as long and are narrowed to int. Values beyond the int range
          // wrap silently, and a NULL reads as 0.
          _result.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _result.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLinkType));
          // The stored int is handed to the converter as is. What an unknown value maps to is up
          // to the converter.
          _result.linkType = DateConverter.toLinkType(_tmp);
          // Nullable columns are checked first so that SQL NULL stays null and does not become 0
          // or an empty string.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _result.linkId = null;
          } else {
            _result.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          // Keeping null separate from 0 here means "no linked panel" never looks like panel 0.
          if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
            _result.linkPanelNumber = null;
          } else {
            _result.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          // Any nonzero value counts as true. A NULL reads as 0 and so as false.
          _result.isSystemDefined = _tmp_1 != 0;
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
          // Font sizes are not null-checked, so a NULL size becomes 0.
          _result.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
          _result.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.imageUrl = null;
          } else {
            _result.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          // The three status flags follow the same rule: nonzero is true, and 0 or NULL is false.
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule));
          _result.IsForbiddenBySchedule = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock));
          _result.IsOutOfStock = _tmp_4 != 0;
        } else {
          // No matching row gives null rather than an empty Key, so callers must check for it.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, a lookup or the conversion
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Key> getPanelKeysByRelatedType(final int panelId, final int relatedType) {
    final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? AND linkType = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        // relatedType is a primitive int, so this parameter is never NULL, unlike linkId in
        // findByRelatedId.
        _stmt.bindLong(_argIndex, relatedType);
        // A missing column throws here, before the first step, even when the result would be
        // empty.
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
        // When nothing matches, the method returns this empty list, never null.
        final List<Key> _result = new ArrayList<Key>();
        while (_stmt.step()) {
          final Key _item;
          // A new Key is built for each row, so the list never shares objects between rows.
          _item = new Key();
          _item.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _item.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _item.linkType = DateConverter.toLinkType(_tmp);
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
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _item.isSystemDefined = _tmp_1 != 0;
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
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsForbiddenBySchedule));
          _item.IsForbiddenBySchedule = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsOutOfStock));
          _item.IsOutOfStock = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

}
