/*
 * Edits one customer display in a form built in code. onCreate chooses between a new
 * ConfigurationScreen and one parsed from the JSON argument, and onCreateView builds the fields
 * and fills them for an existing display. save checks the name, copies the fields into the screen
 * and posts its cloud form through HardwareRepo. On success it stores the display returned by the
 * server, with the local settings, in the configuration, posts those settings as well, reports the
 * saved display as JSON under CUSTOMER_DISPLAY_FORM_REQUEST_CODE and closes. On failure it only
 * shows the error message and leaves the form open.
 */
package com.zalvador.pos.ui.settings.screens;

import android.app.Application;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.dataservices.onlinepos.models.screens.CustomerDisplaySettings;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or edits a customer display: its name, its Bluetooth address (empty for the display app
 * on this device), whether it is active, and its local settings (presentation mode, how long a
 * sale message stays). The display is posted to the server; the settings are kept in the local
 * configuration.
 */
public class CustomerDisplayFormDialog extends BaseDialog {
    public static final String CUSTOMER_DISPLAY_FORM_REQUEST_CODE = "49000";
    public static final String CUSTOMER_DISPLAY_FORM_MODEL_RESULT_KEY = "CUSTOMER_DISPLAY_FORM_MODEL_RESULT_KEY";
    public static final String CUSTOMER_DISPLAY_FORM_RESULT_KEY = "CUSTOMER_DISPLAY_FORM_RESULT_KEY";
    private static final String ARG_ITEM = "ARG_ITEM";

    /**
     * Created in onCreate and filled from the fields by save just before it is posted.
     */
    private ConfigurationScreen mScreen;
    /**
     * True when no item argument was given. It decides whether the fields are prefilled or get the
     * defaults for a new display.
     */
    private boolean isNew;
    private EditText edName;
    private EditText edAddress;
    private EditText edTimeout;
    private SwitchCompat swActive;
    private SwitchCompat swPresentationMode;

    public static CustomerDisplayFormDialog newInstance(String item) {
        CustomerDisplayFormDialog dialog = new CustomerDisplayFormDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, item);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String item = getArguments() != null ? getArguments().getString(ARG_ITEM) : null;
        isNew = item == null;
        // A null argument means a new display. Otherwise the string is parsed as a
        // ConfigurationScreen.
        mScreen = isNew ? new ConfigurationScreen() : EntityHelper.toObject(ConfigurationScreen.class, item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(requireContext());
        tvTitle.setText(R.string.dialog_CustomerDisplayForm_tvTitle);
        root.addView(tvTitle);

        edName = addField(root, R.string.dialog_CustomerDisplayForm_edName, InputType.TYPE_CLASS_TEXT);
        edAddress = addField(root, R.string.dialog_CustomerDisplayForm_edAddress, InputType.TYPE_CLASS_TEXT);
        swActive = new SwitchCompat(requireContext());
        swActive.setText(R.string.dialog_CustomerDisplayForm_swActive);
        root.addView(swActive);
        swPresentationMode = new SwitchCompat(requireContext());
        swPresentationMode.setText(R.string.dialog_CustomerDisplayForm_swPresentationMode);
        root.addView(swPresentationMode);
        edTimeout = addField(root, R.string.dialog_CustomerDisplayForm_edTimeout, InputType.TYPE_CLASS_NUMBER);

        LinearLayout buttons = new LinearLayout(requireContext());
        Button btCancel = new MaterialButton(requireContext());
        btCancel.setText(R.string.dialog_CustomerDisplayForm_btCancel);
        btCancel.setOnClickListener(v -> dismiss());
        Button btSave = new MaterialButton(requireContext());
        btSave.setText(R.string.dialog_CustomerDisplayForm_btSave);
        btSave.setOnClickListener(v -> save());
        // 2dp apart as the tender form's Cancel and Save, not one bar
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // padding / 8 puts 2dp on each side of each button. With density 2 that is 32 / 8 = 4 px.
        buttonParams.setMargins(padding / 8, 0, padding / 8, 0);
        buttons.addView(btCancel, buttonParams);
        buttons.addView(btSave, buttonParams);
        root.addView(buttons);

        if (!isNew) {
            edName.setText(mScreen.getName());
            edAddress.setText(mScreen.getScreenAddress());
            swActive.setChecked(mScreen.getActive());
            CustomerDisplaySettings settings = mScreen.getCustomerDisplaySettings();
            if (settings != null) {
                // Boolean.TRUE.equals treats a null flag as off.
                swPresentationMode.setChecked(Boolean.TRUE.equals(settings.IsPresentationMode));
                if (settings.TransactionMessageTimeoutInSeconds != null)
                    edTimeout.setText(String.valueOf(settings.TransactionMessageTimeoutInSeconds));
            }
        } else {
            // A new display starts active.
            swActive.setChecked(true);
        }
        return root;
    }

