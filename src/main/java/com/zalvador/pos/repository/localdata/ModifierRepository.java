/*
 * Local store of Modifier rows on the modifiers DAO, with LiveData queries for the modifiers of
 * one department.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.dao.Modifiers;
import com.zalvador.pos.localdata.models.Modifier;

import java.util.List;

public class ModifierRepository extends BaseRepository<Modifier> {
    public ModifierRepository(Application application) {
        super(Modifier.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.modifiers();
    }

    /**
     * Returns the DAO's LiveData directly and does not go through the executor, so the caller
     * observes the rows and never blocks.
     */
    public LiveData<List<Modifier>> getByDepartmentObserve(String departmentId) {
        return ((Modifiers) itemsDao).getAllByDepartmentObserve(departmentId);
    }

    /**
     * The filter text goes to the DAO unchanged; how it matches is up to that query.
     */
    public LiveData<List<Modifier>> getByDepartmentByFilter(String departmentId, String filter) {
        return ((Modifiers) itemsDao).getByDepartmentByFilter(departmentId, filter);
    }
}
