/*
 * A full-screen dialog fragment that draws the restaurant floor plan from locally stored areas and
 * tables and lets the clerk open or act on a table. Tapping a table does one of two things,
 * depending on the register's direct-open setting. In direct-open mode it checks the table out and
 * hands it to the parent as a fragment result. Otherwise it shows a popup with a view-only look at
 * the table's transaction and actions for pay, print bill, transfer, combine, split and add more.
 * Slow calls run on worker threads, and their answers come back through runWhileShown so that a
 * closed dialog is never touched. Child dialogs report back through fragment result listeners
 * keyed by request codes.
 */
package com.zalvador.pos.ui.tables;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.payment.PaymentWarnings;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.floorplan.ClickableTable;
import com.zalvador.pos.customcontrols.floorplan.OnTableActionClickListener;
import com.zalvador.pos.customcontrols.floorplan.TablePopupWindow;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.DialogFloorplanBinding;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.floorplan.Area;
import com.zalvador.pos.repository.localdata.AreaRepository;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.TableRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.TenderDialog;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.TablesDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FloorplanDialog extends BaseDialog {
    /**
     * Request key under which sendResult posts the result bundle to the parent fragment manager.
     */
    public static final String FLOORPLAN_REQUEST_CODE = "43000";
    public static final String FLOORPLAN_REQUEST_TAG = "FLOORPLAN_REQUEST_TAG";
    /**
     * Bundle key for the JSON of mViewModel.currentTable, which sendResult writes on every call.
     */
    public static final String FLOORPLAN_RESULT_KEY = "FLOORPLAN_RESULT_KEY";
    /**
     * Bundle key for the boolean result: true when a table was opened for the parent, false when
     * the clerk pressed close.
     */
    public static final String FLOORPLAN_MODEL_RESULT_KEY = "FLOORPLAN_MODEL_RESULT_KEY";
    /**
     * Set in onCreateView and read by every method that touches the layout, so those methods must
     * run after the view is inflated.
     */
    DialogFloorplanBinding binding = null;
    /**
     * Scoped to this dialog by prepareViewModel. Its currentTable is what sendResult serializes
     * for the parent.
     */
    private TablesDialogViewModel mViewModel;

    /**
     * Holds the checked-out table's currentTransaction and the transactionViewer LiveData that
     * feeds the popup. The pay, transfer, combine, split and save flows all read and replace its
     * currentTransaction.
     */
    private TransactionViewModel transactionViewModel;
    AreaRepository areaRepository;

    TableRepository tableRepository;
    ClerkRepository clerkRepository;
    /**
     * Replaced on every emission of the area observer. Each Area in it gets its Tables filled
     * before the buttons are built.
     */
    List<Area> areasList;
    /**
     * Filled asynchronously in onViewCreated, so a popup opened before that load finishes receives
     * null here.
     */
    List<Clerk> clerksList;
    /**
     * The only popup the dialog keeps a reference to; showPopupAtTable dismisses the old one
     * before creating the next.
     */
    TablePopupWindow popupWindow;
    /**
     * Kept in the same order as areasList, so index 0 is the first area's button, which the area
     * observer clicks to select it.
     */
    List<Button> areasButtons = new ArrayList<>();

    /**
     * No arguments bundle is set; all state is loaded once the view exists.
     */
    public static FloorplanDialog newInstance() {
        FloorplanDialog fragment = new FloorplanDialog();
        return fragment;
    }

    /**
     * Both models are obtained with this dialog as the owner, so they live as long as the fragment
     * does. The same TablesDialogViewModel instance is handed to OpeningTableWait.watch. This must
     * run before prepareFloorplanView, which reads mViewModel.pbDetailRepository.
     */
    private void prepareViewModel() {
        mViewModel =
                new ViewModelProvider(this).get(TablesDialogViewModel.class);
        OpeningTableWait.watch(this, mViewModel);
        transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
    }

    /** See {@link #runWhileShown(Runnable, Runnable)}. */
    private void runWhileShown(Runnable action) {
        // With no fallback, an answer that arrives after the dialog has closed is only logged as
        // dropped.
        runWhileShown(action, null);
    }

    // The clerk may close the floor plan while an answer is still on the way. Answers run
    // through here so that a dismissed dialog is not touched (requireContext() would throw):
    // the action runs on the UI thread only while the dialog is still shown. Otherwise the
    // case is logged and whenGone, if given, is posted to the main looper instead.
    private void runWhileShown(Runnable action, Runnable whenGone) {
        // First check, made on the calling thread. It keeps a finishing or destroyed activity from
        // being asked to run anything.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            answerForClosedFloorplan(whenGone);
            return;
        }
        // The state is checked again inside the posted runnable. The dialog can be dismissed
        // between the post and the run, and the view may be gone even while the activity is alive.
        activity.runOnUiThread(() -> {
            Activity a = getActivity();
            if (!isAdded() || getView() == null || a == null || a.isFinishing() || a.isDestroyed()) {
                answerForClosedFloorplan(whenGone);
                return;
            }
            action.run();
        });
    }

    /**
     * The log text ends in ", the clerk is warned" when a fallback exists and ", dropped" when it
     * does not. The fallback is posted through a Handler on the main looper, so it runs on the UI
     * thread even when this is called from a worker thread.
     */
    private void answerForClosedFloorplan(Runnable whenGone) {
        CrashlyticsLog.log("FloorplanDialog: an answer came after the floor plan was closed"
                + (whenGone != null ? ", the clerk is warned" : ", dropped"));
        if (whenGone != null) new Handler(Looper.getMainLooper()).post(whenGone);
    }

    // Stores a payment warning for a table sale whose save did not come through, with the paid
    // amount, the table and the sale number taken from the transaction being closed.
    private static void tableSaveLost(Transaction closingTx, String error) {
        // Static and built on the application context, so it works after the fragment is detached.
        PaymentWarnings.Warning warning = new PaymentWarnings.Warning();
        // A random UUID suffix keeps each lost save as its own warning, even when the same table
        // fails twice.
        warning.id = "table-save-" + UUID.randomUUID();
        warning.kind = PaymentWarnings.Kind.NOT_SAVED;
        try {
            float paidAmount = closingTx != null ? closingTx.GetPayedAmount() : 0f;
            // The absolute value is used for the amount, and paid is set only when the amount is
            // non-zero. For example, a paid amount of -12.5 gives paid true, and the amount string
            // is formatted from 12.5. A null transaction gives paid false with the amount
            // formatted from 0.
            warning.paid = paidAmount != 0f;
            warning.amount = NumberUtils.ConvertAmountToString(Math.abs(paidAmount));
            PbDetail table = closingTx != null ? closingTx.getCurrentTableAsModel() : null;
            warning.table = table != null ? table.PbNumber : null;
            warning.saleNumber = closingTx != null ? String.valueOf(closingTx.getCurrentTransactionNumber()) : null;
        } catch (RuntimeException ignored) {
            // the warning is stored with whatever could be read
        }
        // Set outside the try block, so the error text is kept even when reading the transaction
        // fails partway.
        warning.error = error;
        PaymentWarnings.put(PosApplication.appContext, warning);
    }

    /**
     * Creates the repositories from the application and wires three things: the area observer, the
     * table-detail observer and the table tap handlers. Both observers are bound to the view
     * lifecycle owner, so they stop when the view is destroyed.
     */
    private void prepareFloorplanView() {
        areaRepository = new AreaRepository(requireActivity().getApplication());
        tableRepository = new TableRepository(requireActivity().getApplication());
        // On each emission, each area's tables are fetched by calling get() on the per-area
        // lookup. The tables are attached to the Area objects before any button is created,
        // because the area view draws from Area.Tables.
        areaRepository.getAllItems().observe(getViewLifecycleOwner(), areas -> {
            try {
                areasList = areas;
                // An empty or null list returns before prepareAreasView, so areasButtons.get(0)
                // below is never reached with no areas.
                if (areasList == null || areasList.size() == 0) return;
                for (Area area : areasList) {
                    area.Tables = tableRepository.getTablesByArea(area.Id).get();
                }
                prepareAreasView();
                // Clicking the first button selects that area in the area view and puts the check
                // icon on it, just as a clerk's tap would.
                areasButtons.get(0).callOnClick();
            }
            catch (Exception e) {
                // Any failure while loading tables or building buttons is only printed, which
                // leaves the floor plan without areas.
                e.printStackTrace();
            }
        });

        // Every change to the stored table details is pushed to the area view, so table states on
        // the plan follow the database.
        mViewModel.pbDetailRepository.getAllObserve().observe(getViewLifecycleOwner(), pbDetails -> {
            binding.areaView.setPbDetails(pbDetails);
        });

        // The handler is called with null for taps that hit no table; those are ignored.
        binding.areaView.setOnTableItemClickListener(clickableTable -> {
            if (clickableTable == null) return;
            // The setting is read on every tap, so flipping the switch in onViewCreated takes
            // effect on the next tap.
            if (ConfigurationManager.getConfig().getRegister().DirectOpenTableOnFloorplan) {
                // Full checkout through the view model with a callback. On success the table
                // becomes currentTable and is returned to the parent, and the dialog closes.
                mViewModel.checkoutTable(this, 0,
                        clickableTable.getTable().Number,
                        new TaskCallback<PbDetail>() {
                            @Override
                            public void onSuccess(PbDetail item) {
                                if (item != null) {
                                    mViewModel.currentTable = item;
                                    sendResult(true);
                                } else {
                                    // A successful call that yields no table is treated as an
                                    // opening error, without any extra detail.
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // A locked table shows only the lock message.
                                if (t instanceof TableLockedException) {
                                    CustomToast.makeText(requireActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    // Any other failure shows the generic opening error followed
                                    // by the throwable's message.
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
            else {
                try {
                    // The popup is shown at once. checkoutTableToViewOnly is a blocking call, so
                    // it runs on a new thread and its outcome is posted back through
                    // runWhileShown.
                    showPopupAtTable(clickableTable);
                    new Thread(() -> {
                        try {
                            PbDetail pbDetail = transactionViewModel.checkoutTableToViewOnly(0, clickableTable.getTable().Number.toLowerCase());
                            transactionViewModel.setTable(pbDetail);
                            runWhileShown(() -> {
                                // observe must be called on the main thread with a live view
                                // lifecycle owner, which is why it sits inside runWhileShown.
                                // setTransactionViewer then fills the popup through
                                // setCurrentTransaction.
                                transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), this::setCurrentTransaction);
                                transactionViewModel.setTransactionViewer();
                            });
                        } catch (Exception exception) {
                            // Errors from the view-only checkout are shown only while the dialog
                            // is still shown; otherwise they are logged and dropped.
                            runWhileShown(() ->
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show());
                        }
                    }).start();
                }
                catch (Exception e) {
                    // Catches failures on the main thread, from building the popup or starting the
                    // worker thread.
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Table actions can also come straight from the area view, not only from the popup, so the
        // same handlers are set here. The checkouts in them are synchronous and run on the main
        // thread.
        binding.areaView.setOnTableActionClickListener(new OnTableActionClickListener() {
            @Override
            public void onPayClick(ClickableTable item) {
                try {
                    // Same preparation for pay, transfer, combine and split: check out, set the
                    // table, observe the viewer, refresh it, then open the child dialog.
                    // showTenderDialog reads transactionViewer.getValue(), so the refresh must
                    // come before it.
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    showTenderDialog();
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPrintBillClick(ClickableTable item) {
                // Printing the bill needs no checkout. A bare PbDetail with level 0 and the
                // lowercased table number is enough for PrintProforma.
                PbDetail pbDetail = new PbDetail();
                pbDetail.PbLevel = 0;
                pbDetail.PbNumber = item.getTable().Number.toLowerCase();
                PrintProforma(pbDetail);
            }

            @Override
            public void onTransferClick(ClickableTable item) {
                try {
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    // The clicked table's own detail is passed as the source table for the
                    // selection dialog.
                    showTransferTableDialog(item.pbDetail);
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCombineClick(ClickableTable item) {
                try {
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    showCombineTableDialog(item.pbDetail);
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSplitClick(ClickableTable item) {
                try {
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    // Split takes no table argument; it works on the transaction that was just
                    // checked out.
                    showSplitTableDialog();
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAddMoreClick(ClickableTable item) {
                // Add more follows the same path as direct-open mode: the table is returned to the
                // parent and the floor plan closes.
                mViewModel.checkoutTable(FloorplanDialog.this, 0,
                        item.getTable().Number,
                        new TaskCallback<PbDetail>() {
                            @Override
                            public void onSuccess(PbDetail item) {
                                if (item != null) {
                                    mViewModel.currentTable = item;
                                    sendResult(true);
                                } else {
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (t instanceof TableLockedException) {
                                    CustomToast.makeText(requireActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        }
        );
    }

    /**
     * Builds one styled button per area into llAreas and records each in areasButtons. Returns at
     * once for a null or empty list.
     */
    private void prepareAreasView() {
        if (areasList == null || areasList.size() == 0) return;

        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounded to the nearest pixel by adding 0.5 before the int cast.
        // At density 2.625, 8 dp gives 21.5, which truncates to 21 px; 4 dp gives 11 px, 56 dp
        // gives 147 px and 80 dp gives 210 px.
        int padding = (int) (8 * density + 0.5f);
        int margins = (int) (4 * density + 0.5f);
        int minHeight = (int) (56 * density + 0.5f);
        int minWidth = (int) (80 * density + 0.5f);

        for (Area area : areasList) {
            Button button = new Button(requireContext());
            button.setId(View.generateViewId());
            button.setText(area.Name);
            button.setTextColor(Misctool.getColorFromAttr(requireContext(), R.attr.posPrimaryDarkColor));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            // The Area is stored as the tag so onAreaActionButtonClick can tell which area was
            // chosen.
            button.setTag(area);
            button.setMinimumHeight(minHeight);
            button.setMinimumWidth(minWidth);
            button.setPadding(padding, padding, padding, padding);
            button.setBackgroundResource(R.drawable.border_button_background);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin uses the 8 dp padding value, the top and right margins use 4 dp, and
            // there is no bottom margin.
            layoutParams.setMargins(padding, margins, margins, 0);

            button.setLayoutParams(layoutParams);
            button.setOnClickListener(this::onAreaActionButtonClick);
            binding.llAreas.addView(button);
            areasButtons.add(button);
        }
    }

    /**
     * Ignores views whose tag is not an Area. It first strips the left compound drawable from
     * every button that has one, then shows the area and puts the check icon on the clicked
     * button, so exactly one area is marked at a time.
     */
    public void onAreaActionButtonClick(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof Area) {
            for (Button button : areasButtons) {
                // Index 0 of getCompoundDrawables is the left drawable, which is where the check
                // icon is placed.
                if (button.getCompoundDrawables()[0] != null)
                    button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            Area area = (Area) tag;
            binding.areaView.setArea(area);
            Drawable iconDrawable = getResources().getDrawable(R.drawable.ic_baseline_check);
            ((Button) view).setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        }
    }

    /**
     * The parent reads the boolean and the table JSON under FLOORPLAN_REQUEST_CODE. The result is
     * set before dismiss so it is delivered as the dialog closes.
     */
    private void sendResult(boolean result) {
        Bundle dialogResult = new Bundle();
        dialogResult.putBoolean(FLOORPLAN_MODEL_RESULT_KEY, result);
        dialogResult.putString(FLOORPLAN_RESULT_KEY, PbDetail.toJson(mViewModel.currentTable));
        getParentFragmentManager().setFragmentResult(FLOORPLAN_REQUEST_CODE, dialogResult);
        dismiss();
    }

    public void setCurrentTransaction(TransactionViewerDto transactionViewer) {
        // Viewer updates that arrive before any popup exists are ignored.
        if (popupWindow != null) popupWindow.setCurrentTransaction(transactionViewer);
    }

    /**
     * Replaces any open popup with a new one for the tapped table. It gives the new popup the
     * clerk list as loaded so far, and it wires the same action handlers as the area view.
     */
    private void showPopupAtTable(ClickableTable clickableTable) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new TablePopupWindow(getContext(), clerksList, clickableTable);

        popupWindow.setOnTableActionClickListener(new OnTableActionClickListener() {
            @Override
            public void onPayClick(ClickableTable item) {
                try {
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    showTenderDialog();
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPrintBillClick(ClickableTable item) {
                PbDetail pbDetail = new PbDetail();
                pbDetail.PbLevel = 0;
                pbDetail.PbNumber = item.getTable().Number.toLowerCase();
                PrintProforma(pbDetail);
            }

            @Override
            public void onTransferClick(ClickableTable item) {
                try {
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    showTransferTableDialog(item.pbDetail);
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCombineClick(ClickableTable item) {
                try {
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    showCombineTableDialog(item.pbDetail);
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSplitClick(ClickableTable item) {
                try {
                    PbDetail pbDetail = transactionViewModel.checkoutTable(0, item.getTable().Number.toLowerCase());
                    transactionViewModel.setTable(pbDetail);
                    transactionViewModel.transactionViewer.observe(getViewLifecycleOwner(), FloorplanDialog.this::setCurrentTransaction);
                    transactionViewModel.setTransactionViewer();
                    showSplitTableDialog();
                } catch (TableLockedException e) {
                    CustomToast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + exception.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAddMoreClick(ClickableTable item) {
                mViewModel.checkoutTable(FloorplanDialog.this, 0,
                        item.getTable().Number,
                        new TaskCallback<PbDetail>() {
                            @Override
                            public void onSuccess(PbDetail item) {
                                if (item != null) {
                                    mViewModel.currentTable = item;
                                    sendResult(true);
                                } else {
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (t instanceof TableLockedException) {
                                    CustomToast.makeText(requireActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        });

        // In portrait the popup is anchored at the top-left of the dialog's view; otherwise it is
        // centered horizontally.
        if (ConfigurationManager.getConfig().getRegister().PortraitOrientation)
            popupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
        else
            popupWindow.showAtLocation(getView(), Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens the table list dialog unless one is already showing under its tag. The listener is
     * registered with this dialog as lifecycle owner before the list is shown.
     */
    private void showTablesDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("TABLES_REQUEST_TAG");
        if (fragment != null) return;

        TablesDialog tablesDialog = TablesDialog.newInstance();
        fragmentManager.setFragmentResultListener("4000", this, (requestKey, dialogResult) -> {
            // Only a true result opens the chosen table. The table comes back as JSON and is
            // checked out by its lowered number, and on success it is returned to the parent as
            // this dialog's own result.
            if (dialogResult.getBoolean("TABLES_MODEL_RESULT_KEY", false)) {
                PbDetail selectedTable = PbDetail.toObject(dialogResult.getString("TABLES_RESULT_KEY"));
                mViewModel.checkoutTable(this, 0,
                        selectedTable.LoweredPbNumber,
                        new TaskCallback<PbDetail>() {
                            @Override
                            public void onSuccess(PbDetail item) {
                                if (item != null) {
                                    mViewModel.currentTable = item;
                                    sendResult(true);
                                } else {
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (t instanceof TableLockedException) {
                                    CustomToast.makeText(requireActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    CustomToast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        });
        tablesDialog.show(fragmentManager.beginTransaction(), "TABLES_REQUEST_TAG");
    }

    /**
     * Shows a modal, non-cancelable progress dialog while the proforma prints on a worker thread.
     * The progress dialog closes on both outcomes, and a toast appears only on failure.
     */
    private void PrintProforma(PbDetail requestTable) {
        CustomProgressDialog dialog = new CustomProgressDialog(requireContext());
        dialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        dialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                transactionViewModel.PrintProforma(requestTable, new TaskCallback<Receipt>() {
                    @Override
                    public void onSuccess(Receipt item) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dialog.dismiss();
                        // The failure toast goes through runWhileShown with no fallback, so after
                        // the floor plan closes it is only logged.
                        runWhileShown(() -> CustomToast.makeText(requireContext(), "Error while printing proforma \n"
                                + t.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the target-table picker for a transfer, guarded against a second copy by tag. Nothing
     * opens when there is no current transaction.
     */
    private void showTransferTableDialog(PbDetail requestTable) {
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("TRANSFER_REQUEST_TAG");
        if (fragment != null) return;

        if (transactionViewModel.currentTransaction == null) return;

        SelectTableDialog selectTableDialog = SelectTableDialog.newInstance("12000", requestTable);

        // A true result under key 12000 starts the transfer from the current transaction's table
        // to the chosen table, on a worker thread behind a non-cancelable progress dialog.
        fragmentManager.setFragmentResultListener("12000", this, (requestKey, dialogResult) -> {
            if (dialogResult.getBoolean("TRANSFER_MODEL_RESULT_KEY", false)) {
                PbDetail selectedTable = PbDetail.toObject(dialogResult.getString("TRANSFER_RESULT_KEY"));
                CustomProgressDialog dialog = new CustomProgressDialog(requireContext());
                dialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                dialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.transferTable(transactionViewModel.currentTransaction.getCurrentTableAsModel(), selectedTable, new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {
                                dialog.dismiss();
                                runWhileShown(() -> {
                                    // The viewer is refreshed on both outcomes so the popup shows
                                    // the table as it is after the attempt. A false answer shows
                                    // the transfer error.
                                    transactionViewModel.setTransactionViewer();
                                    if(!item)
                                        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_errorTransferTable), Toast.LENGTH_SHORT).show();
                                    else
                                        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_tableTransferredSuccessfully), Toast.LENGTH_SHORT).show();
                                });
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                dialog.dismiss();
                                runWhileShown(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_errorTransferTable) + "\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
                    }
                }).start();
            }
        });
        selectTableDialog.show(fragmentManager.beginTransaction(), "TRANSFER_REQUEST_TAG");
    }

    /**
     * Same flow as transfer, under key 13000, calling combineTable for the current transaction's
     * table and the chosen one.
     */
    private void showCombineTableDialog(PbDetail requestTable) {
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("COMBINE_REQUEST_TAG");
        if (fragment != null) return;

        if (transactionViewModel.currentTransaction == null) return;

        SelectTableDialog selectTableDialog = SelectTableDialog.newInstance("13000", requestTable);

        fragmentManager.setFragmentResultListener("13000", this, (requestKey, dialogResult) -> {
            if (dialogResult.getBoolean("COMBINE_MODEL_RESULT_KEY", false)) {
                PbDetail selectedTable = PbDetail.toObject(dialogResult.getString("COMBINE_RESULT_KEY"));

                CustomProgressDialog dialog = new CustomProgressDialog(requireContext());
                dialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                dialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.combineTable(transactionViewModel.currentTransaction.getCurrentTableAsModel(), selectedTable, new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {
                                dialog.dismiss();
                                runWhileShown(() -> {
                                    // The viewer is refreshed whether or not the combine
                                    // succeeded, and a false answer shows the combine error.
                                    transactionViewModel.setTransactionViewer();
                                    if(!item)
                                        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_errorCombineTable), Toast.LENGTH_SHORT).show();
                                    else
                                        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_tableCombinedSuccessfully), Toast.LENGTH_SHORT).show();
                                });
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                dialog.dismiss();
                                runWhileShown(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_errorCombineTable) + "\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
                    }
                }).start();
            }
        });
        selectTableDialog.show(fragmentManager.beginTransaction(), "COMBINE_REQUEST_TAG");
    }

    /**
     * Opens the split dialog on a clone of the current transaction, so the split works on a copy.
     * Guarded by tag, and it does nothing without a current transaction.
     */
    private void showSplitTableDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("SPLIT_TABLE_REQUEST_TAG");
        if (fragment != null) return;

        if (transactionViewModel.currentTransaction == null) return;

        SplitTableDialog splitTableDialog = SplitTableDialog.newInstance(transactionViewModel.currentTransaction.clone());

        fragmentManager.setFragmentResultListener("10000", this, (requestKey, dialogResult) -> {
            // For any result under key 10000, the local transaction of the current table is
            // cleared and closed with number 0 and this register's number, and then the viewer is
            // refreshed.
            transactionViewModel.ClearTransactionFormLocalAndCloseIt(0, ConfigurationManager.getConfig().getRegister().Number, transactionViewModel.currentTransaction.getCurrentTableAsModel());
            transactionViewModel.setTransactionViewer();
            dialogResult.getBoolean("SPLIT_TABLE_MODEL_RESULT_KEY", false);
        });

        splitTableDialog.show(fragmentManager.beginTransaction(), "SPLIT_TABLE_REQUEST_TAG");
    }

    /**
     * An open transaction is saved locally before a clone of it goes to the tender dialog,
     * together with the current viewer's total.
     */
    private void showTenderDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("TENDER_REQUEST_TAG");
        if (fragment != null) return;

        if (transactionViewModel.IsTransactionOpen()) transactionViewModel.saveTransactionLocal();

        TenderDialog tenderDialog = TenderDialog.newInstance("2000", transactionViewModel.currentTransaction.clone(), transactionViewModel.transactionViewer.getValue().Total, null, Gravity.START | Gravity.CENTER_VERTICAL, PaymentFlow.NORMAL_SALE);
        fragmentManager.setFragmentResultListener("2000", this, (requestKey, dialogResult) -> {
            // On a true result the tendered transaction replaces the current one and is saved
            // locally. A cloud save with receipt follows only when the remaining amount is exactly
            // 0. For example, a remainder of 5.00 stops after the local save. A bundle without the
            // remaining amount reads as 0.
            if (dialogResult.getBoolean("TENDER_MODEL_RESULT_KEY", false)) {
                Transaction transaction = Transaction.toObject(dialogResult.getString("TENDER_TRANS_RESULT_KEY"));
                transactionViewModel.currentTransaction = transaction;
                float amount = dialogResult.getFloat("TENDER_REM_RESULT_KEY", 0);

                transactionViewModel.saveTransactionLocal();
                if (amount == 0)
                    tryToSaveTransaction(true, false);
            }
        });
        tenderDialog.show(fragmentManager.beginTransaction(), "TENDER_REQUEST_TAG");
    }

    /**
     * Posts the current transaction to the cloud on a worker thread behind a non-cancelable
     * progress dialog. Both flags are carried through to the retry path.
     */
    private void tryToSaveTransaction(boolean showReceipt, boolean applyOpenTableMode) {
        CustomProgressDialog dialog = new CustomProgressDialog(requireContext());
        dialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        dialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        // Captured before the thread starts, so a lost-save warning describes this transaction
        // even if currentTransaction is replaced later.
        Transaction closingTx = transactionViewModel.currentTransaction;
        new Thread(() -> transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult item) {
                dialog.dismiss();
                runWhileShown(() -> {
                    // The paid toast and the optional receipt dialog appear only when a receipt
                    // was asked for and the result carries one. The viewer is refreshed in every
                    // success case.
                    if (showReceipt && item != null && item.Receipt != null) {
                        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_payedSuccessfully), Toast.LENGTH_SHORT).show();
                        if (ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog)
                            transactionReceiptHandler(item.Receipt.ReceiptNumber, item);
                    }
                    transactionViewModel.setTransactionViewer();
                });
            }

            @Override
            public void onFailure(Throwable t) {
                dialog.dismiss();
                runWhileShown(() -> {
                    // While the dialog is shown, a failure shows a toast and the retry dialog;
                    // once it is gone, the fallback stores a payment warning.
                    CustomToast.makeText(requireContext(), getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_SHORT).show();
                    failToSaveTransaction(showReceipt, applyOpenTableMode, t.getMessage());
                    transactionViewModel.setTransactionViewer();
                    // When the floor plan is already gone, a payment warning is stored instead.
                }, () -> tableSaveLost(closingTx, t != null ? t.getMessage() : null));
            }
        })).start();
    }

    /**
     * Hands the whole post result, this dialog and the parent fragment manager to
     * TransactionReceiptDialog.showWhenPossible.
     */
    private void transactionReceiptHandler(int receiptNumber, PostTransactionResult postTransactionResult) {
        TransactionReceiptDialog.showWhenPossible(getParentFragmentManager(), this,
                postTransactionResult, "FloorplanDialog");
    }

    /**
     * Retry dialog for a failed cloud save. Each retry that fails again opens a new copy of this
     * dialog, so the clerk stays in the loop until the save succeeds or the sale is cancelled.
     */
    private void failToSaveTransaction(boolean showReceipt, boolean applyOpenTableMode, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                .setMessage(getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + message)
                .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                    // A retry runs only while the transaction is still open. A synchronous
                    // exception from tryToSaveTransaction reopens this dialog with that message.
                    if (transactionViewModel.IsTransactionOpen()) {
                        try {
                            tryToSaveTransaction(showReceipt, applyOpenTableMode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failToSaveTransaction(showReceipt, applyOpenTableMode, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> transactionViewModel.CanCancelOnFail(new TaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        if (item) {
                            transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(), transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            runWhileShown(() -> transactionViewModel.setTransactionViewer());
                        } else {
                            // When cancelling is refused, a second alert offers only the retry
                            // button.
                            new AlertDialog.Builder(requireContext()).setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                    .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                    .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface, ii) -> {
                                        if (transactionViewModel.IsTransactionOpen()) {
                                            try {
                                                tryToSaveTransaction(showReceipt, applyOpenTableMode);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                failToSaveTransaction(showReceipt, applyOpenTableMode, e.getMessage());
                                            }
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed cancel check is handled the same way as a refusal: only a retry
                        // is offered.
                        new AlertDialog.Builder(requireContext()).setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface, ii) -> {
                                    if (transactionViewModel.IsTransactionOpen()) {
                                        try {
                                            tryToSaveTransaction(showReceipt, applyOpenTableMode);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            failToSaveTransaction(showReceipt, applyOpenTableMode, e.getMessage());
                                        }
                                    }
                                }).show();
                    }
                })).show();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window animation is set on the dialog's window attributes before the dialog is
        // returned, so it applies when the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the dialog attaches the root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_floorplan, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root's minimum size is set to the full screen in pixels so the floor plan fills the
        // display.
        DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        binding.getRoot().setMinimumWidth(screenWidth);
        binding.getRoot().setMinimumHeight(screenHeight);

        clerkRepository = new ClerkRepository(requireActivity().getApplication());
        // Clerks load asynchronously. A load failure is swallowed by exceptionally returning null,
        // which leaves clerksList as it was.
        clerkRepository.readAllAsync()
                .thenAccept(clerksList -> {
                    FloorplanDialog.this.clerksList = clerksList;
                })
                .exceptionally(ex -> {
                    return null;
                });

        // Order matters here: prepareFloorplanView reads mViewModel, so the view models are
        // prepared first.
        prepareViewModel();
        prepareFloorplanView();

        binding.btTables.setOnClickListener(v -> showTablesDialog());
        // Closing goes through sendResult(false), so the parent always gets a result under the
        // request code.
        binding.btClose.setOnClickListener(v -> sendResult(false));

        binding.swDirectOpen.setChecked(ConfigurationManager.getConfig().getRegister().DirectOpenTableOnFloorplan);
        // The switch writes the setting to the register configuration, saves it and refreshes the
        // register settings, and the next table tap follows the new value.
        binding.swDirectOpen.setOnCheckedChangeListener((compoundButton, b) -> {
            ConfigurationManager.getConfig().getRegister().DirectOpenTableOnFloorplan = b;
            ConfigurationManager.save(requireContext());
            ConfigurationManager.updateRegisterSettings();
        });
    }
}
