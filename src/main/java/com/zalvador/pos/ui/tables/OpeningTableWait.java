/*
 * Delays a blocking progress dialog until a table-opening operation has lasted long enough to
 * matter, driven by the view model's openingTable LiveData. Each true value schedules the show
 * runnable on the main looper. Each non-true value cancels that runnable and dismisses any dialog,
 * and the view's onDestroy does both. The runnable, the handler and the dialog holder are shared
 * by these three paths.
 */
package com.zalvador.pos.ui.tables;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zalvador.pos.R;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.viewmodels.TablesDialogViewModel;

/**
 * Shows an indeterminate "opening table" progress dialog while a table is being opened.
 * <p>
 * The dialog only appears if the table is still opening {@value #SHOW_AFTER_MS}ms later and the
 * view is at least started; it is closed when opening ends or the view is destroyed.
 */
final class OpeningTableWait {
    private static final long SHOW_AFTER_MS = 400;

    private OpeningTableWait() {
    }

    static void watch(Fragment screen, TablesDialogViewModel viewModel) {
        // One-element array so the lambdas, which need effectively final captures, can set and
        // clear the shown dialog; null means none is showing.
        final CustomProgressDialog[] wait = {null};
        final LifecycleOwner viewLifecycleOwner = screen.getViewLifecycleOwner();
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable show = () -> {
            // Rechecks the state when the delay ends, because opening may have finished or the
            // view may have stopped within those 400 ms.
            if (wait[0] != null || !Boolean.TRUE.equals(viewModel.openingTable.getValue())
                    || !viewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
            wait[0] = new CustomProgressDialog(screen.requireContext());
            wait[0].setTitle(screen.getString(R.string.dialog_Tables_openingTable_title));
            wait[0].setMessage(screen.getString(R.string.dialog_Tables_openingTable_message));
            wait[0].setIndeterminate(true);
            wait[0].setCancelable(false);
            wait[0].show();
        };
        viewModel.openingTable.observe(viewLifecycleOwner, openingTable -> {
            // Cancelling first keeps repeated true values from stacking shows: if opening takes
            // 300 ms, false arrives before the runnable fires and no dialog appears.
            handler.removeCallbacks(show);
            if (Boolean.TRUE.equals(openingTable)) {
                handler.postDelayed(show, SHOW_AFTER_MS);
            } else {
                close(wait);
            }
        });
        viewLifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                handler.removeCallbacks(show);
                close(wait);
            }
        });
    }

    private static void close(CustomProgressDialog[] wait) {
        if (wait[0] != null) {
            wait[0].dismiss();
            wait[0] = null;
        }
    }
}
