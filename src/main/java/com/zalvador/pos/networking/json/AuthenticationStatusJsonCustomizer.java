/*
 * Gson adapter pair that writes AuthenticationStatus as the integer returned by getValue and reads
 * it back through getByValue, so the JSON carries a number rather than the constant name.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.backoffice.models.register.AuthenticationStatus;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AuthenticationStatusJsonCustomizer {
    public static class AuthenticationStatusJsonSerializer implements JsonSerializer<AuthenticationStatus> {

        @Override
        public JsonElement serialize(AuthenticationStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class AuthenticationStatusJsonDeserializer implements JsonDeserializer<AuthenticationStatus> {

        @Override
        public AuthenticationStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsString accepts a JSON number or a numeric string alike, so 2 and "2" both
            // parse; text such as "2.0" or "x" makes Integer.valueOf throw NumberFormatException.
            return AuthenticationStatus.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
