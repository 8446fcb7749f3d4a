package com.zalvador.pos.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.ConnectionType;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterModel;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Settings, printers: a new receipt printer typed into the printer form is posted to the server
 * (the backend stand-in) and saved in the configuration, where the print jobs look it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterFormDialogTest {

    @Test
    public void newPrinterIsPostedAndSavedInTheConfiguration() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        BackendStandIn.signIn(app, "standin-pos-0001");
        ConfigurationManager.load(app);
        Branch branch = new Branch();
        branch.Id = 1;
        ConfigurationManager.getConfig().setBranch(branch);
        Register register = new Register();
        register.Number = 1;
        ConfigurationManager.getConfig().setRegister(register);
        ConfigurationManager.getConfig().setPrinters(new ArrayList<>());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Bundle> result = new AtomicReference<>();
        activity.getSupportFragmentManager().setFragmentResultListener(
                PrinterFormDialog.PRINTER_FORM_REQUEST_CODE, activity, (key, bundle) -> result.set(bundle));
        PrinterFormDialog dialog = PrinterFormDialog.newInstance(null);
        dialog.show(activity.getSupportFragmentManager(), "PRINTER_FORM_REQUEST_TAG");
        waitFor(() -> dialog.printerTypeSelector != null && dialog.printerTypeSelector.getItemsArrayAdapter() != null
                && dialog.printerKindSelector.getItemsArrayAdapter() != null);

        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Bar printer");
        pick(dialog.requireView().findViewById(R.id.spPrinterKind), PrinterKind.Cash.ordinal());
        pick(dialog.requireView().findViewById(R.id.spPrinterType), PrinterType.EPSON_TM88_IP.ordinal());
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edPrinterAddress)).getEditText().setText("127.0.0.1");
        dialog.requireView().findViewById(R.id.btSave).performClick();
        waitFor(() -> result.get() != null);

        assertTrue(result.get().getBoolean(PrinterFormDialog.PRINTER_FORM_MODEL_RESULT_KEY));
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

        Printer cloud = new HardwareRepo(app).GetPrinters().get().stream()
                .filter(p -> "Bar printer".equals(p.Name)).findFirst().orElse(null);
        assertNotNull("the server keeps the posted printer", cloud);
        assertEquals(PrinterModel.EPSON_TM88_IP, cloud.PrinterModel);
        assertEquals(com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterType.Receipt, cloud.PrinterType);
        assertEquals(Integer.valueOf(9100), cloud.Port);
    }

    /** Taps an entry of a dropdown, as the user picks it from the list. */
    private static void pick(TextInputLayout dropdown, int position) {
        AutoCompleteTextView view = (AutoCompleteTextView) dropdown.getEditText();
        view.getOnItemClickListener().onItemClick(null, null, position, 0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
