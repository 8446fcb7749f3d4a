/*
 * Maps rows of the PbDetail table to and from PbDetail objects through the Room runtime and
 * exposes them as blocking calls, a LiveData stream and paged data sources. The constructor builds
 * four statement adapters: an aborting insert, a replacing insert, a delete and an update. The
 * write methods pass these adapters to DBUtil.performBlocking inside a write transaction. Every
 * read runs SQL, resolves column positions by name once, then copies each row field by field into
 * a new PbDetail, passing the date and time columns through DateConverter. Only the shared
 * RoomDatabase and the four adapters are kept as state, and they are fixed at construction.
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
import com.zalvador.pos.localdata.models.PbDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete PbDetails DAO over a single RoomDatabase. Each public method opens its own connection
 * scope, so callers need no setup or call order beyond constructing it with an open database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PbDetails_Impl extends PbDetails {
  // Database that supplies every connection, the invalidation tracker used by getAllObserve, and
  // the paged sources.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses OR ABORT. A key or constraint conflict makes the statement fail
  // instead of overwriting, and because the write methods run in a transaction, the whole call is
  // undone.
  private final EntityInsertAdapter<PbDetail> __insertAdapterOfPbDetail;

  // Second insert adapter, identical to the first in columns and binding but using OR REPLACE. A
  // row that conflicts on a unique key is removed and the new row written in its place;
  // insertOrUpdatePbDetail and insertOrUpdatePbDetails use it.
  private final EntityInsertAdapter<PbDetail> __insertAdapterOfPbDetail_1;

  // Delete adapter that matches rows only by the pair PbLevel and PbNumber; all other fields of
  // the passed entity are ignored.
  private final EntityDeleteOrUpdateAdapter<PbDetail> __deleteAdapterOfPbDetail;

  // Update adapter that rewrites all sixteen columns of the row matched by PbLevel and PbNumber.
  private final EntityDeleteOrUpdateAdapter<PbDetail> __updateAdapterOfPbDetail;

  // Builds each adapter once so their SQL and binders are reused by every call. The adapters hold
  // no per-call state and can serve successive calls.
  public PbDetails_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPbDetail = new EntityInsertAdapter<PbDetail>() {
      @Override
      protected String createQuery() {
        // The sixteen column names here fix the meaning of placeholders 1 to 16. The bind method
        // below must set them in exactly this order, or values land in the wrong columns.
        return "INSERT OR ABORT INTO `PbDetail` (`PbLevel`,`PbNumber`,`LoweredPbNumber`,`Clerk`,`Balance`,`Status`,`Register`,`ReceiptNumber`,`ReceiptNumberRegister`,`LinesPrinted`,`CopiesPrinted`,`Date`,`Time`,`LastOrderDateTime`,`ActiveTime`,`CustomerNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the sixteen placeholders from the entity. Reference fields are checked for null so
      // SQL NULL is bound instead of passing a null to bindText. Primitive fields are bound
      // directly.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PbDetail entity) {
        // PbLevel is read without a null check and fills placeholder 1, the first half of the key
        // used by the delete and update adapters.
        statement.bindLong(1, entity.PbLevel);
        // A null PbNumber is stored as SQL NULL. Such a row can later be deleted or updated by
        // neither adapter, since their WHERE clause compares PbNumber with =, and NULL = NULL is
        // never true in SQL.
        if (entity.PbNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.PbNumber);
        }
        if (entity.LoweredPbNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.LoweredPbNumber);
        }
        if (entity.Clerk == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Clerk);
        }
        // Balance is bound as a double. Reads narrow it back with a float cast, so a stored value
        // such as 12.5 round-trips exactly, while any extra double precision in the column is cut
        // off when read.
        statement.bindDouble(5, entity.Balance);
        statement.bindLong(6, entity.Status);
        statement.bindLong(7, entity.Register);
        statement.bindLong(8, entity.ReceiptNumber);
        statement.bindLong(9, entity.ReceiptNumberRegister);
        statement.bindLong(10, entity.LinesPrinted);
        statement.bindLong(11, entity.CopiesPrinted);
        // Date becomes a nullable Long through DateConverter.fromDate. The null check keeps a null
        // result as SQL NULL rather than unboxing it, which would throw NullPointerException.
        final Long _tmp = DateConverter.fromDate(entity.Date);
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        // Time goes through fromTime, not fromDate. Reads use the matching toTime for this column,
        // and the two must stay paired, or values read back differ from what was written.
        final Long _tmp_1 = DateConverter.fromTime(entity.Time);
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.fromDate(entity.LastOrderDateTime);
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        // ActiveTime and the other int-like counters are bound with bindLong. Reads cast them back
        // to int, so only values that fit in an int survive the round trip unchanged.
        statement.bindLong(15, entity.ActiveTime);
        if (entity.CustomerNumber == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.CustomerNumber);
        }
      }
    };
    this.__insertAdapterOfPbDetail_1 = new EntityInsertAdapter<PbDetail>() {
      @Override
      protected String createQuery() {
        // Same column list as the aborting insert. OR REPLACE means a second insert with the same
        // key, for example PbLevel 1 and PbNumber "A", leaves one row holding only the newer
        // values.
        return "INSERT OR REPLACE INTO `PbDetail` (`PbLevel`,`PbNumber`,`LoweredPbNumber`,`Clerk`,`Balance`,`Status`,`Register`,`ReceiptNumber`,`ReceiptNumberRegister`,`LinesPrinted`,`CopiesPrinted`,`Date`,`Time`,`LastOrderDateTime`,`ActiveTime`,`CustomerNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding identical to the aborting insert. A column added to one adapter must be added here
      // too, and to the update adapter, with the same positions.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PbDetail entity) {
        statement.bindLong(1, entity.PbLevel);
        if (entity.PbNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.PbNumber);
        }
        if (entity.LoweredPbNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.LoweredPbNumber);
        }
        if (entity.Clerk == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Clerk);
        }
        statement.bindDouble(5, entity.Balance);
        statement.bindLong(6, entity.Status);
        statement.bindLong(7, entity.Register);
        statement.bindLong(8, entity.ReceiptNumber);
        statement.bindLong(9, entity.ReceiptNumberRegister);
        statement.bindLong(10, entity.LinesPrinted);
        statement.bindLong(11, entity.CopiesPrinted);
        final Long _tmp = DateConverter.fromDate(entity.Date);
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        final Long _tmp_1 = DateConverter.fromTime(entity.Time);
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.fromDate(entity.LastOrderDateTime);
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        statement.bindLong(15, entity.ActiveTime);
        if (entity.CustomerNumber == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.CustomerNumber);
        }
      }
    };
    this.__deleteAdapterOfPbDetail = new EntityDeleteOrUpdateAdapter<PbDetail>() {
      @Override
      protected String createQuery() {
        // Two placeholders only: PbLevel, then PbNumber. A row whose other fields differ from the
        // entity is still deleted when both key values match.
        return "DELETE FROM `PbDetail` WHERE `PbLevel` = ? AND `PbNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PbDetail entity) {
        statement.bindLong(1, entity.PbLevel);
        // With a null PbNumber the comparison is against NULL, so the delete matches no row and
        // removes nothing, without any error.
        if (entity.PbNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.PbNumber);
        }
      }
    };
    this.__updateAdapterOfPbDetail = new EntityDeleteOrUpdateAdapter<PbDetail>() {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 16 are the new values and 17 to 18 select the row. Both groups come
        // from the same entity, so the key columns are written back with the values they were
        // matched on; an update can never move a row to a different key.
        return "UPDATE OR ABORT `PbDetail` SET `PbLevel` = ?,`PbNumber` = ?,`LoweredPbNumber` = ?,`Clerk` = ?,`Balance` = ?,`Status` = ?,`Register` = ?,`ReceiptNumber` = ?,`ReceiptNumberRegister` = ?,`LinesPrinted` = ?,`CopiesPrinted` = ?,`Date` = ?,`Time` = ?,`LastOrderDateTime` = ?,`ActiveTime` = ?,`CustomerNumber` = ? WHERE `PbLevel` = ? AND `PbNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PbDetail entity) {
        statement.bindLong(1, entity.PbLevel);
        if (entity.PbNumber == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.PbNumber);
        }
        if (entity.LoweredPbNumber == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.LoweredPbNumber);
        }
        if (entity.Clerk == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Clerk);
        }
        statement.bindDouble(5, entity.Balance);
        statement.bindLong(6, entity.Status);
        statement.bindLong(7, entity.Register);
        statement.bindLong(8, entity.ReceiptNumber);
        statement.bindLong(9, entity.ReceiptNumberRegister);
        statement.bindLong(10, entity.LinesPrinted);
        statement.bindLong(11, entity.CopiesPrinted);
        final Long _tmp = DateConverter.fromDate(entity.Date);
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        final Long _tmp_1 = DateConverter.fromTime(entity.Time);
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.fromDate(entity.LastOrderDateTime);
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        statement.bindLong(15, entity.ActiveTime);
        if (entity.CustomerNumber == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.CustomerNumber);
        }
        // Placeholders 17 and 18 repeat PbLevel and PbNumber from the start of the binding. An
        // entity whose key matches no stored row updates nothing and raises no error.
        statement.bindLong(17, entity.PbLevel);
        if (entity.PbNumber == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.PbNumber);
        }
      }
    };
  }

  @Override
  public void insert(final PbDetail items) {
    // The arguments are isReadOnly false and inTransaction true. The insert therefore runs on a
    // writable connection inside a transaction and blocks the calling thread until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPbDetail.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final PbDetail... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items are inserted in one transaction with the aborting adapter. If, for example, the
      // third of five items conflicts, the exception also undoes the first two.
      __insertAdapterOfPbDetail.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertOrUpdatePbDetail(final PbDetail pbDetail) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Uses the replacing adapter, so an existing row with the same key is overwritten rather
      // than causing a failure.
      __insertAdapterOfPbDetail_1.insert(_connection, pbDetail);
      return null;
    });
  }

  @Override
  public void insertOrUpdatePbDetails(final List<PbDetail> pbDetail) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Inserts every list element with OR REPLACE in a single transaction. Duplicate keys within
      // the list leave only the last such element stored.
      __insertAdapterOfPbDetail_1.insert(_connection, pbDetail);
      return null;
    });
  }

  @Override
  public void delete(final PbDetail item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the key-based delete for one entity inside a write transaction. A missing row simply
      // deletes nothing.
      __deleteAdapterOfPbDetail.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final PbDetail... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes each passed entity by its key within one transaction, so either all matching rows
      // go or, on failure, none do.
      __deleteAdapterOfPbDetail.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final PbDetail item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Updates the row whose key equals the entity's PbLevel and PbNumber. OR ABORT makes a
      // constraint violation throw and roll the transaction back.
      __updateAdapterOfPbDetail.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final PbDetail... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Applies the key-matched update for every item in one transaction, so a failure on any item
      // leaves none of them changed.
      __updateAdapterOfPbDetail.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<PbDetail> getAll() {
    // Read call: isReadOnly true and inTransaction false. The query runs on a read connection
    // without opening a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM pbdetail";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so a reordered SELECT *
        // still maps correctly. A column absent from the table makes this throw before any row is
        // read.
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Clerk");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Balance");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfLinesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinesPrinted");
        final int _columnIndexOfCopiesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CopiesPrinted");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfLastOrderDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastOrderDateTime");
        final int _columnIndexOfActiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ActiveTime");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final List<PbDetail> _result = new ArrayList<PbDetail>();
        // Each step advances to the next row until none remain. Every row becomes a fresh PbDetail
        // appended in the order SQLite returns them, with no ORDER BY, so the order is not fixed.
        while (_stmt.step()) {
          final PbDetail _item;
          _item = new PbDetail();
          // The column is read as a long and narrowed with an int cast. A stored value outside int
          // range would wrap, for example 4294967301 becomes 5.
          _item.PbLevel = (int) (_stmt.getLong(_columnIndexOfPbLevel));
          if (_stmt.isNull(_columnIndexOfPbNumber)) {
            _item.PbNumber = null;
          } else {
            _item.PbNumber = _stmt.getText(_columnIndexOfPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfLoweredPbNumber)) {
            _item.LoweredPbNumber = null;
          } else {
            _item.LoweredPbNumber = _stmt.getText(_columnIndexOfLoweredPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfClerk)) {
            _item.Clerk = null;
          } else {
            _item.Clerk = _stmt.getText(_columnIndexOfClerk);
          }
          // Narrows the stored double to float, matching the float used on this side of the
          // mapping.
          _item.Balance = (float) (_stmt.getDouble(_columnIndexOfBalance));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
          _item.LinesPrinted = (int) (_stmt.getLong(_columnIndexOfLinesPrinted));
          _item.CopiesPrinted = (int) (_stmt.getLong(_columnIndexOfCopiesPrinted));
          // SQL NULL is kept as a null Long and handed to DateConverter.toDate. Calling getLong on
          // a NULL column would instead yield 0 and lose the distinction.
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate);
          }
          _item.Date = DateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime);
          }
          _item.Time = DateConverter.toTime(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfLastOrderDateTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastOrderDateTime);
          }
          _item.LastOrderDateTime = DateConverter.toDate(_tmp_2);
          _item.ActiveTime = (int) (_stmt.getLong(_columnIndexOfActiveTime));
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _result.add(_item);
        }
        // An empty table yields an empty list, never null.
        return _result;
      } finally {
        // The statement is closed on every path, including when a getColumnIndexOrThrow lookup or
        // a row conversion throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<PbDetail>> getAllObserve() {
    // The LiveData reruns the same SELECT whenever the invalidation tracker reports a change to
    // pbdetail, and while observed emits a newly built list each time. The false argument means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pbdetail"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM pbdetail";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Clerk");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Balance");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfLinesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinesPrinted");
        final int _columnIndexOfCopiesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CopiesPrinted");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfLastOrderDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastOrderDateTime");
        final int _columnIndexOfActiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ActiveTime");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final List<PbDetail> _result = new ArrayList<PbDetail>();
        while (_stmt.step()) {
          final PbDetail _item;
          _item = new PbDetail();
          _item.PbLevel = (int) (_stmt.getLong(_columnIndexOfPbLevel));
          if (_stmt.isNull(_columnIndexOfPbNumber)) {
            _item.PbNumber = null;
          } else {
            _item.PbNumber = _stmt.getText(_columnIndexOfPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfLoweredPbNumber)) {
            _item.LoweredPbNumber = null;
          } else {
            _item.LoweredPbNumber = _stmt.getText(_columnIndexOfLoweredPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfClerk)) {
            _item.Clerk = null;
          } else {
            _item.Clerk = _stmt.getText(_columnIndexOfClerk);
          }
          _item.Balance = (float) (_stmt.getDouble(_columnIndexOfBalance));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
          _item.LinesPrinted = (int) (_stmt.getLong(_columnIndexOfLinesPrinted));
          _item.CopiesPrinted = (int) (_stmt.getLong(_columnIndexOfCopiesPrinted));
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate);
          }
          _item.Date = DateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime);
          }
          _item.Time = DateConverter.toTime(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfLastOrderDateTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastOrderDateTime);
          }
          _item.LastOrderDateTime = DateConverter.toDate(_tmp_2);
          _item.ActiveTime = (int) (_stmt.getLong(_columnIndexOfActiveTime));
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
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
  public DataSource.Factory<Integer, PbDetail> getPagedItems() {
    // Unordered full-table select. The paging source adds its own LIMIT and OFFSET around it to
    // load each page.
    final String _sql = "SELECT * FROM `pbdetail`";
    // The query object is acquired once per getPagedItems call, outside create(), so every
    // DataSource the factory creates shares this same query with zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PbDetail>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<PbDetail> create() {
        // Arguments after the query: false runs page loads without a transaction; true registers
        // an observer on the named table, so any write to pbdetail invalidates the source and
        // paging builds a new one through create().
        return new LimitOffsetDataSource<PbDetail>(__db, _statement, false, true, "pbdetail") {
          @Override
          @NonNull
          protected List<PbDetail> convertRows(@NonNull final SQLiteStatement statement) {
            // Converts one loaded page. The column positions are re-resolved for every page,
            // because each page load runs its own statement.
            final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbLevel");
            final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbNumber");
            final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoweredPbNumber");
            final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Clerk");
            final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Balance");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Status");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumber");
            final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumberRegister");
            final int _columnIndexOfLinesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LinesPrinted");
            final int _columnIndexOfCopiesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CopiesPrinted");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Time");
            final int _columnIndexOfLastOrderDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LastOrderDateTime");
            final int _columnIndexOfActiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ActiveTime");
            final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CustomerNumber");
            final List<PbDetail> _result = new ArrayList<PbDetail>();
            while (statement.step()) {
              final PbDetail _item;
              _item = new PbDetail();
              _item.PbLevel = (int) (statement.getLong(_columnIndexOfPbLevel));
              if (statement.isNull(_columnIndexOfPbNumber)) {
                _item.PbNumber = null;
              } else {
                _item.PbNumber = statement.getText(_columnIndexOfPbNumber);
              }
              if (statement.isNull(_columnIndexOfLoweredPbNumber)) {
                _item.LoweredPbNumber = null;
              } else {
                _item.LoweredPbNumber = statement.getText(_columnIndexOfLoweredPbNumber);
              }
              if (statement.isNull(_columnIndexOfClerk)) {
                _item.Clerk = null;
              } else {
                _item.Clerk = statement.getText(_columnIndexOfClerk);
              }
              _item.Balance = (float) (statement.getDouble(_columnIndexOfBalance));
              _item.Status = (int) (statement.getLong(_columnIndexOfStatus));
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              _item.ReceiptNumber = (int) (statement.getLong(_columnIndexOfReceiptNumber));
              _item.ReceiptNumberRegister = (int) (statement.getLong(_columnIndexOfReceiptNumberRegister));
              _item.LinesPrinted = (int) (statement.getLong(_columnIndexOfLinesPrinted));
              _item.CopiesPrinted = (int) (statement.getLong(_columnIndexOfCopiesPrinted));
              final Long _tmp;
              if (statement.isNull(_columnIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = statement.getLong(_columnIndexOfDate);
              }
              _item.Date = DateConverter.toDate(_tmp);
              final Long _tmp_1;
              if (statement.isNull(_columnIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = statement.getLong(_columnIndexOfTime);
              }
              _item.Time = DateConverter.toTime(_tmp_1);
              final Long _tmp_2;
              if (statement.isNull(_columnIndexOfLastOrderDateTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = statement.getLong(_columnIndexOfLastOrderDateTime);
              }
              _item.LastOrderDateTime = DateConverter.toDate(_tmp_2);
              _item.ActiveTime = (int) (statement.getLong(_columnIndexOfActiveTime));
              if (statement.isNull(_columnIndexOfCustomerNumber)) {
                _item.CustomerNumber = null;
              } else {
                _item.CustomerNumber = statement.getText(_columnIndexOfCustomerNumber);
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
  public DataSource.Factory<Integer, PbDetail> getPagedItemsByFilter(final String filter) {
    // Matches rows whose PbNumber contains filter anywhere, either as given or after lowering both
    // sides. With filter "ab" the pattern is '%ab%', so "TAB1" also matches. The % and _
    // characters in filter act as wildcards, since no ESCAPE clause is given.
    final String _sql = "SELECT * FROM `pbdetail` WHERE PbNumber LIKE '%' || ? || '%' or LOWER(PbNumber) like '%' || LOWER(?) || '%'";
    // Two arguments, because the SQL has two placeholders and both take the same filter value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The filter is bound now, when the factory is built. Every DataSource the factory later
    // creates reuses this value; a new filter needs a new call to getPagedItemsByFilter.
    int _argIndex = 1;
    // With a null filter, the concatenation '%' || NULL is NULL, so both LIKE tests are NULL and
    // the factory yields no rows.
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
    // Same page conversion as getPagedItems; only the WHERE clause and its bound filter differ.
    return new DataSource.Factory<Integer, PbDetail>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<PbDetail> create() {
        return new LimitOffsetDataSource<PbDetail>(__db, _statement, false, true, "pbdetail") {
          @Override
          @NonNull
          protected List<PbDetail> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbLevel");
            final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbNumber");
            final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoweredPbNumber");
            final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Clerk");
            final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Balance");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Status");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumber");
            final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumberRegister");
            final int _columnIndexOfLinesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LinesPrinted");
            final int _columnIndexOfCopiesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CopiesPrinted");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Time");
            final int _columnIndexOfLastOrderDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LastOrderDateTime");
            final int _columnIndexOfActiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ActiveTime");
            final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CustomerNumber");
            final List<PbDetail> _result = new ArrayList<PbDetail>();
            while (statement.step()) {
              final PbDetail _item;
              _item = new PbDetail();
              _item.PbLevel = (int) (statement.getLong(_columnIndexOfPbLevel));
              if (statement.isNull(_columnIndexOfPbNumber)) {
                _item.PbNumber = null;
              } else {
                _item.PbNumber = statement.getText(_columnIndexOfPbNumber);
              }
              if (statement.isNull(_columnIndexOfLoweredPbNumber)) {
                _item.LoweredPbNumber = null;
              } else {
                _item.LoweredPbNumber = statement.getText(_columnIndexOfLoweredPbNumber);
              }
              if (statement.isNull(_columnIndexOfClerk)) {
                _item.Clerk = null;
              } else {
                _item.Clerk = statement.getText(_columnIndexOfClerk);
              }
              _item.Balance = (float) (statement.getDouble(_columnIndexOfBalance));
              _item.Status = (int) (statement.getLong(_columnIndexOfStatus));
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              _item.ReceiptNumber = (int) (statement.getLong(_columnIndexOfReceiptNumber));
              _item.ReceiptNumberRegister = (int) (statement.getLong(_columnIndexOfReceiptNumberRegister));
              _item.LinesPrinted = (int) (statement.getLong(_columnIndexOfLinesPrinted));
              _item.CopiesPrinted = (int) (statement.getLong(_columnIndexOfCopiesPrinted));
              final Long _tmp;
              if (statement.isNull(_columnIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = statement.getLong(_columnIndexOfDate);
              }
              _item.Date = DateConverter.toDate(_tmp);
              final Long _tmp_1;
              if (statement.isNull(_columnIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = statement.getLong(_columnIndexOfTime);
              }
              _item.Time = DateConverter.toTime(_tmp_1);
              final Long _tmp_2;
              if (statement.isNull(_columnIndexOfLastOrderDateTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = statement.getLong(_columnIndexOfLastOrderDateTime);
              }
              _item.LastOrderDateTime = DateConverter.toDate(_tmp_2);
              _item.ActiveTime = (int) (statement.getLong(_columnIndexOfActiveTime));
              if (statement.isNull(_columnIndexOfCustomerNumber)) {
                _item.CustomerNumber = null;
              } else {
                _item.CustomerNumber = statement.getText(_columnIndexOfCustomerNumber);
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
  public PbDetail findById(final int pbLevel, final String pbNumber) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The lookup compares pbNumber against LoweredPbNumber, not PbNumber, with a case-sensitive
      // =. For a row with LoweredPbNumber "t5", findById(1, "T5") finds nothing, so callers must
      // pass the lowered form.
      final String _sql = "SELECT * FROM pbdetail WHERE pbLevel = ? AND LoweredPbNumber = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // pbLevel fills the first placeholder and pbNumber the second, following their order in
        // the SQL.
        _stmt.bindLong(_argIndex, pbLevel);
        _argIndex = 2;
        if (pbNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pbNumber);
        }
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Clerk");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Balance");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfLinesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinesPrinted");
        final int _columnIndexOfCopiesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CopiesPrinted");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfLastOrderDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastOrderDateTime");
        final int _columnIndexOfActiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ActiveTime");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final PbDetail _result;
        // With LIMIT 1 at most one row is read. If more rows share the same level and lowered
        // number, which one is returned is not fixed.
        if (_stmt.step()) {
          _result = new PbDetail();
          _result.PbLevel = (int) (_stmt.getLong(_columnIndexOfPbLevel));
          if (_stmt.isNull(_columnIndexOfPbNumber)) {
            _result.PbNumber = null;
          } else {
            _result.PbNumber = _stmt.getText(_columnIndexOfPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfLoweredPbNumber)) {
            _result.LoweredPbNumber = null;
          } else {
            _result.LoweredPbNumber = _stmt.getText(_columnIndexOfLoweredPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfClerk)) {
            _result.Clerk = null;
          } else {
            _result.Clerk = _stmt.getText(_columnIndexOfClerk);
          }
          _result.Balance = (float) (_stmt.getDouble(_columnIndexOfBalance));
          _result.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          _result.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _result.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _result.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
          _result.LinesPrinted = (int) (_stmt.getLong(_columnIndexOfLinesPrinted));
          _result.CopiesPrinted = (int) (_stmt.getLong(_columnIndexOfCopiesPrinted));
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate);
          }
          _result.Date = DateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime);
          }
          _result.Time = DateConverter.toTime(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfLastOrderDateTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastOrderDateTime);
          }
          _result.LastOrderDateTime = DateConverter.toDate(_tmp_2);
          _result.ActiveTime = (int) (_stmt.getLong(_columnIndexOfActiveTime));
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _result.CustomerNumber = null;
          } else {
            _result.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
        } else {
          // No matching row gives null rather than an exception, so callers must check the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<PbDetail> getOldStuckTablesLowerUnicodeCharIssue() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Finds rows that have a non-blank PbNumber but a missing or blank LoweredPbNumber, which
      // findById cannot reach with a non-blank key. TRIM strips spaces only, so a PbNumber of
      // three spaces is excluded, while a LoweredPbNumber of "" or " " is included.
      final String _sql = "SELECT * FROM pbdetail WHERE (pbNumber IS NOT NULL AND TRIM(pbNumber) != '') AND (LoweredPbNumber IS NULL OR TRIM(LoweredPbNumber) == '')";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfClerk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Clerk");
        final int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Balance");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfLinesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LinesPrinted");
        final int _columnIndexOfCopiesPrinted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CopiesPrinted");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfLastOrderDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastOrderDateTime");
        final int _columnIndexOfActiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ActiveTime");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final List<PbDetail> _result = new ArrayList<PbDetail>();
        // Rows are converted exactly as in getAll; only the WHERE clause narrows which ones
        // arrive.
        while (_stmt.step()) {
          final PbDetail _item;
          _item = new PbDetail();
          _item.PbLevel = (int) (_stmt.getLong(_columnIndexOfPbLevel));
          if (_stmt.isNull(_columnIndexOfPbNumber)) {
            _item.PbNumber = null;
          } else {
            _item.PbNumber = _stmt.getText(_columnIndexOfPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfLoweredPbNumber)) {
            _item.LoweredPbNumber = null;
          } else {
            _item.LoweredPbNumber = _stmt.getText(_columnIndexOfLoweredPbNumber);
          }
          if (_stmt.isNull(_columnIndexOfClerk)) {
            _item.Clerk = null;
          } else {
            _item.Clerk = _stmt.getText(_columnIndexOfClerk);
          }
          _item.Balance = (float) (_stmt.getDouble(_columnIndexOfBalance));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
          _item.LinesPrinted = (int) (_stmt.getLong(_columnIndexOfLinesPrinted));
          _item.CopiesPrinted = (int) (_stmt.getLong(_columnIndexOfCopiesPrinted));
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate);
          }
          _item.Date = DateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime);
          }
          _item.Time = DateConverter.toTime(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfLastOrderDateTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastOrderDateTime);
          }
          _item.LastOrderDateTime = DateConverter.toDate(_tmp_2);
          _item.ActiveTime = (int) (_stmt.getLong(_columnIndexOfActiveTime));
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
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
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every row of the table in one write transaction, without dropping the table.
      final String _sql = "DELETE FROM `pbdetail`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE to completion; it returns no rows, so the result of step
        // is not needed.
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
      // Removes the sqlite_sequence entry named 'PbDetail', the counter SQLite keeps for an
      // AUTOINCREMENT key, so the next generated value starts again from the lowest. If no such
      // entry exists, the delete removes nothing.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'PbDetail'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list: this DAO declares no type converters to be supplied from outside, and
  // DateConverter is called statically instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
