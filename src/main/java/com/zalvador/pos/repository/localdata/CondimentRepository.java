/*
 * Condiment repository whose group lookup returns CondimentExtended rows rather than plain
 * Condiment, run on AppDatabase.databaseWriteExecutor.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.models.Condiment;
import com.zalvador.pos.localdata.models.CondimentExtended;

import java.util.List;
import java.util.concurrent.Future;

public class CondimentRepository extends BaseRepository<Condiment> {
    public CondimentRepository(Application application) {
        super(Condiment.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.condiments();
    }

    /**
     * The condiments of one group, each with its PLU or modifier, in position order.
     */
    public Future<List<CondimentExtended>> getByGroup(int groupNumber) {
        // Uses db.condimentExtendeds(), not itemsDao, so this query does not depend on the DAO
        // that setDao assigns.
        return AppDatabase.databaseWriteExecutor.submit(() -> db.condimentExtendeds().getAllByGroup(groupNumber));
    }
}
