/*
 * Gson adapters that encode PaymentDeviceModel as its getValue integer and decode that integer
 * with getByValue, keeping the device model numeric in JSON.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDeviceModel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PaymentDeviceJsonCustomizer {
    public static class PaymentDeviceModelJsonSerializer implements JsonSerializer<PaymentDeviceModel> {

        @Override
        public JsonElement serialize(PaymentDeviceModel src, Type typeOfSrc, JsonSerializationContext context) {
            // Serializing by code keeps the output the same if constants are renamed.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class PaymentDeviceModelJsonDeserializer implements JsonDeserializer<PaymentDeviceModel> {

        @Override
        public PaymentDeviceModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Both 2 and "2" parse because the element is read with getAsString; values such as
            // "2.5" or an empty string throw NumberFormatException from Integer.valueOf.
            return PaymentDeviceModel.getByValue(Integer.valueOf(json.getAsString()));
        }
    }
}
