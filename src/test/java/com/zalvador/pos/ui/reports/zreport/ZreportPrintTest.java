package com.zalvador.pos.ui.reports.zreport;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.ConnectionType;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Register;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;

import stubs.printer.PrinterStandIn;

/** The Z report viewer's Print sends the report to the receipt printer (the stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZreportPrintTest {

    @Test
    public void printSendsTheZReportToTheReceiptPrinter() throws Exception {
        // The temp file collects the printer's bytes and is read again on each polling round
        // below.
        Path out = Files.createTempFile("zreport", ".bin");
        // The listener is closed by try-with-resources; its port is read back with getPort for the
        // printer configuration.
        try (PrinterStandIn standIn = new PrinterStandIn(0, out)) {
            // @Config runs a plain Application, so PosApplication.appContext is set by hand.
            PosApplication.appContext = RuntimeEnvironment.getApplication();
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

            // The configuration is loaded from the activity, then given a new Branch and Register,
            // so both are set when the printing code reads them.
            ConfigurationManager.load(activity);
            ConfigurationManager.getConfig().setBranch(new Branch());
            ConfigurationManager.getConfig().setRegister(new Register());
            ConfigurationPrinter cashPrinter = new ConfigurationPrinter();
            cashPrinter.setPrinterKind(PrinterKind.Cash);
            cashPrinter.setPrinterType(PrinterType.ESC_STANDARD_57mm_IP);
            cashPrinter.setPrinterWidth(PrinterWidth.W57MM);
            cashPrinter.setConnectionType(ConnectionType.Wifi);
            cashPrinter.setPrinterAddress("127.0.0.1");
            cashPrinter.setPrinterPort(standIn.getPort());
            // A mutable list that holds only the Cash printer.
            ConfigurationManager.getConfig().setPrinters(new ArrayList<>(Collections.singletonList(cashPrinter)));

            ZReport report = new Gson().fromJson("{"
                    + "\"Branchoffice\":{\"Name\":\"Corner Cafe\",\"Address\":\"Main Street 1\",\"PostalCode\":\"111 22\",\"City\":\"Town\"},"
                    + "\"Details\":{\"ZCount\":42,\"Created\":\"2026-12-14T20:00:00\",\"From\":\"2026-12-14T08:00:00\",\"To\":\"2026-12-14T20:00:00\","
                    + "\"TotalSales\":1234.5,\"GrandTotalSales\":99999,\"GrandTotalRefund\":0,\"RegistersInReport\":[]},"
                    + "\"PaymentMethods\":[{\"Name\":\"Cash\",\"Quantity\":3,\"Amount\":1234.5}]}", ZReport.class);

            ZreportViewerDialog dialog = ZreportViewerDialog.newInstance(-1, report, true);
            dialog.show(activity.getSupportFragmentManager(), "ZREPORT");
            // Idling the main looper runs the dialog's fragment transaction, so requireView has a
            // view to tap.
            ShadowLooper.idleMainLooper();
            com.zalvador.pos.ui.Taps.tap(dialog.requireView().findViewById(R.id.btPrint));

            String printed = "";
            // Printing finishes later, so the file is reread every 100 ms with the main looper
            // idled, for at most 100 rounds (about 10 seconds), until it holds the sequence the
            // loop waits for.
            for (int i = 0; i < 100 && !printed.contains("\u001dVB"); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                // The single-byte output is decoded as windows-1252 so it can be matched as text.
                printed = new String(Files.readAllBytes(out), Charset.forName("windows-1252"));
            }
            assertTrue(printed, printed.contains("Corner Cafe"));
            // " +" matches the padding between label and value in the 57 mm layout, and 1234.5
            // must print with two decimals.
            assertTrue(printed, printed.matches("(?s).*Z report +42.*"));
            assertTrue(printed, printed.matches("(?s).*Total sales +1234\\.50.*"));
            assertTrue(printed, printed.matches("(?s).*Cash +3 +1234\\.50.*"));
        }
    }
}
