package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubs.printer.PrinterStandIn;

/**
 * Selling by weight: a scale key reads the scale through ScaleLib and the usb-serial stand-in, from
 * a USB serial cable (one bulk IN/OUT interface) whose connection plays a scale that answers "W\r"
 * with its weight once the line is set to 4800 baud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = SaleByWeightTest.ShadowScaleConnection.class)
public class SaleByWeightTest {

    /**
     * The fields are static, so every connection shares one scale state, and it persists for as
     * long as the class is loaded.
     */
    @Implements(UsbDeviceConnection.class)
    public static class ShadowScaleConnection {
        static int baudRate;
        static byte[] pending = new byte[0];

        @Implementation
        protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
            return true;
        }

        @Implementation
        protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            // The speed is read as a little-endian 24-bit number from the first three bytes; 4800
            // is 0x0012C0, sent as C0 12 00. Every control transfer overwrites it, so only the
            // last one before a write counts.
            baudRate = (buffer[0] & 0xff) | (buffer[1] & 0xff) << 8 | (buffer[2] & 0xff) << 16;
            return length;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // A write is reported as fully sent; only "W\r" at 4800 baud loads a reply, and any
            // other write is ignored.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                if (baudRate == 4800 && "W\r".equals(new String(buffer, 0, length, StandardCharsets.US_ASCII)))
                    pending = "w   0.785 kg\r\n".getBytes(StandardCharsets.US_ASCII);
                return length;
            }
            // A read hands over as much of the reply as fits and then empties it, so each command
            // yields one reply and later reads return 0 bytes.
            int len = Math.min(length, pending.length);
            System.arraycopy(pending, 0, buffer, 0, len);
            pending = new byte[0];
            return len;
        }
    }

    /**
     * The device is put together by reflection: one CDC data interface with bulk endpoints, set
     * onto a UsbDevice made by Shadow.
     */
    private static UsbDevice serialCable() {
        UsbInterface data = ReflectionHelpers.callConstructor(UsbInterface.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "data"),
                ClassParameter.from(int.class, UsbConstants.USB_CLASS_CDC_DATA), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        // Address 0x81 has the direction bit set and is the IN endpoint; 0x01 is OUT. Both use
        // 64-byte packets.
        Parcelable[] endpoints = {endpoint(0x81), endpoint(0x01)};
        data.setEndpoints(endpoints);
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(device, "mProductName", "USB-RS232 Cable");
        ReflectionHelpers.setField(device, "mInterfaces", new UsbInterface[] {data});
        return device;
    }

    private static UsbEndpoint endpoint(int address) {
        return ReflectionHelpers.callConstructor(UsbEndpoint.class, ClassParameter.from(int.class, address),
                ClassParameter.from(int.class, UsbConstants.USB_ENDPOINT_XFER_BULK), ClassParameter.from(int.class, 64),
                ClassParameter.from(int.class, 0));
    }

    @Test
    public void aScaleKeySellsTheWeightReadFromTheScale() throws Exception {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // The cable is added with permission granted, before the activity starts.
        shadowOf(usb).addOrUpdateUsbDevice(serialCable(), true);
        MainActivity main = MainActivityDriver.startMainActivity();
        View keys = main.findViewById(R.id.mainFragmentContainerView);
        ((TabLayout) keys.findViewById(R.id.tlKeysGroups)).getTabAt(1).select();
        MainActivityDriver.run(Duration.ofMillis(300));

        MainActivityDriver.tapRow(keys, "Salad bar");

        TransactionItemDto line = new ViewModelProvider(main).get(TransactionViewModel.class).transactionViewer.getValue().Lines.get(0);
        assertEquals("PLU-SALADBAR", line.DataRandom);
        // The weight replied by the shadow becomes the quantity, and the total of 9.42 works out
        // to 12 per kg over 0.785 kg.
        assertEquals(0.785f, line.Quantity, 0.0001f);
        assertEquals("9.42", SaleScreenTest.text(main, R.id.tvTransactionTotalAmount));

        // the receipt prints the whole weight, not the first characters the quantity column holds
        Path out = Files.createTempFile("receipt", ".bin");
        try (PrinterStandIn printer = new PrinterStandIn(0, out)) {
            for (ConfigurationPrinter configured : ConfigurationManager.getConfig().getPrinters()) configured.setPrinterPort(printer.getPort());
            Taps.tap(main.findViewById(R.id.btCharge));
            MainActivityDriver.tapRow(Taps.dialog(main, "TENDER_REQUEST_TAG").requireView(), "Cash");
            Taps.tap(Taps.dialog(main, "TRANS_RECEIPT_REQUEST_TAG").requireView().findViewById(R.id.btPrint));
            // ISO-8859-1 maps each byte to one character, so the binary output can be searched; GS
            // V is the ESC/POS paper cut, which marks a finished receipt.
            MainActivityDriver.waitFor(() -> new String(SaleHoldAndPayTest.readAll(out), StandardCharsets.ISO_8859_1).contains("\u001dV"), 20);
            String receipt = new String(SaleHoldAndPayTest.readAll(out), StandardCharsets.ISO_8859_1);
            // The (?s) flag lets .* cross lines; the item line must show the full 0.785 and the
            // amount 9.42, followed by a newline.
            assertTrue(receipt, receipt.matches("(?s).*Salad bar \\(kg\\) +0\\.785 +9\\.42\n.*"));
        }
    }
}
