// Stand-in server for the app's three back ends (BackOffice, Online, OnlinePOS) and its SignalR
// hubs, written for this project from the app's Retrofit interfaces. It listens on 127.0.0.1,
// keeps its state in memory, starts from seed.json and keeps what the app posts. Point the app at
// it with -Dpos.backend.url=http://127.0.0.1:<port>. Registers carry no licence data, so the app's
// licence check refuses, as on an unlicensed device.
//
//   sh stubs/backend/start.sh 8080      (or, by hand:)
//   javac -cp <gson.jar>:<zxing core.jar> -d target/backend stubs/backend/*.java
//   java -cp target/backend:<gson.jar>:<zxing core.jar> BackendServer 8080 stubs/backend/seed.json

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests go to the first registered route whose method matches and whose pattern matches the
 * whole path. Replies are JSON built from in-memory arrays and settings objects taken from the
 * seed. Nothing is ever written back to the seed file, so whatever the app posts is lost when the
 * process ends.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /** One request: path groups, query, the branch and register it is for, and its JSON body. */
    static class Req {
        String method, path;
        Matcher m;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        JsonElement body;
        String rawBody;

        String g(int i) { return URLDecoder.decode(m.group(i), StandardCharsets.UTF_8); }
        int gi(int i) { return Integer.parseInt(m.group(i)); }
        String q(String k) { return query.get(k); }
        int branch() { return Integer.parseInt(headers.getOrDefault("branchofficeid", "0")); }
        int register() { return Integer.parseInt(headers.getOrDefault("registernumber", "0")); }
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    /** A reply: status and JSON (null for an empty 200 body). */
    static class Res {
        final int status; final JsonElement json;
        Res(int status, JsonElement json) { this.status = status; this.json = json; }
    }
    static Res ok(JsonElement json) { return new Res(200, json); }
    static Res ok() { return new Res(200, null); }
    static Res notFound() { return new Res(404, null); }
    static Res error(int status, String message) {
        JsonObject o = new JsonObject(); o.addProperty("Message", message); return new Res(status, o);
    }
    static Res orNotFound(JsonElement e) { return e == null ? notFound() : ok(e); }

    record Route(String method, Pattern pattern, Function<Req, Res> handler) {}

    final JsonObject seed;
    /** The data sets: "<branch>/<name>" to its list of items. */
    final Map<String, JsonArray> sets = new HashMap<>();
    /** Key field of each data set, for reading one item and for replacing it on a post. */
    static final Map<String, String> KEYS = new LinkedHashMap<>();
    static {
        String[][] keys = {{"clerks", "Random"}, {"condimentgroups", "Number"}, {"condiments", "Number"}, {"corrections", "Random"},
                {"customers", "Random"}, {"departments", "Random"}, {"discounts", "Random"}, {"groups", "Random"}, {"kpmessages", "Random"},
                {"modifiers", "Random"}, {"registers", "Number"}, {"tags", "Number"}, {"taxes", "Random"}, {"tenders", "Random"},
                {"poras", "Random"}, {"plunotes", "Random"}, {"plus", "Random"}, {"variations", "Id"}, {"promotions", "Number"},
                {"accountingcustomers", "Number"}, {"areas", "Id"}, {"paymentmethods", "Name"}, {"signage", "Id"},
                {"printers", "Id"}, {"paymentdevices", "Id"}, {"seitadevices", "SerialNumber"}, {"screens", "Id"},
                {"layouts", "Number"}, {"paymentlinks", "Id"}, {"vouchers", "code"}, {"orders", "OrderNumber"},
                {"schedules", "Random"}, {"users", "userId"}, {"transactions", "Signature"}};
        for (String[] k : keys) KEYS.put(k[0], k[1]);
    }
    final List<Route> routes = new ArrayList<>();
    final PaymentTerminal terminal;
    final SignalRHubs hubs = new SignalRHubs();
    HttpServer server;
    long nextId = 1000;

    BackendServer(JsonObject seed) {
        this.seed = seed;
        JsonObject data = seed.getAsJsonObject("branchData");
        for (String branch : data.keySet()) {
            JsonObject sets = data.getAsJsonObject(branch);
            for (String name : sets.keySet()) this.sets.put(branch + "/" + name, sets.getAsJsonArray(name));
            // the seed's web orders carry no date: they are today's
            for (JsonElement e : set(Integer.parseInt(branch), "orders"))
                if (!e.getAsJsonObject().has("OrderDateTime")) e.getAsJsonObject().addProperty("OrderDateTime", now());
        }
        terminal = new PaymentTerminal(seed.get("paymentLimit").getAsDouble());
        BackOfficeApi.register(this);
        OnlineApi.register(this);
        OnlinePosApi.register(this);
        terminal.register(this);
        hubs.register(this);
    }

    public static BackendServer start(int port, Path seedFile) throws IOException {
        BackendServer s = new BackendServer(JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.setExecutor(Executors.newCachedThreadPool());
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { hubs.close(); server.stop(0); }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/backend/seed.json"));
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.port());
    }

    void route(String method, String regex, Function<Req, Res> handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    // ---- data sets

    JsonArray set(int branch, String name) {
        return sets.computeIfAbsent(branch + "/" + name, k -> new JsonArray());
    }

    static String keyOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    JsonObject find(int branch, String name, String key) {
        if (key == null) return null;
        for (JsonElement e : set(branch, name)) {
            if (key.equalsIgnoreCase(String.valueOf(keyOf(e.getAsJsonObject(), KEYS.get(name))))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Stores a posted item: replaces the item with the same key, or adds it, giving it a new key
     * when it has none (a number for number keys, a GUID otherwise).
     */
    synchronized JsonObject upsert(int branch, String name, JsonObject item) {
        String keyField = KEYS.get(name);
        String key = keyOf(item, keyField);
        JsonArray list = set(branch, name);
        if (key == null || key.isEmpty() || key.equals("0")) {
            boolean numeric = list.size() > 0 && list.get(0).getAsJsonObject().get(keyField) != null
                    && list.get(0).getAsJsonObject().get(keyField).getAsJsonPrimitive().isNumber();
            if (numeric || keyField.equals("Number") || keyField.equals("Id")) {
                long max = 0;
                for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get(keyField).getAsLong());
                item.addProperty(keyField, max + 1);
            } else if (name.equals("taxes")) {
                // a tax's key is its slot, "1".."8", as the PLUs' and departments' tax flags name it
                long max = 0;
                for (JsonElement e : list) if (keyOf(e.getAsJsonObject(), keyField).matches("\\d+")) max = Math.max(max, Long.parseLong(keyOf(e.getAsJsonObject(), keyField)));
                item.addProperty(keyField, String.valueOf(max + 1));
            } else {
                item.addProperty(keyField, UUID.randomUUID().toString());
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (key.equalsIgnoreCase(keyOf(list.get(i).getAsJsonObject(), keyField))) {
                    list.set(i, item);
                    return item;
                }
            }
        }
        list.add(item);
        return item;
    }

    boolean delete(int branch, String name, String key) {
        JsonArray list = set(branch, name);
        for (int i = 0; i < list.size(); i++) {
            if (key.equalsIgnoreCase(keyOf(list.get(i).getAsJsonObject(), KEYS.get(name)))) { list.remove(i); return true; }
        }
        return false;
    }

    /** One page of a list; skip/take, or page (from 1)/pageSize. */
    static JsonArray page(JsonArray list, int skip, int take) {
        JsonArray out = new JsonArray();
        for (int i = skip; i < Math.min(list.size(), skip + take); i++) out.add(list.get(i));
        return out;
    }

    /** The settings object "name" of a branch (or of a register, a clerk...), made empty on first use. */
    synchronized JsonObject settings(String name) {
        JsonObject all = seed.getAsJsonObject("settings");
        if (!all.has(name)) all.add(name, new JsonObject());
        return all.getAsJsonObject(name);
    }

    synchronized long newId() { return nextId++; }

    static String now() { synchronized (DATE_TIME) { return DATE_TIME.format(new Date()); } }

    /** A token whose middle part carries exp (seconds), as the app reads it. */
    static String token(String subject, long validSeconds) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(("{\"sub\":\"" + subject + "\",\"exp\":" + (System.currentTimeMillis() / 1000 + validSeconds)
                + ",\"jti\":\"" + UUID.randomUUID() + "\"}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".stand-in";
    }

    // ---- HTTP

    void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String p : rawQuery.split("&")) {
                    int i = p.indexOf('=');
                    if (i > 0) req.query.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            req.rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (hubs.handlePolling(ex, req)) return;
            String type = req.headers.getOrDefault("content-type", "");
            if (!req.rawBody.isEmpty() && !type.startsWith("multipart")) req.body = JsonParser.parseString(req.rawBody);
            res = dispatch(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = error(500, String.valueOf(e));
        }
        byte[] bytes = res.json == null ? new byte[0] : GSON.toJson(res.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }
        ex.close();
    }

    Res dispatch(Req req) {
        String path = req.path.length() > 1 && req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        if (path.equals("/") || path.isEmpty()) return ok();
        for (Route r : routes) {
            if (!r.method.equals(req.method)) continue;
            Matcher m = r.pattern.matcher(path);
            if (m.matches()) { req.m = m; return r.handler.apply(req); }
        }
        return error(404, "No route for " + req.method + " " + path);
    }

    static JsonElement json(Object o) { return o == null ? JsonNull.INSTANCE : GSON.toJsonTree(o); }
    static JsonPrimitive num(Number n) { return new JsonPrimitive(n); }
    static double dbl(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static int integer(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
}
