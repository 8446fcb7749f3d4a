/*
 * Local store of floor-plan Table rows on the tables DAO, with a lookup of the tables in one area.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Tables;
import com.zalvador.pos.localdata.models.floorplan.Table;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;

public class TableRepository extends BaseRepository<Table> {
    public TableRepository(Application application) {
        super(Table.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.tables();
    }

    public Future<List<Table>> getTablesByArea(UUID areaId) {
        // Submitted to the database executor and handed back as a Future, so the caller chooses
        // when to wait.
        return AppDatabase.databaseWriteExecutor.submit(() -> ((Tables) itemsDao).getTablesByArea(areaId));
    }
}
