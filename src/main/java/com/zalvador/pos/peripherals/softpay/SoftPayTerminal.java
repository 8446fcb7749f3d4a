/*
 * Drives card payments and refunds through the Softpay client SDK. initSoftPay must run first,
 * because it builds the single static client that every later step uses. startPayment wraps the
 * caller's callback with PaymentTrail logging and asks launchSoftPay to bring the Softpay app up.
 * Only after a successful launch does it request a payment for a positive amount, or a refund
 * otherwise. Both transaction kinds send the SDK outcome through HandleTransactionResult, which
 * turns the result code into text and calls onSuccess or onFailure on the wrapped callback.
 */
package com.zalvador.pos.peripherals.softpay;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.zalvador.pos.viewmodels.callbacks.TaskCallbackFailureResult;

import io.softpay.client.CapabilitiesUtil;
import io.softpay.client.Client;
import io.softpay.client.ClientManager;
import io.softpay.client.ClientOptions;
import io.softpay.client.Descriptor;
import io.softpay.client.Failure;
import io.softpay.client.Logger;
import io.softpay.client.Manager;
import io.softpay.client.Request;
import io.softpay.client.Softpay;
import io.softpay.client.Tier;
import io.softpay.client.config.LaunchSoftpay;
import io.softpay.client.domain.Amount;
import io.softpay.client.domain.Integrator;
import io.softpay.client.domain.IntegratorEnvironment;
import io.softpay.client.domain.Scheme;
import io.softpay.client.domain.SoftpayTarget;
import io.softpay.client.domain.Transaction;
import io.softpay.client.transaction.PaymentTransaction;
import io.softpay.client.transaction.RefundTransaction;
import io.softpay.client.transaction.TransactionRequestOptions;

import java.lang.ref.WeakReference;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.Callable;

public class SoftPayTerminal {
    /**
     * Shared by all static methods and assigned only by initSoftPay. launchSoftPay and the
     * transaction requests dereference it, so startPayment must not run before initSoftPay.
     */
    private static Client client;
    /**
     * Passed as the default currency to CapabilitiesUtil.defaultCurrency when startPayment picks
     * the payment currency.
     */
    public static final String DEFAULT_CURRENCY = "DKK";

    /**
     * Returns at once if a client already exists, so later calls with other branch or register
     * numbers change nothing. The activity reference must still be live, because its component
     * name is read here. The environment description appends branch and register to the config
     * description; for example, branch 3 and register 2 add "-B3R2".
     */
    public static void initSoftPay(Application application, final WeakReference<Activity> activity, long branchId, int registerNumber, String appId) {
        if (client != null) return;
        ComponentName componentName = activity.get().getComponentName();

        // ClientOptions are supplied through a Callable, and the target follows
        // PosApplication.isProduction just as the SoftPayConfig values do.
        client = Softpay.clientOrNew((Callable<ClientOptions>) () -> new ClientOptions(application, new Integrator(SoftPayConfig.getId(),
                        SoftPayConfig.getMerchant(), SoftPayConfig.getSecret(), new IntegratorEnvironment.JavaEnvironment(SoftPayConfig.getDescription()+
                        "-B"+branchId+"R"+registerNumber, appId), PosApplication.isProduction ? SoftpayTarget.PRODUCTION : SoftpayTarget.SANDBOX),
                        componentName));
    }

