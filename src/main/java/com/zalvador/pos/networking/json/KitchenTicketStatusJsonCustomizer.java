/*
 * Gson adapters, as nested Serializer and Deserializer classes, that exchange KitchenTicketStatus
 * as the integer code from getValue and resolve it with getByValue.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.KitchenTicketStatus;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class KitchenTicketStatusJsonCustomizer {

    public static class Serializer implements JsonSerializer<KitchenTicketStatus> {

        @Override
        public JsonElement serialize(KitchenTicketStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class Deserializer implements JsonDeserializer<KitchenTicketStatus> {

        @Override
        public KitchenTicketStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The JSON value is turned into text and parsed as an int, so 0 and "0" are equal
            // input; anything that is not an integer raises NumberFormatException.
            return KitchenTicketStatus.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
