/*
 * Lists kitchen display screens fetched from the server and makes that list the stored kitchen
 * displays, saving the configuration after each successful fetch. Nothing is shown until the reply
 * arrives, and a failed fetch leaves the adapter as created. Row taps and the add button open
 * KitchenDisplayFormDialog, whose result reloads the list from storage. A delete confirmed by the
 * server removes the stored entry and refreshes the list.
 */
package com.zalvador.pos.ui.settings.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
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

public class SettingsKitchenDisplaysFragment extends BaseFragment {
    private RecyclerView rvScreens;
    private SettingsScreenAdapter adScreens;

    private HardwareRepo hardwareRepo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_kitchen_displays, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hardwareRepo = new HardwareRepo(requireActivity().getApplication());

        rvScreens = getView().findViewById(R.id.rvScreens);
        adScreens = new SettingsScreenAdapter();

        hardwareRepo.GetKitchenDisplays(new CollectionOfDataCallback<ConnectedScreen>() {
            @Override
            public void onSuccess(List<ConnectedScreen> connectedScreens) {
                // The server list fully replaces the stored kitchen displays, so entries stored
                // only locally are dropped on each successful fetch.
                List<ConfigurationScreen> kds = new ArrayList<>();
                for (ConnectedScreen screen: connectedScreens) {
                    ConfigurationScreen cs = ConfigurationScreen.ConvertToLocal(screen);
                    kds.add(cs);
                }
                adScreens.setItems(kds);
                ConfigurationManager.getConfig().setKitchenDisplays(kds);
                ConfigurationManager.save(PosApplication.appContext);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        rvScreens.setAdapter(adScreens);

        adScreens.setOnItemClickListener(new OnItemClickListener<ConfigurationScreen>() {
            @Override
            public void onItemClick(ConfigurationScreen item) {
                if(item != null)
                    showKitchenDisplayFormDialog(item);
            }

            @Override
            public void onItemDelete(ConfigurationScreen item) {
                // The stored entry is later matched by the same id that is sent to the server
                // here.
                hardwareRepo.DeleteDisplay(item.getId(), new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deletedSuccess) {
                        // Storage changes only when the server reports that the delete succeeded.
                        if(!deletedSuccess) return;
                        List<ConfigurationScreen> kd = ConfigurationManager.getConfig().getKitchenDisplays();
                        ConfigurationScreen screen = kd.stream().filter(s -> s.getId()==item.getId()).findFirst().orElse(null);
                        if(screen != null){
                            kd.remove(screen);
                        }
                        ConfigurationManager.getConfig().setKitchenDisplays(kd);
                        // Saved with the application-wide context, which does not depend on this
                        // fragment still being attached when the reply arrives.
                        ConfigurationManager.save(PosApplication.appContext);
                        adScreens.setItems(ConfigurationManager.getConfig().getKitchenDisplays());
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        });

        Button btAddNew = requireView().findViewById(R.id.btAddNew);
        btAddNew.setOnClickListener(v -> showKitchenDisplayFormDialog(null));
    }

    /**
     * A null item opens an empty form. The listener disregards the bundle and reloads from the
     * stored kitchen displays.
     */
    protected void showKitchenDisplayFormDialog(ConfigurationScreen item) {
        String jsonItem = null;
        if(item != null)
            jsonItem = EntityHelper.toJson(item);
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                "KITCHEN_DISPLAY_FORM_REQUEST_TAG",
                "35000",
                KitchenDisplayFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(jsonItem),
                (requestKey, bundle) -> {
                    adScreens.setItems(ConfigurationManager.getConfig().getKitchenDisplays());
                });
    }
}
