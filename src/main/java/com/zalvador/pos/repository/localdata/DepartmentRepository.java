/*
 * BaseRepository for departments, whose setDao assigns the departments DAO to itemsDao once the
 * base setDao has run.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.Department;

public class DepartmentRepository extends BaseRepository<Department> {
    public DepartmentRepository(Application application) {
        super(Department.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.departments();
    }
}
