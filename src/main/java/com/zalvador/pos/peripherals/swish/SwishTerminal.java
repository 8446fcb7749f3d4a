/*
 * Runs Swish purchases and refunds through the online POS payment service on a background thread
 * and reports progress through SwishCallback. PayAmount wraps the caller's callback with
 * PaymentTrail logging and posts a purchase or a refund. It then polls the tracker once a second
 * until a final status arrives or about 350 seconds pass. The Signature field holds the id of the
 * payment in flight. That field is shared between the payment thread and AbortTransaction, which
 * uses it to ask the service to cancel, and it is cleared when the payment ends.
 */
package com.zalvador.pos.peripherals.swish;

import android.app.Application;
import android.content.Context;

import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTracker;
import com.zalvador.pos.dataservices.onlinepos.models.payment.SwishPaymentResponse;
import com.zalvador.pos.repository.onlinepos.PaymentRepo;

import java.util.UUID;

public class SwishTerminal {

    /**
     * Calls arrive on PayAmount's worker thread, not on the caller's thread.
     */
    public interface SwishCallback {
        void onStart(String svgQr);
        void onAdvice(String advice);
        void onSuccess(SwishTransactionResponse result);
        void onFailure(Throwable error);
    }
    final Application application;
    final Context context;

    String Signature; // for keeping track and to enable abort function
    PaymentRepo paymentRepo;

    /**
     * Runs on its own thread because the repo call blocks on get(). It does nothing when no
     * payment is in flight, and a failed or refused abort is only logged, never passed to the
     * payment callback.
     */
    public void AbortTransaction() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Signature != null) {
                        PaymentTrail.log("Swish abort asked for " + Signature);
                        if (!paymentRepo.PostAbortTransactionSwish(Signature).get()) {
                            throw new Exception("Unable to abort transaction");
                        }
                    }
                } catch (Exception e) {
                    PaymentTrail.log("Swish abort failed, " + PaymentTrail.reason(e));
                }
            }
        })).start();
    }

    public SwishTerminal(Application application, Context context) {
        this.application = application;
        this.context = context;
        this.paymentRepo = new PaymentRepo(application);
    }

    /**
     * A negative Amount makes a refund, and the service gets its absolute value; zero or more is a
     * purchase. phoneNumber only changes the trail text here and is otherwise passed through in
     * the request.
     */
    public void PayAmount(String tenderRandom, final float Amount, final String phoneNumber, final int originalReceiptNumber, final SwishCallback answer) {
        final String pay = PaymentTrail.start("Swish", Amount, (phoneNumber != null ? "to a phone number" : "by QR"));
        final SwishCallback callback = new SwishCallback() {
            // The last advice written to the trail, so repeated polls with the same text are
            // logged once while answer still receives each one.
            String loggedAdvice;
            @Override
            public void onStart(String svgQr) {
                PaymentTrail.log(pay, "started" + (svgQr != null ? ", QR shown" : ""));
                answer.onStart(svgQr);
            }

            @Override
            public void onAdvice(String advice) {
                if (advice!=null && !advice.equals(loggedAdvice)) {
                    loggedAdvice = advice;
                    PaymentTrail.log(pay, "Swish: " + advice);
                }
                answer.onAdvice(advice);
            }

            @Override
            public void onSuccess(SwishTransactionResponse result) {
                PaymentTrail.log(pay, result!= null && result.isApproved() ? "APPROVED" : "DECLINED");
                answer.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable error) {
                PaymentTrail.log(pay, "FAILED, " + PaymentTrail.reason(error));
                answer.onFailure(error);
            }
        };
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.TenderRandom = tenderRandom;
                    paymentRequest.Amount = Math.abs(Amount);
                    // A fresh UUID for each payment. It is also stored in the field so
                    // AbortTransaction can target this payment and the tracker can be polled for
                    // it.
                    paymentRequest.Signature = Signature = UUID.randomUUID().toString();
                    paymentRequest.PhoneNumber = phoneNumber;
                    paymentRequest.OriginalReceiptNumber = originalReceiptNumber;

                    //
                    // start and answer "new QR"
                    //
                    if (Amount < 0)
                    {
                        // Refunds show no QR code, so onStart is called with null once the refund
                        // is posted.
                        SwishPaymentResponse paymentResponse = paymentRepo.PostRefundSwish(paymentRequest).get();
                        callback.onStart(null);
                    }
                    else
                    {
                        // onStart fires only when the response carries image data; otherwise the
                        // caller gets no onStart before tracking begins.
                        SwishPaymentResponse paymentResponse = paymentRepo.PostPurchaseSwish(paymentRequest).get();
                        if(paymentResponse != null && paymentResponse.PngData != null)
                            callback.onStart(paymentResponse.PngData);
                    }
                    PaymentTrail.log(pay, "sent to the cloud as " + paymentRequest.Signature);

                    //
                    // call on tracker
                    //
                    int trackerSecondsTimeout = 350;
                    long start = System.currentTimeMillis();

                    // The deadline is start plus 350 000 ms. Each pass sleeps one second first, so
                    // there are at most about 350 polls, and fewer when requests are slow.
                    while (System.currentTimeMillis() <= start + (trackerSecondsTimeout * 1000)) {
                        Thread.sleep(1000);
                        PaymentTracker tracker = null;
                        // A failed tracker fetch is swallowed and treated as having no data, so
                        // polling retries after the next sleep until the deadline.
                        try {
                            tracker = paymentRepo.GetTracker(paymentRequest.Signature).get();
                        } catch (Exception e) {}
                        if (tracker == null)
                            continue;

                        // analyze tracker
                        switch (tracker.LastStatus) {
                            // Non-final states pass their description on as advice and keep
                            // polling.
                            case Pending:
                            case TransactionStart:
                            case TransactionInProgress:
                                callback.onAdvice(tracker.LastStatusDescription);
                                continue;

                            // Error states leave the loop through the catch below, which reports
                            // onFailure and clears Signature.
                            case AuthorizationError:
                            case Error:
                                throw new Exception(tracker.LastStatusDescription);

                            case TransactionComplete:
                                // toObject yields null for blank JSON, and the wrapped onSuccess
                                // then logs DECLINED.
                                SwishTransactionResponse result = SwishTransactionResponse.toObject(tracker.TerminalResponse);
                                callback.onSuccess(result);
                                Signature = null;
                                return;

                            // Any other status keeps polling until the deadline.
                            default:
                                continue;
                        }
                    }
                    // Reached only when the deadline passes without a final status.
                    throw new Exception("Error while Pay: Connection Timeout!");
                } catch (Exception e) {
                    callback.onFailure(e);
                    Signature = null;
                }
            }
        });
        t.start();
    }
}
