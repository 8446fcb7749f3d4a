/*
 * Enum of three schedule channels, each carrying a display string and an integer code. getByValue
 * maps codes 1 to 3 back to constants and returns null for any other number.
 */
package com.zalvador.pos.dataservices.inzziionline.models.schedule;

public enum ScheduleChannels {
    Pos("Pos", 1),
    Kiosk("Kiosk", 2),
    WebShop("WebShop", 3);

    private final String stringValue;
    private final int intValue;
    ScheduleChannels(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    public static ScheduleChannels getByValue(int value) {
        switch (value) {
            case 1:
                return Pos;
            case 2:
                return Kiosk;
            case 3:
                return WebShop;
            default:
                return null;
        }
    }
    public int getValue() {
        return intValue;
    }
    /**
     * Lowercased, these strings (pos, kiosk, webshop) are exactly the names
     * Schedule.getSalesChannel accepts.
     */
    public String toString(){
        return stringValue;
    }
}
