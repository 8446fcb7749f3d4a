package com.zalvador.pos.localdata.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;

/**
 * Room data access for `key` rows. This method maps one row to a Key by hand.
 */
public final class Keys_Impl extends Keys {
  private final RoomDatabase __db;


  @Override
  public com.zalvador.pos.localdata.models.Key getFavoriteKeyInPanel(final int panelId, final int relatedType,
      final String relatedId) {
    final String _sql = "SELECT `key`.* FROM `key` WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = ?";
    // Read-only and outside a transaction; it blocks the calling thread until the row is mapped
    // and returned.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 3;
        // A null relatedId binds SQL NULL, and `linkId = NULL` is never true, so a null relatedId
        // always yields a null result, even for keys whose linkId is NULL.
        if (relatedId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relatedId);
        }
        // Columns are found by name, so the order of `key`.* does not matter; a renamed or dropped
        // column throws here before any row is read.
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
        // Only the first matching row is read. With no ORDER BY, which row wins is unspecified
        // when several keys match; no match returns null.
        if (_stmt.step()) {
          _result = new com.zalvador.pos.localdata.models.Key();
          // The 64-bit column value is cast to int, so values outside the int range are truncated.
          _result.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _result.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          // linkType is stored as an int and turned back into its type through
          // DateConverter.toLinkType.
          _result.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _result.linkId = null;
          } else {
            _result.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          // linkPanelNumber keeps NULL as null instead of 0, so callers can tell that no panel is
          // linked.
          if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
            _result.linkPanelNumber = null;
          } else {
            _result.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
          }
          final int _tmp;
          // Booleans are stored as integers, and any nonzero value counts as true (2 gives true).
          // A NULL reads as 0 and gives false.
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
          // Font sizes are not null-checked, so a NULL becomes 0.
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
          _result = null;
        }
        return _result;
      } finally {
        // Runs on every path, including exceptions thrown while binding, stepping or mapping.
        _stmt.close();
      }
    });
  }
}
