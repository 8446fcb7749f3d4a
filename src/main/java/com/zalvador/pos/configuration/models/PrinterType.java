/*
 * A closed set of printer models the POS can drive, with Unknown alongside the named models. The
 * settings list shows each constant's name, so renaming a constant also changes the label users
 * pick from.
 */
package com.zalvador.pos.configuration.models;

/** The printer models the POS can drive; the name is what the settings list shows. */
public enum PrinterType {
    Unknown,
    EPSON_TM88_IP,
    EPSON_TM88_BT,
    ESC_STANDARD_57mm_IP,
    ESC_STANDARD_57mm_BT,
    ESC_STANDARD_80mm_IP,
    ESC_STANDARD_80mm_BT,
    SUNMI_CloudPrinter_57mm_IP,
    SUNMI_CloudPrinter_57mm_BT,
    SUNMI_CloudPrinter_80mm_IP,
    SUNMI_CloudPrinter_80mm_BT,
    SUNMI_CloudPrinter_80mm_USB,
    IMIN_FALCON1,
    CASTLE,
    CASTLE_INTERNAL,
    SEITA_CLOUD
}
