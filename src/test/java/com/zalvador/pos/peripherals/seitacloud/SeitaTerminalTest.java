package com.zalvador.pos.peripherals.seitacloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.networking.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A card payment on the Seita cloud terminal goes through the server's /Payment endpoints (the
 * backend stand-in plays the terminal): an approved purchase comes back as a terminal answer the
 * sale keeps as its EFT details; a declined one comes back as the terminal's declined answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeitaTerminalTest {
    private Application app;

    @Before
    public void signIn() throws Exception {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // The static context is set before signing in and before any terminal is built, so every
        // later step sees the test application.
        PosApplication.appContext = app;
        BackendStandIn.signIn(app, "standin-pos-0001");
    }

    @Test
    public void approvedPurchaseBecomesTheSalesEftDetails() throws Exception {
        AtomicReference<SeitaTransactionResponse> answer = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // pay returns only after the latch opens, so both references are final by the time the
        // asserts run.
        pay(12.5f, answer, failure);

        assertNull(failure.get());
        assertTrue(answer.get().isApproved());
        // 12.5 is passed here as well as to the terminal, and the printable text shows it with two
        // decimals, as "Approved 12.50".
        EFTDetail eft = EFTDetail.ConvertSeita("TENDER-CARD", "Card", 12.5f, answer.get());
        assertEquals("Approved", eft.Result);
        assertEquals("Purchase", eft.TransactionType);
        assertNotNull(eft.AuthCode);
        assertTrue(eft.PrintableInfo, eft.PrintableInfo.contains("Approved 12.50"));
    }

    @Test
    public void declinedPurchaseComesBackDeclined() throws Exception {
        AtomicReference<SeitaTransactionResponse> answer = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        pay(5000f, answer, failure);

        assertNull(failure.get());
        assertEquals(SeitaTransactionResponse.Result.Declined, answer.get().result);
    }

    /**
     * Either callback opens the latch, so an error ends the wait as soon as an answer arrives;
     * onAdvice never opens it.
     */
    private void pay(float amount, AtomicReference<SeitaTransactionResponse> answer, AtomicReference<Throwable> failure) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        new SeitaTerminal(app, app).PayAmount("TENDER-CARD", amount, new SeitaTerminal.SeitaCallback() {
            @Override
            public void onAdvice(String advice) {
            }

            @Override
            public void onSuccess(SeitaTransactionResponse transaction) {
                answer.set(transaction);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                failure.set(t);
                done.countDown();
            }
        });
        // If nothing answers within 60 seconds, await returns false and this assert fails with a
        // message instead of hanging the test.
        assertTrue("the terminal answers", done.await(60, TimeUnit.SECONDS));
    }
}
