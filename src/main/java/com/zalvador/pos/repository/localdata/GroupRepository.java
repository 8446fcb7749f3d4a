/*
 * Local store of Group rows, with every operation of the base repository running on the groups
 * DAO.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.Group;

public class GroupRepository extends BaseRepository<Group> {
    public GroupRepository(Application application) {
        super(Group.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.groups();
    }
}
