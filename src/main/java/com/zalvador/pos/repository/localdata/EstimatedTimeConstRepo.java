/*
 * Local store of EstimatedTimeConst rows, with every operation of the base repository running on
 * the estimatedTimeConsts DAO.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.EstimatedTimeConst;

public class EstimatedTimeConstRepo extends BaseRepository<EstimatedTimeConst> {
    public EstimatedTimeConstRepo(Application application) {
        super(EstimatedTimeConst.class, application);
    }

    @Override
    protected void setDao() {
        // The base setDao runs before the assignment, so this DAO is the one left in itemsDao.
        super.setDao();
        itemsDao = db.estimatedTimeConsts();
    }
}
