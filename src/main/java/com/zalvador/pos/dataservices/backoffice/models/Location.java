package com.zalvador.pos.dataservices.backoffice.models;

/**
 * A location as the back office sends it with a branch or order: the same Left/Top pair as
 * the floor plan's Location.
 */
public class Location extends com.zalvador.pos.dataservices.inzziionline.models.floorplan.Location {
}
