/*
 * Edits the payment device assigned to each tender. Each row shows the tender name, a spinner of
 * terminal types and an address field. onBindViewHolder maps the stored type onto the spinner and
 * sets the address field's text and enabled state. The holder's spinner and text listeners write
 * changes into the same list objects, then pass the whole list to
 * ConfigurationManager.getConfig().setPaymentDevices. Castles and CastlesInternal get a loopback
 * default when their address is blank, while None and SeitatechCloud clear the field. The bind
 * step and the spinner listener repeat these rules and must be kept in step.
 */
package com.zalvador.pos.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;

import java.util.ArrayList;
import java.util.List;

public class SettingsPaymentDeviceAdapter extends RecyclerView.Adapter<SettingsPaymentDeviceAdapter.SettingsPaymentDeviceItemHolder> {

    // region Members
    private List<ConfigurationPaymentDevice> items = new ArrayList<>();
    // endregion

    public List<ConfigurationPaymentDevice> getItems() {
        return items;
    }

    /**
     * The list is kept by reference and later passed to the configuration as is, so its objects
     * are the ones the listeners mutate.
     */
    public void setItems(List<ConfigurationPaymentDevice> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingsPaymentDeviceAdapter.SettingsPaymentDeviceItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_payment_device_item, parent, false);
        return new SettingsPaymentDeviceAdapter.SettingsPaymentDeviceItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsPaymentDeviceAdapter.SettingsPaymentDeviceItemHolder holder, int position) {
        ConfigurationPaymentDevice currentItem = items.get(position);

        // Set the data to the views
        String tenderName = currentItem.getTenderName();

        holder.tvTenderName.setText(tenderName);

        // A null type is shown as None in the spinner, but the branches below compare the raw
        // value, so a null type matches none of them and the address field is left untouched.
        PaymentDeviceType safeTerminalType = currentItem.getTerminalType() != null ? currentItem.getTerminalType() : PaymentDeviceType.None;
        // The position is found by matching the type's toString against the spinner's strings from
        // PaymentDeviceType.getTypes(); ArrayAdapter.getPosition returns -1 when nothing matches.
        holder.spTerminalType.setSelection(holder.spTerminalTypeListAdapter.getPosition(safeTerminalType.toString()));

        if(currentItem.getTerminalType() == PaymentDeviceType.None) {
            holder.edTerminalAddress.setText("");
            holder.edTerminalAddress.setEnabled(false);
        } else if(currentItem.getTerminalType() == PaymentDeviceType.Castles) {
            if(currentItem.getTerminalAddress().trim().equals("")) {
                // Writing the default here changes the model during binding; the setText that
                // follows fires the address watcher, which also pushes the list to the
                // configuration.
                currentItem.setTerminalAddress("127.0.0.1");
            }
            holder.edTerminalAddress.setText(currentItem.getTerminalAddress());
            holder.edTerminalAddress.setEnabled(true);
        } else if(currentItem.getTerminalType() == PaymentDeviceType.CastlesInternal) {
            if(currentItem.getTerminalAddress().trim().equals("")) {
                currentItem.setTerminalAddress("127.0.0.1");
            }
            // Unlike the Castles branch, the field's text is not set here, so it keeps whatever
            // text it already had while disabled.
            holder.edTerminalAddress.setEnabled(false);
        } else if(currentItem.getTerminalType() == PaymentDeviceType.SeitatechCloud) {
            holder.edTerminalAddress.setText("");
            holder.edTerminalAddress.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SettingsPaymentDeviceItemHolder extends RecyclerView.ViewHolder {
        // region Members
        private CardView cvModifierItem;
        private final EditText edTerminalAddress;
        private final TextView tvTenderName;
        private final Spinner spTerminalType;
        /**
         * Holds the type names from PaymentDeviceType.getTypes(); onBindViewHolder uses it to turn
         * a stored type into a spinner position.
         */
        private final ArrayAdapter<String> spTerminalTypeListAdapter;
        // endregion

        public SettingsPaymentDeviceItemHolder(@NonNull View itemView) {
            super(itemView);

            edTerminalAddress = itemView.findViewById(R.id.edTerminalAddress);
            // Every text change reaches afterTextChanged, including the setText calls made while
            // binding or when a type is selected.
            edTerminalAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int position = getBindingAdapterPosition();

                    // Each keystroke stores the full field text on the item and then saves the
                    // entire list again, so the configuration gets the latest address after every
                    // edit.
                    items.get(position).setTerminalAddress(editable.toString());
                    ConfigurationManager.getConfig().setPaymentDevices(items);
                }
            });

            tvTenderName = itemView.findViewById(R.id.tvTenderName);

            spTerminalType = itemView.findViewById(R.id.spTerminalType);
            spTerminalTypeListAdapter = new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item,
                    PaymentDeviceType.getTypes()
            );
            spTerminalTypeListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTerminalType.setAdapter(spTerminalTypeListAdapter);
            // A Spinner can report selections made in code as well, so setSelection in
            // onBindViewHolder can also run this handler and save the list again.
            spTerminalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    int position = getBindingAdapterPosition();

                    Object selectedItem = parent.getItemAtPosition(pos);
                    if (selectedItem != null && position != RecyclerView.NO_POSITION) {
                        // The type is recovered by comparing display strings, so each
                        // PaymentDeviceType's toString must equal the string getTypes supplies for
                        // it.
                        if (selectedItem.toString().equals(PaymentDeviceType.None.toString())) {
                            items.get(position).setTerminalType(PaymentDeviceType.None);
                            edTerminalAddress.setText("");
                            edTerminalAddress.setEnabled(false);
                        } else if (selectedItem.toString().equals(PaymentDeviceType.Castles.toString())) {
                            items.get(position).setTerminalType(PaymentDeviceType.Castles);
                            if (items.get(position).getTerminalAddress().trim().equals("")) {
                                items.get(position).setTerminalAddress("127.0.0.1");
                            }
                            edTerminalAddress.setText(items.get(position).getTerminalAddress());
                            edTerminalAddress.setEnabled(true);
                        } else if (selectedItem.toString().equals(PaymentDeviceType.CastlesInternal.toString())) {
                            items.get(position).setTerminalType(PaymentDeviceType.CastlesInternal);
                            if (items.get(position).getTerminalAddress().trim().equals("")) {
                                items.get(position).setTerminalAddress("127.0.0.1");
                            }
                            edTerminalAddress.setText(items.get(position).getTerminalAddress());
                            // CastlesInternal shows the address but disables the field, so the
                            // default cannot be edited from this row.
                            edTerminalAddress.setEnabled(false);
                        } else if (selectedItem.toString().equals(PaymentDeviceType.SeitatechCloud.toString())) {
                            items.get(position).setTerminalType(PaymentDeviceType.SeitatechCloud);
                            edTerminalAddress.setText("");
                            edTerminalAddress.setEnabled(false);
                        }

                        // Runs for any non-null selection while the row is bound, saving the whole
                        // list rather than only this row.
                        ConfigurationManager.getConfig().setPaymentDevices(items);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBindingAdapterPosition();
                }
            });
        }
    }
}
