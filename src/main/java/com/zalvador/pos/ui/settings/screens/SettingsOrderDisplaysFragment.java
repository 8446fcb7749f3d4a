/*
 * Loads the order displays from the hardware repository, converts each one to a local
 * configuration screen, shows them in a list and saves them into the app configuration. After
 * that, the stored configuration is the source the list reloads from. Deleting a row calls the
 * repository first, then removes the matching entry from the stored configuration, saves it and
 * rebinds the adapter. Adding or editing opens a form dialog; when that dialog sends back a
 * result, the list is rebuilt from the configuration's order displays.
 */
package com.zalvador.pos.ui.settings.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SettingsOrderDisplaysFragment extends BaseFragment {

    private HardwareRepo hardwareRepo;

    public SettingsOrderDisplaysFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings_kitchen_displays, container, false);
    }

    private RecyclerView rvScreens;
    private SettingsScreenAdapter adScreens;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The repository is created here rather than in the constructor because it needs the
        // activity's application, which only exists once the fragment is attached.
        hardwareRepo = new HardwareRepo(requireActivity().getApplication());

        rvScreens = getView().findViewById(R.id.rvScreens);

        adScreens = new SettingsScreenAdapter();

        // The request starts before the adapter is attached to the RecyclerView, but the callback
        // only touches the adapter and the configuration, both of which already exist at this
        // point.
        hardwareRepo.GetOrderDisplays(new CollectionOfDataCallback<ConnectedScreen>() {
            @Override
            public void onSuccess(List<ConnectedScreen> items) {
                List<ConfigurationScreen> list = new ArrayList();
                for (ConnectedScreen connectedScreen : items)
                    list.add(ConfigurationScreen.ConvertToLocal(connectedScreen));

                adScreens.setItems(list);
                // The fetched list replaces the stored order displays and is written to disk right
                // away, so later reloads from the configuration show this server state.
                ConfigurationManager.getConfig().setOrderDisplays(list);
                ConfigurationManager.save(PosApplication.appContext);
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });

        rvScreens.setAdapter(adScreens);
        adScreens.setOnItemClickListener(new OnItemClickListener<ConfigurationScreen>() {
            @Override
            public void onItemClick(ConfigurationScreen item) {
                if (item == null) return;
                showOrderDisplayFormDialog(item);
            }

            @Override
            public void onItemDelete(ConfigurationScreen item) {
                hardwareRepo.DeleteDisplay(item.getId(), new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deletedSuccess) {
                        // A false reply leaves the list and the configuration untouched, so the
                        // row stays visible.
                        if (deletedSuccess == false)
                            return;

                        List<ConfigurationScreen> currentDisplays = ConfigurationManager.getConfig().getOrderDisplays();
                        // The entry is matched by id and only the first match is removed; if
                        // nothing matches, the configuration is saved again unchanged.
                        ConfigurationScreen indexedDisplay = currentDisplays.stream().filter(x -> x.getId() == item.getId()).findFirst().orElse(null);
                        if (indexedDisplay != null)
                            currentDisplays.remove(indexedDisplay);

                        ConfigurationManager.getConfig().setOrderDisplays(currentDisplays);
                        ConfigurationManager.save(PosApplication.appContext);

                        // The adapter is rebound from the configuration rather than edited in
                        // place, so the list matches what was just saved.
                        adScreens.setItems(ConfigurationManager.getConfig().getOrderDisplays());
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                    }
                });
            }
        });

        Button btAddNew = (Button) requireView().findViewById(R.id.btAddNew);

        btAddNew.setOnClickListener(v -> {
            // Passing null opens the same form in create mode.
            showOrderDisplayFormDialog(null);
        });

    }

    protected void showOrderDisplayFormDialog(ConfigurationScreen item) {
        // A new display sends a null argument, while an existing one is serialized to JSON so the
        // dialog gets it as a single String constructor argument.
        String param = item == null ? null : EntityHelper.toJson(item);

        // The result listener ignores the result's contents and only reloads the list from the
        // configuration's order displays.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                "ORDER_DISPLAY_FORM_REQUEST_TAG",
                "36000",
                OrderDisplayFormDialog.class,
                Arrays.asList(new Class[]{String.class}), Arrays.asList(new Object[]{param}),
                (requestKey, result) -> adScreens.setItems(ConfigurationManager.getConfig().getOrderDisplays()));
    }
}
