/*
 * Adds a tax through the Taxes page form. The test checks that the tax's Random key is the
 * server's tax count before the save plus one, that the typed rate is kept both locally and on the
 * server, and that the list shows the new name. The count is taken before the page opens, so it
 * does not include the tax being added.
 */
package com.zalvador.pos.ui.backoffice.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.repository.backoffice.TaxRepo;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings (from the drawer), Taxes, Add new: the new tax takes the next tax number, the one a
 * PLU's or department's tax flag names (the third tax is "3", IsTax3), so a sale finds its rate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TaxFormDialogTest {
    /**
     * Closes the screens after each test so the next one starts from the drawer.
     */
    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
    }

    @Test
    public void aNewTaxIsKeptUnderTheNextTaxNumberAndListed() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        // Counts the server's taxes before the save. With three taxes already present, the new one
        // must be keyed "4".
        int taxesBefore = new TaxRepo(app).GetAll(1).get().size();
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Taxes"));
        RecyclerView rows = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        Taps.tap(ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew));
        TaxFormDialog dialog = (TaxFormDialog) Taps.dialog(config, TaxFormDialog.TAX_FORM_REQUEST_TAG);
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Form test 6%");
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edRate)).getEditText().setText("6");
        // The save runs asynchronously; the test waits until the dialog has detached before it
        // reads either repository.
        Taps.tap(dialog.requireView().findViewById(R.id.btSave));
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        Tax local = new TaxRepository(app).readAll().get().stream()
                .filter(t -> "Form test 6%".equals(t.Name)).findFirst().orElse(null);
        assertNotNull("the saved tax is stored locally", local);
        // Random holds the tax number as text: for example, two taxes before the save means "3".
        assertEquals(String.valueOf(taxesBefore + 1), local.Random);
        assertEquals(6, local.Rate, 0);
        // The server copy, found by the same Random, must carry the rate too. orElseThrow fails
        // the test if that copy is missing.
        assertEquals(6, new TaxRepo(app).GetAll(1).get().stream()
                .filter(t -> local.Random.equals(t.Random)).findFirst().orElseThrow(AssertionError::new).Rate, 0);
        // The list refreshes after the dialog closes, so the new name is polled for rather than
        // read at once.
        MainActivityDriver.waitFor(() -> Taps.rows(rows, R.id.tvName).contains("Form test 6%"), 10);
    }
}
