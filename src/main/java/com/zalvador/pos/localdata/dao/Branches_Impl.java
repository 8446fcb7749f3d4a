/*
 * Maps Branch objects to rows of the SQLite table Branch and back, for the RoomDatabase handed to
 * the constructor. The constructor builds three statement adapters once. They hold the INSERT,
 * DELETE and UPDATE SQL and copy the entity's 38 fields into numbered placeholders. The insert,
 * delete and update methods run their adapter inside a blocking write transaction. Reads share one
 * row-to-object mapping in four forms: blocking lists, blocking single-row lookups, a LiveData
 * list that the database's invalidation tracker recomputes after table changes, and paging
 * DataSource factories that read the table in LIMIT/OFFSET windows. Flags are stored as 0 or 1,
 * Location passes through DateConverter as text, and two maintenance methods empty the table and
 * its AUTOINCREMENT counter.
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
import com.zalvador.pos.localdata.models.Branch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract Branches DAO on top of a RoomDatabase. No row data is kept in fields,
 * only the database and three write adapters that are reused across calls. Every read method
 * builds fresh Branch objects, so callers may change what they get back without touching other
 * callers' copies. Because each read method repeats the full 38-column mapping, a column added to
 * Branch must be added to every mapping block in this class.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class Branches_Impl extends Branches {
    // Every method borrows connections from this database through DBUtil.performBlocking,
    // getAllObserve uses its invalidation tracker, and the paging data sources query it. Nothing
    // in this class opens or closes it; its lifetime belongs to whoever created it.
    private final RoomDatabase __db;

    // Backs both insert and insertAll. It is created once and holds only the SQL and the binding
    // logic, so it can be reused for any number of calls; the statement itself is prepared on the
    // connection passed in at call time.
    private final EntityInsertAdapter<Branch> __insertAdapterOfBranch;

    // Keyed on Id alone. Only the entity's Id reaches the SQL, so every other field of the object
    // passed to delete or deleteAllItems has no effect.
    private final EntityDeleteOrUpdateAdapter<Branch> __deleteAdapterOfBranch;

    // Writes all 38 columns of the row that matches the entity's Id. It binds one more value than
    // the insert adapter, because the Id is used a second time in the WHERE clause.
    private final EntityDeleteOrUpdateAdapter<Branch> __updateAdapterOfBranch;

    // Stores the database and builds the three adapters. No SQL runs here, so constructing the DAO
    // costs no database work; statements are only prepared when a write method runs.
    public Branches_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBranch = new EntityInsertAdapter<Branch>() {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint conflict, such as a repeated value in a unique
                // column, fail the statement with an exception rather than replace or skip the
                // row. The column order here fixes the placeholder numbers 1 to 38 that bind
                // fills, so adding or moving a column means renumbering every bind call below in
                // step.
                return "INSERT OR ABORT INTO `Branch` (`Id`,`Name`,`LocationInfo`,`IsOnline`,`IsAndroidPos`,`ContactName`,`CompanyName`,`Address`,`City`,`PostalCode`,`Country`,`Phone`,`MobilePhone`,`WebSiteUrl`,`CocNumber`,`Email`,`BusinessType`,`PrintingHeader`,`PrintingHeaderImageUrl`,`PrintingTrailer`,`PrintingTrailerImageUrl`,`WriteTheRestOfTheOrderInKitchenTicket`,`DefaultModifiersPrefix`,`UseIngredients`,`YellowWarningPeriodInMinutes`,`RedWarningPeriodInMinutes`,`AutoAcceptOrdersOnTable`,`AutoAcceptEatInOrders`,`AutoAcceptTakeawayOrders`,`AutoAcceptPickupOrders`,`AutoAcceptDeliveryOrders`,`InfiniteLoopNotificationSoundForNewOrders`,`AutoFetchOrders`,`ShippingFeePluRandom`,`PrintOrderReceiptOnAccept`,`PrintOrderReceiptOnDelivered`,`PrintOrderReceiptOnPickedUp`,`Location`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 38 placeholders in column order from one entity. A nullable text field
            // with no value is bound as SQL NULL, not as the text "null". Primitive fields always
            // get a value, so those columns are never NULL after an insert through this adapter.
            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Branch entity) {
                // Id is bound exactly as the caller set it. The placeholder is a plain ?, so an Id
                // of 0 is written as 0 and is not swapped for a new key. Inserting two entities
                // with the same Id therefore conflicts if the column is unique.
                statement.bindLong(1, entity.Id);
                // A null Name becomes SQL NULL. Every String field below follows this same
                // null-to-NULL pattern, and the read paths turn NULL back into null, so a missing
                // value survives a round trip unchanged.
                if (entity.Name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.Name);
                }
                // LocationInfo is plain text bound at position 3. It is a different column from
                // Location at position 38, which goes through DateConverter instead.
                if (entity.LocationInfo == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.LocationInfo);
                }
                // SQLite has no boolean type, so each flag is stored as the integer 1 for true and
                // 0 for false. The read paths turn any non-zero integer back into true.
                final int _tmp = entity.IsOnline ? 1 : 0;
                statement.bindLong(4, _tmp);
                // IsAndroidPos at position 5 is a primitive boolean, so it always has a value;
                // there is no NULL case for flags.
                final int _tmp_1 = entity.IsAndroidPos ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                if (entity.ContactName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.ContactName);
                }
                if (entity.CompanyName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.CompanyName);
                }
                if (entity.Address == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.Address);
                }
                if (entity.City == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.City);
                }
                if (entity.PostalCode == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.PostalCode);
                }
                if (entity.Country == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.Country);
                }
                if (entity.Phone == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.Phone);
                }
                if (entity.MobilePhone == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.MobilePhone);
                }
                if (entity.WebSiteUrl == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.WebSiteUrl);
                }
                if (entity.CocNumber == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.CocNumber);
                }
                if (entity.Email == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.Email);
                }
                // BusinessType is a primitive int and is always bound, with no NULL branch. A
                // value written here reads back unchanged, because the readers narrow the stored
                // long back to int.
                statement.bindLong(17, entity.BusinessType);
                if (entity.PrintingHeader == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.PrintingHeader);
                }
                if (entity.PrintingHeaderImageUrl == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.PrintingHeaderImageUrl);
                }
                if (entity.PrintingTrailer == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.PrintingTrailer);
                }
                if (entity.PrintingTrailerImageUrl == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.PrintingTrailerImageUrl);
                }
                // Position 22 is a flag that sits between the text columns at 21 and 23. This is
                // why the placeholder numbers must follow the column list and not the grouping by
                // type.
                final int _tmp_2 = entity.WriteTheRestOfTheOrderInKitchenTicket ? 1 : 0;
                statement.bindLong(22, _tmp_2);
                // The last text column before the run of flags and numbers from 24 to 33.
                if (entity.DefaultModifiersPrefix == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.DefaultModifiersPrefix);
                }
                // UseIngredients uses the same 1/0 encoding as the other flags, at position 24.
                final int _tmp_3 = entity.UseIngredients ? 1 : 0;
                statement.bindLong(24, _tmp_3);
                // The two warning periods are plain ints and are bound as given. Nothing here
                // checks their range or order, so 0, -5, or a yellow period larger than the red
                // one are all stored unchanged.
                statement.bindLong(25, entity.YellowWarningPeriodInMinutes);
                statement.bindLong(26, entity.RedWarningPeriodInMinutes);
                // Positions 27 to 33 are seven consecutive flags, each turned into 1 or 0 before
                // binding.
                final int _tmp_4 = entity.AutoAcceptOrdersOnTable ? 1 : 0;
                statement.bindLong(27, _tmp_4);
                final int _tmp_5 = entity.AutoAcceptEatInOrders ? 1 : 0;
                statement.bindLong(28, _tmp_5);
                final int _tmp_6 = entity.AutoAcceptTakeawayOrders ? 1 : 0;
                statement.bindLong(29, _tmp_6);
                final int _tmp_7 = entity.AutoAcceptPickupOrders ? 1 : 0;
                statement.bindLong(30, _tmp_7);
                final int _tmp_8 = entity.AutoAcceptDeliveryOrders ? 1 : 0;
                statement.bindLong(31, _tmp_8);
                final int _tmp_9 = entity.InfiniteLoopNotificationSoundForNewOrders ? 1 : 0;
                statement.bindLong(32, _tmp_9);
                final int _tmp_10 = entity.AutoFetchOrders ? 1 : 0;
                statement.bindLong(33, _tmp_10);
                // ShippingFeePluRandom is a String and is bound as text, not as a number. A null
                // still becomes SQL NULL at position 34.
                if (entity.ShippingFeePluRandom == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindText(34, entity.ShippingFeePluRandom);
                }
                // Positions 35 to 37 are three more flags, again stored as 1 or 0.
                final int _tmp_11 = entity.PrintOrderReceiptOnAccept ? 1 : 0;
                statement.bindLong(35, _tmp_11);
                final int _tmp_12 = entity.PrintOrderReceiptOnDelivered ? 1 : 0;
                statement.bindLong(36, _tmp_12);
                final int _tmp_13 = entity.PrintOrderReceiptOnPickedUp ? 1 : 0;
                statement.bindLong(37, _tmp_13);
                // Location cannot be bound directly, so DateConverter turns it into a String
                // first. What the converter returns, including for a null Location, is decided
                // there; this code only checks whether that String is null.
                final String _tmp_14 = DateConverter.fromLocationToString(entity.Location);
                // A null result from the converter becomes SQL NULL at position 38. Any other
                // result is stored as text, and the read paths hand that text back to
                // DateConverter.fromStringToLocation.
                if (_tmp_14 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindText(38, _tmp_14);
                }
            }
        };
        // Deletes by Id. A stale copy of a Branch with the right Id still removes the row. An Id
        // that has no row deletes nothing and raises no error.
        this.__deleteAdapterOfBranch = new EntityDeleteOrUpdateAdapter<Branch>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `Branch` WHERE `Id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final Branch entity) {
                // Only one value is bound, matching the single ? in the WHERE clause.
                statement.bindLong(1, entity.Id);
            }
        };
        // Rewrites the whole row matched by the entity's Id from that entity, so any field left at
        // its default on the object overwrites what was stored.
        this.__updateAdapterOfBranch = new EntityDeleteOrUpdateAdapter<Branch>() {
            @Override
            @NonNull
            protected String createQuery() {
                // UPDATE OR ABORT sets all 38 columns, Id included, and finds the row through a
                // 39th placeholder. Both placeholders receive entity.Id, so this statement never
                // moves a row to a new Id. An entity whose Id has no row updates zero rows and
                // raises no error; a constraint conflict throws.
                return "UPDATE OR ABORT `Branch` SET `Id` = ?,`Name` = ?,`LocationInfo` = ?,`IsOnline` = ?,`IsAndroidPos` = ?,`ContactName` = ?,`CompanyName` = ?,`Address` = ?,`City` = ?,`PostalCode` = ?,`Country` = ?,`Phone` = ?,`MobilePhone` = ?,`WebSiteUrl` = ?,`CocNumber` = ?,`Email` = ?,`BusinessType` = ?,`PrintingHeader` = ?,`PrintingHeaderImageUrl` = ?,`PrintingTrailer` = ?,`PrintingTrailerImageUrl` = ?,`WriteTheRestOfTheOrderInKitchenTicket` = ?,`DefaultModifiersPrefix` = ?,`UseIngredients` = ?,`YellowWarningPeriodInMinutes` = ?,`RedWarningPeriodInMinutes` = ?,`AutoAcceptOrdersOnTable` = ?,`AutoAcceptEatInOrders` = ?,`AutoAcceptTakeawayOrders` = ?,`AutoAcceptPickupOrders` = ?,`AutoAcceptDeliveryOrders` = ?,`InfiniteLoopNotificationSoundForNewOrders` = ?,`AutoFetchOrders` = ?,`ShippingFeePluRandom` = ?,`PrintOrderReceiptOnAccept` = ?,`PrintOrderReceiptOnDelivered` = ?,`PrintOrderReceiptOnPickedUp` = ?,`Location` = ? WHERE `Id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final Branch entity) {
                // Placeholders 1 to 38 are bound exactly as in the insert adapter's bind. The two
                // blocks must change together when a column is added or reordered, or one
                // statement will write values into the wrong columns.
                statement.bindLong(1, entity.Id);
                if (entity.Name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.Name);
                }
                if (entity.LocationInfo == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.LocationInfo);
                }
                // Flags are stored as 1 or 0 here as well, so updated rows read back the same way
                // as inserted ones.
                final int _tmp = entity.IsOnline ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1 = entity.IsAndroidPos ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                if (entity.ContactName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.ContactName);
                }
                if (entity.CompanyName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.CompanyName);
                }
                if (entity.Address == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.Address);
                }
                if (entity.City == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.City);
                }
                if (entity.PostalCode == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.PostalCode);
                }
                if (entity.Country == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.Country);
                }
                if (entity.Phone == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.Phone);
                }
                if (entity.MobilePhone == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.MobilePhone);
                }
                if (entity.WebSiteUrl == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.WebSiteUrl);
                }
                if (entity.CocNumber == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.CocNumber);
                }
                if (entity.Email == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.Email);
                }
                // BusinessType is overwritten every time, even when the caller meant to change
                // only some other field.
                statement.bindLong(17, entity.BusinessType);
                if (entity.PrintingHeader == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.PrintingHeader);
                }
                if (entity.PrintingHeaderImageUrl == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.PrintingHeaderImageUrl);
                }
                if (entity.PrintingTrailer == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.PrintingTrailer);
                }
                if (entity.PrintingTrailerImageUrl == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.PrintingTrailerImageUrl);
                }
                // This flag again sits at position 22, between two text columns, exactly as in the
                // insert order.
                final int _tmp_2 = entity.WriteTheRestOfTheOrderInKitchenTicket ? 1 : 0;
                statement.bindLong(22, _tmp_2);
                if (entity.DefaultModifiersPrefix == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.DefaultModifiersPrefix);
                }
                final int _tmp_3 = entity.UseIngredients ? 1 : 0;
                statement.bindLong(24, _tmp_3);
                // The warning periods are overwritten as given, with no range check, the same as
                // on insert.
                statement.bindLong(25, entity.YellowWarningPeriodInMinutes);
                statement.bindLong(26, entity.RedWarningPeriodInMinutes);
                final int _tmp_4 = entity.AutoAcceptOrdersOnTable ? 1 : 0;
                statement.bindLong(27, _tmp_4);
                final int _tmp_5 = entity.AutoAcceptEatInOrders ? 1 : 0;
                statement.bindLong(28, _tmp_5);
                final int _tmp_6 = entity.AutoAcceptTakeawayOrders ? 1 : 0;
                statement.bindLong(29, _tmp_6);
                final int _tmp_7 = entity.AutoAcceptPickupOrders ? 1 : 0;
                statement.bindLong(30, _tmp_7);
                final int _tmp_8 = entity.AutoAcceptDeliveryOrders ? 1 : 0;
                statement.bindLong(31, _tmp_8);
                final int _tmp_9 = entity.InfiniteLoopNotificationSoundForNewOrders ? 1 : 0;
                statement.bindLong(32, _tmp_9);
                final int _tmp_10 = entity.AutoFetchOrders ? 1 : 0;
                statement.bindLong(33, _tmp_10);
                // A null ShippingFeePluRandom clears the stored value to NULL; an update never
                // keeps the old value for a null field.
                if (entity.ShippingFeePluRandom == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindText(34, entity.ShippingFeePluRandom);
                }
                final int _tmp_11 = entity.PrintOrderReceiptOnAccept ? 1 : 0;
                statement.bindLong(35, _tmp_11);
                final int _tmp_12 = entity.PrintOrderReceiptOnDelivered ? 1 : 0;
                statement.bindLong(36, _tmp_12);
                final int _tmp_13 = entity.PrintOrderReceiptOnPickedUp ? 1 : 0;
                statement.bindLong(37, _tmp_13);
                // Location is converted by the same DateConverter call as on insert, so stored
                // text has the same form whichever statement wrote it.
                final String _tmp_14 = DateConverter.fromLocationToString(entity.Location);
                if (_tmp_14 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindText(38, _tmp_14);
                }
                // The WHERE key reuses entity.Id. For example, an entity with Id 7 runs SET Id = 7
                // ... WHERE Id = 7, so only row 7 is touched.
                statement.bindLong(39, entity.Id);
            }
        };
    }

    // Runs one insert on a writable connection inside a transaction and blocks the calling thread
    // until it finishes. The lambda returns null because there is nothing to hand back; the id of
    // the new row is not reported to the caller.
    @Override
    public void insert(final Branch items) {
        // The flags false and true ask for a connection that can write and for a transaction
        // around the block. If the insert throws, the transaction is rolled back and the exception
        // reaches the caller.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfBranch.insert(_connection, items);
            return null;
        });
    }

    // All items go into one transaction. If the third of five items hits a constraint conflict, OR
    // ABORT throws and the transaction rolls back, so the first two are not kept either. An empty
    // array inserts nothing and returns normally.
    @Override
    public void insertAll(final Branch... items) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfBranch.insert(_connection, items);
            return null;
        });
    }

    // Blocking, transactional delete of the row with the item's Id. The adapter's count of
    // affected rows is dropped, so a caller cannot tell whether a row existed.
    @Override
    public void delete(final Branch item) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __deleteAdapterOfBranch.handle(_connection, item);
            return null;
        });
    }

    // Deletes each item's row by Id in one transaction. If the same Id appears twice, the second
    // delete affects zero rows and does not fail.
    @Override
    public void deleteAllItems(final Branch... items) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __deleteAdapterOfBranch.handleMultiple(_connection, items);
            return null;
        });
    }

    // Blocking, transactional rewrite of the row with the item's Id. If that Id is not stored, no
    // row changes and the caller is not told.
    @Override
    public void update(final Branch item) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __updateAdapterOfBranch.handle(_connection, item);
            return null;
        });
    }

    // Applies the items in array order within one transaction. If two items share an Id, the later
    // one's values are what remain. If any update throws, every update from this call is rolled
    // back.
    @Override
    public void updateAll(final Branch... items) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __updateAdapterOfBranch.handleMultiple(_connection, items);
            return null;
        });
    }

    // Reads every row of the table into a new list and blocks until done. With no rows it returns
    // an empty list, never null. Row order is not fixed because the query has no ORDER BY.
    @Override
    public List<Branch> getAll() {
        // The lower-case branch names the same table as `Branch` in the write SQL, because SQLite
        // matches table names without regard to case.
        final String _sql = "SELECT * FROM branch";
        // The flags true and false ask for a read-only connection with no transaction around the
        // query. The lambda's return value becomes this method's result.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // The statement belongs to the borrowed connection and must be closed before that
            // connection goes back. The finally block below closes it even when a column lookup or
            // step throws.
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Each column position is looked up once by name before the loop, so the mapping
                // does not depend on the table's column order. A missing column throws here
                // instead of reading the wrong data.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
                final int _columnIndexOfLocationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocationInfo");
                final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOnline");
                final int _columnIndexOfIsAndroidPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAndroidPos");
                final int _columnIndexOfContactName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ContactName");
                final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
                final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
                final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
                final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
                final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Country");
                final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone");
                final int _columnIndexOfMobilePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MobilePhone");
                final int _columnIndexOfWebSiteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WebSiteUrl");
                final int _columnIndexOfCocNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CocNumber");
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
                final int _columnIndexOfBusinessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BusinessType");
                final int _columnIndexOfPrintingHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeader");
                final int _columnIndexOfPrintingHeaderImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeaderImageUrl");
                final int _columnIndexOfPrintingTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailer");
                final int _columnIndexOfPrintingTrailerImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailerImageUrl");
                final int _columnIndexOfWriteTheRestOfTheOrderInKitchenTicket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WriteTheRestOfTheOrderInKitchenTicket");
                final int _columnIndexOfDefaultModifiersPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultModifiersPrefix");
                final int _columnIndexOfUseIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseIngredients");
                final int _columnIndexOfYellowWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "YellowWarningPeriodInMinutes");
                final int _columnIndexOfRedWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedWarningPeriodInMinutes");
                final int _columnIndexOfAutoAcceptOrdersOnTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptOrdersOnTable");
                final int _columnIndexOfAutoAcceptEatInOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptEatInOrders");
                final int _columnIndexOfAutoAcceptTakeawayOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptTakeawayOrders");
                final int _columnIndexOfAutoAcceptPickupOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptPickupOrders");
                final int _columnIndexOfAutoAcceptDeliveryOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptDeliveryOrders");
                final int _columnIndexOfInfiniteLoopNotificationSoundForNewOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InfiniteLoopNotificationSoundForNewOrders");
                final int _columnIndexOfAutoFetchOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoFetchOrders");
                final int _columnIndexOfShippingFeePluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShippingFeePluRandom");
                final int _columnIndexOfPrintOrderReceiptOnAccept = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnAccept");
                final int _columnIndexOfPrintOrderReceiptOnDelivered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnDelivered");
                final int _columnIndexOfPrintOrderReceiptOnPickedUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnPickedUp");
                // Location is looked up like the other columns. Its text is only converted later,
                // row by row, through DateConverter.
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Location");
                // Filled as the loop steps through rows. It stays empty when the table has no
                // rows.
                final List<Branch> _result = new ArrayList<Branch>();
                // step() returns true while a row is available and false after the last one, so
                // the loop runs once per row. Each pass creates a new Branch, so no object is
                // shared between list entries.
                while (_stmt.step()) {
                    final Branch _item;
                    _item = new Branch();
                    // Id is read as a 64-bit value and narrowed to int. A stored value beyond the
                    // int range keeps only its low 32 bits, so 4294967297 would read as 1.
                    _item.Id = (int) (_stmt.getLong(_columnIndexOfId));
                    // isNull is checked before getText so that a NULL column becomes a Java null,
                    // matching how the adapters wrote it.
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _item.Name = null;
                    } else {
                        _item.Name = _stmt.getText(_columnIndexOfName);
                    }
                    if (_stmt.isNull(_columnIndexOfLocationInfo)) {
                        _item.LocationInfo = null;
                    } else {
                        _item.LocationInfo = _stmt.getText(_columnIndexOfLocationInfo);
                    }
                    final int _tmp;
                    // Flags come back as integers and become true for any non-zero value, so both
                    // 1 and 2 read as true. A NULL in a flag column reads as 0, and so as false,
                    // under SQLite's conversion rules.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsOnline));
                    _item.IsOnline = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsAndroidPos));
                    _item.IsAndroidPos = _tmp_1 != 0;
                    if (_stmt.isNull(_columnIndexOfContactName)) {
                        _item.ContactName = null;
                    } else {
                        _item.ContactName = _stmt.getText(_columnIndexOfContactName);
                    }
                    if (_stmt.isNull(_columnIndexOfCompanyName)) {
                        _item.CompanyName = null;
                    } else {
                        _item.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
                    }
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _item.Address = null;
                    } else {
                        _item.Address = _stmt.getText(_columnIndexOfAddress);
                    }
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _item.City = null;
                    } else {
                        _item.City = _stmt.getText(_columnIndexOfCity);
                    }
                    if (_stmt.isNull(_columnIndexOfPostalCode)) {
                        _item.PostalCode = null;
                    } else {
                        _item.PostalCode = _stmt.getText(_columnIndexOfPostalCode);
                    }
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _item.Country = null;
                    } else {
                        _item.Country = _stmt.getText(_columnIndexOfCountry);
                    }
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _item.Phone = null;
                    } else {
                        _item.Phone = _stmt.getText(_columnIndexOfPhone);
                    }
                    if (_stmt.isNull(_columnIndexOfMobilePhone)) {
                        _item.MobilePhone = null;
                    } else {
                        _item.MobilePhone = _stmt.getText(_columnIndexOfMobilePhone);
                    }
                    if (_stmt.isNull(_columnIndexOfWebSiteUrl)) {
                        _item.WebSiteUrl = null;
                    } else {
                        _item.WebSiteUrl = _stmt.getText(_columnIndexOfWebSiteUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfCocNumber)) {
                        _item.CocNumber = null;
                    } else {
                        _item.CocNumber = _stmt.getText(_columnIndexOfCocNumber);
                    }
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _item.Email = null;
                    } else {
                        _item.Email = _stmt.getText(_columnIndexOfEmail);
                    }
                    // BusinessType has no NULL branch; a NULL stored here would read as 0.
                    _item.BusinessType = (int) (_stmt.getLong(_columnIndexOfBusinessType));
                    if (_stmt.isNull(_columnIndexOfPrintingHeader)) {
                        _item.PrintingHeader = null;
                    } else {
                        _item.PrintingHeader = _stmt.getText(_columnIndexOfPrintingHeader);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingHeaderImageUrl)) {
                        _item.PrintingHeaderImageUrl = null;
                    } else {
                        _item.PrintingHeaderImageUrl = _stmt.getText(_columnIndexOfPrintingHeaderImageUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailer)) {
                        _item.PrintingTrailer = null;
                    } else {
                        _item.PrintingTrailer = _stmt.getText(_columnIndexOfPrintingTrailer);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailerImageUrl)) {
                        _item.PrintingTrailerImageUrl = null;
                    } else {
                        _item.PrintingTrailerImageUrl = _stmt.getText(_columnIndexOfPrintingTrailerImageUrl);
                    }
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWriteTheRestOfTheOrderInKitchenTicket));
                    _item.WriteTheRestOfTheOrderInKitchenTicket = _tmp_2 != 0;
                    if (_stmt.isNull(_columnIndexOfDefaultModifiersPrefix)) {
                        _item.DefaultModifiersPrefix = null;
                    } else {
                        _item.DefaultModifiersPrefix = _stmt.getText(_columnIndexOfDefaultModifiersPrefix);
                    }
                    final int _tmp_3;
                    _tmp_3 = (int) (_stmt.getLong(_columnIndexOfUseIngredients));
                    _item.UseIngredients = _tmp_3 != 0;
                    // The warning periods are read without a NULL check and narrowed from long to
                    // int, like Id.
                    _item.YellowWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfYellowWarningPeriodInMinutes));
                    _item.RedWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfRedWarningPeriodInMinutes));
                    final int _tmp_4;
                    _tmp_4 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptOrdersOnTable));
                    _item.AutoAcceptOrdersOnTable = _tmp_4 != 0;
                    final int _tmp_5;
                    _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptEatInOrders));
                    _item.AutoAcceptEatInOrders = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptTakeawayOrders));
                    _item.AutoAcceptTakeawayOrders = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptPickupOrders));
                    _item.AutoAcceptPickupOrders = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptDeliveryOrders));
                    _item.AutoAcceptDeliveryOrders = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = (int) (_stmt.getLong(_columnIndexOfInfiniteLoopNotificationSoundForNewOrders));
                    _item.InfiniteLoopNotificationSoundForNewOrders = _tmp_9 != 0;
                    final int _tmp_10;
                    _tmp_10 = (int) (_stmt.getLong(_columnIndexOfAutoFetchOrders));
                    _item.AutoFetchOrders = _tmp_10 != 0;
                    if (_stmt.isNull(_columnIndexOfShippingFeePluRandom)) {
                        _item.ShippingFeePluRandom = null;
                    } else {
                        _item.ShippingFeePluRandom = _stmt.getText(_columnIndexOfShippingFeePluRandom);
                    }
                    final int _tmp_11;
                    _tmp_11 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnAccept));
                    _item.PrintOrderReceiptOnAccept = _tmp_11 != 0;
                    final int _tmp_12;
                    _tmp_12 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnDelivered));
                    _item.PrintOrderReceiptOnDelivered = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnPickedUp));
                    _item.PrintOrderReceiptOnPickedUp = _tmp_13 != 0;
                    final String _tmp_14;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _stmt.getText(_columnIndexOfLocation);
                    }
                    // The Location text, or null when the column is NULL, goes back through
                    // DateConverter. This reverses the conversion the write adapters apply.
                    _item.Location = DateConverter.fromStringToLocation(_tmp_14);
                    _result.add(_item);
                }
                // Handed back through performBlocking, which returns it to the caller of getAll.
                return _result;
            } finally {
                // Closing here frees the native statement on every path, including exceptions
                // thrown from the mapping code.
                _stmt.close();
            }
        });
    }

    // Returns a LiveData that runs the same SELECT as getAll. The invalidation tracker runs it
    // again whenever it reports a change to the branch table while the LiveData has active
    // observers. Nothing is queried when this method is called; the first run happens once an
    // observer becomes active.
    @Override
    public LiveData<List<Branch>> getAllObserve() {
        // The lambda captures the query text and reuses it on every recomputation.
        final String _sql = "SELECT * FROM branch";
        // The table array says what to watch, so a write to branch through any of the methods
        // above triggers a rerun. The false flag means a run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"branch"}, false, (_connection) -> {
            // Each recomputation prepares a fresh statement on the connection it is given and
            // closes it in the finally block, so no statement is kept between runs.
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column positions are found again on every run, because the statement is new each
                // time.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
                final int _columnIndexOfLocationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocationInfo");
                final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOnline");
                final int _columnIndexOfIsAndroidPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAndroidPos");
                final int _columnIndexOfContactName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ContactName");
                final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
                final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
                final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
                final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
                final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Country");
                final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone");
                final int _columnIndexOfMobilePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MobilePhone");
                final int _columnIndexOfWebSiteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WebSiteUrl");
                final int _columnIndexOfCocNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CocNumber");
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
                final int _columnIndexOfBusinessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BusinessType");
                final int _columnIndexOfPrintingHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeader");
                final int _columnIndexOfPrintingHeaderImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeaderImageUrl");
                final int _columnIndexOfPrintingTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailer");
                final int _columnIndexOfPrintingTrailerImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailerImageUrl");
                final int _columnIndexOfWriteTheRestOfTheOrderInKitchenTicket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WriteTheRestOfTheOrderInKitchenTicket");
                final int _columnIndexOfDefaultModifiersPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultModifiersPrefix");
                final int _columnIndexOfUseIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseIngredients");
                final int _columnIndexOfYellowWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "YellowWarningPeriodInMinutes");
                final int _columnIndexOfRedWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedWarningPeriodInMinutes");
                final int _columnIndexOfAutoAcceptOrdersOnTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptOrdersOnTable");
                final int _columnIndexOfAutoAcceptEatInOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptEatInOrders");
                final int _columnIndexOfAutoAcceptTakeawayOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptTakeawayOrders");
                final int _columnIndexOfAutoAcceptPickupOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptPickupOrders");
                final int _columnIndexOfAutoAcceptDeliveryOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptDeliveryOrders");
                final int _columnIndexOfInfiniteLoopNotificationSoundForNewOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InfiniteLoopNotificationSoundForNewOrders");
                final int _columnIndexOfAutoFetchOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoFetchOrders");
                final int _columnIndexOfShippingFeePluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShippingFeePluRandom");
                final int _columnIndexOfPrintOrderReceiptOnAccept = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnAccept");
                final int _columnIndexOfPrintOrderReceiptOnDelivered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnDelivered");
                final int _columnIndexOfPrintOrderReceiptOnPickedUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnPickedUp");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Location");
                // Each run builds a new list, so observers get a new List object after every
                // change rather than an old one changed in place.
                final List<Branch> _result = new ArrayList<Branch>();
                // Same per-row mapping as getAll. A change to one mapping has to be repeated in
                // the other, or the two reads will disagree.
                while (_stmt.step()) {
                    final Branch _item;
                    _item = new Branch();
                    // Id is narrowed from long to int here too, so it matches the values getAll
                    // and findById return.
                    _item.Id = (int) (_stmt.getLong(_columnIndexOfId));
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _item.Name = null;
                    } else {
                        _item.Name = _stmt.getText(_columnIndexOfName);
                    }
                    if (_stmt.isNull(_columnIndexOfLocationInfo)) {
                        _item.LocationInfo = null;
                    } else {
                        _item.LocationInfo = _stmt.getText(_columnIndexOfLocationInfo);
                    }
                    final int _tmp;
                    // The same non-zero-means-true rule as getAll, so both reads agree on every
                    // flag.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsOnline));
                    _item.IsOnline = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsAndroidPos));
                    _item.IsAndroidPos = _tmp_1 != 0;
                    if (_stmt.isNull(_columnIndexOfContactName)) {
                        _item.ContactName = null;
                    } else {
                        _item.ContactName = _stmt.getText(_columnIndexOfContactName);
                    }
                    if (_stmt.isNull(_columnIndexOfCompanyName)) {
                        _item.CompanyName = null;
                    } else {
                        _item.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
                    }
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _item.Address = null;
                    } else {
                        _item.Address = _stmt.getText(_columnIndexOfAddress);
                    }
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _item.City = null;
                    } else {
                        _item.City = _stmt.getText(_columnIndexOfCity);
                    }
                    if (_stmt.isNull(_columnIndexOfPostalCode)) {
                        _item.PostalCode = null;
                    } else {
                        _item.PostalCode = _stmt.getText(_columnIndexOfPostalCode);
                    }
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _item.Country = null;
                    } else {
                        _item.Country = _stmt.getText(_columnIndexOfCountry);
                    }
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _item.Phone = null;
                    } else {
                        _item.Phone = _stmt.getText(_columnIndexOfPhone);
                    }
                    if (_stmt.isNull(_columnIndexOfMobilePhone)) {
                        _item.MobilePhone = null;
                    } else {
                        _item.MobilePhone = _stmt.getText(_columnIndexOfMobilePhone);
                    }
                    if (_stmt.isNull(_columnIndexOfWebSiteUrl)) {
                        _item.WebSiteUrl = null;
                    } else {
                        _item.WebSiteUrl = _stmt.getText(_columnIndexOfWebSiteUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfCocNumber)) {
                        _item.CocNumber = null;
                    } else {
                        _item.CocNumber = _stmt.getText(_columnIndexOfCocNumber);
                    }
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _item.Email = null;
                    } else {
                        _item.Email = _stmt.getText(_columnIndexOfEmail);
                    }
                    // No NULL branch for BusinessType here either, so NULL reads as 0.
                    _item.BusinessType = (int) (_stmt.getLong(_columnIndexOfBusinessType));
                    if (_stmt.isNull(_columnIndexOfPrintingHeader)) {
                        _item.PrintingHeader = null;
                    } else {
                        _item.PrintingHeader = _stmt.getText(_columnIndexOfPrintingHeader);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingHeaderImageUrl)) {
                        _item.PrintingHeaderImageUrl = null;
                    } else {
                        _item.PrintingHeaderImageUrl = _stmt.getText(_columnIndexOfPrintingHeaderImageUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailer)) {
                        _item.PrintingTrailer = null;
                    } else {
                        _item.PrintingTrailer = _stmt.getText(_columnIndexOfPrintingTrailer);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailerImageUrl)) {
                        _item.PrintingTrailerImageUrl = null;
                    } else {
                        _item.PrintingTrailerImageUrl = _stmt.getText(_columnIndexOfPrintingTrailerImageUrl);
                    }
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWriteTheRestOfTheOrderInKitchenTicket));
                    _item.WriteTheRestOfTheOrderInKitchenTicket = _tmp_2 != 0;
                    if (_stmt.isNull(_columnIndexOfDefaultModifiersPrefix)) {
                        _item.DefaultModifiersPrefix = null;
                    } else {
                        _item.DefaultModifiersPrefix = _stmt.getText(_columnIndexOfDefaultModifiersPrefix);
                    }
                    final int _tmp_3;
                    _tmp_3 = (int) (_stmt.getLong(_columnIndexOfUseIngredients));
                    _item.UseIngredients = _tmp_3 != 0;
                    _item.YellowWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfYellowWarningPeriodInMinutes));
                    _item.RedWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfRedWarningPeriodInMinutes));
                    final int _tmp_4;
                    _tmp_4 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptOrdersOnTable));
                    _item.AutoAcceptOrdersOnTable = _tmp_4 != 0;
                    final int _tmp_5;
                    _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptEatInOrders));
                    _item.AutoAcceptEatInOrders = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptTakeawayOrders));
                    _item.AutoAcceptTakeawayOrders = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptPickupOrders));
                    _item.AutoAcceptPickupOrders = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptDeliveryOrders));
                    _item.AutoAcceptDeliveryOrders = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = (int) (_stmt.getLong(_columnIndexOfInfiniteLoopNotificationSoundForNewOrders));
                    _item.InfiniteLoopNotificationSoundForNewOrders = _tmp_9 != 0;
                    final int _tmp_10;
                    _tmp_10 = (int) (_stmt.getLong(_columnIndexOfAutoFetchOrders));
                    _item.AutoFetchOrders = _tmp_10 != 0;
                    if (_stmt.isNull(_columnIndexOfShippingFeePluRandom)) {
                        _item.ShippingFeePluRandom = null;
                    } else {
                        _item.ShippingFeePluRandom = _stmt.getText(_columnIndexOfShippingFeePluRandom);
                    }
                    final int _tmp_11;
                    _tmp_11 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnAccept));
                    _item.PrintOrderReceiptOnAccept = _tmp_11 != 0;
                    final int _tmp_12;
                    _tmp_12 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnDelivered));
                    _item.PrintOrderReceiptOnDelivered = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnPickedUp));
                    _item.PrintOrderReceiptOnPickedUp = _tmp_13 != 0;
                    final String _tmp_14;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _stmt.getText(_columnIndexOfLocation);
                    }
                    // Location is rebuilt through DateConverter on every run, so each
                    // recomputation yields new Location values as well as new Branch objects.
                    _item.Location = DateConverter.fromStringToLocation(_tmp_14);
                    _result.add(_item);
                }
                // This list becomes the LiveData's new value. LiveData delivers values to
                // observers on the main thread, even though the query ran elsewhere.
                return _result;
            } finally {
                // Closes this run's statement before the connection is released, whether the
                // mapping finished or threw.
                _stmt.close();
            }
        });
    }

    // Returns a factory for paged reads of the whole table. Each DataSource it creates loads pages
    // by adding LIMIT and OFFSET to this SELECT. A DataSource becomes invalid once the branch
    // table changes, and the pager then asks the factory for a new one.
    @Override
    public DataSource.Factory<Integer, Branch> getPagedItems() {
        // The backquoted `branch` is the same table as in the other queries.
        final String _sql = "SELECT * FROM `branch`";
        // The query is acquired once, with zero arguments, when this method is called. Every
        // DataSource the factory creates is given the same RoomSQLiteQuery object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The factory stores nothing of its own beyond the database and the query it captured.
        return new DataSource.Factory<Integer, Branch>() {
            @Override
            public LimitOffsetDataSource<Branch> create() {
                // Arguments in order: the database; the query; false, so page loads run outside a
                // transaction; true, so the table observer is registered at once rather than on
                // the first load; and the tables whose changes invalidate this source.
                return new LimitOffsetDataSource<Branch>(__db, _statement, false, true, new String[]{"branch"}) {
                    @Override
                    @NonNull
                    protected List<Branch> convertRows(@NonNull final SQLiteStatement statement) {
                        // Positions are found per page against the statement passed in, and a
                        // missing column throws.
                        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Id");
                        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
                        final int _columnIndexOfLocationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LocationInfo");
                        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOnline");
                        final int _columnIndexOfIsAndroidPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAndroidPos");
                        final int _columnIndexOfContactName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ContactName");
                        final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CompanyName");
                        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address");
                        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "City");
                        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PostalCode");
                        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Country");
                        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Phone");
                        final int _columnIndexOfMobilePhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MobilePhone");
                        final int _columnIndexOfWebSiteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "WebSiteUrl");
                        final int _columnIndexOfCocNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CocNumber");
                        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Email");
                        final int _columnIndexOfBusinessType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BusinessType");
                        final int _columnIndexOfPrintingHeader = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingHeader");
                        final int _columnIndexOfPrintingHeaderImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingHeaderImageUrl");
                        final int _columnIndexOfPrintingTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingTrailer");
                        final int _columnIndexOfPrintingTrailerImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingTrailerImageUrl");
                        final int _columnIndexOfWriteTheRestOfTheOrderInKitchenTicket = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "WriteTheRestOfTheOrderInKitchenTicket");
                        final int _columnIndexOfDefaultModifiersPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultModifiersPrefix");
                        final int _columnIndexOfUseIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "UseIngredients");
                        final int _columnIndexOfYellowWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "YellowWarningPeriodInMinutes");
                        final int _columnIndexOfRedWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RedWarningPeriodInMinutes");
                        final int _columnIndexOfAutoAcceptOrdersOnTable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptOrdersOnTable");
                        final int _columnIndexOfAutoAcceptEatInOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptEatInOrders");
                        final int _columnIndexOfAutoAcceptTakeawayOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptTakeawayOrders");
                        final int _columnIndexOfAutoAcceptPickupOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptPickupOrders");
                        final int _columnIndexOfAutoAcceptDeliveryOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptDeliveryOrders");
                        final int _columnIndexOfInfiniteLoopNotificationSoundForNewOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "InfiniteLoopNotificationSoundForNewOrders");
                        final int _columnIndexOfAutoFetchOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoFetchOrders");
                        final int _columnIndexOfShippingFeePluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShippingFeePluRandom");
                        final int _columnIndexOfPrintOrderReceiptOnAccept = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintOrderReceiptOnAccept");
                        final int _columnIndexOfPrintOrderReceiptOnDelivered = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintOrderReceiptOnDelivered");
                        final int _columnIndexOfPrintOrderReceiptOnPickedUp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintOrderReceiptOnPickedUp");
                        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Location");
                        // Holds only the current page. An offset past the end of the table gives
                        // an empty list.
                        final List<Branch> _result = new ArrayList<Branch>();
                        // This loop does not close the statement it was given; the caller that
                        // passed it in owns it, unlike in the blocking reads.
                        while (statement.step()) {
                            final Branch _item;
                            _item = new Branch();
                            // Narrowed from long to int the same way as in the blocking reads, so
                            // an item has the same Id however it is loaded.
                            _item.Id = (int) (statement.getLong(_columnIndexOfId));
                            if (statement.isNull(_columnIndexOfName)) {
                                _item.Name = null;
                            } else {
                                _item.Name = statement.getText(_columnIndexOfName);
                            }
                            if (statement.isNull(_columnIndexOfLocationInfo)) {
                                _item.LocationInfo = null;
                            } else {
                                _item.LocationInfo = statement.getText(_columnIndexOfLocationInfo);
                            }
                            final int _tmp;
                            _tmp = (int) (statement.getLong(_columnIndexOfIsOnline));
                            _item.IsOnline = _tmp != 0;
                            final int _tmp_1;
                            _tmp_1 = (int) (statement.getLong(_columnIndexOfIsAndroidPos));
                            _item.IsAndroidPos = _tmp_1 != 0;
                            if (statement.isNull(_columnIndexOfContactName)) {
                                _item.ContactName = null;
                            } else {
                                _item.ContactName = statement.getText(_columnIndexOfContactName);
                            }
                            if (statement.isNull(_columnIndexOfCompanyName)) {
                                _item.CompanyName = null;
                            } else {
                                _item.CompanyName = statement.getText(_columnIndexOfCompanyName);
                            }
                            if (statement.isNull(_columnIndexOfAddress)) {
                                _item.Address = null;
                            } else {
                                _item.Address = statement.getText(_columnIndexOfAddress);
                            }
                            if (statement.isNull(_columnIndexOfCity)) {
                                _item.City = null;
                            } else {
                                _item.City = statement.getText(_columnIndexOfCity);
                            }
                            if (statement.isNull(_columnIndexOfPostalCode)) {
                                _item.PostalCode = null;
                            } else {
                                _item.PostalCode = statement.getText(_columnIndexOfPostalCode);
                            }
                            if (statement.isNull(_columnIndexOfCountry)) {
                                _item.Country = null;
                            } else {
                                _item.Country = statement.getText(_columnIndexOfCountry);
                            }
                            if (statement.isNull(_columnIndexOfPhone)) {
                                _item.Phone = null;
                            } else {
                                _item.Phone = statement.getText(_columnIndexOfPhone);
                            }
                            if (statement.isNull(_columnIndexOfMobilePhone)) {
                                _item.MobilePhone = null;
                            } else {
                                _item.MobilePhone = statement.getText(_columnIndexOfMobilePhone);
                            }
                            if (statement.isNull(_columnIndexOfWebSiteUrl)) {
                                _item.WebSiteUrl = null;
                            } else {
                                _item.WebSiteUrl = statement.getText(_columnIndexOfWebSiteUrl);
                            }
                            if (statement.isNull(_columnIndexOfCocNumber)) {
                                _item.CocNumber = null;
                            } else {
                                _item.CocNumber = statement.getText(_columnIndexOfCocNumber);
                            }
                            if (statement.isNull(_columnIndexOfEmail)) {
                                _item.Email = null;
                            } else {
                                _item.Email = statement.getText(_columnIndexOfEmail);
                            }
                            _item.BusinessType = (int) (statement.getLong(_columnIndexOfBusinessType));
                            if (statement.isNull(_columnIndexOfPrintingHeader)) {
                                _item.PrintingHeader = null;
                            } else {
                                _item.PrintingHeader = statement.getText(_columnIndexOfPrintingHeader);
                            }
                            if (statement.isNull(_columnIndexOfPrintingHeaderImageUrl)) {
                                _item.PrintingHeaderImageUrl = null;
                            } else {
                                _item.PrintingHeaderImageUrl = statement.getText(_columnIndexOfPrintingHeaderImageUrl);
                            }
                            if (statement.isNull(_columnIndexOfPrintingTrailer)) {
                                _item.PrintingTrailer = null;
                            } else {
                                _item.PrintingTrailer = statement.getText(_columnIndexOfPrintingTrailer);
                            }
                            if (statement.isNull(_columnIndexOfPrintingTrailerImageUrl)) {
                                _item.PrintingTrailerImageUrl = null;
                            } else {
                                _item.PrintingTrailerImageUrl = statement.getText(_columnIndexOfPrintingTrailerImageUrl);
                            }
                            final int _tmp_2;
                            _tmp_2 = (int) (statement.getLong(_columnIndexOfWriteTheRestOfTheOrderInKitchenTicket));
                            _item.WriteTheRestOfTheOrderInKitchenTicket = _tmp_2 != 0;
                            if (statement.isNull(_columnIndexOfDefaultModifiersPrefix)) {
                                _item.DefaultModifiersPrefix = null;
                            } else {
                                _item.DefaultModifiersPrefix = statement.getText(_columnIndexOfDefaultModifiersPrefix);
                            }
                            final int _tmp_3;
                            _tmp_3 = (int) (statement.getLong(_columnIndexOfUseIngredients));
                            _item.UseIngredients = _tmp_3 != 0;
                            _item.YellowWarningPeriodInMinutes = (int) (statement.getLong(_columnIndexOfYellowWarningPeriodInMinutes));
                            _item.RedWarningPeriodInMinutes = (int) (statement.getLong(_columnIndexOfRedWarningPeriodInMinutes));
                            final int _tmp_4;
                            _tmp_4 = (int) (statement.getLong(_columnIndexOfAutoAcceptOrdersOnTable));
                            _item.AutoAcceptOrdersOnTable = _tmp_4 != 0;
                            final int _tmp_5;
                            _tmp_5 = (int) (statement.getLong(_columnIndexOfAutoAcceptEatInOrders));
                            _item.AutoAcceptEatInOrders = _tmp_5 != 0;
                            final int _tmp_6;
                            _tmp_6 = (int) (statement.getLong(_columnIndexOfAutoAcceptTakeawayOrders));
                            _item.AutoAcceptTakeawayOrders = _tmp_6 != 0;
                            final int _tmp_7;
                            _tmp_7 = (int) (statement.getLong(_columnIndexOfAutoAcceptPickupOrders));
                            _item.AutoAcceptPickupOrders = _tmp_7 != 0;
                            final int _tmp_8;
                            _tmp_8 = (int) (statement.getLong(_columnIndexOfAutoAcceptDeliveryOrders));
                            _item.AutoAcceptDeliveryOrders = _tmp_8 != 0;
                            final int _tmp_9;
                            _tmp_9 = (int) (statement.getLong(_columnIndexOfInfiniteLoopNotificationSoundForNewOrders));
                            _item.InfiniteLoopNotificationSoundForNewOrders = _tmp_9 != 0;
                            final int _tmp_10;
                            _tmp_10 = (int) (statement.getLong(_columnIndexOfAutoFetchOrders));
                            _item.AutoFetchOrders = _tmp_10 != 0;
                            if (statement.isNull(_columnIndexOfShippingFeePluRandom)) {
                                _item.ShippingFeePluRandom = null;
                            } else {
                                _item.ShippingFeePluRandom = statement.getText(_columnIndexOfShippingFeePluRandom);
                            }
                            final int _tmp_11;
                            _tmp_11 = (int) (statement.getLong(_columnIndexOfPrintOrderReceiptOnAccept));
                            _item.PrintOrderReceiptOnAccept = _tmp_11 != 0;
                            final int _tmp_12;
                            _tmp_12 = (int) (statement.getLong(_columnIndexOfPrintOrderReceiptOnDelivered));
                            _item.PrintOrderReceiptOnDelivered = _tmp_12 != 0;
                            final int _tmp_13;
                            _tmp_13 = (int) (statement.getLong(_columnIndexOfPrintOrderReceiptOnPickedUp));
                            _item.PrintOrderReceiptOnPickedUp = _tmp_13 != 0;
                            final String _tmp_14;
                            if (statement.isNull(_columnIndexOfLocation)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = statement.getText(_columnIndexOfLocation);
                            }
                            // Location goes through the same converter, so a paged Branch matches
                            // one read through getAll field for field.
                            _item.Location = DateConverter.fromStringToLocation(_tmp_14);
                            _result.add(_item);
                        }
                        // One page of Branch objects, in the order the windowed query returned
                        // them.
                        return _result;
                    }
                };
            }
        };
    }

    // Returns a paging factory limited to branches whose name contains the filter text. The filter
    // is bound into the query once, here, so every DataSource the factory creates, including those
    // made after an invalidation, searches for the same text. A different filter needs a new call.
    @Override
    public DataSource.Factory<Integer, Branch> getPagedItemsByFilter(final String filter) {
        // Two match clauses: name LIKE '%filter%', and the same test with both sides lower-cased.
        // SQLite's LIKE already ignores case for ASCII letters, so a filter of cafe matches a name
        // of Grand Cafe through the first clause. A % or _ typed in the filter acts as a wildcard.
        // A row whose name is NULL never matches.
        final String _sql = "SELECT * FROM `branch` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
        // Two arguments, one for each ?; both receive the same filter below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null filter binds NULL. Because '%' || NULL yields NULL and LIKE NULL is never true, a
        // null filter returns no rows.
        if (filter == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindText(1, filter);
        }
        // Placeholder 2 gets the filter again because the SQL uses it in both clauses. If only the
        // first were bound, the second would stay NULL and that clause could never match.
        if (filter == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindText(2, filter);
        }
        // The factory captures the query with both values already bound. The bound values are
        // reused for every DataSource and every page.
        return new DataSource.Factory<Integer, Branch>() {
            @Override
            public LimitOffsetDataSource<Branch> create() {
                // Built like the unfiltered source. The filter does not change which table is
                // watched, so any write to branch invalidates it, even one to a row that does not
                // match.
                return new LimitOffsetDataSource<Branch>(__db, _statement, false, true, new String[]{"branch"}) {
                    @Override
                    @NonNull
                    protected List<Branch> convertRows(@NonNull final SQLiteStatement statement) {
                        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Id");
                        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Name");
                        final int _columnIndexOfLocationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "LocationInfo");
                        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsOnline");
                        final int _columnIndexOfIsAndroidPos = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsAndroidPos");
                        final int _columnIndexOfContactName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ContactName");
                        final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CompanyName");
                        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Address");
                        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "City");
                        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PostalCode");
                        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Country");
                        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Phone");
                        final int _columnIndexOfMobilePhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "MobilePhone");
                        final int _columnIndexOfWebSiteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "WebSiteUrl");
                        final int _columnIndexOfCocNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CocNumber");
                        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Email");
                        final int _columnIndexOfBusinessType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "BusinessType");
                        final int _columnIndexOfPrintingHeader = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingHeader");
                        final int _columnIndexOfPrintingHeaderImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingHeaderImageUrl");
                        final int _columnIndexOfPrintingTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingTrailer");
                        final int _columnIndexOfPrintingTrailerImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintingTrailerImageUrl");
                        final int _columnIndexOfWriteTheRestOfTheOrderInKitchenTicket = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "WriteTheRestOfTheOrderInKitchenTicket");
                        final int _columnIndexOfDefaultModifiersPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DefaultModifiersPrefix");
                        final int _columnIndexOfUseIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "UseIngredients");
                        final int _columnIndexOfYellowWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "YellowWarningPeriodInMinutes");
                        final int _columnIndexOfRedWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "RedWarningPeriodInMinutes");
                        final int _columnIndexOfAutoAcceptOrdersOnTable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptOrdersOnTable");
                        final int _columnIndexOfAutoAcceptEatInOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptEatInOrders");
                        final int _columnIndexOfAutoAcceptTakeawayOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptTakeawayOrders");
                        final int _columnIndexOfAutoAcceptPickupOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptPickupOrders");
                        final int _columnIndexOfAutoAcceptDeliveryOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoAcceptDeliveryOrders");
                        final int _columnIndexOfInfiniteLoopNotificationSoundForNewOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "InfiniteLoopNotificationSoundForNewOrders");
                        final int _columnIndexOfAutoFetchOrders = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "AutoFetchOrders");
                        final int _columnIndexOfShippingFeePluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ShippingFeePluRandom");
                        final int _columnIndexOfPrintOrderReceiptOnAccept = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintOrderReceiptOnAccept");
                        final int _columnIndexOfPrintOrderReceiptOnDelivered = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintOrderReceiptOnDelivered");
                        final int _columnIndexOfPrintOrderReceiptOnPickedUp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PrintOrderReceiptOnPickedUp");
                        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Location");
                        final List<Branch> _result = new ArrayList<Branch>();
                        // Steps through only the rows of this page that passed the filter,
                        // creating one Branch per row.
                        while (statement.step()) {
                            final Branch _item;
                            _item = new Branch();
                            // The same long-to-int narrowing of Id as the other readers.
                            _item.Id = (int) (statement.getLong(_columnIndexOfId));
                            if (statement.isNull(_columnIndexOfName)) {
                                _item.Name = null;
                            } else {
                                _item.Name = statement.getText(_columnIndexOfName);
                            }
                            if (statement.isNull(_columnIndexOfLocationInfo)) {
                                _item.LocationInfo = null;
                            } else {
                                _item.LocationInfo = statement.getText(_columnIndexOfLocationInfo);
                            }
                            final int _tmp;
                            _tmp = (int) (statement.getLong(_columnIndexOfIsOnline));
                            _item.IsOnline = _tmp != 0;
                            final int _tmp_1;
                            _tmp_1 = (int) (statement.getLong(_columnIndexOfIsAndroidPos));
                            _item.IsAndroidPos = _tmp_1 != 0;
                            if (statement.isNull(_columnIndexOfContactName)) {
                                _item.ContactName = null;
                            } else {
                                _item.ContactName = statement.getText(_columnIndexOfContactName);
                            }
                            if (statement.isNull(_columnIndexOfCompanyName)) {
                                _item.CompanyName = null;
                            } else {
                                _item.CompanyName = statement.getText(_columnIndexOfCompanyName);
                            }
                            if (statement.isNull(_columnIndexOfAddress)) {
                                _item.Address = null;
                            } else {
                                _item.Address = statement.getText(_columnIndexOfAddress);
                            }
                            if (statement.isNull(_columnIndexOfCity)) {
                                _item.City = null;
                            } else {
                                _item.City = statement.getText(_columnIndexOfCity);
                            }
                            if (statement.isNull(_columnIndexOfPostalCode)) {
                                _item.PostalCode = null;
                            } else {
                                _item.PostalCode = statement.getText(_columnIndexOfPostalCode);
                            }
                            if (statement.isNull(_columnIndexOfCountry)) {
                                _item.Country = null;
                            } else {
                                _item.Country = statement.getText(_columnIndexOfCountry);
                            }
                            if (statement.isNull(_columnIndexOfPhone)) {
                                _item.Phone = null;
                            } else {
                                _item.Phone = statement.getText(_columnIndexOfPhone);
                            }
                            if (statement.isNull(_columnIndexOfMobilePhone)) {
                                _item.MobilePhone = null;
                            } else {
                                _item.MobilePhone = statement.getText(_columnIndexOfMobilePhone);
                            }
                            if (statement.isNull(_columnIndexOfWebSiteUrl)) {
                                _item.WebSiteUrl = null;
                            } else {
                                _item.WebSiteUrl = statement.getText(_columnIndexOfWebSiteUrl);
                            }
                            if (statement.isNull(_columnIndexOfCocNumber)) {
                                _item.CocNumber = null;
                            } else {
                                _item.CocNumber = statement.getText(_columnIndexOfCocNumber);
                            }
                            if (statement.isNull(_columnIndexOfEmail)) {
                                _item.Email = null;
                            } else {
                                _item.Email = statement.getText(_columnIndexOfEmail);
                            }
                            _item.BusinessType = (int) (statement.getLong(_columnIndexOfBusinessType));
                            if (statement.isNull(_columnIndexOfPrintingHeader)) {
                                _item.PrintingHeader = null;
                            } else {
                                _item.PrintingHeader = statement.getText(_columnIndexOfPrintingHeader);
                            }
                            if (statement.isNull(_columnIndexOfPrintingHeaderImageUrl)) {
                                _item.PrintingHeaderImageUrl = null;
                            } else {
                                _item.PrintingHeaderImageUrl = statement.getText(_columnIndexOfPrintingHeaderImageUrl);
                            }
                            if (statement.isNull(_columnIndexOfPrintingTrailer)) {
                                _item.PrintingTrailer = null;
                            } else {
                                _item.PrintingTrailer = statement.getText(_columnIndexOfPrintingTrailer);
                            }
                            if (statement.isNull(_columnIndexOfPrintingTrailerImageUrl)) {
                                _item.PrintingTrailerImageUrl = null;
                            } else {
                                _item.PrintingTrailerImageUrl = statement.getText(_columnIndexOfPrintingTrailerImageUrl);
                            }
                            final int _tmp_2;
                            _tmp_2 = (int) (statement.getLong(_columnIndexOfWriteTheRestOfTheOrderInKitchenTicket));
                            _item.WriteTheRestOfTheOrderInKitchenTicket = _tmp_2 != 0;
                            if (statement.isNull(_columnIndexOfDefaultModifiersPrefix)) {
                                _item.DefaultModifiersPrefix = null;
                            } else {
                                _item.DefaultModifiersPrefix = statement.getText(_columnIndexOfDefaultModifiersPrefix);
                            }
                            final int _tmp_3;
                            _tmp_3 = (int) (statement.getLong(_columnIndexOfUseIngredients));
                            _item.UseIngredients = _tmp_3 != 0;
                            _item.YellowWarningPeriodInMinutes = (int) (statement.getLong(_columnIndexOfYellowWarningPeriodInMinutes));
                            _item.RedWarningPeriodInMinutes = (int) (statement.getLong(_columnIndexOfRedWarningPeriodInMinutes));
                            final int _tmp_4;
                            _tmp_4 = (int) (statement.getLong(_columnIndexOfAutoAcceptOrdersOnTable));
                            _item.AutoAcceptOrdersOnTable = _tmp_4 != 0;
                            final int _tmp_5;
                            _tmp_5 = (int) (statement.getLong(_columnIndexOfAutoAcceptEatInOrders));
                            _item.AutoAcceptEatInOrders = _tmp_5 != 0;
                            final int _tmp_6;
                            _tmp_6 = (int) (statement.getLong(_columnIndexOfAutoAcceptTakeawayOrders));
                            _item.AutoAcceptTakeawayOrders = _tmp_6 != 0;
                            final int _tmp_7;
                            _tmp_7 = (int) (statement.getLong(_columnIndexOfAutoAcceptPickupOrders));
                            _item.AutoAcceptPickupOrders = _tmp_7 != 0;
                            final int _tmp_8;
                            _tmp_8 = (int) (statement.getLong(_columnIndexOfAutoAcceptDeliveryOrders));
                            _item.AutoAcceptDeliveryOrders = _tmp_8 != 0;
                            final int _tmp_9;
                            _tmp_9 = (int) (statement.getLong(_columnIndexOfInfiniteLoopNotificationSoundForNewOrders));
                            _item.InfiniteLoopNotificationSoundForNewOrders = _tmp_9 != 0;
                            final int _tmp_10;
                            _tmp_10 = (int) (statement.getLong(_columnIndexOfAutoFetchOrders));
                            _item.AutoFetchOrders = _tmp_10 != 0;
                            if (statement.isNull(_columnIndexOfShippingFeePluRandom)) {
                                _item.ShippingFeePluRandom = null;
                            } else {
                                _item.ShippingFeePluRandom = statement.getText(_columnIndexOfShippingFeePluRandom);
                            }
                            final int _tmp_11;
                            _tmp_11 = (int) (statement.getLong(_columnIndexOfPrintOrderReceiptOnAccept));
                            _item.PrintOrderReceiptOnAccept = _tmp_11 != 0;
                            final int _tmp_12;
                            _tmp_12 = (int) (statement.getLong(_columnIndexOfPrintOrderReceiptOnDelivered));
                            _item.PrintOrderReceiptOnDelivered = _tmp_12 != 0;
                            final int _tmp_13;
                            _tmp_13 = (int) (statement.getLong(_columnIndexOfPrintOrderReceiptOnPickedUp));
                            _item.PrintOrderReceiptOnPickedUp = _tmp_13 != 0;
                            final String _tmp_14;
                            if (statement.isNull(_columnIndexOfLocation)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = statement.getText(_columnIndexOfLocation);
                            }
                            // The same DateConverter round trip for Location as every other read.
                            _item.Location = DateConverter.fromStringToLocation(_tmp_14);
                            _result.add(_item);
                        }
                        // This page's matches. An empty list means either no names matched or the
                        // offset is past the last match.
                        return _result;
                    }
                };
            }
        };
    }

    // Returns the row with the given Id, or null when there is none. It blocks the caller and
    // reads without a transaction.
    @Override
    public Branch findById(final int id) {
        // LIMIT 1 means the step below sees at most one row, even if several rows shared the id.
        final String _sql = "SELECT * FROM branch WHERE id = ? LIMIT 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Placeholder numbers start at 1, not 0.
                int _argIndex = 1;
                // The int id widens to a long with no loss. The comparison is numeric, so id 7
                // matches a stored 7.
                _stmt.bindLong(_argIndex, id);
                // Columns are looked up before stepping. A missing column therefore throws even
                // when no row would match.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
                final int _columnIndexOfLocationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocationInfo");
                final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOnline");
                final int _columnIndexOfIsAndroidPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAndroidPos");
                final int _columnIndexOfContactName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ContactName");
                final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
                final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
                final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
                final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
                final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Country");
                final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone");
                final int _columnIndexOfMobilePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MobilePhone");
                final int _columnIndexOfWebSiteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WebSiteUrl");
                final int _columnIndexOfCocNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CocNumber");
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
                final int _columnIndexOfBusinessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BusinessType");
                final int _columnIndexOfPrintingHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeader");
                final int _columnIndexOfPrintingHeaderImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeaderImageUrl");
                final int _columnIndexOfPrintingTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailer");
                final int _columnIndexOfPrintingTrailerImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailerImageUrl");
                final int _columnIndexOfWriteTheRestOfTheOrderInKitchenTicket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WriteTheRestOfTheOrderInKitchenTicket");
                final int _columnIndexOfDefaultModifiersPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultModifiersPrefix");
                final int _columnIndexOfUseIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseIngredients");
                final int _columnIndexOfYellowWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "YellowWarningPeriodInMinutes");
                final int _columnIndexOfRedWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedWarningPeriodInMinutes");
                final int _columnIndexOfAutoAcceptOrdersOnTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptOrdersOnTable");
                final int _columnIndexOfAutoAcceptEatInOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptEatInOrders");
                final int _columnIndexOfAutoAcceptTakeawayOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptTakeawayOrders");
                final int _columnIndexOfAutoAcceptPickupOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptPickupOrders");
                final int _columnIndexOfAutoAcceptDeliveryOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptDeliveryOrders");
                final int _columnIndexOfInfiniteLoopNotificationSoundForNewOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InfiniteLoopNotificationSoundForNewOrders");
                final int _columnIndexOfAutoFetchOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoFetchOrders");
                final int _columnIndexOfShippingFeePluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShippingFeePluRandom");
                final int _columnIndexOfPrintOrderReceiptOnAccept = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnAccept");
                final int _columnIndexOfPrintOrderReceiptOnDelivered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnDelivered");
                final int _columnIndexOfPrintOrderReceiptOnPickedUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnPickedUp");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Location");
                final Branch _result;
                // A single step. True means a row is present and is mapped; false means no match,
                // and the result is set to null.
                if (_stmt.step()) {
                    _result = new Branch();
                    _result.Id = (int) (_stmt.getLong(_columnIndexOfId));
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _result.Name = null;
                    } else {
                        _result.Name = _stmt.getText(_columnIndexOfName);
                    }
                    if (_stmt.isNull(_columnIndexOfLocationInfo)) {
                        _result.LocationInfo = null;
                    } else {
                        _result.LocationInfo = _stmt.getText(_columnIndexOfLocationInfo);
                    }
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsOnline));
                    _result.IsOnline = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsAndroidPos));
                    _result.IsAndroidPos = _tmp_1 != 0;
                    if (_stmt.isNull(_columnIndexOfContactName)) {
                        _result.ContactName = null;
                    } else {
                        _result.ContactName = _stmt.getText(_columnIndexOfContactName);
                    }
                    if (_stmt.isNull(_columnIndexOfCompanyName)) {
                        _result.CompanyName = null;
                    } else {
                        _result.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
                    }
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _result.Address = null;
                    } else {
                        _result.Address = _stmt.getText(_columnIndexOfAddress);
                    }
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _result.City = null;
                    } else {
                        _result.City = _stmt.getText(_columnIndexOfCity);
                    }
                    if (_stmt.isNull(_columnIndexOfPostalCode)) {
                        _result.PostalCode = null;
                    } else {
                        _result.PostalCode = _stmt.getText(_columnIndexOfPostalCode);
                    }
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _result.Country = null;
                    } else {
                        _result.Country = _stmt.getText(_columnIndexOfCountry);
                    }
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _result.Phone = null;
                    } else {
                        _result.Phone = _stmt.getText(_columnIndexOfPhone);
                    }
                    if (_stmt.isNull(_columnIndexOfMobilePhone)) {
                        _result.MobilePhone = null;
                    } else {
                        _result.MobilePhone = _stmt.getText(_columnIndexOfMobilePhone);
                    }
                    if (_stmt.isNull(_columnIndexOfWebSiteUrl)) {
                        _result.WebSiteUrl = null;
                    } else {
                        _result.WebSiteUrl = _stmt.getText(_columnIndexOfWebSiteUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfCocNumber)) {
                        _result.CocNumber = null;
                    } else {
                        _result.CocNumber = _stmt.getText(_columnIndexOfCocNumber);
                    }
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _result.Email = null;
                    } else {
                        _result.Email = _stmt.getText(_columnIndexOfEmail);
                    }
                    _result.BusinessType = (int) (_stmt.getLong(_columnIndexOfBusinessType));
                    if (_stmt.isNull(_columnIndexOfPrintingHeader)) {
                        _result.PrintingHeader = null;
                    } else {
                        _result.PrintingHeader = _stmt.getText(_columnIndexOfPrintingHeader);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingHeaderImageUrl)) {
                        _result.PrintingHeaderImageUrl = null;
                    } else {
                        _result.PrintingHeaderImageUrl = _stmt.getText(_columnIndexOfPrintingHeaderImageUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailer)) {
                        _result.PrintingTrailer = null;
                    } else {
                        _result.PrintingTrailer = _stmt.getText(_columnIndexOfPrintingTrailer);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailerImageUrl)) {
                        _result.PrintingTrailerImageUrl = null;
                    } else {
                        _result.PrintingTrailerImageUrl = _stmt.getText(_columnIndexOfPrintingTrailerImageUrl);
                    }
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWriteTheRestOfTheOrderInKitchenTicket));
                    _result.WriteTheRestOfTheOrderInKitchenTicket = _tmp_2 != 0;
                    if (_stmt.isNull(_columnIndexOfDefaultModifiersPrefix)) {
                        _result.DefaultModifiersPrefix = null;
                    } else {
                        _result.DefaultModifiersPrefix = _stmt.getText(_columnIndexOfDefaultModifiersPrefix);
                    }
                    final int _tmp_3;
                    _tmp_3 = (int) (_stmt.getLong(_columnIndexOfUseIngredients));
                    _result.UseIngredients = _tmp_3 != 0;
                    _result.YellowWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfYellowWarningPeriodInMinutes));
                    _result.RedWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfRedWarningPeriodInMinutes));
                    final int _tmp_4;
                    _tmp_4 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptOrdersOnTable));
                    _result.AutoAcceptOrdersOnTable = _tmp_4 != 0;
                    final int _tmp_5;
                    _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptEatInOrders));
                    _result.AutoAcceptEatInOrders = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptTakeawayOrders));
                    _result.AutoAcceptTakeawayOrders = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptPickupOrders));
                    _result.AutoAcceptPickupOrders = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptDeliveryOrders));
                    _result.AutoAcceptDeliveryOrders = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = (int) (_stmt.getLong(_columnIndexOfInfiniteLoopNotificationSoundForNewOrders));
                    _result.InfiniteLoopNotificationSoundForNewOrders = _tmp_9 != 0;
                    final int _tmp_10;
                    _tmp_10 = (int) (_stmt.getLong(_columnIndexOfAutoFetchOrders));
                    _result.AutoFetchOrders = _tmp_10 != 0;
                    if (_stmt.isNull(_columnIndexOfShippingFeePluRandom)) {
                        _result.ShippingFeePluRandom = null;
                    } else {
                        _result.ShippingFeePluRandom = _stmt.getText(_columnIndexOfShippingFeePluRandom);
                    }
                    final int _tmp_11;
                    _tmp_11 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnAccept));
                    _result.PrintOrderReceiptOnAccept = _tmp_11 != 0;
                    final int _tmp_12;
                    _tmp_12 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnDelivered));
                    _result.PrintOrderReceiptOnDelivered = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnPickedUp));
                    _result.PrintOrderReceiptOnPickedUp = _tmp_13 != 0;
                    final String _tmp_14;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _stmt.getText(_columnIndexOfLocation);
                    }
                    _result.Location = DateConverter.fromStringToLocation(_tmp_14);
                } else {
                    // A missing row comes back as null rather than an exception, so callers must
                    // check for it.
                    _result = null;
                }
                return _result;
            } finally {
                // Released whether or not a row was found or the mapping threw.
                _stmt.close();
            }
        });
    }

    // Returns the first row whose name matches the argument under LIKE, or null when nothing
    // matches. It blocks the caller and reads without a transaction.
    @Override
    public Branch findByName(final String name) {
        // The argument is used as a LIKE pattern with no % added, so it has to match the whole
        // name. For example, main matches Main and MAIN, because ASCII case is ignored, but not
        // Main Street. A % or _ in the argument works as a wildcard. With no ORDER BY, which of
        // several matches comes back is not fixed.
        final String _sql = "SELECT * FROM branch WHERE name LIKE ? LIMIT 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null name binds NULL. Since name LIKE NULL is never true, the method then
                // returns null.
                if (name == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, name);
                }
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
                final int _columnIndexOfLocationInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LocationInfo");
                final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsOnline");
                final int _columnIndexOfIsAndroidPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsAndroidPos");
                final int _columnIndexOfContactName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ContactName");
                final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CompanyName");
                final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
                final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
                final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
                final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Country");
                final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Phone");
                final int _columnIndexOfMobilePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MobilePhone");
                final int _columnIndexOfWebSiteUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WebSiteUrl");
                final int _columnIndexOfCocNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CocNumber");
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
                final int _columnIndexOfBusinessType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BusinessType");
                final int _columnIndexOfPrintingHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeader");
                final int _columnIndexOfPrintingHeaderImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingHeaderImageUrl");
                final int _columnIndexOfPrintingTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailer");
                final int _columnIndexOfPrintingTrailerImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintingTrailerImageUrl");
                final int _columnIndexOfWriteTheRestOfTheOrderInKitchenTicket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WriteTheRestOfTheOrderInKitchenTicket");
                final int _columnIndexOfDefaultModifiersPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DefaultModifiersPrefix");
                final int _columnIndexOfUseIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UseIngredients");
                final int _columnIndexOfYellowWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "YellowWarningPeriodInMinutes");
                final int _columnIndexOfRedWarningPeriodInMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RedWarningPeriodInMinutes");
                final int _columnIndexOfAutoAcceptOrdersOnTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptOrdersOnTable");
                final int _columnIndexOfAutoAcceptEatInOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptEatInOrders");
                final int _columnIndexOfAutoAcceptTakeawayOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptTakeawayOrders");
                final int _columnIndexOfAutoAcceptPickupOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptPickupOrders");
                final int _columnIndexOfAutoAcceptDeliveryOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoAcceptDeliveryOrders");
                final int _columnIndexOfInfiniteLoopNotificationSoundForNewOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "InfiniteLoopNotificationSoundForNewOrders");
                final int _columnIndexOfAutoFetchOrders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AutoFetchOrders");
                final int _columnIndexOfShippingFeePluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ShippingFeePluRandom");
                final int _columnIndexOfPrintOrderReceiptOnAccept = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnAccept");
                final int _columnIndexOfPrintOrderReceiptOnDelivered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnDelivered");
                final int _columnIndexOfPrintOrderReceiptOnPickedUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PrintOrderReceiptOnPickedUp");
                final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Location");
                final Branch _result;
                // At most one row is read. Other rows with a matching name are left unseen.
                if (_stmt.step()) {
                    _result = new Branch();
                    _result.Id = (int) (_stmt.getLong(_columnIndexOfId));
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _result.Name = null;
                    } else {
                        _result.Name = _stmt.getText(_columnIndexOfName);
                    }
                    if (_stmt.isNull(_columnIndexOfLocationInfo)) {
                        _result.LocationInfo = null;
                    } else {
                        _result.LocationInfo = _stmt.getText(_columnIndexOfLocationInfo);
                    }
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsOnline));
                    _result.IsOnline = _tmp != 0;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsAndroidPos));
                    _result.IsAndroidPos = _tmp_1 != 0;
                    if (_stmt.isNull(_columnIndexOfContactName)) {
                        _result.ContactName = null;
                    } else {
                        _result.ContactName = _stmt.getText(_columnIndexOfContactName);
                    }
                    if (_stmt.isNull(_columnIndexOfCompanyName)) {
                        _result.CompanyName = null;
                    } else {
                        _result.CompanyName = _stmt.getText(_columnIndexOfCompanyName);
                    }
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _result.Address = null;
                    } else {
                        _result.Address = _stmt.getText(_columnIndexOfAddress);
                    }
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _result.City = null;
                    } else {
                        _result.City = _stmt.getText(_columnIndexOfCity);
                    }
                    if (_stmt.isNull(_columnIndexOfPostalCode)) {
                        _result.PostalCode = null;
                    } else {
                        _result.PostalCode = _stmt.getText(_columnIndexOfPostalCode);
                    }
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _result.Country = null;
                    } else {
                        _result.Country = _stmt.getText(_columnIndexOfCountry);
                    }
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _result.Phone = null;
                    } else {
                        _result.Phone = _stmt.getText(_columnIndexOfPhone);
                    }
                    if (_stmt.isNull(_columnIndexOfMobilePhone)) {
                        _result.MobilePhone = null;
                    } else {
                        _result.MobilePhone = _stmt.getText(_columnIndexOfMobilePhone);
                    }
                    if (_stmt.isNull(_columnIndexOfWebSiteUrl)) {
                        _result.WebSiteUrl = null;
                    } else {
                        _result.WebSiteUrl = _stmt.getText(_columnIndexOfWebSiteUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfCocNumber)) {
                        _result.CocNumber = null;
                    } else {
                        _result.CocNumber = _stmt.getText(_columnIndexOfCocNumber);
                    }
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _result.Email = null;
                    } else {
                        _result.Email = _stmt.getText(_columnIndexOfEmail);
                    }
                    _result.BusinessType = (int) (_stmt.getLong(_columnIndexOfBusinessType));
                    if (_stmt.isNull(_columnIndexOfPrintingHeader)) {
                        _result.PrintingHeader = null;
                    } else {
                        _result.PrintingHeader = _stmt.getText(_columnIndexOfPrintingHeader);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingHeaderImageUrl)) {
                        _result.PrintingHeaderImageUrl = null;
                    } else {
                        _result.PrintingHeaderImageUrl = _stmt.getText(_columnIndexOfPrintingHeaderImageUrl);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailer)) {
                        _result.PrintingTrailer = null;
                    } else {
                        _result.PrintingTrailer = _stmt.getText(_columnIndexOfPrintingTrailer);
                    }
                    if (_stmt.isNull(_columnIndexOfPrintingTrailerImageUrl)) {
                        _result.PrintingTrailerImageUrl = null;
                    } else {
                        _result.PrintingTrailerImageUrl = _stmt.getText(_columnIndexOfPrintingTrailerImageUrl);
                    }
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWriteTheRestOfTheOrderInKitchenTicket));
                    _result.WriteTheRestOfTheOrderInKitchenTicket = _tmp_2 != 0;
                    if (_stmt.isNull(_columnIndexOfDefaultModifiersPrefix)) {
                        _result.DefaultModifiersPrefix = null;
                    } else {
                        _result.DefaultModifiersPrefix = _stmt.getText(_columnIndexOfDefaultModifiersPrefix);
                    }
                    final int _tmp_3;
                    _tmp_3 = (int) (_stmt.getLong(_columnIndexOfUseIngredients));
                    _result.UseIngredients = _tmp_3 != 0;
                    _result.YellowWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfYellowWarningPeriodInMinutes));
                    _result.RedWarningPeriodInMinutes = (int) (_stmt.getLong(_columnIndexOfRedWarningPeriodInMinutes));
                    final int _tmp_4;
                    _tmp_4 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptOrdersOnTable));
                    _result.AutoAcceptOrdersOnTable = _tmp_4 != 0;
                    final int _tmp_5;
                    _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptEatInOrders));
                    _result.AutoAcceptEatInOrders = _tmp_5 != 0;
                    final int _tmp_6;
                    _tmp_6 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptTakeawayOrders));
                    _result.AutoAcceptTakeawayOrders = _tmp_6 != 0;
                    final int _tmp_7;
                    _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptPickupOrders));
                    _result.AutoAcceptPickupOrders = _tmp_7 != 0;
                    final int _tmp_8;
                    _tmp_8 = (int) (_stmt.getLong(_columnIndexOfAutoAcceptDeliveryOrders));
                    _result.AutoAcceptDeliveryOrders = _tmp_8 != 0;
                    final int _tmp_9;
                    _tmp_9 = (int) (_stmt.getLong(_columnIndexOfInfiniteLoopNotificationSoundForNewOrders));
                    _result.InfiniteLoopNotificationSoundForNewOrders = _tmp_9 != 0;
                    final int _tmp_10;
                    _tmp_10 = (int) (_stmt.getLong(_columnIndexOfAutoFetchOrders));
                    _result.AutoFetchOrders = _tmp_10 != 0;
                    if (_stmt.isNull(_columnIndexOfShippingFeePluRandom)) {
                        _result.ShippingFeePluRandom = null;
                    } else {
                        _result.ShippingFeePluRandom = _stmt.getText(_columnIndexOfShippingFeePluRandom);
                    }
                    final int _tmp_11;
                    _tmp_11 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnAccept));
                    _result.PrintOrderReceiptOnAccept = _tmp_11 != 0;
                    final int _tmp_12;
                    _tmp_12 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnDelivered));
                    _result.PrintOrderReceiptOnDelivered = _tmp_12 != 0;
                    final int _tmp_13;
                    _tmp_13 = (int) (_stmt.getLong(_columnIndexOfPrintOrderReceiptOnPickedUp));
                    _result.PrintOrderReceiptOnPickedUp = _tmp_13 != 0;
                    final String _tmp_14;
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _stmt.getText(_columnIndexOfLocation);
                    }
                    _result.Location = DateConverter.fromStringToLocation(_tmp_14);
                } else {
                    // No name matched the pattern, so the caller gets null.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Deletes every row of the table in one blocking write transaction. Any AUTOINCREMENT counter
    // is left as it is; resetIdentity clears that separately.
    @Override
    public void clearTable() {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // A DELETE with no WHERE removes all rows. The statement returns no rows, so running
            // step() once completes it.
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM `branch`");
            try {
                // The result of step() is ignored because a DELETE yields no rows to read.
                _stmt.step();
            } finally {
                // Closed before the transaction is committed, even if the delete throws, in which
                // case everything rolls back.
                _stmt.close();
            }
            return null;
        });
    }

    // Removes the Branch entry from SQLite's sqlite_sequence table in a blocking write
    // transaction. Calling it after clearTable lets newly assigned keys start again from 1 when
    // the table uses AUTOINCREMENT.
    @Override
    public void resetIdentity() {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The name comparison is exact and case-sensitive, so 'Branch' must match the table
            // name as declared, which is how the write SQL spells it. sqlite_sequence exists only
            // once some table in the schema uses AUTOINCREMENT; otherwise preparing this statement
            // throws. If rows remain, SQLite still assigns the next key above the largest existing
            // one, so with rows up to Id 12 the next key is 13.
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM sqlite_sequence WHERE name = 'Branch'");
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            // Nothing to return. A failure in the delete propagates and rolls the transaction
            // back.
            return null;
        });
    }

    // Reports that the database needs no converter instances supplied for this DAO. DateConverter
    // is only called through static methods, so no converter object has to be registered for the
    // Location conversions to work.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
