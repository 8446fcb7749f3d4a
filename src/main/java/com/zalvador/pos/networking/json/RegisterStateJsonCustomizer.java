/*
 * Maps the push payment status enum to and from a bare JSON number, so that Gson writes the enum's
 * integer code instead of its constant name; the serializer and the deserializer are meant to be
 * registered as a pair so that values round-trip.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RegisterStateJsonCustomizer {
    /**
     * Writes only `getValue()`, so the JSON carries the numeric code and never the enum name.
     */
    public static class PushPaymentStatusJsonSerializer implements JsonSerializer<PushPaymentStatus> {
        @Override
        public JsonElement serialize(PushPaymentStatus src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Reads the element as a string before parsing, so both 2 and "2" are accepted; text that is
     * not an integer throws NumberFormatException from `Integer.valueOf`.
     */
    public static class PushPaymentStatusJsonDeserializer implements JsonDeserializer<PushPaymentStatus> {
        @Override
        public PushPaymentStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return PushPaymentStatus.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
