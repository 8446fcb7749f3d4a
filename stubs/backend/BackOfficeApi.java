// Stand-in routes of the BackOffice API (device sign-in, branches, the branch's data sets,
// transactions as reported, X/Z reports and web orders). Part of the backend stand-in in this
// folder; see BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Registers HTTP routes on a BackendServer that answer from its seed JSON and from the branch's
 * data sets. Sign-in finds the device by its identifier, compared after dropping all but letters
 * and digits and upper-casing. It returns an access token that lasts 3600 seconds and a refresh
 * token held in a static map; refresh removes that token, so each refresh token works once. It
 * also marks the device as authenticated, which the status route reports. Data-set routes list
 * rows not marked IsDeleted, paged when skip and take are given, and posts upsert rows. A posted
 * PLU takes stored fields it leaves out on the full upload and has its EAN numbers re-linked to
 * its Random. Transaction and report routes filter the branch's transactions and pass them to
 * Reports. A posted web order is upserted and sent to the orders hub with its number and status.
 */
class BackOfficeApi {
    static final String SETS = "clerks|condimentgroups|condiments|corrections|customers|departments|discounts|groups|kpmessages"
            + "|modifiers|registers|tags|taxes|tenders|poras|plunotes|plus|variations|promotions";
    static final int SUCCESS = 1, NOT_REGISTERED = 2, INVALID_PIN = 7;
    /** Refresh token to the device it was given to. */
    static final Map<String, JsonObject> refreshTokens = new HashMap<>();
    static final Set<String> authenticated = new HashSet<>();
    static final Map<String, byte[]> images = new HashMap<>();

    static String normalize(String id) { return id == null ? "" : id.replaceAll("[^A-Za-z0-9]", "").toUpperCase(); }

