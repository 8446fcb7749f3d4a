package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionEnums;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Numeric-code Gson adapters for the PromotionEnums types. The serializer and deserializer of each
 * type must be registered as a pair so that written codes read back as the same constant.
 */
public class PromotionJsonCustomizer {

    public static class DiscountTypeJsonSerializer implements JsonSerializer<PromotionEnums.DiscountType> {
        @Override
        public JsonElement serialize(PromotionEnums.DiscountType src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Goes through getAsString, so a JSON number (2) and a numeric string ("2") are both accepted.
     * Any other text throws NumberFormatException.
     */
    public static class DiscountTypeJsonDeserializer implements JsonDeserializer<PromotionEnums.DiscountType> {
        @Override
        public PromotionEnums.DiscountType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return PromotionEnums.DiscountType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class PromotionTypeJsonSerializer implements JsonSerializer<PromotionEnums.PromotionType> {
        @Override
        public JsonElement serialize(PromotionEnums.PromotionType src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Parses the same way as the DiscountType deserializer.
     */
    public static class PromotionTypeJsonDeserializer implements JsonDeserializer<PromotionEnums.PromotionType> {
        @Override
        public PromotionEnums.PromotionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return PromotionEnums.PromotionType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class ApplyOnOptionJsonSerializer implements JsonSerializer<PromotionEnums.ApplyOnOption> {
        @Override
        public JsonElement serialize(PromotionEnums.ApplyOnOption src, Type typeOfSrc, JsonSerializationContext context) {
            // Return the integer value of the enum
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Parses the same way as the DiscountType deserializer.
     */
    public static class ApplyOnOptionJsonDeserializer implements JsonDeserializer<PromotionEnums.ApplyOnOption> {
        @Override
        public PromotionEnums.ApplyOnOption deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Return the enum value based on the integer value from the JSON
            return PromotionEnums.ApplyOnOption.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
