/*
 * Posts a group of its own through the backoffice GroupRepo and syncs it into the local
 * GroupRepository. It then deletes that group from the Groups page, using its row's delete action
 * and the confirmation dialog. Afterwards neither the local table nor a fresh server read may hold
 * its Random key. A CountDownLatch holds the test until the post has answered, so the sync that
 * follows sees the new group.
 */
package com.zalvador.pos.ui.backoffice.group;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.GroupRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.GroupRepository;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;

/**
 * Products, Groups (from the drawer): a group deleted from the list (its flags boxed Booleans)
 * leaves the list, the local table and the server's groups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class GroupListFragmentTest {
    /**
     * Closes the screens after each test so that later tests open a fresh config activity.
     */
    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
    }

    @Test
    public void aGroupDeletedFromTheListLeavesTheListTheTableAndTheServer() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        Application app = config.getApplication();
        // a group of its own, so the seed's groups stay as they are
        com.zalvador.pos.dataservices.backoffice.models.Group cloud = new com.zalvador.pos.dataservices.backoffice.models.Group();
        // Random is the key both final checks look for; Name is the text the list row is found by.
        cloud.Random = "GRP-DELETE";
        cloud.Name = "Delete test group";
        // The latch is released on success and on failure alike, so a failed post cannot hang the
        // test; such a failure shows up later, when the row never appears.
        CountDownLatch posted = new CountDownLatch(1);
        new GroupRepo(app).Post(1, cloud, new SingleItemOfDataCallback<com.zalvador.pos.dataservices.backoffice.models.Group>() {
            @Override public void onSuccess(com.zalvador.pos.dataservices.backoffice.models.Group item) { posted.countDown(); }
            @Override public void onFailure(Throwable t) { posted.countDown(); }
        });
        BackendStandIn.await(posted);
        GroupRepository groups = new GroupRepository(app);
        // Copies the server's groups into the local table, so the new group is stored locally
        // before the Groups page opens.
        new SyncLocalDatabase(app, null).SyncToTable(Group.class, groups, new GroupRepo(app));

        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Groups"));
        RecyclerView rows = ConfigActivityTest.page(config).requireView().findViewById(R.id.rvItems);
        // Rows are bound after the page opens, so the test polls for up to ten before it looks up
        // the row.
        MainActivityDriver.waitFor(() -> MainActivityDriver.findText(rows, "Delete test group") != null, 10);
        View row = MainActivityDriver.findText(rows, "Delete test group");
        while (row.getParent() != rows) row = (View) row.getParent();
        Taps.tap(row.findViewById(R.id.deleteAction));
        // Delete asks for confirmation in an AlertDialog; the most recent dialog Robolectric saw
        // is that one, and its positive button confirms.
        Taps.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MainActivityDriver.waitFor(() -> MainActivityDriver.findText(rows, "Delete test group") == null, 10);

        assertTrue(groups.readAll().get().stream().noneMatch(g -> "GRP-DELETE".equals(g.Random)));
        // A fresh server read shows that the delete reached the backend as well as the local
        // table.
        assertTrue(new GroupRepo(app).GetAll(1).get().stream().noneMatch(g -> "GRP-DELETE".equals(g.Random)));
    }
}
