package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.printer.ConnectionType;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterModel;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterType;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterWidth;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapters that carry each printer enum as its numeric code instead of its constant name.
 * Each serializer and deserializer pair must be registered together, or one direction falls back
 * to Gson's default name-based enum handling.
 */
public class PrinterJsonCustomizer {

    /**
     * The written number must be a code that getByValue maps back to the same constant, or a round
     * trip changes the value.
     */
    public static class ConnectionTypeJsonSerializer implements JsonSerializer<ConnectionType> {
        @Override
        public JsonElement serialize(ConnectionType src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Reads the value with getAsString, so both a JSON number (3) and a numeric string ("3")
     * parse. A non-numeric string throws NumberFormatException from Integer.valueOf.
     */
    public static class ConnectionTypeJsonDeserializer implements JsonDeserializer<ConnectionType> {
        @Override
        public ConnectionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return ConnectionType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class PrinterModelJsonSerializer implements JsonSerializer<PrinterModel> {
        @Override
        public JsonElement serialize(PrinterModel src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Parses the same way as the ConnectionType deserializer.
     */
    public static class PrinterModelJsonDeserializer implements JsonDeserializer<PrinterModel> {
        @Override
        public PrinterModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return PrinterModel.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class PrinterWidthJsonSerializer implements JsonSerializer<PrinterWidth> {
        @Override
        public JsonElement serialize(PrinterWidth src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Parses the same way as the ConnectionType deserializer.
     */
    public static class PrinterWidthJsonDeserializer implements JsonDeserializer<PrinterWidth> {
        @Override
        public PrinterWidth deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return PrinterWidth.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class PrinterTypeJsonSerializer implements JsonSerializer<PrinterType> {
        @Override
        public JsonElement serialize(PrinterType src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Parses the same way as the ConnectionType deserializer.
     */
    public static class PrinterTypeJsonDeserializer implements JsonDeserializer<PrinterType> {
        @Override
        public PrinterType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return PrinterType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
