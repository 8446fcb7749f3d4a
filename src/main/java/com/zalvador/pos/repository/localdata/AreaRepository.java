/*
 * Repository of floor plan areas: BaseRepository with the areas DAO, which setDao assigns after
 * super.setDao() runs.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.floorplan.Area;

public class AreaRepository extends BaseRepository<Area> {
    public AreaRepository(Application application) {
        super(Area.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.areas();
    }
}
