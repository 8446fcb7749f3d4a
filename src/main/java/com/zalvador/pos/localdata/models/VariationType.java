/*
 * Variation type with its options. getDefaultOption picks the first option whose IsDefault is
 * exactly true.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.Nullable;

import java.util.List;

public class VariationType {
    public Integer Id;
    public String Name;
    public List<VariationOption> VariationOptions;
    public Boolean IsPriceAffecting;

    /**
     * Returns null when the option list is null or no option is flagged. An option whose IsDefault
     * is null counts as not default.
     */
    @Nullable
    public VariationOption getDefaultOption() {
        if (VariationOptions == null) {
            return null;
        }

        for (VariationOption option : VariationOptions) {
            if (option.IsDefault != null && option.IsDefault) {
                return option;
            }
        }

        return null;  // Δεν βρέθηκε προεπιλεγμένη επιλογή
    }
}
