/*
 * Stores and reads Condiment objects in the Condiment table of a Room database, as the concrete
 * form of the abstract Condiments data-access class. Writes go through three statement adapters
 * that are built once in the constructor. Each adapter binds an entity's fields to numbered
 * placeholders, and each write runs as a blocking call inside a write transaction. Reads prepare a
 * SELECT, find column positions by name, then copy each row into a new Condiment, turning stored
 * 0/1 integers back into booleans and SQL NULL back into null strings. Observable and paged reads
 * name the condiment table so the database can recompute their results after writes.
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

import com.zalvador.pos.localdata.models.Condiment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The only state is the database reference and the three adapters, all set in the constructor and
 * never reassigned, so the public methods can be called in any order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Condiments_Impl extends Condiments {
  // Every query and write in this class runs against this one database, which supplies connections
  // and the invalidation tracker used by the observable and paged reads.
  private final RoomDatabase db;

  // The insert adapter supplies the SQL text and a bind step; the adapter prepares the statement
  // on the given connection and calls bind once per entity.
  private final EntityInsertAdapter<Condiment> __insertAdapterOfCondiment;

  // Binds only the Number column, so a delete matches rows by Number alone; the other fields of
  // the passed entity are ignored.
  private final EntityDeleteOrUpdateAdapter<Condiment> __deleteAdapterOfCondiment;

  // Writes all nine columns back to the row found by Number, so a caller must set every field, not
  // just the changed ones.
  private final EntityDeleteOrUpdateAdapter<Condiment> __updateAdapterOfCondiment;

  public Condiments_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertAdapterOfCondiment = new EntityInsertAdapter<Condiment>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as a Number already present if that column
        // is unique, stop the statement and throw, instead of silently replacing or skipping the
        // row.
        return "INSERT OR ABORT INTO `Condiment` (`Number`,`CondimentGroupNumber`,`IsPlu`,`IsModifier`,`PluNumber`,`ModifierNumber`,`Position`,`IsDeleted`,`IsDefault`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Condiment entity) {
        // Placeholder positions follow the column list above: 1 is Number, 2 is
        // CondimentGroupNumber, and so on up to 9 for IsDefault. Reordering either list without
        // the other would store values in the wrong columns.
        statement.bindLong(1, entity.Number);
        statement.bindLong(2, entity.CondimentGroupNumber);
        // SQLite has no boolean type, so each flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        final int _tmp = entity.IsPlu ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.IsModifier ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // The two string columns may hold NULL; a null field binds SQL NULL rather than text, so
        // it reads back as null and not as an empty string.
        if (entity.PluNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.PluNumber);
        }
        if (entity.ModifierNumber == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.ModifierNumber);
        }
        statement.bindLong(7, entity.Position);
        final int _tmp_2 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.IsDefault ? 1 : 0;
        statement.bindLong(9, _tmp_3);
      }
    };
    this.__deleteAdapterOfCondiment = new EntityDeleteOrUpdateAdapter<Condiment>() {
      @Override
      @NonNull
      protected String createQuery() {
        // If no row has the given Number, the statement removes nothing and no error is raised.
        return "DELETE FROM `Condiment` WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Condiment entity) {
        statement.bindLong(1, entity.Number);
      }
    };
    this.__updateAdapterOfCondiment = new EntityDeleteOrUpdateAdapter<Condiment>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Number appears in both SET and WHERE, and both take the same field, so the key value is
        // written back unchanged and the update can never move a row to a new Number.
        return "UPDATE OR ABORT `Condiment` SET `Number` = ?,`CondimentGroupNumber` = ?,`IsPlu` = ?,`IsModifier` = ?,`PluNumber` = ?,`ModifierNumber` = ?,`Position` = ?,`IsDeleted` = ?,`IsDefault` = ? WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final Condiment entity) {
        // Placeholders 1 to 9 mirror the insert binding exactly, so a column added to one adapter
        // must be added to the other in the same position.
        statement.bindLong(1, entity.Number);
        statement.bindLong(2, entity.CondimentGroupNumber);
        final int _tmp = entity.IsPlu ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.IsModifier ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        if (entity.PluNumber == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.PluNumber);
        }
        if (entity.ModifierNumber == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.ModifierNumber);
        }
        statement.bindLong(7, entity.Position);
        final int _tmp_2 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final int _tmp_3 = entity.IsDefault ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        // Placeholder 10 is the WHERE key. For an entity with Number 12, the update rewrites the
        // row whose Number is 12, or changes nothing if no such row exists.
        statement.bindLong(10, entity.Number);
      }
    };
  }

  @Override
  public void insert(final Condiment items) {
    // The flags ask for a read-write connection (not read-only) inside a transaction, and the call
    // blocks the calling thread until the write commits or throws.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __insertAdapterOfCondiment.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Condiment... items) {
    // All entities in the array are inserted inside one transaction, so if one insert aborts the
    // exception ends the transaction and none of the batch is kept. An empty array inserts
    // nothing.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __insertAdapterOfCondiment.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Condiment item) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // The adapter returns the number of rows it deleted, but that count is dropped here, so a
      // caller cannot tell whether the row existed.
      __deleteAdapterOfCondiment.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Condiment... items) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Runs the one-row DELETE once per element inside a single transaction, so either every
      // listed row goes or, on an exception, none does.
      __deleteAdapterOfCondiment.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Condiment item) {
    // A missing row is not an error: zero rows are updated and the method returns normally.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      __updateAdapterOfCondiment.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Condiment... items) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Each element gets its own UPDATE keyed by its Number, all inside one transaction.
      __updateAdapterOfCondiment.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Condiment> getAll() {
    // SELECT * returns the columns in table order, which is why the mapping below looks each
    // column up by name instead of relying on fixed positions.
    final String _sql = "SELECT * FROM condiment";
    // A read-only connection without a transaction is enough for a single SELECT; the call blocks
    // until every row has been read.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // getColumnIndexOrThrow throws if a named column is absent from the result, so a renamed
        // column fails at once instead of being read from the wrong position.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        // An empty table yields an empty list, never null.
        final List<Condiment> _result = new ArrayList<Condiment>();
        while (_stmt.step()) {
          final Condiment _item;
          _item = new Condiment();
          // Integer columns come back as long and are narrowed to int to fit the entity's int
          // fields.
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          _item.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
          // Any nonzero stored value reads as true, so a row written elsewhere with 2 in IsPlu
          // still maps to true.
          _item.IsPlu = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp_1 != 0;
          // The NULL check has to come before getText so a missing value becomes null in the
          // entity rather than a converted value.
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _item.PluNumber = null;
          } else {
            _item.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _item.ModifierNumber = null;
          } else {
            _item.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
          }
          _item.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
          _item.IsDefault = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or mapping
        // step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Condiment>> getAllObserve() {
    final String _sql = "SELECT * FROM condiment";
    // The LiveData re-runs this query whenever the invalidation tracker reports a change to the
    // condiment table while the LiveData has observers. The false argument means the query runs
    // without a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"condiment"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        // The row mapping is the same as in getAll, so each emission is a fresh list of new
        // Condiment objects.
        final List<Condiment> _result = new ArrayList<Condiment>();
        while (_stmt.step()) {
          final Condiment _item;
          _item = new Condiment();
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          _item.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
          _item.IsPlu = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _item.PluNumber = null;
          } else {
            _item.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _item.ModifierNumber = null;
          } else {
            _item.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
          }
          _item.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
          _item.IsDefault = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Condiment> getPagedItems() {
    // The SQL has no parameters; LimitOffsetDataSource adds the paging limits when it loads each
    // page.
    final String _sql = "SELECT * FROM `condiment`";
    // The query is created once with zero bind arguments and shared by every data source this
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Condiment>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Condiment> create() {
        // Each create() returns a new data source over the same query. The true argument registers
        // the table observer right away, so a write to condiment invalidates the source and the
        // pager must create another.
        return new LimitOffsetDataSource<Condiment>(Condiments_Impl.this.db, _statement, false, true, new String[]{"condiment"}) {
          @Override
          @NonNull
          protected List<Condiment> convertRows(@NonNull final SQLiteStatement _stmt) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
            final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
            final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
            final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
            final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
            final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
            // A page past the last row converts to an empty list.
            final List<Condiment> _result = new ArrayList<Condiment>();
            while (_stmt.step()) {
              final Condiment _item;
              _item = new Condiment();
              _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
              _item.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
              _item.IsPlu = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
              _item.IsModifier = _tmp_1 != 0;
              if (_stmt.isNull(_columnIndexOfPluNumber)) {
                _item.PluNumber = null;
              } else {
                _item.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
              }
              if (_stmt.isNull(_columnIndexOfModifierNumber)) {
                _item.ModifierNumber = null;
              } else {
                _item.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
              }
              _item.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
              final int _tmp_2;
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
              _item.IsDefault = _tmp_3 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Condiment> getPagedItemsByFilter(final String filter) {
    // Both placeholders take the same filter, and concatenation wraps it in wildcards. For filter
    // "ab", the first test matches a PluNumber containing "ab", and the second compares lowercased
    // forms, so "XAB1" also matches because "xab1" contains "ab".
    final String _sql = "SELECT * FROM `condiment` WHERE PluNumber LIKE '%' || ? || '%' or LOWER(PluNumber) like '%' || LOWER(?) || '%'";
    // Two bind slots, one for each use of the filter in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds NULL; concatenating NULL gives NULL, and LIKE against NULL is never
    // true, so no rows are returned.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second slot gets the same value as the first, so both tests in the WHERE clause compare
    // against one filter.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The filter is bound once, here, before the factory exists, so every data source it creates
    // uses this filter. A new search text needs a new call to this method.
    return new DataSource.Factory<Integer, Condiment>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Condiment> create() {
        // As with the unfiltered factory, a write to condiment invalidates each data source so
        // paging reloads with current rows.
        return new LimitOffsetDataSource<Condiment>(Condiments_Impl.this.db, _statement, false, true, new String[]{"condiment"}) {
          @Override
          @NonNull
          protected List<Condiment> convertRows(@NonNull final SQLiteStatement _stmt) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
            final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
            final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
            final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
            final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
            final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
            final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
            final List<Condiment> _result = new ArrayList<Condiment>();
            while (_stmt.step()) {
              final Condiment _item;
              _item = new Condiment();
              _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
              _item.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
              _item.IsPlu = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
              _item.IsModifier = _tmp_1 != 0;
              if (_stmt.isNull(_columnIndexOfPluNumber)) {
                _item.PluNumber = null;
              } else {
                _item.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
              }
              if (_stmt.isNull(_columnIndexOfModifierNumber)) {
                _item.ModifierNumber = null;
              } else {
                _item.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
              }
              _item.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
              final int _tmp_2;
              _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
              _item.IsDefault = _tmp_3 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<Condiment>> getAllByGroupObserve(final int groupId) {
    // Rows come back in ascending Number order. For groupId 3, only rows whose
    // CondimentGroupNumber is 3 are included, sorted by Number.
    final String _sql = "SELECT * FROM `condiment` WHERE CondimentGroupNumber = ? ORDER BY Number";
    // The query is re-run on changes to any row of condiment, not only rows in this group, so an
    // observer may get an unchanged list after an unrelated write.
    return db.getInvalidationTracker().createLiveData(new String[]{"condiment"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The group id is bound inside the lambda, so every re-run uses the same groupId captured
        // when the LiveData was made.
        _stmt.bindLong(_argIndex, groupId);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        final List<Condiment> _result = new ArrayList<Condiment>();
        while (_stmt.step()) {
          final Condiment _item;
          _item = new Condiment();
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          _item.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
          _item.IsPlu = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _item.IsModifier = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _item.PluNumber = null;
          } else {
            _item.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _item.ModifierNumber = null;
          } else {
            _item.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
          }
          _item.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
          _item.IsDefault = _tmp_3 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  Condiment findById(final int id) {
    // SQLite matches column and table names without regard to case, so lowercase number and
    // condiment refer to Number and Condiment. LIMIT 1 returns at most one row even if several
    // share the id.
    final String _sql = "SELECT * FROM condiment WHERE number = ? LIMIT 1";
    // Blocks the calling thread on a read-only connection until the single-row lookup finishes.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        final Condiment _result;
        // A single step is enough because at most one row can come back; step returning false
        // means no match.
        if (_stmt.step()) {
          _result = new Condiment();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          _result.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
          _result.IsPlu = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _result.IsModifier = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _result.PluNumber = null;
          } else {
            _result.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _result.ModifierNumber = null;
          } else {
            _result.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
          }
          _result.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
          _result.IsDefault = _tmp_3 != 0;
        } else {
          // A missing id gives null rather than an exception, so callers must check before using
          // the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  Condiment findByPluNumber(final int conGroupId, final String pluNumber) {
    // Both conditions must hold: the row must be in the given group and have that exact PluNumber.
    // For group 2 and "100", a row in group 5 with PluNumber "100" is not returned.
    final String _sql = "SELECT * FROM condiment WHERE CondimentGroupNumber = ? AND pluNumber = ? LIMIT 1";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, conGroupId);
        _argIndex = 2;
        // A null pluNumber binds NULL, and = NULL is never true in SQL, so this lookup then always
        // returns null, even for rows whose PluNumber is NULL.
        if (pluNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pluNumber);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        final Condiment _result;
        // Only the first matching row is read. If several rows in the group share the number,
        // which one comes back is not fixed, since the query has no ORDER BY.
        if (_stmt.step()) {
          _result = new Condiment();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          _result.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
          _result.IsPlu = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _result.IsModifier = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _result.PluNumber = null;
          } else {
            _result.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _result.ModifierNumber = null;
          } else {
            _result.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
          }
          _result.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
          _result.IsDefault = _tmp_3 != 0;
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
  Condiment findByModifierNumber(final int conGroupId, final String modifierNumber) {
    // Same lookup shape as findByPluNumber, but it matches on ModifierNumber within the group.
    final String _sql = "SELECT * FROM condiment WHERE CondimentGroupNumber = ? AND modifierNumber = ? LIMIT 1";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, conGroupId);
        _argIndex = 2;
        // As with the PLU lookup, a null modifierNumber can never match, so the method returns
        // null.
        if (modifierNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, modifierNumber);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfCondimentGroupNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CondimentGroupNumber");
        final int _columnIndexOfIsPlu = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPlu");
        final int _columnIndexOfIsModifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsModifier");
        final int _columnIndexOfPluNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluNumber");
        final int _columnIndexOfModifierNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierNumber");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Position");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDefault");
        final Condiment _result;
        if (_stmt.step()) {
          _result = new Condiment();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          _result.CondimentGroupNumber = (int) (_stmt.getLong(_columnIndexOfCondimentGroupNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPlu));
          _result.IsPlu = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsModifier));
          _result.IsModifier = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfPluNumber)) {
            _result.PluNumber = null;
          } else {
            _result.PluNumber = _stmt.getText(_columnIndexOfPluNumber);
          }
          if (_stmt.isNull(_columnIndexOfModifierNumber)) {
            _result.ModifierNumber = null;
          } else {
            _result.ModifierNumber = _stmt.getText(_columnIndexOfModifierNumber);
          }
          _result.Position = (int) (_stmt.getLong(_columnIndexOfPosition));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDefault));
          _result.IsDefault = _tmp_3 != 0;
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
    // Having no WHERE clause, this removes every row. It does not touch the sqlite_sequence table;
    // resetIdentity handles that separately.
    final String _sql = "DELETE FROM `condiment`";
    // The delete runs in a write transaction, and observers of condiment are notified through the
    // invalidation tracker once it commits.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so a single step runs it to completion.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetIdentity() {
    // Removing the table's entry from sqlite_sequence makes SQLite restart AUTOINCREMENT numbering
    // from the largest remaining key, so after clearTable the next generated key is 1. This
    // applies only if the table's key uses AUTOINCREMENT.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Condiment'";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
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
  public void deleteByGroup(final int groupId) {
    // Deletes every condiment in one group; for groupId 4, rows in other groups are untouched.
    final String _sql = "DELETE FROM `condiment` WHERE CondimentGroupNumber = ?";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // If no row has this group number, nothing is deleted and no error is raised.
        _stmt.bindLong(_argIndex, groupId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every column maps directly to an int, boolean or String field,
  // so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
