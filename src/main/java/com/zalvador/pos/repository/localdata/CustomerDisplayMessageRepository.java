/*
 * BaseRepository for customer display messages; setDao first runs the base version, then points
 * itemsDao at the customer display messages DAO.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.CustomerDisplayMessage;

public class CustomerDisplayMessageRepository extends BaseRepository<CustomerDisplayMessage> {
    public CustomerDisplayMessageRepository(Application application) {
        super(CustomerDisplayMessage.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.customerDisplayMessages();
    }
}
