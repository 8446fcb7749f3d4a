/*
 * Shows a popup with one table's details: its number, chairs, active time, balance and the clerk
 * found in clerksList, plus the transaction lines passed to setCurrentTransaction. Six action
 * buttons pass the table to OnTableActionClickListener and then dismiss, but only when a listener
 * has been set; five of them are enabled only for a table that is in use and has a PbDetail. The
 * window fills the screen when the register is configured for portrait, otherwise it takes 40% of
 * the display width at full height. Immersive flags are applied on show and restored on dismiss.
 */
package com.zalvador.pos.customcontrols.floorplan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class TablePopupWindow extends PopupWindow {
    private Context mContext;

    private View mContentView;
    private ClickableTable table;

    private List<Clerk> clerksList;

    TransactionViewerDto transactionViewer;

    private OnTableActionClickListener onTableActionClickListener;

    RecyclerView rvTransactionItem;
    private ViewerTransactionItemAdapter adTransactionItem;

    public void setOnTableActionClickListener(OnTableActionClickListener onTableActionClickListener) {
        this.onTableActionClickListener = onTableActionClickListener;
    }

    /**
     * Replaces the list contents and scrolls toward the end, since position Lines.size() is one
     * past the last index. It relies on the adapter created in the constructor.
     */
    public void setCurrentTransaction(TransactionViewerDto dto)
    {
        transactionViewer = dto;
        adTransactionItem.setItems(dto.Lines);
        rvTransactionItem.smoothScrollToPosition(dto.Lines.size());
        rvTransactionItem.invalidate();
    }

    private void prepareTransactionItemView() {
        // Vertical and not reversed, so lines appear top to bottom in list order.
        rvTransactionItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adTransactionItem = new ViewerTransactionItemAdapter();
        rvTransactionItem.setAdapter(adTransactionItem);

        adTransactionItem.setOnItemClickListener((item) -> {

        });
    }

    /**
     * Fills every field from table once, at construction.
     */
    public TablePopupWindow(Context context, List<Clerk> clerksList, ClickableTable table) {
        super(context);
        this.mContext = context;
        this.table = table;
        this.clerksList = clerksList;

        // Set the view
        mContentView = LayoutInflater.from(context).inflate(R.layout.table_popup_layout, null);
        setContentView(mContentView);

        if (ConfigurationManager.getConfig().getRegister().PortraitOrientation) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            // Example: a display 1920 px wide gives a popup width of 768 px.
            setWidth((int) (displayMetrics.widthPixels * 0.40));
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Set the background drawable with transparency
        ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        backgroundDrawable.setAlpha(128);  // Alpha value (0-255)
        setBackgroundDrawable(backgroundDrawable);

        // Set focusable to true so that it captures touch events
        setFocusable(true);

        // Runs before the popup is shown. setFlags only changes window flags when the root view
        // already has layout params, and showAtLocation reapplies the immersive flags once the
        // window exists.
        setFlags(mContentView);

        // Set data to the views in the popup layout
        TextView tvTableName = mContentView.findViewById(R.id.tvTableName);
        tvTableName.setText(table.table.Number);

        TextView tvChairs = mContentView.findViewById(R.id.tvChairsNumber);
        tvChairs.setText(String.valueOf(table.table.Chairs));

        TextView tvActiveTime = mContentView.findViewById(R.id.tvActiveTimeValue);
        // Active time and total show "-" unless the table is in use and has a PbDetail.
        String sActiveTime = table.isTableInUse() && table.pbDetail != null ? String.valueOf(table.pbDetail.getActiveTime()) + " min" : "-";
        tvActiveTime.setText(sActiveTime);

        TextView tvTotal = mContentView.findViewById(R.id.tvTotalValue);
        String sTotal = table.isTableInUse() && table.pbDetail != null ? NumberUtils.ConvertAmountToString(table.pbDetail.Balance) : "-";
        tvTotal.setText(sTotal);

        TextView tvClerk = mContentView.findViewById(R.id.tvClerkValue);
        String clerkName = "-";
        // The clerk lookup compares the PbDetail's Clerk value with each Clerk's Random field; any
        // failed check or a missing match leaves "-".
        if (table.isTableInUse()
                && table.pbDetail != null
                && table.pbDetail.Clerk != null
                && clerksList != null
                && clerksList.size() > 0)
        {
            Clerk clerk = clerksList.stream()
                    .filter(clrk -> clrk.Random.equals(table.pbDetail.Clerk))
                    .findFirst()
                    .orElse(null);

            if (clerk != null) {
                clerkName = clerk.Name;
            }
        }
        tvClerk.setText(clerkName);

        rvTransactionItem = mContentView.findViewById(R.id.rvTransactionItem);
        prepareTransactionItemView();

        // Set click listener for the close button
        FloatingActionButton btClose = mContentView.findViewById(R.id.btClose);
        btClose.setOnClickListener(v -> dismiss());

        Button btPay = mContentView.findViewById(R.id.btPay);
        // Pay, print bill, combine, transfer and split need an open bill, so they are enabled
        // under the same condition as the fields above.
        btPay.setEnabled(table.isTableInUse() && table.pbDetail != null);
        btPay.setOnClickListener(v -> {
            // Without a listener the click does nothing and the popup stays open.
            if (onTableActionClickListener != null) {
                onTableActionClickListener.onPayClick(table);
                dismiss();
            }
        });

        Button btPrintBill = mContentView.findViewById(R.id.btPrintBill);
        btPrintBill.setEnabled(table.isTableInUse() && table.pbDetail != null);
        btPrintBill.setOnClickListener(v -> {
            if (onTableActionClickListener != null) {
                onTableActionClickListener.onPrintBillClick(table);
                dismiss();
            }
        });

        Button btCombine = mContentView.findViewById(R.id.btCombine);
        btCombine.setEnabled(table.isTableInUse() && table.pbDetail != null);
        btCombine.setOnClickListener(v -> {
            if (onTableActionClickListener != null) {
                onTableActionClickListener.onCombineClick(table);
                dismiss();
            }
        });

        Button btTransfer = mContentView.findViewById(R.id.btTransfer);
        btTransfer.setEnabled(table.isTableInUse() && table.pbDetail != null);
        btTransfer.setOnClickListener(v -> {
            if (onTableActionClickListener != null) {
                onTableActionClickListener.onTransferClick(table);
                dismiss();
            }
        });

        Button btSplit = mContentView.findViewById(R.id.btSplit);
        btSplit.setEnabled(table.isTableInUse() && table.pbDetail != null);
        btSplit.setOnClickListener(v -> {
            if (onTableActionClickListener != null) {
                onTableActionClickListener.onSplitClick(table);
                dismiss();
            }
        });

        Button btAddMore = mContentView.findViewById(R.id.btAddMore);
        // Add-more stays enabled for free tables; only its label switches between the add-more
        // text and the add text.
        if (table.isTableInUse() && table.pbDetail != null) {
            btAddMore.setText(mContext.getText(R.string.table_popup_layout_btAddMore));
        }
        else {
            btAddMore.setText(mContext.getText(R.string.table_popup_layout_btAddMore_Add));
        }
        btAddMore.setOnClickListener(v -> {
            if (onTableActionClickListener != null) {
                onTableActionClickListener.onAddMoreClick(table);
                dismiss();
            }
        });

        // Undoes the immersive change made for the overlay once the popup closes, however it was
        // dismissed.
        setOnDismissListener(() -> {
            Misctool.restoreImmersiveAfterOverlayDismissed(mContext);
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Reapplied after showing because the popup's window and root view exist only from this
        // point on.
        Misctool.applyStickyImmersiveFlags(getContentView() != null ? getContentView().getRootView() : null, true);
    }

    private void setFlags(View view) {
        View popupDecorView = view.getRootView();
        Misctool.applyStickyImmersiveFlags(popupDecorView, true);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) popupDecorView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            popupDecorView.setLayoutParams(layoutParams);
        }
    }
}
