/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal), which no registry serves.
 * A card terminal is a device: this plain stand-in plays one in the register's own process, one
 * terminal per address. It approves a purchase or refund of up to LIMIT_IN_CENTS (500.00) and
 * declines above it; it answers as the terminal does, with a TLV message of the transaction fields
 * and a receipt node in JSON, which the library's own Utils read (tlvToMap, the receipt adapter).
 * Reconciliation (end of day) totals the approved transactions since the last one. Each terminal
 * keeps the last receipt it made or printed: lastReceipt(address).
 */
package se.quamevan.terminal;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import se.quamevan.terminal.model.EndOfDayResponse;
import se.quamevan.terminal.model.QuamevanAdvice;
import se.quamevan.terminal.model.QuamevanString;
import se.quamevan.terminal.model.QuamevanTransactionResponse;
import se.quamevan.terminal.model.ReceiptString;

public class QuamevanTerminal {

    /** The largest amount the terminal approves, in cents. */
    public static final int LIMIT_IN_CENTS = 50000;

    private static final Map<String, Device> DEVICES = new HashMap<>();

    private final String address;
    private boolean connected;

    QuamevanTerminal(String address) {
        this.address = address;
    }

    /** The last receipt the terminal at this address made or printed, one text a line. */
    public static List<String> lastReceipt(String address) {
        synchronized (DEVICES) {
            Device device = DEVICES.get(address);
            return device == null ? new ArrayList<>() : new ArrayList<>(device.lastReceipt);
        }
    }

