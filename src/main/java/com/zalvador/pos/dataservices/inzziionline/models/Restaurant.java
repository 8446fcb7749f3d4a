/*
 * The fields are lowercase, so they match JSON keys with that same lowercase spelling.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

/**
 * The online restaurant of a branch: its kiosk background and whether loyalty is on.
 */
public class Restaurant {
    public String name;
    public String backgroundUrl;
    public boolean isLoyaltyEnabled;
}
