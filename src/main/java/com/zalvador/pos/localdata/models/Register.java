/*
 * Holds one register's settings as public fields and builds ordered views of its kiosk
 * screen-saver screens and its available tenders. The two getters sort the stored lists in place
 * and return those same list objects, so callers see and share the field's state. A Tender counts
 * as available when its Random equals the Random of an AvailableTender, and that AvailableTender's
 * Position sets its order.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.SeldatecPosLicense;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.AvailableTender;
import com.zalvador.pos.dataservices.onlinepos.models.KioskScreenSaverScreen;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class Register {
    public int Number;
    public String ProductionNumber;
    public int BranchId;
    public String DefaultClerkNumber;
    public int DefaultLayoutNumber;
    public boolean IsFastfood;
    public boolean IsManualBatchIdHoldKitchenTickets;
    public boolean PrintBatchIdAfterReleaseOnReceiptPrinter;
    public boolean ShowFloorplan;
    public boolean ShowPanelsPOSKeysAsTabs;
    public boolean ShowTableFunctions;
    public boolean ShowFastfoodLandingDialog;
    public boolean DoNotPrintModifiersOnReceipt;
    public boolean ShowReceiptFinalizedDialog;
    public boolean PrintTrackingQROnReceipt;
    public boolean DirectOpenTableOnFloorplan;
    /**
     * These two are the only fields with explicit defaults: receipts are not consolidated unless
     * set, and sales are consolidated unless set.
     */
    public boolean ConsolidateItemsOnReceipt = false;
    public boolean ConsolidateItemsOnSales = true;

    public boolean PrintTransactionAfterSaveTable;
    public boolean ManualClosePaymentResultDialog;
    public boolean IsKiosk;
    public DeliveryType DefaultDeliveryType;
    public int KioskScreenSaverTimeoutInSeconds;
    public boolean IsFirstTime;
    public boolean IsPushPayment;
    public String PushPaymentDefaultTenderRandom;
    public String PushPaymentSymbol;
    public boolean PortraitOrientation;
    public List<KioskScreenSaverScreen> KioskScreenSaverScreens;
    public List<AvailableTender> AvailableTenders;
    public SeldatecPosLicense SeldatecPosLicense;
    /**
     * Returns a new empty list when there are no screens. Otherwise it rewrites each screen's Url,
     * sorts the stored list by Position ascending and returns it, so repeated calls rebuild Url
     * from the current base URL and branch.
     */
    public List<KioskScreenSaverScreen> getDigitalSignageScreensView(){

        List<KioskScreenSaverScreen> kiosks = this.KioskScreenSaverScreens;

        if(kiosks == null || kiosks.size() == 0)
            return new ArrayList<>();

        for (KioskScreenSaverScreen kiosk :kiosks) {
            // For example, branch Id 7 and screen id 12 give the base URL followed by
            // /Display/7/12.
            kiosk.Url = RetrofitSeldatecOnlineClientInstance.getSeldatecDSBaseUrl() + "/Display/" + ConfigurationManager.getConfig().getBranch().Id + "/" + kiosk.DigitalSignageScreenId;
        }

        // List.sort is stable, so screens with equal Position keep their stored order.
        kiosks.sort(Comparator.comparingInt(a -> a.Position));
        return kiosks;
    }

    /**
     * Works like the screen view: it returns a new empty list when there are none, otherwise it
     * sorts the stored list by Position in place and returns it.
     */
    public List<AvailableTender> getRegisterAvailableTenders(){
        List<AvailableTender> available = this.AvailableTenders;

        if(available == null || available.size() == 0){
            return new ArrayList<>();
        }

        available.sort(Comparator.comparingInt(a -> a.Position));
        return available;
    }

    /**
     * Filters and sorts tender options based on availability.
     *
     * <p>This method uses Random as a matching key (no IDs).</p>
     *
     * @param tenderOptions List of all tender options
     * @return List of available tenders sorted by Position, or an empty list
     */
    public List<Tender> filterAvailableSortedTenders(List<Tender> tenderOptions) {
        // 1. Input validation
        if (tenderOptions == null || tenderOptions.isEmpty()) {
            return new ArrayList<>();
        }

        if (AvailableTenders == null || AvailableTenders.isEmpty()) {
            return new ArrayList<>();
        }

        // 2. Cache available tenders with positions
        Map<String, Integer> availablePositions = new HashMap<>();
        // A repeated Random overwrites the earlier entry, so the last Position wins. Entries that
        // are null or have a null Random are dropped.
        for (AvailableTender at : AvailableTenders) {
            if (at != null && at.Random != null) {
                availablePositions.put(at.Random, at.Position);
            }
        }

        // Example: available A at Position 2 and B at Position 1, with options [A, C, B], give [B,
        // A], since C has no entry. Options with equal Position keep their input order.
        if (availablePositions.isEmpty()) {
            return new ArrayList<>();
        }

        // 3. Filter and sort tenders
        return tenderOptions.stream()
                .filter(Objects::nonNull)                   // Skip null tenders
                .filter(o -> o.Random != null)              // Skip tenders with null Random
                .filter(o -> availablePositions.containsKey(o.Random)) // Only available tenders
                .sorted(Comparator.comparingInt(o ->
                        availablePositions.getOrDefault(o.Random, Integer.MAX_VALUE)))
                .collect(Collectors.toList());
    }

    /**
     * Checks if a specific tender is available.
     *
     * @param tender the tender to check
     * @return true if an available tender has the same Random, false otherwise
     */
    public boolean isAvailableTender(Tender tender) {
        if (tender == null) {
            return false;
        }

        // A tender with a null Random never matches, because only non-null available Randoms are
        // compared with equals.
        if (AvailableTenders == null || AvailableTenders.isEmpty()) {
            return false;
        }

        // Check whether an available tender has the same Random.
        return AvailableTenders.stream().filter(o->o.Random != null && o.Random.equals(tender.Random)).findFirst().orElse(null)!=null;
    }
}
