/*
 * Reuses the PLU form for supplements: newInstance packs the item string with PluFormDialog's
 * getBundle, and fillView lets the base fill the form before switching the modifier flag on for a
 * new record.
 */
package com.zalvador.pos.ui.backoffice.supplement;

import com.zalvador.pos.ui.backoffice.plu.PluFormDialog;

/**
 * The PLU form as the supplement list opens it. Supplements are the PLUs marked as modifiers, so a
 * new one starts with that switch on and shows up in the supplement list once saved.
 */
public class SupplementFromDialog extends PluFormDialog {
    public static SupplementFromDialog newInstance(String item) {
        SupplementFromDialog dialog = new SupplementFromDialog();
        dialog.setArguments(getBundle(item));
        return dialog;
    }

    @Override
    protected void fillView() {
        super.fillView();
        if (isNew) getBinding().swIsModifier.setChecked(true);
    }
}
