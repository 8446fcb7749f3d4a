/*
 * Builds a report Register from a JSON object holding a two-item tuple, where m_Item1 is read as
 * the register number and m_Item2 as its name.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.backoffice.models.reports.Register;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ZreportJsonCustomizer {
    public static class RegisterJsonDeserializer implements JsonDeserializer<Register> {
        @Override
        public Register deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            Register register = new Register();
            // If either key is absent, `JsonObject.get` returns null and the next call throws
            // NullPointerException instead of JsonParseException.
            register.Number = jsonObject.get("m_Item1").getAsInt(); // access the m_Item1 value
            register.Name = jsonObject.get("m_Item2").getAsString(); // access the m_Item2 value
            return register;
        }
    }
}
