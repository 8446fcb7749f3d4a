/*
 * Drives a network card terminal for payments, refunds and end-of-day, and turns receipts, journal
 * tickets, kitchen tickets and hold-batch slips into line-by-line print commands for the
 * terminal's printer. Each instance creates one terminal handle and one progress listener in its
 * constructor, and every operation shares them. Each operation connects, does its work and
 * disconnects in a finally block, so operations on one instance are not meant to overlap. Payments
 * and end-of-day start their own threads and report through callbacks on those threads. The print
 * methods instead return a Runnable that the caller must run; it connects, builds commands with
 * one of the private PrintQuamevan overloads and sends them.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.content.Context;

import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.kitchen.KitchenItem;
import com.zalvador.pos.dataservices.kitchen.KitchenTicket;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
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
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import se.quamevan.terminal.QuamevanFactory;
import se.quamevan.terminal.QuamevanTerminal;
import se.quamevan.terminal.QuamevanTransactionProgressListener;
import se.quamevan.terminal.model.EndOfDayResponse;
import se.quamevan.terminal.model.QuamevanAdvice;
import se.quamevan.terminal.model.QuamevanString;
import se.quamevan.terminal.model.QuamevanTransactionResponse;
import se.quamevan.terminal.model.Query;

/**
 * Holds one connection target and one listener for its whole life. The listener's fields keep the
 * last payment's outcome after PayAmount returns, so a later PrintWithPay on the same instance
 * reads whatever that payment left there, or null if none ran.
 */
public class Quamevan
{
        /**
         * Created once in the constructor and used only there, to obtain the terminal handle that
         * all later operations share.
         */
        final QuamevanFactory factory;
        /**
         * Not final, but assigned only in the constructor. Every operation calls connect and
         * disconnect on this same handle. If two operations run at once, they share one
         * connection, and one operation's disconnect can end the other's session.
         */
        QuamevanTerminal terminal;
        /**
         * A single listener serves all payments. PayAmount clears its response and error before
         * each request and then polls it. PrintWithPay reads its last stored response.
         */
        final QuamevanListener listener;
        /**
         * Passed to the factory to locate the terminal, and also written into the payment trail
         * when each payment starts.
         */
        final String terminalAddress;
        final Context context;

        /**
         * Payment callbacks, invoked on the worker thread that PayAmount starts, never on the
         * caller's thread. onAdvice can fire many times with the same state string, once per 200
         * ms poll, before the outcome is reported through onSuccess or onFailure.
         */
        public interface CastleCallback {
            void onSuccess(QuamevanTransactionResponse result);
            void onFailure(Throwable t);
            void onAdvice(String advice);
        }
        /**
         * Outcome of a PrintWithPay run. onSuccess always receives true, and only after the print
         * call returns without throwing; any exception while connecting, building or printing goes
         * to onFailure.
         */
        public interface CastlePrintCallback {
            void onSuccess(boolean _result);
            void onFailure(Throwable t);
        }
        /**
         * End-of-day callbacks, invoked on the thread that EndOfDay starts. A null reconciliation
         * result arrives as onFailure, never as onSuccess with null.
         */
        public interface CastleEODCallback {
            void onSuccess(EndOfDayResponse result);
            void onFailure(Throwable t);
        }

        /**
         * Obtains the terminal handle eagerly, so a failure from the factory surfaces when the
         * object is constructed rather than at the first payment. Any Throwable from the factory,
         * Errors included, is rethrown as a plain Exception that carries only the original
         * message, so the original type and stack trace are not kept.
         */
        public Quamevan(Context context, String terminalAddress) throws Exception
        {
            this.context = context;
            this.terminalAddress = terminalAddress;
            factory = new QuamevanFactory();
            listener = new QuamevanListener();

            try
            {
                terminal = factory.getTerminal((short) 1, terminalAddress);
            }
            catch (Throwable t)
            {
                throw new Exception(t.getMessage());
            }
        }

        /**
         * Runs a reconciliation on a new thread and returns at once. The callback fires on that
         * thread. An exception from connect or from the reconciliation itself goes to onFailure.
         * The terminal is disconnected in finally whether a result came back, was null, or an
         * exception was thrown.
         */
        public void EndOfDay(CastleEODCallback _callback)
        {
            Thread connectThread = new Thread(new Runnable() {
                @Override
                public void run()
                {
                    try
                    {
                        terminal.connect();
                        // Send data to terminal invoking appropriate method.
                        final EndOfDayResponse eodResult = terminal.reconciliation(true);

                        // A null response is turned into a failure carrying the message Failed!,
                        // so onSuccess only ever sees a non-null result.
                        if(eodResult != null) _callback.onSuccess(eodResult);
                        else _callback.onFailure(new Exception("Failed!"));
                    }
                    catch (Exception ex)
                    {
                        _callback.onFailure(ex);
                    }
                    finally
                    {
                        terminal.disconnect();
                    }
                }
            });
            connectThread.start();
        }

