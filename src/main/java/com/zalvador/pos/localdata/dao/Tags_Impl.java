/*
 * Maps Tag rows in the local SQLite database to Tag objects and back, implementing the abstract
 * Tags DAO through Room. Writes go through three statement adapters built once in the constructor,
 * one each for insert, delete and update. Every write runs through DBUtil.performBlocking inside a
 * write transaction on the shared RoomDatabase. Reads prepare a SELECT, look up column indexes by
 * name, then copy each row field by field into a new Tag. The same copy loop serves plain lists,
 * LiveData, paged sources and single-row lookups, and lists come back ordered by Position.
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

import com.zalvador.pos.localdata.models.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"deprecation"})
public final class Tags_Impl extends Tags {
  // Database that every statement here runs against; the adapters, the LiveData and the paged
  // sources all get their connection or invalidation tracking from it.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binding for one Tag; insert and insertAll both use it.
  private final EntityInsertAdapter<Tag> __insertAdapterOfTag;

  // Binds only the Number key, so delete and deleteAllItems remove rows by key whatever the other
  // fields of the passed Tag hold.
  private final EntityDeleteOrUpdateAdapter<Tag> __deleteAdapterOfTag;

  // Shared by update and updateAll; it rewrites all five columns of the row whose Number equals
  // the Tag's Number.
  private final EntityDeleteOrUpdateAdapter<Tag> __updateAdapterOfTag;

  public Tags_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTag = new EntityInsertAdapter<Tag>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a row whose Number already exists fail with a constraint error instead of
        // replacing the row, and the surrounding transaction is rolled back.
        return "INSERT OR ABORT INTO `Tag` (`Number`,`Name`,`DisplayColor`,`Position`,`IsDeleted`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tag entity) {
        // Placeholder indexes 1 to 5 follow the column order in the INSERT text above; changing
        // the order of one without the other would store values in the wrong columns.
        statement.bindLong(1, entity.Number);
        // A null Name is stored as SQL NULL rather than as an empty string, and the readers below
        // turn it back into null.
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        statement.bindLong(3, entity.DisplayColor);
        statement.bindLong(4, entity.Position);
        // SQLite has no boolean type, so IsDeleted is stored as 1 for true and 0 for false; the
        // readers treat any non-zero value as true.
        final int _tmp = entity.IsDeleted ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deleteAdapterOfTag = new EntityDeleteOrUpdateAdapter<Tag>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `Tag` WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tag entity) {
        statement.bindLong(1, entity.Number);
      }
    };
    this.__updateAdapterOfTag = new EntityDeleteOrUpdateAdapter<Tag>() {
      @Override
      protected @NonNull String createQuery() {
        // SET also writes Number, but it is bound to the same value as the WHERE key, so the key
        // never changes here; a Tag whose Number has no row updates nothing.
        return "UPDATE OR ABORT `Tag` SET `Number` = ?,`Name` = ?,`DisplayColor` = ?,`Position` = ?,`IsDeleted` = ? WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Tag entity) {
        statement.bindLong(1, entity.Number);
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        statement.bindLong(3, entity.DisplayColor);
        statement.bindLong(4, entity.Position);
        final int _tmp = entity.IsDeleted ? 1 : 0;
        statement.bindLong(5, _tmp);
        // The sixth placeholder is the WHERE key, bound from the same Number as placeholder 1.
        statement.bindLong(6, entity.Number);
      }
    };
  }

  @Override
  public void insert(final Tag items) {
    // The arguments are read-only false and in-transaction true, so the insert runs on a writing
    // connection inside a transaction and blocks the calling thread until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTag.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Tag... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items are inserted in one transaction. If the third of five Tags hits a duplicate
      // Number, the first two are rolled back as well.
      __insertAdapterOfTag.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Tag item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A Tag whose Number matches no row deletes nothing and raises no error.
      __deleteAdapterOfTag.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Tag... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item runs the same one-key DELETE within one transaction; passing no items does
      // nothing.
      __deleteAdapterOfTag.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Tag item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTag.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Tag... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // As with insertAll, a failure on any item rolls back the updates already made in this call.
      __updateAdapterOfTag.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Tag> getAll() {
    // Read-only and outside a transaction, since a single SELECT needs neither; the call still
    // blocks until the whole list is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Rows with equal Position come back in no guaranteed order, because SQL leaves ties
      // unordered.
      final String _sql = "SELECT * FROM `Tag`  order by Position";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by column name instead of being assumed from SELECT *, and a
        // missing column throws rather than reading the wrong field.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDisplayColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DisplayColor");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Tag> _result = new ArrayList<Tag>();
        // step() returns false once it is past the last row, so an empty table yields an empty
        // list, never null.
        while (_stmt.step()) {
          final Tag _item;
          _item = new Tag();
          // Columns are read as long and narrowed to int; a stored value outside int range would
          // keep only its low 32 bits.
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          _item.DisplayColor = (int) (_stmt.getLong(_columnIndexOfDisplayColor));
          _item.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Tag>> getAllObserve() {
    // The invalidation tracker re-runs this query whenever the Tag table changes through this
    // database, and observers receive the fresh list; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tag"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM `Tag` order by Position";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDisplayColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DisplayColor");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<Tag> _result = new ArrayList<Tag>();
        while (_stmt.step()) {
          final Tag _item;
          _item = new Tag();
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          _item.DisplayColor = (int) (_stmt.getLong(_columnIndexOfDisplayColor));
          _item.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Tag> getPagedItems() {
    final String _sql = "SELECT * FROM `Tag` order by Position";
    // The query is acquired once, when the factory is made, and every data source the factory
    // creates shares it; the 0 reserves no bind slots because the SQL has no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Tag>() {
      @Override
      public LimitOffsetDataSource<Tag> create() {
        // LimitOffsetDataSource pages by adding LIMIT and OFFSET around this query. It watches the
        // Tag table, so a change invalidates the source and the pager builds a new one from
        // create().
        return new LimitOffsetDataSource<Tag>(__db, _statement, false, true, "Tag") {
          @Override
          protected List<Tag> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDisplayColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DisplayColor");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Position");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Tag> _result = new ArrayList<Tag>();
            while (statement.step()) {
              final Tag _item;
              _item = new Tag();
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              _item.DisplayColor = (int) (statement.getLong(_columnIndexOfDisplayColor));
              _item.Position = (int) (statement.getLong(_columnIndexOfPosition));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Tag> getPagedItemsByFilter(final String filter) {
    // A row matches when its name contains the filter anywhere, either as written or after both
    // sides are lowercased. For the filter 'ab' the pattern becomes '%ab%', and a name such as
    // 'Tabs' matches. A null filter makes both patterns NULL, so no row matches.
    final String _sql = "SELECT * FROM `Tag` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'  order by Position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same filter is bound to both placeholders: index 1 for the plain test and index 2 for
    // the lowercased one. The binding happens once, before any data source exists, so a new filter
    // needs a new factory.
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
    return new DataSource.Factory<Integer, Tag>() {
      @Override
      public LimitOffsetDataSource<Tag> create() {
        return new LimitOffsetDataSource<Tag>(__db, _statement, false, true, "Tag") {
          @Override
          protected List<Tag> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDisplayColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DisplayColor");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Position");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<Tag> _result = new ArrayList<Tag>();
            while (statement.step()) {
              final Tag _item;
              _item = new Tag();
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              _item.DisplayColor = (int) (statement.getLong(_columnIndexOfDisplayColor));
              _item.Position = (int) (statement.getLong(_columnIndexOfPosition));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Tag findById(final int id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Number is compared with the int id bound at index 1, and LIMIT 1 stops after the first
      // matching row.
      final String _sql = "SELECT * FROM `Tag` WHERE number = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDisplayColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DisplayColor");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tag _result;
        // When no row matches, the result stays null, so callers get null rather than an exception
        // for an unknown id.
        if (_stmt.step()) {
          _result = new Tag();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          _result.DisplayColor = (int) (_stmt.getLong(_columnIndexOfDisplayColor));
          _result.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp != 0;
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
  public Tag findByName(final String name) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // LIKE with no wildcards acts as a whole-name match that ignores ASCII case, so 'drinks'
      // finds a Tag named 'Drinks'; any % or _ inside name still works as a wildcard.
      final String _sql = "SELECT * FROM `Tag` WHERE name LIKE ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds SQL NULL, which LIKE never matches, so the method then returns null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDisplayColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DisplayColor");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final Tag _result;
        if (_stmt.step()) {
          _result = new Tag();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          _result.DisplayColor = (int) (_stmt.getLong(_columnIndexOfDisplayColor));
          _result.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp != 0;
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
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes every Tag row but leaves the autoincrement counter alone; call resetIdentity
      // afterwards if keys should start again from 1.
      final String _sql = "DELETE FROM `Tag`";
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
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // If Tag uses AUTOINCREMENT, removing its counter row makes SQLite pick the next key as one
      // above the largest key left in the table. That gives 1 after clearTable, or 8 if rows up to
      // 7 remain. When there is no counter row, the statement changes nothing.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Tag'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // The list is empty because every Tag column maps straight to an SQLite integer or text value,
  // so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
