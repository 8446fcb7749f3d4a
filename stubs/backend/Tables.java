// Table bills (PbDetail) for the backend stand-in: a table with the transactions saved on it,
// locking by register, transfer, combine and split. Part of the backend stand-in in this folder;
// see BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Tables {
    static JsonObject find(BackendServer s, int branch, int level, String number) {
        for (JsonElement e : s.set(branch, "pbdetails")) {
            JsonObject t = e.getAsJsonObject();
            if (BackendServer.integer(t, "PbLevel") == level && String.valueOf(number).equalsIgnoreCase(BackendServer.str(t, "PbNumber"))) return t;
        }
        return null;
    }

    /** The table, made free and empty on first use. */
    static synchronized JsonObject get(BackendServer s, int branch, int level, String number) {
        JsonObject t = find(s, branch, level, number);
        if (t == null) {
            t = new JsonObject();
            t.addProperty("PbLevel", level);
            t.addProperty("PbNumber", number);
            t.addProperty("LoweredPbNumber", number == null ? null : number.toLowerCase());
            t.addProperty("Status", OnlinePosApi.FREE);
            t.addProperty("Balance", 0);
            t.add("TransactionDetails", new JsonArray());
            s.set(branch, "pbdetails").add(t);
        }
        return t;
    }

    static synchronized void put(BackendServer s, int branch, JsonObject sent) {
        JsonObject t = get(s, branch, BackendServer.integer(sent, "PbLevel"), BackendServer.str(sent, "PbNumber"));
        sent.entrySet().forEach(e -> { if (!e.getKey().equals("TransactionDetails") || !e.getValue().isJsonNull()) t.add(e.getKey(), e.getValue()); });
        if (BackendServer.integer(t, "Status") == OnlinePosApi.FREE) t.add("TransactionDetails", new JsonArray());
        s.hubs.send("pbdetail/" + branch, "TableChanged", t);
    }

    static JsonArray transactions(JsonObject t) {
        JsonElement e = t.get("TransactionDetails");
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static void refresh(JsonObject t) {
        double balance = 0;
        for (JsonElement e : transactions(t)) balance += BackendServer.dbl(e.getAsJsonObject(), "SubTotal");
        t.addProperty("Balance", Reports.round(balance));
        t.addProperty("Status", transactions(t).size() == 0 ? OnlinePosApi.FREE : OnlinePosApi.BUSY);
        t.addProperty("Register", 0);
    }

    /**
     * Transfer or combine: the source's transactions move onto the destination, and the journal
     * gets the move (ticket type 3 TransferredFromTable or 4 CombineTables) with the lines moved.
     */
    static synchronized BackendServer.Res move(BackendServer s, int branch, int level, String number, int destLevel, String destNumber, int ticketType) {
        JsonObject source = find(s, branch, level, number);
        if (source == null) return BackendServer.notFound();
        JsonObject dest = get(s, branch, destLevel, destNumber);
        JsonObject entry = Transactions.journal(s, branch, merged(transactions(source)), ticketType);
        entry.addProperty("PbNumber", destNumber);
        entry.addProperty("SourcePbNumber", number);
        JsonArray moved = transactions(dest);
        for (JsonElement e : transactions(source)) {
            e.getAsJsonObject().addProperty("PbLevel", destLevel);
            e.getAsJsonObject().addProperty("PbNumber", destNumber);
            moved.add(e);
        }
        dest.add("TransactionDetails", moved);
        source.add("TransactionDetails", new JsonArray());
        refresh(source);
        refresh(dest);
        s.hubs.send("pbdetail/" + branch, "TableChanged", source);
        s.hubs.send("pbdetail/" + branch, "TableChanged", dest);
        return BackendServer.ok();
    }

    /**
     * Split: the source table keeps what SourceTable holds; the splinter transaction is posted on
     * its own (a receipt when it holds a payment), its journal entry naming the source table.
     */
    static synchronized BackendServer.Res split(BackendServer s, BackendServer.Req q) {
        int branch = q.branch();
        JsonObject table = find(s, branch, q.gi(1), q.g(2));
        if (table == null) return BackendServer.notFound();
        JsonObject body = q.obj();
        JsonObject result = new JsonObject();
        if (body.has("SourceTable") && body.get("SourceTable").isJsonObject()) {
            JsonObject source = body.getAsJsonObject("SourceTable");
            JsonArray kept = source.has("LinkedTransactionDetails") && source.get("LinkedTransactionDetails").isJsonArray()
                    ? source.getAsJsonArray("LinkedTransactionDetails") : new JsonArray();
            if (source.has("CurrentTransactionDetail") && source.get("CurrentTransactionDetail").isJsonObject()) kept.add(source.get("CurrentTransactionDetail"));
            table.add("TransactionDetails", kept);
        }
        if (body.has("SplinterTransaction") && body.get("SplinterTransaction").isJsonObject()) {
            JsonObject splinter = body.getAsJsonObject("SplinterTransaction");
            JsonObject posted = Transactions.post(s, q, splinter, Transactions.paid(splinter) ? -1 : OnlinePosApi.SAVE_ON_TABLE);
            result.add("TransactionDetail", posted.get("TransactionDetail"));
            // only a paid splinter's receipt: the split dialog offers to send any receipt it gets
            if (Transactions.paid(splinter)) result.add("Receipt", posted.get("Receipt"));
            // its journal entry tells of the split: 5 SplitTable (saved on a table) or 6 SplitTableReceipt (paid)
            JsonObject detail = posted.getAsJsonObject("TransactionDetail");
            JsonObject entry = Transactions.journalBy(s, branch, BackendServer.integer(detail, "Register"), "TransactionNumber", BackendServer.integer(detail, "TransactionNumber"));
            entry.addProperty("TicketType", Transactions.paid(splinter) ? 6 : 5);
            entry.addProperty("SourcePbNumber", q.g(2));
            // an unpaid splinter saved on a table (Save on table) stays on that table
            if (!Transactions.paid(splinter) && BackendServer.str(splinter, "PbNumber") != null) {
                JsonObject dest = get(s, branch, BackendServer.integer(splinter, "PbLevel"), BackendServer.str(splinter, "PbNumber"));
                JsonArray kept = transactions(dest);
                kept.add(posted.get("TransactionDetail"));
                dest.add("TransactionDetails", kept);
                refresh(dest);
                s.hubs.send("pbdetail/" + branch, "TableChanged", dest);
            }
        }
        refresh(table);
        s.hubs.send("pbdetail/" + branch, "TableChanged", table);
        return BackendServer.ok(result);
    }

    /** All the table's transactions as one, for a pro-forma bill. */
    static JsonObject merged(JsonObject table) {
        JsonObject all = merged(transactions(table));
        all.add("PbLevel", table.get("PbLevel"));
        all.add("PbNumber", table.get("PbNumber"));
        return all;
    }

    /** Rounds of a table as one transaction, their line numbers made distinct. */
    static JsonObject merged(JsonArray rounds) {
        JsonObject all = new JsonObject();
        JsonArray items = new JsonArray();
        double subTotal = 0;
        int offset = 0;
        for (JsonElement e : rounds) {
            JsonObject t = e.getAsJsonObject();
            int max = 0;
            for (JsonElement ie : Reports.items(t)) {
                JsonObject i = ie.getAsJsonObject().deepCopy();
                max = Math.max(max, BackendServer.integer(i, "LineNumber"));
                if (BackendServer.integer(i, "LineNumber") != 0) i.addProperty("LineNumber", BackendServer.integer(i, "LineNumber") + offset);
                if (BackendServer.integer(i, "LineLink") != 0) i.addProperty("LineLink", BackendServer.integer(i, "LineLink") + offset);
                items.add(i);
            }
            offset += max;
            subTotal += BackendServer.dbl(t, "SubTotal");
            all.add("Register", t.get("Register"));
            all.add("ClerkNumber", t.get("ClerkNumber"));
            all.add("DeliveryType", t.get("DeliveryType"));
        }
        all.addProperty("Date", BackendServer.now());
        all.addProperty("SubTotal", Reports.round(subTotal));
        all.add("TransactionItems", items);
        return all;
    }
}
