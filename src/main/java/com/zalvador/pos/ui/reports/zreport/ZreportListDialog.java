/*
 * Full-screen dialog that fetches the Z-report headers for the configured branch and lists them in
 * reverse of their natural ordering. onViewCreated sizes the root view to the display and builds
 * the repository. It then sets up the list and its adapter via prepareZReportHeaderView, and only
 * afterwards requests the headers through a callback that fills that adapter. Tapping a row opens
 * a viewer dialog, through the parent fragment manager, for that row's Z count. The adapter must
 * exist before the request starts, because the success callback writes straight into it.
 */
package com.zalvador.pos.ui.reports.zreport;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogZreportListBinding;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReportHeader;
import com.zalvador.pos.repository.backoffice.reports.ZReportRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tag, request code and result keys for showing this dialog; none of them is read within this
 * class.
 */
public class ZreportListDialog extends BaseDialog {

    public static final String FIND_ZREPORT_LIST_REQUEST_TAG = "FIND_ZREPORT_LIST_REQUEST_TAG";
    public static final String FIND_ZREPORT_LIST_REQUEST_CODE = "26000";
    public static final String FIND_ZREPORT_LIST_MODEL_RESULT_KEY = "FIND_ZREPORT_LIST_MODEL_RESULT_KEY";
    public static final String FIND_ZREPORT_LIST_RESULT_KEY = "FIND_ZREPORT_LIST_RESULT_KEY";
    private DialogZreportListBinding binding = null;
    private ZReportListAdapter adZReportHeader;
    private ZReportRepo zReportRepo;

    public static ZreportListDialog newInstance() {
        return new ZreportListDialog();
    }

    private void showZReportViewerDialog(ZReport zReport) {
    }

    /**
     * Copies rootLayout's minimum width and height onto the list, then attaches the adapter and
     * its click handling. Relies on getView() being non-null, so it may only run from
     * onViewCreated or later.
     */
    private void prepareZReportHeaderView() {
        binding.rvZReportHeader.setMinimumWidth(getView().findViewById(R.id.rootLayout).getMinimumWidth());
        binding.rvZReportHeader.setMinimumHeight(getView().findViewById(R.id.rootLayout).getMinimumHeight());
        binding.rvZReportHeader.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvZReportHeader.setHasFixedSize(true);
        adZReportHeader = new ZReportListAdapter();
        binding.rvZReportHeader.setAdapter(adZReportHeader);
        adZReportHeader.setOnItemClickListener(zReportHeader -> {
            if (zReportHeader != null) {
                FragmentManager fragmentParentManager = getParentFragmentManager();
                // The two lists are parallel: each class describes the argument at the same index,
                // here the Z count, no preloaded report, and true. They must keep the same length
                // and order.
                List<Class> requestTypes = Arrays.asList(int.class, ZReport.class, boolean.class);
                List<Object> requestDetails = Arrays.asList(zReportHeader.ZCount, null, true);

                // Shown through the parent fragment manager with this dialog passed along. The
                // result listener ignores anything the viewer sends back.
                ViewsUtils.showDialogFragment(fragmentParentManager, this,
                        "ZREPORT_VIEWER_REQUEST_TAG", "27000", ZreportViewerDialog.class, requestTypes, requestDetails, (requestKey, result) -> {

                        }
                );
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window's enter and exit animation style on the dialog before it is returned for
        // display.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_zreport_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int windowWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getActivity().getResources().getDisplayMetrics().heightPixels;


        // Raises the root view's minimum size to the display size in pixels. This happens before
        // prepareZReportHeaderView reads rootLayout's minimums.
        binding.getRoot().setMinimumWidth(windowWidth);
        binding.getRoot().setMinimumHeight(windowHeight);

        zReportRepo = new ZReportRepo(requireActivity().getApplication());
        prepareZReportHeaderView();

        // Requests the headers for the branch held in the current configuration. The callback can
        // run after this method returns, so the adapter and binding are set up first.
        zReportRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id, new CollectionOfDataCallback<ZReportHeader>() {
            @Override
            public void onSuccess(List<ZReportHeader> data) {
                List<ZReportHeader> loadedData;
                // A null result shows an empty list instead of leaving the previous contents.
                if (data == null) {
                    loadedData = new ArrayList<>();
                } else {
                    // Sorts the returned list in place in descending natural order of
                    // ZReportHeader, then gives that same list to the adapter.
                    Collections.sort(data, Collections.reverseOrder());
                    loadedData = data;
                }
                adZReportHeader.setItems(loadedData);
                binding.rvZReportHeader.scheduleLayoutAnimation();
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        binding.btClose.setOnClickListener(view1 -> dismiss());
    }

}
