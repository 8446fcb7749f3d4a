/*
 * Converts the connected screen type enum to and from its integer code for Gson, so the wire
 * format holds a number and not the constant name; the two nested adapters must be registered
 * together for values to round-trip.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ScreenJsonCustomizer {
    /**
     * Emits the numeric code from `getValue()`; any change to those codes changes what is sent.
     */
    public static class ConnectedScreenTypeJsonSerializer implements JsonSerializer<ConnectedScreenType> {
        @Override
        public JsonElement serialize(ConnectedScreenType src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * `getAsString` followed by `Integer.valueOf` accepts a JSON number or a quoted number such as
     * "4"; a value like "4.0" fails with NumberFormatException.
     */
    public static class ConnectedScreenTypeJsonDeserializer implements JsonDeserializer<ConnectedScreenType> {
        @Override
        public ConnectedScreenType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return ConnectedScreenType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
