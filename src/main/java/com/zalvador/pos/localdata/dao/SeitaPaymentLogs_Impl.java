/*
 * Stores, reads and deletes payment log rows in the SeitaPaymentLog table of a Room database,
 * mapping each row to a SeitaPaymentLog with fifteen columns: a long id, a long receive time and
 * thirteen nullable text fields. Writes go through three adapters built once in the constructor
 * (insert, delete by id, full-row update), and each is run by DBUtil.performBlocking inside a
 * write transaction on the shared RoomDatabase. Reads come in three shapes: a one-shot list, a
 * LiveData list that is recomputed when the table changes, and paging factories that fetch
 * newest-first pages with LIMIT/OFFSET. Separate statements clear the table, reset its id counter,
 * patch one column, or purge rows older than a cutoff.
 */
package com.zalvador.pos.localdata.dao;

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

import com.zalvador.pos.localdata.models.SeitaPaymentLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete SeitaPaymentLogs whose every operation runs SQL directly against the database passed to
 * the constructor; the instance holds no row state of its own, only the database and three
 * reusable statement adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeitaPaymentLogs_Impl extends SeitaPaymentLogs {
  // Database shared by every operation here; all connections, transactions and change tracking
  // come from it.
  private final RoomDatabase __db;

  // Builds and binds the fifteen-column insert; shared by insert, insertAll and insertAndGetId so
  // all three use the same conflict rule and id handling.
  private final EntityInsertAdapter<SeitaPaymentLog> __insertAdapterOfSeitaPaymentLog;

  // Deletes by primary key only; every field of the passed entity except id is ignored.
  private final EntityDeleteOrUpdateAdapter<SeitaPaymentLog> __deleteAdapterOfSeitaPaymentLog;

  // Rewrites every column of the row whose id matches the entity's id; shared by update and
  // updateAll.
  private final EntityDeleteOrUpdateAdapter<SeitaPaymentLog> __updateAdapterOfSeitaPaymentLog;

  // The adapters only hold SQL text and binding logic, so building them once here is enough; each
  // call gets its connection from performBlocking.
  public SeitaPaymentLogs_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSeitaPaymentLog = new EntityInsertAdapter<SeitaPaymentLog>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next id, e.g. an entity
        // with id 0 is stored under a new key, while id 42 is stored as 42. OR ABORT makes a clash
        // with an existing id throw and roll back the enclosing transaction instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `SeitaPaymentLog` (`id`,`receivedAtMillis`,`outcome`,`resultReason`,`amount`,`tipAmount`,`currency`,`receiptNum`,`maskedPan`,`terminalSerial`,`authCode`,`stan`,`responseCode`,`terminalTimestamp`,`processingOutcome`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final SeitaPaymentLog entity) {
        // Parameters are bound by position, so the order here must match the column list in the
        // INSERT above: 1 is id, 15 is processingOutcome.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.receivedAtMillis);
        // Each nullable text field is bound as SQL NULL when the Java field is null, so a missing
        // value round-trips as null rather than as an empty string.
        if (entity.outcome == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.outcome);
        }
        if (entity.resultReason == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.resultReason);
        }
        if (entity.amount == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.amount);
        }
        if (entity.tipAmount == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.tipAmount);
        }
        if (entity.currency == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.currency);
        }
        if (entity.receiptNum == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.receiptNum);
        }
        if (entity.maskedPan == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.maskedPan);
        }
        if (entity.terminalSerial == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.terminalSerial);
        }
        if (entity.authCode == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.authCode);
        }
        if (entity.stan == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.stan);
        }
        if (entity.responseCode == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.responseCode);
        }
        if (entity.terminalTimestamp == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.terminalTimestamp);
        }
        if (entity.processingOutcome == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.processingOutcome);
        }
      }
    };
    this.__deleteAdapterOfSeitaPaymentLog = new EntityDeleteOrUpdateAdapter<SeitaPaymentLog>() {
      @Override
      protected String createQuery() {
        // Matches on id alone; if no row has that id the statement changes nothing and no error is
        // raised.
        return "DELETE FROM `SeitaPaymentLog` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final SeitaPaymentLog entity) {
        // Only the key is bound, so a stale or partly filled entity still deletes the right row as
        // long as its id is correct.
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfSeitaPaymentLog = new EntityDeleteOrUpdateAdapter<SeitaPaymentLog>() {
      @Override
      protected String createQuery() {
        // Every column is overwritten, including ones the caller did not touch, so the entity
        // passed in must carry the full current row; setting id to the same value keeps the key
        // unchanged.
        return "UPDATE OR ABORT `SeitaPaymentLog` SET `id` = ?,`receivedAtMillis` = ?,`outcome` = ?,`resultReason` = ?,`amount` = ?,`tipAmount` = ?,`currency` = ?,`receiptNum` = ?,`maskedPan` = ?,`terminalSerial` = ?,`authCode` = ?,`stan` = ?,`responseCode` = ?,`terminalTimestamp` = ?,`processingOutcome` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final SeitaPaymentLog entity) {
        // The id is bound twice: position 1 feeds the SET clause and position 16 the WHERE clause.
        // Both use the same entity.id, so a row can never be moved to a different key through this
        // update.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.receivedAtMillis);
        if (entity.outcome == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.outcome);
        }
        if (entity.resultReason == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.resultReason);
        }
        if (entity.amount == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.amount);
        }
        if (entity.tipAmount == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.tipAmount);
        }
        if (entity.currency == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.currency);
        }
        if (entity.receiptNum == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.receiptNum);
        }
        if (entity.maskedPan == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.maskedPan);
        }
        if (entity.terminalSerial == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.terminalSerial);
        }
        if (entity.authCode == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.authCode);
        }
        if (entity.stan == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.stan);
        }
        if (entity.responseCode == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.responseCode);
        }
        if (entity.terminalTimestamp == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.terminalTimestamp);
        }
        if (entity.processingOutcome == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.processingOutcome);
        }
        // Parameter 16 is the WHERE id; an entity whose id matches no row updates zero rows
        // silently.
        statement.bindLong(16, entity.id);
      }
    };
  }

  @Override
  public void insert(final SeitaPaymentLog items) {
    // performBlocking runs the lambda on a writable connection (read-only flag false) inside a
    // transaction (second flag true) and blocks the calling thread until it finishes, so this must
    // not be called where blocking is forbidden.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The inserted row's id is discarded; use insertAndGetId when the new key is needed.
      __insertAdapterOfSeitaPaymentLog.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final SeitaPaymentLog... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All rows go in under one transaction, so if any insert aborts on a duplicate id, the rows
      // already inserted by this call are rolled back too.
      __insertAdapterOfSeitaPaymentLog.insert(_connection, items);
      return null;
    });
  }

  @Override
  public long insertAndGetId(final SeitaPaymentLog item) {
    // The lambda's long result is returned to the caller once the transaction commits.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id SQLite assigned; for an entity with id 0 this is the freshly generated
      // key, e.g. 7 if the last id handed out was 6.
      return __insertAdapterOfSeitaPaymentLog.insertAndReturnId(_connection, item);
    });
  }

  @Override
  public void delete(final SeitaPaymentLog item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes at most one row because id is the match key.
      __deleteAdapterOfSeitaPaymentLog.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final SeitaPaymentLog... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the delete once per item inside one transaction, so either every listed row is
      // removed or, on a failure, none are.
      __deleteAdapterOfSeitaPaymentLog.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final SeitaPaymentLog item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Replaces the whole stored row with the entity's current field values.
      __updateAdapterOfSeitaPaymentLog.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final SeitaPaymentLog... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // One transaction for all items: an abort on any of them undoes the updates already applied
      // in this call.
      __updateAdapterOfSeitaPaymentLog.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<SeitaPaymentLog> getAll() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite scans the table;
    // callers that need newest first should use getAllObserve or the paged queries.
    final String _sql = "SELECT * FROM seitapaymentlog";
    // Read-only flag true and no transaction: a single SELECT needs neither, and it can run on a
    // reader connection.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are located by name once, before the row loop, so a missing column fails
        // immediately with an exception instead of mis-reading data; the indexes are then reused
        // for every row.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfReceivedAtMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAtMillis");
        final int _columnIndexOfOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outcome");
        final int _columnIndexOfResultReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultReason");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfTipAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tipAmount");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfReceiptNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptNum");
        final int _columnIndexOfMaskedPan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maskedPan");
        final int _columnIndexOfTerminalSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalSerial");
        final int _columnIndexOfAuthCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "authCode");
        final int _columnIndexOfStan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stan");
        final int _columnIndexOfResponseCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responseCode");
        final int _columnIndexOfTerminalTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalTimestamp");
        final int _columnIndexOfProcessingOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingOutcome");
        // An empty table yields an empty list, never null.
        final List<SeitaPaymentLog> _result = new ArrayList<SeitaPaymentLog>();
        // step() advances to the next row and returns false after the last one, so the loop builds
        // exactly one entity per row.
        while (_stmt.step()) {
          final SeitaPaymentLog _item;
          _item = new SeitaPaymentLog();
          // id and receivedAtMillis are read as plain longs; the binding code always writes them
          // with bindLong, so rows stored through this class never hold NULL there.
          _item.id = _stmt.getLong(_columnIndexOfId);
          _item.receivedAtMillis = _stmt.getLong(_columnIndexOfReceivedAtMillis);
          // Nullable text columns are checked with isNull first so a SQL NULL becomes a Java null
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfOutcome)) {
            _item.outcome = null;
          } else {
            _item.outcome = _stmt.getText(_columnIndexOfOutcome);
          }
          if (_stmt.isNull(_columnIndexOfResultReason)) {
            _item.resultReason = null;
          } else {
            _item.resultReason = _stmt.getText(_columnIndexOfResultReason);
          }
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _item.amount = null;
          } else {
            _item.amount = _stmt.getText(_columnIndexOfAmount);
          }
          if (_stmt.isNull(_columnIndexOfTipAmount)) {
            _item.tipAmount = null;
          } else {
            _item.tipAmount = _stmt.getText(_columnIndexOfTipAmount);
          }
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _item.currency = null;
          } else {
            _item.currency = _stmt.getText(_columnIndexOfCurrency);
          }
          if (_stmt.isNull(_columnIndexOfReceiptNum)) {
            _item.receiptNum = null;
          } else {
            _item.receiptNum = _stmt.getText(_columnIndexOfReceiptNum);
          }
          if (_stmt.isNull(_columnIndexOfMaskedPan)) {
            _item.maskedPan = null;
          } else {
            _item.maskedPan = _stmt.getText(_columnIndexOfMaskedPan);
          }
          if (_stmt.isNull(_columnIndexOfTerminalSerial)) {
            _item.terminalSerial = null;
          } else {
            _item.terminalSerial = _stmt.getText(_columnIndexOfTerminalSerial);
          }
          if (_stmt.isNull(_columnIndexOfAuthCode)) {
            _item.authCode = null;
          } else {
            _item.authCode = _stmt.getText(_columnIndexOfAuthCode);
          }
          if (_stmt.isNull(_columnIndexOfStan)) {
            _item.stan = null;
          } else {
            _item.stan = _stmt.getText(_columnIndexOfStan);
          }
          if (_stmt.isNull(_columnIndexOfResponseCode)) {
            _item.responseCode = null;
          } else {
            _item.responseCode = _stmt.getText(_columnIndexOfResponseCode);
          }
          if (_stmt.isNull(_columnIndexOfTerminalTimestamp)) {
            _item.terminalTimestamp = null;
          } else {
            _item.terminalTimestamp = _stmt.getText(_columnIndexOfTerminalTimestamp);
          }
          if (_stmt.isNull(_columnIndexOfProcessingOutcome)) {
            _item.processingOutcome = null;
          } else {
            _item.processingOutcome = _stmt.getText(_columnIndexOfProcessingOutcome);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or row read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<SeitaPaymentLog>> getAllObserve() {
    // Newest first: with rows received at 1000 and 2000 millis, the 2000 row is element 0.
    final String _sql = "SELECT * FROM seitapaymentlog ORDER BY receivedAtMillis DESC";
    // The LiveData watches the seitapaymentlog table through Room's invalidation tracker and
    // reruns this lambda, off the main thread, whenever a write touches that table while the
    // LiveData has active observers; the false flag runs the query without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"seitapaymentlog"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfReceivedAtMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAtMillis");
        final int _columnIndexOfOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outcome");
        final int _columnIndexOfResultReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultReason");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfTipAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tipAmount");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfReceiptNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receiptNum");
        final int _columnIndexOfMaskedPan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maskedPan");
        final int _columnIndexOfTerminalSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalSerial");
        final int _columnIndexOfAuthCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "authCode");
        final int _columnIndexOfStan = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stan");
        final int _columnIndexOfResponseCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responseCode");
        final int _columnIndexOfTerminalTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalTimestamp");
        final int _columnIndexOfProcessingOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "processingOutcome");
        // A fresh list is built on every rerun, so observers receive a new list object on each
        // change.
        final List<SeitaPaymentLog> _result = new ArrayList<SeitaPaymentLog>();
        while (_stmt.step()) {
          final SeitaPaymentLog _item;
          _item = new SeitaPaymentLog();
          _item.id = _stmt.getLong(_columnIndexOfId);
          _item.receivedAtMillis = _stmt.getLong(_columnIndexOfReceivedAtMillis);
          if (_stmt.isNull(_columnIndexOfOutcome)) {
            _item.outcome = null;
          } else {
            _item.outcome = _stmt.getText(_columnIndexOfOutcome);
          }
          if (_stmt.isNull(_columnIndexOfResultReason)) {
            _item.resultReason = null;
          } else {
            _item.resultReason = _stmt.getText(_columnIndexOfResultReason);
          }
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _item.amount = null;
          } else {
            _item.amount = _stmt.getText(_columnIndexOfAmount);
          }
          if (_stmt.isNull(_columnIndexOfTipAmount)) {
            _item.tipAmount = null;
          } else {
            _item.tipAmount = _stmt.getText(_columnIndexOfTipAmount);
          }
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _item.currency = null;
          } else {
            _item.currency = _stmt.getText(_columnIndexOfCurrency);
          }
          if (_stmt.isNull(_columnIndexOfReceiptNum)) {
            _item.receiptNum = null;
          } else {
            _item.receiptNum = _stmt.getText(_columnIndexOfReceiptNum);
          }
          if (_stmt.isNull(_columnIndexOfMaskedPan)) {
            _item.maskedPan = null;
          } else {
            _item.maskedPan = _stmt.getText(_columnIndexOfMaskedPan);
          }
          if (_stmt.isNull(_columnIndexOfTerminalSerial)) {
            _item.terminalSerial = null;
          } else {
            _item.terminalSerial = _stmt.getText(_columnIndexOfTerminalSerial);
          }
          if (_stmt.isNull(_columnIndexOfAuthCode)) {
            _item.authCode = null;
          } else {
            _item.authCode = _stmt.getText(_columnIndexOfAuthCode);
          }
          if (_stmt.isNull(_columnIndexOfStan)) {
            _item.stan = null;
          } else {
            _item.stan = _stmt.getText(_columnIndexOfStan);
          }
          if (_stmt.isNull(_columnIndexOfResponseCode)) {
            _item.responseCode = null;
          } else {
            _item.responseCode = _stmt.getText(_columnIndexOfResponseCode);
          }
          if (_stmt.isNull(_columnIndexOfTerminalTimestamp)) {
            _item.terminalTimestamp = null;
          } else {
            _item.terminalTimestamp = _stmt.getText(_columnIndexOfTerminalTimestamp);
          }
          if (_stmt.isNull(_columnIndexOfProcessingOutcome)) {
            _item.processingOutcome = null;
          } else {
            _item.processingOutcome = _stmt.getText(_columnIndexOfProcessingOutcome);
          }
          _result.add(_item);
        }
        // This list becomes the LiveData's new value after each run.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, SeitaPaymentLog> getPagedItems() {
    // Same newest-first ordering as getAllObserve; the paging source adds LIMIT and OFFSET on top
    // of this query to load one page at a time.
    final String _sql = "SELECT * FROM `seitapaymentlog` ORDER BY receivedAtMillis DESC";
    // Zero arguments are declared because the query has no placeholders; the acquired query object
    // is captured by the factory below and reused by every data source it creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each call to create() builds a new data source over the same query, which lets the paging
    // library replace an invalidated source with a fresh one.
    return new DataSource.Factory<Integer, SeitaPaymentLog>() {
      @Override
      public LimitOffsetDataSource<SeitaPaymentLog> create() {
        // The data source registers for changes to seitapaymentlog and invalidates itself when the
        // table is written, so paged lists reload rather than show stale rows; it pages by
        // wrapping the query in LIMIT/OFFSET.
        return new LimitOffsetDataSource<SeitaPaymentLog>(__db, _statement, false, true, "seitapaymentlog") {
          @Override
          protected List<SeitaPaymentLog> convertRows(final SQLiteStatement statement) {
            // Column indexes are looked up by name per page, so the mapping does not depend on
            // column order in the wrapped query.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfReceivedAtMillis = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receivedAtMillis");
            final int _columnIndexOfOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "outcome");
            final int _columnIndexOfResultReason = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resultReason");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "amount");
            final int _columnIndexOfTipAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tipAmount");
            final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "currency");
            final int _columnIndexOfReceiptNum = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receiptNum");
            final int _columnIndexOfMaskedPan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "maskedPan");
            final int _columnIndexOfTerminalSerial = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalSerial");
            final int _columnIndexOfAuthCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "authCode");
            final int _columnIndexOfStan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stan");
            final int _columnIndexOfResponseCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "responseCode");
            final int _columnIndexOfTerminalTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalTimestamp");
            final int _columnIndexOfProcessingOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "processingOutcome");
            final List<SeitaPaymentLog> _result = new ArrayList<SeitaPaymentLog>();
            // Stops at the end of the page, not the end of the table; the number of rows is set by
            // the LIMIT the data source applied.
            while (statement.step()) {
              final SeitaPaymentLog _item;
              _item = new SeitaPaymentLog();
              _item.id = statement.getLong(_columnIndexOfId);
              _item.receivedAtMillis = statement.getLong(_columnIndexOfReceivedAtMillis);
              if (statement.isNull(_columnIndexOfOutcome)) {
                _item.outcome = null;
              } else {
                _item.outcome = statement.getText(_columnIndexOfOutcome);
              }
              if (statement.isNull(_columnIndexOfResultReason)) {
                _item.resultReason = null;
              } else {
                _item.resultReason = statement.getText(_columnIndexOfResultReason);
              }
              if (statement.isNull(_columnIndexOfAmount)) {
                _item.amount = null;
              } else {
                _item.amount = statement.getText(_columnIndexOfAmount);
              }
              if (statement.isNull(_columnIndexOfTipAmount)) {
                _item.tipAmount = null;
              } else {
                _item.tipAmount = statement.getText(_columnIndexOfTipAmount);
              }
              if (statement.isNull(_columnIndexOfCurrency)) {
                _item.currency = null;
              } else {
                _item.currency = statement.getText(_columnIndexOfCurrency);
              }
              if (statement.isNull(_columnIndexOfReceiptNum)) {
                _item.receiptNum = null;
              } else {
                _item.receiptNum = statement.getText(_columnIndexOfReceiptNum);
              }
              if (statement.isNull(_columnIndexOfMaskedPan)) {
                _item.maskedPan = null;
              } else {
                _item.maskedPan = statement.getText(_columnIndexOfMaskedPan);
              }
              if (statement.isNull(_columnIndexOfTerminalSerial)) {
                _item.terminalSerial = null;
              } else {
                _item.terminalSerial = statement.getText(_columnIndexOfTerminalSerial);
              }
              if (statement.isNull(_columnIndexOfAuthCode)) {
                _item.authCode = null;
              } else {
                _item.authCode = statement.getText(_columnIndexOfAuthCode);
              }
              if (statement.isNull(_columnIndexOfStan)) {
                _item.stan = null;
              } else {
                _item.stan = statement.getText(_columnIndexOfStan);
              }
              if (statement.isNull(_columnIndexOfResponseCode)) {
                _item.responseCode = null;
              } else {
                _item.responseCode = statement.getText(_columnIndexOfResponseCode);
              }
              if (statement.isNull(_columnIndexOfTerminalTimestamp)) {
                _item.terminalTimestamp = null;
              } else {
                _item.terminalTimestamp = statement.getText(_columnIndexOfTerminalTimestamp);
              }
              if (statement.isNull(_columnIndexOfProcessingOutcome)) {
                _item.processingOutcome = null;
              } else {
                _item.processingOutcome = statement.getText(_columnIndexOfProcessingOutcome);
              }
              _result.add(_item);
            }
            // Returns only this page's entities; an empty page yields an empty list.
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SeitaPaymentLog> getPagedItemsByFilter(final String filter) {
    // Substring match on receiptNum: a filter of 12 matches A0012B. The filter's own % and _
    // characters also act as LIKE wildcards, and rows whose receiptNum is NULL never match because
    // the comparison yields NULL.
    final String _sql = "SELECT * FROM `seitapaymentlog` WHERE receiptNum LIKE '%' || ? || '%' ORDER BY receivedAtMillis DESC";
    // One placeholder declared, matching the single ? in the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null filter makes '%' || NULL || '%' evaluate to NULL, so the query matches no rows; an
    // empty string instead gives '%%', which matches every row with a non-null receiptNum.
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindText(1, filter);
    }
    // The filter is bound once, above, before the factory exists, so every data source the factory
    // creates searches for the same text; a new filter needs a new call to getPagedItemsByFilter.
    return new DataSource.Factory<Integer, SeitaPaymentLog>() {
      @Override
      public LimitOffsetDataSource<SeitaPaymentLog> create() {
        // Tracks the same table as the unfiltered pager, so any write to seitapaymentlog
        // invalidates filtered pages as well.
        return new LimitOffsetDataSource<SeitaPaymentLog>(__db, _statement, false, true, "seitapaymentlog") {
          @Override
          protected List<SeitaPaymentLog> convertRows(final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfReceivedAtMillis = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receivedAtMillis");
            final int _columnIndexOfOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "outcome");
            final int _columnIndexOfResultReason = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resultReason");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "amount");
            final int _columnIndexOfTipAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tipAmount");
            final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "currency");
            final int _columnIndexOfReceiptNum = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receiptNum");
            final int _columnIndexOfMaskedPan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "maskedPan");
            final int _columnIndexOfTerminalSerial = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalSerial");
            final int _columnIndexOfAuthCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "authCode");
            final int _columnIndexOfStan = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stan");
            final int _columnIndexOfResponseCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "responseCode");
            final int _columnIndexOfTerminalTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalTimestamp");
            final int _columnIndexOfProcessingOutcome = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "processingOutcome");
            final List<SeitaPaymentLog> _result = new ArrayList<SeitaPaymentLog>();
            while (statement.step()) {
              final SeitaPaymentLog _item;
              _item = new SeitaPaymentLog();
              _item.id = statement.getLong(_columnIndexOfId);
              _item.receivedAtMillis = statement.getLong(_columnIndexOfReceivedAtMillis);
              if (statement.isNull(_columnIndexOfOutcome)) {
                _item.outcome = null;
              } else {
                _item.outcome = statement.getText(_columnIndexOfOutcome);
              }
              if (statement.isNull(_columnIndexOfResultReason)) {
                _item.resultReason = null;
              } else {
                _item.resultReason = statement.getText(_columnIndexOfResultReason);
              }
              if (statement.isNull(_columnIndexOfAmount)) {
                _item.amount = null;
              } else {
                _item.amount = statement.getText(_columnIndexOfAmount);
              }
              if (statement.isNull(_columnIndexOfTipAmount)) {
                _item.tipAmount = null;
              } else {
                _item.tipAmount = statement.getText(_columnIndexOfTipAmount);
              }
              if (statement.isNull(_columnIndexOfCurrency)) {
                _item.currency = null;
              } else {
                _item.currency = statement.getText(_columnIndexOfCurrency);
              }
              if (statement.isNull(_columnIndexOfReceiptNum)) {
                _item.receiptNum = null;
              } else {
                _item.receiptNum = statement.getText(_columnIndexOfReceiptNum);
              }
              if (statement.isNull(_columnIndexOfMaskedPan)) {
                _item.maskedPan = null;
              } else {
                _item.maskedPan = statement.getText(_columnIndexOfMaskedPan);
              }
              if (statement.isNull(_columnIndexOfTerminalSerial)) {
                _item.terminalSerial = null;
              } else {
                _item.terminalSerial = statement.getText(_columnIndexOfTerminalSerial);
              }
              if (statement.isNull(_columnIndexOfAuthCode)) {
                _item.authCode = null;
              } else {
                _item.authCode = statement.getText(_columnIndexOfAuthCode);
              }
              if (statement.isNull(_columnIndexOfStan)) {
                _item.stan = null;
              } else {
                _item.stan = statement.getText(_columnIndexOfStan);
              }
              if (statement.isNull(_columnIndexOfResponseCode)) {
                _item.responseCode = null;
              } else {
                _item.responseCode = statement.getText(_columnIndexOfResponseCode);
              }
              if (statement.isNull(_columnIndexOfTerminalTimestamp)) {
                _item.terminalTimestamp = null;
              } else {
                _item.terminalTimestamp = statement.getText(_columnIndexOfTerminalTimestamp);
              }
              if (statement.isNull(_columnIndexOfProcessingOutcome)) {
                _item.processingOutcome = null;
              } else {
                _item.processingOutcome = statement.getText(_columnIndexOfProcessingOutcome);
              }
              _result.add(_item);
            }
            // An empty list here means no receipt numbers on this page matched, or the page lies
            // past the last match.
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A DELETE with no WHERE clause removes all rows in one statement inside the write
      // transaction opened by performBlocking.
      final String _sql = "DELETE FROM `seitapaymentlog`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the whole DELETE; it produces no result rows to iterate.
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
      // sqlite_sequence keeps the highest id handed out for each AUTOINCREMENT table; the name is
      // compared as a plain string, so its case must match the stored table name exactly.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'SeitaPaymentLog'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Deleting a sequence row that does not exist changes nothing and raises no error.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void updateProcessingOutcome(final long id, final String outcome) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // An id that matches no row updates nothing and no error is raised, so callers cannot tell
      // from this method whether the row existed.
      final String _sql = "UPDATE seitapaymentlog SET processingOutcome = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null outcome clears the column to SQL NULL rather than skipping the update.
        if (outcome == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, outcome);
        }
        // Parameter positions follow the ? order in the SQL: the outcome text first, then the id
        // in the WHERE clause.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void purgeOlderThan(final long cutoffMillis) {
    // Deletes in one statement inside a write transaction, so either every qualifying row goes or,
    // on failure, none do.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Strictly less than: with a cutoff of 5000, a row received at 4999 is deleted and one
      // received at exactly 5000 is kept.
      final String _sql = "DELETE FROM seitapaymentlog WHERE receivedAtMillis < ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The cutoff is compared directly with the stored receivedAtMillis values, so it must use
        // the same time unit and origin as those stored values.
        _stmt.bindLong(_argIndex, cutoffMillis);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because every column is stored as a plain long or text value that needs
  // no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
