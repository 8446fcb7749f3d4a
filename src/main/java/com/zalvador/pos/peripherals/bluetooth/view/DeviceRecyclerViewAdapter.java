/*
 * Keeps the list of Bluetooth devices shown on the finder screen and acts as the
 * BluetoothController's listener. A discovery start clears the list, and each found or
 * already-paired device is appended once, matched by address. Progress and pairing results are
 * passed on to the screen's ListInteractionListener, and a row click passes the device to it. The
 * controller reference, set from BluetoothController's constructor, is needed only to read the
 * device being paired when a pairing ends.
 */
package com.zalvador.pos.peripherals.bluetooth.view;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.peripherals.bluetooth.BluetoothController;
import com.zalvador.pos.peripherals.bluetooth.BluetoothDiscoveryDeviceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth devices found so far, name over address. It hears the discovery from the
 * controller and passes the progress and the picks on to its screen.
 */
public class DeviceRecyclerViewAdapter extends RecyclerView.Adapter<DeviceRecyclerViewAdapter.ViewHolder>
        implements BluetoothDiscoveryDeviceListener {

    /**
     * Holds at most one device per address, in the order they arrived; row positions index into
     * this list.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final ListInteractionListener<BluetoothDevice> listener;
    private BluetoothController bluetooth;

    public DeviceRecyclerViewAdapter(ListInteractionListener<BluetoothDevice> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.name.setText(BluetoothController.getDeviceName(device));
        holder.address.setText(device.getAddress());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void setBluetoothController(BluetoothController bluetoothController) {
        this.bluetooth = bluetoothController;
    }

    @Override
    public void onBluetoothStatusChanged() {
        // Any change other than turning on ends the progress, with keepLoading false.
        listener.endLoading(false);
    }

    @Override
    public void onBluetoothTurningOn() {
        listener.startLoading();
    }

    @Override
    public void onDeviceDiscoveryStarted() {
        // A full data-set change is signalled so the view drops every row before the new search
        // fills the list.
        devices.clear();
        notifyDataSetChanged();
        listener.startLoading();
    }

    @Override
    public void onDeviceDiscovered(BluetoothDevice device) {
        // Linear scan by address, because a paired device is reported at each discovery start and
        // can also be found again by discovery.
        for (BluetoothDevice known : devices) {
            if (known.getAddress().equals(device.getAddress())) return;
        }
        devices.add(device);
        // Only the new last row is announced; the progress/empty list observes this insert too.
        notifyItemInserted(devices.size() - 1);
    }

    @Override
    public void onDeviceDiscoveryEnd() {
        listener.endLoading(false);
    }

    @Override
    public void onDevicePairingEnded() {
        if (bluetooth == null) return;
        // BluetoothController calls this before it clears boundingDevice, so the device being
        // paired can still be read here.
        BluetoothDevice device = bluetooth.getBoundingDevice();
        if (device == null) return;
        // The pairing counts as failed when the device is not among the bonded devices, for
        // example when its bond state went back to NONE.
        listener.endLoadingWithDialog(!bluetooth.isAlreadyPaired(device), device);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            address = itemView.findViewById(android.R.id.text2);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, because rows can move after binding;
                // NO_POSITION, during a pending update, is ignored.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(devices.get(position));
            });
        }
    }
}
