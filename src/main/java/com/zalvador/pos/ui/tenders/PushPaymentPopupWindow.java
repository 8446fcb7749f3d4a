/*
 * Shows one register's push-payment state in a popup: a title built from the table number or the
 * transaction number, the sending clerk's name, the transaction total and its line items. The
 * constructor inflates and sizes the layout, fills the header and wires the close, Pay, Open
 * Locally and Cancel Transaction buttons. Pay, Open Locally and Cancel Transaction each hand the
 * RegisterState to the registered listener and then dismiss the popup. setCurrentTransaction fills
 * the total and the item list later, and it depends on views and the adapter that the constructor
 * creates. Immersive mode is applied when the popup is shown and restored when it is dismissed.
 */
package com.zalvador.pos.ui.tenders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class PushPaymentPopupWindow extends PopupWindow {
    /**
     * Receives the Pay, Open Locally and Cancel Transaction actions; while it is null those
     * buttons do nothing and the popup stays open.
     */
    private OnPushPaymentActionClickListener onPushPaymentActionClickListener;
    private View mContentView;

    private Context mContext;

    /**
     * Holds the last value passed to setCurrentTransaction, which may be null.
     */
    TransactionViewerDto transactionViewer;
    RecyclerView rvTransactionItem;
    private ViewerTransactionItemAdapter adTransactionItem;

    /**
     * Only used in the constructor, to turn the register's SenderClerkRandom into a clerk name.
     */
    private List<Clerk> clerksList;

    public void setOnPushPaymentActionClickListener(OnPushPaymentActionClickListener listener) {
        this.onPushPaymentActionClickListener = listener;
    }

    /**
     * A null transaction shows "-" as the total and leaves the item list as it was, but the list
     * is still invalidated.
     */
    public void setCurrentTransaction(TransactionViewerDto currentTransaction) {
        this.transactionViewer = currentTransaction;

        TextView value = (TextView) mContentView.findViewById(R.id.tvTotalValue);
        value.setText(currentTransaction != null
                ? NumberUtils.ConvertAmountToString(currentTransaction.Total) : "-");

        if (transactionViewer != null) {
            adTransactionItem.setItems(transactionViewer.Lines);
            // Scrolls toward the end of the list after the adapter has the new lines.
            rvTransactionItem.smoothScrollToPosition(transactionViewer.Lines.size());
        }
        rvTransactionItem.invalidate();
    }

    /**
     * Must run after rvTransactionItem has been looked up. The list is vertical and not reversed,
     * and the item click handler is empty, so tapping a line does nothing.
     */
    private void prepareTransactionItemView() {
        rvTransactionItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        adTransactionItem = new ViewerTransactionItemAdapter();
        rvTransactionItem.setAdapter(adTransactionItem);

        adTransactionItem.setOnItemClickListener(item ->{
        });
    }

    /**
     * currentRegister must not be null, because its PbNumberInProgress is read for the title
     * before any null check.
     */
    public PushPaymentPopupWindow(Context context, List<Clerk> clerksList, RegisterState currentRegister) {
        super(context);

        this.mContext = context;

        this.clerksList = clerksList;

        mContentView = LayoutInflater.from(context).inflate(
                R.layout.push_payment_popup_layout, null);

        setContentView(mContentView);

        // Portrait fills the screen; otherwise the width is 40% of the display, e.g. a 1920 px
        // wide display gives 1920 * 0.4 = 768 px, at full height.
        if (ConfigurationManager.getConfig().getRegister().PortraitOrientation) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            double width = metrics.widthPixels * 0.4;
            setWidth((int) width);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        colorDrawable.setAlpha(128);
        setBackgroundDrawable(colorDrawable);
        // Focusable lets the popup take touch and key input, so the back key dismisses it.
        setFocusable(true);

        // Runs before the popup is shown; if the root view has no window layout params yet, only
        // the sticky immersive flags are applied here.
        setFlags(mContentView);

        TextView titleTv = (TextView) mContentView.findViewById(R.id.tvTitle);
        TextView titleValueTv = (TextView) mContentView.findViewById(R.id.tvTitleValue);

        // A non-blank table number picks the table title and shows that number; a null, empty or
        // whitespace-only value falls back to the transaction number.
        if(currentRegister.PbNumberInProgress != null && currentRegister.PbNumberInProgress.trim().length() > 0) {
            titleTv.setText(R.string.push_payment_popup_layout_tvTitle_Table);
            titleValueTv.setText(currentRegister.PbNumberInProgress);
        } else {
            titleTv.setText(R.string.push_payment_popup_layout_tvTitle_Transaction);
            titleValueTv.setText(String.valueOf(currentRegister.TransactionNumberInProgress));
        }

        TextView clerkTv = (TextView) mContentView.findViewById(R.id.tvClerkValue);

        // Stays "-" when there is no sender clerk, the clerk list is null or empty, or no clerk's
        // Random matches.
        String clerkName = "-";
        if(currentRegister != null && currentRegister.SenderClerkRandom != null
            && clerksList != null && clerksList.size() > 0) {
            // If several clerks share the same Random, the first one in the list wins.
            Clerk clerk = clerksList.stream().filter(c -> c.Random.equals(currentRegister.SenderClerkRandom))
                    .findFirst().orElse(null);
            if (clerk != null) {
                clerkName = clerk.Name;
            }
        }
        clerkTv.setText(clerkName);

        rvTransactionItem = mContentView.findViewById(R.id.rvTransactionItem);
        prepareTransactionItemView();

        FloatingActionButton btClose = mContentView.findViewById(R.id.btClose);

        btClose.setOnClickListener(v -> {dismiss();});

        Button btPay = mContentView.findViewById(R.id.btPay);

        // Pay needs either a table number or a transaction number, while Open Locally below needs
        // both to be set.
        btPay.setEnabled(currentRegister.PbNumberInProgress != null
                || currentRegister.TransactionNumberInProgress != null);

        // The popup closes only after the listener has been called; with no listener the click is
        // ignored.
        btPay.setOnClickListener(v -> {
            if (onPushPaymentActionClickListener != null) {
                onPushPaymentActionClickListener.onPayClick(currentRegister);
                dismiss();
            }
        });

        Button btOpenLocally = mContentView.findViewById(R.id.btOpenLocally);

        btOpenLocally.setEnabled(currentRegister.PbNumberInProgress != null
                && currentRegister.TransactionNumberInProgress != null);

        btOpenLocally.setOnClickListener(v -> {
            if (onPushPaymentActionClickListener != null) {
                onPushPaymentActionClickListener.onOpenLocallyClick(currentRegister);
                dismiss();
            }
        });

        Button btCancelTransaction = mContentView.findViewById(R.id.btCancelTransaction);

        btCancelTransaction.setEnabled(currentRegister.PbNumberInProgress != null
                || currentRegister.TransactionNumberInProgress != null);

        btCancelTransaction.setOnClickListener(v -> {
            if (onPushPaymentActionClickListener != null) {
                onPushPaymentActionClickListener.onCancelTransactionClick(currentRegister);
                dismiss();
            }
        });

        // Whichever way the popup closes (button, back key or a dismiss() call), immersive mode is
        // restored for the underlying screen.
        setOnDismissListener(() -> Misctool.restoreImmersiveAfterOverlayDismissed(mContext));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Runs after the window exists, so the flags reach the popup's real root view; a missing
        // content view passes null.
        Misctool.applyStickyImmersiveFlags(getContentView() != null ? getContentView().getRootView() : null, true);
    }

    // Flag to remove navigation bar and status bar when pop opens
    private void setFlags(View rootView) {
        View content = rootView.getRootView();
        Misctool.applyStickyImmersiveFlags(content, true);
        // When the view is not yet attached these params are null and the fullscreen and no-limits
        // flags are skipped.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) content.getLayoutParams();
        if (params != null) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            content.setLayoutParams(params);
        }
    }
}
