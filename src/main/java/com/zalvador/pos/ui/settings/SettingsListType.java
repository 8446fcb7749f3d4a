/*
 * Names three settings list categories: Products, Users and Settings.
 */
package com.zalvador.pos.ui.settings;

public enum SettingsListType {
    Products,
    Users,
    Settings
}
