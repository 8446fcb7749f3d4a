package com.zalvador.pos.peripherals.eposprinter;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.ConnectionType;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.kitchen.KitchenTicket;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintKitchenDataMaker;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintOrderDataMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubs.printer.PrinterStandIn;

/**
 * A sale's receipt and its kitchen ticket go to network printers (the stand-in on 127.0.0.1) and
 * hold their lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptPrintTest {

    @Test
    public void receiptPrintedToNetworkPrinterHoldsItsLines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        ConfigurationManager.load(app);
        ConfigurationManager.getConfig().setBranch(new Branch());
        ConfigurationManager.getConfig().setRegister(new Register());

        // Fields absent from the JSON keep Gson's defaults, which is why Date is set in code
        // below.
        Receipt receipt = new Gson().fromJson("{"
                + "\"BranchofficeDetails\":{\"Name\":\"Corner Cafe\",\"PostalCode\":\"111 22\",\"City\":\"Town\"},"
                + "\"ReceiptNumber\":1045,\"ClerkName\":\"Anna\",\"FastfoodNumber\":7,\"DeliveryType\":\"DirectSell\","
                + "\"ReceiptItems\":[{\"DataType\":4096,\"DataName\":\"Cappuccino\",\"Quantity\":2,\"Price\":3.5,\"Amount\":7.0},"
                + "{\"DataType\":4096,\"DataName\":\"Croissant\",\"Quantity\":1,\"Price\":2.25,\"Amount\":2.25}],"
                + "\"SubTotal\":9.25}", Receipt.class);
        receipt.Date = new java.util.Date();

        // Receives the bytes that reach the printer port.
        Path out = Files.createTempFile("printer", ".bin");
        // try-with-resources closes standIn when the test ends, even on failure.
        try (PrinterStandIn standIn = new PrinterStandIn(0, out)) {
            ConfigurationPrinter cashPrinter = new ConfigurationPrinter();
            cashPrinter.setPrinterKind(PrinterKind.Cash);
            cashPrinter.setPrinterType(PrinterType.ESC_STANDARD_80mm_IP);
            cashPrinter.setPrinterWidth(PrinterWidth.W80MM);
            cashPrinter.setConnectionType(ConnectionType.Wifi);
            cashPrinter.setPrinterAddress("127.0.0.1");
            // The port comes from standIn rather than a fixed number.
            cashPrinter.setPrinterPort(standIn.getPort());

            List<byte[]> data = new PrintOrderDataMaker(app, cashPrinter.getPrinterType(), cashPrinter.getPrinterWidth(), 255, false, false).getPrintData(receipt);
            Printer printer = Printer.getInstance(cashPrinter);
            // connect returning false fails here, before any data is sent.
            assertTrue(printer.connect(app));
            try {
                // The parts are sent in list order, and the finally block closes the connection
                // even if a send throws.
                for (byte[] part : data) printer.sendData(part);
            } finally {
                printer.disconnect(app);
            }

            String printed = "";
            // Makes up to 50 reads 100 ms apart, about 5 seconds in all. GS V is the ESC/POS cut
            // command, and its arrival is taken as the whole job having been written.
            for (int i = 0; i < 50 && !printed.contains("\u001dVB"); i++) {
                Thread.sleep(100);
                // windows-1252 maps every byte to one character, so control bytes never break the
                // decoding.
                printed = new String(Files.readAllBytes(out), Charset.forName("windows-1252"));
            }
            // The printed text is the assert message, so a failure shows the whole output.
            assertTrue(printed, printed.contains("Corner Cafe"));
            // (?s) lets .* cross line ends, and matches must cover the whole string, hence .* at
            // both ends. The line needs name, quantity and amount separated by spaces, 7.0 shown
            // as 7.00, and a line end right after.
            assertTrue(printed, printed.matches("(?s).*Cappuccino +2 +7\\.00\n.*"));
            assertTrue(printed, printed.matches("(?s).*Croissant +1 +2\\.25\n.*"));
            // 9.25 is the SubTotal, 7.00 plus 2.25.
            assertTrue(printed, printed.matches("(?s).*Total +9\\.25.*"));
        }
    }

    @Test
    public void kitchenTicketPrintedToKitchenPrinterHoldsItemsAndTheirModifiers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        ConfigurationManager.load(app);
        ConfigurationManager.getConfig().setBranch(new Branch());
        ConfigurationManager.getConfig().setRegister(new Register());

        // "No onion" is a linked item of Burger, so it should print under that line.
        KitchenTicket ticket = new Gson().fromJson("{"
                + "\"KPNumber\":2,\"Register\":1,\"ClerkName\":\"Anna\",\"FastfoodNumber\":12,\"DeliveryType\":\"Takeaway\","
                + "\"KitchenItems\":[{\"DataType\":4096,\"DataName\":\"Burger\",\"Quantity\":2,"
                + "\"LinkedKitchenItems\":[{\"DataType\":4108,\"DataName\":\"No onion\",\"Quantity\":1}]},"
                + "{\"DataType\":4096,\"DataName\":\"Fries\",\"Quantity\":1}]}", KitchenTicket.class);
        ticket.Date = new java.util.Date();

        Path out = Files.createTempFile("kitchen", ".bin");
        try (PrinterStandIn standIn = new PrinterStandIn(0, out)) {
            ConfigurationPrinter kitchenPrinter = new ConfigurationPrinter();
            // A KP2 printer with 57 mm type and width, unlike the 80 mm cash printer above.
            kitchenPrinter.setPrinterKind(PrinterKind.KP2);
            kitchenPrinter.setPrinterType(PrinterType.ESC_STANDARD_57mm_IP);
            kitchenPrinter.setPrinterWidth(PrinterWidth.W57MM);
            kitchenPrinter.setConnectionType(ConnectionType.Wifi);
            kitchenPrinter.setPrinterAddress("127.0.0.1");
            kitchenPrinter.setPrinterPort(standIn.getPort());

            List<byte[]> data = new PrintKitchenDataMaker(app, kitchenPrinter.getPrinterType(), kitchenPrinter.getPrinterWidth(), 255).getPrintData(ticket);
            Printer printer = Printer.getInstance(kitchenPrinter);
            assertTrue(printer.connect(app));
            try {
                for (byte[] part : data) printer.sendData(part);
            } finally {
                printer.disconnect(app);
            }

            String printed = "";
            for (int i = 0; i < 50 && !printed.contains("\u001dVB"); i++) {
                Thread.sleep(100);
                printed = new String(Files.readAllBytes(out), Charset.forName("windows-1252"));
            }
            // "KP : 2" is expected alongside KPNumber 2 and the KP2 printer kind.
            assertTrue(printed, printed.contains("KP : 2"));
            assertTrue(printed, printed.contains("Takeaway"));
            assertTrue(printed, printed.matches("(?s).*2 X +Burger\n.*"));
            // At least six spaces precede the linked item's name (the .* before can hold more),
            // indenting it under Burger.
            assertTrue(printed, printed.matches("(?s).* {6}No onion\n.*"));
            // Fries has no linked items and must still end its own line.
            assertTrue(printed, printed.matches("(?s).*1 X +Fries\n.*"));
        }
    }
}