    static JsonObject device(BackendServer s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("devices")) {
            if (normalize(BackendServer.str(e.getAsJsonObject(), "DeviceIdentifier")).equals(normalize(id))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject branch(BackendServer s, int id) {
        for (JsonElement e : s.seed.getAsJsonArray("branches")) if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** Tokens for a known device. */
    static JsonObject signIn(BackendServer s, JsonObject device) {
        JsonObject r = new JsonObject();
        int branchId = device.get("BranchOfficeId").getAsInt();
        String refresh = UUID.randomUUID().toString();
        synchronized (refreshTokens) { refreshTokens.put(refresh, device); authenticated.add(normalize(BackendServer.str(device, "DeviceIdentifier"))); }
        r.addProperty("AccessToken", BackendServer.token(BackendServer.str(device, "DeviceIdentifier"), 3600));
        r.addProperty("ExpiresIn", 3600);
        r.addProperty("RefreshToken", refresh);
        r.addProperty("BranchOfficeId", branchId);
        r.addProperty("BranchOfficeName", BackendServer.str(branch(s, branchId), "Name"));
        r.addProperty("RegisterNumber", device.get("RegisterNumber").getAsInt());
        r.addProperty("Status", SUCCESS);
        return r;
    }

    /** A refused sign-in: 400 with the status and message, as the app reads them. */
    static BackendServer.Res refuse(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return new BackendServer.Res(400, r);
    }

    /**
     * Stores a posted PLU. The EAN numbers sent with it are its own (a new PLU's were made before
     * it had its key); those sent as deleted are dropped. The full upload leaves out what it does
     * not change, such as the EAN numbers: the stored PLU keeps those.
     */
    static JsonObject plu(BackendServer s, int branch, JsonObject posted, boolean full) {
        JsonObject old = full ? s.find(branch, "plus", BackendServer.str(posted, "Random")) : null;
        if (old != null) for (String k : old.keySet()) if (!posted.has(k) || posted.get(k).isJsonNull()) posted.add(k, old.get(k));
        JsonObject item = s.upsert(branch, "plus", posted);
        JsonArray eans = new JsonArray();
        if (item.has("PluEanNumbers") && item.get("PluEanNumbers").isJsonArray()) {
            for (JsonElement e : item.getAsJsonArray("PluEanNumbers")) {
                JsonObject ean = e.getAsJsonObject();
                if (ean.has("IsDeleted") && ean.get("IsDeleted").getAsBoolean()) continue;
                ean.add("PluNumber", item.get("Random"));
                eans.add(ean);
            }
        }
        item.add("PluEanNumbers", eans);
        return item;
    }

    /** A list without the rows marked deleted (IsDeleted true); a row without the field stays. */
    static JsonArray notDeleted(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonElement deleted = e.getAsJsonObject().get("IsDeleted");
            if (deleted == null || !deleted.isJsonPrimitive() || !deleted.getAsBoolean()) out.add(e);
        }
        return out;
    }

    static void register(BackendServer s) {
        s.route("POST", "/register/authenticate", q -> {
            JsonObject device = device(s, BackendServer.str(q.obj(), "DeviceIdentifier"));
            return device == null ? refuse(NOT_REGISTERED, "Device is not registered") : BackendServer.ok(signIn(s, device));
        });
        s.route("POST", "/register/authenticate-support", q -> {
            JsonObject device = device(s, BackendServer.str(q.obj(), "DeviceIdentifier"));
            if (!s.seed.get("supportPin").getAsString().equals(BackendServer.str(q.obj(), "PinCode"))) return refuse(INVALID_PIN, "Invalid PIN");
            if (device == null) return refuse(NOT_REGISTERED, "Device is not registered");
            JsonObject r = signIn(s, device);
            r.addProperty("SupportAccessId", s.newId());
            r.addProperty("GrantedBy", "Support");
            r.addProperty("SupportAccessExpiresAt", BackendServer.DATE_TIME.format(new java.util.Date(System.currentTimeMillis() + 3600_000)));
            return BackendServer.ok(r);
        });
        s.route("GET", "/register/status/([^/]+)", q -> {
            JsonObject device = device(s, q.g(1));
            JsonObject r = new JsonObject();
            r.addProperty("IsActive", device != null);
            r.addProperty("CanAuthenticate", device != null);
            r.addProperty("IsAuthenticated", device != null && authenticated.contains(normalize(q.g(1))));
            if (device != null) {
                r.addProperty("BranchOfficeName", BackendServer.str(branch(s, device.get("BranchOfficeId").getAsInt()), "Name"));
                r.addProperty("RegisterNumber", device.get("RegisterNumber").getAsInt());
            }
            return BackendServer.ok(r);
        });
        s.route("POST", "/register/refresh(-support)?", q -> {
            JsonObject device;
            synchronized (refreshTokens) { device = refreshTokens.remove(BackendServer.str(q.obj(), "RefreshToken")); }
            if (device == null) return BackendServer.error(401, "Unknown refresh token");
            JsonObject r = signIn(s, device);
            JsonObject out = new JsonObject();
            out.add("AccessToken", r.get("AccessToken"));
            out.add("RefreshToken", r.get("RefreshToken"));
            return BackendServer.ok(out);
        });

        s.route("GET", "/v2/branchoffices", q -> BackendServer.ok(s.seed.getAsJsonArray("branches")));
        s.route("GET", "/v2/branchoffices/(\\d+)", q -> BackendServer.orNotFound(branch(s, q.gi(1))));
        s.route("GET", "/v2/UserProfile", q -> BackendServer.ok(s.seed.get("userProfile")));
        s.route("GET", "/v2/(\\d+)/settings", q -> BackendServer.ok(s.settings("seldatec/" + q.g(1))));

        // the branch's data sets: list (or one page of it) without the deleted rows, one item, post
        s.route("GET", "/v2/(\\d+)/(" + SETS + ")", q -> {
            JsonArray list = notDeleted(s.set(q.gi(1), q.g(2)));
            if (q.q("skip") != null) list = BackendServer.page(list, Integer.parseInt(q.q("skip")), Integer.parseInt(q.q("take")));
            return BackendServer.ok(list);
        });
        s.route("GET", "/v2/(\\d+)/(" + SETS + ")/([^/]+)", q -> BackendServer.orNotFound(s.find(q.gi(1), q.g(2), q.g(3))));
        s.route("POST", "/v2/(\\d+)/(" + SETS + ")", q -> BackendServer.ok(q.g(2).equals("plus") ? plu(s, q.gi(1), q.obj(), false) : s.upsert(q.gi(1), q.g(2), q.obj())));
        s.route("GET", "/v2/(\\d+)/condimentgroups/(\\d+)/condiments", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : notDeleted(s.set(q.gi(1), "condiments"))) if (e.getAsJsonObject().get("CondimentGroupNumber").getAsInt() == q.gi(2)) out.add(e);
            return BackendServer.ok(out);
        });
        s.route("POST", "/v2/(\\d+)/clerks/([^/]+)/clock(in|out)", q -> {
            JsonObject clerk = s.find(q.gi(1), "clerks", q.g(2));
            if (clerk == null) return BackendServer.notFound();
            clerk.addProperty("IsClockedIn", q.g(3).equals("in"));
            return BackendServer.ok();
        });
        s.route("POST", "/v2/(\\d+)/plus/full", q -> { plu(s, q.gi(1), q.obj(), true); return BackendServer.ok(); });
        s.route("POST", "/v2/(\\d+)/plus/([^/]+)/condimentgroups/apply", q -> {
            JsonObject source = s.find(q.gi(1), "plus", q.g(2));
            if (source == null) return BackendServer.notFound();
            for (JsonElement e : q.body.getAsJsonArray()) {
                JsonObject target = s.find(q.gi(1), "plus", BackendServer.str(e.getAsJsonObject(), "Random"));
                if (target == null) continue;
                for (String k : source.keySet()) if (k.startsWith("CondimentGroup")) target.add(k, source.get(k).deepCopy());
            }
            return BackendServer.ok();
        });
        s.route("POST", "/v2/(\\d+)/plus/images", q -> {
            String name = UUID.randomUUID() + ".png";
            synchronized (images) { images.put(name, q.rawBody.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)); }
            JsonObject r = new JsonObject();
            r.addProperty("FileUrl", "http://127.0.0.1:" + s.port() + "/images/" + name);
            JsonArray out = new JsonArray();
            out.add(r);
            return BackendServer.ok(out);
        });

