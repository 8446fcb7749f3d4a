package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the `key` table onto Key objects for the Keys DAO. The table name is
 * backtick-quoted because KEY is an SQL keyword. All three queries map columns the same way, so a
 * schema change has to be made in each of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Keys_Impl extends Keys {
  // Database that owns the `key` table. Its invalidation tracker drives both the LiveData and the
  // paged sources.
  private final RoomDatabase __db;

  @Override
  public LiveData<List<com.zalvador.pos.localdata.models.Key>> getAllObserve() {
    final String _sql = "SELECT * FROM `key`";
    // The query runs again each time the "key" table is written, and observers receive a fresh
    // list. The table name here must match the one in the SQL, or updates would go unnoticed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"key"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name once, before the row loop. A missing or renamed column throws
        // here instead of returning wrong data.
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
        // Each step advances one row. An empty table yields an empty list, not null.
        while (_stmt.step()) {
          final com.zalvador.pos.localdata.models.Key _item;
          _item = new com.zalvador.pos.localdata.models.Key();
          // Integer columns are read as long and narrowed to int. Values outside the int range
          // wrap, for example 4294967297 becomes 1.
          _item.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _item.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          // Link type is stored as an integer and converted to its model type by DateConverter.
          // The read value is narrowed to int before conversion.
          _item.linkType = DateConverter.toLinkType((int) _stmt.getLong(_columnIndexOfLinkType));
          // Nullable text columns are checked first so that SQL NULL stays null in the model.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _item.linkId = null;
          } else {
            _item.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          // Without this check a NULL would read back through getLong as 0. The check keeps a
          // missing link panel distinct from panel number 0.
          if (_stmt.isNull(_columnIndexOfLinkPanelNumber)) {
            _item.linkPanelNumber = null;
          } else {
            _item.linkPanelNumber = (int) (_stmt.getLong(_columnIndexOfLinkPanelNumber));
          }
          final int _tmp;
          // Booleans are stored as integers. Any non-zero value counts as true, so 2 reads as true
          // and only 0 reads as false.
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
          // Font sizes are read without a null check, so a NULL here becomes 0.
          _item.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
          _item.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.imageUrl = null;
          } else {
            _item.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          // The three status flags follow the same rule as isSystemDefined: non-zero means true.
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

  @Override
  public DataSource.Factory<Integer, com.zalvador.pos.localdata.models.Key> getPagedItems() {
    final String _sql = "SELECT * FROM `key`";
    // This single query object is shared by every DataSource the factory creates. Each one pages
    // through it with its own limit and offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, com.zalvador.pos.localdata.models.Key>() {
      @Override
      public LimitOffsetDataSource<com.zalvador.pos.localdata.models.Key> create() {
        // Listing the "key" table makes writes to it invalidate this source, so the pager reloads
        // instead of showing stale pages.
        return new LimitOffsetDataSource<com.zalvador.pos.localdata.models.Key>(__db, _statement, false, true, new String[]{"key"}) {
          @Override
          protected List<com.zalvador.pos.localdata.models.Key> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "panelNumber");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
            final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkType");
            final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkId");
            final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkPanelNumber");
            final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSystemDefined");
            final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
            final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backColor1");
            final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fontColor");
            final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "borderColor1");
            final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backColor2");
            final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backColor3");
            final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "borderColor2");
            final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "borderColor3");
            final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fontSize1");
            final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fontSize2");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imageUrl");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsForbiddenBySchedule");
            final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOutOfStock");
            final List<com.zalvador.pos.localdata.models.Key> _result = new ArrayList<com.zalvador.pos.localdata.models.Key>();
            // A page past the end of the data yields an empty list.
            while (statement.step()) {
              final com.zalvador.pos.localdata.models.Key _item;
              _item = new com.zalvador.pos.localdata.models.Key();
              _item.panelNumber = (int) (statement.getLong(_columnIndexOfPanelNumber));
              _item.position = (int) (statement.getLong(_columnIndexOfPosition));
              // Same conversion as the LiveData query, so paged and observed items agree.
              _item.linkType = DateConverter.toLinkType((int) statement.getLong(_columnIndexOfLinkType));
              if (statement.isNull(_columnIndexOfLinkId)) {
                _item.linkId = null;
              } else {
                _item.linkId = statement.getText(_columnIndexOfLinkId);
              }
              // Keeps a NULL link panel as null rather than 0.
              if (statement.isNull(_columnIndexOfLinkPanelNumber)) {
                _item.linkPanelNumber = null;
              } else {
                _item.linkPanelNumber = (int) (statement.getLong(_columnIndexOfLinkPanelNumber));
              }
              final int _tmp;
              // Non-zero means true, as in the other queries.
              _tmp = (int) (statement.getLong(_columnIndexOfIsSystemDefined));
              _item.isSystemDefined = _tmp != 0;
              if (statement.isNull(_columnIndexOfText)) {
                _item.text = null;
              } else {
                _item.text = statement.getText(_columnIndexOfText);
              }
              if (statement.isNull(_columnIndexOfBackColor1)) {
                _item.backColor1 = null;
              } else {
                _item.backColor1 = statement.getText(_columnIndexOfBackColor1);
              }
              if (statement.isNull(_columnIndexOfFontColor)) {
                _item.fontColor = null;
              } else {
                _item.fontColor = statement.getText(_columnIndexOfFontColor);
              }
              if (statement.isNull(_columnIndexOfBorderColor1)) {
                _item.borderColor1 = null;
              } else {
                _item.borderColor1 = statement.getText(_columnIndexOfBorderColor1);
              }
              if (statement.isNull(_columnIndexOfBackColor2)) {
                _item.backColor2 = null;
              } else {
                _item.backColor2 = statement.getText(_columnIndexOfBackColor2);
              }
              if (statement.isNull(_columnIndexOfBackColor3)) {
                _item.backColor3 = null;
              } else {
                _item.backColor3 = statement.getText(_columnIndexOfBackColor3);
              }
              if (statement.isNull(_columnIndexOfBorderColor2)) {
                _item.borderColor2 = null;
              } else {
                _item.borderColor2 = statement.getText(_columnIndexOfBorderColor2);
              }
              if (statement.isNull(_columnIndexOfBorderColor3)) {
                _item.borderColor3 = null;
              } else {
                _item.borderColor3 = statement.getText(_columnIndexOfBorderColor3);
              }
              // No null check; a NULL size reads as 0.
              _item.fontSize1 = (int) (statement.getLong(_columnIndexOfFontSize1));
              _item.fontSize2 = (int) (statement.getLong(_columnIndexOfFontSize2));
              if (statement.isNull(_columnIndexOfImageUrl)) {
                _item.imageUrl = null;
              } else {
                _item.imageUrl = statement.getText(_columnIndexOfImageUrl);
              }
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsForbiddenBySchedule));
              _item.IsForbiddenBySchedule = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsOutOfStock));
              _item.IsOutOfStock = _tmp_3 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, com.zalvador.pos.localdata.models.Key> getPagedItemsByFilter(final String filter) {
    // The same filter is bound to both placeholders. Because it is spliced between two '%' signs,
    // any '%' or '_' inside the filter also acts as a wildcard. Rows whose text is NULL never
    // match. A null filter makes both patterns NULL, so the query returns no rows at all rather
    // than every row.
    final String _sql = "SELECT * FROM `key` WHERE text LIKE '%' || ? || '%' or LOWER(text) like '%' || LOWER(?) || '%'";
    // The argument count must equal the number of '?' placeholders in the SQL, which is two here.
    // Changing the query means changing this count and the binding below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter is bound as SQL NULL, which matches nothing in either LIKE clause.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, com.zalvador.pos.localdata.models.Key>() {
      @Override
      public LimitOffsetDataSource<com.zalvador.pos.localdata.models.Key> create() {
        // Registering on "key" means any insert, update or delete in that table invalidates the
        // current filtered page set, even when the changed row does not match the filter.
        return new LimitOffsetDataSource<com.zalvador.pos.localdata.models.Key>(__db, _statement, false, true, new String[]{"key"}) {
          @Override
          protected List<com.zalvador.pos.localdata.models.Key> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "panelNumber");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
            final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkType");
            final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkId");
            final int _columnIndexOfLinkPanelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkPanelNumber");
            final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSystemDefined");
            final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
            final int _columnIndexOfBackColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backColor1");
            final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fontColor");
            final int _columnIndexOfBorderColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "borderColor1");
            final int _columnIndexOfBackColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backColor2");
            final int _columnIndexOfBackColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backColor3");
            final int _columnIndexOfBorderColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "borderColor2");
            final int _columnIndexOfBorderColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "borderColor3");
            final int _columnIndexOfFontSize1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fontSize1");
            final int _columnIndexOfFontSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fontSize2");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imageUrl");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfIsForbiddenBySchedule = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsForbiddenBySchedule");
            final int _columnIndexOfIsOutOfStock = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOutOfStock");
            final List<com.zalvador.pos.localdata.models.Key> _result = new ArrayList<com.zalvador.pos.localdata.models.Key>();
            while (statement.step()) {
              final com.zalvador.pos.localdata.models.Key _item;
              _item = new com.zalvador.pos.localdata.models.Key();
              _item.panelNumber = (int) (statement.getLong(_columnIndexOfPanelNumber));
              _item.position = (int) (statement.getLong(_columnIndexOfPosition));
              // Stored integer link type converted through DateConverter.
              _item.linkType = DateConverter.toLinkType((int) statement.getLong(_columnIndexOfLinkType));
              if (statement.isNull(_columnIndexOfLinkId)) {
                _item.linkId = null;
              } else {
                _item.linkId = statement.getText(_columnIndexOfLinkId);
              }
              // Null check keeps a missing link panel number as null instead of 0.
              if (statement.isNull(_columnIndexOfLinkPanelNumber)) {
                _item.linkPanelNumber = null;
              } else {
                _item.linkPanelNumber = (int) (statement.getLong(_columnIndexOfLinkPanelNumber));
              }
              final int _tmp;
              // Stored integer flag; any non-zero value is true.
              _tmp = (int) (statement.getLong(_columnIndexOfIsSystemDefined));
              _item.isSystemDefined = _tmp != 0;
              if (statement.isNull(_columnIndexOfText)) {
                _item.text = null;
              } else {
                _item.text = statement.getText(_columnIndexOfText);
              }
              if (statement.isNull(_columnIndexOfBackColor1)) {
                _item.backColor1 = null;
              } else {
                _item.backColor1 = statement.getText(_columnIndexOfBackColor1);
              }
              if (statement.isNull(_columnIndexOfFontColor)) {
                _item.fontColor = null;
              } else {
                _item.fontColor = statement.getText(_columnIndexOfFontColor);
              }
              if (statement.isNull(_columnIndexOfBorderColor1)) {
                _item.borderColor1 = null;
              } else {
                _item.borderColor1 = statement.getText(_columnIndexOfBorderColor1);
              }
              if (statement.isNull(_columnIndexOfBackColor2)) {
                _item.backColor2 = null;
              } else {
                _item.backColor2 = statement.getText(_columnIndexOfBackColor2);
              }
              if (statement.isNull(_columnIndexOfBackColor3)) {
                _item.backColor3 = null;
              } else {
                _item.backColor3 = statement.getText(_columnIndexOfBackColor3);
              }
              if (statement.isNull(_columnIndexOfBorderColor2)) {
                _item.borderColor2 = null;
              } else {
                _item.borderColor2 = statement.getText(_columnIndexOfBorderColor2);
              }
              if (statement.isNull(_columnIndexOfBorderColor3)) {
                _item.borderColor3 = null;
              } else {
                _item.borderColor3 = statement.getText(_columnIndexOfBorderColor3);
              }
              // No null check; NULL reads as 0.
              _item.fontSize1 = (int) (statement.getLong(_columnIndexOfFontSize1));
              _item.fontSize2 = (int) (statement.getLong(_columnIndexOfFontSize2));
              if (statement.isNull(_columnIndexOfImageUrl)) {
                _item.imageUrl = null;
              } else {
                _item.imageUrl = statement.getText(_columnIndexOfImageUrl);
              }
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsForbiddenBySchedule));
              _item.IsForbiddenBySchedule = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsOutOfStock));
              _item.IsOutOfStock = _tmp_3 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
