/*
 * Exercises the PLU form from the Products config screen. newPlu opens the form through the
 * current page's Add new, waits for its dropdowns to load, and fills in a name, a price, a
 * department and a tax. onServer reads a PLU back from PluRepo by its first name. Each test then
 * saves and checks the server copy, the local PluRepository or the shown list. Opening the form
 * from the Supplements page starts it as a modifier, and the later tests rely on that. Native
 * graphics mode lets the screenshots draw the views.
 */
package com.zalvador.pos.ui.backoffice.plu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.Plu;
import com.zalvador.pos.repository.backoffice.PluRepo;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.backoffice.condimentgroup.CondimentGroupListFragment;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Products (from the drawer), Articles and Supplements: the PLU form posts a new article with the
 * condiment group picked for it, and a new supplement as a modifier that the supplement list shows;
 * a supplement's row opens the form on it, and a new name stays the same PLU.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluFormDialogTest {
    /**
     * Closes the screens after each test so that the next one opens the drawer afresh.
     */
    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
    }

    /** The page's Add new: the PLU form with its lists loaded, a name, a price, the first department and tax. */
    private static PluFormDialog newPlu(ConfigActivity config, String name) throws Exception {
        // Clicks Add new on whichever page is current. From Supplements, the form opens already
        // marked as a modifier.
        ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew).performClick();
        MainActivityDriver.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag(PluFormDialog.PLU_FORM_REQUEST_TAG) != null, 10);
        PluFormDialog form = (PluFormDialog) config.getSupportFragmentManager().findFragmentByTag(PluFormDialog.PLU_FORM_REQUEST_TAG);
        // The tax list loads asynchronously; picking from the dropdown before its adapter has
        // items would find nothing at position 0.
        MainActivityDriver.waitFor(() -> form.taxesSelector != null && form.taxesSelector.getItemsArrayAdapter() != null
                && form.taxesSelector.getItemsArrayAdapter().getCount() > 0, 10);
        // Runs pending work for 300 ms more, for the lists that are filled after the taxes.
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        ((TextInputLayout) form.requireView().findViewById(R.id.edName1)).getEditText().setText(name);
        ((TextInputLayout) form.requireView().findViewById(R.id.edPrice1)).getEditText().setText("1.50");
        // Picks the first department and the first tax, so the saved PLU always has both.
        pickFirst(form.requireView().findViewById(R.id.spDepartments));
        pickFirst(form.requireView().findViewById(R.id.spTaxes));
        return form;
    }

    private static Plu onServer(Application app, String name) throws Exception {
        // Returns the first PLU whose Name1 equals name, or null. Each test uses names of its own,
        // so the first match is the one it saved.
        return new PluRepo(app).GetAll(1).get().stream().filter(p -> name.equals(p.Name1)).findFirst().orElse(null);
    }

    @Test
    public void aNewArticleIsPostedWithTheCondimentGroupPickedForIt() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        Application app = config.getApplication();
        PluFormDialog form = newPlu(config, "Form test bagel");
        MainActivityDriver.screenshot(config, "plu-form-new-land");

        // Opens the condiment group picker, which is shown as its own fragment under its own tag.
        form.requireView().findViewById(R.id.btAddCondimentGroup).performClick();
        MainActivityDriver.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag(CondimentGroupListFragment.CONDIMENT_GROUP_LIST_REQUEST_TAG) != null, 10);
        Fragment groups = config.getSupportFragmentManager().findFragmentByTag(CondimentGroupListFragment.CONDIMENT_GROUP_LIST_REQUEST_TAG);
        RecyclerView rows = groups.requireView().findViewById(R.id.rvItems);
        // Waits until at least two groups are bound. Only the rows laid out as children are
        // scanned below, so "Sides" must be among them.
        MainActivityDriver.waitFor(() -> ConfigActivityTest.shownRows(rows) >= 2, 10);
        MainActivityDriver.screenshot(config, "plu-form-condiment-groups-land");
        boolean found = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Sides".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText())) {
                rows.getChildAt(i).findViewById(R.id.cbSelect).performClick();
                found = true;
            }
        }
        // found fails the test if no shown row carries "Sides", rather than saving a PLU with no
        // group.
        assertTrue(found);
        // Saving the picker hands the choice back to the form, whose own condiment list must then
        // hold exactly one group.
        groups.requireView().findViewById(R.id.btSave).performClick();
        RecyclerView picked = form.requireView().findViewById(R.id.rvCondimentGroups);
        MainActivityDriver.waitFor(() -> picked.getAdapter().getItemCount() == 1, 10);

        form.requireView().findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> !form.isAdded(), 10);
        Plu saved = onServer(app, "Form test bagel");
        assertNotNull("the stand-in keeps the new article", saved);
        // The picked Sides group is stored in the first condiment slot as 2.
        assertEquals(2, saved.CondimentGroup1);
        // The local copy is written after the server answers, so it is polled by the PLU's Random;
        // any exception while reading counts as not there yet.
        MainActivityDriver.waitFor(() -> {
            try {
                com.zalvador.pos.localdata.models.Plu local = new PluRepository(app).FindById(saved.Random);
                return local != null && local.CondimentGroup1 == 2;
            } catch (Exception e) {
                return false;
            }
        }, 10);
    }

    @Test
    public void aNewSupplementIsAModifierThatTheSupplementListShows() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        Application app = config.getApplication();
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Supplements"));
        RecyclerView supplements = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        // Lets the list fill for 500 ms before counting. An earlier count could read a half-loaded
        // list and then wait for the wrong total.
        MainActivityDriver.run(java.time.Duration.ofMillis(500));
        // The count is taken relative to whatever the seed holds, so the later check needs no
        // fixed number.
        int before = supplements.getAdapter().getItemCount();

        PluFormDialog form = newPlu(config, "Form test extra shot");
        // Nothing in the test turns the switch on; it starts checked because the form was opened
        // from the Supplements page.
        assertTrue(((CompoundButton) form.requireView().findViewById(R.id.swIsModifier)).isChecked());
        form.requireView().findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> !form.isAdded(), 10);

        assertTrue(onServer(app, "Form test extra shot").IsModifier);
        // The list must grow by exactly one, showing the new supplement once without a duplicate.
        MainActivityDriver.waitFor(() -> supplements.getAdapter().getItemCount() == before + 1, 10);
    }

    @Test
    public void aSupplementEditedFromItsRowIsTheSamePluUnderItsNewName() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        Application app = config.getApplication();
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Supplements"));
        RecyclerView supplements = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        PluFormDialog form = newPlu(config, "Form test dip");
        Taps.tap(form.requireView().findViewById(R.id.btSave));
        // The test waits both for the dialog to close and for the new name to appear among the
        // names of the shown rows.
        MainActivityDriver.waitFor(() -> !form.isAdded() && Taps.rows(supplements, R.id.tvName).contains("Form test dip"), 10);
        Plu posted = onServer(app, "Form test dip");

        // its row opens the form filled from the server's full item
        Taps.tap(supplements.getChildAt(Taps.rows(supplements, R.id.tvName).indexOf("Form test dip")));
        // The edit opens the same dialog class under the same tag as Add new.
        PluFormDialog edit = (PluFormDialog) Taps.dialog(config, PluFormDialog.PLU_FORM_REQUEST_TAG);
        TextInputLayout name = edit.requireView().findViewById(R.id.edName1);
        // The form's fields fill only after the full item arrives, so the test polls for the old
        // name before typing over it.
        MainActivityDriver.waitFor(() -> "Form test dip".contentEquals(name.getEditText().getText()), 10);
        assertTrue(((CompoundButton) edit.requireView().findViewById(R.id.swIsModifier)).isChecked());
        name.getEditText().setText("Form test garlic dip");
        Taps.tap(edit.requireView().findViewById(R.id.btSave));
        MainActivityDriver.waitFor(() -> !edit.isAdded(), 10);

        Plu renamed = onServer(app, "Form test garlic dip");
        // The same Random means the save updated the existing PLU rather than posting a second
        // one. The old name is then absent from the server.
        assertEquals(posted.Random, renamed.Random);
        assertTrue(renamed.IsModifier);
        assertEquals(null, onServer(app, "Form test dip"));
        MainActivityDriver.waitFor(() -> Taps.rows(supplements, R.id.tvName).contains("Form test garlic dip"), 10);
    }

    /** Taps the first entry of a dropdown, as the user picks it from the list. */
    private static void pickFirst(TextInputLayout dropdown) {
        // Calls the dropdown's item listener directly with position 0. The parent and view passed
        // are null and the id is 0, so only the position carries the choice.
        AutoCompleteTextView view = (AutoCompleteTextView) dropdown.getEditText();
        view.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }
}
