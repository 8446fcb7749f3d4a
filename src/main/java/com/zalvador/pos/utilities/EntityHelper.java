/*
 * Finds list elements by a field's string value and converts objects and lists to and from JSON
 * with Gson. Every conversion builds a fresh Gson that registers the LocalTime adapter from
 * TimeJsonCustomizer, so LocalTime fields are written and read in the same shape. Writing also
 * keeps null fields and skips inner-class members, and toList relies on ListParameterizedType to
 * give Gson the element type.
 */
package com.zalvador.pos.utilities;

import com.zalvador.pos.networking.json.TimeJsonCustomizer;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

public final class EntityHelper {

    /**
     * Returns the first element whose field, read as a string by Mapper.getFieldValueAsString,
     * equals fieldValue exactly. Elements that yield null are skipped, and a null or empty list,
     * or a blank name or value, gives null without scanning.
     */
    public static <T> T findInList(List<T> list, String fieldName, String fieldValue) {
        if (list == null || list.size() == 0) return null;
        if (fieldName == null || fieldName.trim().equals("")) return null;
        if (fieldValue == null || fieldValue.trim().equals("")) return null;

        for (T element: list) {
            String value = Mapper.getFieldValueAsString(element, fieldName);
            if (value == null) {
                continue;
            } else {
                if (value.equals(fieldValue)) {
                    return element;
                } else continue;
            }
        }

        return null;
    }

    public static <T> String toJson(T object) {
        final GsonBuilder builder = new GsonBuilder()
            .disableInnerClassSerialization().serializeNulls();
        builder.registerTypeAdapter(LocalTime.class, new TimeJsonCustomizer.LocalTimeJsonCustomizer());
        return builder.create().toJson(object);
    }

    public static <T> T toObject(Class <T> type, String json) {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(LocalTime.class, new TimeJsonCustomizer.LocalTimeJsonCustomizer());
        return builder.create().fromJson(json, type);
    }

    public static <T> String toJson(List<T> tlist) {
        final GsonBuilder builder = new GsonBuilder()
            .disableInnerClassSerialization().serializeNulls();
        builder.registerTypeAdapter(LocalTime.class, new TimeJsonCustomizer.LocalTimeJsonCustomizer());
        return builder.create().toJson(tlist);
    }

    public static <T> List<T> toList(Class<T> type, String json) {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(LocalTime.class, new TimeJsonCustomizer.LocalTimeJsonCustomizer());
        // Gson needs the element type at run time; with a bare List type the elements would come
        // back as LinkedTreeMap maps instead of T.
        return (List < T >) builder.create().fromJson(json, new ListParameterizedType(type));
    }



    // Ez segít a lista típusának megadásában
    private static class ListParameterizedType implements ParameterizedType {
        private Type type;

        public ListParameterizedType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            // A T típusargumentum itt a saját típusod lesz, pl. Fruit
            return new Type[]{ this.type };
        }

        /**
         * Reporting ArrayList as the raw type makes Gson build an ArrayList whose elements are
         * parsed as the given type.
         */
        @Override
        public Type getRawType() {
            // Visszaadja az ArrayList-et, amely meghatározza a List típust
            return ArrayList.class;
        }

        /**
         * Null because ArrayList is a top-level class with no enclosing type.
         */
        @Override
        public Type getOwnerType() {
            return null;
        }
    }

}
