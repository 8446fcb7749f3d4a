package com.zalvador.pos.ui.backoffice.condimentgroup;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.Condiment;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.CondimentRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.repository.localdata.CondimentRepository;
import com.zalvador.pos.utilities.EntityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The condiment group form on a group the cloud holds: its condiments are listed from the cloud,
 * one is removed, and saving posts the group, then the condiments (the removed one as deleted, the
 * rest renumbered in list order) and stores the kept ones locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CondimentGroupFormDialogTest {
    @Test
    public void removedCondimentIsPostedAsDeletedAndTheRestAreStoredLocally() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        BackendStandIn.signIn(app, "standin-pos-0001");
        ConfigurationManager.load(app);
        Branch branch = new Branch();
        branch.Id = 1;
        ConfigurationManager.getConfig().setBranch(branch);
        // a group of two condiments in the cloud, a PLU and a modifier
        CondimentGroup sauces = new CondimentGroup();
        sauces.Number = 900;
        sauces.Name = "Sauces";
        sauces.MaximumCondiments = 2;
        assertTrue(new CondimentGroupRepository(app).insertItem(sauces).get());
        List<Condiment> inCloud = new ArrayList<>();
        for (String item : new String[] {"PLU-SALAD", "MOD-NOONION"}) {
            Condiment condiment = new Condiment();
            condiment.CondimentGroupNumber = 900;
            condiment.IsPlu = item.startsWith("PLU");
            condiment.PluNumber = condiment.IsPlu ? item : null;
            condiment.IsModifier = !condiment.IsPlu;
            condiment.ModifierNumber = condiment.IsModifier ? item : null;
            condiment.Position = inCloud.size() + 1;
            inCloud.add(condiment);
        }
        inCloud = new CondimentRepo(app).PostAll(1, inCloud).get();
        int plu = inCloud.get(0).Number;
        int modifier = inCloud.get(1).Number;

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Bundle> result = new AtomicReference<>();
        activity.getSupportFragmentManager().setFragmentResultListener(
                CondimentGroupFormDialog.CONDIMENT_GROUP_FORM_REQUEST_CODE, activity, (key, bundle) -> result.set(bundle));
        CondimentGroupFormDialog dialog = CondimentGroupFormDialog.newInstance(EntityHelper.toJson(sauces));
        dialog.show(activity.getSupportFragmentManager(), CondimentGroupFormDialog.CONDIMENT_GROUP_FORM_REQUEST_TAG);
        waitFor(() -> dialog.getView() != null && deleteButtons(dialog.getView()).size() == 2);

        deleteButtons(dialog.requireView()).get(0).performClick();
        dialog.requireView().findViewById(R.id.btSave).performClick();
        waitFor(() -> result.get() != null);

        List<Condiment> cloud = condimentsOfGroup(app, 900);
        Condiment removed = cloud.stream().filter(c -> c.Number == plu).findFirst().orElseThrow(AssertionError::new);
        Condiment kept = cloud.stream().filter(c -> c.Number == modifier).findFirst().orElseThrow(AssertionError::new);
        assertTrue(removed.IsDeleted);
        assertFalse(kept.IsDeleted);
        assertEquals(0, kept.Position);

        List<com.zalvador.pos.localdata.models.Condiment> local = new CondimentRepository(app).readAll().get();
        local.removeIf(c -> c.CondimentGroupNumber != 900);
        assertEquals(1, local.size());
        assertEquals(modifier, local.get(0).Number);
    }

    private static List<Condiment> condimentsOfGroup(Application app, int group) throws InterruptedException {
        AtomicReference<List<Condiment>> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new CondimentRepo(app).GetByGroup(1, group, new CollectionOfDataCallback<Condiment>() {
            @Override
            public void onSuccess(List<Condiment> items) {
                answer.set(items);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        });
        BackendStandIn.await(done);
        return answer.get();
    }

    /** The Delete buttons of the condiment rows. */
    private static List<Button> deleteButtons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button && "Delete".contentEquals(((Button) view).getText())) found.add((Button) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(deleteButtons(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
