/*
 * Shows a form dialog that creates or edits one printer entry of the app configuration.
 * newInstance puts the printer JSON in the arguments, or nothing for a new printer, and onCreate
 * turns it into mPrinter. onViewCreated builds five dropdowns in prepareSelectors, then fillView
 * copies mPrinter into them. Picking a printer type shows or hides controls and presets width,
 * connection and port, while picking a connection type reshapes the address and port fields. Save
 * runs canSave, which checks the form and writes it back into mPrinter; sendResult then posts it
 * to the server, stores it through ConfigurationManager and returns JSON to the parent as a
 * fragment result.
 */
package com.zalvador.pos.ui.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.ConnectionType;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.databinding.DialogPrinterFormBinding;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.SeitaDevice;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.backoffice.base.DropdownItemSelector;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Extends BaseDialog and answers its keepsAfterRebuild hook below; the window size is set in
 * onViewCreated, not by the layout.
 */
public class PrinterFormDialog extends BaseDialog {

    /**
     * Bundle key under which a saved printer is returned as JSON; it is present only when the
     * model flag is true.
     */
    public static final String PRINTER_FORM_RESULT_KEY = "PRINTER_FORM_RESULT_KEY";
    /**
     * Bundle key of the boolean telling the parent whether the form was saved (true) or canceled
     * (false); every result carries it.
     */
    public static final String PRINTER_FORM_MODEL_RESULT_KEY = "PRINTER_FORM_MODEL_RESULT_KEY";
    /**
     * Fragment result key passed to setFragmentResult; a parent must listen on this same string to
     * receive the outcome.
     */
    public static final String PRINTER_FORM_REQUEST_CODE = "29000";
    public static final String PRINTER_FORM_REQUEST_TAG = "PRINTER_FORM_REQUEST_TAG";

    /**
     * Argument key holding the printer JSON; a null value makes onCreate treat the dialog as
     * creating a new printer.
     */
    protected static final String ARG_ITEM = "ITEM";

    /**
     * Set only in onCreate, true when no JSON was passed. It picks the title, the locked Cash kind
     * in fillView and whether canSave rejects an existing name.
     */
    private boolean isNew;
    /**
     * Valid from onCreateView onward; every selector and listener in this class reaches its views
     * through it.
     */
    private DialogPrinterFormBinding binding;
    /**
     * The selectors are built in prepareSelectors and must exist before fillView or canSave read
     * their selections.
     */
    DropdownItemSelector<PrinterKind> printerKindSelector;
    DropdownItemSelector<PrinterType> printerTypeSelector;
    DropdownItemSelector<PrinterWidth> printerWidthSelector;
    DropdownItemSelector<ConnectionType> connectionTypeSelector;
    /**
     * Lists the devices returned by HardwareRepo; for the SEITA_CLOUD type its selection becomes
     * the printer address.
     */
    DropdownItemSelector<SeitaDevice> seitaDeviceSelector;
    /**
     * The printer being edited. canSave writes the form values into this same object and
     * sendResult sends it, so it is both the input and the output of the dialog.
     */
    private ConfigurationPrinter mPrinter;
    /**
     * Created in onViewCreated just before prepareSelectors, which uses it at once.
     */
    private HardwareRepo hardwareRepo;

