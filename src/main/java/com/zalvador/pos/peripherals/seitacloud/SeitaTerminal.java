/*
 * Drives a cloud-connected payment terminal through PaymentRepo for payments, refunds, end-of-day
 * runs and receipt printing. Each operation posts a request tagged with a fresh random UUID
 * signature, then polls GetTracker for that signature about once a second until the tracker
 * reports a final status or a fixed time limit passes. Payments and end-of-day runs do this on a
 * new thread and report through callbacks, while the four Print overloads return Runnables that
 * the caller must run. The Print overloads turn a journal, receipt, kitchen ticket or hold-batch
 * counter into TerminalString lines using the matching PrintSeita builder. The Signature field
 * shares the id of the payment in progress between PayAmount and AbortTransaction.
 */
package com.zalvador.pos.peripherals.seitacloud;

import android.app.Application;
import android.content.Context;

import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.kitchen.KitchenItem;
import com.zalvador.pos.dataservices.kitchen.KitchenTicket;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTracker;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PrintPaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PrintPaymentStringRequest;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptItem;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptPaymentMethod;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptTaxTotal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalLine;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalTicketType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.PaymentMethod;
import com.zalvador.pos.dataservices.onlinepos.models.reports.TaxTotal;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.repository.onlinepos.PaymentRepo;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class SeitaTerminal {
    final Application application;
    final Context context;
    /**
     * Created once in the constructor from the Application. Every post and tracker poll in this
     * class goes through this one repository instance.
     */
    PaymentRepo paymentRepo;
    /**
     * Holds the UUID of the payment PayAmount is running, or null when none is running. PayAmount
     * sets it before posting and clears it once the outcome has been delivered. AbortTransaction
     * reads it on its own thread, so abort only targets a payment whose signature is still set at
     * the moment that thread runs.
     */
    String Signature;

    /**
     * Stores both references and builds the PaymentRepo. No network call is made until one of the
     * operation methods runs.
     */
    public SeitaTerminal(Application application, Context context) {
        this.application = application;
        this.context = context;
        paymentRepo = new PaymentRepo(application);
    }

    /**
     * Payment progress listener. PayAmount calls onAdvice zero or more times, then either
     * onSuccess or onFailure once. All calls arrive on the worker thread PayAmount starts, not on
     * the caller's thread, so UI code must switch threads itself.
     */
    public interface SeitaCallback {
        void onAdvice(String advice);

        void onSuccess(SeitaTransactionResponse transaction);

        void onFailure(Throwable t);
    }

    /**
     * End-of-day listener. Only one of the two methods is called, and it is called on the worker
     * thread EndOfDay starts.
     */
    public interface SeitaEODCallback {
        void onSuccess(SeitaEndOfDayResponse endOfDayResponse);

        void onFailure(Throwable t);
    }

    /**
     * Starts an end-of-day run on a new thread and returns at once. The run posts the request,
     * then polls the tracker for up to about a minute. EndOfDayComplete parses the terminal's
     * response and passes it to onSuccess. AuthorizationError, Error, a failed post and a timeout
     * all end in onFailure. The signature here is local to the run and is never stored in the
     * Signature field, so AbortTransaction cannot reach an end-of-day run.
     */
    public void EndOfDay(final String tenderRandom, final SeitaEODCallback callback) {
        Thread tr1 = new Thread(new Runnable() {
            public void run() {
                PaymentRequest paymentRequest = new PaymentRequest();

                try {
                    paymentRequest.TenderRandom = tenderRandom;
                    // End of day moves no money, so the amount is always zero.
                    paymentRequest.Amount = 0;
                    // The tracker is looked up by this value later, so it must be set before the
                    // post and left unchanged afterwards.
                    paymentRequest.Signature = UUID.randomUUID().toString();

                    // Initiate EndOfDay
                    boolean response = paymentRepo.PostEndOfDay(paymentRequest).get();
                    // get() blocks this worker thread until the repository answers. A false answer
                    // means the terminal run never started, so the code skips polling and reports
                    // the failure straight away.
                    if (!response) {
                        throw new Exception("Unable to start EndOfDay");
                    }

                    // the loop to analyse the transaction status, will run for 1 minute then fail
                    final long startTime = System.currentTimeMillis();
                    // Assigned in the loop condition but not read anywhere else.
                    long now;
                    // The deadline is checked before each poll and the sleep comes first, so the
                    // first tracker read happens about one second after the post. Because each
                    // GetTracker call also takes time, fewer than 60 polls may fit in the window.
                    while ((now = System.currentTimeMillis()) <= startTime + 60 * 1000) {
                        Thread.sleep(1000);

                        // getting the running transaction for signature
                        PaymentTracker tracker = null;
                        // A failed poll is silently treated the same as "no tracker yet", so a
                        // short network drop costs one iteration instead of ending the run.
                        try {
                            tracker = paymentRepo.GetTracker(paymentRequest.Signature).get();
                        } catch (Exception e) {
                        }

                        // The tracker may not exist until the cloud has picked up the request, so
                        // a null result just waits for the next poll.
                        if (tracker == null) {
                            continue;
                        }

                        // Statuses with no case here leave the switch without action, and polling
                        // continues. If LastStatus is null, switching on it throws
                        // NullPointerException, which the outer catch turns into onFailure.
                        switch (tracker.LastStatus) {
                            case EndOfDayComplete: {
                                // TerminalResponse is the terminal's own payload. toObject
                                // converts it into the response object handed to the caller.
                                SeitaEndOfDayResponse response2 = SeitaEndOfDayResponse.toObject(tracker.TerminalResponse);
                                callback.onSuccess(response2);
                                // Returning ends the worker thread, so no further polls happen
                                // after success and the timeout throw below is skipped.
                                return;
                            }
                            case AuthorizationError:
                            case Error: {
                                // Both error statuses take the same path. The tracker's
                                // description becomes the exception message that the caller sees
                                // in onFailure.
                                throw new Exception(tracker.LastStatusDescription);
                            }
                        }
                    }
                    // Reached only when the loop ran out of time without seeing a final status.
                    throw new Exception("Error while EndOfDay: Connection Timeout!");
                } catch (Exception ex) {
                    // Every failure path ends here: the initial post, an error status, the
                    // timeout, and an InterruptedException from sleep.
                    callback.onFailure(ex);
                } finally {
                }
            }
        });
        // The method does not wait for the thread or keep a reference to it, so callers cannot
        // cancel or join the run.
        tr1.start();
    }

    /**
     * Asks the cloud to abort the payment named by Signature, on a new thread, and returns
     * immediately. If no payment is recorded it does nothing. The result is only logged: the
     * caller is not told whether the abort was accepted, and the method neither ends PayAmount's
     * polling loop nor calls its callback.
     */
    public void AbortTransaction() {
        Thread tr1 = new Thread(new Runnable() {
            public void run() {
                try {
                    // Signature is read when the thread runs, not when AbortTransaction was
                    // called. A payment that finished in between has already cleared it, and then
                    // no request is sent.
                    if (Signature != null) {
                        PaymentTrail.log("Seita cloud abort asked for " + Signature);
                        boolean response = paymentRepo.PostAbortTransaction(Signature).get();
                        // A false reply is turned into an exception only so it ends up in the same
                        // log line as network errors.
                        if (!response) {
                            throw new Exception("Unable to abort transaction");
                        }
                    }
                } catch (Exception ex) {
                    // Failures are written to the payment trail log and not rethrown, because no
                    // callback exists for them.
                    PaymentTrail.log("Seita cloud abort failed, " + PaymentTrail.reason(ex));
                } finally {
                }
            }
        });
        tr1.start();
    }

    /**
     * Sends a purchase for a positive amount or a refund for a negative one, then polls the
     * tracker for up to about 200 seconds. For example, an Amount of -12.5 calls PostRefund with
     * Amount 12.5, while 12.5 calls PostPurchase with 12.5. Zero takes the purchase path.
     * Progress, success and failure reach the caller through a wrapper that also writes them to
     * the payment trail.
     */
    public void PayAmount(final String tenderRandom, final float Amount, final SeitaCallback answer) {
        // wrap the caller's callback so the payment's progress and outcome go into the transaction log
        final String pay = PaymentTrail.start("Seita cloud", Amount, null);
        final SeitaCallback callback = new SeitaCallback() {
            // The last advice text written to the log, kept per PayAmount call by this anonymous
            // wrapper. It only affects logging, never what the caller receives.
            private String loggedAdvice;
            @Override public void onAdvice(String advice) {
                // collapse the cloud's repeated status strings to one line per distinct message
                if (advice != null && !advice.equals(loggedAdvice)) {
                    loggedAdvice = advice;
                    PaymentTrail.log(pay, "terminal: " + advice);
                }
                // The caller still receives every advice, including repeats and nulls; only the
                // log is deduplicated.
                answer.onAdvice(advice);
            }
            @Override public void onSuccess(SeitaTransactionResponse transaction) {
                // A null response or one where isApproved() is false is logged as DECLINED. The
                // caller still gets onSuccess in both cases, so onSuccess means the terminal
                // finished, not that it approved the payment.
                PaymentTrail.log(pay, transaction != null && transaction.isApproved() ? "APPROVED" : "DECLINED");
                answer.onSuccess(transaction);
            }
            @Override public void onFailure(Throwable t) {
                PaymentTrail.log(pay, "FAILED, " + PaymentTrail.reason(t));
                answer.onFailure(t);
            }
        };
        Thread tr1 = new Thread(new Runnable() {
            public void run() {

                PaymentRequest paymentRequest = new PaymentRequest();

                try {
                    paymentRequest.TenderRandom = tenderRandom;
                    // The cloud always receives a positive amount; the direction is carried by
                    // which endpoint is called.
                    paymentRequest.Amount = Math.abs(Amount);
                    // This chained assignment publishes the new id to the shared field before the
                    // post. That way an AbortTransaction issued while the payment is starting can
                    // already target it. It also replaces any id left by an earlier call.
                    paymentRequest.Signature = Signature = UUID.randomUUID().toString();

                    boolean response = false;
                    // Only a strictly negative amount counts as a refund.
                    if (Amount < 0) {
                        // start a refund with the remote terminal
                        response = paymentRepo.PostRefund(paymentRequest).get();
                        if (!response) {
                            throw new Exception("Unable to start payment");
                        }
                    } else {
                        // start a payment with the remote terminal
                        response = paymentRepo.PostPurchase(paymentRequest).get();
                        if (!response) {
                            throw new Exception("Unable to start payment");
                        }
                    }
                    // Logged only after the cloud accepted the request, so the trail shows which
                    // signature to look up.
                    PaymentTrail.log(pay, "sent to the cloud as " + paymentRequest.Signature);

                    // the loop to analyse the transaction status, will run for 200 seconds then fail
                    final long startTime = System.currentTimeMillis();
                    long now;
                    // Same polling pattern as EndOfDay, but with a 200-second window, which allows
                    // time for a customer at the terminal.
                    while ((now = System.currentTimeMillis()) <= startTime + 200 * 1000) {
                        Thread.sleep(1000);

                        // getting the running transaction for signature
                        PaymentTracker tracker = null;
                        // A failed poll is ignored and retried on the next second.
                        try {
                            tracker = paymentRepo.GetTracker(paymentRequest.Signature).get();
                        } catch (Exception e) {
                        }

                        if (tracker == null) {
                            continue;
                        }

                        switch (tracker.LastStatus) {
                            // These three in-progress statuses keep polling. Each poll forwards
                            // the tracker's description, so the caller may see the same text about
                            // once a second.
                            case Pending:
                            case TransactionStart:
                            case TransactionInProgress: {
                                // pass the terminal's status message on to the caller
                                callback.onAdvice(tracker.LastStatusDescription);
                            }
                            // This break leaves only the switch; the while loop continues with the
                            // next poll.
                            break;
                            case TransactionComplete: {
                                SeitaTransactionResponse response2 = SeitaTransactionResponse.toObject(tracker.TerminalResponse);
                                callback.onSuccess(response2);
                                // Cleared after the caller's onSuccess has returned, so during
                                // that callback Signature still names this payment.
                                Signature = null;
                                return;
                            }
                            case AuthorizationError:
                            case Error: {
                                // The tracker description becomes the failure message, and the
                                // catch below logs it and passes it on.
                                throw new Exception(tracker.LastStatusDescription);
                            }
                        }
                    }
                    // When the time runs out, the caller is told of a timeout. Nothing in this
                    // method posts an abort to the cloud for this signature.
                    throw new Exception("Error while Pay: Connection Timeout!");
                } catch (Exception ex) {
                    callback.onFailure(ex);
                    // Cleared after onFailure, so later abort requests do nothing until a new
                    // payment starts.
                    Signature = null;
                } finally {
                }
            }
        });
        // The thread is started and not joined; PayAmount itself never blocks.
        tr1.start();
    }

    /**
     * Returns, without running it, a task that prints the journal on the terminal and blocks for
     * up to about a minute while polling for PrintComplete. Errors and timeouts are only written
     * as a stack trace, so the caller learns nothing about the outcome. isCopy adds a copy marker
     * to the printout.
     */
    public Runnable Print(final String tenderRandom, final ElectronicJournal journal, boolean isCopy) {
        return new Runnable() {
            public void run() {
                try {
                    // start a print with the remote terminal
                    PrintPaymentRequest printPaymentRequest = new PrintPaymentRequest();

                    printPaymentRequest.TenderRandom = tenderRandom;
                    // Printing moves no money. A fresh signature keeps each print's tracker
                    // separate from payments, and it is not stored in Signature, so
                    // AbortTransaction never cancels a print.
                    printPaymentRequest.Amount = 0;
                    printPaymentRequest.Signature = UUID.randomUUID().toString();

                    printPaymentRequest.Receipt = new ArrayList<>();
                    // The builder runs inside the task. If it throws, for example on a missing
                    // branch block, the catch below swallows the error and nothing is posted.
                    for (TerminalString item : PrintSeita(journal, null, isCopy)) {
                        // Each TerminalString is copied field by field into the request format:
                        // size, alignment, length and text.
                        printPaymentRequest.Receipt.add(new PrintPaymentStringRequest(item.size, item.alignment, item.len, item.data));
                    }
                    // get() blocks the thread running this task until the repository answers.
                    boolean response = paymentRepo.PostPrint(printPaymentRequest).get();
                    if (!response) {
                        throw new Exception("Unable to start cloud print");
                    }

                    // the loop to analyse the transaction status, will run for 1 minutes then fail
                    final long startTime = System.currentTimeMillis();
                    long now;
                    // Sleeps one second before each poll, within a window of about 60 seconds.
                    while ((now = System.currentTimeMillis()) <= startTime + 60 * 1000) {
                        Thread.sleep(1000);

                        // getting the running transaction for signature
                        PaymentTracker tracker = null;
                        try {
                            // Poll errors are ignored; a null tracker just waits for the next
                            // round.
                            tracker = paymentRepo.GetTracker(printPaymentRequest.Signature).get();
                        } catch (Exception e) {
                        }

                        if (tracker == null) {
                            continue;
                        }

                        // Only PrintComplete ends the task normally. Any other status, including
                        // unlisted ones, keeps polling.
                        switch (tracker.LastStatus) {
                            case PrintComplete:
                                return;
                            case AuthorizationError:
                            case Error: {
                                // Error statuses jump to the catch, where they are only printed as
                                // a stack trace.
                                throw new Exception(tracker.LastStatusDescription);
                            }
                        }
                    }
                    throw new Exception("Error while cloud print: Connection Timeout!");
                } catch (Exception ex) {
                    // This is the only failure handling for prints; no log entry or callback is
                    // produced.
                    ex.printStackTrace();
                } finally {
                }
            }
        };
    }

    /**
     * Prints a Receipt with the same post-and-poll sequence as the journal overload. The lines
     * come from the Receipt builder, and failures are likewise only printed as a stack trace.
     */
    public Runnable Print(final String tenderRandom, final Receipt receipt) {
        return new Runnable() {
            public void run() {
                try {
                    // start a print with the remote terminal
                    PrintPaymentRequest printPaymentRequest = new PrintPaymentRequest();

                    printPaymentRequest.TenderRandom = tenderRandom;
                    printPaymentRequest.Amount = 0;
                    printPaymentRequest.Signature = UUID.randomUUID().toString();

                    printPaymentRequest.Receipt = new ArrayList<>();
                    // The Receipt builder's second argument is passed as null here; the builder
                    // does not read it.
                    for (TerminalString item : PrintSeita(receipt, null)) {
                        printPaymentRequest.Receipt.add(new PrintPaymentStringRequest(item.size, item.alignment, item.len, item.data));
                    }
                    // The same blocking post as the other Print tasks. A false reply skips polling
                    // and goes straight to the catch.
                    boolean response = paymentRepo.PostPrint(printPaymentRequest).get();
                    if (!response) {
                        throw new Exception("Unable to start cloud print");
                    }

                    // the loop to analyse the transaction status, will run for 1 minutes then fail
                    final long startTime = System.currentTimeMillis();
                    long now;
                    // Same one-minute window and one-second poll interval as the other prints.
                    while ((now = System.currentTimeMillis()) <= startTime + 60 * 1000) {
                        Thread.sleep(1000);

                        // getting the running transaction for signature
                        PaymentTracker tracker = null;
                        try {
                            tracker = paymentRepo.GetTracker(printPaymentRequest.Signature).get();
                        } catch (Exception e) {
                        }

                        if (tracker == null) {
                            continue;
                        }

                        // Only PrintComplete ends normally, and only the two error statuses end
                        // early.
                        switch (tracker.LastStatus) {
                            case PrintComplete:
                                return;
                            case AuthorizationError:
                            case Error: {
                                throw new Exception(tracker.LastStatusDescription);
                            }
                        }
                    }
                    throw new Exception("Error while cloud print: Connection Timeout!");
                } catch (Exception ex) {
                    // Receipt print failures are only printed as a stack trace, just as for
                    // journal prints.
                    ex.printStackTrace();
                } finally {
                }
            }
        };
    }

    /**
     * Prints a kitchen ticket with the same post-and-poll sequence. Only the line builder differs
     * from the other overloads.
     */
    public Runnable Print(final String tenderRandom, final KitchenTicket ticket) {
        return new Runnable() {
            public void run() {
                try {
                    // start a print with the remote terminal
                    PrintPaymentRequest printPaymentRequest = new PrintPaymentRequest();

                    printPaymentRequest.TenderRandom = tenderRandom;
                    printPaymentRequest.Amount = 0;
                    printPaymentRequest.Signature = UUID.randomUUID().toString();

                    printPaymentRequest.Receipt = new ArrayList<>();
                    // Uses the kitchen builder, which prints quantities and names without prices.
                    for (TerminalString item : PrintSeita(ticket)) {
                        printPaymentRequest.Receipt.add(new PrintPaymentStringRequest(item.size, item.alignment, item.len, item.data));
                    }
                    // The same blocking post; a false reply skips polling.
                    boolean response = paymentRepo.PostPrint(printPaymentRequest).get();
                    if (!response) {
                        throw new Exception("Unable to start cloud print");
                    }

                    // the loop to analyse the transaction status, will run for 1 minutes then fail
                    final long startTime = System.currentTimeMillis();
                    long now;
                    // Same one-minute window and one-second poll interval.
                    while ((now = System.currentTimeMillis()) <= startTime + 60 * 1000) {
                        Thread.sleep(1000);

                        // getting the running transaction for signature
                        PaymentTracker tracker = null;
                        try {
                            tracker = paymentRepo.GetTracker(printPaymentRequest.Signature).get();
                        } catch (Exception e) {
                        }

                        if (tracker == null) {
                            continue;
                        }

                        // PrintComplete is the only successful end; the error statuses go to the
                        // catch.
                        switch (tracker.LastStatus) {
                            case PrintComplete:
                                return;
                            case AuthorizationError:
                            case Error: {
                                throw new Exception(tracker.LastStatusDescription);
                            }
                        }
                    }
                    throw new Exception("Error while cloud print: Connection Timeout!");
                } catch (Exception ex) {
                    // Kitchen print failures are only printed as a stack trace.
                    ex.printStackTrace();
                } finally {
                }
            }
        };
    }

    /**
     * Prints a hold-batch counter with the same post-and-poll sequence. Only the line builder
     * differs.
     */
    public Runnable Print(final String tenderRandom, final HoldBatchCounter holdBatchCounter) {
        return new Runnable() {
            public void run() {
                try {
                    // start a print with the remote terminal
                    PrintPaymentRequest printPaymentRequest = new PrintPaymentRequest();

                    printPaymentRequest.TenderRandom = tenderRandom;
                    printPaymentRequest.Amount = 0;
                    printPaymentRequest.Signature = UUID.randomUUID().toString();

                    printPaymentRequest.Receipt = new ArrayList<>();
                    // Uses the hold-batch builder, which stamps the current device time on the
                    // printout.
                    for (TerminalString item : PrintSeita(holdBatchCounter)) {
                        printPaymentRequest.Receipt.add(new PrintPaymentStringRequest(item.size, item.alignment, item.len, item.data));
                    }
                    // The same blocking post; a false reply skips polling.
                    boolean response = paymentRepo.PostPrint(printPaymentRequest).get();
                    if (!response) {
                        throw new Exception("Unable to start cloud print");
                    }

                    // the loop to analyse the transaction status, will run for 1 minutes then fail
                    final long startTime = System.currentTimeMillis();
                    long now;
                    // Same one-minute window and one-second poll interval.
                    while ((now = System.currentTimeMillis()) <= startTime + 60 * 1000) {
                        Thread.sleep(1000);

                        // getting the running transaction for signature
                        PaymentTracker tracker = null;
                        try {
                            tracker = paymentRepo.GetTracker(printPaymentRequest.Signature).get();
                        } catch (Exception e) {
                        }

                        if (tracker == null) {
                            continue;
                        }

                        // PrintComplete ends the task; the error statuses go to the catch.
                        switch (tracker.LastStatus) {
                            case PrintComplete:
                                return;
                            case AuthorizationError:
                            case Error: {
                                throw new Exception(tracker.LastStatusDescription);
                            }
                        }
                    }
                    throw new Exception("Error while cloud print: Connection Timeout!");
                } catch (Exception ex) {
                    // Hold-batch print failures are only printed as a stack trace.
                    ex.printStackTrace();
                } finally {
                }
            }
        };
    }

    /**
     * Builds the journal printout in a fixed order. The order is: header, branch block, copy and
     * proforma markers, receipt and table numbers, customer block, item rows, second discount,
     * total, payment methods, taxes, EFT tenders, identification and date lines, control-unit
     * lines, footer, and the provided-by line. Any exception, for example a NullPointerException
     * from a null BranchOfficeDetails, is rethrown as a plain Exception that carries only its
     * message.
     */
    private ArrayList<TerminalString> PrintSeita(final ElectronicJournal journal, SeitaTransactionResponse mSeitaTransactionResponse, boolean isCopy) throws Exception {
        ArrayList<TerminalString> receiptLines = new ArrayList<>();

        try {
            // Only null and the exact empty string are skipped here. Unlike the branch fields
            // below, no trim is applied, so a header of only spaces still prints a line.
            if (journal.Header != null && !journal.Header.equals("")) {
                String header = journal.Header;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, header));
            }

            // Name is added without a null check. BranchOfficeDetails must be present, or the
            // builder fails.
            String businessName = journal.BranchOfficeDetails.Name;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, businessName));

            if (journal.BranchOfficeDetails.CocNumber != null && !journal.BranchOfficeDetails.CocNumber.trim().equals("")) {
                String cocNumber = journal.BranchOfficeDetails.CocNumber;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, cocNumber));
            }

            String branchAddress = journal.BranchOfficeDetails.Address;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, branchAddress));

            // String concatenation turns a null PostalCode or City into the text "null", so this
            // line is always printed even when both are missing.
            String branchPostalCode = journal.BranchOfficeDetails.PostalCode + " " + journal.BranchOfficeDetails.City;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, branchPostalCode));

            if (journal.BranchOfficeDetails.Phone != null && !journal.BranchOfficeDetails.Phone.trim().equals("")) {
                String phone = journal.BranchOfficeDetails.Phone;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, phone));
            }

            if (journal.BranchOfficeDetails.Email != null && !journal.BranchOfficeDetails.Email.trim().equals("")) {
                String email = journal.BranchOfficeDetails.Email;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, email));
            }

            // The copy marker is printed large, right after the branch block, so it stands out on
            // reprints.
            if (isCopy) {
                String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_COPY);
                receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));
            }

            if (journal.TicketType == ElectronicJournalTicketType.Proforma) {
                String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_PROFORMA);
                receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));
            }

            // Both null and 0 mean no receipt number, and then the line is omitted.
            if (journal.ReceiptNumber != null && journal.ReceiptNumber != 0) {
                String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Receipt) + journal.ReceiptNumber;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
            }

            // The table line prints whenever PbNumber is set. The extra "saved on table" marker is
            // added only when there is no receipt number and the ticket is not a proforma.
            if (journal.PbNumber != null && !journal.PbNumber.trim().equals("")) {
                if ((journal.ReceiptNumber == null || journal.ReceiptNumber == 0) && journal.TicketType != ElectronicJournalTicketType.Proforma) {
                    String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_SavedOnTable);
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));
                }
                String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Table) + journal.PbNumber;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
            }

            // Any non-null CustomerInfo prints the online-order title. getFullName() and
            // getFullAddress() are trimmed directly, so they must not return null.
            if (journal.CustomerInfo != null) {
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));
                String str = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);
                receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));

                if (!journal.CustomerInfo.getFullName().trim().equals("")) {
                    String customerName = journal.CustomerInfo.getFullName();
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, customerName));
                }

                if (journal.CustomerInfo.Email != null && !journal.CustomerInfo.Email.trim().equals("")) {
                    String email = journal.CustomerInfo.Email;
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, email));
                }

                if (journal.CustomerInfo.Phone != null && !journal.CustomerInfo.Phone.trim().equals("")) {
                    String phone = journal.CustomerInfo.Phone;
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, phone));
                }

                if (!journal.CustomerInfo.getFullAddress().trim().equals("")) {
                    String fullAddress = journal.CustomerInfo.getFullAddress();
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, fullAddress));
                }
            }

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            // Only plu, Correction and Pora lines print at the top level. Other line types are
            // skipped here and only appear when nested under a printed line.
            for (ElectronicJournalLine line : journal.ElectronicJournalLines) {
                if (line.DataType == TransactionLineType.plu.getValue() || line.DataType == TransactionLineType.Correction.getValue()) {

                    // A correction prints its own label left-aligned, then borrows its first
                    // linked line as the item row. A correction without links, or whose first link
                    // is not a plu, prints nothing at all.
                    if (line.DataType == TransactionLineType.Correction.getValue()) {
                        if (line.LinkedLines == null || line.LinkedLines.size() == 0) {
                            continue;
                        }
                        //this correction is only for single product / not combo
                        ElectronicJournalLine linkedLine = line.LinkedLines.get(0);

                        if (linkedLine.DataType != TransactionLineType.plu.getValue()) {
                            continue;
                        }
                        String correctionLabel = line.DataName;
                        receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Left, correctionLabel));
                        // Replacing the loop variable makes the rest of this block format the
                        // linked product, including that product's own linked lines.
                        line = linkedLine;
                    }

                    // Quantity is turned into text by NumberUtils and then padded to the 3-wide
                    // quantity column.
                    String lineQty = NumberUtils.ConvertQuantityToString(line.Quantity);

                    String lineName = line.getSelectedVariationNamesAsString() + line.DataName;
                    // Wrapped to the 12-wide name column. Text before the first newline stays in
                    // the row, and everything after it goes to one continuation row. A third
                    // wrapped line therefore stays inside that continuation string with its
                    // newline.
                    lineName = StringUtils.wrap(lineName, 12);
                    String extraLineName = "";
                    if (lineName.contains("\n")) {
                        extraLineName = lineName.substring(lineName.indexOf("\n") + 1);
                        lineName = lineName.substring(0, lineName.indexOf("\n"));
                    }

                    String lineUnitPrice = NumberUtils.ConvertAmountToString(line.Price.floatValue());
                    String lineTotal = NumberUtils.ConvertAmountToString(line.Amount.floatValue());

                    // Row layout: quantity in 3 characters left-aligned, a space, the name in 12,
                    // a space, unit price in 6 right-aligned, two spaces, and the total in 6,
                    // which is 31 characters before the line separator. Widths are minimums, so
                    // longer values push the columns right instead of being cut.
                    String str = String.format("%-3s %-12s %6s  %6s%n", lineQty, lineName, lineUnitPrice, lineTotal);
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));

                    if (!extraLineName.trim().equals("")) {
                        // The continuation row leaves the quantity column blank and gives the name
                        // 26 characters. It adds a trailing space but no line separator, unlike
                        // the main row.
                        str = String.format("%-3s %-26s ", "", extraLineName);
                        receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                    }

                    // Nested lines print by type. Plu parts and add-ons show a name and amount, an
                    // add-on's own discounts follow it, modifiers print the name only, and direct
                    // discounts show a name and amount. Other types are ignored.
                    if (line.LinkedLines != null) {
                        for (ElectronicJournalLine linkedLine : line.LinkedLines) {
                            if (linkedLine.DataType == TransactionLineType.plu.getValue()) {
                                String str2 = linkedLine.getSelectedVariationNamesAsString() + linkedLine.DataName;

                                // Name-and-amount rows use a 23-character left-aligned label, a
                                // space and a 6-character right-aligned amount, which is 30
                                // characters in all.
                                str2 = String.format("%-23s %6s%n", str2, NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()));
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));
                            } else if (linkedLine.DataType == TransactionLineType.Addon.getValue()) {
                                String str2 = linkedLine.getSelectedVariationNamesAsString() + linkedLine.DataName;

                                str2 = String.format("%-23s %6s%n", str2, NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()));
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));

                                if (linkedLine.LinkedLines != null) {
                                    for (ElectronicJournalLine linkedlineDisc : linkedLine.LinkedLines) {
                                        if (linkedlineDisc.DataType == TransactionLineType.Discount.getValue()) {
                                            String str3 = linkedlineDisc.DataName;
                                            str3 = String.format("%-23s %6s%n", str3, NumberUtils.ConvertAmountToString(linkedlineDisc.Amount.floatValue()));
                                            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str3));
                                        }
                                    }
                                }
                            } else if (linkedLine.DataType == TransactionLineType.Modifier.getValue()) {
                                String str2 = linkedLine.DataName;
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));
                            } else if (linkedLine.DataType == TransactionLineType.Discount.getValue()) {
                                String str2 = linkedLine.DataName;
                                str2 = String.format("%-23s %6s%n", str2, NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()));
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));
                            }
                        }
                    }
                } else if (line.DataType == TransactionLineType.Pora.getValue()) {
                    String str = String.format("%-23s %6s%n", line.DataName, NumberUtils.ConvertAmountToString(line.Amount.floatValue()));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                }
            }

            // The second discount is preceded by a blank line. Its amount is passed to the
            // converter without a floatValue() call, unlike the Receipt builder.
            if (journal.Discount2ndName != null && !journal.Discount2ndName.trim().equals("")) {
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                String str = String.format("%-23s %6s%n", journal.Discount2ndName, NumberUtils.ConvertAmountToString(journal.Discount2ndAmount));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
            }

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            // The label is the fixed text "Total" and is not looked up in the resources. The
            // amount shown is SubTotal.
            String totalRow = String.format("%-23s %6s%n", "Total", NumberUtils.ConvertAmountToString(journal.SubTotal));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, totalRow));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            // Each payment method gets its own row. Two blank lines follow the block only when at
            // least one method exists.
            if (journal.PaymentMethods != null && journal.PaymentMethods.size() > 0) {
                for (PaymentMethod paymentMethod : journal.PaymentMethods) {
                    String str = String.format("%-23s %6s%n", paymentMethod.Name, NumberUtils.ConvertAmountToString(paymentMethod.Amount));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                }
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            }

            if (journal.TaxTotals != null && journal.TaxTotals.size() > 0) {
                for (TaxTotal taxTotal : journal.TaxTotals) {
                    // The rate is printed followed by a percent sign, with the tax amount in the
                    // right-hand column.
                    String str = String.format("%-23s %6s%n", taxTotal.TaxRate + "%", NumberUtils.ConvertAmountToString(taxTotal.AmountTax));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                }
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            }

            // Each EFT tender prints a name-and-amount row, then its PrintableInfo lines, then a
            // separator of its own.
            if (journal.EFTDetails != null && journal.EFTDetails.size() > 0) {
                for (EFTDetail eftDetail : journal.EFTDetails) {
                    String tmp = String.format("%-23s %6s%n", eftDetail.TenderName, NumberUtils.ConvertAmountToString(eftDetail.Amount));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, tmp));
                    if (eftDetail.PrintableInfo != null && !eftDetail.PrintableInfo.trim().equals("")) {
                        // Splitting on an optional carriage return before each newline handles
                        // both Windows and Unix line endings in the terminal's text.
                        String[] pis = eftDetail.PrintableInfo.split("\\r?\\n");
                        for (String pi : pis) {
                            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, pi));
                        }
                    }
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));
                }
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            }

            // Identification line built by concatenation. For example, branch 3, register 2 and
            // transaction 150 give "B3R2  #150  " followed by the clerk name.
            String str1 = "B" + journal.BranchOfficeDetails.BranchofficeId + "R" + journal.Register + "  #" + journal.TransactionNumber + "  " + journal.ClerkName;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str1));
            // The weekday is named in the branch locale, then followed by the date and time string
            // from DateTimeUtils.
            String str2 = DateTimeUtils.getDayOfWeek(journal.Date, LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(journal.Date);
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));

            if (journal.ControlUnitSerial != null && !journal.ControlUnitSerial.trim().equals("")) {
                String controlUnitSerial = journal.ControlUnitSerial;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, controlUnitSerial));
            }

            // The journal builder also prints the entry signature; the Receipt builder only prints
            // the serial.
            if (journal.ControlUnitEntrySignature != null && !journal.ControlUnitEntrySignature.trim().equals("")) {
                String controlUnitEntrySignature = journal.ControlUnitEntrySignature;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, controlUnitEntrySignature));
            }

            // As with the header, only null and exactly empty are skipped.
            if (journal.Footer != null && !journal.Footer.equals("")) {
                String footer = journal.Footer;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, footer));
            }

            // The provided-by line is always added. The two blank lines after it add paper feed at
            // the end of the slip.
            String str3 = LocalManager.getBranchContext().getString(R.string.global_providedBy);
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str3));

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));

            return receiptLines;
        } catch (Exception ex) {
            // Callers only see this plain Exception. Print tasks catch it and print its stack
            // trace.
            throw new Exception(ex.getMessage());
        } finally {
        }
    }

    /**
     * Builds a Receipt printout in the same order as the journal builder, with some differences.
     * It has no copy marker, uses a different proforma resource, adds a delivery-type block and
     * the hold-batch id, prints EFT details left-aligned without a separator per tender, and has
     * no entry-signature line. The second argument is not read.
     */
    private ArrayList<TerminalString> PrintSeita(final Receipt receipt, SeitaTransactionResponse mSeitaTransactionResponse) throws Exception {
        ArrayList<TerminalString> receiptLines = new ArrayList<>();

        try {
            if (receipt.Header != null && !receipt.Header.equals("")) {
                String header = receipt.Header;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, header));
            }

            String businessName = receipt.BranchOfficeDetails.Name;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, businessName));

            if (receipt.BranchOfficeDetails.CocNumber != null && !receipt.BranchOfficeDetails.CocNumber.trim().equals("")) {
                String cocNumber = receipt.BranchOfficeDetails.CocNumber;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, cocNumber));
            }

            String branchAddress = receipt.BranchOfficeDetails.Address;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, branchAddress));

            String branchPostalCode = receipt.BranchOfficeDetails.PostalCode + " " + receipt.BranchOfficeDetails.City;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, branchPostalCode));

            if (receipt.BranchOfficeDetails.Phone != null && !receipt.BranchOfficeDetails.Phone.trim().equals("")) {
                String phone = receipt.BranchOfficeDetails.Phone;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, phone));
            }

            if (receipt.BranchOfficeDetails.Email != null && !receipt.BranchOfficeDetails.Email.trim().equals("")) {
                String email = receipt.BranchOfficeDetails.Email;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, email));
            }

            // Proforma status comes from isProforma(), not from a ticket-type field, and uses the
            // order-header resource string.
            if (receipt.isProforma()) {
                String str = LocalManager.getBranchContext().getString(R.string.print_order_header_text_PROFORMA);
                receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));
            }

            // Any delivery type other than Table or DirectSell prints its toString() text large,
            // followed by the order number. When the order number is null or 0, FastfoodNumber is
            // printed instead. A null DeliveryType also passes this test and then fails on
            // toString().
            if (receipt.DeliveryType != DeliveryType.Table && receipt.DeliveryType != DeliveryType.DirectSell) {
                String str = receipt.DeliveryType.toString();
                receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));

                if (receipt.OrderNumber != null && receipt.OrderNumber != 0) {
                    String str2 = String.valueOf(receipt.OrderNumber);
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str2));
                } else {
                    // FastfoodNumber goes through String.valueOf, so a null value prints as the
                    // text "null".
                    String str2 = String.valueOf(receipt.FastfoodNumber);
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str2));
                }
            }

            // The hold-batch id is printed large whenever it contains non-blank text.
            if (receipt.HoldBatchId != null && !receipt.HoldBatchId.trim().equals("")) {
                String str = String.valueOf(receipt.HoldBatchId);
                receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));
            }

            if (receipt.ReceiptNumber != null && receipt.ReceiptNumber != 0) {
                String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Receipt) + receipt.ReceiptNumber;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
            }

            if (receipt.PbNumber != null && !receipt.PbNumber.trim().equals("")) {
                // Same table rule as the journal: the "saved on table" marker appears only without
                // a receipt number and outside proforma.
                if ((receipt.ReceiptNumber == null || receipt.ReceiptNumber == 0) && !receipt.isProforma()) {
                    String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_SavedOnTable);
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));
                }
                String str = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Table) + receipt.PbNumber;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
            }

            if (receipt.CustomerInfo != null) {
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));
                String str = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);
                receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str));

                if (!receipt.CustomerInfo.getFullName().trim().equals("")) {
                    String customerName = receipt.CustomerInfo.getFullName();
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, customerName));
                }

                if (receipt.CustomerInfo.Email != null && !receipt.CustomerInfo.Email.trim().equals("")) {
                    String email = receipt.CustomerInfo.Email;
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, email));
                }

                if (receipt.CustomerInfo.Phone != null && !receipt.CustomerInfo.Phone.trim().equals("")) {
                    String phone = receipt.CustomerInfo.Phone;
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, phone));
                }

                if (!receipt.CustomerInfo.getFullAddress().trim().equals("")) {
                    String fullAddress = receipt.CustomerInfo.getFullAddress();
                    receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, fullAddress));
                }
            }

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            // Item rows follow the same rules as the journal builder, but read LinkedReceiptItems
            // instead of LinkedLines.
            for (ReceiptItem line : receipt.ReceiptItems) {
                if (line.DataType == TransactionLineType.plu.getValue() || line.DataType == TransactionLineType.Correction.getValue()) {

                    // A correction prints only when its first linked item is a plu; that item then
                    // stands in as the row.
                    if (line.DataType == TransactionLineType.Correction.getValue()) {
                        if (line.LinkedReceiptItems == null || line.LinkedReceiptItems.size() == 0) {
                            continue;
                        }
                        //this correction is only for single product / not combo
                        ReceiptItem linkedLine = line.LinkedReceiptItems.get(0);

                        if (linkedLine.DataType != TransactionLineType.plu.getValue()) {
                            continue;
                        }
                        String correctionLabel = line.DataName;
                        receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Left, correctionLabel));
                        line = linkedLine;
                    }

                    String lineQty = NumberUtils.ConvertQuantityToString(line.Quantity);

                    String lineName = line.getSelectedVariationNamesAsString() + line.DataName;
                    // The 12-character wrap and single continuation row work exactly as in the
                    // journal builder.
                    lineName = StringUtils.wrap(lineName, 12);
                    String extraLineName = "";
                    if (lineName.contains("\n")) {
                        extraLineName = lineName.substring(lineName.indexOf("\n") + 1);
                        lineName = lineName.substring(0, lineName.indexOf("\n"));
                    }

                    String lineUnitPrice = NumberUtils.ConvertAmountToString(line.Price.floatValue());
                    String lineTotal = NumberUtils.ConvertAmountToString(line.Amount.floatValue());

                    // Uses the same 31-character item row as the journal: quantity, name, unit
                    // price and total.
                    String str = String.format("%-3s %-12s %6s  %6s%n", lineQty, lineName, lineUnitPrice, lineTotal);
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));

                    if (!extraLineName.trim().equals("")) {
                        str = String.format("%-3s %-26s ", "", extraLineName);
                        receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                    }

                    // Nested items print by the same type rules as the journal: plu and add-on
                    // with amounts, add-on discounts nested, modifiers by name only.
                    if (line.LinkedReceiptItems != null) {
                        for (ReceiptItem linkedLine : line.LinkedReceiptItems) {
                            if (linkedLine.DataType == TransactionLineType.plu.getValue()) {
                                String str2 = linkedLine.getSelectedVariationNamesAsString() + linkedLine.DataName;

                                str2 = String.format("%-23s %6s%n", str2, NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()));
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));
                            } else if (linkedLine.DataType == TransactionLineType.Addon.getValue()) {
                                String str2 = linkedLine.getSelectedVariationNamesAsString() + linkedLine.DataName;

                                str2 = String.format("%-23s %6s%n", str2, NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()));
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));

                                if (linkedLine.LinkedReceiptItems != null) {
                                    for (ReceiptItem linkedlineDisc : linkedLine.LinkedReceiptItems) {
                                        if (linkedlineDisc.DataType == TransactionLineType.Discount.getValue()) {
                                            String str3 = linkedlineDisc.DataName;
                                            str3 = String.format("%-23s %6s%n", str3, NumberUtils.ConvertAmountToString(linkedlineDisc.Amount.floatValue()));
                                            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str3));
                                        }
                                    }
                                }
                            } else if (linkedLine.DataType == TransactionLineType.Modifier.getValue()) {
                                String str2 = linkedLine.DataName;
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));
                            } else if (linkedLine.DataType == TransactionLineType.Discount.getValue()) {
                                String str2 = linkedLine.DataName;
                                str2 = String.format("%-23s %6s%n", str2, NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()));
                                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));
                            }
                        }
                    }
                } else if (line.DataType == TransactionLineType.Pora.getValue()) {
                    String str = String.format("%-23s %6s%n", line.DataName, NumberUtils.ConvertAmountToString(line.Amount.floatValue()));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                }
            }

            if (receipt.Discount2ndName != null && !receipt.Discount2ndName.trim().equals("")) {
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                // Here the amount is converted with floatValue() before formatting.
                String str = String.format("%-23s %6s%n", receipt.Discount2ndName, NumberUtils.ConvertAmountToString(receipt.Discount2ndAmount.floatValue()));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
            }

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            // The fixed "Total" label is printed with SubTotal converted to float.
            String totalRow = String.format("%-23s %6s%n", "Total", NumberUtils.ConvertAmountToString(receipt.SubTotal.floatValue()));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, totalRow));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            if (receipt.PaymentMethods != null && receipt.PaymentMethods.size() > 0) {
                for (ReceiptPaymentMethod receiptPaymentMethod : receipt.PaymentMethods) {
                    String str = String.format("%-23s %6s%n", receiptPaymentMethod.Name, NumberUtils.ConvertAmountToString(receiptPaymentMethod.Amount));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                }
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            }

            if (receipt.TaxTotals != null && receipt.TaxTotals.size() > 0) {
                for (ReceiptTaxTotal receiptTaxTotal : receipt.TaxTotals) {
                    // Tax rows show the rate with a percent sign and the tax amount.
                    String str = String.format("%-23s %6s%n", receiptTaxTotal.TaxRate + "%", NumberUtils.ConvertAmountToString(receiptTaxTotal.AmountTax.floatValue()));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                }
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            }

            // Unlike the journal builder, no separator follows each tender, and two blank lines
            // close the whole block.
            if (receipt.EFTDetails != null && receipt.EFTDetails.size() > 0) {
                for (EFTDetail eftDetail : receipt.EFTDetails) {
                    String tmp = String.format("%-23s %6s%n", eftDetail.TenderName, NumberUtils.ConvertAmountToString(eftDetail.Amount));
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, tmp));
                    if (eftDetail.PrintableInfo != null && !eftDetail.PrintableInfo.trim().equals("")) {
                        String[] pis = eftDetail.PrintableInfo.split("\\r?\\n");
                        for (String pi : pis) {
                            // Terminal-provided EFT text is left-aligned here but centred in the
                            // journal builder.
                            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Left, pi));
                        }
                    }
                }
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            }

            // Same identification format as the journal: branch, register, transaction number and
            // clerk.
            String str1 = "B" + receipt.BranchOfficeDetails.BranchofficeId + "R" + receipt.Register + "  #" + receipt.TransactionNumber + "  " + receipt.ClerkName;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str1));
            String str2 = DateTimeUtils.getDayOfWeek(receipt.Date, LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(receipt.Date);
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));

            // Only the control-unit serial is printed; there is no entry-signature line here.
            if (receipt.ControlUnitSerial != null && !receipt.ControlUnitSerial.trim().equals("")) {
                String controlUnitSerial = receipt.ControlUnitSerial;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, controlUnitSerial));
            }

            if (receipt.Footer != null && !receipt.Footer.equals("")) {
                String footer = receipt.Footer;
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, footer));
            }

            // The provided-by line is always printed, followed by two blank feed lines.
            String str3 = LocalManager.getBranchContext().getString(R.string.global_providedBy);
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str3));

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, ""));

            return receiptLines;
        } catch (Exception ex) {
            // Any builder failure reaches the Print task only as a plain Exception with the
            // original message.
            throw new Exception(ex.getMessage());
        } finally {
        }
    }

    /**
     * Builds a kitchen ticket with no prices. It prints a header with the KP number, date and
     * receipt number, then register and clerk lines left-aligned, a Q/item column heading, and one
     * row per plu item. Items of any other DataType are skipped.
     */
    private ArrayList<TerminalString> PrintSeita(final KitchenTicket ticket) throws Exception {
        ArrayList<TerminalString> receiptLines = new ArrayList<>();

        try {
            // Concatenation prints a null KP number or receipt number as the text "null", not an
            // error.
            String str1 = "KP : " + ticket.KPNumber;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str1));

            String str2 = "Date : " + DateTimeUtils.getDateTimeAsString(ticket.Date);
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str2));

            String str3 = "Receipt NO:" + ticket.ReceiptNumber;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str3));

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            String str4 = "Register NO: " + ticket.Register;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Left, str4));

            String str5 = "Clerk: " + ticket.ClerkName;
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Left, str5));

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            // The heading uses the same format string as the item rows, so "Q" and "item" line up
            // with the quantity and name columns.
            String str6 = String.format("%-3s %-12s %6s  %6s%n", "Q", "item", " ", " ");
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str6));

            for (KitchenItem line : ticket.KitchenItems) {
                if (line.DataType != TransactionLineType.plu.getValue()) {
                    continue;
                }
                String lineQty = NumberUtils.ConvertQuantityToString(line.Quantity);
                String lineName = line.DataName;
                lineName = StringUtils.wrap(lineName, 12);
                String extraLineName = "";
                if (lineName.contains("\n")) {
                    extraLineName = lineName.substring(lineName.indexOf("\n") + 1);
                    lineName = lineName.substring(0, lineName.indexOf("\n"));
                }
                // Empty price columns keep the same 31-character layout as receipt rows, so names
                // start in the same place.
                String str = String.format("%-3s %-12s %6s  %6s%n", lineQty, lineName, "", "");
                receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));

                if (!extraLineName.trim().equals("")) {
                    // Overflow from the 12-character wrap goes on a continuation row, as in the
                    // receipt builders.
                    str = String.format("%-3s %-26s ", "", extraLineName);

                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str));
                }
            }
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            return receiptLines;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        } finally {
        }
    }

    /**
     * Builds a hold-batch slip. It prints a localized label, the batch id in large text, the
     * current device time, and the held transaction numbers.
     */
    private ArrayList<TerminalString> PrintSeita(final HoldBatchCounter holdBatchCounter) throws Exception {
        ArrayList<TerminalString> receiptLines = new ArrayList<>();
        try {
            String str = LocalManager.getBranchContext().getString(R.string.print_holdbatch_header_text_BatchID);
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Left, str));

            String str2 = holdBatchCounter.CurrentHoldKitchenTicketsBatchId;
            receiptLines.add(new TerminalString(TerminalString.Size.Large, TerminalString.Align.Center, str2));

            // The time printed is taken now, when the slip is built, not from any time stored on
            // the counter.
            Date date = new Date();
            // The pattern gives the abbreviated weekday, then year-month-day, then 24-hour time,
            // with weekday names in the branch locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE yyyy-MM-dd HH:mm:ss", LocalManager.getBranchLocale());
            String str3 = dateFormat.format(date);
            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, str3));

            if (holdBatchCounter.HeldTransactionsNumbers != null && holdBatchCounter.HeldTransactionsNumbers.size() > 0) {
                // This uses the collection's toString() text. For a standard Java list that is the
                // bracketed, comma-separated form, such as [12, 13].
                String transactions = holdBatchCounter.HeldTransactionsNumbers.toString();
                // Text of up to 30 characters stays on one line. Longer text is split at commas.
                if (transactions.length() > 30) {
                    // The limit of 30 caps the number of pieces: the 30th piece keeps all
                    // remaining text, commas included. Pieces keep their leading space, and the
                    // first and last keep the brackets. One very long number is never broken
                    // further.
                    String[] str4 = transactions.split(",", 30);
                    for (String line : str4) {
                        receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, line));
                    }
                } else {
                    receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, transactions));
                }
            }

            receiptLines.add(new TerminalString(TerminalString.Size.Medium, TerminalString.Align.Center, "------------------------------"));

            return receiptLines;
        } catch (Exception ex) {
            // Builder errors such as a null counter reach the Print task as a plain Exception,
            // which it only prints as a stack trace.
            throw new Exception(ex.getMessage());
        } finally {
        }
    }
}
