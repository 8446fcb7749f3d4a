/*
 * Gson adapter pairs for six order-related enums: ElectronicJournalTicketType, TransactionType,
 * OrderLineType, DeliveryType, PaymentStatus and OrderStatus. Every serializer writes the
 * constant's getValue integer. Every deserializer reads the element as a string, parses it with
 * Integer.valueOf and passes the result to that enum's getByValue. Each serializer and its
 * matching deserializer use the same integer encoding, so JSON written by one is read back by the
 * other. None of the classes holds state.
 */
package com.zalvador.pos.networking.json;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderLineType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalTicketType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Has no members of its own; only the nested static adapter classes carry behaviour.
 */
public class OrderJsonCustomizer {
    public static class ElectronicJournalTicketTypeJsonSerializer implements JsonSerializer<ElectronicJournalTicketType> {

        @Override
        public JsonElement serialize(ElectronicJournalTicketType src, Type typeOfSrc, JsonSerializationContext context) {
            // ElectronicJournalTicketType is written as the integer from getValue, the same number
            // its deserializer expects back.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class ElectronicJournalTicketTypeJsonDeserializer implements JsonDeserializer<ElectronicJournalTicketType> {

        @Override
        public ElectronicJournalTicketType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Accepts 5 or "5" alike because getAsString is used; a decimal such as 5.0 fails in
            // Integer.valueOf with NumberFormatException.
            return ElectronicJournalTicketType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class TransactionTypeJsonSerializer implements JsonSerializer<TransactionType> {

        @Override
        public JsonElement serialize(TransactionType src, Type typeOfSrc, JsonSerializationContext context) {
            // TransactionType is sent as its getValue code, not its name, so renaming a constant
            // leaves the JSON unchanged, while changing its code does not.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class TransactionTypeJsonDeserializer implements JsonDeserializer<TransactionType> {

        @Override
        public TransactionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return TransactionType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class OrderLineTypeJsonSerializer implements JsonSerializer<OrderLineType> {
        @Override
        public JsonElement serialize(OrderLineType src, Type typeOfSrc, JsonSerializationContext context) {
            // Same numeric encoding as the other pairs; OrderLineTypeJsonDeserializer below parses
            // exactly this integer.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class OrderLineTypeJsonDeserializer implements JsonDeserializer<OrderLineType> {

        @Override
        public OrderLineType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return OrderLineType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class DeliveryTypeJsonSerializer implements JsonSerializer<DeliveryType> {
        @Override
        public JsonElement serialize(DeliveryType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class DeliveryTypeJsonDeserializer implements JsonDeserializer<DeliveryType> {

        @Override
        public DeliveryType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // What is returned for a code that getByValue does not know is decided by
            // DeliveryType; this method adds no check of its own.
            return DeliveryType.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class PaymentStatusJsonSerializer implements JsonSerializer<PaymentStatus> {
        @Override
        public JsonElement serialize(PaymentStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class PaymentStatusJsonDeserializer implements JsonDeserializer<PaymentStatus> {

        @Override
        public PaymentStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Leading or trailing spaces in a quoted value, like " 3", make Integer.valueOf throw
            // NumberFormatException.
            return PaymentStatus.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

    public static class OrderStatusJsonSerializer implements JsonSerializer<OrderStatus> {
        @Override
        public JsonElement serialize(OrderStatus src, Type typeOfSrc, JsonSerializationContext context) {
            // OrderStatus is written as a number, so a reader has to expect an integer field
            // rather than a status name.
            return new JsonPrimitive(src.getValue());
        }
    }

    public static class OrderStatusJsonDeserializer implements JsonDeserializer<OrderStatus> {

        @Override
        public OrderStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A code beyond int range, such as 3000000000, cannot be parsed and throws
            // NumberFormatException instead of wrapping around.
            return OrderStatus.getByValue(Integer.valueOf(json.getAsString()));
        }
    }

}
