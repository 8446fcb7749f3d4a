package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionItem;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTracker;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTrackerStatus;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.reports.ZReportRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The OnlinePOS API through the app's repositories against the backend stand-in: a sale posted
 * from register 1 and what it leaves in the journal and the Z report, and the terminal played
 * for card and Swish payments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlinePosApiTest {
    private Application app;

    @Before
    public void signIn() throws Exception {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        BackendStandIn.signIn(app, "STNDPS22");
    }

    private static TransactionItem item(int line, int dataType, String random, float quantity, float amount, float taxRate) {
        TransactionItem item = new TransactionItem();
        item.LineNumber = line;
        item.DataType = dataType;
        item.DataRandom = random;
        item.Quantity = quantity;
        item.Price = amount / quantity;
        item.Amount = amount;
        item.TaxRate = taxRate;
        return item;
    }

    @Test
    public void postedSaleGetsAReceiptAndShowsInTheJournalAndTheZReport() throws Exception {
        ZReportRepo reports = new ZReportRepo(app);
        reports.CreateReport(1, true).get();

        TransactionDetail sale = new TransactionDetail();
        sale.TransactionType = TransactionType.CashSale;
        sale.ClerkNumber = "CLK-ANNA";
        sale.Signature = UUID.randomUUID().toString();
        sale.SubTotal = 13f;
        sale.TransactionItems = new ArrayList<>();
        sale.TransactionItems.add(item(1, 4096, "PLU-BURGER", 1, 9.5f, 12));
        sale.TransactionItems.add(item(2, 4096, "PLU-COFFEE", 1, 3.5f, 12));
        sale.TransactionItems.add(item(3, 4100, "TND-CASH", 1, 13f, 0));
        AtomicReference<PostTransactionResult> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new TransactionDetailRepo(app).PostTransactionDetail(sale, null, new SingleItemOfDataCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult item) { result.set(item); done.countDown(); }

            @Override
            public void onFailure(Throwable t) { done.countDown(); }
        });
        BackendStandIn.await(done);
        int receipt = result.get().Receipt.ReceiptNumber;
        assertEquals(1, result.get().KitchenTickets.size());
        assertEquals("Burger", result.get().KitchenTickets.get(0).KitchenItems.get(0).DataName);

        ElectronicJournal entry = new com.zalvador.pos.repository.onlinepos.reports.ElectronicJournalRepo(app).GetOneEJByReceipt(receipt).get();
        assertEquals("Coffee", entry.ElectronicJournalLines.get(1).DataName);
        assertEquals("Cash", entry.PaymentMethods.get(0).Name);

        ZReport z = reports.CreateReport(1, true).get();
        assertEquals(13.0, z.Details.TotalSales.doubleValue(), 0.001);
        assertEquals(13f, z.PaymentMethods.get(0).Amount, 0.001f);
    }

    private static PaymentTracker track(PaymentRepo payments, String signature) throws Exception {
        PaymentTracker tracker;
        int reads = 0;
        do {
            tracker = payments.GetTracker(signature).get();
        } while (++reads < 10 && (tracker.LastStatus == PaymentTrackerStatus.Pending || tracker.LastStatus == PaymentTrackerStatus.TransactionInProgress));
        return tracker;
    }

    @Test
    public void cardPurchaseIsApprovedAndSwishOverTheLimitIsDeclined() throws Exception {
        PaymentRepo payments = new PaymentRepo(app);
        PaymentRequest card = new PaymentRequest();
        card.TenderRandom = "TND-CARD";
        card.Amount = 12.5f;
        card.Signature = UUID.randomUUID().toString();
        assertTrue(payments.PostPurchase(card).get());
        PaymentTracker approved = track(payments, card.Signature);
        assertEquals(PaymentTrackerStatus.TransactionComplete, approved.LastStatus);
        assertTrue(approved.TerminalResponse.contains("Approved"));

        PaymentRequest swish = new PaymentRequest();
        swish.TenderRandom = "TND-SWISH";
        swish.Amount = 600f;
        swish.Signature = UUID.randomUUID().toString();
        assertNotNull(payments.PostPurchaseSwish(swish).get().PngData);
        PaymentTracker declined = track(payments, swish.Signature);
        assertEquals(PaymentTrackerStatus.Error, declined.LastStatus);
        assertTrue(declined.LastStatusDescription.contains("limit"));
    }
}
