/*
 * Implements the AccountingCustomers data-access contract on a Room database for the
 * AccountingCustomer table, whose seven text columns map one-to-one onto the entity's public
 * fields. Writes go through three statement adapters built once in the constructor, and each runs
 * through DBUtil.performBlocking in a write transaction. One-shot reads also use performBlocking,
 * but read-only and outside a transaction. Observable reads hand a query block to the database's
 * invalidation tracker, which runs it again when the table changes. Paged reads return factories
 * of LimitOffsetDataSource that slice a SELECT into pages. Every read looks column positions up by
 * name once, then copies each column per row, turning SQL NULL into Java null.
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

import com.zalvador.pos.localdata.models.AccountingCustomer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountingCustomers_Impl extends AccountingCustomers {
  // Shared by every method; operations borrow a connection from it through performBlocking, the
  // invalidation tracker or a paged data source, and the class keeps no connection of its own.
  private final RoomDatabase __db;

  // Built once and reused by insert and insertAll; its bind fills all seven fields in the column
  // order of its INSERT.
  private final EntityInsertAdapter<AccountingCustomer> __insertAdapterOfAccountingCustomer;

  // Rows are matched by Number alone, so the other fields of the passed entity have no effect on
  // which row is removed.
  private final EntityDeleteOrUpdateAdapter<AccountingCustomer> __deleteAdapterOfAccountingCustomer;

  // Used by update and updateAll; it rewrites every column of the row whose Number equals the
  // entity's Number.
  private final EntityDeleteOrUpdateAdapter<AccountingCustomer> __updateAdapterOfAccountingCustomer;

  public AccountingCustomers_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAccountingCustomer = new EntityInsertAdapter<AccountingCustomer>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `AccountingCustomer` (`Number`,`Name`,`Address`,`City`,`PostalCode`,`Email`,`OrganisationNumber`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountingCustomer entity) {
        // Placeholder positions are 1-based and must follow the column list of the INSERT above. A
        // null field is bound as SQL NULL rather than skipped, so every placeholder always gets a
        // value.
        if (entity.Number == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Number);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        if (entity.Address == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Address);
        }
        if (entity.City == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.City);
        }
        if (entity.PostalCode == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.PostalCode);
        }
        if (entity.Email == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.Email);
        }
        if (entity.OrganisationNumber == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.OrganisationNumber);
        }
      }
    };
    this.__deleteAdapterOfAccountingCustomer = new EntityDeleteOrUpdateAdapter<AccountingCustomer>() {
      @Override
      protected @NonNull String createQuery() {
        // A null Number binds NULL, and Number = NULL is never true in SQL, so such an entity
        // deletes nothing.
        return "DELETE FROM `AccountingCustomer` WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountingCustomer entity) {
        if (entity.Number == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Number);
        }
      }
    };
    this.__updateAdapterOfAccountingCustomer = new EntityDeleteOrUpdateAdapter<AccountingCustomer>() {
      @Override
      protected @NonNull String createQuery() {
        // Number appears both in SET and in WHERE, and bind fills both from the same field. An
        // update therefore cannot change a row's Number: it finds the row by the entity's Number
        // and rewrites the other six columns. When no row has that Number, nothing changes.
        return "UPDATE OR ABORT `AccountingCustomer` SET `Number` = ?,`Name` = ?,`Address` = ?,`City` = ?,`PostalCode` = ?,`Email` = ?,`OrganisationNumber` = ? WHERE `Number` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AccountingCustomer entity) {
        if (entity.Number == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.Number);
        }
        if (entity.Name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.Name);
        }
        if (entity.Address == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.Address);
        }
        if (entity.City == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.City);
        }
        if (entity.PostalCode == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.PostalCode);
        }
        if (entity.Email == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.Email);
        }
        if (entity.OrganisationNumber == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.OrganisationNumber);
        }
        // Placeholder 8 is the WHERE key; it repeats placeholder 1 because both come from
        // entity.Number.
        if (entity.Number == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.Number);
        }
      }
    };
  }

  @Override
  public void insert(final AccountingCustomer items) {
    // The flags ask for a writable connection (not read-only) inside a transaction. An exception
    // from the adapter, such as an aborted constraint, propagates to the caller and the
    // transaction is not committed.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfAccountingCustomer.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final AccountingCustomer... items) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // All items share one transaction. If any row aborts, for example the third of five, the
      // exception rolls back the two rows already inserted as well, so the table is left as
      // before.
      __insertAdapterOfAccountingCustomer.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final AccountingCustomer item) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handle runs the DELETE once for this entity; the affected-row count it reports is
      // discarded, so deleting a missing customer is silent.
      __deleteAdapterOfAccountingCustomer.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final AccountingCustomer... items) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handleMultiple runs the same prepared DELETE once per item inside this one transaction;
      // items whose Number matches no row are skipped without error.
      __deleteAdapterOfAccountingCustomer.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final AccountingCustomer item) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // A missing row is not an error: the UPDATE simply affects zero rows, and no insert takes
      // its place.
      __updateAdapterOfAccountingCustomer.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final AccountingCustomer... items) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Each item is updated by its own Number within one transaction, so an abort on any item
      // undoes the updates made before it.
      __updateAdapterOfAccountingCustomer.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<AccountingCustomer> getAll() {
    // Reads every row with no ordering, so the list order is whatever SQLite returns.
    final String _sql = "SELECT *  FROM `AccountingCustomer`";
    // The flags ask for a read-only connection and no transaction, the inverse of the write
    // methods above.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are resolved by name once before stepping, so the loop does not depend on the
        // order of SELECT *. A missing column throws here, before any row is read.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfOrganisationNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OrganisationNumber");
        // Stays empty, never null, when the table has no rows.
        final List<AccountingCustomer> _result = new ArrayList<AccountingCustomer>();
        while (_stmt.step()) {
          final AccountingCustomer _item;
          _item = new AccountingCustomer();
          // isNull is checked first so that a SQL NULL becomes a Java null rather than whatever
          // getText would give for it.
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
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
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.Email = null;
          } else {
            _item.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfOrganisationNumber)) {
            _item.OrganisationNumber = null;
          } else {
            _item.OrganisationNumber = _stmt.getText(_columnIndexOfOrganisationNumber);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // finally closes the prepared statement on every path, including an exception while
        // mapping a row.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<AccountingCustomer>> getAllObserve() {
    final String _sql = "SELECT * FROM AccountingCustomer";
    // The tracker watches the named table and runs this block again after each change to it,
    // publishing a fresh list; false means the block runs outside a transaction. The query runs
    // while the LiveData is observed, not during this method call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AccountingCustomer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfOrganisationNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OrganisationNumber");
        // A new list is built on every run, so observers get a new instance per change instead of
        // a mutated one.
        final List<AccountingCustomer> _result = new ArrayList<AccountingCustomer>();
        while (_stmt.step()) {
          final AccountingCustomer _item;
          _item = new AccountingCustomer();
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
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
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.Email = null;
          } else {
            _item.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfOrganisationNumber)) {
            _item.OrganisationNumber = null;
          } else {
            _item.OrganisationNumber = _stmt.getText(_columnIndexOfOrganisationNumber);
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
  public DataSource.Factory<Integer, AccountingCustomer> getPagedItems() {
    final String _sql = "SELECT * FROM `AccountingCustomer`";
    // No arguments are bound. The acquired query is shared by every data source this factory
    // creates, so it must stay unchanged after this point.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create() yields a new LimitOffsetDataSource; a source that has been invalidated is not
    // reused, and a new one is created from this factory.
    return new DataSource.Factory<Integer, AccountingCustomer>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AccountingCustomer> create() {
        // Arguments are the database, the base query, false for no transaction, true to register
        // the table observer at once, and the table whose changes invalidate this source. The
        // source adds LIMIT and OFFSET to the base query for each page.
        return new LimitOffsetDataSource<AccountingCustomer>(__db, _statement, false, true, new String[]{"AccountingCustomer"}) {
          @Override
          @NonNull
          protected List<AccountingCustomer> convertRows(@NonNull final SQLiteStatement stmt) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Name");
            final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Address");
            final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "City");
            final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "PostalCode");
            final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Email");
            final int _columnIndexOfOrganisationNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "OrganisationNumber");
            final List<AccountingCustomer> _result = new ArrayList<AccountingCustomer>();
            while (stmt.step()) {
              final AccountingCustomer _item;
              _item = new AccountingCustomer();
              if (stmt.isNull(_columnIndexOfNumber)) {
                _item.Number = null;
              } else {
                _item.Number = stmt.getText(_columnIndexOfNumber);
              }
              if (stmt.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = stmt.getText(_columnIndexOfName);
              }
              if (stmt.isNull(_columnIndexOfAddress)) {
                _item.Address = null;
              } else {
                _item.Address = stmt.getText(_columnIndexOfAddress);
              }
              if (stmt.isNull(_columnIndexOfCity)) {
                _item.City = null;
              } else {
                _item.City = stmt.getText(_columnIndexOfCity);
              }
              if (stmt.isNull(_columnIndexOfPostalCode)) {
                _item.PostalCode = null;
              } else {
                _item.PostalCode = stmt.getText(_columnIndexOfPostalCode);
              }
              if (stmt.isNull(_columnIndexOfEmail)) {
                _item.Email = null;
              } else {
                _item.Email = stmt.getText(_columnIndexOfEmail);
              }
              if (stmt.isNull(_columnIndexOfOrganisationNumber)) {
                _item.OrganisationNumber = null;
              } else {
                _item.OrganisationNumber = stmt.getText(_columnIndexOfOrganisationNumber);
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
  public DataSource.Factory<Integer, AccountingCustomer> getPagedItemsByFilter(final String filter) {
    // Both placeholders take the same filter. The first tests name as given; the second lowercases
    // both sides. Example: filter "ab" gives pattern '%ab%', and name "CRAB" matches through the
    // second clause because LOWER turns it into "crab".
    final String _sql = "SELECT * FROM `AccountingCustomer` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%'";
    // Two arguments, bound once here at call time. Every page and every recreated data source
    // reuses this filter, so a new filter needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null filter both placeholders get NULL. Concatenating NULL yields NULL, and LIKE NULL
    // is never true, so no row matches and the pages are empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    // The second placeholder is filled from the same value as the first, so the two clauses always
    // test one filter.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, AccountingCustomer>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AccountingCustomer> create() {
        // Same mapping as getPagedItems; only the bound query differs, so the table observer and
        // the LIMIT/OFFSET wrapping behave identically.
        return new LimitOffsetDataSource<AccountingCustomer>(__db, _statement, false, true, new String[]{"AccountingCustomer"}) {
          @Override
          @NonNull
          protected List<AccountingCustomer> convertRows(@NonNull final SQLiteStatement stmt) {
            final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Number");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Name");
            final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Address");
            final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "City");
            final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "PostalCode");
            final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "Email");
            final int _columnIndexOfOrganisationNumber = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "OrganisationNumber");
            final List<AccountingCustomer> _result = new ArrayList<AccountingCustomer>();
            while (stmt.step()) {
              final AccountingCustomer _item;
              _item = new AccountingCustomer();
              if (stmt.isNull(_columnIndexOfNumber)) {
                _item.Number = null;
              } else {
                _item.Number = stmt.getText(_columnIndexOfNumber);
              }
              if (stmt.isNull(_columnIndexOfName)) {
                _item.Name = null;
              } else {
                _item.Name = stmt.getText(_columnIndexOfName);
              }
              if (stmt.isNull(_columnIndexOfAddress)) {
                _item.Address = null;
              } else {
                _item.Address = stmt.getText(_columnIndexOfAddress);
              }
              if (stmt.isNull(_columnIndexOfCity)) {
                _item.City = null;
              } else {
                _item.City = stmt.getText(_columnIndexOfCity);
              }
              if (stmt.isNull(_columnIndexOfPostalCode)) {
                _item.PostalCode = null;
              } else {
                _item.PostalCode = stmt.getText(_columnIndexOfPostalCode);
              }
              if (stmt.isNull(_columnIndexOfEmail)) {
                _item.Email = null;
              } else {
                _item.Email = stmt.getText(_columnIndexOfEmail);
              }
              if (stmt.isNull(_columnIndexOfOrganisationNumber)) {
                _item.OrganisationNumber = null;
              } else {
                _item.OrganisationNumber = stmt.getText(_columnIndexOfOrganisationNumber);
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
  public AccountingCustomer findById(final String id) {
    // SQLite treats column names without regard to case, so number refers to the Number column.
    // LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM AccountingCustomer WHERE number = ? LIMIT 1";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and number = NULL never matches, so the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfOrganisationNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OrganisationNumber");
        final AccountingCustomer _result;
        // step() returns false when no row matched; that leaves the result null instead of
        // throwing.
        if (_stmt.step()) {
          _result = new AccountingCustomer();
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _result.Number = null;
          } else {
            _result.Number = _stmt.getText(_columnIndexOfNumber);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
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
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _result.Email = null;
          } else {
            _result.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfOrganisationNumber)) {
            _result.OrganisationNumber = null;
          } else {
            _result.OrganisationNumber = _stmt.getText(_columnIndexOfOrganisationNumber);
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

  @Override
  public AccountingCustomer findByName(final String name) {
    // The argument itself is the LIKE pattern, with no % added. It must therefore match the whole
    // name unless the caller supplies % or _ wildcards. Without ORDER BY, which of several
    // matching rows is returned is not fixed.
    final String _sql = "SELECT * FROM AccountingCustomer WHERE name LIKE ? LIMIT 1";
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name binds NULL; LIKE NULL is never true, so the result is null.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfOrganisationNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OrganisationNumber");
        final AccountingCustomer _result;
        // Only the first row is read; any further matches stay unread and are dropped when the
        // statement closes.
        if (_stmt.step()) {
          _result = new AccountingCustomer();
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _result.Number = null;
          } else {
            _result.Number = _stmt.getText(_columnIndexOfNumber);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.Name = null;
          } else {
            _result.Name = _stmt.getText(_columnIndexOfName);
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
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _result.Email = null;
          } else {
            _result.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfOrganisationNumber)) {
            _result.OrganisationNumber = null;
          } else {
            _result.OrganisationNumber = _stmt.getText(_columnIndexOfOrganisationNumber);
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

  @Override
  public LiveData<List<AccountingCustomer>> getItemsByFilter(final String filter) {
    // One filter fills all four placeholders. Two of them test name and two test
    // organisationNumber, each as given and lowercased, joined by OR, so a row matching any clause
    // is returned. Example: filter "12" returns a customer whose organisationNumber contains "12"
    // even when the name does not.
    final String _sql = "SELECT * FROM `AccountingCustomer` WHERE name LIKE '%' || ? || '%' or LOWER(name) like '%' || LOWER(?) || '%' or organisationNumber LIKE '%' || ? || '%' or LOWER(organisationNumber) like '%' || LOWER(?) || '%'";
    // Unlike the paged filter, the binding happens inside the block. Each run after a table change
    // prepares a fresh statement and binds the captured filter again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"AccountingCustomer"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null filter makes every pattern NULL, so the LiveData always holds an empty list.
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        _argIndex = 2;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        // Placeholders 3 and 4 belong to the organisationNumber clauses; they must be bound in
        // this order to match the SQL text.
        _argIndex = 3;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        _argIndex = 4;
        if (filter == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, filter);
        }
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Address");
        final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "City");
        final int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PostalCode");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Email");
        final int _columnIndexOfOrganisationNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OrganisationNumber");
        // Rows matching several clauses still appear once, because the OR is evaluated per row.
        final List<AccountingCustomer> _result = new ArrayList<AccountingCustomer>();
        while (_stmt.step()) {
          final AccountingCustomer _item;
          _item = new AccountingCustomer();
          if (_stmt.isNull(_columnIndexOfNumber)) {
            _item.Number = null;
          } else {
            _item.Number = _stmt.getText(_columnIndexOfNumber);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.Name = null;
          } else {
            _item.Name = _stmt.getText(_columnIndexOfName);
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
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _item.Email = null;
          } else {
            _item.Email = _stmt.getText(_columnIndexOfEmail);
          }
          if (_stmt.isNull(_columnIndexOfOrganisationNumber)) {
            _item.OrganisationNumber = null;
          } else {
            _item.OrganisationNumber = _stmt.getText(_columnIndexOfOrganisationNumber);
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
    // Removes every row but keeps the table; observers of getAllObserve and getItemsByFilter are
    // notified through the table's invalidation.
    final String _sql = "DELETE FROM `AccountingCustomer`";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; it returns no rows to read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void resetIdentity() {
    // sqlite_sequence is where SQLite stores the last AUTOINCREMENT value per table. Deleting this
    // table's entry restarts that counter and removes no customer rows.
    final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'AccountingCustomer'";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // As in clearTable, one step runs the statement, inside a write transaction from the flags
        // above.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a String field, which needs no type converter.
    return Collections.emptyList();
  }
}
