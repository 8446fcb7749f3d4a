package com.zalvador.pos.ui.backoffice.tax;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.repository.localdata.TaxRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The back-office tax list shows the local taxes, and the search field narrows them by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaxListFragmentTest {

    @Test
    public void listShowsLocalTaxesAndSearchFiltersThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        TaxRepository taxes = new TaxRepository(app);
        taxes.deleteAndReset().get();
        taxes.insertItem(tax("TAX-LIST-1", "Food 12%", 12)).get();
        taxes.insertItem(tax("TAX-LIST-2", "Drinks 25%", 25)).get();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TaxListFragment list = TaxListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.requireView().findViewById(R.id.rvItems);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        ((TextInputLayout) list.requireView().findViewById(R.id.edSearch)).getEditText().setText("drink");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Drinks 25%", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
    }

    private static Tax tax(String random, String name, float rate) {
        Tax tax = new Tax();
        tax.Random = random;
        tax.Name = name;
        tax.Rate = rate;
        return tax;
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
