/*
 * Stores, changes and reads Customer rows in a local SQLite table through a Room database, turning
 * each object field into a bound statement parameter on the way in and back into a field on the
 * way out. The constructor builds three statement adapters once, for insert, delete and update,
 * and each write method hands one of them to DBUtil.performBlocking so the work runs on a borrowed
 * connection inside a transaction. Reads come in three shapes: blocking lists or single rows, a
 * LiveData list that is queried again when the customer table changes, and paging factories built
 * on LimitOffsetDataSource. All readers look up columns by name, turn 0/1 integers back into
 * booleans and pass dates through DateConverter, mirroring how the write adapters bind them.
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
import com.zalvador.pos.localdata.models.Customer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The unchecked warning comes from returning the raw Collections.EMPTY_LIST in
 * getRequiredConverters at the end of the class; the deprecation suppression covers deprecated
 * library types used in this class, and the rest of the class relies on neither suppression for
 * correctness.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Customers_Impl extends Customers {
  // The database whose connections every method borrows: the write methods and blocking reads pass
  // it to DBUtil.performBlocking, getAllObserve uses its invalidation tracker, and the paged data
  // sources run their count and page queries against it.
  private final RoomDatabase __db;

  // Holds the INSERT text and a binder that copies the 37 Customer fields into positional
  // parameters; insert and insertAll both use this single instance, passing one entity or an
  // array.
  private final EntityInsertAdapter<Customer> __insertAdapterOfCustomer;

  // Holds a DELETE keyed only on the Random column, so every other field of the Customer handed in
  // is ignored; delete and deleteAllItems share it.
  private final EntityDeleteOrUpdateAdapter<Customer> __deleteAdapterOfCustomer;

  // Holds an UPDATE that rewrites all 37 columns of the row whose Random equals the entity's
  // Random; update and updateAll share it.
  private final EntityDeleteOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

  // Builds the three adapters once, so each later write only binds values into the adapter's
  // statement and runs it; __db is assigned first because every public method reaches the database
  // through that field.
  public Customers_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCustomer = new EntityInsertAdapter<Customer>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and throw to the caller instead
        // of replacing or skipping the row. The 37 quoted columns, from Random to LoyaltyAmount,
        // line up one to one with bind indices 1 to 37 in the method below, so adding, removing or
        // reordering a column means changing both places together.
        return "INSERT OR ABORT INTO `Customer` (`Random`,`Title`,`LastName`,`FirstName`,`CompanyName`,`Address1`,`Address2`,`Address3`,`Email`,`Phone1`,`Phone2`,`Note1`,`Note2`,`Note3`,`Note4`,`Max`,`PriceLevel`,`Total`,`IsAccount`,`IsDebitCard`,`IsDisabled`,`IsLockedOut`,`IsMale`,`IsFemale`,`BirthDate`,`Language`,`Guid`,`PreferredClerkNumber`,`Memo`,`Picture`,`PictureUrl`,`IsUnsubscribeEmail`,`IsUnsubscribeSms`,`IsUnsubscribeMail`,`Facebook`,`LoyaltyExpirationDate`,`LoyaltyAmount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into parameters 1 to 37, which are numbered from 1; each nullable text
      // field binds SQL NULL when the Java field is null, so a null written here reads back as
      // null rather than as an empty string.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Customer entity) {
        // Random takes index 1 here and is also the only value the delete adapter binds and the
        // value the update adapter uses to find its row.
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Title == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Title);
        }
        if (entity.LastName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.LastName);
        }
        if (entity.FirstName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.FirstName);
        }
        if (entity.CompanyName == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.CompanyName);
        }
        if (entity.Address1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.Address1);
        }
        if (entity.Address2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.Address2);
        }
        if (entity.Address3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Address3);
        }
        if (entity.Email == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.Email);
        }
        if (entity.Phone1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.Phone1);
        }
        if (entity.Phone2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.Phone2);
        }
        if (entity.Note1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.Note1);
        }
        if (entity.Note2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.Note2);
        }
        if (entity.Note3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.Note3);
        }
        if (entity.Note4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.Note4);
        }
        // Max, PriceLevel and Total are bound with no null check: the floating values go in
        // through bindDouble and PriceLevel through bindLong. Readers send Max, Total and
        // LoyaltyAmount through a float cast, so a stored double is narrowed on the way back.
        statement.bindDouble(16, entity.Max);
        statement.bindLong(17, entity.PriceLevel);
        statement.bindDouble(18, entity.Total);
        // Booleans have no SQL type here, so true binds 1 and false binds 0; every reader in this
        // class maps 0 to false and any other value to true.
        final int _tmp = entity.IsAccount ? 1 : 0;
        statement.bindLong(19, _tmp);
        final int _tmp_1 = entity.IsDebitCard ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        final int _tmp_2 = entity.IsDisabled ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        final int _tmp_3 = entity.IsLockedOut ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        final int _tmp_4 = entity.IsMale ? 1 : 0;
        statement.bindLong(23, _tmp_4);
        final int _tmp_5 = entity.IsFemale ? 1 : 0;
        statement.bindLong(24, _tmp_5);
        // DateConverter.fromDate yields a nullable Long; whenever that result is null, whether the
        // date was null or the converter chose null, parameter 25 is bound as SQL NULL instead of
        // a number.
        final Long _tmp_6 = DateConverter.fromDate(entity.BirthDate);
        if (_tmp_6 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_6);
        }
        if (entity.Language == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.Language);
        }
        // Text fields 26 to 31 follow the date at 25; each binds NULL or its text on the same
        // pattern as fields 1 to 15.
        if (entity.Guid == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.Guid);
        }
        if (entity.PreferredClerkNumber == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.PreferredClerkNumber);
        }
        if (entity.Memo == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.Memo);
        }
        if (entity.Picture == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.Picture);
        }
        if (entity.PictureUrl == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.PictureUrl);
        }
        // The three unsubscribe flags take indices 32 to 34 and follow the same 1/0 rule as the
        // earlier flags at 19 to 24.
        final int _tmp_7 = entity.IsUnsubscribeEmail ? 1 : 0;
        statement.bindLong(32, _tmp_7);
        final int _tmp_8 = entity.IsUnsubscribeSms ? 1 : 0;
        statement.bindLong(33, _tmp_8);
        final int _tmp_9 = entity.IsUnsubscribeMail ? 1 : 0;
        statement.bindLong(34, _tmp_9);
        if (entity.Facebook == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.Facebook);
        }
        // The second date field uses the same nullable Long conversion as BirthDate and lands at
        // index 36.
        final Long _tmp_10 = DateConverter.fromDate(entity.LoyaltyExpirationDate);
        if (_tmp_10 == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, _tmp_10);
        }
        // LoyaltyAmount is the last of the 37 parameters; if the query text gains a placeholder
        // without a bind call here, SQLite leaves that parameter unbound, which reads as NULL, and
        // a bind past the last placeholder makes SQLite report an index out of range.
        statement.bindDouble(37, entity.LoyaltyAmount);
      }
    };
    // The delete adapter needs only the key, so its binder touches nothing but Random at index 1.
    this.__deleteAdapterOfCustomer = new EntityDeleteOrUpdateAdapter<Customer>() {
      @Override
      protected @NonNull String createQuery() {
        // Rows are matched on Random alone; if the entity's Random is null the parameter is NULL,
        // and since `Random = NULL` is never true in SQL, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `Customer` WHERE `Random` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Customer entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
      }
    };
    // The update adapter binds the same 37 values as the insert adapter and adds the key once more
    // for the WHERE clause.
    this.__updateAdapterOfCustomer = new EntityDeleteOrUpdateAdapter<Customer>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT again turns a constraint conflict into a thrown error. The SET list writes
        // Random to the entity's own Random value, so the key is rewritten with itself; parameter
        // 38 in the WHERE clause repeats it to pick the row. When no row matches, the statement
        // changes zero rows and throws nothing.
        return "UPDATE OR ABORT `Customer` SET `Random` = ?,`Title` = ?,`LastName` = ?,`FirstName` = ?,`CompanyName` = ?,`Address1` = ?,`Address2` = ?,`Address3` = ?,`Email` = ?,`Phone1` = ?,`Phone2` = ?,`Note1` = ?,`Note2` = ?,`Note3` = ?,`Note4` = ?,`Max` = ?,`PriceLevel` = ?,`Total` = ?,`IsAccount` = ?,`IsDebitCard` = ?,`IsDisabled` = ?,`IsLockedOut` = ?,`IsMale` = ?,`IsFemale` = ?,`BirthDate` = ?,`Language` = ?,`Guid` = ?,`PreferredClerkNumber` = ?,`Memo` = ?,`Picture` = ?,`PictureUrl` = ?,`IsUnsubscribeEmail` = ?,`IsUnsubscribeSms` = ?,`IsUnsubscribeMail` = ?,`Facebook` = ?,`LoyaltyExpirationDate` = ?,`LoyaltyAmount` = ? WHERE `Random` = ?";
      }

      // Indices 1 to 37 match the insert binder exactly, so a column change in one binder has to
      // be copied to the other or the two write paths will store different layouts.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Customer entity) {
        if (entity.Random == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Random);
        }
        if (entity.Title == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Title);
        }
        if (entity.LastName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.LastName);
        }
        if (entity.FirstName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.FirstName);
        }
        if (entity.CompanyName == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.CompanyName);
        }
        if (entity.Address1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.Address1);
        }
        if (entity.Address2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.Address2);
        }
        if (entity.Address3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Address3);
        }
        if (entity.Email == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.Email);
        }
        if (entity.Phone1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.Phone1);
        }
        if (entity.Phone2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.Phone2);
        }
        if (entity.Note1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.Note1);
        }
        if (entity.Note2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.Note2);
        }
        if (entity.Note3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.Note3);
        }
        if (entity.Note4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.Note4);
        }
        // As in the insert binder, these three numeric fields are bound with no null branch.
        statement.bindDouble(16, entity.Max);
        statement.bindLong(17, entity.PriceLevel);
        statement.bindDouble(18, entity.Total);
        // Same 1/0 encoding as on insert, so an updated row reads back with the same boolean
        // values as a freshly inserted one.
        final int _tmp = entity.IsAccount ? 1 : 0;
        statement.bindLong(19, _tmp);
        final int _tmp_1 = entity.IsDebitCard ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        final int _tmp_2 = entity.IsDisabled ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        final int _tmp_3 = entity.IsLockedOut ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        final int _tmp_4 = entity.IsMale ? 1 : 0;
        statement.bindLong(23, _tmp_4);
        final int _tmp_5 = entity.IsFemale ? 1 : 0;
        statement.bindLong(24, _tmp_5);
        // BirthDate goes through DateConverter.fromDate here too, keeping updated and inserted
        // dates in one stored form.
        final Long _tmp_6 = DateConverter.fromDate(entity.BirthDate);
        if (_tmp_6 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_6);
        }
        if (entity.Language == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.Language);
        }
        if (entity.Guid == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.Guid);
        }
        if (entity.PreferredClerkNumber == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.PreferredClerkNumber);
        }
        if (entity.Memo == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.Memo);
        }
        if (entity.Picture == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.Picture);
        }
        if (entity.PictureUrl == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.PictureUrl);
        }
        // Indices 32 to 34 again hold the unsubscribe flags, matching their position in the SET
        // list.
        final int _tmp_7 = entity.IsUnsubscribeEmail ? 1 : 0;
        statement.bindLong(32, _tmp_7);
        final int _tmp_8 = entity.IsUnsubscribeSms ? 1 : 0;
        statement.bindLong(33, _tmp_8);
        final int _tmp_9 = entity.IsUnsubscribeMail ? 1 : 0;
        statement.bindLong(34, _tmp_9);
        if (entity.Facebook == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.Facebook);
        }
        // LoyaltyExpirationDate is converted the same way as on insert and bound at 36.
        final Long _tmp_10 = DateConverter.fromDate(entity.LoyaltyExpirationDate);
        if (_tmp_10 == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, _tmp_10);
        }
        statement.bindDouble(37, entity.LoyaltyAmount);
        // Parameter 38 feeds only the WHERE clause; a null Random binds NULL there, which matches
        // no row, so the update quietly changes nothing.
        if (entity.Random == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.Random);
        }
      }
    };
  }

  // Runs the insert through performBlocking with read-only set to false and in-transaction set to
  // true; the lambda returns null because there is no result to pass back. An OR ABORT conflict
  // leaves the block as an exception, which reaches the caller.
  @Override
  public void insert(final Customer items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCustomer.insert(_connection, items);
      return null;
    });
  }

  // All items go through one adapter call inside one transaction; if any row aborts, the exception
  // ends the transaction without commit, so no row from this call is kept. An empty array inserts
  // nothing and returns normally.
  @Override
  public void insertAll(final Customer... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCustomer.insert(_connection, items);
      return null;
    });
  }

  // Removes the row whose Random equals item.Random; the adapter reports how many rows it deleted,
  // but that count is dropped here, so a caller cannot tell a deleted row from a missing one.
  @Override
  public void delete(final Customer item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfCustomer.handle(_connection, item);
      return null;
    });
  }

  // Each item runs its own DELETE inside one shared transaction; items whose Random is null or not
  // present simply delete nothing, and the remaining items still go through.
  @Override
  public void deleteAllItems(final Customer... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfCustomer.handleMultiple(_connection, items);
      return null;
    });
  }

  // Rewrites every column of the matching row from item; fields left at their defaults in item
  // overwrite the stored values, because the SET list covers all 37 columns rather than only
  // changed ones.
  @Override
  public void update(final Customer item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCustomer.handle(_connection, item);
      return null;
    });
  }

  // Updates each item in turn within one transaction, so a conflict on any item makes the whole
  // call throw and rolls back the earlier updates of this call.
  @Override
  public void updateAll(final Customer... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCustomer.handleMultiple(_connection, items);
      return null;
    });
  }

  // Reads the whole table on the calling thread in one blocking call, flagged read-only and run
  // outside a transaction; with no rows it returns an empty list, never null. Without an ORDER BY,
  // row order is whatever SQLite returns.
  @Override
  public List<Customer> getAll() {
    // The unquoted lowercase name reaches the same table that the adapters write as `Customer`,
    // because SQLite matches table names without regard to case.
    final String _sql = "SELECT * FROM customer";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection handed to this lambda and is closed in the
      // finally block below, so it never outlives the borrowed connection.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are found by name once before the loop, so the order SELECT * returns
        // columns in does not matter; if any named column is missing, the lookup throws here,
        // before any row is read.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Title");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastName");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FirstName");
        final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
        final int _columnIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address1");
        final int _columnIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address2");
        final int _columnIndexOfAddress3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address3");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfPhone1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone1");
        final int _columnIndexOfPhone2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone2");
        final int _columnIndexOfNote1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note1");
        final int _columnIndexOfNote2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note2");
        final int _columnIndexOfNote3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note3");
        final int _columnIndexOfNote4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note4");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Total");
        final int _columnIndexOfIsAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAccount");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsLockedOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLockedOut");
        final int _columnIndexOfIsMale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMale");
        final int _columnIndexOfIsFemale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFemale");
        final int _columnIndexOfBirthDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BirthDate");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Guid");
        final int _columnIndexOfPreferredClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PreferredClerkNumber");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Memo");
        final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Picture");
        final int _columnIndexOfPictureUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PictureUrl");
        final int _columnIndexOfIsUnsubscribeEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeEmail");
        final int _columnIndexOfIsUnsubscribeSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeSms");
        final int _columnIndexOfIsUnsubscribeMail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeMail");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Facebook");
        final int _columnIndexOfLoyaltyExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyExpirationDate");
        final int _columnIndexOfLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyAmount");
        // Rows are collected into a new ArrayList that the caller owns; nothing in this class
        // keeps a reference to it.
        final List<Customer> _result = new ArrayList<Customer>();
        // step() advances one row per call and returns false after the last row, ending the loop;
        // each pass builds a fresh Customer.
        while (_stmt.step()) {
          final Customer _item;
          _item = new Customer();
          // Each text column is checked with isNull first, so an SQL NULL becomes a Java null
          // instead of being read as text.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.Title = null;
          } else {
            _item.Title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _item.LastName = null;
          } else {
            _item.LastName = _stmt.getText(_columnIndexOfLastName);
          }
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _item.FirstName = null;
          } else {
            _item.FirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          if (_stmt.isNull(_columnIndexOfCompanyName)) {
            _item.CompanyName = null;
          } else {
            _item.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
          }
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _item.Address1 = null;
          } else {
            _item.Address1 = _stmt.getText(_columnIndexOfAddress1);
          }
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _item.Address2 = null;
          } else {
            _item.Address2 = _stmt.getText(_columnIndexOfAddress2);
          }
          if (_stmt.isNull(_columnIndexOfAddress3)) {
            _item.Address3 = null;
          } else {
            _item.Address3 = _stmt.getText(_columnIndexOfAddress3);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.Email = null;
          } else {
            _item.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfPhone1)) {
            _item.Phone1 = null;
          } else {
            _item.Phone1 = _stmt.getText(_columnIndexOfPhone1);
          }
          if (_stmt.isNull(_columnIndexOfPhone2)) {
            _item.Phone2 = null;
          } else {
            _item.Phone2 = _stmt.getText(_columnIndexOfPhone2);
          }
          if (_stmt.isNull(_columnIndexOfNote1)) {
            _item.Note1 = null;
          } else {
            _item.Note1 = _stmt.getText(_columnIndexOfNote1);
          }
          if (_stmt.isNull(_columnIndexOfNote2)) {
            _item.Note2 = null;
          } else {
            _item.Note2 = _stmt.getText(_columnIndexOfNote2);
          }
          if (_stmt.isNull(_columnIndexOfNote3)) {
            _item.Note3 = null;
          } else {
            _item.Note3 = _stmt.getText(_columnIndexOfNote3);
          }
          if (_stmt.isNull(_columnIndexOfNote4)) {
            _item.Note4 = null;
          } else {
            _item.Note4 = _stmt.getText(_columnIndexOfNote4);
          }
          // Numeric columns have no null check; each value is read as double or long and narrowed
          // to the field type, so PriceLevel keeps only the low 32 bits of the stored long.
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Total = (float) (_stmt.getDouble(_columnIndexOfTotal));
          // Booleans come back as integers: 0 gives false and any other value, 1 or 2 alike, gives
          // true.
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccount));
          _item.IsAccount = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _item.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsLockedOut));
          _item.IsLockedOut = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsMale));
          _item.IsMale = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFemale));
          _item.IsFemale = _tmp_5 != 0;
          // The date is read into a nullable Long so that an SQL NULL reaches DateConverter.toDate
          // as null instead of being read as 0.
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfBirthDate);
          }
          _item.BirthDate = DateConverter.toDate(_tmp_6);
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _item.Language = null;
          } else {
            _item.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          if (_stmt.isNull(_columnIndexOfGuid)) {
            _item.Guid = null;
          } else {
            _item.Guid = _stmt.getText(_columnIndexOfGuid);
          }
          if (_stmt.isNull(_columnIndexOfPreferredClerkNumber)) {
            _item.PreferredClerkNumber = null;
          } else {
            _item.PreferredClerkNumber = _stmt.getText(_columnIndexOfPreferredClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _item.Memo = null;
          } else {
            _item.Memo = _stmt.getText(_columnIndexOfMemo);
          }
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _item.Picture = null;
          } else {
            _item.Picture = _stmt.getText(_columnIndexOfPicture);
          }
          if (_stmt.isNull(_columnIndexOfPictureUrl)) {
            _item.PictureUrl = null;
          } else {
            _item.PictureUrl = _stmt.getText(_columnIndexOfPictureUrl);
          }
          // The unsubscribe flags decode with the same non-zero rule as the account flags above.
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeEmail));
          _item.IsUnsubscribeEmail = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeSms));
          _item.IsUnsubscribeSms = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeMail));
          _item.IsUnsubscribeMail = _tmp_9 != 0;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _item.Facebook = null;
          } else {
            _item.Facebook = _stmt.getText(_columnIndexOfFacebook);
          }
          // The second date column follows the BirthDate pattern: NULL becomes a null Long before
          // the converter sees it.
          final Long _tmp_10;
          if (_stmt.isNull(_columnIndexOfLoyaltyExpirationDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLoyaltyExpirationDate);
          }
          _item.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
          // LoyaltyAmount is read last, as a double narrowed to float, with no null check.
          _item.LoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfLoyaltyAmount));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a converter
        // throws part way through.
        _stmt.close();
      }
    });
  }

  // Returns a LiveData that runs the same row mapping as getAll, but on a background path tied to
  // observation rather than on the calling thread; it queries when observed and again after the
  // customer table is reported changed. The false flag keeps each query outside a transaction.
  @Override
  public LiveData<List<Customer>> getAllObserve() {
    final String _sql = "SELECT * FROM `customer`";
    // Only the table named customer is watched; any write to it, through this class or otherwise,
    // marks it changed in the invalidation tracker, which triggers a fresh query and a new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"customer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each run prepares a new statement and looks up every column position again, since
        // nothing is cached between runs.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Title");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastName");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FirstName");
        final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
        final int _columnIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address1");
        final int _columnIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address2");
        final int _columnIndexOfAddress3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address3");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfPhone1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone1");
        final int _columnIndexOfPhone2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone2");
        final int _columnIndexOfNote1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note1");
        final int _columnIndexOfNote2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note2");
        final int _columnIndexOfNote3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note3");
        final int _columnIndexOfNote4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note4");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Total");
        final int _columnIndexOfIsAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAccount");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsLockedOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLockedOut");
        final int _columnIndexOfIsMale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMale");
        final int _columnIndexOfIsFemale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFemale");
        final int _columnIndexOfBirthDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BirthDate");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Guid");
        final int _columnIndexOfPreferredClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PreferredClerkNumber");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Memo");
        final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Picture");
        final int _columnIndexOfPictureUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PictureUrl");
        final int _columnIndexOfIsUnsubscribeEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeEmail");
        final int _columnIndexOfIsUnsubscribeSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeSms");
        final int _columnIndexOfIsUnsubscribeMail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeMail");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Facebook");
        final int _columnIndexOfLoyaltyExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyExpirationDate");
        final int _columnIndexOfLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyAmount");
        final List<Customer> _result = new ArrayList<Customer>();
        // An empty table yields an empty list, which the LiveData still publishes, so observers
        // see a list rather than no value.
        while (_stmt.step()) {
          final Customer _item;
          _item = new Customer();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _item.Random = null;
          } else {
            _item.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.Title = null;
          } else {
            _item.Title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _item.LastName = null;
          } else {
            _item.LastName = _stmt.getText(_columnIndexOfLastName);
          }
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _item.FirstName = null;
          } else {
            _item.FirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          if (_stmt.isNull(_columnIndexOfCompanyName)) {
            _item.CompanyName = null;
          } else {
            _item.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
          }
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _item.Address1 = null;
          } else {
            _item.Address1 = _stmt.getText(_columnIndexOfAddress1);
          }
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _item.Address2 = null;
          } else {
            _item.Address2 = _stmt.getText(_columnIndexOfAddress2);
          }
          if (_stmt.isNull(_columnIndexOfAddress3)) {
            _item.Address3 = null;
          } else {
            _item.Address3 = _stmt.getText(_columnIndexOfAddress3);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.Email = null;
          } else {
            _item.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfPhone1)) {
            _item.Phone1 = null;
          } else {
            _item.Phone1 = _stmt.getText(_columnIndexOfPhone1);
          }
          if (_stmt.isNull(_columnIndexOfPhone2)) {
            _item.Phone2 = null;
          } else {
            _item.Phone2 = _stmt.getText(_columnIndexOfPhone2);
          }
          if (_stmt.isNull(_columnIndexOfNote1)) {
            _item.Note1 = null;
          } else {
            _item.Note1 = _stmt.getText(_columnIndexOfNote1);
          }
          if (_stmt.isNull(_columnIndexOfNote2)) {
            _item.Note2 = null;
          } else {
            _item.Note2 = _stmt.getText(_columnIndexOfNote2);
          }
          if (_stmt.isNull(_columnIndexOfNote3)) {
            _item.Note3 = null;
          } else {
            _item.Note3 = _stmt.getText(_columnIndexOfNote3);
          }
          if (_stmt.isNull(_columnIndexOfNote4)) {
            _item.Note4 = null;
          } else {
            _item.Note4 = _stmt.getText(_columnIndexOfNote4);
          }
          // Numbers are narrowed to their field types exactly as in getAll, so both readers
          // produce identical Customer objects for the same row.
          _item.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          _item.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _item.Total = (float) (_stmt.getDouble(_columnIndexOfTotal));
          // Non-zero means true here as well, keeping this mapping in line with the 1/0 values the
          // adapters write.
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccount));
          _item.IsAccount = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _item.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _item.IsDisabled = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsLockedOut));
          _item.IsLockedOut = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsMale));
          _item.IsMale = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFemale));
          _item.IsFemale = _tmp_5 != 0;
          // Nullable Long again carries NULL dates through to DateConverter.toDate as null.
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfBirthDate);
          }
          _item.BirthDate = DateConverter.toDate(_tmp_6);
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _item.Language = null;
          } else {
            _item.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          if (_stmt.isNull(_columnIndexOfGuid)) {
            _item.Guid = null;
          } else {
            _item.Guid = _stmt.getText(_columnIndexOfGuid);
          }
          if (_stmt.isNull(_columnIndexOfPreferredClerkNumber)) {
            _item.PreferredClerkNumber = null;
          } else {
            _item.PreferredClerkNumber = _stmt.getText(_columnIndexOfPreferredClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _item.Memo = null;
          } else {
            _item.Memo = _stmt.getText(_columnIndexOfMemo);
          }
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _item.Picture = null;
          } else {
            _item.Picture = _stmt.getText(_columnIndexOfPicture);
          }
          if (_stmt.isNull(_columnIndexOfPictureUrl)) {
            _item.PictureUrl = null;
          } else {
            _item.PictureUrl = _stmt.getText(_columnIndexOfPictureUrl);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeEmail));
          _item.IsUnsubscribeEmail = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeSms));
          _item.IsUnsubscribeSms = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeMail));
          _item.IsUnsubscribeMail = _tmp_9 != 0;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _item.Facebook = null;
          } else {
            _item.Facebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final Long _tmp_10;
          if (_stmt.isNull(_columnIndexOfLoyaltyExpirationDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLoyaltyExpirationDate);
          }
          _item.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
          _item.LoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfLoyaltyAmount));
          _result.add(_item);
        }
        // Each run hands back a brand new list; earlier lists delivered to observers are not
        // changed in place.
        return _result;
      } finally {
        // The statement is closed after every run, including a run that throws, before the next
        // invalidation can start another.
        _stmt.close();
      }
    });
  }

  // Builds a paging factory; each create() makes a new LimitOffsetDataSource that wraps the base
  // query in a count query and in page queries with LIMIT and OFFSET, and convertRows turns each
  // loaded page into Customer objects.
  @Override
  public DataSource.Factory<Integer, Customer> getPagedItems() {
    final String _sql = "SELECT * FROM `customer`";
    // One query object with zero arguments is acquired when the factory is built and handed to
    // every data source this factory later creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Customer>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Customer> create() {
        // The false flag runs page loads outside a transaction and true registers the table
        // observer at once, so a write to customer invalidates this source and the paging library
        // asks the factory for a new one.
        return new LimitOffsetDataSource<Customer>(__db, _statement, false, true, new String[] {"customer"}) {
          // Converts the rows of one loaded page; unlike getAll it leaves the statement open,
          // since the data source that passed it in owns it.
          @Override
          @NonNull
          protected List<Customer> convertRows(@NonNull final SQLiteStatement statement) {
            // Column lookups repeat on every page load because convertRows is called once per load
            // with a new statement.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Title");
            final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LastName");
            final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "FirstName");
            final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CompanyName");
            final int _columnIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address1");
            final int _columnIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address2");
            final int _columnIndexOfAddress3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address3");
            final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Email");
            final int _columnIndexOfPhone1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Phone1");
            final int _columnIndexOfPhone2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Phone2");
            final int _columnIndexOfNote1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note1");
            final int _columnIndexOfNote2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note2");
            final int _columnIndexOfNote3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note3");
            final int _columnIndexOfNote4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note4");
            final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Max");
            final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PriceLevel");
            final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Total");
            final int _columnIndexOfIsAccount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAccount");
            final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDebitCard");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfIsLockedOut = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsLockedOut");
            final int _columnIndexOfIsMale = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMale");
            final int _columnIndexOfIsFemale = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFemale");
            final int _columnIndexOfBirthDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BirthDate");
            final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Language");
            final int _columnIndexOfGuid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Guid");
            final int _columnIndexOfPreferredClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PreferredClerkNumber");
            final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Memo");
            final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Picture");
            final int _columnIndexOfPictureUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PictureUrl");
            final int _columnIndexOfIsUnsubscribeEmail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsUnsubscribeEmail");
            final int _columnIndexOfIsUnsubscribeSms = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsUnsubscribeSms");
            final int _columnIndexOfIsUnsubscribeMail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsUnsubscribeMail");
            final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Facebook");
            final int _columnIndexOfLoyaltyExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoyaltyExpirationDate");
            final int _columnIndexOfLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoyaltyAmount");
            final List<Customer> _result = new ArrayList<Customer>();
            // Only the rows of the current page are stepped through, so the list holds at most one
            // page; past the end of the data it is empty.
            while (statement.step()) {
              final Customer _item;
              _item = new Customer();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfTitle)) {
                _item.Title = null;
              } else {
                _item.Title = statement.getText(_columnIndexOfTitle);
              }
              if (statement.isNull(_columnIndexOfLastName)) {
                _item.LastName = null;
              } else {
                _item.LastName = statement.getText(_columnIndexOfLastName);
              }
              if (statement.isNull(_columnIndexOfFirstName)) {
                _item.FirstName = null;
              } else {
                _item.FirstName = statement.getText(_columnIndexOfFirstName);
              }
              if (statement.isNull(_columnIndexOfCompanyName)) {
                _item.CompanyName = null;
              } else {
                _item.CompanyName = statement.getText(_columnIndexOfCompanyName);
              }
              if (statement.isNull(_columnIndexOfAddress1)) {
                _item.Address1 = null;
              } else {
                _item.Address1 = statement.getText(_columnIndexOfAddress1);
              }
              if (statement.isNull(_columnIndexOfAddress2)) {
                _item.Address2 = null;
              } else {
                _item.Address2 = statement.getText(_columnIndexOfAddress2);
              }
              if (statement.isNull(_columnIndexOfAddress3)) {
                _item.Address3 = null;
              } else {
                _item.Address3 = statement.getText(_columnIndexOfAddress3);
              }
              if (statement.isNull(_columnIndexOfEmail)) {
                _item.Email = null;
              } else {
                _item.Email = statement.getText(_columnIndexOfEmail);
              }
              if (statement.isNull(_columnIndexOfPhone1)) {
                _item.Phone1 = null;
              } else {
                _item.Phone1 = statement.getText(_columnIndexOfPhone1);
              }
              if (statement.isNull(_columnIndexOfPhone2)) {
                _item.Phone2 = null;
              } else {
                _item.Phone2 = statement.getText(_columnIndexOfPhone2);
              }
              if (statement.isNull(_columnIndexOfNote1)) {
                _item.Note1 = null;
              } else {
                _item.Note1 = statement.getText(_columnIndexOfNote1);
              }
              if (statement.isNull(_columnIndexOfNote2)) {
                _item.Note2 = null;
              } else {
                _item.Note2 = statement.getText(_columnIndexOfNote2);
              }
              if (statement.isNull(_columnIndexOfNote3)) {
                _item.Note3 = null;
              } else {
                _item.Note3 = statement.getText(_columnIndexOfNote3);
              }
              if (statement.isNull(_columnIndexOfNote4)) {
                _item.Note4 = null;
              } else {
                _item.Note4 = statement.getText(_columnIndexOfNote4);
              }
              // Same narrowing as the blocking readers: doubles to float for Max and Total, long
              // to int for PriceLevel.
              _item.Max = (float) (statement.getDouble(_columnIndexOfMax));
              _item.PriceLevel = (int) (statement.getLong(_columnIndexOfPriceLevel));
              _item.Total = (float) (statement.getDouble(_columnIndexOfTotal));
              // Flags decode as non-zero means true, as everywhere else in this class.
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsAccount));
              _item.IsAccount = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsDebitCard));
              _item.IsDebitCard = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsLockedOut));
              _item.IsLockedOut = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsMale));
              _item.IsMale = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsFemale));
              _item.IsFemale = _tmp_5 != 0;
              // BirthDate takes the same nullable Long route to DateConverter.toDate.
              final Long _tmp_6;
              if (statement.isNull(_columnIndexOfBirthDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = statement.getLong(_columnIndexOfBirthDate);
              }
              _item.BirthDate = DateConverter.toDate(_tmp_6);
              if (statement.isNull(_columnIndexOfLanguage)) {
                _item.Language = null;
              } else {
                _item.Language = statement.getText(_columnIndexOfLanguage);
              }
              if (statement.isNull(_columnIndexOfGuid)) {
                _item.Guid = null;
              } else {
                _item.Guid = statement.getText(_columnIndexOfGuid);
              }
              if (statement.isNull(_columnIndexOfPreferredClerkNumber)) {
                _item.PreferredClerkNumber = null;
              } else {
                _item.PreferredClerkNumber = statement.getText(_columnIndexOfPreferredClerkNumber);
              }
              if (statement.isNull(_columnIndexOfMemo)) {
                _item.Memo = null;
              } else {
                _item.Memo = statement.getText(_columnIndexOfMemo);
              }
              if (statement.isNull(_columnIndexOfPicture)) {
                _item.Picture = null;
              } else {
                _item.Picture = statement.getText(_columnIndexOfPicture);
              }
              if (statement.isNull(_columnIndexOfPictureUrl)) {
                _item.PictureUrl = null;
              } else {
                _item.PictureUrl = statement.getText(_columnIndexOfPictureUrl);
              }
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsUnsubscribeEmail));
              _item.IsUnsubscribeEmail = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsUnsubscribeSms));
              _item.IsUnsubscribeSms = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsUnsubscribeMail));
              _item.IsUnsubscribeMail = _tmp_9 != 0;
              if (statement.isNull(_columnIndexOfFacebook)) {
                _item.Facebook = null;
              } else {
                _item.Facebook = statement.getText(_columnIndexOfFacebook);
              }
              final Long _tmp_10;
              if (statement.isNull(_columnIndexOfLoyaltyExpirationDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = statement.getLong(_columnIndexOfLoyaltyExpirationDate);
              }
              _item.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
              _item.LoyaltyAmount = (float) (statement.getDouble(_columnIndexOfLoyaltyAmount));
              _result.add(_item);
            }
            // The returned list holds this page only; the paging library places it at the offset
            // it asked for.
            return _result;
          }
        };
      }
    };
  }

  // Same paging as getPagedItems, limited to rows whose FirstName contains filter as a substring;
  // the filter value is captured now and shared by every data source this factory creates.
  @Override
  public DataSource.Factory<Integer, Customer> getPagedItemsByFilter(final String filter) {
    // Each side wraps the filter as '%' || filter || '%', so "an" matches "Daniel" and "Joanna";
    // SQLite LIKE ignores ASCII case by default, so "AN" matches them too. The second clause
    // lowercases both sides before the same test. Rows with NULL FirstName never match, and % or _
    // typed into the filter act as wildcards.
    final String _sql = "SELECT * FROM `customer` WHERE FirstName LIKE '%' || ? || '%' or LOWER(FirstName) like '%' || LOWER(?) || '%'";
    // Two placeholders, both filled with the same filter; because they are bound here, a different
    // filter needs a new call and a new factory.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null filter binds NULL; concatenating NULL gives NULL and LIKE NULL is never true, so
    // every page is empty. An empty string instead gives '%%', which matches every non-null
    // FirstName.
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindText(1, filter);
    }
    // The second placeholder sits inside LOWER(?), so it takes the same raw filter and SQLite
    // lowercases it.
    if (filter == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindText(2, filter);
    }
    return new DataSource.Factory<Integer, Customer>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Customer> create() {
        // Same flags and watched table as the unfiltered factory, so any write to customer
        // invalidates a filtered source too.
        return new LimitOffsetDataSource<Customer>(__db, _statement, false, true, new String[] {"customer"}) {
          // Row mapping is the same as in getPagedItems; only the WHERE clause of the base query
          // differs.
          @Override
          @NonNull
          protected List<Customer> convertRows(@NonNull final SQLiteStatement statement) {
            // Column positions are resolved by name for each page, so the filter's WHERE clause
            // does not change which column index each field reads.
            final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Random");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Title");
            final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LastName");
            final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "FirstName");
            final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CompanyName");
            final int _columnIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address1");
            final int _columnIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address2");
            final int _columnIndexOfAddress3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address3");
            final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Email");
            final int _columnIndexOfPhone1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Phone1");
            final int _columnIndexOfPhone2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Phone2");
            final int _columnIndexOfNote1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note1");
            final int _columnIndexOfNote2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note2");
            final int _columnIndexOfNote3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note3");
            final int _columnIndexOfNote4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Note4");
            final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Max");
            final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PriceLevel");
            final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Total");
            final int _columnIndexOfIsAccount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAccount");
            final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDebitCard");
            final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsDisabled");
            final int _columnIndexOfIsLockedOut = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsLockedOut");
            final int _columnIndexOfIsMale = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMale");
            final int _columnIndexOfIsFemale = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsFemale");
            final int _columnIndexOfBirthDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BirthDate");
            final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Language");
            final int _columnIndexOfGuid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Guid");
            final int _columnIndexOfPreferredClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PreferredClerkNumber");
            final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Memo");
            final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Picture");
            final int _columnIndexOfPictureUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PictureUrl");
            final int _columnIndexOfIsUnsubscribeEmail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsUnsubscribeEmail");
            final int _columnIndexOfIsUnsubscribeSms = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsUnsubscribeSms");
            final int _columnIndexOfIsUnsubscribeMail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsUnsubscribeMail");
            final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Facebook");
            final int _columnIndexOfLoyaltyExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoyaltyExpirationDate");
            final int _columnIndexOfLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LoyaltyAmount");
            final List<Customer> _result = new ArrayList<Customer>();
            // Only rows that passed the filter and fall inside the requested page reach this loop.
            while (statement.step()) {
              final Customer _item;
              _item = new Customer();
              if (statement.isNull(_columnIndexOfRandom)) {
                _item.Random = null;
              } else {
                _item.Random = statement.getText(_columnIndexOfRandom);
              }
              if (statement.isNull(_columnIndexOfTitle)) {
                _item.Title = null;
              } else {
                _item.Title = statement.getText(_columnIndexOfTitle);
              }
              if (statement.isNull(_columnIndexOfLastName)) {
                _item.LastName = null;
              } else {
                _item.LastName = statement.getText(_columnIndexOfLastName);
              }
              if (statement.isNull(_columnIndexOfFirstName)) {
                _item.FirstName = null;
              } else {
                _item.FirstName = statement.getText(_columnIndexOfFirstName);
              }
              if (statement.isNull(_columnIndexOfCompanyName)) {
                _item.CompanyName = null;
              } else {
                _item.CompanyName = statement.getText(_columnIndexOfCompanyName);
              }
              if (statement.isNull(_columnIndexOfAddress1)) {
                _item.Address1 = null;
              } else {
                _item.Address1 = statement.getText(_columnIndexOfAddress1);
              }
              if (statement.isNull(_columnIndexOfAddress2)) {
                _item.Address2 = null;
              } else {
                _item.Address2 = statement.getText(_columnIndexOfAddress2);
              }
              if (statement.isNull(_columnIndexOfAddress3)) {
                _item.Address3 = null;
              } else {
                _item.Address3 = statement.getText(_columnIndexOfAddress3);
              }
              if (statement.isNull(_columnIndexOfEmail)) {
                _item.Email = null;
              } else {
                _item.Email = statement.getText(_columnIndexOfEmail);
              }
              if (statement.isNull(_columnIndexOfPhone1)) {
                _item.Phone1 = null;
              } else {
                _item.Phone1 = statement.getText(_columnIndexOfPhone1);
              }
              if (statement.isNull(_columnIndexOfPhone2)) {
                _item.Phone2 = null;
              } else {
                _item.Phone2 = statement.getText(_columnIndexOfPhone2);
              }
              if (statement.isNull(_columnIndexOfNote1)) {
                _item.Note1 = null;
              } else {
                _item.Note1 = statement.getText(_columnIndexOfNote1);
              }
              if (statement.isNull(_columnIndexOfNote2)) {
                _item.Note2 = null;
              } else {
                _item.Note2 = statement.getText(_columnIndexOfNote2);
              }
              if (statement.isNull(_columnIndexOfNote3)) {
                _item.Note3 = null;
              } else {
                _item.Note3 = statement.getText(_columnIndexOfNote3);
              }
              if (statement.isNull(_columnIndexOfNote4)) {
                _item.Note4 = null;
              } else {
                _item.Note4 = statement.getText(_columnIndexOfNote4);
              }
              // Numeric narrowing matches the other readers, so filtered and unfiltered pages hold
              // identical objects for the same row.
              _item.Max = (float) (statement.getDouble(_columnIndexOfMax));
              _item.PriceLevel = (int) (statement.getLong(_columnIndexOfPriceLevel));
              _item.Total = (float) (statement.getDouble(_columnIndexOfTotal));
              // Booleans decode with the non-zero rule here as well.
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsAccount));
              _item.IsAccount = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = (int) (statement.getLong(_columnIndexOfIsDebitCard));
              _item.IsDebitCard = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = (int) (statement.getLong(_columnIndexOfIsDisabled));
              _item.IsDisabled = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = (int) (statement.getLong(_columnIndexOfIsLockedOut));
              _item.IsLockedOut = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = (int) (statement.getLong(_columnIndexOfIsMale));
              _item.IsMale = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = (int) (statement.getLong(_columnIndexOfIsFemale));
              _item.IsFemale = _tmp_5 != 0;
              // NULL dates again reach DateConverter.toDate as null.
              final Long _tmp_6;
              if (statement.isNull(_columnIndexOfBirthDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = statement.getLong(_columnIndexOfBirthDate);
              }
              _item.BirthDate = DateConverter.toDate(_tmp_6);
              if (statement.isNull(_columnIndexOfLanguage)) {
                _item.Language = null;
              } else {
                _item.Language = statement.getText(_columnIndexOfLanguage);
              }
              if (statement.isNull(_columnIndexOfGuid)) {
                _item.Guid = null;
              } else {
                _item.Guid = statement.getText(_columnIndexOfGuid);
              }
              if (statement.isNull(_columnIndexOfPreferredClerkNumber)) {
                _item.PreferredClerkNumber = null;
              } else {
                _item.PreferredClerkNumber = statement.getText(_columnIndexOfPreferredClerkNumber);
              }
              if (statement.isNull(_columnIndexOfMemo)) {
                _item.Memo = null;
              } else {
                _item.Memo = statement.getText(_columnIndexOfMemo);
              }
              if (statement.isNull(_columnIndexOfPicture)) {
                _item.Picture = null;
              } else {
                _item.Picture = statement.getText(_columnIndexOfPicture);
              }
              if (statement.isNull(_columnIndexOfPictureUrl)) {
                _item.PictureUrl = null;
              } else {
                _item.PictureUrl = statement.getText(_columnIndexOfPictureUrl);
              }
              final int _tmp_7;
              _tmp_7 = (int) (statement.getLong(_columnIndexOfIsUnsubscribeEmail));
              _item.IsUnsubscribeEmail = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = (int) (statement.getLong(_columnIndexOfIsUnsubscribeSms));
              _item.IsUnsubscribeSms = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = (int) (statement.getLong(_columnIndexOfIsUnsubscribeMail));
              _item.IsUnsubscribeMail = _tmp_9 != 0;
              if (statement.isNull(_columnIndexOfFacebook)) {
                _item.Facebook = null;
              } else {
                _item.Facebook = statement.getText(_columnIndexOfFacebook);
              }
              final Long _tmp_10;
              if (statement.isNull(_columnIndexOfLoyaltyExpirationDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = statement.getLong(_columnIndexOfLoyaltyExpirationDate);
              }
              _item.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
              _item.LoyaltyAmount = (float) (statement.getDouble(_columnIndexOfLoyaltyAmount));
              _result.add(_item);
            }
            // A page beyond the filtered rows comes back as an empty list.
            return _result;
          }
        };
      }
    };
  }

  // Returns the first row whose Random equals id, or null when none matches; a null id binds NULL,
  // which matches nothing, so it returns null too.
  @Override
  public Customer findById(final String id) {
    // LIMIT 1 stops after one row; the lowercase random reaches the Random column because SQLite
    // column names ignore case, and = on text compares exactly, case included.
    final String _sql = "SELECT * FROM customer WHERE random = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // _argIndex starts at 1 because statement parameters are numbered from 1, while the column
        // indices below start from 0.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Columns are looked up after binding; the lookup depends only on the result shape, not on
        // the bound value.
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Title");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastName");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FirstName");
        final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
        final int _columnIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address1");
        final int _columnIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address2");
        final int _columnIndexOfAddress3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address3");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfPhone1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone1");
        final int _columnIndexOfPhone2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone2");
        final int _columnIndexOfNote1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note1");
        final int _columnIndexOfNote2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note2");
        final int _columnIndexOfNote3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note3");
        final int _columnIndexOfNote4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note4");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Total");
        final int _columnIndexOfIsAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAccount");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsLockedOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLockedOut");
        final int _columnIndexOfIsMale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMale");
        final int _columnIndexOfIsFemale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFemale");
        final int _columnIndexOfBirthDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BirthDate");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Guid");
        final int _columnIndexOfPreferredClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PreferredClerkNumber");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Memo");
        final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Picture");
        final int _columnIndexOfPictureUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PictureUrl");
        final int _columnIndexOfIsUnsubscribeEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeEmail");
        final int _columnIndexOfIsUnsubscribeSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeSms");
        final int _columnIndexOfIsUnsubscribeMail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeMail");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Facebook");
        final int _columnIndexOfLoyaltyExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyExpirationDate");
        final int _columnIndexOfLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyAmount");
        final Customer _result;
        // A single step() is enough because of LIMIT 1; false means no row matched and leads to
        // the null branch instead of an empty Customer.
        if (_stmt.step()) {
          _result = new Customer();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.Title = null;
          } else {
            _result.Title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _result.LastName = null;
          } else {
            _result.LastName = _stmt.getText(_columnIndexOfLastName);
          }
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _result.FirstName = null;
          } else {
            _result.FirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          if (_stmt.isNull(_columnIndexOfCompanyName)) {
            _result.CompanyName = null;
          } else {
            _result.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
          }
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _result.Address1 = null;
          } else {
            _result.Address1 = _stmt.getText(_columnIndexOfAddress1);
          }
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _result.Address2 = null;
          } else {
            _result.Address2 = _stmt.getText(_columnIndexOfAddress2);
          }
          if (_stmt.isNull(_columnIndexOfAddress3)) {
            _result.Address3 = null;
          } else {
            _result.Address3 = _stmt.getText(_columnIndexOfAddress3);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _result.Email = null;
          } else {
            _result.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfPhone1)) {
            _result.Phone1 = null;
          } else {
            _result.Phone1 = _stmt.getText(_columnIndexOfPhone1);
          }
          if (_stmt.isNull(_columnIndexOfPhone2)) {
            _result.Phone2 = null;
          } else {
            _result.Phone2 = _stmt.getText(_columnIndexOfPhone2);
          }
          if (_stmt.isNull(_columnIndexOfNote1)) {
            _result.Note1 = null;
          } else {
            _result.Note1 = _stmt.getText(_columnIndexOfNote1);
          }
          if (_stmt.isNull(_columnIndexOfNote2)) {
            _result.Note2 = null;
          } else {
            _result.Note2 = _stmt.getText(_columnIndexOfNote2);
          }
          if (_stmt.isNull(_columnIndexOfNote3)) {
            _result.Note3 = null;
          } else {
            _result.Note3 = _stmt.getText(_columnIndexOfNote3);
          }
          if (_stmt.isNull(_columnIndexOfNote4)) {
            _result.Note4 = null;
          } else {
            _result.Note4 = _stmt.getText(_columnIndexOfNote4);
          }
          // Numeric and flag columns decode exactly as in the list readers.
          _result.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          _result.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _result.Total = (float) (_stmt.getDouble(_columnIndexOfTotal));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccount));
          _result.IsAccount = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _result.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsLockedOut));
          _result.IsLockedOut = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsMale));
          _result.IsMale = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFemale));
          _result.IsFemale = _tmp_5 != 0;
          // BirthDate follows the same nullable Long route as elsewhere.
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfBirthDate);
          }
          _result.BirthDate = DateConverter.toDate(_tmp_6);
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _result.Language = null;
          } else {
            _result.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          if (_stmt.isNull(_columnIndexOfGuid)) {
            _result.Guid = null;
          } else {
            _result.Guid = _stmt.getText(_columnIndexOfGuid);
          }
          if (_stmt.isNull(_columnIndexOfPreferredClerkNumber)) {
            _result.PreferredClerkNumber = null;
          } else {
            _result.PreferredClerkNumber = _stmt.getText(_columnIndexOfPreferredClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _result.Memo = null;
          } else {
            _result.Memo = _stmt.getText(_columnIndexOfMemo);
          }
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _result.Picture = null;
          } else {
            _result.Picture = _stmt.getText(_columnIndexOfPicture);
          }
          if (_stmt.isNull(_columnIndexOfPictureUrl)) {
            _result.PictureUrl = null;
          } else {
            _result.PictureUrl = _stmt.getText(_columnIndexOfPictureUrl);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeEmail));
          _result.IsUnsubscribeEmail = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeSms));
          _result.IsUnsubscribeSms = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeMail));
          _result.IsUnsubscribeMail = _tmp_9 != 0;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _result.Facebook = null;
          } else {
            _result.Facebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final Long _tmp_10;
          if (_stmt.isNull(_columnIndexOfLoyaltyExpirationDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLoyaltyExpirationDate);
          }
          _result.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
          _result.LoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfLoyaltyAmount));
        } else {
          // Callers must handle null here; an empty Customer is never returned.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed whether a row was found, none was found or a lookup threw.
        _stmt.close();
      }
    });
  }

  // Returns one customer whose firstName matches the LIKE pattern name, or null. The pattern is
  // used as given: "Ann" matches "ann" or "ANN" but not "Anna", while "Ann%" matches all three.
  // With no ORDER BY, which of several matches comes back is up to SQLite.
  @Override
  public Customer findByName(final String name) {
    // firstName in lowercase reaches the FirstName column because SQLite column names ignore case;
    // unlike the paged filter, no '%' is added here.
    final String _sql = "SELECT * FROM customer WHERE firstName LIKE ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds NULL, and LIKE NULL is never true, so the method returns null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Random");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Title");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LastName");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FirstName");
        final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
        final int _columnIndexOfAddress1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address1");
        final int _columnIndexOfAddress2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address2");
        final int _columnIndexOfAddress3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address3");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfPhone1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone1");
        final int _columnIndexOfPhone2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone2");
        final int _columnIndexOfNote1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note1");
        final int _columnIndexOfNote2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note2");
        final int _columnIndexOfNote3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note3");
        final int _columnIndexOfNote4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Note4");
        final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Max");
        final int _columnIndexOfPriceLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PriceLevel");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Total");
        final int _columnIndexOfIsAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAccount");
        final int _columnIndexOfIsDebitCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDebitCard");
        final int _columnIndexOfIsDisabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsDisabled");
        final int _columnIndexOfIsLockedOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsLockedOut");
        final int _columnIndexOfIsMale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMale");
        final int _columnIndexOfIsFemale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsFemale");
        final int _columnIndexOfBirthDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BirthDate");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Language");
        final int _columnIndexOfGuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Guid");
        final int _columnIndexOfPreferredClerkNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PreferredClerkNumber");
        final int _columnIndexOfMemo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Memo");
        final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Picture");
        final int _columnIndexOfPictureUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PictureUrl");
        final int _columnIndexOfIsUnsubscribeEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeEmail");
        final int _columnIndexOfIsUnsubscribeSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeSms");
        final int _columnIndexOfIsUnsubscribeMail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsUnsubscribeMail");
        final int _columnIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Facebook");
        final int _columnIndexOfLoyaltyExpirationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyExpirationDate");
        final int _columnIndexOfLoyaltyAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LoyaltyAmount");
        final Customer _result;
        // One step() reads at most the single row allowed by LIMIT 1.
        if (_stmt.step()) {
          _result = new Customer();
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _result.Random = null;
          } else {
            _result.Random = _stmt.getText(_columnIndexOfRandom);
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.Title = null;
          } else {
            _result.Title = _stmt.getText(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _result.LastName = null;
          } else {
            _result.LastName = _stmt.getText(_columnIndexOfLastName);
          }
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _result.FirstName = null;
          } else {
            _result.FirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          if (_stmt.isNull(_columnIndexOfCompanyName)) {
            _result.CompanyName = null;
          } else {
            _result.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
          }
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _result.Address1 = null;
          } else {
            _result.Address1 = _stmt.getText(_columnIndexOfAddress1);
          }
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _result.Address2 = null;
          } else {
            _result.Address2 = _stmt.getText(_columnIndexOfAddress2);
          }
          if (_stmt.isNull(_columnIndexOfAddress3)) {
            _result.Address3 = null;
          } else {
            _result.Address3 = _stmt.getText(_columnIndexOfAddress3);
          }
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _result.Email = null;
          } else {
            _result.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfPhone1)) {
            _result.Phone1 = null;
          } else {
            _result.Phone1 = _stmt.getText(_columnIndexOfPhone1);
          }
          if (_stmt.isNull(_columnIndexOfPhone2)) {
            _result.Phone2 = null;
          } else {
            _result.Phone2 = _stmt.getText(_columnIndexOfPhone2);
          }
          if (_stmt.isNull(_columnIndexOfNote1)) {
            _result.Note1 = null;
          } else {
            _result.Note1 = _stmt.getText(_columnIndexOfNote1);
          }
          if (_stmt.isNull(_columnIndexOfNote2)) {
            _result.Note2 = null;
          } else {
            _result.Note2 = _stmt.getText(_columnIndexOfNote2);
          }
          if (_stmt.isNull(_columnIndexOfNote3)) {
            _result.Note3 = null;
          } else {
            _result.Note3 = _stmt.getText(_columnIndexOfNote3);
          }
          if (_stmt.isNull(_columnIndexOfNote4)) {
            _result.Note4 = null;
          } else {
            _result.Note4 = _stmt.getText(_columnIndexOfNote4);
          }
          // Field decoding from here on repeats findById, so both lookups build identical objects
          // for the same row.
          _result.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
          _result.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
          _result.Total = (float) (_stmt.getDouble(_columnIndexOfTotal));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccount));
          _result.IsAccount = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
          _result.IsDebitCard = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
          _result.IsDisabled = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsLockedOut));
          _result.IsLockedOut = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsMale));
          _result.IsMale = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFemale));
          _result.IsFemale = _tmp_5 != 0;
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfBirthDate);
          }
          _result.BirthDate = DateConverter.toDate(_tmp_6);
          if (_stmt.isNull(_columnIndexOfLanguage)) {
            _result.Language = null;
          } else {
            _result.Language = _stmt.getText(_columnIndexOfLanguage);
          }
          if (_stmt.isNull(_columnIndexOfGuid)) {
            _result.Guid = null;
          } else {
            _result.Guid = _stmt.getText(_columnIndexOfGuid);
          }
          if (_stmt.isNull(_columnIndexOfPreferredClerkNumber)) {
            _result.PreferredClerkNumber = null;
          } else {
            _result.PreferredClerkNumber = _stmt.getText(_columnIndexOfPreferredClerkNumber);
          }
          if (_stmt.isNull(_columnIndexOfMemo)) {
            _result.Memo = null;
          } else {
            _result.Memo = _stmt.getText(_columnIndexOfMemo);
          }
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _result.Picture = null;
          } else {
            _result.Picture = _stmt.getText(_columnIndexOfPicture);
          }
          if (_stmt.isNull(_columnIndexOfPictureUrl)) {
            _result.PictureUrl = null;
          } else {
            _result.PictureUrl = _stmt.getText(_columnIndexOfPictureUrl);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeEmail));
          _result.IsUnsubscribeEmail = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeSms));
          _result.IsUnsubscribeSms = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeMail));
          _result.IsUnsubscribeMail = _tmp_9 != 0;
          if (_stmt.isNull(_columnIndexOfFacebook)) {
            _result.Facebook = null;
          } else {
            _result.Facebook = _stmt.getText(_columnIndexOfFacebook);
          }
          final Long _tmp_10;
          if (_stmt.isNull(_columnIndexOfLoyaltyExpirationDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfLoyaltyExpirationDate);
          }
          _result.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
          _result.LoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfLoyaltyAmount));
        } else {
          // No match yields null, the same contract as findById.
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally, like every statement prepared in this class.
        _stmt.close();
      }
    });
  }

  // Deletes every customer row in one write transaction; the table itself stays, and so does any
  // AUTOINCREMENT counter, which resetIdentity clears separately.
  @Override
  public void clearTable() {
    final String _sql = "DELETE FROM `customer`";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() runs the DELETE, which produces no rows, so its return value is not
        // needed.
        _stmt.step();
        return null;
      } finally {
        // Released in finally so a failed delete does not leave the statement open.
        _stmt.close();
      }
    });
  }

  // Needs the sqlite_sequence table, which SQLite creates only once some table in the database is
  // declared AUTOINCREMENT; the WHERE clause compares the stored name as text with 'Customer'.
  @Override
  public void resetIdentity() {
    // Resets the AUTOINCREMENT counter kept by SQLite for the Customer table.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Customer'";
    // Runs as a write inside a transaction, like clearTable, and deletes only the matching
    // sequence entry, leaving the customer rows untouched.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step() runs the DELETE; when no entry exists for the name, nothing changes and no
        // error follows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list, so this class asks the database for no converter instances;
  // DateConverter is reached through static calls instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
