/*
 * Groups a transaction line with the related records it may refer to, such as tag, PLU, modifier,
 * discount, tender or tax, and serializes the whole group to and from JSON with Gson. Related
 * records that are unset appear as JSON null in the output.
 */
package com.zalvador.pos.localdata.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TransactionItemExtended {
    public TransactionItem transactionItem;
    public Tag tag;
    public Plu plu;
    public Modifier modifier;
    public Discount discount;
    public Correction correction;
    public Pora pora;
    public Tender tender;
    public Tax tax;
    public IngredientExtended ingredientExtended;

    public static String toJson(TransactionItemExtended item){
        return new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create().toJson(item);
    }
    public static TransactionItemExtended toObject(String json){
        return new Gson().fromJson(json, TransactionItemExtended.class);
    }
    /**
     * Produces a JSON array with one object per element. Each element's unset related records are
     * written as null.
     */
    public static String toJson(List<TransactionItemExtended> items){
        return new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create().toJson(items);
    }
    /**
     * Returns null for a null or empty input string, so callers should check before iterating.
     */
    public static List<TransactionItemExtended> toList(String json){
        return new Gson().fromJson(json, new TypeToken<List<TransactionItemExtended>>(){}.getType());
    }
}
