/*
 * Loads every customer row together with its CustomerNumber rows and returns them as
 * CustomerExtended objects, either once as a blocking read or as LiveData that recomputes when the
 * customer or CustomerNumber table changes. Both public queries walk the same statement twice. The
 * first pass gathers each distinct non-null Random value into a map of empty lists, the
 * relationship helper then fills those lists with one IN query per batch of at most 999 keys, and
 * the second pass builds each Customer and attaches its list from the map. The map must be filled
 * before the helper runs, and the helper must finish before the second pass, or customers would be
 * paired with empty lists. The only state kept between calls is the database handle.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Customer;
import com.zalvador.pos.localdata.models.CustomerExtended;
import com.zalvador.pos.localdata.models.CustomerNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Holds no per-call state: every query prepares its own statements on the connection it is handed
 * and closes them in a finally block, so one instance can serve repeated calls.
 */
@SuppressWarnings("unchecked")
public final class CustomerExtendeds_Impl extends CustomerExtendeds {
  /**
   * Database used both to run the blocking read in getAll and to obtain the invalidation tracker
   * behind getAllObserve.
   */
  private final RoomDatabase __db;

  /**
   * The handle is stored as given; nothing is queried until one of the methods is called.
   */
  public CustomerExtendeds_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Runs read-only inside a transaction (the two true flags of performBlocking), so the customer
   * scan and the CustomerNumber lookup see the same database state. It blocks the calling thread
   * until the list is built and returns an empty list when the table has no rows.
   */
  @Override
  @NonNull
  public List<CustomerExtended> getAll() {
    // The lambda receives the connection that performBlocking opened, and its return value becomes
    // getAll's result; the same connection is passed on to the relationship helper so both queries
    // share the transaction.
    return DBUtil.performBlocking(__db, true, true, _connection -> {
      final String _sql = "SELECT * FROM customer";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each index is looked up by name once before stepping, and getColumnIndexOrThrow fails at
        // once if the result lacks a column the Customer mapping needs.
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
        // Keyed by Random, with one list per distinct non-null value; it is shared by the key
        // pass, the relationship helper and the build pass.
        final ArrayMap<String, ArrayList<CustomerNumber>> _collectionCustomerNumbers = new ArrayMap<String, ArrayList<CustomerNumber>>();
        // The first pass only collects keys; no Customer is built yet.
        while (_stmt.step()) {
          final String _tmpKey;
          // A NULL Random is never put in the map, so such customers are left out of the IN query
          // entirely.
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfRandom);
          }
          // containsKey stops a repeated key from replacing its list, so two customers with Random
          // "A" end up sharing one list object that holds every number row for "A".
          if (_tmpKey != null && !_collectionCustomerNumbers.containsKey(_tmpKey)) {
            _collectionCustomerNumbers.put(_tmpKey, new ArrayList<CustomerNumber>());
          }
        }
        // Rewinds the statement to its first row so the second loop can read the same rows again
        // after the first loop has stepped past the last one.
        _stmt.reset();
        // Fills the lists in the map in place; after this call every key still maps to a list,
        // which is empty if no CustomerNumber row matched.
        __fetchRelationshipCustomerNumberAscomZalvadorPosLocaldataModelsCustomerNumber(_connection, _collectionCustomerNumbers);
        final List<CustomerExtended> _result = new ArrayList<CustomerExtended>();
        // Second pass over the same rows, now that every list in the map holds its numbers.
        while (_stmt.step()) {
          final Customer _tmpCustomer;
          // The Customer is left null only when every one of the 37 columns is NULL; a single
          // non-null column, for example Title alone, is enough to build one, with all its other
          // text fields null.
          final boolean _tmpIsNullCustomer = _stmt.isNull(_columnIndexOfRandom) && _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfLastName) && _stmt.isNull(_columnIndexOfFirstName) && _stmt.isNull(_columnIndexOfCompanyName) && _stmt.isNull(_columnIndexOfAddress1) && _stmt.isNull(_columnIndexOfAddress2) && _stmt.isNull(_columnIndexOfAddress3) && _stmt.isNull(_columnIndexOfEmail) && _stmt.isNull(_columnIndexOfPhone1) && _stmt.isNull(_columnIndexOfPhone2) && _stmt.isNull(_columnIndexOfNote1) && _stmt.isNull(_columnIndexOfNote2) && _stmt.isNull(_columnIndexOfNote3) && _stmt.isNull(_columnIndexOfNote4) && _stmt.isNull(_columnIndexOfMax) && _stmt.isNull(_columnIndexOfPriceLevel) && _stmt.isNull(_columnIndexOfTotal) && _stmt.isNull(_columnIndexOfIsAccount) && _stmt.isNull(_columnIndexOfIsDebitCard) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsLockedOut) && _stmt.isNull(_columnIndexOfIsMale) && _stmt.isNull(_columnIndexOfIsFemale) && _stmt.isNull(_columnIndexOfBirthDate) && _stmt.isNull(_columnIndexOfLanguage) && _stmt.isNull(_columnIndexOfGuid) && _stmt.isNull(_columnIndexOfPreferredClerkNumber) && _stmt.isNull(_columnIndexOfMemo) && _stmt.isNull(_columnIndexOfPicture) && _stmt.isNull(_columnIndexOfPictureUrl) && _stmt.isNull(_columnIndexOfIsUnsubscribeEmail) && _stmt.isNull(_columnIndexOfIsUnsubscribeSms) && _stmt.isNull(_columnIndexOfIsUnsubscribeMail) && _stmt.isNull(_columnIndexOfFacebook) && _stmt.isNull(_columnIndexOfLoyaltyExpirationDate) && _stmt.isNull(_columnIndexOfLoyaltyAmount);
          if (_tmpIsNullCustomer) {
            _tmpCustomer = null;
          } else {
            // The text columns below map NULL to null and any other value to the column text.
            _tmpCustomer = new Customer();
            if (_stmt.isNull(_columnIndexOfRandom)) {
              _tmpCustomer.Random = null;
            } else {
              _tmpCustomer.Random = _stmt.getText(_columnIndexOfRandom);
            }
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpCustomer.Title = null;
            } else {
              _tmpCustomer.Title = _stmt.getText(_columnIndexOfTitle);
            }
            if (_stmt.isNull(_columnIndexOfLastName)) {
              _tmpCustomer.LastName = null;
            } else {
              _tmpCustomer.LastName = _stmt.getText(_columnIndexOfLastName);
            }
            if (_stmt.isNull(_columnIndexOfFirstName)) {
              _tmpCustomer.FirstName = null;
            } else {
              _tmpCustomer.FirstName = _stmt.getText(_columnIndexOfFirstName);
            }
            if (_stmt.isNull(_columnIndexOfCompanyName)) {
              _tmpCustomer.CompanyName = null;
            } else {
              _tmpCustomer.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
            }
            if (_stmt.isNull(_columnIndexOfAddress1)) {
              _tmpCustomer.Address1 = null;
            } else {
              _tmpCustomer.Address1 = _stmt.getText(_columnIndexOfAddress1);
            }
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpCustomer.Address2 = null;
            } else {
              _tmpCustomer.Address2 = _stmt.getText(_columnIndexOfAddress2);
            }
            if (_stmt.isNull(_columnIndexOfAddress3)) {
              _tmpCustomer.Address3 = null;
            } else {
              _tmpCustomer.Address3 = _stmt.getText(_columnIndexOfAddress3);
            }
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmpCustomer.Email = null;
            } else {
              _tmpCustomer.Email = _stmt.getText(_columnIndexOfEmail);
            }
            if (_stmt.isNull(_columnIndexOfPhone1)) {
              _tmpCustomer.Phone1 = null;
            } else {
              _tmpCustomer.Phone1 = _stmt.getText(_columnIndexOfPhone1);
            }
            if (_stmt.isNull(_columnIndexOfPhone2)) {
              _tmpCustomer.Phone2 = null;
            } else {
              _tmpCustomer.Phone2 = _stmt.getText(_columnIndexOfPhone2);
            }
            if (_stmt.isNull(_columnIndexOfNote1)) {
              _tmpCustomer.Note1 = null;
            } else {
              _tmpCustomer.Note1 = _stmt.getText(_columnIndexOfNote1);
            }
            if (_stmt.isNull(_columnIndexOfNote2)) {
              _tmpCustomer.Note2 = null;
            } else {
              _tmpCustomer.Note2 = _stmt.getText(_columnIndexOfNote2);
            }
            if (_stmt.isNull(_columnIndexOfNote3)) {
              _tmpCustomer.Note3 = null;
            } else {
              _tmpCustomer.Note3 = _stmt.getText(_columnIndexOfNote3);
            }
            if (_stmt.isNull(_columnIndexOfNote4)) {
              _tmpCustomer.Note4 = null;
            } else {
              _tmpCustomer.Note4 = _stmt.getText(_columnIndexOfNote4);
            }
            // Max, PriceLevel and Total are read with no NULL check, so a NULL there comes back as
            // SQLite's numeric 0. Max and Total are narrowed from double to float, so a stored 0.1
            // is kept only to float precision.
            _tmpCustomer.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
            _tmpCustomer.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
            _tmpCustomer.Total = (float) (_stmt.getDouble(_columnIndexOfTotal));
            final int _tmp;
            // Flags are stored as integers and any nonzero value counts as true, so 1 or 2 give
            // true and 0 gives false.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccount));
            _tmpCustomer.IsAccount = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
            _tmpCustomer.IsDebitCard = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
            _tmpCustomer.IsDisabled = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsLockedOut));
            _tmpCustomer.IsLockedOut = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsMale));
            _tmpCustomer.IsMale = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFemale));
            _tmpCustomer.IsFemale = _tmp_5 != 0;
            // Kept as a boxed Long so a NULL BirthDate reaches DateConverter.toDate as null
            // instead of being read as 0.
            final Long _tmp_6;
            if (_stmt.isNull(_columnIndexOfBirthDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfBirthDate);
            }
            // DateConverter decides which Date each stored Long becomes, including the null case.
            _tmpCustomer.BirthDate = DateConverter.toDate(_tmp_6);
            if (_stmt.isNull(_columnIndexOfLanguage)) {
              _tmpCustomer.Language = null;
            } else {
              _tmpCustomer.Language = _stmt.getText(_columnIndexOfLanguage);
            }
            if (_stmt.isNull(_columnIndexOfGuid)) {
              _tmpCustomer.Guid = null;
            } else {
              _tmpCustomer.Guid = _stmt.getText(_columnIndexOfGuid);
            }
            if (_stmt.isNull(_columnIndexOfPreferredClerkNumber)) {
              _tmpCustomer.PreferredClerkNumber = null;
            } else {
              _tmpCustomer.PreferredClerkNumber = _stmt.getText(_columnIndexOfPreferredClerkNumber);
            }
            if (_stmt.isNull(_columnIndexOfMemo)) {
              _tmpCustomer.Memo = null;
            } else {
              _tmpCustomer.Memo = _stmt.getText(_columnIndexOfMemo);
            }
            if (_stmt.isNull(_columnIndexOfPicture)) {
              _tmpCustomer.Picture = null;
            } else {
              _tmpCustomer.Picture = _stmt.getText(_columnIndexOfPicture);
            }
            if (_stmt.isNull(_columnIndexOfPictureUrl)) {
              _tmpCustomer.PictureUrl = null;
            } else {
              _tmpCustomer.PictureUrl = _stmt.getText(_columnIndexOfPictureUrl);
            }
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeEmail));
            _tmpCustomer.IsUnsubscribeEmail = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeSms));
            _tmpCustomer.IsUnsubscribeSms = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeMail));
            _tmpCustomer.IsUnsubscribeMail = _tmp_9 != 0;
            if (_stmt.isNull(_columnIndexOfFacebook)) {
              _tmpCustomer.Facebook = null;
            } else {
              _tmpCustomer.Facebook = _stmt.getText(_columnIndexOfFacebook);
            }
            // Same boxed-Long path as BirthDate, so a NULL expiration is passed to the converter
            // as null.
            final Long _tmp_10;
            if (_stmt.isNull(_columnIndexOfLoyaltyExpirationDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfLoyaltyExpirationDate);
            }
            _tmpCustomer.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
            // LoyaltyAmount, like Max and Total, has no NULL check and is narrowed to float.
            _tmpCustomer.LoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfLoyaltyAmount));
          }
          // The key is read again from the row because the Customer above may be null, and then it
          // has no Random field to read from.
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<CustomerNumber> _tmpCustomerNumbersCollection;
          // A non-null key always finds a list, since the first pass put one in for every non-null
          // Random value seen. A row with a NULL Random gets a fresh empty list and is never
          // matched to CustomerNumber rows.
          if (_tmpKey_1 != null) {
            _tmpCustomerNumbersCollection = _collectionCustomerNumbers.get(_tmpKey_1);
          } else {
            _tmpCustomerNumbersCollection = new ArrayList<CustomerNumber>();
          }
          final CustomerExtended _item;
          // Each row gets its own CustomerExtended even when its Customer is null, so the result
          // size equals the number of customer rows.
          _item = new CustomerExtended();
          _item.customer = _tmpCustomer;
          _item.customerNumbers = _tmpCustomerNumbersCollection;
          // The result keeps the row order SQLite returns for SELECT * with no ORDER BY.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or the relationship
        // query throws.
        _stmt.close();
      }
    });
  }

  /**
   * Returns LiveData whose query runs when it gains an active observer and reruns whenever the
   * tracker reports a change to either listed table. The lambda body is the same two-pass read as
   * getAll, and the true flag runs each recomputation in a transaction.
   */
  @Override
  @NonNull
  public LiveData<List<CustomerExtended>> getAllObserve() {
    final String _sql = "SELECT * FROM customer";
    // Both tables are watched because the result depends on each: a change only to CustomerNumber
    // still changes the lists attached to customers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CustomerNumber",
        "customer"}, true, _connection -> {
      // A new statement is prepared on each recomputation and closed in the finally below, so no
      // statement outlives one run.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
        // Rebuilt on every recomputation, so lists handed out in an earlier value are never
        // changed by a later run.
        final ArrayMap<String, ArrayList<CustomerNumber>> _collectionCustomerNumbers = new ArrayMap<String, ArrayList<CustomerNumber>>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfRandom);
          }
          if (_tmpKey != null && !_collectionCustomerNumbers.containsKey(_tmpKey)) {
            _collectionCustomerNumbers.put(_tmpKey, new ArrayList<CustomerNumber>());
          }
        }
        // Same rewind as in getAll, so the build loop reads again from the first row.
        _stmt.reset();
        // Must run after the key pass and before any CustomerExtended is built, since the second
        // loop only reads lists from the map.
        __fetchRelationshipCustomerNumberAscomZalvadorPosLocaldataModelsCustomerNumber(_connection, _collectionCustomerNumbers);
        final List<CustomerExtended> _result = new ArrayList<CustomerExtended>();
        while (_stmt.step()) {
          final Customer _tmpCustomer;
          // As in getAll, the Customer is null only when all 37 columns are NULL.
          final boolean _tmpIsNullCustomer = _stmt.isNull(_columnIndexOfRandom) && _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfLastName) && _stmt.isNull(_columnIndexOfFirstName) && _stmt.isNull(_columnIndexOfCompanyName) && _stmt.isNull(_columnIndexOfAddress1) && _stmt.isNull(_columnIndexOfAddress2) && _stmt.isNull(_columnIndexOfAddress3) && _stmt.isNull(_columnIndexOfEmail) && _stmt.isNull(_columnIndexOfPhone1) && _stmt.isNull(_columnIndexOfPhone2) && _stmt.isNull(_columnIndexOfNote1) && _stmt.isNull(_columnIndexOfNote2) && _stmt.isNull(_columnIndexOfNote3) && _stmt.isNull(_columnIndexOfNote4) && _stmt.isNull(_columnIndexOfMax) && _stmt.isNull(_columnIndexOfPriceLevel) && _stmt.isNull(_columnIndexOfTotal) && _stmt.isNull(_columnIndexOfIsAccount) && _stmt.isNull(_columnIndexOfIsDebitCard) && _stmt.isNull(_columnIndexOfIsDisabled) && _stmt.isNull(_columnIndexOfIsLockedOut) && _stmt.isNull(_columnIndexOfIsMale) && _stmt.isNull(_columnIndexOfIsFemale) && _stmt.isNull(_columnIndexOfBirthDate) && _stmt.isNull(_columnIndexOfLanguage) && _stmt.isNull(_columnIndexOfGuid) && _stmt.isNull(_columnIndexOfPreferredClerkNumber) && _stmt.isNull(_columnIndexOfMemo) && _stmt.isNull(_columnIndexOfPicture) && _stmt.isNull(_columnIndexOfPictureUrl) && _stmt.isNull(_columnIndexOfIsUnsubscribeEmail) && _stmt.isNull(_columnIndexOfIsUnsubscribeSms) && _stmt.isNull(_columnIndexOfIsUnsubscribeMail) && _stmt.isNull(_columnIndexOfFacebook) && _stmt.isNull(_columnIndexOfLoyaltyExpirationDate) && _stmt.isNull(_columnIndexOfLoyaltyAmount);
          if (_tmpIsNullCustomer) {
            _tmpCustomer = null;
          } else {
            _tmpCustomer = new Customer();
            if (_stmt.isNull(_columnIndexOfRandom)) {
              _tmpCustomer.Random = null;
            } else {
              _tmpCustomer.Random = _stmt.getText(_columnIndexOfRandom);
            }
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpCustomer.Title = null;
            } else {
              _tmpCustomer.Title = _stmt.getText(_columnIndexOfTitle);
            }
            if (_stmt.isNull(_columnIndexOfLastName)) {
              _tmpCustomer.LastName = null;
            } else {
              _tmpCustomer.LastName = _stmt.getText(_columnIndexOfLastName);
            }
            if (_stmt.isNull(_columnIndexOfFirstName)) {
              _tmpCustomer.FirstName = null;
            } else {
              _tmpCustomer.FirstName = _stmt.getText(_columnIndexOfFirstName);
            }
            if (_stmt.isNull(_columnIndexOfCompanyName)) {
              _tmpCustomer.CompanyName = null;
            } else {
              _tmpCustomer.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
            }
            if (_stmt.isNull(_columnIndexOfAddress1)) {
              _tmpCustomer.Address1 = null;
            } else {
              _tmpCustomer.Address1 = _stmt.getText(_columnIndexOfAddress1);
            }
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpCustomer.Address2 = null;
            } else {
              _tmpCustomer.Address2 = _stmt.getText(_columnIndexOfAddress2);
            }
            if (_stmt.isNull(_columnIndexOfAddress3)) {
              _tmpCustomer.Address3 = null;
            } else {
              _tmpCustomer.Address3 = _stmt.getText(_columnIndexOfAddress3);
            }
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmpCustomer.Email = null;
            } else {
              _tmpCustomer.Email = _stmt.getText(_columnIndexOfEmail);
            }
            if (_stmt.isNull(_columnIndexOfPhone1)) {
              _tmpCustomer.Phone1 = null;
            } else {
              _tmpCustomer.Phone1 = _stmt.getText(_columnIndexOfPhone1);
            }
            if (_stmt.isNull(_columnIndexOfPhone2)) {
              _tmpCustomer.Phone2 = null;
            } else {
              _tmpCustomer.Phone2 = _stmt.getText(_columnIndexOfPhone2);
            }
            if (_stmt.isNull(_columnIndexOfNote1)) {
              _tmpCustomer.Note1 = null;
            } else {
              _tmpCustomer.Note1 = _stmt.getText(_columnIndexOfNote1);
            }
            if (_stmt.isNull(_columnIndexOfNote2)) {
              _tmpCustomer.Note2 = null;
            } else {
              _tmpCustomer.Note2 = _stmt.getText(_columnIndexOfNote2);
            }
            if (_stmt.isNull(_columnIndexOfNote3)) {
              _tmpCustomer.Note3 = null;
            } else {
              _tmpCustomer.Note3 = _stmt.getText(_columnIndexOfNote3);
            }
            if (_stmt.isNull(_columnIndexOfNote4)) {
              _tmpCustomer.Note4 = null;
            } else {
              _tmpCustomer.Note4 = _stmt.getText(_columnIndexOfNote4);
            }
            // Same conversions as getAll: NULL numeric columns read as 0, doubles are narrowed to
            // float, and integer flags are read as nonzero-means-true.
            _tmpCustomer.Max = (float) (_stmt.getDouble(_columnIndexOfMax));
            _tmpCustomer.PriceLevel = (int) (_stmt.getLong(_columnIndexOfPriceLevel));
            _tmpCustomer.Total = (float) (_stmt.getDouble(_columnIndexOfTotal));
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccount));
            _tmpCustomer.IsAccount = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDebitCard));
            _tmpCustomer.IsDebitCard = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDisabled));
            _tmpCustomer.IsDisabled = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsLockedOut));
            _tmpCustomer.IsLockedOut = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsMale));
            _tmpCustomer.IsMale = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsFemale));
            _tmpCustomer.IsFemale = _tmp_5 != 0;
            final Long _tmp_6;
            if (_stmt.isNull(_columnIndexOfBirthDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfBirthDate);
            }
            // The boxed Long keeps a NULL date as null on its way into DateConverter;
            // LoyaltyExpirationDate below follows the same path.
            _tmpCustomer.BirthDate = DateConverter.toDate(_tmp_6);
            if (_stmt.isNull(_columnIndexOfLanguage)) {
              _tmpCustomer.Language = null;
            } else {
              _tmpCustomer.Language = _stmt.getText(_columnIndexOfLanguage);
            }
            if (_stmt.isNull(_columnIndexOfGuid)) {
              _tmpCustomer.Guid = null;
            } else {
              _tmpCustomer.Guid = _stmt.getText(_columnIndexOfGuid);
            }
            if (_stmt.isNull(_columnIndexOfPreferredClerkNumber)) {
              _tmpCustomer.PreferredClerkNumber = null;
            } else {
              _tmpCustomer.PreferredClerkNumber = _stmt.getText(_columnIndexOfPreferredClerkNumber);
            }
            if (_stmt.isNull(_columnIndexOfMemo)) {
              _tmpCustomer.Memo = null;
            } else {
              _tmpCustomer.Memo = _stmt.getText(_columnIndexOfMemo);
            }
            if (_stmt.isNull(_columnIndexOfPicture)) {
              _tmpCustomer.Picture = null;
            } else {
              _tmpCustomer.Picture = _stmt.getText(_columnIndexOfPicture);
            }
            if (_stmt.isNull(_columnIndexOfPictureUrl)) {
              _tmpCustomer.PictureUrl = null;
            } else {
              _tmpCustomer.PictureUrl = _stmt.getText(_columnIndexOfPictureUrl);
            }
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeEmail));
            _tmpCustomer.IsUnsubscribeEmail = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeSms));
            _tmpCustomer.IsUnsubscribeSms = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfIsUnsubscribeMail));
            _tmpCustomer.IsUnsubscribeMail = _tmp_9 != 0;
            if (_stmt.isNull(_columnIndexOfFacebook)) {
              _tmpCustomer.Facebook = null;
            } else {
              _tmpCustomer.Facebook = _stmt.getText(_columnIndexOfFacebook);
            }
            final Long _tmp_10;
            if (_stmt.isNull(_columnIndexOfLoyaltyExpirationDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfLoyaltyExpirationDate);
            }
            _tmpCustomer.LoyaltyExpirationDate = DateConverter.toDate(_tmp_10);
            _tmpCustomer.LoyaltyAmount = (float) (_stmt.getDouble(_columnIndexOfLoyaltyAmount));
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfRandom)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfRandom);
          }
          final ArrayList<CustomerNumber> _tmpCustomerNumbersCollection;
          // Same key lookup as in getAll; every non-null key was put in the map by the first loop
          // of this run.
          if (_tmpKey_1 != null) {
            _tmpCustomerNumbersCollection = _collectionCustomerNumbers.get(_tmpKey_1);
          } else {
            // A NULL key gets a fresh empty list that is not stored in the map.
            _tmpCustomerNumbersCollection = new ArrayList<CustomerNumber>();
          }
          final CustomerExtended _item;
          _item = new CustomerExtended();
          _item.customer = _tmpCustomer;
          _item.customerNumbers = _tmpCustomerNumbersCollection;
          _result.add(_item);
        }
        // Handed back to the tracker's LiveData as the next value.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Reports that no converter classes are required; the Date fields are converted through direct
   * static DateConverter calls in the mapping code.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map with the CustomerNumber rows whose Random equals that list's key. Rows
   * are appended, so the lists must arrive empty or the numbers will appear twice.
   */
  private void __fetchRelationshipCustomerNumberAscomZalvadorPosLocaldataModelsCustomerNumber(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<CustomerNumber>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so no statement is prepared.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys are split into chunks of at most 999, and each chunk comes back through
    // this method, keeping every IN list within 999 bound parameters. For example, 2500 keys run
    // as chunks of 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipCustomerNumberAscomZalvadorPosLocaldataModelsCustomerNumber(_connection, map);
        // The callback returns Unit because RelationUtil expects a Kotlin function returning Unit.
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `Random`,`Number` FROM `CustomerNumber` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // appendPlaceholders writes one comma-separated ? per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // SQLite bind indices start at 1, and keys are bound in key-set iteration order, matching the
    // placeholders one to one.
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        // The callers in this class only insert non-null keys; the NULL branch still binds one
        // value per placeholder, so the indices stay aligned.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // The column is always selected by the query above; if it is still not found, the lists are
      // left unchanged.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order in the SELECT: Random first, Number second.
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfNumber = 1;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A result row is added only when its key is non-null and present in _map; any other row
        // is passed over.
        if (_tmpKey != null) {
          // The lookup uses the key read from the result row, so exact string equality with a map
          // key decides which list each number lands in.
          final ArrayList<CustomerNumber> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CustomerNumber _item_1;
            // Each result row becomes a new CustomerNumber holding both selected columns, so its
            // Random repeats the map key.
            _item_1 = new CustomerNumber();
            if (_stmt.isNull(_cursorIndexOfRandom)) {
              _item_1.Random = null;
            } else {
              _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
            }
            if (_stmt.isNull(_cursorIndexOfNumber)) {
              _item_1.Number = null;
            } else {
              _item_1.Number = _stmt.getText(_cursorIndexOfNumber);
            }
            // Rows are appended in the order SQLite returns them, and the query has no ORDER BY,
            // so it does not fix the order within a list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Runs on every exit, including the early return when the key column is missing.
      _stmt.close();
    }
  }
}
