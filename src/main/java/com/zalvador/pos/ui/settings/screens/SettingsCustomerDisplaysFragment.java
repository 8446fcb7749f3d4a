/*
 * Lists the customer display screens, first from the locally stored configuration and then from
 * the server's list once it arrives. Locally stored customer display settings are carried over
 * onto the server's screens by id. That merged list only feeds the adapter; the stored
 * configuration is not replaced by it. Tapping a row or the add button opens
 * CustomerDisplayFormDialog, after which the list is reloaded from storage. A delete asks the
 * server first and drops the stored entry only when the server confirms.
 */
package com.zalvador.pos.ui.settings.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.backoffice.base.OnItemClickListener;
import com.zalvador.pos.ui.base.BaseFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsCustomerDisplaysFragment extends BaseFragment {
    private RecyclerView rvScreens;
    private SettingsScreenAdapter adScreens;

    private HardwareRepo hardwareRepo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_customer_displays, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hardwareRepo = new HardwareRepo(requireActivity().getApplication());

        rvScreens = getView().findViewById(R.id.rvScreens);
        adScreens = new SettingsScreenAdapter();

        List<ConfigurationScreen> localScreens = ConfigurationManager.getConfig().getCustomerDisplays();
        // The adapter receives a copy rather than the stored list object. A null or empty stored
        // list leaves the adapter as created until the server responds.
        if(localScreens != null && !localScreens.isEmpty())
            adScreens.setItems(new ArrayList<>(localScreens));

        hardwareRepo.GetCustomerDisplays(new CollectionOfDataCallback<ConnectedScreen>() {
            @Override
            public void onSuccess(List<ConnectedScreen> connectedScreens) {
                List<ConfigurationScreen> local = ConfigurationManager.getConfig().getCustomerDisplays();
                List<ConfigurationScreen> ods = new ArrayList<>();
                for (ConnectedScreen screen: connectedScreens) {
                    ConfigurationScreen cs = ConfigurationScreen.ConvertToLocal(screen);
                    if(local != null) {
                        // Only settings are taken from the local match; every other field comes
                        // from the server. A server screen with no local match, or whose match has
                        // no settings, keeps what ConvertToLocal gave it.
                        ConfigurationScreen f = local.stream().filter(s-> s.getId() == cs.getId()).findFirst().orElse(null);
                        if(f != null && f.getCustomerDisplaySettings() != null){
                            cs.setCustomerDisplaySettings(f.getCustomerDisplaySettings());
                        }
                    }
                    ods.add(cs);
                }
                adScreens.setItems(ods);
            }

            // On failure whatever the stored list put on screen stays there.
            @Override
            public void onFailure(Throwable t) {

            }
        });

        rvScreens.setAdapter(adScreens);

        adScreens.setOnItemClickListener(new OnItemClickListener<ConfigurationScreen>() {
            @Override
            public void onItemClick(ConfigurationScreen item) {
                if(item != null)
                    showCustomerDisplayFormDialog(item);
            }

            @Override
            public void onItemDelete(ConfigurationScreen item) {
                // The application context is taken now, while the fragment is attached, because
                // the delete reply may come after it is detached, when requireContext would throw.
                final Context appContext = requireContext().getApplicationContext();
                hardwareRepo.DeleteDisplay(item.getId(), new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deletedSuccess) {
                        // A false reply leaves both storage and the shown list as they are.
                        if(!deletedSuccess) return;
                        List<ConfigurationScreen> cd = ConfigurationManager.getConfig().getCustomerDisplays();
                        ConfigurationScreen screen = cd.stream().filter(s -> s.getId()==item.getId())
                                .findFirst().orElse(null);
                        if(screen != null){
                            cd.remove(screen);
                        }
                        ConfigurationManager.getConfig().setCustomerDisplays(cd);
                        ConfigurationManager.save(appContext);
                        // The adapter is refilled from the stored list, which replaces any merged
                        // server list shown earlier.
                        adScreens.setItems(ConfigurationManager.getConfig().getCustomerDisplays());
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        });

        Button btAddNew = requireView().findViewById(R.id.btAddNew);
        btAddNew.setOnClickListener(v -> showCustomerDisplayFormDialog(null));
    }

    /**
     * Edits pass the screen as JSON, and null opens the form for a new screen. The result listener
     * ignores the bundle and simply reloads from the stored customer displays.
     */
    protected void showCustomerDisplayFormDialog(ConfigurationScreen item) {
        String jsonItem = null;
        if(item != null)
            jsonItem = EntityHelper.toJson(item);
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                "CUSTOMER_DISPLAY_FORM_REQUEST_TAG",
                "49000",
                CustomerDisplayFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(jsonItem),
                (requestKey, bundle) -> {
                    adScreens.setItems(ConfigurationManager.getConfig().getCustomerDisplays());
                });
    }
}
