/*
 * Repository for Tag rows that adds nothing to the base class except pointing itemsDao at the DAO
 * from db.tags().
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.Tag;

public class TagRepository extends BaseRepository<Tag> {

    public TagRepository(Application application) {
        super(Tag.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        super.itemsDao = db.tags();
    }
}
