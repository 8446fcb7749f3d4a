/*
 * Stores Promotion records in a SQLite table named Promotion through the Room library, mapping
 * each of twenty columns to and from a Promotion object. The constructor builds three statement
 * adapters once, for insert, delete and update, and every write method runs its adapter inside a
 * blocking transaction on a writable connection. Reads come in several shapes: a blocking list and
 * a LiveData that hold only rows with Active = 1, two paged sources that also include inactive
 * rows, a count, and a single lookup by Number. Each read that returns Promotion objects finds
 * column positions by name and converts the enum, date, schedule and target columns through static
 * DateConverter methods. Booleans travel as 1 or 0 and float fields as doubles. clearTable and
 * resetIdentity empty the table and its sqlite_sequence entry.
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
import com.zalvador.pos.localdata.models.Promotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract Promotions contract against one RoomDatabase. Its only state is the
 * database handle and three write adapters, so every call goes to the database directly and this
 * class caches nothing between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Promotions_Impl extends Promotions {
  // Database that every method runs against. Writes and blocking reads pass it to
  // DBUtil.performBlocking, and the LiveData and paged reads use its invalidation tracking to run
  // again when the Promotion table changes.
  private final RoomDatabase __db;

  // Builds and binds the twenty-column INSERT. It is created once in the constructor and reused by
  // both insert and insertAll.
  private final EntityInsertAdapter<Promotion> __insertAdapterOfPromotion;

  // Deletes by Number only. The other fields of the object passed in are ignored, so a Promotion
  // that holds only the right Number still deletes the row.
  private final EntityDeleteOrUpdateAdapter<Promotion> __deleteAdapterOfPromotion;

  // Rewrites every column of the row whose Number matches the object's Number. Fields left null in
  // the object overwrite the stored values with NULL, because nothing here merges with the old
  // row.
  private final EntityDeleteOrUpdateAdapter<Promotion> __updateAdapterOfPromotion;

  // Only defines the SQL text and binding for each adapter. No statement runs against the database
  // during construction.
  @SuppressWarnings("this-escape")
  public Promotions_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter's SQL and bind order must match each other, and must match the read paths
    // further down, for a Promotion to come back unchanged.
    this.__insertAdapterOfPromotion = new EntityInsertAdapter<Promotion>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a conflicting row, such as a repeated value in a unique or key column,
        // throw and undo the current statement. The column list follows the same order as the
        // twenty placeholders filled in bind below.
        return "INSERT OR ABORT INTO `Promotion` (`Number`,`Active`,`Name`,`Description`,`PromotionType`,`LoyalCustomers`,`DiscountType`,`DiscountValue`,`StartDate`,`EndDate`,`Scheduler`,`Priority`,`MinTransactionTotal`,`MaxActivationsPerTransaction`,`AllowMixWithOtherOffers`,`RequiredQuantity`,`FreeQuantity`,`NewPrice`,`ApplyOn`,`PromotionTargets`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 20 in the column order of the INSERT text. Any change to that
      // column list must shift these indexes with it; otherwise values land in the wrong columns
      // without an error whenever SQLite's loose typing accepts them.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Promotion entity) {
        // Number is bound exactly as given, including 0. The stored value is therefore the
        // caller's value, and SQLite does not pick one in its place.
        statement.bindLong(1, entity.Number);
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read paths turn
        // any nonzero value back into true.
        final int _tmp = entity.Active ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Nullable text fields map a Java null to SQL NULL rather than to an empty string, so a
        // later read returns null again.
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        if (entity.Description == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Description);
        }
        // Enum-like fields pass through a DateConverter method that yields an Integer. NULL is
        // stored only when that result is null, so what a null PromotionType turns into is decided
        // by the converter, not by this code.
        final Integer _tmp_1 = DateConverter.fromPromotionType(entity.PromotionType);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        // LoyalCustomers uses the same 1 or 0 encoding as Active and has no NULL branch.
        final int _tmp_2 = entity.LoyalCustomers ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final Integer _tmp_3 = DateConverter.fromDiscountType(entity.DiscountType);
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        // Floats are widened to double for binding, and the widening is exact. For example, 0.1f
        // is stored as 0.10000000149011612, and the float cast on read turns that back into 0.1f.
        if (entity.DiscountValue == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.DiscountValue);
        }
        // Both dates go through the converter to a Long and are stored as integers. The read side
        // must pass them back through DateConverter.toDate to rebuild the date fields.
        final Long _tmp_4 = DateConverter.fromDate(entity.StartDate);
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = DateConverter.fromDate(entity.EndDate);
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        // The schedule object is flattened to text here and parsed back with
        // fromStringToPromotionSchedule on read. Those two converter methods must stay in step for
        // a round trip to hold.
        final String _tmp_6 = DateConverter.fromPromotionScheduleToString(entity.Scheduler);
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_6);
        }
        // Priority has no null branch. It is bound straight as a number, like Number and the three
        // booleans.
        statement.bindLong(12, entity.Priority);
        if (entity.MinTransactionTotal == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.MinTransactionTotal);
        }
        // MaxActivationsPerTransaction, RequiredQuantity and FreeQuantity are nullable integers.
        // Null is kept as NULL, so "no limit" or "not set" stays distinguishable from 0.
        if (entity.MaxActivationsPerTransaction == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.MaxActivationsPerTransaction);
        }
        final int _tmp_7 = entity.AllowMixWithOtherOffers ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        if (entity.RequiredQuantity == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.RequiredQuantity);
        }
        if (entity.FreeQuantity == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.FreeQuantity);
        }
        // NewPrice is handled like DiscountValue: widened to double when set, NULL when absent.
        if (entity.NewPrice == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.NewPrice);
        }
        final Integer _tmp_8 = DateConverter.fromApplyOnOption(entity.ApplyOn);
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_8);
        }
        // The target list is stored as a single text value in column 20, the last placeholder of
        // the INSERT.
        final String _tmp_9 = DateConverter.fromListPromotionTargetToString(entity.PromotionTargets);
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_9);
        }
      }
    };
    // Shares its SQL shape with the update adapter only in the WHERE clause, which matches on
    // Number alone.
    this.__deleteAdapterOfPromotion = new EntityDeleteOrUpdateAdapter<Promotion>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `Promotion` WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Promotion entity) {
        // Binding a Number that no row has deletes nothing and raises no error.
        statement.bindLong(1, entity.Number);
      }
    };
    // The update adapter binds the same twenty values as the insert adapter, plus the key again
    // for the WHERE clause.
    this.__updateAdapterOfPromotion = new EntityDeleteOrUpdateAdapter<Promotion>() {
      @Override
      protected @NonNull String createQuery() {
        // Twenty SET placeholders are followed by a twenty-first for the WHERE clause. OR ABORT
        // makes a constraint conflict caused by the new values throw instead of partly applying.
        return "UPDATE OR ABORT `Promotion` SET `Number` = ?,`Active` = ?,`Name` = ?,`Description` = ?,`PromotionType` = ?,`LoyalCustomers` = ?,`DiscountType` = ?,`DiscountValue` = ?,`StartDate` = ?,`EndDate` = ?,`Scheduler` = ?,`Priority` = ?,`MinTransactionTotal` = ?,`MaxActivationsPerTransaction` = ?,`AllowMixWithOtherOffers` = ?,`RequiredQuantity` = ?,`FreeQuantity` = ?,`NewPrice` = ?,`ApplyOn` = ?,`PromotionTargets` = ? WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Promotion entity) {
        // Placeholders 1 to 20 follow exactly the order and conversions of the INSERT binding, so
        // both statements write identical column values for the same object.
        statement.bindLong(1, entity.Number);
        final int _tmp = entity.Active ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.Name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Name);
        }
        if (entity.Description == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.Description);
        }
        final Integer _tmp_1 = DateConverter.fromPromotionType(entity.PromotionType);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final int _tmp_2 = entity.LoyalCustomers ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final Integer _tmp_3 = DateConverter.fromDiscountType(entity.DiscountType);
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        if (entity.DiscountValue == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.DiscountValue);
        }
        final Long _tmp_4 = DateConverter.fromDate(entity.StartDate);
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = DateConverter.fromDate(entity.EndDate);
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        final String _tmp_6 = DateConverter.fromPromotionScheduleToString(entity.Scheduler);
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_6);
        }
        statement.bindLong(12, entity.Priority);
        if (entity.MinTransactionTotal == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.MinTransactionTotal);
        }
        if (entity.MaxActivationsPerTransaction == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.MaxActivationsPerTransaction);
        }
        final int _tmp_7 = entity.AllowMixWithOtherOffers ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        if (entity.RequiredQuantity == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.RequiredQuantity);
        }
        if (entity.FreeQuantity == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.FreeQuantity);
        }
        if (entity.NewPrice == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.NewPrice);
        }
        final Integer _tmp_8 = DateConverter.fromApplyOnOption(entity.ApplyOn);
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_8);
        }
        final String _tmp_9 = DateConverter.fromListPromotionTargetToString(entity.PromotionTargets);
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, _tmp_9);
        }
        // The WHERE placeholder also takes entity.Number, and position 1 sets Number to that same
        // value. This adapter therefore cannot move a row to a different Number.
        statement.bindLong(21, entity.Number);
      }
    };
  }

  // Runs the insert on a writable connection inside a transaction and blocks the calling thread
  // until it commits. A conflict reaches the caller as an exception from this call.
  @Override
  public void insert(final Promotion items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPromotion.insert(_connection, items);
      return null;
    });
  }

  // All items go in one transaction. If the third of five items conflicts, the exception rolls the
  // transaction back and none of the five remain. An empty array changes nothing.
  @Override
  public void insertAll(final Promotion... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPromotion.insert(_connection, items);
      return null;
    });
  }

  // Blocking delete of the single row matching item.Number. The row count returned by handle is
  // dropped, so the caller cannot tell whether anything was removed.
  @Override
  public void delete(final Promotion item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPromotion.handle(_connection, item);
      return null;
    });
  }

  // Deletes each item's row in one transaction. A Number with no row is skipped silently, and a
  // repeated item deletes nothing the second time.
  @Override
  public void deleteAllItems(final Promotion... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPromotion.handleMultiple(_connection, items);
      return null;
    });
  }

  // Blocking full-row update keyed on item.Number. A Number with no row updates nothing, and the
  // method still returns normally.
  @Override
  public void update(final Promotion item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPromotion.handle(_connection, item);
      return null;
    });
  }

  // Updates each item in one transaction. A conflict on any item also rolls back the updates
  // already applied to earlier items in the array.
  @Override
  public void updateAll(final Promotion... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPromotion.handleMultiple(_connection, items);
      return null;
    });
  }

  // Blocking read of active promotions only. Rows with Active = 0 are never returned here, though
  // the paged methods below do return them.
  @Override
  public List<Promotion> getAll() {
    // The arguments true, false ask for a read-only connection without a transaction, which is all
    // a single SELECT needs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM Promotion WHERE Active = 1";
      // The statement is closed in the finally block, so it is released even if a column lookup or
      // a converter throws partway through.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are found by name once, before stepping, so the code does not depend on
        // the order in which SELECT * returns columns. A column missing from the table makes this
        // throw before any row is read.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Active");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfPromotionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionType");
        final int _columnIndexOfLoyalCustomers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyalCustomers");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DiscountType");
        final int _columnIndexOfDiscountValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DiscountValue");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StartDate");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EndDate");
        final int _columnIndexOfScheduler = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Scheduler");
        final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Priority");
        final int _columnIndexOfMinTransactionTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinTransactionTotal");
        final int _columnIndexOfMaxActivationsPerTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxActivationsPerTransaction");
        final int _columnIndexOfAllowMixWithOtherOffers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowMixWithOtherOffers");
        final int _columnIndexOfRequiredQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RequiredQuantity");
        final int _columnIndexOfFreeQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FreeQuantity");
        final int _columnIndexOfNewPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NewPrice");
        final int _columnIndexOfApplyOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ApplyOn");
        final int _columnIndexOfPromotionTargets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionTargets");
        // Stays empty rather than null when no active row exists.
        final List<Promotion> _result = new ArrayList<Promotion>();
        // Each step moves to the next matching row and returns false after the last one, which
        // ends the loop.
        while (_stmt.step()) {
          final Promotion _item;
          _item = new Promotion();
          // Number is read as a 64-bit value and cast to int. The int range is therefore the range
          // that survives a round trip through this column.
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfActive));
          // Any nonzero stored value counts as true: 1 or 2 both give true, and only 0 gives
          // false.
          _item.Active = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmp_1 = null;
          } else {
            // The raw integer is boxed into an Integer, or left null, before the converter sees
            // it. toPromotionType thus receives exactly what fromPromotionType produced at insert.
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPromotionType));
          }
          _item.PromotionType = DateConverter.toPromotionType(_tmp_1);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLoyalCustomers));
          _item.LoyalCustomers = _tmp_2 != 0;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDiscountType));
          }
          _item.DiscountType = DateConverter.toDiscountType(_tmp_3);
          if (_stmt.isNull(_columnIndexOfDiscountValue)) {
            _item.DiscountValue = null;
          } else {
            // The double read back is narrowed to float, which undoes the widening done at bind
            // time.
            _item.DiscountValue = (float) (_stmt.getDouble(_columnIndexOfDiscountValue));
          }
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfStartDate);
          }
          // A NULL date reaches toDate as a null Long, and toDate decides what that becomes.
          _item.StartDate = DateConverter.toDate(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfEndDate);
          }
          _item.EndDate = DateConverter.toDate(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfScheduler)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduler);
          }
          _item.Scheduler = DateConverter.fromStringToPromotionSchedule(_tmp_6);
          // Priority, like Number and the booleans, is read without an isNull check, so a NULL in
          // this column would come back as 0.
          _item.Priority = (int) (_stmt.getLong(_columnIndexOfPriority));
          // Checking isNull first keeps a missing minimum total as null. Reading it directly with
          // getDouble would give 0.0 for NULL, which a caller could not tell apart from a real
          // zero.
          if (_stmt.isNull(_columnIndexOfMinTransactionTotal)) {
            _item.MinTransactionTotal = null;
          } else {
            _item.MinTransactionTotal = (float) (_stmt.getDouble(_columnIndexOfMinTransactionTotal));
          }
          if (_stmt.isNull(_columnIndexOfMaxActivationsPerTransaction)) {
            _item.MaxActivationsPerTransaction = null;
          } else {
            _item.MaxActivationsPerTransaction = (int) (_stmt.getLong(_columnIndexOfMaxActivationsPerTransaction));
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAllowMixWithOtherOffers));
          _item.AllowMixWithOtherOffers = _tmp_7 != 0;
          if (_stmt.isNull(_columnIndexOfRequiredQuantity)) {
            _item.RequiredQuantity = null;
          } else {
            _item.RequiredQuantity = (int) (_stmt.getLong(_columnIndexOfRequiredQuantity));
          }
          if (_stmt.isNull(_columnIndexOfFreeQuantity)) {
            _item.FreeQuantity = null;
          } else {
            _item.FreeQuantity = (int) (_stmt.getLong(_columnIndexOfFreeQuantity));
          }
          if (_stmt.isNull(_columnIndexOfNewPrice)) {
            _item.NewPrice = null;
          } else {
            _item.NewPrice = (float) (_stmt.getDouble(_columnIndexOfNewPrice));
          }
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfApplyOn)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfApplyOn));
          }
          _item.ApplyOn = DateConverter.toApplyOnOption(_tmp_8);
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfPromotionTargets)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfPromotionTargets);
          }
          // The text is parsed back into the target list by the converter that pairs with
          // fromListPromotionTargetToString.
          _item.PromotionTargets = DateConverter.fromStringListPromotionTarget(_tmp_9);
          _result.add(_item);
        }
        // Each row becomes a new Promotion object, so the returned items share no instances.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable version of getAll. While the LiveData is active, the query runs on Room's query
  // executor and runs again each time the Promotion table is reported changed, delivering a fresh
  // list every time.
  @Override
  public LiveData<List<Promotion>> getAllObserve() {
    // Because the Promotion table name is watched, any write through this class, including
    // clearTable, triggers a requery. The false argument runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Promotion"}, false, (_connection) -> {
      // Uses the same filter as getAll, so both return the same rows for the same table contents.
      final String _sql = "SELECT * FROM Promotion WHERE Active = 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each rerun prepares a new statement, so the column positions are looked up again every
        // time.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Active");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfPromotionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionType");
        final int _columnIndexOfLoyalCustomers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyalCustomers");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DiscountType");
        final int _columnIndexOfDiscountValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DiscountValue");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StartDate");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EndDate");
        final int _columnIndexOfScheduler = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Scheduler");
        final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Priority");
        final int _columnIndexOfMinTransactionTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinTransactionTotal");
        final int _columnIndexOfMaxActivationsPerTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxActivationsPerTransaction");
        final int _columnIndexOfAllowMixWithOtherOffers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowMixWithOtherOffers");
        final int _columnIndexOfRequiredQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RequiredQuantity");
        final int _columnIndexOfFreeQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FreeQuantity");
        final int _columnIndexOfNewPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NewPrice");
        final int _columnIndexOfApplyOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ApplyOn");
        final int _columnIndexOfPromotionTargets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionTargets");
        final List<Promotion> _result = new ArrayList<Promotion>();
        while (_stmt.step()) {
          final Promotion _item;
          _item = new Promotion();
          // Mapping matches getAll field for field, so objects from the LiveData and from the
          // blocking list are interchangeable.
          _item.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfActive));
          _item.Active = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _item.Description = null;
          } else {
            _item.Description = _stmt.getText(_columnIndexOfDescription);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPromotionType));
          }
          _item.PromotionType = DateConverter.toPromotionType(_tmp_1);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLoyalCustomers));
          _item.LoyalCustomers = _tmp_2 != 0;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDiscountType));
          }
          _item.DiscountType = DateConverter.toDiscountType(_tmp_3);
          if (_stmt.isNull(_columnIndexOfDiscountValue)) {
            _item.DiscountValue = null;
          } else {
            _item.DiscountValue = (float) (_stmt.getDouble(_columnIndexOfDiscountValue));
          }
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfStartDate);
          }
          _item.StartDate = DateConverter.toDate(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfEndDate);
          }
          _item.EndDate = DateConverter.toDate(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfScheduler)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduler);
          }
          _item.Scheduler = DateConverter.fromStringToPromotionSchedule(_tmp_6);
          _item.Priority = (int) (_stmt.getLong(_columnIndexOfPriority));
          if (_stmt.isNull(_columnIndexOfMinTransactionTotal)) {
            _item.MinTransactionTotal = null;
          } else {
            _item.MinTransactionTotal = (float) (_stmt.getDouble(_columnIndexOfMinTransactionTotal));
          }
          if (_stmt.isNull(_columnIndexOfMaxActivationsPerTransaction)) {
            _item.MaxActivationsPerTransaction = null;
          } else {
            _item.MaxActivationsPerTransaction = (int) (_stmt.getLong(_columnIndexOfMaxActivationsPerTransaction));
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAllowMixWithOtherOffers));
          _item.AllowMixWithOtherOffers = _tmp_7 != 0;
          if (_stmt.isNull(_columnIndexOfRequiredQuantity)) {
            _item.RequiredQuantity = null;
          } else {
            _item.RequiredQuantity = (int) (_stmt.getLong(_columnIndexOfRequiredQuantity));
          }
          if (_stmt.isNull(_columnIndexOfFreeQuantity)) {
            _item.FreeQuantity = null;
          } else {
            _item.FreeQuantity = (int) (_stmt.getLong(_columnIndexOfFreeQuantity));
          }
          if (_stmt.isNull(_columnIndexOfNewPrice)) {
            _item.NewPrice = null;
          } else {
            _item.NewPrice = (float) (_stmt.getDouble(_columnIndexOfNewPrice));
          }
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfApplyOn)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfApplyOn));
          }
          _item.ApplyOn = DateConverter.toApplyOnOption(_tmp_8);
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfPromotionTargets)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfPromotionTargets);
          }
          _item.PromotionTargets = DateConverter.fromStringListPromotionTarget(_tmp_9);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Paged read of every promotion, active or not. Rows come in whatever order SQLite returns them,
  // because the SQL has no ORDER BY.
  @Override
  public DataSource.Factory<Integer, Promotion> getPagedItems() {
    // Has no WHERE clause, unlike getAll, so the page count covers inactive rows too.
    final String _sql = "SELECT * FROM `Promotion`";
    // Acquired once with zero arguments and shared by every data source that this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library asks the factory for a new data source each time the previous one is
    // invalidated, and every source reuses the same query.
    return new DataSource.Factory<Integer, Promotion>() {
      @Override
      public LimitOffsetDataSource<Promotion> create() {
        // The arguments ask for no transaction, for an invalidation observer to be registered, and
        // for the Promotion table to be watched. A write to that table therefore invalidates the
        // current source, and the factory is called again.
        return new LimitOffsetDataSource<Promotion>(__db, _statement, false, true, "Promotion") {
          @Override
          protected List<Promotion> convertRows(SQLiteStatement statement) {
            // Column positions are looked up again for every page, because each page arrives as
            // its own statement.
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Active");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Description");
            final int _columnIndexOfPromotionType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionType");
            final int _columnIndexOfLoyalCustomers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoyalCustomers");
            final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DiscountType");
            final int _columnIndexOfDiscountValue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DiscountValue");
            final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "StartDate");
            final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "EndDate");
            final int _columnIndexOfScheduler = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Scheduler");
            final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Priority");
            final int _columnIndexOfMinTransactionTotal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MinTransactionTotal");
            final int _columnIndexOfMaxActivationsPerTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MaxActivationsPerTransaction");
            final int _columnIndexOfAllowMixWithOtherOffers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AllowMixWithOtherOffers");
            final int _columnIndexOfRequiredQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RequiredQuantity");
            final int _columnIndexOfFreeQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "FreeQuantity");
            final int _columnIndexOfNewPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "NewPrice");
            final int _columnIndexOfApplyOn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ApplyOn");
            final int _columnIndexOfPromotionTargets = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionTargets");
            // A page past the end of the table yields an empty list.
            final List<Promotion> _result = new ArrayList<Promotion>();
            while (statement.step()) {
              final Promotion _item;
              _item = new Promotion();
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfActive));
              _item.Active = _tmp != 0;
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              if (statement.isNull(_columnIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = statement.getText(_columnIndexOfDescription);
              }
              final Integer _tmp_1;
              if (statement.isNull(_columnIndexOfPromotionType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (statement.getLong(_columnIndexOfPromotionType));
              }
              _item.PromotionType = DateConverter.toPromotionType(_tmp_1);
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfLoyalCustomers));
              _item.LoyalCustomers = _tmp_2 != 0;
              final Integer _tmp_3;
              if (statement.isNull(_columnIndexOfDiscountType)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = (int) (statement.getLong(_columnIndexOfDiscountType));
              }
              _item.DiscountType = DateConverter.toDiscountType(_tmp_3);
              if (statement.isNull(_columnIndexOfDiscountValue)) {
                _item.DiscountValue = null;
              } else {
                _item.DiscountValue = (float) (statement.getDouble(_columnIndexOfDiscountValue));
              }
              final Long _tmp_4;
              if (statement.isNull(_columnIndexOfStartDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = statement.getLong(_columnIndexOfStartDate);
              }
              _item.StartDate = DateConverter.toDate(_tmp_4);
              final Long _tmp_5;
              if (statement.isNull(_columnIndexOfEndDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = statement.getLong(_columnIndexOfEndDate);
              }
              _item.EndDate = DateConverter.toDate(_tmp_5);
              final String _tmp_6;
              if (statement.isNull(_columnIndexOfScheduler)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = statement.getText(_columnIndexOfScheduler);
              }
              _item.Scheduler = DateConverter.fromStringToPromotionSchedule(_tmp_6);
              _item.Priority = (int) (statement.getLong(_columnIndexOfPriority));
              if (statement.isNull(_columnIndexOfMinTransactionTotal)) {
                _item.MinTransactionTotal = null;
              } else {
                _item.MinTransactionTotal = (float) (statement.getDouble(_columnIndexOfMinTransactionTotal));
              }
              if (statement.isNull(_columnIndexOfMaxActivationsPerTransaction)) {
                _item.MaxActivationsPerTransaction = null;
              } else {
                _item.MaxActivationsPerTransaction = (int) (statement.getLong(_columnIndexOfMaxActivationsPerTransaction));
              }
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfAllowMixWithOtherOffers));
              _item.AllowMixWithOtherOffers = _tmp_7 != 0;
              if (statement.isNull(_columnIndexOfRequiredQuantity)) {
                _item.RequiredQuantity = null;
              } else {
                _item.RequiredQuantity = (int) (statement.getLong(_columnIndexOfRequiredQuantity));
              }
              if (statement.isNull(_columnIndexOfFreeQuantity)) {
                _item.FreeQuantity = null;
              } else {
                _item.FreeQuantity = (int) (statement.getLong(_columnIndexOfFreeQuantity));
              }
              if (statement.isNull(_columnIndexOfNewPrice)) {
                _item.NewPrice = null;
              } else {
                _item.NewPrice = (float) (statement.getDouble(_columnIndexOfNewPrice));
              }
              final Integer _tmp_8;
              if (statement.isNull(_columnIndexOfApplyOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = (int) (statement.getLong(_columnIndexOfApplyOn));
              }
              _item.ApplyOn = DateConverter.toApplyOnOption(_tmp_8);
              final String _tmp_9;
              if (statement.isNull(_columnIndexOfPromotionTargets)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = statement.getText(_columnIndexOfPromotionTargets);
              }
              _item.PromotionTargets = DateConverter.fromStringListPromotionTarget(_tmp_9);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Paged search on the name column. Like getPagedItems, it includes inactive rows and sets no
  // order.
  @Override
  public DataSource.Factory<Integer, Promotion> getPagedItemsByFilter(final String filter) {
    // A row matches when its name contains the filter anywhere, because the pattern wraps the
    // filter in % on both sides; the second clause compares both sides lowercased. For filter
    // "promo", a Name of "Summer Promo" matches. A % or _ inside the filter acts as a wildcard
    // because it is not escaped, and rows whose Name is NULL never match.
    final String _sql = "SELECT * FROM `Promotion` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two arguments, one per placeholder, and both receive the same filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds NULL. Concatenating NULL yields NULL, and LIKE against NULL is never
    // true, so a null filter pages no rows at all.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      // An empty filter gives the pattern %%, which matches every row whose name is not NULL.
      _statement.bindText(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The bound query is captured by the factory. Searching with a different filter needs a new
    // call to this method; an old factory cannot be reused for it.
    return new DataSource.Factory<Integer, Promotion>() {
      @Override
      public LimitOffsetDataSource<Promotion> create() {
        return new LimitOffsetDataSource<Promotion>(__db, _statement, false, true, "Promotion") {
          @Override
          protected List<Promotion> convertRows(SQLiteStatement statement) {
            // Same mapping as the unfiltered pager. The filter only narrows which rows reach this
            // method, not how they are read.
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Number");
            final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Active");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Description");
            final int _columnIndexOfPromotionType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionType");
            final int _columnIndexOfLoyalCustomers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoyalCustomers");
            final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DiscountType");
            final int _columnIndexOfDiscountValue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DiscountValue");
            final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "StartDate");
            final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "EndDate");
            final int _columnIndexOfScheduler = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Scheduler");
            final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Priority");
            final int _columnIndexOfMinTransactionTotal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MinTransactionTotal");
            final int _columnIndexOfMaxActivationsPerTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MaxActivationsPerTransaction");
            final int _columnIndexOfAllowMixWithOtherOffers = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AllowMixWithOtherOffers");
            final int _columnIndexOfRequiredQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RequiredQuantity");
            final int _columnIndexOfFreeQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "FreeQuantity");
            final int _columnIndexOfNewPrice = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "NewPrice");
            final int _columnIndexOfApplyOn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ApplyOn");
            final int _columnIndexOfPromotionTargets = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PromotionTargets");
            final List<Promotion> _result = new ArrayList<Promotion>();
            while (statement.step()) {
              final Promotion _item;
              _item = new Promotion();
              _item.Number = (int) (statement.getLong(_columnIndexOfNumber));
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfActive));
              _item.Active = _tmp != 0;
              if (statement.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = statement.getText(_columnIndexOfName);
              }
              if (statement.isNull(_columnIndexOfDescription)) {
                _item.Description = null;
              } else {
                _item.Description = statement.getText(_columnIndexOfDescription);
              }
              final Integer _tmp_1;
              if (statement.isNull(_columnIndexOfPromotionType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = (int) (statement.getLong(_columnIndexOfPromotionType));
              }
              _item.PromotionType = DateConverter.toPromotionType(_tmp_1);
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfLoyalCustomers));
              _item.LoyalCustomers = _tmp_2 != 0;
              final Integer _tmp_3;
              if (statement.isNull(_columnIndexOfDiscountType)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = (int) (statement.getLong(_columnIndexOfDiscountType));
              }
              _item.DiscountType = DateConverter.toDiscountType(_tmp_3);
              if (statement.isNull(_columnIndexOfDiscountValue)) {
                _item.DiscountValue = null;
              } else {
                _item.DiscountValue = (float) (statement.getDouble(_columnIndexOfDiscountValue));
              }
              final Long _tmp_4;
              if (statement.isNull(_columnIndexOfStartDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = statement.getLong(_columnIndexOfStartDate);
              }
              _item.StartDate = DateConverter.toDate(_tmp_4);
              final Long _tmp_5;
              if (statement.isNull(_columnIndexOfEndDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = statement.getLong(_columnIndexOfEndDate);
              }
              _item.EndDate = DateConverter.toDate(_tmp_5);
              final String _tmp_6;
              if (statement.isNull(_columnIndexOfScheduler)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = statement.getText(_columnIndexOfScheduler);
              }
              _item.Scheduler = DateConverter.fromStringToPromotionSchedule(_tmp_6);
              _item.Priority = (int) (statement.getLong(_columnIndexOfPriority));
              if (statement.isNull(_columnIndexOfMinTransactionTotal)) {
                _item.MinTransactionTotal = null;
              } else {
                _item.MinTransactionTotal = (float) (statement.getDouble(_columnIndexOfMinTransactionTotal));
              }
              if (statement.isNull(_columnIndexOfMaxActivationsPerTransaction)) {
                _item.MaxActivationsPerTransaction = null;
              } else {
                _item.MaxActivationsPerTransaction = (int) (statement.getLong(_columnIndexOfMaxActivationsPerTransaction));
              }
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfAllowMixWithOtherOffers));
              _item.AllowMixWithOtherOffers = _tmp_7 != 0;
              if (statement.isNull(_columnIndexOfRequiredQuantity)) {
                _item.RequiredQuantity = null;
              } else {
                _item.RequiredQuantity = (int) (statement.getLong(_columnIndexOfRequiredQuantity));
              }
              if (statement.isNull(_columnIndexOfFreeQuantity)) {
                _item.FreeQuantity = null;
              } else {
                _item.FreeQuantity = (int) (statement.getLong(_columnIndexOfFreeQuantity));
              }
              if (statement.isNull(_columnIndexOfNewPrice)) {
                _item.NewPrice = null;
              } else {
                _item.NewPrice = (float) (statement.getDouble(_columnIndexOfNewPrice));
              }
              final Integer _tmp_8;
              if (statement.isNull(_columnIndexOfApplyOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = (int) (statement.getLong(_columnIndexOfApplyOn));
              }
              _item.ApplyOn = DateConverter.toApplyOnOption(_tmp_8);
              final String _tmp_9;
              if (statement.isNull(_columnIndexOfPromotionTargets)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = statement.getText(_columnIndexOfPromotionTargets);
              }
              _item.PromotionTargets = DateConverter.fromStringListPromotionTarget(_tmp_9);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Blocking count of active promotions. COUNT produces one row even when nothing matches, so an
  // empty table gives 0 here.
  @Override
  public Integer getAllCount() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // COUNT(Number) skips rows whose Number is NULL, and only rows with Active = 1 are counted.
      final String _sql = "SELECT COUNT(Number) FROM Promotion WHERE Active = 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // The single aggregate row is read from column 0, since the result has no named column to
        // look up.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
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

  // Finds an active promotion by its Number. It returns null both when no row has that Number and
  // when the row exists but Active is 0.
  @Override
  public Promotion findById(final int id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The lowercase number still names the Number column, because SQLite column names are
      // case-insensitive. LIMIT 1 stops after the first match.
      final String _sql = "SELECT * FROM Promotion WHERE Active = 1 AND number = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding happens before the column lookup. Neither reads a row; nothing is fetched until
        // step.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Active");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Description");
        final int _columnIndexOfPromotionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionType");
        final int _columnIndexOfLoyalCustomers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyalCustomers");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DiscountType");
        final int _columnIndexOfDiscountValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DiscountValue");
        final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "StartDate");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EndDate");
        final int _columnIndexOfScheduler = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Scheduler");
        final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Priority");
        final int _columnIndexOfMinTransactionTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MinTransactionTotal");
        final int _columnIndexOfMaxActivationsPerTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MaxActivationsPerTransaction");
        final int _columnIndexOfAllowMixWithOtherOffers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AllowMixWithOtherOffers");
        final int _columnIndexOfRequiredQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RequiredQuantity");
        final int _columnIndexOfFreeQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FreeQuantity");
        final int _columnIndexOfNewPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NewPrice");
        final int _columnIndexOfApplyOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ApplyOn");
        final int _columnIndexOfPromotionTargets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PromotionTargets");
        final Promotion _result;
        // Only one row is read, and if step finds none the result is null.
        if (_stmt.step()) {
          _result = new Promotion();
          _result.Number = (int) (_stmt.getLong(_columnIndexOfNumber));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfActive));
          _result.Active = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _result.Description = null;
          } else {
            _result.Description = _stmt.getText(_columnIndexOfDescription);
          }
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfPromotionType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPromotionType));
          }
          _result.PromotionType = DateConverter.toPromotionType(_tmp_1);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfLoyalCustomers));
          _result.LoyalCustomers = _tmp_2 != 0;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDiscountType));
          }
          _result.DiscountType = DateConverter.toDiscountType(_tmp_3);
          if (_stmt.isNull(_columnIndexOfDiscountValue)) {
            _result.DiscountValue = null;
          } else {
            _result.DiscountValue = (float) (_stmt.getDouble(_columnIndexOfDiscountValue));
          }
          final Long _tmp_4;
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfStartDate);
          }
          _result.StartDate = DateConverter.toDate(_tmp_4);
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfEndDate);
          }
          _result.EndDate = DateConverter.toDate(_tmp_5);
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfScheduler)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduler);
          }
          _result.Scheduler = DateConverter.fromStringToPromotionSchedule(_tmp_6);
          _result.Priority = (int) (_stmt.getLong(_columnIndexOfPriority));
          if (_stmt.isNull(_columnIndexOfMinTransactionTotal)) {
            _result.MinTransactionTotal = null;
          } else {
            _result.MinTransactionTotal = (float) (_stmt.getDouble(_columnIndexOfMinTransactionTotal));
          }
          if (_stmt.isNull(_columnIndexOfMaxActivationsPerTransaction)) {
            _result.MaxActivationsPerTransaction = null;
          } else {
            _result.MaxActivationsPerTransaction = (int) (_stmt.getLong(_columnIndexOfMaxActivationsPerTransaction));
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAllowMixWithOtherOffers));
          _result.AllowMixWithOtherOffers = _tmp_7 != 0;
          if (_stmt.isNull(_columnIndexOfRequiredQuantity)) {
            _result.RequiredQuantity = null;
          } else {
            _result.RequiredQuantity = (int) (_stmt.getLong(_columnIndexOfRequiredQuantity));
          }
          if (_stmt.isNull(_columnIndexOfFreeQuantity)) {
            _result.FreeQuantity = null;
          } else {
            _result.FreeQuantity = (int) (_stmt.getLong(_columnIndexOfFreeQuantity));
          }
          if (_stmt.isNull(_columnIndexOfNewPrice)) {
            _result.NewPrice = null;
          } else {
            _result.NewPrice = (float) (_stmt.getDouble(_columnIndexOfNewPrice));
          }
          final Integer _tmp_8;
          if (_stmt.isNull(_columnIndexOfApplyOn)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfApplyOn));
          }
          _result.ApplyOn = DateConverter.toApplyOnOption(_tmp_8);
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfPromotionTargets)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfPromotionTargets);
          }
          _result.PromotionTargets = DateConverter.fromStringListPromotionTarget(_tmp_9);
        } else {
          _result = null;
        }
        // Callers must handle null, since an unknown or inactive id gives no object.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row, active or not, in a blocking transaction. The LiveData and the paged
  // sources watching Promotion are then invalidated and reload as an empty table.
  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM `Promotion`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step executes it completely.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes the Promotion entry from sqlite_sequence, where SQLite keeps the highest key it has
  // issued for a table declared with AUTOINCREMENT. Run after clearTable has emptied the table,
  // this makes the next generated key start again from 1. While rows remain, SQLite continues from
  // the largest existing key instead.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // If no entry for Promotion exists in that table, the delete removes nothing and returns
      // normally.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Promotion'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because DateConverter is used only through static calls, so no converter
  // instance has to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
