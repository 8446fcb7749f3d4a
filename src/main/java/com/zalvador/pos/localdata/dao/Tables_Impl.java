/*
 * Stores floor-plan Table records in an SQLite table named Table through Room, flattening each
 * record's area id, number, flags, styling and optional Dimension and Location into thirteen
 * columns. The constructor builds three statement adapters that share the database handle: one
 * inserts rows, and the other two delete or update a row found by its AreaId and Number pair.
 * Writes run blocking inside a transaction. getAll and getTablesByArea run blocking and read-only,
 * while getAllObserve and the two paged factories query again when Room reports that the table
 * changed. Each of the five read paths repeats the same row-to-Table mapping, so a column change
 * must be made in each copy and in both full binders.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Dimension;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Location;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.TableType;
import com.zalvador.pos.localdata.models.floorplan.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Room data-access class for Table rows. The binders and readers below must stay in step with the
 * column list in the INSERT and UPDATE text, because parameters are bound by position and columns
 * are read by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Tables_Impl extends Tables {
  // Database that every operation runs against. It is also the source of the invalidation tracker
  // used by the observable and paged reads.
  private final RoomDatabase __db;

  // Writes one row per entity, binding the thirteen columns in the same order as the INSERT column
  // list.
  private final EntityInsertAdapter<Table> __insertAdapterOfTable;

  // Removes rows by key. Only AreaId and Number are bound, so the other fields of the passed
  // entity are ignored.
  private final EntityDeleteOrUpdateAdapter<Table> __deleteAdapterOfTable;

  // Rewrites every column of the row whose key matches the entity's own AreaId and Number.
  private final EntityDeleteOrUpdateAdapter<Table> __updateAdapterOfTable;

  // Builds the three adapters once, so each later call reuses their SQL text and binding logic.
  public Tables_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTable = new EntityInsertAdapter<Table>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT means a constraint conflict, such as an existing AreaId and Number pair, aborts
        // the statement and raises an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `Table` (`AreaId`,`Number`,`IsDisabled`,`Type`,`Rotation`,`BackgroundColor`,`FontColor`,`FontSize`,`Chairs`,`Width`,`Length`,`Left`,`Top`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Table entity) {
        // AreaId is bound without a null check, unlike the nullable text columns below, so a Table
        // must carry an area id before it is written.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.AreaId));
        if (entity.Number == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Number);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers turn any
        // nonzero value back into true.
        final int _tmp = entity.IsDisabled ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.Type == null) {
          statement.bindNull(4);
        } else {
          // The enum is stored by its name through the converter below. For example,
          // TableType.Round is stored as the text "Round".
          statement.bindText(4, __TableType_enumToString(entity.Type));
        }
        statement.bindLong(5, entity.Rotation);
        if (entity.BackgroundColor == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.BackgroundColor);
        }
        if (entity.FontColor == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.FontColor);
        }
        statement.bindLong(8, entity.FontSize);
        statement.bindLong(9, entity.Chairs);
        // The optional Dimension is flattened into two columns. A null Dimension writes NULL to
        // both, which the readers map back to a null Dimension.
        final Dimension _tmpDimension = entity.Dimension;
        if (_tmpDimension != null) {
          statement.bindLong(10, _tmpDimension.Width);
          statement.bindLong(11, _tmpDimension.Length);
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // Location is flattened the same way as Dimension: Left and Top, or NULL in both columns
        // when there is no Location.
        final Location _tmpLocation = entity.Location;
        if (_tmpLocation != null) {
          statement.bindLong(12, _tmpLocation.Left);
          statement.bindLong(13, _tmpLocation.Top);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.__deleteAdapterOfTable = new EntityDeleteOrUpdateAdapter<Table>() {
      @Override
      protected @NonNull String createQuery() {
        // Rows are found by the AreaId and Number pair. A Table whose Number is null binds NULL
        // here, and `Number = NULL` is never true in SQL, so such a row is never deleted this way.
        return "DELETE FROM `Table` WHERE `AreaId` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Table entity) {
        // AreaId is converted to a blob the same way as on insert, so the comparison matches the
        // stored bytes.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.AreaId));
        if (entity.Number == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Number);
        }
      }
    };
    this.__updateAdapterOfTable = new EntityDeleteOrUpdateAdapter<Table>() {
      @Override
      protected @NonNull String createQuery() {
        // Parameters 1 to 13 set the new values and 14 to 15 select the row, giving fifteen
        // bindings in total.
        return "UPDATE OR ABORT `Table` SET `AreaId` = ?,`Number` = ?,`IsDisabled` = ?,`Type` = ?,`Rotation` = ?,`BackgroundColor` = ?,`FontColor` = ?,`FontSize` = ?,`Chairs` = ?,`Width` = ?,`Length` = ?,`Left` = ?,`Top` = ? WHERE `AreaId` = ? AND `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Table entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.AreaId));
        if (entity.Number == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Number);
        }
        final int _tmp = entity.IsDisabled ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.Type == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, __TableType_enumToString(entity.Type));
        }
        statement.bindLong(5, entity.Rotation);
        if (entity.BackgroundColor == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.BackgroundColor);
        }
        if (entity.FontColor == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.FontColor);
        }
        statement.bindLong(8, entity.FontSize);
        statement.bindLong(9, entity.Chairs);
        final Dimension _tmpDimension = entity.Dimension;
        if (_tmpDimension != null) {
          statement.bindLong(10, _tmpDimension.Width);
          statement.bindLong(11, _tmpDimension.Length);
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
        final Location _tmpLocation = entity.Location;
        if (_tmpLocation != null) {
          statement.bindLong(12, _tmpLocation.Left);
          statement.bindLong(13, _tmpLocation.Top);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
        // The WHERE key is bound from the same entity as the SET values, so an update can never
        // change a row's AreaId or Number. To move a table to another area or number, delete it
        // and insert it again.
        statement.bindBlob(14, UUIDUtil.convertUUIDToByte(entity.AreaId));
        if (entity.Number == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.Number);
        }
      }
    };
  }

  @Override
  public void insert(final Table items) {
    // The arguments are: not read-only, and inside a transaction. The call blocks the calling
    // thread until the write finishes.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfTable.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Table... items) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // All varargs are inserted in one transaction. If one of them aborts on a conflict, the
      // exception rolls back the rows already inserted in this call.
      __insertAdapterOfTable.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Table item) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // The affected-row count is discarded. If no row matches the key, the call does nothing and
      // reports nothing.
      __deleteAdapterOfTable.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Table... items) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Each item is deleted by its own key within one shared transaction. Items that match no row
      // are skipped without error.
      __deleteAdapterOfTable.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Table item) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // A row that matches no key is left alone. The update never inserts a missing row.
      __updateAdapterOfTable.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Table... items) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Every item is updated in one transaction, so an abort on any item leaves none of the
      // earlier updates from this call in place.
      __updateAdapterOfTable.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Table> getAll() {
    // The lowercase `table` still names the Table table, because SQLite identifiers are
    // case-insensitive.
    final String _sql = "SELECT * FROM `table`";
    // The arguments are: read-only, and no transaction, since a single SELECT needs no atomic
    // group of writes.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop. A missing column
        // throws here, before any row is read.
        final int _columnIndexOfAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AreaId");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Type");
        final int _columnIndexOfRotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rotation");
        final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontColor");
        final int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontSize");
        final int _columnIndexOfChairs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Chairs");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
        final int _columnIndexOfLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Left");
        final int _columnIndexOfTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Top");
        final List<Table> _result = new ArrayList<Table>();
        // step() returns false after the last row, so an empty table yields an empty list, never
        // null.
        while (_stmt.step()) {
          final Dimension _tmpDimension;
          // A Dimension is rebuilt unless both columns are NULL. If only one is NULL, SQLite's
          // integer getter returns 0 for it: Width 4 with Length NULL gives Dimension(4, 0).
          if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
            _tmpDimension = null;
          } else {
            _tmpDimension = new Dimension();
            _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
            _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
          }
          final Location _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLeft) && _stmt.isNull(_columnIndexOfTop)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = new Location();
            _tmpLocation.Left = (int) (_stmt.getLong(_columnIndexOfLeft));
            _tmpLocation.Top = (int) (_stmt.getLong(_columnIndexOfTop));
          }
          final Table _item;
          _item = new Table();
          // The blob is turned back into the UUID that the binders wrote.
          _item.AreaId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfAreaId));
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          final int _tmp;
          // Any nonzero stored value becomes true, for example 1 becomes true and 0 becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.Type = null;
          } else {
            // Text that is neither "Square" nor "Round" makes the converter throw, which aborts
            // the whole read rather than skipping the row.
            _item.Type = __TableType_stringToEnum(_stmt.getText(_columnIndexOfType));
          }
          _item.Rotation = (int) (_stmt.getLong(_columnIndexOfRotation));
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _item.BackgroundColor = null;
          } else {
            _item.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
          }
          if (_stmt.isNull(_columnIndexOfFontColor)) {
            _item.FontColor = null;
          } else {
            _item.FontColor = _stmt.getText(_columnIndexOfFontColor);
          }
          _item.FontSize = (int) (_stmt.getLong(_columnIndexOfFontSize));
          _item.Chairs = (int) (_stmt.getLong(_columnIndexOfChairs));
          _item.Dimension = _tmpDimension;
          _item.Location = _tmpLocation;
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so a mapping exception still releases it.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Table>> getAllObserve() {
    final String _sql = "SELECT * FROM `table`";
    // The LiveData watches the table named "table" and runs this query again after Room's
    // invalidation tracker sees a write to it. The false argument means the query runs without a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"table"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AreaId");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Type");
        final int _columnIndexOfRotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rotation");
        final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontColor");
        final int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontSize");
        final int _columnIndexOfChairs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Chairs");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
        final int _columnIndexOfLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Left");
        final int _columnIndexOfTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Top");
        final List<Table> _result = new ArrayList<Table>();
        // This is the same row mapping as getAll. Every re-query builds a new list of new Table
        // objects.
        while (_stmt.step()) {
          final Dimension _tmpDimension;
          if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
            _tmpDimension = null;
          } else {
            _tmpDimension = new Dimension();
            _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
            _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
          }
          final Location _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLeft) && _stmt.isNull(_columnIndexOfTop)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = new Location();
            _tmpLocation.Left = (int) (_stmt.getLong(_columnIndexOfLeft));
            _tmpLocation.Top = (int) (_stmt.getLong(_columnIndexOfTop));
          }
          final Table _item;
          _item = new Table();
          _item.AreaId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfAreaId));
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          // The boolean is decoded the same way as in getAll, with nonzero meaning true.
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.Type = null;
          } else {
            // An unknown stored type throws while the LiveData is computing its value, just as it
            // does in the blocking reads.
            _item.Type = __TableType_stringToEnum(_stmt.getText(_columnIndexOfType));
          }
          _item.Rotation = (int) (_stmt.getLong(_columnIndexOfRotation));
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _item.BackgroundColor = null;
          } else {
            _item.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
          }
          if (_stmt.isNull(_columnIndexOfFontColor)) {
            _item.FontColor = null;
          } else {
            _item.FontColor = _stmt.getText(_columnIndexOfFontColor);
          }
          _item.FontSize = (int) (_stmt.getLong(_columnIndexOfFontSize));
          _item.Chairs = (int) (_stmt.getLong(_columnIndexOfChairs));
          _item.Dimension = _tmpDimension;
          _item.Location = _tmpLocation;
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is released after each recomputation, so none stays open between
        // emissions.
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Table> getPagedItems() {
    final String _sql = "SELECT * FROM `table`";
    // The query is acquired once, with zero parameters, when the factory is built. Every data
    // source that create() makes later shares this one query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Table>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Table> create() {
        // The paging source fetches pages by adding LIMIT and OFFSET to the query. The arguments
        // are: no transaction, and register the table observer immediately, so any change to
        // "table" invalidates the source and the pager asks for a new one.
        return new LimitOffsetDataSource<Table>(__db, _statement, false, true, "table") {
          @Override
          @NonNull
          protected List<Table> convertRows(
              @NonNull final SQLiteStatement _stmt) {
            // Called once for each page, so the column lookups run again for every page's result
            // set.
            final int _columnIndexOfAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AreaId");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Type");
            final int _columnIndexOfRotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rotation");
            final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
            final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontColor");
            final int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontSize");
            final int _columnIndexOfChairs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Chairs");
            final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
            final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
            final int _columnIndexOfLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Left");
            final int _columnIndexOfTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Top");
            final List<Table> _result = new ArrayList<Table>();
            while (_stmt.step()) {
              final Dimension _tmpDimension;
              // The nullable embedded objects are rebuilt by the same rule as in the other
              // readers.
              if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
                _tmpDimension = null;
              } else {
                _tmpDimension = new Dimension();
                _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
                _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
              }
              final Location _tmpLocation;
              if (_stmt.isNull(_columnIndexOfLeft) && _stmt.isNull(_columnIndexOfTop)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = new Location();
                _tmpLocation.Left = (int) (_stmt.getLong(_columnIndexOfLeft));
                _tmpLocation.Top = (int) (_stmt.getLong(_columnIndexOfTop));
              }
              final Table _item;
              _item = new Table();
              // The key columns are read first, in the same order as the full readers.
              _item.AreaId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfAreaId));
              if (_stmt.isNull(_columnIndexOfNumber)) {
                _item.Number = null;
              } else {
                _item.Number = _stmt.getText(_columnIndexOfNumber);
              }
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp != 0;
              if (_stmt.isNull(_columnIndexOfType)) {
                _item.Type = null;
              } else {
                // The paged rows use the same strict enum conversion, so one bad Type value fails
                // the page that contains it.
                _item.Type = __TableType_stringToEnum(_stmt.getText(_columnIndexOfType));
              }
              _item.Rotation = (int) (_stmt.getLong(_columnIndexOfRotation));
              if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
                _item.BackgroundColor = null;
              } else {
                _item.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
              }
              if (_stmt.isNull(_columnIndexOfFontColor)) {
                _item.FontColor = null;
              } else {
                _item.FontColor = _stmt.getText(_columnIndexOfFontColor);
              }
              _item.FontSize = (int) (_stmt.getLong(_columnIndexOfFontSize));
              _item.Chairs = (int) (_stmt.getLong(_columnIndexOfChairs));
              _item.Dimension = _tmpDimension;
              _item.Location = _tmpLocation;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Table> getPagedItemsByFilter(final String filter) {
    // Matches any Number that contains the filter as a substring, either as written or after LOWER
    // is applied to both sides. For example, the filter "a1" matches the Numbers "A12" and "xa1".
    final String _sql = "SELECT * FROM `table` WHERE Number LIKE '%' || ? || '%' or LOWER(Number) like '%' || LOWER(?) || '%'";
    // The query has two parameters, both filled from the same filter below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds NULL. The expression '%' || NULL || '%' is NULL, so no row matches and
    // the pages are empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second placeholder, inside LOWER(?), gets the same value as the first.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The filter is bound once, here, so every data source this factory creates keeps that filter.
    // A new search text needs a new factory.
    return new DataSource.Factory<Integer, Table>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Table> create() {
        // The table name passed here drives invalidation, as in getPagedItems. Changing the filter
        // does not invalidate the source.
        return new LimitOffsetDataSource<Table>(__db, _statement, false, true, "table") {
          @Override
          @NonNull
          protected List<Table> convertRows(
              @NonNull final SQLiteStatement _stmt) {
            final int _columnIndexOfAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AreaId");
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Type");
            final int _columnIndexOfRotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rotation");
            final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
            final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontColor");
            final int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontSize");
            final int _columnIndexOfChairs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Chairs");
            final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
            final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
            final int _columnIndexOfLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Left");
            final int _columnIndexOfTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Top");
            final List<Table> _result = new ArrayList<Table>();
            while (_stmt.step()) {
              final Dimension _tmpDimension;
              // The filtered rows are mapped exactly as in getPagedItems.
              if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
                _tmpDimension = null;
              } else {
                _tmpDimension = new Dimension();
                _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
                _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
              }
              final Location _tmpLocation;
              if (_stmt.isNull(_columnIndexOfLeft) && _stmt.isNull(_columnIndexOfTop)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = new Location();
                _tmpLocation.Left = (int) (_stmt.getLong(_columnIndexOfLeft));
                _tmpLocation.Top = (int) (_stmt.getLong(_columnIndexOfTop));
              }
              final Table _item;
              _item = new Table();
              // AreaId is decoded without a null check, as in the other readers, so a NULL AreaId
              // cell reaches the converter directly.
              _item.AreaId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfAreaId));
              if (_stmt.isNull(_columnIndexOfNumber)) {
                _item.Number = null;
              } else {
                _item.Number = _stmt.getText(_columnIndexOfNumber);
              }
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp != 0;
              if (_stmt.isNull(_columnIndexOfType)) {
                _item.Type = null;
              } else {
                _item.Type = __TableType_stringToEnum(_stmt.getText(_columnIndexOfType));
              }
              _item.Rotation = (int) (_stmt.getLong(_columnIndexOfRotation));
              if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
                _item.BackgroundColor = null;
              } else {
                _item.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
              }
              if (_stmt.isNull(_columnIndexOfFontColor)) {
                _item.FontColor = null;
              } else {
                _item.FontColor = _stmt.getText(_columnIndexOfFontColor);
              }
              _item.FontSize = (int) (_stmt.getLong(_columnIndexOfFontSize));
              _item.Chairs = (int) (_stmt.getLong(_columnIndexOfChairs));
              _item.Dimension = _tmpDimension;
              _item.Location = _tmpLocation;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<Table> getTablesByArea(final UUID areaId) {
    // Returns every table in one area, using the same column mapping as getAll.
    final String _sql = "SELECT * FROM `table` WHERE areaId = ?";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null areaId binds NULL, and `areaId = NULL` matches no row, so the result is an empty
        // list.
        if (areaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The UUID must be converted the same way as the insert binder converts it, or the blob
          // comparison finds nothing.
          _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(areaId));
        }
        final int _columnIndexOfAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AreaId");
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Type");
        final int _columnIndexOfRotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Rotation");
        final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
        final int _columnIndexOfFontColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontColor");
        final int _columnIndexOfFontSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FontSize");
        final int _columnIndexOfChairs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Chairs");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
        final int _columnIndexOfLeft = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Left");
        final int _columnIndexOfTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Top");
        final List<Table> _result = new ArrayList<Table>();
        // Rows come back in whatever order SQLite yields them. The query has no ORDER BY.
        while (_stmt.step()) {
          final Dimension _tmpDimension;
          if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
            _tmpDimension = null;
          } else {
            _tmpDimension = new Dimension();
            _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
            _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
          }
          final Location _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLeft) && _stmt.isNull(_columnIndexOfTop)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = new Location();
            _tmpLocation.Left = (int) (_stmt.getLong(_columnIndexOfLeft));
            _tmpLocation.Top = (int) (_stmt.getLong(_columnIndexOfTop));
          }
          final Table _item;
          _item = new Table();
          // This is the same decoding as the other readers, so a row read here equals one read
          // through getAll.
          _item.AreaId = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfAreaId));
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.Type = null;
          } else {
            _item.Type = __TableType_stringToEnum(_stmt.getText(_columnIndexOfType));
          }
          _item.Rotation = (int) (_stmt.getLong(_columnIndexOfRotation));
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _item.BackgroundColor = null;
          } else {
            _item.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
          }
          if (_stmt.isNull(_columnIndexOfFontColor)) {
            _item.FontColor = null;
          } else {
            _item.FontColor = _stmt.getText(_columnIndexOfFontColor);
          }
          _item.FontSize = (int) (_stmt.getLong(_columnIndexOfFontSize));
          _item.Chairs = (int) (_stmt.getLong(_columnIndexOfChairs));
          _item.Dimension = _tmpDimension;
          _item.Location = _tmpLocation;
          _result.add(_item);
        }
        // An area with no tables gives an empty list, not null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearTable() {
    // The DELETE has no WHERE clause, so it removes every row.
    final String _sql = "DELETE FROM `table`";
    // The delete runs inside a write transaction, so it either removes all rows or, on failure,
    // none.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetIdentity() {
    // sqlite_sequence holds SQLite's AUTOINCREMENT counters. Removing the row named 'Table' lets
    // its counter start again. If there is no such row, the delete changes nothing.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Table'";
    // The statement is stepped once, since a DELETE returns no rows. The statement is closed in
    // finally.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // The list is empty because the UUID, boolean and enum conversions are all done inline in this
  // class.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each known TableType constant to the text stored in the Type column. It is only called
  // after the null check in the binders.
  private String __TableType_enumToString(@NonNull final TableType _value) {
    switch (_value) {
      case Square: return "Square";
      case Round: return "Round";
      // A TableType constant added without a case here makes inserts and updates throw instead of
      // storing an unreadable value.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The reverse of the mapping above. The match is exact and case-sensitive, so "round" is
  // rejected.
  private TableType __TableType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Square": return TableType.Square;
      case "Round": return TableType.Round;
      // Unknown text throws, and the exception passes out of whichever reader called this method.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
