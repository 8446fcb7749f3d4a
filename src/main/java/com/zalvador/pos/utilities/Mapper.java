package com.zalvador.pos.utilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Mapper {

    /**
     * Copies every non-static field of {@code from} to the field of the same name in {@code to},
     * when {@code to}'s field type can hold the source type and the target field is not final.
     * Fields are collected from both classes' whole inheritance chains via {@code getDeclaredFields}.
     */
    public static void copy(final Object from, final Object to) {
        // Fields are matched by name. Only names present in both objects are copied.
        var serviceFields = analyze(from);
        var targetFields = analyze(to);

        // Removes entries from the source map itself. analyze returns a fresh map, so nothing else
        // is affected.
        serviceFields.keySet().retainAll(targetFields.keySet());

        for (var pair : serviceFields.entrySet()) {
            var targetField = targetFields.get(pair.getKey());
            var sourceField = pair.getValue();

            // A primitive and its wrapper are not assignable to each other, so int to Integer
            // pairs are skipped. Subtype to supertype pairs are copied.
            if (targetField.getType().isAssignableFrom(sourceField.getType())) {
                sourceField.setAccessible(true);

                // Final target fields are skipped without notice.
                if (Modifier.isFinal(targetField.getModifiers())) {
                    continue;
                }

                targetField.setAccessible(true);

                try {
                    // Primitive values are boxed by get and unboxed by set.
                    targetField.set(to, sourceField.get(from));
                } catch (IllegalAccessException e) {
                    // An access failure stops the copy partway. Fields already set stay set.
                    throw new IllegalStateException("Can't access field!");
                }
            }
        }
    }

    /**
     * Like {@link #copy(Object, Object)}, but skips any field whose name is in
     * {@code ignoreFields} (case-sensitive).
     */
    public static void copy(final Object from, final Object to,
                            final List<String> ignoreFields) {
        var serviceFields = analyze(from);
        var targetFields = analyze(to);

        serviceFields.keySet().retainAll(targetFields.keySet());

        for (var pair : serviceFields.entrySet()) {
            var key = pair.getKey();

            // Exact, case-sensitive name match.
            if (ignoreFields.contains(key)) {
                continue;
            }

            var targetField = targetFields.get(key);
            var sourceField = pair.getValue();

            if (targetField.getType().isAssignableFrom(sourceField.getType())) {
                sourceField.setAccessible(true);

                if (Modifier.isFinal(targetField.getModifiers())) {
                    continue;
                }

                targetField.setAccessible(true);

                try {
                    targetField.set(to, sourceField.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Can't access field!");
                }
            }
        }
    }

    /**
     * Walks from the object's class upward. A name already seen is kept, so a subclass field hides
     * a same-named superclass field. The TreeMap makes copy order alphabetical by name.
     */
    private static Map<String, Field> analyze(Object from) {
        Class<?> current = from.getClass();
        var result = new TreeMap<String, Field>();

        while (current != Object.class) {
            var declaredFields = current.getDeclaredFields();
            for (var field : declaredFields) {
                if (Modifier.isStatic(field.getModifiers()) || result.containsKey(field.getName())) {
                    continue;
                }

                result.put(field.getName(), field);
            }

            current = current.getSuperclass();
        }

        return result;
    }

    /**
     * Returns the public {@link Field} having name provided in the param
     * @param clazz class to find the field
     * @param name field name
     * @return the discovered {@link Field} or null if it wasn't found
     */
    public static Field getField(Class<?> clazz, String name) {
        try {
            // Finds public fields only, inherited ones included. Returns null after printing the
            // trace when the field is absent.
            final Field f = clazz.getField(name);
            return f;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the public {@link Field} having name provided in the param
     * @param c entity whose class is searched
     * @param name field name
     * @return the discovered {@link Field} or null if it wasn't found
     */
    public static <T> Field getField(T c, String name) {
        return getField(c.getClass(), name);
    }

    public static <T> Object getFieldValue(T c, Field f) {
        try {
            // Returns null both for a null value and for an access failure, and callers cannot
            // tell them apart.
            return f.get(c);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the value of the field as a string
     * @param c entity having the field
     * @param f the field
     * @param <T> the type of entity
     * @return the value of field or null if it is null
     */
    public static <T> String getFieldValueAsString(T c, Field f) {
        Object res = getFieldValue(c, f);
        String out = null;
        if (res != null) {
            out = String.valueOf(res);
        }
        return out;
    }

    /**
     * Returns the value of the named field as a string
     * @param c entity having the field
     * @param fieldName field name
     * @param <T> the type of entity
     * @return the value of field or null if it is null
     */
    public static <T> String getFieldValueAsString(T c, String fieldName) {
        final Field f = getField(c, fieldName);
        return getFieldValueAsString(c, f);
    }

    /**
     * Set value to field passed
     * @param c entity containing the field
     * @param fieldName name of the field
     * @param value value to be set
     * @param <T> the type of entity
     */
    public static <T> void setFieldValue(T c, String fieldName, String value) throws NoSuchFieldException, IllegalAccessException {
        try {
            // The field must be public. A type mismatch throws IllegalArgumentException, which is
            // not caught here.
            c.getClass().getField(fieldName).set(c, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            throw new NoSuchFieldException("Unable to find field " + fieldName + " in setFieldValue");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalAccessException("Unable to access to field " + fieldName + " in setFieldValue");
        }
    }

    /**
     * Returns the value of the field as an Integer
     * @param c entity having the field
     * @param f the field
     * @param <T> the type of entity
     * @return the value of field or null if it is null
     */
    public static <T> Integer getFieldValueAsInteger(T c, Field f) {
        Object value = getFieldValue(c, f);
        Integer out = null;
        if (value != null) {
            // Throws ClassCastException when the field holds something other than an Integer.
            out = (Integer)value;
        }
        return out;
    }

    /**
     * Returns the value of the named field as an Integer
     * @param c entity having the field
     * @param fieldName field name
     * @param <T> the type of entity
     * @return the value of field or null if it is null
     */
    public static <T> Integer getFieldValueAsInteger(T c, String fieldName) {
        final Field f = getField(c, fieldName);
        return getFieldValueAsInteger(c, f);
    }

    /**
     * Set value to field passed
     * @param c entity containing the field
     * @param fieldName name of the field
     * @param value value to be set
     * @param <T> the type of entity
     */
    public static <T> void setFieldValue(T c, String fieldName, int value) throws NoSuchFieldException, IllegalAccessException {
        try {
            c.getClass().getField(fieldName).setInt(c, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            throw new NoSuchFieldException("Unable to find field " + fieldName + " in setFieldValue");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalAccessException("Unable to access to field " + fieldName + " in setFieldValue");
        }
    }

    /**
     * Returns the value of the field as a Boolean
     * @param c entity having the field
     * @param f the field
     * @param <T> the type of entity
     * @return the value of field or null if it is null
     */
    public static <T> Boolean getFieldValueAsBoolean(T c, Field f) {
        Object value = getFieldValue(c, f);
        Boolean out = null;
        if (value != null) {
            out = (Boolean)value;
        }
        return out;
    }

    /**
     * Returns the value of the named field as a Boolean
     * @param c entity having the field
     * @param fieldName field name
     * @param <T> the type of entity
     * @return the value of field or null if it is null
     */
    public static <T> Boolean getFieldValueAsBoolean(T c, String fieldName) {
        final Field f = getField(c, fieldName);
        return getFieldValueAsBoolean(c, f);
    }

    /**
     * Set value to field passed
     * @param c entity containing the field
     * @param fieldName name of the field
     * @param value value to be set
     * @param <T> the type of entity
     */
    public static <T> void setFieldValue(T c, String fieldName, boolean value) throws NoSuchFieldException, IllegalAccessException {
        try {
            c.getClass().getField(fieldName).setBoolean(c, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            throw new NoSuchFieldException("Unable to find field " + fieldName + " in setFieldValue");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalAccessException("Unable to access to field " + fieldName + " in setFieldValue");
        }
    }

    public static <T> String getFieldValueAsString(T c) {
        try {
            // Reads the public field named "Name". Returns "" when it is absent or of a type other
            // than String, Integer or Float.
            final Field field = c.getClass().getField("Name");
            final Class<?> type = field.getType();

            if(type.getName().equals(String.class.getName())) {
                final Object value = field.get(c);
                return value != null ? value.toString() : "";
            }
            if(type.getName().equals(Integer.class.getName())) {
                final Object value = field.get(c);
                return value != null ? value.toString() : "";
            }
            if(type.getName().equals(Float.class.getName())) {
                final Object value = field.get(c);
                return value != null ? value.toString() : "";
            }
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            ex.printStackTrace();
        }

        return "";
    }

    public static <T> void setFieldValueAsBoolean(T c, String fieldName, boolean newValue) {
        try {
            // Failures are only printed, unlike the setFieldValue overloads, which rethrow.
            final Field field = c.getClass().getField(fieldName);

            field.setBoolean(c, newValue);
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }
}
