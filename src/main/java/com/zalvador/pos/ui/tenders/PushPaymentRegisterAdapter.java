/*
 * Shows push-payment registers as cards in a RecyclerView, each sized to half of the list's
 * height. Each card shows the register symbol, its status, a running timer and who sent the
 * payment, with a stroke colour chosen by status. setItems replaces the list and redraws it.
 * setClerks only swaps the lookup used to name the sending clerk. Taps and long presses on a card
 * pass the RegisterState at that position to the registered listener.
 */
package com.zalvador.pos.ui.tenders;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class PushPaymentRegisterAdapter extends RecyclerView.Adapter<PushPaymentRegisterAdapter.PushPaymentRegisterHolder> {
    private static final int PUSH_PAYMENT_REGISTERS_COUNT = 2;
    /**
     * setItems stores the caller's list itself and getItems returns that same list, so both sides
     * share one instance; it must not be null because getItemCount calls size().
     */
    private List<RegisterState> items = new ArrayList<>();
    /**
     * setClerks does not refresh the rows, so new names show only when cards are bound again.
     */
    List<Clerk> clerksList = new ArrayList();

    public List<RegisterState> getItems() {
        return items;
    }

    public void setItems(List<RegisterState> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PushPaymentRegisterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_payment_register_item, parent, false);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();

        // The margin is taken in dp before halving, e.g. a 600 dp tall parent gives (600 - 30) / 2
        // = 285 dp per card, so two cards fill the height with 30 dp left over.
        int height = parent.getHeight();
        float itemHeight = (Misctool.convertPixelsToDp(height, parent.getContext()) - 30) / 2;
        params.height = (int)Misctool.convertDpToPixel(itemHeight, parent.getContext());

        itemView.setLayoutParams(params);

        return new PushPaymentRegisterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PushPaymentRegisterHolder holder, int position) {
        RegisterState currentItem = items.get(position);

        // The register number is the default label. A non-blank PushPaymentSymbol from the
        // register's configuration replaces it, so getRegisterByNumber must find a configuration
        // for every listed register.
        String registerSymbol = String.valueOf(currentItem.RegisterNumber);

        String pushPaymentSymbol = ConfigurationManager.getConfig().getRegisterByNumber(currentItem.RegisterNumber).PushPaymentSymbol;

        if(pushPaymentSymbol != null
        && !pushPaymentSymbol.trim().equals("")) {
            registerSymbol = pushPaymentSymbol;
        }

        String registerStatus = currentItem.PushPaymentStatus.toString();

        // Empty when there is no sender. Otherwise it is the matching clerk's name, or the raw
        // SenderClerkRandom when no clerk matches.
        String clerkName = "";
        if (currentItem.SenderClerkRandom != null) {
            Clerk clerk = clerksList.stream().filter(c -> c.Random.equals(currentItem.SenderClerkRandom)).findFirst().orElse(null);
            if (clerk != null) {
                clerkName = clerk.Name;
            } else {
                clerkName = currentItem.SenderClerkRandom;
            }
        }

        holder.tvRegisterSymbol.setText(registerSymbol);
        holder.tvRegisterStatus.setText(registerStatus);

        // Views are recycled, so each branch resets what it shows. Busy and Failed run the timer
        // and show the sender, Free stops and clears them, and any other status keeps whatever the
        // card showed before.
        switch (currentItem.PushPaymentStatus) {
            case Busy:
                // With no start time the chronometer keeps the state from the card's previous
                // binding.
                if (currentItem.InProgressSince != null) {
                    // The duration is truncated to whole seconds, e.g. a start 90.7 s ago gives
                    // 90000 ms; setting the base that far before elapsedRealtime makes the
                    // chronometer show 01:30 and count up.
                    long timeWhenStopped = DateTimeUtils.getDurationTillNow(currentItem.InProgressSince).getSeconds() * 1000;
                    holder.tvInProgressSince.setBase(SystemClock.elapsedRealtime() - timeWhenStopped);
                    holder.tvInProgressSince.start();
                }

                // The sender register number becomes an empty string when it is null, so the text
                // still formats.
                String senderInfo = PosApplication.appContext.getString(R.string.dialog_PushPaymentRegisters_tvSenderInfo,
                        clerkName,
                        currentItem.SenderRegisterNumber != null ? String.valueOf(currentItem.SenderRegisterNumber) : "");
                holder.tvSenderInfo.setText(senderInfo);

                holder.cvRoot.setStrokeColor(PosApplication.appContext.getColor(R.color.warning));

                holder.tvRegisterStatus.setTextSize(20);
                break;
            case Free:
                // Stops and clears the timer so a recycled card does not keep counting from a busy
                // register.
                holder.tvInProgressSince.stop();
                holder.tvInProgressSince.setText("");

                holder.tvSenderInfo.setText("");

                holder.cvRoot.setStrokeColor(PosApplication.appContext.getColor(R.color.noWarning));

                holder.tvRegisterStatus.setTextSize(20);
                break;
            case Failed:
                if (currentItem.InProgressSince != null) {
                    long timeWhenStopped = DateTimeUtils.getDurationTillNow(currentItem.InProgressSince).getSeconds() * 1000;
                    holder.tvInProgressSince.setBase(SystemClock.elapsedRealtime() - timeWhenStopped);
                    holder.tvInProgressSince.start();
                }

                String senderInfoFailed = PosApplication.appContext.getString(R.string.dialog_PushPaymentRegisters_tvSenderInfo,
                        clerkName,
                        currentItem.SenderRegisterNumber != null ? String.valueOf(currentItem.SenderRegisterNumber) : "");
                holder.tvSenderInfo.setText(senderInfoFailed);

                holder.cvRoot.setStrokeColor(PosApplication.appContext.getColor(R.color.warningHigh));

                // Failed uses the stronger warning colour and a larger status text (35) than Busy
                // and Free (20).
                holder.tvRegisterStatus.setTextSize(35);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class, so the click handlers can read the adapter's current items and listener.
     */
    class PushPaymentRegisterHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvRoot;
        private final TextView tvRegisterSymbol;
        private final TextView tvRegisterStatus;
        private final Chronometer tvInProgressSince;
        private final TextView tvSenderInfo;

        public PushPaymentRegisterHolder(@NonNull View itemView) {
            super(itemView);

            cvRoot = itemView.findViewById(R.id.cvRoot);
            tvRegisterSymbol = itemView.findViewById(R.id.tvRegisterSymbol);
            tvRegisterStatus = itemView.findViewById(R.id.tvRegisterStatus);
            tvInProgressSince = itemView.findViewById(R.id.tvInProgressSince);
            tvSenderInfo = itemView.findViewById(R.id.tvSenderInfo);

            itemView.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time; NO_POSITION, returned while the row is
                    // removed or not yet laid out, is ignored.
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });

            itemView.setOnLongClickListener (new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(items.get(position));
                    }
                    // Returning true consumes the long press, so a normal click is not also fired.
                    return true;
                }
            });
        }
    }

    /**
     * While this is null, taps and long presses are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RegisterState registerState);
        void onItemLongClick(RegisterState registerState);
    }

    public void setClerks(List<Clerk> clerksList) {
        this.clerksList = clerksList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
