/*
 * Implements the CustomerDisplayMessages DAO on a RoomDatabase by preparing SQL statements on Room
 * connections and copying each row into a CustomerDisplayMessage field by field. Writes use three
 * statement adapters built once in the constructor and run through DBUtil.performBlocking as write
 * transactions, while one-shot reads run read-only without a transaction. The observable and paged
 * queries instead give a row-mapping callback to Room's invalidation tracker or to a
 * LimitOffsetDataSource, which re-run it when the CustomerDisplayMessage table changes. Every row
 * mapper looks up its column indexes by name first, then reads Id and DurationInSeconds narrowed
 * to int and Message as nullable text.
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

import com.zalvador.pos.localdata.models.CustomerDisplayMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDisplayMessages_Impl extends CustomerDisplayMessages {
  // The database that every operation runs against, shared by the adapters, the blocking calls,
  // the LiveData tracker and the paged data sources.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CustomerDisplayMessage> __insertAdapterOfCustomerDisplayMessage;

  private final EntityDeleteOrUpdateAdapter<CustomerDisplayMessage> __deleteAdapterOfCustomerDisplayMessage;

  private final EntityDeleteOrUpdateAdapter<CustomerDisplayMessage> __updateAdapterOfCustomerDisplayMessage;

  public CustomerDisplayMessages_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: binds all five columns in the order the query lists them, so bind must keep
    // the placeholder numbering of createQuery.
    this.__insertAdapterOfCustomerDisplayMessage = new EntityInsertAdapter<CustomerDisplayMessage>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL so SQLite assigns the next key, while Id 7 is
        // stored as 7. OR ABORT makes a clash with an existing key throw instead of replacing that
        // row.
        return "INSERT OR ABORT INTO `CustomerDisplayMessage` (`Id`,`TargetDisplayId`,`CreationTimeStamp`,`DurationInSeconds`,`Message`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CustomerDisplayMessage entity) {
        statement.bindLong(1, entity.Id);
        statement.bindLong(2, entity.TargetDisplayId);
        statement.bindLong(3, entity.CreationTimeStamp);
        statement.bindLong(4, entity.DurationInSeconds);
        // A null Message is stored as SQL NULL, which every reader below maps back to null.
        if (entity.Message == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.Message);
        }
      }
    };
    // Delete adapter: matches rows by Id alone, so the other fields of the passed object are
    // ignored, and an Id with no row deletes nothing.
    this.__deleteAdapterOfCustomerDisplayMessage = new EntityDeleteOrUpdateAdapter<CustomerDisplayMessage>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `CustomerDisplayMessage` WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CustomerDisplayMessage entity) {
        statement.bindLong(1, entity.Id);
      }
    };
    // Update adapter: rewrites every column of the row whose Id equals the object's Id.
    this.__updateAdapterOfCustomerDisplayMessage = new EntityDeleteOrUpdateAdapter<CustomerDisplayMessage>() {
      @Override
      protected @NonNull String createQuery() {
        return "UPDATE OR ABORT `CustomerDisplayMessage` SET `Id` = ?,`TargetDisplayId` = ?,`CreationTimeStamp` = ?,`DurationInSeconds` = ?,`Message` = ? WHERE `Id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CustomerDisplayMessage entity) {
        statement.bindLong(1, entity.Id);
        statement.bindLong(2, entity.TargetDisplayId);
        statement.bindLong(3, entity.CreationTimeStamp);
        statement.bindLong(4, entity.DurationInSeconds);
        if (entity.Message == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.Message);
        }
        // The sixth placeholder is the WHERE key. It gets the same Id as column 1, so the key
        // itself never changes, and an object whose Id has no row updates nothing.
        statement.bindLong(6, entity.Id);
      }
    };
  }

  // The arguments (false, true) run the work as a write inside a transaction and block the calling
  // thread until it finishes.
  @Override
  public void insert(final CustomerDisplayMessage items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCustomerDisplayMessage.insert(_connection, items);
      return null;
    });
  }

  // All varargs items are inserted inside one transaction, so an abort on any one of them throws
  // out of the block.
  @Override
  public void insertAll(final CustomerDisplayMessage... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCustomerDisplayMessage.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final CustomerDisplayMessage item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfCustomerDisplayMessage.handle(_connection, item);
      return null;
    });
  }

  // handleMultiple applies the single-row delete to each item in turn within the same transaction.
  @Override
  public void deleteAllItems(final CustomerDisplayMessage... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfCustomerDisplayMessage.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final CustomerDisplayMessage item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCustomerDisplayMessage.handle(_connection, item);
      return null;
    });
  }

  // Runs the same loop over the items as deleteAllItems, but with the update statement.
  @Override
  public void updateAll(final CustomerDisplayMessage... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCustomerDisplayMessage.handleMultiple(_connection, items);
      return null;
    });
  }

  // Returns every row in one list. There is no ORDER BY, so the order is whatever SQLite yields,
  // and an empty table gives an empty list rather than null.
  @Override
  public List<CustomerDisplayMessage> getAll() {
    final String _sql = "SELECT * FROM CustomerDisplayMessage";
    // The arguments (true, false) run the query read-only and outside a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by column name once, before the loop; if a column is missing the
        // call throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfTargetDisplayId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TargetDisplayId");
        final int _columnIndexOfCreationTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CreationTimeStamp");
        final int _columnIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DurationInSeconds");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Message");
        final List<CustomerDisplayMessage> _result = new ArrayList<CustomerDisplayMessage>();
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final CustomerDisplayMessage _item;
          _item = new CustomerDisplayMessage();
          // Id and DurationInSeconds are read as long and narrowed to int, so the stored values
          // must fit in the int range.
          _item.Id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.TargetDisplayId = _stmt.getLong(_columnIndexOfTargetDisplayId);
          _item.CreationTimeStamp = _stmt.getLong(_columnIndexOfCreationTimeStamp);
          _item.DurationInSeconds = (int) (_stmt.getLong(_columnIndexOfDurationInSeconds));
          // isNull is checked first so that a NULL Message stays null instead of being read as
          // text.
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _item.Message = null;
          } else {
            _item.Message = _stmt.getText(_columnIndexOfMessage);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when mapping throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<CustomerDisplayMessage>> getAllObserve() {
    // Unlike getAll, this query orders rows newest first by creation timestamp.
    final String _sql = "SELECT * FROM CustomerDisplayMessage order By creationTimeStamp desc";
    // The tracker watches the CustomerDisplayMessage table, re-runs this query after the table is
    // modified and passes the new list to observers. The false argument runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CustomerDisplayMessage"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfTargetDisplayId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TargetDisplayId");
        final int _columnIndexOfCreationTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CreationTimeStamp");
        final int _columnIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DurationInSeconds");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Message");
        final List<CustomerDisplayMessage> _result = new ArrayList<CustomerDisplayMessage>();
        while (_stmt.step()) {
          final CustomerDisplayMessage _item;
          _item = new CustomerDisplayMessage();
          _item.Id = (int) (_stmt.getLong(_columnIndexOfId));
          _item.TargetDisplayId = _stmt.getLong(_columnIndexOfTargetDisplayId);
          _item.CreationTimeStamp = _stmt.getLong(_columnIndexOfCreationTimeStamp);
          _item.DurationInSeconds = (int) (_stmt.getLong(_columnIndexOfDurationInSeconds));
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _item.Message = null;
          } else {
            _item.Message = _stmt.getText(_columnIndexOfMessage);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Each create() call returns a fresh data source over the same prepared query, so the paging
  // library can drop an invalidated source and build a new one.
  @Override
  public DataSource.Factory<Integer, CustomerDisplayMessage> getPagedItems() {
    final String _sql = "SELECT * FROM `CustomerDisplayMessage`";
    // acquire takes the SQL and its argument count, which is 0 because this query has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, CustomerDisplayMessage>() {
      @Override
      public LimitOffsetDataSource<CustomerDisplayMessage> create() {
        // The data source wraps the query with LIMIT and OFFSET to load pages. false runs loads
        // outside a transaction, true registers the table observer at once, and a change to the
        // named table invalidates the source.
        return new LimitOffsetDataSource<CustomerDisplayMessage>(__db, _statement, false, true, "CustomerDisplayMessage") {
          @Override
          protected List<CustomerDisplayMessage> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Id");
            final int _columnIndexOfTargetDisplayId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "TargetDisplayId");
            final int _columnIndexOfCreationTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "CreationTimeStamp");
            final int _columnIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "DurationInSeconds");
            final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Message");
            final List<CustomerDisplayMessage> _result = new ArrayList<CustomerDisplayMessage>();
            while (statement.step()) {
              final CustomerDisplayMessage _item;
              _item = new CustomerDisplayMessage();
              _item.Id = (int) (statement.getLong(_columnIndexOfId));
              _item.TargetDisplayId = statement.getLong(_columnIndexOfTargetDisplayId);
              _item.CreationTimeStamp = statement.getLong(_columnIndexOfCreationTimeStamp);
              _item.DurationInSeconds = (int) (statement.getLong(_columnIndexOfDurationInSeconds));
              if (statement.isNull(_columnIndexOfMessage)) {
                _item.Message = null;
              } else {
                _item.Message = statement.getText(_columnIndexOfMessage);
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
  public DataSource.Factory<Integer, CustomerDisplayMessage> getPagedItemsByFilter(
      final String filter) {
    // The filter fills both placeholders: the first test matches the raw text, and the second
    // lowercases both sides. For example, filter "Sale" gives the patterns "%Sale%" and "%sale%",
    // so the message "Big SALE now" matches through the lowercase test.
    final String _sql = "SELECT * FROM `CustomerDisplayMessage` WHERE message LIKE '%' || ? || '%' or LOWER(message) like '%' || LOWER(?) || '%'";
    // There are two arguments because the filter appears twice in the SQL. Both are bound here,
    // once, before the factory is returned, and every data source the factory creates reuses them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // Argument 2 receives the same value as argument 1, so both halves of the OR test the same
    // text. A null filter binds NULL to both, and no row matches.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, CustomerDisplayMessage>() {
      @Override
      public LimitOffsetDataSource<CustomerDisplayMessage> create() {
        return new LimitOffsetDataSource<CustomerDisplayMessage>(__db, _statement, false, true, "CustomerDisplayMessage") {
          @Override
          protected List<CustomerDisplayMessage> convertRows(@NonNull final SQLiteStatement sqLiteStatement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatement, "Id");
            final int _columnIndexOfTargetDisplayId = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatement, "TargetDisplayId");
            final int _columnIndexOfCreationTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatement, "CreationTimeStamp");
            final int _columnIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatement, "DurationInSeconds");
            final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatement, "Message");
            final List<CustomerDisplayMessage> _result = new ArrayList<CustomerDisplayMessage>();
            while (sqLiteStatement.step()) {
              final CustomerDisplayMessage _item;
              _item = new CustomerDisplayMessage();
              _item.Id = (int) (sqLiteStatement.getLong(_columnIndexOfId));
              _item.TargetDisplayId = sqLiteStatement.getLong(_columnIndexOfTargetDisplayId);
              _item.CreationTimeStamp = sqLiteStatement.getLong(_columnIndexOfCreationTimeStamp);
              _item.DurationInSeconds = (int) (sqLiteStatement.getLong(_columnIndexOfDurationInSeconds));
              if (sqLiteStatement.isNull(_columnIndexOfMessage)) {
                _item.Message = null;
              } else {
                _item.Message = sqLiteStatement.getText(_columnIndexOfMessage);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Looks up a single message by its key; LIMIT 1 stops the query after the first match.
  @Override
  public CustomerDisplayMessage findById(final int messageId) {
    final String _sql = "SELECT * FROM CustomerDisplayMessage WHERE id = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Id");
        final int _columnIndexOfTargetDisplayId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TargetDisplayId");
        final int _columnIndexOfCreationTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CreationTimeStamp");
        final int _columnIndexOfDurationInSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DurationInSeconds");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Message");
        final CustomerDisplayMessage _result;
        // A single step is enough here: true means a row exists and is mapped, and false means no
        // message has this id, so null is returned.
        if (_stmt.step()) {
          _result = new CustomerDisplayMessage();
          _result.Id = (int) (_stmt.getLong(_columnIndexOfId));
          _result.TargetDisplayId = _stmt.getLong(_columnIndexOfTargetDisplayId);
          _result.CreationTimeStamp = _stmt.getLong(_columnIndexOfCreationTimeStamp);
          _result.DurationInSeconds = (int) (_stmt.getLong(_columnIndexOfDurationInSeconds));
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _result.Message = null;
          } else {
            _result.Message = _stmt.getText(_columnIndexOfMessage);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row but leaves sqlite_sequence untouched; resetIdentity clears that separately.
  @Override
  public void clearTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM `CustomerDisplayMessage`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; there is no result row to read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes this table's row from sqlite_sequence so the AUTOINCREMENT counter starts over from
  // the highest id still present. With an empty table the next inserted id is 1, so call this
  // after clearTable.
  @Override
  public void resetIdentity() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'CustomerDisplayMessage'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column maps to a long, an int or a String without any type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
