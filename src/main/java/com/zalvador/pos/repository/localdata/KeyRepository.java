/*
 * Repository for Key rows that also holds a second DAO for KeyExtended views; both DAOs are
 * fetched from the database in setDao. Related types reach the queries as enum ordinals. Some
 * methods return futures, while getMaxPosition, syncToSearchPanel and searchKeysPlus block the
 * caller until their task on the database write executor finishes.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.KeyExtendeds;
import com.zalvador.pos.localdata.dao.Keys;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.RelatedType;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class KeyRepository extends BaseRepository<Key> {
    /**
     * Set during the superclass constructor through setDao. It must keep having no initializer,
     * since an initializer, even null, would run afterwards and overwrite the DAO.
     */
    private KeyExtendeds keyExtendedsDao;

    /**
     * Field initializers run after the superclass constructor returns, so keyExtendedsDao is
     * already assigned when this line executes.
     */
    protected final LiveData<List<KeyExtended>> allKeyExtendeds = keyExtendedsDao.getAllObserve();

    public KeyRepository(Application application) {
        super(Key.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();

        itemsDao = db.keys();
        keyExtendedsDao = db.keyExtendeds();
    }

    public Future<List<Key>> GetByType(RelatedType relatedType) {
        // Passing ordinal() ties the value sent to the query to the declaration order of the
        // RelatedType constants; reordering them changes which rows match.
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Keys)itemsDao).getByType(relatedType.ordinal()));
    }

    public Future<List<Key>> getPanelKeysByRelatedType(int panelId, RelatedType relatedType) {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Keys)itemsDao).getPanelKeysByRelatedType(panelId, relatedType.ordinal()));
    }

    public LiveData<List<KeyExtended>> getAllKeyExtended() { return allKeyExtendeds; }

    public LiveData<List<KeyExtended>> getAllKeyExtendedByPanel(int panelId) { return keyExtendedsDao.getAllObserve(panelId); }

    public LiveData<List<KeyExtended>> getAllForKioskObserve() {
        return keyExtendedsDao.getAllForKioskObserve();
    }

    public int getMaxPosition(int panelId) {
        try {
            Future<Integer> futureMax = AppDatabase.databaseWriteExecutor.submit(
                    () -> ((Keys) itemsDao).getMaxPosition(panelId)
            );
            // Blocks until the query finishes; -1 is returned if the task fails or the wait is
            // interrupted.
            return futureMax.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void syncToSearchPanel(int panelId) {
        try {
            Future<?> future = AppDatabase.databaseWriteExecutor.submit(
                    () -> {
                        ((Keys) itemsDao).syncToSearchPanel(panelId);
                    }
            );
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public List<KeyExtended> searchKeysPlus(String searchTerm) throws ExecutionException, InterruptedException {
        return AppDatabase.databaseWriteExecutor.submit(() -> keyExtendedsDao.searchKeysPlus(searchTerm)).get();
    }
}
