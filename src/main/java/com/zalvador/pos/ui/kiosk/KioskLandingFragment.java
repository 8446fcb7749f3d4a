/*
 * Kiosk start screen: it shows a version label and the restaurant background image, and lets the
 * customer start an eat-in or takeaway order. Either button writes the delivery type to the
 * activity-scoped MainKioskViewModel, resets the keys screen's tab index and swaps in a new
 * KioskKeysFragment through MainKioskActivity. A long press on takeaway asks for a clerk code
 * through ClerkLoginPadDialog and opens the settings screen only when the dialog reports true. The
 * host activity must be a MainKioskActivity, since both buttons cast to it.
 */
package com.zalvador.pos.ui.kiosk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.FragmentKioskLandingBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.ui.auth.ClerkLoginPadDialog;
import com.zalvador.pos.ui.base.BaseFragment;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.SettingsListType;
import com.zalvador.pos.utilities.DeviceInfoUtils;
import com.zalvador.pos.utilities.ViewsUtils;
import com.zalvador.pos.viewmodels.MainKioskViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;

public class KioskLandingFragment extends BaseFragment {

    private FragmentKioskLandingBinding binding;
    private View mContentView;
    private MainKioskViewModel mainKioskViewModel;

    private void prepareViewModel() {
        // Scoped to the activity, so the delivery type set here lives in the one instance shared
        // with the activity's other fragments.
        mainKioskViewModel = new ViewModelProvider(requireActivity()).get(MainKioskViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentKioskLandingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Glide loads through the application context, so the request is not tied to this
        // fragment; clearing it before the binding is nulled stops a late image from landing on a
        // destroyed view.
        Glide.with(PosApplication.appContext).clear(binding.fullScreenImageView);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built in pieces; for example register 3 on a non-production build gives "   V 1.0.9.c
        // R 3 TEST-ONLY", then the production number and device model on their own indented lines.
        String version = "   V 1.0.9.c";
        version = version + "   R " + String.valueOf(ConfigurationManager.getConfig().getRegister().Number);
        if (!PosApplication.isProduction) {
            version = version + " TEST-ONLY";
        }
        version = version + "\n   " + ConfigurationManager.getConfig().getRegister().ProductionNumber
        + "\n   " +  DeviceInfoUtils.GetDeviceModel();
        binding.tvVersion.setText(version);

        mContentView = binding.fullscreenContent;
        prepareViewModel();

        String url = ConfigurationManager.getConfig().getCurrentRestaurant().backgroundUrl;
        Glide.with(PosApplication.appContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(binding.fullScreenImageView);

        binding.btEatIn.setOnClickListener(v -> {
            mainKioskViewModel.selectedDeliveryType = DeliveryType.EatIn;
            // Static field on KioskKeysFragment, set before the fragment is created so each new
            // order opens on the first tab.
            KioskKeysFragment.SELECTED_TAB_INDEX = 0;
            ((MainKioskActivity) requireActivity()).replaceFragment(new KioskKeysFragment());
        });

        binding.btTakeaway.setOnClickListener(v -> {
            mainKioskViewModel.selectedDeliveryType = DeliveryType.Takeaway;
            KioskKeysFragment.SELECTED_TAB_INDEX = 0;
            ((MainKioskActivity) requireActivity()).replaceFragment(new KioskKeysFragment());
        });

        binding.btTakeaway.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getManagerCode(new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // A false result, from a wrong code or a missing result key, leaves the
                        // screen unchanged.
                        if (result) {
                            Intent intent = new Intent(requireActivity(), ConfigActivity.class);
                            intent.putExtra("SettingsListType", SettingsListType.Settings.name());
                            // Brings an existing ConfigActivity to the front instead of stacking a
                            // second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            KioskLandingFragment.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                // Returning true consumes the long press, so the ordinary click listener does not
                // also start a takeaway order.
                return true;
            }
        });
    }

    /**
     * The dialog answers through a fragment result keyed by the request tag; a bundle without the
     * result key is read as false.
     */
    private void getManagerCode(SingleItemOfDataCallback<Boolean> callback) {
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                KioskLandingFragment.this,
                "CLERK_LOGIN_PAD_REQUEST_TAG",
                "100",
                ClerkLoginPadDialog.class,
                Collections.emptyList(),
                Collections.emptyList(),
                (requestKey, bundle) -> {
                    callback.onSuccess(bundle.getBoolean("CLERK_LOGIN_PAD_MODEL_RESULT_KEY", false));
                });
    }
}
