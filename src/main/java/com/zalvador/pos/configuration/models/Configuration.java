/*
 * Holds the device's working setup in one mutable object: the branch, the full register list and
 * the selected register, the signed-in clerk, the restaurant, layout and UI preferences, and the
 * lists of payment devices, printers, displays, payment links and signage screens. Most members
 * are plain accessors, but the list getters never return null, so callers can iterate without
 * checking. Selecting a register or changing the clerk also reports it through CrashlyticsLog.
 * Register lookups search the full list, not the selected register.
 */
package com.zalvador.pos.configuration.models;

import com.zalvador.pos.dataservices.backoffice.models.SeldatecSetting;
import com.zalvador.pos.dataservices.inzziionline.models.DigitalSignageScreen;
import com.zalvador.pos.dataservices.inzziionline.models.Functionality;
import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.inzziionline.models.Restaurant;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Layout;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.utilities.CrashlyticsLog;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    private Branch branch;

    /**
     * Kept apart from the selected register below; the lookup methods search only this list, and
     * it stays null until setAllRegister is called.
     */
    private List<Register> allRegisters;
    private Register register;
    private Clerk currentClerk;
    private RegisterState registerState;

    private Restaurant currentRestaurant;
    private LoyaltySettings currentRestaurantLoyaltySettings;
    private Layout currentLayout;

    private Integer lastVersionCode;
    private String lastLanguage;        // Defaults to "en" when not set
    private Boolean lastIsNightMode;    // Defaults to false when not set
    private Integer lastSelectedTheme;  // Defaults to 0 when not set

    private List<ConfigurationPaymentDevice> paymentDevices;

    private SeldatecSetting seldatecSetting;

    private List<ConfigurationPrinter> printers;
    private List<ConfigurationScreen> kitchenDisplays;
    private List<ConfigurationScreen> orderDisplays;
    private List<ConfigurationScreen> customerDisplays;

    private Functionality branchFunctionality;

    private List<SeldatecPaymentLink> paymentLinks;

    private List<DigitalSignageScreen> digitalSignageScreens;

    public Integer getLastVersionCode() {
        return lastVersionCode;
    }

    public void setLastVersionCode(Integer lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public List<Register> getAllRegister() {
        return allRegisters;
    }

    public void setAllRegister(List<Register> allRegisters) {
        this.allRegisters = allRegisters;
    }

    /**
     * Linear scan that returns the first register whose Number matches, so with duplicate numbers
     * the earlier one wins; for registers 1, 2 and 3, asking for 4 gives null, as does an unset
     * list.
     */
    public Register getRegisterByNumber(int registerNumber) {
        if (allRegisters != null) {
            for (Register register : allRegisters) {
                if (register.Number == registerNumber) {
                    return register;
                }
            }
        }
        return null;
    }

    /**
     * Stops at the first register with IsPushPayment set; a null or empty list gives false.
     */
    public boolean hasAnyPushPaymentRegister() {
        if (allRegisters != null && !allRegisters.isEmpty()) {
            for (Register register : allRegisters) {
                if (register.IsPushPayment) {
                    return true;
                }
            }
        }
        return false;
    }

    public Register getRegister() {
        return register;
    }

    public void setRegister(Register register) {
        this.register = register;
        // Logged on every call, even when the same register or null is set again, unlike
        // setCurrentClerk, which logs only on a change.
        CrashlyticsLog.register(register, false);
    }

    public Clerk getCurrentClerk() {
        return currentClerk;
    }

    public void setCurrentClerk(Clerk currentClerk) {
        // The clerk is always stored, but only logged to Crashlytics when it actually changes
        String previousClerkId = null;
        String currentClerkId = null;
        if (this.currentClerk != null) {
            previousClerkId = this.currentClerk.Random;
        }
        if (currentClerk != null) {
            currentClerkId = currentClerk.Random;
        }
        this.currentClerk = currentClerk;
        // Change is judged only by the Random field, with null as its own value: null to null logs
        // nothing, null to "A" logs, "A" to null logs because equals returns false, and "A" to "A"
        // logs nothing even if other clerk fields differ.
        if (previousClerkId == null ? currentClerkId != null : !previousClerkId.equals(currentClerkId)) {
            CrashlyticsLog.clerk(currentClerk);
        }
    }

    public boolean isTableServiceOnlyClerk() {
        return currentClerk != null && currentClerk.IsTableServiceOnly;
    }

    public boolean isConsolidateItemsOnSales() {
        // The defaults differ on purpose in effect: with no register selected, sales consolidation
        // reads as on, while receipt consolidation below reads as off.
        return register == null || register.ConsolidateItemsOnSales;
    }

    public boolean isConsolidateItemsOnReceipt() {
        return register != null && register.ConsolidateItemsOnReceipt;
    }

    public Restaurant getCurrentRestaurant() {
        return currentRestaurant;
    }

    public void setCurrentRestaurant(Restaurant currentRestaurant) {
        this.currentRestaurant = currentRestaurant;
    }

    public LoyaltySettings getCurrentRestaurantLoyaltySettings() {
        return currentRestaurantLoyaltySettings;
    }

    public void setCurrentRestaurantLoyaltySettings(LoyaltySettings loyaltySettings) {
        this.currentRestaurantLoyaltySettings = loyaltySettings;
    }

    public Layout getCurrentLayout() {
        return currentLayout;
    }

    public void setCurrentLayout(Layout currentLayout) {
        this.currentLayout = currentLayout;
    }

    public String getLastLanguage() {
        // The getter guards too, because the field is still null until the setter has run.
        return lastLanguage == null? "en" : lastLanguage;
    }

    public void setLastLanguage(String lastLanguage) {
        // A null argument is stored as "en", so the field never becomes null again once set.
        this.lastLanguage = lastLanguage == null? "en" : lastLanguage;
    }

    public boolean getLastIsNightMode() {
        // The check matters because returning a null Boolean as a primitive would throw
        // NullPointerException on unboxing.
        return lastIsNightMode == null? false : lastIsNightMode;
    }

    public void setLastIsNightMode(boolean lastIsNightMode) {
        this.lastIsNightMode = lastIsNightMode;
    }

    public int getLastSelectedTheme() {
        // Same unboxing guard as the night mode getter, with 0 as the fallback.
        return lastSelectedTheme == null? 0 : lastSelectedTheme;
    }

    public void setLastSelectedTheme(int lastSelectedTheme) {
        this.lastSelectedTheme = lastSelectedTheme;
    }

    public List<ConfigurationPaymentDevice> getPaymentDevices() {
        // When unset, a new empty list is made on each call, so items added to it are not kept;
        // when set, the stored list itself comes back, and changes to it do change this
        // configuration.
        return paymentDevices == null ? new ArrayList<>() : paymentDevices;
    }

    public void setPaymentDevices(List<ConfigurationPaymentDevice> paymentDevices) {
        this.paymentDevices = paymentDevices;
    }

    public SeldatecSetting getSeldatecSetting() {
        return seldatecSetting;
    }

    public void setSeldatecSetting(SeldatecSetting seldatecSetting) {
        this.seldatecSetting = seldatecSetting;
    }

    public RegisterState getRegisterState() {
        return registerState;
    }

    public void setRegisterState(RegisterState registerState) {
        this.registerState = registerState;
    }

    public List<ConfigurationPrinter> getPrinters() {
        return printers == null ? new ArrayList<>() : printers;
    }

    public void setPrinters(List<ConfigurationPrinter> printers) {
        this.printers = printers;
    }

    public List<ConfigurationScreen> getKitchenDisplays() {
        return kitchenDisplays == null ? new ArrayList<>() : kitchenDisplays;
    }

    public void setKitchenDisplays(List<ConfigurationScreen> kitchenDisplays) {
        this.kitchenDisplays = kitchenDisplays;
    }

    public List<ConfigurationScreen> getOrderDisplays() {
        return orderDisplays == null ? new ArrayList<>() : orderDisplays;
    }

    public void setOrderDisplays(List<ConfigurationScreen> orderDisplays) {
        this.orderDisplays = orderDisplays;
    }

    public List<ConfigurationScreen> getCustomerDisplays() {
        return customerDisplays == null ? new ArrayList<>() : customerDisplays;
    }

    public void setCustomerDisplays(List<ConfigurationScreen> customerDisplays) {
        this.customerDisplays = customerDisplays;
    }

    public Functionality getBranchFunctionality() {
        return branchFunctionality;
    }

    public void setBranchFunctionality(Functionality branchFunctionality) {
        this.branchFunctionality = branchFunctionality;
    }

    public List<SeldatecPaymentLink> getPaymentLinks() {
        return paymentLinks == null ? new ArrayList<>() : paymentLinks;
    }

    public void setPaymentLinks(List<SeldatecPaymentLink> paymentLinks) {
        this.paymentLinks = paymentLinks;
    }

    public List<DigitalSignageScreen> getDigitalSignageScreens() {
        return digitalSignageScreens == null ? new ArrayList<>() : digitalSignageScreens;
    }

    public void setDigitalSignageScreens(List<DigitalSignageScreen> digitalSignageScreens) {
        this.digitalSignageScreens = digitalSignageScreens;
    }
}
