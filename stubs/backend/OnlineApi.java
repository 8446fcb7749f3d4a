// Stand-in routes of the Online API (users, signage, restaurant, schedules, accounting customers,
// functionality, floor plan, vouchers). Part of the backend stand-in in this folder; see
// BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class OnlineApi {
    static void register(BackendServer s) {
        s.route("GET", "/User/(\\d+)/GetUser", q -> {
            for (JsonElement e : s.set(q.gi(1), "users")) {
                JsonObject u = e.getAsJsonObject();
                if (matches(u, "qrCode", q.q("qrcode")) || matches(u, "emailAddress", q.q("email")) || samePhone(BackendServer.str(u, "phone"), q.q("phone"))
                        || matches(u, "userId", q.q("userid"))) return BackendServer.ok(u);
            }
            return BackendServer.notFound();
        });
        s.route("GET", "/DigitalSignage/(\\d+)/screens", q -> BackendServer.ok(s.set(q.gi(1), "signage")));
        s.route("GET", "/Restaurant/(\\d+)/paymentmethods", q -> BackendServer.ok(s.set(q.gi(1), "paymentmethods")));
        s.route("GET", "/Restaurant/restaurant/(\\d+)", q -> BackendServer.ok(s.settings("restaurant/" + q.g(1))));
        s.route("GET", "/Restaurant/(\\d+)/loyaltysettings", q -> BackendServer.ok(s.settings("loyalty/" + q.g(1))));
        // A route request gets an empty 200 here, and no route is worked out or returned.
        s.route("POST", "/Maps/Route", q -> BackendServer.ok());
        s.route("GET", "/Scheduler/(\\d+)/Schedule/plu", q -> BackendServer.ok(s.set(q.gi(1), "schedules")));
        s.route("GET", "/Accounting/(\\d+)/customers", q -> {
            JsonArray list = s.set(q.gi(1), "accountingcustomers");
            if (q.q("page") == null) return BackendServer.ok(list);
            int size = Integer.parseInt(q.q("pageSize"));
            return BackendServer.ok(BackendServer.page(list, (Integer.parseInt(q.q("page")) - 1) * size, size));
        });
        s.route("GET", "/Branchoffice/(\\d+)/functionality", q -> BackendServer.ok(s.settings("functionality/" + q.g(1))));
        s.route("GET", "/Floorplan/(\\d+)/areas", q -> BackendServer.ok(s.set(q.gi(1), "areas")));
        s.route("GET", "/Voucher/(\\d+)/settings", q -> BackendServer.ok(s.settings("vouchersettings/" + q.g(1))));
        s.route("GET", "/Voucher/(\\d+)/code/([^/]+)", q -> BackendServer.orNotFound(s.find(q.gi(1), "vouchers", q.g(2))));
        s.route("POST", "/Voucher/(\\d+)", q -> {
            JsonObject v = q.obj();
            if (BackendServer.str(v, "code") == null) v.addProperty("code", voucherCode());
            v.addProperty("branchofficeId", q.gi(1));
            if (!v.has("remainingAmount") || v.get("remainingAmount").isJsonNull()) v.add("remainingAmount", v.get("amount"));
            v.addProperty("created", BackendServer.now());
            return BackendServer.ok(s.upsert(q.gi(1), "vouchers", v));
        });
    }

    /** A new gift card code: 8 characters, upper case, as the voucher input keeps a code. */
    static String voucherCode() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase();
    }

    static boolean matches(JsonObject o, String field, String value) {
        return value != null && !value.isEmpty() && value.equalsIgnoreCase(BackendServer.str(o, field));
    }

    /** One number in national (070…) or international (+4670…) form: the digits past the trunk 0 match. */
    static boolean samePhone(String stored, String asked) {
        if (stored == null || asked == null) return false;
        String a = stored.replaceAll("\\D", "").replaceFirst("^0+", ""), b = asked.replaceAll("\\D", "").replaceFirst("^0+", "");
        return !a.isEmpty() && !b.isEmpty() && (a.endsWith(b) || b.endsWith(a));
    }
}
