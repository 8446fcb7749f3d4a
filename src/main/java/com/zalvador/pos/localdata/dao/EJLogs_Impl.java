/*
 * Stores, reads, updates and deletes EJLog rows in a Room database, and exposes them as plain
 * lists, LiveData and paged sources. The constructor builds three reusable statement adapters that
 * bind entity fields to positional parameters: one to insert, one to delete by id and one to
 * rewrite a whole row. The write methods run those adapters through DBUtil.performBlocking on a
 * read-write connection inside a transaction. The four readers map each row into a new EJLog in
 * the same way: they look up column indexes by name, convert dates and operation values through
 * DateConverter's static methods, and turn the integer Sent column back into a boolean. clearTable
 * empties the table, and resetIdentity drops the table's entry in sqlite_sequence, so ids start
 * over only when both are called.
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
import com.zalvador.pos.localdata.models.EJLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one database reference and three adapters for its whole life. Each write method borrows a
 * connection for one call only, while the LiveData and paged readers keep their query for as long
 * as they are used.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EJLogs_Impl extends EJLogs {
  // Every operation goes through this database: writes and getAll use DBUtil.performBlocking,
  // getAllObserve uses its invalidation tracker, and the paged factories hand it to
  // LimitOffsetDataSource.
  private final RoomDatabase __db;

  // Shared by insert and insertAll. It prepares the SQL from createQuery and calls bind once for
  // each entity it is given.
  private final EntityInsertAdapter<EJLog> __insertAdapterOfEJLog;

  // Shared by delete and deleteAllItems. It matches rows by id alone, so every other field of the
  // entity passed in is ignored.
  private final EntityDeleteOrUpdateAdapter<EJLog> __deleteAdapterOfEJLog;

  // Shared by update and updateAll. It rewrites every column of the row whose id equals the
  // entity's id.
  private final EntityDeleteOrUpdateAdapter<EJLog> __updateAdapterOfEJLog;

  // Only stores the database and builds the adapters; no statement is prepared or run until a DAO
  // method is called.
  public EJLogs_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__insertAdapterOfEJLog = new EntityInsertAdapter<EJLog>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint conflict such as a duplicate id fails the statement and
        // throws. nullif(?, 0) turns a bound id of 0 into NULL so SQLite assigns the row id: an
        // entity with id 0 is stored under a fresh id, while one with id 7 is stored as row 7.
        return "INSERT OR ABORT INTO `EJLog` (`id`,`DateTime`,`Register`,`Clerk`,`OperationType`,`OperationAction`,`OperationInfo`,`Description`,`TransactionNumber`,`LineNumber`,`Random`,`Quantity`,`Amount`,`LineLink`,`Sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameters are bound by position, so parameter n must line up with the nth column named in
      // createQuery. Adding or reordering a column means changing the column list and these
      // indexes together.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final EJLog entity) {
        // The id is bound unchanged; the nullif in the query, not this line, is what handles the 0
        // case.
        statement.bindLong(1, entity.id);
        // The date is stored as the Long that DateConverter returns, and a null result is stored
        // as SQL NULL rather than as a number.
        final Long _tmp = DateConverter.fromDate(entity.DateTime);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.Register);
        if (entity.Clerk == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Clerk);
        }
        // Operation type and action have no null branch: both pass through DateConverter as
        // integers, so these two columns always get a number.
        statement.bindLong(5, DateConverter.fromEJOperationType(entity.OperationType));
        statement.bindLong(6, DateConverter.fromEJOperationAction(entity.OperationAction));
        if (entity.OperationInfo == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.OperationInfo);
        }
        if (entity.Description == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Description);
        }
        // Each nullable field gets its own NULL branch, so a missing transaction number is stored
        // as NULL and not as 0.
        if (entity.TransactionNumber == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.TransactionNumber);
        }
        if (entity.LineNumber == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.LineNumber);
        }
        if (entity.Random == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.Random);
        }
        // Quantity and Amount are bound as doubles, but the readers narrow them back to float.
        if (entity.Quantity == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.Quantity);
        }
        if (entity.Amount == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.Amount);
        }
        if (entity.LineLink == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.LineLink);
        }
        // The boolean is stored as 1 or 0, so Sent true binds 1. The readers treat any nonzero
        // value as true.
        final int _tmp_1 = entity.Sent ? 1 : 0;
        statement.bindLong(15, _tmp_1);
      }
    };
    this.__deleteAdapterOfEJLog = new EntityDeleteOrUpdateAdapter<EJLog>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `EJLog` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final EJLog entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfEJLog = new EntityDeleteOrUpdateAdapter<EJLog>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Uses the same column order as the insert, plus a 16th parameter for the WHERE clause. OR
        // ABORT fails the statement and throws on a constraint conflict.
        return "UPDATE OR ABORT `EJLog` SET `id` = ?,`DateTime` = ?,`Register` = ?,`Clerk` = ?,`OperationType` = ?,`OperationAction` = ?,`OperationInfo` = ?,`Description` = ?,`TransactionNumber` = ?,`LineNumber` = ?,`Random` = ?,`Quantity` = ?,`Amount` = ?,`LineLink` = ?,`Sent` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final EJLog entity) {
        // There is no nullif here, so an entity with id 0 targets the row whose id is literally 0.
        statement.bindLong(1, entity.id);
        final Long _tmp = DateConverter.fromDate(entity.DateTime);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.Register);
        if (entity.Clerk == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Clerk);
        }
        statement.bindLong(5, DateConverter.fromEJOperationType(entity.OperationType));
        statement.bindLong(6, DateConverter.fromEJOperationAction(entity.OperationAction));
        if (entity.OperationInfo == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.OperationInfo);
        }
        if (entity.Description == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Description);
        }
        if (entity.TransactionNumber == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.TransactionNumber);
        }
        if (entity.LineNumber == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.LineNumber);
        }
        if (entity.Random == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.Random);
        }
        if (entity.Quantity == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.Quantity);
        }
        if (entity.Amount == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.Amount);
        }
        if (entity.LineLink == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.LineLink);
        }
        final int _tmp_1 = entity.Sent ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        // Parameter 16 repeats the id for the WHERE clause, so the matching row is found and its
        // id is set to the same value, leaving it unchanged.
        statement.bindLong(16, entity.id);
      }
    };
  }

  @Override
  public void insert(final EJLog items) {
    // The arguments false and true ask for a read-write connection and a transaction. The call
    // blocks the calling thread until the insert finishes or throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEJLog.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final EJLog... items) {
    // All items are inserted in one transaction, so if any insert aborts, the exception leaves the
    // earlier inserts from this call uncommitted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEJLog.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final EJLog item) {
    // Deletes by the item's id in a write transaction; the count of deleted rows is discarded.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfEJLog.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final EJLog... items) {
    // Every item is deleted by its id inside one transaction, so a failure partway through commits
    // none of them.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfEJLog.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final EJLog item) {
    // Rewrites the row with the item's id; if no row has that id, nothing changes and no error is
    // raised.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfEJLog.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final EJLog... items) {
    // Updates every item inside one transaction; an aborted update leaves the others from this
    // call uncommitted.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfEJLog.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<EJLog> getAll() {
    // The lowercase ejlog still names the EJLog table, because SQLite table names are
    // case-insensitive.
    final String _sql = "SELECT * FROM ejlog";
    // The arguments true and false ask for a read-only connection and no transaction, which is
    // enough for a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if a column is missing, so the entity fields and the table columns must keep the
        // same names.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateTime");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Clerk");
        final int _columnIndexOfOperationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OperationType");
        final int _columnIndexOfOperationAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OperationAction");
        final int _columnIndexOfOperationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OperationInfo");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Sent");
        // An empty table yields an empty list, never null.
        final List<EJLog> _result = new ArrayList<EJLog>();
        while (_stmt.step()) {
          final EJLog _item;
          _item = new EJLog();
          // Integer columns are read as long and narrowed to int, so a stored value outside the
          // int range would wrap.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          final Long _tmp;
          // NULL is checked first because getLong returns 0 for NULL, which could not be told
          // apart from a stored 0.
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDateTime);
          }
          _item.DateTime = DateConverter.toDate(_tmp);
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfClerk)) {
            _item.Clerk = null;
          } else {
            _item.Clerk = _stmt.getText(_columnIndexOfClerk);
          }
          // No null check here: a NULL type or action would be read as 0 and converted from that
          // value.
          _item.OperationType = DateConverter.toEJOperationType((int) (_stmt.getLong(_columnIndexOfOperationType)));
          _item.OperationAction = DateConverter.toEJOperationAction((int) (_stmt.getLong(_columnIndexOfOperationAction)));
          if (_stmt.isNull(_columnIndexOfOperationInfo)) {
            _item.OperationInfo = null;
          } else {
            _item.OperationInfo = _stmt.getText(_columnIndexOfOperationInfo);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfTransactionNumber)) {
            _item.TransactionNumber = null;
          } else {
            _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          }
          if (_stmt.isNull(_columnIndexOfLineNumber)) {
            _item.LineNumber = null;
          } else {
            _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
          }
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _item.Quantity = null;
          } else {
            // The stored double is narrowed to float. For example, a stored 0.1 comes back as the
            // nearest float to 0.1, not exactly 0.1.
            _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          }
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _item.Amount = null;
          } else {
            _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          }
          if (_stmt.isNull(_columnIndexOfLineLink)) {
            _item.LineLink = null;
          } else {
            _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfSent));
          // Any nonzero value means true, so 1 gives true and 0 gives false, which matches the 1/0
          // written by the adapters.
          _item.Sent = _tmp_1 != 0;
          _result.add(_item);
        }
        // The list is built fresh on every call, so the caller can change it without affecting
        // later reads.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a conversion
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<EJLog>> getAllObserve() {
    final String _sql = "SELECT * FROM ejlog";
    // While the LiveData has active observers, this block runs again whenever a write invalidates
    // the ejlog table, and each run emits a new list. The false argument means the query runs
    // without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ejlog"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Uses the same row mapping as getAll. Any change to one mapping has to be repeated in all
        // four readers.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateTime");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Clerk");
        final int _columnIndexOfOperationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OperationType");
        final int _columnIndexOfOperationAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OperationAction");
        final int _columnIndexOfOperationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OperationInfo");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Sent");
        final List<EJLog> _result = new ArrayList<EJLog>();
        while (_stmt.step()) {
          final EJLog _item;
          _item = new EJLog();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDateTime);
          }
          _item.DateTime = DateConverter.toDate(_tmp);
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfClerk)) {
            _item.Clerk = null;
          } else {
            _item.Clerk = _stmt.getText(_columnIndexOfClerk);
          }
          _item.OperationType = DateConverter.toEJOperationType((int) (_stmt.getLong(_columnIndexOfOperationType)));
          _item.OperationAction = DateConverter.toEJOperationAction((int) (_stmt.getLong(_columnIndexOfOperationAction)));
          if (_stmt.isNull(_columnIndexOfOperationInfo)) {
            _item.OperationInfo = null;
          } else {
            _item.OperationInfo = _stmt.getText(_columnIndexOfOperationInfo);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          if (_stmt.isNull(_columnIndexOfTransactionNumber)) {
            _item.TransactionNumber = null;
          } else {
            _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          }
          if (_stmt.isNull(_columnIndexOfLineNumber)) {
            _item.LineNumber = null;
          } else {
            _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
          }
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfQuantity)) {
            _item.Quantity = null;
          } else {
            _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          }
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _item.Amount = null;
          } else {
            _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          }
          if (_stmt.isNull(_columnIndexOfLineLink)) {
            _item.LineLink = null;
          } else {
            _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfSent));
          _item.Sent = _tmp_1 != 0;
          _result.add(_item);
        }
        // Whatever this block returns becomes the LiveData's next value.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public DataSource.Factory<Integer, EJLog> getPagedItems() {
    final String _sql = "SELECT * FROM `ejlog`";
    // Created with zero bind arguments. The same query object is shared by every data source this
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, EJLog>() {
      @NonNull
      @Override
      public LimitOffsetDataSource<EJLog> create() {
        // LimitOffsetDataSource adds LIMIT and OFFSET to the shared query to load one page at a
        // time, and it watches ejlog. A write invalidates the source, and the pager then calls
        // create again for a fresh one.
        return new LimitOffsetDataSource<EJLog>(__db, _statement, false, true, new String[] {"ejlog"}) {
          @Override
          @NonNull
          protected List<EJLog> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DateTime");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Clerk");
            final int _columnIndexOfOperationType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OperationType");
            final int _columnIndexOfOperationAction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OperationAction");
            final int _columnIndexOfOperationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OperationInfo");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Description");
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineNumber");
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Quantity");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Amount");
            final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineLink");
            final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Sent");
            final List<EJLog> _result = new ArrayList<EJLog>();
            while (statement.step()) {
              final EJLog _item;
              _item = new EJLog();
              _item.id = (int) (statement.getLong(_columnIndexOfId));
              final Long _tmp;
              if (statement.isNull(_columnIndexOfDateTime)) {
                _tmp = null;
              } else {
                _tmp = statement.getLong(_columnIndexOfDateTime);
              }
              _item.DateTime = DateConverter.toDate(_tmp);
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              if (statement.isNull(_columnIndexOfClerk)) {
                _item.Clerk = null;
              } else {
                _item.Clerk = statement.getText(_columnIndexOfClerk);
              }
              _item.OperationType = DateConverter.toEJOperationType((int) (statement.getLong(_columnIndexOfOperationType)));
              _item.OperationAction = DateConverter.toEJOperationAction((int) (statement.getLong(_columnIndexOfOperationAction)));
              if (statement.isNull(_columnIndexOfOperationInfo)) {
                _item.OperationInfo = null;
              } else {
                _item.OperationInfo = statement.getText(_columnIndexOfOperationInfo);
              }
              if (statement.isNull(_columnIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = statement.getText(_columnIndexOfDescription);
              }
              if (statement.isNull(_columnIndexOfTransactionNumber)) {
                _item.TransactionNumber = null;
              } else {
                _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              }
              if (statement.isNull(_columnIndexOfLineNumber)) {
                _item.LineNumber = null;
              } else {
                _item.LineNumber = (int) (statement.getLong(_columnIndexOfLineNumber));
              }
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfQuantity)) {
                _item.Quantity = null;
              } else {
                _item.Quantity = (float) (statement.getDouble(_columnIndexOfQuantity));
              }
              if (statement.isNull(_columnIndexOfAmount)) {
                _item.Amount = null;
              } else {
                _item.Amount = (float) (statement.getDouble(_columnIndexOfAmount));
              }
              if (statement.isNull(_columnIndexOfLineLink)) {
                _item.LineLink = null;
              } else {
                _item.LineLink = (int) (statement.getLong(_columnIndexOfLineLink));
              }
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfSent));
              _item.Sent = _tmp_1 != 0;
              _result.add(_item);
            }
            // Returns only this page's rows; a page past the end of the table comes back as an
            // empty list.
            return _result;
          }
        };
      }
    };
  }

  @NonNull
  @Override
  public DataSource.Factory<Integer, EJLog> getPagedItemsByFilter(final String filter) {
    // Wraps the filter in wildcards: a filter of sale gives the pattern %sale%, which matches any
    // OperationInfo containing sale, and the LOWER branch compares lower-cased text. Rows whose
    // OperationInfo is NULL never match, and any % or _ in the filter acts as a wildcard.
    final String _sql = "SELECT * FROM `ejlog` WHERE OperationInfo LIKE '%' || ? || '%' or LOWER(OperationInfo) like '%' || LOWER(?) || '%'";
    // Two placeholders, and both receive the same filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds NULL. Concatenating NULL makes the whole pattern NULL, so LIKE matches
    // no rows. An empty filter gives %%, which matches every non-null OperationInfo.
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
    // The filter is bound once, before the factory exists, so every data source it creates uses
    // this same filter.
    return new DataSource.Factory<Integer, EJLog>() {
      @NonNull
      @Override
      public LimitOffsetDataSource<EJLog> create() {
        // Uses the same paging setup as getPagedItems, with the filtered query bound above.
        return new LimitOffsetDataSource<EJLog>(__db, _statement, false, true, new String[] {"ejlog"}) {
          @Override
          @NonNull
          protected List<EJLog> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DateTime");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Clerk");
            final int _columnIndexOfOperationType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OperationType");
            final int _columnIndexOfOperationAction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OperationAction");
            final int _columnIndexOfOperationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OperationInfo");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Description");
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineNumber");
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Quantity");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Amount");
            final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineLink");
            final int _columnIndexOfSent = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Sent");
            final List<EJLog> _result = new ArrayList<EJLog>();
            while (statement.step()) {
              final EJLog _item;
              _item = new EJLog();
              _item.id = (int) (statement.getLong(_columnIndexOfId));
              final Long _tmp;
              if (statement.isNull(_columnIndexOfDateTime)) {
                _tmp = null;
              } else {
                _tmp = statement.getLong(_columnIndexOfDateTime);
              }
              _item.DateTime = DateConverter.toDate(_tmp);
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              if (statement.isNull(_columnIndexOfClerk)) {
                _item.Clerk = null;
              } else {
                _item.Clerk = statement.getText(_columnIndexOfClerk);
              }
              _item.OperationType = DateConverter.toEJOperationType((int) (statement.getLong(_columnIndexOfOperationType)));
              _item.OperationAction = DateConverter.toEJOperationAction((int) (statement.getLong(_columnIndexOfOperationAction)));
              if (statement.isNull(_columnIndexOfOperationInfo)) {
                _item.OperationInfo = null;
              } else {
                _item.OperationInfo = statement.getText(_columnIndexOfOperationInfo);
              }
              if (statement.isNull(_columnIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = statement.getText(_columnIndexOfDescription);
              }
              if (statement.isNull(_columnIndexOfTransactionNumber)) {
                _item.TransactionNumber = null;
              } else {
                _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              }
              if (statement.isNull(_columnIndexOfLineNumber)) {
                _item.LineNumber = null;
              } else {
                _item.LineNumber = (int) (statement.getLong(_columnIndexOfLineNumber));
              }
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfQuantity)) {
                _item.Quantity = null;
              } else {
                _item.Quantity = (float) (statement.getDouble(_columnIndexOfQuantity));
              }
              if (statement.isNull(_columnIndexOfAmount)) {
                _item.Amount = null;
              } else {
                _item.Amount = (float) (statement.getDouble(_columnIndexOfAmount));
              }
              if (statement.isNull(_columnIndexOfLineLink)) {
                _item.LineLink = null;
              } else {
                _item.LineLink = (int) (statement.getLong(_columnIndexOfLineLink));
              }
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfSent));
              _item.Sent = _tmp_1 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void clearTable() {
    // Removes every row in one write transaction but leaves the table's id counter alone. Ids
    // restart only if resetIdentity is also called.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM `ejlog`";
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
    // Runs in its own write transaction, separate from clearTable's, so calling the two in
    // sequence is not atomic.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Works on SQLite's shared sqlite_sequence table, not on the log rows. It deletes only the
      // counter row whose name equals 'EJLog' exactly. The table exists only when some table in
      // the database uses AUTOINCREMENT.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'EJLog'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because DateConverter is called through its static methods, so no
  // converter instance has to be supplied to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
