/*
 * Immutable snapshot of a license's remaining days and expiry date, with its flags computed once
 * in the constructor.
 */
package com.zalvador.pos.license;

import java.util.Date;

public class LicenseInfo {
    public final long remainingDays;
    public final boolean isExpired;
    public final boolean needsWarning;
    public final Date expirationDate;

    public LicenseInfo(long remainingDays, Date expirationDate) {
        this.remainingDays = remainingDays;
        this.expirationDate = expirationDate;
        // Zero or fewer days means expired; 10 or fewer sets needsWarning, so an expired license
        // also needs a warning. Example: 7 days gives isExpired false and needsWarning true.
        this.isExpired = remainingDays <= 0;
        this.needsWarning = remainingDays <= 10;
    }

    @Override
    public String toString() {
        return "LicenseInfo{" +
                "remainingDays=" + remainingDays +
                ", isExpired=" + isExpired +
                ", needsWarning=" + needsWarning +
                '}';
    }
}
