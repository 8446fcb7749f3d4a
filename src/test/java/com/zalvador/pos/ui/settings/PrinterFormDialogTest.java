/*
 * Tests the printer form of the Printers settings page through ConfigActivityTest's helpers. Each
 * test opens Settings from the drawer, expands Peripherals, opens Printers and waits for the rows
 * the repository reports, then drives PrinterFormDialog through its dropdowns, text fields and
 * Save. One test fakes a bonded Bluetooth device with Robolectric shadows and checks that the
 * finder dialog fills the form's address. The other adds a printer, checks it in the local
 * configuration and on the backend, then renames it. Printers the tests post or delete are kept in
 * the posted and removed fields, so tearDown can undo them after the screens close.
 */
package com.zalvador.pos.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.ConnectionType;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterModel;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.utilities.Misctool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Settings, Peripherals, Printers (from the drawer): the printer form, and the Bluetooth finder it
 * opens for a Bluetooth printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterFormDialogTest {
    /**
     * The printer the add test deleted from the backend; tearDown posts it again.
     */
    private Printer removed;
    /**
     * The printer the Bluetooth test posted; tearDown deletes it by its backend Id.
     */
    private Printer posted;

    @After
    public void tearDown() throws Exception {
        // The screens close first, so no page is still loading printers while they are deleted and
        // restored.
        ConfigActivityTest.closeScreens();
        if (posted != null) {
            CountDownLatch done = new CountDownLatch(1);
            // posted stays null when the post failed, which skips this delete.
            new HardwareRepo(org.robolectric.RuntimeEnvironment.getApplication()).DeletePrinter(posted.Id, deleted(done));
            BackendStandIn.await(done);
        }
        if (removed != null) {
            // the stand-in's receipt printer back for later tests
            CountDownLatch done = new CountDownLatch(1);
            // The whole removed Printer object is sent back to the backend.
            new HardwareRepo(org.robolectric.RuntimeEnvironment.getApplication()).PostPrinter(removed, latch(done));
            BackendStandIn.await(done);
        }
    }

    /** Settings, Peripherals, Printers: the page once it lists the server's printers. */
    private static Fragment printersPage(ConfigActivity config, int rows) throws Exception {
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Peripherals"));
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Printers"));
        Fragment page = ConfigActivityTest.page(config);
        RecyclerView printers = page.requireView().findViewById(R.id.rvPrinters);
        // The wait ends when the shown rows equal rows, the count the caller read from the
        // repository.
        MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(printers) == rows, 10);
        return page;
    }

    private static PrinterFormDialog form(ConfigActivity config) throws Exception {
        // The dialog appears asynchronously after a row or Add click. The test first waits for its
        // fragment, then for the type and kind selectors and their adapters, so the dropdowns are
        // set up before a test picks from them.
        MainActivityDriver.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag("PRINTER_FORM_REQUEST_TAG") != null, 10);
        PrinterFormDialog dialog = (PrinterFormDialog) config.getSupportFragmentManager().findFragmentByTag("PRINTER_FORM_REQUEST_TAG");
        MainActivityDriver.waitFor(() -> dialog.printerTypeSelector != null && dialog.printerTypeSelector.getItemsArrayAdapter() != null
                && dialog.printerKindSelector.getItemsArrayAdapter() != null, 10);
        return dialog;
    }

    @Test
    public void theBluetoothFinderListsThePairedPrinterAndPickingItFillsTheAddress() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        // The Bluetooth feature flag and the enabled adapter let the app's Bluetooth path run
        // under Robolectric. The adapter's bonded set holds only this device, so the finder should
        // list exactly one row.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothAdapter adapter = Misctool.getBluetoothAdapter(app);
        adapter.enable();
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        ShadowBluetoothDevice shadowPaired = shadowOf(paired);
        shadowPaired.setName("Kitchen BT printer");
        shadowPaired.setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        // a printer of this register to edit (the seed's, or one of another test's register)
        Printer printer = new Printer();
        printer.Name = "Bar printer BT";
        printer.PrinterType = com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterType.KP1;
        printer.PrinterModel = PrinterModel.EPSON_TM88_IP;
        printer.Address = "127.0.0.1";
        printer.Port = 9100;
        // The printer is posted straight to the backend before the page opens, so the list
        // includes it. saved stays null on failure.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Printer> saved = new AtomicReference<>();
        new HardwareRepo(app).PostPrinter(printer, new SingleItemOfDataCallback<Printer>() {
            @Override
            public void onSuccess(Printer item) {
                saved.set(item);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        });
        BackendStandIn.await(done);
        posted = saved.get();
        // The expected row count is read after the post, so it includes the new printer.
        Fragment page = printersPage(config, new HardwareRepo(app).GetPrinters().get().size());
        RecyclerView printers = page.requireView().findViewById(R.id.rvPrinters);
        rowNamed(printers, "Bar printer BT").performClick();
        PrinterFormDialog dialog = form(config);
        // Picking the Bluetooth printer type, by its ordinal, is what makes the form show the
        // Search button.
        pick(dialog.requireView().findViewById(R.id.spPrinterType), PrinterType.ESC_STANDARD_80mm_BT.ordinal());
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        assertTrue(dialog.requireView().findViewById(R.id.btSearch).isShown());
        MainActivityDriver.screenshot(config, "printer-form-bt-land");
        dialog.requireView().findViewById(R.id.btSearch).performClick();
        MainActivityDriver.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag("BLUETOOTH_REQUEST_TAG") != null, 10);
        BluetoothFinderDialog finder = (BluetoothFinderDialog) config.getSupportFragmentManager().findFragmentByTag("BLUETOOTH_REQUEST_TAG");
        RecyclerView devices = finder.requireView().findViewById(R.id.list);
        // The single bonded device gives exactly one row.
        MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(devices) == 1, 10);
        MainActivityDriver.screenshot(config, "bluetooth-finder-land");
        assertEquals("Kitchen BT printer", ((TextView) devices.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // Picking the device should close the finder and write its address into the form's address
        // field, which the assertion reads back.
        devices.getChildAt(0).performClick();
        MainActivityDriver.run(java.time.Duration.ofMillis(500));
        assertEquals("00:11:22:AA:BB:CC", ((TextInputLayout) dialog.requireView().findViewById(R.id.edPrinterAddress)).getEditText().getText().toString());
    }

    @Test
    public void newPrinterIsPostedAndSavedInTheConfigurationAndRenamedStaysOnePrinter() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        // one receipt printer per register: the stand-in's goes first, from its row
        List<Printer> before = new HardwareRepo(app).GetPrinters().get();
        Fragment page = printersPage(config, before.size());
        RecyclerView printers = page.requireView().findViewById(R.id.rvPrinters);
        if (!before.isEmpty()) {
            // removed is set before the tap, so tearDown restores the printer even if the wait
            // below fails.
            removed = before.get(0);
            Taps.tap(printers.getChildAt(0).findViewById(R.id.delete_action));
            // The deletion is done once the list shrinks by one.
            MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(printers) == before.size() - 1, 10);
        }

        Taps.tap(page.requireView().findViewById(R.id.btAddNew));
        PrinterFormDialog dialog = form(config);
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Bar printer");
        pick(dialog.requireView().findViewById(R.id.spPrinterKind), PrinterKind.Cash.ordinal());
        // a connection picked by hand: the address field is back after USB
        pick(dialog.requireView().findViewById(R.id.spPrinterType), PrinterType.Unknown.ordinal());
        // pick passes the enum ordinal as the position, so the dropdown entries must follow enum
        // order.
        pick(dialog.requireView().findViewById(R.id.spConnectionType), ConnectionType.USB.ordinal());
        pick(dialog.requireView().findViewById(R.id.spConnectionType), ConnectionType.Wifi.ordinal());
        assertTrue(dialog.requireView().findViewById(R.id.edPrinterAddress).isShown());
        // The type is set after the connection. The assertions below show that the 80mm width and
        // port 9100 follow from EPSON_TM88_IP, though neither was typed.
        pick(dialog.requireView().findViewById(R.id.spPrinterType), PrinterType.EPSON_TM88_IP.ordinal());
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edPrinterAddress)).getEditText().setText("127.0.0.1");
        dialog.requireView().findViewById(R.id.btSave).performClick();
        // The save is done once a row with the new name is shown.
        MainActivityDriver.waitFor(() -> rowNamed(printers, "Bar printer") != null, 10);

        // Reloads the configuration so the checks read what the save wrote.
        ConfigurationManager.load(app);
        ConfigurationPrinter saved = ConfigurationManager.getConfig().getPrinters().stream()
                .filter(p -> "Bar printer".equals(p.getPrinterName())).findFirst().orElse(null);
        assertNotNull("the printer is saved in the configuration", saved);
        assertEquals(PrinterKind.Cash, saved.getPrinterKind());
        assertEquals(PrinterType.EPSON_TM88_IP, saved.getPrinterType());
        assertEquals(PrinterWidth.W80MM, saved.getPrinterWidth());
        assertEquals(ConnectionType.Wifi, saved.getConnectionType());
        assertEquals("127.0.0.1", saved.getPrinterAddress());
        assertEquals(Integer.valueOf(9100), saved.getPrinterPort());

        List<Printer> onServer = new HardwareRepo(app).GetPrinters().get();
        Printer cloud = onServer.stream().filter(p -> "Bar printer".equals(p.Name)).findFirst().orElse(null);
        assertNotNull("the server keeps the posted printer", cloud);
        assertEquals(PrinterModel.EPSON_TM88_IP, cloud.PrinterModel);
        // A printer of kind Cash reaches the server with printer type Receipt.
        assertEquals(com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterType.Receipt, cloud.PrinterType);
        assertEquals(Integer.valueOf(9100), cloud.Port);

        // renamed from its row: the same printer on the server, under the new name
        rowNamed(printers, "Bar printer").performClick();
        PrinterFormDialog edit = form(config);
        ((TextInputLayout) edit.requireView().findViewById(R.id.edName)).getEditText().setText("Bar printer A");
        edit.requireView().findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> rowNamed(printers, "Bar printer A") != null, 10);
        List<Printer> renamed = new HardwareRepo(app).GetPrinters().get();
        // The same count and the same Id after the rename show that the edit updated the printer
        // rather than posting a second one.
        assertEquals(onServer.size(), renamed.size());
        assertEquals(cloud.Id, renamed.stream().filter(p -> "Bar printer A".equals(p.Name)).findFirst().get().Id);
        // the stand-in's printer back in place of it
        CountDownLatch done = new CountDownLatch(1);
        // posted is null in this test, so the new printer is deleted here, and tearDown restores
        // removed.
        new HardwareRepo(app).DeletePrinter(cloud.Id, deleted(done));
        BackendStandIn.await(done);
    }

    private static SingleItemOfDataCallback<Boolean> deleted(CountDownLatch done) {
        // Both outcomes count down, so await never hangs on a failed delete.
        return new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        };
    }

    /** The shown printer row with that name. */
    private static android.view.View rowNamed(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Printer rows carry the tvScreenName id, and rows without it are skipped. Only
            // attached rows are searched, so this returns null until the row is laid out, which
            // waitFor polls for.
            TextView tvName = rows.getChildAt(i).findViewById(R.id.tvScreenName);
            if (tvName != null && name.contentEquals(tvName.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    private static SingleItemOfDataCallback<Printer> latch(CountDownLatch done) {
        // Both outcomes count down, so await returns after the post whether it succeeded or
        // failed.
        return new SingleItemOfDataCallback<Printer>() {
            @Override
            public void onSuccess(Printer item) {
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        };
    }

    /** Taps an entry of a dropdown, as the user picks it from the list. */
    private static void pick(TextInputLayout dropdown, int position) {
        // Calls the listener directly with a null parent and null view, so only the position
        // reaches it. The listener must not need either one.
        AutoCompleteTextView view = (AutoCompleteTextView) dropdown.getEditText();
        view.getOnItemClickListener().onItemClick(null, null, position, 0);
    }
}
