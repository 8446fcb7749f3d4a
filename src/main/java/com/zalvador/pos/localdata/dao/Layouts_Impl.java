/*
 * Implements the Layouts queries over a Room database. Inserts, deletes and updates go through
 * three statement adapters built once in the constructor, and every read maps the same five
 * columns (number, name, isKiosk, departmentsPosition, orientation) into a fresh Layout. One-shot
 * calls block the calling thread through DBUtil.performBlocking, and getAllObserve returns
 * LiveData that re-runs its query when the layout table changes. The two paging factories hand out
 * LimitOffsetDataSource pages. The number column is the row key for delete, update and findById,
 * and clearTable followed by resetIdentity empties the table and restarts its numbering.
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
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Layouts_Impl extends Layouts {
  // Database handle shared by every query and adapter; all connections and transactions are
  // obtained through it.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Layout> __insertAdapterOfLayout;

  private final EntityDeleteOrUpdateAdapter<Layout> __deleteAdapterOfLayout;

  private final EntityDeleteOrUpdateAdapter<Layout> __updateAdapterOfLayout;

  public Layouts_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // number is bound through nullif(?, 0), so a Layout whose number is still the Java default 0
    // stores NULL and SQLite assigns the key; any other number is inserted as given, and a clash
    // with an existing row aborts the statement with an exception.
    this.__insertAdapterOfLayout = new EntityInsertAdapter<Layout>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Layout` (`number`,`name`,`isKiosk`,`departmentsPosition`,`orientation`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Layout entity) {
        statement.bindLong(1, entity.number);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        // isKiosk is stored as 1 or 0, and every read turns any non-zero value back into true.
        final int _tmp = entity.isKiosk ? 1 : 0;
        statement.bindLong(3, _tmp);
        // departmentsPosition and orientation are stored as the integers DateConverter returns,
        // and every read turns them back with its matching to* methods.
        statement.bindLong(4, DateConverter.fromLayoutPosition(entity.departmentsPosition));
        statement.bindLong(5, DateConverter.fromLayoutOrientation(entity.orientation));
      }
    };
    // Delete matches on number alone, so only that field of the passed Layout matters; a number
    // with no row deletes nothing.
    this.__deleteAdapterOfLayout = new EntityDeleteOrUpdateAdapter<Layout>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Layout` WHERE `number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Layout entity) {
        statement.bindLong(1, entity.number);
      }
    };
    this.__updateAdapterOfLayout = new EntityDeleteOrUpdateAdapter<Layout>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Layout` SET `number` = ?,`name` = ?,`isKiosk` = ?,`departmentsPosition` = ?,`orientation` = ? WHERE `number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Layout entity) {
        statement.bindLong(1, entity.number);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        final int _tmp = entity.isKiosk ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, DateConverter.fromLayoutPosition(entity.departmentsPosition));
        statement.bindLong(5, DateConverter.fromLayoutOrientation(entity.orientation));
        // number is bound both as the new value and as the WHERE key, so an update never moves a
        // row to another number; a Layout whose number matches no row leaves the table unchanged.
        statement.bindLong(6, entity.number);
      }
    };
  }

  // Each write runs on a writable connection inside its own transaction (the false, true flags)
  // and blocks the caller until it finishes.
  @Override
  public void insert(final Layout items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLayout.insert(_connection, items);
      return null;
    });
  }

  // All items go into one transaction, so an aborted insert on any item throws and rolls back the
  // items inserted before it in the same call.
  @Override
  public void insertAll(final Layout... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLayout.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Layout item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLayout.handle(_connection, item);
      return null;
    });
  }

  // Deletes each given Layout by its number in one transaction; items that match no row are passed
  // over without error.
  @Override
  public void deleteAllItems(final Layout... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfLayout.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Layout item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfLayout.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Layout... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfLayout.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Layout> getAll() {
    final String _sql = "SELECT * FROM layout";
    // Reads run read-only and outside a transaction, and the statement is closed in finally even
    // if mapping throws.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before stepping; getColumnIndexOrThrow fails
        // at once if the result lacks any of the five columns.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isKiosk");
        final int _columnIndexOfDepartmentsPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departmentsPosition");
        final int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
        final List<Layout> _result = new ArrayList<Layout>();
        while (_stmt.step()) {
          final Layout _item;
          _item = new Layout();
          final int _tmpNumber;
          // number comes back as a long and is narrowed to int.
          _tmpNumber = (int) (_stmt.getLong(_columnIndexOfNumber));
          _item.number = _tmpNumber;
          // A NULL name is kept as null on the Layout.
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          final boolean _tmpIsKiosk;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _tmpIsKiosk = _tmp != 0;
          _item.isKiosk = _tmpIsKiosk;
          _item.departmentsPosition = DateConverter.toLayoutPosition((int) (_stmt.getLong(_columnIndexOfDepartmentsPosition)));
          _item.orientation = DateConverter.toLayoutOrientation((int) (_stmt.getLong(_columnIndexOfOrientation)));
          _result.add(_item);
        }
        // An empty table yields an empty list, never null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Layout>> getAllObserve() {
    final String _sql = "SELECT * FROM layout";
    // The LiveData re-runs this query whenever a write invalidates the layout table while it has
    // active observers; the row mapping below matches getAll.
    return __db.getInvalidationTracker().createLiveData(new String[] {"layout"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isKiosk");
        final int _columnIndexOfDepartmentsPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departmentsPosition");
        final int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
        final List<Layout> _result = new ArrayList<Layout>();
        while (_stmt.step()) {
          final Layout _item;
          _item = new Layout();
          final int _tmpNumber;
          _tmpNumber = (int) (_stmt.getLong(_columnIndexOfNumber));
          _item.number = _tmpNumber;
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          final boolean _tmpIsKiosk;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _tmpIsKiosk = _tmp != 0;
          _item.isKiosk = _tmpIsKiosk;
          _item.departmentsPosition = DateConverter.toLayoutPosition((int) (_stmt.getLong(_columnIndexOfDepartmentsPosition)));
          _item.orientation = DateConverter.toLayoutOrientation((int) (_stmt.getLong(_columnIndexOfOrientation)));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Layout> getPagedItems() {
    final String _sql = "SELECT * FROM `layout`";
    // The query object is acquired once here, has no arguments, and is shared by every DataSource
    // the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Layout>() {
      @Override
      public LimitOffsetDataSource<Layout> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to this query for each page and watches the
        // layout table, so a write invalidates the source and the paged list reloads from a new
        // one.
        return new LimitOffsetDataSource<Layout>(__db, _statement, false, true, "layout") {
          @Override
          @NonNull
          protected List<Layout> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isKiosk");
            final int _columnIndexOfDepartmentsPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "departmentsPosition");
            final int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orientation");
            final List<Layout> _result = new ArrayList<Layout>();
            while (statement.step()) {
              final Layout _item;
              _item = new Layout();
              final int _tmpNumber;
              _tmpNumber = (int) (statement.getLong(_columnIndexOfNumber));
              _item.number = _tmpNumber;
              if (statement.isNull(_columnIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = statement.getText(_columnIndexOfName);
              }
              final boolean _tmpIsKiosk;
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsKiosk));
              _tmpIsKiosk = _tmp != 0;
              _item.isKiosk = _tmpIsKiosk;
              _item.departmentsPosition = DateConverter.toLayoutPosition((int) (statement.getLong(_columnIndexOfDepartmentsPosition)));
              _item.orientation = DateConverter.toLayoutOrientation((int) (statement.getLong(_columnIndexOfOrientation)));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Layout> getPagedItemsByFilter(final String filter) {
    // The filter is wrapped as '%' || filter || '%', a substring match: filter "ar" gives '%ar%',
    // which matches "Bar Main" but not "Kiosk". The second clause compares both sides lowercased.
    // Rows with a NULL name never match.
    final String _sql = "SELECT * FROM `layout` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both placeholders get the same filter. A null filter makes each pattern NULL, because
    // concatenating with NULL yields NULL, so no rows come back; an empty filter gives '%%' and
    // matches every non-NULL name.
    int _argIndex = 1;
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
    return new DataSource.Factory<Integer, Layout>() {
      @Override
      public LimitOffsetDataSource<Layout> create() {
        // Uses the same paging and invalidation as getPagedItems, with the filter bound once when
        // the factory is built, so a different filter needs a new factory.
        return new LimitOffsetDataSource<Layout>(__db, _statement, false, true, "layout") {
          @Override
          @NonNull
          protected List<Layout> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isKiosk");
            final int _columnIndexOfDepartmentsPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "departmentsPosition");
            final int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orientation");
            final List<Layout> _result = new ArrayList<Layout>();
            while (statement.step()) {
              final Layout _item;
              _item = new Layout();
              final int _tmpNumber;
              _tmpNumber = (int) (statement.getLong(_columnIndexOfNumber));
              _item.number = _tmpNumber;
              if (statement.isNull(_columnIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = statement.getText(_columnIndexOfName);
              }
              final boolean _tmpIsKiosk;
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsKiosk));
              _tmpIsKiosk = _tmp != 0;
              _item.isKiosk = _tmpIsKiosk;
              _item.departmentsPosition = DateConverter.toLayoutPosition((int) (statement.getLong(_columnIndexOfDepartmentsPosition)));
              _item.orientation = DateConverter.toLayoutOrientation((int) (statement.getLong(_columnIndexOfOrientation)));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Layout findById(final int layoutId) {
    // LIMIT 1 with a single step maps the first matching row, and null is returned when no layout
    // has that number.
    final String _sql = "SELECT * FROM layout WHERE number = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, layoutId);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsKiosk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isKiosk");
        final int _columnIndexOfDepartmentsPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "departmentsPosition");
        final int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
        final Layout _result;
        if (_stmt.step()) {
          _result = new Layout();
          final int _tmpNumber;
          _tmpNumber = (int) (_stmt.getLong(_columnIndexOfNumber));
          _result.number = _tmpNumber;
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.name = null;
          } else {
            _result.name = _stmt.getText(_columnIndexOfName);
          }
          final boolean _tmpIsKiosk;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsKiosk));
          _tmpIsKiosk = _tmp != 0;
          _result.isKiosk = _tmpIsKiosk;
          _result.departmentsPosition = DateConverter.toLayoutPosition((int) (_stmt.getLong(_columnIndexOfDepartmentsPosition)));
          _result.orientation = DateConverter.toLayoutOrientation((int) (_stmt.getLong(_columnIndexOfOrientation)));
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
  public void clearTable() {
    // Removes every row in one write transaction but leaves the table's sqlite_sequence entry, so
    // later inserts keep numbering after the highest number used before; call resetIdentity
    // afterwards to restart it.
    final String _sql = "DELETE FROM `layout`";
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

  @Override
  public void resetIdentity() {
    // Deleting the Layout entry from sqlite_sequence makes SQLite take the next key from the
    // largest number still in the table. After clearTable, numbering therefore starts again at 1;
    // with rows left, it continues after the current maximum.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Layout'";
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

  // DateConverter is only called through its static methods above, so no converter instances need
  // to be supplied and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
