/*
 * Tests search and delete on the department list fragment, hosted in a FrameLayout with id
 * R.id.frameLayout on a bare activity. One department is posted to the cloud through
 * DepartmentRepo, copied with Mapper into a local Department and stored locally. A second
 * department is stored only locally. A search term is then typed, the matching row is deleted
 * through its confirmation dialog, and both tables are checked. layout forces a measure and a
 * layout pass before it reads the adapter count, so the view holder looked up afterwards exists.
 */
package com.zalvador.pos.ui.backoffice.department;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.DepartmentRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.utilities.Mapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The back-office department list: the search field narrows the rows to the matching department,
 * and deleting its row (confirmed) marks it deleted in the cloud, whose list leaves it out, and
 * drops the local row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepartmentListFragmentTest {
    @Test
    public void searchedDepartmentIsDeletedInTheCloudAndLocally() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        PosApplication.appContext = app;
        BackendStandIn.signIn(app, "standin-pos-0001");
        ConfigurationManager.load(app);
        Branch branch = new Branch();
        branch.Id = 1;
        ConfigurationManager.getConfig().setBranch(branch);
        // The department to delete must exist in the cloud, so it is posted first and the returned
        // record, with its Random key, is stored locally.
        Department department = postedDepartment(app, "List test terrace");
        DepartmentRepository local = new DepartmentRepository(app);
        assertTrue(local.insertItem(department).get());
        // A second local department whose name lacks "terrace"; it shows that the search narrows
        // the list and that the delete drops only the matched row.
        Department other = new Department();
        other.Random = "DEP-LIST-OTHER";
        other.Name = "List test bar";
        other.Group = department.Group;
        local.insertItem(other).get();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment is put into this id, so the container must carry it before the transaction.
        container.setId(R.id.frameLayout);
        activity.setContentView(container);
        DepartmentListFragment list = DepartmentListFragment.newInstance();
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, list).commitNow();
        RecyclerView rows = list.requireView().findViewById(R.id.rvItems);

        ((TextInputLayout) list.requireView().findViewById(R.id.edSearch)).getEditText().setText("terrace");
        // "terrace" matches only "List test terrace", so the list narrows to exactly one row.
        waitFor(() -> layout(rows) == 1);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("List test terrace", ((TextView) row.itemView.findViewById(R.id.tvName)).getText().toString());

        row.itemView.findViewById(R.id.deleteAction).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The search text stays in place, so once the matching department is gone the list shows
        // no rows.
        waitFor(() -> layout(rows) == 0);

        assertTrue(local.readAll().get().stream().noneMatch(d -> d.Random.equals(department.Random)));
        assertTrue(local.readAll().get().stream().anyMatch(d -> d.Random.equals(other.Random)));
        assertTrue(new DepartmentRepo(app).GetAll(1).get().stream().noneMatch(d -> d.Random.equals(department.Random)));
    }

    private static Department postedDepartment(Application app, String name) throws InterruptedException {
        com.zalvador.pos.dataservices.backoffice.models.Department cloud = new com.zalvador.pos.dataservices.backoffice.models.Department();
        cloud.Name = name;
        cloud.Group = "GRP-DRINK"; // a department always has its group, as the form requires
        AtomicReference<com.zalvador.pos.dataservices.backoffice.models.Department> saved = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new DepartmentRepo(app).Post(1, cloud, new SingleItemOfDataCallback<com.zalvador.pos.dataservices.backoffice.models.Department>() {
            @Override
            public void onSuccess(com.zalvador.pos.dataservices.backoffice.models.Department item) {
                saved.set(item);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                // Counting down on failure lets await return; saved then stays null.
                done.countDown();
            }
        });
        BackendStandIn.await(done);
        Department department = new Department();
        Mapper.copy(saved.get(), department);
        return department;
    }

    /** Lays the list out and gives its row count. */
    private static int layout(RecyclerView rows) {
        // Measure specs of 0 are unspecified with size 0, and the layout box of 1000 by 2000 gives
        // the rows room to be bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getAdapter().getItemCount();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 30000 ms deadline; each round idles the main looper, then sleeps 10 ms before checking
        // again.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
