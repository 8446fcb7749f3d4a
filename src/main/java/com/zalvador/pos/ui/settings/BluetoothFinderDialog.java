/*
 * Dialog that scans for Bluetooth devices and lets the user pick one, pairing with it if needed.
 * It then posts the chosen device's address to the parent fragment manager as a fragment result.
 * onViewCreated wires a list with progress and empty views to the device adapter, warns when the
 * hardware lacks Bluetooth, and hands the same adapter to a BluetoothController that drives
 * discovery. The floating button steps Bluetooth through enabling, starting discovery and stopping
 * discovery. Through the ListInteractionListener methods, the dialog reacts to a tapped device, to
 * loading start and end, and to the end of a bonding attempt. The controller is shut down in
 * onDestroyView.
 */
package com.zalvador.pos.ui.settings;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.R;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.peripherals.bluetooth.BluetoothController;
import com.zalvador.pos.peripherals.bluetooth.view.DeviceRecyclerViewAdapter;
import com.zalvador.pos.peripherals.bluetooth.view.ListInteractionListener;
import com.zalvador.pos.peripherals.bluetooth.view.RecyclerViewProgressEmptySupport;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class BluetoothFinderDialog extends BaseDialog implements ListInteractionListener<BluetoothDevice> {

    public static final String BLUETOOTH_REQUEST_TAG = "BLUETOOTH_REQUEST_TAG";
    public static final String BLUETOOTH_REQUEST_CODE = "11000";
    public static final String BLUETOOTH_MODEL_RESULT_KEY = "BLUETOOTH_MODEL_RESULT_KEY";
    public static final String BLUETOOTH_MAC_RESULT_KEY = "BLUETOOTH_MAC_RESULT_KEY";
    public static final String BLUETOOTH_ITEM_RESULT_KEY = "BLUETOOTH_ITEM_RESULT_KEY";
    private DeviceRecyclerViewAdapter recyclerViewAdapter;
    private RecyclerViewProgressEmptySupport recyclerView;
    private FloatingActionButton fab;
    private BluetoothController bluetooth;
    private CustomProgressDialog bondingCustomProgressDialog;
    /**
     * Sent back as the item entry of every result. Nothing in this class assigns it, so that entry
     * is null unless the code that shows the dialog sets it.
     */
    public String printerName;
    public static BluetoothFinderDialog newInstance() {
        return new BluetoothFinderDialog();
    }

    /**
     * Packs the success flag, the device address and printerName under the three result keys. It
     * publishes them under BLUETOOTH_REQUEST_CODE, not the tag, and then closes the dialog.
     */
    private void sendResult(boolean result, String deviceMac){
        Bundle containsData = new Bundle();
        containsData.putBoolean(BLUETOOTH_MODEL_RESULT_KEY, result);
        containsData.putString(BLUETOOTH_MAC_RESULT_KEY,deviceMac);
        containsData.putString(BLUETOOTH_ITEM_RESULT_KEY,this.printerName);
        getParentFragmentManager().setFragmentResult(BLUETOOTH_REQUEST_CODE, containsData);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bluetooth_finder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int windowWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        // Holds the content view to at least 70% of the display in each dimension. A 1080x1920
        // display gives 756x1344 pixels after truncation to int.
        getView().findViewById(R.id.main_content).setMinimumWidth((int) (windowWidth * 0.7));
        getView().findViewById(R.id.main_content).setMinimumHeight((int) (windowHeight * 0.7));

        recyclerViewAdapter = new DeviceRecyclerViewAdapter(this);
        recyclerView = (RecyclerViewProgressEmptySupport) getView().findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        View emptyView = getView().findViewById(R.id.empty_list);
        recyclerView.setEmptyView(emptyView);
        ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        recyclerView.setProgressView(progressBar);
        recyclerView.setAdapter(recyclerViewAdapter);

        // This branch only shows a warning. The dialog stays open, and the controller and button
        // are still set up, even when the device has no Bluetooth feature.
        if (!requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {

            AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
            dialog.setTitle(getResources().getString(R.string.dialog_BluetoothFinder_message_bluetoothNotAvailableTitle));
            dialog.setMessage(getResources().getString(R.string.dialog_BluetoothFinder_message_bluetoothNotAvailableMessage));
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.global_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
        }

        // The controller shares the same adapter instance that the list displays.
        bluetooth = new BluetoothController(getActivity(), Misctool.getBluetoothAdapter(requireActivity()), recyclerViewAdapter);

        fab = (FloatingActionButton) getView().findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Three-way toggle. With Bluetooth off, it turns Bluetooth on and schedules
                // discovery. With Bluetooth on and no discovery running, it starts discovery.
                // While discovery is running, it cancels it.
                if (!bluetooth.isBluetoothEnabled()) {
                    Snackbar.make(view, getResources().getString(R.string.dialog_BluetoothFinder_message_enablingBluetooth), Snackbar.LENGTH_SHORT)
                            .setBackgroundTint(Misctool.getAttributeValue(view.getContext(),R.attr.posPageBarItemBackgroundSelectedColor))
                            .show();
                    bluetooth.turnOnBluetoothAndScheduleDiscovery();
                } else {
                    if (!bluetooth.isDiscovering()) {
                        Snackbar.make(view, getResources().getString(R.string.dialog_BluetoothFinder_message_deviceDiscoveryStarted), Snackbar.LENGTH_SHORT)
                                .setBackgroundTint(Misctool.getAttributeValue(view.getContext(),R.attr.posPageBarItemBackgroundSelectedColor))
                                .show();
                        bluetooth.startDiscovery();
                    } else {
                        Snackbar.make(view, getResources().getString(R.string.dialog_BluetoothFinder_message_deviceDiscoveryStopped), Snackbar.LENGTH_SHORT)
                                .setBackgroundTint(Misctool.getAttributeValue(view.getContext(),R.attr.posPageBarItemBackgroundSelectedColor))
                                .show();
                        bluetooth.cancelDiscovery();
                    }
                }
            }

        });
    }

    @Override
    public void onItemClick(BluetoothDevice item) {
        Log.d(BLUETOOTH_REQUEST_TAG, "Item clicked : " + BluetoothController.deviceToString(item));

        // An already paired device is returned at once, with no bonding step and no progress
        // dialog.
        if (bluetooth.isAlreadyPaired(item)) {
            Log.d(BLUETOOTH_REQUEST_TAG, "Device already paired!");
            Toast.makeText(getContext(), getResources().getString(R.string.dialog_BluetoothFinder_message_deviceAlreadyPaired), Toast.LENGTH_SHORT).show();
            sendResult(true,item.getAddress());
            return;
        }
        Log.d(BLUETOOTH_REQUEST_TAG, "Device not paired. Pairing.");
        // A true result only opens a progress dialog here. The device is reported later from
        // endLoadingWithDialog, which acts only while bondingCustomProgressDialog is non-null.
        boolean paired = bluetooth.pair(item);

        String itemName = BluetoothController.getDeviceName(item);

        if (paired) {
            Log.d(BLUETOOTH_REQUEST_TAG, "Showing pairing dialog");
            bondingCustomProgressDialog = CustomProgressDialog.show(getContext(), "",
                    getResources().getString(R.string.dialog_BluetoothFinder_message_pairingWithDevice, itemName),
                    true, false);
        } else {
            Log.d(BLUETOOTH_REQUEST_TAG, "Error while pairing with device "
                    + itemName + "!");
            // On failure the dialog stays open and sends no result, so the user can pick again.
            Toast.makeText(getContext(),
                    getResources().getString(R.string.dialog_BluetoothFinder_message_errorWhilePairingWithDevice, itemName),
                    Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void startLoading() {
        recyclerView.startLoading();
        fab.setImageResource(R.drawable.ic_bluetooth_searching);
    }

    @Override
    public void endLoading(final boolean keepLoading) {
        recyclerView.endLoading();
        if (!keepLoading) {
            fab.setImageResource(R.drawable.ic_bluetooth);
        }
    }

    @Override
    public void endLoadingWithDialog(final boolean failed, BluetoothDevice remoteDevice) {
        // Calls that arrive while no pairing progress dialog is open do nothing.
        if (bondingCustomProgressDialog != null) {
            // rootView is looked up before sendResult dismisses the dialog, so the snackbar below
            // can still attach to it.
            final View rootView = getView().findViewById(R.id.main_content);
            String remoteDeviceString;
            if (failed) {
                remoteDeviceString = getResources().getString(R.string.dialog_BluetoothFinder_message_failedPairingWithDevice,
                        BluetoothController.getDeviceName(remoteDevice));
                // A failed pairing still posts a result, with false and an empty address.
                sendResult(false,"");
            } else {
                remoteDeviceString = getResources().getString(R.string.dialog_BluetoothFinder_message_successfullyPairedWithDevice,
                        BluetoothController.getDeviceName(remoteDevice));
                sendResult(true,remoteDevice.getAddress());
            }
            bondingCustomProgressDialog.dismiss();

            Snackbar.make(rootView, remoteDeviceString, Snackbar.LENGTH_SHORT).show();
            // Cleared so that later calls do nothing until a new pairing opens another progress
            // dialog.
            bondingCustomProgressDialog = null;

        }
    }

    @Override
    public void onDestroyView() {
        // Stops discovery and closes the controller before the view goes away. Setting it to null
        // makes a repeated call skip this block.
        if (bluetooth != null) {
            bluetooth.cancelDiscovery();
            bluetooth.close();
            bluetooth = null;
        }
        super.onDestroyView();
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }
}
