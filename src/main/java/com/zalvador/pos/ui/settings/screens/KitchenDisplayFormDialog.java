/*
 * Creates or edits one kitchen display screen configuration in a dialog. onCreate reads the
 * optional JSON argument to decide between a new and an existing screen. onViewCreated sizes the
 * window, loads registers to build one switch per register, and copies the shared model mScreen
 * into the widgets. On Save, canSave validates the form and writes it back into mScreen, then
 * sendResult posts it to the hardware repository; on success the local configuration is updated,
 * saved and published as a fragment result before dismissing. Cancel publishes a negative result
 * at once, and Scan fills the hardware id from a scanner dialog.
 */
package com.zalvador.pos.ui.settings.screens;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.databinding.DialogKitchenDisplayFormBinding;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.RegisterRepository;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.shared.ScannerDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.vectormaster.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class KitchenDisplayFormDialog extends BaseDialog {

    /**
     * Argument key holding the screen as JSON; a missing or null value makes the dialog treat the
     * screen as new.
     */
    protected static final String ARG_ITEM = "ITEM";

    private DialogKitchenDisplayFormBinding binding;
    private HardwareRepo hardwareRepo;

    /**
     * Edited model: set in onCreate, read by fillView and buildRegisters, and overwritten field by
     * field in canSave before being posted.
     */
    private ConfigurationScreen mScreen;
    private boolean isNew;

    /**
     * Key the parent listens on; both the save and the cancel paths publish their bundle under it.
     */
    public final static String KITCHEN_DISPLAY_FORM_REQUEST_CODE = "35000";
    public final static String KITCHEN_DISPLAY_FORM_REQUEST_TAG = "KITCHEN_DISPLAY_FORM_REQUEST_TAG";
    public final static String KITCHEN_DISPLAY_FORM_MODEL_RESULT_KEY = "KITCHEN_DISPLAY_FORM_MODEL_RESULT_KEY";
    public final static String KITCHEN_DISPLAY_FORM_RESULT_KEY = "KITCHEN_DISPLAY_FORM_RESULT_KEY";

    /**
     * Loaded in onViewCreated; registersSwitches holds one switch per register, each tagged with
     * its Register so checked states can be mapped back to register numbers.
     */
    private List<Register> registers;
    private List<SwitchCompat> registersSwitches;
    private RegisterRepository registerRepository;

    /**
     * The switch list exists from construction, so getRegistersFromSwitchs returns null rather
     * than failing if it runs before the view is built.
     */
    public KitchenDisplayFormDialog() {
        registersSwitches = new ArrayList<>();
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

    /**
     * A new screen only gets its title; an edit also copies the name, active flag, the eight KP
     * flags and the hardware id. Excluded registers are set in buildRegisters, not here.
     */
    private void fillView() {
        if (isNew)
            binding.tvTitle.setText(getResources().getString((R.string.dialog_KitchenDisplayForm_tvTitleNew)));
        else {
            binding.tvTitle.setText(getResources().getString((R.string.dialog_KitchenDisplayForm_tvTitle)));
            binding.edName.getEditText().setText(mScreen.getName());
            binding.swActive.setChecked(mScreen.getActive());
            binding.swIsKP1.setChecked(mScreen.KP1);
            binding.swIsKP2.setChecked(mScreen.KP2);
            binding.swIsKP3.setChecked(mScreen.KP3);
            binding.swIsKP4.setChecked(mScreen.KP4);
            binding.swIsKP5.setChecked(mScreen.KP5);
            binding.swIsKP6.setChecked(mScreen.KP6);
            binding.swIsKP7.setChecked(mScreen.KP7);
            binding.swIsKP8.setChecked(mScreen.KP8);
            binding.edHardwareGUID.getEditText().setText(mScreen.getHardwareUniqueId());
        }
    }

    /**
     * Lays register cards into a two-column grid: column i % 2 with weight 1 and width 0, so both
     * columns share the width equally. For example, indexes 0, 1, 2 land in columns 0, 1, 0, and
     * the third card starts a new row.
     */
    private void buildRegisters() {
        registersSwitches.clear();
        for (int i = 0; i < registers.size(); i++) {
            Register register = registers.get(i);
            CardView itemView = new CardView(requireContext());
            itemView.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f), GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)));
            itemView.setUseCompatPadding(true);
            itemView.setCardElevation(4);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.columnSpec = GridLayout.spec(i % 2, 1f);
            params.height = Utils.dpToPx(56);
            itemView.setLayoutParams(params);
            params.setMargins(0, Utils.dpToPx(2), 0, 0);

            SwitchCompat switchCompat = new SwitchCompat(requireContext());
            // The tag is the only link from a switch back to its register number.
            switchCompat.setTag(register);
            switchCompat.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            switchCompat.setPadding(Utils.dpToPx(4), Utils.dpToPx(4), Utils.dpToPx(4), Utils.dpToPx(4));
            switchCompat.setText(getString(R.string.dialog_PluForm_printers_swExRegister, String.valueOf(register.Number)));
            // A switch starts checked when its register number is already in the screen's excluded
            // list.
            switchCompat.setChecked(mScreen.isExistsInExcludedRegisters(register.Number));
            registersSwitches.add(switchCompat);
            itemView.addView(switchCompat);
            binding.glExcludedRegisters.addView(itemView);
        }
    }

    /**
     * Collects the numbers of checked, Register-tagged switches in build order. For example,
     * registers 1, 2, 3 with only 2 checked gives [2]. When nothing is checked it returns null,
     * not an empty list, and that null is what setExcludedRegisters receives.
     */
    public List<Integer> getRegistersFromSwitchs() {
        List<Integer> registers = new ArrayList<>();
        for (SwitchCompat swExRegister : registersSwitches) {
            if (swExRegister.getTag() != null && swExRegister.getTag() instanceof Register) {
                int registerNumber = ((Register) swExRegister.getTag()).Number;
                if (swExRegister.isChecked()) {
                    registers.add(registerNumber);
                }
            }
        }
        if (registers.size() == 0)
            return null;
        return registers;
    }

    /**
     * Checks run in order: empty name, duplicate name, empty hardware id. The first failure is
     * thrown with a localized message, caught, shown as a long toast, and the method returns
     * false. mScreen is only changed after every check passes.
     */
    protected boolean canSave() {
        try {

            // The name is checked trimmed but stored untrimmed, and the duplicate lookup compares
            // the untrimmed text exactly.
            String screenName = binding.edName.getEditText().getText().toString();
            if (screenName == null || screenName.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_KitchenDisplayForm_message_EmptyName));

            ConfigurationScreen tmpScreen = ConfigurationManager.getConfig().getKitchenDisplays().stream().filter(pc -> pc.getName().equals(screenName)).findFirst().orElse(null);
            // The duplicate check runs only for new screens, so an edited screen can keep its
            // current name.
            if (tmpScreen != null && isNew)
                throw new Exception(getResources().getString(R.string.dialog_KitchenDisplayForm_message_DuplicateName));

            String guid = binding.edHardwareGUID.getEditText().getText().toString();
            if (guid == null || guid.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_KitchenDisplayForm_message_EmptyGUID));

            mScreen.setName(screenName);
            mScreen.setHardwareUniqueId(guid);
            // The type is always forced to KDS, whatever the loaded screen held.
            mScreen.setConnectedScreenType(ConnectedScreenType.KDS);
            mScreen.setActive(binding.swActive.isChecked());
            mScreen.KP1 = binding.swIsKP1.isChecked();
            mScreen.KP2 = binding.swIsKP2.isChecked();
            mScreen.KP3 = binding.swIsKP3.isChecked();
            mScreen.KP4 = binding.swIsKP4.isChecked();
            mScreen.KP5 = binding.swIsKP5.isChecked();
            mScreen.KP6 = binding.swIsKP6.isChecked();
            mScreen.KP7 = binding.swIsKP7.isChecked();
            mScreen.KP8 = binding.swIsKP8.isChecked();
            mScreen.setExcludedRegisters(getRegistersFromSwitchs());
            return true;
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return false;
    }

    /**
     * With a model and a screen, the result is published only after the server accepts the post.
     * Otherwise a negative result is published immediately.
     */
    private void sendResult(boolean bModelResult, ConfigurationScreen screen) {
        if (bModelResult && screen != null) {
            ConnectedScreen cloudScreen = ConfigurationScreen.ConvertToCloud(screen);

            hardwareRepo.PostDisplay(cloudScreen, new SingleItemOfDataCallback<ConnectedScreen>() {
                @Override
                public void onSuccess(ConnectedScreen item) {
                    ConfigurationScreen localScreen = ConfigurationScreen.ConvertToLocal(item);
                    List<ConfigurationScreen> configScreen = ConfigurationManager.getConfig().getKitchenDisplays();
                    // The lookup uses the id the server returned. A screen found by that id is
                    // updated in place through Mapper.copy; otherwise the server's version is
                    // appended. A new screen posted with id 0 normally comes back with another id
                    // and is appended.
                    ConfigurationScreen filterScreen = configScreen.stream().filter(Ps -> Ps.getId() == item.Id.longValue()).findFirst().orElse(null);
                    if (filterScreen != null)
                        Mapper.copy(localScreen, filterScreen);
                    else
                        configScreen.add(localScreen);
                    // The configuration is saved before the isAdded check, so it is persisted even
                    // if the dialog has already been detached. The fragment result and dismiss
                    // need an attached fragment.
                    ConfigurationManager.getConfig().setKitchenDisplays(configScreen);
                    ConfigurationManager.save(PosApplication.appContext);
                    if (!isAdded()) return;

                    Bundle result = new Bundle();
                    result.putBoolean(KITCHEN_DISPLAY_FORM_MODEL_RESULT_KEY, bModelResult);
                    if (bModelResult)
                        result.putString(KITCHEN_DISPLAY_FORM_RESULT_KEY, EntityHelper.toJson(localScreen));
                    getParentFragmentManager().setFragmentResult(KITCHEN_DISPLAY_FORM_REQUEST_CODE, result);

                    dismiss();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // On failure the dialog stays open with its edits, so the user can press Save
                    // again.
                    if (isAdded()) Toast.makeText(requireContext(), "Unable To save kitchen display", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Cancel path: bModelResult is false here, so only the flag goes into the bundle.
            Bundle result = new Bundle();
            result.putBoolean(KITCHEN_DISPLAY_FORM_MODEL_RESULT_KEY, bModelResult);
            if (bModelResult)
                result.putString(KITCHEN_DISPLAY_FORM_RESULT_KEY, EntityHelper.toJson(screen));
            getParentFragmentManager().setFragmentResult(KITCHEN_DISPLAY_FORM_REQUEST_CODE, result);
            dismiss();
        }
    }

    /**
     * Pass null to create a new screen, or a screen's JSON to edit it.
     */
    public static KitchenDisplayFormDialog newInstance(String item) {
        KitchenDisplayFormDialog fragment = new KitchenDisplayFormDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String item = getArguments().getString(KitchenDisplayFormDialog.ARG_ITEM);
            if (item != null) {
                isNew = false;
                mScreen = EntityHelper.toObject(ConfigurationScreen.class, item);
            } else {
                isNew = true;
                mScreen = new ConfigurationScreen();
                // Id 0 marks a record not yet known to the server.
                mScreen.setId(0L); // Add new.
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_kitchen_display_form, container, false);
        // Resize mode lets the dialog shrink when the soft keyboard opens, so lower fields stay
        // reachable.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Portrait divides both dimensions by 1.1; for example, a width of 1080 px gives 981 px.
        // Landscape sets only the width, divided by 1.5, so 1920 px gives 1280 px, and the height
        // is left unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int portraitWidth = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.1); // device width.
            int portraitHeight = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels / 1.1);

            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.width = portraitWidth;
            params.height = portraitHeight;
            requireDialog().getWindow().setAttributes(params);
        } else {
            int landscapeWidth = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.5); // device width.

            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.width = landscapeWidth;
            requireDialog().getWindow().setAttributes(params);
        }

        hardwareRepo = new HardwareRepo(requireActivity().getApplication());
        registerRepository = new RegisterRepository(requireActivity().getApplication());
        try {
            // get() waits on the calling thread until all registers are read; execution or
            // interrupt failures are rethrown unchecked.
            registers = registerRepository.readAll().get();
            // buildRegisters needs both registers and mScreen, so it runs after onCreate has set
            // the model and before fillView.
            buildRegisters();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }

        fillView();

        binding.btSave.setOnClickListener(v -> {
            // When canSave returns true, mScreen already holds the form values.
            if (canSave())
                sendResult(true, mScreen);
        });

        binding.btCancel.setOnClickListener(v -> {
            sendResult(false, null);
        });

        binding.btScan.setOnClickListener(view1 -> showScannerDialog());
    }

    protected void showScannerDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // If a scanner with this tag is already showing, a second one is not opened.
        Fragment thisFragment = fragmentManager.findFragmentByTag("SCANNER_REQUEST_TAG");
        if (thisFragment != null)
            return;

        ScannerDialog dialog = ScannerDialog.newInstance("37000", null);

        // The key matches the one given to ScannerDialog.newInstance, and this fragment is the
        // lifecycle owner, so the listener stops with this dialog.
        fragmentManager.setFragmentResultListener("37000", this, (requestKey, result) -> {
            boolean bModelResult = result.getBoolean("SCANNER_MODEL_RESULT_KEY", false);
            if (bModelResult) {
                // Only if model result has been set
                String barcodeScanned = result.getString("SCANNER_RESULT_KEY");
                if (barcodeScanned != null)
                    binding.edHardwareGUID.getEditText().setText(barcodeScanned);
            }
            // The scanner is dismissed whether or not a barcode came back; the hardware id field
            // changes only on a non-null scan.
            dialog.dismiss();
        });
        dialog.show(fragmentManager.beginTransaction(), "SCANNER_REQUEST_TAG");
    }
}
