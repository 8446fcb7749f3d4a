/*
 * Gson adapters that serialize PaymentGateway as its getValue integer and deserialize it through
 * getByValue, keeping the gateway numeric in JSON.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentGateway;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SeldatecSettingCustomizer {
    public static class PaymentGatewayJsonSerializer implements JsonSerializer<PaymentGateway> {

        @Override
        public JsonElement serialize(PaymentGateway src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes a JSON number, the same form the deserializer below parses.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class PaymentGatewayJsonDeserializer implements JsonDeserializer<PaymentGateway> {

        @Override
        public PaymentGateway deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsString lets 1 and "1" parse the same; decimals, blanks or values beyond int
            // range throw NumberFormatException.
            return PaymentGateway.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
