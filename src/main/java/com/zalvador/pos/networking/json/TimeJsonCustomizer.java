/*
 * Converts between JSON strings and two time-of-day types: java.sql.Time through its own toString
 * and valueOf, and LocalTime through a fixed pattern and ISO parsing. Any parse failure is
 * rethrown as JsonParseException, so Gson reports it as bad input.
 */
package com.zalvador.pos.networking.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Time;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Gson adapters for times of day, which all three APIs send as "HH:mm:ss" text.
 */
public class TimeJsonCustomizer {

    public static class TimeJsonSerializer implements JsonSerializer<Time> {

        @Override
        public JsonElement serialize(Time src, Type typeOfSrc, JsonSerializationContext context) {
            // Time.toString gives the time as hh:mm:ss, for example 09:05:00.
            return new JsonPrimitive(src.toString());
        }
    }

    public static class TimeJsonDeserializer implements JsonDeserializer<Time> {

        @Override
        public Time deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // valueOf needs hours, minutes and seconds; "09:05" throws
                // IllegalArgumentException, which is rethrown wrapped.
                return Time.valueOf(json.getAsString());
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Both directions for LocalTime; reading also takes "HH:mm".
     */
    public static class LocalTimeJsonCustomizer implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

        @Override
        public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
            // Always writes seconds and drops any fraction, so 09:05:30.5 becomes "09:05:30".
            return new JsonPrimitive(src.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        }

        @Override
        public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // ISO parsing also accepts fractions such as "09:05:30.5"; catching
                // RuntimeException covers both DateTimeParseException and getAsString failing on a
                // non-string element.
                return LocalTime.parse(json.getAsString());
            } catch (RuntimeException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
