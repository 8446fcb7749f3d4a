package com.zalvador.pos.peripherals.eposprinter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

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
import com.zalvador.pos.peripherals.eposprinter.utils.UsbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
        // The static context is set before ConfigurationManager.load, so later code that reads
        // PosApplication.appContext sees this test's application.
        PosApplication.appContext = app;
        ConfigurationManager.load(app);
        // Only non-null, empty Branch and Register objects are put in place; the receipt's branch
        // details come from the JSON below.
        ConfigurationManager.getConfig().setBranch(new Branch());
        ConfigurationManager.getConfig().setRegister(new Register());

        // Gson fills the Receipt's public fields from this JSON. Line amounts are given outright
        // (2 x 3.5 = 7.0, 1 x 2.25 = 2.25) and SubTotal is their sum, 9.25.
        Receipt receipt = new Gson().fromJson("{"
                + "\"BranchofficeDetails\":{\"Name\":\"Corner Cafe\",\"PostalCode\":\"111 22\",\"City\":\"Town\"},"
                + "\"ReceiptNumber\":1045,\"ClerkName\":\"Anna\",\"FastfoodNumber\":7,\"DeliveryType\":\"DirectSell\","
                + "\"ReceiptItems\":[{\"DataType\":4096,\"DataName\":\"Cappuccino\",\"Quantity\":2,\"Price\":3.5,\"Amount\":7.0},"
                + "{\"DataType\":4096,\"DataName\":\"Croissant\",\"Quantity\":1,\"Price\":2.25,\"Amount\":2.25}],"
                + "\"SubTotal\":9.25}", Receipt.class);
        // The JSON carries no Date, so one is set here before printing.
        receipt.Date = new java.util.Date();

        Path out = Files.createTempFile("printer", ".bin");
        // PrinterStandIn is passed port 0 and writes what it receives to the temp file. The real
        // port is read back with getPort() for the printer config.
        try (PrinterStandIn standIn = new PrinterStandIn(0, out)) {
            ConfigurationPrinter cashPrinter = new ConfigurationPrinter();
            cashPrinter.setPrinterKind(PrinterKind.Cash);
            cashPrinter.setPrinterType(PrinterType.ESC_STANDARD_80mm_IP);
            cashPrinter.setPrinterWidth(PrinterWidth.W80MM);
            cashPrinter.setConnectionType(ConnectionType.Wifi);
            cashPrinter.setPrinterAddress("127.0.0.1");
            cashPrinter.setPrinterPort(standIn.getPort());

            // Each byte array is one part of the print job. They are sent in list order, so the
            // receipt arrives in the order the maker built it.
            List<byte[]> data = new PrintOrderDataMaker(app, cashPrinter.getPrinterType(), cashPrinter.getPrinterWidth(), 255, false, false).getPrintData(receipt);
            Printer printer = Printer.getInstance(cashPrinter);
            // connect must succeed; otherwise no data is sent and the later content checks would
            // fail for the wrong reason.
            assertTrue(printer.connect(app));
            try {
                for (byte[] part : data) printer.sendData(part);
            } finally {
                // disconnect runs in finally, so the socket is released even if a sendData call
                // throws.
                printer.disconnect(app);
            }

            String printed = "";
            for (int i = 0; i < 50 && !printed.contains("\u001dVB"); i++) {
                Thread.sleep(100);
                // windows-1252 maps each byte to one char, so control bytes and Latin-1 letters
                // both survive for the substring and regex checks.
                printed = new String(Files.readAllBytes(out), Charset.forName("windows-1252"));
            }
            assertTrue(printed, printed.contains("Corner Cafe"));
            // (?s) lets .* run across newlines. The line must hold the name, spaces, quantity 2,
            // spaces and the amount 7.0 printed with two decimals as 7.00, then a newline.
            assertTrue(printed, printed.matches("(?s).*Cappuccino +2 +7\\.00\n.*"));
            assertTrue(printed, printed.matches("(?s).*Croissant +1 +2\\.25\n.*"));
            // 9.25 is the SubTotal from the JSON. The test only requires that it follows the word
            // Total.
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

        // One Burger line carries one linked item, "No onion", with its own DataType; Fries
        // carries none.
        KitchenTicket ticket = new Gson().fromJson("{"
                + "\"KPNumber\":2,\"Register\":1,\"ClerkName\":\"Anna\",\"FastfoodNumber\":12,\"DeliveryType\":\"Takeaway\","
                + "\"KitchenItems\":[{\"DataType\":4096,\"DataName\":\"Burger\",\"Quantity\":2,"
                + "\"LinkedKitchenItems\":[{\"DataType\":4108,\"DataName\":\"No onion\",\"Quantity\":1}]},"
                + "{\"DataType\":4096,\"DataName\":\"Fries\",\"Quantity\":1}]}", KitchenTicket.class);
        ticket.Date = new java.util.Date();

        Path out = Files.createTempFile("kitchen", ".bin");
        try (PrinterStandIn standIn = new PrinterStandIn(0, out)) {
            ConfigurationPrinter kitchenPrinter = new ConfigurationPrinter();
            kitchenPrinter.setPrinterKind(PrinterKind.KP2);
            // The 57 mm type and width are used here, against 80 mm for the receipt test, so the
            // kitchen layout is checked on the narrower paper.
            kitchenPrinter.setPrinterType(PrinterType.ESC_STANDARD_57mm_IP);
            kitchenPrinter.setPrinterWidth(PrinterWidth.W57MM);
            kitchenPrinter.setConnectionType(ConnectionType.Wifi);
            kitchenPrinter.setPrinterAddress("127.0.0.1");
            kitchenPrinter.setPrinterPort(standIn.getPort());

            // PrintKitchenDataMaker takes no receipt flags, only type, width and the same 255
            // argument.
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
            // Printer kind KP2 matches the ticket's KPNumber of 2, which shows in the header as
            // "KP : 2".
            assertTrue(printed, printed.contains("KP : 2"));
            assertTrue(printed, printed.contains("Takeaway"));
            assertTrue(printed, printed.matches("(?s).*2 X +Burger\n.*"));
            // The linked modifier must sit on its own line, after six spaces, under its parent
            // item.
            assertTrue(printed, printed.matches("(?s).* {6}No onion\n.*"));
            assertTrue(printed, printed.matches("(?s).*1 X +Fries\n.*"));
        }
    }

    @Test
    public void sendingToAPrinterThatDroppedTheConnectionFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        // Port 0 gets a free port from the system, and backlog 1 is enough for the single
        // connection from connect().
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ConfigurationPrinter cashPrinter = new ConfigurationPrinter();
            cashPrinter.setPrinterType(PrinterType.ESC_STANDARD_80mm_IP);
            cashPrinter.setConnectionType(ConnectionType.Wifi);
            cashPrinter.setPrinterAddress("127.0.0.1");
            cashPrinter.setPrinterPort(server.getLocalPort());
            Printer printer = Printer.getInstance(cashPrinter);
            assertTrue(printer.connect(app));
            // the printer resets the link, as one switched off does
            try (Socket link = server.accept()) {
                // Linger on with a timeout of 0 makes close() send a TCP reset instead of a normal
                // close.
                link.setSoLinger(true, 0);
            }
            // The pause gives the reset time to reach the client side before the write. Without
            // it, the first send could still succeed.
            Thread.sleep(200);
            // Any exception passes; the test only requires that sendData does not swallow the
            // broken link.
            assertThrows(Exception.class, () -> printer.sendData("Receipt\n".getBytes()));
            printer.disconnect(app);
        }
    }

    @Test
    public void usbPrinterWithoutPermissionAsksForItWithAnIntentOnlyThisAppGets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        // Robolectric creates the UsbDevice without its constructor, so its name and interfaces
        // are set by reflection.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        // The one interface carries class USB_CLASS_PRINTER, which is what lets the device be seen
        // as a printer.
        ReflectionHelpers.setField(device, "mInterfaces", new UsbInterface[] {
                ReflectionHelpers.callConstructor(UsbInterface.class, ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                        ClassParameter.from(String.class, null), ClassParameter.from(int.class, UsbConstants.USB_CLASS_PRINTER),
                        ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 2))});
        // The second argument, false, registers the device with no permission granted. That is the
        // case under test.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, false);
        ConfigurationPrinter usbPrinter = new ConfigurationPrinter();
        usbPrinter.setConnectionType(ConnectionType.USB);
        Printer printer = Printer.getInstance(usbPrinter);
        // connect still returns true without permission; the permission request is the side effect
        // checked below.
        assertTrue(printer.connect(app));
        printer.disconnect(app);
        // FLAG_NO_CREATE returns null unless a matching PendingIntent already exists. Matching
        // compares the action and the package, so this proves the request was made with an intent
        // limited to this app's package.
        assertNotNull(PendingIntent.getBroadcast(app, 0, new Intent(UsbUtil.ACTION_USB_PERMISSION).setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
    }
}
