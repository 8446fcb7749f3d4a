package com.zalvador.pos.localdata.models;

/**
 * Pairs an Ingredient with its Modifier to build display names.
 */
public class IngredientExtended {
    public Ingredient ingredient;

    // The related Modifier
    public Modifier modifier;

    /**
     * Joins the prefix, a space and the modifier name, so a null prefix yields a leading space,
     * and a null modifier shows "Unknown Modifier". The ingredient must be non-null.
     */
    public String getIngredientName() {
        String modName = (modifier != null) ? modifier.Name : "Unknown Modifier";
        String modPrefix = (ingredient.ModifierPrefix != null) ? ingredient.ModifierPrefix : "";
        return modPrefix+" "+ modName;
    }
    public String getIngredientNameForKioskCheckList() {
        String modName = (modifier != null) ? modifier.Name : "Unknown Modifier";
        return modName;
    }
}
