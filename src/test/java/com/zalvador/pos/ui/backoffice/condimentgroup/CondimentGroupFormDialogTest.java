/*
 * Two tests on the condiment group form, reached through Products and then Condiment roles. The
 * first test stores group 900 locally, posts a PLU condiment and a modifier condiment for it
 * through CondimentRepo, and opens the group from its row. It then deletes one condiment row,
 * saves, and reads the group back from the cloud through GetByGroup and from the local table. The
 * second test inserts a local PLU flagged as a modifier, builds a new group, picks that PLU in the
 * PluListFragment picker, and checks the posted group and its condiment. The helpers find rows and
 * buttons by their shown text, and form waits for the dialog under its tag.
 */
package com.zalvador.pos.ui.backoffice.condimentgroup;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.Condiment;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.CondimentGroupRepo;
import com.zalvador.pos.repository.backoffice.CondimentRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.repository.localdata.CondimentRepository;
import com.zalvador.pos.ui.backoffice.plu.PluListFragment;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Products (from the drawer), Condiment roles: the condiment group form on a group the cloud holds
 * (one condiment removed: posted as deleted, the rest renumbered and stored locally), and a new
 * condiment role with a supplement picked as its condiment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CondimentGroupFormDialogTest {
    @After
    public void tearDown() throws Exception {
        // Closes whatever the test opened, even after a failure, so the next test starts from the
        // drawer again.
        ConfigActivityTest.closeScreens();
    }

    /** Products, Condiment roles: the page once it lists the given number of rows. */
    private static Fragment condimentRoles(ConfigActivity config) throws Exception {
        // Clicks the Condiment roles entry and returns the page shown for it; callers wait for
        // their own rows.
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Condiment roles"));
        return ConfigActivityTest.page(config);
    }

    private static CondimentGroupFormDialog form(ConfigActivity config) throws Exception {
        // The dialog is added by a fragment transaction after the click, so it is polled for by
        // tag before being looked up and cast.
        MainActivityDriver.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag(CondimentGroupFormDialog.CONDIMENT_GROUP_FORM_REQUEST_TAG) != null, 10);
        return (CondimentGroupFormDialog) config.getSupportFragmentManager().findFragmentByTag(CondimentGroupFormDialog.CONDIMENT_GROUP_FORM_REQUEST_TAG);
    }

    @Test
    public void removedCondimentIsPostedAsDeletedAndTheRestAreStoredLocally() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        Application app = config.getApplication();
        // a group of two condiments in the cloud, a PLU and a modifier
        CondimentGroup sauces = new CondimentGroup();
        // The group number that each condiment points to through CondimentGroupNumber, and that
        // every later lookup filters on.
        sauces.Number = 900;
        sauces.Name = "Sauces";
        sauces.MaximumCondiments = 2;
        // The group itself goes only into the local table; its condiments are posted to the cloud
        // below.
        assertTrue(new CondimentGroupRepository(app).insertItem(sauces).get());
        List<Condiment> inCloud = new ArrayList<>();
        for (String item : new String[] {"PLU-SALAD", "MOD-NOONION"}) {
            Condiment condiment = new Condiment();
            condiment.CondimentGroupNumber = 900;
            // The item string selects the kind: "PLU-SALAD" starts with PLU, so it gets PluNumber
            // and a null ModifierNumber; "MOD-NOONION" gets the reverse. Each condiment therefore
            // has exactly one of the two set.
            condiment.IsPlu = item.startsWith("PLU");
            condiment.PluNumber = condiment.IsPlu ? item : null;
            condiment.IsModifier = !condiment.IsPlu;
            condiment.ModifierNumber = condiment.IsModifier ? item : null;
            // Positions follow insertion order from 1: the PLU gets 1 and the modifier gets 2.
            condiment.Position = inCloud.size() + 1;
            inCloud.add(condiment);
        }
        // No Number is set here, so the list is replaced by what PostAll returns, and the two
        // numbers are read from those posted condiments.
        inCloud = new CondimentRepo(app).PostAll(1, inCloud).get();
        int plu = inCloud.get(0).Number;
        int modifier = inCloud.get(1).Number;

        RecyclerView rows = condimentRoles(config).requireView().findViewById(R.id.rvItems);
        MainActivityDriver.waitFor(() -> rowNamed(rows, "Sauces") != null, 10);
        rowNamed(rows, "Sauces").performClick();
        CondimentGroupFormDialog dialog = form(config);
        // The form fills in its condiment rows after it shows, so the wait is for two Delete
        // buttons, one per posted condiment.
        MainActivityDriver.waitFor(() -> dialog.getView() != null && deleteButtons(dialog.getView()).size() == 2, 10);

        // The first Delete button belongs to the PLU condiment, as the checks below require; the
        // modifier row stays.
        deleteButtons(dialog.requireView()).get(0).performClick();
        dialog.requireView().findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        List<Condiment> cloud = condimentsOfGroup(app, 900);
        Condiment kept = cloud.stream().filter(c -> c.Number == modifier).findFirst().orElseThrow(AssertionError::new);
        assertTrue(cloud.stream().noneMatch(c -> c.Number == plu)); // marked deleted, so left out of the group's list
        // With the PLU gone, the modifier drops from position 2 to 0, so the save renumbers the
        // kept rows from 0.
        assertEquals(0, kept.Position);

        List<com.zalvador.pos.localdata.models.Condiment> local = new CondimentRepository(app).readAll().get();
        // Condiments of other groups may already be in the local table, so only group 900's rows
        // are counted.
        local.removeIf(c -> c.CondimentGroupNumber != 900);
        assertEquals(1, local.size());
        assertEquals(modifier, local.get(0).Number);
    }

    @Test
    public void aNewCondimentRoleIsPostedWithTheSupplementPickedAsItsCondiment() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        Application app = config.getApplication();
        // condiments are picked among the supplements (PLUs marked as modifiers)
        com.zalvador.pos.localdata.models.Plu dip = new com.zalvador.pos.localdata.models.Plu();
        // This key is what the posted condiment's PluNumber must equal at the end.
        dip.Random = "PLU-FORM-DIP";
        dip.Name1 = "Garlic dip";
        dip.Department = "DEP-FOOD";
        dip.IsModifier = true;
        assertTrue(new com.zalvador.pos.repository.localdata.PluRepository(app).insertItem(dip).get());
        Fragment page = condimentRoles(config);
        RecyclerView rows = page.requireView().findViewById(R.id.rvItems);
        page.requireView().findViewById(R.id.btAddNew).performClick();
        CondimentGroupFormDialog dialog = form(config);
        // Runs the looper for 300 ms so the new form finishes its setup before its fields are
        // typed in.
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Dips");
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edMaximumCondiments)).getEditText().setText("1");

        // The button is found by its label and opens the PLU picker, which is then awaited under
        // PLU_LIST_REQUEST_TAG.
        ConfigActivityTest.find(dialog.requireView(), Button.class, "Add condiments").performClick();
        MainActivityDriver.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag(PluListFragment.PLU_LIST_REQUEST_TAG) != null, 10);
        Fragment plus = config.getSupportFragmentManager().findFragmentByTag(PluListFragment.PLU_LIST_REQUEST_TAG);
        RecyclerView pluRows = plus.requireView().findViewById(R.id.rvItems);
        MainActivityDriver.waitFor(() -> rowNamed(pluRows, "Garlic dip") != null, 10);
        // Ticks the row's select box; the picker's save hands the choice back to the form, which
        // then shows one Delete button for it.
        rowNamed(pluRows, "Garlic dip").findViewById(R.id.cbSelect).performClick();
        plus.requireView().findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> deleteButtons(dialog.requireView()).size() == 1, 10);

        dialog.requireView().findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        // The new group's number is only known after the save, so the group is found by name and
        // its Number drives the condiment lookups.
        com.zalvador.pos.dataservices.backoffice.models.CondimentGroup dips = new CondimentGroupRepo(app).GetAll(1).get().stream()
                .filter(g -> "Dips".equals(g.Name)).findFirst().orElse(null);
        assertNotNull("the stand-in keeps the new condiment role", dips);
        assertEquals(1, dips.MaximumCondiments);
        List<Condiment> cloud = condimentsOfGroup(app, dips.Number);
        assertEquals(1, cloud.size());
        assertEquals("PLU-FORM-DIP", cloud.get(0).PluNumber);
        // The local copy must link the same group number to the same PLU key.
        assertTrue(new CondimentRepository(app).readAll().get().stream()
                .anyMatch(c -> c.CondimentGroupNumber == dips.Number && "PLU-FORM-DIP".equals(c.PluNumber)));
        MainActivityDriver.waitFor(() -> rowNamed(rows, "Dips") != null, 10);
    }

    /** The shown row whose name reads so. */
    private static View rowNamed(RecyclerView rows, String name) {
        // Only rows with a height above zero count, so a row that is attached but not yet laid out
        // is skipped; null means no match yet, which the callers' waitFor keeps polling on.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView tvName = rows.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && name.contentEquals(tvName.getText()) && rows.getChildAt(i).getHeight() > 0) return rows.getChildAt(i);
        }
        return null;
    }

    private static List<Condiment> condimentsOfGroup(Application app, int group) throws InterruptedException {
        // Turns the callback API into a blocking call: either outcome counts the latch down,
        // BackendStandIn.await blocks on it, and the caller gets the list.
        AtomicReference<List<Condiment>> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new CondimentRepo(app).GetByGroup(1, group, new CollectionOfDataCallback<Condiment>() {
            @Override
            public void onSuccess(List<Condiment> items) {
                answer.set(items);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                // Counting down on failure lets await return; the answer stays null, so the
                // caller's stream() then throws.
                done.countDown();
            }
        });
        BackendStandIn.await(done);
        return answer.get();
    }

    /** The Delete buttons of the condiment rows. */
    private static List<Button> deleteButtons(View view) {
        List<Button> found = new ArrayList<>();
        // Walks the whole view tree depth first and collects, in tree order, each Button whose
        // text is exactly "Delete"; other leaf views add nothing.
        if (view instanceof Button && "Delete".contentEquals(((Button) view).getText())) found.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(deleteButtons(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
