/*
 * Implements the PrintTasks queries with Room on the PrintTask table; deletes and updates match
 * rows on the DateTime column alone. The constructor builds three statement adapters once, and
 * each insert, update or delete hands the entity to one of them on a writable, transactional
 * connection, blocking the caller until it finishes. Reads prepare their SQL on each call and map
 * every row back into a new PrintTask, turning the stored long into a date through DateConverter
 * and the stored integer into the Receipt flag. The observable and paged reads are registered on
 * the printtask table, so writes to that table make them reload.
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
import com.zalvador.pos.localdata.models.PrintTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintTasks_Impl extends PrintTasks {
  // Database shared by every method; each call gets its connection from it through DBUtil or the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a row that breaks a table constraint makes the statement throw
  // instead of being skipped or replaced.
  private final EntityInsertAdapter<PrintTask> __insertAdapterOfPrintTask;

  // Matches rows by DateTime only, so every row stored with the same converted DateTime value is
  // removed together.
  private final EntityDeleteOrUpdateAdapter<PrintTask> __deleteAdapterOfPrintTask;

  private final EntityDeleteOrUpdateAdapter<PrintTask> __updateAdapterOfPrintTask;

  public PrintTasks_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the order of the column list: DateTime, TransactionNumber,
    // Receipt, Kitchen.
    this.__insertAdapterOfPrintTask = new EntityInsertAdapter<PrintTask>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR ABORT INTO `PrintTask` (`DateTime`,`TransactionNumber`,`Receipt`,`Kitchen`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final PrintTask entity) {
        // When the converter yields null, the column is bound as SQL NULL instead of a number.
        final Long _tmp = DateConverter.fromDate(entity.DateTime);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        if (entity.TransactionNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.TransactionNumber);
        }
        final Integer _tmp_1;
        if (entity.Receipt == null) {
          _tmp_1 = null;
        } else {
          // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and
          // null stays NULL.
          _tmp_1 = entity.Receipt ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.Kitchen == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.Kitchen);
        }
      }
    };
    this.__deleteAdapterOfPrintTask = new EntityDeleteOrUpdateAdapter<PrintTask>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `PrintTask` WHERE `DateTime` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final PrintTask entity) {
        final Long _tmp = DateConverter.fromDate(entity.DateTime);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfPrintTask = new EntityDeleteOrUpdateAdapter<PrintTask>() {
      @Override
      protected @NonNull String createQuery() {
        // The same DateTime is bound to both the SET value and the WHERE key, so an update can
        // rewrite the other three columns but can never move a row to a new DateTime.
        return "UPDATE OR ABORT `PrintTask` SET `DateTime` = ?,`TransactionNumber` = ?,`Receipt` = ?,`Kitchen` = ? WHERE `DateTime` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final PrintTask entity) {
        final Long _tmp = DateConverter.fromDate(entity.DateTime);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        if (entity.TransactionNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.TransactionNumber);
        }
        final Integer _tmp_1;
        if (entity.Receipt == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.Receipt ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.Kitchen == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.Kitchen);
        }
        // Fills the fifth parameter, the WHERE key, so the update finds the row that was loaded
        // under this DateTime.
        final Long _tmp_2 = DateConverter.fromDate(entity.DateTime);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
  }

  @Override
  public void insert(final PrintTask items) {
    // The flags ask for a writable connection inside a transaction, so if an insert aborts,
    // nothing from the call is kept.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPrintTask.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final PrintTask... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items share one transaction: if any item aborts, the items inserted before it in the
      // same call are rolled back too.
      __insertAdapterOfPrintTask.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final PrintTask item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The affected-row count is discarded, so deleting an entity with no matching row completes
      // silently.
      __deleteAdapterOfPrintTask.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final PrintTask... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPrintTask.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final PrintTask item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Update also matches on DateTime, so an entity whose DateTime matches no stored row changes
      // nothing.
      __updateAdapterOfPrintTask.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final PrintTask... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPrintTask.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<PrintTask> getAll() {
    // Read-only and outside a transaction, as this path only selects.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM printtask";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, and the call throws if the
        // result set lacks a column.
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateTime");
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Receipt");
        final int _columnIndexOfKitchen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Kitchen");
        final List<PrintTask> _result = new ArrayList<PrintTask>();
        // An empty table never enters the loop and returns an empty list, not null.
        while (_stmt.step()) {
          final PrintTask _item;
          _item = new PrintTask();
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDateTime);
          }
          _item.DateTime = DateConverter.toDate(_tmp);
          if (_stmt.isNull(_columnIndexOfTransactionNumber)) {
            _item.TransactionNumber = null;
          } else {
            // The stored long is narrowed to int, so values outside the int range wrap around.
            _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfReceipt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReceipt));
          }
          // Any nonzero value reads back as true, for example 2 becomes true, and NULL stays null.
          _item.Receipt = _tmp_1 == null ? null : _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfKitchen)) {
            _item.Kitchen = null;
          } else {
            _item.Kitchen = (int) (_stmt.getLong(_columnIndexOfKitchen));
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
  public LiveData<List<PrintTask>> getAllObserve() {
    // The lambda reruns each time the printtask table is invalidated, so observers receive a fresh
    // list after writes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"printtask"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM printtask";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DateTime");
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Receipt");
        final int _columnIndexOfKitchen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Kitchen");
        final List<PrintTask> _result = new ArrayList<PrintTask>();
        while (_stmt.step()) {
          final PrintTask _item;
          _item = new PrintTask();
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDateTime);
          }
          _item.DateTime = DateConverter.toDate(_tmp);
          if (_stmt.isNull(_columnIndexOfTransactionNumber)) {
            _item.TransactionNumber = null;
          } else {
            _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfReceipt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfReceipt));
          }
          _item.Receipt = _tmp_1 == null ? null : _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfKitchen)) {
            _item.Kitchen = null;
          } else {
            _item.Kitchen = (int) (_stmt.getLong(_columnIndexOfKitchen));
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
  public DataSource.Factory<Integer, PrintTask> getPagedItems() {
    final String _sql = "SELECT * FROM `printtask`";
    // One query object with no arguments is reused by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PrintTask>() {
      @Override
      public LimitOffsetDataSource<PrintTask> create() {
        // Room adds LIMIT and OFFSET to the query to load pages, and the observer on printtask
        // invalidates the source when the table changes.
        return new LimitOffsetDataSource<PrintTask>(__db, _statement, false, true,
            new String[]{"printtask"}) {
          @Override
          protected List<PrintTask> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DateTime");
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Receipt");
            final int _columnIndexOfKitchen = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Kitchen");
            final List<PrintTask> _result = new ArrayList<PrintTask>();
            while (statement.step()) {
              final PrintTask _item;
              _item = new PrintTask();
              final Long _tmp;
              if (statement.isNull(_columnIndexOfDateTime)) {
                _tmp = null;
              } else {
                _tmp = statement.getLong(_columnIndexOfDateTime);
              }
              _item.DateTime = DateConverter.toDate(_tmp);
              if (statement.isNull(_columnIndexOfTransactionNumber)) {
                _item.TransactionNumber = null;
              } else {
                _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              }
              final Integer _tmp_1;
              if (statement.isNull(_columnIndexOfReceipt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (statement.getLong(_columnIndexOfReceipt));
              }
              _item.Receipt = _tmp_1 == null ? null : _tmp_1 != 0;
              if (statement.isNull(_columnIndexOfKitchen)) {
                _item.Kitchen = null;
              } else {
                _item.Kitchen = (int) (statement.getLong(_columnIndexOfKitchen));
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, PrintTask> getPagedItemsByFilter(final String filter) {
    // The filter is wrapped as %filter%, so "12" matches TransactionNumber 3120 once the number is
    // compared as text; a null filter makes both patterns NULL, so no row matches.
    final String _sql = "SELECT * FROM `printtask` WHERE transactionNumber LIKE '%' || ? || '%' or LOWER(transactionNumber) like '%' || LOWER(?) || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both placeholders take the same filter; parameter indexes start at 1.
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
    // Every data source from this factory reuses the query with the filter bound once above.
    return new DataSource.Factory<Integer, PrintTask>() {
      @Override
      public LimitOffsetDataSource<PrintTask> create() {
        return new LimitOffsetDataSource<PrintTask>(__db, _statement, false, true,
            new String[]{"printtask"}) {
          @Override
          protected List<PrintTask> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DateTime");
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Receipt");
            final int _columnIndexOfKitchen = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Kitchen");
            final List<PrintTask> _result = new ArrayList<PrintTask>();
            while (statement.step()) {
              final PrintTask _item;
              _item = new PrintTask();
              final Long _tmp;
              if (statement.isNull(_columnIndexOfDateTime)) {
                _tmp = null;
              } else {
                _tmp = statement.getLong(_columnIndexOfDateTime);
              }
              _item.DateTime = DateConverter.toDate(_tmp);
              if (statement.isNull(_columnIndexOfTransactionNumber)) {
                _item.TransactionNumber = null;
              } else {
                _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              }
              final Integer _tmp_1;
              if (statement.isNull(_columnIndexOfReceipt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (statement.getLong(_columnIndexOfReceipt));
              }
              _item.Receipt = _tmp_1 == null ? null : _tmp_1 != 0;
              if (statement.isNull(_columnIndexOfKitchen)) {
                _item.Kitchen = null;
              } else {
                _item.Kitchen = (int) (statement.getLong(_columnIndexOfKitchen));
              }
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
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes all rows but leaves any autoincrement counter alone; resetIdentity handles that.
      final String _sql = "DELETE FROM `printtask`";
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
      // Removes this table's entry from SQLite's autoincrement bookkeeping so that numbering
      // starts over.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'PrintTask'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
