/*
 * Bundles a Plu with its EAN numbers and ingredients.
 */
package com.zalvador.pos.localdata.models;

import java.util.List;

public class PluExtended {
    public Plu plu;
    public List<EanNumber> eanNumbers;
    public List<Ingredient> ingredients;
}
