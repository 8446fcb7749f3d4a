package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.models.Clerk;
import com.zalvador.pos.dataservices.backoffice.models.Register;
import com.zalvador.pos.dataservices.backoffice.models.Tax;
import com.zalvador.pos.dataservices.backoffice.models.register.AuthenticationStatus;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthResponse;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The BackOffice API through the app's repositories against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackOfficeApiTest {
    private Application app;

    @Before
    public void signIn() throws Exception {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Asserting the status and register number here makes every test fail early if sign-in did
        // not give register 1.
        RegisterDeviceAuthResponse auth = BackendStandIn.signIn(app, "STND-PS22");
        assertEquals(AuthenticationStatus.Success, auth.Status);
        assertEquals(1, auth.RegisterNumber);
    }

    @Test
    public void signedInDeviceLoadsItsBranchAndRegistersWhichCarryNoLicence() throws Exception {
        // get() blocks until the repository's future completes, so these calls run one after
        // another.
        assertEquals("Stand-in Cafe", new BranchRepo(app).Get(1).get().Name);
        List<Register> registers = new RegisterRepo(app).GetAll(1).get();
        assertEquals(3, registers.size());
        for (Register register : registers) assertNull(register.SeldatecPosLicense);
    }

    @Test
    public void unknownDeviceIsRefusedAsNotRegistered() throws Exception {
        assertEquals(AuthenticationStatus.NotRegistered, BackendStandIn.signIn(app, "NOT-A-DEVICE").Status);
    }

    @Test
    public void postedItemIsKeptWithANewKeyAndClockInIsRemembered() throws Exception {
        Tax tax = new Tax();
        tax.Name = "VAT 6%";
        tax.Rate = 6;
        AtomicReference<Tax> saved = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // onFailure also opens the latch, so a failed post leaves saved empty and the following
        // assert fails instead of waiting forever.
        new TaxRepo(app).Post(1, tax, new SingleItemOfDataCallback<Tax>() {
            @Override
            public void onSuccess(Tax item) { saved.set(item); done.countDown(); }

            @Override
            public void onFailure(Throwable t) { done.countDown(); }
        });
        BackendStandIn.await(done);
        // Random is the key given to the new item, and reading the list back must find a row with
        // that key and the same rate of 6.
        assertNotNull(saved.get().Random);
        assertTrue(new TaxRepo(app).GetAll(1).get().stream().anyMatch(t -> t.Random.equals(saved.get().Random) && t.Rate == 6));

        ClerkRepo clerks = new ClerkRepo(app);
        // ClockIn resolves to true on success, and reading the clerk back shows the clocked-in
        // state was kept.
        assertTrue(clerks.ClockIn(1, "CLK-BEN").get());
        Clerk ben = clerks.GetClerk(1, "CLK-BEN").get();
        assertTrue(ben.IsClockedIn);
    }
}
