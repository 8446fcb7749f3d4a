/*
 * Gson adapters that carry PaymentTrackerStatus as the integer from getValue and rebuild it with
 * getByValue.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTrackerStatus;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PaymentTrackerStatusCustomizer {
    public static class PaymentTrackerStatusJsonSerializer
            implements JsonSerializer<PaymentTrackerStatus> {
        @Override
        public JsonElement serialize(PaymentTrackerStatus src, Type typeOfSrc, JsonSerializationContext context) {
            // Emits a JSON number; the deserializer below reads that same number back, so both
            // sides rely on the getValue codes.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class PaymentTrackerStatusJsonDeserializer
            implements JsonDeserializer<PaymentTrackerStatus> {
        @Override
        public PaymentTrackerStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsString makes 1 and "1" equivalent input; a non-integer string such as "paid"
            // throws NumberFormatException before any lookup.
            return PaymentTrackerStatus.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
