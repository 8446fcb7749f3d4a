/*
 * Stores and reads Ingredient rows, each tying a PluRandom key to a ModifierRandom key with a
 * prefix and a mandatory flag, on top of a Room database. Writes go through three adapters built
 * once in the constructor; each holds the insert, delete or update SQL and binds an entity's
 * fields by position, and every write method runs blocking inside a transaction on the shared
 * database. Reads come in three shapes: blocking lists, LiveData that reruns its query when a
 * watched table changes, and paging factories over the table. One observed query also attaches
 * each ingredient's Modifier row by collecting keys first and then filling them from a second
 * query.
 */
package com.zalvador.pos.localdata.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.IngredientExtended;
import com.zalvador.pos.localdata.models.Modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Ingredients_Impl extends Ingredients {
  // Shared by every method here; all reads and writes, the invalidation tracker used by the
  // LiveData queries and the paging sources go through this one database.
  private final RoomDatabase __db;

  // Built once and reused by insert and insertAll, so the SQL text and binding order live in one
  // place.
  private final EntityInsertAdapter<Ingredient> __insertAdapterOfIngredient;

  // Matches rows by id only, so every other field of the entity passed in is ignored when
  // deleting.
  private final EntityDeleteOrUpdateAdapter<Ingredient> __deleteAdapterOfIngredient;

  // Rewrites all five columns of the row whose id equals the entity's current id.
  private final EntityDeleteOrUpdateAdapter<Ingredient> __updateAdapterOfIngredient;

  // Only stores the database and builds the three write adapters; no SQL runs until a DAO method
  // is called.
  public Ingredients_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfIngredient = new EntityInsertAdapter<Ingredient>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite pick the next row id itself;
        // for example id 0 inserts with a new id, while id 7 is stored as 7 and aborts with an
        // error if a row 7 already exists.
        return "INSERT OR ABORT INTO `Ingredient` (`id`,`PluRandom`,`ModifierRandom`,`ModifierPrefix`,`IsMandatory`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Ingredient entity) {
        // Positions 1 to 5 must follow the column list in the INSERT text; reordering either side
        // without the other would store values in the wrong columns.
        statement.bindLong(1, entity.id);
        if (entity.PluRandom == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.PluRandom);
        }
        if (entity.ModifierRandom == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.ModifierRandom);
        }
        if (entity.ModifierPrefix == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.ModifierPrefix);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers below turn it back by testing for non-zero.
        final int _tmp = entity.IsMandatory ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deleteAdapterOfIngredient = new EntityDeleteOrUpdateAdapter<Ingredient>() {
      @Override
      protected String createQuery() {
        // A delete for an id with no row affects nothing and raises no error.
        return "DELETE FROM `Ingredient` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Ingredient entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfIngredient = new EntityDeleteOrUpdateAdapter<Ingredient>() {
      @Override
      protected String createQuery() {
        // The id is bound both in SET and in WHERE, so the row is found by its current id and
        // keeps it; an entity whose id has no row changes nothing, and OR ABORT fails the
        // statement on a constraint conflict.
        return "UPDATE OR ABORT `Ingredient` SET `id` = ?,`PluRandom` = ?,`ModifierRandom` = ?,`ModifierPrefix` = ?,`IsMandatory` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final Ingredient entity) {
        statement.bindLong(1, entity.id);
        if (entity.PluRandom == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.PluRandom);
        }
        if (entity.ModifierRandom == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.ModifierRandom);
        }
        if (entity.ModifierPrefix == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.ModifierPrefix);
        }
        final int _tmp = entity.IsMandatory ? 1 : 0;
        statement.bindLong(5, _tmp);
        // Sixth parameter feeds the WHERE clause, which is why the id is bound a second time after
        // the five SET values.
        statement.bindLong(6, entity.id);
      }
    };
  }

  @Override
  public void insert(final Ingredient items) {
    // The flags run this as a write inside a transaction, and the call blocks the calling thread
    // until the insert finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIngredient.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertAll(final Ingredient... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All items go through one transaction, so an exception on any item, such as a duplicate id,
      // rolls back the whole batch instead of leaving part of it stored.
      __insertAdapterOfIngredient.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void delete(final Ingredient item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfIngredient.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteAllItems(final Ingredient... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the same one-row DELETE once per item inside the single transaction
      // opened around it.
      __deleteAdapterOfIngredient.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void update(final Ingredient item) {
    // The count of changed rows from handle is discarded, so the caller cannot tell whether any
    // row matched.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfIngredient.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void updateAll(final Ingredient... items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each item is updated in turn within one transaction, so the batch is applied as a whole or
      // not at all.
      __updateAdapterOfIngredient.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public List<Ingredient> getAll() {
    final String _sql = "SELECT * FROM ingredient";
    // Read-only and outside a transaction, blocking until the full table has been copied into the
    // list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name rather than fixed position, so a missing column throws
        // here instead of misreading data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluRandom");
        final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierRandom");
        final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierPrefix");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMandatory");
        final List<Ingredient> _result = new ArrayList<Ingredient>();
        // Each step yields one row; an empty table ends the loop at once and returns an empty
        // list, never null.
        while (_stmt.step()) {
          final Ingredient _item;
          _item = new Ingredient();
          // The column is read as a long and narrowed to the entity's int id.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPluRandom)) {
            _item.PluRandom = null;
          } else {
            _item.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _item.ModifierRandom = null;
          } else {
            _item.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
            _item.ModifierPrefix = null;
          } else {
            _item.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
          }
          final boolean _tmpIsMandatory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
          // Any non-zero stored value reads as true; for example 1 gives true and 0 gives false.
          _tmpIsMandatory = _tmp != 0;
          _item.IsMandatory = _tmpIsMandatory;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Ingredient>> getAllObserve() {
    final String _sql = "SELECT * FROM ingredient";
    // The LiveData reruns this block whenever the invalidation tracker reports a change to the
    // ingredient table, and the list is delivered only while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ingredient"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluRandom");
        final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierRandom");
        final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierPrefix");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMandatory");
        final List<Ingredient> _result = new ArrayList<Ingredient>();
        while (_stmt.step()) {
          final Ingredient _item;
          _item = new Ingredient();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPluRandom)) {
            _item.PluRandom = null;
          } else {
            _item.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _item.ModifierRandom = null;
          } else {
            _item.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
            _item.ModifierPrefix = null;
          } else {
            _item.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
          }
          final boolean _tmpIsMandatory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
          _tmpIsMandatory = _tmp != 0;
          _item.IsMandatory = _tmpIsMandatory;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Ingredient> getPagedItems() {
    final String _sql = "SELECT * FROM `ingredient`";
    // The query object is acquired once here and shared by every data source the factory creates
    // later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Ingredient>() {
      @Override
      public LimitOffsetDataSource<Ingredient> create() {
        // Each data source pages the query with LIMIT and OFFSET and registers right away for
        // changes to the ingredient table, so a write invalidates the current pages and a fresh
        // source is created.
        return new LimitOffsetDataSource<Ingredient>(__db, _statement, false, true, "ingredient") {
          @NonNull
          @Override
          protected List<Ingredient> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PluRandom");
            final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ModifierRandom");
            final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ModifierPrefix");
            final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMandatory");
            final List<Ingredient> _result = new ArrayList<Ingredient>();
            while (statement.step()) {
              final Ingredient _item;
              _item = new Ingredient();
              _item.id = (int) (statement.getLong(_columnIndexOfId));
              if (statement.isNull(_columnIndexOfPluRandom)) {
                _item.PluRandom = null;
              } else {
                _item.PluRandom = statement.getText(_columnIndexOfPluRandom);
              }
              if (statement.isNull(_columnIndexOfModifierRandom)) {
                _item.ModifierRandom = null;
              } else {
                _item.ModifierRandom = statement.getText(_columnIndexOfModifierRandom);
              }
              if (statement.isNull(_columnIndexOfModifierPrefix)) {
                _item.ModifierPrefix = null;
              } else {
                _item.ModifierPrefix = statement.getText(_columnIndexOfModifierPrefix);
              }
              final boolean _tmpIsMandatory;
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsMandatory));
              _tmpIsMandatory = _tmp != 0;
              _item.IsMandatory = _tmpIsMandatory;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Ingredient> getPagedItemsByFilter(final String filter) {
    // The same filter is bound twice: the first LIKE uses SQLite's own matching, the second
    // lowercases both sides, so filter ab matches a PluRandom of xABy; a null filter makes both
    // patterns NULL, so no rows match.
    final String _sql = "SELECT * FROM `ingredient` WHERE PluRandom LIKE '%' || ? || '%' or LOWER(PluRandom) like '%' || LOWER(?) || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding happens once when the factory is built, so every page from every data source reuses
    // this filter; a new filter needs a new call.
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindText(1, filter);
    }
    if (filter == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindText(2, filter);
    }
    return new DataSource.Factory<Integer, Ingredient>() {
      @Override
      public LimitOffsetDataSource<Ingredient> create() {
        return new LimitOffsetDataSource<Ingredient>(__db, _statement, false, true, "ingredient") {
          @NonNull
          @Override
          protected List<Ingredient> convertRows(@NonNull final SQLiteStatement statement) {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "PluRandom");
            final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ModifierRandom");
            final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ModifierPrefix");
            final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "IsMandatory");
            final List<Ingredient> _result = new ArrayList<Ingredient>();
            while (statement.step()) {
              final Ingredient _item;
              _item = new Ingredient();
              _item.id = (int) (statement.getLong(_columnIndexOfId));
              if (statement.isNull(_columnIndexOfPluRandom)) {
                _item.PluRandom = null;
              } else {
                _item.PluRandom = statement.getText(_columnIndexOfPluRandom);
              }
              if (statement.isNull(_columnIndexOfModifierRandom)) {
                _item.ModifierRandom = null;
              } else {
                _item.ModifierRandom = statement.getText(_columnIndexOfModifierRandom);
              }
              if (statement.isNull(_columnIndexOfModifierPrefix)) {
                _item.ModifierPrefix = null;
              } else {
                _item.ModifierPrefix = statement.getText(_columnIndexOfModifierPrefix);
              }
              final boolean _tmpIsMandatory;
              final int _tmp;
              _tmp = (int) (statement.getLong(_columnIndexOfIsMandatory));
              _tmpIsMandatory = _tmp != 0;
              _item.IsMandatory = _tmpIsMandatory;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<Ingredient>> getAllOptionalObserve() {
    // SQLite matches column names without regard to case, so isMandatory here reads the
    // IsMandatory column; only rows stored with 0 are returned.
    final String _sql = "SELECT * FROM ingredient WHERE isMandatory = 0";
    return __db.getInvalidationTracker().createLiveData(new String[] {"ingredient"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluRandom");
        final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierRandom");
        final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierPrefix");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMandatory");
        final List<Ingredient> _result = new ArrayList<Ingredient>();
        while (_stmt.step()) {
          final Ingredient _item;
          _item = new Ingredient();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPluRandom)) {
            _item.PluRandom = null;
          } else {
            _item.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _item.ModifierRandom = null;
          } else {
            _item.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
            _item.ModifierPrefix = null;
          } else {
            _item.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
          }
          final boolean _tmpIsMandatory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
          _tmpIsMandatory = _tmp != 0;
          _item.IsMandatory = _tmpIsMandatory;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Ingredient> findByPluId(final String id) {
    // Only optional rows of one PluRandom are returned; mandatory ones are skipped by the
    // isMandatory = 0 test.
    final String _sql = "SELECT * FROM ingredient WHERE PluRandom = ? AND isMandatory = 0";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id is bound as NULL, and PluRandom = NULL is never true in SQL, so the result is
        // then an empty list.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluRandom");
        final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierRandom");
        final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierPrefix");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMandatory");
        final List<Ingredient> _result = new ArrayList<Ingredient>();
        while (_stmt.step()) {
          final Ingredient _item;
          _item = new Ingredient();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPluRandom)) {
            _item.PluRandom = null;
          } else {
            _item.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _item.ModifierRandom = null;
          } else {
            _item.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
            _item.ModifierPrefix = null;
          } else {
            _item.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
          }
          final boolean _tmpIsMandatory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
          _tmpIsMandatory = _tmp != 0;
          _item.IsMandatory = _tmpIsMandatory;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<Ingredient>> findByPluIdObserve(final String id) {
    final String _sql = "SELECT * FROM ingredient WHERE PluRandom = ? AND isMandatory = 0";
    // The id is bound inside the block, so each rerun after a table change queries with the same
    // id captured at call time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ingredient"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluRandom");
        final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierRandom");
        final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierPrefix");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMandatory");
        final List<Ingredient> _result = new ArrayList<Ingredient>();
        while (_stmt.step()) {
          final Ingredient _item;
          _item = new Ingredient();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPluRandom)) {
            _item.PluRandom = null;
          } else {
            _item.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _item.ModifierRandom = null;
          } else {
            _item.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
            _item.ModifierPrefix = null;
          } else {
            _item.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
          }
          final boolean _tmpIsMandatory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
          _tmpIsMandatory = _tmp != 0;
          _item.IsMandatory = _tmpIsMandatory;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<IngredientExtended>> findByPluIdWithModifierObserve(final String id) {
    final String _sql = "SELECT * FROM ingredient WHERE PluRandom = ? AND isMandatory = 0";
    // Both tables are watched, so a change to a Modifier row also refreshes the result; the true
    // flag runs both queries in one transaction so they see the same data.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Modifier",
        "ingredient"}, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluRandom");
        final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierRandom");
        final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierPrefix");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMandatory");
        // Keys map to null placeholders until the fetch below fills them; duplicate keys collapse,
        // so three ingredients sharing one modifier key cause only one lookup.
        final ArrayMap<String, Modifier> _collectionModifier = new ArrayMap<String, Modifier>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfModifierRandom);
          }
          // Rows with no modifier key are left out of the lookup and later get a null modifier.
          if (_tmpKey != null) {
            _collectionModifier.put(_tmpKey, null);
          }
        }
        // Rewinding keeps the bound id, so the second pass walks the same rows again after the
        // keys were gathered.
        _stmt.reset();
        // Must run between the two passes: the second pass only reads modifiers from the map this
        // call fills.
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, _collectionModifier);
        final List<IngredientExtended> _result = new ArrayList<IngredientExtended>();
        while (_stmt.step()) {
          final Ingredient _tmpIngredient;
          // An Ingredient is built unless all five columns are NULL; with a primary key present
          // that case does not arise for a real row, so each result gets an Ingredient.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfPluRandom) && _stmt.isNull(_columnIndexOfModifierRandom) && _stmt.isNull(_columnIndexOfModifierPrefix) && _stmt.isNull(_columnIndexOfIsMandatory)) {
            _tmpIngredient = null;
          } else {
            _tmpIngredient = new Ingredient();
            _tmpIngredient.id = (int) (_stmt.getLong(_columnIndexOfId));
            if (_stmt.isNull(_columnIndexOfPluRandom)) {
              _tmpIngredient.PluRandom = null;
            } else {
              _tmpIngredient.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
            }
            if (_stmt.isNull(_columnIndexOfModifierRandom)) {
              _tmpIngredient.ModifierRandom = null;
            } else {
              _tmpIngredient.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
            }
            if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
              _tmpIngredient.ModifierPrefix = null;
            } else {
              _tmpIngredient.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
            }
            final boolean _tmpIsMandatory;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
            _tmpIsMandatory = _tmp != 0;
            _tmpIngredient.IsMandatory = _tmpIsMandatory;
          }
          final Modifier _tmpModifier;
          final String _tmpKey_1;
          // The key is read again per row because the first pass kept only the distinct set, not
          // which row it came from.
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfModifierRandom);
          }
          // A key with no matching Modifier row stays mapped to null, so the IngredientExtended
          // then carries a null modifier.
          if (_tmpKey_1 != null) {
            _tmpModifier = _collectionModifier.get(_tmpKey_1);
          } else {
            _tmpModifier = null;
          }
          final IngredientExtended _item = new IngredientExtended();
          _item.ingredient = _tmpIngredient;
          _item.modifier = _tmpModifier;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Ingredient> findByModifierId(final String id) {
    // Unlike the PluRandom lookups, this one returns mandatory and optional rows alike.
    final String _sql = "SELECT * FROM ingredient WHERE ModifierRandom = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPluRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PluRandom");
        final int _columnIndexOfModifierRandom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierRandom");
        final int _columnIndexOfModifierPrefix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ModifierPrefix");
        final int _columnIndexOfIsMandatory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IsMandatory");
        final List<Ingredient> _result = new ArrayList<Ingredient>();
        while (_stmt.step()) {
          final Ingredient _item;
          _item = new Ingredient();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPluRandom)) {
            _item.PluRandom = null;
          } else {
            _item.PluRandom = _stmt.getText(_columnIndexOfPluRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierRandom)) {
            _item.ModifierRandom = null;
          } else {
            _item.ModifierRandom = _stmt.getText(_columnIndexOfModifierRandom);
          }
          if (_stmt.isNull(_columnIndexOfModifierPrefix)) {
            _item.ModifierPrefix = null;
          } else {
            _item.ModifierPrefix = _stmt.getText(_columnIndexOfModifierPrefix);
          }
          final boolean _tmpIsMandatory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMandatory));
          _tmpIsMandatory = _tmp != 0;
          _item.IsMandatory = _tmpIsMandatory;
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
      // Removes every row but leaves the AUTOINCREMENT counter as it was, so new ids continue
      // above the old highest one until resetIdentity is also called.
      final String _sql = "DELETE FROM `ingredient`";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
      // SQLite keeps each AUTOINCREMENT table's last id in sqlite_sequence; deleting this entry
      // makes the next id one more than the largest id still present, so after clearTable the next
      // inserted id 0 becomes 1.
      final String _sql = "DELETE FROM sqlite_sequence WHERE name = 'Ingredient'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteByPluAndModifier(final String pluRandom, final String modifierRandom) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Both keys must match for a row to go; a null for either key deletes nothing, since a
      // comparison with NULL is never true.
      final String _sql = "DELETE FROM ingredient WHERE PluRandom = ? AND ModifierRandom = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pluRandom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pluRandom);
        }
        _argIndex = 2;
        if (modifierRandom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, modifierRandom);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteByPluId(final String pluRandom) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes all rows for the PluRandom, mandatory and optional alike, in one statement.
      final String _sql = "DELETE FROM ingredient WHERE PluRandom = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pluRandom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pluRandom);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Reports that no type converters are needed, since every column maps straight to an int,
  // boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the placeholders in the given map with Modifier rows whose Random column equals a key,
  // leaving keys without a matching row mapped to null.
  private void __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, Modifier> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to look up, so no statement is prepared.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Each chunk is passed back into this method, which then takes the normal path below and
      // fills the shared map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipModifierAscomZalvadorPosLocaldataModelsModifier(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `Random`,`Department`,`Name`,`IsDeleted`,`ImageUrl`,`ImageUrlDetail`,`DepartmentsJson` FROM `Modifier` WHERE `Random` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // One placeholder per key; for example three keys build IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in the key set's own order, starting at parameter 1 and matching the
      // placeholders one for one.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "Random");
      // If the result has no Random column there is no way to match rows to keys, so the map is
      // left as it is.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions work here because the SELECT lists its seven columns explicitly in this
      // order.
      final int _cursorIndexOfRandom = 0;
      final int _cursorIndexOfDepartment = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfIsDeleted = 3;
      final int _cursorIndexOfImageUrl = 4;
      final int _cursorIndexOfImageUrlDetail = 5;
      final int _cursorIndexOfDepartmentsJson = 6;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Only keys that were asked for are filled, so a returned row whose Random is not in the
        // map is ignored.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Modifier _item_1 = new Modifier();
          if (_stmt.isNull(_cursorIndexOfRandom)) {
            _item_1.Random = null;
          } else {
            _item_1.Random = _stmt.getText(_cursorIndexOfRandom);
          }
          if (_stmt.isNull(_cursorIndexOfDepartment)) {
            _item_1.Department = null;
          } else {
            _item_1.Department = _stmt.getText(_cursorIndexOfDepartment);
          }
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.Name = null;
          } else {
            _item_1.Name = _stmt.getText(_cursorIndexOfName);
          }
          final boolean _tmpIsDeleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDeleted));
          _tmpIsDeleted = _tmp != 0;
          _item_1.IsDeleted = _tmpIsDeleted;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item_1.ImageUrl = null;
          } else {
            _item_1.ImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          if (_stmt.isNull(_cursorIndexOfImageUrlDetail)) {
            _item_1.ImageUrlDetail = null;
          } else {
            _item_1.ImageUrlDetail = _stmt.getText(_cursorIndexOfImageUrlDetail);
          }
          if (_stmt.isNull(_cursorIndexOfDepartmentsJson)) {
            _item_1.DepartmentsJson = null;
          } else {
            _item_1.DepartmentsJson = _stmt.getText(_cursorIndexOfDepartmentsJson);
          }
          // Replaces the null placeholder for the key; if two Modifier rows shared a Random value,
          // the later one would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
