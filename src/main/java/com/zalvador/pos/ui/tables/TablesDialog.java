/*
 * Shows every table as a grid the user picks from to open it, and hands the chosen table back to
 * the parent fragment manager as a fragment result. The view model's allTables stream feeds the
 * grid, and each emission is sorted by table number before the adapter redraws. Tapping a table,
 * or entering a number in the PbPadDialog opened by btNewTable, calls checkoutTable on the view
 * model. On success the returned PbDetail is stored in currentTable, and sendResult serialises it
 * and dismisses the dialog. Failures only show toasts and leave the dialog open.
 */
package com.zalvador.pos.ui.tables;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.TableItemAdapter;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.databinding.DialogTablesBinding;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.TablesDialogViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.Collections;

public class TablesDialog extends BaseDialog {
    /**
     * Request key the parent listens on: sendResult publishes under it, with the boolean under
     * TABLES_MODEL_RESULT_KEY and the table JSON under TABLES_RESULT_KEY.
     */
    public static final String TABLES_REQUEST_CODE = "4000";
    public static final String TABLES_REQUEST_TAG = "TABLES_REQUEST_TAG";
    public static final String TABLES_RESULT_KEY = "TABLES_RESULT_KEY";
    public static final String TABLES_MODEL_RESULT_KEY = "TABLES_MODEL_RESULT_KEY";
    DialogTablesBinding binding = null;
    private TablesDialogViewModel mViewModel;
    private TableItemAdapter adTableItems;
    private ViewerTransactionItemAdapter adTransactionItem;

