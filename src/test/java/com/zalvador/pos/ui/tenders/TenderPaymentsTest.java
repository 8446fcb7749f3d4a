package com.zalvador.pos.ui.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.ProgramLauncher;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.peripherals.cds.BluetoothConnection;
import com.zalvador.pos.peripherals.cds.CustomerDisplay;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.shared.AssignSeldatecUserDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import se.quamevan.terminal.QuamevanTerminal;
import stubs.printer.PrinterStandIn;

/**
 * Payments on the tender dialog as the sale screen's Charge opens it, with the terminal stand-ins;
 * receipts are read from the printer stand-in the cash printer points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TenderPaymentsTest {
    /**
     * Reassigned in pushPaymentIsPaidOnTheOtherRegister after logging in as the second register,
     * so every helper called after that acts on the second activity.
     */
    private MainActivity main;
    private PrinterStandIn printer;
    /**
     * Read whole by text() on each call, so in a test that prints more than once a pattern is
     * matched against everything the file holds at that moment.
     */
    private Path printed;

    @Before
    public void saleScreen() throws Exception {
        main = MainActivityDriver.startMainActivity();
        // A new file for each test keeps one test's receipt bytes out of the next test's matches.
        printed = Files.createTempFile("receipt", ".bin");
        printer = new PrinterStandIn(0, printed);
        // This runs after startMainActivity and edits, in place, the printer objects
        // ConfigurationManager.getConfig returns; printers of other kinds keep their ports.
        for (ConfigurationPrinter p : ConfigurationManager.getConfig().getPrinters()) {
            if (p.getPrinterKind() == PrinterKind.Cash) p.setPrinterPort(printer.getPort());
        }
    }

    @After
    public void closePrinter() throws Exception {
        printer.close();
    }

    @Test
    public void castlesCardPaymentPrintsTheCardReceipt() throws Exception {
        charge("Coffee");
        // No amount is typed, so the card takes the whole 3.50 a Coffee costs.
        String receipt = payAndPrint("Card terminal");
        // the sale's receipt carries the terminal's card receipt under the card tender
        assertTrue(receipt, receipt.matches("(?s).*Card terminal +3\\.50\n.*\\*{12}0119\n.*PURCHASE\nAPPROVED\n3\\.50\n.*Auth  \\d{6}\n.*CARDHOLDER RECEIPT.*"));
    }

    @Test
    public void castlesTerminalDeclinesOverItsLimitAndNothingIsPaid() throws Exception {
        charge("Coffee");
        View tender = dialogView("TENDER_REQUEST_TAG");
        // 600 on the card: 3.50 and 596.50 cash back, over the terminal's limit of 500
        tender.findViewById(R.id.btSideNum6).performClick();
        tender.findViewById(R.id.btSideNum0).performClick();
        tender.findViewById(R.id.btSideNum0).performClick();
        MainActivityDriver.tapRow(tender, "Card terminal");
        // The terminal's answer arrives asynchronously, so the test polls for up to 30 until the
        // latest dialog is a showing platform AlertDialog.
        MainActivityDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 30);
        assertTrue(ProgramLauncher.screenTexts(main).toString(), ProgramLauncher.screenTexts(main).contains(main.getString(R.string.dialog_Tender_EFTDialog_messageRejected)));
        // The remaining amount is unchanged at the Coffee's 3.50, so the declined attempt booked
        // nothing.
        assertEquals("3.50", ((TextView) tender.findViewById(R.id.tvRemaining)).getText().toString());
        // On the terminal's last slip, the line right after PURCHASE holds the result.
        assertEquals("DECLINED", QuamevanTerminal.lastReceipt("127.0.0.1").get(QuamevanTerminal.lastReceipt("127.0.0.1").indexOf("PURCHASE") + 1));
    }

    @Test
    public void cardWithCashBackIsChargedOnTheTerminalToTheCent() throws Exception {
        charge("Coffee");
        View tender = dialogView("TENDER_REQUEST_TAG");
        // 4.20 on the card: 3.50 and 0.70 cash back; 4.2f times 100 is 419.99998
        for (int key : new int[] {R.id.btSideNum4, R.id.btSideNumDecimalPoint, R.id.btSideNum2}) tender.findViewById(key).performClick();
        MainActivityDriver.tapRow(tender, "Card terminal");
        // The receipt dialog opening shows that the payment finished before the slip is read.
        MainActivityDriver.waitFor(() -> isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        java.util.List<String> slip = QuamevanTerminal.lastReceipt("127.0.0.1");
        // The line after APPROVED is the amount charged; 4.20 rather than 4.19 shows that
        // 419.99998 was rounded to 420 cents, not cut down to 419.
        assertEquals(slip.toString(), "4.20", slip.get(slip.indexOf("APPROVED") + 1));
    }

    @Test
    public void endOfDayOnTheCardTerminalAndReprintOfTheLastCardReceiptOnIt() throws Exception {
        // Tea costs 3.00, the amount the copy's pattern expects further down.
        charge("Tea");
        MainActivityDriver.tapRow(dialogView("TENDER_REQUEST_TAG"), "Card terminal");
        MainActivityDriver.waitFor(() -> isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        // Closing the receipt dialog finishes the sale so the drawer menu can be used next.
        dialogView("TRANS_RECEIPT_REQUEST_TAG").findViewById(R.id.btClose).performClick();

        menu(R.id.miEndOfDayEFT);
        // The reconciliation slip is the terminal's last receipt once its first line starts with
        // RECONCILIATION.
        MainActivityDriver.waitFor(() -> QuamevanTerminal.lastReceipt("127.0.0.1").get(0).startsWith("RECONCILIATION"), 20);
        // Its second line must give a purchase count of at least one (no leading zero) and a total
        // with two decimals.
        assertTrue(QuamevanTerminal.lastReceipt("127.0.0.1").toString(),
                QuamevanTerminal.lastReceipt("127.0.0.1").get(1).matches("Purchases [1-9]\\d*  \\d+\\.\\d\\d"));

        // the receipt printer set to the card terminal's printer; the journal opens on today's
        // last receipt, and Print gives its copy there, with the card receipt
        for (ConfigurationPrinter p : ConfigurationManager.getConfig().getPrinters()) {
            // With the cash printer's type set to CASTLE, the copy goes to the terminal's printer,
            // so the wait below reads the terminal's slip and not the temp file.
            if (p.getPrinterKind() == PrinterKind.Cash) p.setPrinterType(PrinterType.CASTLE);
        }
        printNewestJournalEntry();
        MainActivityDriver.waitFor(() -> QuamevanTerminal.lastReceipt("127.0.0.1").contains("Copy"), 20);
        String copy = String.join("\n", QuamevanTerminal.lastReceipt("127.0.0.1"));
        // The copy has to carry the Copy mark, the Tea line and the card part: the masked card
        // number, APPROVED and 3.00.
        assertTrue(copy, copy.matches("(?s).*Copy\n.*Tea .*\n\\*{12}0119\n.*PURCHASE\nAPPROVED\n3\\.00\n.*CARDHOLDER RECEIPT.*"));
    }

    @Test
    public void receiptCopyFromTheJournalPrintsTheBranchHeaderAndFooter() throws Exception {
        charge("Tea");
        // Cash pays the Tea, and the receipt is then closed rather than printed, so the receipt
        // read below is the journal's copy.
        MainActivityDriver.tapRow(dialogView("TENDER_REQUEST_TAG"), "Cash");
        MainActivityDriver.waitFor(() -> isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        dialogView("TRANS_RECEIPT_REQUEST_TAG").findViewById(R.id.btClose).performClick();
        printNewestJournalEntry();
        String copy = receiptText();
        // The branch name and address head the copy, and Thank you! follows the Tea line.
        assertTrue(copy, copy.matches("(?s).*Stand-in Cafe\nStorgatan 10\n.*Tea .*Thank you!\n.*"));
    }

    /** Opens the journal, on today's last entry, and prints that entry's copy. */
    private void printNewestJournalEntry() throws Exception {
        menu(R.id.miElectronicJournal);
        // Two seconds of looper time let the journal load its entries before the toolbar is looked
        // up.
        MainActivityDriver.run(Duration.ofSeconds(2));
        // tbContent1 is taken as the first entry's toolbar, the newest entry of today.
        androidx.appcompat.widget.Toolbar newest = dialogView("EJREPORT_VIEWER_REQUEST_TAG").findViewById(R.id.tbContent1);
        // The print action is invoked directly through the toolbar's menu, with no tap on its
        // view.
        newest.getMenu().performIdentifierAction(R.id.action_print, 0);
    }

    @Test
    public void softpayPaymentIsApprovedByTheSoftpayApp() throws Exception {
        charge("Coffee");
        String receipt = payAndPrint("Softpay");
        // The Softpay part lists the card brand, the last four digits behind four asterisks, the
        // amount in DKK and COMPLETED.
        assertTrue(receipt, receipt.matches("(?s).*Softpay +3\\.50\n.*SOFTPAY PAYMENT\nMASTERCARD  \\*{4}4444\n3\\.50 DKK\nCOMPLETED\n.*"));
    }

    @Test
    public void seitaCloudCardOverTheLimitIsDeclined() throws Exception {
        charge("Coffee");
        View tender = dialogView("TENDER_REQUEST_TAG");
        // 600 on the card: 3.50 and 596.50 cash back, over the cloud terminal's limit of 500
        tender.findViewById(R.id.btSideNum6).performClick();
        tender.findViewById(R.id.btSideNum0).performClick();
        tender.findViewById(R.id.btSideNum0).performClick();
        // This row is the cloud terminal's "Card" tender, a different row from "Card terminal".
        MainActivityDriver.tapRow(tender, "Card");
        // the popup says rejected, and nothing is paid
        MainActivityDriver.waitFor(() -> ProgramLauncher.screenTexts(main).contains(main.getString(R.string.dialog_Tender_EFTDialog_messageRejected)), 30);
        assertEquals("3.50", ((TextView) tender.findViewById(R.id.tvRemaining)).getText().toString());
    }

    /**
     * Native graphics mode draws real pixels, which isQrCode reads from the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swishQrPaymentIsPaidByTheScannedCode() throws Exception {
        charge("Coffee");
        MainActivityDriver.tapRow(dialogView("TENDER_REQUEST_TAG"), "Swish QR");
        // the window shows the payment's QR code, in place of its one-colour placeholder: a white
        // quiet zone round the dark finder square in the corner
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.svgImageView);
        // The placeholder is one colour, so it cannot pass isQrCode, which needs one white and one
        // black pixel; the wait therefore ends only once the generated code is shown.
        MainActivityDriver.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable && isQrCode(((BitmapDrawable) qr.getDrawable()).getBitmap()), 10);
        assertTrue(qr.isShown() && qr.getWidth() > 0 && qr.getHeight() > 0);
        MainActivityDriver.screenshot(main, "swish-qr-land");
        // No further tap is made: printReceipt waits for the receipt dialog that the completed
        // payment opens.
        String receipt = printReceipt();
        assertTrue(receipt, receipt.matches("(?s).*Swish QR +3\\.50\n.*"));
    }

    private static boolean isQrCode(Bitmap image) {
        // The top-left pixel has to be white and the pixel one eighth of the way across and down
        // has to be black; on a 400 by 400 image these are (0, 0) and (50, 50).
        return image != null && image.getPixel(0, 0) == Color.WHITE && image.getPixel(image.getWidth() / 8, image.getHeight() / 8) == Color.BLACK;
    }

    @Test
    public void invoiceToTheAccountingCustomerTappedInTheList() throws Exception {
        charge("Coffee");
        MainActivityDriver.tapRow(dialogView("TENDER_REQUEST_TAG"), "Invoice");
        // Picks the customer in the accounting customer list by its row text.
        MainActivityDriver.tapRow(dialogView("ACCOUNTING_CUSTOMER_REQUEST_TAG"), "Office Ltd");
        answer(DialogInterface.BUTTON_POSITIVE); // comments: none
        // The second alert is the confirmation, and it names the customer picked.
        assertTrue(ProgramLauncher.screenTexts(main).toString(), ProgramLauncher.screenTexts(main).contains("Invoice this sale to Office Ltd?"));
        answer(DialogInterface.BUTTON_POSITIVE);
        String receipt = printReceipt();
        assertTrue(receipt, receipt.matches("(?s).*Invoice +3\\.50\n.*"));
    }

    @Test
    public void splitTenderCashThenTheCardForTheRest() throws Exception {
        // Coffee 3.50 and Tea 3.00 make 6.50.
        charge("Coffee", "Tea");
        View tender = dialogView("TENDER_REQUEST_TAG");
        // Typing 2 and tapping Cash pays 2.00 of it, leaving 6.50 - 2.00 = 4.50 for the card.
        tender.findViewById(R.id.btSideNum2).performClick();
        MainActivityDriver.tapRow(tender, "Cash");
        // Half a second lets the remaining amount update before it is read.
        MainActivityDriver.run(Duration.ofMillis(500));
        assertEquals("4.50", ((TextView) tender.findViewById(R.id.tvRemaining)).getText().toString());
        String receipt = payAndPrint("Card terminal");
        assertTrue(receipt, receipt.matches("(?s).*Cash +2\\.00\n.*Card terminal +4\\.50\n.*"));
    }

    @Test
    public void giftCardCodePaysTheSale() throws Exception {
        charge("Coffee");
        // The code is typed into the gift card input, and the card pays the whole 3.50.
        payWithGiftCard("5F0E8A1C");
        String receipt = printReceipt();
        assertTrue(receipt, receipt.matches("(?s).*Gift card +3\\.50\n.*"));
    }

    @Test
    public void pushPaymentIsPaidOnTheOtherRegister() throws Exception {
        charge("Coffee");
        dialogView("TENDER_REQUEST_TAG").findViewById(R.id.btPushPayment).performClick();
        MainActivityDriver.run(Duration.ofSeconds(1));
        // Register 2 is picked from the list of push payment registers.
        MainActivityDriver.tapRow(dialogView("PUSH_PAYMENT_REGISTERS_REQUEST_TAG"), "2");
        // the sale is saved for register 2 to take the payment, and this register starts a new one
        MainActivityDriver.waitFor(() -> "0.00".contentEquals(((TextView) main.findViewById(R.id.tvTransactionTotalAmount)).getText()), 20);
        assertTrue(!isOpen("TENDER_REQUEST_TAG") && !isOpen("TRANS_RECEIPT_REQUEST_TAG"));
        // busy is kept because its TransactionNumberInProgress later identifies register 1's sale
        // in the backend.
        RegisterState busy = new RegisterStateRepo(main.getApplication()).GetPushPaymentRegisters().get().get(0);
        assertEquals(PushPaymentStatus.Busy, busy.PushPaymentStatus);

        // the push payment register's app opens the sale and pays it with its default tender, Card
        MainActivityDriver.closeScreens();
        MainActivityDriver.prepare("STNDPS23");
        main = (MainActivity) MainActivityDriver.loginAndStart(MainActivityDriver.MANAGER_CODE);
        Taps.tap(main.findViewById(R.id.pushPayment_btRefresh));
        RegisterStateRepo register2 = new RegisterStateRepo(main.getApplication());
        // Register 2 is done with the sale once its own state returns to Free; the checked
        // exception from the future is wrapped so the lambda can throw it.
        MainActivityDriver.waitFor(() -> {
            try {
                return register2.GetRegisterState().get().PushPaymentStatus == PushPaymentStatus.Free;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 30);
        // register 1's sale of that number, finished once (no Coffee booked for register 2: other tests book its sales), with its receipt and the card's payment
        java.util.concurrent.CountDownLatch read = new java.util.concurrent.CountDownLatch(1);
        java.util.List<com.zalvador.pos.dataservices.backoffice.models.TransactionDetail> sales = new java.util.ArrayList<>();
        java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
        // Today's date is used as both ends of the range, and only CashSale transactions of this
        // branch are fetched.
        new com.zalvador.pos.repository.backoffice.TransactionDetailRepo(main.getApplication()).GetTransactions(ConfigurationManager.getConfig().getBranch().Id,
                TransactionType.CashSale, 0, 1000, today, today, true, new CollectionOfDataCallback<com.zalvador.pos.dataservices.backoffice.models.TransactionDetail>() {
                    @Override public void onSuccess(java.util.List<com.zalvador.pos.dataservices.backoffice.models.TransactionDetail> items) {
                        // Register 1's sale with the number that was busy is kept, along with any
                        // register 2 sale holding a Coffee line; exactly one has to remain, so the
                        // sale was booked once.
                        items.stream().filter(t -> t.RegisterNumber == 1 ? t.TransactionNumber == busy.TransactionNumberInProgress
                                : t.RegisterNumber == 2 && t.TransactionLines.stream().anyMatch(l -> "Coffee".equals(l.Name))).forEach(sales::add);
                        read.countDown();
                    }
                    // A failure also releases the latch so the await ends, and sales stays empty,
                    // which fails the size check.
                    @Override public void onFailure(Throwable t) { read.countDown(); }
                });
        BackendStandIn.await(read);
        assertEquals(1, sales.size());
        // The finished sale must have a receipt number and a Card line of exactly 3.5, which a
        // float holds exactly.
        assertTrue(sales.get(0).ReceiptNumber > 0 && sales.get(0).TransactionLines.stream().anyMatch(l -> "Card".equals(l.Name) && l.Amount == 3.5f));
    }

    @Test
    public void sellAGiftCardForCashThatPaysLaterSalesUpToItsBalance() throws Exception {
        tapKey("Sell gift card");
        MainActivityDriver.tapRow(dialogView("SELL_VOUCHER_REQUEST_TAG"), "Gift card 50");
        // OK on the numpad keeps its preset count of one card.
        MainActivityDriver.findText(dialogView("NUMPAD_REQUEST_TAG"), "OK").performClick(); // one card
        MainActivityDriver.run(Duration.ofMillis(300));
        dialogView("SELL_VOUCHER_REQUEST_TAG").findViewById(R.id.btCharge).performClick();
        MainActivityDriver.run(Duration.ofMillis(500));
        View tender = dialogView("TENDER_SELL_VOUCHER_REQUEST_TAG");
        // The sell-voucher tender dialog asks for the card's full 50.00.
        assertEquals("50.00", ((TextView) tender.findViewById(R.id.tvRemaining)).getText().toString());
        // This tender dialog has its own tag, so the two-argument payAndPrint is used.
        String receipt = payAndPrint("TENDER_SELL_VOUCHER_REQUEST_TAG", "Cash");
        assertTrue(receipt, receipt.matches("(?s).*Gift card 50 +50\\.00\n.*Cash +50\\.00\n.*"));
        // the card issued, by the code on its slip, pays a later sale
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("(?<![0-9A-Za-z])([0-9A-F]{8})[^0-9A-Za-z\n]*\n\n\n[^\n]*Provided by").matcher("");
        // Each poll resets the matcher on the file's current text; the wait also needs the receipt
        // dialog closed before the next sale starts.
        MainActivityDriver.waitFor(() -> code.reset(text()).find() && !isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        charge("Coffee");
        // group(1) comes from the last successful find in the wait above.
        payWithGiftCard(code.group(1));
        MainActivityDriver.waitFor(() -> isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        dialogView("TRANS_RECEIPT_REQUEST_TAG").findViewById(R.id.btPrint).performClick();
        MainActivityDriver.waitFor(() -> text().matches("(?s).*Gift card +3\\.50\n.*") && !isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        // 46.50 is left on the card: 15 coffees (52.50) are more than it holds, its balance is
        // taken and cash pays the rest
        Taps.tap(main.findViewById(R.id.btSideNum));
        Taps.tap(main.findViewById(R.id.btSideNum1));
        Taps.tap(main.findViewById(R.id.btSideNum5));
        charge("Coffee");
        payWithGiftCard(code.group(1));
        // The first question says the card is short, and Yes goes on to the next one.
        assertEquals(main.getString(R.string.viewModel_TenderDialog_GiftCardNotEnoughDialog_message), yes("Not_Enough"));
        // The second question offers the card's balance, 50.00 - 3.50 = 46.50.
        assertEquals(main.getString(R.string.viewModel_TenderDialog_GiftCardUseRemainingDialog_message, "46.50"), yes("Balance"));
        // Once the balance is taken, 52.50 - 46.50 = 6.00 is left for cash.
        assertEquals("6.00", ((TextView) dialogView("TENDER_REQUEST_TAG").findViewById(R.id.tvRemaining)).getText().toString());
        MainActivityDriver.tapRow(dialogView("TENDER_REQUEST_TAG"), "Cash");
        MainActivityDriver.waitFor(() -> isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        dialogView("TRANS_RECEIPT_REQUEST_TAG").findViewById(R.id.btPrint).performClick();
        MainActivityDriver.waitFor(() -> text().matches("(?s).*Gift card +46\\.50\n.*Cash +6\\.00\n.*"), 30);
    }

    @Test
    public void thePushPaymentKeyHandsTheSaleToAFreeRegisterAndTakesItBack() throws Exception {
        tapKey("Coffee");
        // Here push payment is started from the function key, not from the tender dialog's button.
        MainActivityDriver.tapFunctionKey(main, "Push payment");
        MainActivityDriver.screenshot(main, "push-payment-key-land");
        MainActivityDriver.tapRow(dialogView("PUSH_PAYMENT_REGISTERS_REQUEST_TAG"), "2");
        // The total returning to 0.00 shows the sale has left this register.
        MainActivityDriver.waitFor(() -> "0.00".contentEquals(((TextView) main.findViewById(R.id.tvTransactionTotalAmount)).getText()), 20);
        RegisterStateRepo registers = new RegisterStateRepo(main.getApplication());
        assertEquals(PushPaymentStatus.Busy, registers.GetPushPaymentRegisters().get().get(0).PushPaymentStatus);

        // with no sale open, the busy register's sale comes back here (Yes; Anna is a manager) and it is free again
        MainActivityDriver.tapFunctionKey(main, "Push payment");
        MainActivityDriver.tapRow(dialogView("PUSH_PAYMENT_REGISTERS_REQUEST_TAG"), "2");
        // This confirmation is an androidx AlertDialog, not the platform one that answer casts to,
        // so its button is tapped here directly.
        Taps.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The Coffee's 3.50 returning to the total shows the sale came back.
        MainActivityDriver.waitFor(() -> "3.50".contentEquals(((TextView) main.findViewById(R.id.tvTransactionTotalAmount)).getText()), 20);
        assertEquals(PushPaymentStatus.Free, registers.GetPushPaymentRegisters().get().get(0).PushPaymentStatus);
    }

    @Test
    public void loyaltyPointsOfTheAssignedUserPayPartOfTheSaleAndLeaveHisPointsLower() throws Exception {
        // Two Coffees and two Teas make 13.00.
        tapKey("Coffee");
        tapKey("Tea");
        tapKey("Coffee");
        tapKey("Tea");
        tapKey("Loyalty user");
        View assign = dialogView("ASSIGN_SELDATEC_USER_REQUEST_TAG");
        ((TextView) assign.findViewById(R.id.etInput)).setText("0709876543");
        assign.findViewById(R.id.btOK).performClick();
        // The user's name appearing on the screen shows the lookup finished and the user is on the
        // sale.
        MainActivityDriver.waitFor(() -> MainActivityDriver.findText(main.getWindow().getDecorView(), "Lars Berg") != null, 20);
        // with the user on the sale, Charge offers his points: 100 points for 10.00
        main.findViewById(R.id.btCharge).performClick();
        MainActivityDriver.run(Duration.ofMillis(500));
        View points = dialogView("SELECT_LOYALTY_REQUEST_TAG");
        MainActivityDriver.tapRow(points, "Value: 10.00 SEK");
        MainActivityDriver.findText(points, "Redeem").performClick();
        MainActivityDriver.run(Duration.ofMillis(500));
        // 100 points worth 10.00 leave 13.00 - 10.00 = 3.00.
        assertEquals("3.00", ((TextView) dialogView("TENDER_REQUEST_TAG").findViewById(R.id.tvRemaining)).getText().toString());
        String receipt = payAndPrint("Cash");
        assertTrue(receipt, receipt.matches("(?s).*Loyalty points +10\\.00\n.*Cash +3\\.00\n.*"));
        // his next sale finds him with 21 points: 120 less the 100 redeemed, and 1 earned on 13.00
        MainActivityDriver.waitFor(() -> !isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        tapKey("Coffee");
        tapKey("Loyalty user");
        assign = dialogView("ASSIGN_SELDATEC_USER_REQUEST_TAG");
        ((TextView) assign.findViewById(R.id.etInput)).setText("0709876543");
        assign.findViewById(R.id.btOK).performClick();
        MainActivityDriver.waitFor(() -> MainActivityDriver.findText(main.getWindow().getDecorView(), "Lars Berg") != null, 20);
        main.findViewById(R.id.btCharge).performClick();
        MainActivityDriver.run(Duration.ofMillis(500));
        assertEquals("21", ((TextView) dialogView("SELECT_LOYALTY_REQUEST_TAG").findViewById(R.id.tvPointsBig)).getText().toString());
    }

    @Test
    public void theAssignUserDialogShownOnTheScreensManagerOpens() throws Exception {
        // The dialog is shown straight through the activity's fragment manager, without tapping
        // any key.
        AssignSeldatecUserDialog.newInstance().show(main.getSupportFragmentManager(), "ASSIGN_SELDATEC_USER_REQUEST_TAG");
        MainActivityDriver.run(Duration.ofMillis(300));
        assertTrue(isOpen("ASSIGN_SELDATEC_USER_REQUEST_TAG"));
    }

    @Test
    public void theAssignUserDialogClosedWhileTheLookupRunsClosesQuietly() throws Exception {
        tapKey("Loyalty user");
        View assign = dialogView("ASSIGN_SELDATEC_USER_REQUEST_TAG");
        ((TextView) assign.findViewById(R.id.etInput)).setText("0701111111");
        assign.findViewById(R.id.btOK).performClick();
        // closed (as back closes it) before the lookup's "not found" comes
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ASSIGN_SELDATEC_USER_REQUEST_TAG")).dismissNow();
        // Three seconds let the lookup's answer arrive after the dialog is gone; the test passes
        // if nothing throws.
        MainActivityDriver.run(Duration.ofSeconds(3));
    }

    @Test
    public void customerDisplayOnBluetoothShowsTheSale() throws Exception {
        // the display is paired and Bluetooth is on (Robolectric's Bluetooth shadows)
        BluetoothAdapter adapter = main.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter is switched on with one bonded device, so the app finds a display to connect
        // to.
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(java.util.Set.of(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        tapKey("Coffee");
        // The wait ends once a CustomerDisplay exists and its Bluetooth connection reports
        // connected.
        MainActivityDriver.waitFor(() -> !CustomerDisplay.getInstances().isEmpty()
                && CustomerDisplay.getInstances().values().iterator().next().getBluetoothConnection().isConnected(), 20);
        // The socket is a private field of BluetoothConnection, so it is read through reflection.
        java.lang.reflect.Field socket = BluetoothConnection.class.getDeclaredField("bluetoothSocket");
        socket.setAccessible(true);
        // What the app writes to the shadow socket comes out of this pipe.
        java.io.PipedInputStream display = shadowOf((BluetoothSocket) socket.get(
                CustomerDisplay.getInstances().values().iterator().next().getBluetoothConnection())).getOutputStreamSink();
        StringBuilder shown = new StringBuilder();
        // Available bytes are read one at a time and cast to char until a CRLF ends the first
        // frame.
        MainActivityDriver.waitFor(() -> {
            try {
                while (display.available() > 0) shown.append((char) display.read());
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return shown.toString().contains("\r\n");
        }, 20);
        // one JSON frame, ended by CRLF, with the line and the total
        String frame = shown.substring(0, shown.indexOf("\r\n"));
        // The total entry has quantity 1, an empty name and item price, and a subtotal of 3.50.
        assertTrue(frame, frame.contains("\"name\":\"Coffee\"") && frame.contains("\"total\":{\"quantity\":\"1\",\"name\":\"\",\"itemPrice\":\"\",\"itemSubtotal\":\"3.50\""));
    }

    /** Pays what remains with the gift card of the code typed in. */
    private void payWithGiftCard(String code) throws Exception {
        MainActivityDriver.tapRow(dialogView("TENDER_REQUEST_TAG"), "Gift card");
        View input = dialogView("INPUT_VALUE_REQUEST_TAG");
        ((com.google.android.material.textfield.TextInputLayout) input.findViewById(R.id.edCode)).getEditText().setText(code);
        input.findViewById(R.id.btOK).performClick();
    }

    /** Sells the keys' items and presses Charge, which opens the tender dialog. */
    private void charge(String... keys) throws Exception {
        for (String key : keys) tapKey(key);
        main.findViewById(R.id.btCharge).performClick();
        // Half a second of looper time lets the tender dialog open before the caller looks it up.
        MainActivityDriver.run(Duration.ofMillis(500));
    }

    /** Taps a key of the keys panel, or else a function key, as a finger does. */
    private void tapKey(String key) throws Exception {
        // The keys panel is searched first; rvFunctions is searched only when the panel has no
        // such text.
        View view = MainActivityDriver.findText(main.getSupportFragmentManager().findFragmentByTag("KEYS").requireView(), key);
        if (view == null) view = MainActivityDriver.findText(main.findViewById(R.id.rvFunctions), key);
        assertTrue("no key " + key, view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // A short run lets the tap's effects settle before the next step.
        MainActivityDriver.run(Duration.ofMillis(300));
    }

    /** Pays what remains with the tender, then prints the receipt the finished sale offers. */
    private String payAndPrint(String tender) throws Exception {
        return payAndPrint("TENDER_REQUEST_TAG", tender);
    }

    private String payAndPrint(String dialog, String tender) throws Exception {
        // The dialog tag is passed in so the same path can serve the sell-voucher tender dialog
        // too.
        MainActivityDriver.tapRow(dialogView(dialog), tender);
        return printReceipt();
    }

    private String printReceipt() throws Exception {
        // The sale is finished once the receipt dialog opens; only then is Print pressed.
        MainActivityDriver.waitFor(() -> isOpen("TRANS_RECEIPT_REQUEST_TAG"), 30);
        dialogView("TRANS_RECEIPT_REQUEST_TAG").findViewById(R.id.btPrint).performClick();
        return receiptText();
    }

    /** Chooses a drawer menu item, as a tap on it does. */
    private void menu(int item) throws Exception {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // A hidden item cannot be tapped, so the item has to be visible before it is invoked.
        assertTrue(nav.getMenu().findItem(item).isVisible());
        nav.getMenu().performIdentifierAction(item, 0);
        MainActivityDriver.run(Duration.ofMillis(300));
    }

    /** Presses a button of the alert on top. */
    private void answer(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The run lets the next dialog open before the test reads it.
        MainActivityDriver.run(Duration.ofMillis(300));
    }

    /** Answers Yes to the app's question shown under the tag, and gives its message. */
    private String yes(String tag) throws Exception {
        // The question is a dialog fragment under the tag, so it is awaited before its text is
        // read.
        MainActivityDriver.waitFor(() -> isOpen(tag), 20);
        // Its message is read before Yes is tapped, while the dialog is still up.
        androidx.appcompat.app.AlertDialog question = (androidx.appcompat.app.AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
        String message = ((TextView) question.findViewById(android.R.id.message)).getText().toString();
        Taps.tap(question.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    private boolean isOpen(String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment without a dialog, or whose dialog is not showing, counts as closed, so a
        // dismissed fragment still held by the manager returns false.
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing();
    }

    private View dialogView(String tag) {
        assertTrue(tag + " is not open", isOpen(tag));
        // The decor view lets findViewById reach the whole dialog window.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }

    /** What the printer stand-in got, once the paper cut has come. */
    private String receiptText() throws Exception {
        // The GS and V bytes are the paper cut; waiting for them means the whole receipt is in the
        // file.
        MainActivityDriver.waitFor(() -> text().contains("\u001dV"), 30);
        return text();
    }

    private String text() {
        try {
            // windows-1252 turns each byte into exactly one char, so the printer's control bytes
            // stay in the string along with the text.
            return new String(Files.readAllBytes(printed), Charset.forName("windows-1252"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
