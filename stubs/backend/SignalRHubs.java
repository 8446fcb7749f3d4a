// SignalR hubs of the backend stand-in: PbDetailHub (TableChanged), RegisterStateHub (push
// payment events) and the orders notificationshub (SendOrderStatus). It answers the SignalR
// client's negotiate with the long-polling transport, takes the handshake, and delivers the
// events the other routes send when their data changes to every connection of that hub and
// branch. Part of the backend stand-in in this folder; see BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class SignalRHubs {
    static final char RS = '\u001e';
    static final long POLL_MILLIS = 20000;

    /** One client connection: the group its hub and branch put it in, and its unsent messages. */
    static class Connection {
        final String group;
        final LinkedBlockingQueue<String> outbox = new LinkedBlockingQueue<>();
        volatile boolean polled, closed;
        Connection(String group) { this.group = group; }
    }

    final Map<String, Connection> connections = new ConcurrentHashMap<>();

    static String group(String hub, BackendServer.Req q) {
        switch (hub.toLowerCase()) {
            case "pbdetailhub": return "pbdetail/" + q.query.getOrDefault("branchId", "0");
            case "registerstatehub": return "registerstate/" + q.query.getOrDefault("clientId", "0").replace('-', '/');
            default: return "orders";
        }
    }

    void register(BackendServer s) {
        String hubs = "/(PbDetailHub|RegisterStateHub|notificationshub)";
        s.route("POST", hubs + "/negotiate", q -> {
            String token = UUID.randomUUID().toString();
            connections.put(token, new Connection(group(q.g(1), q)));
            JsonObject r = new JsonObject(), transport = new JsonObject();
            JsonArray formats = new JsonArray();
            formats.add("Text");
            // Only the long-polling transport is offered here, whereas an ASP.NET Core SignalR
            // server by default also offers WebSockets and Server-Sent Events.
            transport.addProperty("transport", "LongPolling");
            transport.add("transferFormats", formats);
            JsonArray transports = new JsonArray();
            transports.add(transport);
            r.addProperty("connectionId", token);
            // The connection token is the same value as the connectionId in this stub; with
            // negotiateVersion 1 an ASP.NET Core server returns a token distinct from the id.
            r.addProperty("connectionToken", token);
            r.addProperty("negotiateVersion", 1);
            r.add("availableTransports", transports);
            return BackendServer.ok(r);
        });
    }

    /** The long-polling requests of a hub connection (GET poll, POST send, DELETE close). */
    boolean handlePolling(HttpExchange ex, BackendServer.Req q) throws java.io.IOException {
        if (!q.path.matches("/(PbDetailHub|RegisterStateHub|notificationshub)") || q.q("id") == null) return false;
        Connection c = connections.get(q.q("id"));
        int status = 200;
        StringBuilder body = new StringBuilder();
        if (c == null || c.closed) {
            status = 404;
        } else if (q.method.equals("GET")) {
            try {
                if (!c.polled) {
                    c.polled = true;
                } else {
                    // Nothing here ever queues a ping message, unlike ASP.NET Core SignalR, which
                    // sends keep-alive pings every 15 seconds by default.
                    String first = c.outbox.poll(POLL_MILLIS, TimeUnit.MILLISECONDS);
                    if (first != null) body.append(first);
                    List<String> rest = new ArrayList<>();
                    c.outbox.drainTo(rest);
                    rest.forEach(body::append);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (c.closed) status = 204;
        } else if (q.method.equals("POST")) {
            for (String message : q.rawBody.split(String.valueOf(RS))) {
                if (message.isBlank()) continue;
                JsonObject m = com.google.gson.JsonParser.parseString(message).getAsJsonObject();
                if (m.has("protocol")) c.outbox.add("{}" + RS);
                else if (m.has("type") && m.get("type").getAsInt() == 7) c.closed = true;
            }
        } else if (q.method.equals("DELETE")) {
            c.closed = true;
            connections.remove(q.q("id"));
            c.outbox.add("");
        }
        byte[] bytes = body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
        return true;
    }

    /**
     * Sends an invocation of target to every connection of the group (registerstate/<branch> takes
     * in each register's registerstate/<branch>/<register>). An object travels as its
     * JSON text (the app's handlers take a String and parse it); numbers and text as they are.
     */
    void send(String group, String target, Object... arguments) {
        JsonArray args = new JsonArray();
        for (Object a : arguments) {
            if (a instanceof JsonElement && ((JsonElement) a).isJsonObject()) args.add(new JsonPrimitive(BackendServer.GSON.toJson((JsonElement) a)));
            else if (a instanceof JsonElement) args.add((JsonElement) a);
            else if (a instanceof Number) args.add((Number) a);
            else args.add(String.valueOf(a));
        }
        JsonObject invocation = new JsonObject();
        invocation.addProperty("type", 1);
        invocation.addProperty("target", target);
        invocation.add("arguments", args);
        String message = BackendServer.GSON.toJson(invocation) + RS;
        for (Connection c : connections.values()) if ((c.group.equals(group) || c.group.startsWith(group + "/")) && !c.closed) c.outbox.add(message);
    }

    void close() {
        for (Connection c : connections.values()) { c.closed = true; c.outbox.add(""); }
    }
}
