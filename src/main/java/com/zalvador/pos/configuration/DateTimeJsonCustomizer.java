/*
 * Four Gson adapters: a serializer and a deserializer for java.sql.Date, and a pair for
 * java.sql.Time. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads. Locale.US keeps digits and fields stable whatever the device locale. Dates are written
 * with the time of day, but are read in either the long or the day-only form.
 */
package com.zalvador.pos.configuration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gson adapters for the java.sql Date and Time fields of the saved configuration: a Date as
 * yyyy-MM-dd'T'HH:mm:ss (the servers' format, local time), a Time as HH:mm:ss.
 */
public class DateTimeJsonCustomizer {
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Used only to pick the parse pattern by length, never to write.
     */
    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "HH:mm:ss";

    public static class DateJsonSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(src));
        }
    }

    public static class DateJsonDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String text = json.getAsString();
            try {
                // Text longer than the 10 characters of the day pattern is parsed with the full
                // one. A 19-character value keeps its time of day; a 10-character value lands at
                // local midnight. parse stops after a match, so trailing text is ignored.
                return new Date(new SimpleDateFormat(text.length() > DAY_FORMAT.length() ? DATE_FORMAT : DAY_FORMAT, Locale.US).parse(text).getTime());
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
        }
    }

    public static class TimeJsonSerializer implements JsonSerializer<Time> {
        @Override
        public JsonElement serialize(Time src, Type typeOfSrc, JsonSerializationContext context) {
            // Only the time of day is written; any date part the Time value holds is dropped.
            return new JsonPrimitive(new SimpleDateFormat(TIME_FORMAT, Locale.US).format(src));
        }
    }

    public static class TimeJsonDeserializer implements JsonDeserializer<Time> {
        @Override
        public Time deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // DateFormat fills the missing date fields from its base day, so the parsed value
                // keeps just the local time of day; for example, 13:05:00 reads back as 13:05
                // local time.
                return new Time(new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(json.getAsString()).getTime());
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