        /**
         * Sends a purchase for a zero or positive amount and a refund for a negative one, then
         * waits for the outcome by polling the shared listener every 200 ms for up to 200 seconds.
         * For example, -750 sends refund(750, ...) and 750 sends purchase(750, ...). The method
         * returns immediately after starting the thread. The terminal is disconnected at the end
         * whatever the outcome.
         */
        public void PayAmount(final int _amount, final CastleCallback _callback)
        {
            // The trail records the amount divided by 100 as a float, so 1250 is logged as 12.5.
            // The returned id tags every later trail line of this payment, which keeps concurrent
            // trails apart.
            final String pay = PaymentTrail.start("Quamevan", _amount/100f, terminalAddress);

            // Connect to terminal in new thread as a network operation
            Thread connectThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Both fields are cleared before the request is sent. Otherwise the loop
                        // below could see the previous payment's response or error on its first
                        // pass and finish this payment with stale data. stateOfTerminal is not
                        // cleared, so it starts from the previous payment's last state, or from
                        // Waiting on first use.
                        listener.quamevanTransactionResponse = null;
                        listener.e = null;
                        terminal.connect();
                        PaymentTrail.log(pay, "connected");

                        // Send data to terminal invoking appropriate method.
                        if(_amount < 0) terminal.refund(Math.abs(_amount), 0, "001", listener);
                        else terminal.purchase(Math.abs(_amount), 0, "001", listener);

                        PaymentTrail.log(pay, (_amount < 0 ? "refund" : "purchase") + " sent to the terminal");

                        // Poll the listener until the terminal responds; give up after 200 seconds.
                        long startTime = System.currentTimeMillis();
                        String latest_status = null;
                        // The deadline is startTime plus 200000 ms; with a 200 ms sleep per pass,
                        // that is about 1000 passes. The order of checks matters. The current
                        // state is forwarded first, then a stored response ends the loop with
                        // success, then a stored error is rethrown into the catch. If a response
                        // and an error are both present, the response wins.
                        while(System.currentTimeMillis() <=  startTime+ (200 * 1000)) {
                            if (listener.stateOfTerminal != null)
                            {
                                // Only changes in state are written to the trail, so the log does
                                // not grow by one line every 200 ms. The callback below is told
                                // the state on every pass, including repeats.
                                if(!listener.stateOfTerminal.equals(latest_status)) {
                                    latest_status = listener.stateOfTerminal;
                                    PaymentTrail.log(pay, "terminal: " + latest_status);
                                }

                                _callback.onAdvice(listener.stateOfTerminal);
                            }

                            // The listener's onCompleted sets this field; this loop only reads it.
                            // Returning from inside the try still runs the finally block, so the
                            // terminal is disconnected on success too.
                            if (listener.quamevanTransactionResponse != null)
                            {
                                PaymentTrail.log(pay, listener.quamevanTransactionResponse.isApproved() ? "APPROVED" : "DECLINED");

                                // onSuccess is called for declined responses as well as approved
                                // ones, so the caller must check isApproved on the result. If
                                // onSuccess throws an Exception, control moves to the catch below,
                                // and onFailure is called after onSuccess.
                                _callback.onSuccess(listener.quamevanTransactionResponse);
                                listener.quamevanTransactionResponse.isApproved();
                                return;
                            }

                            if(listener.e != null)
                            {
                                // Rethrowing hands the error the listener received from the
                                // terminal to the catch block, so it is logged and reported
                                // through the same path as connect failures and timeouts.
                                throw listener.e;
                            }

                            Thread.sleep(200);
                        }

                        // Reached only when 200 seconds pass with neither a response nor an error.
                        // The finally block still disconnects the terminal afterwards.
                        throw new Exception("Error while Pay: Connection Timeout!");
                    }
                    catch (Exception ex)
                    {
                        // One path covers connect failures, terminal errors, the timeout and an
                        // InterruptedException from the sleep. Each is logged with its reason,
                        // then handed to the caller.
                        PaymentTrail.log(pay, "FAILED, " + PaymentTrail.reason(ex));
                        _callback.onFailure(ex);
                    }
                    finally
                    {
                        terminal.disconnect();
                    }
                }
            });

            connectThread.start();
        }

        /**
         * Returns a task instead of running it, so the caller chooses the thread. The task
         * connects, builds receipt commands and passes them to print with false as the second
         * argument. It then reports true through the callback. It also hands the builder the
         * listener's last payment response, which is whatever the most recent PayAmount on this
         * instance stored, or null.
         */
        public Runnable PrintWithPay(final Receipt receipt, final CastlePrintCallback _callback) {
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        terminal.connect();
                        ArrayList<QuamevanString> commands = PrintQuamevan(receipt, listener.quamevanTransactionResponse);
                        terminal.print(commands, false);
                        _callback.onSuccess(true);
                    } catch (Exception e) {
                        _callback.onFailure(e);
                    } finally {
                        terminal.disconnect();
                    }
                }
            };
        }

        /**
         * Prints an electronic journal ticket; isCopy adds the copy banner. Unlike PrintWithPay
         * there is no callback. Any exception, including one from building the commands, is only
         * printed as a stack trace, and the terminal is still disconnected in finally.
         */
        public Runnable PrintWithOutPay(final ElectronicJournal electronicJournal, final boolean isCopy) {
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        terminal.connect();
                        ArrayList<QuamevanString> commands = PrintQuamevan(electronicJournal, null, isCopy);
                        terminal.print(commands, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        terminal.disconnect();
                    }
                }
            };
        }

        /**
         * Prints a receipt with no payment response attached. It gives the caller no success or
         * failure signal, because exceptions are only printed as a stack trace.
         */
        public Runnable PrintWithOutPay(final Receipt receipt) {
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        terminal.connect();
                        ArrayList<QuamevanString> commands = PrintQuamevan(receipt, null);
                        terminal.print(commands, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        terminal.disconnect();
                    }
                }
            };
        }

        /**
         * Prints a kitchen ticket with the same connect, build, print and disconnect order.
         * Failures are only written out by printStackTrace.
         */
        public Runnable PrintWithOutPay(final KitchenTicket _kitchenTicket) {
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        terminal.connect();
                        ArrayList<QuamevanString> commands = PrintQuamevan(_kitchenTicket);
                        terminal.print(commands, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        terminal.disconnect();
                    }
                }
            };
        }

        /**
         * Prints a hold-batch slip with the same connect, print and disconnect order and the same
         * handling of failures as the other PrintWithOutPay overloads.
         */
        public Runnable PrintWithOutPay(final HoldBatchCounter _holdBatchCounter) {
            return new Runnable() {
                @Override
                public void run() {
                    try {
                        terminal.connect();
                        ArrayList<QuamevanString> commands = PrintQuamevan(_holdBatchCounter);
                        terminal.print(commands, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        terminal.disconnect();
                    }
                }
            };
        }

        /**
         * Collects terminal progress into plain fields that PayAmount polls. Each advice becomes
         * the stateOfTerminal string, completion stores the response, and an error stores the
         * exception. As an inner class, each instance is tied to the Quamevan that created it.
         */
        public class QuamevanListener implements QuamevanTransactionProgressListener {
            /**
             * Set by onCompleted. PayAmount nulls it before each payment and stops polling once it
             * becomes non-null. PrintWithPay also reads it afterwards.
             */
            QuamevanTransactionResponse quamevanTransactionResponse;
            QuamevanAdvice quamevanAdvice;
            /**
             * Starts as Waiting, so the first poll of the first payment reports Waiting before any
             * advice has arrived.
             */
            String stateOfTerminal = "Waiting";
            String message;
            /**
             * Set by onError; PayAmount rethrows it on its next poll, within about 200 ms.
             */
            Exception e;

            public QuamevanListener() {
            }

            @Override
            public void onStart() {
            }

            /**
             * Maps each listed advice value to a string spelled like its constant, so WAITING_CARD
             * becomes WAITING_CARD. Any other value becomes Unknown. This string is what PayAmount
             * logs on change and passes to CastleCallback.onAdvice on every poll.
             */
            @Override
            public void onAdvice(QuamevanAdvice quamevanAdvice) {
                try {
                    this.quamevanAdvice = quamevanAdvice;
                    // A null advice is turned into a readable state before the switch. Switching
                    // on a null enum would throw a NullPointerException.
                    if (quamevanAdvice == null) {
                        stateOfTerminal = "terminal return null advice info";
                        message += "terminal return null advice info";
                        return;
                    }
                    switch (quamevanAdvice) {
                        case WAITING_CARD:
                            stateOfTerminal = "WAITING_CARD";
                            break;
                        case CARD_INSERTED:
                            stateOfTerminal = "CARD_INSERTED";
                            break;
                        case FALLBACK:
                            stateOfTerminal = "FALLBACK";
                            break;
                        case LANGUAGE_SEL:
                            stateOfTerminal = "LANGUAGE_SEL";
                            break;
                        case APP_SEL:
                            stateOfTerminal = "APP_SEL";
                            break;
                        case PIN_ENTRY:
                            stateOfTerminal = "PIN_ENTRY";
                            break;
                        case RETRY_PIN:
                            stateOfTerminal = "RETRY_PIN";
                            break;
                        case WRONG_PIN:
                            stateOfTerminal = "WRONG_PIN";
                            break;
                        case AUTHORIZATION:
                            stateOfTerminal = "AUTHORIZATION";
                            break;
                        case PIN_BLOCKED:
                            stateOfTerminal = "PIN_BLOCKED";
                            break;
                        case REMOVE_CARD:
                            stateOfTerminal = "REMOVE_CARD";
                            break;
                        // Catches advice values not listed above, so the state is always a
                        // non-null string after a non-null advice.
                        default:
                            stateOfTerminal = "Unknown";
                            break;
                    }
                } catch (Exception e) {
                    stateOfTerminal = e.getMessage() + "GeneralTryADV";
                    message += e.getMessage() + "GeneralTryADV";
                }
            }

            @Override
            public void onCompleted(QuamevanTransactionResponse quamevanTransactionResponse) {
                // Storing the response is the signal that ends PayAmount's polling loop with
                // success.
                this.quamevanTransactionResponse = quamevanTransactionResponse;
            }

            @Override
            public void onError(Exception e) {
                this.e = e;
            }

            /**
             * Left empty, like onStart, so these events do not change any field that PayAmount
             * polls.
             */
            @Override
            public void onQuery(Query query) {
            }
        }

    /**
     * Builds a journal ticket from top to bottom. The order is shop header and branch details;
     * copy and proforma banners; order identifiers; customer block; item lines; second discount;
     * total; payments; taxes; card details; a tail with branch, register, transaction, clerk and
     * date; control-unit data; footer; and two trailing blank lines. Separators are 30 dashes, and
     * the name-and-amount layout is 30 characters wide to match. Any exception is rethrown as a
     * plain Exception carrying only its message.
     */
    private ArrayList<QuamevanString> PrintQuamevan(final ElectronicJournal reciept,
                                                   QuamevanTransactionResponse quamevanTransactionResponse, boolean isCopy) throws Exception {

        ArrayList<QuamevanString> commands = new ArrayList<>();
        try
        {
            String text;
            //Head
            if (reciept.Header != null && !reciept.Header.equals("")) {
                text = reciept.Header;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //BOSI Details
            text = reciept.BranchOfficeDetails.Name;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            if (reciept.BranchOfficeDetails.CocNumber != null && !reciept.BranchOfficeDetails.CocNumber.trim().equals("")) {
                String s = reciept.BranchOfficeDetails.CocNumber;
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            text = reciept.BranchOfficeDetails.Address;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            text = reciept.BranchOfficeDetails.PostalCode + " " + reciept.BranchOfficeDetails.City;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            if (reciept.BranchOfficeDetails.Phone != null && !reciept.BranchOfficeDetails.Phone.trim().equals("")) {
                text = reciept.BranchOfficeDetails.Phone;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            if (reciept.BranchOfficeDetails.Email != null && !reciept.BranchOfficeDetails.Email.trim().equals("")) {
                text = reciept.BranchOfficeDetails.Email;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Receipt header
            if(isCopy) {
                text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_COPY);
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
            }

            if(reciept.TicketType == ElectronicJournalTicketType.Proforma) {
                text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_PROFORMA);
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
            }

            // Table and DirectSell orders print no order type. Every other delivery type prints
            // its enum name and then the fastfood number, both in large text and centered.
            if (reciept.DeliveryType != DeliveryType.Table && reciept.DeliveryType != DeliveryType.DirectSell) {
                String s = reciept.DeliveryType.toString();
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                s = String.valueOf(reciept.FastfoodNumber);
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
            }

            // The hold batch id prints in large text only when it is non-blank after trimming.
            if (reciept.HoldBatchId != null && !reciept.HoldBatchId.trim().equals("")) {
                String s = String.valueOf(reciept.HoldBatchId);
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
            }

            // A receipt number of 0 is treated the same as a missing one, so neither prints a
            // receipt line.
            if (reciept.ReceiptNumber != null && reciept.ReceiptNumber != 0) {
                text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Receipt) + reciept.ReceiptNumber;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            // A table number always prints when present. The extra saved-on-table banner is added
            // only when there is no receipt number and the ticket is not proforma. With PbNumber
            // 12, ReceiptNumber 0 and a normal ticket, the output is the banner, then the table
            // label followed by 12. With ReceiptNumber 345, only the table line prints.
            if (reciept.PbNumber != null && !reciept.PbNumber.trim().equals("")) {

                if (reciept.ReceiptNumber == null || reciept.ReceiptNumber == 0) {
                    if (reciept.TicketType != ElectronicJournalTicketType.Proforma) {
                        text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_SavedOnTable);
                        commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                    }
                }
                text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Table) + reciept.PbNumber;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Customer Details
            if (reciept.CustomerInfo != null) {
                text = "------------------------------";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                text = LocalManager.getBranchContext()
                        .getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));

                if (!reciept.CustomerInfo.getFullName().trim().equals("")) {
                    text = reciept.CustomerInfo.getFullName();
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }

                if (reciept.CustomerInfo.Email != null && !reciept.CustomerInfo.Email.trim().equals("")) {
                    text = reciept.CustomerInfo.Email;
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }

                if (reciept.CustomerInfo.Phone != null && !reciept.CustomerInfo.Phone.trim().equals("")) {
                    text = reciept.CustomerInfo.Phone;
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }

                if (!reciept.CustomerInfo.getFullAddress().trim().equals("")) {
                    text = reciept.CustomerInfo.getFullAddress();
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }
            }

            //Receipt lines details
            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            // Only plu, Correction, Pora and KPMessage lines print at top level. A line of any
            // other type is skipped together with its linked lines.
            for (ElectronicJournalLine tl : reciept.ElectronicJournalLines) {
                if (tl.DataType == TransactionLineType.plu.getValue() || tl.DataType == TransactionLineType.Correction.getValue()) {
                    // A correction prints only if its first linked line is a plu. The correction's
                    // own name goes on a left-aligned line. Then tl is switched to that plu, so
                    // the rest of this block prints the corrected item with its quantity, prices
                    // and linked lines. A correction with no linked lines, or with a non-plu first
                    // link, prints nothing at all.
                    if (tl.DataType == TransactionLineType.Correction.getValue()) {
                        if (tl.LinkedLines == null || tl.LinkedLines.size() == 0) continue;
                        ElectronicJournalLine cl = tl.LinkedLines.get(0);
                        if (cl.DataType != TransactionLineType.plu.getValue()) continue;
                        text = tl.DataName;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                        tl = cl;
                    }

                    // The name is the variation names followed by the item name, wrapped at 12.
                    // Only the first wrapped line fits the name column; the rest goes on its own
                    // line below.
                    String quantity = NumberUtils.ConvertQuantityToString(tl.Quantity);
                    String temp = StringUtils.wrap(tl.getSelectedVariationNamesAsString() + tl.DataName, 12);
                    String temp2 = "";
                    // Only the first wrapped line goes into the columns; the rest is printed below
                    if (temp.contains("\n")) {
                        temp2 = temp.substring(temp.indexOf("\n") + 1);
                        temp = temp.substring(0, temp.indexOf("\n"));
                    }

                    // Columns are: quantity left-aligned in 3, a space, name left-aligned in 12, a
                    // space, unit price right-aligned in 6, two spaces, line amount right-aligned
                    // in 6, then a newline, which is 31 characters before the newline. For
                    // example, quantity 2, name Soup and the strings 3.50 and 7.00 give 2 padded
                    // to 3, Soup padded to 12, and both amounts right-aligned. Values longer than
                    // their width are not cut and push later columns right.
                    String s = String.format("%-3s %-12s %6s  %6s%n",
                            quantity,
                            temp,
                            NumberUtils.ConvertAmountToString(tl.Price.floatValue()),
                            NumberUtils.ConvertAmountToString(tl.Amount.floatValue()));

                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                    if (!temp2.trim().equals("")) {
                        // The remainder after the first newline follows four spaces in a 26-wide
                        // column. If wrap produced three or more lines, the later newlines stay
                        // inside this one string.
                        s = String.format("%-3s %-26s ", "", temp2);
                        text = s;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                    }

                    // Linked lines print under their parent. plu and Addon lines print name and
                    // amount. An Addon's own Discount children print name and amount. Modifier
                    // lines print the bare name. Discount lines print name and amount. Other
                    // linked types are skipped. Only one level below an Addon is followed.
                    if (tl.LinkedLines != null) {
                        for (ElectronicJournalLine ltl : tl.LinkedLines) {
                            if (ltl.DataType == TransactionLineType.plu.getValue()) {
                                // %-23s %6s gives a 30-character line: the name left-aligned in
                                // 23, a space, then the amount right-aligned in 6. A name longer
                                // than 23 pushes the amount right instead of being cut.
                                s = String.format("%-23s %6s%n", ltl.getSelectedVariationNamesAsString() + ltl.DataName,
                                        NumberUtils.ConvertAmountToString(ltl.Amount.floatValue()));
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                            } else if (ltl.DataType == TransactionLineType.Addon.getValue()) {
                                s = String.format("%-23s %6s%n", ltl.getSelectedVariationNamesAsString() + ltl.DataName,
                                        NumberUtils.ConvertAmountToString(ltl.Amount.floatValue()));
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                                if (ltl.LinkedLines != null) {
                                    for (ElectronicJournalLine ktl : ltl.LinkedLines) {
                                        if (ktl.DataType == TransactionLineType.Discount.getValue()) {
                                            s = String.format("%-23s %6s%n", ktl.DataName,
                                                    NumberUtils.ConvertAmountToString(ktl.Amount.floatValue()));
                                            text = s;
                                            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                                        }
                                    }
                                }
                            } else if (ltl.DataType == TransactionLineType.Modifier.getValue()) {
                                s = ltl.DataName;
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                            } else if (ltl.DataType == TransactionLineType.Discount.getValue()) {
                                s = String.format("%-23s %6s%n", ltl.DataName,
                                        NumberUtils.ConvertAmountToString(ltl.Amount.floatValue()));
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                            }
                        }
                    }
                } else if (tl.DataType == TransactionLineType.Pora.getValue()) {
                    String s = String.format("%-23s %6s%n", tl.DataName,
                            NumberUtils.ConvertAmountToString(tl.Amount.floatValue()));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                } else if (tl.DataType == TransactionLineType.KPMessage.getValue()) {
                    String temp = StringUtils.wrap(tl.DataName, 26);
                    String temp2 = "";
                    if (temp.contains("\n")) {
                        temp2 = temp.substring(temp.indexOf("\n") + 1);
                        temp = temp.substring(0, temp.indexOf("\n"));
                    }

                    String s = String.format("%-3s %-26s ", "", temp);
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                    if (!temp2.trim().equals("")) {
                        s = String.format("%-3s %-26s ", "", temp2);
                        text = s;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                    }
                }
            }

            // A second discount prints only when its name is non-blank, preceded by a blank line.
            // Its amount goes to ConvertAmountToString directly, without the floatValue call the
            // line amounts use.
            if (reciept.Discount2ndName != null && !reciept.Discount2ndName.trim().equals("")) {

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                String s = String.format("%-23s %6s%n", reciept.Discount2ndName,
                        NumberUtils.ConvertAmountToString(reciept.Discount2ndAmount));
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Total
            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            text = "";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            // The label is the fixed word Total and the value is SubTotal, framed by a separator,
            // a blank line above and a separator below.
            String s = String.format("%-23s %6s%n", "Total", NumberUtils.ConvertAmountToString(reciept.SubTotal));
            text = s;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            //Payment Methods
            if (reciept.PaymentMethods != null && reciept.PaymentMethods.size() > 0) {
                for (PaymentMethod pm : reciept.PaymentMethods) {
                    s = String.format("%-23s %6s%n",
                            pm.Name, NumberUtils.ConvertAmountToString(pm.Amount));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                }

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            }

            //Taxes
            if (reciept.TaxTotals != null && reciept.TaxTotals.size() > 0) {
                for (TaxTotal tm : reciept.TaxTotals) {
                    s = String.format("%-23s %6s%n",
                            tm.TaxRate + "%", NumberUtils.ConvertAmountToString(tm.AmountTax));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                }

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            // Each card tender prints its name and amount, then its printable info split on LF or
            // CRLF into one centered line each, then a separator. Java's split drops trailing
            // empty strings, so printable info that ends with a newline adds no extra blank line.
            if (reciept.EFTDetails != null && reciept.EFTDetails.size() > 0) {
                for (EFTDetail pm : reciept.EFTDetails) {
                    s = String.format("%-23s %6s%n", pm.TenderName, NumberUtils.ConvertAmountToString(pm.Amount));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                    if (pm.PrintableInfo != null && !pm.PrintableInfo.trim().equals("")) {
                        String[] Lines = pm.PrintableInfo.split("\\r?\\n");
                        for (String l : Lines) {
                            text = l;
                            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                        }
                    }

                    text = "------------------------------";
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                }

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            }

            //Tail
            s = "B" + reciept.BranchOfficeDetails.BranchofficeId + "R" +
            reciept.Register + "  #" +
            reciept.TransactionNumber + "  " + reciept.ClerkName;
                // The tail reads B, branch office id, R, register, two spaces, #, transaction
                // number, two spaces, then the clerk name. For example, branch 3, register 2 and
                // transaction 57 give B3R2  #57 followed by the clerk name.
                text = s;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            // The day name uses the branch locale, while the date and time come from
            // getDateTimeAsString, which takes no locale argument here.
            s = DateTimeUtils.getDayOfWeek(reciept.Date, LocalManager.getBranchLocale())
                    + " " + DateTimeUtils.getDateTimeAsString(reciept.Date);
            text = s;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            // The control-unit serial and the entry signature below it each print only when
            // non-blank after trimming.
            if (reciept.ControlUnitSerial != null && !reciept.ControlUnitSerial.trim().equals("")) {
                s = reciept.ControlUnitSerial;
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            if (reciept.ControlUnitEntrySignature != null && !reciept.ControlUnitEntrySignature.trim().equals("")) {
                s = reciept.ControlUnitEntrySignature;
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Footer
            if (reciept.Footer != null && !reciept.Footer.equals("")) {
                text = reciept.Footer;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            // A provided-by line from resources always prints, followed by two blank lines as the
            // last commands.
            text = LocalManager.getBranchContext().getString(R.string.global_providedBy);
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            text = "";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            text = "";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
        }
        catch (Exception e)
        {
            // Every failure while building, such as a null BranchOfficeDetails or a null
            // ElectronicJournalLines list, leaves as a plain Exception carrying only the original
            // message. No partial command list is returned.
            throw new Exception(e.getMessage());
        }

        return commands;
    }

    /**
     * Builds a customer receipt in the same order and layouts as the journal version, with these
     * differences: there is no copy banner, and proforma status comes from isProforma. An order
     * number replaces the fastfood number when set. Card printable info is left-aligned with no
     * separator after each tender. Only the control-unit serial prints in the tail. Several
     * amounts are converted with floatValue before formatting.
     */
    private ArrayList<QuamevanString> PrintQuamevan(final Receipt reciept,
                                                   QuamevanTransactionResponse quamevanTransactionResponse) throws Exception {

        ArrayList<QuamevanString> commands = new ArrayList<>();
        try
        {
            String text;

            //Head
            if (reciept.Header != null && !reciept.Header.equals("")) {
                text = reciept.Header;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
             }

            //BOSI Details
            text = reciept.BranchOfficeDetails.Name;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            if (reciept.BranchOfficeDetails.CocNumber != null && !reciept.BranchOfficeDetails.CocNumber.trim().equals("")) {
                String s = reciept.BranchOfficeDetails.CocNumber;
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            text = reciept.BranchOfficeDetails.Address;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            text = reciept.BranchOfficeDetails.PostalCode + " " + reciept.BranchOfficeDetails.City;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            if (reciept.BranchOfficeDetails.Phone != null && !reciept.BranchOfficeDetails.Phone.trim().equals("")) {
                text = reciept.BranchOfficeDetails.Phone;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            if (reciept.BranchOfficeDetails.Email != null && !reciept.BranchOfficeDetails.Email.trim().equals("")) {
                text = reciept.BranchOfficeDetails.Email;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Receipt header
            if (reciept.isProforma()) {
                text = LocalManager.getBranchContext().getString(R.string.print_order_header_text_PROFORMA);
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
            }

            if (reciept.DeliveryType != DeliveryType.Table && reciept.DeliveryType != DeliveryType.DirectSell) {
                String s = reciept.DeliveryType.toString();
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));

                // A non-null, non-zero order number wins; otherwise the fastfood number prints in
                // its place.
                if (reciept.OrderNumber != null && reciept.OrderNumber != 0) {
                    s = String.valueOf(reciept.OrderNumber);
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));

                } else {
                    s = String.valueOf(reciept.FastfoodNumber);
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));

                }
            }

            if (reciept.HoldBatchId != null && !reciept.HoldBatchId.trim().equals("")) {
                String s = String.valueOf(reciept.HoldBatchId);
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
            }

            if (reciept.ReceiptNumber != null && reciept.ReceiptNumber != 0) {
                text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Receipt) + reciept.ReceiptNumber;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            // Same table logic as the journal version, with isProforma deciding whether the
            // saved-on-table banner is suppressed.
            if (reciept.PbNumber != null && !reciept.PbNumber.trim().equals("")) {
                if (reciept.ReceiptNumber == null || reciept.ReceiptNumber == 0) {
                    if (!reciept.isProforma()) {
                        text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_SavedOnTable);
                        commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                    }
                }
                text = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Table) + reciept.PbNumber;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Customer Details
            if (reciept.CustomerInfo != null) {
                text = "------------------------------";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                text = LocalManager.getBranchContext()
                        .getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));

                if (!reciept.CustomerInfo.getFullName().trim().equals("")) {
                    text = reciept.CustomerInfo.getFullName();
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }

                if (reciept.CustomerInfo.Email != null && !reciept.CustomerInfo.Email.trim().equals("")) {
                    text = reciept.CustomerInfo.Email;
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }

                if (reciept.CustomerInfo.Phone != null && !reciept.CustomerInfo.Phone.trim().equals("")) {
                    text = reciept.CustomerInfo.Phone;
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }

                if (!reciept.CustomerInfo.getFullAddress().trim().equals("")) {
                    text = reciept.CustomerInfo.getFullAddress();
                    commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                }
            }

            //Receipt lines details
            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            // Items follow the same type rules as journal lines, using LinkedReceiptItems for the
            // correction target, child lines and addon discounts.
            for (ReceiptItem tl : reciept.ReceiptItems) {
                if (tl.DataType == TransactionLineType.plu.getValue() || tl.DataType == TransactionLineType.Correction.getValue()) {
                    if (tl.DataType == TransactionLineType.Correction.getValue()) {
                        if (tl.LinkedReceiptItems == null || tl.LinkedReceiptItems.size() == 0) continue;
                        ReceiptItem cl = tl.LinkedReceiptItems.get(0);
                        if (cl.DataType != TransactionLineType.plu.getValue()) continue;
                        text = tl.DataName;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                        tl = cl;
                    }

                    // Same two-part name wrapping and 31-character column layout as the journal
                    // item lines, so both printouts line up identically.
                    String quantity = NumberUtils.ConvertQuantityToString(tl.Quantity);
                    String temp = StringUtils.wrap(tl.getSelectedVariationNamesAsString() + tl.DataName, 12);
                    String temp2 = "";
                    // Only the first wrapped line goes into the columns; the rest is printed below
                    if (temp.contains("\n")) {
                        temp2 = temp.substring(temp.indexOf("\n") + 1);
                        temp = temp.substring(0, temp.indexOf("\n"));
                    }

                    String s = String.format("%-3s %-12s %6s  %6s%n",
                            quantity,
                            temp,
                            NumberUtils.ConvertAmountToString(tl.Price.floatValue()),
                            NumberUtils.ConvertAmountToString(tl.Amount.floatValue()));

                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                    if (!temp2.trim().equals("")) {
                        s = String.format("%-3s %-26s ", "", temp2);
                        text = s;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                    }

                    if (tl.LinkedReceiptItems != null) {
                        for (ReceiptItem ltl : tl.LinkedReceiptItems) {
                            if (ltl.DataType == TransactionLineType.plu.getValue()) {
                                s = String.format("%-23s %6s%n", ltl.getSelectedVariationNamesAsString() + ltl.DataName,
                                        NumberUtils.ConvertAmountToString(ltl.Amount.floatValue()));
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                            } else if (ltl.DataType == TransactionLineType.Addon.getValue()) {
                                s = String.format("%-23s %6s%n", ltl.getSelectedVariationNamesAsString() + ltl.DataName,
                                        NumberUtils.ConvertAmountToString(ltl.Amount.floatValue()));
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                                if (ltl.LinkedReceiptItems != null) {
                                    for (ReceiptItem ktl : ltl.LinkedReceiptItems) {
                                        if (ktl.DataType == TransactionLineType.Discount.getValue()) {
                                            s = String.format("%-23s %6s%n", ktl.DataName,
                                                    NumberUtils.ConvertAmountToString(ktl.Amount.floatValue()));
                                            text = s;
                                            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                                        }
                                    }
                                }
                            } else if (ltl.DataType == TransactionLineType.Modifier.getValue()) {
                                s = ltl.DataName;
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                            } else if (ltl.DataType == TransactionLineType.Discount.getValue()) {
                                s = String.format("%-23s %6s%n", ltl.DataName,
                                        NumberUtils.ConvertAmountToString(ltl.Amount.floatValue()));
                                text = s;
                                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                            }
                        }
                    }
                } else if (tl.DataType == TransactionLineType.Pora.getValue()) {
                    String s = String.format("%-23s %6s%n", tl.DataName,
                            NumberUtils.ConvertAmountToString(tl.Amount.floatValue()));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                } else if (tl.DataType == TransactionLineType.KPMessage.getValue()) {
                    String temp = StringUtils.wrap(tl.DataName, 26);
                    String temp2 = "";
                    if (temp.contains("\n")) {
                        temp2 = temp.substring(temp.indexOf("\n") + 1);
                        temp = temp.substring(0, temp.indexOf("\n"));
                    }

                    String s = String.format("%-3s %-26s ", "", temp);
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                    if (!temp2.trim().equals("")) {
                        s = String.format("%-3s %-26s ", "", temp2);
                        text = s;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                    }
                }
            }

            if (reciept.Discount2ndName != null && !reciept.Discount2ndName.trim().equals("")) {

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                // The second-discount amount is converted with floatValue here, so
                // Discount2ndAmount must be non-null whenever the name is non-blank.
                String s = String.format("%-23s %6s%n", reciept.Discount2ndName,
                        NumberUtils.ConvertAmountToString(reciept.Discount2ndAmount.floatValue()));
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Total
            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            text = "";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            String s = String.format("%-23s %6s%n", "Total", NumberUtils.ConvertAmountToString(reciept.SubTotal.floatValue()));
            text = s;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            //Payment Methods
            if (reciept.PaymentMethods != null && reciept.PaymentMethods.size() > 0) {
                for (ReceiptPaymentMethod pm : reciept.PaymentMethods) {
                     s = String.format("%-23s %6s%n",
                            pm.Name, NumberUtils.ConvertAmountToString(pm.Amount));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                }

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Taxes
            if (reciept.TaxTotals != null && reciept.TaxTotals.size() > 0) {
                for (ReceiptTaxTotal tm : reciept.TaxTotals)
                {
                     s = String.format("%-23s %6s%n",
                            tm.TaxRate + "%", NumberUtils.ConvertAmountToString(tm.AmountTax.floatValue()));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                }

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            // Unlike the journal version, printable info lines are left-aligned and no separator
            // follows each tender. The two blank lines come once after the whole group.
            if (reciept.EFTDetails != null && reciept.EFTDetails.size() > 0) {
                for (EFTDetail pm : reciept.EFTDetails) {
                     s = String.format("%-23s %6s%n", pm.TenderName, NumberUtils.ConvertAmountToString(pm.Amount));
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                    if (pm.PrintableInfo != null && !pm.PrintableInfo.trim().equals("")) {
                        String[] Lines = pm.PrintableInfo.split("\\r?\\n");
                        for (String l : Lines) {
                             text = l;
                            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                        }
                    }
                }

                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                text = "";
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Tail
            s = "B" + reciept.BranchOfficeDetails.BranchofficeId + "R" +
                    reciept.Register + "  #" +
                    reciept.TransactionNumber + "  " + reciept.ClerkName;
            text = s;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            s = DateTimeUtils.getDayOfWeek(reciept.Date, LocalManager.getBranchLocale())
                + " " + DateTimeUtils.getDateTimeAsString(reciept.Date);
            text = s;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            // Only the serial prints here; this receipt has no entry-signature line.
            if (reciept.ControlUnitSerial != null && !reciept.ControlUnitSerial.trim().equals("")) {
                s = reciept.ControlUnitSerial;
                text = s;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            //Footer
            if (reciept.Footer != null && !reciept.Footer.equals("")) {
                text = reciept.Footer;
                commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            }

            text = LocalManager.getBranchContext().getString(R.string.global_providedBy);
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            text = "";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            text = "";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }

        return commands;
    }

    /**
     * Builds a kitchen ticket with no prices. It prints the KP number, the date, the order type
     * and fastfood number for non-table and non-direct-sell orders, the receipt number, register
     * and clerk, a Q/item header, then plu items and KPMessage lines. Other line types and all
     * linked lines are not printed. Labels here are fixed English strings, not resources.
     */
    private ArrayList<QuamevanString> PrintQuamevan(final KitchenTicket _kitchenTicket) throws Exception
    {
        ArrayList<QuamevanString> commands = new ArrayList<>();
        try
        {
            String text;

            text = "KP : " + _kitchenTicket.KPNumber;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            text = "Date : " + DateTimeUtils.getDateTimeAsString(_kitchenTicket.Date);
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            if (_kitchenTicket.DeliveryType != DeliveryType.Table &&
                    _kitchenTicket.DeliveryType != DeliveryType.DirectSell)
            {
                text = _kitchenTicket.DeliveryType.toString();
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
                text = String.valueOf(_kitchenTicket.FastfoodNumber);
                commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));
            }

            text = "Receipt NO:" + _kitchenTicket.ReceiptNumber;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            text = "Register NO: " + _kitchenTicket.Register;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));

            text = "Clerk: " + _kitchenTicket.ClerkName;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));

            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            // The header reuses the item-line layout with blank price columns, so Q and item sit
            // over the quantity and name columns: Q padded to 3, item padded to 12.
            String s = String.format("%-3s %-12s %6s  %6s%n",
                    "Q",
                    "item",
                    " ",
                    " ");
            text = s;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            for (KitchenItem tl : _kitchenTicket.KitchenItems)
            {
                if (tl.DataType == TransactionLineType.plu.getValue())
                {
                    String quantity = NumberUtils.ConvertQuantityToString(tl.Quantity);
                    // Unlike receipts, variation names are not prepended; only the item name is
                    // wrapped at 12.
                    String temp = StringUtils.wrap(tl.DataName, 12);
                    String temp2 = "";
                    if(temp.contains("\n"))
                    {
                        temp2 = temp.substring(temp.indexOf("\n")+1);
                        temp = temp.substring(0,temp.indexOf("\n"));
                    }

                    // The price and amount columns are filled with blanks, which keeps the same
                    // 31-character width as receipt item lines.
                    s = String.format("%-3s %-12s %6s  %6s%n",
                            quantity,
                            temp,
                            "",
                            "");
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

                    if(!temp2.trim().equals(""))
                    {
                        s = String.format("%-3s %-26s ",
                                "",
                                temp2);
                        text = s;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                    }
                }
                else if (tl.DataType == TransactionLineType.KPMessage.getValue())
                {
                    // Messages wrap at 26 and print left-aligned after four spaces, as on
                    // receipts.
                    String temp = StringUtils.wrap(tl.DataName, 26);
                    String temp2 = "";
                    if(temp.contains("\n"))
                    {
                        temp2 = temp.substring(temp.indexOf("\n")+1);
                        temp = temp.substring(0,temp.indexOf("\n"));
                    }

                    s = String.format("%-3s %-26s ",
                            "",
                            temp);
                    text = s;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                    if(!temp2.trim().equals(""))
                    {
                        s = String.format("%-3s %-26s ",
                                "",
                                temp2);
                        text = s;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));
                    }
                }
            }

            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
        return commands;
    }

    /**
     * Prints the batch label, the batch id in large text, the current time, the held transaction
     * numbers and a separator. The time comes from the device clock when the commands are built,
     * not from the batch.
     */
    private ArrayList<QuamevanString> PrintQuamevan(final HoldBatchCounter _holdBatchCounter) throws Exception
    {
        ArrayList<QuamevanString> commands = new ArrayList<>();
        try
        {
            String text;

            text = LocalManager.getBranchContext().getString(R.string.print_holdbatch_header_text_BatchID);
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Left, text));

            text = _holdBatchCounter.CurrentHoldKitchenTicketsBatchId;
            commands.add(new QuamevanString(QuamevanString.Size.Large, QuamevanString.Align.Center, text));

            Date dateNow = new Date();
            // The pattern gives the abbreviated day name in the branch locale, then year-month-day
            // and 24-hour time with seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE yyyy-MM-dd HH:mm:ss", LocalManager.getBranchLocale());
            String dateNowStr = sdf.format(dateNow);

            text = dateNowStr;
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));

            if (_holdBatchCounter.HeldTransactionsNumbers != null && _holdBatchCounter.HeldTransactionsNumbers.size() > 0)
            {
                // The list's toString text, including brackets and comma-space separators, is what
                // prints. Text up to 30 characters prints as one line. Longer text is split at
                // every comma into at most 30 pieces, the last keeping any rest. For example, six
                // three-digit numbers give exactly 30 characters and print on one line. Seven give
                // 35 characters, so they print as [101, then  102 and so on, with the closing
                // bracket on the last piece.
                String lines = _holdBatchCounter.HeldTransactionsNumbers.toString();
                if (lines.length() > 30)
                {
                    String[] brokenLines = lines.split(",", 30);
                    for (String l : brokenLines)
                    {
                        text = l;
                        commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                    }
                }
                else
                {
                    text = lines;
                    commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
                }
            }

            text = "------------------------------";
            commands.add(new QuamevanString(QuamevanString.Size.Medium, QuamevanString.Align.Center, text));
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
        return commands;
    }

}
