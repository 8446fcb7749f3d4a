package com.zalvador.pos.dataservices.inzziionline.models;

/**
 * Web shop functionality of a branch; the sync keeps it whole in the configuration.
 */
public class Functionality {
}
