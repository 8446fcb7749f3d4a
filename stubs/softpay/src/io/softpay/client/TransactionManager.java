/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import io.softpay.client.domain.Amount;
import io.softpay.client.domain.Transaction;
import io.softpay.client.domain.TransactionState;
import io.softpay.client.domain.TransactionStates;
import io.softpay.client.transaction.PaymentTransaction;
import io.softpay.client.transaction.RefundTransaction;
import io.softpay.client.transaction.TransactionRequestOptions;

public class TransactionManager implements Manager<Object> {

    /** The largest amount the Softpay app approves, in minor units. */
    public static final long LIMIT_MINOR = 50000;

    private static final AtomicInteger AUDIT = new AtomicInteger();

    /** Hands out a request; processing it runs the payment in the Softpay app, which answers on its own thread. */
    public void requestFor(PaymentTransaction transaction, long requestCode, Consumer<Request> onRequest) {
        onRequest.accept(new StandInRequest(requestCode, "PAYMENT", transaction.getAmount(),
                (request, tx) -> transaction.onSuccess(request, tx),
                (request, failure) -> transaction.onFailure(this, request, failure)));
    }

    public void requestFor(RefundTransaction transaction, long requestCode, Consumer<Request> onRequest) {
        onRequest.accept(new StandInRequest(requestCode, "REFUND", transaction.getAmount(),
                (request, tx) -> transaction.onSuccess(request, tx),
                (request, failure) -> transaction.onFailure(this, request, failure)));
    }

    private interface Answer<T> {
        void accept(Request request, T value);
    }

    private static class StandInRequest implements Request {
        final String id = UUID.randomUUID().toString();
        final long requestCode;
        final String type;
        final Amount amount;
        final Answer<Transaction> approved;
        final Answer<Failure> declined;
        final TransactionRequestOptions options = new TransactionRequestOptions();
        volatile String state = "CREATED";

        StandInRequest(long requestCode, String type, Amount amount, Answer<Transaction> approved, Answer<Failure> declined) {
            this.requestCode = requestCode;
            this.type = type;
            this.amount = amount;
            this.approved = approved;
            this.declined = declined;
        }

        public String getId() { return id; }

        public long getRequestCode() { return requestCode; }

        public Capabilities getCapabilities() { return new Capabilities(); }

        public Object getState() { return state; }

        public TransactionRequestOptions options() { return options; }

        public void process() {
            state = "PROCESSING";
            new Thread(() -> {
                long minor = amount.getMajor().movePointRight(amount.getCurrency().getDefaultFractionDigits()).longValueExact();
                // The outcome here rests only on the amount, with no card read as in a real
                // Softpay payment: in a two-decimal currency, 500.00 gives 50000 minor units and
                // is approved, while 500.01 gives 50001 and is declined.
                boolean ok = minor <= LIMIT_MINOR;
                state = "PROCESSED";
                StandInTransaction tx = new StandInTransaction(this, ok ? TransactionStates.COMPLETED : TransactionStates.DECLINED);
                if (ok) approved.accept(this, tx);
                else declined.accept(this, new Failure(1000, "Declined: amount over the limit", tx));
            }, "softpay-app").start();
        }
    }

    /** A card transaction as the Softpay app reports it. */
    private static class StandInTransaction implements Transaction {
        final StandInRequest request;
        final TransactionState state;
        final String audit = String.format(Locale.ROOT, "%06d", AUDIT.incrementAndGet());

        StandInTransaction(StandInRequest request, TransactionState state) {
            this.request = request;
            this.state = state;
        }

        public TransactionState getState() { return state; }

        public Receipt getReceipt() {
            return type -> "SOFTPAY " + request.type + "\n" + getAid().getName() + "  " + getPartialPan() + "\n"
                    + getAmount().getMajor() + " " + getAmount().getCurrency().getCurrencyCode() + "\n"
                    + state.getName() + "\nAudit  " + audit + "\nTerminal  " + getTerminalId() + "\n";
        }

        /**
         * Every transaction here reports the same fixed card fields, unlike a real payment, where
         * they come from the card presented.
         */
        public Aid getAid() {
            return new Aid() {
                public String getAid() { return "A0000000041010"; }

                public String getName() { return "MASTERCARD"; }
            };
        }

        public String getRequestId() { return request.id; }

        public String getAuditNumber() { return audit; }

        public String getPartialPan() { return "****4444"; }

        public ReceiptToken getReceiptToken() { return () -> "R" + audit; }

        public Acquirer getAcquirer() { return () -> () -> "STAND-IN ACQUIRER"; }

        public Object getEntity() { return "CONTACTLESS"; }

        public String getTerminalId() { return "SOFTPAY-1"; }

        public Named getCvm() { return () -> "NO_CVM"; }

        public Object getStore() { return "Store 1"; }

        public String getStoreId() { return "1"; }

        public String getAcquirerStoreId() { return null; }

        public Amount getAmount() { return request.amount; }

        public Named getType() { return () -> request.type; }
    }
}
