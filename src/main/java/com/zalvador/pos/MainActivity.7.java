package com.zalvador.pos;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.inzziionline.SeldatecUserRepo;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.shared.AssignSeldatecUserDialog;
import com.zalvador.pos.ui.shared.KitchenTicketStatusDialog;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.shared.ScannerDialog;
import com.zalvador.pos.ui.shared.viewmodels.KeysViewModel;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.ui.transactions.OpenModifierInputController;
import com.zalvador.pos.utilities.CircleAnimationUtil;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.google.gson.Gson;
import com.seldatec.barcodescannerlib.BarcodeScanner;
import com.seldatec.scalelib.ScaleLib;
import com.seldatec.scalelib.WeightData;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    PluKeysFragment keysFragment;
    private MainViewModel mainViewModel;
    private TransactionViewModel transactionViewModel;
    private KeysViewModel keysViewModel;
    private boolean sideNumMode = false;

    /**
     * Null until the scanner state has been applied once.
     */
    private Boolean lastScannerConsumeEvents;
    private BarcodeScanner scanner;

    /**
     * Null until a scale item is first pressed.
     */
    ScaleLib scaleLib = null;
    private OpenModifierInputController openModifierInputController;

    private void prepareTableActions() {
        binding.btTransferTable.setOnClickListener(v -> {
            if (transactionViewModel.currentTransaction != null && transactionViewModel.currentTransaction.IsTransactionActive()) {
                // Same rule as split: save pending changes before transferring, and skip the save
                // when there is nothing new.
                if (transactionViewModel.IsEmptyTransaction() && !transactionViewModel.currentTransaction.getOldTransactionsChanged()) {
                    showTransferTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                } else {
                    CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                    progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
                    progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Thread(() -> {
                        transactionViewModel.SaveTransactionToCloud(false, null, new TaskCallback<PostTransactionResult>() {
                            @Override
                            public void onSuccess(PostTransactionResult data) {
                                progressDialog.dismiss();
                                // Views and dialogs are touched only on the UI thread; the save
                                // callback is not assumed to run there.
                                MainActivity.this.runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    showTransferTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                                });
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                // On failure only the progress dialog closes; the transfer dialog
                                // is not shown.
                                progressDialog.dismiss();
                            }
                        });
                    }).start();
                }
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_saveTableBeforeTransfer), Toast.LENGTH_LONG).show();
            }
        });
        binding.btCombineTable.setOnClickListener(v -> {
            if (transactionViewModel.currentTransaction != null  && transactionViewModel.currentTransaction.IsTransactionActive()) {
                // Same rule as split: save pending changes before combining, and skip the save
                // when there is nothing new.
                if (transactionViewModel.IsEmptyTransaction() && !transactionViewModel.currentTransaction.getOldTransactionsChanged()) {
                    showCombineTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                } else {
                    CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                    progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
                    progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Thread(() -> {
                        transactionViewModel.SaveTransactionToCloud(false, null, new TaskCallback<PostTransactionResult>() {
                            @Override
                            public void onSuccess(PostTransactionResult data) {
                                progressDialog.dismiss();
                                MainActivity.this.runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    showCombineTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                                });
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                // On failure only the progress dialog closes; the combine dialog
                                // is not shown.
                                progressDialog.dismiss();
                            }
                        });
                    }).start();
                }
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_saveTableBeforeCombine), Toast.LENGTH_LONG).show();
            }
        });
        binding.btSplitTable.setOnClickListener(v -> {
            if (transactionViewModel.currentTransaction != null && transactionViewModel.currentTransaction.IsTransactionActive()) {
                // Read before saving so the split dialog gets the table number as it was when the
                // button was pressed.
                final String pbNumber = transactionViewModel.currentTransaction.getCurrentTable().LoweredPbNumber;
                // An empty transaction whose old items are unchanged has nothing to send, so the
                // dialog opens at once; otherwise the table is saved first and the dialog opens
                // only after a successful save.
                if (transactionViewModel.IsEmptyTransaction() && !transactionViewModel.currentTransaction.getOldTransactionsChanged()) {
                    showSplitTableDialog(pbNumber);
                } else {
                    CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                    progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
                    progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Thread(() -> {
                        transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
                            @Override
                            public void onSuccess(PostTransactionResult data) {
                                progressDialog.dismiss();
                                MainActivity.this.runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    showSplitTableDialog(pbNumber);
                                });
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                // On failure only the progress dialog closes; the split dialog is
                                // not shown.
                                progressDialog.dismiss();
                            }
                        });
                    }).start();
                }
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_saveTableBeforeSplit), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initKeysFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        com.zalvador.pos.R.anim.frag_slide_in,  // enter
                        com.zalvador.pos.R.anim.frag_fade_out,  // exit
                        com.zalvador.pos.R.anim.frag_fade_in,   // popEnter
                        com.zalvador.pos.R.anim.frag_slide_out  // popExit
                )
                .replace(com.zalvador.pos.R.id.mainFragmentContainerView, PluKeysFragment.class, null, "KEYS")
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit();

        // commit() only schedules the transaction; running it now is what lets the tag lookup
        // below find the new fragment instead of returning null.
        getSupportFragmentManager().executePendingTransactions();
        keysFragment = (PluKeysFragment) getSupportFragmentManager().findFragmentByTag("KEYS");

        if (keysFragment == null)
            return;

        keysFragment.setKeysListener(new PluKeysFragment.KeysListener() {
            @Override
            public void onKeyClick(KeyExtended item, View view) {
                if (item.pluExtended == null || item.pluExtended.plu == null)
                    return;

                final var plu = item.pluExtended.plu;
                if (plu.IsDeleted) {
                    Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_UnableToAddDeletedItem), Toast.LENGTH_LONG).show();
                    return;
                }

                // The scale is created and connected on the first scale item and then reused for
                // later ones.
                if (plu.IsScale && scaleLib == null) {
                    scaleLib = new ScaleLib(MainActivity.this);
                    scaleLib.connect();
                }

                final boolean handleCondiments = plu.hasCondiments();

                // update quantity if side number active
                float quantity = 1;
                // A bad side number shows its error and leaves the quantity at 1.
                if (sideNumMode) {
                    if (binding.edSideNum.getText().toString().trim().length() != 0) {
                        try {
                            quantity = NumberUtils.ConvertStringToFloat(binding.edSideNum.getText().toString().trim());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Any item that gets this far turns off side number mode, even if the number
                // failed to parse; deleted items and keys with no item return earlier and leave it
                // on.
                setSideNumMode(false);

                // update quantity if it is scale plu
                if (plu.IsScale) {
                    try {
                        WeightData wd = scaleLib.readScale();
                        if (wd != null && wd.getWeight() != null) {
                            quantity = Float.parseFloat(wd.getWeight());
                        }
                    } catch (Exception ex) {
                        scaleLib.disconnect();
                        scaleLib.connect();
                        Toast.makeText(MainActivity.this, "error read scale\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                // a zero quantity adds nothing
                if (quantity == 0) return;

                // open plu asks for the price first
                TransactionItemDto newLine = null;
                if (plu.IsOpenPlu) {
                    // Copied into an effectively final local so the numpad callback can capture
                    // it.
                    float finalQuantity = quantity;
                    showNumpad(null, new TaskCallback<Float>() {
                        @Override
                        public void onSuccess(Float newPrice) {
                            // The transaction opens only once a price is entered, so a numpad that
                            // never returns a price leaves no empty transaction behind.
                            if (!transactionViewModel.IsTransactionOpen()) {
                                transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                            }

                            TransactionItemDto newLine = null;
                            try {
                                // Lines are merged with matching lines only when the setting is on
                                // and the item needs no condiments or forced edit, so a line that
                                // will be edited always stays on its own.
                                newLine = transactionViewModel.currentTransaction.addPlu(plu, finalQuantity, newPrice, ConfigurationManager.getConfig().isConsolidateItemsOnSales() && !handleCondiments && !plu.ForceEditOnPos, null);
                                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            transactionViewModel.setTransactionViewer();
                            updateActionsState();
                            if (plu.ForceEditOnPos && newLine != null) {
                                if (handleCondiments)
                                    showCondimentsDialog(newLine);
                                else
                                    showEditPluLineDialog(newLine);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_errorAddItemToTransaction) + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    if (!transactionViewModel.IsTransactionOpen()) {
                        transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                    }
                    try {
                        newLine = transactionViewModel.currentTransaction.addPlu(plu, quantity, ConfigurationManager.getConfig().isConsolidateItemsOnSales() && !handleCondiments && !plu.ForceEditOnPos, plu.getDefaultVariationCombinations());
                        transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    transactionViewModel.setTransactionViewer();
                    updateActionsState();
                    if (plu.ForceEditOnPos && newLine != null) {
                        if (handleCondiments)
                            showCondimentsDialog(newLine);
                        else
                            showEditPluLineDialog(newLine);
                    }
                }

            }

            @Override
            public void onKeyLongClick(KeyExtended item, View view) {
                // A transaction is opened first so the edit dialog always has one to add to.
                if (!transactionViewModel.IsTransactionOpen())
                    transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                showEditPluLineDialog(item.pluExtended.plu);
            }
        });
    }

    private void makeFlyAnimation(View targetView) {
        RecyclerView destinationList = binding.rvTransaction;

        new CircleAnimationUtil()
                .attachActivity(MainActivity.this)
                .setTargetView(targetView)
                .setMoveDuration(150)
                .setDestView(destinationList)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The transaction list refreshes only when the flying item arrives, so the
                        // new line does not show before the animation ends.
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .startAnimation();
    }

    // <editor-fold defaultstate="collapsed" desc="Dialog Methods">
    @Override
    protected void parkAndLogout(){
        // With a transaction still open, this returns without logging out.
        if (transactionViewModel.IsTransactionOpen()) {
            return;
        }

        if (transactionViewModel.IsTransactionOpen()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
            progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
            progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread(() -> {
                try {
                    transactionViewModel.ParkTransactionAndCloseIt();
                } finally {
                    progressDialog.dismiss();

                    // Refresh the view and go back to the clerk login
                    MainActivity.this.runOnUiThread(() -> {
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                        StartUpActivity.navigateToClerkLogin(MainActivity.this);
                        finish();
                    });
                }
            }).start();
        } else {
            StartUpActivity.navigateToClerkLogin(MainActivity.this);
            finish();
        }
    }

    private void showNumpad(Float initValue, TaskCallback<Float> callback) {
        // Close numpad dialog if it is already open
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
            Fragment tagFrag = fragmentManager.findFragmentByTag("NUMPAD_REQUEST_TAG");
            if (tagFrag != null) {
                fragTransaction.remove(tagFrag);
            }
            fragTransaction.addToBackStack(null);

            // Create and show the numpad dialog
            NumpadDialog dialog = NumpadDialog.newInstance(getResources().getString(com.zalvador.pos.R.string.global_ok), initValue, null,false, true, false, null);

            // Listens on "1000", the key the numpad sends its result under; a result with no value
            // reads as 0.
            fragmentManager.setFragmentResultListener("1000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle result) {
                    // The callback runs on each result posted under this key while the activity is
                    // at least started.
                    float numpadResult = result.getFloat("NUMPAD_RESULT_KEY", 0);
                    callback.onSuccess(numpadResult);
                }
            });

            dialog.show(fragmentManager.beginTransaction(), "NUMPAD_REQUEST_TAG");
        } catch (Exception re) {
            callback.onFailure(re);
        }
    }

    protected void showKitchenTicketStatusDialog(String scannedValue) {
        try {
            if (scannedValue != null && StringUtils.isMatchRegexPattern(scannedValue, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineReceiptLinkPattern())) {
                // Groups 1 to 4 of the receipt link are the receipt id, device id, shift number
                // and application key, in that order.
                final Matcher matcher = Pattern.compile(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineReceiptLinkPattern()).matcher(scannedValue);
                if (matcher.matches()) {
                    long receiptID = Long.valueOf(matcher.group(1));
                    int deviceID = Integer.valueOf(matcher.group(2));
                    int shiftNumber = Integer.valueOf(matcher.group(3));
                    String applicationKey = matcher.group(4);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment tagFrag = fragmentManager.findFragmentByTag("Kitchen_TICKET_STATUS_REQUEST_TAG");
                    // Only one kitchen ticket status dialog is shown at a time.
                    if (tagFrag == null) {
                        KitchenTicketStatusDialog menuDialogFragment = KitchenTicketStatusDialog.newInstance(receiptID, deviceID, shiftNumber, applicationKey);
                        menuDialogFragment.show(fragmentManager.beginTransaction(), "Kitchen_TICKET_STATUS_REQUEST_TAG");
                    }
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "QR Code data are not compatible or corrupted!", Toast.LENGTH_SHORT).show();
        }
    }

    protected void showScannerDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment tagFrag = fragmentManager.findFragmentByTag("SCANNER_REQUEST_TAG");
        // Return early if the scanner dialog is already showing, so a second one is never stacked.
        if (tagFrag != null) return;

        // Create and show the scanner dialog
        var dialog = ScannerDialog.newInstance("37000", null);
        fragmentManager.setFragmentResultListener("37000", this, (requestKey, result) -> {
            boolean hasResult = result.getBoolean("SCANNER_MODEL_RESULT_KEY", false);
            // The dialog is closed whether or not a value came back; only a value goes on to the
            // kitchen ticket lookup.
            if (hasResult) {
                var scannedValue = result.getString("SCANNER_RESULT_KEY");
                if (scannedValue != null) {
                    dialog.dismiss();
                    showKitchenTicketStatusDialog(scannedValue);
                    return;
                }
            }
            dialog.dismiss();
        });

        dialog.show(fragmentManager.beginTransaction(), "SCANNER_REQUEST_TAG");
    }


    // </editor-fold>

    private void showOpenModifierInput(int lineNumber) {
        getOpenModifierInputController().show(modifiers -> {
            // Modifiers go onto the given line of the current transaction, and the list is
            // refreshed to show them.
            transactionViewModel.currentTransaction.addModifier(modifiers, lineNumber);
            transactionViewModel.setTransactionViewer();
        });
    }

    public OpenModifierInputController getOpenModifierInputController() {
        // Created on first use; the visibility listener is registered once, so the scanner state
        // follows the modifier input from then on.
        if (openModifierInputController == null) {
            openModifierInputController = new OpenModifierInputController(this);
            openModifierInputController.setVisibilityListener(this::updateScannerConsumeEvents);
        }
        return openModifierInputController;
    }

    private void updateScannerConsumeEvents(boolean openModifierOpen) {
        if (scanner == null) return;
        // The scanner takes key events only while neither the open modifier input nor keys search
        // mode is showing, so typed text reaches those inputs instead.
        final boolean shouldConsume = !(openModifierOpen
                || keysViewModel != null && Boolean.TRUE.equals(keysViewModel.getIsSearchMode().getValue()));
        // The scanner is told only when the wanted state changes; a null last value means nothing
        // has been applied yet, so the first call always goes through.
        if (lastScannerConsumeEvents != null && lastScannerConsumeEvents == shouldConsume) return;
        lastScannerConsumeEvents = shouldConsume;
        scanner.setConsumeEvents(shouldConsume);
    }

    protected void showAssignSeldatecUserDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment tagFrag = fragmentManager.findFragmentByTag("ASSIGN_SELDATEC_USER_REQUEST_TAG");
        // Return early if the assign dialog is already showing.
        if (tagFrag != null) return;

        var dialog = AssignSeldatecUserDialog.newInstance();
        // "60000" is the key the assign dialog returns its result under; the user comes back as
        // JSON under "seldatecUser".
        fragmentManager.setFragmentResultListener("60000", this, (requestKey, result) -> {
            String seldatecUserJson = result.getString("seldatecUser");
            assignSeldatecUserToCurrentTransaction(new Gson().fromJson(seldatecUserJson, SeldatecUser.class));
        });

        dialog.show(fragmentManager.beginTransaction(), "ASSIGN_SELDATEC_USER_REQUEST_TAG");
    }

    private void findSeldatecUserByQR(String scannedValue) {
        if (scannedValue != null && StringUtils.isMatchRegexPattern(scannedValue, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern())) {
            final Matcher matcher = Pattern.compile(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern()).matcher(scannedValue);
            if (matcher.matches()) {
                // Group 1 of the user pattern is the code used for the lookup.
                String qrCode = matcher.group(1);

                SeldatecUserRepo seldatecUserRepo = new SeldatecUserRepo(MainActivity.this.getApplication());
                SingleItemOfDataCallback callback = new SingleItemOfDataCallback<SeldatecUser>() {
                    @Override
                    public void onSuccess(SeldatecUser item) {
                        // Lookup results are handled on the UI thread because they show toasts and
                        // change the transaction.
                        MainActivity.this.runOnUiThread(() -> {
                            if (item == null) {
                                // A missing user and a failed lookup show the same not found
                                // message.
                                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_AssignSeldatecUser_message_notFound), Toast.LENGTH_LONG).show();
                            } else {
                                assignSeldatecUserToCurrentTransaction(item);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        MainActivity.this.runOnUiThread(() -> {
                            CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_AssignSeldatecUser_message_notFound), Toast.LENGTH_LONG).show();
                        });
                    }
                };
                // The lookup is limited to the configured branch.
                seldatecUserRepo.GetUserByQrCode(ConfigurationManager.getConfig().getBranch().Id, true, qrCode, callback);
            }
        }
    }


}