        // posted transactions, as the back office reports them
        s.route("GET", "/v2/(\\d+)/transactions", q -> {
            JsonArray out = new JsonArray();
            int type = Integer.parseInt(q.query.getOrDefault("type", "-1"));
            for (JsonElement e : s.set(q.gi(1), "transactions")) {
                JsonObject t = e.getAsJsonObject();
                String date = BackendServer.str(t, "Date");
                if (type >= 0 && BackendServer.integer(t, "TransactionType") != type) continue;
                if (q.q("from") != null && date != null && date.replace('T', ' ').compareTo(q.q("from")) < 0) continue;
                if (q.q("to") != null && date != null && date.replace('T', ' ').compareTo(q.q("to")) > 0) continue;
                out.add(Reports.asReported(s, q.gi(1), t, "true".equals(q.q("lines"))));
            }
            return BackendServer.ok(BackendServer.page(out, Integer.parseInt(q.query.getOrDefault("skip", "0")), Integer.parseInt(q.query.getOrDefault("take", "1000000"))));
        });
        s.route("GET", "/v2/(\\d+)/transactions/receipt/(\\d+)", q -> {
            JsonArray out = new JsonArray();
            // register 0 (as the journal's refund asks) is the register asking
            int register = q.q("register") == null ? 0 : Integer.parseInt(q.q("register"));
            if (register == 0) register = q.register();
            for (JsonElement e : s.set(q.gi(1), "transactions")) {
                JsonObject t = e.getAsJsonObject();
                if (BackendServer.integer(t, "ReceiptNumber") == q.gi(2) && (register == 0 || BackendServer.integer(t, "Register") == register))
                    out.add(Reports.asReported(s, q.gi(1), t, !"false".equals(q.q("lines"))));
            }
            return out.size() == 0 ? BackendServer.notFound() : BackendServer.ok(out);
        });

        // X/Z reports over the transactions posted since the last Z report
        s.route("GET", "/v2/(\\d+)/reports/zreports", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.set(q.gi(1), "zreports")) {
                JsonObject d = e.getAsJsonObject().getAsJsonObject("Details");
                JsonObject h = new JsonObject();
                h.add("ZCount", d.get("ZCount"));
                h.add("Created", d.get("Created"));
                h.add("TotalSales", d.get("TotalSales"));
                h.add("TotalRefund", d.get("TotalRefund"));
                out.add(h);
            }
            return BackendServer.ok(out);
        });
        s.route("GET", "/v2/(\\d+)/reports/zreports/(\\d+)", q -> {
            for (JsonElement e : s.set(q.gi(1), "zreports"))
                if (e.getAsJsonObject().getAsJsonObject("Details").get("ZCount").getAsInt() == q.gi(2)) return BackendServer.ok(e);
            return BackendServer.notFound();
        });
        s.route("GET", "/v2/(\\d+)/reports/createreport", q -> BackendServer.ok(Reports.create(s, q.gi(1), "true".equals(q.q("zreport")))));
        s.route("GET", "/v2/(\\d+)/reports/tendertotals", q -> BackendServer.ok(Reports.create(s, q.gi(1), false).get("PaymentMethods")));

        // web orders
        s.route("GET", "/v2/(\\d+)/orderapporder(headers|s)(/([^/]+))?", q -> {
            if (q.g(2).equals("s") && q.m.group(4) != null) return BackendServer.orNotFound(s.find(q.gi(1), "orders", q.m.group(4)));
            String date = q.m.group(4) != null ? q.g(4) : q.q("Date");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.set(q.gi(1), "orders")) {
                JsonObject o = e.getAsJsonObject();
                if (date != null && !String.valueOf(BackendServer.str(o, "OrderDateTime")).startsWith(date.substring(0, Math.min(10, date.length())))) continue;
                if (q.q("Status") != null && BackendServer.integer(o, "Status") != Integer.parseInt(q.q("Status"))) continue;
                out.add(o);
            }
            return BackendServer.ok(out);
        });
        s.route("POST", "/v2/(\\d+)/orderapporders", q -> {
            JsonObject order = s.upsert(q.gi(1), "orders", q.obj());
            s.hubs.send("orders", "SendOrderStatus", order.get("OrderNumber"), order.get("Status"));
            return BackendServer.ok(order);
        });
        s.route("GET", "/images/([^/]+)", q -> images.containsKey(q.g(1)) ? BackendServer.ok() : BackendServer.notFound());
    }
}
