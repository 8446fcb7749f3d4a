package com.zalvador.pos.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabaseCallback;
import com.zalvador.pos.repository.onlinepos.reports.ElectronicJournalRepo;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A sale paid in cash for its total and saved as MainActivity saves it, on data synced from the
 * backend stand-in: nothing remains to pay, the server keeps the sale and answers with its receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleReceiptTest {
    @Test
    public void aPaidSaleIsSavedToTheServerAndGetsAReceipt() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.signIn(app, "STNDPS22");
        CountDownLatch synced = new CountDownLatch(1);
        AtomicReference<Exception> syncFailure = new AtomicReference<>();
        new SyncLocalDatabase(app, new SyncLocalDatabaseCallback() {
            @Override
            public void onSuccess() { synced.countDown(); }

            @Override
            public void onFailure(Exception ex) { syncFailure.set(ex); synced.countDown(); }

            @Override
            public void OnProgressUpdate(int percentage, String tableName) { }
        }).start();
        BackendStandIn.await(synced);
        assertNull(syncFailure.get());
        ConfigurationManager.getConfig().setCurrentClerk(new ClerkRepository(app).readAll().get().get(0));

        TransactionViewModel vm = new TransactionViewModel(app);
        vm.OpenTransaction(-1, -1, null, TransactionType.CashSale, DeliveryType.DirectSell);
        Plu coffee = new PluRepository(app).readAll().get().stream().filter(p -> "PLU-COFFEE".equals(p.Random)).findFirst().get();
        vm.currentTransaction.addPlu(coffee, 2f, true, coffee.getDefaultVariationCombinations());
        Tender cash = new TenderRepository(app).findTenderById("TND-CASH").get();
        TenderDialogViewModel tenderVm = new TenderDialogViewModel(app);
        tenderVm.setTransaction(vm.currentTransaction);
        tenderVm.refreshAmounts();
        float total = tenderVm.totalAmount;
        tenderVm.PayAmountFunction(null, cash, 0f, null, null, null, new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean paid) { }

            @Override
            public void onFailure(Throwable error) { throw new AssertionError(error); }
        });
        tenderVm.refreshAmounts();
        assertEquals(0f, tenderVm.remaining, 0.001f);

        AtomicReference<PostTransactionResult> saved = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new Thread(() -> vm.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult result) { saved.set(result); done.countDown(); }

            @Override
            public void onFailure(Throwable error) { done.countDown(); }
        })).start();
        BackendStandIn.await(done);

        assertNotNull(saved.get());
        assertTrue(saved.get().Receipt.ReceiptNumber > 0);
        ElectronicJournal journal = new ElectronicJournalRepo(app).GetOneEJByReceipt(saved.get().Receipt.ReceiptNumber).get();
        assertEquals("Coffee", journal.ElectronicJournalLines.get(0).DataName);
        assertEquals(total, journal.PaymentMethods.get(0).Amount, 0.001f);
    }
}
