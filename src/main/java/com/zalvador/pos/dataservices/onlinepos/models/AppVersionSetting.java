/*
 * Model with a single field, filled from the back end's version setting.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

/**
 * The lowest app version code the back end accepts; start-up asks to update below it.
 */
public class AppVersionSetting {
    public int MinimumAppVersion;
}
