/*
 * A dialog form that edits a tender and, for EFT tenders, the payment device entry tied to it in
 * the app configuration. setClasses and setRepos fill the base dialog fields and also create a
 * HardwareRepo; loadLinkedData fetches the SeitaDevice list for a spinner, and initViews wires the
 * EFT switch, the terminal type spinner and the time picker. fillView fills the form from mItem
 * and from the configured device that matches the tender's Random value, and canSave copies the
 * tender fields back. afterSave then creates, updates or deletes that device record through
 * HardwareRepo and saves the configuration.
 */
package com.zalvador.pos.ui.backoffice.tender;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.databinding.DialogTenderFormBinding;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.SeitaDevice;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.repository.backoffice.TenderRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.SystemDefaultHelper;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TenderFormDialog
        extends BaseFormDialog<Tender, com.zalvador.pos.dataservices.backoffice.models.Tender> {

    /**
     * setClasses copies these into the base fields that carry the dialog's result keys, request
     * code and tag.
     */
    public static final String TENDER_FORM_RESULT_KEY = "TENDER_FORM_RESULT_KEY";
    public static final String TENDER_FORM_MODEL_RESULT_KEY = "TENDER_FORM_MODEL_RESULT_KEY";
    public static final String TENDER_FORM_REQUEST_CODE = "93000";
    public static final String TENDER_FORM_REQUEST_TAG = "TENDER_FORM_REQUEST_TAG";

    /**
     * Created in setRepos next to the two tender repositories; used to fetch Seita devices and to
     * post or delete payment device records.
     */
    HardwareRepo hardwareRepo;

    private DialogTenderFormBinding getBinding() {
        return (DialogTenderFormBinding) binding;
    }

    @Override
    protected void setClasses() {
        formModelResultKey = TENDER_FORM_MODEL_RESULT_KEY;
        formResultKey = TENDER_FORM_RESULT_KEY;
        formRequestCode = TENDER_FORM_REQUEST_CODE;
        formRequestTag = TENDER_FORM_REQUEST_TAG;
        localClazz = Tender.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Tender.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new TenderRepository(requireActivity().getApplication());
        cloudRepo = new TenderRepo(requireActivity().getApplication());

        hardwareRepo = new HardwareRepo(requireActivity().getApplication());
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_tender_form, container, false);
        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }

    /**
     * Filled by loadLinkedData and read by fillView to find the device whose SerialNumber matches
     * the stored terminal address.
     */
    private List<SeitaDevice> seitaDevices;
    private ArrayAdapter<SeitaDevice> spDevicesListAdapter;
    /**
     * Holds the type names from PaymentDeviceType.getTypes(); selections map back through
     * getPaymentDeviceType, and positions are found by a type's toString.
     */
    private ArrayAdapter<String> spTerminalTypeListAdapter;

    public static TenderFormDialog newInstance(String json) {
        TenderFormDialog frag = new TenderFormDialog();
        frag.setArguments(getBundle(json));
        return frag;
    }

    @Override
    protected void loadLinkedData(SingleItemOfDataCallback<Boolean> callback) {
        // get() waits for the device list, so the spinner is filled before onSuccess is called,
        // and any exception on the way goes to callback.onFailure instead. A null list is replaced
        // by an empty one so the spinner still gets an adapter.
        try {
            seitaDevices = hardwareRepo.GetSeitaDevices().get();
            if (seitaDevices == null) seitaDevices = new ArrayList<>();

            spDevicesListAdapter = new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_item, seitaDevices);
            spDevicesListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getBinding().spDevices.setAdapter(spDevicesListAdapter);

            callback.onSuccess(true);

        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * The button argument is unused, which lets fillView call this with null to set visibility
     * from mItem.IsEft. The payment device card and the auto end of day card are shown or hidden
     * together.
     */
    private void onIsEFTCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            getBinding().cvPaymentDevice.setVisibility(View.VISIBLE);
            getBinding().cvAutoEndOfDayTime.setVisibility(View.VISIBLE);
        } else {
            getBinding().cvPaymentDevice.setVisibility(View.GONE);
            getBinding().cvAutoEndOfDayTime.setVisibility(View.GONE);
        }
    }

    /**
     * SeitatechCloud picks a device from the spinner of fetched devices; SoftPay and every other
     * type, None included, use the free-text address field. afterSave reads the address by the
     * same rule.
     */
    private void onTerminalTypeChanged(PaymentDeviceType paymentDeviceType) {
        if (paymentDeviceType == PaymentDeviceType.SeitatechCloud) {
            getBinding().spDevices.setVisibility(View.VISIBLE);
            getBinding().edTerminalAddress.setVisibility(View.GONE);
        } else if (paymentDeviceType == PaymentDeviceType.SoftPay) {
            getBinding().spDevices.setVisibility(View.GONE);
            getBinding().edTerminalAddress.setVisibility(View.VISIBLE);
        } else {
            getBinding().spDevices.setVisibility(View.GONE);
            getBinding().edTerminalAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both callers pass the tender's Random value as the id. Returns the first configured device
     * with that tender id, or null when the list is null, empty or has no match.
     */
    private ConfigurationPaymentDevice getPaymentDeviceInfo(String tenderId) {
        List<ConfigurationPaymentDevice> devices = ConfigurationManager.getConfig().getPaymentDevices();
        if (devices == null || devices.size() == 0) return null;

        return devices.stream().filter(x -> x.getTenderId().equals(tenderId)).findFirst().orElse(null);

    }

    @Override
    protected void initViews() {
        // The base initialization runs before this dialog's listeners and adapters are added.
        super.initViews();

        getBinding().swIsEFT.setOnCheckedChangeListener(this::onIsEFTCheckedChanged);

        spTerminalTypeListAdapter = new ArrayAdapter<>(this.requireContext(), android.R.layout.simple_spinner_item, PaymentDeviceType.getTypes());
        spTerminalTypeListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getBinding().spTerminalType.setAdapter(spTerminalTypeListAdapter);

        getBinding().spTerminalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is mapped back to a PaymentDeviceType to switch the visible
                // address input; a null item at that position is ignored.
                String selected = spTerminalTypeListAdapter.getItem(position);
                if (selected == null) return;

                PaymentDeviceType paymentDeviceType = PaymentDeviceType.getPaymentDeviceType(selected);
                onTerminalTypeChanged(paymentDeviceType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        getBinding().etAutoEndOfDayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time with a 12-hour clock (last argument false),
                // but onTimeSet receives hourOfDay from 0 to 23, so the text is 24-hour: 9:05 PM
                // becomes "21:05", the HH:mm form that getTimeFromEditText parses.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        getBinding().etAutoEndOfDayTime.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, hour, minute, false);

                timePickerDialog.show();
            }
        });
    }

    @Override
    protected void fillView() {
        // System default tenders, recognized by their Random value, keep their name and EFT flag;
        // nothing in this dialog enables those controls again.
        if (SystemDefaultHelper.isSystemDefaultTender(mItem.Random)) {
            // Disable Name and IsEft controls for system tenders
            getBinding().edName.getEditText().setEnabled(false);
            getBinding().swIsEFT.setEnabled(false);
        }

        // Sets the card visibility from the stored flag directly, because the setChecked calls
        // below fire the listener only when the checked state actually changes.
        onIsEFTCheckedChanged(null, mItem.IsEft);

        if (isNew) {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_TenderForm_tvTitleNew));
            // A new tender starts as EFT and the switch is locked, so its payment device cards
            // stay visible.
            getBinding().swIsEFT.setChecked(true);
            getBinding().swIsEFT.setEnabled(false);
            Misctool.requestFocusAndShowKeyboard(requireContext(), getBinding().edName.getEditText());
        } else {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_TenderForm_tvTitle));
            getBinding().edName.getEditText().setText(mItem.Name);
            getBinding().swIsEFT.setChecked(mItem.IsEft);
            getBinding().swIsNotOpenDrawer.setChecked(mItem.IsNotOpenDrawer);
            getBinding().swIsEntryCompulsory.setChecked(mItem.IsEntryCompulsory);

            // Only an existing tender with a configured payment device gets the device fields
            // filled; otherwise the spinners and fields keep their defaults.
            ConfigurationPaymentDevice paymentDeviceInfo = this.getPaymentDeviceInfo(mItem.Random);
            if (paymentDeviceInfo != null) {
                PaymentDeviceType paymentDeviceType = paymentDeviceInfo.getTerminalType();
                if (paymentDeviceType == null)
                    paymentDeviceType = PaymentDeviceType.None;

                // Spinner items are strings, so the position is looked up by the type's toString;
                // a missing terminal type is shown as None.
                getBinding().spTerminalType.setSelection(spTerminalTypeListAdapter.getPosition(paymentDeviceType.toString()));

                if (paymentDeviceInfo.getTerminalAddress() != null) {
                    if (paymentDeviceType == PaymentDeviceType.SeitatechCloud) {
                        // For SeitatechCloud the stored address is a serial number, so the
                        // matching fetched device is looked up and its adapter position selected.
                        SeitaDevice selectedDevice = this.seitaDevices.stream().filter(x -> x.SerialNumber.equals(paymentDeviceInfo.getTerminalAddress())).findFirst().orElse(null);
                        getBinding().spDevices.setSelection(spDevicesListAdapter.getPosition(selectedDevice));
                    } else {
                        getBinding().edTerminalAddress.setText(paymentDeviceInfo.getTerminalAddress());

                    }
                }

                // A stored time is shown as zero-padded hours and minutes, for example 6:30 as
                // "06:30"; with no stored time the field shows "00:00".
                if (paymentDeviceInfo.getAutoEndOfDayTime() != null) {
                    getBinding().etAutoEndOfDayTime.setText(String.format("%02d:%02d", paymentDeviceInfo.getAutoEndOfDayTime().getHours(), paymentDeviceInfo.getAutoEndOfDayTime().getMinutes()));
                } else {
                    getBinding().etAutoEndOfDayTime.setText(String.format("%02d:%02d", 0, 0));
                }

                // Called directly so the matching address input is shown now, not only when the
                // spinner reports its new selection.
                onTerminalTypeChanged(paymentDeviceType);
            }
        }
    }

    @Override
    protected boolean canSave() {
        // DrawerNumber is set to an empty string when null, before validation, so this happens
        // even if the name check then fails. A blank name throws with a localized message, shown
        // as a toast, and returns false. Only after the name passes are the name and the three
        // switch states copied into mItem; terminal settings are not stored on mItem and are
        // handled in afterSave.
        try {

            if(mItem.DrawerNumber == null)
            {
                mItem.DrawerNumber = "";
            }

            String name = getBinding().edName.getEditText().getText().toString();
            if (name == null || name.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_TenderForm_message_EmptyName));

            mItem.Name = name;
            mItem.IsEft = getBinding().swIsEFT.isChecked();
            mItem.IsNotOpenDrawer = getBinding().swIsNotOpenDrawer.isChecked();
            mItem.IsEntryCompulsory = getBinding().swIsEntryCompulsory.isChecked();

            return true;
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    protected void afterSave(Tender item) {
        super.afterSave(item);
        ConfigurationPaymentDevice paymentDeviceInfo = this.getPaymentDeviceInfo(item.Random);
        if (item.IsEft) {
            // The terminal type stays None when the spinner has no selected item.
            PaymentDeviceType paymentDeviceType = PaymentDeviceType.None;
            if (getBinding().spTerminalType.getSelectedItem() != null) {
                paymentDeviceType = PaymentDeviceType.getPaymentDeviceType((String) getBinding().spTerminalType.getSelectedItem());
            }

            // SeitatechCloud stores the selected device's SerialNumber as the address and other
            // types store the typed text; if neither is available the address stays empty.
            String terminalAddress = "";
            if (paymentDeviceType == PaymentDeviceType.SeitatechCloud) {
                if (getBinding().spDevices.getSelectedItem() != null) {
                    terminalAddress = ((SeitaDevice) getBinding().spDevices.getSelectedItem()).SerialNumber;
                }
            } else {
                if (getBinding().edTerminalAddress.getText() != null) {
                    terminalAddress = getBinding().edTerminalAddress.getText().toString();
                }
            }

            // This is null when the time text does not parse as HH:mm.
            Time autoEndOfDayTime = getTimeFromEditText();

            if (paymentDeviceInfo == null) {
                // The new record is built from the tender's Random and Name; on success the device
                // returned by the server is converted to local form, appended to the configured
                // list, and the configuration is saved.
                ConfigurationPaymentDevice newPaymentDeviceInfo = new ConfigurationPaymentDevice(item.Random, item.Name, terminalAddress, paymentDeviceType);
                newPaymentDeviceInfo.setAutoEndOfDayTime(autoEndOfDayTime);
                hardwareRepo.PostPaymentDevice(ConfigurationPaymentDevice.ConvertToCloud(newPaymentDeviceInfo), new SingleItemOfDataCallback<com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice>() {
                    @Override
                    public void onSuccess(com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice item) {
                        List<ConfigurationPaymentDevice> configPaymentDevices = ConfigurationManager.getConfig().getPaymentDevices();
                        configPaymentDevices.add(ConfigurationPaymentDevice.ConvertToLocal(item));
                        ConfigurationManager.getConfig().setPaymentDevices(configPaymentDevices);
                        ConfigurationManager.save(PosApplication.appContext);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(PosApplication.appContext, PosApplication.appContext.getString(R.string.global_serverRequestError_message) + t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                // The configured entry is changed in place before posting. On success the entry
                // whose id equals the returned Id gets every field copied from the server's
                // version, including the terminal port, which this form does not edit.
                paymentDeviceInfo.setTenderName(item.Name);
                paymentDeviceInfo.setTerminalAddress(terminalAddress);
                paymentDeviceInfo.setTerminalType(paymentDeviceType);
                paymentDeviceInfo.setTenderId(item.Random);
                paymentDeviceInfo.setAutoEndOfDayTime(autoEndOfDayTime);
                hardwareRepo.PostPaymentDevice(ConfigurationPaymentDevice.ConvertToCloud(paymentDeviceInfo), new SingleItemOfDataCallback<com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice>() {
                    @Override
                    public void onSuccess(com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice item) {
                        List<ConfigurationPaymentDevice> configPaymentDevices = ConfigurationManager.getConfig().getPaymentDevices();
                        ConfigurationPaymentDevice editItem = configPaymentDevices.stream().filter(x -> x.getId() == item.Id).findFirst().orElse(null);
                        ConfigurationPaymentDevice newItem = ConfigurationPaymentDevice.ConvertToLocal(item);

                        if (editItem != null) {
                            editItem.setTenderName(newItem.getTenderName());
                            editItem.setTerminalAddress(newItem.getTerminalAddress());
                            editItem.setTerminalType(newItem.getTerminalType());
                            editItem.setTerminalPort(newItem.getTerminalPort());
                            editItem.setTenderId(newItem.getTenderId());
                            editItem.setAutoEndOfDayTime(newItem.getAutoEndOfDayTime());

                            ConfigurationManager.getConfig().setPaymentDevices(configPaymentDevices);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(PosApplication.appContext, PosApplication.appContext.getString(R.string.global_serverRequestError_message) + t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }

        } else {
            if (paymentDeviceInfo != null) {
                // The id is captured so the success callback can find and remove the same entry
                // from the configuration once the server deletion succeeds.
                long deviceId = paymentDeviceInfo.getId();
                hardwareRepo.DeletePaymentDevice(deviceId, new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        ConfigurationPaymentDevice editItem = ConfigurationManager.getConfig().getPaymentDevices().stream().filter(x -> x.getId() == deviceId).findFirst().orElse(null);
                        ConfigurationManager.getConfig().getPaymentDevices().remove(editItem);
                        ConfigurationManager.save(PosApplication.appContext);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(PosApplication.appContext, PosApplication.appContext.getString(R.string.global_serverRequestError_message) + t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
        // At the end of every afterSave, whichever branch ran, the current payment device list is
        // set again and the configuration is saved with this fragment's context.
        ConfigurationManager.getConfig().setPaymentDevices(ConfigurationManager.getConfig().getPaymentDevices());
        ConfigurationManager.save(requireContext());
    }

    /**
     * Parses the field with the HH:mm pattern, so "21:05" becomes a Time at 21:05 on the
     * formatter's default date. Text that does not parse, such as an empty field, gives null,
     * which afterSave then stores as the device's auto end of day time.
     */
    private Time getTimeFromEditText() {
        // Get the time string in the format "HH:mm"
        String timeString = getBinding().etAutoEndOfDayTime.getText().toString();

        // Create a date format object for parsing
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        try {
            // Parse the time string
            Date date = sdf.parse(timeString);

            // Convert the Date object to Time
            return new Time(date.getTime());
        } catch (ParseException e) {
            // Handle parsing error if any
            e.printStackTrace();
            return null; // Return null if parsing fails
        }
    }
}
