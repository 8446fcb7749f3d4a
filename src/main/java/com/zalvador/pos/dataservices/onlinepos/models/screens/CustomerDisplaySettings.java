/*
 * Settings of a customer display.
 */
package com.zalvador.pos.dataservices.onlinepos.models.screens;

/**
 * Settings of a customer display.
 */
public class CustomerDisplaySettings {
    /**
     * Both fields are boxed, so either can be null when unset.
     */
    public Boolean IsPresentationMode;
    public Integer TransactionMessageTimeoutInSeconds;
}
