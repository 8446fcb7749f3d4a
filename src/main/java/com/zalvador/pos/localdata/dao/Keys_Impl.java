/*
 * Stores and queries the rows of the key table. Each row is one button on a numbered panel,
 * identified by its panel number and position. The same class also finds catalogue rows (plus,
 * departments, groups) that have no button yet. Writes go through three statement adapters built
 * once in the constructor and run inside a blocking write transaction. Reads prepare a statement,
 * look up column indexes by name, copy each row into a new model object and close the statement in
 * a finally block. The anti-join queries list catalogue rows with no button, and the obsolete-key
 * statements list or remove buttons whose target is gone.
 */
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
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Group;
import java.util.Collections;

/**
 * Every public method overrides one declared in Keys and binds its Java arguments to SQL
 * parameters by position, starting at 1. Columns are read through index lookups by name rather
 * than fixed offsets. That keeps SELECT * correct even if the table's column order differs from
 * the model's field order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Keys_Impl extends Keys {
  // The database that every read and write runs against. It supplies connections to
  // DBUtil.performBlocking, the invalidation tracker behind getAllObserve, and the database handle
  // for the LimitOffsetDataSource instances. Apart from the three adapters it is the only state an
  // instance holds.
  private final RoomDatabase __db;

  // Prepared INSERT for a whole Key row, reused by insert and insertAll. The SQL text and the
  // 20-column binding order are defined in this one place for both.
  private final EntityInsertAdapter<com.zalvador.pos.localdata.models.Key> __insertAdapterOfKey;

  // Prepared DELETE that matches a row on panelNumber and position only. The other fields of the
  // Key passed in play no part in choosing which row is removed.
  private final EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key> __deleteAdapterOfKey;

  // Prepared UPDATE that rewrites all 20 columns of the row at the entity's panelNumber and
  // position. It is shared by update and updateAll.
  private final EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key> __updateAdapterOfKey;

  // Builds the three adapters eagerly. Each holds only SQL text and binding logic, and uses
  // nothing but the entity handed to bind, so one instance can serve every later call. Statements
  // are prepared only when an insert, delete or update actually runs.
  public Keys_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfKey = new EntityInsertAdapter<com.zalvador.pos.localdata.models.Key>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint clash into an exception that fails the statement, instead of
        // replacing the existing row. Because insert and insertAll run inside a write transaction,
        // that exception also rolls back any rows already added in the same call.
        return "INSERT OR ABORT INTO `Key` (`panelNumber`,`position`,`linkType`,`linkId`,`linkPanelNumber`,`isSystemDefined`,`text`,`backColor1`,`fontColor`,`borderColor1`,`backColor2`,`backColor3`,`borderColor2`,`borderColor3`,`fontSize1`,`fontSize2`,`imageUrl`,`IsDisabled`,`IsForbiddenBySchedule`,`IsOutOfStock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final com.zalvador.pos.localdata.models.Key entity) {
        // Parameter indexes follow the column list in createQuery exactly: 1 is panelNumber and 20
        // is IsOutOfStock. Adding or reordering a column means changing both the SQL text and
        // every index below, in the same order.
        statement.bindLong(1, entity.panelNumber);
        statement.bindLong(2, entity.position);
        // linkType is stored as the integer that DateConverter.fromLinkType returns. The readers
        // turn it back with DateConverter.toLinkType, so the two must stay inverses or keys will
        // read back with a different link type than was written.
        statement.bindLong(3, DateConverter.fromLinkType(entity.linkType));
        // Reference-typed fields get an explicit bindNull when they are null, because bindText
        // takes a real string. Such a column later reads back as null through the isNull checks in
        // the readers.
        if (entity.linkId == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.linkId);
        }
        // linkPanelNumber is a nullable Integer, so a key with no target panel stores SQL NULL
        // rather than 0. The readers restore null for it, which keeps "no target panel" distinct
        // from panel 0.
        if (entity.linkPanelNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.linkPanelNumber);
        }
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so a row
        // holding 2 in this column still reads back as true.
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
        // fontSize1 and fontSize2 are primitive ints and are always bound as numbers. They have no
        // null state; a field never assigned on a freshly constructed Key goes in as 0.
        statement.bindLong(15, entity.fontSize1);
        statement.bindLong(16, entity.fontSize2);
        if (entity.imageUrl == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.imageUrl);
        }
        // The three status flags are written as 1 or 0 like isSystemDefined, so SQL elsewhere can
        // filter them with a plain = 1 or = 0 test.
        statement.bindLong(18, entity.IsDisabled ? 1L : 0L);
        statement.bindLong(19, entity.IsForbiddenBySchedule ? 1L : 0L);
        statement.bindLong(20, entity.IsOutOfStock ? 1L : 0L);
      }
    };
    this.__deleteAdapterOfKey = new EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the two coordinate columns identify the row. If nothing sits at that panel and
        // position, the statement changes no rows and raises no error.
        return "DELETE FROM `Key` WHERE `panelNumber` = ? AND `position` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final com.zalvador.pos.localdata.models.Key entity) {
        // Binds only the two WHERE parameters, in placeholder order: panelNumber first, then
        // position.
        statement.bindLong(1, entity.panelNumber);
        statement.bindLong(2, entity.position);
      }
    };
    this.__updateAdapterOfKey = new EntityDeleteOrUpdateAdapter<com.zalvador.pos.localdata.models.Key>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Uses the same 20-column SET list as the INSERT, followed by a WHERE on panelNumber and
        // position. OR ABORT turns a constraint clash caused by the new values into an exception,
        // which rolls back the surrounding write transaction.
        return "UPDATE OR ABORT `Key` SET `panelNumber` = ?,`position` = ?,`linkType` = ?,`linkId` = ?,`linkPanelNumber` = ?,`isSystemDefined` = ?,`text` = ?,`backColor1` = ?,`fontColor` = ?,`borderColor1` = ?,`backColor2` = ?,`backColor3` = ?,`borderColor2` = ?,`borderColor3` = ?,`fontSize1` = ?,`fontSize2` = ?,`imageUrl` = ?,`IsDisabled` = ?,`IsForbiddenBySchedule` = ?,`IsOutOfStock` = ? WHERE `panelNumber` = ? AND `position` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final com.zalvador.pos.localdata.models.Key entity) {
        // Indexes 1 to 20 mirror the insert adapter's binding one for one. When a column is added,
        // both adapters have to change together.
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
        // The WHERE values come from the same entity fields as SET parameters 1 and 2, so update
        // cannot move a button. For example, changing position from 3 to 8 on the entity rewrites
        // whatever row already sits at position 8 of that panel. If that slot is empty, no row
        // changes.
        statement.bindLong(21, entity.panelNumber);
        statement.bindLong(22, entity.position);
      }
    };
  }

  @Override
  public void insert(final com.zalvador.pos.localdata.models.Key items) {
    // Called with read-only false and in-transaction true, so the insert runs on a writable
    // connection inside a transaction. The transaction commits when the lambda returns and rolls
    // back if it throws. Returning null only satisfies the lambda's result type.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfKey.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final com.zalvador.pos.localdata.models.Key... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The array overload runs the prepared INSERT once per element inside one transaction.
      // Either all keys are stored or, after a constraint clash on any of them, none are. An empty
      // array leaves the table untouched.
      __insertAdapterOfKey.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final com.zalvador.pos.localdata.models.Key item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle reports how many rows were removed, and this method discards that count. Deleting a
      // Key whose coordinates match no row is a silent no-op.
      __deleteAdapterOfKey.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final com.zalvador.pos.localdata.models.Key... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE for each element within one transaction. Each element is
      // matched only by its panelNumber and position, and elements that match nothing are skipped
      // without error.
      __deleteAdapterOfKey.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final com.zalvador.pos.localdata.models.Key item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A Key whose coordinates match no row changes nothing, and no row is inserted in its place.
      // findByPosition can be used beforehand to tell an existing slot from an empty one.
      __updateAdapterOfKey.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final com.zalvador.pos.localdata.models.Key... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the UPDATE once per element in a single transaction. A constraint clash on any
      // element also rolls back the updates already applied to earlier elements.
      __updateAdapterOfKey.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<com.zalvador.pos.localdata.models.Key> getAll() {
    // With no WHERE and no ORDER BY, the list holds every key on every panel in whatever order
    // SQLite returns. An empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM `key`";
    // Read-only true and transaction false, so the query runs on a reader connection and blocks
    // the calling thread until the whole list is built. Room rejects such blocking calls on the
    // main thread unless the database was configured to allow them.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column index is looked up once by name before stepping. getColumnIndexOrThrow
        // throws if the result has no such column, so renaming a column in the schema makes this
        // read fail at once rather than fill the wrong fields.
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
        // step advances to the next row and returns false after the last one, so the loop builds
        // exactly one Key per result row.
        while (_stmt.step()) {
          final com.zalvador.pos.localdata.models.Key _item;
          _item = new com.zalvador.pos.localdata.models.Key();
          // Integer columns come back as long and are narrowed with an int cast, which keeps only
          // the low 32 bits. Values within the int range, which is all the insert adapter can
          // write, come back unchanged.
          _item.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _item.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          // Reverses the fromLinkType mapping used by the two write adapters.
          _item.linkType = DateConverter.toLinkType((int) (_stmt.getLong(_columnIndexOfLinkType)));
          // isNull is tested before getText, so a NULL column leaves the field null instead of
          // relying on what getText yields for NULL.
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
          // A stored boolean is read through a temporary int: 0 gives false and any other value
          // gives true, so 1 and 2 both become true. A NULL in this column reads as 0 and
          // therefore false.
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
          // Primitive columns have no null check, so a NULL stored in either font size reads as 0.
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
          // Keys are appended in the order the rows arrive, so the list order is the query's
          // order.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup throws or
        // the mapping fails partway through a row.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<com.zalvador.pos.localdata.models.Key>> getAllObserve() {
    // Runs the same unfiltered query as getAll, but lazily, and runs it again whenever the key
    // table changes.
    final String _sql = "SELECT * FROM `key`";
    // createLiveData registers the key table with the invalidation tracker. Each time a write to
    // that table commits while the LiveData is observed, the lambda runs off the main thread and a
    // fresh list is posted. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"key"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
        // This row mapping repeats getAll field for field. A schema change to the key table has to
        // be applied to every copy of it in this class.
        while (_stmt.step()) {
          final com.zalvador.pos.localdata.models.Key _item;
          _item = new com.zalvador.pos.localdata.models.Key();
          _item.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _item.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item.linkType = DateConverter.toLinkType((int) _stmt.getLong(_columnIndexOfLinkType));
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

  @Override
  public DataSource.Factory<Integer, com.zalvador.pos.localdata.models.Key> getPagedItems() {
    // Paged form of the unfiltered query. The factory hands out data sources that fetch slices of
    // this result on demand instead of loading the whole table.
    final String _sql = "SELECT * FROM `key`";
    // The query is acquired once per getPagedItems call, with zero arguments. Every data source
    // the factory creates shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, com.zalvador.pos.localdata.models.Key>() {
      @Override
      public LimitOffsetDataSource<com.zalvador.pos.localdata.models.Key> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the shared query for each page. false
        // keeps page loads outside a transaction, and true registers its table observer straight
        // away. Naming the key table makes a source invalidate itself when keys change, so the
        // pager asks create for a fresh one.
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
            // Stepping to the end of the page statement, rather than the whole table, keeps the
            // work per call bounded by the page size.
            while (statement.step()) {
              final com.zalvador.pos.localdata.models.Key _item;
              _item = new com.zalvador.pos.localdata.models.Key();
              _item.panelNumber = (int) (statement.getLong(_columnIndexOfPanelNumber));
              _item.position = (int) (statement.getLong(_columnIndexOfPosition));
              _item.linkType = DateConverter.toLinkType((int) statement.getLong(_columnIndexOfLinkType));
              if (statement.isNull(_columnIndexOfLinkId)) {
                _item.linkId = null;
              } else {
                _item.linkId = statement.getText(_columnIndexOfLinkId);
              }
              if (statement.isNull(_columnIndexOfLinkPanelNumber)) {
                _item.linkPanelNumber = null;
              } else {
                _item.linkPanelNumber = (int) (statement.getLong(_columnIndexOfLinkPanelNumber));
              }
              final int _tmp;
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
    // Matches keys whose text contains the filter anywhere, because '%' || ? || '%' wraps the
    // argument in wildcards. For example, 'cof' matches 'Coffee' and 'Iced coffee'. The second
    // test compares the lowercased text with the lowercased filter. Keys whose text is NULL never
    // match either test.
    final String _sql = "SELECT * FROM `key` WHERE text LIKE '%' || ? || '%' or LOWER(text) like '%' || LOWER(?) || '%'";
    // Creates the query with two placeholders, and both are filled below with the same filter
    // string. Binding happens here, outside the factory, so every data source the factory creates
    // reuses these values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter is bound as NULL. '%' || NULL || '%' evaluates to NULL and LIKE NULL is never
    // true, so a null filter pages over no keys at all rather than over all of them.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second placeholder feeds LOWER(?), so it gets the same value. An unbound placeholder
    // would be NULL and would disable the lowercase comparison.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The factory keeps the already-bound query, so each new filter needs a new call to this
    // method. Data sources from an earlier factory keep paging with the old filter.
    return new DataSource.Factory<Integer, com.zalvador.pos.localdata.models.Key>() {
      @Override
      public LimitOffsetDataSource<com.zalvador.pos.localdata.models.Key> create() {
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
              _item.linkType = DateConverter.toLinkType((int) statement.getLong(_columnIndexOfLinkType));
              if (statement.isNull(_columnIndexOfLinkId)) {
                _item.linkId = null;
              } else {
                _item.linkId = statement.getText(_columnIndexOfLinkId);
              }
              if (statement.isNull(_columnIndexOfLinkPanelNumber)) {
                _item.linkPanelNumber = null;
              } else {
                _item.linkPanelNumber = (int) (statement.getLong(_columnIndexOfLinkPanelNumber));
              }
              final int _tmp;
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
  public List<com.zalvador.pos.localdata.models.Key> getByType(final int relatedType) {
    // Returns keys of one link type across all panels, sorted by panel and then position. For
    // example, panel 1 position 9 comes before panel 2 position 1.
    final String _sql = "SELECT * FROM `key` WHERE `key`.linkType= ? ORDER BY `key`.panelNumber, `key`.position";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // relatedType is compared with the raw stored integer. The caller has to pass the same
        // number fromLinkType writes for the wanted type.
        _stmt.bindLong(_argIndex, relatedType);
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

  @Override
  public List<com.zalvador.pos.localdata.models.Key> getByFunctionRelated(final String functionRelated) {
    // Returns keys on any panel whose linkId equals the argument exactly, ordered like getByType.
    // The match is on linkId alone, so keys of different link types that share the id are all
    // returned.
    final String _sql = "SELECT * FROM `key` WHERE `key`.linkId= ? ORDER BY `key`.panelNumber, `key`.position";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as NULL, and linkId = NULL is never true. The result is then an
        // empty list, not the keys that have no link.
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

  @Override
  public com.zalvador.pos.localdata.models.Key findByPosition(final int panelId, final int position) {
    // The panel and position pair addresses one slot. LIMIT 1 lets SQLite stop after the first
    // match.
    final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? AND position = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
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
        // A single step decides the result: a found row is mapped, and otherwise the method
        // returns null. Callers therefore have to handle a slot with no key.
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
          // An unused slot is reported as null, not as an empty Key.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Key findByRelatedId(final int panelId, final String relatedId) {
    // Looks up a key on one panel by link id alone, whatever its link type. If several keys on the
    // panel share the id, LIMIT 1 returns one of them with no defined order.
    final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? AND linkId = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        // A null relatedId binds NULL, which no row equals, so the method returns null in that
        // case.
        if (relatedId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relatedId);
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
        final Key _result;
        if (_stmt.step()) {
          _result = new Key();
          _result.panelNumber = (int) (_stmt.getLong(_columnIndexOfPanelNumber));
          _result.position = (int) (_stmt.getLong(_columnIndexOfPosition));
          // The stored link type passes through a named temporary before conversion here. The
          // result is the same as the inline form used by the other readers.
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _result.linkType = DateConverter.toLinkType(_tmp);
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
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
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
          _result.fontSize1 = (int) (_stmt.getLong(_columnIndexOfFontSize1));
          _result.fontSize2 = (int) (_stmt.getLong(_columnIndexOfFontSize2));
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _result.imageUrl = null;
          } else {
            _result.imageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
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
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Key> getPanelKeysByRelatedType(final int panelId, final int relatedType) {
    // Returns keys on one panel that have one link type. Unlike getByType there is no ORDER BY, so
    // the list comes back in SQLite's order and any position order must be imposed by the caller.
    final String _sql = "SELECT * FROM `key` WHERE panelNumber = ? AND linkType = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, relatedType);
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
        final List<Key> _result = new ArrayList<Key>();
        while (_stmt.step()) {
          final Key _item;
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

  /**
   * Reads the non-deleted, non-modifier PLUs that have no key on the given panel
   * for the given link type, mapping each result row onto a Plu object.
   */
  @Override
  public List<Plu> getNewPlus(final int panelId, final int relatedType) {
    // The LEFT JOIN puts the panel and link-type conditions in the ON clause, so each plu is
    // paired with its key on that panel if one exists and with NULLs otherwise. `key`.position IS
    // NULL then keeps only the unpaired plus. For example, plus A, B and C with a key on panel 4
    // linking to B leave A and C. Moving those conditions into WHERE would drop every unpaired
    // plu.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT plu.* FROM plu LEFT JOIN `key` ON `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = plu.Random WHERE (plu.IsDeleted = 0 OR plu.IsDeleted IS NULL) AND plu.IsModifier = 0 AND `key`.position IS NULL";
      // The SQL is prepared on the connection that performBlocking passes to the lambda. The
      // statement lives only for this call and is closed in the finally block.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is the panel and placeholder 2 the link type, both inside the ON clause;
        // the WHERE filters take no arguments. A plu whose IsDeleted is NULL counts as live. A plu
        // whose IsModifier is NULL is left out, because NULL = 0 is not true.
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, relatedType);
        // The Plu mapping looks up every column by name. SELECT plu.* returns only the plu table's
        // columns, so names such as IsDisabled and ImageUrl cannot be confused with the key
        // table's IsDisabled and imageUrl.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        final List<Plu> _result = new ArrayList<Plu>();
        // Each row that survives the filter becomes one Plu. Any plu paired with a key is removed
        // by the WHERE, and an unpaired plu produces only one joined row, so no plu appears twice.
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          // Random is the value the join compares with the key table's linkId. It is still read as
          // nullable text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          // Prices are read as double and narrowed to float. A stored 19.99 therefore comes back
          // as the nearest float, which may differ in the last digits. Price1 to Price4 are
          // primitives and read as 0 when NULL.
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          // IsModifier is mapped even though the query admits only rows where it is 0, so every
          // Plu returned here has IsModifier false.
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          // Inventory is narrowed to float like the prices. InventorySeq keeps the full long range
          // because it is read with getLong and no cast.
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          // Rows pass the filter only with IsDeleted 0 or NULL, and both read as false here. Every
          // returned Plu therefore has IsDeleted false.
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          // Schedule is stored as text and decoded by DateConverter.fromStringToSchedule. A NULL
          // column is passed to the converter as null instead of being skipped, so the converter
          // decides what a missing schedule becomes.
          final String _tmp_36;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            // DefaultTagNumber is a nullable Integer, so a NULL column stays null rather than
            // becoming 0.
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          final String _tmp_41;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          // VariationTypeIds, PluPrices and VariationTypes all follow the same pattern. The raw
          // text, possibly null, is handed to a DateConverter method that builds the list field.
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_columnIndexOfPluPrices)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            // DepartmentsJson is kept as the raw stored string, with no conversion.
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
        // An empty list means every live non-modifier plu already has a key of this link type on
        // the panel, or there are no such plus at all. The method never returns null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns the runner PLUs that are not deleted, not modifiers and not yet placed
   * as a key of the given link type on the given panel.
   */
  @Override
  public List<Plu> getNewFavoritePlus(final int panelNumber, final int depPrdType) {
    // The same anti-join as getNewPlus with one more filter: only rows with IsRunner = 1 qualify,
    // so a plu with IsRunner 0 or NULL is never offered. In SQLite, `==` compares exactly like
    // `=`.
    final String _sql = "SELECT plu.* FROM plu LEFT JOIN `key` ON `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = plu.Random WHERE (plu.IsDeleted = 0 OR plu.IsDeleted IS NULL) AND plu.IsRunner = 1 AND plu.IsModifier == 0 AND `key`.position IS NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // panelNumber and depPrdType fill the two ON-clause placeholders in that order. Swapping
        // them would compare the panel argument against linkType and the type argument against
        // panelNumber.
        _stmt.bindLong(_argIndex, panelNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, depPrdType);
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
        final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
        final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
        final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
        final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
        final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
        final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
        final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
        final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
        final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
        final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
        final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
        final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
        final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
        final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
        final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
        final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
        final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
        final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
        final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
        final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
        final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
        final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
        final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
        final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
        final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
        final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
        final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
        final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
        final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
        final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
        final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
        final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
        final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
        final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
        final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
        final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
        final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
        final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
        final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
        final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
        final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
        final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
        final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
        final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
        final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
        final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
        final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
        final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
        final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
        final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
        final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
        final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
        final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
        final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
        final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
        // The local name differs, but this index points at the PluPrices column, the same column
        // getNewPlus reads.
        final int _columnIndexOfPricesList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
        final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
        final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
        final List<Plu> _result = new ArrayList<Plu>();
        while (_stmt.step()) {
          final Plu _item;
          _item = new Plu();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfDepartment)) {
            _item.Department = null;
          } else {
            _item.Department = _stmt.getText(_columnIndexOfDepartment);
          }
          if (_stmt.isNull(_columnIndexOfName1)) {
            _item.Name1 = null;
          } else {
            _item.Name1 = _stmt.getText(_columnIndexOfName1);
          }
          _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
          _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
          _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
          _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
          _item.IsLinked = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfLinkRandom)) {
            _item.LinkRandom = null;
          } else {
            _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
          // Every row here passed IsRunner = 1, so IsRunner is true on each returned Plu.
          _item.IsRunner = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
          _item.IsOpenPlu = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
          _item.IsDiscountAllowed = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
          _item.IsWebItem = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
          _item.IsScale = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
          _item.IsSeldatecDeliver = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
          _item.IsSeldatecPickup = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
          _item.IsSeldatecEatin = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
          _item.IsSeldatecTakeaway = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
          _item.IsSeldatecTable = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
          _item.IsNote = _tmp_12 != 0;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfNote)) {
            _item.Note = null;
          } else {
            _item.Note = _stmt.getText(_columnIndexOfNote);
          }
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _item.ImageUrl = null;
          } else {
            _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
            _item.ImageUrlDetail = null;
          } else {
            _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
          }
          final int _tmp_13;
          _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _item.IsKiosk = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
          _item.IsShowBarcodePlu = _tmp_14 != 0;
          final int _tmp_15;
          _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
          _item.IsTax1 = _tmp_15 != 0;
          final int _tmp_16;
          _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
          _item.IsTax2 = _tmp_16 != 0;
          final int _tmp_17;
          _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
          _item.IsTax3 = _tmp_17 != 0;
          final int _tmp_18;
          _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
          _item.IsTax4 = _tmp_18 != 0;
          final int _tmp_19;
          _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
          _item.IsTax5 = _tmp_19 != 0;
          final int _tmp_20;
          _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
          _item.IsTax6 = _tmp_20 != 0;
          final int _tmp_21;
          _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
          _item.IsTax7 = _tmp_21 != 0;
          final int _tmp_22;
          _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
          _item.IsTax8 = _tmp_22 != 0;
          final int _tmp_23;
          _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
          _item.IsKp1 = _tmp_23 != 0;
          final int _tmp_24;
          _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
          _item.IsKp2 = _tmp_24 != 0;
          final int _tmp_25;
          _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
          _item.IsKp3 = _tmp_25 != 0;
          final int _tmp_26;
          _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
          _item.IsKp4 = _tmp_26 != 0;
          final int _tmp_27;
          _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
          _item.IsKp5 = _tmp_27 != 0;
          final int _tmp_28;
          _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
          _item.IsKp6 = _tmp_28 != 0;
          final int _tmp_29;
          _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
          _item.IsKp7 = _tmp_29 != 0;
          final int _tmp_30;
          _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
          _item.IsKp8 = _tmp_30 != 0;
          final int _tmp_31;
          _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
          _item.IsNegative = _tmp_31 != 0;
          final int _tmp_32;
          _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
          _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
          final int _tmp_33;
          _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
          _item.IsInventory = _tmp_33 != 0;
          _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
          _item.InventorySeq = _stmt.getLong(_columnIndexOfInventorySeq);
          if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
            _item.SupplierProductNumber = null;
          } else {
            _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
          }
          _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
          _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
          _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
          _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
          _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
          _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
          _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
          _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
          final int _tmp_34;
          _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_34 != 0;
          final int _tmp_35;
          _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_35 != 0;
          if (_stmt.isNull(_columnIndexOfShiftTax)) {
            _item.ShiftTax = null;
          } else {
            _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
          }
          final String _tmp_36;
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmp_36 = null;
          } else {
            _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
          }
          _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
          if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
            _item.DefaultTagNumber = null;
          } else {
            _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
          }
          final int _tmp_37;
          _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
          _item.IsCombo = _tmp_37 != 0;
          if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
            _item.ModifyIngredientText = null;
          } else {
            _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
          }
          final int _tmp_38;
          _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
          _item.ForceEditOnPos = _tmp_38 != 0;
          final int _tmp_39;
          _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
          _item.OpenModificationWithModifierSet = _tmp_39 != 0;
          final int _tmp_40;
          _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
          _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
          final String _tmp_41;
          if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
          }
          _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
          final String _tmp_42;
          if (_stmt.isNull(_columnIndexOfPricesList)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfPricesList);
          }
          _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
          if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
            _item.DepartmentsJson = null;
          } else {
            _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
          }
          final String _tmp_43;
          if (_stmt.isNull(_columnIndexOfVariationTypes)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
          }
          _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
          _result.add(_item);
        }
        // Returns an empty list, never null, when every runner plu already has a key of this type
        // on the panel or no runner plu exists.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }


  @Override
  public com.zalvador.pos.localdata.models.Key getFavoriteKeyInPanel(final int panelId, final int relatedType,
      final String relatedId) {
    // Finds the key on one panel that links a given id with a given link type. There is no LIMIT,
    // but the statement is stepped only once. If several rows match, the first one SQLite produces
    // is returned and the rest are ignored.
    final String _sql = "SELECT `key`.* FROM `key` WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = ?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 3;
        // A null relatedId matches no row, so the result is null.
        if (relatedId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relatedId);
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
        final com.zalvador.pos.localdata.models.Key _result;
        // One step decides the result: a row gives a populated Key, and no row gives null.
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
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

    /**
     * Reads the plus of a department that have no key of the given link type on the given panel.
     */
    @Override
    public List<Plu> getNewPlusByDepartment(final int panelNumberKey, final int linkType, final String departmentSql) {
        // Runs read-only and outside a transaction, like the other queries. The lambda parameter
        // is the connection used to prepare the SQL.
        return DBUtil.performBlocking(__db, true, false, (con) -> {
            // The same anti-join as getNewPlus, restricted to one department and capped at 200
            // rows. With no ORDER BY, SQLite decides which 200 plus come back from a larger
            // department. Once keys exist for those, a later call skips them and returns the next
            // unplaced ones.
            final String _sql = "SELECT plu.* FROM plu LEFT JOIN `key` ON `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = plu.Random WHERE plu.Department = ? AND plu.IsModifier == 0 AND (plu.IsDeleted = 0 OR plu.IsDeleted IS NULL) AND `key`.position IS NULL LIMIT 200";
            final SQLiteStatement _stmt = con.prepare(_sql);
            try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, panelNumberKey);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, linkType);
            _argIndex = 3;
            // plu.Department is compared as text with the bound value. A null department binds
            // NULL, which no row equals, so the list is empty.
            if (departmentSql == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, departmentSql);
            }
            // The same named column lookups as the other Plu readers. Any schema change to plu has
            // to be mirrored here as well.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
            final int _columnIndexOfDepartment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Department");
            final int _columnIndexOfName1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name1");
            final int _columnIndexOfPrice1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price1");
            final int _columnIndexOfPrice2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price2");
            final int _columnIndexOfPrice3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price3");
            final int _columnIndexOfPrice4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price4");
            final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
            final int _columnIndexOfIsLinked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLinked");
            final int _columnIndexOfLinkRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinkRandom");
            final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
            final int _columnIndexOfIsOpenPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOpenPlu");
            final int _columnIndexOfIsDiscountAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDiscountAllowed");
            final int _columnIndexOfIsWebItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsWebItem");
            final int _columnIndexOfIsScale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsScale");
            final int _columnIndexOfIsSeldatecDeliver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecDeliver");
            final int _columnIndexOfIsSeldatecPickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecPickup");
            final int _columnIndexOfIsSeldatecEatin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecEatin");
            final int _columnIndexOfIsSeldatecTakeaway = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTakeaway");
            final int _columnIndexOfIsSeldatecTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSeldatecTable");
            final int _columnIndexOfIsNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNote");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrl");
            final int _columnIndexOfImageUrlDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ImageUrlDetail");
            final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKiosk");
            final int _columnIndexOfIsShowBarcodePlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsShowBarcodePlu");
            final int _columnIndexOfIsTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax1");
            final int _columnIndexOfIsTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax2");
            final int _columnIndexOfIsTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax3");
            final int _columnIndexOfIsTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax4");
            final int _columnIndexOfIsTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax5");
            final int _columnIndexOfIsTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax6");
            final int _columnIndexOfIsTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax7");
            final int _columnIndexOfIsTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsTax8");
            final int _columnIndexOfIsKp1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp1");
            final int _columnIndexOfIsKp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp2");
            final int _columnIndexOfIsKp3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp3");
            final int _columnIndexOfIsKp4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp4");
            final int _columnIndexOfIsKp5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp5");
            final int _columnIndexOfIsKp6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp6");
            final int _columnIndexOfIsKp7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp7");
            final int _columnIndexOfIsKp8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsKp8");
            final int _columnIndexOfIsNegative = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegative");
            final int _columnIndexOfIsNegativeInventoryAllowed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsNegativeInventoryAllowed");
            final int _columnIndexOfIsInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsInventory");
            final int _columnIndexOfInventory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Inventory");
            final int _columnIndexOfInventorySeq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InventorySeq");
            final int _columnIndexOfSupplierProductNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SupplierProductNumber");
            final int _columnIndexOfCondimentGroup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup1");
            final int _columnIndexOfCondimentGroup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup2");
            final int _columnIndexOfCondimentGroup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup3");
            final int _columnIndexOfCondimentGroup4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup4");
            final int _columnIndexOfCondimentGroup5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup5");
            final int _columnIndexOfCondimentGroup6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup6");
            final int _columnIndexOfCondimentGroup7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup7");
            final int _columnIndexOfCondimentGroup8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroup8");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
            final int _columnIndexOfShiftTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShiftTax");
            final int _columnIndexOfSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Schedule");
            final int _columnIndexOfDefaultTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTagNumber");
            final int _columnIndexOfIsCombo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsCombo");
            final int _columnIndexOfModifyIngredientText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifyIngredientText");
            final int _columnIndexOfForceEditOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ForceEditOnPos");
            final int _columnIndexOfOpenModificationWithModifierSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OpenModificationWithModifierSet");
            final int _columnIndexOfHideModifierSetDescriptionOnPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HideModifierSetDescriptionOnPos");
            final int _columnIndexOfVariationTypeIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypeIds");
            final int _columnIndexOfPluPrices = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluPrices");
            final int _columnIndexOfDepartmentsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DepartmentsJson");
            final int _columnIndexOfVariationTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VariationTypes");
            final List<Plu> _result = new ArrayList<Plu>();
            // Because of the LIMIT the loop stops after at most 200 rows, so the list holds at
            // most 200 Plus.
            while (_stmt.step()) {
                final Plu _item;
                _item = new Plu();
                if (_stmt.isNull(_columnIndexOfRandom)) {
                    _item.Random = null;
                } else {
                    _item.Random = _stmt.getText(_columnIndexOfRandom);
                }
                if (_stmt.isNull(_columnIndexOfDepartment)) {
                    _item.Department = null;
                } else {
                    _item.Department = _stmt.getText(_columnIndexOfDepartment);
                }
                if (_stmt.isNull(_columnIndexOfName1)) {
                    _item.Name1 = null;
                } else {
                    _item.Name1 = _stmt.getText(_columnIndexOfName1);
                }
                _item.Price1 = (float) (_stmt.getDouble(_columnIndexOfPrice1));
                _item.Price2 = (float) (_stmt.getDouble(_columnIndexOfPrice2));
                _item.Price3 = (float) (_stmt.getDouble(_columnIndexOfPrice3));
                _item.Price4 = (float) (_stmt.getDouble(_columnIndexOfPrice4));
                final int _tmp;
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsModifier));
                _item.IsModifier = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLinked));
                _item.IsLinked = _tmp_1 != 0;
                if (_stmt.isNull(_columnIndexOfLinkRandom)) {
                    _item.LinkRandom = null;
                } else {
                    _item.LinkRandom = _stmt.getText(_columnIndexOfLinkRandom);
                }
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRunner));
                _item.IsRunner = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlu));
                _item.IsOpenPlu = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsDiscountAllowed));
                _item.IsDiscountAllowed = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsWebItem));
                _item.IsWebItem = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsScale));
                _item.IsScale = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecDeliver));
                _item.IsSeldatecDeliver = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecPickup));
                _item.IsSeldatecPickup = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecEatin));
                _item.IsSeldatecEatin = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTakeaway));
                _item.IsSeldatecTakeaway = _tmp_10 != 0;
                final int _tmp_11;
                _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsSeldatecTable));
                _item.IsSeldatecTable = _tmp_11 != 0;
                final int _tmp_12;
                _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsNote));
                _item.IsNote = _tmp_12 != 0;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _item.Description = null;
                } else {
                    _item.Description = _stmt.getText(_columnIndexOfDescription);
                }
                if (_stmt.isNull(_columnIndexOfNote)) {
                    _item.Note = null;
                } else {
                    _item.Note = _stmt.getText(_columnIndexOfNote);
                }
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _item.ImageUrl = null;
                } else {
                    _item.ImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                }
                if (_stmt.isNull(_columnIndexOfImageUrlDetail)) {
                    _item.ImageUrlDetail = null;
                } else {
                    _item.ImageUrlDetail = _stmt.getText(_columnIndexOfImageUrlDetail);
                }
                final int _tmp_13;
                _tmp_13 = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
                _item.IsKiosk = _tmp_13 != 0;
                final int _tmp_14;
                _tmp_14 = (int) (_stmt.getLong(_columnIndexOfIsShowBarcodePlu));
                _item.IsShowBarcodePlu = _tmp_14 != 0;
                final int _tmp_15;
                _tmp_15 = (int) (_stmt.getLong(_columnIndexOfIsTax1));
                _item.IsTax1 = _tmp_15 != 0;
                final int _tmp_16;
                _tmp_16 = (int) (_stmt.getLong(_columnIndexOfIsTax2));
                _item.IsTax2 = _tmp_16 != 0;
                final int _tmp_17;
                _tmp_17 = (int) (_stmt.getLong(_columnIndexOfIsTax3));
                _item.IsTax3 = _tmp_17 != 0;
                final int _tmp_18;
                _tmp_18 = (int) (_stmt.getLong(_columnIndexOfIsTax4));
                _item.IsTax4 = _tmp_18 != 0;
                final int _tmp_19;
                _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTax5));
                _item.IsTax5 = _tmp_19 != 0;
                final int _tmp_20;
                _tmp_20 = (int) (_stmt.getLong(_columnIndexOfIsTax6));
                _item.IsTax6 = _tmp_20 != 0;
                final int _tmp_21;
                _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsTax7));
                _item.IsTax7 = _tmp_21 != 0;
                final int _tmp_22;
                _tmp_22 = (int) (_stmt.getLong(_columnIndexOfIsTax8));
                _item.IsTax8 = _tmp_22 != 0;
                final int _tmp_23;
                _tmp_23 = (int) (_stmt.getLong(_columnIndexOfIsKp1));
                _item.IsKp1 = _tmp_23 != 0;
                final int _tmp_24;
                _tmp_24 = (int) (_stmt.getLong(_columnIndexOfIsKp2));
                _item.IsKp2 = _tmp_24 != 0;
                final int _tmp_25;
                _tmp_25 = (int) (_stmt.getLong(_columnIndexOfIsKp3));
                _item.IsKp3 = _tmp_25 != 0;
                final int _tmp_26;
                _tmp_26 = (int) (_stmt.getLong(_columnIndexOfIsKp4));
                _item.IsKp4 = _tmp_26 != 0;
                final int _tmp_27;
                _tmp_27 = (int) (_stmt.getLong(_columnIndexOfIsKp5));
                _item.IsKp5 = _tmp_27 != 0;
                final int _tmp_28;
                _tmp_28 = (int) (_stmt.getLong(_columnIndexOfIsKp6));
                _item.IsKp6 = _tmp_28 != 0;
                final int _tmp_29;
                _tmp_29 = (int) (_stmt.getLong(_columnIndexOfIsKp7));
                _item.IsKp7 = _tmp_29 != 0;
                final int _tmp_30;
                _tmp_30 = (int) (_stmt.getLong(_columnIndexOfIsKp8));
                _item.IsKp8 = _tmp_30 != 0;
                final int _tmp_31;
                _tmp_31 = (int) (_stmt.getLong(_columnIndexOfIsNegative));
                _item.IsNegative = _tmp_31 != 0;
                final int _tmp_32;
                _tmp_32 = (int) (_stmt.getLong(_columnIndexOfIsNegativeInventoryAllowed));
                _item.IsNegativeInventoryAllowed = _tmp_32 != 0;
                final int _tmp_33;
                _tmp_33 = (int) (_stmt.getLong(_columnIndexOfIsInventory));
                _item.IsInventory = _tmp_33 != 0;
                _item.Inventory = (float) (_stmt.getDouble(_columnIndexOfInventory));
                // The long cast does nothing, since getLong already returns long. The stored value
                // comes through exactly as in the other two Plu readers.
                _item.InventorySeq = (long) (_stmt.getLong(_columnIndexOfInventorySeq));
                if (_stmt.isNull(_columnIndexOfSupplierProductNumber)) {
                    _item.SupplierProductNumber = null;
                } else {
                    _item.SupplierProductNumber = _stmt.getText(_columnIndexOfSupplierProductNumber);
                }
                _item.CondimentGroup1 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup1));
                _item.CondimentGroup2 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup2));
                _item.CondimentGroup3 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup3));
                _item.CondimentGroup4 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup4));
                _item.CondimentGroup5 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup5));
                _item.CondimentGroup6 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup6));
                _item.CondimentGroup7 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup7));
                _item.CondimentGroup8 = (int) (_stmt.getLong(_columnIndexOfCondimentGroup8));
                final int _tmp_34;
                _tmp_34 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
                _item.IsDeleted = _tmp_34 != 0;
                final int _tmp_35;
                _tmp_35 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
                _item.IsDisabled = _tmp_35 != 0;
                if (_stmt.isNull(_columnIndexOfShiftTax)) {
                    _item.ShiftTax = null;
                } else {
                    _item.ShiftTax = _stmt.getText(_columnIndexOfShiftTax);
                }
                final String _tmp_36;
                if (_stmt.isNull(_columnIndexOfSchedule)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _stmt.getText(_columnIndexOfSchedule);
                }
                _item.Schedule = DateConverter.fromStringToSchedule(_tmp_36);
                if (_stmt.isNull(_columnIndexOfDefaultTagNumber)) {
                    _item.DefaultTagNumber = null;
                } else {
                    _item.DefaultTagNumber = (int) (_stmt.getLong(_columnIndexOfDefaultTagNumber));
                }
                final int _tmp_37;
                _tmp_37 = (int) (_stmt.getLong(_columnIndexOfIsCombo));
                _item.IsCombo = _tmp_37 != 0;
                if (_stmt.isNull(_columnIndexOfModifyIngredientText)) {
                    _item.ModifyIngredientText = null;
                } else {
                    _item.ModifyIngredientText = _stmt.getText(_columnIndexOfModifyIngredientText);
                }
                final int _tmp_38;
                _tmp_38 = (int) (_stmt.getLong(_columnIndexOfForceEditOnPos));
                _item.ForceEditOnPos = _tmp_38 != 0;
                final int _tmp_39;
                _tmp_39 = (int) (_stmt.getLong(_columnIndexOfOpenModificationWithModifierSet));
                _item.OpenModificationWithModifierSet = _tmp_39 != 0;
                final int _tmp_40;
                _tmp_40 = (int) (_stmt.getLong(_columnIndexOfHideModifierSetDescriptionOnPos));
                _item.HideModifierSetDescriptionOnPos = _tmp_40 != 0;
                final String _tmp_41;
                if (_stmt.isNull(_columnIndexOfVariationTypeIds)) {
                    _tmp_41 = null;
                } else {
                    _tmp_41 = _stmt.getText(_columnIndexOfVariationTypeIds);
                }
                _item.VariationTypeIds = DateConverter.fromStringListLongNumbers(_tmp_41);
                final String _tmp_42;
                if (_stmt.isNull(_columnIndexOfPluPrices)) {
                    _tmp_42 = null;
                } else {
                    _tmp_42 = _stmt.getText(_columnIndexOfPluPrices);
                }
                _item.PluPrices = DateConverter.fromStringListPluPrice(_tmp_42);
                if (_stmt.isNull(_columnIndexOfDepartmentsJson)) {
                    _item.DepartmentsJson = null;
                } else {
                    _item.DepartmentsJson = _stmt.getText(_columnIndexOfDepartmentsJson);
                }
                final String _tmp_43;
                if (_stmt.isNull(_columnIndexOfVariationTypes)) {
                    _tmp_43 = null;
                } else {
                    _tmp_43 = _stmt.getText(_columnIndexOfVariationTypes);
                }
                _item.VariationTypes = DateConverter.fromStringListVariationType(_tmp_43);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    });
}


  @Override
  public List<com.zalvador.pos.localdata.models.Key> getObsoletedPluKeys(final int panelId, final int relatedType) {
    // Selection happens in two steps. The subquery collects positions on the panel whose key of
    // this link type points at a plu that no longer exists, has become a modifier, or has
    // IsDeleted = 1. The outer query returns the full key rows at those positions. For example,
    // keys at 2, 5 and 7 where the plu behind 5 was deleted return only the key at 5.
    final String sql = "SELECT * FROM `key` WHERE panelNumber = ? AND position IN (SELECT `key`.position FROM `key` LEFT JOIN plu ON `key`.linkId = plu.Random WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND (plu.Random IS NULL OR plu.IsModifier = 1 OR plu.IsDeleted = 1))";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        // panelId is bound twice: once for the outer panel filter and once inside the subquery.
        // The outer filter is needed because the same position numbers repeat on other panels. A
        // key of this link type with a NULL linkId joins to no plu, so it is listed as obsolete.
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, relatedType);
        // Every column of each obsolete key is mapped, not just its position, so the full button
        // definition is available before DeleteObsoletedPluKeys removes it.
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

  @Override
  public List<Department> getNewDepartments(final int panelId, final int relatedType,
      final String groupId) {
    // Returns departments of one group that have no key of the given link type on the panel, using
    // the same LEFT JOIN and position IS NULL test as getNewPlus. Group is backquoted because it
    // is an SQL keyword. A department whose IsDeleted is NULL counts as live.
    final String sql = "SELECT Department.* FROM Department LEFT JOIN `key` ON `key`.panelNumber = ? AND `key`.linkType= ? AND `key`.linkId = Department.Random WHERE Department.`Group` = ? AND (Department.IsDeleted = 0 OR Department.IsDeleted IS NULL) AND `key`.position IS NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 3;
        // A null groupId binds NULL, so no department matches and the list is empty.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupId);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        // Group and Limit are SQL keywords, but the index lookup matches result column names as
        // plain strings, so no quoting is needed here.
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Group");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyForeColor");
        final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyBackColor");
        // The DefaultTax index variables start from an empty suffix. _columnIndexOfDefaultTax_
        // holds DefaultTax1 and _columnIndexOfDefaultTax_7 holds DefaultTax8, and the mapping
        // below pairs each with the matching field.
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
        // Produces one Department per row. An empty list means the group has no live department
        // still lacking a key of this type on the panel.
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
            _item.Group = null;
          } else {
            _item.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          // The default key colours are read as ints with no null check, so a NULL colour becomes
          // 0.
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
          // Limit and Display are plain ints read the same way. Among the remaining Department
          // fields only ShiftTax and ImageUrl keep a null state.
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
    // Returns groups with the requested IsHidden value and no key of this link type on the panel.
    // A group whose IsHidden is NULL equals neither 1 nor 0, so it is returned for neither
    // argument. A NULL IsDeleted counts as live.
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
        // The boolean is bound as 1 or 0 to match the integer comparison on `group`.IsHidden.
        _tmp = isHidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsRunner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRunner");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsHidden");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Group> _result = new ArrayList<Group>();
        // Produces one Group per row. An empty list means no matching group lacks a key of this
        // type on the panel.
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
          // Group's flags are nullable Booleans, so NULL stays null instead of becoming false as
          // it does for Key and Plu flags. A stored 0 gives false and any other number gives true.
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
    // An aggregate without GROUP BY always yields one row. On a panel with no keys MAX is NULL,
    // and getLong reads that as 0. Positions 1, 4 and 9 therefore give 9, and an empty panel gives
    // 0, so result + 1 is a free position after the last one.
    final String sql = "SELECT MAX(position) FROM `key` WHERE panelNumber = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        final int _result;
        // Reads the single aggregate column at index 0, since the query has no named columns to
        // look up.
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
    // Removes every key on every panel in one write transaction, without touching plu, department
    // or group rows.
    final String sql = "DELETE FROM `key`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        // One step runs the DELETE to completion. Its boolean result is ignored because a DELETE
        // produces no rows to read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void resetIdentity() {
    // Deletes the row SQLite keeps in sqlite_sequence for the table named Key. If that table uses
    // AUTOINCREMENT, the next generated id then starts again from 1 once the table is empty, so
    // this belongs after clearTable. The name is compared as exact text, including its
    // capitalisation.
    final String sql = "DELETE FROM sqlite_sequence WHERE name = 'Key'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        // The DELETE finishes in this single step. If no such sequence row exists, nothing is
        // removed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void DeleteObsoletedPluKeys(final int panelId, final int relatedType) {
    // Deletes exactly the rows getObsoletedPluKeys returns for the same arguments, so that query
    // shows in advance what this removes. The IN subquery does not depend on the outer row, so
    // SQLite computes its positions once, and every obsolete key of the panel goes in one
    // statement.
    final String sql = "DELETE FROM `key` WHERE panelNumber = ? AND position IN (SELECT `key`.position FROM `key` LEFT JOIN plu ON `key`.linkId = plu.Random WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND (plu.Random IS NULL OR plu.IsModifier = 1 OR plu.IsDeleted = 1))";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        // panelId is bound to both panel placeholders, so the positions found in the subquery are
        // deleted on the same panel where they were found.
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, relatedType);
        // A single step executes the whole DELETE inside the write transaction that
        // performBlocking opened.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void DeleteObsoletedDepartmentKeys(final int panelId, final int relatedType) {
    // The department version of the same clean-up. Keys of this link type on the panel are removed
    // when their department row is missing or has IsDeleted equal to 1. There is no modifier test,
    // and an IsDeleted of NULL keeps the key.
    final String sql = "DELETE FROM `key` WHERE panelNumber = ? AND position IN (SELECT `key`.position FROM `key` LEFT JOIN department ON `key`.linkId = department.Random WHERE `key`.panelNumber = ? AND `key`.linkType= ? AND (department.Random IS NULL OR department.IsDeleted == 1))";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        // As in the plu version, panelId fills both panel placeholders and relatedType the link
        // type inside the subquery.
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
    // The group version: removes keys of this link type whose group row is missing or has
    // IsDeleted equal to 1. The group table is backquoted because GROUP is an SQL keyword.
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
    // Appends one key to the given panel for each plu that has IsDeleted = 0 and IsModifier = 0.
    // Each new key has link type 3, the plu's Random as link id, its name as text and
    // isSystemDefined 0. Unlisted columns take their table defaults. Positions continue after the
    // panel's current maximum, with IFNULL starting an empty panel from 0, and each plu's offset
    // is its rank by Random among the selected plus.
    final String sql = "INSERT INTO `key`\n(\n    panelNumber,\n    position,\n    linkType,\n    linkId,\n    linkPanelNumber,\n    isSystemDefined,\n    text\n)\nSELECT\n    ?,\n    IFNULL((SELECT MAX(k.position) FROM `key` k WHERE k.panelNumber = ?), 0) + (SELECT COUNT(*) FROM plu p2 WHERE p2.IsDeleted = 0 AND p2.IsModifier = 0 AND p2.Random <= p.Random),\n    3,\n    p.Random,\n    NULL,\n    0,\n    p.name1\nFROM plu p\nWHERE p.IsDeleted = 0\n  AND p.IsModifier = 0\n";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is the panel number written into each new row, and placeholder 2 is the
        // panel whose maximum position is the starting point. Both get panelId, so the new keys
        // follow the existing ones on the same panel.
        _stmt.bindLong(_argIndex, panelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, panelId);
        // Worked example: a panel whose highest position is 4 and selected plus with Random 'a',
        // 'b' and 'c' gets keys at 5, 6 and 7; the COUNT for 'b' finds 'a' and 'b'. Plus already
        // on the panel are not skipped, so a second call appends another set. Plus with IsDeleted
        // NULL are excluded here, though getNewPlus counts them as live.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Room reads this list to learn which type converters must be supplied when the database is
  // built. It is empty because this class calls DateConverter only through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
