// Posted transactions for the backend stand-in: numbering, the receipt and kitchen tickets the
// post answers with, the journal entry each one writes, stock kept for inventory PLUs, gift cards
// issued for the sold ones and lowered by the ones that pay, members' loyalty points, and table
// saves. Part of the backend stand-in in this folder; see BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class Transactions {
    /** The answer given to each signature, so a repeated post gets the same result. */
    static final Map<String, JsonObject> results = new HashMap<>();

    static int next(BackendServer s, int branch, int register, String field) {
        int max = 0;
        for (JsonElement e : s.set(branch, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (BackendServer.integer(t, "Register") == register) max = Math.max(max, BackendServer.integer(t, field));
        }
        return max + 1;
    }

    /** The last one: a paid table's rounds carry its receipt number, and the paying one comes last. */
    static JsonObject byNumber(BackendServer s, int branch, int register, String field, int number) {
        JsonObject found = null;
        for (JsonElement e : s.set(branch, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (BackendServer.integer(t, "Register") == register && BackendServer.integer(t, field) == number) found = t;
        }
        return found;
    }

    /** A receipt's transactions (a paid table's rounds, then the paying one) as one. */
    static JsonObject ofReceipt(BackendServer s, int branch, int register, int number) {
        JsonArray parts = new JsonArray();
        for (JsonElement e : s.set(branch, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (BackendServer.integer(t, "Register") == register && BackendServer.integer(t, "ReceiptNumber") == number) parts.add(t);
        }
        return parts.size() == 1 ? parts.get(0).getAsJsonObject() : asOne(parts);
    }

    /** Rounds as one transaction, the header (numbers, register, table...) of the last. */
    static JsonObject asOne(JsonArray rounds) {
        JsonObject t = rounds.get(rounds.size() - 1).getAsJsonObject(), all = Tables.merged(rounds);
        for (String k : new String[] {"TransactionType", "TransactionNumber", "ReceiptNumber", "FastfoodNumber", "Signature", "EFTDetails",
                "InvoiceInfo", "SeldatecUserId", "SeldatecUserName", "Register", "ClerkNumber", "DeliveryType", "PbLevel", "PbNumber"}) all.add(k, t.get(k));
        return all;
    }

    static JsonObject journalBy(BackendServer s, int branch, int register, String field, int number) {
        JsonObject found = null;
        for (JsonElement e : s.set(branch, "journal")) {
            JsonObject j = e.getAsJsonObject();
            if (BackendServer.integer(j, "Register") == register && BackendServer.integer(j, field) == number) found = j;
        }
        return found;
    }

    static boolean paid(JsonObject t) {
        for (JsonElement e : Reports.items(t)) if (BackendServer.integer(e.getAsJsonObject(), "DataType") == Reports.TENDER) return true;
        return false;
    }

    static JsonObject post(BackendServer s, BackendServer.Req q, JsonObject t, int ticketType) {
        return post(s, q, t, ticketType, new JsonArray());
    }

    /**
     * Stores a transaction of the requesting register under the next transaction number (and the
     * next receipt number when it is a receipt, and the branch's next order number when it is a
     * sale), writes its journal entry and answers with its receipt (a table save's too), timed at
     * the sale as the journal entry is, and its kitchen tickets. ticketType -1 takes the type from
     * the transaction. The journal entry and receipt of a table's last round hold its earlier
     * rounds too.
     */
    static synchronized JsonObject post(BackendServer s, BackendServer.Req q, JsonObject t, int ticketType, JsonArray earlierRounds) {
        int branch = q.branch();
        int register = q.register() != 0 ? q.register() : BackendServer.integer(t, "Register");
        String signature = BackendServer.str(t, "Signature");
        if (signature == null) t.addProperty("Signature", signature = UUID.randomUUID().toString());
        if (results.containsKey(signature)) return results.get(signature);
        // a push payment register's post of the sale in progress there finishes the sender's sale
        JsonObject pushed = PushPayments.takeInProgress(s, branch, register, t);
        if (pushed != null) register = BackendServer.integer(pushed, "Register");
        t.addProperty("Register", register);
        t.addProperty("TransactionNumber", pushed != null ? BackendServer.integer(pushed, "TransactionNumber") : next(s, branch, register, "TransactionNumber"));
        if (ticketType == -1) ticketType = BackendServer.integer(t, "TransactionType") == Reports.RETURN_PRODUCT ? OnlinePosApi.REFUND_RECEIPT : OnlinePosApi.SALE_RECEIPT;
        if (BackendServer.integer(t, "ReceiptNumber") == 0 && ticketType != OnlinePosApi.SAVE_ON_TABLE) {
            t.addProperty("ReceiptNumber", next(s, branch, register, "ReceiptNumber"));
            t.addProperty("ReceiptNumberRegister", register);
        }
        if (BackendServer.integer(t, "FastfoodNumber") == 0 && ticketType != OnlinePosApi.SAVE_ON_TABLE && BackendServer.integer(t, "TransactionType") == Reports.CASH_SALE) {
            int last = 0;
            for (JsonElement e : s.set(branch, "transactions")) last = Math.max(last, BackendServer.integer(e.getAsJsonObject(), "FastfoodNumber"));
            t.addProperty("FastfoodNumber", last + 1);
        }
        String now = BackendServer.now();
        if (BackendServer.str(t, "Date") == null) t.addProperty("Date", now.substring(0, 10) + "T00:00:00");
        if (BackendServer.str(t, "Time") == null) t.addProperty("Time", now.substring(11));
        s.set(branch, "transactions").add(t);
        if (pushed != null) PushPayments.status(s, branch, BackendServer.integer(pushed, "PushPaymentRegister"), OnlinePosApi.FREE);
        stock(s, branch, t);
        vouchers(s, branch, t);
        redeemVouchers(s, branch, t);
        loyaltyPoints(s, branch, t);
        JsonObject all = t;
        if (earlierRounds.size() > 0) {
            JsonArray rounds = earlierRounds.deepCopy();
            rounds.add(t);
            all = asOne(rounds);
        }
        JsonObject entry = journal(s, branch, all, ticketType);
        // a table save's receipt has no receipt number: the app prints it only with PrintTransactionAfterSaveTable
        JsonObject receipt = receipt(s, branch, all);
        receipt.add("Date", entry.get("Date"));
        JsonObject result = new JsonObject();
        result.add("TransactionNumber", t.get("TransactionNumber"));
        result.add("TransactionDetail", t);
        result.add("Receipt", receipt);
        result.add("KitchenTickets", kitchenTickets(s, branch, t));
        results.put(signature, result);
        return result;
    }

    /**
     * A table save: the earlier transactions of the table are kept as sent, the current one is
     * posted. A current transaction with a payment closes the table (free, no transactions left);
     * otherwise the table stays busy with its balance.
     */
    static synchronized JsonObject postTable(BackendServer s, BackendServer.Req q, JsonObject body, boolean onlyOld) {
        int branch = q.branch();
        JsonObject sent = body.has("PbDetail") && body.get("PbDetail").isJsonObject() ? body.getAsJsonObject("PbDetail") : new JsonObject();
        JsonObject table = Tables.get(s, branch, BackendServer.integer(sent, "PbLevel"), BackendServer.str(sent, "PbNumber"));
        sent.entrySet().forEach(e -> { if (!e.getKey().equals("TransactionDetails")) table.add(e.getKey(), e.getValue()); });
        JsonArray kept = new JsonArray();
        if (body.has("LinkedTransactionDetails") && body.get("LinkedTransactionDetails").isJsonArray()) kept = body.getAsJsonArray("LinkedTransactionDetails");
        JsonObject result = new JsonObject();
        JsonObject current = !onlyOld && body.has("CurrentTransactionDetail") && body.get("CurrentTransactionDetail").isJsonObject()
                ? body.getAsJsonObject("CurrentTransactionDetail") : null;
        boolean closes = current != null && paid(current);
        if (current != null) {
            current.addProperty("PbLevel", BackendServer.integer(table, "PbLevel"));
            current.add("PbNumber", table.get("PbNumber"));
            result = closes ? post(s, q, current, -1, kept) : post(s, q, current, OnlinePosApi.SAVE_ON_TABLE);
            if (!closes) kept.add(current);
            // the paid table's rounds carry its receipt, so the receipt lookup and its copy hold every line
            JsonObject paying = result.getAsJsonObject("TransactionDetail");
            if (closes) for (JsonElement e : kept) {
                JsonObject round = s.find(branch, "transactions", BackendServer.str(e.getAsJsonObject(), "Signature"));
                if (round == null || round == paying) continue;
                round.add("ReceiptNumber", paying.get("ReceiptNumber"));
                round.add("ReceiptNumberRegister", paying.get("ReceiptNumberRegister"));
            }
        }
        double balance = 0;
        for (JsonElement e : kept) balance += BackendServer.dbl(e.getAsJsonObject(), "SubTotal");
        table.add("TransactionDetails", closes ? new JsonArray() : kept);
        table.addProperty("Status", closes || kept.size() == 0 ? OnlinePosApi.FREE : OnlinePosApi.BUSY);
        table.addProperty("Balance", closes ? 0 : Reports.round(balance));
        table.addProperty("Register", 0);
        s.hubs.send("pbdetail/" + branch, "TableChanged", table);
        if (current == null) result.add("TransactionNumber", BackendServer.num(0));
        return result;
    }

    /** Lowers the stock of each sold PLU that keeps inventory, and logs the change. */
    static void stock(BackendServer s, int branch, JsonObject t) {
        int sign = BackendServer.integer(t, "TransactionType") == Reports.RETURN_PRODUCT ? 1 : -1;
        for (JsonElement e : Reports.items(t)) {
            JsonObject i = e.getAsJsonObject();
            if (BackendServer.integer(i, "DataType") != Reports.PLU) continue;
            JsonObject plu = s.find(branch, "plus", String.valueOf(BackendServer.str(i, "DataRandom")));
            if (plu == null || !plu.has("IsInventory") || !plu.get("IsInventory").getAsBoolean()) continue;
            double change = sign * Math.abs(BackendServer.dbl(i, "Quantity"));
            plu.addProperty("Inventory", BackendServer.dbl(plu, "Inventory") + change);
            JsonArray log = s.set(branch, "inventorylog");
            JsonObject entry = new JsonObject();
            entry.add("PluRandom", plu.get("Random"));
            entry.add("CurrentQuantity", plu.get("Inventory"));
            entry.addProperty("ChangeType", 0);
            entry.addProperty("IsInventory", true);
            entry.add("IsNegativeInventoryAllowed", plu.get("IsNegativeInventoryAllowed"));
            entry.addProperty("Sequence", log.size() + 1);
            log.add(entry);
        }
    }

    /**
     * Issues a gift card for each gift card sale line (the SELL_VOUCHER pora, its voucher type's
     * id in Link2): an 8-character code, as the voucher input keeps, for the line's amount, valid
     * for the settings' days. The receipt's line carries it in MetaData, as the receipt printer
     * reads it.
     */
    static void vouchers(BackendServer s, int branch, JsonObject t) {
        JsonObject settings = s.settings("vouchersettings/" + branch);
        for (JsonElement e : Reports.items(t)) {
            JsonObject i = e.getAsJsonObject();
            if (BackendServer.integer(i, "DataType") != Reports.PORA || !"SELL_VOUCHER".equals(BackendServer.str(i, "DataRandom"))) continue;
            JsonObject v = new JsonObject();
            v.addProperty("branchofficeId", branch);
            v.addProperty("code", OnlineApi.voucherCode());
            if (settings.has("defaultVouchers")) for (JsonElement d : settings.getAsJsonArray("defaultVouchers")) {
                if (java.util.Objects.equals(BackendServer.str(d.getAsJsonObject(), "id"), BackendServer.str(i, "Link2"))) v.add("name", d.getAsJsonObject().get("name"));
            }
            v.add("amount", i.get("Amount"));
            v.add("remainingAmount", i.get("Amount"));
            v.addProperty("validFrom", BackendServer.now());
            v.addProperty("validUntil", java.time.LocalDateTime.parse(BackendServer.now()).plusDays(settings.has("defaultValidity") ? settings.get("defaultValidity").getAsInt() : 365).toString());
            s.set(branch, "vouchers").add(v);
            i.addProperty("MetaData", BackendServer.GSON.toJson(v));
        }
    }

    /**
     * Lowers each gift card that a voucher tender line pays with (the card's code in Link2) by the
     * line's amount, so that the card's next lookup answers the balance left.
     */
    static void redeemVouchers(BackendServer s, int branch, JsonObject t) {
        for (JsonElement e : Reports.items(t)) {
            JsonObject i = e.getAsJsonObject();
            if (BackendServer.integer(i, "DataType") != Reports.TENDER) continue;
            JsonObject tender = s.find(branch, "tenders", BackendServer.str(i, "DataRandom"));
            JsonObject card = s.find(branch, "vouchers", BackendServer.str(i, "Link2"));
            if (tender == null || card == null || !tender.has("IsVoucher") || !tender.get("IsVoucher").getAsBoolean()) continue;
            card.addProperty("remainingAmount", Reports.round(BackendServer.dbl(card, "remainingAmount") - BackendServer.dbl(i, "Amount")));
        }
    }

    /** Changes the points of the sale's member (SeldatecUserId) by the points it earned and redeemed. */
    static void loyaltyPoints(BackendServer s, int branch, JsonObject t) {
        JsonObject user = s.find(branch, "users", BackendServer.str(t, "SeldatecUserId"));
        if (user == null) return;
        user.addProperty("availablePoints", BackendServer.integer(user, "availablePoints")
                + BackendServer.integer(t, "EarnedLoyaltyPoints") - BackendServer.integer(t, "RedeemedLoyaltyPoints"));
    }

    static JsonObject branchDetails(BackendServer s, int branch) {
        JsonObject b = BackOfficeApi.branch(s, branch), d = new JsonObject();
        d.addProperty("BranchofficeId", branch);
        if (b != null) for (String k : new String[] {"Name", "CocNumber", "Address", "PostalCode", "City", "Phone", "Email"}) d.add(k, b.get(k));
        return d;
    }

    static String clerkName(BackendServer s, int branch, JsonObject t) {
        JsonObject clerk = BackendServer.str(t, "ClerkNumber") == null ? null : s.find(branch, "clerks", BackendServer.str(t, "ClerkNumber"));
        return clerk == null ? null : BackendServer.str(clerk, "Name");
    }

    /** Lines of a transaction with their names, linked lines under their parent. */
    static JsonArray lines(BackendServer s, int branch, JsonArray items, int parent, String linkedField) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            if (BackendServer.integer(i, "LineLink") != parent) continue;
            JsonObject l = new JsonObject();
            int type = BackendServer.integer(i, "DataType");
            l.addProperty("DataType", type);
            l.addProperty("DataName", Reports.nameOf(s, branch, type, BackendServer.str(i, "DataRandom")));
            for (String k : new String[] {"DataRandom", "Quantity", "Price", "Amount", "TaxRate", "Discount", "MetaData"}) l.add(k, i.get(k));
            int number = BackendServer.integer(i, "LineNumber");
            l.add(linkedField, number == 0 ? new JsonArray() : lines(s, branch, items, number, linkedField));
            out.add(l);
        }
        return out;
    }

    static JsonArray payments(BackendServer s, int branch, JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Reports.items(t)) {
            JsonObject i = e.getAsJsonObject();
            if (BackendServer.integer(i, "DataType") != Reports.TENDER) continue;
            JsonObject p = new JsonObject();
            p.addProperty("Name", Reports.nameOf(s, branch, Reports.TENDER, BackendServer.str(i, "DataRandom")));
            p.add("Amount", i.get("Amount"));
            p.add("Random", i.get("DataRandom"));
            out.add(p);
        }
        return out;
    }

    static JsonArray taxTotals(JsonObject t) {
        Map<Double, double[]> rates = new java.util.TreeMap<>();
        for (JsonElement e : Reports.items(t)) {
            JsonObject i = e.getAsJsonObject();
            int type = BackendServer.integer(i, "DataType");
            // a line with no amount (a modifier) adds no tax row
            if (type != Reports.PLU && type != Reports.ADDON && type != Reports.MODIFIER || BackendServer.dbl(i, "Amount") == 0) continue;
            double rate = BackendServer.dbl(i, "TaxRate"), amount = Reports.net(Reports.items(t), i);
            double[] sum = rates.computeIfAbsent(rate, r -> new double[2]);
            sum[0] += amount;
            sum[1] += amount * rate / (100 + rate);
        }
        JsonArray out = new JsonArray();
        rates.forEach((rate, sum) -> {
            JsonObject o = new JsonObject();
            o.addProperty("TaxRate", rate);
            Reports.taxAmounts(o, sum[0], sum[1]);
            out.add(o);
        });
        return out;
    }

    static JsonObject receipt(BackendServer s, int branch, JsonObject t) {
        JsonObject r = headerAndFooter(s, branch, new JsonObject());
        for (String k : new String[] {"SubTotal", "TransactionType", "Date", "FastfoodNumber", "TransactionNumber", "Register", "ReceiptNumber",
                "PbLevel", "PbNumber", "DeliveryType", "EFTDetails", "SeldatecUserId", "SeldatecUserName"}) r.add(k, t.get(k));
        r.add("ReceiptItems", lines(s, branch, Reports.items(t), 0, "LinkedReceiptItems"));
        r.add("TaxTotals", taxTotals(t));
        r.add("PaymentMethods", payments(s, branch, t));
        r.addProperty("ReceiptMarking", UUID.nameUUIDFromBytes(String.valueOf(t.get("Signature")).getBytes()).toString());
        r.add("BranchofficeDetails", branchDetails(s, branch));
        r.addProperty("ClerkName", clerkName(s, branch, t));
        return r;
    }

    /** Sets the branch settings' printing header and trailer as a receipt's or journal entry's Header and Footer. */
    static JsonObject headerAndFooter(BackendServer s, int branch, JsonObject r) {
        JsonObject settings = s.settings("branchofficesettings/" + branch);
        r.add("Header", settings.get("PrintingHeader"));
        r.add("Footer", settings.get("PrintingTrailer"));
        return r;
    }

    /** Writes and returns the journal entry of a transaction (or of a report, with an empty one). */
    static synchronized JsonObject journal(BackendServer s, int branch, JsonObject t, int ticketType) {
        JsonArray journal = s.set(branch, "journal");
        JsonObject j = headerAndFooter(s, branch, new JsonObject());
        j.addProperty("Id", journal.size() + 1);
        j.addProperty("Date", BackendServer.now());
        j.add("Register", t.get("Register"));
        j.addProperty("ClerkName", clerkName(s, branch, t));
        j.addProperty("TicketType", ticketType);
        for (String k : new String[] {"TransactionType", "ReceiptNumber", "TransactionNumber", "PbNumber", "PbLevel", "FastfoodNumber",
                "SubTotal", "DeliveryType", "EFTDetails", "InvoiceInfo", "SeldatecUserId", "SeldatecUserName"}) j.add(k, t.get(k));
        j.add("BranchofficeDetails", branchDetails(s, branch));
        j.add("ElectronicJournalLines", lines(s, branch, Reports.items(t), 0, "LinkedLines"));
        JsonArray payments = payments(s, branch, t);
        payments.forEach(p -> p.getAsJsonObject().remove("Random"));
        j.add("PaymentMethods", payments);
        j.add("TaxTotals", taxTotals(t));
        journal.add(j);
        return j;
    }

    /** One ticket per kitchen printer (1-8) that some sold PLU goes to. */
    static JsonArray kitchenTickets(BackendServer s, int branch, JsonObject t) {
        JsonArray out = new JsonArray();
        JsonArray items = Reports.items(t);
        for (int kp = 1; kp <= 8; kp++) {
            JsonArray kitchenItems = new JsonArray();
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                if (BackendServer.integer(i, "DataType") != Reports.PLU || BackendServer.integer(i, "LineLink") != 0) continue;
                JsonObject plu = s.find(branch, "plus", String.valueOf(BackendServer.str(i, "DataRandom")));
                if (plu == null || !plu.has("IsKp" + kp) || !plu.get("IsKp" + kp).getAsBoolean()) continue;
                JsonObject k = new JsonObject();
                k.add("DataType", i.get("DataType"));
                k.add("DataName", plu.get("Name1"));
                k.add("Quantity", i.get("Quantity"));
                JsonArray linked = new JsonArray();
                for (JsonElement c : lines(s, branch, items, BackendServer.integer(i, "LineNumber"), "LinkedKitchenItems")) linked.add(c);
                k.add("LinkedKitchenItems", BackendServer.integer(i, "LineNumber") == 0 ? new JsonArray() : linked);
                kitchenItems.add(k);
            }
            if (kitchenItems.size() == 0) continue;
            JsonObject ticket = new JsonObject();
            ticket.addProperty("KPNumber", kp);
            for (String k : new String[] {"ReceiptNumber", "Register", "PbNumber", "FastfoodNumber", "DeliveryType"}) ticket.add(k, t.get(k));
            ticket.addProperty("Date", BackendServer.now());
            ticket.addProperty("ClerkName", clerkName(s, branch, t));
            ticket.add("KitchenItems", kitchenItems);
            out.add(ticket);
        }
        return out;
    }
}