    public void connect() throws IOException {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public void purchase(int amountInCents, int cashback, String currencyCode, QuamevanTransactionProgressListener listener) throws IOException {
        transaction(QuamevanTransactionResponse.TransactionType.PURCHASE, amountInCents, listener);
    }

    public void refund(int amountInCents, int cashback, String currencyCode, QuamevanTransactionProgressListener listener) throws IOException {
        transaction(QuamevanTransactionResponse.TransactionType.REFUND, amountInCents, listener);
    }

    public EndOfDayResponse reconciliation(boolean print) throws IOException {
        Device device = device();
        EndOfDayResponse response = new EndOfDayResponse();
        synchronized (DEVICES) {
            if (print) {
                List<String> lines = new ArrayList<>();
                lines.add("RECONCILIATION " + address);
                lines.add(String.format(Locale.ROOT, "Purchases %d  %.2f", device.purchases, device.purchaseCents / 100.0));
                lines.add(String.format(Locale.ROOT, "Refunds %d  %.2f", device.refunds, device.refundCents / 100.0));
                device.lastReceipt = lines;
            }
            device.purchases = device.refunds = 0;
            device.purchaseCents = device.refundCents = 0;
        }
        response.result = EndOfDayResponse.Result.APPROVED;
        return response;
    }

    public void print(ArrayList<QuamevanString> lines, boolean cut) throws IOException {
        Device device = device();
        List<String> texts = new ArrayList<>();
        for (QuamevanString line : lines) texts.add(line.text);
        synchronized (DEVICES) {
            device.lastReceipt = texts;
        }
    }

    private Device device() throws IOException {
        if (!connected) throw new IOException("Castles terminal " + address + " not connected");
        synchronized (DEVICES) {
            return DEVICES.computeIfAbsent(address, a -> new Device());
        }
    }

    /** Runs one card transaction as the terminal does and answers the listener. */
    private void transaction(QuamevanTransactionResponse.TransactionType type, int amountInCents, QuamevanTransactionProgressListener listener) throws IOException {
        Device device = device();
        listener.onStart();
        listener.onAdvice(QuamevanAdvice.WAITING_CARD);
        listener.onAdvice(QuamevanAdvice.CARD_INSERTED);
        listener.onAdvice(QuamevanAdvice.AUTHORIZATION);
        boolean approved = amountInCents <= LIMIT_IN_CENTS;
        int number;
        synchronized (DEVICES) {
            number = ++device.receiptNumber;
            if (approved && type == QuamevanTransactionResponse.TransactionType.PURCHASE) {
                device.purchases++;
                device.purchaseCents += amountInCents;
            } else if (approved) {
                device.refunds++;
                device.refundCents += amountInCents;
            }
        }
        String receiptNumber = String.format(Locale.ROOT, "%04d", number);
        String authCode = approved ? String.format(Locale.ROOT, "%06d", Math.abs((address + number).hashCode()) % 1000000) : "";
        String archiveId = String.format(Locale.ROOT, "%08d%04d", Math.abs(address.hashCode()) % 100000000, number);

        // The terminal's answer: a three-byte head, then tag, three-digit length and value.
        StringBuilder tlv = new StringBuilder("000");
        tlv(tlv, "RS", approved ? "APPROVED" : "DECLINED");
        tlv(tlv, "TT", type.name());
        tlv(tlv, "EM", "CONTACTLESS");
        tlv(tlv, "CV", "NONE");
        tlv(tlv, "AI", "A0000000031010");
        tlv(tlv, "AL", "VISA");
        tlv(tlv, "AR", archiveId);
        tlv(tlv, "AC", authCode);
        tlv(tlv, "PN", "************0119");
        tlv(tlv, "RN", receiptNumber);
        tlv(tlv, "TV", "0000008000");
        tlv(tlv, "SN", "CT" + Math.abs(address.hashCode()) % 1000000);
        Map<String, String> fields = Utils.tlvToMap(tlv.toString().getBytes(Utils.CHARSET));

        QuamevanTransactionResponse response = new QuamevanTransactionResponse();
        response.result = QuamevanTransactionResponse.Result.valueOf(fields.get("RS"));
        response.transactionType = QuamevanTransactionResponse.TransactionType.valueOf(fields.get("TT"));
        response.entryMethod = QuamevanTransactionResponse.EntryMethod.valueOf(fields.get("EM"));
        response.cvm = QuamevanTransactionResponse.Cvm.valueOf(fields.get("CV"));
        response.applicationId = fields.get("AI");
        response.applicationLabel = fields.get("AL");
        response.archiveId = fields.get("AR");
        response.authCode = fields.get("AC");
        response.maskedCardNumber = fields.get("PN");
        response.receiptNum = fields.get("RN");
        response.tvr = fields.get("TV");
        response.terminalsSerialNumber = fields.get("SN");
        try {
            Date now = new Date();
            JSONObject receipt = new JSONObject()
                    .put("header", node("CARD TERMINAL " + address, ""))
                    .put("application_label", node("", response.applicationLabel))
                    .put("masked_pan", node("", response.maskedCardNumber))
                    .put("AID", node("AID", response.applicationId))
                    .put("TVR", node("TVR", response.tvr))
                    .put(type == QuamevanTransactionResponse.TransactionType.PURCHASE ? "purchase" : "refund", node(type.name(), ""))
                    .put("transaction_result", node(response.result.name(), ""))
                    .put("amount", node("", String.format(Locale.ROOT, "%.2f", amountInCents / 100.0)))
                    .put("authorization_no", node("Auth", response.authCode))
                    .put("archive_id", node("Ref", response.archiveId))
                    .put("date", node("Date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now)))
                    .put("time", node("Time", new SimpleDateFormat("HH:mm", Locale.ROOT).format(now)))
                    .put("receipt_number", node("Receipt", response.receiptNum))
                    .put("entry_mode", node("Contactless", ""))
                    .put("CVM", node("No CVM", ""))
                    .put("merchant_id", node("Merchant", response.terminalsSerialNumber))
                    .put("receipt_type", node("CARDHOLDER RECEIPT", ""));
            response.customerReceiptMap = Utils.parseToReceiptMap(new se.quamevan.terminal.json.JSONObject(receipt.toString()), "en", true);
            response.customerReceipt = Utils.parseToReceipt(response.customerReceiptMap, false, 30);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        List<String> texts = new ArrayList<>();
        for (ReceiptString line : response.customerReceipt) {
            texts.add(line.title == null || line.title.isEmpty() ? line.value : line.title + "  " + line.value);
        }
        synchronized (DEVICES) {
            device.lastReceipt = texts;
        }
        listener.onAdvice(QuamevanAdvice.REMOVE_CARD);
        listener.onCompleted(response);
    }

    private static void tlv(StringBuilder tlv, String tag, String value) {
        tlv.append(tag).append(String.format(Locale.ROOT, "%03d", value.getBytes(Utils.CHARSET).length)).append(value);
    }

    private static JSONObject node(String title, String value) throws JSONException {
        return new JSONObject().put("title", title).put("value", value);
    }

    /** What one terminal holds between connections. */
    private static class Device {
        int receiptNumber;
        int purchases, refunds;
        long purchaseCents, refundCents;
        List<String> lastReceipt = new ArrayList<>();
    }
}
