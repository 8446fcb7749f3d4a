/*
 * Sends payment requests to OnlinePOS: purchases, refunds, end of day, aborts and prints on the
 * payment terminal, plus the Swish variants. Every request runs synchronously with execute()
 * inside a task on the backoffice executor and is handed back as a Future. accepted serves the
 * calls that have no response body, and body serves those that return data. When a call fails, the
 * error built by ErrorHelper comes out of the Future's get() wrapped in an ExecutionException.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.PaymentService;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTracker;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PrintPaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.SwishCancelPaymentResponse;
import com.zalvador.pos.dataservices.onlinepos.models.payment.SwishPaymentResponse;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests to the cloud payment terminal and to Swish. Each request carries its own Signature;
 * its progress is then read with GetTracker. The Post* futures yield true once the request is
 * accepted (200); a refusal fails the future with the server's error.
 */
public class PaymentRepo {
    private final PaymentService service;

    public PaymentRepo(Application application) {
        // The calls go through the shared OnlinePOS Retrofit instance, while the tasks that run
        // them use the backoffice executor.
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(PaymentService.class);
    }

    public Future<Boolean> PostPurchase(PaymentRequest paymentRequest) {
        return accepted(service.postPurchase(paymentRequest), "posting purchase");
    }

    public Future<Boolean> PostRefund(PaymentRequest paymentRequest) {
        return accepted(service.postRefund(paymentRequest), "posting refund");
    }

    public Future<Boolean> PostEndOfDay(PaymentRequest paymentRequest) {
        return accepted(service.postEndOfDay(paymentRequest), "posting end of day");
    }

    /**
     * An abort only needs the signature of the request it cancels.
     */
    public Future<Boolean> PostAbortTransaction(String signature) {
        return accepted(service.postAbortTransaction(signature), "aborting payment");
    }

    public Future<Boolean> PostPrint(PrintPaymentRequest printPaymentRequest) {
        // A print request for the terminal, checked the same way as the payment posts.
        return accepted(service.postPrint(printPaymentRequest), "posting terminal print");
    }

    /**
     * The tracker of the request with this signature; null while the server has none (404).
     */
    public Future<PaymentTracker> GetTracker(String signature) {
        // Uses body, so a 404 yields a null tracker instead of an error. Callers polling a new
        // signature must expect null.
        return body(service.getTracker(signature), "loading payment tracker");
    }

    public Future<SwishPaymentResponse> PostPurchaseSwish(PaymentRequest paymentRequest) {
        // A 404 gives a null response here too, not a failure.
        return body(service.postPurchaseSwish(paymentRequest), "posting Swish purchase");
    }

    public Future<SwishPaymentResponse> PostRefundSwish(PaymentRequest paymentRequest) {
        return body(service.postRefundSwish(paymentRequest), "posting Swish refund");
    }

    /**
     * True when Swish cancelled the payment.
     */
    public Future<Boolean> PostAbortTransactionSwish(String signature) {
        // Waits inside its own task on the Future from body. A null response (404) and Cancelled
        // false both give false.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            SwishCancelPaymentResponse response = body(service.postAbortTransactionSwish(signature), "cancelling Swish payment").get();
            return response != null && response.Cancelled;
        });
    }

    /**
     * Executes the call on the executor thread. A 200 gives true, and any other status throws the
     * error ErrorHelper builds from the response.
     */
    private Future<Boolean> accepted(Call<Void> call, String operation) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Void> response = call.execute();
                if (response.code() == 200) return true;
                throw ErrorHelper.fromResponse(response, operation);
            } catch (Exception e) {
                // Runtime exceptions, such as the one thrown above when it is one, pass through
                // unchanged. Checked ones such as an IOException from execute() are wrapped by
                // fromThrowable with the operation.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, operation);
            }
        });
    }

    /**
     * Like accepted, but it returns the body: 200 gives the body (possibly null), 404 gives null,
     * and a 500, for example, fails the Future.
     */
    private <T> Future<T> body(Call<T> call, String operation) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<T> response = call.execute();
                if (response.code() == 200) return response.body();
                if (response.code() == 404) return null;
                throw ErrorHelper.fromResponse(response, operation);
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, operation);
            }
        });
    }
}
