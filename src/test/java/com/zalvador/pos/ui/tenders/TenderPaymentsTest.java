package com.zalvador.pos.ui.tenders;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.PrinterKind;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubs.printer.PrinterStandIn;

/**
 * Payments on the tender dialog as the sale screen's Charge opens it, with the terminal stand-ins;
 * receipts are read from the printer stand-in the cash printer points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TenderPaymentsTest {
    private MainActivity main;
    private PrinterStandIn printer;
    private Path printed;

    @Before
    public void saleScreen() throws Exception {
        main = MainActivityDriver.startMainActivity();
        printed = Files.createTempFile("receipt", ".bin");
        printer = new PrinterStandIn(0, printed);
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
        MainActivityDriver.tapRow(dialogView("TENDER_REQUEST_TAG"), "Card terminal");
        MainActivityDriver.waitFor(() -> isOpen("TRANS_RECEIPT_REQUEST_TAG"), 20);
        dialogView("TRANS_RECEIPT_REQUEST_TAG").findViewById(R.id.btPrint).performClick();
        String receipt = receiptText();
        // the sale's receipt carries the terminal's card receipt under the card tender
        assertTrue(receipt, receipt.matches("(?s).*Card terminal +3\\.50\n.*\\*{12}0119\n.*PURCHASE\nAPPROVED\n3\\.50\n.*Auth  \\d{6}\n.*CARDHOLDER RECEIPT.*"));
    }

    /** Sells the keys' items and presses Charge, which opens the tender dialog. */
    private void charge(String... keys) throws Exception {
        for (String key : keys) {
            View view = MainActivityDriver.findText(main.getWindow().getDecorView(), key);
            assertTrue("no key " + key, view != null);
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            view.performClick();
            MainActivityDriver.run(Duration.ofMillis(200));
        }
        main.findViewById(R.id.btCharge).performClick();
        MainActivityDriver.run(Duration.ofMillis(500));
    }

    private boolean isOpen(String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    private View dialogView(String tag) {
        assertTrue(tag + " is not open", isOpen(tag));
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }

    /** What the printer stand-in got, once the paper cut has come. */
    private String receiptText() throws Exception {
        MainActivityDriver.waitFor(() -> text().contains("\u001dV"), 20);
        return text();
    }

    private String text() {
        try {
            return new String(Files.readAllBytes(printed), Charset.forName("windows-1252"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
