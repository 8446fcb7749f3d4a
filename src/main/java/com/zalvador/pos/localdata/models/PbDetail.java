/*
 * Holds details for a numbered record with receipt, clerk, status and balance fields, plus a
 * computed active time. Gson serializes single items and lists to JSON and parses them back.
 */
package com.zalvador.pos.localdata.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;
import java.util.List;

public class PbDetail {

    /**
     * Gson writes fields rather than getters, so JSON output contains this stored value, not the
     * result of getActiveTime.
     */
    public int ActiveTime;

    public String PbNumber;

    public String CustomerNumber;

    public int CopiesPrinted;

    public int PbLevel;

    public String LoweredPbNumber;

    public int Status;

    public int Register;

    public int ReceiptNumberRegister;

    public int ReceiptNumber;

    public Date Date;

    public Time Time;

    public Date LastOrderDateTime;

    public String Clerk;

    public int LinesPrinted;

    /**
     * Combines the calendar day of Date with the hours, minutes and seconds of Time in the default
     * time zone, then returns whole minutes elapsed until now. With Time 10:00 today and now
     * 10:45:30, that is 45; a future moment gives a negative value.
     */
    public int getActiveTime() {
        if (Date == null || Time == null) {
            return 0;
        }
        // Get the Date portion
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(Date);
        // Clearing the time of day keeps only the day from Date, so Time alone sets the time of
        // day below.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        long localDate = cal1.getTimeInMillis();

        // Get the Time portion
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(localDate);
        cal2.set(Calendar.HOUR_OF_DAY, Time.getHours());
        cal2.set(Calendar.MINUTE, Time.getMinutes());
        cal2.set(Calendar.SECOND, Time.getSeconds());
        long localTime = cal2.getTimeInMillis();

        // Calculate the difference in minutes
        long differenceInMillis = System.currentTimeMillis() - (localTime);
        // Integer division truncates, so any partial minute is dropped.
        return (int) (differenceInMillis / 60000);
    }

    public float Balance;
    public static String toJson(PbDetail item) {
        // serializeNulls writes null fields as explicit nulls instead of leaving them out.
        Gson g = new GsonBuilder().disableInnerClassSerialization().serializeNulls().create();
        return g.toJson(item);
    }

    public static PbDetail toObject(String data) {
        // Uses a default Gson; absent fields keep Java defaults such as 0 or null.
        return new Gson().fromJson(data, PbDetail.class);
    }

    public static String toJson(List<PbDetail> items) {
        Gson g = new GsonBuilder().disableInnerClassSerialization().serializeNulls().create();
        return g.toJson(items);
    }

    public static List<PbDetail> toList(String data) {
        // The TypeToken keeps the element type, so parsing yields PbDetail objects rather than
        // untyped maps.
        Type itemsType = new TypeToken<List<PbDetail>>(){}.getType();
        return new Gson().fromJson(data, itemsType);
    }
}
