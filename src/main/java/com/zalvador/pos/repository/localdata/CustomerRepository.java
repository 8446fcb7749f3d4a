/*
 * BaseRepository for customers; setDao calls the base first and then assigns the customers DAO to
 * itemsDao.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.Customer;

public class CustomerRepository extends BaseRepository<Customer> {
    public CustomerRepository(Application application) {
        super(Customer.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.customers();
    }
}
