/*
 * Lets the user choose a target table for a transfer or combine, starting from the table the
 * request is about. Tables from the view model's allTables are shown in a five-column grid without
 * the requested table. Tapping one, or typing a number in a PbPadDialog, asks
 * TablesDialogViewModel.checkoutTable to open it, with OpeningTableWait showing progress
 * meanwhile. On success the opened table becomes the view model's currentTable, and sendResult
 * posts it as JSON with a success flag under the dialog's request code, then dismisses. reqCode
 * picks both the result keys and the title.
 */
package com.zalvador.pos.ui.tables;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.TableItemAdapter;
import com.zalvador.pos.databinding.DialogSelectTableBinding;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.TablesDialogViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectTableDialog extends BaseDialog {
    /**
     * Request codes double as fragment-result keys; sendResult switches on them.
     */
    public static final String TRANSFER_TABLE_REQUEST_CODE = "12000";
    public static final String TRANSFER_RESULT_KEY = "TRANSFER_RESULT_KEY";
    public static final String TRANSFER_MODEL_RESULT_KEY = "TRANSFER_MODEL_RESULT_KEY";
    public static final String TRANSFER_REQUEST_TAG = "TRANSFER_REQUEST_TAG";
    public static final String COMBINE_TABLE_REQUEST_CODE = "13000";
    public static final String COMBINE_RESULT_KEY = "COMBINE_RESULT_KEY";
    public static final String COMBINE_MODEL_RESULT_KEY = "COMBINE_MODEL_RESULT_KEY";
    public static final String COMBINE_REQUEST_TAG = "COMBINE_REQUEST_TAG";

    private TablesDialogViewModel mViewModel;
    DialogSelectTableBinding binding;
    /**
     * Expected to be TRANSFER_TABLE_REQUEST_CODE or COMBINE_TABLE_REQUEST_CODE; it picks the title
     * in onViewCreated and the result keys in sendResult.
     */
    String reqCode;
    private TableItemAdapter adTableItems;
    /**
     * The table the transfer or combine starts from; when it and its PbNumber are non-null, it is
     * hidden from the grid and a matching level-0 number typed in the pad is refused.
     */
    PbDetail requestTable;

    public SelectTableDialog() {
        this(null, null);
    }

    public SelectTableDialog(String reqCode, PbDetail pb) {
        this.reqCode = reqCode;
        this.requestTable = pb;
    }

    public static SelectTableDialog newInstance(String reqCode, PbDetail pb) {
        SelectTableDialog fragment = new SelectTableDialog(reqCode, pb);
        return fragment;
    }

    private void prepareViewModel() {
        // Scoped to this dialog, so the table list and currentTable belong to this instance.
        // OpeningTableWait.watch reads getViewLifecycleOwner, so this must run from onViewCreated
        // or later.
        mViewModel = new ViewModelProvider(this).get(TablesDialogViewModel.class);
        OpeningTableWait.watch(this, mViewModel);
    }

    private void prepareTableItemsView() {
        // Copies the minimum size that onViewCreated gives rootLayout just before this call, so
        // the grid is at least half the screen in each direction.
        binding.rvTableItems.setMinimumWidth(getView().findViewById(R.id.rootLayout).getMinimumWidth());
        binding.rvTableItems.setMinimumHeight(getView().findViewById(R.id.rootLayout).getMinimumHeight());

        binding.rvTableItems.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        binding.rvTableItems.setHasFixedSize(true);

        adTableItems = new TableItemAdapter();
        adTableItems.setNoMoreInfo(true);
        binding.rvTableItems.setAdapter(adTableItems);

        // Each emission builds and sorts a new list, so the adapter gets that copy rather than the
        // view model's list.
        mViewModel.allTables.observe(getViewLifecycleOwner(), pbDetails -> {
            List<PbDetail> filteredPbDetails = new ArrayList<>();
            if (requestTable != null && requestTable.PbNumber != null) {
                for (PbDetail pb : pbDetails) {
                    // A table is hidden only if both level and lowered number match, so the same
                    // number on another level stays selectable.
                    if (pb.PbLevel == requestTable.PbLevel &&
                            pb.LoweredPbNumber.equals(requestTable.LoweredPbNumber))
                        continue;
                    filteredPbDetails.add(pb);
                }
            } else {
                filteredPbDetails.addAll(pbDetails);
            }
            // Sorts numerically, so "9" comes before "10" where text order would put "10" first;
            // non-integer numbers get their key from StringUtils.getOrdOfChars and sort among the
            // integers by that value.
            Collections.sort(filteredPbDetails, (o1, o2) -> {
                    int firstNumber = parsePbNumber(o1.PbNumber);
                    int secondNumber = parsePbNumber(o2.PbNumber);
                    return Integer.compare(firstNumber, secondNumber);

            });

            adTableItems.setItems(filteredPbDetails);
        });
        adTableItems.setOnItemClickListener(new TableItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PbDetail pb) {
                // Opens the tapped table at its own level; a null success result or any failure
                // shows a toast and keeps the dialog open for another choice.
                if (pb != null) {
                    mViewModel.checkoutTable(SelectTableDialog.this,
                            pb.PbLevel,
                            pb.PbNumber, new TaskCallback<PbDetail>() {
                                @Override
                                public void onSuccess(PbDetail result) {
                                    if (result != null) {
                                        mViewModel.currentTable = result;
                                        sendResult(true);
                                    } else {
                                        Toast.makeText(requireActivity(),
                                                getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable),
                                                Toast.LENGTH_LONG).show();
                                    }

                                }

                                @Override
                                public void onFailure(Throwable exception) {
                                    // A locked table shows just the exception's message; other
                                    // failures prefix it with the generic opening error.
                                    if (exception instanceof TableLockedException) {
                                        Toast.makeText(requireActivity(),
                                                exception.getMessage(),
                                                Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(requireActivity(),
                                                getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" +
                                                        exception.getMessage(),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onItemLongClick(PbDetail pb) {
            }

            @Override
            public void onMoreInfo(PbDetail pb) {
            }
        });
    }

    /**
     * Gives the sort key for a table number: the integer itself when NumberUtils.isInteger accepts
     * the text, otherwise StringUtils.getOrdOfChars of it.
     */
    private int parsePbNumber(String pbNumber){
        if (!NumberUtils.isInteger(pbNumber))
            return StringUtils.getOrdOfChars(pbNumber);

        return Integer.parseInt(pbNumber);
    }
    private void showPbPad() {
        // Uses the activity's FragmentManager, so the pad is shown there and the results it posts
        // through getParentFragmentManager reach the listener registered on this same manager
        // below.
        FragmentManager parentFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction pbPadTransaction =
                parentFragmentManager.beginTransaction();
        Fragment pbPadReqTag =
                parentFragmentManager.findFragmentByTag(PbPadDialog.PBPAD_REQUEST_TAG);
        if (pbPadReqTag != null) {
            pbPadTransaction.remove(pbPadReqTag);
        }
        pbPadTransaction.addToBackStack(null);
        PbPadDialog pbPadDialog = PbPadDialog.newInstance(null, null, false, false);
        // Registered with this dialog as lifecycle owner, so the listener is removed when the
        // dialog is destroyed; registering again for the same key replaces the earlier listener.
        parentFragmentManager.setFragmentResultListener(PbPadDialog.PBPAD_REQUEST_CODE, SelectTableDialog.this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // The pad was cancelled
                if (!result.getBoolean(PbPadDialog.PBPAD_MODEL_RESULT_KEY))
                    return;

                String resultText = result.getString(PbPadDialog.PBPAD_RESULT_KEY);

                if (requestTable != null && requestTable.PbNumber != null) {
                    // Typed numbers are always opened at level 0, so only a level-0 requested
                    // table can clash: with LoweredPbNumber "a5", typing " A5 " trims and
                    // lowercases to "a5" and is refused.
                    if (requestTable.PbLevel == 0) {
                        if (resultText.trim().toLowerCase().equals(requestTable.LoweredPbNumber)) {
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.dialog_SelectTable_message_cannotUseTheSameTable),
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                // The untrimmed pad text is passed on, and results are handled the same way as a
                // grid tap.
                mViewModel.checkoutTable(SelectTableDialog.this,0, resultText, new TaskCallback<PbDetail>() {
                    @Override
                    public void onSuccess(PbDetail result) {
                        if (result != null) {
                            mViewModel.currentTable = result;
                            sendResult(true);
                        } else {
                            Toast.makeText(requireActivity(),
                                    getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable),
                                    Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        if (exception instanceof TableLockedException) {
                            Toast.makeText(requireActivity(),
                                    exception.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(requireActivity(),
                                    getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" +
                                            exception.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        pbPadDialog.show(parentFragmentManager.beginTransaction(), PbPadDialog.PBPAD_REQUEST_TAG);
    }

    /**
     * The table sent is whatever the view model holds as currentTable, also when the flag is
     * false. Request codes other than the two known ones post nothing but still dismiss.
     */
    private void sendResult(boolean requestModelResult) {
        Bundle bundle = new Bundle();
        switch (reqCode) {
            case TRANSFER_TABLE_REQUEST_CODE: {
                bundle.putBoolean(TRANSFER_MODEL_RESULT_KEY, requestModelResult);
                bundle.putString(TRANSFER_RESULT_KEY, PbDetail.toJson(mViewModel.currentTable));
                getParentFragmentManager().setFragmentResult(TRANSFER_TABLE_REQUEST_CODE, bundle);
                break;
            }
            case COMBINE_TABLE_REQUEST_CODE: {
                bundle.putBoolean(COMBINE_MODEL_RESULT_KEY, requestModelResult);
                bundle.putString(COMBINE_RESULT_KEY, PbDetail.toJson(mViewModel.currentTable));
                getParentFragmentManager().setFragmentResult(COMBINE_TABLE_REQUEST_CODE, bundle);
                break;
            }
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_table, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Half the screen in each direction as a minimum; prepareTableItemsView copies these
        // values, so they must be set before it runs.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels / 2;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels / 2;
        getView().findViewById(R.id.rootLayout).setMinimumWidth(width);
        getView().findViewById(R.id.rootLayout).setMinimumHeight(height);
        String requestPbLabel = "";
        // Without a requested table the label stays empty, and the title is formatted with an
        // empty string.
        if (requestTable != null && requestTable.PbNumber != null) {
            requestPbLabel = getResources().getString(R.string.dialog_SelectTable_message_tableTitle, requestTable.PbNumber);
        }
        // In combine mode only tables from the grid can be chosen, so the new-table button is
        // disabled.
        if (reqCode.equals(COMBINE_TABLE_REQUEST_CODE)) {
            binding.tvDialogTitle.setText(getResources().getString(R.string.dialog_SelectTable_message_combineTableWith, requestPbLabel));
            binding.btNewTable.setEnabled(false);
        } else {
            binding.tvDialogTitle.setText(getResources().getString(R.string.dialog_SelectTable_message_transferTableTo, requestPbLabel));
            binding.btNewTable.setEnabled(true);
        }

        prepareViewModel();
        prepareTableItemsView();


        binding.btNewTable.setOnClickListener(v -> {
            showPbPad();
        });

        // Cancelling posts a false flag under the request code before dismissing.
        binding.btCancel.setOnClickListener(v -> {
            sendResult(false);
        });
    }
}
