/*
 * Drives the back-office settings screen with Robolectric to add a tender through
 * TenderFormDialog, then checks the saved tender, its local copy, its payment device on the server
 * and in ConfigurationManager's config. It also checks that reopening the tender's row edits that
 * same device. A second test replaces the dialog's hardwareRepo with one whose PostPaymentDevice
 * fails, and expects a toast. The tests fill posted and device as they find them, so tearDown can
 * remove them from the server afterwards.
 */
package com.zalvador.pos.ui.backoffice.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.dataservices.backoffice.models.Tender;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.TenderRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.concurrent.CountDownLatch;

/**
 * Settings (from the drawer), Tenders, Add new: a card terminal tender with its payment device
 * (terminal type, address, automatic end of day), which the tender's row opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TenderFormDialogTest {
    /**
     * The tender found on the server after Save, or null if a test failed before finding it.
     * tearDown deletes it by posting it back with IsDeleted set.
     */
    private Tender posted;
    /**
     * The payment device found through HardwareRepo. tearDown deletes it by its Id, so only this
     * one device is removed.
     */
    private PaymentDevice device;

    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
        // no extra tender or terminal left on the stand-in for later tests
        Application app = RuntimeEnvironment.getApplication();
        // The count of two covers one tender and one device. Each branch counts down exactly once,
        // either through the callback or directly when nothing was saved, so BackendStandIn.await
        // cannot wait forever on a skipped cleanup.
        CountDownLatch done = new CountDownLatch(2);
        if (posted != null) {
            // The tender is removed by posting it again with IsDeleted set, through the same Post
            // call the app uses.
            posted.IsDeleted = true;
            new TenderRepo(app).Post(1, posted, countDown(done));
        } else done.countDown();
        if (device != null) new HardwareRepo(app).DeletePaymentDevice(device.Id, countDown(done));
        else done.countDown();
        BackendStandIn.await(done);
    }

    @Test
    public void aNewCardTerminalTenderIsPostedWithItsPaymentDeviceAndItsRowShowsTheAddress() throws Exception {
        // Settings opens only from the drawer after the manager code is entered.
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Tenders"));
        RecyclerView rows = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        Taps.tap(ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew));
        // The form is looked up by its request tag, the same tag used again later to find the edit
        // form.
        TenderFormDialog dialog = (TenderFormDialog) Taps.dialog(config, TenderFormDialog.TENDER_FORM_REQUEST_TAG);
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Form test terminal");
        ((Spinner) dialog.requireView().findViewById(R.id.spTerminalType)).setSelection(PaymentDeviceType.Castles.ordinal());
        // Lets the main looper handle the new spinner selection before the terminal address field
        // is used.
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        EditText address = dialog.requireView().findViewById(R.id.edTerminalAddress);
        Taps.reachable(address);
        address.setText("127.0.0.1");
        Taps.tap(dialog.requireView().findViewById(R.id.etAutoEndOfDayTime));
        // The tap on the end-of-day field opens a TimePickerDialog, which is the latest dialog
        // shown.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23:30 is read back later as hours 23 and minutes 30 on the server, and as the text
        // "23:30" in the edit form.
        picker.updateTime(23, 30);
        Taps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Taps.tap(dialog.requireView().findViewById(R.id.btSave));
        // Saving finishes asynchronously, so the test polls until the form has removed itself,
        // with 10 as the limit.
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        // The tender is found by its unique test name. Its Random value is then the key that
        // matches the local copy, the config devices (getTenderId) and the server devices
        // (TenderRandom).
        posted = new TenderRepo(app).GetAll(1).get().stream()
                .filter(t -> "Form test terminal".equals(t.Name)).findFirst().orElse(null);
        assertNotNull("the stand-in keeps the new tender", posted);
        assertTrue(posted.IsEft);
        assertNotNull("the saved tender is stored locally", new TenderRepository(app).readAll().get().stream()
                .filter(t -> posted.Random.equals(t.Random)).findFirst().orElse(null));
        // The config's device list is filled after the dialog closes, so it is polled rather than
        // read once.
        MainActivityDriver.waitFor(() -> ConfigurationManager.getConfig().getPaymentDevices().stream()
                .anyMatch(d -> posted.Random.equals(d.getTenderId())), 10);
        // stored for the next start too
        ConfigurationManager.load(app);
        assertTrue(ConfigurationManager.getConfig().getPaymentDevices().stream().anyMatch(d -> posted.Random.equals(d.getTenderId())));
        // orElseThrow fails the test if no device carries the tender's Random. Assigning the field
        // lets tearDown delete the device.
        device = new HardwareRepo(app).GetPaymentDevices().get().stream()
                .filter(d -> posted.Random.equals(d.TenderRandom)).findFirst().orElseThrow(AssertionError::new);
        assertEquals("127.0.0.1", device.Address);
        assertEquals(23, device.AutoEndOfDayTime.getHours());
        assertEquals(30, device.AutoEndOfDayTime.getMinutes());
        // The edit's waitFor later polls this same object's address, so that wait passes only if
        // the edit updates this configured entry in place.
        ConfigurationPaymentDevice configured = ConfigurationManager.getConfig().getPaymentDevices().stream()
                .filter(d -> posted.Random.equals(d.getTenderId())).findFirst().get();
        assertEquals(PaymentDeviceType.Castles, configured.getTerminalType());

        // its row opens the form on the terminal
        MainActivityDriver.waitFor(() -> Taps.rows(rows, R.id.tvName).contains("Form test terminal"), 10);
        // the new (tenth) row stands below the list's bottom: scroll it up, as a clerk does
        rows.scrollToPosition(rows.getChildAdapterPosition(rows.getChildAt(Taps.rows(rows, R.id.tvName).indexOf("Form test terminal"))));
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        // getChildAt takes the index among the rows now laid out. The index is recomputed after
        // scrolling because the visible children shift.
        Taps.tap(rows.getChildAt(Taps.rows(rows, R.id.tvName).indexOf("Form test terminal")));
        TenderFormDialog edit = (TenderFormDialog) Taps.dialog(config, TenderFormDialog.TENDER_FORM_REQUEST_TAG);
        // Gives the edit form time to load the saved device before its fields are read.
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        // The spinner shows the enum name as text, so Castles selected by ordinal reads back as
        // "Castles".
        assertEquals("Castles", ((Spinner) edit.requireView().findViewById(R.id.spTerminalType)).getSelectedItem());
        assertEquals("127.0.0.1", ((EditText) Taps.reachable(edit.requireView().findViewById(R.id.edTerminalAddress))).getText().toString());
        assertEquals("23:30", ((EditText) edit.requireView().findViewById(R.id.etAutoEndOfDayTime)).getText().toString());
        // a new address is the same payment device's
        ((EditText) edit.requireView().findViewById(R.id.edTerminalAddress)).setText("127.0.0.2");
        Taps.tap(edit.requireView().findViewById(R.id.btSave));
        MainActivityDriver.waitFor(() -> !edit.isAdded() && "127.0.0.2".equals(configured.getTerminalAddress()), 10);
        PaymentDevice moved = new HardwareRepo(app).GetPaymentDevices().get().stream()
                .filter(d -> posted.Random.equals(d.TenderRandom)).findFirst().orElseThrow(AssertionError::new);
        // The same Id shows that the edit changed the existing device instead of posting a second
        // one, which tearDown would not delete.
        assertEquals(device.Id, moved.Id);
        assertEquals("127.0.0.2", moved.Address);
    }

    @Test
    public void aPaymentDeviceTheServerDoesNotTakeIsToldToTheUser() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Tenders"));
        Taps.tap(ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew));
        TenderFormDialog dialog = (TenderFormDialog) Taps.dialog(config, TenderFormDialog.TENDER_FORM_REQUEST_TAG);
        // the connection drops once the tender is saved, before its terminal is posted
        dialog.hardwareRepo = new HardwareRepo(config.getApplication()) {
            @Override
            public void PostPaymentDevice(PaymentDevice request, SingleItemOfDataCallback<PaymentDevice> callback) {
                // The failure is reported at once, with a ConnectException whose message the toast
                // is expected to end with.
                callback.onFailure(new ConnectException("Failed to connect"));
            }
        };
        ((TextInputLayout) dialog.requireView().findViewById(R.id.edName)).getEditText().setText("Form test offline terminal");
        Taps.tap(dialog.requireView().findViewById(R.id.btSave));
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);
        // The tender was saved before the device post failed, so posted is set for tearDown.
        // device stays null, and its branch counts down directly.
        posted = new TenderRepo(config.getApplication()).GetAll(1).get().stream()
                .filter(t -> "Form test offline terminal".equals(t.Name)).findFirst().orElse(null);
        // The toast text is the request-error string resource followed directly by the exception's
        // message, with nothing between them.
        assertEquals(config.getString(R.string.global_serverRequestError_message) + "Failed to connect", ShadowToast.getTextOfLatestToast());
    }

    /**
     * One generic callback serves both TenderRepo.Post and DeletePaymentDevice. It counts down on
     * success and on failure alike, so a failed delete still releases tearDown.
     */
    private static <T> SingleItemOfDataCallback<T> countDown(CountDownLatch done) {
        return new SingleItemOfDataCallback<T>() {
            @Override
            public void onSuccess(T item) {
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        };
    }
}
