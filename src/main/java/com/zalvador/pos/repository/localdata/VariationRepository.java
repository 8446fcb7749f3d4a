/*
 * Repository for VariationType rows; its only change to the base class is pointing itemsDao at the
 * DAO from db.variationTypes().
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.VariationType;

public class VariationRepository extends BaseRepository<VariationType> {
    public VariationRepository(Application application) {
        super(VariationType.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        super.itemsDao = db.variationTypes();
    }
}
