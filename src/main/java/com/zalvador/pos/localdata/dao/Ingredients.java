/*
 * Declares the data-access contract for Ingredient rows, narrowing BaseDao's shared queries to
 * Ingredient and adding lookups and deletions keyed by a PLU id or modifier id. Lookups by PLU id
 * come in both one-shot and LiveData forms.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.IngredientExtended;

import java.util.List;

public abstract class Ingredients extends BaseDao<Ingredient> {

    public abstract LiveData<List<Ingredient>> findByPluIdObserve(String pluId);

    public abstract List<Ingredient> findByPluId(String pluId);

    public abstract List<Ingredient> findByModifierId(String modifierId);

    /**
     * The only method here that returns IngredientExtended rather than plain Ingredient, and it
     * returns results as observable LiveData.
     */
    public abstract LiveData<List<IngredientExtended>> findByPluIdWithModifierObserve(String pluId);

    @Override
    public abstract List<Ingredient> getAll();

    public abstract LiveData<List<Ingredient>> getAllOptionalObserve();

    @Override
    public abstract LiveData<List<Ingredient>> getAllObserve();

    @Override
    public abstract DataSource.Factory<Integer,Ingredient> getPagedItems();

    @Override
    public abstract DataSource.Factory<Integer, Ingredient> getPagedItemsByFilter(String searchValue);

    @Override
    public abstract void resetIdentity();

    public abstract void deleteByPluAndModifier(String id, String modifierId);

    public abstract void deleteByPluId(String id);

    @Override
    public abstract void clearTable();

}
