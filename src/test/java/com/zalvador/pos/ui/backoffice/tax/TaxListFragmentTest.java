package com.zalvador.pos.ui.backoffice.tax;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings, Taxes (from the drawer): the list shows the local taxes, and the search field narrows them by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TaxListFragmentTest {
    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
    }

    @Test
    public void listShowsLocalTaxesAndSearchFiltersThem() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        TaxRepository taxes = new TaxRepository(app);
        taxes.deleteAndReset().get();
        taxes.insertItem(tax("TAX-LIST-1", "Food 12%", 12)).get();
        taxes.insertItem(tax("TAX-LIST-2", "Drinks 25%", 25)).get();

        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Taxes"));
        TaxListFragment list = (TaxListFragment) ConfigActivityTest.page(config);
        RecyclerView rows = list.requireView().findViewById(R.id.rvItems);
        MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(rows) == 2, 30);

        ((TextInputLayout) list.requireView().findViewById(R.id.edSearch)).getEditText().setText("drink");
        MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(rows) == 1, 30);
        assertEquals("Drinks 25%", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
    }

    private static Tax tax(String random, String name, float rate) {
        Tax tax = new Tax();
        tax.Random = random;
        tax.Name = name;
        tax.Rate = rate;
        return tax;
    }
}
