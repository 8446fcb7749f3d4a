// Stand-in routes of the OnlinePOS API: register/clerk/branch settings, hardware, POS keys,
// register state and push payment, transactions with their receipt, kitchen tickets and journal
// entry, tables, web-order updates, payment links, MQTT registration and inventory changes. The
// branch and register come from the request headers, as the app sends them. Part of the backend
// stand-in in this folder; see BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Every OnlinePOS object lives in the server's in-memory sets and settings, and changes are pushed
 * out through the hubs. Some endpoints only acknowledge, such as seeds, and some give fixed
 * answers: the tracker always reports processed, no full resync is ever asked for, and the MQTT
 * broker is on loopback.
 */
class OnlinePosApi {
    static final int FREE = 0, BUSY = 1;
    static final String[] ORDER_STATUSES = {"PendingOnPOS", "PendingAcceptance", "Accepted", "ProductionDone", "Delivered", "PickedUpByCustomer",
            "ProcessedOnTable", "Declined"};
    static final int SALE_RECEIPT = 0, REFUND_RECEIPT = 1, SAVE_ON_TABLE = 2, XREPORT = 7, ZREPORT = 8, PROFORMA = 9, RECEIPT_COPY = 11;

    static void register(BackendServer s) {
        // settings
        s.route("GET", "/(registersettings|clerksettings)/(\\d+)/([^/]+)", q -> BackendServer.ok(s.settings(q.g(1) + "/" + q.g(2) + "/" + q.g(3))));
        s.route("PUT", "/(registersettings|clerksettings)/(\\d+)/([^/]+)", q -> replace(s, q.g(1) + "/" + q.g(2) + "/" + q.g(3), q.obj()));
        s.route("GET", "/branchofficesettings/(\\d+)", q -> BackendServer.ok(s.settings("branchofficesettings/" + q.g(1))));
        s.route("PUT", "/branchofficesettings/(\\d+)", q -> replace(s, "branchofficesettings/" + q.g(1), q.obj()));
        s.route("GET", "/AppVersionSetting", q -> BackendServer.ok(s.settings("appversion")));
        s.route("POST", "/AppVersionSetting", q -> replace(s, "appversion", q.obj()));

        // hardware of the register
        for (String[] h : new String[][] {{"printers", "printers"}, {"paymentdevices", "paymentdevices"}, {"screens", "screens"}}) {
            String set = h[1];
            s.route("GET", "/hardware/" + h[0], q -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.set(q.branch(), set)) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has("RegisterNumber") && BackendServer.integer(o, "RegisterNumber") != q.register()) continue;
                    if (q.q("type") != null && !sameEnum(o.get("ConnectedScreenType"), q.q("type"), "KDS", "ODS", "CDS")) continue;
                    out.add(o);
                }
                return BackendServer.ok(out);
            });
            s.route("POST", "/hardware/" + h[0], q -> {
                JsonObject o = q.obj();
                o.addProperty("BranchofficeId", q.branch());
                if (!set.equals("screens")) o.addProperty("RegisterNumber", q.register());
                return BackendServer.ok(s.upsert(q.branch(), set, o));
            });
            s.route("DELETE", "/hardware/" + h[0] + "/(\\d+)", q -> s.delete(q.branch(), set, q.g(1)) ? BackendServer.ok() : BackendServer.notFound());
        }
        s.route("GET", "/hardware/seitadevices", q -> BackendServer.ok(s.set(q.branch(), "seitadevices")));
        s.route("POST", "/hardware/paymentdevices/(\\d+)/lastendofday", q -> {
            JsonObject d = s.find(q.branch(), "paymentdevices", q.g(1));
            if (d == null) return BackendServer.notFound();
            // the app sends its display form (yyyy-MM-dd HH:mm:ss); kept in the API's JSON date form
            d.addProperty("LastEndOfDay", q.q("processedDateTime").replace(' ', 'T'));
            return BackendServer.ok(d);
        });
        s.route("GET", "/hardware/screens/(\\d+)/(kitchen|orders|customer)settings", q -> BackendServer.ok(s.settings("screen/" + q.g(1) + "/" + q.g(2))));
        s.route("POST", "/hardware/screens/(\\d+)/(kitchen|orders|customer)settings", q -> replace(s, "screen/" + q.g(1) + "/" + q.g(2), q.obj()));

        // key layouts, panels and keys
        s.route("GET", "/poskeys/layouts", q -> BackendServer.ok(s.set(q.branch(), "layouts")));
        s.route("POST", "/poskeys/layouts", q -> BackendServer.ok(s.upsert(q.branch(), "layouts", q.obj())));
        s.route("DELETE", "/poskeys/layouts/(\\d+)", q -> s.delete(q.branch(), "layouts", q.g(1)) ? BackendServer.ok() : BackendServer.notFound());
        s.route("GET", "/poskeys/layouts/(\\d+)/panels", q -> BackendServer.ok(s.set(q.branch(), "panels/" + q.g(1))));
        s.route("POST", "/poskeys/layouts/(\\d+)/panels", q -> BackendServer.ok(put(s.set(q.branch(), "panels/" + q.g(1)), q.obj(), "Number")));
        s.route("DELETE", "/poskeys/layouts/(\\d+)/panels/(\\d+)", q -> remove(s.set(q.branch(), "panels/" + q.g(1)), "Number", q.g(2), null, null));
        s.route("GET", "/poskeys/layouts/(\\d+)/keys", q -> BackendServer.ok(s.set(q.branch(), "keys/" + q.g(1))));
        s.route("GET", "/poskeys/layouts/(\\d+)/panels/(\\d+)/keys", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.set(q.branch(), "keys/" + q.g(1))) if (BackendServer.integer(e.getAsJsonObject(), "PanelNumber") == q.gi(2)) out.add(e);
            return BackendServer.ok(out);
        });
        s.route("POST", "/poskeys/layouts/(\\d+)/keys", q -> BackendServer.ok(put(s.set(q.branch(), "keys/" + q.g(1)), q.obj(), "PanelNumber", "Position")));
        s.route("DELETE", "/poskeys/layouts/(\\d+)/panels/(\\d+)/keys/(\\d+)", q -> remove(s.set(q.branch(), "keys/" + q.g(1)), "PanelNumber", q.g(2), "Position", q.g(3)));

        // register state and push payment
        s.route("GET", "/registerstate", q -> BackendServer.ok(state(s, q.branch(), q.register())));
        s.route("PUT", "/registerstate", q -> {
            JsonObject st = state(s, q.branch(), q.register());
            q.obj().entrySet().forEach(e -> st.add(e.getKey(), e.getValue()));
            st.addProperty("RegisterNumber", q.register());
            return BackendServer.ok(st);
        });
        s.route("GET", "/registerstate/pushpayment", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement r : s.set(q.branch(), "registers")) {
                int n = BackendServer.integer(r.getAsJsonObject(), "Number");
                if (n != q.register() && s.settings("registersettings/" + q.branch() + "/" + n).has("IsPushPayment")
                        && s.settings("registersettings/" + q.branch() + "/" + n).get("IsPushPayment").getAsBoolean()) out.add(state(s, q.branch(), n));
            }
            return BackendServer.ok(out);
        });
        s.route("POST", "/registerstate/(hold|release)kitchentickets", q -> {
            JsonObject st = state(s, q.branch(), q.register());
            st.addProperty("HoldKitchenTickets", q.g(1).equals("hold"));
            st.addProperty("CurrentHoldKitchenTicketsBatchId", q.g(1).equals("hold") ? q.q("batchId") : null);
            return BackendServer.ok(st);
        });
        s.route("POST", "/registerstate/pushpayment/backtoowner", q -> {
            s.hubs.send("registerstate/" + q.branch() + "/" + BackendServer.integer(q.obj(), "SenderRegisterNumber"), "PushPaymentBackToOwner", q.obj());
            return BackendServer.ok();
        });
        s.route("POST", "/registerstate/(\\d+)/pushpaymentstatus", q -> {
            JsonObject st = state(s, q.branch(), q.gi(1));
            String status = q.q("status");
            int value = status.matches("\\d+") ? Integer.parseInt(status) : java.util.List.of("Free", "Busy", "Failed").indexOf(status);
            st.addProperty("PushPaymentStatus", value);
            st.addProperty("SenderRegisterNumber", q.register());
            s.hubs.send("registerstate/" + q.branch() + "/" + q.g(1), "PushPaymentStatusChange", st);
            return BackendServer.ok(st);
        });
        s.route("POST", "/registerstate/(\\d+)/broadcastpushpaymentstatus", q -> {
            JsonObject st = state(s, q.branch(), q.gi(1));
            s.hubs.send("registerstate/" + q.branch(), "BrodcastPushPaymentStatus", st);
            return BackendServer.ok(st);
        });

        // transactions, journal and receipts
        s.route("POST", "/transactiondetails(/voucher)?", q -> BackendServer.ok(q.q("pushPaymentRegister") != null
                ? PushPayments.push(s, q, q.obj(), Integer.parseInt(q.q("pushPaymentRegister"))) : Transactions.post(s, q, q.obj(), -1)));
        s.route("POST", "/transactiondetails/table(/oldtransactions)?", q -> BackendServer.ok(Transactions.postTable(s, q, q.obj(), q.m.group(1) != null)));
        s.route("GET", "/transactiondetails", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.set(q.branch(), "transactions")) if (BackendServer.integer(e.getAsJsonObject(), "Register") == q.register()) out.add(e);
            return BackendServer.ok(out);
        });
        s.route("GET", "/transactiondetails/(\\d+)", q -> BackendServer.orNotFound(Transactions.byNumber(s, q.branch(),
                PushPayments.owner(s, q.branch(), q.register(), q.gi(1)), "TransactionNumber", q.gi(1))));
        // one copy of a receipt may be printed; after that the answer is 400, which the app reads as no
        s.route("GET", "/transactiondetails/receipt/(\\d+)/canprintcopy", q -> {
            JsonObject t = Transactions.byNumber(s, q.branch(), q.register(), "ReceiptNumber", q.gi(1));
            if (t == null) return BackendServer.notFound();
            return BackendServer.integer(t, "CopiesPrinted") < 1 ? BackendServer.ok() : BackendServer.error(400, "A copy of this receipt was already printed");
        });
        s.route("POST", "/transactiondetails/receipt/(\\d+)/printcounter", q -> {
            JsonObject t = Transactions.byNumber(s, q.branch(), q.register(), "ReceiptNumber", q.gi(1));
            if (t == null) return BackendServer.notFound();
            t.addProperty("CopiesPrinted", BackendServer.integer(t, "CopiesPrinted") + 1);
            JsonObject copy = Transactions.journal(s, q.branch(), Transactions.ofReceipt(s, q.branch(), q.register(), q.gi(1)), RECEIPT_COPY);
            copy.addProperty("CopyNumber", BackendServer.integer(t, "CopiesPrinted"));
            return BackendServer.ok();
        });
        s.route("POST", "/transactiondetails/receipt/(\\d+)/email", q -> {
            JsonObject t = Transactions.byNumber(s, q.branch(), q.register(), "ReceiptNumber", q.gi(1));
            if (t == null) return BackendServer.notFound();
            mail(s, q.branch(), q.q("email"), "receipt " + q.g(1));
            return BackendServer.ok();
        });
        s.route("GET", "/transactiondetails/tracker/([^/]+)", q -> {
            JsonObject t = s.find(q.branch(), "transactions", q.g(1));
            if (t == null) return BackendServer.notFound();
            JsonObject r = new JsonObject();
            r.addProperty("Signature", q.g(1));
            // Every stored transaction is reported as processed, and one that is not stored gets
            // 404.
            r.addProperty("IsProcessed", true);
            r.add("TransactionNumber", t.get("TransactionNumber"));
            return BackendServer.ok(r);
        });
        s.route("GET", "/transactionitems/(\\d+)/(\\d+)", q -> {
            JsonObject t = Transactions.byNumber(s, q.branch(), q.gi(1), "TransactionNumber", q.gi(2));
            return t == null ? BackendServer.notFound() : BackendServer.ok(Reports.items(t));
        });
        s.route("POST", "/transactionitems/(\\d+)/(\\d+)", q -> {
            JsonObject t = Transactions.byNumber(s, q.branch(), q.gi(1), "TransactionNumber", q.gi(2));
            if (t == null) return BackendServer.notFound();
            t.add("TransactionItems", q.body);
            return BackendServer.ok();
        });
        s.route("GET", "/electronicjournal", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.set(q.branch(), "journal")) {
                JsonObject j = e.getAsJsonObject();
                if (BackendServer.integer(j, "Register") == q.register() && (q.q("date") == null || BackendServer.str(j, "Date").startsWith(q.q("date")))) out.add(j);
            }
            return BackendServer.ok(out);
        });
        s.route("POST", "/electronicjournal/send", q -> { mail(s, q.branch(), q.q("email"), "journal " + q.q("date")); return BackendServer.ok(); });
        s.route("POST", "/electronicjournal/(\\d+)/send", q -> {
            if (Transactions.journalBy(s, q.branch(), q.register(), "Id", q.gi(1)) == null) return BackendServer.notFound();
            mail(s, q.branch(), q.q("email"), "journal entry " + q.g(1));
            return BackendServer.ok();
        });
        s.route("GET", "/electronicjournal/(receipt|transaction)/(\\d+)", q -> BackendServer.orNotFound(
                Transactions.journalBy(s, q.branch(), q.register(), q.g(1).equals("receipt") ? "ReceiptNumber" : "TransactionNumber", q.gi(2))));
        s.route("POST", "/electronicjournal/(x|z)report", q -> {
            JsonObject j = Transactions.journal(s, q.branch(), new JsonObject(), q.g(1).equals("x") ? XREPORT : ZREPORT);
            j.addProperty("Register", q.register());
            j.addProperty("ReportJson", BackendServer.GSON.toJson(q.body));
            return BackendServer.ok(j);
        });
        s.route("GET", "/screens/ticket/(\\d+)/(\\d+)/(\\d+)", q -> {
            JsonObject t = Transactions.byNumber(s, q.branch(), q.register(), "ReceiptNumber", q.gi(3));
            if (t == null) return BackendServer.notFound();
            JsonObject r = new JsonObject();
            r.add("FastfoodNumber", t.get("FastfoodNumber"));
            r.add("PbNumber", t.get("PbNumber"));
            r.add("ReceiptNumber", t.get("ReceiptNumber"));
            r.add("DeliveryType", t.get("DeliveryType"));
            r.addProperty("Status", BackendServer.integer(t, "KitchenStatus"));
            return BackendServer.ok(r);
        });

        // tables
        s.route("GET", "/pbdetails", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.set(q.branch(), "pbdetails")) {
                if ("true".equals(q.q("onlyactive")) && BackendServer.integer(e.getAsJsonObject(), "Status") == FREE) continue;
                JsonObject header = e.getAsJsonObject().deepCopy();
                header.remove("TransactionDetails");
                out.add(header);
            }
            return BackendServer.ok(out);
        });
        s.route("POST", "/pbdetails", q -> { Tables.put(s, q.branch(), q.obj()); return BackendServer.ok(); });
        s.route("GET", "/pbdetails/(\\d+)/([^/]+)", q -> {
            JsonObject table = Tables.find(s, q.branch(), q.gi(1), q.g(2));
            JsonArray out = new JsonArray();
            if (table != null) out.add(table);
            return BackendServer.ok(out);
        });
        s.route("POST", "/pbdetails/(\\d+)/([^/]+)", q -> {
            JsonObject table = Tables.get(s, q.branch(), q.gi(1), q.g(2));
            table.addProperty("Register", Integer.parseInt(q.q("register")));
            // sent as "yyyy-MM-dd HH:mm:ss"; kept in the form the app's Gson reads
            if (q.q("lastOrderDateTime") != null) table.addProperty("LastOrderDateTime", q.q("lastOrderDateTime").replace(' ', 'T'));
            s.hubs.send("pbdetail/" + q.branch(), "TableChanged", table);
            return BackendServer.ok();
        });
        s.route("POST", "/pbdetails/(\\d+)/([^/]+)/(transfer|combine)/(\\d+)/([^/]+)", q -> Tables.move(s, q.branch(), q.gi(1), q.g(2), q.gi(4), q.g(5), q.g(3).equals("transfer") ? 3 : 4));
        s.route("POST", "/pbdetails/(\\d+)/([^/]+)/split", q -> Tables.split(s, q));
        s.route("POST", "/pbdetails/(\\d+)/([^/]+)/forceUnlock", q -> {
            JsonObject table = Tables.find(s, q.branch(), q.gi(1), q.g(2));
            if (table == null) return BackendServer.notFound();
            JsonObject manager = null;
            for (JsonElement e : s.set(q.branch(), "clerks"))
                if (q.q("managerClerkCode") != null && q.q("managerClerkCode").equals(BackendServer.str(e.getAsJsonObject(), "Code"))
                        && e.getAsJsonObject().get("IsManager").getAsBoolean()) manager = e.getAsJsonObject();
            if (manager == null) return BackendServer.error(403, "Not a manager code");
            JsonObject j = Transactions.journal(s, q.branch(), table, 10);
            JsonObject info = new JsonObject();
            info.addProperty("ConfirmedByManagerClerkName", BackendServer.str(manager, "Name"));
            info.add("LockedByRegister", table.get("Register"));
            j.addProperty("ReportJson", BackendServer.GSON.toJson(info));
            table.addProperty("Register", 0);
            s.hubs.send("pbdetail/" + q.branch(), "TableChanged", table);
            return BackendServer.ok();
        });
        s.route("POST", "/pbdetails/printProforma/(\\d+)/([^/]+)", q -> {
            JsonObject table = Tables.find(s, q.branch(), q.gi(1), q.g(2));
            if (table == null) return BackendServer.notFound();
            JsonObject all = Tables.merged(table);
            Transactions.journal(s, q.branch(), all, PROFORMA);
            return BackendServer.ok(Transactions.receipt(s, q.branch(), all));
        });

        // web orders through OnlinePOS
        s.route("POST", "/orders/(\\d+)/([^/]+)", q -> {
            JsonObject info = q.obj();
            JsonObject order = s.find(q.branch(), "orders", BackendServer.str(info, "OrderNumber"));
            if (order == null) return BackendServer.notFound();
            // the app sends the statuses by enum name; the orders keep their codes
            if (info.has("Status") && !info.get("Status").isJsonNull()) info.addProperty("Status", code(info.get("Status"), ORDER_STATUSES));
            if (info.has("PaymentStatus") && !info.get("PaymentStatus").isJsonNull()) info.addProperty("PaymentStatus", code(info.get("PaymentStatus"), "NotPaid", "Paid"));
            // what a server derives: the ready time from the acceptance and its preparation time, paid by the tender sent
            if (info.has("PreparationMinutes") && !info.get("PreparationMinutes").isJsonNull()) synchronized (BackendServer.DATE_TIME) {
                info.addProperty("EstimatedDeliveryDateTime", BackendServer.DATE_TIME.format(new java.util.Date(System.currentTimeMillis() + info.get("PreparationMinutes").getAsLong() * 60_000)));
            }
            if (info.has("TenderRandom") && !info.get("TenderRandom").isJsonNull()) info.addProperty("PaymentStatus", 1);
            info.entrySet().forEach(e -> { if (!e.getValue().isJsonNull()) order.add(e.getKey(), e.getValue()); });
            s.hubs.send("orders", "SendOrderStatus", order.get("OrderNumber"), order.get("Status"));
            return BackendServer.ok();
        });
        s.route("POST", "/orders/(\\d+)/([^/]+)/(\\d+)/shippingtracking", q -> {
            JsonObject order = s.find(q.branch(), "orders", q.g(3));
            if (order == null) return BackendServer.notFound();
            order.add("ShippingTrackingUrl", q.obj().get("ShippingTrackingUrl"));
            return BackendServer.ok();
        });
        s.route("GET", "/orders/receipt/(\\d+)", q -> {
            JsonObject order = s.find(q.branch(), "orders", q.g(1));
            if (order == null) return BackendServer.notFound();
            JsonObject r = new JsonObject();
            r.add("OrderNumber", order.get("OrderNumber"));
            r.add("SubTotal", order.get("TotalAmount"));
            r.add("Date", order.get("OrderDateTime"));
            r.add("BranchofficeDetails", Transactions.branchDetails(s, q.branch()));
            r.addProperty("CustomerName", (BackendServer.str(order, "FirstName") + " " + BackendServer.str(order, "LastName")).trim());
            JsonArray items = new JsonArray();
            if (order.has("OrderLines")) for (JsonElement e : order.getAsJsonArray("OrderLines")) {
                JsonObject l = e.getAsJsonObject(), i = new JsonObject();
                i.add("DataName", l.get("Name"));
                i.add("Quantity", l.get("Quantity"));
                i.addProperty("Amount", Reports.round(BackendServer.dbl(l, "Price") * BackendServer.dbl(l, "Quantity")));
                items.add(i);
            }
            r.add("ReceiptItems", items);
            return BackendServer.ok(r);
        });

        // web payment links, seeds
        s.route("GET", "/seldatecsettings/paymentlinks", q -> BackendServer.ok(s.set(q.branch(), "paymentlinks")));
        s.route("POST", "/seldatecsettings/paymentlinks", q -> BackendServer.ok(s.upsert(q.branch(), "paymentlinks", q.obj())));
        s.route("DELETE", "/seldatecsettings/paymentlinks/(\\d+)", q -> s.delete(q.branch(), "paymentlinks", q.g(1)) ? BackendServer.ok() : BackendServer.notFound());
        s.route("POST", "/seldatecsettings/paymentlinks/verifytenders", q -> {
            JsonArray links = s.set(q.branch(), "paymentlinks");
            for (int i = links.size() - 1; i >= 0; i--)
                if (s.find(q.branch(), "tenders", String.valueOf(BackendServer.str(links.get(i).getAsJsonObject(), "TenderRandom"))) == null) links.remove(i);
            return BackendServer.ok();
        });
        // Seed requests get an empty 200 and change no data.
        s.route("POST", "/seeds(/(\\d+))?", q -> BackendServer.ok());
        s.route("GET", "/seeds/completedata", q -> BackendServer.ok());

        // MQTT registration and inventory changes
        s.route("POST", "/registerDevice/(registerMqtt|refreshMqttToken)", q -> {
            JsonObject b = q.obj(), r = new JsonObject();
            String client = "pos-" + BackendServer.str(b, "branchOfficeId") + "-" + BackendServer.str(b, "registerNumber");
            // The broker host is always loopback. The token is unsigned, with alg none and fixed
            // text as its third part, and is valid for an hour.
            r.addProperty("brokerHost", "127.0.0.1");
            r.add("brokerPort", s.seed.get("mqttPort"));
            r.addProperty("clientId", client);
            r.addProperty("username", client);
            r.addProperty("token", BackendServer.token(client, 3600));
            r.addProperty("expiresAtUtc", BackendServer.DATE_TIME.format(new java.util.Date(System.currentTimeMillis() + 3600_000)));
            r.addProperty("inventoryTopic", "branch/" + BackendServer.str(b, "branchOfficeId") + "/inventory");
            r.addProperty("pluStatusTopic", "branch/" + BackendServer.str(b, "branchOfficeId") + "/plustatus");
            return BackendServer.ok(r);
        });
        s.route("GET", "/inventory/changes", q -> {
            long since = Long.parseLong(q.query.getOrDefault("since", "0"));
            JsonArray items = new JsonArray();
            JsonArray log = s.set(q.branch(), "inventorylog");
            for (JsonElement e : log) if (e.getAsJsonObject().get("Sequence").getAsLong() > since) items.add(e);
            JsonObject r = new JsonObject();
            r.addProperty("ServerSequence", log.size());
            // A full resync is never requested by this stub.
            r.addProperty("FullResyncRequired", false);
            r.add("Items", items);
            return BackendServer.ok(r);
        });
    }

    static BackendServer.Res replace(BackendServer s, String name, JsonObject value) {
        JsonObject st = s.settings(name);
        value.entrySet().forEach(e -> st.add(e.getKey(), e.getValue()));
        return BackendServer.ok(st);
    }

    static synchronized JsonObject state(BackendServer s, int branch, int register) {
        JsonObject st = s.settings("registerstate/" + branch + "/" + register);
        if (!st.has("RegisterNumber")) {
            st.addProperty("RegisterNumber", register);
            st.addProperty("BranchofficeId", branch);
            st.addProperty("HoldKitchenTickets", false);
            st.addProperty("PushPaymentStatus", FREE);
        }
        return st;
    }

    /** The code of an enum sent as int code or name (names in code order). */
    static int code(JsonElement value, String... names) {
        return value.getAsJsonPrimitive().isNumber() ? value.getAsInt() : java.util.List.of(names).indexOf(value.getAsString());
    }

    /** Whether an enum sent as int code or name is the one asked for (names in code order). */
    static boolean sameEnum(JsonElement value, String asked, String... names) {
        if (value == null || value.isJsonNull()) return false;
        int code = code(value, names);
        int askedCode = asked.matches("\\d+") ? Integer.parseInt(asked) : java.util.List.of(names).indexOf(asked);
        return code == askedCode;
    }

    /** Adds an item or replaces the one with the same key fields. */
    static synchronized JsonObject put(JsonArray list, JsonObject item, String... keys) {
        for (int i = 0; i < list.size(); i++) {
            boolean same = true;
            for (String k : keys) same &= BackendServer.integer(list.get(i).getAsJsonObject(), k) == BackendServer.integer(item, k);
            if (same) { list.set(i, item); return item; }
        }
        list.add(item);
        return item;
    }

    static synchronized BackendServer.Res remove(JsonArray list, String k1, String v1, String k2, String v2) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (String.valueOf(BackendServer.integer(o, k1)).equals(v1) && (k2 == null || String.valueOf(BackendServer.integer(o, k2)).equals(v2))) {
                list.remove(i);
                return BackendServer.ok();
            }
        }
        return BackendServer.notFound();
    }

    /** Mail is not sent; it is kept in the "mail" list of the branch. */
    static void mail(BackendServer s, int branch, String to, String what) {
        JsonObject m = new JsonObject();
        m.addProperty("To", to);
        m.addProperty("Subject", what);
        m.addProperty("Date", BackendServer.now());
        s.set(branch, "mail").add(m);
    }
}
