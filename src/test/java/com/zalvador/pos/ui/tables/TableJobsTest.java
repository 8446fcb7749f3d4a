package com.zalvador.pos.ui.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubs.printer.PrinterStandIn;

/** Table jobs from the sale screen's own buttons, on the backend and printer stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableJobsTest {

    /** Taps the item of a list whose name text is the given one, as the clerk does. */
    static void tapRow(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(nameId);
            if (text != null && name.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Side number, the table's digits and Tables open the table; the keys sell; Save keeps it. */
    static void saveOnTable(MainActivity main, String table, String... keys) throws Exception {
        main.findViewById(R.id.btSideNum).performClick();
        int[] digits = {R.id.btSideNum0, R.id.btSideNum1, R.id.btSideNum2, R.id.btSideNum3, R.id.btSideNum4,
                R.id.btSideNum5, R.id.btSideNum6, R.id.btSideNum7, R.id.btSideNum8, R.id.btSideNum9};
        for (char c : table.toCharArray()) main.findViewById(digits[c - '0']).performClick();
        main.findViewById(R.id.btTables).performClick();
        MainActivityDriver.run(Duration.ofSeconds(1));
        assertEquals("Table " + table, ((TextView) main.findViewById(R.id.tvTransactionTitle)).getText().toString());
        for (String key : keys) {
            tapRow(main.findViewById(R.id.rvDetailKeys), R.id.tvItemName, key);
            MainActivityDriver.run(Duration.ofMillis(300));
        }
        main.findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> !("Table " + table).contentEquals(((TextView) main.findViewById(R.id.tvTransactionTitle)).getText()), 20);
    }

    /** The cash printer of the register prints to a printer stand-in. */
    static void printTo(PrinterStandIn printer) {
        for (ConfigurationPrinter p : ConfigurationManager.getConfig().getPrinters()) {
            p.setPrinterAddress("127.0.0.1");
            p.setPrinterPort(printer.getPort());
        }
    }

    static String printed(Path out, String end) throws Exception {
        String text = "";
        for (int i = 0; i < 100 && !text.contains(end); i++) {
            MainActivityDriver.run(Duration.ofMillis(100));
            text = new String(Files.readAllBytes(out), Charset.forName("windows-1252"));
        }
        return text;
    }

    /** Taps a table of the floor plan's first area (seed: 800x600, 80x80 tables). */
    static PopupWindow tapTable(DialogFragment floorplan, int left, int top) throws Exception {
        View area = floorplan.requireView().findViewById(R.id.areaView);
        float scale = Math.min(area.getWidth() / 800f, area.getHeight() / 600f);
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (left + 40) * scale, (top + 40) * scale, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (left + 40) * scale, (top + 40) * scale, 0));
        MainActivityDriver.run(Duration.ofSeconds(1));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void printBillFromTheFloorPlanPrintsTheTablesProFormaBill() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        saveOnTable(main, "1", "Coffee", "Tea");
        Path out = Files.createTempFile("proforma", ".bin");
        try (PrinterStandIn printer = new PrinterStandIn(0, out)) {
            printTo(printer);
            main.findViewById(R.id.btTables).performClick();
            MainActivityDriver.run(Duration.ofSeconds(1));
            DialogFragment floorplan = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FLOORPLAN_REQUEST_TAG");
            MainActivityDriver.screenshot(main, "floorplan-land");
            PopupWindow popup = tapTable(floorplan, 100, 150);
            View printBill = popup.getContentView().findViewById(R.id.btPrintBill);
            assertTrue(printBill.isEnabled());
            printBill.performClick();

            String bill = printed(out, "\u001dV");
            assertTrue(bill, bill.contains("Proforma"));
            assertTrue(bill, bill.matches("(?s).*Coffee +1 +3\\.50.*"));
            assertTrue(bill, bill.matches("(?s).*Tea +1 +3\\.00.*"));
            assertTrue(bill, bill.contains("Table: 1"));
        }
    }
}
