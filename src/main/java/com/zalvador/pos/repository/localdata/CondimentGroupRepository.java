/*
 * Condiment group repository that adds a lookup by PLU, run on AppDatabase.databaseWriteExecutor
 * through the condiment groups DAO assigned in setDao.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.CondimentGroups;
import com.zalvador.pos.localdata.models.CondimentGroup;

import java.util.List;
import java.util.concurrent.Future;

public class CondimentGroupRepository extends BaseRepository<CondimentGroup> {
    public CondimentGroupRepository(Application application) {
        super(CondimentGroup.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.condimentGroups();
    }

    /**
     * The condiment groups set on the PLU with this Random.
     */
    public Future<List<CondimentGroup>> getByPlu(String pluRandom) {
        // pluRandom is passed to the DAO unchanged; the list comes back through Future.get(),
        // which blocks the caller until the query finishes.
        return AppDatabase.databaseWriteExecutor.submit(() -> ((CondimentGroups) itemsDao).getByPlu(pluRandom));
    }
}
