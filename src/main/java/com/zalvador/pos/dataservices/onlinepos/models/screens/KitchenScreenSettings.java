package com.zalvador.pos.dataservices.onlinepos.models.screens;

/**
 * Settings of a kitchen display; kept whole by the settings screen.
 */
public class KitchenScreenSettings {
}
