/*
 * Lists the payment tenders offered at the kiosk, showing each tender's name and a logo. The logo
 * is picked from the tender's flags and, for EFT tenders, from the payment device configured for
 * it. A tap reports the tender to the listener, and one shared flag ignores further taps on any
 * row for four seconds. setDevices does not refresh rows, so devices given after items only affect
 * rows bound later.
 */
package com.zalvador.pos.ui.kiosk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.localdata.models.Tender;

import java.util.ArrayList;
import java.util.List;

public class KioskTenderItemAdapter extends RecyclerView.Adapter<KioskTenderItemAdapter.TenderItemHolder> {


    private List<Tender> items = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean clicked;
    /**
     * Configured payment devices; each is linked to a tender by comparing its tender id with the
     * tender's Random.
     */
    List<ConfigurationPaymentDevice> devices = new ArrayList<>();

    public List<Tender> getItems() {
        return items;
    }

    public void setItems(List<Tender> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<ConfigurationPaymentDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<ConfigurationPaymentDevice> devices) {
        this.devices = devices;
    }

    public interface OnItemClickListener {
        void onItemClick(Tender tender);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TenderItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kiosk_tender_item, parent, false);
        return new TenderItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TenderItemHolder holder, int position) {
        Tender currentItem = items.get(position);
        String name = currentItem.Name;

        holder.tvItemName.setText(name);

        // Cash logo for a tender with none of the EFT, invoice, voucher or no-drawer flags;
        // gift-card logo for a voucher that is neither EFT nor invoice.
        if (!currentItem.IsEft && !currentItem.IsInvoice && !currentItem.IsVoucher && !currentItem.IsNotOpenDrawer) {
            holder.imTenderLogo.setImageResource(R.drawable.cash_payment);
        }

        if (!currentItem.IsEft && !currentItem.IsInvoice && currentItem.IsVoucher) {
            holder.imTenderLogo.setImageResource(R.drawable.gift_card_payment);
        }

        // For EFT tenders, the first device bound to this tender with a listed terminal type picks
        // the logo: Castles or SeitatechCloud give the card logo, and Swish and SwishQr give their
        // own. Devices of other types are skipped; if none matches, or the tender fits no branch
        // above, the view keeps whatever logo it already held.
        if (currentItem.IsEft && devices != null && devices.size() > 0) {
            for (ConfigurationPaymentDevice device : devices) {
                if (device.getTenderId().equals(currentItem.Random) && (device.getTerminalType() == PaymentDeviceType.Castles || device.getTerminalType() == PaymentDeviceType.SeitatechCloud)) {
                    holder.imTenderLogo.setImageResource(R.drawable.card_payment);
                    break;
                } else if (device.getTenderId().equals(currentItem.Random) && device.getTerminalType() == PaymentDeviceType.Swish) {
                    holder.imTenderLogo.setImageResource(R.drawable.swish_payment);
                    break;
                } else if (device.getTenderId().equals(currentItem.Random) && device.getTerminalType() == PaymentDeviceType.SwishQr) {
                    holder.imTenderLogo.setImageResource(R.drawable.swish_qr_payment);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TenderItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final ImageView imTenderLogo;

        public TenderItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            imTenderLogo = itemView.findViewById(R.id.imTenderLogo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clicked belongs to the adapter, not the row, so one tap blocks every tender
                    // row until the delayed reset runs. Example: tap cash, then tap card 1 s
                    // later; the second tap is ignored, and taps work again after 4000 ms.
                    if (!clicked) {
                        clicked = true;
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Enable the button again
                                clicked = false;
                            }
                        }, 4000); // 4 seconds

                        // Position is read after the guard is armed, so a tap on a row being
                        // removed still uses up the four-second window without calling the
                        // listener.
                        int position = getBindingAdapterPosition();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                                listener.onItemClick(items.get(position));
                        }
                    }
                }
            });
        }
    }


}
