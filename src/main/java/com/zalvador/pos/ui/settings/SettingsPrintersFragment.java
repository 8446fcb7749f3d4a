/*
 * Lists printers fetched from the hardware repository, mirrors them into the local configuration,
 * and lets the user edit, delete or add one. onViewCreated requests the printer list, converts
 * each entry to a ConfigurationPrinter, shows the result and stores it as the configured printer
 * list; the adapter is attached right after the request starts. Deleting calls the repository and,
 * on success, removes the printer with that id from the configuration and refreshes the list.
 * Adding opens the same form dialog as editing, with no JSON, and is refused while a Cash printer
 * is configured.
 */
package com.zalvador.pos.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.adapters.SettingsPrinterAdapter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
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

public class SettingsPrintersFragment extends BaseFragment {

    private HardwareRepo hardwareRepo;
    private RecyclerView rvPrinters;
    private SettingsPrinterAdapter adPrinters;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_printers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.hardwareRepo = new HardwareRepo(this.requireActivity().getApplication());

        rvPrinters = this.getView().findViewById(R.id.rvPrinters);
        adPrinters = new SettingsPrinterAdapter();

        // The server list replaces the configured printers as a whole and is saved at once.
        this.hardwareRepo.GetPrinters(new CollectionOfDataCallback<Printer>() {
            @Override
            public void onSuccess(List<Printer> items) {
                List<ConfigurationPrinter> printers = new ArrayList<>();

                for (Printer printerItem : items) {
                    ConfigurationPrinter configPrinter = ConfigurationPrinter.ConvertToLocal(printerItem);
                    printers.add(configPrinter);
                }
                adPrinters.setItems(printers);

                ConfigurationManager.getConfig().setPrinters(printers);
                ConfigurationManager.save(PosApplication.appContext);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
        rvPrinters.setAdapter(adPrinters);

        adPrinters.setOnItemClickListener(new OnItemClickListener<ConfigurationPrinter>() {
            @Override
            public void onItemClick(ConfigurationPrinter item) {
                // Null items are ignored.
                if (item != null) {
                    showPrinterFormDialog(item);
                }
            }

            @Override
            public void onItemDelete(ConfigurationPrinter item) {
                hardwareRepo.DeletePrinter(item.getId(), new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deletedSuccess) {
                        // A false result leaves the local list and configuration untouched.
                        if (!deletedSuccess) return;

                        List<ConfigurationPrinter> printers = ConfigurationManager.getConfig().getPrinters();
                        // Only the first configured printer with the same id is removed; the list
                        // is then stored back, saved and reloaded into the adapter from the
                        // configuration.
                        ConfigurationPrinter printerToRemove = printers.stream().filter(p -> p.getId() == item.getId()).findFirst().orElse(null);
                        if (printerToRemove != null) {
                            printers.remove(printerToRemove);
                        }

                        ConfigurationManager.getConfig().setPrinters(printers);
                        ConfigurationManager.save(PosApplication.appContext);
                        adPrinters.setItems(ConfigurationManager.getConfig().getPrinters());
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });


            }
        });
        ((Button) requireView().findViewById(R.id.btAddNew)).setOnClickListener(view1 -> {
            // Any add is refused with a toast while a Cash printer exists, whatever kind the new
            // printer would be.
            ConfigurationPrinter cashPrinter = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.Cash).findFirst().orElse(null);
            if (cashPrinter != null) {
                Toast.makeText(requireContext(), getString(R.string.fragment_SettingsPrinters_message_receiptPrinterAlreadyExist), Toast.LENGTH_SHORT).show();
            } else {
                showPrinterFormDialog(null);
            }
        });
    }

    /**
     * A null item opens an empty form; otherwise the printer is serialized to JSON and passed as
     * the dialog's single String argument.
     */
    protected void showPrinterFormDialog(ConfigurationPrinter item) {

        String printerJson = null;
        if (item != null) {
            printerJson = EntityHelper.toJson(item);
        }

        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                "PRINTER_FORM_REQUEST_TAG",
                "29000",
                PrinterFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(printerJson),
                ((requestKey, result) -> {
                    // The list is reloaded from the configuration rather than from the result
                    // bundle.
                    adPrinters.setItems(ConfigurationManager.getConfig().getPrinters());
                }));
    }
}
