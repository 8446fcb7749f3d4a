/*
 * BaseRepository for customer numbers, with itemsDao set to the customer numbers DAO after the
 * base setDao runs.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.CustomerNumber;

public class CustomerNumberRepository extends BaseRepository<CustomerNumber> {
    public CustomerNumberRepository(Application application) {
        super(CustomerNumber.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.customerNumbers();
    }
}
