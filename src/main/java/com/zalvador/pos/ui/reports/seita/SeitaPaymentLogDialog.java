/*
 * Full-screen dialog that lists logged payment entries from a local repository and keeps the list
 * current. onCreateView inflates the layout through data binding. onViewCreated then sizes the
 * window, builds the repository and adapter, and subscribes to the repository's items for the
 * lifetime of the view. Each emission replaces the adapter's rows and replays the list's layout
 * animation. The close button only dismisses.
 */
package com.zalvador.pos.ui.reports.seita;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.SeitaPaymentLogAdapter;
import com.zalvador.pos.databinding.DialogSeitaPaymentLogBinding;
import com.zalvador.pos.repository.localdata.SeitaPaymentLogRepository;
import com.zalvador.pos.ui.base.BaseDialog;

public class SeitaPaymentLogDialog extends BaseDialog {

    /**
     * Tag and request code that other code can use to show this dialog and key its result; this
     * class reads neither of them.
     */
    public static final String SEITA_PAYMENT_LOG_REQUEST_TAG = "SEITA_PAYMENT_LOG_REQUEST_TAG";
    public static final String SEITA_PAYMENT_LOG_REQUEST_CODE = "27000";

    private DialogSeitaPaymentLogBinding binding=null;
    private SeitaPaymentLogAdapter adapter;
    private SeitaPaymentLogRepository repo;

    public static SeitaPaymentLogDialog newInstance() {
        return new SeitaPaymentLogDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_seita_payment_log, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the dialog exists and stretches its window to fill the screen in both
        // dimensions.
        requireDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        repo = new SeitaPaymentLogRepository(requireActivity().getApplication());
        adapter = new SeitaPaymentLogAdapter();

        binding.rvSeitaPaymentLog.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        // Fixed size lets the list skip re-measuring itself when only its contents change.
        binding.rvSeitaPaymentLog.setHasFixedSize(true);
        binding.rvSeitaPaymentLog.setAdapter(adapter);
        // Observation is bound to the view lifecycle rather than the fragment, so the observer is
        // removed when the view is destroyed and is added again if the view is recreated. Binding
        // is therefore only touched while the view exists.
        repo.getAllItems().observe(getViewLifecycleOwner(), items -> {
                    adapter.setItems(items);
                    binding.rvSeitaPaymentLog.scheduleLayoutAnimation();
                }
        );
        binding.btClose.setOnClickListener(view1 -> dismiss());
    }
}
