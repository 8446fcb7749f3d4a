/*
 * Local store of KpMessage rows, with every operation of the base repository running on the
 * kpMessages DAO.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.models.KpMessage;

public class KpMessageRepository extends BaseRepository<KpMessage> {
    public KpMessageRepository(Application application) {
        super(KpMessage.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.kpMessages();
    }
}
