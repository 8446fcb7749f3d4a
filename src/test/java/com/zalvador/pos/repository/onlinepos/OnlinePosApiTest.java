package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionItem;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;
import com.zalvador.pos.peripherals.seitacloud.SeitaTransactionResponse;
import com.zalvador.pos.peripherals.swish.SwishTerminal;
import com.zalvador.pos.peripherals.swish.SwishTransactionResponse;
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
import static org.junit.Assert.assertTrue;

/**
 * The OnlinePOS API through the app's repositories against the backend stand-in: a sale posted
 * from register 1 and what it leaves in the journal and the Z report, and the app's cloud card
 * and Swish terminals paying through the stand-in's /Payment endpoints.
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

    /**
     * Price is derived as amount divided by quantity, for example 9.5 / 1 = 9.5, so callers pass
     * quantity 1 and overwrite it afterwards when a line needs 0.
     */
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
        // A report is taken first and its result dropped; the later report is then asserted to
        // hold exactly this sale's 12.00.
        reports.CreateReport(1, true).get();

        TransactionDetail sale = new TransactionDetail();
        sale.TransactionType = TransactionType.CashSale;
        sale.ClerkNumber = "CLK-ANNA";
        // A fresh random UUID is used on each run.
        sale.Signature = UUID.randomUUID().toString();
        sale.SubTotal = 12f;
        sale.TransactionItems = new ArrayList<>();
        sale.TransactionItems.add(item(1, 4096, "PLU-BURGER", 1, 9.5f, 12));
        sale.TransactionItems.add(item(2, 4096, "PLU-COFFEE", 1, 3.5f, 12));
        TransactionItem discount = item(3, 4104, "DIS-OPEN", 1, -1f, 0);
        // The helper divided by quantity 1, so Price stays at -1, and only the quantity is then
        // set to 0.
        discount.Quantity = 0;
        discount.LineLink = 1;
        sale.TransactionItems.add(discount);
        sale.TransactionItems.add(item(4, 4100, "TND-CASH", 1, 12f, 0));
        TransactionItem modifier = item(5, 4108, "MOD-NO-ONION", 1, 0f, 0);
        modifier.LineLink = 1;
        sale.TransactionItems.add(modifier);
        AtomicReference<PostTransactionResult> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The second argument is passed as null; the outcome comes back only through the callback.
        new TransactionDetailRepo(app).PostTransactionDetail(sale, null, new SingleItemOfDataCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult item) { result.set(item); done.countDown(); }

            @Override
            public void onFailure(Throwable t) { done.countDown(); }
        });
        BackendStandIn.await(done);
        // The receipt number is the key used below to look up the journal entry.
        int receipt = result.get().Receipt.ReceiptNumber;
        assertEquals(1, result.get().KitchenTickets.size());
        assertEquals("Burger", result.get().KitchenTickets.get(0).KitchenItems.get(0).DataName);
        assertEquals("Stand-in Cafe", result.get().Receipt.BranchOfficeDetails.Name);

        ElectronicJournal entry = new com.zalvador.pos.repository.onlinepos.reports.ElectronicJournalRepo(app).GetOneEJByReceipt(receipt).get();
        // Journal line index 1 is the second sold line.
        assertEquals("Coffee", entry.ElectronicJournalLines.get(1).DataName);
        assertEquals("Cash", entry.PaymentMethods.get(0).Name);
        assertEquals("Stand-in Cafe", entry.BranchOfficeDetails.Name);

        ZReport z = reports.CreateReport(1, true).get();
        // Totals, payment and net tax sales all equal the 12.0 subtotal; the discount is counted
        // as quantity 1 even though its line quantity is 0, and no tip was given.
        assertEquals(12.0, z.Details.TotalSales.doubleValue(), 0.001);
        assertEquals(12f, z.PaymentMethods.get(0).Amount, 0.001f);
        assertEquals(12f, z.PluTaxSales.get(0).AmountNet, 0.001f);
        assertEquals("a modifier adds no tax row", 1, z.PluTaxSales.size());
        assertEquals(1f, z.Discounts.get(0).Quantity, 0.001f);
        assertEquals(0.0, z.Details.TipAmount.doubleValue(), 0.001);
    }

    @Test
    public void cloudCardPurchaseIsApprovedAndSwishOverTheLimitIsDeclined() throws Exception {
        AtomicReference<SeitaTransactionResponse> card = new AtomicReference<>();
        CountDownLatch cardDone = new CountDownLatch(1);
        new SeitaTerminal(app, app).PayAmount("TND-CARD", 12.5f, new SeitaTerminal.SeitaCallback() {
            @Override
            public void onAdvice(String advice) { }

            @Override
            public void onSuccess(SeitaTransactionResponse transaction) { card.set(transaction); cardDone.countDown(); }

            @Override
            public void onFailure(Throwable t) { cardDone.countDown(); }
        });
        BackendStandIn.await(cardDone);
        assertTrue(card.get().isApproved());

        AtomicReference<SwishTransactionResponse> swish = new AtomicReference<>();
        CountDownLatch swishDone = new CountDownLatch(1);
        // The 600 Swish payment comes back through onSuccess with status DECLINED, not through
        // onFailure.
        new SwishTerminal(app, app).PayAmount("TND-SWISH", 600f, "0701234567", 0, new SwishTerminal.SwishCallback() {
            @Override
            public void onStart(String qr) { }

            @Override
            public void onAdvice(String advice) { }

            @Override
            public void onSuccess(SwishTransactionResponse result) { swish.set(result); swishDone.countDown(); }

            @Override
            public void onFailure(Throwable error) { swishDone.countDown(); }
        });
        BackendStandIn.await(swishDone);
        assertEquals("DECLINED", swish.get().status);
    }
}
