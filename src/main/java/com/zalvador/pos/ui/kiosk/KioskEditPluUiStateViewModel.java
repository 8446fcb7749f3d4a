package com.zalvador.pos.ui.kiosk;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * UI state of the kiosk product-edit flow, kept in a {@link SavedStateHandle} so that it survives
 * a recreation of the activity while the flow is open.
 *
 * Only the current step (as its ordinal) and the selected condiment index are stored.
 *
 * Defaults: stepOrdinal 0, condimentIndex -1 (none).
 */
public class KioskEditPluUiStateViewModel extends ViewModel {

    /**
     * These strings are the keys saved in the state bundle. Renaming them loses any state stored
     * under the old names.
     */
    static final String KEY_STEP_ORDINAL = "kiosk_edit_plu_step_ord";
    static final String KEY_CONDIMENT_INDEX = "kiosk_edit_plu_cond_idx";

    private final SavedStateHandle state;

    public KioskEditPluUiStateViewModel(@NonNull SavedStateHandle savedStateHandle) {
        this.state = savedStateHandle;
    }

    /** The active edit step, as its ordinal (0 when none is stored). */
    public int getStepOrdinal() {
        Integer value = state.get(KEY_STEP_ORDINAL);
        return value != null ? value : 0;
    }

    public void setStepOrdinal(int stepOrdinal) {
        state.set(KEY_STEP_ORDINAL, stepOrdinal);
    }

    /** The selected condiment index (-1 == none). */
    public int getCondimentIndex() {
        Integer value = state.get(KEY_CONDIMENT_INDEX);
        return value != null ? value : -1;
    }

    public void setCondimentIndex(int condimentIndex) {
        state.set(KEY_CONDIMENT_INDEX, condimentIndex);
    }
}
