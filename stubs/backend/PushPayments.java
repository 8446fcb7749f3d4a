// Push payment for the backend stand-in: a sale posted with ?pushPaymentRegister=R stays open as
// its sender's transaction (no receipt, journal entry or stock yet) and is put in progress on
// register R, whose register state turns Busy with the sender and the transaction number, and
// whose RegisterStateHub hears PushPaymentStatusChange. R reads the sale by that number; its paid
// post of it finishes the sender's sale in place (Transactions.post), and R is Free again. Part of
// the backend stand-in in this folder; see BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

class PushPayments {
    /** Keeps the sale open under the sender's next transaction number and hands it to register target. */
    static JsonObject push(BackendServer s, BackendServer.Req q, JsonObject t, int target) {
        synchronized (Transactions.class) {
            int branch = q.branch(), register = q.register() != 0 ? q.register() : BackendServer.integer(t, "Register");
            String signature = BackendServer.str(t, "Signature");
            if (signature == null) t.addProperty("Signature", signature = UUID.randomUUID().toString());
            if (Transactions.results.containsKey(signature)) return Transactions.results.get(signature);
            t.addProperty("Register", register);
            t.addProperty("TransactionNumber", Transactions.next(s, branch, register, "TransactionNumber"));
            t.addProperty("PushPaymentRegister", target);
            if (BackendServer.str(t, "Date") == null) t.addProperty("Date", BackendServer.now().substring(0, 10) + "T00:00:00");
            if (BackendServer.str(t, "Time") == null) t.addProperty("Time", BackendServer.now().substring(11));
            s.set(branch, "transactions").add(t);
            JsonObject st = OnlinePosApi.state(s, branch, target);
            st.add("TransactionNumberInProgress", t.get("TransactionNumber"));
            st.addProperty("SenderRegisterNumber", register);
            st.add("SenderClerkRandom", t.get("ClerkNumber"));
            st.addProperty("InProgressSince", BackendServer.now());
            status(s, branch, target, OnlinePosApi.BUSY);
            JsonObject result = new JsonObject();
            result.add("TransactionNumber", t.get("TransactionNumber"));
            result.add("TransactionDetail", t);
            result.add("KitchenTickets", new JsonArray());
            Transactions.results.put(signature, result);
            return result;
        }
    }

    /** The register whose transaction this number is for the asking register: the sender of the sale in progress there, or itself. */
    static int owner(BackendServer s, int branch, int register, int transactionNumber) {
        JsonObject st = OnlinePosApi.state(s, branch, register);
        return BackendServer.integer(st, "TransactionNumberInProgress") == transactionNumber && BackendServer.integer(st, "SenderRegisterNumber") != 0
                ? BackendServer.integer(st, "SenderRegisterNumber") : register;
    }

    /** The open pushed sale that the posting register pays with this post, taken out of the list, or null. */
    static JsonObject takeInProgress(BackendServer s, int branch, int register, JsonObject posted) {
        int number = BackendServer.integer(posted, "TransactionNumber");
        int sender = owner(s, branch, register, number);
        JsonObject pushed = sender == register ? null : Transactions.byNumber(s, branch, sender, "TransactionNumber", number);
        if (pushed == null || BackendServer.integer(pushed, "PushPaymentRegister") != register) return null;
        s.set(branch, "transactions").remove(pushed);
        return pushed;
    }

    /** Sets a register's push payment status (Free ends what it had in progress) and tells the register's hub. */
    static JsonObject status(BackendServer s, int branch, int register, int value) {
        JsonObject st = OnlinePosApi.state(s, branch, register);
        st.addProperty("PushPaymentStatus", value);
        if (value == OnlinePosApi.FREE)
            for (String k : new String[] {"TransactionNumberInProgress", "SenderRegisterNumber", "SenderClerkRandom", "InProgressSince"}) st.remove(k);
        s.hubs.send("registerstate/" + branch + "/" + register, "PushPaymentStatusChange", st);
        return st;
    }
}
