/*
 * Dialog for editing the stored estimated-time constants in a three-column grid, using increment
 * and decrement buttons or a directly entered value. The repository's LiveData fills the list, and
 * edits change the EstimatedTimeConst objects in that list in place. Apply writes the whole list
 * back through the repository and waits for the write before closing. Cancel closes without
 * writing.
 */
package com.zalvador.pos.ui.orders;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.PeriodConstItemAdapter;
import com.zalvador.pos.localdata.models.EstimatedTimeConst;
import com.zalvador.pos.repository.localdata.EstimatedTimeConstRepo;
import com.zalvador.pos.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class EstimatedTimeConstsDialog extends BaseDialog {

    public static final String ESTIMATED_TIME_CONSTS_REQUEST_TAG = "ESTIMATED_TIME_CONSTS_REQUEST_TAG";
    public static final String ESTIMATED_TIME_CONSTS_REQUEST_CODE = "23000";
    RecyclerView rvPeriodConstItems;
    PeriodConstItemAdapter adPeriodConstItems;
    EstimatedTimeConstRepo estimatedTimeConstRepo;
    /**
     * Replaced on each LiveData update. Apply saves whichever list this field holds at the time it
     * is clicked.
     */
    List<EstimatedTimeConst> items = new ArrayList<>();
    Button btApply;
    Button btCancel;

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

    /**
     * Must run before the LiveData observer is registered, because the observer calls setItems on
     * this adapter.
     */
    private void preparePeriodItemsView() {
        rvPeriodConstItems = getView().findViewById(R.id.rvPeriodConstItems);
        GridLayoutManager l = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

        rvPeriodConstItems.setLayoutManager(l);
        adPeriodConstItems = new PeriodConstItemAdapter();
        adPeriodConstItems.setItems(items);
        rvPeriodConstItems.setAdapter(adPeriodConstItems);
        adPeriodConstItems.setOnItemClickListener(new PeriodConstItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EstimatedTimeConst item, int position, Boolean inc) {
                if (item != null) {
                    if (inc != null) {
                        if (inc.booleanValue() == true) {
                            // Decrement stops at zero. For example, 1 goes to 0, and a further
                            // decrement leaves it at 0. A null inc changes nothing but still
                            // redraws the row.
                            item.EstimatedTime += 1;
                        } else
                        if (item.EstimatedTime > 0) {
                            item.EstimatedTime -= 1;
                        }
                    }
                    adPeriodConstItems.notifyItemChanged(position);
                }
            }

            @Override
            public void onItemValueChange(EstimatedTimeConst item, int position, int time) {
                // The typed value is stored exactly as given, with no lower bound.
                item.EstimatedTime = time;
                adPeriodConstItems.notifyItemChanged(position);
            }
        });
    }
    public static EstimatedTimeConstsDialog newInstance() {
        return new EstimatedTimeConstsDialog();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_estimated_time_consts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;

        // Example: on a display 1080 pixels high, the dialog is at least 540 pixels tall.
        getView().findViewById(R.id.rootLayout).setMinimumHeight(height / 2);

        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        // Keeps the soft keyboard hidden when the dialog opens, even though values can be typed.
        wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        getDialog().getWindow().setAttributes(wlp);

        preparePeriodItemsView();

        estimatedTimeConstRepo = new EstimatedTimeConstRepo(getActivity().getApplication());

        estimatedTimeConstRepo.getAllItems().observe(getViewLifecycleOwner(), new Observer<List<EstimatedTimeConst>>() {
            @Override
            public void onChanged(List<EstimatedTimeConst> estimatedTimeConsts) {
                // Also updates the field, so a later Apply writes the freshest list, including
                // edits made to its objects.
                items = estimatedTimeConsts;
                adPeriodConstItems.setItems(estimatedTimeConsts);

            }
        });

        btCancel = getView().findViewById(R.id.btCancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btApply = getView().findViewById(R.id.btApply);
        btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // get() blocks the UI thread until the repository's update finishes. If it
                    // fails, the stack trace is printed and the dialog still closes.
                    estimatedTimeConstRepo.updateItems(items).get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });

    }
}
