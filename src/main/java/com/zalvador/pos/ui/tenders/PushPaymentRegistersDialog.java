/*
 * Presents the registers that take part in push payment as a two-column grid and lets the clerk
 * take over a register's pending table or transaction, or clear its state. Clicks branch on the
 * register's PushPaymentStatus: Failed entries are taken over directly, Busy ones after a
 * confirmation and a manager check through doWithManagerCode, and other entries are handed back
 * only when a transaction is already open. A takeover runs blocking repository calls on a
 * background thread, loads the work into a TransactionViewModel scoped to this dialog, and resets
 * the register to Free on the server. sendResult then posts a Bundle under
 * PUSH_PAYMENT_REGISTERS_REQUEST_CODE and dismisses. The popup path instead opens a TenderDialog
 * and saves the paid transaction to the cloud through tryToSaveTransaction, with
 * failToSaveTransaction offering retry or cancel. Outside code can push status changes into the
 * visible list through onBrodcastPushPaymentStatus.
 */
package com.zalvador.pos.ui.tenders;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;
import com.zalvador.pos.ui.auth.ClerkLoginPadDialog;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A dialog fragment, as the use of requireDialog shows; onCreateView inflates its layout and
 * onViewCreated sizes the window and wires every handler, so none of the members below do anything
 * before the view exists.
 */
public class PushPaymentRegistersDialog extends BaseDialog {

    /**
     * Fragment-result key under which sendResult posts its Bundle on the parent FragmentManager;
     * the parent must register a listener with this same string to receive the chosen register.
     */
    public static final String PUSH_PAYMENT_REGISTERS_REQUEST_CODE = "52000";
    public static final String PUSH_PAYMENT_REGISTERS_REQUEST_TAG = "PUSH_PAYMENT_REGISTERS_REQUEST_TAG";
    public static final String PUSH_PAYMENT_REGISTERS_REQUEST_TAG_INNER = "PUSH_PAYMENT_REGISTERS_REQUEST_TAG_INNER";

    /**
     * Keys of the result Bundle built in sendResult: a success flag, the chosen register as JSON,
     * the loaded transaction as JSON, the register's status as an int, and the JSON list of other
     * failed registers sent from this register.
     */
    public static final String PUSH_PAYMENT_REGISTERS_MODEL_RESULT_KEY = "PUSH_PAYMENT_REGISTERS_MODEL_RESULT_KEY";
    public static final String PUSH_PAYMENT_REGISTERS_RESULT_KEY = "PUSH_PAYMENT_REGISTERS_RESULT_KEY";
    public static final String PUSH_PAYMENT_REGISTERS_TRANS_RESULT_KEY = "PUSH_PAYMENT_REGISTERS_TRANS_RESULT_KEY";
    public static final String PUSH_PAYMENT_REGISTERS_RESULT_STATUS_KEY = "PUSH_PAYMENT_REGISTERS_RESULT_STATUS_KEY";
    public static final String PUSH_PAYMENT_REGISTERS_FAILED_REGISTERS_RESULT_KEY = "PUSH_PAYMENT_REGISTERS_FAILED_REGISTERS_RESULT_KEY";
    /**
     * Created in prepareViewModel and kept for the later status updates and list reloads done from
     * the click handlers.
     */
    private RegisterStateRepo registerStateRepo;

    private RecyclerView rvPushPaymentRegisters;
    /**
     * Holds the displayed register list; its items are also the source of the failed-register list
     * in sendResult and the list that onBrodcastPushPaymentStatus patches in place.
     */
    private PushPaymentRegisterAdapter adPushPaymentRegisters;
    /**
     * Scoped to this dialog through ViewModelProvider(this), so a transaction loaded here reaches
     * the caller only as the JSON that sendResult copies out of currentTransaction.
     */
    private TransactionViewModel transactionViewModel;

    /**
     * Set only by newInstance. When true, Failed and Busy registers are refused with a toast, and
     * a register in any other status is returned straight to the caller as the target.
     */
    boolean thereIsOpenTransaction = false;
    Button btCancel;

