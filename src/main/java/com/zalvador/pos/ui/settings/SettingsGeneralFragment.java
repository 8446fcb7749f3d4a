/*
 * Edits general register and clerk settings and writes each change into the in-memory
 * configuration before persisting it. onViewCreated finds the views and attaches all listeners
 * first, then starts loadSettingsFromCloud, whose worker thread fills registerSetting and
 * clerkSetting; fillViewWithValue copies those objects into the views when they arrive and again
 * on every resume. Most listeners return early while their setting object is null, or while the
 * new value already equals the live configuration, so filling the views writes nothing back unless
 * a fetched value differs. A change sets the field on both ConfigurationManager's current register
 * or clerk and on the fetched setting object, then saveConfig hands the chosen object(s) to
 * ConfigurationManager and saves; onPause does this for both objects.
 */
package com.zalvador.pos.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.dataservices.onlinepos.models.ClerkSetting;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterSetting;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.peripherals.castleeft.SeitaFetchConfiguration;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.RegisterRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.onlinepos.ClerkSettingRepo;
import com.zalvador.pos.repository.onlinepos.RegisterSettingRepo;
import com.zalvador.pos.ui.base.BaseFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.LocalManager;

import java.util.List;

public class SettingsGeneralFragment extends BaseFragment {

    private ClerkRepository clerkSettingLocalRepo;
    /**
     * Online repositories whose futures loadSettingsFromCloud blocks on from its worker thread.
     */
    private ClerkSettingRepo clerkSettingRepo;

    private RegisterRepository registerSettingLocalRepo;
    private RegisterSettingRepo registerSettingRepo;

    /**
     * Assigned on the loader thread and read on the main thread after the result is posted; null
     * until the fetch succeeds, and listeners treat null as not loaded and skip saving.
     */
    private RegisterSetting registerSetting;
    private ClerkSetting clerkSetting;

    private SwitchCompat swOrientation;
    private SwitchCompat swShowTabsPOSKeys;
    private SwitchCompat swIsPushPayment;
    private CardView cvAutoLogoutPeriod;
    private SwitchCompat swAutoLogout;
    private EditText edAutoLogoutPeriod;
    private SwitchCompat swBackToFirstPageAfterFinalize;
    private EditText edPushPaymentSymbol;
    private Spinner spPushPaymentDefaultTender;
    private Spinner spLanguage;

    /**
     * Both adapters are rebuilt on every fillViewWithValue call.
     */
    private ArrayAdapter<Tender> spPushPaymentDefaultTenderListAdapter;
    private ArrayAdapter<LocalManager.Local> spLanguageListAdapter;
    /**
     * Read from the local tender store on each fill; the default-tender spinner is backed by this
     * list, so spinner positions index into it.
     */
    private List<Tender> tenders;

    private CardView cvPushPaymentSymbol;
    private CardView cvPushPaymentDefaultTender;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_general, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.registerSettingLocalRepo = new RegisterRepository(getActivity().getApplication());
        this.registerSettingRepo = new RegisterSettingRepo(getActivity().getApplication());
        this.clerkSettingLocalRepo = new ClerkRepository(getActivity().getApplication());
        this.clerkSettingRepo = new ClerkSettingRepo(getActivity().getApplication());

        swOrientation = this.getView().findViewById(R.id.swOrientation);
        swOrientation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Portrait orientation disables the tabs switch; this runs before the null check,
                // so it also applies while the switch is set during filling.
                swShowTabsPOSKeys.setEnabled(!isChecked);

                // Compared against the live configuration rather than the switch, so setChecked
                // with an unchanged stored value saves nothing, and nothing is written before the
                // settings arrive.
                if (registerSetting == null || ConfigurationManager.getConfig().getRegister().PortraitOrientation == isChecked) return;

