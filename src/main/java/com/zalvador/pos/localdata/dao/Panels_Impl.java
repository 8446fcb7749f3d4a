/*
 * Room data-access implementation for the `Panel` table: it writes Panel rows, reads them back as
 * lists, single rows, LiveData or paged data sources, and cross-references the `department` table.
 * Every blocking call goes through `DBUtil.performBlocking` on the shared `RoomDatabase`. Writes
 * take the writable connection inside a transaction, and reads take a read-only connection without
 * one. The enum-like fields are stored as ints through `DateConverter`, and read back through its
 * matching `to...` methods. The three entity adapters are built once in the constructor and reused
 * by every insert, delete and update call.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Panel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO behind the abstract `Panels` contract, bound to one database instance for its
 * lifetime. Every query method is self-contained: it prepares its own statement, looks up column
 * indexes by name, and closes the statement in a finally block, so no statement outlives a call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Panels_Impl extends Panels {
  // Database this DAO works against; it supplies connections to `performBlocking`, the
  // invalidation tracker for LiveData, and the paging data sources.
  private final RoomDatabase __db;

  // Reusable INSERT adapter; its `bind` must fill the eight placeholders of its SQL in exactly the
  // column order written there.
  private final EntityInsertAdapter<Panel> __insertAdapterOfPanel;

  // Reusable DELETE adapter keyed only on the `number` primary key column.
  private final EntityDeleteOrUpdateAdapter<Panel> __deleteAdapterOfPanel;

  // Reusable UPDATE adapter that rewrites all eight columns of the row whose `number` matches the
  // entity's own `number`.
  private final EntityDeleteOrUpdateAdapter<Panel> __updateAdapterOfPanel;

  // Builds the three adapters once so that each write only binds values and never rebuilds SQL
  // text. The order in which the adapters are created does not matter, because none of them
  // depends on another.
  public Panels_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPanel = new EntityInsertAdapter<Panel>() {
      @Override
      protected @NonNull String createQuery() {
        // `nullif(?, 0)` turns a `number` of 0 into NULL, which makes SQLite choose the key
        // itself. For example, a new Panel with `number` 0 gets the next key, while one with
        // `number` 7 is stored as 7. OR ABORT makes a duplicate key fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `Panel` (`number`,`targetContainer`,`isSystemDefined`,`linkType`,`linkId`,`columns`,`rows`,`keyStyle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @Nullable final Panel entity) {
        // Placeholder 1 feeds the `nullif` above, so an unset `number` of 0 means "assign one"
        // rather than "use key 0".
        statement.bindLong(1, entity.number);
        // Container type, link type and key style are stored as ints produced by `DateConverter`.
        // The read paths reverse them with the `to...` methods, so both directions must stay in
        // step.
        statement.bindLong(2, DateConverter.fromTargetContainerType(entity.targetContainer));
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The queries below filter on
        // `isSystemDefined = 1` and read it back as "non-zero means true".
        final int _tmp = entity.isSystemDefined ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, DateConverter.fromLinkType(entity.linkType));
        // `linkId` is the only nullable column written here. A null is stored as SQL NULL, which
        // later fails every `linkId = ?` comparison in the finder methods.
        if (entity.linkId == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.linkId);
        }
        statement.bindLong(6, entity.columns);
        statement.bindLong(7, entity.rows);
        statement.bindLong(8, DateConverter.fromKeyStyle(entity.keyStyle));
      }
    };
    // Deletes by primary key only, so every other field of the passed Panel is ignored. A Panel
    // whose `number` matches no row deletes nothing and raises no error.
    this.__deleteAdapterOfPanel = new EntityDeleteOrUpdateAdapter<Panel>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `Panel` WHERE `number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @Nullable final Panel entity) {
        statement.bindLong(1, entity.number);
      }
    };
    this.__updateAdapterOfPanel = new EntityDeleteOrUpdateAdapter<Panel>() {
      @Override
      protected @NonNull String createQuery() {
        // Every column, the key included, is rewritten, and the WHERE clause matches the entity's
        // current `number`. A Panel whose `number` is absent from the table changes nothing, while
        // a write that breaks a constraint aborts the statement.
        return "UPDATE OR ABORT `Panel` SET `number` = ?,`targetContainer` = ?,`isSystemDefined` = ?,`linkType` = ?,`linkId` = ?,`columns` = ?,`rows` = ?,`keyStyle` = ? WHERE `number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @Nullable final Panel entity) {
        statement.bindLong(1, entity.number);
        statement.bindLong(2, DateConverter.fromTargetContainerType(entity.targetContainer));
        final int _tmp = entity.isSystemDefined ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, DateConverter.fromLinkType(entity.linkType));
        if (entity.linkId == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.linkId);
        }
        statement.bindLong(6, entity.columns);
        statement.bindLong(7, entity.rows);
        statement.bindLong(8, DateConverter.fromKeyStyle(entity.keyStyle));
        // Placeholder 9 feeds the WHERE clause with the same `number` that was bound to
        // placeholder 1. The key is therefore set to itself, and this adapter cannot move a row to
        // a new key.
        statement.bindLong(9, entity.number);
      }
    };
  }

  // Runs on the calling thread and blocks until the write completes. The arguments `false, true`
  // request a writable connection wrapped in a transaction, so a failed insert leaves nothing
  // written.
  @Override
  public void insert(final Panel items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPanel.insert(_connection, items);
      return null;
    });
  }

  // Inserts the whole array inside one transaction. If any element aborts, for example on a
  // duplicate `number`, the exception propagates and the earlier inserts in the batch roll back
  // with it. An empty array writes nothing.
  @Override
  public void insertAll(final Panel... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPanel.insert(_connection, items);
      return null;
    });
  }

  // Single-row delete through the shared delete adapter; only `item.number` is read.
  @Override
  public void delete(final Panel item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPanel.handle(_connection, item);
      return null;
    });
  }

  // Deletes every passed Panel by its `number` in one transaction. Numbers that match no row are
  // skipped silently.
  @Override
  public void deleteAllItems(final Panel... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPanel.handleMultiple(_connection, items);
      return null;
    });
  }

  // Rewrites one row in a transaction; the row is located by `item.number`.
  @Override
  public void update(final Panel item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPanel.handle(_connection, item);
      return null;
    });
  }

  // Updates all items in one transaction, so an abort on any item rolls back the earlier updates
  // in the same call.
  @Override
  public void updateAll(final Panel... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPanel.handleMultiple(_connection, items);
      return null;
    });
  }

  // Blocking read of every panel row, in whatever order SQLite returns them. The arguments `true,
  // false` request a read-only connection without a transaction. An empty table yields an empty
  // list, never null.
  @Override
  public List<Panel> getAll() {
    final String _sql = "SELECT * FROM panel";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is closed in the finally block even when a column lookup or a converter
      // throws, so no statement is leaked on failure.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name instead of by position, so they follow the result set of
        // `SELECT *`. A column missing from the table makes this throw before any row is read.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        final List<Panel> _result = new ArrayList<Panel>();
        while (_stmt.step()) {
          final Panel _item;
          _item = new Panel();
          // Integer columns come back as long and are narrowed to int. Values outside the int
          // range would wrap, so the stored values are expected to stay within it.
          _item.number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfTargetContainer));
          _item.targetContainer = DateConverter.toTargetContainerType(_tmp);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _item.isSystemDefined = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _item.linkType = DateConverter.toLinkType(_tmp_2);
          // A NULL `linkId` is kept as Java null rather than read as text, which mirrors the
          // nullable write in the adapters.
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _item.linkId = null;
          } else {
            _item.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          _item.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
          _item.rows = (int) (_stmt.getLong(_columnIndexOfRows));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfKeyStyle));
          _item.keyStyle = DateConverter.toKeyStyle(_tmp_3);
          _result.add(_item);
        }
        // The list is built fresh on each call, so it belongs to the caller.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same row mapping as `getAll`, but exposed as LiveData. The query runs on a background
  // connection and runs again whenever the `panel` table is invalidated by a write through this
  // database.
  @Override
  public LiveData<List<Panel>> getAllObserve() {
    final String _sql = "SELECT * FROM panel";
    // The table-name array tells the invalidation tracker which table to watch. The `false`
    // argument runs the query outside a transaction. If a query here ever reads other tables,
    // those tables must be added to the array, or changes to them will not refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"panel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        final List<Panel> _result = new ArrayList<Panel>();
        while (_stmt.step()) {
          final Panel _item;
          _item = new Panel();
          _item.number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfTargetContainer));
          _item.targetContainer = DateConverter.toTargetContainerType(_tmp);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _item.isSystemDefined = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _item.linkType = DateConverter.toLinkType(_tmp_2);
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _item.linkId = null;
          } else {
            _item.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          _item.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
          _item.rows = (int) (_stmt.getLong(_columnIndexOfRows));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfKeyStyle));
          _item.keyStyle = DateConverter.toKeyStyle(_tmp_3);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Factory for page-by-page loading of all panels. Each `create()` returns a new data source,
  // which a paging consumer is expected to call again after an invalidation.
  @Override
  public DataSource.Factory<Integer, Panel> getPagedItems() {
    final String _sql = "SELECT * FROM `panel`";
    // The query object is acquired once and shared by every data source this factory creates. It
    // has 0 bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Panel>() {
      @Override
      public LimitOffsetDataSource<Panel> create() {
        // `LimitOffsetDataSource` wraps the base query with LIMIT/OFFSET to fetch each page and
        // observes the `panel` table, so a write to that table invalidates the source. The `false`
        // argument loads pages outside a transaction.
        return new LimitOffsetDataSource<Panel>(__db, _statement, false, true, "panel") {
          @Override
          protected List<Panel> convertRows(@NonNull final SQLiteStatement statement) {
            // Runs once per loaded page, so column indexes are looked up again on each page. The
            // mapping is identical to the other read paths.
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
            final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "targetContainer");
            final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSystemDefined");
            final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkType");
            final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkId");
            final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "columns");
            final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rows");
            final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyStyle");
            final List<Panel> _result = new ArrayList<Panel>();
            while (statement.step()) {
              final Panel _item;
              _item = new Panel();
              _item.number = (int) (statement.getLong(_columnIndexOfNumber));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfTargetContainer));
              _item.targetContainer = DateConverter.toTargetContainerType(_tmp);
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSystemDefined));
              _item.isSystemDefined = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfLinkType));
              _item.linkType = DateConverter.toLinkType(_tmp_2);
              if (statement.isNull(_columnIndexOfLinkId)) {
                _item.linkId = null;
              } else {
                _item.linkId = statement.getText(_columnIndexOfLinkId);
              }
              _item.columns = (int) (statement.getLong(_columnIndexOfColumns));
              _item.rows = (int) (statement.getLong(_columnIndexOfRows));
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfKeyStyle));
              _item.keyStyle = DateConverter.toKeyStyle(_tmp_3);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Paged panels whose `linkId` contains `filter` as a substring. For example, the filter "ab"
  // matches a linkId of "xABy" through the lowercase comparison. A null filter makes both patterns
  // NULL, so no row matches and the source is empty.
  @Override
  public DataSource.Factory<Integer, Panel> getPagedItemsByFilter(final String filter) {
    // The same value is bound to both placeholders: one is compared as given and the other through
    // `LOWER` on both sides. Rows whose `linkId` is NULL never match either pattern.
    final String _sql = "SELECT * FROM `panel` WHERE linkId LIKE '%' || ? || '%' or LOWER(linkId) like '%' || LOWER(?) || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both arguments are bound once, when the factory is built, so a change of filter requires a
    // new factory from a new call.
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
    return new DataSource.Factory<Integer, Panel>() {
      @Override
      public LimitOffsetDataSource<Panel> create() {
        return new LimitOffsetDataSource<Panel>(__db, _statement, false, true, "panel") {
          @Override
          protected List<Panel> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
            final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "targetContainer");
            final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSystemDefined");
            final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkType");
            final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "linkId");
            final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "columns");
            final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rows");
            final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyStyle");
            final List<Panel> _result = new ArrayList<Panel>();
            while (statement.step()) {
              final Panel _item;
              _item = new Panel();
              _item.number = (int) (statement.getLong(_columnIndexOfNumber));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfTargetContainer));
              _item.targetContainer = DateConverter.toTargetContainerType(_tmp);
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSystemDefined));
              _item.isSystemDefined = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfLinkType));
              _item.linkType = DateConverter.toLinkType(_tmp_2);
              if (statement.isNull(_columnIndexOfLinkId)) {
                _item.linkId = null;
              } else {
                _item.linkId = statement.getText(_columnIndexOfLinkId);
              }
              _item.columns = (int) (statement.getLong(_columnIndexOfColumns));
              _item.rows = (int) (statement.getLong(_columnIndexOfRows));
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfKeyStyle));
              _item.keyStyle = DateConverter.toKeyStyle(_tmp_3);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns the first system-defined panel whose `linkId` equals the argument, or null when there
  // is none. Because of LIMIT 1, extra matches are ignored, with no defined choice between them. A
  // null `linkId` binds NULL, and `= NULL` is never true, so the result is then always null.
  @Override
  public Panel findBySystemDefault(final String linkId) {
    final String _sql = "SELECT * FROM panel WHERE isSystemDefined = 1 AND linkId = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is the only argument; the value 1 for `isSystemDefined` is fixed in the
        // SQL.
        if (linkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, linkId);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        final Panel _result;
        // At most one `step()`. A false return means no matching row, and the method then yields
        // null instead of an empty Panel.
        if (_stmt.step()) {
          _result = new Panel();
          _result.number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfTargetContainer));
          _result.targetContainer = DateConverter.toTargetContainerType(_tmp);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _result.isSystemDefined = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _result.linkType = DateConverter.toLinkType(_tmp_2);
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _result.linkId = null;
          } else {
            _result.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          _result.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
          _result.rows = (int) (_stmt.getLong(_columnIndexOfRows));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfKeyStyle));
          _result.keyStyle = DateConverter.toKeyStyle(_tmp_3);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Overload that takes the flag as a raw int. It must be 1 or 0 to match what the adapters store:
  // for example, 0 finds a user-defined panel with that `linkId`, while 2 matches nothing.
  @Override
  public Panel findBySystemDefault(final String linkId, final int isSystemDefined) {
    final String _sql = "SELECT * FROM panel WHERE isSystemDefined = ? AND linkId = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Arguments are bound in SQL order: the flag as placeholder 1 and `linkId` as placeholder
        // 2.
        _stmt.bindLong(_argIndex, isSystemDefined);
        _argIndex = 2;
        if (linkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, linkId);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        final Panel _result;
        if (_stmt.step()) {
          _result = new Panel();
          _result.number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfTargetContainer));
          _result.targetContainer = DateConverter.toTargetContainerType(_tmp);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _result.isSystemDefined = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _result.linkType = DateConverter.toLinkType(_tmp_2);
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _result.linkId = null;
          } else {
            _result.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          _result.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
          _result.rows = (int) (_stmt.getLong(_columnIndexOfRows));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfKeyStyle));
          _result.keyStyle = DateConverter.toKeyStyle(_tmp_3);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one panel by its `number` key and returns null when there is none. Since the insert
  // maps 0 to an assigned key, a `panelId` of 0 only finds a row that was explicitly stored with
  // key 0.
  @Override
  public Panel findById(final int panelId) {
    final String _sql = "SELECT * FROM panel WHERE number = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, panelId);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        final Panel _result;
        if (_stmt.step()) {
          _result = new Panel();
          _result.number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfTargetContainer));
          _result.targetContainer = DateConverter.toTargetContainerType(_tmp);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _result.isSystemDefined = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _result.linkType = DateConverter.toLinkType(_tmp_2);
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _result.linkId = null;
          } else {
            _result.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          _result.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
          _result.rows = (int) (_stmt.getLong(_columnIndexOfRows));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfKeyStyle));
          _result.keyStyle = DateConverter.toKeyStyle(_tmp_3);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the first panel linked to a given target. `relatedType` is compared directly with the
  // stored int, so callers must pass the value that `DateConverter.fromLinkType` produces, not the
  // enum itself. A null `relatedId` always yields null.
  @Override
  public Panel findByRelatedId(final int relatedType, final String relatedId) {
    final String _sql = "SELECT * FROM panel WHERE linkType = ? AND linkId = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The type goes to placeholder 1 and the id to placeholder 2, matching the order in the
        // SQL text.
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 2;
        if (relatedId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relatedId);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfTargetContainer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetContainer");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemDefined");
        final int _columnIndexOfLinkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkType");
        final int _columnIndexOfLinkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkId");
        final int _columnIndexOfColumns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "columns");
        final int _columnIndexOfRows = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rows");
        final int _columnIndexOfKeyStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyStyle");
        final Panel _result;
        if (_stmt.step()) {
          _result = new Panel();
          _result.number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfTargetContainer));
          _result.targetContainer = DateConverter.toTargetContainerType(_tmp);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _result.isSystemDefined = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLinkType));
          _result.linkType = DateConverter.toLinkType(_tmp_2);
          if (_stmt.isNull(_columnIndexOfLinkId)) {
            _result.linkId = null;
          } else {
            _result.linkId = _stmt.getText(_columnIndexOfLinkId);
          }
          _result.columns = (int) (_stmt.getLong(_columnIndexOfColumns));
          _result.rows = (int) (_stmt.getLong(_columnIndexOfRows));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfKeyStyle));
          _result.keyStyle = DateConverter.toKeyStyle(_tmp_3);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the departments of one group that have no panel of the given link type pointing at
  // them through `linkId` = `department.Random`. This is a LEFT JOIN that keeps only the rows
  // where no panel matched. A null `groupId` matches no department and yields an empty list.
  @Override
  public List<Department> getNewDepartments(final String groupId, final int relatedType) {
    // Placeholder 1 is the panel link type and placeholder 2 is the department group. Putting the
    // link-type test in the ON clause instead of the WHERE clause is what keeps departments whose
    // only panels have other link types in the result.
    final String _sql = "SELECT department.* FROM department LEFT JOIN panel ON panel.linkType= ? AND panel.linkId = department.Random WHERE department.`group` = ? AND panel.number IS NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 2;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupId);
        }
        // The result columns come from `department.*`, so these names follow the department
        // table's own capitalised column names, not the panel columns.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Group");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDefaultKeyForeColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyForeColor");
        final int _columnIndexOfDefaultKeyBackColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultKeyBackColor");
        final int _columnIndexOfDefaultTax1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax1");
        final int _columnIndexOfDefaultTax2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax2");
        final int _columnIndexOfDefaultTax3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax3");
        final int _columnIndexOfDefaultTax4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax4");
        final int _columnIndexOfDefaultTax5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax5");
        final int _columnIndexOfDefaultTax6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax6");
        final int _columnIndexOfDefaultTax7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax7");
        final int _columnIndexOfDefaultTax8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultTax8");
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
            _item.Group = null;
          } else {
            _item.Group = _stmt.getText(_columnIndexOfGroup);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          // Colour and limit columns are narrowed from long to int. The tax and visibility flags
          // below are read as "non-zero means true".
          _item.DefaultKeyForeColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyForeColor));
          _item.DefaultKeyBackColor = (int) (_stmt.getLong(_columnIndexOfDefaultKeyBackColor));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfDefaultTax1));
          _item.DefaultTax1 = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfDefaultTax2));
          _item.DefaultTax2 = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDefaultTax3));
          _item.DefaultTax3 = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDefaultTax4));
          _item.DefaultTax4 = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDefaultTax5));
          _item.DefaultTax5 = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfDefaultTax6));
          _item.DefaultTax6 = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfDefaultTax7));
          _item.DefaultTax7 = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfDefaultTax8));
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

  // Deletes every panel row in one write transaction, but leaves any sequence counter alone.
  // Calling `resetIdentity` afterwards makes newly inserted panels get their keys counted from 1
  // again.
  @Override
  public void clearTable() {
    final String _sql = "DELETE FROM `panel`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes the `Panel` entry from SQLite's `sqlite_sequence` table, which holds the last key
  // handed out for AUTOINCREMENT tables. After that, the next assigned key is one above the
  // largest `number` still present, so it starts at 1 only once the table is empty.
  @Override
  public void resetIdentity() {
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Panel'";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes panels of one link type whose `linkId` no longer matches any `department.Random`.
  // Panels of that type with a NULL `linkId` also find no department in the join, so they are
  // removed too.
  @Override
  public void DeleteObsoletedDepartmentPanels(final String groupId, final int relatedType) {
    // `?1` and `?2` are numbered parameters bound by index below. `?2` takes part only in the NOT
    // NULL guard and does not filter by group. The inner SELECT collects the numbers to delete,
    // and the outer DELETE removes them in a single statement.
    final String _sql = "DELETE FROM panel WHERE number IN (SELECT panel.number FROM panel LEFT JOIN department ON panel.linkId = department.Random WHERE panel.linkType= ?1 AND ?2 IS NOT NULL AND department.Random IS NULL)";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, relatedType);
        _argIndex = 2;
        // A null groupId binds NULL, so ?2 IS NOT NULL is false and no panel is deleted. Only
        // panels whose department is gone are deleted; those of live departments in other groups
        // stay.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupId);
        }
        // One `step()` carries out the whole DELETE; nothing is returned, so callers cannot tell
        // how many rows were removed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns no converter classes, so the database does not need to provide any converter instances
  // for this DAO. `DateConverter` is only called through its static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
