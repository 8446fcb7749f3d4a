/*
 * EAN barcode repository adding a lookup and a delete by PLU, both run on
 * AppDatabase.databaseWriteExecutor through the EanNumbers DAO assigned in setDao.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.EanNumbers;
import com.zalvador.pos.localdata.models.EanNumber;

import java.util.List;
import java.util.concurrent.Future;

public class EanNumberRepository extends BaseRepository<EanNumber> {
    public EanNumberRepository(Application application) {
        super(EanNumber.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.eanNumbers();
    }

    /**
     * The barcodes of the PLU with this Random. A row holds the barcode in Random and the PLU's
     * Random in Number.
     */
    public Future<List<EanNumber>> findByPlu(String pluRandom) {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((EanNumbers) itemsDao).findByNumber(pluRandom));
    }

    public Future<Boolean> deleteByPlu(String pluRandom) {
        // Runs deleteByNumber on the executor; the returned true only signals completion, and a
        // DAO error reaches get() as an ExecutionException instead.
        return AppDatabase.databaseWriteExecutor.submit(() -> {
            ((EanNumbers) itemsDao).deleteByNumber(pluRandom);
            return true;
        });
    }
}
