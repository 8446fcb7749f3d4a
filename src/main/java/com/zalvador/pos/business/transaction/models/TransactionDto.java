/*
 * Bundles a table, earlier transaction details, the current detail, EFT records and a user, and
 * clones each nested part that is set.
 */
package com.zalvador.pos.business.transaction.models;

import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;

import java.util.ArrayList;
import java.util.List;

public class TransactionDto {
    public PbDetailDto Table;

    public List<TransactionDetailDto> OldTransactionDetails;

    public TransactionDetailDto CurrentTransactionDetail;

    public List<EFTDetail> EFTDetails;

    public SeldatecUser SeldatecUser;

    /**
     * Old details start as null while EFT details start as an empty list; clone keeps this
     * difference, copying a null OldTransactionDetails as null but always giving the clone a
     * non-null EFT list.
     */
    public TransactionDto() {
        Table = null;
        OldTransactionDetails = null;
        EFTDetails = new ArrayList<>();
    }

    @Override
    public TransactionDto clone() {
        TransactionDto clone = new TransactionDto();
        if (Table != null) {
            clone.Table = Table.clone();
        }
        if (OldTransactionDetails != null) {
            clone.OldTransactionDetails = new ArrayList<>();
            for (TransactionDetailDto transactionDetail : OldTransactionDetails) {
                clone.OldTransactionDetails.add(transactionDetail.clone());
            }
        }
        // Each nested object is copied through its own clone and each list is rebuilt, so the copy
        // shares no list with the original; parts left null stay null.
        if (CurrentTransactionDetail != null) {
            clone.CurrentTransactionDetail = CurrentTransactionDetail.clone();
        }

        if (SeldatecUser != null) {
            clone.SeldatecUser = SeldatecUser.clone();
        }


        clone.EFTDetails = new ArrayList<>();
        if (EFTDetails != null) {
            for (EFTDetail eftDetail : EFTDetails) {
                clone.EFTDetails.add(eftDetail.clone());
            }
        }
        return clone;
    }
}