                ConfigurationManager.getConfig().getRegister().PortraitOrientation = isChecked;
                // The configuration and registerSetting are kept in step because saveConfig passes
                // registerSetting to ConfigurationManager.updateRegisterSettings.
                registerSetting.PortraitOrientation = isChecked;
                saveConfig(true, false);

            }
        });

        cvAutoLogoutPeriod = this.getView().findViewById(R.id.cvAutoLogoutPeriod);
        swAutoLogout = (SwitchCompat) this.getView().findViewById(R.id.swAutoLogout);
        swAutoLogout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The period card is shown only while auto logout is on; visibility follows the
                // switch even before the settings load.
                cvAutoLogoutPeriod.setVisibility(b ? View.VISIBLE : View.GONE);

                if (clerkSetting == null || ConfigurationManager.getConfig().getCurrentClerk().IsAutoLogout == b) return;

                ConfigurationManager.getConfig().getCurrentClerk().IsAutoLogout = b;
                clerkSetting.IsAutoLogout = b;
                // Only the clerk setting is pushed here, since auto logout is stored per clerk.
                saveConfig(false, true);
            }
        });

        edAutoLogoutPeriod = this.getView().findViewById(R.id.edAutoLogoutPeriod);
        edAutoLogoutPeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing is ignored unless auto logout is on in the fetched clerk setting, which
                // the swAutoLogout listener updates when the switch changes.
                if (clerkSetting != null && clerkSetting.IsAutoLogout) {
                    Integer value;
                    try {
                        // Blank text gives null; text that fails to parse, such as "12a" or a
                        // number beyond int range, returns and leaves the stored timeout as it
                        // was.
                        value = s.toString().trim().equals("") ? null : Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    if (value != null) {
                        // Zero or a negative number is saved as 1, e.g. typing "0" stores 1; the
                        // field keeps its text and only the cursor is moved to the end.
                        if (value < 1) {
                            //The auto logout period has to be greater than 0
                            CustomToast.makeText(requireContext(), getString(R.string.fragment_SettingsGeneral_message_autoLogoutValidation), Toast.LENGTH_SHORT).show();
                            value = 1;
                            edAutoLogoutPeriod.setSelection(edAutoLogoutPeriod.getText().length());
                        }
                    }

                    // Blank text saves 1 on every edit, even when 1 is already stored; a number
                    // saves only when it differs from the current clerk's timeout.
                    if (value == null || ConfigurationManager.getConfig().getCurrentClerk().AutoLogoutTimeoutInMinutes != value) {
                        ConfigurationManager.getConfig().getCurrentClerk().AutoLogoutTimeoutInMinutes = value == null ? 1 : value;
                        clerkSetting.AutoLogoutTimeoutInMinutes = value == null ? 1 : value;
                        saveConfig(false, true);
                    }
                }
            }
        });


        this.swBackToFirstPageAfterFinalize = (SwitchCompat) this.getView().findViewById(R.id.swBackToFirstPageAfterFinalize);
        swBackToFirstPageAfterFinalize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same pattern as the other clerk switches: no save before loading or when the
                // value matches the configuration.
                if(clerkSetting == null || ConfigurationManager.getConfig().getCurrentClerk().BackToFirstPageAfterTransactionFinalize == b) return;

                ConfigurationManager.getConfig().getCurrentClerk().BackToFirstPageAfterTransactionFinalize = b;
                clerkSetting.BackToFirstPageAfterTransactionFinalize = b;
                saveConfig(false, true);
            }
        });

        swIsPushPayment = (SwitchCompat) this.getView().findViewById(R.id.swIsPushPayment);
        cvPushPaymentSymbol = this.getView().findViewById(R.id.cvPushPaymentSymbol);
        cvPushPaymentDefaultTender = this.getView().findViewById(R.id.cvPushPaymentDefaultTender);

        swIsPushPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                cvPushPaymentSymbol.setVisibility(b ? View.VISIBLE : View.GONE);
                // The symbol and default-tender cards are visible only while push payment is on.
                cvPushPaymentDefaultTender.setVisibility(b ? View.VISIBLE : View.GONE);

                if(registerSetting == null || ConfigurationManager.getConfig().getRegister().IsPushPayment == b) return;

                ConfigurationManager.getConfig().getRegister().IsPushPayment = b;
                registerSetting.IsPushPayment = b;
                saveConfig(true, false);
            }
        });


        edPushPaymentSymbol = (EditText) this.getView().findViewById(R.id.edPushPaymentSymbol);
        edPushPaymentSymbol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits count only while push payment is on in the fetched register setting.
                if (registerSetting != null && registerSetting.IsPushPayment) {
                    String value = s.toString().trim();
                    // An emptied field falls back to the register number as text after a toast,
                    // e.g. register 3 saves the symbol "3"; the field itself stays empty.
                    if (value != null && value.toString().trim().equals("")) {
                        CustomToast.makeText(requireContext(), getString(R.string.fragment_SettingsGeneral_message_pushPaymentSymbol), Toast.LENGTH_SHORT).show();
                        value = String.valueOf(ConfigurationManager.getConfig().getRegister().Number);
                    }

                    // Saves only when the configured symbol is unset or differs from value, so
                    // refilling the field with the stored symbol writes nothing.
                    if (value == null ||
                            ConfigurationManager.getConfig().getRegister().PushPaymentSymbol == null ||
                            !ConfigurationManager.getConfig().getRegister().PushPaymentSymbol.equals(value)) {
                        ConfigurationManager.getConfig().getRegister().PushPaymentSymbol = value;
                        registerSetting.PushPaymentSymbol = value;
                        saveConfig(true, false);

                    }

                }
            }
        });

        spPushPaymentDefaultTender = (Spinner) this.getView().findViewById(R.id.spPushPaymentDefaultTender);
        spPushPaymentDefaultTender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Tenders are identified by their Random field; reselecting the configured tender,
                // as fillViewWithValue does with setSelection, returns without saving.
                if(ConfigurationManager.getConfig().getRegister().PushPaymentDefaultTenderRandom != null && ConfigurationManager.getConfig().getRegister().PushPaymentDefaultTenderRandom.equals(((Tender) adapterView.getItemAtPosition(i)).Random)) return;

                // If no default is stored, whichever tender the spinner first reports as selected
                // becomes the default.
                ConfigurationManager.getConfig().getRegister().PushPaymentDefaultTenderRandom = ((Tender) adapterView.getItemAtPosition(i)).Random;
                registerSetting.PushPaymentDefaultTenderRandom = ((Tender) adapterView.getItemAtPosition(i)).Random;
                saveConfig(true, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        swShowTabsPOSKeys = this.getView().findViewById(R.id.swShowTabsPOSKeys);
        // swShowTabsPOSKeys is assigned only here, after the orientation listener that uses it is
        // attached; that listener only runs on a later check change, when the field is set.
        swShowTabsPOSKeys.setEnabled(!swOrientation.isChecked());
        swShowTabsPOSKeys.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (registerSetting == null || ConfigurationManager.getConfig().getRegister().ShowPanelsPOSKeysAsTabs == b) return;

                ConfigurationManager.getConfig().getRegister().ShowPanelsPOSKeysAsTabs = b;
                registerSetting.ShowPanelsPOSKeysAsTabs = b;
                saveConfig(true, false);
            }
        });

        spLanguage = (Spinner) this.getView().findViewById(R.id.spLanguage);

        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                LocalManager.Local local = (LocalManager.Local) adapterView.getItemAtPosition(i);

                // Selecting the language already in the preference, as fillViewWithValue does,
                // does nothing.
                if (!LocalManager.getLanguagePref(requireContext()).equals(local.Code)) {
                    // The new locale is applied and the host activity is restarted from its own
                    // intent in a cleared new task, so the screens are rebuilt in that language.
                    LocalManager.setNewLocale(requireActivity(), local.Code);
                    Intent intent = requireActivity().getIntent();
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));


                    // After the restart is requested, the clerk's Language is also stored and
                    // saved unless it already holds this code.
                    if (clerkSetting.Language != null && clerkSetting.Language.equals(local.Code)) return;

                    ConfigurationManager.getConfig().getCurrentClerk().Language = local.Code;
                    clerkSetting.Language = local.Code;
                    saveConfig(false, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });

        Button btOpenAndroidSettings = getView().findViewById(R.id.btOpenAndroidSettings);
        btOpenAndroidSettings.setOnClickListener(view1 -> {
            Intent i = new Intent(Settings.ACTION_SETTINGS);
            startActivity(i);
        });

        Button fetchSeitaConfig = getView().findViewById(R.id.btFetchEftSettings);
        // Shown only when PosApplication.isSeitaInternal is set.
        fetchSeitaConfig.setVisibility(PosApplication.isSeitaInternal ? View.VISIBLE : View.GONE);
        fetchSeitaConfig.setOnClickListener(view1 -> SeitaFetchConfiguration.launch(requireActivity()));

        // The callback runs on the main thread once the settings arrive, after onViewCreated and
        // usually after onResume. All views and listeners are set up before it.
        this.loadSettingsFromCloud(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean loaded) {
                fillViewWithValue();
            }

            @Override
            public void onFailure(Throwable t) {
                // Only a toast is shown; the setting objects stay null, so the listeners skip
                // saving and no retry is made.
                CustomToast.makeText(requireContext(), getString(R.string.global_serverRequestError_message), Toast.LENGTH_LONG).show();
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refills every view on each resume. Any exception, including settings that failed to
        // load or have not arrived yet, is printed and stops the remaining fields from being filled.
        fillViewWithValue();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pushes both setting objects and saves on every pause, whether or not a listener already
        // saved.
        this.saveConfig(true, true);
    }

    /**
     * The register setting is fetched first. If that fetch fails, the clerk setting is not
     * requested and onFailure receives the exception. Both are awaited on a background thread;
     * the callback runs on the main thread, and only while the fragment is added.
     */
    private void loadSettingsFromCloud(SingleItemOfDataCallback<Boolean> loadedCallback) {
        // Results are posted to the main looper so the callback can touch views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Each get() blocks the worker thread until its future completes, so the clerk
                // fetch starts only after the register fetch returns.
                registerSetting = registerSettingRepo.GetRegisterSetting(ConfigurationManager.getConfig().getBranch().Id, ConfigurationManager.getConfig().getRegister().Number).get();
                clerkSetting = clerkSettingRepo.GetClerkSetting(ConfigurationManager.getConfig().getBranch().Id, ConfigurationManager.getConfig().getCurrentClerk().Random).get();

                mainHandler.post(() -> {
                    // isAdded guards the callback, which uses requireContext and views, against
                    // running after the fragment is detached.
                    if (isAdded()) loadedCallback.onSuccess(true);
                });
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(() -> {
                    if (isAdded()) loadedCallback.onFailure(e);
                });
            }
        }).start();
    }

    private void fillViewWithValue() {
        try {
            // Setting the switches fires their listeners, which save only where a fetched value
            // differs from the local configuration.
            swOrientation.setChecked(this.registerSetting.PortraitOrientation);
            swShowTabsPOSKeys.setChecked(this.registerSetting.ShowPanelsPOSKeysAsTabs);
            swIsPushPayment.setChecked(this.registerSetting.IsPushPayment);
            cvPushPaymentSymbol.setVisibility(this.registerSetting.IsPushPayment ? View.VISIBLE : View.GONE);
            cvPushPaymentDefaultTender.setVisibility(this.registerSetting.IsPushPayment ? View.VISIBLE : View.GONE);
            edPushPaymentSymbol.setText(this.registerSetting.PushPaymentSymbol);

            try {
                // Tenders are read with a blocking get() on the main thread; failures here are
                // caught on their own, so the clerk and language fields are still filled.
                tenders = new TenderRepository(getActivity().getApplication()).readAll().get();
                spPushPaymentDefaultTenderListAdapter = new ArrayAdapter<Tender>(getActivity(), android.R.layout.simple_spinner_item, tenders);
                spPushPaymentDefaultTenderListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spPushPaymentDefaultTender.setAdapter(spPushPaymentDefaultTenderListAdapter);

                if (this.registerSetting.PushPaymentDefaultTenderRandom != null) {
                    // The stored tender is looked up by its Random field via EntityHelper and its
                    // position in tenders becomes the spinner selection.
                    Tender selectedTender = EntityHelper.findInList(tenders, "Random", this.registerSetting.PushPaymentDefaultTenderRandom);
                    spPushPaymentDefaultTender.setSelection(tenders.indexOf(selectedTender));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            swBackToFirstPageAfterFinalize.setChecked(this.clerkSetting.BackToFirstPageAfterTransactionFinalize);
            swAutoLogout.setChecked(this.clerkSetting.IsAutoLogout);
            cvAutoLogoutPeriod.setVisibility(this.clerkSetting.IsAutoLogout ? View.VISIBLE : View.GONE);
            // The TextWatcher runs on this setText and, with auto logout on, saves only if the
            // number differs from the configuration.
            edAutoLogoutPeriod.setText(String.valueOf(this.clerkSetting.AutoLogoutTimeoutInMinutes));

            spLanguageListAdapter = new ArrayAdapter<LocalManager.Local>(getActivity(), android.R.layout.simple_spinner_item, LocalManager.getLocals());
            spLanguageListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spLanguage.setAdapter(spLanguageListAdapter);

            LocalManager.Local selectedLanguage = EntityHelper.findInList(LocalManager.getLocals(), "Code", LocalManager.getLanguagePref(requireContext()));
            // Selecting the language that matches the stored preference makes the language
            // listener see no change, so no restart follows.
            spLanguage.setSelection(LocalManager.getLocals().indexOf(selectedLanguage));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flags choose which fetched objects go to ConfigurationManager; ConfigurationManager.save
     * runs in every case.
     */
    private void saveConfig(boolean register, boolean clerk) {
        if (register) {
            ConfigurationManager.updateRegisterSettings(this.registerSetting);
        }
        if (clerk) {
            ConfigurationManager.updateClerkSettings(this.clerkSetting);
        }

        ConfigurationManager.save(getActivity());
    }
}
