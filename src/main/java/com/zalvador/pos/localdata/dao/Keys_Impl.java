package com.zalvador.pos.localdata.dao;
import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Keys_Impl extends Keys {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<com.zalvador.pos.localdata.models.Key> __insertAdapterOfKey;

  private final EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key> __deleteAdapterOfKey;

  private final EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key> __updateAdapterOfKey;

  public Keys_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfKey = new EntityInsertAdapter<com.zalvador.pos.localdata.models.Key>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The 20 column names and the 20 placeholders are matched to bind() by index only. Adding,
        // removing or reordering a column means changing both lists and every bind index together.
        // OR ABORT makes a second row with an existing (panelNumber, position) fail with a
        // constraint error instead of replacing it.
        return "INSERT OR ABORT INTO `Key` (`panelNumber`,`position`,`linkType`,`linkId`,`linkPanelNumber`,`isSystemDefined`,`text`,`backColor1`,`fontColor`,`borderColor1`,`backColor2`,`backColor3`,`borderColor2`,`borderColor3`,`fontSize1`,`fontSize2`,`imageUrl`,`IsDisabled`,`IsForbiddenBySchedule`,`IsOutOfStock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final com.zalvador.pos.localdata.models.Key entity) {
        statement.bindLong(1, entity.panelNumber);
        statement.bindLong(2, entity.position);
        // linkType is stored as the number returned by DateConverter.fromLinkType. getAll reads it
        // back through DateConverter.toLinkType, so those two must remain exact inverses or stored
        // keys will change type on reload.
        statement.bindLong(3, DateConverter.fromLinkType(entity.linkType));
        if (entity.linkId == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.linkId);
        }
        // linkPanelNumber is a boxed value and may be null. It is unboxed only in this else
        // branch, so a null becomes SQL NULL instead of throwing.
        if (entity.linkPanelNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.linkPanelNumber);
        }
        // Booleans are stored as 0 or 1.
        statement.bindLong(6, entity.isSystemDefined ? 1L : 0L);
        if (entity.text == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.text);
        }
        if (entity.backColor1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.backColor1);
        }
        if (entity.fontColor == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.fontColor);
        }
        if (entity.borderColor1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.borderColor1);
        }
        if (entity.backColor2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.backColor2);
        }
        if (entity.backColor3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.backColor3);
        }
        if (entity.borderColor2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.borderColor2);
        }
        if (entity.borderColor3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.borderColor3);
        }
        statement.bindLong(15, entity.fontSize1);
        statement.bindLong(16, entity.fontSize2);
        if (entity.imageUrl == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.imageUrl);
        }
        statement.bindLong(18, entity.IsDisabled ? 1L : 0L);
        statement.bindLong(19, entity.IsForbiddenBySchedule ? 1L : 0L);
        statement.bindLong(20, entity.IsOutOfStock ? 1L : 0L);
      }
    };
    this.__deleteAdapterOfKey = new EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key pair is matched, so the other fields of the passed entity are ignored. A
        // pair with no row deletes nothing and raises no error.
        return "DELETE FROM `Key` WHERE `panelNumber` = ? AND `position` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final com.zalvador.pos.localdata.models.Key entity) {
        statement.bindLong(1, entity.panelNumber);
        statement.bindLong(2, entity.position);
      }
    };
    this.__updateAdapterOfKey = new EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE values are the entity's own panelNumber and position, bound again at 21 and
        // 22, so an update finds the row by its current key and can never move it to another panel
        // or position. To relocate a key, delete it and insert it again.
        return "UPDATE OR ABORT `Key` SET `panelNumber` = ?,`position` = ?,`linkType` = ?,`linkId` = ?,`linkPanelNumber` = ?,`isSystemDefined` = ?,`text` = ?,`backColor1` = ?,`fontColor` = ?,`borderColor1` = ?,`backColor2` = ?,`backColor3` = ?,`borderColor2` = ?,`borderColor3` = ?,`fontSize1` = ?,`fontSize2` = ?,`imageUrl` = ?,`IsDisabled` = ?,`IsForbiddenBySchedule` = ?,`IsOutOfStock` = ? WHERE `panelNumber` = ? AND `position` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final com.zalvador.pos.localdata.models.Key entity) {
        statement.bindLong(1, entity.panelNumber);
        statement.bindLong(2, entity.position);
        statement.bindLong(3, DateConverter.fromLinkType(entity.linkType));
        if (entity.linkId == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.linkId);
        }
        if (entity.linkPanelNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.linkPanelNumber);
        }
        statement.bindLong(6, entity.isSystemDefined ? 1L : 0L);
        if (entity.text == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.text);
        }
        if (entity.backColor1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.backColor1);
        }
        if (entity.fontColor == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.fontColor);
        }
        if (entity.borderColor1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.borderColor1);
        }
        if (entity.backColor2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.backColor2);
        }
        if (entity.backColor3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.backColor3);
        }
        if (entity.borderColor2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.borderColor2);
        }
        if (entity.borderColor3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.borderColor3);
        }
        statement.bindLong(15, entity.fontSize1);
        statement.bindLong(16, entity.fontSize2);
        if (entity.imageUrl == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.imageUrl);
        }
        statement.bindLong(18, entity.IsDisabled ? 1L : 0L);
        statement.bindLong(19, entity.IsForbiddenBySchedule ? 1L : 0L);
        statement.bindLong(20, entity.IsOutOfStock ? 1L : 0L);
        // These two must stay equal to binds 1 and 2. If they differed, the SET would change the
        // primary key of a different row than the one the entity describes.
        statement.bindLong(21, entity.panelNumber);
        statement.bindLong(22, entity.position);
      }
    };
  }

  @Override
  public void insert(final com.zalvador.pos.localdata.models.Key items) {
    // The write runs blocking, on the writer connection, inside one transaction. The caller's
    // thread waits until the statement finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfKey.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final com.zalvador.pos.localdata.models.Key... items) {
    // With several items, all rows go in under one transaction. A duplicate key in the middle
    // throws, and the transaction is rolled back, so none of the batch stays written. An empty
    // array inserts nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfKey.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final com.zalvador.pos.localdata.models.Key item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfKey.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final com.zalvador.pos.localdata.models.Key... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item is deleted by its own key. Items with no matching row simply count as zero
      // changes.
      __deleteAdapterOfKey.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final com.zalvador.pos.localdata.models.Key item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // If no row has this entity's (panelNumber, position), the UPDATE affects zero rows and
      // nothing is reported.
      __updateAdapterOfKey.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final com.zalvador.pos.localdata.models.Key... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfKey.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<com.zalvador.pos.localdata.models.Key> getAll() {
    // SQLite matches identifiers without regard to case, so `key` names the same table as `Key`.
    // There is no ORDER BY, so callers must not rely on the order of the returned list.
    final String _sql = "SELECT * FROM `key`";
    // This is a read-only call with no transaction, taking a blocking read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop. A renamed or dropped
        // column makes this throw before any row is read.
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
          // Integer columns are read as long and narrowed to int. A stored value outside the int
          // range would wrap instead of failing.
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
          // Any nonzero value reads as true, not only 1.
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
        // The statement is closed even when a lookup or conversion throws partway through the
        // rows.
        _stmt.close();
      }
    });
  }

}
