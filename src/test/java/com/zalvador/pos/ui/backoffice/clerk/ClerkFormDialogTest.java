/*
 * Drives the clerk form end to end through the settings screen. ConfigActivityTest opens Users
 * from the drawer with the manager code and picks the Clerks page, and Taps presses Add new and
 * hands back the dialog by its tag. The saved clerk is read back from both the cloud side
 * (ClerkRepo) and the local table (ClerkRepository). The same clerk is then reopened from its list
 * row and edited, so the checks show the save updates that record, found by its Random key, rather
 * than adding another.
 */
package com.zalvador.pos.ui.backoffice.clerk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.Clerk;
import com.zalvador.pos.repository.backoffice.ClerkRepo;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Users (from the drawer), Clerks: a new clerk from Add new, then the same clerk edited from its
 * row. The clerk form stands for the group form, which saves through the same BaseFormDialog path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ClerkFormDialogTest {
    @After
    public void tearDown() throws Exception {
        // Runs after every test, passed or failed, so no screen or dialog left open reaches the
        // next test.
        ConfigActivityTest.closeScreens();
    }

    @Test
    public void aNewClerkIsPostedStoredAndListedAndAnEditKeepsTheSameClerk() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miUsers);
        Application app = config.getApplication();
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Clerks"));
        RecyclerView rows = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        Taps.tap(ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew));
        ClerkFormDialog dialog = (ClerkFormDialog) Taps.dialog(config, ClerkFormDialog.CLERK_FORM_REQUEST_TAG);
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Form test clerk");
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edCode)).getEditText().setText("7070");
        // The switch starts unchecked on a new form, so one tap makes the clerk a manager, which
        // the cloud record must then show.
        Taps.tap(dialog.requireView().findViewById(R.id.swIsManager));
        Taps.tap(dialog.requireView().findViewById(R.id.btSave));
        // Saving works off the main thread and the dialog is removed only once it is done, so
        // waiting for removal puts the reads below after the save; the second argument bounds the
        // wait.
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        Clerk cloud = new ClerkRepo(app).GetAll(1).get().stream()
                .filter(c -> "Form test clerk".equals(c.Name)).findFirst().orElse(null);
        assertNotNull("the stand-in keeps the new clerk", cloud);
        assertEquals("7070", cloud.Code);
        assertTrue(cloud.IsManager);
        com.zalvador.pos.localdata.models.Clerk local = new ClerkRepository(app).getActiveByCode("7070").get();
        // Both copies carry the same Random key; the edit below fetches the cloud clerk by it.
        assertEquals(cloud.Random, local.Random);
        MainActivityDriver.waitFor(() -> Taps.rows(rows, R.id.tvName).contains("Form test clerk"), 10);

        // edited from its row: the same clerk, renamed and disabled
        Taps.tap(rows.getChildAt(Taps.rows(rows, R.id.tvName).indexOf("Form test clerk")));
        ClerkFormDialog edit = (ClerkFormDialog) Taps.dialog(config, ClerkFormDialog.CLERK_FORM_REQUEST_TAG);
        // The edit form must show the stored code and manager flag, which shows it opened on the
        // saved clerk rather than on a blank form.
        assertEquals("7070", ((TextInputLayout) edit.requireView().findViewById(R.id.edCode)).getEditText().getText().toString());
        assertTrue(((CompoundButton) edit.requireView().findViewById(R.id.swIsManager)).isChecked());
        ((TextInputLayout) edit.requireView().findViewById(R.id.edName)).getEditText().setText("Form test clerk B");
        Taps.tap(edit.requireView().findViewById(R.id.swIsDisabled));
        Taps.tap(edit.requireView().findViewById(R.id.btSave));
        MainActivityDriver.waitFor(() -> !edit.isAdded(), 10);

        Clerk edited = new ClerkRepo(app).GetClerk(1, cloud.Random).get();
        assertEquals("Form test clerk B", edited.Name);
        assertTrue(edited.IsDisabled);
        // No clerk still has the old name, so the rename replaced the record instead of posting a
        // second clerk.
        assertFalse(new ClerkRepo(app).GetAll(1).get().stream().anyMatch(c -> "Form test clerk".equals(c.Name)));
        // The local copy is matched on the cloud's Random key so the checks concern the very clerk
        // that was edited; orElseThrow fails the test if it is missing.
        com.zalvador.pos.localdata.models.Clerk stored = new ClerkRepository(app).readAll().get().stream()
                .filter(c -> cloud.Random.equals(c.Random)).findFirst().orElseThrow(AssertionError::new);
        assertEquals("Form test clerk B", stored.Name);
        assertTrue(stored.IsDisabled);
        MainActivityDriver.waitFor(() -> Taps.rows(rows, R.id.tvName).contains("Form test clerk B"), 10);
    }
}
