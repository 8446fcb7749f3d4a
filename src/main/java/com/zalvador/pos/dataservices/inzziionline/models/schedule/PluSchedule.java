/*
 * Pairs a PLU's Random with its Schedule object.
 */
package com.zalvador.pos.dataservices.inzziionline.models.schedule;

/**
 * The sales schedule of one PLU (by its Random).
 */
public class PluSchedule {
    public String Random;
    public Schedule Schedule;
}
