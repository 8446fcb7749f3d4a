/*
 * Journal record of a forced table unlock.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

/**
 * Who forced a locked table open, as kept in the journal.
 */
public class ForceUnlockPbDetailInfo {
    public String ConfirmedByManagerClerkName;
    /**
     * The number of the register that held the lock.
     */
    public int LockedByRegister;
    public String LockedByClerkName;
}
