/*
 * Enum of two container targets, RightSide with code 0 and Center with code 1.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

public enum TargetContainerType {
    RightSide(0),Center(1);

    private final int intValue;

    TargetContainerType(int value) {
        this.intValue = value;
    }

    /**
     * Every code other than 0 maps to Center, so getByValue(5) returns Center.
     */
    public static TargetContainerType getByValue(int value) {
        switch (value) {
            case 0: return RightSide;
            case 1: return Center;
            default: return Center;
        }
    }

    public int getValue() {
        return intValue;
    }
}
