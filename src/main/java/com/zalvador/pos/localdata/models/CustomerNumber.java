/*
 * Bare data holder with two public string fields and no behaviour.
 */
package com.zalvador.pos.localdata.models;

/**
 * One of a customer's card or phone numbers; Random is the customer's.
 */
public class CustomerNumber {
    public String Random;
    public String Number;
}
