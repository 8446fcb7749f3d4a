/*
 * Opens the product settings from the drawer with the manager code, goes to Discounts, and drives
 * DiscountFormDialog. It checks that each radio pair keeps one choice and that the level choice
 * governs whether amount is allowed. A saved discount is then read back from the cloud repo and
 * the local repository, matched by Random. ConfigActivityTest and Taps supply the navigation and
 * tapping, and tearDown closes the opened screens after each test.
 */
package com.zalvador.pos.ui.backoffice.discount;

import android.app.Application;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.Discount;
import com.zalvador.pos.repository.backoffice.DiscountRepo;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Products (from the drawer), Discounts, New: each pair of choices on the discount form holds one
 * choice, and the level rule gives a sale discount a percentage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DiscountFormDialogTest {
    @After
    public void tearDown() throws Exception {
        // Screens opened by a test are closed here, so the next test starts again from the drawer.
        ConfigActivityTest.closeScreens();
    }

    @Test
    public void eachPairKeepsTheLastTappedChoiceAndASaleDiscountIsSavedAsAPercentage() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        Application app = config.getApplication();
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Discounts"));
        Taps.tap(ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew));
        DiscountFormDialog dialog = (DiscountFormDialog) Taps.dialog(config, DiscountFormDialog.DISCOUNT_FORM_REQUEST_TAG);
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Form test discount");
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edFixedMax)).getEditText().setText("15");

        // Percentage then amount, and open then fixed, are tapped. Only the last tap in each pair
        // should stay checked.
        Taps.tap(radio(dialog, R.id.rbIsPercentage));
        Taps.tap(radio(dialog, R.id.rbIsAmount));
        Taps.tap(radio(dialog, R.id.rbIsOpen));
        Taps.tap(radio(dialog, R.id.rbIsFixed));
        assertFalse(radio(dialog, R.id.rbIsPercentage).isChecked());
        assertFalse(radio(dialog, R.id.rbIsOpen).isChecked());
        // The hint follows the value type, so with amount chosen it reads "Fixed amount".
        assertEquals("Fixed amount", ((TextInputLayout) dialog.requireView().findViewById(R.id.edFixedMax)).getHint().toString());

        Taps.tap(radio(dialog, R.id.rbIsItem));
        // Moving to a sale discount while amount is chosen disables amount. The hint becomes
        // "Fixed percentage", so the saved flags flip to percentage.
        Taps.tap(radio(dialog, R.id.rbIsTransaction));
        // only an item discount may be an amount: a sale discount is a percentage
        assertFalse(radio(dialog, R.id.rbIsAmount).isEnabled());
        assertEquals("Fixed percentage", ((TextInputLayout) dialog.requireView().findViewById(R.id.edFixedMax)).getHint().toString());
        Taps.tap(dialog.requireView().findViewById(R.id.btSave));
        // The dialog is removed only after the save finishes, so the repos below are read after
        // that point.
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        Discount cloud = new DiscountRepo(app).GetAll(1).get().stream()
                .filter(d -> "Form test discount".equals(d.Name)).findFirst().orElse(null);
        assertNotNull("the stand-in keeps the new discount", cloud);
        assertTrue(cloud.IsPercentage && cloud.IsFixed && cloud.IsTransaction);
        assertFalse(cloud.IsAmount || cloud.IsOpen || cloud.IsItem || cloud.Is2ndTransaction);
        // The 15 typed into the fixed field is saved as Fixed, compared with no tolerance.
        assertEquals(15, cloud.Fixed, 0);
        // The local copy is found by the cloud record's Random, which shows it was stored under
        // the same key.
        com.zalvador.pos.localdata.models.Discount local = new DiscountRepository(app).readAll().get().stream()
                .filter(d -> cloud.Random.equals(d.Random)).findFirst().orElse(null);
        assertNotNull("the saved discount is stored locally", local);
        assertTrue(local.IsPercentage && local.IsTransaction && !local.IsAmount && !local.IsItem);
    }

    @Test
    public void aSavedItemAmountDiscountOpensWithAmountEnabled() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Discounts"));
        RecyclerView rows = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        MainActivityDriver.waitFor(() -> Taps.rows(rows, R.id.tvName).contains("Promotion"), 10);
        // The row is tapped by its place among the rows whose tvName reads "Promotion", once the
        // list has loaded it.
        Taps.tap(rows.getChildAt(Taps.rows(rows, R.id.tvName).indexOf("Promotion")));
        DiscountFormDialog dialog = (DiscountFormDialog) Taps.dialog(config, DiscountFormDialog.DISCOUNT_FORM_REQUEST_TAG);

        // seed: Promotion is an item discount of an amount
        assertTrue(radio(dialog, R.id.rbIsItem).isChecked() && radio(dialog, R.id.rbIsAmount).isChecked());
        // For a saved item discount, amount stays enabled, unlike after switching to a sale
        // discount.
        assertTrue(radio(dialog, R.id.rbIsAmount).isEnabled());
    }

    private static RadioButton radio(DiscountFormDialog dialog, int id) {
        return dialog.requireView().findViewById(id);
    }
}
