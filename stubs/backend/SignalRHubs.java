// SignalR hubs of the backend stand-in (PbDetailHub, RegisterStateHub, the orders
// notificationshub): not served yet; send() is where the other routes tell the hubs what changed.
// Part of the backend stand-in in this folder; see BackendServer.java.

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

class SignalRHubs {
    void register(BackendServer s) { }

    boolean handleWebSocket(HttpExchange ex, BackendServer.Req req) { return false; }

    void send(String group, String target, JsonElement argument) { }

    void close() { }
}
