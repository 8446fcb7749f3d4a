/*
 * Transaction header model, converted to and from JSON with Gson for single items and lists.
 * Writing uses a builder that also emits null fields, so every field appears in the output.
 * Reading uses a default Gson, so missing keys leave Java defaults: 0 or false for primitives and
 * null for boxed and object fields.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.dataservices.onlinepos.models.TransactionInvoiceInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class TransactionDetail {
    public int LocalStatus;
    public int TransactionNumber;
    public int ReceiptNumber;
    public Date Date;
    public Time Time;
    public TransactionInvoiceInfo InvoiceInfo;
    public int FastfoodNumber;
    public float SubTotal;
    public int TransactionType;
    public int ReceiptNumberRegister;
    public int Register;
    public String CustomerNumber;
    public String ClerkNumber;
    public String PbNumber;
    public String LoweredPbNumber;
    public int PbLevel;
    public String PromotionActivationData;
    public int DeliveryType;
    public boolean Synced;
    public String Signature;
    public int Status;
    public Integer RedeemedLoyaltyPoints;
    public Float RedeemedLoyaltyAmount;
    public Integer EarnedLoyaltyPoints;
    public Integer SeldatecUserId;
    public String SeldatecUserName;

    /**
     * serializeNulls writes absent values such as RedeemedLoyaltyPoints as JSON null instead of
     * omitting them. disableInnerClassSerialization skips non-static nested class instances.
     */
    public static String toJson(TransactionDetail item){
        return new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create().toJson(item);
    }
    public static TransactionDetail toObject(String json){
        return new Gson().fromJson(json, TransactionDetail.class);
    }
    /**
     * Overload chosen by the argument's static type: a List goes here, a single TransactionDetail
     * goes to the method above.
     */
    public static String toJson(List<TransactionDetail> item){
        return new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create().toJson(item);
    }
    /**
     * The TypeToken subclass keeps the List element type past erasure, so the elements come back
     * as TransactionDetail and not as maps.
     */
    public static List<TransactionDetail> toList(String json){
        return  new Gson().fromJson(json, new TypeToken<List<TransactionDetail>>(){}.getType());
    }
}
