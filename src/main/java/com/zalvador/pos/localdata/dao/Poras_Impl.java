/*
 * Maps Pora objects to and from rows of the Pora table through a Room database. Writes go through
 * three adapters that bind an object's fields to the parameters of a fixed INSERT, DELETE or
 * UPDATE, and each runs blocking inside a transaction on the database held in __db. Reads run a
 * SELECT, look up column positions by name, then step through the rows and copy each column into a
 * new Pora: one-shot reads block the caller, LiveData reads rerun when the pora table changes, and
 * paged reads hand their query to a LimitOffsetDataSource. Text columns keep null as SQL NULL, and
 * the five flags are stored as 1 or 0 and read back as true for any nonzero value.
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

import com.zalvador.pos.localdata.models.Pora;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements Poras with one database handle and three statement adapters built in the constructor;
 * it holds no other state, so every result comes from the database at the moment of the call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Poras_Impl extends Poras {
  // Database that every method runs against, either through DBUtil.performBlocking or through its
  // invalidation tracker for the observable queries.
  private final RoomDatabase __db;

  // Supplies the INSERT text and binds all nine columns of one Pora; insert and insertAll both
  // reuse it.
  private final EntityInsertAdapter<Pora> __insertAdapterOfPora;

  // Binds only Random, the single column the DELETE matches on, so the other fields of the passed
  // object play no part in which row is removed.
  private final EntityDeleteOrUpdateAdapter<Pora> __deleteAdapterOfPora;

  // Binds the nine new column values plus Random again as the row selector; update and updateAll
  // share it.
  private final EntityDeleteOrUpdateAdapter<Pora> __updateAdapterOfPora;

  // Builds the three adapters once so each write call only binds values and runs the statement.
  public Poras_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPora = new EntityInsertAdapter<Pora>() {
      @Override
      protected @NonNull String createQuery() {
        // The column list fixes the parameter order, and the bind method below must use the same
        // indexes 1 to 9; reordering one without the other writes values into the wrong columns.
        // With OR ABORT, a row that breaks a table constraint makes the statement throw, and
        // because writes run in a transaction the whole call is rolled back.
        return "INSERT OR ABORT INTO `Pora` (`Random`,`Name`,`Drawer`,`IsRa`,`IsPo`,`IsDeposit`,`IsChargeDebitCard`,`TenderRandom`,`IsSystemDefined`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Pora entity) {
        // Null text fields are bound as SQL NULL rather than as an empty string, so reads give
        // back null, not "".
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        if (entity.Drawer == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Drawer);
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0, for example IsRa
        // true and IsPo false bind 1 at index 4 and 0 at index 5.
        final int _tmp = entity.IsRa ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.IsPo ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.IsDeposit ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.IsChargeDebitCard ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.TenderRandom == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.TenderRandom);
        }
        final int _tmp_4 = entity.IsSystemDefined ? 1 : 0;
        statement.bindLong(9, _tmp_4);
      }
    };
    this.__deleteAdapterOfPora = new EntityDeleteOrUpdateAdapter<Pora>() {
      @Override
      protected @NonNull String createQuery() {
        // A Pora whose Random is null binds NULL here, and Random = NULL is never true in SQL, so
        // such an object deletes nothing.
        return "DELETE FROM `Pora` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Pora entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    this.__updateAdapterOfPora = new EntityDeleteOrUpdateAdapter<Pora>() {
      @Override
      protected @NonNull String createQuery() {
        // The row is chosen by its current Random, and the same value is written back into Random,
        // so this statement cannot move a row to a different key; an object whose Random matches
        // no row changes nothing.
        return "UPDATE OR ABORT `Pora` SET `Random` = ?,`Name` = ?,`Drawer` = ?,`IsRa` = ?,`IsPo` = ?,`IsDeposit` = ?,`IsChargeDebitCard` = ?,`TenderRandom` = ?,`IsSystemDefined` = ? WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Pora entity) {
        // Indexes 1 to 9 follow the SET list and must stay in the same order as the column names
        // above.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        if (entity.Drawer == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Drawer);
        }
        final int _tmp = entity.IsRa ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.IsPo ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.IsDeposit ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.IsChargeDebitCard ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.TenderRandom == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.TenderRandom);
        }
        final int _tmp_4 = entity.IsSystemDefined ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        // Index 10 is the WHERE parameter, bound from the same Random field as index 1.
        if (entity.Random == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.Random);
        }
      }
    };
  }

  @Override
  public void insert(final Pora items) {
    // The flags ask for a writable connection and a transaction, so the call blocks until the row
    // is written or the insert has failed and been rolled back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPora.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Pora... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Every element of the varargs array is inserted in one transaction; if any element fails,
      // none of them stays in the table, and an empty array writes no row.
      __insertAdapterOfPora.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Pora item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The count of affected rows from handle is dropped, so deleting an object with no matching
      // row finishes quietly.
      __deleteAdapterOfPora.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Pora... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All deletes share one transaction, so a failure partway through leaves every row in place.
      __deleteAdapterOfPora.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Pora item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Finding no row with the object's Random is not an error; the method returns after changing
      // nothing.
      __updateAdapterOfPora.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Pora... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All updates share one transaction, so they are applied together or not at all.
      __updateAdapterOfPora.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Pora> getAll() {
    // SELECT * returns columns in table order, which is why each position is looked up by name
    // below instead of being assumed.
    final String _sql = "SELECT * FROM pora";
    // Read-only and outside a transaction: the caller's thread waits for the whole result list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // getColumnIndexOrThrow fails at once if the table lacks a column the mapping needs,
        // before any row is read; each index is found once and reused for every row.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Drawer");
        final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRa");
        final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPo");
        final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeposit");
        final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsChargeDebitCard");
        final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TenderRandom");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSystemDefined");
        final List<Pora> _result = new ArrayList<Pora>();
        // An empty table skips the loop and returns an empty list, never null.
        while (_stmt.step()) {
          final Pora _item;
          _item = new Pora();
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
          if (_stmt.isNull(_columnIndexOfDrawer)) {
            _item.Drawer = null;
          } else {
            _item.Drawer = _stmt.getText(_columnIndexOfDrawer);
          }
          // The integer is cast to int and tested for nonzero, so a stored 1, 2 or -1 all read as
          // true; a NULL flag reads as 0 from SQLite and so becomes false.
          final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsRa));
          _item.IsRa = _tmp != 0;
          final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsPo));
          _item.IsPo = _tmp_1 != 0;
          final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeposit));
          _item.IsDeposit = _tmp_2 != 0;
          final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChargeDebitCard));
          _item.IsChargeDebitCard = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfTenderRandom)) {
            _item.TenderRandom = null;
          } else {
            _item.TenderRandom = _stmt.getText(_columnIndexOfTenderRandom);
          }
          final int _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _item.IsSystemDefined = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Pora>> getAllObserve() {
    final String _sql = "SELECT * FROM pora";
    // The query is tied to the pora table: the block runs when the LiveData is observed and runs
    // again after writes invalidate pora, so observers get a fresh list each time. The second
    // argument keeps the read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"pora"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Drawer");
        final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRa");
        final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPo");
        final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeposit");
        final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsChargeDebitCard");
        final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TenderRandom");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSystemDefined");
        // Builds a new list for each run, so each emission hands observers a separate list.
        final List<Pora> _result = new ArrayList<Pora>();
        while (_stmt.step()) {
          final Pora _item;
          _item = new Pora();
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
          if (_stmt.isNull(_columnIndexOfDrawer)) {
            _item.Drawer = null;
          } else {
            _item.Drawer = _stmt.getText(_columnIndexOfDrawer);
          }
          final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsRa));
          _item.IsRa = _tmp != 0;
          final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsPo));
          _item.IsPo = _tmp_1 != 0;
          final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeposit));
          _item.IsDeposit = _tmp_2 != 0;
          final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChargeDebitCard));
          _item.IsChargeDebitCard = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfTenderRandom)) {
            _item.TenderRandom = null;
          } else {
            _item.TenderRandom = _stmt.getText(_columnIndexOfTenderRandom);
          }
          final int _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _item.IsSystemDefined = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Pora> getPagedItems() {
    // No parameters, so the query is acquired with zero argument slots.
    final String _sql = "SELECT * FROM `pora`";
    // This query object is made once per getPagedItems call and is shared by every data source the
    // returned factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Pora>() {
      @Override
      public LimitOffsetDataSource<Pora> create() {
        // The data source reads pages of this query with LIMIT and OFFSET outside a transaction
        // and registers an observer on pora. A write to the table invalidates the current source,
        // and the paging library then calls create for a new one.
        return new LimitOffsetDataSource<Pora>(__db, _statement, false, true, "pora") {
          @Override
          protected List<Pora> convertRows(@NonNull final SQLiteStatement statement) {
            // Receives the statement for a single page and maps only those rows; the column
            // lookups repeat for each page.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Drawer");
            final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsRa");
            final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPo");
            final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeposit");
            final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsChargeDebitCard");
            final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TenderRandom");
            final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSystemDefined");
            final List<Pora> _result = new ArrayList<Pora>();
            while (statement.step()) {
              final Pora _item;
              _item = new Pora();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              if (statement.isNull(_columnIndexOfDrawer)) {
                _item.Drawer = null;
              } else {
                _item.Drawer = statement.getText(_columnIndexOfDrawer);
              }
              final int _tmp = (int) (statement.getLong(_columnIndexOfIsRa));
              _item.IsRa = _tmp != 0;
              final int _tmp_1 = (int) (statement.getLong(_columnIndexOfIsPo));
              _item.IsPo = _tmp_1 != 0;
              final int _tmp_2 = (int) (statement.getLong(_columnIndexOfIsDeposit));
              _item.IsDeposit = _tmp_2 != 0;
              final int _tmp_3 = (int) (statement.getLong(_columnIndexOfIsChargeDebitCard));
              _item.IsChargeDebitCard = _tmp_3 != 0;
              if (statement.isNull(_columnIndexOfTenderRandom)) {
                _item.TenderRandom = null;
              } else {
                _item.TenderRandom = statement.getText(_columnIndexOfTenderRandom);
              }
              final int _tmp_4 = (int) (statement.getLong(_columnIndexOfIsSystemDefined));
              _item.IsSystemDefined = _tmp_4 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Pora> getPagedItemsByFilter(final String filter) {
    // Matches names that contain the filter anywhere, by wrapping it in % on both sides; the
    // second test compares lowercased name and filter. For filter "cash", a row named "Petty Cash"
    // matches. An empty filter gives the pattern %% and matches every non-null name. A null filter
    // makes both concatenations NULL, so no row matches. Because the filter is used as a LIKE
    // pattern, any % or _ it contains also acts as a wildcard.
    final String _sql = "SELECT * FROM `pora` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two argument slots, one for each ? in the query text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The filter is bound here, when getPagedItemsByFilter is called, not when pages load, so a
    // new filter needs a new call and a new factory.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second slot gets the same filter value as the first, for the LOWER comparison.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, Pora>() {
      @Override
      public LimitOffsetDataSource<Pora> create() {
        // Same paging setup as getPagedItems; a change to pora invalidates the source, which is
        // then recreated with the filter bound above.
        return new LimitOffsetDataSource<Pora>(__db, _statement, false, true, "pora") {
          @Override
          protected List<Pora> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Drawer");
            final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsRa");
            final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPo");
            final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDeposit");
            final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsChargeDebitCard");
            final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TenderRandom");
            final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsSystemDefined");
            final List<Pora> _result = new ArrayList<Pora>();
            while (statement.step()) {
              final Pora _item;
              _item = new Pora();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              if (statement.isNull(_columnIndexOfDrawer)) {
                _item.Drawer = null;
              } else {
                _item.Drawer = statement.getText(_columnIndexOfDrawer);
              }
              final int _tmp = (int) (statement.getLong(_columnIndexOfIsRa));
              _item.IsRa = _tmp != 0;
              final int _tmp_1 = (int) (statement.getLong(_columnIndexOfIsPo));
              _item.IsPo = _tmp_1 != 0;
              final int _tmp_2 = (int) (statement.getLong(_columnIndexOfIsDeposit));
              _item.IsDeposit = _tmp_2 != 0;
              final int _tmp_3 = (int) (statement.getLong(_columnIndexOfIsChargeDebitCard));
              _item.IsChargeDebitCard = _tmp_3 != 0;
              if (statement.isNull(_columnIndexOfTenderRandom)) {
                _item.TenderRandom = null;
              } else {
                _item.TenderRandom = statement.getText(_columnIndexOfTenderRandom);
              }
              final int _tmp_4 = (int) (statement.getLong(_columnIndexOfIsSystemDefined));
              _item.IsSystemDefined = _tmp_4 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Pora findById(final String id) {
    // LIMIT 1 stops after the first match, so at most one object comes back even if several rows
    // share the id.
    final String _sql = "SELECT * FROM pora WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and random = NULL matches no row, so the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Drawer");
        final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRa");
        final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPo");
        final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeposit");
        final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsChargeDebitCard");
        final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TenderRandom");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSystemDefined");
        final Pora _result;
        // A false first step means no row matched, and the method returns null instead of
        // throwing; callers must check for it.
        if (_stmt.step()) {
          _result = new Pora();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDrawer)) {
            _result.Drawer = null;
          } else {
            _result.Drawer = _stmt.getText(_columnIndexOfDrawer);
          }
          final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsRa));
          _result.IsRa = _tmp != 0;
          final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsPo));
          _result.IsPo = _tmp_1 != 0;
          final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeposit));
          _result.IsDeposit = _tmp_2 != 0;
          final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChargeDebitCard));
          _result.IsChargeDebitCard = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfTenderRandom)) {
            _result.TenderRandom = null;
          } else {
            _result.TenderRandom = _stmt.getText(_columnIndexOfTenderRandom);
          }
          final int _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _result.IsSystemDefined = _tmp_4 != 0;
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
  public Pora findByName(final String name) {
    // The name is used as a LIKE pattern, not as an exact value: SQLite's LIKE ignores case for
    // ASCII letters, and % or _ in the argument act as wildcards. When several rows match, which
    // one LIMIT 1 returns depends on SQLite's row order, since there is no ORDER BY.
    final String _sql = "SELECT * FROM pora WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds NULL, and LIKE NULL matches nothing, so the result is null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Drawer");
        final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRa");
        final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPo");
        final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeposit");
        final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsChargeDebitCard");
        final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TenderRandom");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSystemDefined");
        final Pora _result;
        // Only the first matching row is read, and its columns are mapped like every other read.
        if (_stmt.step()) {
          _result = new Pora();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDrawer)) {
            _result.Drawer = null;
          } else {
            _result.Drawer = _stmt.getText(_columnIndexOfDrawer);
          }
          final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsRa));
          _result.IsRa = _tmp != 0;
          final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsPo));
          _result.IsPo = _tmp_1 != 0;
          final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeposit));
          _result.IsDeposit = _tmp_2 != 0;
          final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChargeDebitCard));
          _result.IsChargeDebitCard = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfTenderRandom)) {
            _result.TenderRandom = null;
          } else {
            _result.TenderRandom = _stmt.getText(_columnIndexOfTenderRandom);
          }
          final int _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _result.IsSystemDefined = _tmp_4 != 0;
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
  public LiveData<List<Pora>> getCashInPorasObserve() {
    // Keeps rows whose TenderRandom is set and not blank after trimming, whose Random is neither
    // of the two listed values, with IsDeposit 0 and IsRa 1. The CASE sorts the row with Random
    // CHANGEIN first, then the rest by name: rows named Bank, Change (Random CHANGEIN) and Alpha
    // come out as Change, Alpha, Bank.
    final String _sql = "SELECT * FROM pora WHERE TenderRandom IS NOT NULL AND TRIM(TenderRandom) <> '' AND random NOT IN ('SELL_VOUCHER', 'PAID_BY_VOUCHER') AND IsDeposit = 0 AND IsRa = 1 ORDER BY CASE WHEN random = 'CHANGEIN' THEN 0 ELSE 1 END, name";
    // Observes pora, so adding, removing or editing a row reruns this filter and pushes a new
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"pora"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Drawer");
        final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRa");
        final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPo");
        final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeposit");
        final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsChargeDebitCard");
        final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TenderRandom");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSystemDefined");
        final List<Pora> _result = new ArrayList<Pora>();
        // An empty result gives observers an empty list rather than null.
        while (_stmt.step()) {
          final Pora _item;
          _item = new Pora();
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
          if (_stmt.isNull(_columnIndexOfDrawer)) {
            _item.Drawer = null;
          } else {
            _item.Drawer = _stmt.getText(_columnIndexOfDrawer);
          }
          final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsRa));
          _item.IsRa = _tmp != 0;
          final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsPo));
          _item.IsPo = _tmp_1 != 0;
          final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeposit));
          _item.IsDeposit = _tmp_2 != 0;
          final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChargeDebitCard));
          _item.IsChargeDebitCard = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfTenderRandom)) {
            _item.TenderRandom = null;
          } else {
            _item.TenderRandom = _stmt.getText(_columnIndexOfTenderRandom);
          }
          final int _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _item.IsSystemDefined = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Pora>> getCashOutPorasObserve() {
    // Same filter as the cash-in query except that it requires IsPo = 1 instead of IsRa = 1, and
    // it puts the row with Random CHANGEOUT first, then the rest by name. A row with both flags
    // set appears in both lists.
    final String _sql = "SELECT * FROM pora WHERE TenderRandom IS NOT NULL AND TRIM(TenderRandom) <> '' AND random NOT IN ('SELL_VOUCHER', 'PAID_BY_VOUCHER') AND IsDeposit = 0 AND IsPo = 1 ORDER BY CASE WHEN random = 'CHANGEOUT' THEN 0 ELSE 1 END, name";
    // Reruns after any write to pora, like the cash-in query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"pora"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDrawer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Drawer");
        final int _columnIndexOfIsRa = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsRa");
        final int _columnIndexOfIsPo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPo");
        final int _columnIndexOfIsDeposit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDeposit");
        final int _columnIndexOfIsChargeDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsChargeDebitCard");
        final int _columnIndexOfTenderRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TenderRandom");
        final int _columnIndexOfIsSystemDefined = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsSystemDefined");
        final List<Pora> _result = new ArrayList<Pora>();
        // Rows are mapped in the order the ORDER BY gives, so the list keeps the CHANGEOUT row
        // first.
        while (_stmt.step()) {
          final Pora _item;
          _item = new Pora();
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
          if (_stmt.isNull(_columnIndexOfDrawer)) {
            _item.Drawer = null;
          } else {
            _item.Drawer = _stmt.getText(_columnIndexOfDrawer);
          }
          final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsRa));
          _item.IsRa = _tmp != 0;
          final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsPo));
          _item.IsPo = _tmp_1 != 0;
          final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDeposit));
          _item.IsDeposit = _tmp_2 != 0;
          final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsChargeDebitCard));
          _item.IsChargeDebitCard = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfTenderRandom)) {
            _item.TenderRandom = null;
          } else {
            _item.TenderRandom = _stmt.getText(_columnIndexOfTenderRandom);
          }
          final int _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsSystemDefined));
          _item.IsSystemDefined = _tmp_4 != 0;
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
    // Removes every row but leaves the table itself and any stored AUTOINCREMENT counter in place;
    // resetIdentity handles the counter separately.
    final String _sql = "DELETE FROM `pora`";
    // Runs in a write transaction, so observers of pora are notified once the delete commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no rows; a single step runs it to completion.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetIdentity() {
    // sqlite_sequence holds the last AUTOINCREMENT value for each table, and deleting the entry
    // named Pora lets SQLite start that count again from the largest key still in the table.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Pora'";
    // Runs as a blocking write in a transaction, like the other writes.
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

  // Returns an empty list because every column maps directly to a String or boolean, so the
  // mappings need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
