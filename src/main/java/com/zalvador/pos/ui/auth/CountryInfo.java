/*
 * Pairs a country's display name with its code and renders as "Name - Code". It sorts by display
 * name alone using case-sensitive String ordering, so DisplayName must be non-null for compareTo.
 */
package com.zalvador.pos.ui.auth;

import androidx.annotation.NonNull;

public class CountryInfo implements Comparable<CountryInfo> {
    public String DisplayName;
    public String Code;

    public CountryInfo(String DisplayName, String Code) {
        this.DisplayName = DisplayName;
        this.Code = Code;
    }
    @Override
    public String toString() {
        return DisplayName + " - " + Code;
    }

    @Override
    public int compareTo(@NonNull CountryInfo o) {
        return this.DisplayName.compareTo(o.DisplayName);
    }
}
