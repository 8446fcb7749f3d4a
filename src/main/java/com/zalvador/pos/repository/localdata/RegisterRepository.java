/*
 * Local store of Register rows on the registers DAO, with a lookup by register number that runs on
 * the database executor.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Registers;
import com.zalvador.pos.localdata.models.Register;

import java.util.concurrent.Future;

public class RegisterRepository extends BaseRepository<Register> {
    public RegisterRepository(Application application) {
        super(Register.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.registers();
    }

    /**
     * The register with this number (the registers of the current branch are stored).
     */
    public Future<Register> getRegisterById(int number) {
        // Returns without waiting. The caller's get() blocks and throws the query's failure as an
        // ExecutionException.
        return AppDatabase.databaseWriteExecutor.submit(() -> ((Registers) itemsDao).findByNumber(number));
    }
}
