/*
 * Plain data holder pairing a PluRandom key with a disabled flag.
 */
package com.zalvador.pos.networking.iothub.models;

public class PluStatusChangePayload {
    public String PluRandom;
    public boolean IsDisabled;
}
