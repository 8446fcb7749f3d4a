/*
 * Dialog form that creates or edits one order display screen and its hide-by-order-type switches.
 * A null argument means a new screen with id 0; otherwise the JSON argument is parsed into the
 * screen being edited. Once the view exists, the settings for that id are fetched, and only then
 * is the form filled. Save validates the form and writes it into the screen and settings, then
 * posts the screen. It stores the server's reply in the local order display list, posts the
 * settings under the returned id and hands the parent a result bundle. Cancel sends a negative
 * result at once.
 */
package com.zalvador.pos.ui.settings.screens;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.databinding.DialogOrderDisplayFormBinding;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.dataservices.onlinepos.models.screens.OrdersDisplaySettings;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.shared.ScannerDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;

import java.util.List;

public class OrderDisplayFormDialog extends BaseDialog {
    /**
     * Fragment result key the parent listens on; a bundle is sent under it on both save and
     * cancel.
     */
    public static final String ORDER_DISPLAY_FORM_REQUEST_CODE = "36000";
    /**
     * Holds the saved screen as JSON and is present only when the model result is true.
     */
    public static final String ORDER_DISPLAY_FORM_RESULT_KEY ="ORDER_DISPLAY_FORM_RESULT_KEY";

    /**
     * Boolean entry: true after a successful save, false on cancel.
     */
    public static final String ORDER_DISPLAY_FORM_MODEL_RESULT_KEY ="ORDER_DISPLAY_FORM_MODEL_RESULT_KEY";
    public static final String ORDER_DISPLAY_FORM_REQUEST_TAG = "ORDER_DISPLAY_FORM_REQUEST_TAG";

    protected static final String ARG_ITEM = "ITEM";
    private DialogOrderDisplayFormBinding binding;
    private HardwareRepo hardwareRepo;
    /**
     * True when no item JSON came in; it picks the title, turns on the duplicate-name check and
     * decides whether a failed settings load closes the form.
     */
    private boolean isNew;
    private ConfigurationScreen mScreen;
    /**
     * Null until onCreate sets it for a new screen or the settings fetch sets it; canSave creates
     * one if it is still null.
     */
    private OrdersDisplaySettings mScreenSettings;

