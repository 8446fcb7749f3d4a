/*
 * Transaction line model. DataType and DataRandom say what the line refers to, and the class has
 * Gson helpers for single items and lists. Writing emits nulls explicitly, while reading with a
 * default Gson leaves missing primitives at 0 or false and missing objects null.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class TransactionItem {
    public int TransactionNumber;
    public int Register;
    public int LineNumber;
    public int DataType;
    public String DataRandom;
    public int LineLink;
    public float Amount;
    public float OriginalPrice;
    public float Price;
    public float Quantity;
    public int PriceLevel;
    public float QuantityPerItem;
    public float TaxRate;
    public float Discount;
    public Date Date;
    public Time Time;
    public String Link1;
    public String Link2;
    public boolean IsPromotionApplied;
    public boolean IsPromotionOutputItem;
    public String PromotionData;
    public String PromotionName;
    public List<VariationCombination> SelectedVariationCombination;
    /**
     * Boxed Integer, so a line can have no tag (null), as distinct from tag number 0.
     */
    public Integer TagNumber;

    /**
     * A null SelectedVariationCombination or TagNumber is written as JSON null rather than left
     * out.
     */
    public static String toJson(TransactionItem item){
        return new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create().toJson(item);
    }
    public static TransactionItem toObject(String json){
        return new Gson().fromJson(json, TransactionItem.class);
    }
    public static String toJson(List<TransactionItem> item){
        return new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create().toJson(item);
    }

    /**
     * The anonymous TypeToken captures List<TransactionItem> at runtime, which a plain class
     * literal cannot express.
     */
    public static List<TransactionItem> toList(String json){
        return  new Gson().fromJson(json, new TypeToken<List<TransactionItem>>(){}.getType());
    }
}
