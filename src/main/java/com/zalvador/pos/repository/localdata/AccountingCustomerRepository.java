/*
 * Gives accounting customers the BaseRepository operations and adds a filtered query returning
 * LiveData from the accounting customers DAO.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.dao.AccountingCustomers;
import com.zalvador.pos.localdata.models.AccountingCustomer;

import java.util.List;

public class AccountingCustomerRepository extends BaseRepository<AccountingCustomer> {
    public AccountingCustomerRepository(Application application) {
        super(AccountingCustomer.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        // Set after super.setDao() so this DAO replaces whatever the base assigned; the cast in
        // getItemsByFilter depends on it.
        itemsDao = db.accountingCustomers();
    }

    public LiveData<List<AccountingCustomer>> getItemsByFilter(String filter) {
        return ((AccountingCustomers) itemsDao).getItemsByFilter(filter);
    }
}
