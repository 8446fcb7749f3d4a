/*
 * Tests the department form on a bare AppCompatActivity instead of the settings screen. setUp
 * starts BackendStandIn, signs in, loads ConfigurationManager with branch 1, and inserts one group
 * and one tax locally so that the form's dropdowns have entries. Each test shows the form and
 * waits until the taxes dropdown has its adapter, fills the fields, picks dropdown entries by
 * calling the item click listener directly, and saves. waitFor and runLooper idle the main looper
 * between short sleeps so the form's background work can post back.
 */
package com.zalvador.pos.ui.backoffice.department;

import android.app.Application;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.DepartmentRepo;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.repository.localdata.GroupRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.utilities.EntityHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The back-office department form: a new department typed in, with a group and a tax picked from
 * the local tables, is posted to the cloud (the backend stand-in) and stored locally, and the list
 * gets it back on the form's request code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepartmentFormDialogTest {
    /**
     * Shared with the first test, which checks that the saved department refers to this group's
     * Random.
     */
    private Application app;
    private Group group;
    private Tax tax;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // The static context is pointed at this test's application before the sign-in and the
        // configuration load that follow.
        PosApplication.appContext = app;
        BackendStandIn.signIn(app, "standin-pos-0001");
        ConfigurationManager.load(app);
        Branch branch = new Branch();
        branch.Id = 1;
        // Branch id 1 is the same number passed to the DepartmentRepo calls below.
        ConfigurationManager.getConfig().setBranch(branch);

        group = new Group();
        group.Random = "GRP-FORM-TEST";
        group.Name = "Form test group";
        new GroupRepository(app).insertItem(group).get(); // kept from an earlier test when the database outlives it
        tax = new Tax();
        tax.Random = "TAX-FORM-TEST";
        tax.Name = "Form test tax";
        tax.Rate = 12;
        new TaxRepository(app).insertItem(tax).get();
    }

    @Test
    public void newDepartmentIsPostedToTheCloudThenStoredLocallyAndHandedBack() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Bundle> result = new AtomicReference<>();
        activity.getSupportFragmentManager().setFragmentResultListener(
                DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_CODE, activity, (key, bundle) -> result.set(bundle));
        DepartmentFormDialog dialog = DepartmentFormDialog.newInstance(null);
        dialog.show(activity.getSupportFragmentManager(), DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_TAG);
        // The dropdowns are filled after the form shows, so typing waits until the taxes selector
        // has its adapter.
        waitFor(() -> dialog.taxesSelector != null && dialog.taxesSelector.getItemsArrayAdapter() != null);

        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Form test department");
        ((EditText) ((TextInputLayout) dialog.requireView().findViewById(R.id.edLimit)).getEditText()).setText("5");
        // The group entry is picked by the position that positionOf found for its Random key.
        pick(dialog.requireView().findViewById(R.id.spGroups), positionOf(dialog, group));
        // Picking the first tax entry is what the DefaultTax1 check below expects.
        pickFirst(dialog.requireView().findViewById(R.id.spTaxes));
        dialog.requireView().findViewById(R.id.btSave).performClick();
        // The wait is for the fragment result rather than for the dismissal, because the result
        // carries the saved department.
        waitFor(() -> result.get() != null);

        assertTrue(result.get().getBoolean(DepartmentFormDialog.DEPARTMENT_FORM_MODEL_RESULT_KEY));
        // The department arrives as a string under DEPARTMENT_FORM_RESULT_KEY and is turned back
        // into an object by EntityHelper.toObject.
        Department saved = EntityHelper.toObject(Department.class, result.get().getString(DepartmentFormDialog.DEPARTMENT_FORM_RESULT_KEY));
        assertNotNull("the cloud gives the new department its key", saved.Random);

        com.zalvador.pos.dataservices.backoffice.models.Department cloud = new DepartmentRepo(app).GetAll(1).get().stream()
                .filter(d -> saved.Random.equals(d.Random)).findFirst().orElse(null);
        assertNotNull("the stand-in keeps the posted department", cloud);
        assertEquals("Form test department", cloud.Name);
        assertEquals(group.Random, cloud.Group);
        // The "5" typed into edLimit must reach the cloud as the number 5.
        assertEquals(5, cloud.Limit);

        Department local = new DepartmentRepository(app).readAll().get().stream()
                .filter(d -> saved.Random.equals(d.Random)).findFirst().orElse(null);
        assertNotNull("the saved department is stored locally", local);
        assertEquals("Form test department", local.Name);
        assertEquals(group.Random, local.Group);
        assertTrue(local.DefaultTax1);
        // The test ends only after the dialog has removed itself following the result.
        waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void departmentWithoutNameIsNeitherPostedNorStored() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DepartmentFormDialog dialog = DepartmentFormDialog.newInstance(null);
        dialog.show(activity.getSupportFragmentManager(), DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_TAG);
        waitFor(() -> dialog.taxesSelector != null && dialog.taxesSelector.getItemsArrayAdapter() != null);
        // Counts taken before the save so that the checks below can show that nothing was added on
        // either side.
        int cloudBefore = new DepartmentRepo(app).GetAll(1).get().size();
        int localBefore = new DepartmentRepository(app).readAll().get().size();

        pickFirst(dialog.requireView().findViewById(R.id.spGroups));
        pickFirst(dialog.requireView().findViewById(R.id.spTaxes));
        dialog.requireView().findViewById(R.id.btSave).performClick();
        // A rejected save signals nothing to wait on, so the looper runs for a fixed 500 ms to
        // give any post or store a chance to show up before the counts are compared.
        runLooper(500);

        assertTrue("the form stays open", dialog.isAdded());
        assertEquals(cloudBefore, new DepartmentRepo(app).GetAll(1).get().size());
        assertEquals(localBefore, new DepartmentRepository(app).readAll().get().size());
    }

    /** Taps the first entry of a dropdown, as the user picks it from the list. */
    private static void pickFirst(TextInputLayout dropdown) {
        pick(dropdown, 0);
    }

    private static void pick(TextInputLayout dropdown, int position) {
        AutoCompleteTextView view = (AutoCompleteTextView) dropdown.getEditText();
        // The listener gets null views and id 0, so only the position picks the entry, as a tap on
        // that row would.
        view.getOnItemClickListener().onItemClick(null, null, position, 0);
    }

    /** The group's entry (groups synced by an earlier test of the JVM may come first). */
    private static int positionOf(DepartmentFormDialog dialog, Group group) {
        // Returns the first adapter position whose item has the group's Random, and fails the test
        // if none does.
        for (int i = 0; i < dialog.groupsSelector.getItemsArrayAdapter().getCount(); i++) {
            if (group.Random.equals(dialog.groupsSelector.getItemsArrayAdapter().getItem(i).Random)) return i;
        }
        throw new AssertionError("no group " + group.Name);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 30000 ms deadline; past it the test fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs tasks posted to the main thread, and the sleep gives background threads
            // time before the condition is checked again.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void runLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Unlike waitFor, this always runs for the full time, whatever happens meanwhile.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