    private EditText addField(LinearLayout root, int hint, int inputType) {
        // as the other forms' fields: the layout holds the hint, which stays as a label once filled
        TextInputLayout field = new TextInputLayout(requireContext());
        field.setHint(hint);
        EditText editText = new TextInputEditText(field.getContext());
        editText.setInputType(inputType);
        field.addView(editText);
        root.addView(field);
        return editText;
    }

    private void save() {
        String name = edName.getText().toString();
        // A blank name stops the save before anything is changed or posted. A name that is not
        // blank is stored untrimmed.
        if (name.trim().isEmpty()) {
            Toast.makeText(requireContext(), R.string.dialog_CustomerDisplayForm_message_EmptyName, Toast.LENGTH_LONG).show();
            return;
        }
        mScreen.setName(name);
        mScreen.setScreenAddress(edAddress.getText().toString().trim());
        mScreen.setActive(swActive.isChecked());
        // Every display saved from this form is marked as ConnectedScreenType.CDS.
        mScreen.setConnectedScreenType(ConnectedScreenType.CDS);
        // The settings go into a new object rather than onto mScreen, because only the screen is
        // posted first. They are attached to the server's reply below.
        CustomerDisplaySettings settings = new CustomerDisplaySettings();
        settings.IsPresentationMode = swPresentationMode.isChecked();
        String timeout = edTimeout.getText().toString().trim();
        // An empty timeout is stored as null, not zero. The field takes digits only, so "15" gives
        // 15.
        settings.TransactionMessageTimeoutInSeconds = timeout.isEmpty() ? null : Integer.valueOf(timeout);

        ConnectedScreen cloudScreen = ConfigurationScreen.ConvertToCloud(mScreen);
        Application app = requireActivity().getApplication();
        new HardwareRepo(app).PostDisplay(cloudScreen, new SingleItemOfDataCallback<ConnectedScreen>() {
            @Override
            public void onSuccess(ConnectedScreen item) {
                // The stored entry is built from the server's reply, which keeps the id the server
                // gives it, and the form's settings are added to it.
                ConfigurationScreen saved = ConfigurationScreen.ConvertToLocal(item);
                saved.setCustomerDisplaySettings(settings);
                List<ConfigurationScreen> displays = ConfigurationManager.getConfig().getCustomerDisplays();
                // The list is copied, so the configuration's list is replaced rather than changed
                // in place. A null list starts empty.
                displays = displays == null ? new ArrayList<>() : new ArrayList<>(displays);
                // Any entry with the same id is removed first, so editing replaces a display and a
                // new one is appended without a duplicate.
                displays.removeIf(s -> s.getId() == saved.getId());
                displays.add(saved);
                ConfigurationManager.getConfig().setCustomerDisplays(displays);
                ConfigurationManager.save(app);
                // on the server too, where the next sync reads them
                new HardwareRepo(app).PostCustomerDisplaySettings(saved.getId(), settings);
                // Storing and posting happen even when the dialog is already gone. Only posting
                // the result and dismissing need it attached.
                if (!isAdded()) return;

                Bundle result = new Bundle();
                result.putBoolean(CUSTOMER_DISPLAY_FORM_MODEL_RESULT_KEY, true);
                result.putString(CUSTOMER_DISPLAY_FORM_RESULT_KEY, EntityHelper.toJson(saved));
                getParentFragmentManager().setFragmentResult(CUSTOMER_DISPLAY_FORM_REQUEST_CODE, result);
                dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                // The form stays open so the clerk can try again.
                if (isAdded()) Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
