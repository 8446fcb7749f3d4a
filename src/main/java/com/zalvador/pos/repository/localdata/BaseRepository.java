/*
 * Generic data access for one table-backed model type, built on a DAO that subclasses supply.
 * Construction calls setDao and then readData, so a subclass override of setDao must assign
 * itemsDao before readData dereferences it to cache the observable full list. Reads and writes run
 * as tasks on the shared database write executor and hand back futures. Write tasks catch any
 * exception, log it with the model class name and resolve to false instead of failing the future.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.BaseDao;

import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class BaseRepository<T> {
    private final static String TAG = "BaseRepository";
    protected AppDatabase db;
    protected BaseDao<T> itemsDao;
    protected LiveData<List<T>> allItems;
    protected final Application application;
    /**
     * Runtime class of T, kept because erasure hides it at runtime; used to build correctly typed
     * arrays for batch DAO calls and to name the model in log messages.
     */
    private final Class<T> modelClazz;

    public BaseRepository(Class<T> modelClazz, Application application) {
        this.modelClazz = modelClazz;
        this.application = application;
        setDao();
        readData();
    }

    /**
     * The base version only sets the database handle; overrides call it first so db is non-null
     * when they fetch their own DAO from it.
     */
    protected void setDao() {
        db = AppDatabase.getInstance(application);
    }

    public Future<Boolean> deleteAndReset() {
        return AppDatabase.databaseWriteExecutor.submit(() -> {
            try {
                itemsDao.clearTable();
                // Runs after the table is emptied; if it throws, the cleared rows stay cleared and
                // the future still yields false.
                itemsDao.resetIdentity();

                return true;
            } catch (Exception exception) {
                Log.e(TAG, "error while delete and reset [" + modelClazz.getName() + "]", exception);

                return false;
            }
        });
    }

    /**
     * Called from the constructor, so the LiveData is created once and getAllItems returns that
     * same instance on every call.
     */
    protected void readData() {
        allItems = itemsDao.getAllObserve();
    }

    public LiveData<List<T>> getAllItems() {
        return allItems;
    }

    public Future<List<T>> readAll() {
        // The DAO call is not wrapped in a try, so a failing query makes the future's get throw
        // ExecutionException rather than return a value.
        return AppDatabase.databaseWriteExecutor.submit(() -> itemsDao.getAll());
    }

    public CompletableFuture<List<T>> readAllAsync() {
        // Runs on the common ForkJoinPool, not the database write executor, because no executor is
        // passed; a DAO failure is logged and rethrown, so the future completes exceptionally.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return itemsDao.getAll();
            } catch (Exception ex) {
                Log.e(TAG, "error while read all async [" + modelClazz.getName() + "]", ex);
                throw new RuntimeException(ex);
            }
        });
    }

    public DataSource.Factory<Integer, T> getPagedItems() {
        // Returns the factory without touching the executor; its queries run later, when a paged
        // list built from it loads pages.
        return itemsDao.getPagedItems();
    }

    public DataSource.Factory<Integer, T> getPagedItemsByFilter(String filter) {
        return itemsDao.getPagedItemsByFilter(filter);
    }

    public Future<Boolean> insertItem(T item) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    itemsDao.insert(item);
                    return true;
                } catch (Exception exception) {
                    Log.e(TAG, "error while insert item [" + modelClazz.getName() + "]", exception);

                    return false;
                }
            }
        });
    }

    public Future<Boolean> insertItems(List<T> items) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    // Allocates an array whose runtime element type is the model class rather than
                    // Object, sized to the list, so toArray fills it in place; an empty list gives
                    // a zero-length array.
                    T[] nodes = (T[]) Array.newInstance(modelClazz, items.size());
                    itemsDao.insertAll(items.toArray(nodes));

                    return true;
                } catch (Exception exception) {
                    Log.e(TAG, "error while insert items [" + modelClazz.getName() + "]", exception);

                    return false;
                }
            }
        });
    }

    public Future<Boolean> updateItem(T item) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    itemsDao.update(item);
                    return true;
                } catch (Exception exception) {
                    Log.e(TAG, "error while update item [" + modelClazz.getName() + "]", exception);

                    return false;
                }
            }
        });
    }

    public Future<Boolean> updateItems(List<T> items) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    T[] nodes = (T[]) Array.newInstance(modelClazz, items.size());
                    // Same typed-array conversion as in insertItems, here feeding the batch
                    // update.
                    itemsDao.updateAll(items.toArray(nodes));

                    return true;
                } catch (Exception exception) {
                    Log.e(TAG, "error while update items [" + modelClazz.getName() + "]", exception);

                    return false;
                }
            }
        });
    }

    public Future<Boolean> deleteItem(T item) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    itemsDao.delete(item);

                    return true;
                } catch (Exception exception) {
                    Log.e(TAG, "error while delete item [" + modelClazz.getName() + "]", exception);

                    return false;
                }
            }
        });
    }

    public Future<Boolean> deleteItems(List<T> items) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    T[] nodes = (T[]) Array.newInstance(modelClazz, items.size());
                    // Same typed-array conversion, here feeding the batch delete.
                    itemsDao.deleteAllItems(items.toArray(nodes));

                    return true;
                } catch (Exception exception) {
                    Log.e(TAG, "error while delete items [" + modelClazz.getName() + "]", exception);

                    return false;
                }
            }
        });
    }
}
