/*
 * Renders a read-only list of SeitaPaymentLog entries, formatting each one's receive time, amount
 * and masked card number and tinting its card by outcome. The static helpers do the formatting.
 * Amounts arrive as strings of hundredths, card numbers are cut to their last four characters, and
 * the outcome string picks one of three colour resources. Rows have no click handling.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.databinding.SeitaPaymentLogRowBinding;
import com.zalvador.pos.localdata.models.SeitaPaymentLog;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeitaPaymentLogAdapter extends RecyclerView.Adapter<SeitaPaymentLogAdapter.ItemHolder> {

    static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * View binding for seita_payment_log_row, giving direct access to tvTimestamp, tvAmount,
         * tvMaskedPan and cvRoot.
         */
        SeitaPaymentLogRowBinding binding;

        ItemHolder(SeitaPaymentLogRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // region Members
    private List<SeitaPaymentLog> items = new ArrayList<>();
    // endregion

    public void setItems(List<SeitaPaymentLog> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SeitaPaymentLogRowBinding binding = SeitaPaymentLogRowBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        SeitaPaymentLog item = items.get(position);
        // A null entry leaves the holder showing whatever it showed before, since no view is
        // reset.
        if (item == null) {
            return;
        }

        // receivedAtMillis is read as epoch milliseconds by the Date constructor.
        holder.binding.tvTimestamp.setText(DateTimeUtils.getDateTimeAsString(new Date(item.receivedAtMillis)));
        holder.binding.tvAmount.setText(formatAmount(item.amount));
        holder.binding.tvMaskedPan.setText(formatMaskedPan(item.maskedPan));
        // The colour resource is resolved through the application context, not the row's own
        // context.
        holder.binding.cvRoot.setCardBackgroundColor(
                PosApplication.appContext.getColor(rowBackgroundColorRes(item.outcome)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private static String formatAmount(String rawAmount) {
        if (rawAmount == null || rawAmount.trim().isEmpty()) return "";
        try {
            // The string is read as a whole number of hundredths: "1250" becomes 12.5 before
            // formatting, while "12.50" fails Long.parseLong and falls through to the catch.
            double amount = Long.parseLong(rawAmount.trim()) / 100.0;
            return NumberUtils.ConvertAmountToString(amount);
        } catch (NumberFormatException ignored) {
            // Unparseable input is shown unchanged rather than blank.
            return rawAmount;
        }
    }

    private static String formatMaskedPan(String rawMaskedPan) {
        if (rawMaskedPan == null || rawMaskedPan.trim().isEmpty()) return "";
        String masked = rawMaskedPan.trim();
        if (masked.length() < 4) {
            return masked;
        }
        // Keeps only the last four characters behind a fixed prefix: "  ABCD5678 " trims to
        // "ABCD5678" and becomes "***5678", and a value of exactly 4 characters also gains the
        // prefix.
        return "***" + masked.substring(masked.length() - 4);
    }

    private static boolean isAcceptedOutcome(String outcome) {
        // Exact, case-sensitive match on the untrimmed value, so "accepted" or " Accepted" is
        // coloured as declined.
        return "Accepted".equals(outcome);
    }

    private static int rowBackgroundColorRes(String outcome) {
        // A null or blank outcome means pending; any other text that is not exactly "Accepted"
        // means declined.
        if (outcome == null || outcome.trim().isEmpty()) {
            return R.color.seitaPaymentLogPendingBackground;
        }
        return isAcceptedOutcome(outcome)
                ? R.color.seitaPaymentLogApprovedBackground
                : R.color.seitaPaymentLogDeclinedBackground;
    }
}