    public static TablesDialog newInstance() {
        return new TablesDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the window animation is changed here; the dialog itself comes from BaseDialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_tables, container,
                false);
        return binding.getRoot();
    }

    //This event is triggered soon after onCreateView().
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root's minimum size is the full display size in pixels, so on a 1080 by 1920 display
        // the content is at least that large.
        int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
        int heigth = requireActivity().getResources().getDisplayMetrics().heightPixels;

        binding.getRoot().setMinimumWidth(width);
        binding.getRoot().setMinimumHeight(heigth);

        // The view model must exist before prepareTableItemsView, which observes
        // mViewModel.allTables and registers clicks that call checkoutTable on it.
        prepareViewModel();
        prepareTableItemsView();

        //region Setup Click Events
        binding.btNewTable.setOnClickListener(v -> showPbPad());

        // Closing also goes through sendResult, so the parent gets a result even here: false plus
        // whatever currentTable holds at that moment.
        binding.btClose.setOnClickListener(button -> sendResult(false));
        //endregion
    }

    private void prepareViewModel() {
        // Scoped to this dialog, so the same view model instance survives configuration changes of
        // this fragment.
        mViewModel = new ViewModelProvider(this).get(TablesDialogViewModel.class);
        OpeningTableWait.watch(this, mViewModel);
    }

    //region [ PbNumbers ]
    private void prepareTableItemsView() {
        // Three columns in portrait and ten in landscape; for 25 tables that is 9 rows in portrait
        // and 3 in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            GridLayoutManager gm = new GridLayoutManager(this.getContext(), 3, RecyclerView.VERTICAL, false);
            binding.rvTableItems.setLayoutManager(gm);
        } else {
            GridLayoutManager gm = new GridLayoutManager(this.getContext(), 10, RecyclerView.VERTICAL, false);
            binding.rvTableItems.setLayoutManager(gm);
        }

        // Tells RecyclerView that changes to its content do not change its own size.
        binding.rvTableItems.setHasFixedSize(true);

        adTableItems = new TableItemAdapter();
        adTableItems.setNoMoreInfo(true);

        binding.rvTableItems.setAdapter(adTableItems);
        // Runs on each emission while the view is alive. The emitted list is sorted in place, then
        // the whole grid is redrawn because positions may have moved.
        mViewModel.allTables.observe(getViewLifecycleOwner(), tables -> {
            //Main thread

            Collections.sort(tables, (t1, t2) -> {
                // A numeric comparison keeps "2" before "10", which plain string order would
                // reverse; "10", "2", "9" becomes 2, 9, 10.
                int v1 = parsePbNumber(t1.PbNumber);
                int v2 = parsePbNumber(t2.PbNumber);

                return Integer.compare(v1, v2);
            });

            adTableItems.setItems(tables);
            adTableItems.notifyDataSetChanged();
        });

        adTableItems.setOnItemClickListener(new TableItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PbDetail pbDetail) {
                // A null item is ignored; otherwise the table's level and number are sent to
                // checkoutTable.
                if (pbDetail != null) {
                    mViewModel.checkoutTable(TablesDialog.this, pbDetail.PbLevel, pbDetail.PbNumber, new TaskCallback<PbDetail>() {
                        @Override
                        public void onSuccess(PbDetail result) {
                            // A null result counts as a failed open and only shows a toast, so the
                            // user can pick another table.
                            if (result != null) {
                                mViewModel.currentTable = result;

                                sendResult(true);
                            } else {
                                Toast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // A locked table shows its own message alone. Any other error gets the
                            // generic open-error text with the error message on a new line.
                            if (error instanceof TableLockedException) {
                                Toast.makeText(requireActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            else {
                                Toast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(PbDetail item) {

            }

            @Override
            public void onMoreInfo(PbDetail item) {

            }
        });
    }

    /**
     * Integer strings sort by their value. Anything else is ranked by StringUtils.getOrdOfChars
     * and sorted among the numeric ones by that number.
     */
    private int parsePbNumber(String pbNumber) {
        int vResult;

        if (!NumberUtils.isInteger(pbNumber)) {
            vResult = StringUtils.getOrdOfChars(pbNumber);

        } else {
            vResult = Integer.parseInt(pbNumber);
        }

        return vResult;
    }
    //endregion

    private void sendResult(boolean createNew) {
        // The boolean and currentTable, serialised by PbDetail.toJson, go into one bundle. The
        // dialog dismisses right after publishing, so nothing runs after the result.
        Bundle result = new Bundle();

        result.putBoolean(TABLES_MODEL_RESULT_KEY, createNew);
        result.putString(TABLES_RESULT_KEY, PbDetail.toJson(mViewModel.currentTable));

        getParentFragmentManager().setFragmentResult(TABLES_REQUEST_CODE, result);

        this.dismiss();
    }

    //region [ Location of Table Help]
    private void showPbPad() {
        // The tag lookup stops a second pad from opening while one is already shown, for example
        // on a double tap.
        FragmentManager fm = getParentFragmentManager();

        Fragment pbPadDialogFragment = fm.findFragmentByTag("PBPAD_REQUEST_TAG");
        if (pbPadDialogFragment == null) {
            PbPadDialog dlgPbPad = PbPadDialog.newInstance(null, null, false, false);

            // The listener is tied to this dialog's lifecycle and reads results posted under
            // "5000". Only when the PBPAD_MODEL_RESULT_KEY flag is true is the entered number
            // checked out, at level 0, with the same success and failure handling as a grid tap.
            fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
                boolean visitor = result.getBoolean("PBPAD_MODEL_RESULT_KEY", false);
                if (visitor) {
                    String tableNumber = result.getString("PBPAD_RESULT_KEY");
                    mViewModel.checkoutTable(TablesDialog.this, 0, tableNumber, new TaskCallback<PbDetail>() {
                        @Override
                        public void onSuccess(PbDetail result) {
                            if (result != null) {
                                mViewModel.currentTable = result;
                                sendResult(true);
                            } else {
                                Toast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            if (error instanceof TableLockedException) {
                                Toast.makeText(requireActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            else {
                                Toast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });

            FragmentTransaction transaction = fm.beginTransaction();
            // Shown on the parent fragment manager, the same one the listener is registered on, so
            // the pad's result reaches this dialog.
            dlgPbPad.show(transaction, "PBPAD_REQUEST_TAG");
        }
    }
    //endregion
}
