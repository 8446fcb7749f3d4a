/*
 * Covers the Taxes page in two tests. The first empties the local tax table, inserts two taxes
 * directly, and checks that the list shows exactly those and that the search field narrows them by
 * name. The second posts a tax to the server, syncs it into the local table, deletes it from its
 * row, and then syncs again to show that the server no longer returns it. hasTax reads the local
 * table, and tax builds a local Tax row with only a key, a name and a rate.
 */
package com.zalvador.pos.ui.backoffice.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.TaxRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;

/**
 * Settings, Taxes (from the drawer): the list shows the local taxes, the search field narrows them
 * by name, and a tax deleted from it stays gone after the next sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TaxListFragmentTest {
    /**
     * Closes the screens after each test, so seeded or deleted taxes are the only state shared
     * between tests.
     */
    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
    }

    @Test
    public void listShowsLocalTaxesAndSearchFiltersThem() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        TaxRepository taxes = new TaxRepository(app);
        // Emptying the table first makes the expected count of 2 hold whatever taxes were seeded.
        // Each get() blocks until its write is done.
        taxes.deleteAndReset().get();
        taxes.insertItem(tax("TAX-LIST-1", "Food 12%", 12)).get();
        taxes.insertItem(tax("TAX-LIST-2", "Drinks 25%", 25)).get();

        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Taxes"));
        TaxListFragment list = (TaxListFragment) ConfigActivityTest.page(config);
        RecyclerView rows = list.requireView().findViewById(R.id.rvItems);
        // The list reads the local table, so exactly the two inserted taxes must be shown; the
        // longer wait of 30 allows for the first load.
        MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(rows) == 2, 30);

        ((TextInputLayout) list.requireView().findViewById(R.id.edSearch)).getEditText().setText("drink");
        // Lower-case "drink" leaves only "Drinks 25%", so the filter matches part of the name
        // regardless of case.
        MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(rows) == 1, 30);
        assertEquals("Drinks 25%", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aTaxDeletedFromTheListIsGoneAfterTheNextSync() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        // a tax of its own, not in a numbered tax slot, so the seed's taxes and slots stay as they are
        com.zalvador.pos.dataservices.backoffice.models.Tax cloud = new com.zalvador.pos.dataservices.backoffice.models.Tax();
        // Random is the key the local checks look for; Name is the text the row is found by.
        cloud.Random = "TAX-DELETE";
        cloud.Name = "Delete test 3%";
        cloud.Rate = 3;
        // The latch is released on success and on failure, so a failed post cannot hang the test.
        CountDownLatch posted = new CountDownLatch(1);
        new TaxRepo(app).Post(1, cloud, new SingleItemOfDataCallback<com.zalvador.pos.dataservices.backoffice.models.Tax>() {
            @Override public void onSuccess(com.zalvador.pos.dataservices.backoffice.models.Tax item) { posted.countDown(); }
            @Override public void onFailure(Throwable t) { posted.countDown(); }
        });
        BackendStandIn.await(posted);
        TaxRepository taxes = new TaxRepository(app);
        // Copies the server's taxes into the local table, which the list shows.
        new SyncLocalDatabase(app, null).SyncToTable(Tax.class, taxes, new TaxRepo(app));

        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Taxes"));
        RecyclerView rows = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        MainActivityDriver.waitFor(() -> MainActivityDriver.findText(rows, "Delete test 3%") != null, 10);
        View row = MainActivityDriver.findText(rows, "Delete test 3%");
        while (row.getParent() != rows) row = (View) row.getParent();
        Taps.tap(row.findViewById(R.id.deleteAction));
        // The delete asks for confirmation; the positive button of the latest AlertDialog confirms
        // it.
        Taps.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Polls the local table rather than the list, because the check is that the row left the
        // table.
        MainActivityDriver.waitFor(() -> !hasTax(taxes, "TAX-DELETE"), 10);

        // A second sync reads the server again; if the server still held the tax, the sync would
        // bring it back, so its absence shows the delete reached the server.
        new SyncLocalDatabase(app, null).SyncToTable(Tax.class, taxes, new TaxRepo(app));
        assertFalse(hasTax(taxes, "TAX-DELETE"));
    }

    /**
     * Turns checked exceptions from the future into an AssertionError, so the helper can be used
     * inside waitFor's lambda.
     */
    private static boolean hasTax(TaxRepository taxes, String random) {
        try {
            return taxes.readAll().get().stream().anyMatch(t -> random.equals(t.Random));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fields other than the key, name and rate keep their defaults.
     */
    private static Tax tax(String random, String name, float rate) {
        Tax tax = new Tax();
        tax.Random = random;
        tax.Name = name;
        tax.Rate = rate;
        return tax;
    }
}