    /**
     * Asks the Softpay config manager to bring the Softpay app forward for the card holder's
     * locale. The callback gets onSuccess only when the launch reports TRUE with no failure. A
     * failure, a non-TRUE result, or LaunchSoftpay.call returning false each lead to onFailure. A
     * null callback is tolerated in every branch.
     */
    private static void launchSoftPay(Client client, Locale cardHolderLocale, final TaskCallback<Boolean> callback) {
        Logger log = client.getLog();

        final ClientManager clientManager = client.getClientManager();
        // Captured before the launch so the log lines can compare the POS app's foreground state
        // before and after.
        final String priorMode = clientManager.getResumed() ? "resumed" : "in background";
        // When call itself returns false, the failure is reported right here rather than through
        // the lambda.
        if (!LaunchSoftpay.call(client.getConfigManager(), cardHolderLocale, 1001L, (ok, failure) -> {
            if (failure != null) {
                log.err(failure.asFailureException(), "Could not process launch: %d -> %s", failure.getCode(), failure.getMessage());
                if(callback != null) callback.onFailure(failure.asFailureException());
            } else {
                final Descriptor descriptor = clientManager.getDescriptor();
                final String currMode = clientManager.getResumed() ? "resumed" : "in background";
                // Boolean.TRUE.equals treats a null result the same as false, so a null result is
                // reported as a failed launch.
                if (Boolean.TRUE.equals(ok)) {
                    log.log("Launched Softpay app, pos app %s (was %s): %s", currMode, priorMode, descriptor);
                    if(callback != null) callback.onSuccess(ok);
                } else {
                    log.log("Could not launch Softpay app, pos app %s (was %s): %s", currMode, priorMode, descriptor);
                    if(callback != null) callback.onFailure(new Exception("The SoftPay app could not be launched"));
                }
            }
        })){
            if (callback != null) callback.onFailure(new Exception("The SoftPay app could not be launched"));
        }
    }


/**
 * transactionAmount is in minor units. For example, 12550 is logged as 125.5 and charged as a
 * payment of 12550, while -12550 becomes a refund of 12550. Zero goes down the refund path, since
 * only amounts above zero are payments.
 */
public static void startPayment(int transactionAmount, TaskCallbackFailureResult<Transaction> answer) {
    String pay = PaymentTrail.start("SoftPay", transactionAmount / 100.0f, null);
    // Wraps answer so that each outcome is written to the same PaymentTrail entry before being
    // passed on.
    TaskCallbackFailureResult<Transaction> callback = new TaskCallbackFailureResult<Transaction>() {

        @Override
        public void onSuccess(final Transaction item) {
            PaymentTrail.log(pay, "answered " + (item != null ? item.getState() : "no transaction"));
            answer.onSuccess(item);
        }

        @Override
        public void onFailure(Transaction paymentTransaction, Throwable e) {
            PaymentTrail.log(pay, "FAILED" + (paymentTransaction != null ? (" (" + paymentTransaction.getState() + ")") : "")
                    + ", " + PaymentTrail.reason(e));
            answer.onFailure(paymentTransaction, e);
        }
    };

    // The transaction is only requested once the Softpay app reports a successful launch. A launch
    // failure reaches answer with a null transaction.
    launchSoftPay(client, java.util.Locale.US, new TaskCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean item) {
            PaymentTrail.log(pay, "SoftPay app launched");
            // The currency comes from the client's capabilities, with DKK given as the default.
            Currency currency = CapabilitiesUtil.defaultCurrency(client.getClientManager().getCapabilities(), SoftPayTerminal.DEFAULT_CURRENCY);
            // The SDK always gets the absolute amount; the sign only chooses between payment and
            // refund.
            Amount amount = new Amount(Math.abs(transactionAmount), currency);
            if (transactionAmount > 0)
                paymentTransaction(client, amount, null, null, callback);
            else
                refundTransaction(client, amount, null, null, callback);
        }

        @Override
        public void onFailure(Throwable t) {
            callback.onFailure(null, t);
        }
    });
}
    /**
     * Maps Softpay failure codes to short text. A null code means the success path, and any code
     * not listed here gives "failure".
     */
    private static String GetCodeMessage(Integer code) {
        if(code == null ) return "success";
        switch (code) {
            case 2900: return "not authenticated";
            case 2950: return "not configured";
            case 1000: return "declined";
            case 1010: return "duplicated";
            case 1100: return "cancelled";
            case 1200: return "failed";
            case 1300: return "incomplete";
            case 1400: return "loyalty unavailable";
            case 1500: return "store card unavailable";
            case 1550: return "store card failed";
            case 460: return "module failure";
        }
        return "failure";
    }

    /**
     * Builds one status string from the code text, the optional message, the request state and the
     * transaction state. For example, code 1100 with message "x" gives "Transaction cancelled - x:
     * <request state>: <transaction state>". Failures go to onFailure with that text. A success
     * without a transaction is also sent to onFailure, so onSuccess here is only called with a
     * transaction.
     */
    private static void HandleTransactionResult(final Request request, Integer code, String message, Transaction paymentTransaction, boolean isFailure, final TaskCallbackFailureResult<Transaction> callback) {
        String codeDescription = GetCodeMessage(code);
        if(message != null) codeDescription += " - " + message;
        String s;
        if(paymentTransaction == null)
            s = String.format("Transaction %s: %s", codeDescription,
                    request != null ? request.getState() : "no request");
        else
            s = String.format("Transaction %s: %s: %s", codeDescription,
                    request != null ? request.getState() : "no request",
                    paymentTransaction.getState());
        if(callback != null) {
            if (isFailure) {
                if(paymentTransaction != null)
                    callback.onFailure(paymentTransaction, new Exception(s));
                else callback.onFailure(null, new Exception(s));
            } else {
                if(paymentTransaction != null)
                    callback.onSuccess(paymentTransaction);
                else callback.onFailure(null, new Exception("transaction is null "+s));
            }
        }
    }

    /**
     * Requests a payment through the transaction manager, using request code 242 when requestCode
     * is null. The anonymous PaymentTransaction supplies the amount and scheme to the SDK and
     * forwards its outcome to HandleTransactionResult.
     */
    private static void paymentTransaction(final Client client, final Amount amount, final Scheme scheme, final Long requestCode, final TaskCallbackFailureResult<Transaction> callback) {
        final Logger log = client.getLog();

        final long requestCodeUse = requestCode == null ? 242L : requestCode;

        // define a transaction to request
        final PaymentTransaction transaction = new PaymentTransaction() {

            @Override
            public Amount getAmount() {
                return amount;
            }

            @Override
            public Scheme getScheme() {
                return scheme;
            }

            @Override
            public void onSuccess(Request request, Transaction paymentTransaction) {
                HandleTransactionResult(request,null, null, paymentTransaction, false, callback);
            }

            @Override
            public void onFailure(Manager<?> manager, Request request, Failure failure) {
                // Prefers the failure-specific message and falls back to the general one. Any
                // transaction attached to the failure is passed on so the caller can see its
                // state.
                String message = failure.getFailureMessage();
                if(message == null) message = failure.getMessage();
                HandleTransactionResult(request,failure.getCode(), message, failure.get(Transaction.class), true, callback);
            }

        };

        // When the SDK hands back a request, a local receipt tier and a US card holder locale are
        // set on its options before process() is called.
        client.getTransactionManager().requestFor(transaction, requestCodeUse, request -> {
            log.log("Got request id for payment: (%s, %d) -> %s: %s", request.getId(), request.getRequestCode(), transaction, request.getCapabilities());
            TransactionRequestOptions options = (TransactionRequestOptions) request.options();
        
            options.setReceipt(Tier.LOCAL);
            options.setCardHolderLocale(java.util.Locale.US);
        
            request.process();
        });
    }
    /**
     * Same flow as paymentTransaction, but with a RefundTransaction. Here the request is processed
     * with its options untouched, so no receipt tier or locale is set.
     */
    private static void refundTransaction(final Client client, final Amount amount, final Scheme scheme, final Long requestCode, final TaskCallbackFailureResult<Transaction> callback) {
        final Logger log = client.getLog();

        final long requestCodeUse = requestCode == null ? 242L : requestCode;

        // define a transaction to request
        final RefundTransaction transaction = new RefundTransaction() {

            @Override
            public Amount getAmount() {
                return amount;
            }

            @Override
            public Scheme getScheme() {
                return scheme;
            }

            @Override
            public void onSuccess(Request request, Transaction paymentTransaction) {
                HandleTransactionResult(request,null, null, paymentTransaction, false, callback);
            }

            @Override
            public void onFailure(Manager<?> manager, Request request, Failure failure) {
                // Same message fallback and attached-transaction handling as the payment path.
                String message = failure.getFailureMessage();
                if(message == null) message = failure.getMessage();
                HandleTransactionResult(request,failure.getCode(), message, failure.get(Transaction.class), true, callback);
            }

        };

        client.getTransactionManager().requestFor(transaction, requestCodeUse, request -> {
            log.log("Got request id for payment: (%s, %d) -> %s: %s", request.getId(), request.getRequestCode(), transaction, request.getCapabilities());
            request.process();
        });
    }
}
