/*
 * Keeps one shared printer object and routes connect, send and disconnect to the Bluetooth, USB or
 * network helper, chosen by the connection type of the current ConfigurationPrinter; any type
 * other than Bluetooth or USB goes to the network helper. Callers are expected to run connect,
 * then sendData, then disconnect, because the USB path keeps its connection in the usbUtil field
 * that connect creates. For SUNMI cloud printer types, isPrinterIdle connects, polls the idle
 * status several times and disconnects in a finally block.
 */
package com.zalvador.pos.peripherals.eposprinter;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.ConnectionType;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.peripherals.eposprinter.utils.BluetoothUtil;
import com.zalvador.pos.peripherals.eposprinter.utils.PrinterUtils;
import com.zalvador.pos.peripherals.eposprinter.utils.UsbUtil;
import com.zalvador.pos.peripherals.eposprinter.utils.WifiUtil;
import com.zalvador.pos.utilities.DeviceInfoUtils;
import com.zalvador.pos.utilities.MessagesUtils;

public class Printer {
    /**
     * Set by connect for USB and used by sendData and disconnect; reset to null after a failed
     * connect or a USB disconnect.
     */
    UsbUtil usbUtil;

    private ConfigurationPrinter configurationPrinter;
    private static Printer printer;
    /**
     * Poll count for checkPrinterStatus; with a 3000 ms pause after each poll that is not READY,
     * five tries can take about 15 seconds before the closing 650 ms wait.
     */
    private static int NUM_OF_TRIES = 5;

    /**
     * Every call, the first included, leaves the shared instance holding the configuration passed
     * in, so the last caller's settings apply to all later calls.
     */
    public static Printer getInstance(ConfigurationPrinter configurationPrinter) {
        if (printer == null) {
            printer = new Printer(configurationPrinter);
        } else {
            printer.configurationPrinter = configurationPrinter;
        }

        return printer;
    }
    private Printer(ConfigurationPrinter configurationPrinter) {
        this.configurationPrinter = configurationPrinter;
    }

    /**
     * Any exception from the transport call is caught, shown as a toast and turned into false, and
     * usbUtil is cleared.
     */
    public boolean connect(Context context)
    {
        try {
            String addressName = this.configurationPrinter.getPrinterAddress();

            if (this.configurationPrinter.getConnectionType() == ConnectionType.Bluetooth) {
                BluetoothUtil.connectBlueTooth(context, addressName);
            } else if (configurationPrinter.getConnectionType() == ConnectionType.USB) {
                usbUtil = new UsbUtil(context);
                usbUtil.connect();
            } else {
                WifiUtil.connectWifi(addressName, this.configurationPrinter.getPrinterPort());
            }
            MessagesUtils.ShowToast("Printing...", Toast.LENGTH_LONG);
            Thread.sleep(200);
            return true;
        } catch(Exception ex){
            usbUtil = null;
            MessagesUtils.ShowToast("Printer connect failed!\n" + ex.getMessage(), Toast.LENGTH_LONG);
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Waits 200 ms before closing the transport; failures are only toasted and printed, never
     * rethrown.
     */
    public void disconnect(Context context){
        try {
            Thread.sleep(200);
            if (this.configurationPrinter.getConnectionType() == ConnectionType.Bluetooth) {
                BluetoothUtil.disconnectBlueTooth(context);
            } else if (configurationPrinter.getConnectionType() == ConnectionType.USB) {
                usbUtil.disconnect();
                usbUtil = null;
            } else {
                WifiUtil.disconnectWifi();
            }
        } catch (Exception ex) {
            MessagesUtils.ShowToast("Printer disconnect failed!\n" + ex.getMessage(), Toast.LENGTH_LONG);
            ex.printStackTrace();
        }
    }

    /**
     * The type check alone is not enough here: the device check must also pass, whereas
     * checkPrinterStatus looks only at the type.
     */
    private boolean isCheckablePrinter() {
        return (configurationPrinter.getPrinterType() == PrinterType.SUNMI_CloudPrinter_57mm_IP || configurationPrinter.getPrinterType() == PrinterType.SUNMI_CloudPrinter_57mm_BT
                || configurationPrinter.getPrinterType() == PrinterType.SUNMI_CloudPrinter_80mm_IP || configurationPrinter.getPrinterType() == PrinterType.SUNMI_CloudPrinter_80mm_BT) && DeviceInfoUtils.isSunmiCheckablePrinter();
    }

    /**
     * Non-SUNMI types count as ready at once; otherwise the result is true only if the last poll
     * returned READY.
     */
    public boolean checkPrinterStatus() throws Exception {

        if (configurationPrinter.getPrinterType() != PrinterType.SUNMI_CloudPrinter_57mm_IP && configurationPrinter.getPrinterType() != PrinterType.SUNMI_CloudPrinter_57mm_BT
            && configurationPrinter.getPrinterType() != PrinterType.SUNMI_CloudPrinter_80mm_IP
            && configurationPrinter.getPrinterType() != PrinterType.SUNMI_CloudPrinter_80mm_BT) {
            return true;
        }

        PrinterUtils.PrinterIdleStatus printerIdleStatus = null;
        // An exception in a poll skips that try's 3000 ms pause, and the loop moves on keeping the
        // previous status.
        for (int i = 0; i < NUM_OF_TRIES; i++) {
            try {
                if (configurationPrinter.getConnectionType() == ConnectionType.Bluetooth) {
                    printerIdleStatus = BluetoothUtil.isPrinterIdle();
                    if (printerIdleStatus == PrinterUtils.PrinterIdleStatus.READY) {
                        break;
                    }
                } else {
                    printerIdleStatus = WifiUtil.isPrinterIdle();
                    if (printerIdleStatus == PrinterUtils.PrinterIdleStatus.READY) {
                        break;
                    }
                }

                Thread.sleep(3000);

            } catch (Exception ex) {
            }
        }
        Thread.sleep(650);

        return printerIdleStatus == PrinterUtils.PrinterIdleStatus.READY;
    }

    /**
     * The check runs between connect and the disconnect in finally; an exception during it becomes
     * false with a toast.
     */
    public boolean isPrinterIdle(Application application) throws Exception {
            if (!isCheckablePrinter()) {
                return true;
            }

            try {
                connect(application);
                return checkPrinterStatus();
            } catch (Exception ex) {
                MessagesUtils.ShowToast("Failed to send data to printer after check" + ex.getMessage(), Toast.LENGTH_LONG);
                return false;
            } finally {
                disconnect(application);
            }
    }

    /**
     * The USB branch uses the usbUtil instance from connect, so connect must have run first.
     */
    public void sendData(byte[] data) throws Exception {
       if (this.configurationPrinter.getConnectionType() == ConnectionType.Bluetooth) {
            BluetoothUtil.sendData(data);
        }
        else if (configurationPrinter.getConnectionType() == ConnectionType.USB) {
            usbUtil.sendData(data);
        } else {
            WifiUtil.sendData(data);
        }
    }

}
