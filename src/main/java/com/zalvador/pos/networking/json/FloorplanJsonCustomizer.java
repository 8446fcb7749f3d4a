/*
 * Gson adapters that round-trip the floorplan TableType through its integer code: getValue when
 * writing, getByValue when reading.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.inzziionline.models.floorplan.TableType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FloorplanJsonCustomizer {
    public static class TableTypeJsonSerializer implements JsonSerializer<TableType> {

        @Override
        public JsonElement serialize(TableType src, Type typeOfSrc, JsonSerializationContext context) {
            // Writing getValue instead of the constant name keeps the JSON numeric, which is the
            // form the deserializer below parses.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class TableTypeJsonDeserializer implements JsonDeserializer<TableType> {

        @Override
        public TableType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Reading through getAsString lets a quoted number like "4" parse the same as 4;
            // fractional or blank input throws NumberFormatException.
            return TableType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
