/*
 * Stand-in for the NVP payment-terminal integration library (pl.jaldevan.integration.lib), which no
 * registry serves. Only what the app's CmdUtils uses: the Gson adapter it registers for booleans.
 */
package pl.jaldevan.integration.lib.other;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Command parameters travel as text, so a boolean is read from its text the way CmdUtils reads
 * one ("true" in any case is true) and written back as text.
 */
public class BooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(String.valueOf(src));
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return Boolean.valueOf(json.getAsString());
    }
}
