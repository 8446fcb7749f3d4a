/*
 * Transaction kinds with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

/**
 * Kind of a transaction; travels as its int code.
 */
public enum TransactionType {
    CashSale(0), ReturnProduct(1), InPayment(2), OutPayment(3);

    /**
     * Kept apart from the ordinal, so the constants can be reordered without changing their codes.
     */
    private final int intValue;

    TransactionType(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static TransactionType getByValue(int value) {
        // Linear scan: getByValue(3) returns OutPayment, and a code such as 4 returns null.
        for (TransactionType item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
