package com.zalvador.pos.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.SeldatecSetting;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sale screen's jobs as MainActivity runs them through TransactionViewModel.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Register register = new Register();
        register.Number = 1;
        ConfigurationManager.getConfig().setRegister(register);
        Clerk clerk = new Clerk();
        clerk.Random = "clerk-1";
        ConfigurationManager.getConfig().setCurrentClerk(clerk);
        ConfigurationManager.getConfig().setSeldatecSetting(new SeldatecSetting());
    }

    private static Plu plu(String random, String name, float price) {
        Plu plu = new Plu();
        plu.Random = random;
        plu.Name1 = name;
        plu.Price1 = price;
        return plu;
    }

    @Test
    public void sellingAPluByKeyAddsALineWithItsTotal() throws Exception {
        TransactionViewModel vm = new TransactionViewModel(app);
        vm.OpenTransaction(-1, -1, null, TransactionType.CashSale, DeliveryType.DirectSell);
        Plu coffee = plu("plu-coffee", "Coffee", 2.5f);

        vm.currentTransaction.addPlu(coffee, 1f, true, coffee.getDefaultVariationCombinations());
        vm.currentTransaction.addPlu(coffee, 1f, true, coffee.getDefaultVariationCombinations());
        vm.setTransactionViewer();

        TransactionViewerDto viewer = vm.transactionViewer.getValue();
        assertEquals(1, viewer.Lines.size());
        assertEquals(2f, viewer.Lines.get(0).Quantity, 0.001f);
        assertEquals(5f, viewer.Total, 0.001f);
    }

    @Test
    public void aFixedItemDiscountLowersTheLineAndTheTotal() throws Exception {
        Discount tenPercent = new Discount();
        tenPercent.Random = "disc-10";
        tenPercent.Name = "10 %";
        tenPercent.IsItem = true;
        tenPercent.IsFixed = true;
        tenPercent.IsPercentage = true;
        tenPercent.Fixed = 10;
        assertTrue(new DiscountRepository(app).insertItem(tenPercent).get());

        TransactionViewModel vm = new TransactionViewModel(app);
        vm.OpenTransaction(-1, -1, null, TransactionType.CashSale, DeliveryType.DirectSell);
        Plu wine = plu("plu-wine", "Wine", 20f);
        wine.IsDiscountAllowed = true;
        TransactionItemDto line = vm.currentTransaction.addPlu(wine, 1f, true, wine.getDefaultVariationCombinations());

        assertTrue(vm.currentTransaction.applyDiscount(tenPercent, null, line.LineNumber));
        vm.setTransactionViewer();

        assertEquals(18f, vm.transactionViewer.getValue().Total, 0.001f);
    }

    @Test
    public void aParkedSaleIsRecalledWithItsLinesAndDiscount() throws Exception {
        Discount tenPercent = new Discount();
        tenPercent.Random = "disc-park";
        tenPercent.Name = "10 %";
        tenPercent.IsItem = true;
        tenPercent.IsFixed = true;
        tenPercent.IsPercentage = true;
        tenPercent.Fixed = 10;
        assertTrue(new DiscountRepository(app).insertItem(tenPercent).get());
        TransactionViewModel vm = new TransactionViewModel(app);
        vm.OpenTransaction(-1, -1, null, TransactionType.CashSale, DeliveryType.DirectSell);
        Plu wine = plu("plu-wine", "Wine", 20f);
        wine.IsDiscountAllowed = true;
        Plu tea = plu("plu-tea", "Tea", 3f);
        TransactionItemDto wineLine = vm.currentTransaction.addPlu(wine, 1f, true, wine.getDefaultVariationCombinations());
        vm.currentTransaction.applyDiscount(tenPercent, null, wineLine.LineNumber);
        vm.currentTransaction.addPlu(tea, 2f, true, tea.getDefaultVariationCombinations());
        int number = vm.currentTransaction.getCurrentTransactionNumber();

        vm.ParkTransactionAndCloseIt();
        TransactionViewModel recalled = new TransactionViewModel(app);
        recalled.OpenTransaction(number, 1, null, TransactionType.CashSale, DeliveryType.DirectSell);
        recalled.setTransactionViewer();

        assertEquals(24f, recalled.transactionViewer.getValue().Total, 0.001f);
        List<TransactionItemDto> lines = recalled.currentTransaction.getCurrentTransactionDetail().TransactionItems;
        assertEquals(2, lines.size());
        assertEquals("plu-wine", lines.get(0).DataRandom);
        assertEquals(1, lines.get(0).LinkedLines.size());
        assertEquals("disc-park", lines.get(0).LinkedLines.get(0).DataRandom);
        // New lines continue after the recalled ones.
        TransactionItemDto added = recalled.currentTransaction.addPlu(tea, 1f, false, tea.getDefaultVariationCombinations());
        assertTrue(added.LineNumber > lines.get(1).LineNumber);
    }
}