    /**
     * Builds the five dropdowns, each from a MutableLiveData whose value is set before fetchData
     * is called, so the selector has items to load. The device list arrives from the server later,
     * while the four enum lists are filled at once. Two listeners tie the dropdowns together: the
     * printer type drives visibility and defaults, and the connection type drives the address and
     * port fields.
     */
    private void prepareSelectors(){
        // Starts with no value and is filled only when GetSeitaDevices answers, so the device
        // dropdown can still be empty while fillView runs.
        MutableLiveData<List<SeitaDevice>> devices = new MutableLiveData<>();
        seitaDeviceSelector = new DropdownItemSelector<>(SeitaDevice.class,requireContext(), getViewLifecycleOwner(),
                binding.spDevices,devices,"SerialNumber","SerialNumber");
        // The selector is created before the request, so fillView and canSave can query it even
        // before any device arrives.
        hardwareRepo.GetSeitaDevices(new CollectionOfDataCallback<SeitaDevice>() {
            @Override
            public void onSuccess(List<SeitaDevice> items) {
                // A null or empty answer becomes an empty list, so the selector always gets a
                // non-null list.
                if(items == null || items.size() == 0){
                    // no devices found
                    devices.setValue(new ArrayList<>());
                } else {
                    devices.setValue(items);
                }
                // fetchData runs inside the callback, only after the list was set; its outcome is
                // not acted on.
                seitaDeviceSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }

            // On failure the device LiveData keeps no value and fetchData is never called for this
            // selector.
            @Override
            public void onFailure(Throwable t) {

            }
        });
        MutableLiveData<List<PrinterKind>> data1 = new MutableLiveData<>();
        printerKindSelector = new DropdownItemSelector<>(PrinterKind.class,requireContext(),getViewLifecycleOwner(),
                binding.spPrinterKind,data1,"name","name");
        // Unlike the other lists, kinds are filtered, so a kind already held by another configured
        // printer is not offered.
        data1.setValue(getAvailablePrinterKinds());
        printerKindSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        MutableLiveData<List<PrinterType>> data2 = new MutableLiveData<>();
        printerTypeSelector = new DropdownItemSelector<>(PrinterType.class,requireContext(),getViewLifecycleOwner(),
                binding.spPrinterType,data2,"name","name");
        data2.setValue(Arrays.asList(PrinterType.values()));
        printerTypeSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        // Visibility is set first and defaults second; the defaults change the width and
        // connection selections, which may in turn fire the connection listener below.
        printerTypeSelector.setSelectItemListener(new DropdownItemSelector.OnSelectItemListener() {
            @Override
            public void onSelectItem() {
                showHideControls(printerTypeSelector.getSelectedItem());
                setDefaultValuesControls(printerTypeSelector.getSelectedItem());
            }
        });

        MutableLiveData<List<PrinterWidth>> data3 = new MutableLiveData<>();
        printerWidthSelector = new DropdownItemSelector<>(PrinterWidth.class,requireContext(),getViewLifecycleOwner(),
                binding.spPrinterWidth,data3,"name","name");
        data3.setValue(Arrays.asList(PrinterWidth.values()));
        printerWidthSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        MutableLiveData<List<ConnectionType>> data4 = new MutableLiveData<>();
        connectionTypeSelector = new DropdownItemSelector<>(ConnectionType.class,requireContext(),getViewLifecycleOwner(),
                binding.spConnectionType,data4,"name","name");
        data4.setValue(Arrays.asList(ConnectionType.values()));
        connectionTypeSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        // Reshapes the address and port fields for the chosen connection. The current address text
        // is read first so that Bluetooth and Wifi can keep what the user typed. In all four
        // handled cases the port field is blanked; setDefaultValuesControls refills it when a
        // printer type is picked.
        connectionTypeSelector.setSelectItemListener(new DropdownItemSelector.OnSelectItemListener() {
            @Override
            public void onSelectItem() {
                 String address = null;
                 if(binding.edPrinterAddress.getEditText().getText() != null) {
                     address = binding.edPrinterAddress.getEditText().getText().toString();
                 }
                 // None blanks and disables both fields but leaves them visible, unlike USB, which
                 // hides them.
                 if(connectionTypeSelector.getSelectedItem() == ConnectionType.None){
                     binding.edPrinterAddress.getEditText().setText("");
                     binding.edPrinterAddress.setEnabled(false);
                     binding.edPrinterPort.getEditText().setText("");
                     binding.edPrinterPort.setEnabled(false);
                     binding.cvSearch.setVisibility(View.GONE);
                 } else if(connectionTypeSelector.getSelectedItem() == ConnectionType.Bluetooth){
                     binding.edPrinterAddress.getEditText().setText(address);
                     binding.edPrinterAddress.setEnabled(true);
                     binding.edPrinterAddress.setVisibility(View.VISIBLE);
                     binding.edPrinterPort.getEditText().setText("");
                     binding.edPrinterPort.setEnabled(true);
                     binding.edPrinterPort.setVisibility(View.VISIBLE);
                     binding.cvSearch.setVisibility(View.VISIBLE);
                 } else if(connectionTypeSelector.getSelectedItem() == ConnectionType.USB){
                     binding.edPrinterAddress.getEditText().setText("");
                     binding.edPrinterAddress.setVisibility(View.GONE);
                     binding.edPrinterPort.getEditText().setText("");
                     binding.edPrinterPort.setVisibility(View.GONE);
                     binding.cvSearch.setVisibility(View.GONE);
                 } else if(connectionTypeSelector.getSelectedItem() == ConnectionType.Wifi){
                     if(address.trim().equals("")) {
                         address = "127.0.0.1";
                     }
                     binding.edPrinterAddress.getEditText().setText(address);
                     binding.edPrinterAddress.setEnabled(true);
                     binding.edPrinterAddress.setVisibility(View.VISIBLE);
                     binding.edPrinterPort.getEditText().setText("");
                     binding.edPrinterPort.setEnabled(true);
                     binding.edPrinterPort.setVisibility(View.VISIBLE);
                     binding.cvSearch.setVisibility(View.GONE);
                 }
            }
        });
    }

