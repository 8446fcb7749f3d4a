/*
 * Shows a summary of an over-tendered payment (total, paid, cashback and tip) and lets the user
 * choose tip or cashback. The four amounts travel in the fragment arguments set by newInstance and
 * are read back in onCreate, so they are available again when the fragment is recreated. The
 * choice is published to the parent fragment manager under OVER_TENDER_REQUEST_CODE as a boolean:
 * true for the tip button, false for cashback and close.
 */
package com.zalvador.pos.ui.tenders;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogOverTenderBinding;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.NumberUtils;

public class OverTenderDialog extends BaseDialog {
    static final String ARG_TOTAL_AMOUNT = "over_tender_total_amount";
    static final String ARG_TOTAL_PAYED = "over_tender_total_payed";
    static final String ARG_TIP_LINE = "over_tender_tip_line";
    static final String ARG_CASH_BACK = "over_tender_cash_back";
    private float totalAmount;
    private float totalPayed;
    private float tip;
    private float cashBack;

    public static final String OVER_TENDER_REQUEST_CODE = "7000";
    public static final String OVER_TENDER_REQUEST_TAG = "OVER_TENDER_REQUEST_TAG";
    public static final String OVER_TENDER_RESULT_KEY = "OVER_TENDER_RESULT_KEY";

    DialogOverTenderBinding binding;

    /**
     * Parameters come in the order total, paid, tip, cashBack, while the display puts cashback
     * before tip.
     */
    public static OverTenderDialog newInstance(float totalAmount, float totalPayed, float tip, float cashBack) {
        OverTenderDialog fragment = new OverTenderDialog();
        Bundle args = new Bundle();
        args.putFloat(ARG_TOTAL_AMOUNT, totalAmount);
        args.putFloat(ARG_TOTAL_PAYED, totalPayed);
        args.putFloat(ARG_TIP_LINE, tip);
        args.putFloat(ARG_CASH_BACK, cashBack);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseArguments();
    }

    private void parseArguments() {
        Bundle args = getArguments();

        // Without arguments all four amounts keep their default of 0, and a missing key also reads
        // as 0.
        if (args != null) {
            totalAmount = args.getFloat(ARG_TOTAL_AMOUNT, 0);
            totalPayed = args.getFloat(ARG_TOTAL_PAYED, 0);
            tip = args.getFloat(ARG_TIP_LINE, 0);
            cashBack = args.getFloat(ARG_CASH_BACK, 0);
        }
    }

    private void sendResult(boolean command) {
        Bundle result = new Bundle();

        // Only the tip button sends true. Cashback and close both send false, so the receiver
        // cannot tell them apart.
        result.putBoolean(OVER_TENDER_RESULT_KEY, command);

        getParentFragmentManager().setFragmentResult(OVER_TENDER_REQUEST_CODE, result);

        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_over_tender, container,
                false);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Titles and values are built as two parallel HTML columns in the same order, with a <br>
        // after every H4 block except the last, so row n of one lines up with row n of the other.
        String title = String.format("<H4>%s</H4><br>", getResources().getString(R.string.dialog_OverTender_details_totalAmount));
        title += String.format("<H4>%s</H4><br>", getResources().getString(R.string.dialog_OverTender_details_paid));
        title += String.format("<H4>%s</H4><br>", getResources().getString(R.string.dialog_OverTender_details_cashback));
        title += String.format("<H4>%s</H4>", getResources().getString(R.string.dialog_OverTender_details_tip));

        binding.tvLineTitle.setText(Html.fromHtml(title));

        String value = String.format("<H4>%s</H4><br>", NumberUtils.ConvertAmountToString(totalAmount));
        value += String.format("<H4>%s</H4><br>", NumberUtils.ConvertAmountToString(totalPayed));
        value += String.format("<H4>%s</H4><br>", NumberUtils.ConvertAmountToString(cashBack));
        value += String.format("<H4>%s</H4>", NumberUtils.ConvertAmountToString(tip));

        binding.tvLineValue.setText(Html.fromHtml(value));

        // Each button publishes through sendResult, which also dismisses the dialog.
        binding.btCashback.setOnClickListener(v -> sendResult(false));
        binding.btTip.setOnClickListener(v -> sendResult(true));
        binding.btClose.setOnClickListener(v -> sendResult(false));
    }
}