    ClerkRepository clerkRepository;
    /**
     * Latest clerk list from the local database observer; passed to the popup and the adapter, and
     * null until the first emission arrives.
     */
    List<Clerk> clerksList;
    /**
     * Kept so that showPushPaymentPopup can dismiss a popup that is still showing before it opens
     * a new one, keeping at most one on screen.
     */
    PushPaymentPopupWindow popupWindow;

    /**
     * Builds the dialog and stores the open-transaction flag on the new instance before it is
     * shown.
     */
    public static PushPaymentRegistersDialog newInstance(boolean thereIsOpenTransaction) {
        PushPaymentRegistersDialog fragment = new PushPaymentRegistersDialog();
        fragment.thereIsOpenTransaction = thereIsOpenTransaction;
        return fragment;
    }

    /**
     * Starts the asynchronous register request and binds the view model. The request's callbacks
     * fill adPushPaymentRegisters, which is created in prepareTempTransactionItemsView, so they
     * rely on arriving after that method has run; onViewCreated calls the two back to back.
     */
    private void prepareViewModel() {
        registerStateRepo = new RegisterStateRepo(requireActivity().getApplication());
        registerStateRepo.GetPushPaymentRegisters(new CollectionOfDataCallback<RegisterState>() {
            @Override
            public void onSuccess(List<RegisterState> data) {
                adPushPaymentRegisters.setItems(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the grid is emptied rather than left with earlier content, and the
                // error message is shown as a toast.
                adPushPaymentRegisters.setItems(new ArrayList<>());
                CustomToast.makeText(requireContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
        // Uses the view lifecycle owner, so this must run after the view exists; being called from
        // onViewCreated guarantees that.
        transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), transaction -> setCurrentTransaction(transaction));
    }

    /**
     * Sets up the grid and its click handlers. A short click acts on the register's status; a long
     * click on a Busy or Failed register lets a manager force its status back to Free without
     * taking over its work.
     */
    private void prepareTempTransactionItemsView() {
        rvPushPaymentRegisters = getView().findViewById(R.id.rvPushPaymentRegisters);
        // Two columns, scrolling vertically.
        rvPushPaymentRegisters.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        rvPushPaymentRegisters.setHasFixedSize(true);
        adPushPaymentRegisters = new PushPaymentRegisterAdapter();
        rvPushPaymentRegisters.setAdapter(adPushPaymentRegisters);
        adPushPaymentRegisters.setOnItemClickListener(new PushPaymentRegisterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RegisterState item) {
                // Captured before any server update so sendResult reports the status the register
                // had when tapped, e.g. Failed, even though the server record is reset to Free
                // first.
                PushPaymentStatus returnStatus = item.PushPaymentStatus;
                // A Failed register is taken over without a confirmation or manager check; only a
                // Busy one needs those.
                if (item.PushPaymentStatus == PushPaymentStatus.Failed) {
                    // Non-cancelable spinner shown for the whole takeover; each exit path below
                    // dismisses it.
                    CustomProgressDialog progressDialog = new CustomProgressDialog(requireContext());
                    progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                    progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    try {
                        // A clerk with a transaction already open cannot take over another
                        // register's work, so the spinner is closed at once and nothing is loaded.
                        if (thereIsOpenTransaction) {
                            progressDialog.dismiss();
                            CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_CannotChooseBusyDevice), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Runs off the UI thread because every repository call below blocks on
                        // get() until its future completes.
                        new Thread(() -> {
                            try {
                                // A table takes precedence over a transaction number. Both the
                                // level and a non-blank table number are needed: a
                                // PbNumberInProgress made only of spaces skips this branch and
                                // falls through to the transaction check.
                                if (item.PbLevelInProgress != null && item.PbNumberInProgress != null && item.PbNumberInProgress.trim().length() > 0) {
                                    // The table number is lower-cased and level 0 is passed, not
                                    // PbLevelInProgress. A TableLockedException here skips the
                                    // status reset, so the register keeps its Failed state on the
                                    // server.
                                    PbDetail selectedPbDetail = transactionViewModel.checkoutTable(0, item.PbNumberInProgress.toLowerCase());
                                    transactionViewModel.setTable(selectedPbDetail);
                                    // The register is freed only after its table is loaded; get()
                                    // waits for the server so the result is not sent before the
                                    // reset has finished.
                                    registerStateRepo.UpdatePushPaymentStatus(item.RegisterNumber, PushPaymentStatus.Free).get();
                                    progressDialog.dismiss();
                                    // Observer registration, the view-model refresh and the
                                    // fragment result all run on the UI thread.
                                    requireActivity().runOnUiThread(() -> {
                                        transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), transaction -> setCurrentTransaction(transaction));
                                        transactionViewModel.setTransactionViewer();
                                        // Reports success with the status captured at tap time and
                                        // dismisses this dialog.
                                        sendResult(true, item, returnStatus);
                                    });
                                    return;
                                }
                                // Without a table, a transaction number means the transaction is
                                // first copied from the server into the local database, then
                                // opened from that local copy using its own number, register, type
                                // and delivery type.
                                if (item.TransactionNumberInProgress != null) {
                                    TransactionDetail transactionDetail = new TransactionDetailRepo(getActivity().getApplication()).SyncOneTransactionToLocalDatabase(item.TransactionNumberInProgress).get();
                                    transactionViewModel.OpenTransaction(transactionDetail.TransactionNumber, transactionDetail.Register, null, TransactionType.getByValue(transactionDetail.TransactionType), DeliveryType.getByValue(transactionDetail.DeliveryType));
                                    registerStateRepo.UpdatePushPaymentStatus(item.RegisterNumber, PushPaymentStatus.Free).get();
                                    progressDialog.dismiss();
                                    requireActivity().runOnUiThread(() -> {
                                        transactionViewModel.setTransactionViewer();
                                        sendResult(true, item, returnStatus);
                                    });
                                    return;
                                }
                                // Neither a table nor a transaction is recorded, so there is
                                // nothing to take over and the dialog stays open.
                                progressDialog.dismiss();
                                requireActivity().runOnUiThread(() -> CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseFreeDevice), Toast.LENGTH_SHORT).show());
                            } catch (TableLockedException tableLockedException) {
                                progressDialog.dismiss();
                                requireActivity().runOnUiThread(() -> CustomToast.makeText(requireActivity(), tableLockedException.getMessage(), Toast.LENGTH_LONG).show());
                            } catch (Exception exception) {
                                progressDialog.dismiss();
                                requireActivity().runOnUiThread(() -> CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show());
                            }
                        }).start();
                    } catch (Exception exception) {
                        progressDialog.dismiss();
                        CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (item.PushPaymentStatus == PushPaymentStatus.Busy) {
                    if (thereIsOpenTransaction) {
                        CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_CannotChooseBusyDevice), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // One listener serves both buttons and switches on which one was pressed.
                    DialogInterface.OnClickListener dialogClickListener = (di, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                di.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Passes straight through when the current clerk is a manager;
                                // otherwise the login pad decides, and its answer may arrive after
                                // this listener has returned.
                                doWithManagerCode(new SingleItemOfDataCallback<Clerk>() {
                                    @Override
                                    public void onSuccess(Clerk clerk) {
                                        // Null means the login pad ended without a clerk, so the
                                        // takeover is abandoned with a toast.
                                        if (clerk == null) {
                                            CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseBusyDevice), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        CustomProgressDialog progressDialog = new CustomProgressDialog(requireContext());
                                        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                                        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        try {
                                            // From here the steps match the Failed branch: table
                                            // first, then transaction, then reset the register to
                                            // Free on the server and send the result.
                                            new Thread(() -> {
                                                try {
                                                    if (item.PbLevelInProgress != null && item.PbNumberInProgress != null && item.PbNumberInProgress.trim().length() > 0) {
                                                        PbDetail selectedPbDetail = transactionViewModel.checkoutTable(0, item.PbNumberInProgress.toLowerCase());
                                                        transactionViewModel.setTable(selectedPbDetail);
                                                        registerStateRepo.UpdatePushPaymentStatus(item.RegisterNumber, PushPaymentStatus.Free).get();
                                                        progressDialog.dismiss();
                                                        requireActivity().runOnUiThread(() -> {
                                                            transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), transaction -> setCurrentTransaction(transaction));
                                                            transactionViewModel.setTransactionViewer();
                                                            sendResult(true, item, returnStatus);
                                                        });
                                                        return;
                                                    }
                                                    if (item.TransactionNumberInProgress != null) {
                                                        TransactionDetail transactionDetail = new TransactionDetailRepo(getActivity().getApplication()).SyncOneTransactionToLocalDatabase(item.TransactionNumberInProgress).get();
                                                        transactionViewModel.OpenTransaction(transactionDetail.TransactionNumber, transactionDetail.Register, null, TransactionType.getByValue(transactionDetail.TransactionType), DeliveryType.getByValue(transactionDetail.DeliveryType));
                                                        registerStateRepo.UpdatePushPaymentStatus(item.RegisterNumber, PushPaymentStatus.Free).get();
                                                        progressDialog.dismiss();
                                                        requireActivity().runOnUiThread(() -> {
                                                            transactionViewModel.setTransactionViewer();
                                                            sendResult(true, item, returnStatus);
                                                        });
                                                        return;
                                                    }
                                                    progressDialog.dismiss();
                                                    requireActivity().runOnUiThread(() -> CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseFreeDevice), Toast.LENGTH_SHORT).show());
                                                } catch (TableLockedException tableLockedException) {
                                                    progressDialog.dismiss();
                                                    requireActivity().runOnUiThread(() -> CustomToast.makeText(requireActivity(), tableLockedException.getMessage(), Toast.LENGTH_LONG).show());
                                                } catch (Exception exception) {
                                                    progressDialog.dismiss();
                                                    requireActivity().runOnUiThread(() -> CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show());
                                                }
                                            }).start();
                                        } catch (Exception exception) {
                                            progressDialog.dismiss();
                                            CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseBusyDevice), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // The confirmation closes as soon as doWithManagerCode returns;
                                // when the login pad is needed, that is before the manager check
                                // completes.
                                di.dismiss();
                                break;
                        }
                    };
                    new AlertDialog.Builder(requireContext())
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(getResources().getString(R.string.dialog_PushPaymentRegisters_message_ForceUnlockBusyDevice))
                            .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListener)
                            .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListener).show();
                } else {
                    // For a register in any other status, an open transaction makes it the chosen
                    // target and it is returned at once with no server call; without an open
                    // transaction the click only shows a toast.
                    if (thereIsOpenTransaction) {
                        sendResult(true, item, returnStatus);
                    } else {
                        CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseFreeDevice), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // A long click resets a stuck register instead of taking over its work; no result is
            // sent and the dialog stays open for further choices.
            @Override
            public void onItemLongClick(RegisterState item) {
                if (item.PushPaymentStatus == PushPaymentStatus.Busy || item.PushPaymentStatus == PushPaymentStatus.Failed) {
                    DialogInterface.OnClickListener dialogClickListener = (di, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Needs a manager just like the Busy takeover; a null clerk
                                // cancels the reset.
                                doWithManagerCode(new SingleItemOfDataCallback<Clerk>() {
                                    @Override
                                    public void onSuccess(Clerk clerk) {
                                        if (clerk == null) {
                                            CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseBusyDevice), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        CustomProgressDialog progressDialog = new CustomProgressDialog(requireContext());
                                        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                                        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        try {
                                            new Thread(() -> {
                                                try {
                                                    // Free is written first and the full list is then
                                                    // re-read from the server, so the grid shows the
                                                    // reset and any other changes made meanwhile.
                                                    registerStateRepo.UpdatePushPaymentStatus(item.RegisterNumber, PushPaymentStatus.Free).get();
                                                    List<RegisterState> existingRegisters = registerStateRepo.GetPushPaymentRegisters().get();
                                                    // The adapter is only touched on the UI thread.
                                                    requireActivity().runOnUiThread(() -> adPushPaymentRegisters.setItems(existingRegisters));
                                                    progressDialog.dismiss();
                                                } catch (Exception exception) {
                                                    progressDialog.dismiss();
                                                    // A failure in either call shows the generic
                                                    // save-error text followed by the exception message.
                                                    requireActivity().runOnUiThread(() -> CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_BaseForm_message_errorWhileSaving) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show());
                                                }
                                            }).start();
                                        } catch (Exception exception) {
                                            progressDialog.dismiss();
                                            CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_BaseForm_message_errorWhileSaving) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseBusyDevice), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                di.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                di.dismiss();
                                break;
                        }
                    };
                    new AlertDialog.Builder(requireContext())
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage(getResources().getString(R.string.dialog_PushPaymentRegisters_message_ForceUnlockBusyDevice))
                            .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListener)
                            .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListener).show();
                } else {
                    // Free registers have nothing to reset, so a long click on them only shows a
                    // toast.
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_PushPaymentRegisters_message_ChooseFreeDevice), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Produces the clerk that authorizes a forced action and always hands it to
     * callback.onSuccess, never onFailure. A current clerk with IsManager set is passed back
     * synchronously; otherwise a ClerkLoginPadDialog is shown and its fragment result decides.
     * Callers treat a null clerk as a refusal.
     */
    private void doWithManagerCode(SingleItemOfDataCallback<Clerk> callback) {
        if (ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
            callback.onSuccess(ConfigurationManager.getConfig().getCurrentClerk());
            return;
        }
        // The pad reports back through a fragment result listener; the two empty lists are passed
        // as given to showDialogFragment.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                requireActivity(),
                "CLERK_LOGIN_PAD_REQUEST_TAG",
                "100",
                ClerkLoginPadDialog.class,
                Collections.emptyList(),
                Collections.emptyList(),
                (requestKey, result) -> {
                    // A missing flag counts as false, and a false flag or a missing clerk string
                    // both end with onSuccess(null).
                    boolean modelResult = result.getBoolean("CLERK_LOGIN_PAD_MODEL_RESULT_KEY", false);
                    if (modelResult) {
                        String res = result.getString("CLERK_LOGIN_PAD_RESULT_KEY", null);
                        if (res != null) {
                            // The clerk arrives as JSON and is rebuilt with EntityHelper.
                            Clerk clerk = EntityHelper.toObject(Clerk.class, res);
                            callback.onSuccess(clerk);
                            return;
                        }
                    }
                    callback.onSuccess(null);
                });
    }

    /**
     * Packs the outcome for the parent and dismisses. modelResult is true for a takeover or a
     * chosen target and false for Cancel; item is null only on Cancel; status is the value
     * captured before any server change.
     */
    private void sendResult(boolean modelResult, RegisterState item, PushPaymentStatus status) {
        Bundle result = new Bundle();
        result.putBoolean(PUSH_PAYMENT_REGISTERS_MODEL_RESULT_KEY, modelResult);
        // A null item yields a null string rather than JSON, and a null currentTransaction is
        // stored the same way on the next line.
        result.putString(PUSH_PAYMENT_REGISTERS_RESULT_KEY, item != null ? EntityHelper.toJson(item) : null);
        result.putString(PUSH_PAYMENT_REGISTERS_TRANS_RESULT_KEY, transactionViewModel.currentTransaction != null ? Transaction.toJson(transactionViewModel.currentTransaction) : null);
        result.putInt(PUSH_PAYMENT_REGISTERS_RESULT_STATUS_KEY, status.getValue());
        // The extra list holds each register whose sender is this register, whose status is
        // Failed, and which is not the chosen one. Example: this register is 3 and the grid has 5
        // (sender 3, Failed), 7 (sender 3, Failed) and 8 (sender 4, Failed); tapping 5 yields only
        // 7, while Cancel yields 5 and 7. Entries with no sender are skipped.
        if (adPushPaymentRegisters.getItems() != null) {
            result.putString(PUSH_PAYMENT_REGISTERS_FAILED_REGISTERS_RESULT_KEY,
                    EntityHelper.toJson(adPushPaymentRegisters.getItems().stream().filter(o -> o.SenderRegisterNumber != null && o.SenderRegisterNumber == ConfigurationManager.getConfig().getRegister().Number &&
                                    o.PushPaymentStatus == PushPaymentStatus.Failed &&
                                    (item == null ||
                                            o.RegisterNumber != item.RegisterNumber)).collect(Collectors.toList()))
            );
        }
        // Posted on the parent manager, where the caller listens, before this dialog dismisses
        // itself.
        getParentFragmentManager().setFragmentResult(PUSH_PAYMENT_REGISTERS_REQUEST_CODE, result);
        this.dismiss();
    }

    /**
     * Offers per-register actions in a PushPaymentPopupWindow built with the current clerk list.
     * Paying loads the register's table into the view model and opens the tender dialog; opening
     * locally loads the table only.
     */
    private void showPushPaymentPopup(RegisterState item) {
        // Dismiss existing popup if showing
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // Create and show new popup
        popupWindow = new PushPaymentPopupWindow(getContext(), clerksList, item);

        popupWindow.setOnPushPaymentActionClickListener(new OnPushPaymentActionClickListener() {
            @Override
            public void onPayClick(RegisterState registerState) {
                try {
                    // The table is loaded the same way as in the takeover paths, but here on the
                    // UI thread and without touching the register's server status.
                    if (registerState.PbLevelInProgress != null && registerState.PbNumberInProgress != null && registerState.PbNumberInProgress.trim().length() > 0) {
                        // checkoutTable can throw TableLockedException, which skips the tender
                        // dialog and shows the lock message instead.
                        PbDetail selectedPbDetail = transactionViewModel.checkoutTable(0, registerState.PbNumberInProgress.toLowerCase());
                        transactionViewModel.setTable(selectedPbDetail);
                        transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), transaction -> setCurrentTransaction(transaction));
                        transactionViewModel.setTransactionViewer();
                    } else if (registerState.TransactionNumberInProgress != null) {
                    }
                    showTenderDialog();
                } catch (TableLockedException tableLockedException) {
                    CustomToast.makeText(requireActivity(), tableLockedException.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onOpenLocallyClick(RegisterState registerState) {
                try {
                    if (registerState.PbLevelInProgress != null && registerState.PbNumberInProgress != null && registerState.PbNumberInProgress.trim().length() > 0) {
                        PbDetail selectedPbDetail = transactionViewModel.checkoutTable(0, registerState.PbNumberInProgress.toLowerCase());
                        transactionViewModel.setTable(selectedPbDetail);
                        transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), transaction -> setCurrentTransaction(transaction));
                        transactionViewModel.setTransactionViewer();
                    } else if (registerState.TransactionNumberInProgress != null) {
                    }
                } catch (Exception exception) {
                }
            }

            @Override
            public void onCancelTransactionClick(RegisterState registerState) {

            }
        });

        // The register configuration, not the device orientation, picks the popup's placement:
        // top-left in portrait mode, horizontally centred otherwise.
        if (ConfigurationManager.getConfig().getRegister().PortraitOrientation) {
            popupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
        } else {
            popupWindow.showAtLocation(getView(), Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Opens one TenderDialog for the current transaction and handles its result. A fragment
     * already tagged TENDER_REQUEST_TAG_INNER stops a second one from opening.
     */
    private void showTenderDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("TENDER_REQUEST_TAG_INNER");
        if (fragment != null) {
            return;
        }
        // An open transaction is saved locally first, so the local copy is current before
        // tendering starts.
        if (this.transactionViewModel.IsTransactionOpen()) {
            this.transactionViewModel.saveTransactionLocal();
        }
        // The tender dialog gets a clone, so its edits reach the view model only through the
        // transaction returned in its result; the total comes from the current viewer value.
        TenderDialog tenderDialog = TenderDialog.newInstance(
                "2000",
                transactionViewModel.currentTransaction.clone(),
                this.transactionViewModel.transactionViewer.getValue().Total,
                null,
                Gravity.CENTER_VERTICAL | Gravity.START,
                PaymentFlow.NORMAL_SALE);
        // Registered with this dialog as lifecycle owner under the same key given to TenderDialog,
        // so results stop arriving once this dialog is destroyed.
        fragmentManager.setFragmentResultListener("2000", this, (requestKey, result) -> {
            boolean modelResult = result.getBoolean("TENDER_MODEL_RESULT_KEY", false);
            if (modelResult) {
                // The returned transaction replaces the view model's copy and is saved locally
                // before any cloud save.
                Transaction transactionResult = Transaction.toObject(result.getString("TENDER_TRANS_RESULT_KEY"));
                this.transactionViewModel.currentTransaction = transactionResult;
                // A missing remainder counts as 0, meaning fully paid.
                Float rem = result.getFloat("TENDER_REM_RESULT_KEY", 0);
                this.transactionViewModel.saveTransactionLocal();
                String pushPaymentResult = result.getString("TENDER_PUSH_PAYMENT_RESULT_KEY");
                RegisterState pushPaymentState = null;
                if (pushPaymentResult != null) {
                    pushPaymentState = EntityHelper.toObject(RegisterState.class, pushPaymentResult);
                }
                // A push-payment result triggers the save with that register's number regardless
                // of the remainder. Otherwise the cloud save runs only when nothing is left to
                // pay: a remainder of 0 saves, while a remainder of 5.0 leaves the transaction
                // saved locally only.
                if (pushPaymentResult != null && pushPaymentState != null) {
                    tryToSaveTransaction(true, false, pushPaymentState.RegisterNumber, pushPaymentState);
                } else
                    // if no remainder
                    if (rem == 0)
                        tryToSaveTransaction(true, false, null, null);
            }
        });
        tenderDialog.show(fragmentManager.beginTransaction(), "TENDER_REQUEST_TAG_INNER");
    }

    /**
     * Sends the current transaction to the cloud on a worker thread behind a non-cancelable
     * spinner. Success and failure both refresh the viewer on the UI thread; failure hands all
     * four arguments to failToSaveTransaction so a retry repeats the same call.
     * processNewTableAfterSave is only passed along.
     */
    private void tryToSaveTransaction(boolean handleReceiptPrint, boolean processNewTableAfterSave, Integer pushPaymentRegisterNumber, RegisterState registerState) {
        CustomProgressDialog progressDialog = new CustomProgressDialog(requireContext());
        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(() -> transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult postTransactionResult) {
                progressDialog.dismiss();
                requireActivity().runOnUiThread(() -> {
                    // The success toast needs both a result and a receipt in it; without a receipt
                    // the save ends silently apart from the viewer refresh.
                    if (handleReceiptPrint && postTransactionResult != null && postTransactionResult.Receipt != null) {
                        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_payedSuccessfully), Toast.LENGTH_SHORT).show();
                        // The receipt dialog appears only when the register is configured for it
                        // and this is not a push-payment save; a push-payment save shows the
                        // success toast only.
                        if (ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog && pushPaymentRegisterNumber == null) {
                            transactionReceiptHandler(postTransactionResult.Receipt.ReceiptNumber, postTransactionResult);
                        }
                    }
                    transactionViewModel.setTransactionViewer();
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                progressDialog.dismiss();
                requireActivity().runOnUiThread(() -> {
                    CustomToast.makeText(requireContext(), getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_SHORT).show();
                    failToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, throwable.getMessage(), pushPaymentRegisterNumber, registerState);
                    transactionViewModel.setTransactionViewer();
                });
            }
        })).start();
    }

    /**
     * Hands the save result to TransactionReceiptDialog.showWhenPossible with this dialog as host
     * and a fixed tag naming it.
     */
    private void transactionReceiptHandler(int receiptNumber, PostTransactionResult postTransactionResult) {
        TransactionReceiptDialog.showWhenPossible(getParentFragmentManager(), this, postTransactionResult, "PushPaymentRegistersDialog");
    }

    /**
     * Asks the clerk to retry or give up after a failed cloud save. Retry calls
     * tryToSaveTransaction again if the transaction is still open, and a failure there comes back
     * here, so the loop lasts until the save succeeds or the clerk gives up.
     */
    private void failToSaveTransaction(boolean handleReceiptPrint, boolean processNewTableAfterSave, String message, Integer pushPaymentRegisterNumber, RegisterState registerState) {
        new android.app.AlertDialog.Builder(requireContext())
                .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                .setMessage(getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + message)
                .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialog, which) -> {
                    if (transactionViewModel.IsTransactionOpen()) {
                        try {
                            tryToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, pushPaymentRegisterNumber, registerState);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            failToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, exception.getMessage(), pushPaymentRegisterNumber, registerState);
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialog, which) -> {
                    // Giving up first asks the view model whether cancelling is allowed. If it is,
                    // the transaction is cleared locally and closed; if not, or if the check
                    // itself fails, a second dialog offers only the retry path.
                    transactionViewModel.CanCancelOnFail(new TaskCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            if (response) {
                                // The transaction and register numbers passed here are read from
                                // currentTransaction just before it is cleared.
                                transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(), transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                                requireActivity().runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                });
                            } else {
                                // This dialog has a single button, so the clerk's only way forward
                                // is another save attempt.
                                new android.app.AlertDialog.Builder(requireContext())
                                        .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                        .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                        .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialog, which) -> {
                                            if (transactionViewModel.IsTransactionOpen()) {
                                                try {
                                                    tryToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, pushPaymentRegisterNumber, registerState);
                                                } catch (Exception exception) {
                                                    exception.printStackTrace();
                                                    failToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, exception.getMessage(), pushPaymentRegisterNumber, registerState);
                                                }
                                            }
                                        }).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            new android.app.AlertDialog.Builder(requireContext())
                                    .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                    .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                    .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialog, which) -> {
                                        if (transactionViewModel.IsTransactionOpen()) {
                                            try {
                                                tryToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, pushPaymentRegisterNumber, registerState);
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                                failToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, exception.getMessage(), pushPaymentRegisterNumber, registerState);
                                            }
                                        }
                                    }).show();
                        }
                    });
                }).show();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_push_payment_registers,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Window size follows the device's current orientation: full screen in portrait, two
        // thirds of each dimension in landscape, e.g. a 1920x1080 display gives a 1280x720 dialog.
        if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
            requireDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.5);
            int height = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels / 1.5);
            requireDialog().getWindow().setLayout(width, height);
        }

        // Both setup steps need the view, which is why they run here rather than in
        // onCreateDialog.
        prepareViewModel();
        prepareTempTransactionItemsView();

        // Each emission of the local clerk list replaces the field and updates the adapter, so the
        // two stay in step.
        clerkRepository = new ClerkRepository(requireActivity().getApplication());
        clerkRepository.getAllItems().observe(getViewLifecycleOwner(), dbClerks -> {
            clerksList = dbClerks;
            adPushPaymentRegisters.setClerks(dbClerks);
        });

        btCancel = getView().findViewById(R.id.btCancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports false with no register and a Free status; the failed-register
                // list is still included in the Bundle.
                sendResult(false, null, PushPaymentStatus.Free);
            }
        });
    }

    /**
     * Applies a status change pushed from elsewhere to the register with the same number already
     * in the grid. The existing object is updated field by field and the same list is set again to
     * redraw; a register not in the list, or an update arriving before the adapter has items, is
     * ignored.
     */
    public void onBrodcastPushPaymentStatus(RegisterState registerState) {
        if (adPushPaymentRegisters != null && adPushPaymentRegisters.getItems() != null) {
            List<RegisterState> registers = adPushPaymentRegisters.getItems();
            // Matches on register number only and takes the first match.
            RegisterState existingRegister = registers.stream().filter(o -> o.RegisterNumber == registerState.RegisterNumber)
                    .findFirst().orElse(null);
            if (existingRegister != null) {
                existingRegister.BranchofficeId = registerState.BranchofficeId;
                existingRegister.RegisterNumber = registerState.RegisterNumber;
                existingRegister.HoldKitchenTickets = registerState.HoldKitchenTickets;
                existingRegister.CurrentHoldKitchenTicketsBatchId = registerState.CurrentHoldKitchenTicketsBatchId;
                existingRegister.PushPaymentStatus = registerState.PushPaymentStatus;
                existingRegister.PbLevelInProgress = registerState.PbLevelInProgress;
                existingRegister.PbNumberInProgress = registerState.PbNumberInProgress;
                existingRegister.TransactionNumberInProgress = registerState.TransactionNumberInProgress;
                existingRegister.InProgressSince = registerState.InProgressSince;
                existingRegister.SenderRegisterNumber = registerState.SenderRegisterNumber;
                existingRegister.SenderClerkRandom = registerState.SenderClerkRandom;
                adPushPaymentRegisters.setItems(registers);
            }
        }
    }

    public void setCurrentTransaction(TransactionViewerDto currentTransaction) {
    }
}
