package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The sale screen as the clerk login opens it: selling from the keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleScreenTest {
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void twoTapsOnOneKeyGiveQuantityTwoAndTheTotalShowsOnCharge() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        assertEquals("Anna", text(main, R.id.tvActionBarTitle));
        View keys = main.findViewById(R.id.mainFragmentContainerView);

        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Tea");

        View lines = main.findViewById(R.id.rvTransaction);
        assertNotNull(MainActivityDriver.findText(lines, "Coffee"));
        assertNotNull(MainActivityDriver.findText(lines, "Tea"));
        assertEquals("10.00", text(main, R.id.tvTransactionTotalAmount));
        assertTrue(main.findViewById(R.id.btCharge).isEnabled());
        MainActivityDriver.screenshot(main, "sale-two-lines-land");
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void inPortraitChargeFirstShowsTheLinesInPlaceOfTheKeys() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        View keys = main.findViewById(R.id.mainFragmentContainerView);
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.screenshot(main, "sale-two-lines-port-keys");

        main.findViewById(R.id.btCharge).performClick();
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        assertEquals(View.GONE, keys.getVisibility());
        assertNotNull(MainActivityDriver.findText(main.findViewById(R.id.rvTransaction), "Tea"));
        MainActivityDriver.screenshot(main, "sale-two-lines-port-lines");
    }
}
