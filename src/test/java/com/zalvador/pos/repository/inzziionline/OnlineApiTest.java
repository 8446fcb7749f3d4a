package com.zalvador.pos.repository.inzziionline;

import android.app.Application;

import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Area;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.TableType;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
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

/**
 * The Online API through the app's repositories against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineApiTest {
    private Application app;

    @Before
    public void signIn() throws Exception {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        BackendStandIn.signIn(app, "STNDPS22");
    }

    @Test
    public void floorPlanComesWithItsTablesAndAccountingCustomersPageByPage() throws Exception {
        // Branch 1 has one area holding four tables; the table at index 1 is round and sits 200
        // from the left.
        List<Area> areas = new FloorplanRepo(app).GetAll(1).get();
        assertEquals(1, areas.size());
        assertEquals(4, areas.get(0).Tables.size());
        assertEquals(TableType.Round, areas.get(0).Tables.get(1).Type);
        assertEquals(200, areas.get(0).Tables.get(1).Location.Left);
        // Only the first page is read here, and its first customer is the one checked.
        assertEquals("Office Ltd", new AccountingRepo(app).GetAllWithPagination(1).get().get(0).Name);
    }

    @Test
    public void soldVoucherCanBeLookedUpByItsCodeAndAnUnknownCodeGivesNone() throws Exception {
        Voucher voucher = new Voucher();
        voucher.setName("Gift card 25");
        voucher.setAmount(25f);
        AtomicReference<Voucher> sold = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        VoucherRepo vouchers = new VoucherRepo(app);
        // The voucher is posted without a code; the code checked below comes back in the saved
        // item.
        vouchers.Post(1, voucher, new SingleItemOfDataCallback<Voucher>() {
            @Override
            public void onSuccess(Voucher item) { sold.set(item); done.countDown(); }

            @Override
            public void onFailure(Throwable t) { done.countDown(); }
        });
        BackendStandIn.await(done);
        assertNotNull(sold.get().getCode());
        Voucher found = vouchers.GetVoucher(1, sold.get().getCode()).get();
        // The voucher has not been spent, so its remaining amount equals the full 25.
        assertEquals(25f, found.getRemainingAmount(), 0.001f);
        // An unknown code resolves to null rather than completing with an error.
        assertNull(vouchers.GetVoucher(1, "no-such-code").get());
    }
}
