/*
 * Repository for Ingredient rows with lookups keyed by a PLU string, both as observable LiveData
 * and as futures run on the database write executor. It also offers a variant that joins modifiers
 * into IngredientExtended rows, and a bulk delete by the same key.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Ingredients;
import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.IngredientExtended;

import java.util.List;
import java.util.concurrent.Future;

public class IngredientRepository extends BaseRepository<Ingredient> {

    public IngredientRepository(Application application) {
        super(Ingredient.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();

        itemsDao = db.ingredients();
    }

    public LiveData<List<Ingredient>> getAllOptionalObserve() {
        return ((Ingredients)itemsDao).getAllOptionalObserve();
    }

    public Future<List<Ingredient>> findByPlu(String pluRandom) {
        // The pluRandom argument is passed unchanged as the DAO's PLU id.
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Ingredients)itemsDao).findByPluId(pluRandom));
    }

    public LiveData<List<Ingredient>> findByPluIdObserve(String pluRandom) {
        return ((Ingredients)itemsDao).findByPluIdObserve(pluRandom);
    }

    public LiveData<List<IngredientExtended>> findByPluIdWithModifierObserve(String pluRandom) {
        return ((Ingredients)itemsDao).findByPluIdWithModifierObserve(pluRandom);
    }

    public Future<?> deleteByPlu(String pluRandom) {
        // Submitted as a Runnable, so the future's get returns null on success and throws
        // ExecutionException if the delete fails; nothing is caught or logged here.
        return AppDatabase.databaseWriteExecutor.submit(()-> {
            ((Ingredients)itemsDao).deleteByPluId(pluRandom);
        });
    }
}
