/*
 * Cloud record of a connected screen for a branch.
 */
package com.zalvador.pos.dataservices.onlinepos.models.screens;

import java.util.List;

/**
 * A kitchen, order or customer display registered for the branch.
 */
public class ConnectedScreen {
    public Long Id;
    public long BranchofficeId;
    public String Name;
    public boolean Active;
    public String HardwareUniqueId;
    public ConnectedScreenType ConnectedScreenType;
    public String ScreenAddress;
    /**
     * KP1 to KP8 are eight separate flags rather than a list.
     */
    public boolean KP1;
    public boolean KP2;
    public boolean KP3;
    public boolean KP4;
    public boolean KP5;
    public boolean KP6;
    public boolean KP7;
    public boolean KP8;
    /**
     * ExcludedRegisters holds register numbers as boxed Integers.
     */
    public List<Integer> ExcludedRegisters;
}
