package com.zalvador.pos;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.adapters.FunctionKeysAdapter;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.shared.viewmodels.KeysViewModel;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NotificationUtils;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.zalvador.pos.viewmodels.orders.MainKitchenViewModel;
import com.google.android.material.button.MaterialButton;
import com.seldatec.barcodescannerlib.BarcodeScanner;
import java.util.List;

public class MainActivity extends BaseActivity {
    Animation newOrderAnimation;

	private MainViewModel mainViewModel;
	private TransactionViewModel transactionViewModel;
	private MainKitchenViewModel mainKitchenViewModel;
	private Toolbar actionBar;
	private TextView tvActionBarWarning;
	private ImageView ivTempTrans;
	private KeysViewModel keysViewModel;
    private BarcodeScanner scanner;
    private ActivityMainBinding binding;
    private FunctionKeysAdapter adFunctions;
    boolean updatingFunctionKeys = false;
    private ImageButton ibAddNewTransaction;
    private ImageButton ibDeleteTransaction;
    private TextView tvTempTrans;
    private TextView tvTransactionTitle;
    private boolean sideNumMode = false;

    /**
     * Inline payment and charge are always enabled or disabled together, and the total amount
     * colour follows the same state.
     */
    private void setChargeButtonEnable(boolean enable){

        binding.btInlinePayment.setEnabled(enable);
        binding.btCharge.setEnabled(enable);
        if (enable){
            binding.tvTransactionTotalAmount.setTextColor(Misctool.getColorFromAttr(this, R.attr.posButtonNormalColor));
        }
        else{
            binding.tvTransactionTotalAmount.setTextColor(Misctool.getColorFromAttr(this, R.attr.posButtonDisabledColor));
        }
        if (ThemeUtil.isBlackWhiteOppositeMode()) {
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btTables);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btTransferTable);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btCombineTable);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btSplitTable);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btSave);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btInlinePayment);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btSideNum);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btCharge);
            ThemeUtil.styleBlackWhiteOppositeAmountText(this, binding.tvTransactionTotalAmount);
        }
        // In black-and-white opposite mode, `applyBlackWhiteOppositeTheme` already reapplies the
        // side-number colours. The next check avoids applying them twice.
        applyBlackWhiteOppositeTheme();
        if (!ThemeUtil.isBlackWhiteOppositeMode()) {
            applySideNumDisplayColors();
        }
    }

    /**
     * This does nothing outside black-and-white opposite mode. Toolbar child views are styled only
     * once `actionBar` is set.
     */
    private void applyBlackWhiteOppositeTheme() {
        if (!ThemeUtil.isBlackWhiteOppositeMode()) return;

        int textColor = ThemeUtil.getPanelTextColor(this);
        Drawable overflow = binding.toolbar.getOverflowIcon();
        if (overflow != null) overflow.setTint(textColor);
        if (actionBar != null) {
            ThemeUtil.stylePanelTextView((TextView) actionBar.findViewById(R.id.tvActionBarTitle), this);
            ThemeUtil.stylePanelTextView(tvActionBarWarning, this);
            ThemeUtil.stylePanelTextView(tvTransactionTitle, this);
            ThemeUtil.stylePanelTextView(tvTempTrans, this);
            ThemeUtil.tintImageButtonForPanel(
                    (ImageButton) actionBar.findViewById(R.id.ibSwitchTransaction), this);
            ThemeUtil.tintImageButtonForPanel(ibAddNewTransaction, this);
            ThemeUtil.tintImageButtonForPanel(ibDeleteTransaction, this);
            ThemeUtil.tintImageButtonForPanel((ImageButton) actionBar.findViewById(R.id.ibOnlineOrders), this);
            ThemeUtil.tintImageButtonForPanel((ImageButton) actionBar.findViewById(R.id.ibScanner), this);
            if (ivTempTrans != null) {
                ivTempTrans.setImageTintList(ColorStateList.valueOf(textColor));
            }
        }
        applyNavigationDrawerColors();
        applySideNumDisplayColors();
        applyOrderTypeOppositeStyles();
    }

    private void applyOrderTypeOppositeStyles() {
        if (!ThemeUtil.isBlackWhiteOppositeMode()) return;
        // The eat-in and takeaway buttons are styled only on fastfood registers.
        if (!ConfigurationManager.getConfig().getRegister().IsFastfood) return;

        int selectedTextColor = ThemeUtil.getTransactionSurfaceTextColor(this);
        int selectedBackgroundColor = ThemeUtil.getTransactionSurfaceBackgroundColor(this);
        // Entries are matched in order, so the checked state must stay first and the empty state
        // set last as the fallback. A checked button inverts the colours: its text takes the
        // surface background colour and its fill takes the surface text colour. Unchecked buttons
        // keep a transparent fill.
        ColorStateList textTint = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{selectedBackgroundColor, selectedTextColor});
        ColorStateList backgroundTint = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{selectedTextColor, Color.TRANSPARENT});
        ColorStateList strokeTint = ColorStateList.valueOf(selectedTextColor);

        applyOrderTypeButtonOppositeStyle(binding.btEatIn, textTint, backgroundTint, strokeTint);
        applyOrderTypeButtonOppositeStyle(binding.btTakeaway, textTint, backgroundTint, strokeTint);
    }

    private void applyOrderTypeButtonOppositeStyle(MaterialButton button,
                                                  ColorStateList textTint,
                                                  ColorStateList backgroundTint,
                                                  ColorStateList strokeTint) {
        button.setTextColor(textTint);
        button.setIconTint(textTint);
        button.setBackgroundTintList(backgroundTint);
        button.setStrokeColor(strokeTint);
    }

    /**
     * When the clerk's transaction night mode differs from the app's night mode, the reversed
     * colour is returned whatever `selected` is. When they match, only the black-and-white theme
     * gives selected items the reversed colour. Other themes return the plain text colour for
     * both.
     */
    private int resolveTextColor(boolean selected) {
        int textColorAttr = R.attr.posTextColor;
        int defaultColor = Misctool.getColorFromAttr(this, textColorAttr);
        if (ThemeUtil.IsBlackAndWhiteTheme()) {
            if (ThemeUtil.IsNightMode()) {
                if (!ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                    return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
                }
                return Misctool.getColorFromAttr(this, selected ? R.attr.posReversedTextColor : textColorAttr);
            }
            if (ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
            }
            return Misctool.getColorFromAttr(this, selected ? R.attr.posReversedTextColor : textColorAttr);
        }
        if (ThemeUtil.IsNightMode()) {
            if (!ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
            }
        } else if (ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
            return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
        }
        return defaultColor;
    }

    private ColorStateList buildToggleTextColors() {
        int checkedColor = resolveTextColor(true);
        int uncheckedColor = resolveTextColor(false);
        // The checked entry must come before the empty state set. Otherwise the empty set would
        // match every state and the checked colour would never show.
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checkedColor, uncheckedColor}
        );
    }

    /**
     * `leftHand` true puts the fragment container first and the function keys last; false mirrors
     * that order. Views are removed and re-added in that order. The wider 5 px margin of the
     * transaction card always faces the fragment container and the 2 px margin faces the function
     * keys. Portrait orientation is left untouched.
     */
    public void setRightHandLayout(boolean leftHand) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) return;
        binding.masterView.removeAllViews();
        if (leftHand) {
            binding.masterView.addView(binding.mainFragmentContainerView);
            binding.masterView.addView(binding.cvTransactionCard);
            binding.masterView.addView(binding.llFunctions);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cvTransactionCard.getLayoutParams();
            params.setMarginStart(5);
            params.setMarginEnd(2);
        } else {
            binding.masterView.addView(binding.llFunctions);
            binding.masterView.addView(binding.cvTransactionCard);
            binding.masterView.addView(binding.mainFragmentContainerView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cvTransactionCard.getLayoutParams();
            params.setMarginStart(2);
            params.setMarginEnd(5);
        }
        binding.masterView.requestLayout();
    }

    /**
     * The device vibrates for 500 ms, then plays the default notification sound. Any failure, such
     * as a missing service or ringtone, is logged and ignored so a scan is never interrupted.
     */
    private void playNotificationSound(Context applicationContext) {
        try {
            Vibrator v = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(applicationContext, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a found, non-deleted item resets side-number mode. A failed or empty lookup leaves any
     * typed quantity in place.
     */
    private void addPluAfterScan(String sScanned){
        transactionViewModel.FetchItemByScanner(sScanned, new TaskCallback<Plu>() {
            @Override
            public void onSuccess(Plu result) {
                if (result != null && !result.IsDeleted) {
                    boolean needToFixAfter = result.hasCondiments();
                    float itemQty = 1;

                    // If the side number fails to parse, a toast shows the error and the quantity
                    // stays at 1.
                    if (sideNumMode && binding.edSideNum.getText().toString().trim().length() != 0) {
                        try {
                            itemQty = NumberUtils.ConvertStringToFloat(binding.edSideNum
                                    .getText().toString().trim());
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    setSideNumMode(false);
                    // A side quantity of 0 adds nothing.
                    if (itemQty!=0) {
                        // Open items ask for a price on the numpad before the line is added. The
                        // transaction is opened only after a price is entered.
                        if (result.IsOpenPlu){
                            final float finalQty = itemQty;
                            showNumpad(null, new TaskCallback<Float>() {
                                @Override
                                public void onSuccess(Float newPrice) {
                                    // add open item
                                    if (!transactionViewModel.IsTransactionOpen()){
                                        // A transaction is opened lazily on the first scanned item
                                        // as a cash sale with the currently selected delivery
                                        // type.
                                        transactionViewModel.OpenTransaction(-1, -1, null,
                                                TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                                    }
                                    TransactionItemDto newLine = null;

                                    try {
                                        // Consolidation into an existing line is used only when
                                        // the configuration allows it and the item needs neither
                                        // condiments nor forced editing. Those items need a line
                                        // of their own to edit.
                                        newLine = transactionViewModel.currentTransaction.addPlu(result, finalQty, newPrice,
                                                ConfigurationManager.getConfig().isConsolidateItemsOnSales() &&
                                                        !needToFixAfter && !result.ForceEditOnPos, null);
                                        transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    if (result.ForceEditOnPos && newLine!=null) {
                                        if (needToFixAfter) {
                                            showCondimentsDialog(newLine);
                                        } else {
                                            showEditPluLineDialog(newLine);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    Toast.makeText(MainActivity.this,
                                            getResources().getString(R.string.activity_main_message_errorAddItemToTransaction)
                                            + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        else {
                            if (!transactionViewModel.IsTransactionOpen()){
                                transactionViewModel.OpenTransaction(-1, -1, null,
                                        TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                            }
                            TransactionItemDto newLine = null;

                            try {
                                newLine = transactionViewModel.currentTransaction.addPlu(result, itemQty,
                                        ConfigurationManager.getConfig().isConsolidateItemsOnSales() &&
                                                !needToFixAfter && !result.ForceEditOnPos, result.getDefaultVariationCombinations());
                                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            transactionViewModel.setTransactionViewer();
                            updateActionsState();
                            if (result.ForceEditOnPos && newLine!=null) {
                                if (needToFixAfter) {
                                    showCondimentsDialog(newLine);
                                } else {
                                    showEditPluLineDialog(newLine);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(MainActivity.this, getResources().getString(
                                R.string.activity_main_message_errorAddItemToTransaction) + "\n" + t.getMessage()
                        , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The receipt-link pattern is tested before the user pattern, so a code matching both opens
     * the kitchen ticket status. Anything matching neither is treated as an item code. The sound
     * plays for every non-blank scan, including codes that find no item.
     */
    private void handleBarcode(String sScanned) {
        if (sScanned != null && sScanned.trim().length() > 0) {
            if (StringUtils.isMatchRegexPattern(sScanned.trim(), RetrofitSeldatecOnlineClientInstance
                    .getSeldatecOnlineReceiptLinkPattern())) {
                showKitchenTicketStatusDialog(sScanned.trim());
            }
            else if (StringUtils.isMatchRegexPattern(sScanned, RetrofitSeldatecOnlineClientInstance
                    .getSeldatecOnlineUserPattern())) {
                findSeldatecUserByQR(sScanned.trim());
            }
            else {
                addPluAfterScan(sScanned.trim());
            }
            playNotificationSound(getApplicationContext());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The scanner gets the first chance to consume the event. Printable keys and Enter from a
        // non-virtual keyboard source are then swallowed so they never reach focused views.
        // Soft-keyboard and other virtual-device input passes through to the normal dispatch.
        if (scanner != null && scanner.handleKeyEvent(event)) return true;
        // Swallow printable keys and enter coming from a physical keyboard-like device
        if (event.getDevice() != null
                && (event.getDevice().getSources() & InputDevice.SOURCE_KEYBOARD)
                == InputDevice.SOURCE_KEYBOARD
                && !event.getDevice().isVirtual()) {
            int keyCode = event.getKeyCode();
            if (isPrintableKey(keyCode) || keyCode == KeyEvent.KEYCODE_ENTER) return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void prepareViewModel(){

		mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The inline payment button is visible only while a tender is set.
        mainViewModel.inlinePaymentTender.observe(this, tender ->
                setInlinePaymentButtonVisibility(tender != null, tender));

        mainViewModel.functionKeys.observe(this, FunctionKeys -> {
            // While `updatingFunctionKeys` is set, incoming key lists are dropped and the adapter
            // keeps its current items.
            if (updatingFunctionKeys) {
                return;
            }

            adFunctions.setItems(FunctionKeys);
        });

        FunctionKeysAdapter.HeldTransactionsCounter.observe(this, new Observer<HoldBatchCounter>() {
            @Override
            public void onChanged(HoldBatchCounter holdBatchCounter) {
                // Held-transaction count changes are ignored while function keys are being
                // updated.
                if (updatingFunctionKeys) {
                    return;
                }
                adFunctions.notifyDataSetChanged();
            }
        });

        transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);

        mainKitchenViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication())).get(MainKitchenViewModel.class);

        keysViewModel = new ViewModelProvider(this).get(KeysViewModel.class);

        keysViewModel.getIsSearchMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The scanner is told whether to consume key events each time search mode changes.
                // The decision is based on whether the open-modifier input is showing.
                updateScannerConsumeEvents(getOpenModifierInputController().isShowing());
            }
        });

        try {
            // Each cycle fades the online-orders button from fully opaque to transparent over 500
            // ms. It repeats without end until cancelled when the pending list empties.
            newOrderAnimation = new AlphaAnimation(1.0f, 0.0f);
            newOrderAnimation.setDuration(500);
            newOrderAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            newOrderAnimation.setRepeatCount(Animation.INFINITE);
            newOrderAnimation.setRepeatMode(0);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        mainKitchenViewModel.newFullOrders.observe(this, new Observer<List<Order>>() {
            @Override
            public void onChanged(List<Order> orderHeaders) {
                ImageButton onlineOrderButton = actionBar.findViewById(R.id.ibOnlineOrders);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag
                        ("ORDER_MAIN_REQUEST_TAG");
                // The sound and blinking are suppressed while the online orders screen is already
                // open. They still stop when the list becomes empty.
                boolean currentFragmentIsOnlineOrders = fragment != null;
                if (orderHeaders != null && orderHeaders.size() > 0) {
                    if (!currentFragmentIsOnlineOrders){
                        // The branch setting decides whether the new-order sound loops until
                        // stopped.
                        NotificationUtils.playNotificationSound(MainActivity.this,
                                ConfigurationManager.getConfig().getBranch()
                                        .InfiniteLoopNotificationSoundForNewOrders);
                        try {
                            if (newOrderAnimation != null) {
                                onlineOrderButton.startAnimation(newOrderAnimation);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                else {
                    // An empty or null list stops the looping sound and the blinking.
                    NotificationUtils.stopNotificationLoop();
                    if (newOrderAnimation!=null) {
                        newOrderAnimation.cancel();
                    }
                }
            }
        });
        
        mainKitchenViewModel.ordersCounts.observe(this,counts ->{
            TextView newOrdersCount = actionBar.findViewById(R.id.tvOnlineOrders);
            if (counts!=null){
                // The badge counts new and in-production orders together; a null count shows 0.
                newOrdersCount.setText(String.valueOf(counts.newCount + counts.inProductionCount));
            }
            else {
                newOrdersCount.setText("0");
            }

        });

        // This fills `newFullOrders`, the list observed above, with orders pending on the POS.
        mainKitchenViewModel.setFullOrdersList(mainKitchenViewModel.newFullOrders,
                OrderStatus.PendingOnPOS);

    }

}
