// Plays the payment terminal behind the OnlinePOS /Payment endpoints for the backend stand-in:
// the cloud card terminal (/Payment) and Swish (/Payment/Swish). Each request is tracked by its
// signature; every read of the tracker moves it one step on (pending, in progress, done). A
// purchase or refund over the limit in seed.json ("paymentLimit") completes declined; an abort stops a
// request that has not finished. Part of the backend stand-in in this folder; see
// BackendServer.java.

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class PaymentTerminal {
    static final int PENDING = 0, IN_PROGRESS = 2, COMPLETE = 3, END_OF_DAY_COMPLETE = 4, PRINT_COMPLETE = 5, ERROR = 7;
    static final int PURCHASE = 0, REFUND = 1, END_OF_DAY = 2, PRINT = 4;
    static final int SEITA_CLOUD = 0, SWISH = 1;
    final double limit;
    final Map<String, JsonObject> trackers = new LinkedHashMap<>();

    PaymentTerminal(double limit) { this.limit = limit; }

    void register(BackendServer s) {
        s.route("POST", "/Payment/(Purchase|Refund|EndOfDay|Print)", q -> {
            int type = switch (q.g(1)) { case "Purchase" -> PURCHASE; case "Refund" -> REFUND; case "EndOfDay" -> END_OF_DAY; default -> PRINT; };
            return start(q, type, SEITA_CLOUD) == null ? BackendServer.error(409, "Signature already used") : BackendServer.ok();
        });
        s.route("POST", "/Payment/Swish/(Purchase|Refund)", q -> {
            JsonObject tracker = start(q, q.g(1).equals("Purchase") ? PURCHASE : REFUND, SWISH);
            if (tracker == null) return BackendServer.error(409, "Signature already used");
            JsonObject r = new JsonObject();
            if (q.g(1).equals("Purchase") && BackendServer.str(q.obj(), "PhoneNumber") == null) {
                // no phone number: the customer scans a QR code of the request, sent as a PNG
                r.addProperty("PngData", Base64.getEncoder().encodeToString(qrPng("swish:" + BackendServer.str(tracker, "ProviderPaymentId"))));
            }
            return BackendServer.ok(r);
        });
        s.route("POST", "/Payment/(AbortTransaction|Swish/Cancel)/([^/]+)", q -> {
            JsonObject r = new JsonObject();
            boolean cancelled = abort(q.g(2));
            r.addProperty("Cancelled", cancelled);
            r.addProperty("Error", cancelled ? null : "Nothing to cancel");
            return q.g(1).equals("AbortTransaction") ? (cancelled ? BackendServer.ok() : BackendServer.notFound()) : BackendServer.ok(r);
        });
        s.route("POST", "/Payment/PullLastTransaction/([^/]+)", q -> {
            synchronized (trackers) { return trackers.containsKey(q.g(1)) ? BackendServer.ok() : BackendServer.notFound(); }
        });
        s.route("GET", "/Payment/Track/([^/]+)", q -> BackendServer.orNotFound(advance(q.g(1))));
    }

    /** A QR code of the text as a PNG, black on white, 4 pixels a module with a quiet zone. */
    static byte[] qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
            int scale = 4, side = code.getWidth() * scale;
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(side, side, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < side; y++)
                for (int x = 0; x < side; x++) image.setRGB(x, y, code.get(x / scale, y / scale) ? 0xFF000000 : 0xFFFFFFFF);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject start(BackendServer.Req q, int type, int provider) {
        JsonObject body = q.obj();
        String signature = BackendServer.str(body, "Signature");
        JsonObject t = new JsonObject();
        t.addProperty("RegisterNumber", q.register());
        t.addProperty("BranchofficeId", q.branch());
        t.addProperty("ProviderPaymentId", UUID.randomUUID().toString());
        t.add("TenderRandom", body.get("TenderRandom"));
        t.addProperty("Signature", signature);
        t.addProperty("Type", type);
        t.addProperty("Amount", BackendServer.dbl(body, "Amount"));
        t.addProperty("PaymentProvider", provider);
        t.addProperty("CreationDate", BackendServer.now());
        t.addProperty("LastUpdate", BackendServer.now());
        t.addProperty("LastStatus", PENDING);
        t.addProperty("LastStatusDescription", "Waiting for the terminal");
        t.addProperty("ProcessedSuccessfully", false);
        t.add("PhoneNumber", body.get("PhoneNumber"));
        synchronized (trackers) {
            if (signature == null || trackers.containsKey(signature)) return null;
            trackers.put(signature, t);
        }
        return t;
    }

    boolean abort(String signature) {
        synchronized (trackers) {
            JsonObject t = trackers.get(signature);
            int status = t == null ? -1 : t.get("LastStatus").getAsInt();
            if (t == null || status > IN_PROGRESS) return false;
            finish(t, ERROR, "Aborted", null, false);
            return true;
        }
    }

    /** One step on: pending, then in progress, then the outcome. */
    JsonObject advance(String signature) {
        synchronized (trackers) {
            JsonObject t = trackers.get(signature);
            if (t == null) return null;
            int status = t.get("LastStatus").getAsInt();
            if (status == PENDING) {
                t.addProperty("LastStatus", IN_PROGRESS);
                t.addProperty("LastStatusDescription", t.get("PaymentProvider").getAsInt() == SWISH ? "Waiting for the payer" : "Present card");
                t.addProperty("LastUpdate", BackendServer.now());
            } else if (status == IN_PROGRESS) {
                int type = t.get("Type").getAsInt();
                double amount = t.get("Amount").getAsDouble();
                if (type == PRINT) finish(t, PRINT_COMPLETE, "Printed", null, true);
                else if (type == END_OF_DAY) finish(t, END_OF_DAY_COMPLETE, "End of day done", endOfDay(t), true);
                else {
                    // over the limit the terminal completes with a declined answer, as the app reads one
                    boolean approved = amount <= limit;
                    finish(t, COMPLETE, approved ? "Approved" : "Declined: amount over the limit",
                            t.get("PaymentProvider").getAsInt() == SWISH ? swishResponse(t, approved) : cardResponse(t, approved), approved);
                }
            }
            return t;
        }
    }

    static void finish(JsonObject t, int status, String description, JsonObject response, boolean ok) {
        t.addProperty("LastStatus", status);
        t.addProperty("LastStatusDescription", description);
        t.addProperty("TerminalResponse", response == null ? null : BackendServer.GSON.toJson(response));
        t.addProperty("ProcessedSuccessfully", ok);
        t.addProperty("LastUpdate", BackendServer.now());
    }

    static JsonObject cardResponse(JsonObject t, boolean approved) {
        JsonObject r = new JsonObject();
        r.addProperty("result", approved ? "Approved" : "Declined");
        r.addProperty("transactionType", t.get("Type").getAsInt() == REFUND ? "Refund" : "Purchase");
        // The authorization code here is six digits taken from the hash of the random payment id,
        // so it is the same whenever the id is the same; a real card payment gets its code from
        // the card issuer's approval.
        r.addProperty("authCode", String.format("%06d", Math.abs(t.get("ProviderPaymentId").getAsString().hashCode()) % 1000000));
        // Every card answer in this stub gives the same masked card number, application label and
        // id, entry method and verification method, whatever the amount or type; a real terminal
        // reports these for the card that was actually presented.
        r.addProperty("maskedCardNumber", "************0000");
        r.addProperty("applicationLabel", "CARD");
        r.addProperty("applicationId", "A0000000000000");
        r.addProperty("entryMethod", "Contactless");
        r.addProperty("cvm", "No CVM");
        r.addProperty("archiveId", t.get("ProviderPaymentId").getAsString());
        r.addProperty("receiptNum", t.get("Signature").getAsString().substring(0, 8));
        r.addProperty("terminalsSerialNumber", "STAND-IN");
        r.addProperty("tvr", "0000000000");
        r.add("customerReceiptMap", new JsonObject());
        r.add("customerReceipt", BackendServer.GSON.toJsonTree(java.util.List.of(java.util.Map.of("title", "", "value", (approved ? "Approved " : "Declined ") + String.format("%.2f", t.get("Amount").getAsDouble())))));
        return r;
    }

    static JsonObject swishResponse(JsonObject t, boolean approved) {
        JsonObject r = new JsonObject();
        r.addProperty("id", t.get("ProviderPaymentId").getAsString());
        r.addProperty("status", approved ? "PAID" : "DECLINED");
        r.addProperty("amount", String.format(java.util.Locale.ROOT, "%.2f", t.get("Amount").getAsDouble()));
        r.addProperty("currency", "SEK");
        r.addProperty("dateCreated", t.get("CreationDate").getAsString());
        r.addProperty("datePaid", approved ? BackendServer.now() : null);
        r.addProperty("paymentReference", t.get("ProviderPaymentId").getAsString().replace("-", "").toUpperCase());
        r.add("payerAlias", t.get("PhoneNumber"));
        return r;
    }

    JsonObject endOfDay(JsonObject t) {
        int count = 0;
        double total = 0;
        for (JsonObject other : trackers.values()) {
            if (other.get("PaymentProvider").getAsInt() == SEITA_CLOUD && other.get("LastStatus").getAsInt() == COMPLETE
                    && other.get("ProcessedSuccessfully").getAsBoolean()
                    && other.get("RegisterNumber").getAsInt() == t.get("RegisterNumber").getAsInt()) {
                count++;
                total += (other.get("Type").getAsInt() == REFUND ? -1 : 1) * other.get("Amount").getAsDouble();
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("result", "Approved");
        r.addProperty("transactionCount", count);
        r.addProperty("total", Reports.round(total));
        return r;
    }
}
