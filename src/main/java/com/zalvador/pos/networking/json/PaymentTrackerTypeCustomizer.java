/*
 * Gson adapter pair that writes PaymentTrackerType as its getValue integer and reads it back
 * through getByValue.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTrackerType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PaymentTrackerTypeCustomizer {
    public static class PaymentTrackerTypeJsonSerializer
            implements JsonSerializer<PaymentTrackerType> {
        @Override
        public JsonElement serialize(PaymentTrackerType src, Type typeOfSrc, JsonSerializationContext context) {
            // Because the encoding uses explicit codes, adding a constant with a new code leaves
            // existing JSON readable, unlike the ordinal-based adapters.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class PaymentTrackerTypeJsonDeserializer
            implements JsonDeserializer<PaymentTrackerType> {
        @Override
        public PaymentTrackerType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The value passes through getAsString and Integer.valueOf, so 4 and "4" both resolve;
            // "4.0" or blank text throw NumberFormatException.
            return PaymentTrackerType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
