/*
 * Gson serializer and deserializer that map CorrectionType to and from its integer code, using
 * getValue on the way out and getByValue on the way in.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CorrectionJsonCustomizer {
    public static class CorrectionTypeJsonSerializer implements JsonSerializer<CorrectionType> {

        @Override
        public JsonElement serialize(CorrectionType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class CorrectionTypeJsonDeserializer implements JsonDeserializer<CorrectionType> {

        @Override
        public CorrectionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The element is read as a string first, so both 1 and "1" work; a non-integer value
            // throws NumberFormatException before getByValue is reached.
            return CorrectionType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
