/*
 * Maps rows of the Area table in a SQLite database, through Room, to and from Area objects that
 * carry an embedded Dimension. Writes go through three adapters built once in the constructor.
 * Each adapter turns an entity into bound parameters for a fixed INSERT, DELETE or UPDATE, and
 * runs inside a read-write transaction via DBUtil.performBlocking. Reads prepare a SELECT, look up
 * each column index by name, then copy the rows one by one into new Area objects. getAll, findById
 * and findByName block the caller, while getAllObserve returns LiveData and the two paged methods
 * return factories whose data sources query again on demand. All of them share the single
 * RoomDatabase passed to the constructor.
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
import com.zalvador.pos.localdata.models.floorplan.Area;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state besides the database and three statement adapters, so one instance can serve any
 * number of calls; each query method closes its own statement in a finally block before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Areas_Impl extends Areas {
  // Database every method runs against, handed to performBlocking, to the invalidation tracker and
  // to each LimitOffsetDataSource.
  private final RoomDatabase __db;

  // Insert description shared by insert and insertAll; its SQL never changes, so it is built once.
  private final EntityInsertAdapter<Area> __insertAdapterOfArea;

  // Deletes by Id only, so the other fields of the Area passed in have no say in which row is
  // removed.
  private final EntityDeleteOrUpdateAdapter<Area> __deleteAdapterOfArea;

  // Rewrites every column of the row whose Id equals the entity's Id.
  private final EntityDeleteOrUpdateAdapter<Area> __updateAdapterOfArea;

  // Builds the three adapters up front; they keep no per-call state, so the same adapter serves
  // every later insert, delete or update.
  public Areas_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfArea = new EntityInsertAdapter<Area>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation, such as a second row with an existing Id if Id is
        // the key, undo just this statement and throw. Because callers run it inside a
        // transaction, the exception then rolls back the whole call. The column list order must
        // stay in step with the bind positions 1 to 10 below.
        return "INSERT OR ABORT INTO `Area` (`Id`,`BranchofficeId`,`Name`,`BackgroundImage`,`BackgroundColor`,`IsDisabled`,`ServiceWarning1`,`ServiceWarning2`,`Width`,`Length`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Area entity) {
        // Id is stored as a byte blob, not text, so any lookup must convert a UUID the same way to
        // find the row (see findById).
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.Id));
        statement.bindLong(2, entity.BranchofficeId);
        // Name, BackgroundImage and BackgroundColor may be null and are then stored as SQL NULL,
        // which every reader turns back into null.
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        if (entity.BackgroundImage == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.BackgroundImage);
        }
        if (entity.BackgroundColor == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.BackgroundColor);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        final int _tmp = entity.IsDisabled ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.ServiceWarning1);
        statement.bindLong(8, entity.ServiceWarning2);
        // The embedded Dimension is flattened into the Width and Length columns. A missing
        // Dimension stores NULL in both, and that is the only case the readers map back to a null
        // Dimension.
        final Dimension _tmpDimension = entity.Dimension;
        if (_tmpDimension != null) {
          statement.bindLong(9, _tmpDimension.Width);
          statement.bindLong(10, _tmpDimension.Length);
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
        }
      }
    };
    this.__deleteAdapterOfArea = new EntityDeleteOrUpdateAdapter<Area>() {
      @Override
      protected @NonNull String createQuery() {
        // A row that matches no Id is simply not deleted; no error is raised.
        return "DELETE FROM `Area` WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Area entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.Id));
      }
    };
    this.__updateAdapterOfArea = new EntityDeleteOrUpdateAdapter<Area>() {
      @Override
      protected @NonNull String createQuery() {
        // The new Id is bound at position 1 and the lookup Id at position 11 from the same field,
        // so the row keeps its Id. An Area whose Id is not in the table changes nothing.
        return "UPDATE OR ABORT `Area` SET `Id` = ?,`BranchofficeId` = ?,`Name` = ?,`BackgroundImage` = ?,`BackgroundColor` = ?,`IsDisabled` = ?,`ServiceWarning1` = ?,`ServiceWarning2` = ?,`Width` = ?,`Length` = ? WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Area entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.Id));
        statement.bindLong(2, entity.BranchofficeId);
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        if (entity.BackgroundImage == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.BackgroundImage);
        }
        if (entity.BackgroundColor == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.BackgroundColor);
        }
        final int _tmp = entity.IsDisabled ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.ServiceWarning1);
        statement.bindLong(8, entity.ServiceWarning2);
        final Dimension _tmpDimension = entity.Dimension;
        if (_tmpDimension != null) {
          statement.bindLong(9, _tmpDimension.Width);
          statement.bindLong(10, _tmpDimension.Length);
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
        }
        // Parameter 11 is the WHERE key and must use the same blob form the insert wrote, or no
        // row matches.
        statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.Id));
      }
    };
  }

  // The false/true flags ask for a read-write connection inside a transaction; the calling thread
  // blocks until the row is written or the insert throws.
  @Override
  public void insert(final Area items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfArea.insert(_connection, items);
      return null;
    });
  }

  // All items go in within one transaction, so if any insert aborts, none of them is kept. An
  // empty array writes nothing.
  @Override
  public void insertAll(final Area... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfArea.insert(_connection, items);
      return null;
    });
  }

  // Deletes the single row carrying item's Id; the number of rows affected is discarded.
  @Override
  public void delete(final Area item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfArea.handle(_connection, item);
      return null;
    });
  }

  // Deletes each item's row within one transaction. A duplicate item deletes nothing the second
  // time and causes no error.
  @Override
  public void deleteAllItems(final Area... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfArea.handleMultiple(_connection, items);
      return null;
    });
  }

  // Overwrites all columns of the matching row, including setting Width and Length to NULL when
  // item.Dimension is null.
  @Override
  public void update(final Area item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfArea.handle(_connection, item);
      return null;
    });
  }

  // Updates the items in order inside one transaction, so when two items share an Id the later
  // one's values are what remain.
  @Override
  public void updateAll(final Area... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfArea.handleMultiple(_connection, items);
      return null;
    });
  }

  // Reads the whole table in one read-only blocking call. With no ORDER BY, the list comes in
  // whatever order SQLite returns; an empty table gives an empty list, never null.
  @Override
  public List<Area> getAll() {
    // SQLite table names are case-insensitive, so `area` reaches the table the adapters write as
    // `Area`.
    final String _sql = "SELECT *  FROM `area`";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by name once per query, before any row is read.
        // getColumnIndexOrThrow throws if a column is absent, so a schema mismatch fails the whole
        // read here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfBranchofficeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BranchofficeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfBackgroundImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundImage");
        final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfServiceWarning1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning1");
        final int _columnIndexOfServiceWarning2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning2");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
        final List<Area> _result = new ArrayList<Area>();
        while (_stmt.step()) {
          final Dimension _tmpDimension;
          // Dimension is null only when both Width and Length are NULL. If just one is NULL,
          // getLong yields 0 for it, so Width 5 with Length NULL reads back as a Dimension of 5 by
          // 0. A stored Dimension of 0 by 0 stays non-null.
          if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
            _tmpDimension = null;
          } else {
            _tmpDimension = new Dimension();
            _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
            _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
          }
          final Area _item;
          _item = new Area();
          // convertByteToUUID reverses the convertUUIDToByte used when the row was written.
          _item.Id = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfId));
          _item.BranchofficeId = _stmt.getLong(_columnIndexOfBranchofficeId);
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
            _item.BackgroundImage = null;
          } else {
            _item.BackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _item.BackgroundColor = null;
          } else {
            _item.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
          }
          final boolean _tmpIsDisabled;
          final int _tmp;
          // Any non-zero value reads as true, not only the 1 the adapters write.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _tmpIsDisabled = _tmp != 0;
          _item.IsDisabled = _tmpIsDisabled;
          _item.ServiceWarning1 = (int) (_stmt.getLong(_columnIndexOfServiceWarning1));
          _item.ServiceWarning2 = (int) (_stmt.getLong(_columnIndexOfServiceWarning2));
          _item.Dimension = _tmpDimension;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or conversion
        // throws.
        _stmt.close();
      }
    });
  }

  // Returns at once without querying. The lambda runs when the LiveData becomes active, and again
  // each time the invalidation tracker reports a write to area, for example from insert or
  // clearTable. Each run emits a fresh list.
  @Override
  public LiveData<List<Area>> getAllObserve() {
    final String _sql = "SELECT * FROM area";
    // The table array tells the tracker which writes invalidate this result; false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"area"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfBranchofficeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BranchofficeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfBackgroundImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundImage");
        final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfServiceWarning1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning1");
        final int _columnIndexOfServiceWarning2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning2");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
        final List<Area> _result = new ArrayList<Area>();
        // Every emission builds new Area objects, so a list already delivered to observers is not
        // changed in place by a later write.
        while (_stmt.step()) {
          final Dimension _tmpDimension;
          if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
            _tmpDimension = null;
          } else {
            _tmpDimension = new Dimension();
            _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
            _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
          }
          final Area _item;
          _item = new Area();
          _item.Id = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfId));
          _item.BranchofficeId = _stmt.getLong(_columnIndexOfBranchofficeId);
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
            _item.BackgroundImage = null;
          } else {
            _item.BackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _item.BackgroundColor = null;
          } else {
            _item.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
          }
          final boolean _tmpIsDisabled;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _tmpIsDisabled = _tmp != 0;
          _item.IsDisabled = _tmpIsDisabled;
          _item.ServiceWarning1 = (int) (_stmt.getLong(_columnIndexOfServiceWarning1));
          _item.ServiceWarning2 = (int) (_stmt.getLong(_columnIndexOfServiceWarning2));
          _item.Dimension = _tmpDimension;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a factory; the paging library calls create for a fresh source whenever the previous
  // one is invalidated by a change to area.
  @Override
  public DataSource.Factory<Integer, Area> getPagedItems() {
    final String _sql = "SELECT * FROM `area`";
    // The query is acquired once, with no arguments, and shared by every source this factory
    // creates; LimitOffsetDataSource adds its own LIMIT and OFFSET when it loads a page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Area>() {
      @Override
      public LimitOffsetDataSource<Area> create() {
        // The arguments are the database, the shared query, false for no transaction, true to
        // register the table observer right away, and the table whose changes invalidate this
        // source.
        return new LimitOffsetDataSource<Area>(__db, _statement, false, true, "area") {
          @Override
          @NonNull
          protected List<Area> convertRows(@NonNull final SQLiteStatement statement) {
            // convertRows runs once per loaded page, so the column indexes are resolved again for
            // each page; a page with no rows gives an empty list.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Id");
            final int _columnIndexOfBranchofficeId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BranchofficeId");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfBackgroundImage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BackgroundImage");
            final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BackgroundColor");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfServiceWarning1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ServiceWarning1");
            final int _columnIndexOfServiceWarning2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ServiceWarning2");
            final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Width");
            final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Length");
            final List<Area> _result = new ArrayList<Area>();
            while (statement.step()) {
              final Dimension _tmpDimension;
              if (statement.isNull(_columnIndexOfWidth) && statement.isNull(_columnIndexOfLength)) {
                _tmpDimension = null;
              } else {
                _tmpDimension = new Dimension();
                _tmpDimension.Width = (int) (statement.getLong(_columnIndexOfWidth));
                _tmpDimension.Length = (int) (statement.getLong(_columnIndexOfLength));
              }
              final Area _item;
              _item = new Area();
              _item.Id = UUIDUtil.convertByteToUUID(statement.getBlob(_columnIndexOfId));
              _item.BranchofficeId = statement.getLong(_columnIndexOfBranchofficeId);
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              if (statement.isNull(_columnIndexOfBackgroundImage)) {
                _item.BackgroundImage = null;
              } else {
                _item.BackgroundImage = statement.getText(_columnIndexOfBackgroundImage);
              }
              if (statement.isNull(_columnIndexOfBackgroundColor)) {
                _item.BackgroundColor = null;
              } else {
                _item.BackgroundColor = statement.getText(_columnIndexOfBackgroundColor);
              }
              final boolean _tmpIsDisabled;
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _tmpIsDisabled = _tmp != 0;
              _item.IsDisabled = _tmpIsDisabled;
              _item.ServiceWarning1 = (int) (statement.getLong(_columnIndexOfServiceWarning1));
              _item.ServiceWarning2 = (int) (statement.getLong(_columnIndexOfServiceWarning2));
              _item.Dimension = _tmpDimension;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages through the areas whose name contains filter anywhere, comparing both as written and
  // after lower-casing.
  @Override
  public DataSource.Factory<Integer, Area> getPagedItemsByFilter(final String filter) {
    // '%' || ? || '%' wraps the filter so it can match anywhere: filter 'bar' becomes '%bar%' and
    // matches 'Terrace Bar'. The filter is not escaped, so % and _ typed by a user act as
    // wildcards. A null filter makes both patterns NULL, so no row matches and every page is
    // empty; rows with a NULL name never match.
    final String _sql = "SELECT * FROM `area` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two placeholders, one for each side of the OR, both bound to the same filter below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding happens once, when the factory is built. A different filter needs a new call, and
    // every source this factory creates later reuses these values.
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindText(1, filter);
    }
    if (filter == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindText(2, filter);
    }
    return new DataSource.Factory<Integer, Area>() {
      @Override
      public LimitOffsetDataSource<Area> create() {
        return new LimitOffsetDataSource<Area>(__db, _statement, false, true, "area") {
          @Override
          @NonNull
          protected List<Area> convertRows(@NonNull final SQLiteStatement statement) {
            // Rows map exactly as in getPagedItems. A change to Area's columns has to be made in
            // all six readers of this class: getAll, getAllObserve, both paged methods, findById
            // and findByName.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Id");
            final int _columnIndexOfBranchofficeId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BranchofficeId");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfBackgroundImage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BackgroundImage");
            final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BackgroundColor");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfServiceWarning1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ServiceWarning1");
            final int _columnIndexOfServiceWarning2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ServiceWarning2");
            final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Width");
            final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Length");
            final List<Area> _result = new ArrayList<Area>();
            while (statement.step()) {
              final Dimension _tmpDimension;
              if (statement.isNull(_columnIndexOfWidth) && statement.isNull(_columnIndexOfLength)) {
                _tmpDimension = null;
              } else {
                _tmpDimension = new Dimension();
                _tmpDimension.Width = (int) (statement.getLong(_columnIndexOfWidth));
                _tmpDimension.Length = (int) (statement.getLong(_columnIndexOfLength));
              }
              final Area _item;
              _item = new Area();
              _item.Id = UUIDUtil.convertByteToUUID(statement.getBlob(_columnIndexOfId));
              _item.BranchofficeId = statement.getLong(_columnIndexOfBranchofficeId);
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              if (statement.isNull(_columnIndexOfBackgroundImage)) {
                _item.BackgroundImage = null;
              } else {
                _item.BackgroundImage = statement.getText(_columnIndexOfBackgroundImage);
              }
              if (statement.isNull(_columnIndexOfBackgroundColor)) {
                _item.BackgroundColor = null;
              } else {
                _item.BackgroundColor = statement.getText(_columnIndexOfBackgroundColor);
              }
              final boolean _tmpIsDisabled;
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _tmpIsDisabled = _tmp != 0;
              _item.IsDisabled = _tmpIsDisabled;
              _item.ServiceWarning1 = (int) (statement.getLong(_columnIndexOfServiceWarning1));
              _item.ServiceWarning2 = (int) (statement.getLong(_columnIndexOfServiceWarning2));
              _item.Dimension = _tmpDimension;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Looks up one area by its Id given as text, and returns null when no row matches.
  @Override
  public Area findById(final String id) {
    final String _sql = "SELECT * FROM area WHERE id = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id binds NULL, and id = NULL is never true in SQL, so the result is null. A
        // string that is not a valid UUID makes UUID.fromString throw IllegalArgumentException
        // before the query runs, and the exception reaches the caller.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          // The text is converted to the same byte form the insert stores. Comparing the raw
          // string against the blob column would match nothing, because SQLite never treats text
          // and blob values as equal.
          _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(UUID.fromString(id)));
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfBranchofficeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BranchofficeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfBackgroundImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundImage");
        final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfServiceWarning1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning1");
        final int _columnIndexOfServiceWarning2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning2");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
        final Area _result;
        // LIMIT 1 and a single step read at most the first row; no row leaves _result null.
        if (_stmt.step()) {
          final Dimension _tmpDimension;
          if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
            _tmpDimension = null;
          } else {
            _tmpDimension = new Dimension();
            _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
            _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
          }
          _result = new Area();
          _result.Id = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfId));
          _result.BranchofficeId = _stmt.getLong(_columnIndexOfBranchofficeId);
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
            _result.BackgroundImage = null;
          } else {
            _result.BackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _result.BackgroundColor = null;
          } else {
            _result.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
          }
          final boolean _tmpIsDisabled;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _tmpIsDisabled = _tmp != 0;
          _result.IsDisabled = _tmpIsDisabled;
          _result.ServiceWarning1 = (int) (_stmt.getLong(_columnIndexOfServiceWarning1));
          _result.ServiceWarning2 = (int) (_stmt.getLong(_columnIndexOfServiceWarning2));
          _result.Dimension = _tmpDimension;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first area whose name matches the given LIKE pattern, or null if none does. With
  // no ORDER BY, SQLite decides which of several matches comes first.
  @Override
  public Area findByName(final String name) {
    // No wildcards are added here. Under SQLite's default LIKE, 'Patio' matches only names equal
    // to it ignoring ASCII case, while a caller can pass '%Patio%' for a contains search; an _ in
    // the name matches any single character.
    final String _sql = "SELECT * FROM area WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null name binds NULL; name LIKE NULL is never true, so the method returns null.
        if (name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, name);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfBranchofficeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BranchofficeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfBackgroundImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundImage");
        final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BackgroundColor");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfServiceWarning1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning1");
        final int _columnIndexOfServiceWarning2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ServiceWarning2");
        final int _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Width");
        final int _columnIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Length");
        final Area _result;
        if (_stmt.step()) {
          final Dimension _tmpDimension;
          if (_stmt.isNull(_columnIndexOfWidth) && _stmt.isNull(_columnIndexOfLength)) {
            _tmpDimension = null;
          } else {
            _tmpDimension = new Dimension();
            _tmpDimension.Width = (int) (_stmt.getLong(_columnIndexOfWidth));
            _tmpDimension.Length = (int) (_stmt.getLong(_columnIndexOfLength));
          }
          _result = new Area();
          _result.Id = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfId));
          _result.BranchofficeId = _stmt.getLong(_columnIndexOfBranchofficeId);
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
            _result.BackgroundImage = null;
          } else {
            _result.BackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage);
          }
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _result.BackgroundColor = null;
          } else {
            _result.BackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor);
          }
          final boolean _tmpIsDisabled;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _tmpIsDisabled = _tmp != 0;
          _result.IsDisabled = _tmpIsDisabled;
          _result.ServiceWarning1 = (int) (_stmt.getLong(_columnIndexOfServiceWarning1));
          _result.ServiceWarning2 = (int) (_stmt.getLong(_columnIndexOfServiceWarning2));
          _result.Dimension = _tmpDimension;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in one write transaction. The write counts as a change to area, so active
  // getAllObserve LiveData and paged sources query again. sqlite_sequence is left alone; see
  // resetIdentity.
  @Override
  public void clearTable() {
    final String _sql = "DELETE FROM `area`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE; it yields no rows, so the value step returns is not
        // needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes the counter SQLite keeps for the Area table in sqlite_sequence, which matters only if
  // Area has an AUTOINCREMENT key: new keys then start again from the largest one still present,
  // or from 1 after clearTable. sqlite_sequence exists only once some table in the schema uses
  // AUTOINCREMENT; otherwise preparing this statement throws.
  @Override
  public void resetIdentity() {
    // The = comparison on name is case-sensitive, unlike table names in the queries above, so
    // 'Area' must match the table name exactly as the table was created.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Area'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empty because no type converter class is needed: UUIDs go through UUIDUtil, and Dimension is
  // embedded as two plain columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
