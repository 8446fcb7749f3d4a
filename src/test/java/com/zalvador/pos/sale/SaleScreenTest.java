package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The sale screen as the clerk login opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleScreenTest {
    @Test
    public void theClerkLoginOpensTheSaleScreenWithTheClerksName() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        assertFalse(main.isFinishing());
        assertEquals("Anna", ((TextView) main.findViewById(R.id.tvActionBarTitle)).getText().toString());
        MainActivityDriver.screenshot(main, "sale-screen-land");
    }
}
