/*
 * Lists the ways a printer link can be made, with None meaning no link.
 */
package com.zalvador.pos.configuration.models;

/** How the POS reaches a printer. */
public enum ConnectionType {
    None,
    Wifi,
    Bluetooth,
    USB
}
