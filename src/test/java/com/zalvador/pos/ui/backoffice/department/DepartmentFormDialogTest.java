package com.zalvador.pos.ui.backoffice.department;

import android.app.Application;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;


import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.repository.backoffice.DepartmentRepo;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.repository.localdata.GroupRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;
import com.zalvador.pos.utilities.EntityHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Products (from the drawer), Departments, Add new: the department form: a new department typed in, with a group and a tax picked from
 * the local tables, is posted to the cloud (the backend stand-in) and stored locally, and the list
 * gets it back on the form's request code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DepartmentFormDialogTest {
    private Application app;
    private Group group;
    private Tax tax;

    private ConfigActivity config;

    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
    }

    /** Products, Departments, Add new: the form once its taxes are loaded. */
    @Before
    public void setUp() throws Exception {
        config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        app = config.getApplication();
        group = new Group();
        group.Random = "GRP-FORM-TEST";
        group.Name = "Form test group";
        new GroupRepository(app).insertItem(group).get(); // kept from an earlier test when the database outlives it
        tax = new Tax();
        tax.Random = "TAX-FORM-TEST";
        tax.Name = "Form test tax";
        tax.Rate = 12;
        new TaxRepository(app).insertItem(tax).get();
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Departments"));
    }

    private DepartmentFormDialog openForm() throws Exception {
        ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew).performClick();
        MainActivityDriver.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag(DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_TAG) != null, 10);
        DepartmentFormDialog dialog = (DepartmentFormDialog) config.getSupportFragmentManager().findFragmentByTag(DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_TAG);
        waitFor(() -> dialog.taxesSelector != null && dialog.taxesSelector.getItemsArrayAdapter() != null);
        return dialog;
    }

    @Test
    public void newDepartmentIsPostedToTheCloudThenStoredLocallyAndHandedBack() throws Exception {
        DepartmentFormDialog dialog = openForm();
        AtomicReference<Bundle> result = new AtomicReference<>();
        // the list's own listener ignores the result; this one stands beside it on the same code
        config.getSupportFragmentManager().setFragmentResultListener(
                DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_CODE, config, (key, bundle) -> result.set(bundle));

        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Form test department");
        ((EditText) ((TextInputLayout) dialog.requireView().findViewById(R.id.edLimit)).getEditText()).setText("5");
        pick(dialog.requireView().findViewById(R.id.spGroups), positionOf(dialog, group));
        pickFirst(dialog.requireView().findViewById(R.id.spTaxes));
        dialog.requireView().findViewById(R.id.btSave).performClick();
        waitFor(() -> result.get() != null);

        assertTrue(result.get().getBoolean(DepartmentFormDialog.DEPARTMENT_FORM_MODEL_RESULT_KEY));
        Department saved = EntityHelper.toObject(Department.class, result.get().getString(DepartmentFormDialog.DEPARTMENT_FORM_RESULT_KEY));
        assertNotNull("the cloud gives the new department its key", saved.Random);

        com.zalvador.pos.dataservices.backoffice.models.Department cloud = new DepartmentRepo(app).GetAll(1).get().stream()
                .filter(d -> saved.Random.equals(d.Random)).findFirst().orElse(null);
        assertNotNull("the stand-in keeps the posted department", cloud);
        assertEquals("Form test department", cloud.Name);
        assertEquals(group.Random, cloud.Group);
        assertEquals(5, cloud.Limit);

        Department local = new DepartmentRepository(app).readAll().get().stream()
                .filter(d -> saved.Random.equals(d.Random)).findFirst().orElse(null);
        assertNotNull("the saved department is stored locally", local);
        assertEquals("Form test department", local.Name);
        assertEquals(group.Random, local.Group);
        assertTrue(local.DefaultTax1);
        waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void departmentWithoutNameIsNeitherPostedNorStored() throws Exception {
        DepartmentFormDialog dialog = openForm();
        int cloudBefore = new DepartmentRepo(app).GetAll(1).get().size();
        int localBefore = new DepartmentRepository(app).readAll().get().size();

        pickFirst(dialog.requireView().findViewById(R.id.spGroups));
        pickFirst(dialog.requireView().findViewById(R.id.spTaxes));
        dialog.requireView().findViewById(R.id.btSave).performClick();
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
        view.getOnItemClickListener().onItemClick(null, null, position, 0);
    }

    /** The group's entry among the synced ones. */
    private static int positionOf(DepartmentFormDialog dialog, Group group) {
        for (int i = 0; i < dialog.groupsSelector.getItemsArrayAdapter().getCount(); i++) {
            if (group.Random.equals(dialog.groupsSelector.getItemsArrayAdapter().getItem(i).Random)) return i;
        }
        throw new AssertionError("no group " + group.Name);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void runLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
