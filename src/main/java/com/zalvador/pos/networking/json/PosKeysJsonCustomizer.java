/*
 * Gson adapters for five key layout enums, each encoding a constant as a JSON integer.
 * TargetContainerType uses its own getValue and getByValue codes. KeyStyle, LayoutOrientation,
 * LayoutPosition and LinkType instead write the constant's ordinal, its zero-based position in the
 * enum declaration, and read it back by indexing values(). For those four, the JSON number
 * therefore depends on the order in which the constants are declared.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.poskeys.KeyStyle;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutOrientation;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutPosition;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PosKeysJsonCustomizer {
    public static class TargetContainerTypeJsonSerializer implements JsonSerializer<TargetContainerType> {

        @Override
        public JsonElement serialize(TargetContainerType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class TargetContainerTypeJsonDeserializer implements JsonDeserializer<TargetContainerType> {

        @Override
        public TargetContainerType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Unlike the ordinal-based adapters below, this one resolves through getByValue, so
            // the declaration order of TargetContainerType does not affect the mapping.
            return TargetContainerType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
    public static class KeyStyleJsonSerializer implements JsonSerializer<KeyStyle> {

        @Override
        public JsonElement serialize(KeyStyle src, Type typeOfSrc, JsonSerializationContext context) {
            // ordinal() is the zero-based declaration index, so the first KeyStyle constant is
            // written as 0; reordering or inserting constants changes the number written for
            // existing ones.
            return new JsonPrimitive(src.ordinal());
        }
    }

    public static class KeyStyleJsonDeserializer implements JsonDeserializer<KeyStyle> {

        @Override
        public KeyStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String jsonValue = json.getAsString();
            // Index lookup: "2" yields values()[2], the third constant. A negative number, or one
            // equal to or past values().length, throws ArrayIndexOutOfBoundsException; non-integer
            // text throws NumberFormatException.
            return KeyStyle.values()[Integer.valueOf(jsonValue)];
        }
    }

    public static class LayoutOrientationJsonSerializer implements JsonSerializer<LayoutOrientation> {

        @Override
        public JsonElement serialize(LayoutOrientation src, Type typeOfSrc, JsonSerializationContext context) {
            // Same ordinal encoding as KeyStyle, with the same dependence on the order of the
            // LayoutOrientation constants.
            return new JsonPrimitive(src.ordinal());
        }
    }

    public static class LayoutOrientationJsonDeserializer implements JsonDeserializer<LayoutOrientation> {

        @Override
        public LayoutOrientation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String jsonValue = json.getAsString();
            // values() returns a new array on each call, and the parsed index must lie between 0
            // and its length minus one.
            return LayoutOrientation.values()[Integer.valueOf(jsonValue)];
        }
    }

    public static class LayoutPositionJsonSerializer implements JsonSerializer<LayoutPosition> {

        @Override
        public JsonElement serialize(LayoutPosition src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }
    }

    public static class LayoutPositionJsonDeserializer implements JsonDeserializer<LayoutPosition> {

        @Override
        public LayoutPosition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String jsonValue = json.getAsString();
            // As with the other ordinal decoders, an out-of-range index such as 99 throws instead
            // of falling back to a default constant.
            return LayoutPosition.values()[Integer.valueOf(jsonValue)];
        }
    }

    public static class LinkTypeJsonSerializer implements JsonSerializer<LinkType> {

        @Override
        public JsonElement serialize(LinkType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }
    }

    public static class LinkTypeJsonDeserializer implements JsonDeserializer<LinkType> {

        @Override
        public LinkType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String jsonValue = json.getAsString();
            // LinkType is decoded by position too, so the writer and this reader must share the
            // same constant order for the numbers to match.
            return LinkType.values()[Integer.valueOf(jsonValue)];
        }
    }
}
