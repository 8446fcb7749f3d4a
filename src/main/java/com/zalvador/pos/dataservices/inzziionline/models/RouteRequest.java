/*
 * Holds the From and To address strings of one route.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

/**
 * Addresses of a delivery route for the travel-time look-up.
 */
public class RouteRequest {
    public String From;
    public String To;
}
