/*
 * Stores and queries transaction line items in the SQLite table TransactionItem through Room,
 * where a row is identified by TransactionNumber, Register and LineNumber together. Writes go
 * through three statement adapters that the constructor builds once, and each write runs inside a
 * blocking write transaction. Reads prepare a SELECT, look up every column position by name, then
 * step through the rows and copy each column into a new TransactionItem. DateConverter turns Date,
 * Time and SelectedVariationCombination into storable values and back, booleans are stored as 1 or
 * 0, and floats as doubles. Each read comes in one of three forms: a blocking call that returns
 * the result, LiveData that re-runs its query when a listed table changes, or a paging factory
 * that reads rows a page at a time.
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
import com.zalvador.pos.localdata.models.TransactionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete TransactionItems in which each method runs one fixed SQL statement. A write goes
 * through an adapter or a prepared DELETE, and a read maps rows by column name. Every statement
 * each method prepares is closed before the method returns. The only query object that outlives a
 * call is the one held by a paging factory.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionItems_Impl extends TransactionItems {

  // Database that every call runs against. It also supplies the invalidation tracker that the
  // LiveData queries use, and it is handed to each paging data source so that those sources can
  // query it and watch its tables.
  private final RoomDatabase db;

  // Holds the 24-column INSERT together with its binding. Both insert and insertAll use this one
  // instance, so the SQL text is built once and only the values change per item.
  private final EntityInsertAdapter<TransactionItem> insertAdapter;

  // Matches rows on the three key columns only. Any field of the passed item other than
  // TransactionNumber, Register and LineNumber has no effect on which row is deleted.
  private final EntityDeleteOrUpdateAdapter<TransactionItem> deleteAdapter;

  // Rewrites all 24 columns of the row whose key equals the item's key. Both update and updateAll
  // use this one instance.
  private final EntityDeleteOrUpdateAdapter<TransactionItem> updateAdapter;

  // Builds all three adapters up front. Their SQL never changes, so each later write only binds
  // the entity's values onto a statement.
  public TransactionItems_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertAdapter<TransactionItem>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a conflicting row fail the statement with an exception, for example a
        // second item with the same TransactionNumber, Register and LineNumber. Because every
        // insert runs inside a transaction, an insertAll call that hits a conflict keeps none of
        // its items. The column order in this list fixes bind positions 1 to 24 used below.
        return "INSERT OR ABORT INTO `TransactionItem` (`TransactionNumber`,`Register`,`LineNumber`,`Date`,`Time`,`DataType`,`DataRandom`,`Link1`,`Link2`,`TaxRate`,`PriceLevel`,`Price`,`Quantity`,`QuantityPerItem`,`Amount`,`Discount`,`LineLink`,`TagNumber`,`SelectedVariationCombination`,`OriginalPrice`,`PromotionName`,`PromotionData`,`IsPromotionApplied`,`IsPromotionOutputItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransactionItem entity) {
        // Positions 1 to 3 hold the key. The int fields are widened to long, because SQLite
        // integers are bound as long values.
        statement.bindLong(1, entity.TransactionNumber);
        statement.bindLong(2, entity.Register);
        statement.bindLong(3, entity.LineNumber);
        // DateConverter.fromDate turns the Date field into a Long. A null result is stored as SQL
        // NULL instead of 0, so a missing date can still be told apart from a real one when the
        // row is read back.
        final Long _tmp = DateConverter.fromDate(entity.Date);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Time follows the same pattern as Date. It is written through fromTime and read back
        // through DateConverter.toTime in every query below.
        final Long _tmp_1 = DateConverter.fromTime(entity.Time);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        statement.bindLong(6, entity.DataType);
        // Each nullable text field is bound as NULL when it is absent. The readers below check
        // isNull first and turn that NULL back into a Java null, not an empty string.
        if (entity.DataRandom == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.DataRandom);
        }
        if (entity.Link1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Link1);
        }
        if (entity.Link2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.Link2);
        }
        // Float fields are widened to double for bindDouble, and reads cast them back to float.
        // For example, 0.1f is stored as the double 0.10000000149011612 and returns as exactly
        // 0.1f.
        statement.bindDouble(10, entity.TaxRate);
        statement.bindLong(11, entity.PriceLevel);
        statement.bindDouble(12, entity.Price);
        statement.bindDouble(13, entity.Quantity);
        statement.bindDouble(14, entity.QuantityPerItem);
        statement.bindDouble(15, entity.Amount);
        statement.bindDouble(16, entity.Discount);
        statement.bindLong(17, entity.LineLink);
        // TagNumber is a boxed Integer and can be null. A null becomes SQL NULL; any other value
        // is bound through intValue.
        if (entity.TagNumber == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.TagNumber.intValue());
        }
        // DateConverter flattens the variation-combination list into one text value. A null result
        // is stored as NULL, and fromStringListVariationCombination rebuilds the list when the row
        // is read.
        final String _tmp_2 = DateConverter.fromListVariationCombinationToString(entity.SelectedVariationCombination);
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_2);
        }
        statement.bindDouble(20, entity.OriginalPrice);
        if (entity.PromotionName == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.PromotionName);
        }
        if (entity.PromotionData == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.PromotionData);
        }
        // Each boolean is stored as 1 or 0. Every reader in this class treats any nonzero integer
        // as true.
        final int _tmp_3 = entity.IsPromotionApplied ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        final int _tmp_4 = entity.IsPromotionOutputItem ? 1 : 0;
        statement.bindLong(24, _tmp_4);
      }
    };
    // Deletes by key alone. Deleting an item whose row no longer exists affects zero rows and
    // raises no error.
    this.deleteAdapter = new EntityDeleteOrUpdateAdapter<TransactionItem>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The three placeholders follow the order TransactionNumber, Register, LineNumber, which
        // is the order bind uses below.
        return "DELETE FROM `TransactionItem` WHERE `TransactionNumber` = ? AND `Register` = ? AND `LineNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransactionItem entity) {
        statement.bindLong(1, entity.TransactionNumber);
        statement.bindLong(2, entity.Register);
        statement.bindLong(3, entity.LineNumber);
      }
    };
    // Shares its 24 SET bindings one for one with the insert adapter. It then adds the key a
    // second time for the WHERE clause.
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<TransactionItem>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 to 24 set every column, and positions 25 to 27 select the row; all of them
        // come from the same entity. The key columns are therefore rewritten with their own
        // values. If an item's key was changed in memory, the update goes to whichever row has the
        // new key, or to none.
        return "UPDATE OR ABORT `TransactionItem` SET `TransactionNumber` = ?,`Register` = ?,`LineNumber` = ?,`Date` = ?,`Time` = ?,`DataType` = ?,`DataRandom` = ?,`Link1` = ?,`Link2` = ?,`TaxRate` = ?,`PriceLevel` = ?,`Price` = ?,`Quantity` = ?,`QuantityPerItem` = ?,`Amount` = ?,`Discount` = ?,`LineLink` = ?,`TagNumber` = ?,`SelectedVariationCombination` = ?,`OriginalPrice` = ?,`PromotionName` = ?,`PromotionData` = ?,`IsPromotionApplied` = ?,`IsPromotionOutputItem` = ? WHERE `TransactionNumber` = ? AND `Register` = ? AND `LineNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TransactionItem entity) {
        // Positions 1 to 24 match the insert adapter's positions field for field, so both bind
        // methods list the columns in the same order as their SQL text.
        statement.bindLong(1, entity.TransactionNumber);
        statement.bindLong(2, entity.Register);
        statement.bindLong(3, entity.LineNumber);
        final Long _tmp = DateConverter.fromDate(entity.Date);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateConverter.fromTime(entity.Time);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        statement.bindLong(6, entity.DataType);
        if (entity.DataRandom == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.DataRandom);
        }
        if (entity.Link1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Link1);
        }
        if (entity.Link2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.Link2);
        }
        statement.bindDouble(10, entity.TaxRate);
        statement.bindLong(11, entity.PriceLevel);
        statement.bindDouble(12, entity.Price);
        statement.bindDouble(13, entity.Quantity);
        statement.bindDouble(14, entity.QuantityPerItem);
        statement.bindDouble(15, entity.Amount);
        statement.bindDouble(16, entity.Discount);
        statement.bindLong(17, entity.LineLink);
        if (entity.TagNumber == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.TagNumber.intValue());
        }
        final String _tmp_2 = DateConverter.fromListVariationCombinationToString(entity.SelectedVariationCombination);
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_2);
        }
        statement.bindDouble(20, entity.OriginalPrice);
        if (entity.PromotionName == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.PromotionName);
        }
        if (entity.PromotionData == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.PromotionData);
        }
        final int _tmp_3 = entity.IsPromotionApplied ? 1 : 0;
        statement.bindLong(23, _tmp_3);
        final int _tmp_4 = entity.IsPromotionOutputItem ? 1 : 0;
        statement.bindLong(24, _tmp_4);
        // The WHERE key comes last, after the 24 SET values, because its placeholders come last in
        // the UPDATE text.
        statement.bindLong(25, entity.TransactionNumber);
        statement.bindLong(26, entity.Register);
        statement.bindLong(27, entity.LineNumber);
      }
    };
  }

  // Returns an empty list because DateConverter is only called through static methods in this
  // class. No converter instance has to be provided for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the insert on a writable connection inside a transaction and blocks the calling thread
  // until it finishes. A key conflict surfaces as an exception from this call.
  @Override
  public void insert(final TransactionItem items) {
    // The two flags mean not read-only and inside a transaction. Every write method in this class
    // passes the same pair.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      insertAdapter.insert(_connection, items);
      return null;
    });
  }

  // Inserts every item in one transaction, so the whole batch is stored together or, if any row
  // conflicts, not at all. An empty array inserts nothing.
  @Override
  public void insertAll(final TransactionItem... items) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      insertAdapter.insert(_connection, items);
      return null;
    });
  }

  // Removes at most one row, the one whose key matches the item. The other field values in the
  // item are not compared.
  @Override
  public void delete(final TransactionItem item) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      deleteAdapter.handle(_connection, item);
      return null;
    });
  }

  // Runs the key-based delete once for each item inside a single transaction. Items that have no
  // matching row are skipped without an error.
  @Override
  public void deleteAllItems(final TransactionItem... items) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      deleteAdapter.handleMultiple(_connection, items);
      return null;
    });
  }

  // Updates the row found by the item's key. When no row has that key, the table is left unchanged
  // and no exception is raised.
  @Override
  public void update(final TransactionItem item) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      updateAdapter.handle(_connection, item);
      return null;
    });
  }

  // Applies each item's update in one transaction, so a failure part way through leaves none of
  // the batch applied.
  @Override
  public void updateAll(final TransactionItem... items) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      updateAdapter.handleMultiple(_connection, items);
      return null;
    });
  }

  // Reads every row of the table. The query has no ORDER BY, so rows come back in whatever order
  // SQLite produces. An empty table yields an empty list, not null.
  @Override
  public List<TransactionItem> getAll() {
    final String _sql = "SELECT * FROM transactionitem";
    // The flags mean read-only and without a transaction, which is the pair every blocking read in
    // this class uses.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column position is looked up by name once, before the row loop. If a column is
        // missing from the result, this lookup throws instead of reading a wrong position.
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final List<TransactionItem> _result = new ArrayList<TransactionItem>();
        // Each step moves to the next row and returns false after the last one. A new
        // TransactionItem is built for every row, so no two list entries share an instance.
        while (_stmt.step()) {
          final TransactionItem _item;
          _item = new TransactionItem();
          // Integer columns come back as long and are narrowed to int. That narrowing keeps only
          // the low 32 bits of any value outside the int range.
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
          final Long _tmp;
          // isNull is checked before getLong because SQLite reads NULL as 0. Passing null instead
          // leaves it to DateConverter.toDate to decide what a missing date becomes.
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate);
          }
          // toDate receives either the stored long or null, mirroring what fromDate produced when
          // the row was written.
          _item.Date = DateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTime);
          }
          _item.Time = DateConverter.toTime(_tmp_1);
          _item.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _item.DataRandom = null;
          } else {
            _item.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _item.Link1 = null;
          } else {
            _item.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _item.Link2 = null;
          } else {
            _item.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          // Stored doubles are narrowed back to float, reversing the widening that the adapters
          // apply on write.
          _item.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _item.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _item.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          // A NULL TagNumber stays null. Any other value is boxed from the narrowed int.
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _item.TagNumber = null;
          } else {
            _item.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          // Rebuilds the variation list from its stored text. When the column is NULL, the
          // converter receives null.
          _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _item.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _item.PromotionName = null;
          } else {
            _item.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _item.PromotionData = null;
          } else {
            _item.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          // Any nonzero value reads as true, so a stored 2 also gives true.
          _item.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _item.IsPromotionOutputItem = _tmp_4 != 0;
          // Rows are appended in the order they were stepped, so the list keeps the order in which
          // SQLite returned them.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in the finally block, so an exception while mapping a row does
        // not leave it open.
        _stmt.close();
      }
    });
  }

  // Returns LiveData that runs the same query as getAll and runs it again each time the
  // invalidation tracker reports that transactionitem changed.
  @Override
  public LiveData<List<TransactionItem>> getAllObserve() {
    final String _sql = "SELECT * FROM transactionitem";
    // The array names the tables to watch. The false argument runs each computation outside a
    // transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"transactionitem"}, false, (_connection) -> {
      // A new statement is prepared on every re-run and closed at the end of that run, so nothing
      // is held between emissions.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // These lookups repeat on each re-run because every run works with its own statement.
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final List<TransactionItem> _result = new ArrayList<TransactionItem>();
        while (_stmt.step()) {
          final TransactionItem _item;
          _item = new TransactionItem();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _item.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _item.DataRandom = null;
          } else {
            _item.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _item.Link1 = null;
          } else {
            _item.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _item.Link2 = null;
          } else {
            _item.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _item.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _item.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _item.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _item.TagNumber = null;
          } else {
            _item.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _item.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _item.PromotionName = null;
          } else {
            _item.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _item.PromotionData = null;
          } else {
            _item.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _item.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _item.IsPromotionOutputItem = _tmp_4 != 0;
          _result.add(_item);
        }
        // The returned list becomes the LiveData's next value. An empty table delivers an empty
        // list, not null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The factory can create many data sources, for example a new one after each invalidation. All
  // of them share the single query object acquired below, which has no bound arguments.
  @Override
  public DataSource.Factory<Integer, TransactionItem> getPagedItems() {
    final String _sql = "SELECT * FROM `transactionitem`";
    // The argument count is 0 because the SQL has no placeholders. The factory holds this query
    // object for as long as the factory itself lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TransactionItem>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<TransactionItem> create() {
        // Each data source reads the query in LIMIT and OFFSET slices and watches the
        // transactionitem table. convertRows turns one slice into items.
        return new LimitOffsetDataSource<TransactionItem>(db, _statement, false, true, "transactionitem") {
          @Override
          @NonNull
          protected List<TransactionItem> convertRows(@NonNull final SQLiteStatement statement) {
            // Positions are looked up on each call because every page arrives on its own
            // statement.
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineNumber");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Time");
            final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DataType");
            final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DataRandom");
            final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Link1");
            final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Link2");
            final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TaxRate");
            final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PriceLevel");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price");
            final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Quantity");
            final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "QuantityPerItem");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Amount");
            final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Discount");
            final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineLink");
            final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TagNumber");
            final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SelectedVariationCombination");
            final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OriginalPrice");
            final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionName");
            final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionData");
            final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPromotionApplied");
            final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPromotionOutputItem");
            final List<TransactionItem> _result = new ArrayList<TransactionItem>();
            // Covers only the rows of the current page. A page beyond the last row yields an empty
            // list.
            while (statement.step()) {
              final TransactionItem _item;
              _item = new TransactionItem();
              _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              _item.LineNumber = (int) (statement.getLong(_columnIndexOfLineNumber));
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
              _item.DataType = (int) (statement.getLong(_columnIndexOfDataType));
              if (statement.isNull(_columnIndexOfDataRandom)) {
                _item.DataRandom = null;
              } else {
                _item.DataRandom = statement.getText(_columnIndexOfDataRandom);
              }
              if (statement.isNull(_columnIndexOfLink1)) {
                _item.Link1 = null;
              } else {
                _item.Link1 = statement.getText(_columnIndexOfLink1);
              }
              if (statement.isNull(_columnIndexOfLink2)) {
                _item.Link2 = null;
              } else {
                _item.Link2 = statement.getText(_columnIndexOfLink2);
              }
              _item.TaxRate = (float) (statement.getDouble(_columnIndexOfTaxRate));
              _item.PriceLevel = (int) (statement.getLong(_columnIndexOfPriceLevel));
              _item.Price = (float) (statement.getDouble(_columnIndexOfPrice));
              _item.Quantity = (float) (statement.getDouble(_columnIndexOfQuantity));
              _item.QuantityPerItem = (float) (statement.getDouble(_columnIndexOfQuantityPerItem));
              _item.Amount = (float) (statement.getDouble(_columnIndexOfAmount));
              _item.Discount = (float) (statement.getDouble(_columnIndexOfDiscount));
              _item.LineLink = (int) (statement.getLong(_columnIndexOfLineLink));
              if (statement.isNull(_columnIndexOfTagNumber)) {
                _item.TagNumber = null;
              } else {
                _item.TagNumber = (int) (statement.getLong(_columnIndexOfTagNumber));
              }
              final String _tmp_2;
              if (statement.isNull(_columnIndexOfSelectedVariationCombination)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = statement.getText(_columnIndexOfSelectedVariationCombination);
              }
              _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
              _item.OriginalPrice = (float) (statement.getDouble(_columnIndexOfOriginalPrice));
              if (statement.isNull(_columnIndexOfPromotionName)) {
                _item.PromotionName = null;
              } else {
                _item.PromotionName = statement.getText(_columnIndexOfPromotionName);
              }
              if (statement.isNull(_columnIndexOfPromotionData)) {
                _item.PromotionData = null;
              } else {
                _item.PromotionData = statement.getText(_columnIndexOfPromotionData);
              }
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsPromotionApplied));
              _item.IsPromotionApplied = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsPromotionOutputItem));
              _item.IsPromotionOutputItem = _tmp_4 != 0;
              _result.add(_item);
            }
            // The list holds only this page's rows, in the order the statement returned them.
            return _result;
          }
        };
      }
    };
  }

  // Searches DataRandom for a substring, for example filter "ab" builds the pattern %ab%, which
  // matches "xabz" and, since LIKE ignores ASCII case by default, "AB12". A null filter makes both
  // patterns NULL, so no row matches. An empty filter gives %%, which matches every row whose
  // DataRandom is not NULL. A % or _ inside the filter acts as a LIKE wildcard.
  @Override
  public DataSource.Factory<Integer, TransactionItem> getPagedItemsByFilter(final String filter) {
    final String _sql = "SELECT * FROM `transactionitem` WHERE DataRandom LIKE '%' || ? || '%' or LOWER(DataRandom) like '%' || LOWER(?) || '%'";
    // Two arguments, because the filter is used in both comparisons. They are bound here, once,
    // when the factory is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Every data source this factory creates reuses these bindings, so each page is filtered by
    // the same value. Searching for a different value takes a new call to this method.
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Position 2 receives the same value as position 1, this time for the LOWER comparison.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, TransactionItem>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<TransactionItem> create() {
        // Passes the query with its bound filter, so each slice that LIMIT and OFFSET read is
        // already limited to matching rows.
        return new LimitOffsetDataSource<TransactionItem>(db, _statement, false, true, "transactionitem") {
          @Override
          @NonNull
          protected List<TransactionItem> convertRows(@NonNull final SQLiteStatement statement) {
            // Positions are looked up against the full column list, because SELECT * returns every
            // column even when a WHERE clause is present.
            final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TransactionNumber");
            final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Register");
            final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineNumber");
            final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Date");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Time");
            final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DataType");
            final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DataRandom");
            final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Link1");
            final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Link2");
            final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TaxRate");
            final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PriceLevel");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Price");
            final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Quantity");
            final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "QuantityPerItem");
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Amount");
            final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Discount");
            final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LineLink");
            final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TagNumber");
            final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "SelectedVariationCombination");
            final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "OriginalPrice");
            final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionName");
            final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionData");
            final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPromotionApplied");
            final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsPromotionOutputItem");
            final List<TransactionItem> _result = new ArrayList<TransactionItem>();
            // Builds one item for each matching row in the page. A page with no matches returns an
            // empty list.
            while (statement.step()) {
              final TransactionItem _item;
              _item = new TransactionItem();
              _item.TransactionNumber = (int) (statement.getLong(_columnIndexOfTransactionNumber));
              _item.Register = (int) (statement.getLong(_columnIndexOfRegister));
              _item.LineNumber = (int) (statement.getLong(_columnIndexOfLineNumber));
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
              _item.DataType = (int) (statement.getLong(_columnIndexOfDataType));
              if (statement.isNull(_columnIndexOfDataRandom)) {
                _item.DataRandom = null;
              } else {
                _item.DataRandom = statement.getText(_columnIndexOfDataRandom);
              }
              if (statement.isNull(_columnIndexOfLink1)) {
                _item.Link1 = null;
              } else {
                _item.Link1 = statement.getText(_columnIndexOfLink1);
              }
              if (statement.isNull(_columnIndexOfLink2)) {
                _item.Link2 = null;
              } else {
                _item.Link2 = statement.getText(_columnIndexOfLink2);
              }
              _item.TaxRate = (float) (statement.getDouble(_columnIndexOfTaxRate));
              _item.PriceLevel = (int) (statement.getLong(_columnIndexOfPriceLevel));
              _item.Price = (float) (statement.getDouble(_columnIndexOfPrice));
              _item.Quantity = (float) (statement.getDouble(_columnIndexOfQuantity));
              _item.QuantityPerItem = (float) (statement.getDouble(_columnIndexOfQuantityPerItem));
              _item.Amount = (float) (statement.getDouble(_columnIndexOfAmount));
              _item.Discount = (float) (statement.getDouble(_columnIndexOfDiscount));
              _item.LineLink = (int) (statement.getLong(_columnIndexOfLineLink));
              if (statement.isNull(_columnIndexOfTagNumber)) {
                _item.TagNumber = null;
              } else {
                _item.TagNumber = (int) (statement.getLong(_columnIndexOfTagNumber));
              }
              final String _tmp_2;
              if (statement.isNull(_columnIndexOfSelectedVariationCombination)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = statement.getText(_columnIndexOfSelectedVariationCombination);
              }
              _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
              _item.OriginalPrice = (float) (statement.getDouble(_columnIndexOfOriginalPrice));
              if (statement.isNull(_columnIndexOfPromotionName)) {
                _item.PromotionName = null;
              } else {
                _item.PromotionName = statement.getText(_columnIndexOfPromotionName);
              }
              if (statement.isNull(_columnIndexOfPromotionData)) {
                _item.PromotionData = null;
              } else {
                _item.PromotionData = statement.getText(_columnIndexOfPromotionData);
              }
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsPromotionApplied));
              _item.IsPromotionApplied = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsPromotionOutputItem));
              _item.IsPromotionOutputItem = _tmp_4 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Emits the item with the given key, or null when no such item exists, and emits again whenever
  // transactionitem changes. LIMIT 1 stops the query after the first match.
  @Override
  public LiveData<TransactionItem> findByIdObserve(final int transactionNumber,
      final int register, final int lineNumber) {
    final String _sql = "SELECT * FROM transactionitem WHERE transactionNumber = ? AND register = ? AND lineNumber = ? LIMIT 1";
    // Only transactionitem is watched, because the query reads from no other table.
    return db.getInvalidationTracker().createLiveData(new String[]{"transactionitem"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The three captured parameters are bound inside the computation, so every re-run binds
        // the same values onto its newly prepared statement.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lineNumber);
        // Column positions depend only on SELECT *, not on the bound values, so looking them up
        // after binding changes nothing.
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final TransactionItem _result;
        // One step is enough, because the key filter and LIMIT 1 return at most one row. When no
        // row comes back, the result stays null.
        if (_stmt.step()) {
          _result = new TransactionItem();
          _result.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _result.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _result.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _result.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _result.DataRandom = null;
          } else {
            _result.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _result.Link1 = null;
          } else {
            _result.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _result.Link2 = null;
          } else {
            _result.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _result.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _result.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _result.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _result.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _result.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _result.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _result.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _result.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _result.TagNumber = null;
          } else {
            _result.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _result.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _result.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _result.PromotionName = null;
          } else {
            _result.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _result.PromotionData = null;
          } else {
            _result.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _result.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _result.IsPromotionOutputItem = _tmp_4 != 0;
        } else {
          _result = null;
        }
        // A null value reaches observers to mean that no line currently has this key.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking counterpart of findByIdObserve. Returns null, not an empty item, when no row matches.
  @Override
  public TransactionItem findById(final int transactionNumber, final int register,
      final int lineNumber) {
    // Same SQL as the observable version, so both report the same row for the same key.
    final String _sql = "SELECT * FROM transactionitem WHERE transactionNumber = ? AND register = ? AND lineNumber = ? LIMIT 1";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lineNumber);
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final TransactionItem _result;
        // When step returns false the key is absent, and the method returns null without reading
        // any column.
        if (_stmt.step()) {
          _result = new TransactionItem();
          _result.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _result.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _result.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _result.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _result.DataRandom = null;
          } else {
            _result.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _result.Link1 = null;
          } else {
            _result.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _result.Link2 = null;
          } else {
            _result.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _result.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _result.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _result.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _result.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _result.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _result.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _result.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _result.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _result.TagNumber = null;
          } else {
            _result.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _result.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _result.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _result.PromotionName = null;
          } else {
            _result.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _result.PromotionData = null;
          } else {
            _result.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _result.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _result.IsPromotionOutputItem = _tmp_4 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns every line that shares the transaction number and register, with no guaranteed order.
  // An unknown pair of values gives an empty list.
  @Override
  public List<TransactionItem> findByTransactionDetail(final int transactionNumber, final int register) {
    // LineNumber is not part of the filter, so all line numbers of the transaction are returned,
    // including lines linked to other lines through LineLink.
    final String _sql = "SELECT * FROM transactionitem WHERE transactionNumber = ? AND register = ?";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Only the two filter values are bound. The positional order follows the placeholders:
        // transaction number first, then register.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final List<TransactionItem> _result = new ArrayList<TransactionItem>();
        // Loops until step returns false, collecting one item for each line of the transaction.
        while (_stmt.step()) {
          final TransactionItem _item;
          _item = new TransactionItem();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _item.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _item.DataRandom = null;
          } else {
            _item.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _item.Link1 = null;
          } else {
            _item.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _item.Link2 = null;
          } else {
            _item.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _item.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _item.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _item.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _item.TagNumber = null;
          } else {
            _item.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _item.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _item.PromotionName = null;
          } else {
            _item.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _item.PromotionData = null;
          } else {
            _item.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _item.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _item.IsPromotionOutputItem = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable form of findByTransactionDetail. It re-runs whenever transactionitem changes, so
  // lines added or removed for this transaction show up in the next emitted list.
  @Override
  public LiveData<List<TransactionItem>> findByTransactionDetailObserve(
      final int transactionNumber, final int register) {
    final String _sql = "SELECT * FROM transactionitem WHERE transactionNumber = ? AND register = ?";
    // Watches only transactionitem, so changes to other tables do not refresh this list.
    return db.getInvalidationTracker().createLiveData(new String[]{"transactionitem"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        // Each emission is a fresh list built from scratch, never the list delivered earlier with
        // changes applied.
        final List<TransactionItem> _result = new ArrayList<TransactionItem>();
        while (_stmt.step()) {
          final TransactionItem _item;
          _item = new TransactionItem();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _item.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _item.DataRandom = null;
          } else {
            _item.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _item.Link1 = null;
          } else {
            _item.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _item.Link2 = null;
          } else {
            _item.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _item.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _item.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _item.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _item.TagNumber = null;
          } else {
            _item.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _item.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _item.PromotionName = null;
          } else {
            _item.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _item.PromotionData = null;
          } else {
            _item.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _item.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _item.IsPromotionOutputItem = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Joins items to transactiondetail on transaction number and register. It keeps only items whose
  // detail has the given pblevel, a LoweredPbNumber equal to pbNumber, and status 0. For example,
  // a detail with pblevel 2, LoweredPbNumber "x1" and status 0 contributes all its lines when
  // called with 2 and "x1".
  @Override
  public LiveData<List<TransactionItem>> findByPbDetailObserve(final int pbLevel,
      final String pbNumber) {
    // pbNumber is compared with plain equality against LoweredPbNumber, and this SQL does no case
    // folding, so the value is matched exactly as passed. A null pbNumber matches nothing, because
    // = NULL is never true.
    final String _sql = "SELECT transactionitem.* FROM transactionitem INNER JOIN transactiondetail ON transactionitem.transactionNumber = transactiondetail.transactionNumber AND transactionitem.register = transactiondetail.register WHERE transactiondetail.pblevel = ? AND transactiondetail.LoweredPbNumber = ? AND transactiondetail.status = 0";
    // Listing transactiondetail next to transactionitem means that changing a detail's status or
    // PB fields re-runs the query, which can add items to the result or drop them.
    return db.getInvalidationTracker().createLiveData(new String[]{"transactionitem", "transactiondetail"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // pbLevel is bound as an integer at position 1, ahead of the text at position 2, in
        // placeholder order.
        _stmt.bindLong(_argIndex, pbLevel);
        _argIndex = 2;
        if (pbNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pbNumber);
        }
        // Positions are looked up among the transactionitem columns only, because the SELECT lists
        // transactionitem.*. The joined table therefore adds no columns that the name-based
        // lookups would have to tell apart.
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final List<TransactionItem> _result = new ArrayList<TransactionItem>();
        // Each joined row yields one item built from the transactionitem columns alone.
        while (_stmt.step()) {
          final TransactionItem _item;
          _item = new TransactionItem();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _item.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _item.DataRandom = null;
          } else {
            _item.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _item.Link1 = null;
          } else {
            _item.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _item.Link2 = null;
          } else {
            _item.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _item.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _item.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _item.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _item.TagNumber = null;
          } else {
            _item.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _item.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _item.PromotionName = null;
          } else {
            _item.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _item.PromotionData = null;
          } else {
            _item.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _item.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _item.IsPromotionOutputItem = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking counterpart of findByPbDetailObserve, with the same join, the same filters and the
  // same exact match on LoweredPbNumber.
  @Override
  public List<TransactionItem> findByPbDetail(final int pbLevel, final String pbNumber) {
    final String _sql = "SELECT transactionitem.* FROM transactionitem INNER JOIN transactiondetail ON transactionitem.transactionNumber = transactiondetail.transactionNumber AND transactionitem.register = transactiondetail.register WHERE transactiondetail.pblevel = ? AND transactiondetail.LoweredPbNumber = ? AND transactiondetail.status = 0";
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The bindings mirror the observable version: pbLevel at position 1, then pbNumber as text
        // or NULL at position 2.
        _stmt.bindLong(_argIndex, pbLevel);
        _argIndex = 2;
        if (pbNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pbNumber);
        }
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final List<TransactionItem> _result = new ArrayList<TransactionItem>();
        // Collects every item whose joined detail row meets all three filters, in the order SQLite
        // returns them.
        while (_stmt.step()) {
          final TransactionItem _item;
          _item = new TransactionItem();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _item.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _item.DataRandom = null;
          } else {
            _item.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _item.Link1 = null;
          } else {
            _item.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _item.Link2 = null;
          } else {
            _item.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _item.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _item.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _item.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _item.TagNumber = null;
          } else {
            _item.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _item.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _item.PromotionName = null;
          } else {
            _item.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _item.PromotionData = null;
          } else {
            _item.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _item.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _item.IsPromotionOutputItem = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns items whose transactiondetail row has a pbNumber with visible characters but a
  // LoweredPbNumber that is NULL or blank. For example, a detail with pbNumber "A12" and a NULL
  // LoweredPbNumber qualifies, while pbNumber "   " does not, because TRIM makes it empty. Takes
  // no arguments and ignores status.
  @Override
  public List<TransactionItem> getOldStuckTransItemsTablesLowerUnicodeCharIssue() {
    // TRIM drops leading and trailing spaces, so a whitespace-only value counts as blank. == is
    // SQLite's equality operator, the same as =.
    final String _sql = "SELECT transactionitem.* FROM transactionitem INNER JOIN transactiondetail ON transactionitem.transactionNumber = transactiondetail.transactionNumber AND transactionitem.register = transactiondetail.register WHERE (transactiondetail.pbNumber IS NOT NULL AND TRIM(transactiondetail.pbNumber) != '') AND (transactiondetail.LoweredPbNumber IS NULL OR TRIM(transactiondetail.LoweredPbNumber) == '')";
    // A plain blocking read: it does not watch any table and returns one snapshot of the matching
    // items.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfTransactionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TransactionNumber");
        final int _columnIndexOfRegister = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Register");
        final int _columnIndexOfLineNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineNumber");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Date");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Time");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataType");
        final int _columnIndexOfDataRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DataRandom");
        final int _columnIndexOfLink1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link1");
        final int _columnIndexOfLink2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Link2");
        final int _columnIndexOfTaxRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TaxRate");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Price");
        final int _columnIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Quantity");
        final int _columnIndexOfQuantityPerItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "QuantityPerItem");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Amount");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Discount");
        final int _columnIndexOfLineLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LineLink");
        final int _columnIndexOfTagNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TagNumber");
        final int _columnIndexOfSelectedVariationCombination = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SelectedVariationCombination");
        final int _columnIndexOfOriginalPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OriginalPrice");
        final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionName");
        final int _columnIndexOfPromotionData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionData");
        final int _columnIndexOfIsPromotionApplied = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionApplied");
        final int _columnIndexOfIsPromotionOutputItem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsPromotionOutputItem");
        final List<TransactionItem> _result = new ArrayList<TransactionItem>();
        // An item appears once for each detail row that matches it in the join.
        while (_stmt.step()) {
          final TransactionItem _item;
          _item = new TransactionItem();
          _item.TransactionNumber = (int) (_stmt.getLong(_columnIndexOfTransactionNumber));
          _item.Register = (int) (_stmt.getLong(_columnIndexOfRegister));
          _item.LineNumber = (int) (_stmt.getLong(_columnIndexOfLineNumber));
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
          _item.DataType = (int) (_stmt.getLong(_columnIndexOfDataType));
          if (_stmt.isNull(_columnIndexOfDataRandom)) {
            _item.DataRandom = null;
          } else {
            _item.DataRandom = _stmt.getText(_columnIndexOfDataRandom);
          }
          if (_stmt.isNull(_columnIndexOfLink1)) {
            _item.Link1 = null;
          } else {
            _item.Link1 = _stmt.getText(_columnIndexOfLink1);
          }
          if (_stmt.isNull(_columnIndexOfLink2)) {
            _item.Link2 = null;
          } else {
            _item.Link2 = _stmt.getText(_columnIndexOfLink2);
          }
          _item.TaxRate = (float) (_stmt.getDouble(_columnIndexOfTaxRate));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Price = (float) (_stmt.getDouble(_columnIndexOfPrice));
          _item.Quantity = (float) (_stmt.getDouble(_columnIndexOfQuantity));
          _item.QuantityPerItem = (float) (_stmt.getDouble(_columnIndexOfQuantityPerItem));
          _item.Amount = (float) (_stmt.getDouble(_columnIndexOfAmount));
          _item.Discount = (float) (_stmt.getDouble(_columnIndexOfDiscount));
          _item.LineLink = (int) (_stmt.getLong(_columnIndexOfLineLink));
          if (_stmt.isNull(_columnIndexOfTagNumber)) {
            _item.TagNumber = null;
          } else {
            _item.TagNumber = (int) (_stmt.getLong(_columnIndexOfTagNumber));
          }
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSelectedVariationCombination)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSelectedVariationCombination);
          }
          _item.SelectedVariationCombination = DateConverter.fromStringListVariationCombination(_tmp_2);
          _item.OriginalPrice = (float) (_stmt.getDouble(_columnIndexOfOriginalPrice));
          if (_stmt.isNull(_columnIndexOfPromotionName)) {
            _item.PromotionName = null;
          } else {
            _item.PromotionName = _stmt.getText(_columnIndexOfPromotionName);
          }
          if (_stmt.isNull(_columnIndexOfPromotionData)) {
            _item.PromotionData = null;
          } else {
            _item.PromotionData = _stmt.getText(_columnIndexOfPromotionData);
          }
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPromotionApplied));
          _item.IsPromotionApplied = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsPromotionOutputItem));
          _item.IsPromotionOutputItem = _tmp_4 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getMaxLine(final int transactionNumber, final int register) {
    final String _sql = "SELECT MAX(lineNumber) FROM transactionitem WHERE transactionNumber = ? AND register = ?";
    // Read-only and without a transaction, like the other blocking reads.
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        final int _result;
        // With the aggregate and no GROUP BY, the query yields exactly one row, so this branch
        // reads column 0. If no row came back at all, the result would also be 0.
        if (_stmt.step()) {
          final int _tmp;
          // Column 0 is the only column in the result, holding the MAX value.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in one write transaction. It leaves sqlite_sequence untouched; resetIdentity
  // handles that separately.
  @Override
  public void clearTable() {
    final String _sql = "DELETE FROM `transactionitem`";
    // Uses the writable, transactional flags like the adapter-based writes, even though this
    // statement is prepared by hand.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step runs the DELETE. There are no result rows to read, so its return value is ignored.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes this table's entry in sqlite_sequence, where SQLite keeps the last AUTOINCREMENT
  // value, so the next generated value starts over. It deletes nothing when the table has no such
  // entry, and it removes no TransactionItem rows.
  @Override
  public void resetIdentity() {
    // The name is compared with =, which is case-sensitive for text in SQLite. It therefore has to
    // match the table name exactly as registered, TransactionItem.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'TransactionItem'";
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

  // Has the same effect as delete(item) but needs only the three key values, not a
  // TransactionItem.
  @Override
  public void deleteById(final int transactionNumber, final int register, final int lineNumber) {
    final String _sql = "DELETE FROM transactionitem WHERE transactionNumber = ? AND register = ? AND lineNumber = ?";
    // Runs in its own write transaction. Deleting a key that does not exist completes without an
    // error.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lineNumber);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every line of one transaction in a single statement, whatever their LineNumber or
  // LineLink.
  @Override
  public void deleteByTransaction(final int transactionNumber, final int register) {
    final String _sql = "DELETE FROM transactionitem WHERE transactionNumber = ? AND register = ?";
    // A single DELETE inside a write transaction, so either all lines of the pair go or, on
    // failure, none do.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllChildren(final int transactionNumber, final int register,
      final int parentLineNumber) {
    // The parent line itself matches only if its own LineLink equals parentLineNumber. The filter
    // uses LineLink, never LineNumber.
    final String _sql = "DELETE FROM transactionitem WHERE transactionNumber = ? AND register = ? AND lineLink = ?";
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, register);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, parentLineNumber);
        // One statement removes every matching child. Matching none is not an error.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
