/*
 * Stores and loads TransactionDetail objects in the transactiondetail SQLite table through Room,
 * and offers blocking calls, LiveData streams and paged data sources over the same 26 columns.
 * Writes go through three statement adapters built once in the constructor: insert binds every
 * column, delete matches rows on the TransactionNumber and Register pair, and update rewrites
 * every column of the row that pair matches. Each read prepares a SELECT, looks up column
 * positions by name, then steps through the rows and fills one new TransactionDetail per row.
 * DateConverter turns InvoiceInfo, Date and Time into storable text and longs on write and back
 * again on read. Blocking writes run inside a transaction on the shared RoomDatabase, and observed
 * queries run again whenever Room reports that the table changed.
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
import com.zalvador.pos.localdata.models.TransactionDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO for the abstract TransactionDetails. Every override either hands an adapter to
 * DBUtil.performBlocking, or runs its own SELECT, UPDATE or DELETE against the same table. Every
 * method that maps rows copies the full 26-column row layout, so a schema change must be carried
 * into each one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionDetails_Impl extends TransactionDetails {
  // Database shared by every method: blocking calls borrow a connection from it, and its
  // invalidation tracker drives both the LiveData queries and the paged sources, so a write
  // through any method here can trigger a refresh of the others.
  private final RoomDatabase __db;

  // Built once and reused by insert and insertAll. The OR ABORT clause makes a row that breaks a
  // table constraint fail its statement and throw, instead of replacing or skipping the stored
  // row.
  private final EntityInsertAdapter<TransactionDetail> __insertAdapterOfTransactionDetail;

  // Matches rows on the TransactionNumber and Register pair only. Other fields of the passed
  // object play no part, so a copy with outdated fields still removes the stored row that has that
  // pair.
  private final EntityDeleteOrUpdateAdapter<TransactionDetail> __deleteAdapterOfTransactionDetail;

  // Writes every column from the passed object, so the object must be complete: a field left null
  // or zero in memory replaces whatever the row held.
  private final EntityDeleteOrUpdateAdapter<TransactionDetail> __updateAdapterOfTransactionDetail;

  // Only keeps the database and builds the adapters, which hold just their SQL text and binding
  // rules. No connection is touched until a DAO method runs.
  public TransactionDetails_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTransactionDetail = new EntityInsertAdapter<TransactionDetail>() {
      // Returns the statement text the adapter prepares before binding each entity.
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 26 placeholders line up one to one with the bind positions
        // below. Adding or removing a column means changing the list, the placeholder count and
        // every bind index together, or values land in the wrong columns.
        return "INSERT OR ABORT INTO `TransactionDetail` (`TransactionNumber`,`Register`,`Signature`,`DeliveryType`,`TransactionType`,`Status`,`ClerkNumber`,`CustomerNumber`,`InvoiceInfo`,`ReceiptNumber`,`ReceiptNumberRegister`,`PbLevel`,`PbNumber`,`LoweredPbNumber`,`FastfoodNumber`,`Date`,`Time`,`SubTotal`,`SeldatecUserId`,`SeldatecUserName`,`EarnedLoyaltyPoints`,`RedeemedLoyaltyPoints`,`RedeemedLoyaltyAmount`,`LocalStatus`,`Synced`,`PromotionActivationData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 26 for one entity; insertAll runs this once per item on the same
      // prepared statement.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransactionDetail entity) {
        // Positions 1 and 2 carry TransactionNumber and Register, the pair that the delete and
        // update adapters, findById and setSyncedState later use to find this row.
        statement.bindLong(1, entity.TransactionNumber);
        statement.bindLong(2, entity.Register);
        // bindText takes a non-null String, so each nullable text field is tested first and a Java
        // null is stored as SQL NULL.
        if (entity.Signature == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Signature);
        }
        // Primitive int fields cannot be null and are always bound as integers, so a value never
        // set in memory is stored as 0.
        statement.bindLong(4, entity.DeliveryType);
        statement.bindLong(5, entity.TransactionType);
        statement.bindLong(6, entity.Status);
        if (entity.ClerkNumber == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.ClerkNumber);
        }
        if (entity.CustomerNumber == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.CustomerNumber);
        }
        // InvoiceInfo is stored as the text DateConverter produces for it. When the converter
        // returns null, the column gets NULL, and a read hands null back to the reverse converter.
        final String _tmp = DateConverter.fromTransactionInvoiceInfoToString(entity.InvoiceInfo);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        statement.bindLong(10, entity.ReceiptNumber);
        statement.bindLong(11, entity.ReceiptNumberRegister);
        statement.bindLong(12, entity.PbLevel);
        if (entity.PbNumber == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.PbNumber);
        }
        if (entity.LoweredPbNumber == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.LoweredPbNumber);
        }
        statement.bindLong(15, entity.FastfoodNumber);
        // Date and Time are each stored as a long from DateConverter. Reads pass them through
        // toDate and toTime, so the write and read converters must agree on the units.
        final Long _tmp_1 = DateConverter.fromDate(entity.Date);
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.fromTime(entity.Time);
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        // SubTotal is a float widened to double for binding. A read narrows it back to float, and
        // since widening is exact, the same float comes back: 12.5f is stored as 12.5 and read as
        // 12.5f.
        statement.bindDouble(18, entity.SubTotal);
        // SeldatecUserId is a boxed Integer. It is unboxed only after the null check, so a missing
        // value is stored as NULL rather than throwing a NullPointerException.
        if (entity.SeldatecUserId == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.SeldatecUserId);
        }
        if (entity.SeldatecUserName == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.SeldatecUserName);
        }
        // Both loyalty point fields are boxed integers and the loyalty amount is a boxed float;
        // each is checked for null before unboxing, so any of them may be left unset.
        if (entity.EarnedLoyaltyPoints == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.EarnedLoyaltyPoints);
        }
        if (entity.RedeemedLoyaltyPoints == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.RedeemedLoyaltyPoints);
        }
        if (entity.RedeemedLoyaltyAmount == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.RedeemedLoyaltyAmount);
        }
        // LocalStatus is a primitive int and, unlike Status, is not part of any filter in this
        // class.
        statement.bindLong(24, entity.LocalStatus);
        // SQLite has no boolean type, so Synced is stored as 1 or 0; reads treat any non-zero
        // value as true.
        final int _tmp_3 = entity.Synced ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        // Last bound column; its position 26 must stay equal to the placeholder count in the
        // insert SQL above.
        if (entity.PromotionActivationData == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.PromotionActivationData);
        }
      }
    };
    this.__deleteAdapterOfTransactionDetail = new EntityDeleteOrUpdateAdapter<TransactionDetail>() {
      // Supplies the DELETE text that handle and handleMultiple prepare.
      @Override
      @NonNull
      protected String createQuery() {
        // If no row has both values, the statement changes nothing and raises no error; delete and
        // deleteAllItems then return normally.
        return "DELETE FROM `TransactionDetail` WHERE `TransactionNumber` = ? AND `Register` = ?";
      }

      // Binds only the two key columns; every other field of the entity is ignored for deletion.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransactionDetail entity) {
        statement.bindLong(1, entity.TransactionNumber);
        statement.bindLong(2, entity.Register);
      }
    };
    this.__updateAdapterOfTransactionDetail = new EntityDeleteOrUpdateAdapter<TransactionDetail>() {
      // Supplies the UPDATE text used by update and updateAll.
      @Override
      @NonNull
      protected String createQuery() {
        // SET rewrites all 26 columns, including the two key columns, and WHERE matches on the
        // same two values. OR ABORT makes an update that breaks a constraint throw rather than
        // resolve the conflict.
        return "UPDATE OR ABORT `TransactionDetail` SET `TransactionNumber` = ?,`Register` = ?,`Signature` = ?,`DeliveryType` = ?,`TransactionType` = ?,`Status` = ?,`ClerkNumber` = ?,`CustomerNumber` = ?,`InvoiceInfo` = ?,`ReceiptNumber` = ?,`ReceiptNumberRegister` = ?,`PbLevel` = ?,`PbNumber` = ?,`LoweredPbNumber` = ?,`FastfoodNumber` = ?,`Date` = ?,`Time` = ?,`SubTotal` = ?,`SeldatecUserId` = ?,`SeldatecUserName` = ?,`EarnedLoyaltyPoints` = ?,`RedeemedLoyaltyPoints` = ?,`RedeemedLoyaltyAmount` = ?,`LocalStatus` = ?,`Synced` = ?,`PromotionActivationData` = ? WHERE `TransactionNumber` = ? AND `Register` = ?";
      }

      // Binds the entity twice over: once for the new column values and once for the WHERE pair.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransactionDetail entity) {
        // Positions 1 to 26 repeat the insert binding exactly, so a change to one bind method has
        // to be copied to the other to keep the column order the same.
        statement.bindLong(1, entity.TransactionNumber);
        statement.bindLong(2, entity.Register);
        if (entity.Signature == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Signature);
        }
        statement.bindLong(4, entity.DeliveryType);
        statement.bindLong(5, entity.TransactionType);
        statement.bindLong(6, entity.Status);
        if (entity.ClerkNumber == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.ClerkNumber);
        }
        if (entity.CustomerNumber == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.CustomerNumber);
        }
        final String _tmp = DateConverter.fromTransactionInvoiceInfoToString(entity.InvoiceInfo);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        statement.bindLong(10, entity.ReceiptNumber);
        statement.bindLong(11, entity.ReceiptNumberRegister);
        statement.bindLong(12, entity.PbLevel);
        if (entity.PbNumber == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.PbNumber);
        }
        if (entity.LoweredPbNumber == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.LoweredPbNumber);
        }
        statement.bindLong(15, entity.FastfoodNumber);
        final Long _tmp_1 = DateConverter.fromDate(entity.Date);
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.fromTime(entity.Time);
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_2);
        }
        statement.bindDouble(18, entity.SubTotal);
        if (entity.SeldatecUserId == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.SeldatecUserId);
        }
        if (entity.SeldatecUserName == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.SeldatecUserName);
        }
        if (entity.EarnedLoyaltyPoints == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.EarnedLoyaltyPoints);
        }
        if (entity.RedeemedLoyaltyPoints == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.RedeemedLoyaltyPoints);
        }
        if (entity.RedeemedLoyaltyAmount == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.RedeemedLoyaltyAmount);
        }
        statement.bindLong(24, entity.LocalStatus);
        final int _tmp_3 = entity.Synced ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        if (entity.PromotionActivationData == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.PromotionActivationData);
        }
        // The WHERE placeholders take the same values as positions 1 and 2, so the key columns
        // cannot change through this adapter. Renumbering goes through updateTransactionNumber
        // instead.
        statement.bindLong(27, entity.TransactionNumber);
        statement.bindLong(28, entity.Register);
      }
    };
  }

  // Blocking single insert. Room rejects such calls on the main thread unless the database was
  // built to allow them.
  @Override
  public void insert(final TransactionDetail items) {
    // The false and true flags ask for a writable connection inside a transaction, so other
    // readers see the row only once the block has finished.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTransactionDetail.insert(_connection, items);
      return null;
    });
  }

  // Inserts every item in one transaction. If any item fails its constraint, the exception leaves
  // the block and the transaction is rolled back, so none of this call's rows are kept. An empty
  // array inserts nothing.
  @Override
  public void insertAll(final TransactionDetail... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTransactionDetail.insert(_connection, items);
      return null;
    });
  }

  // Removes the stored row with the item's TransactionNumber and Register; a pair that is not
  // stored leaves the table as it was.
  @Override
  public void delete(final TransactionDetail item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTransactionDetail.handle(_connection, item);
      return null;
    });
  }

  // Runs one DELETE per item inside a single transaction. Items whose key pair is not stored are
  // passed over silently, and duplicate items just delete the same row once.
  @Override
  public void deleteAllItems(final TransactionDetail... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfTransactionDetail.handleMultiple(_connection, items);
      return null;
    });
  }

  // Rewrites every column of the row with the item's key pair. A pair that is not stored means no
  // change and no error, so update cannot create a row; use insert for that.
  @Override
  public void update(final TransactionDetail item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTransactionDetail.handle(_connection, item);
      return null;
    });
  }

  // Updates each item in turn within one transaction, so a constraint failure on any item rolls
  // back the earlier items of the same call.
  @Override
  public void updateAll(final TransactionDetail... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTransactionDetail.handleMultiple(_connection, items);
      return null;
    });
  }

  // Reads every row on the calling thread. The true and false flags ask for a read-only connection
  // without a transaction. The result is a new list, empty when the table has no rows. With no
  // ORDER BY, rows come back in whatever order SQLite chooses.
  @Override
  public List<TransactionDetail> getAll() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM transactiondetail";
      // The statement is prepared on the borrowed connection and must be closed before the block
      // returns; the finally below does that.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
        // throws if the result lacks a name, so SELECT * needs a table that has all 26 columns.
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        // A fresh list is built on every call, so callers may change it without affecting other
        // callers.
        final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
        // step moves to the next row and returns false once the rows run out, which ends the loop;
        // each pass fills a new object, so no two entries share state.
        while (_stmt.step()) {
          final TransactionDetail _item;
          _item = new TransactionDetail();
          // Integer columns are read as long and cast to int. A stored value outside the int range
          // would wrap, and SQLite reads a NULL in such a column as 0.
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          // Nullable text columns are tested with isNull first, so a stored NULL stays null
          // instead of turning into text.
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _item.Signature = null;
          } else {
            _item.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _item.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _item.ClerkNumber = null;
          } else {
            _item.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          // A NULL InvoiceInfo column reaches the converter as null; otherwise the stored text is
          // handed over for parsing.
          _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _item.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
          // Date is read into a boxed Long so that a NULL column reaches DateConverter.toDate as
          // null instead of 0.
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
          // Time goes through its own converter, toTime, and is kept apart from Date, in the same
          // way as on write.
          _item.Time = DateConverter.toTime(_tmp_1);
          // The stored double is narrowed to float, undoing the widening done when the row was
          // written.
          _item.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _item.SeldatecUserId = null;
          } else {
            // Boxed integer fields are only read as numbers after the NULL test, so an absent id
            // stays null rather than becoming 0.
            _item.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _item.SeldatecUserName = null;
          } else {
            _item.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _item.EarnedLoyaltyPoints = null;
          } else {
            _item.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _item.RedeemedLoyaltyPoints = null;
          } else {
            _item.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _item.RedeemedLoyaltyAmount = null;
          } else {
            _item.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _item.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _item.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _item.PromotionActivationData = null;
          } else {
            _item.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
          // Rows are appended in the order the query returns them.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the prepared statement even when a column lookup or a converter throws, so a
        // failed read does not leave it open on the connection.
        _stmt.close();
      }
    });
  }

  // Returns LiveData that runs the full-table query while it has active observers and again each
  // time Room's invalidation tracker marks transactiondetail as changed, such as after any insert,
  // update or delete made through this class. Room runs the query on its query executor, not on
  // the observer's thread.
  @Override
  public LiveData<List<TransactionDetail>> getAllObserve() {
    // Only writes to the tables named in this array trigger a new run. The false flag means each
    // run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"transactiondetail"},false, (_connection) -> {
      final String _sql = "SELECT * FROM transactiondetail";
      // A new statement is prepared on every run, since the block executes again for each
      // invalidation.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        // The list is rebuilt from scratch on every run, so observers always receive a full
        // snapshot of the table, never only the changed rows.
        final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
        while (_stmt.step()) {
          final TransactionDetail _item;
          _item = new TransactionDetail();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _item.Signature = null;
          } else {
            _item.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _item.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _item.ClerkNumber = null;
          } else {
            _item.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _item.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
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
          _item.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _item.SeldatecUserId = null;
          } else {
            _item.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _item.SeldatecUserName = null;
          } else {
            _item.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _item.EarnedLoyaltyPoints = null;
          } else {
            _item.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _item.RedeemedLoyaltyPoints = null;
          } else {
            _item.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _item.RedeemedLoyaltyAmount = null;
          } else {
            _item.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _item.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _item.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _item.PromotionActivationData = null;
          } else {
            _item.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing here matters on every run; each invalidation prepares and closes its own
        // statement.
        _stmt.close();
      }
    });
  }

  // Returns a factory for page-by-page loading of the whole table. The query is acquired once per
  // call and shared by every data source the factory creates. LimitOffsetDataSource counts the
  // rows, fetches pages with LIMIT and OFFSET, and invalidates itself when transactiondetail
  // changes, so the paging layer asks the factory for a fresh source.
  @Override
  public DataSource.Factory<Integer, TransactionDetail> getPagedItems() {
    final String _sql = "SELECT * FROM `transactiondetail`";
    // acquire takes the number of bind arguments, which is zero here because the query has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TransactionDetail>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<TransactionDetail> create() {
        // The flags load pages outside a transaction and register the table observer at once, so a
        // write made before the first page loads still invalidates this source.
        return new LimitOffsetDataSource<TransactionDetail>(__db, _statement, false, true, "transactiondetail") {
          @Override
          @NonNull
          protected List<TransactionDetail> convertRows(
              @NonNull final SQLiteStatement statement) {
            // convertRows receives the statement for one page. Stepping it yields only that page's
            // rows, and the column positions are looked up again for each page.
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Signature");
            final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DeliveryType");
            final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionType");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Status");
            final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ClerkNumber");
            final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CustomerNumber");
            final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "InvoiceInfo");
            final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumber");
            final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumberRegister");
            final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbLevel");
            final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbNumber");
            final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoweredPbNumber");
            final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "FastfoodNumber");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Time");
            final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SubTotal");
            final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SeldatecUserId");
            final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SeldatecUserName");
            final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "EarnedLoyaltyPoints");
            final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RedeemedLoyaltyPoints");
            final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RedeemedLoyaltyAmount");
            final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LocalStatus");
            final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Synced");
            final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionActivationData");
            // Holds one page; for example with a page size of 20, the third page covers rows at
            // offsets 40 to 59.
            final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
            while (statement.step()) {
              final TransactionDetail _item;
              _item = new TransactionDetail();
              _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              if (statement.isNull(_columnIndexOfSignature)) {
                _item.Signature = null;
              } else {
                _item.Signature = statement.getText(_columnIndexOfSignature);
              }
              _item.DeliveryType = (int) (statement.getLong(_columnIndexOfDeliveryType));
              _item.TransactionType = (int) (statement.getLong(_columnIndexOfTransactionType));
              _item.Status = (int) (statement.getLong(_columnIndexOfStatus));
              if (statement.isNull(_columnIndexOfClerkNumber)) {
                _item.ClerkNumber = null;
              } else {
                _item.ClerkNumber = statement.getText(_columnIndexOfClerkNumber);
              }
              if (statement.isNull(_columnIndexOfCustomerNumber)) {
                _item.CustomerNumber = null;
              } else {
                _item.CustomerNumber = statement.getText(_columnIndexOfCustomerNumber);
              }
              _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(statement.isNull(_columnIndexOfInvoiceInfo) ? null : statement.getText(_columnIndexOfInvoiceInfo));
              _item.ReceiptNumber = (int) (statement.getLong(_columnIndexOfReceiptNumber));
              _item.ReceiptNumberRegister = (int) (statement.getLong(_columnIndexOfReceiptNumberRegister));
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
              _item.FastfoodNumber = (int) (statement.getLong(_columnIndexOfFastfoodNumber));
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
              _item.SubTotal = (float) (statement.getDouble(_columnIndexOfSubTotal));
              if (statement.isNull(_columnIndexOfSeldatecUserId)) {
                _item.SeldatecUserId = null;
              } else {
                _item.SeldatecUserId = (int) (statement.getLong(_columnIndexOfSeldatecUserId));
              }
              if (statement.isNull(_columnIndexOfSeldatecUserName)) {
                _item.SeldatecUserName = null;
              } else {
                _item.SeldatecUserName = statement.getText(_columnIndexOfSeldatecUserName);
              }
              if (statement.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
                _item.EarnedLoyaltyPoints = null;
              } else {
                _item.EarnedLoyaltyPoints = (int) (statement.getLong(_columnIndexOfEarnedLoyaltyPoints));
              }
              if (statement.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
                _item.RedeemedLoyaltyPoints = null;
              } else {
                _item.RedeemedLoyaltyPoints = (int) (statement.getLong(_columnIndexOfRedeemedLoyaltyPoints));
              }
              if (statement.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
                _item.RedeemedLoyaltyAmount = null;
              } else {
                _item.RedeemedLoyaltyAmount = (float) (statement.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
              }
              _item.LocalStatus = (int) (statement.getLong(_columnIndexOfLocalStatus));
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfSynced));
              _item.Synced = _tmp_2 != 0;
              if (statement.isNull(_columnIndexOfPromotionActivationData)) {
                _item.PromotionActivationData = null;
              } else {
                _item.PromotionActivationData = statement.getText(_columnIndexOfPromotionActivationData);
              }
              _result.add(_item);
            }
            // The returned page is passed back to the paging layer, which places it at its offset.
            return _result;
          }
        };
      }
    };
  }

  // Paged rows whose Signature contains the filter text. The filter is bound when this method
  // runs, so the returned factory keeps that filter for good and a new filter needs a new call. A
  // filter of "ab" becomes the pattern %ab% and matches Signatures such as "xaby" and, because
  // SQLite's LIKE ignores ASCII case, "xABy".
  @Override
  public DataSource.Factory<Integer, TransactionDetail> getPagedItemsByFilter(final String filter) {
    // Both branches wrap the text in % wildcards, and % or _ inside the filter keep their wildcard
    // meaning, so "a_c" also matches "abc". An empty filter gives %% and matches every non-NULL
    // Signature, and rows whose Signature is NULL never match either branch.
    final String _sql = "SELECT * FROM `transactiondetail` WHERE Signature LIKE '%' || ? || '%' or LOWER(Signature) like '%' || LOWER(?) || '%'";
    // Two arguments are reserved because the same filter feeds both LIKE branches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter is bound as NULL; '%' concatenated with NULL is NULL, a NULL pattern matches
    // no row, and so the data source stays empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second placeholder sits inside LOWER(...) and receives the same filter as the first,
    // bound the same way.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Every data source this factory creates shares the one bound query, so its bindings must stay
    // as set above for the factory's lifetime.
    return new DataSource.Factory<Integer, TransactionDetail>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<TransactionDetail> create() {
        // Same paging setup as getPagedItems; only the bound WHERE clause differs.
        return new LimitOffsetDataSource<TransactionDetail>(__db, _statement, false, true, "transactiondetail") {
          @Override
          @NonNull
          protected List<TransactionDetail> convertRows(
              @NonNull final SQLiteStatement statement) {
            // Mapping matches getPagedItems row for row, so the two paged lists show identical
            // objects for the same stored row.
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Signature");
            final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DeliveryType");
            final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionType");
            final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Status");
            final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ClerkNumber");
            final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CustomerNumber");
            final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "InvoiceInfo");
            final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumber");
            final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ReceiptNumberRegister");
            final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbLevel");
            final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PbNumber");
            final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoweredPbNumber");
            final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "FastfoodNumber");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Time");
            final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SubTotal");
            final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SeldatecUserId");
            final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SeldatecUserName");
            final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "EarnedLoyaltyPoints");
            final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RedeemedLoyaltyPoints");
            final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RedeemedLoyaltyAmount");
            final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LocalStatus");
            final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Synced");
            final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionActivationData");
            final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
            while (statement.step()) {
              final TransactionDetail _item;
              _item = new TransactionDetail();
              _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              if (statement.isNull(_columnIndexOfSignature)) {
                _item.Signature = null;
              } else {
                _item.Signature = statement.getText(_columnIndexOfSignature);
              }
              _item.DeliveryType = (int) (statement.getLong(_columnIndexOfDeliveryType));
              _item.TransactionType = (int) (statement.getLong(_columnIndexOfTransactionType));
              _item.Status = (int) (statement.getLong(_columnIndexOfStatus));
              if (statement.isNull(_columnIndexOfClerkNumber)) {
                _item.ClerkNumber = null;
              } else {
                _item.ClerkNumber = statement.getText(_columnIndexOfClerkNumber);
              }
              if (statement.isNull(_columnIndexOfCustomerNumber)) {
                _item.CustomerNumber = null;
              } else {
                _item.CustomerNumber = statement.getText(_columnIndexOfCustomerNumber);
              }
              _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(statement.isNull(_columnIndexOfInvoiceInfo) ? null : statement.getText(_columnIndexOfInvoiceInfo));
              _item.ReceiptNumber = (int) (statement.getLong(_columnIndexOfReceiptNumber));
              _item.ReceiptNumberRegister = (int) (statement.getLong(_columnIndexOfReceiptNumberRegister));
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
              _item.FastfoodNumber = (int) (statement.getLong(_columnIndexOfFastfoodNumber));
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
              _item.SubTotal = (float) (statement.getDouble(_columnIndexOfSubTotal));
              if (statement.isNull(_columnIndexOfSeldatecUserId)) {
                _item.SeldatecUserId = null;
              } else {
                _item.SeldatecUserId = (int) (statement.getLong(_columnIndexOfSeldatecUserId));
              }
              if (statement.isNull(_columnIndexOfSeldatecUserName)) {
                _item.SeldatecUserName = null;
              } else {
                _item.SeldatecUserName = statement.getText(_columnIndexOfSeldatecUserName);
              }
              if (statement.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
                _item.EarnedLoyaltyPoints = null;
              } else {
                _item.EarnedLoyaltyPoints = (int) (statement.getLong(_columnIndexOfEarnedLoyaltyPoints));
              }
              if (statement.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
                _item.RedeemedLoyaltyPoints = null;
              } else {
                _item.RedeemedLoyaltyPoints = (int) (statement.getLong(_columnIndexOfRedeemedLoyaltyPoints));
              }
              if (statement.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
                _item.RedeemedLoyaltyAmount = null;
              } else {
                _item.RedeemedLoyaltyAmount = (float) (statement.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
              }
              _item.LocalStatus = (int) (statement.getLong(_columnIndexOfLocalStatus));
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfSynced));
              _item.Synced = _tmp_2 != 0;
              if (statement.isNull(_columnIndexOfPromotionActivationData)) {
                _item.PromotionActivationData = null;
              } else {
                _item.PromotionActivationData = statement.getText(_columnIndexOfPromotionActivationData);
              }
              _result.add(_item);
            }
            // One page of filtered rows; the LIMIT and OFFSET of the data source apply after the
            // LIKE filter, so offsets count only matching rows.
            return _result;
          }
        };
      }
    };
  }

  // Observed list of rows with the given status whose PbNumber is NULL. Rows carrying any
  // PbNumber, even blank text, are left out, since IS NULL matches only SQL NULL. The query runs
  // again on each change to the table.
  @Override
  public LiveData<List<TransactionDetail>> getAllByStatusObserve(final int status) {
    // The SQL text is built once outside the block and captured by it; the statement itself is
    // prepared fresh on each run.
    final String _sql = "SELECT * FROM transactiondetail WHERE status = ? AND PbNumber IS NULL";
    return __db.getInvalidationTracker().createLiveData(new String[] {"transactiondetail"},false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // status is bound inside the block because each run prepares a new, unbound statement.
        _stmt.bindLong(_argIndex, status);
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        // An empty list, not null, is emitted when no row has the status.
        final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
        while (_stmt.step()) {
          final TransactionDetail _item;
          _item = new TransactionDetail();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _item.Signature = null;
          } else {
            _item.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _item.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _item.ClerkNumber = null;
          } else {
            _item.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _item.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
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
          _item.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _item.SeldatecUserId = null;
          } else {
            _item.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _item.SeldatecUserName = null;
          } else {
            _item.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _item.EarnedLoyaltyPoints = null;
          } else {
            _item.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _item.RedeemedLoyaltyPoints = null;
          } else {
            _item.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _item.RedeemedLoyaltyAmount = null;
          } else {
            _item.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _item.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _item.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _item.PromotionActivationData = null;
          } else {
            _item.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the same rows that getAllByStatusObserve lists, so a badge and a list built from the
  // two agree for one status. COUNT over a column counts its non-NULL values, and with no matches
  // it yields 0: status 2 with no such rows emits 0, not null.
  @Override
  public LiveData<Integer> getCountByStatusObserve(final int status) {
    final String _sql = "SELECT COUNT(TransactionNumber) FROM transactiondetail WHERE status = ? AND PbNumber IS NULL";
    return __db.getInvalidationTracker().createLiveData(new String[] {"transactiondetail"},false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound on every run for the same reason as in getAllByStatusObserve.
        _stmt.bindLong(_argIndex, status);
        final Integer _result;
        // An aggregate without GROUP BY returns exactly one row, so this branch is always taken;
        // the null paths below are guards that the count query does not reach.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is read as long and narrowed to int before boxing, so observers receive an
            // Integer.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking read of rows whose Synced flag equals the argument and whose status is 0 or higher.
  // Since status is an integer, status > -1 keeps 0, 1, 2 and drops -1 and below.
  @Override
  public List<TransactionDetail> getAllBySynced(final boolean synced) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The column names are written in lower case here; SQLite matches column names without
      // regard to case, so synced and status refer to Synced and Status.
      final String _sql = "SELECT * FROM transactiondetail WHERE synced = ? AND status > -1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is bound as 1 or 0 to match how the adapters store Synced; for example
        // getAllBySynced(false) finds rows stored with 0.
        final int _tmp = synced ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
        while (_stmt.step()) {
          final TransactionDetail _item;
          _item = new TransactionDetail();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _item.Signature = null;
          } else {
            _item.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _item.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _item.ClerkNumber = null;
          } else {
            _item.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _item.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
          // The converter temporaries start at _tmp_1 here because _tmp already holds the bound
          // synced value; the mapping itself is unchanged.
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDate);
          }
          _item.Date = DateConverter.toDate(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfTime);
          }
          _item.Time = DateConverter.toTime(_tmp_2);
          _item.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _item.SeldatecUserId = null;
          } else {
            _item.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _item.SeldatecUserName = null;
          } else {
            _item.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _item.EarnedLoyaltyPoints = null;
          } else {
            _item.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _item.RedeemedLoyaltyPoints = null;
          } else {
            _item.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _item.RedeemedLoyaltyAmount = null;
          } else {
            _item.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _item.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _item.Synced = _tmp_3 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _item.PromotionActivationData = null;
          } else {
            _item.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
          _result.add(_item);
        }
        // Rows whose status is below 0 never appear here, whatever their Synced value.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the row for the transaction number and register pair, or null when none exists. LIMIT
  // 1 stops after the first row, so if the pair were ever stored twice, only one copy would come
  // back.
  @Override
  public TransactionDetail findById(final int transactionNumber, final int register) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM transactiondetail WHERE transactionNumber = ? AND register = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        // The register goes to the second placeholder; swapping the two arguments would look up a
        // different pair.
        _stmt.bindLong(_argIndex, register);
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        final TransactionDetail _result;
        // A single step is enough: true means a row exists and is mapped into a new object; false
        // means no match and the method returns null.
        if (_stmt.step()) {
          _result = new TransactionDetail();
          _result.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _result.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _result.Signature = null;
          } else {
            _result.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _result.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _result.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _result.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _result.ClerkNumber = null;
          } else {
            _result.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _result.CustomerNumber = null;
          } else {
            _result.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _result.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _result.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _result.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _result.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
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
          _result.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _result.SeldatecUserId = null;
          } else {
            _result.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _result.SeldatecUserName = null;
          } else {
            _result.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _result.EarnedLoyaltyPoints = null;
          } else {
            _result.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _result.RedeemedLoyaltyPoints = null;
          } else {
            _result.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _result.RedeemedLoyaltyAmount = null;
          } else {
            _result.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _result.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _result.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _result.PromotionActivationData = null;
          } else {
            _result.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
        } else {
          // A missing row yields null, so callers must check the result before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // LiveData form of findById. It emits null while no such row exists, and it emits again after
  // any change to the table, even a change to other rows, because invalidation covers the whole
  // table.
  @Override
  public LiveData<TransactionDetail> findByIdObserve(final int transactionNumber,
      final int register) {
    // The SQL text is captured by the block, and each run prepares and binds its own statement.
    final String _sql = "SELECT * FROM transactiondetail WHERE transactionNumber = ? AND register = ? LIMIT 1";
    return __db.getInvalidationTracker().createLiveData(new String[] {"transactiondetail"},false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        final TransactionDetail _result;
        // The row is mapped only when step finds one; otherwise null is emitted, as in findById.
        if (_stmt.step()) {
          _result = new TransactionDetail();
          _result.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _result.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _result.Signature = null;
          } else {
            _result.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _result.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _result.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _result.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _result.ClerkNumber = null;
          } else {
            _result.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _result.CustomerNumber = null;
          } else {
            _result.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _result.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _result.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _result.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _result.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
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
          _result.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _result.SeldatecUserId = null;
          } else {
            _result.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _result.SeldatecUserName = null;
          } else {
            _result.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _result.EarnedLoyaltyPoints = null;
          } else {
            _result.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _result.RedeemedLoyaltyPoints = null;
          } else {
            _result.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _result.RedeemedLoyaltyAmount = null;
          } else {
            _result.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _result.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _result.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _result.PromotionActivationData = null;
          } else {
            _result.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
        } else {
          _result = null;
        }
        // Each emission is a new object, so observers can compare old and new values without
        // sharing an instance.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observed rows whose pbLevel equals the first argument and whose LoweredPbNumber equals the
  // second argument exactly. The match is made on the stored LoweredPbNumber copy, not on
  // PbNumber. Unlike findByPbDetail there is no status filter, so rows of every status are
  // included.
  @Override
  public LiveData<List<TransactionDetail>> findByPbDetailObserve(final int pbLevel,
      final String pbNumber) {
    // There is no LIMIT, so every matching row for the pb pair is returned, in unspecified order.
    final String _sql = "SELECT * FROM transactiondetail WHERE pbLevel = ? AND LoweredPbNumber = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"transactiondetail"},false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pbLevel);
        _argIndex = 2;
        // A null pbNumber is bound as NULL. In SQL, = NULL is never true, so the result is then an
        // empty list rather than the rows with a NULL LoweredPbNumber.
        if (pbNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pbNumber);
        }
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        // The list is rebuilt on each invalidation, so rows leaving the match disappear from the
        // next emission.
        final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
        while (_stmt.step()) {
          final TransactionDetail _item;
          _item = new TransactionDetail();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _item.Signature = null;
          } else {
            _item.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _item.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _item.ClerkNumber = null;
          } else {
            _item.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _item.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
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
          _item.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _item.SeldatecUserId = null;
          } else {
            _item.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _item.SeldatecUserName = null;
          } else {
            _item.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _item.EarnedLoyaltyPoints = null;
          } else {
            _item.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _item.RedeemedLoyaltyPoints = null;
          } else {
            _item.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _item.RedeemedLoyaltyAmount = null;
          } else {
            _item.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _item.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _item.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _item.PromotionActivationData = null;
          } else {
            _item.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking read with the same match as findByPbDetailObserve plus status = 0. A row with status
  // 1 for the same pb pair appears in the observed list but not here.
  @Override
  public List<TransactionDetail> findByPbDetail(final int pbLevel, final String pbNumber) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // status = 0 is fixed in the SQL text, not bound, so this method cannot look up other
      // statuses.
      final String _sql = "SELECT * FROM transactiondetail WHERE pbLevel = ? AND LoweredPbNumber = ? AND status = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pbLevel);
        _argIndex = 2;
        // As in the observed form, a null pbNumber matches nothing and returns an empty list.
        if (pbNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pbNumber);
        }
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
        while (_stmt.step()) {
          final TransactionDetail _item;
          _item = new TransactionDetail();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _item.Signature = null;
          } else {
            _item.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _item.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _item.ClerkNumber = null;
          } else {
            _item.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _item.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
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
          _item.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _item.SeldatecUserId = null;
          } else {
            _item.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _item.SeldatecUserName = null;
          } else {
            _item.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _item.EarnedLoyaltyPoints = null;
          } else {
            _item.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _item.RedeemedLoyaltyPoints = null;
          } else {
            _item.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _item.RedeemedLoyaltyAmount = null;
          } else {
            _item.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _item.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _item.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _item.PromotionActivationData = null;
          } else {
            _item.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
          _result.add(_item);
        }
        // An empty list, never null, comes back when nothing matches.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds rows whose PbNumber holds at least one non-space character but whose LoweredPbNumber is
  // NULL or only spaces. findByPbDetail and findByPbDetailObserve match on LoweredPbNumber, so
  // they cannot reach these rows. For example PbNumber 'A1' with a NULL LoweredPbNumber is
  // returned, while a PbNumber of two spaces is not.
  @Override
  public List<TransactionDetail> getOldStuckTransTablesLowerUnicodeCharIssue() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // TRIM removes only spaces by default, so text made of tabs alone counts as non-blank.
      // TRIM(NULL) is NULL and NULL != '' is not true, so a NULL PbNumber fails the first group
      // even without the IS NOT NULL test.
      final String _sql = "SELECT * FROM transactiondetail WHERE (pbNumber IS NOT NULL AND TRIM(pbNumber) != '') AND (LoweredPbNumber IS NULL OR TRIM(LoweredPbNumber) == '')";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Signature");
        final int _columnIndexOfDeliveryType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DeliveryType");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionType");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Status");
        final int _columnIndexOfClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ClerkNumber");
        final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CustomerNumber");
        final int _columnIndexOfInvoiceInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InvoiceInfo");
        final int _columnIndexOfReceiptNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumber");
        final int _columnIndexOfReceiptNumberRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ReceiptNumberRegister");
        final int _columnIndexOfPbLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbLevel");
        final int _columnIndexOfPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PbNumber");
        final int _columnIndexOfLoweredPbNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoweredPbNumber");
        final int _columnIndexOfFastfoodNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FastfoodNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SubTotal");
        final int _columnIndexOfSeldatecUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserId");
        final int _columnIndexOfSeldatecUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SeldatecUserName");
        final int _columnIndexOfEarnedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EarnedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyPoints");
        final int _columnIndexOfRedeemedLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedeemedLoyaltyAmount");
        final int _columnIndexOfLocalStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocalStatus");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Synced");
        final int _columnIndexOfPromotionActivationData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionActivationData");
        // No arguments are bound; the result depends only on the current table contents.
        final List<TransactionDetail> _result = new ArrayList<TransactionDetail>();
        while (_stmt.step()) {
          final TransactionDetail _item;
          _item = new TransactionDetail();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          if (_stmt.isNull(_columnIndexOfSignature)) {
            _item.Signature = null;
          } else {
            _item.Signature = _stmt.getText(_columnIndexOfSignature);
          }
          _item.DeliveryType = (int) (_stmt.getLong(_columnIndexOfDeliveryType));
          _item.TransactionType = (int) (_stmt.getLong(_columnIndexOfTransactionType));
          _item.Status = (int) (_stmt.getLong(_columnIndexOfStatus));
          if (_stmt.isNull(_columnIndexOfClerkNumber)) {
            _item.ClerkNumber = null;
          } else {
            _item.ClerkNumber = _stmt.getText(_columnIndexOfClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _item.CustomerNumber = null;
          } else {
            _item.CustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
          }
          _item.InvoiceInfo = DateConverter.fromStringToTransactionInvoiceInfo(_stmt.isNull(_columnIndexOfInvoiceInfo) ? null : _stmt.getText(_columnIndexOfInvoiceInfo));
          _item.ReceiptNumber = (int) (_stmt.getLong(_columnIndexOfReceiptNumber));
          _item.ReceiptNumberRegister = (int) (_stmt.getLong(_columnIndexOfReceiptNumberRegister));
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
          _item.FastfoodNumber = (int) (_stmt.getLong(_columnIndexOfFastfoodNumber));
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
          _item.SubTotal = (float) (_stmt.getDouble(_columnIndexOfSubTotal));
          if (_stmt.isNull(_columnIndexOfSeldatecUserId)) {
            _item.SeldatecUserId = null;
          } else {
            _item.SeldatecUserId = (int) (_stmt.getLong(_columnIndexOfSeldatecUserId));
          }
          if (_stmt.isNull(_columnIndexOfSeldatecUserName)) {
            _item.SeldatecUserName = null;
          } else {
            _item.SeldatecUserName = _stmt.getText(_columnIndexOfSeldatecUserName);
          }
          if (_stmt.isNull(_columnIndexOfEarnedLoyaltyPoints)) {
            _item.EarnedLoyaltyPoints = null;
          } else {
            _item.EarnedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfEarnedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyPoints)) {
            _item.RedeemedLoyaltyPoints = null;
          } else {
            _item.RedeemedLoyaltyPoints = (int) (_stmt.getLong(_columnIndexOfRedeemedLoyaltyPoints));
          }
          if (_stmt.isNull(_columnIndexOfRedeemedLoyaltyAmount)) {
            _item.RedeemedLoyaltyAmount = null;
          } else {
            _item.RedeemedLoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfRedeemedLoyaltyAmount));
          }
          _item.LocalStatus = (int) (_stmt.getLong(_columnIndexOfLocalStatus));
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfSynced));
          _item.Synced = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfPromotionActivationData)) {
            _item.PromotionActivationData = null;
          } else {
            _item.PromotionActivationData = _stmt.getText(_columnIndexOfPromotionActivationData);
          }
          _result.add(_item);
        }
        // Returns a plain list; any changes to these rows must be written back through update or
        // updateAll.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the highest TransactionNumber stored for the register, or 0 when the register has
  // none. With numbers 5 and 9 stored for register 3 and 40 for register 4, getMaxNumber(3)
  // returns 9.
  @Override
  public int getMaxNumber(final int register) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // MAX over no matching rows still yields one row, holding NULL.
      final String _sql = "SELECT MAX(transactionNumber) FROM transactiondetail WHERE register = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, register);
        final int _result;
        if (_stmt.step()) {
          // Reading that NULL as a long gives 0, so an empty register returns 0 without a separate
          // isNull test.
          _result = (int) (_stmt.getLong(0));
        } else {
          // Guard only; the aggregate always produces a row, so this branch is not reached.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row in one write transaction. Observers and paged sources over the table are
  // told to refresh afterwards. Any AUTOINCREMENT counter is left alone; resetIdentity clears it.
  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM `transactiondetail`";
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

  // Deletes the row that sqlite_sequence keeps for TransactionDetail, if there is one. If the
  // table's key uses AUTOINCREMENT, the next automatically assigned key then starts from the
  // highest key still present plus one, or from 1 after clearTable has emptied the table.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The name is compared as stored text, so it must match the table name exactly as SQLite
      // recorded it when the table was created.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'TransactionDetail'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Changes only the Synced column of the row with this transaction number and register; all other
  // columns stay as they were, and a pair with no row changes nothing. Marking a row true removes
  // it from later getAllBySynced(false) results.
  @Override
  public void setSyncedState(final int transactionNumber, final int register,
      final boolean synced) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE transactiondetail SET synced = ? WHERE transactionNumber = ? AND register = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Stored as 1 or 0, the same encoding the adapters use, so getAllBySynced can find the row
        // by either value.
        final int _tmp = synced ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 3;
        // The register narrows the update to one row; without it, every register's row with this
        // transaction number would change.
        _stmt.bindLong(_argIndex, register);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Renumbers by TransactionNumber alone, across every register. With rows (7, register 1) and (7,
  // register 2), updateTransactionNumber(7, 12) changes both. When oldNumber matches no row,
  // nothing changes and no error is raised.
  @Override
  public void updateTransactionNumber(final int oldNumber, final int newNumber) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE transactiondetail SET TransactionNumber = ? WHERE TransactionNumber = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // newNumber fills the SET placeholder and oldNumber the WHERE placeholder; swapping them
        // would renumber the wrong rows.
        _stmt.bindLong(_argIndex, newNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldNumber);
        // One step runs the UPDATE across all matching rows at once, inside the write transaction
        // opened above.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because DateConverter is only called through static methods here, so
  // Room has no converter instance to supply for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
