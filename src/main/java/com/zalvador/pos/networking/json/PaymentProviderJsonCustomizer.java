/*
 * Gson adapter pair converting PaymentProvider to its integer code through getValue and back
 * through getByValue.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentProvider;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PaymentProviderJsonCustomizer {
    public static class PaymentProviderJsonSerializer implements JsonSerializer<PaymentProvider> {

        @Override
        public JsonElement serialize(PaymentProvider src, Type typeOfSrc, JsonSerializationContext context) {
            // The JsonPrimitive wraps the number, so the output looks like 3, not "3" or a
            // provider name.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class PaymentProviderJsonDeserializer implements JsonDeserializer<PaymentProvider> {

        @Override
        public PaymentProvider deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Quoted and bare integers both parse through getAsString; input outside int range or
            // with a fraction throws NumberFormatException.
            return PaymentProvider.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
