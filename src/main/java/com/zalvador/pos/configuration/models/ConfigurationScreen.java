/*
 * Holds one connected screen's settings behind getters and setters, plus public KP1-KP8 flags, and
 * converts to and from the cloud ConnectedScreen field by field. The screen type enum is the cloud
 * model's own, so it passes through unchanged. The excluded register list is handed over as the
 * same list object, not a copy. isExistsInExcludedRegisters checks membership against that list.
 */
package com.zalvador.pos.configuration.models;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.dataservices.onlinepos.models.screens.CustomerDisplaySettings;

import java.util.List;

/**
 * Local form of a kitchen, order or customer display of the branch. KP1-KP8 say which kitchen
 * printers' items a kitchen display shows. The customer display settings are kept only here: the
 * online ConnectedScreen does not carry them.
 */
public class ConfigurationScreen {

    /**
     * Stays 0 until the screen has a cloud id; ConvertToLocal maps a null cloud Id to 0 and
     * ConvertToCloud maps 0 back to null.
     */
    private long id;
    private String name;
    private boolean active;
    private String hardwareUniqueId;
    private ConnectedScreenType connectedScreenType;
    private String screenAddress;
    /**
     * Shared by reference with the ConnectedScreen it came from or goes to, so an edit to one list
     * shows in the other.
     */
    private List<Integer> excludedRegisters;
    private CustomerDisplaySettings customerDisplaySettings;
    /**
     * One flag per kitchen printer number, one to eight; both converters copy each flag one to
     * one.
     */
    public boolean KP1;
    public boolean KP2;
    public boolean KP3;
    public boolean KP4;
    public boolean KP5;
    public boolean KP6;
    public boolean KP7;
    public boolean KP8;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public boolean getActive() { return active; }

    public void setActive(boolean active) { this.active = active; }

    public String getHardwareUniqueId() { return hardwareUniqueId; }

    public void setHardwareUniqueId(String hardwareUniqueId) { this.hardwareUniqueId = hardwareUniqueId; }

    public ConnectedScreenType getConnectedScreenType() { return connectedScreenType; }

    public void setConnectedScreenType(ConnectedScreenType connectedScreenType) { this.connectedScreenType = connectedScreenType; }

    public String getScreenAddress() { return screenAddress; }

    public void setScreenAddress(String screenAddress) { this.screenAddress = screenAddress; }

    public List<Integer> getExcludedRegisters() { return excludedRegisters; }

    public void setExcludedRegisters(List<Integer> excludedRegisters) { this.excludedRegisters = excludedRegisters; }

    public CustomerDisplaySettings getCustomerDisplaySettings() { return customerDisplaySettings; }

    public void setCustomerDisplaySettings(CustomerDisplaySettings customerDisplaySettings) { this.customerDisplaySettings = customerDisplaySettings; }

    /** Whether the register with this number is excluded from the screen; none is when the list is null. */
    public boolean isExistsInExcludedRegisters(int registerNumber) {
        // contains boxes the int to Integer and compares with equals, so it matches by value; for
        // example, 3 matches a stored 3.
        return excludedRegisters != null && excludedRegisters.contains(registerNumber);
    }

    /** The branch comes from the current configuration. */
    public static ConnectedScreen ConvertToCloud(ConfigurationScreen screen) {
        ConnectedScreen converted = new ConnectedScreen();

        // An id of 0 means the screen has not been stored in the cloud yet
        converted.Id = screen.id == 0 ? null : screen.id;
        // The branch is read from ConfigurationManager.getConfig() on every call, not stored on
        // the screen, so the result follows the current configuration.
        converted.BranchofficeId = ConfigurationManager.getConfig().getBranch().Id;
        converted.Name = screen.name;
        converted.Active = screen.active;
        converted.HardwareUniqueId = screen.hardwareUniqueId;
        converted.ConnectedScreenType = screen.connectedScreenType;
        converted.ScreenAddress = screen.screenAddress;
        converted.KP1 = screen.KP1;
        converted.KP2 = screen.KP2;
        converted.KP3 = screen.KP3;
        converted.KP4 = screen.KP4;
        converted.KP5 = screen.KP5;
        converted.KP6 = screen.KP6;
        converted.KP7 = screen.KP7;
        converted.KP8 = screen.KP8;
        // The same list object is passed, so this screen and the cloud screen share it.
        converted.ExcludedRegisters = screen.excludedRegisters;

        return converted;
    }

    /** The customer display settings are left null; callers fetch or carry them over. */
    public static ConfigurationScreen ConvertToLocal(ConnectedScreen screen) {
        ConfigurationScreen converted = new ConfigurationScreen();

        // A null Id becomes 0, the marker that ConvertToCloud turns back into null.
        converted.id = screen.Id == null ? 0 : screen.Id;
        converted.name = screen.Name;
        converted.active = screen.Active;
        converted.hardwareUniqueId = screen.HardwareUniqueId;
        converted.connectedScreenType = screen.ConnectedScreenType;
        converted.screenAddress = screen.ScreenAddress;
        converted.KP1 = screen.KP1;
        converted.KP2 = screen.KP2;
        converted.KP3 = screen.KP3;
        converted.KP4 = screen.KP4;
        converted.KP5 = screen.KP5;
        converted.KP6 = screen.KP6;
        converted.KP7 = screen.KP7;
        converted.KP8 = screen.KP8;
        // The cloud list is kept by reference, so later edits to it show here too.
        converted.excludedRegisters = screen.ExcludedRegisters;

        return converted;
    }
}
