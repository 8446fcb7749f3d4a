/*
 * Maps CondimentGroup objects to rows of the condimentGroup SQLite table and back, through the
 * RoomDatabase handed to the constructor. Writes go through three statement adapters built once in
 * the constructor, and each write runs inside a blocking write transaction. Reads prepare a
 * statement, look up column positions by name, copy each row into a new CondimentGroup and close
 * the statement in a finally block. Reads come back in three shapes: blocking lists or single
 * rows, LiveData that re-queries when the watched tables change, and paged DataSource factories.
 * Booleans are stored as 1 or 0, and Name is the only field bound or read as NULL.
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

import com.zalvador.pos.localdata.models.CondimentGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-call state: the only fields are the database and the three adapters fixed at
 * construction, so each method depends only on its arguments and what is in the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CondimentGroups_Impl extends CondimentGroups {
  // Source of connections for every query, and of the invalidation tracker behind the LiveData and
  // paging results.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement, and is shared by insert and insertAll.
  private final EntityInsertAdapter<CondimentGroup> __insertAdapterOfCondimentGroup;

  // Deletes by primary key only, and is shared by delete and deleteAllItems.
  private final EntityDeleteOrUpdateAdapter<CondimentGroup> __deleteAdapterOfCondimentGroup;

  // Rewrites every column of the row whose Number matches, and is shared by update and updateAll.
  private final EntityDeleteOrUpdateAdapter<CondimentGroup> __updateAdapterOfCondimentGroup;

  public CondimentGroups_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCondimentGroup = new EntityInsertAdapter<CondimentGroup>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a row whose Number already exists fails the statement with a constraint
        // error instead of replacing it; inside insertAll's transaction that undoes the whole
        // batch.
        return "INSERT OR ABORT INTO `CondimentGroup` (`Number`,`Name`,`IsExtras`,`IsSupplementGroup`,`MinimumCondiments`,`MaximumCondiments`,`IsDeleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CondimentGroup entity) {
        // Bind positions follow the column list above one for one, so reordering either side
        // without the other shifts values into the wrong columns.
        statement.bindLong(1, entity.Number);
        // A null Name is stored as SQL NULL, not as an empty string, and reads back as null.
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        // Booleans become 1 or 0, which the read paths turn back into booleans with != 0.
        final int _tmp = entity.IsExtras ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.IsSupplementGroup ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.MinimumCondiments);
        statement.bindLong(6, entity.MaximumCondiments);
        final int _tmp_2 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(7, _tmp_2);
      }
    };
    this.__deleteAdapterOfCondimentGroup = new EntityDeleteOrUpdateAdapter<CondimentGroup>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only Number takes part in the match, so the other fields of the passed object may hold
        // anything; an object with no matching row deletes nothing.
        return "DELETE FROM `CondimentGroup` WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CondimentGroup entity) {
        statement.bindLong(1, entity.Number);
      }
    };
    this.__updateAdapterOfCondimentGroup = new EntityDeleteOrUpdateAdapter<CondimentGroup>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Number appears twice: position 1 is the new value and position 8 is the key in WHERE.
        // Both come from entity.Number, so this statement never changes a row's key; moving a row
        // to a new Number needs a delete and an insert.
        return "UPDATE OR ABORT `CondimentGroup` SET `Number` = ?,`Name` = ?,`IsExtras` = ?,`IsSupplementGroup` = ?,`MinimumCondiments` = ?,`MaximumCondiments` = ?,`IsDeleted` = ? WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CondimentGroup entity) {
        // Positions 1 to 7 are bound exactly as in the insert adapter.
        statement.bindLong(1, entity.Number);
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        final int _tmp = entity.IsExtras ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.IsSupplementGroup ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.MinimumCondiments);
        statement.bindLong(6, entity.MaximumCondiments);
        final int _tmp_2 = entity.IsDeleted ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // This is the WHERE key; if no row has this Number, the update changes nothing and raises
        // no error.
        statement.bindLong(8, entity.Number);
      }
    };
  }

  @Override
  public void insert(final CondimentGroup items) {
    // The flags mean not read-only and in a transaction, so the insert commits only if it
    // completes, and the calling thread waits until then.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCondimentGroup.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final CondimentGroup... items) {
    // All items go in one transaction: if any one aborts on a duplicate Number, none of the batch
    // is kept.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCondimentGroup.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final CondimentGroup item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds and runs the delete for this one object, matched by Number.
      __deleteAdapterOfCondimentGroup.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final CondimentGroup... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item is bound and stepped in turn within the single transaction, so a failure part
      // way through rolls back the earlier deletes as well.
      __deleteAdapterOfCondimentGroup.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final CondimentGroup item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The row is rewritten in full from the object's current fields, IsDeleted included, inside
      // its own write transaction.
      __updateAdapterOfCondimentGroup.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final CondimentGroup... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole array runs in one transaction in array order, so if two items carry the same
      // Number, the later one's values are what remain.
      __updateAdapterOfCondimentGroup.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<CondimentGroup> getAll() {
    // There is no WHERE, so rows with IsDeleted set are returned too. SQLite table names ignore
    // case, so condimentGroup reaches the same table the adapters write as CondimentGroup.
    final String _sql = "SELECT * FROM condimentGroup";
    // The flags are the reverse of the write calls: read-only and outside a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are looked up by name once per query rather than assumed from SELECT *; a
        // missing column throws before any row is read.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsExtras");
        final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSupplementGroup");
        final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinimumCondiments");
        final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaximumCondiments");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<CondimentGroup> _result = new ArrayList<CondimentGroup>();
        // step returns false after the last row, so an empty table yields an empty list, never
        // null.
        while (_stmt.step()) {
          final CondimentGroup _item;
          _item = new CondimentGroup();
          // Integer columns come back as long and are narrowed to int; a stored value outside int
          // range keeps only its low 32 bits.
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsExtras));
          // Any nonzero value counts as true, so a stored 2 reads as true and 0 reads as false.
          _item.IsExtras = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSupplementGroup));
          _item.IsSupplementGroup = _tmp_1 != 0;
          _item.MinimumCondiments = (int) (_stmt.getLong(_columnIndexOfMinimumCondiments));
          _item.MaximumCondiments = (int) (_stmt.getLong(_columnIndexOfMaximumCondiments));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_2 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the prepared statement even when a column lookup or a read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CondimentGroup>> getAllObserve() {
    final String _sql = "SELECT * FROM condimentGroup";
    // While the LiveData is observed, it re-runs this block whenever the condimentGroup table is
    // written. The false makes the query run outside a transaction, and the row mapping matches
    // getAll.
    return __db.getInvalidationTracker().createLiveData(new String[] {"condimentGroup"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsExtras");
        final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSupplementGroup");
        final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinimumCondiments");
        final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaximumCondiments");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<CondimentGroup> _result = new ArrayList<CondimentGroup>();
        while (_stmt.step()) {
          final CondimentGroup _item;
          _item = new CondimentGroup();
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsExtras));
          _item.IsExtras = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSupplementGroup));
          _item.IsSupplementGroup = _tmp_1 != 0;
          _item.MinimumCondiments = (int) (_stmt.getLong(_columnIndexOfMinimumCondiments));
          _item.MaximumCondiments = (int) (_stmt.getLong(_columnIndexOfMaximumCondiments));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_2 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, CondimentGroup> getPagedItems() {
    final String _sql = "SELECT * FROM `condimentGroup`";
    // Acquired once with no arguments and shared by every DataSource the factory creates, so each
    // new source after an invalidation re-runs the same SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CondimentGroup>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<CondimentGroup> create() {
        // LimitOffsetDataSource wraps the query with LIMIT and OFFSET for each page and watches
        // condimentGroup. When that table changes it invalidates itself, and the pager then asks
        // the factory for a fresh source.
        return new LimitOffsetDataSource<CondimentGroup>(__db, _statement, false, true, "condimentGroup") {
          @Override
          @NonNull
          protected List<CondimentGroup> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsExtras");
            final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSupplementGroup");
            final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MinimumCondiments");
            final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MaximumCondiments");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<CondimentGroup> _result = new ArrayList<CondimentGroup>();
            // An empty page, such as an offset past the end, gives an empty list.
            while (statement.step()) {
              final CondimentGroup _item;
              _item = new CondimentGroup();
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsExtras));
              _item.IsExtras = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSupplementGroup));
              _item.IsSupplementGroup = _tmp_1 != 0;
              _item.MinimumCondiments = (int) (statement.getLong(_columnIndexOfMinimumCondiments));
              _item.MaximumCondiments = (int) (statement.getLong(_columnIndexOfMaximumCondiments));
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_2 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, CondimentGroup> getPagedItemsByFilter(final String filter) {
    // The same filter fills both placeholders. The first test is a substring LIKE: filter sau
    // becomes '%sau%' and matches Sauces. The second test lowers both sides. A null filter makes
    // both concatenations NULL, so no row matches. Percent and underscore inside the filter act as
    // wildcards.
    final String _sql = "SELECT * FROM `condimentGroup` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Bound here, before the factory exists, so every DataSource it creates reuses this filter; a
    // different filter needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Position 2 is the LOWER(?) placeholder and takes the same text as position 1.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Each create() call returns a new source over the same bound query.
    return new DataSource.Factory<Integer, CondimentGroup>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<CondimentGroup> create() {
        return new LimitOffsetDataSource<CondimentGroup>(__db, _statement, false, true, "condimentGroup") {
          @Override
          @NonNull
          protected List<CondimentGroup> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsExtras");
            final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSupplementGroup");
            final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MinimumCondiments");
            final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MaximumCondiments");
            final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeleted");
            final List<CondimentGroup> _result = new ArrayList<CondimentGroup>();
            while (statement.step()) {
              final CondimentGroup _item;
              _item = new CondimentGroup();
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsExtras));
              _item.IsExtras = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsSupplementGroup));
              _item.IsSupplementGroup = _tmp_1 != 0;
              _item.MinimumCondiments = (int) (statement.getLong(_columnIndexOfMinimumCondiments));
              _item.MaximumCondiments = (int) (statement.getLong(_columnIndexOfMaximumCondiments));
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsDeleted));
              _item.IsDeleted = _tmp_2 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public CondimentGroup findById(final int id) {
    // Matches on the primary key, and LIMIT 1 stops after the first row.
    final String _sql = "SELECT * FROM condimentGroup WHERE number = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // id is bound inside the block, after the statement is prepared on the connection that
        // performBlocking supplies.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsExtras");
        final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSupplementGroup");
        final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinimumCondiments");
        final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaximumCondiments");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final CondimentGroup _result;
        // One step decides the result: true means a row exists and is copied, false leaves the
        // result null.
        if (_stmt.step()) {
          _result = new CondimentGroup();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsExtras));
          _result.IsExtras = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSupplementGroup));
          _result.IsSupplementGroup = _tmp_1 != 0;
          _result.MinimumCondiments = (int) (_stmt.getLong(_columnIndexOfMinimumCondiments));
          _result.MaximumCondiments = (int) (_stmt.getLong(_columnIndexOfMaximumCondiments));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_2 != 0;
        } else {
          // Callers must handle null when no group has this Number.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public CondimentGroup findByName(final String name) {
    // LIKE uses the name as given. Without % or _ it is a whole-value match that ignores ASCII
    // case, so sauces finds Sauces. When several rows match, the first row SQLite returns is
    // taken.
    final String _sql = "SELECT * FROM condimentGroup WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds NULL; LIKE NULL is never true, so the method returns null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsExtras");
        final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSupplementGroup");
        final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinimumCondiments");
        final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaximumCondiments");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final CondimentGroup _result;
        if (_stmt.step()) {
          _result = new CondimentGroup();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsExtras));
          _result.IsExtras = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSupplementGroup));
          _result.IsSupplementGroup = _tmp_1 != 0;
          _result.MinimumCondiments = (int) (_stmt.getLong(_columnIndexOfMinimumCondiments));
          _result.MaximumCondiments = (int) (_stmt.getLong(_columnIndexOfMaximumCondiments));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _result.IsDeleted = _tmp_2 != 0;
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
  public List<CondimentGroup> getByPlu(final String pluId) {
    // A group is kept if its Number equals any of the plu row's eight CondimentGroup slots, or if
    // any slot is NULL, since each IS NULL test holds for every group. If pluId matches no
    // plu.random, the LEFT JOIN fills every plu column with NULL and all groups are returned.
    // Several plu rows sharing one random value each pair with the groups, so a group can then
    // appear more than once.
    final String _sql = "SELECT cg.* FROM condimentGroup AS cg LEFT JOIN plu ON plu.random = ?  WHERE (cg.Number = plu.CondimentGroup1 OR plu.CondimentGroup1 IS NULL) OR (cg.Number = plu.CondimentGroup2 OR plu.CondimentGroup2 IS NULL) OR (cg.Number = plu.CondimentGroup3 OR plu.CondimentGroup3 IS NULL) OR (cg.Number = plu.CondimentGroup4 OR plu.CondimentGroup4 IS NULL) OR (cg.Number = plu.CondimentGroup5 OR plu.CondimentGroup5 IS NULL) OR (cg.Number = plu.CondimentGroup6 OR plu.CondimentGroup6 IS NULL) OR (cg.Number = plu.CondimentGroup7 OR plu.CondimentGroup7 IS NULL) OR (cg.Number = plu.CondimentGroup8 OR plu.CondimentGroup8 IS NULL)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pluId binds NULL, which equals no plu.random, so it falls into the no-match case
        // above.
        if (pluId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pluId);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsExtras");
        final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSupplementGroup");
        final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinimumCondiments");
        final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaximumCondiments");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<CondimentGroup> _result = new ArrayList<CondimentGroup>();
        while (_stmt.step()) {
          final CondimentGroup _item;
          _item = new CondimentGroup();
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsExtras));
          _item.IsExtras = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSupplementGroup));
          _item.IsSupplementGroup = _tmp_1 != 0;
          _item.MinimumCondiments = (int) (_stmt.getLong(_columnIndexOfMinimumCondiments));
          _item.MaximumCondiments = (int) (_stmt.getLong(_columnIndexOfMaximumCondiments));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_2 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CondimentGroup>> getByPluObserve(final String pluId) {
    final String _sql = "SELECT cg.* FROM condimentGroup AS cg LEFT JOIN plu ON plu.random = ?  WHERE (cg.Number = plu.CondimentGroup1 OR plu.CondimentGroup1 IS NULL) OR (cg.Number = plu.CondimentGroup2 OR plu.CondimentGroup2 IS NULL) OR (cg.Number = plu.CondimentGroup3 OR plu.CondimentGroup3 IS NULL) OR (cg.Number = plu.CondimentGroup4 OR plu.CondimentGroup4 IS NULL) OR (cg.Number = plu.CondimentGroup5 OR plu.CondimentGroup5 IS NULL) OR (cg.Number = plu.CondimentGroup6 OR plu.CondimentGroup6 IS NULL) OR (cg.Number = plu.CondimentGroup7 OR plu.CondimentGroup7 IS NULL) OR (cg.Number = plu.CondimentGroup8 OR plu.CondimentGroup8 IS NULL)";
    // Watches both tables, so editing a plu's slots or any group re-runs the query for observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"condimentGroup",
        "plu"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pluId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pluId);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfIsExtras = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsExtras");
        final int _columnIndexOfIsSupplementGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSupplementGroup");
        final int _columnIndexOfMinimumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinimumCondiments");
        final int _columnIndexOfMaximumCondiments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaximumCondiments");
        final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeleted");
        final List<CondimentGroup> _result = new ArrayList<CondimentGroup>();
        while (_stmt.step()) {
          final CondimentGroup _item;
          _item = new CondimentGroup();
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsExtras));
          _item.IsExtras = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSupplementGroup));
          _item.IsSupplementGroup = _tmp_1 != 0;
          _item.MinimumCondiments = (int) (_stmt.getLong(_columnIndexOfMinimumCondiments));
          _item.MaximumCondiments = (int) (_stmt.getLong(_columnIndexOfMaximumCondiments));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
          _item.IsDeleted = _tmp_2 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearTable() {
    // Empties the table in one write transaction; it leaves sqlite_sequence alone, which
    // resetIdentity handles separately.
    final String _sql = "DELETE FROM `condimentGroup`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so one step runs it to completion.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetIdentity() {
    // sqlite_sequence holds the counters SQLite keeps for tables declared with AUTOINCREMENT.
    // Removing this row lets the counter start again from the largest key still in the table, so
    // after clearTable it starts from 1. The name test is a case-sensitive text comparison against
    // 'CondimentGroup'. If no table uses AUTOINCREMENT, sqlite_sequence does not exist and prepare
    // throws.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'CondimentGroup'";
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

  // Empty because every column maps to an int, boolean or String with no custom converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