    /**
     * Sets the visibility of the width, connection type, search, address and device controls for a
     * printer type. Only Unknown exposes the width and connection dropdowns. The Bluetooth types
     * and IMIN_FALCON1 show the search card. CASTLE_INTERNAL and the USB Sunmi type hide the
     * address card; their address comes from setDefaultValuesControls or canSave. Only SEITA_CLOUD
     * shows the device dropdown, and a null or unlisted type changes nothing.
     */
    private void showHideControls(PrinterType printerType){
        if(printerType == PrinterType.Unknown){
            binding.spPrinterWidth.setVisibility(View.VISIBLE);
            binding.spConnectionType.setVisibility(View.VISIBLE);
            binding.cvSearch.setVisibility(View.VISIBLE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.CASTLE){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.CASTLE_INTERNAL){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.GONE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.EPSON_TM88_IP){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        } else if(printerType == PrinterType.EPSON_TM88_BT){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.VISIBLE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_80mm_USB){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.GONE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_80mm_IP){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_80mm_BT){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.VISIBLE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_IP){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        } else if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_BT){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.VISIBLE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.ESC_STANDARD_80mm_IP){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        } else if(printerType == PrinterType.ESC_STANDARD_80mm_BT){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.VISIBLE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.ESC_STANDARD_57mm_IP){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        } else if(printerType == PrinterType.ESC_STANDARD_57mm_BT){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.VISIBLE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.IMIN_FALCON1){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.VISIBLE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.GONE);
        }
        else if(printerType == PrinterType.SEITA_CLOUD){
            binding.spPrinterWidth.setVisibility(View.GONE);
            binding.spConnectionType.setVisibility(View.GONE);
            binding.cvSearch.setVisibility(View.GONE);
            binding.cvAddress.setVisibility(View.VISIBLE);
            binding.spDevices.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Presets width, connection type and port for a chosen printer type; only CASTLE_INTERNAL also
     * gets an address. Unknown and unlisted types keep the current selections. Example: picking
     * EPSON_TM88_BT selects 80 mm, Bluetooth and port 9100.
     */
    private void setDefaultValuesControls(PrinterType printerType){
        if(printerType == PrinterType.CASTLE){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W57MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            // The port text is written after the connection type is selected. The connection
            // listener blanks the port field, so this order keeps the default if that listener
            // runs during the selection.
            binding.edPrinterPort.getEditText().setText("5555");
        }
        else if(printerType == PrinterType.CASTLE_INTERNAL){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W57MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            // This is the only type whose address is preset; canSave then reads it from the field
            // like any network printer.
            binding.edPrinterAddress.getEditText().setText("127.0.0.1");
            binding.edPrinterPort.getEditText().setText("5555");
        }
        else if(printerType == PrinterType.EPSON_TM88_IP){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            binding.edPrinterPort.getEditText().setText("9100");
        } else if(printerType == PrinterType.EPSON_TM88_BT){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Bluetooth);
            binding.edPrinterPort.getEditText().setText("9100");
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_80mm_USB){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.USB);
            binding.edPrinterPort.getEditText().setText("");
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_80mm_IP){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            binding.edPrinterPort.getEditText().setText("9100");
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_80mm_BT){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Bluetooth);
            binding.edPrinterPort.getEditText().setText("9100");
        }
        else if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_IP){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W57MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            binding.edPrinterPort.getEditText().setText("9100");
        } else if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_BT){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W57MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Bluetooth);
            binding.edPrinterPort.getEditText().setText("9100");
        }
        else if(printerType == PrinterType.ESC_STANDARD_80mm_IP){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            binding.edPrinterPort.getEditText().setText("9100");
        } else if(printerType == PrinterType.ESC_STANDARD_80mm_BT){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Bluetooth);
            binding.edPrinterPort.getEditText().setText("9100");
        }
        else if(printerType == PrinterType.ESC_STANDARD_57mm_IP){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W57MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            binding.edPrinterPort.getEditText().setText("9100");
        } else if(printerType == PrinterType.ESC_STANDARD_57mm_BT){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W57MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Bluetooth);
            binding.edPrinterPort.getEditText().setText("9100");
        }
        else if(printerType == PrinterType.IMIN_FALCON1){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W80MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Bluetooth);
            binding.edPrinterPort.getEditText().setText("9100");
        }
        else if(printerType == PrinterType.SEITA_CLOUD){
            printerWidthSelector.setSelectedItemForEnum(PrinterWidth.W57MM);
            connectionTypeSelector.setSelectedItemForEnum(ConnectionType.Wifi);
            // For SEITA_CLOUD, canSave sets port 5555 itself and takes the address from the chosen
            // device rather than from the fields.
            binding.edPrinterPort.getEditText().setText("5555");
        }
    }

    /**
     * Returns each PrinterKind that no configured printer uses yet, plus the kind of the printer
     * being edited. For each kind it takes the first configured printer with that kind and keeps
     * the kind if there is none or if that printer has mPrinter's id. Example: with a Cash printer
     * of id 5 stored, editing id 5 keeps Cash, while a new printer with id 0 does not get it. It
     * needs mPrinter, so it must run after onCreate.
     */
    private List<PrinterKind> getAvailablePrinterKinds() {
        List<ConfigurationPrinter> printers = ConfigurationManager.getConfig().getPrinters();
        List<PrinterKind> kinds = Arrays.asList(PrinterKind.values());
        List<PrinterKind> availablePrinterKinds = new ArrayList<PrinterKind>();
        for (PrinterKind kind : kinds) {
            ConfigurationPrinter printer = printers.stream().filter(o -> o.getPrinterKind() == kind).findFirst().orElse(null);
            if (printer == null || printer.getId() == mPrinter.getId()) {
                availablePrinterKinds.add(kind);
            }
        }
        return availablePrinterKinds;
    }

    /**
     * Copies mPrinter into the form after prepareSelectors. A new printer gets the create title
     * and the Cash kind. An existing one gets its name, its four enum selections matched by name
     * (no match selects null), its device if it is SEITA_CLOUD, and its address and port. The
     * search card and the other controls are then set from the resulting selections.
     */
    private void fillView() {
        if (isNew) {
            binding.tvTitle.setText(getResources().getString(R.string.dialog_PrinterForm_tvTitleNew));
            // The kind dropdown is disabled in both branches, so a new printer is fixed to Cash
            // and an edited one keeps its stored kind.
            printerKindSelector.setSelectedItemForEnum(PrinterKind.Cash);
            binding.spPrinterKind.setEnabled(false);
        } else {
            binding.tvTitle.setText(getResources().getString(R.string.dialog_PrinterForm_tvTitle));
            binding.edName.getEditText().setText(mPrinter.getPrinterName());
            // Matching on name() rather than by reference lets a value read back from JSON find
            // the selector's own item.
            Optional<PrinterKind> matchingObject = printerKindSelector.getItemsValue().
                    stream().filter(p -> p.name().equals(mPrinter.getPrinterKind().name())).findFirst();
            printerKindSelector.setSelectedItemForEnum(matchingObject.orElse(null));
            binding.spPrinterKind.setEnabled(false);
            Optional<PrinterType> matchingObject1 = printerTypeSelector.getItemsValue().
                    stream().filter(p -> p.name().equals(mPrinter.getPrinterType().name())).findFirst();
            printerTypeSelector.setSelectedItemForEnum(matchingObject1.orElse(null));
            Optional<PrinterWidth> matchingObject2 = printerWidthSelector.getItemsValue().
                    stream().filter(p -> p.name().equals(mPrinter.getPrinterWidth().name())).findFirst();
            printerWidthSelector.setSelectedItemForEnum(matchingObject2.orElse(null));
            Optional<ConnectionType> matchingObject3 = connectionTypeSelector.getItemsValue().
                    stream().filter(p -> p.name().equals(mPrinter.getConnectionType().name())).findFirst();
            connectionTypeSelector.setSelectedItemForEnum(matchingObject3.orElse(null));
            if(mPrinter.getPrinterType() == PrinterType.SEITA_CLOUD){
                // The device list may still be unset or empty if GetSeitaDevices has not answered,
                // so it is null-checked and then possibly no device is selected.
                List<SeitaDevice> devices = seitaDeviceSelector.getItemsValue();
                SeitaDevice matchingObject4 = null;
                if(devices != null) {
                    for (SeitaDevice d : devices) {
                        // The device is matched by serial number against the stored address, since
                        // canSave stores the serial number as the address for this type.
                        if (d.SerialNumber.equals(mPrinter.getPrinterAddress())) {
                            matchingObject4 = d;
                            break;
                        }
                    }
                }
                seitaDeviceSelector.setSelectedItem(matchingObject4);
            }
            binding.edPrinterAddress.getEditText().setText(mPrinter.getPrinterAddress());
            // The port is stored as a number and shown through String.valueOf, so 9100 becomes the
            // text 9100.
            binding.edPrinterPort.getEditText().setText(String.valueOf(mPrinter.getPrinterPort()));
        }
        // The search card is set from the connection type here, but showHideControls runs next and
        // overrides it for every printer type it handles.
        if(connectionTypeSelector.getSelectedItem() == ConnectionType.Bluetooth){
            binding.cvSearch.setVisibility(View.VISIBLE);
        }else {
            binding.cvSearch.setVisibility(View.GONE);
        }
        showHideControls(printerTypeSelector.getSelectedItem());
    }

    /**
     * Checks the form in a fixed order and, if every check passes, writes the values into mPrinter
     * and returns true. Each failed check throws an Exception that carries a localized message.
     * The single catch shows that message as a toast and returns false, so only the first problem
     * is reported. A port that Integer.valueOf cannot parse also ends in that catch.
     */
    protected boolean canSave() {
        try {
            String name = binding.edName.getEditText().getText().toString();
            if (name == null || name.trim().equals("")) {
                throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyName));
            }
            // Looks for any configured printer with exactly this name; a match blocks only new
            // printers, so an edited printer can keep its own name.
            ConfigurationPrinter newPrinter = ConfigurationManager.getConfig().getPrinters().
                    stream().filter(p -> p.getPrinterName().equals(name)).findFirst().orElse(null);
            if(newPrinter != null && isNew) {
                throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_DuplicateName));
            }
            if(printerKindSelector.getSelectedItem() == null) {
                throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyKind));
            }
            if(printerTypeSelector.getSelectedItem() == null) {
                throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyType));
            }
            if(printerWidthSelector.getSelectedItem() == null) {
                throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyWidth));
            }
            if(connectionTypeSelector.getSelectedItem() == null) {
                throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyConnectionType));
            }

            String address = null;
            String port = null;
            if(printerTypeSelector.getSelectedItem() == PrinterType.SEITA_CLOUD){
                SeitaDevice seitaDevice = seitaDeviceSelector.getSelectedItem();
                if(seitaDevice == null || seitaDevice.SerialNumber.trim().equals(""))
                    throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyAddress));
                address = seitaDevice.SerialNumber;
                port = "5555";
            } else if(printerTypeSelector.getSelectedItem() == PrinterType.SUNMI_CloudPrinter_80mm_USB){
                address = "127.0.0.1";
                port = "9100";
            } else {
                address = binding.edPrinterAddress.getEditText().getText().toString();
                if (address == null || address.trim().equals(""))
                    throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyAddress));
                port = binding.edPrinterPort.getEditText().getText().toString();
                if (port == null || port.trim().equals(""))
                    throw new Exception(getResources().getString(R.string.dialog_PrinterForm_message_EmptyPort));
            }

            // Reached only when every check above passed. The saved width and connection are the
            // dropdown selections, even for types that hide those dropdowns.
            mPrinter.setPrinterName(name);
            mPrinter.setPrinterKind(printerKindSelector.getSelectedItem());
            mPrinter.setPrinterType(printerTypeSelector.getSelectedItem());
            mPrinter.setPrinterWidth(printerWidthSelector.getSelectedItem());
            mPrinter.setConnectionType(connectionTypeSelector.getSelectedItem());
            mPrinter.setPrinterAddress(address);
            mPrinter.setPrinterPort(Integer.valueOf(port));

            return true;

        } catch (Exception ex) {
            Toast.makeText(getContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Ends the dialog with a fragment result. A cancel (modelResult false) or a null item is
     * answered at once with the flag, and the dialog is dismissed. A save first posts the printer
     * to the server. Only on success is it merged into the stored configuration, saved and
     * returned as JSON; on failure the dialog stays open with a toast.
     */
    private void sendResult(boolean modelResult, ConfigurationPrinter itemResult) {
        if (!modelResult || itemResult == null) {
            Bundle bundle = new Bundle();

            bundle.putBoolean(PRINTER_FORM_MODEL_RESULT_KEY, modelResult);
            if (modelResult) {
                bundle.putString(PRINTER_FORM_RESULT_KEY, EntityHelper.toJson(itemResult));
            }
            getParentFragmentManager().setFragmentResult(PRINTER_FORM_REQUEST_CODE, bundle);
            dismiss();
        }
        else {
            Printer printer = ConfigurationPrinter.ConvertToCloud(itemResult);
            hardwareRepo.PostPrinter(printer, new SingleItemOfDataCallback<Printer>() {
                @Override
                public void onSuccess(Printer item) {
                    List<ConfigurationPrinter> list = ConfigurationManager.getConfig().getPrinters();
                    // Entries are matched by id. A printer created in this dialog takes the id the
                    // server gave it.
                    itemResult.setId(item.Id);
                    // Finds the stored entry with the server's id. An existing entry is updated in
                    // place with Mapper.copy; otherwise the printer is appended. Example: a new
                    // printer posted with id 0 that the server gives id 12 is added as a new entry
                    // with id 12.
                    ConfigurationPrinter newPrinter = list.stream().filter(p -> p.getId() == itemResult.getId()).findFirst().orElse(null);
                    if(newPrinter != null) {
                        Mapper.copy(itemResult, newPrinter);
                    }
                    else {
                        list.add(itemResult);
                    }
                    // The list is written back and saved before the isAdded check, so the
                    // configuration is stored even if the dialog closed while the request ran.
                    ConfigurationManager.getConfig().setPrinters(list);
                    ConfigurationManager.save(PosApplication.appContext);
                    // From here on, getParentFragmentManager and dismiss need the fragment to be
                    // attached.
                    if (!isAdded()) return;

                    Bundle bundle = new Bundle();

                    bundle.putBoolean(PRINTER_FORM_MODEL_RESULT_KEY, modelResult);
                    if (modelResult) {
                        bundle.putString(PRINTER_FORM_RESULT_KEY, EntityHelper.toJson(itemResult));
                    }
                    getParentFragmentManager().setFragmentResult(PRINTER_FORM_REQUEST_CODE, bundle);
                    dismiss();
                }

                @Override
                public void onFailure(Throwable t) {
                    // The dialog is not dismissed, so the user can try Save again or cancel.
                    if (isAdded()) Toast.makeText(requireContext(), "Unable To save printer",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Pass null to create a new printer or the JSON of a ConfigurationPrinter to edit one.
     * Arguments are always set, which onCreate needs to initialize mPrinter.
     */
    public static PrinterFormDialog newInstance(String jsonString) {
        PrinterFormDialog fragment = new PrinterFormDialog();
        Bundle args = new Bundle();

        args.putString(ARG_ITEM, jsonString);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean keepsAfterRebuild() {
        // this dialog is 'kept' on orientation changes
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When arguments are missing, mPrinter stays null; newInstance always supplies them.
        if (getArguments() != null) {
            String jsonString = getArguments().getString(ARG_ITEM);

            if (jsonString != null) {
                //editing existing printer
                isNew = false;
                mPrinter = EntityHelper.toObject(ConfigurationPrinter.class, jsonString);
            }
            else {
                isNew = true;
                mPrinter = new ConfigurationPrinter();
                // Id 0 marks a printer the server does not know yet; sendResult replaces it with
                // the id returned by PostPrinter, and getAvailablePrinterKinds compares against
                // it.
                mPrinter.setId(0L);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_printer_form,
                container, false);
        // ADJUST_RESIZE shrinks the dialog window when the soft keyboard opens, so the lower
        // fields and buttons stay reachable.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The window is sized from the screen. Portrait uses about 91% of width and height, so
        // 1080x1920 pixels gives 981x1745. Landscape sets only the width, to two thirds, so 1920
        // gives 1280 and the height stays as the window had it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait
            int dialogWidth = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.1);
            int dialogHeight = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels / 1.1);

            WindowManager.LayoutParams lp = requireDialog().getWindow().getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            requireDialog().getWindow().setAttributes(lp);

        } else {
            // In landscape
            int dialogWidth = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.5);

            WindowManager.LayoutParams lp = requireDialog().getWindow().getAttributes();
            lp.width = dialogWidth;
            requireDialog().getWindow().setAttributes(lp);
        }

        // Order matters: the repo must exist before prepareSelectors uses it, and the selectors
        // must exist before fillView fills them.
        hardwareRepo = new HardwareRepo(requireActivity().getApplication());
        prepareSelectors();
        fillView();

        binding.btSave.setOnClickListener(listener -> {
            // canSave writes the form into mPrinter, so this same object is then sent.
            if (canSave()) {
                sendResult(true, mPrinter);
            }
        });

        binding.btCancel.setOnClickListener(listener -> {
            // Cancel returns only the false flag and dismisses without touching the configuration.
            sendResult(false, null);
        });

        binding.btSearch.setOnClickListener(view1 ->{
            FragmentManager fragmentManager = getParentFragmentManager();
            // If a finder dialog with this tag is already showing, a second tap does nothing.
            Fragment fragmentPrevious = fragmentManager.findFragmentByTag("BLUETOOTH_REQUEST_TAG");
            if(fragmentPrevious != null){
                return;
            }
            BluetoothFinderDialog bluetoothFinderDialog = BluetoothFinderDialog.newInstance();
            bluetoothFinderDialog.printerName = mPrinter.getPrinterName();
            // The listener is bound to the activity's lifecycle; a later search tap replaces it,
            // because the key 11000 stays the same.
            fragmentManager.setFragmentResultListener("11000", requireActivity(),((requestKey, result) -> {
                boolean modelResult = result.getBoolean("BLUETOOTH_MODEL_RESULT_KEY", false);
                // Only a positive result changes anything: the chosen MAC becomes both the field
                // text and mPrinter's address, and canSave later reads the field again.
                if (modelResult) {
                    String selectedMac = result.getString("BLUETOOTH_MAC_RESULT_KEY");
                    String selectedName = result.getString("BLUETOOTH_ITEM_RESULT_KEY");
                    mPrinter.setPrinterAddress(selectedMac);
                    binding.edPrinterAddress.getEditText().setText(selectedMac);
                }
            }));
            bluetoothFinderDialog.show(fragmentManager.beginTransaction(), "BLUETOOTH_REQUEST_TAG");
        });
    }
}
