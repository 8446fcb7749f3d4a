package com.zalvador.pos.ui.backoffice.supplement;

import com.zalvador.pos.ui.backoffice.plu.PluFormDialog;

/** The PLU form as the supplement list opens it. */
public class SupplementFromDialog extends PluFormDialog {
    public static SupplementFromDialog newInstance(String item) {
        SupplementFromDialog dialog = new SupplementFromDialog();
        dialog.setArguments(getBundle(item));
        return dialog;
    }
}