    /**
     * Called only from the settings-load success, so the title and fields appear after the reply.
     * New screens get only the title. For edits each switch is set only when its Boolean is
     * non-null, so a null leaves the layout's default state.
     */
    private void fillView(){
        if(isNew){
            binding.tvTitle.setText(getResources().getString(R.string.dialog_OrderDisplayForm_tvTitleNew));
        }
        else {
            binding.tvTitle.setText(getResources().getString(R.string.dialog_OrderDisplayForm_tvTitle));

            binding.edName.getEditText().setText(mScreen.getName());
            binding.swActive.setChecked(mScreen.getActive());
            binding.edHardwareGUID.getEditText().setText(mScreen.getHardwareUniqueId());

            if(mScreenSettings != null){
                if(mScreenSettings.HideDirectSaleOrder != null)
                    binding.swHideDirectSell.setChecked(mScreenSettings.HideDirectSaleOrder);

                if(mScreenSettings.HideTableOrder != null)
                    binding.swHideTable.setChecked(mScreenSettings.HideTableOrder);

                if(mScreenSettings.HideDeliveryOrder != null)
                    binding.swHideDelivery.setChecked(mScreenSettings.HideDeliveryOrder);

                if(mScreenSettings.HidePickupOrder != null)
                    binding.swHidePickup.setChecked(mScreenSettings.HidePickupOrder);

                if(mScreenSettings.HideEatInOrder != null)
                    binding.swHideEatIn.setChecked(mScreenSettings.HideEatInOrder);

                if(mScreenSettings.HideTakeawayOrder != null)
                    binding.swHideTakeaway.setChecked(mScreenSettings.HideTakeawayOrder);
            }
        }
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

    /**
     * Each failed check throws with a localized message, which the catch shows as a toast before
     * returning false. The screen and settings are written only after all three checks pass, so a
     * rejected save leaves them untouched.
     */
    protected boolean canSave(){
        try {
            String name = binding.edName.getEditText().getText().toString();
            if(name == null || name.trim().equals("")) {
                throw new Exception(getResources().getString(R.string.dialog_OrderDisplayForm_message_EmptyName));
            }
            // The duplicate check compares the raw, untrimmed name and applies to new screens
            // only, since an edited screen would otherwise match its own stored entry.
            ConfigurationScreen existingDisplay = ConfigurationManager.getConfig().getOrderDisplays().stream().filter(sc -> sc.getName().equals(name)).findFirst().orElse(null);
            if(existingDisplay != null && isNew) {
                throw new Exception(getResources().getString(R.string.dialog_OrderDisplayForm_message_DuplicateName));
            }

            String hardwareGUID = binding.edHardwareGUID.getEditText().getText().toString();
            if(hardwareGUID == null || hardwareGUID.trim().equals("")) {
                throw new Exception(getResources().getString(R.string.dialog_OrderDisplayForm_message_EmptyGUID));
            }

            mScreen.setName(name);
            mScreen.setHardwareUniqueId(hardwareGUID);
            // Every screen saved here is typed as ConnectedScreenType.ODS, whatever type it was
            // parsed with.
            mScreen.setConnectedScreenType(ConnectedScreenType.ODS);
            mScreen.setActive(binding.swActive.isChecked());

            // When editing, settings can still be null if the settings request returned nothing.
            if(mScreenSettings == null){
                mScreenSettings = new OrdersDisplaySettings();
            }

            // All six flags are written from the switches, so values that were null after loading
            // become explicit booleans.
            mScreenSettings.HideDirectSaleOrder = binding.swHideDirectSell.isChecked();
            mScreenSettings.HideTableOrder = binding.swHideTable.isChecked();
            mScreenSettings.HideDeliveryOrder = binding.swHideDelivery.isChecked();
            mScreenSettings.HidePickupOrder = binding.swHidePickup.isChecked();
            mScreenSettings.HideEatInOrder = binding.swHideEatIn.isChecked();
            mScreenSettings.HideTakeawayOrder = binding.swHideTakeaway.isChecked();


            return true;
        }catch (Exception ex){
            Toast.makeText(getContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * With modelResult true and a non-null item, the screen is posted first and the parent is told
     * only once the server answers. Any other combination skips the network and reports at once.
     * On a failed post a toast is shown and the dialog stays open for another try.
     */
    private void sendResult(boolean modelResult, ConfigurationScreen item){
        if(modelResult && item != null){
            ConnectedScreen cs = ConfigurationScreen.ConvertToCloud(item);

            hardwareRepo.PostDisplay(cs, new SingleItemOfDataCallback<ConnectedScreen>() {
                @Override
                public void onSuccess(ConnectedScreen connectedScreen) {
                    ConfigurationScreen cs = ConfigurationScreen.ConvertToLocal(connectedScreen);

                    List<ConfigurationScreen> od = ConfigurationManager.getConfig().getOrderDisplays();

                    // Matches by the id the server returned. A new screen posted with id 0 is
                    // therefore appended under its assigned id, while an edit hands the stored
                    // entry to Mapper.copy.
                    ConfigurationScreen screen = od.stream().filter(s -> s.getId() == connectedScreen.Id.longValue())
                            .findFirst().orElse(null);
                    if(screen != null){
                        Mapper.copy(cs,screen);
                    }
                    else {
                        od.add(cs);
                    }

                    // The local list is written back and saved before the isAdded check, so the
                    // stored copy is kept even when the dialog is gone by the time the reply
                    // arrives.
                    ConfigurationManager.getConfig().setOrderDisplays(od);

                    ConfigurationManager.save(PosApplication.appContext);

                    // Settings go out under the id from the reply rather than mScreen's id, which
                    // is 0 for a new screen. No callback is passed, so their outcome does not
                    // change the result.
                    hardwareRepo.PostOrdersDisplaySettings(cs.getId(),mScreenSettings);
                    // getParentFragmentManager needs the fragment attached, so a reply that
                    // arrives late stops here.
                    if (!isAdded()) return;

                    Bundle result = new Bundle();
                    result.putBoolean(ORDER_DISPLAY_FORM_MODEL_RESULT_KEY, modelResult);
                    // The JSON is built from the server's version of the screen, not from the
                    // form's copy.
                    if(modelResult) result.putString(ORDER_DISPLAY_FORM_RESULT_KEY, EntityHelper.toJson(cs));
                    getParentFragmentManager().setFragmentResult(ORDER_DISPLAY_FORM_REQUEST_CODE, result);
                    dismiss();
                }

                @Override
                public void onFailure(Throwable t) {
                    if (isAdded()) Toast.makeText(requireContext(), "Unable To save order display",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
        else {
            // Cancel path: the bundle carries false and no screen JSON.
            Bundle result = new Bundle();
            result.putBoolean(ORDER_DISPLAY_FORM_MODEL_RESULT_KEY, modelResult);
            if(modelResult) result.putString(ORDER_DISPLAY_FORM_RESULT_KEY, EntityHelper.toJson(item));
            getParentFragmentManager().setFragmentResult(ORDER_DISPLAY_FORM_REQUEST_CODE, result);
            dismiss();
        }
    }

    /**
     * Pass null to create a new screen, or the JSON of an existing one to edit it.
     */
    public static OrderDisplayFormDialog newInstance(String item) {
        OrderDisplayFormDialog fragment = new OrderDisplayFormDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For edits mScreenSettings stays null here, and the settings fetch in onViewCreated
        // supplies it. New screens get id 0, which both the settings fetch and the post then use.
        if (getArguments() != null) {
            String item = getArguments().getString(ARG_ITEM);
            if(item != null){
                isNew = false;
                mScreen = EntityHelper.toObject(ConfigurationScreen.class, item);
            }
            else{
                isNew = true;
                mScreen = new ConfigurationScreen();
                mScreenSettings = new OrdersDisplaySettings();
                mScreen.setId(0L);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_order_display_form,
                container, false);
        // Resize lets the form shrink above the soft keyboard instead of being covered by it.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int width, height;

        // In portrait both sides are the display size divided by 1.1, e.g. 1080 x 1920 px gives
        // 981 x 1745. In landscape only the width is set, to two thirds of the display, e.g. 1920
        // px gives 1280, and the height is left as the dialog has it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.1);
            height = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels / 1.1);
            WindowManager.LayoutParams layoutParams = requireDialog().getWindow().getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            requireDialog().getWindow().setAttributes(layoutParams);
        } else {
            width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.5);
            WindowManager.LayoutParams layoutParams = requireDialog().getWindow().getAttributes();
            layoutParams.width = width;
            requireDialog().getWindow().setAttributes(layoutParams);
        }

        hardwareRepo = new HardwareRepo(requireActivity().getApplication());

        // Runs in both modes. On success the reply replaces mScreenSettings, including the empty
        // one made in onCreate. On failure the form is never filled: a toast tells so, and an
        // edited screen's form closes, as it could only save re-typed or default values.
        hardwareRepo.GetOrdersDisplaySettings(mScreen.getId(), new SingleItemOfDataCallback<OrdersDisplaySettings>() {
            @Override
            public void onSuccess(OrdersDisplaySettings ordersDisplaySettings) {
                if (!isAdded()) return;
                mScreenSettings = ordersDisplaySettings;
                fillView();
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(requireContext(), "Unable To load order display settings", Toast.LENGTH_LONG).show();
                if (!isNew) dismiss();
            }
        });

        // canSave both validates the form and copies it into mScreen and mScreenSettings, so
        // sendResult posts the current input.
        binding.btSave.setOnClickListener(v-> {
            if(this.canSave()) { sendResult(true, mScreen); }
        });

        binding.btCancel.setOnClickListener(v-> {
            // A false result with no item takes sendResult's non-network branch and closes at
            // once.
            sendResult(false, null);
        });

        binding.btScan.setOnClickListener(v-> {
            showScannerDialog();
        });
    }

    /**
     * The listener is registered on the parent manager with this dialog as lifecycle owner, so it
     * is dropped when this dialog is destroyed.
     */
    protected void showScannerDialog(){
        FragmentManager fragmentManager = getParentFragmentManager();
        // check if dialog is not already opened.
        if(fragmentManager.findFragmentByTag("SCANNER_REQUEST_TAG") != null)
            return;

        String requestCode = "37000";
        ScannerDialog dialog = ScannerDialog.newInstance(requestCode,null);

        fragmentManager.setFragmentResultListener(requestCode,this,(key, bundle)-> {
            // A missing flag counts as false. Only a true result with non-null data replaces the
            // GUID field, and the scanner is dismissed either way.
            boolean result = bundle.getBoolean("SCANNER_MODEL_RESULT_KEY", false);
            if (result) {
                String data = bundle.getString("SCANNER_RESULT_KEY");
                if(data != null){
                    this.binding.edHardwareGUID.getEditText().setText(data);
                }
            }
            dialog.dismiss();
        });

        FragmentTransaction ft = fragmentManager.beginTransaction();
        dialog.show(ft, "SCANNER_REQUEST_TAG");
    }
}
