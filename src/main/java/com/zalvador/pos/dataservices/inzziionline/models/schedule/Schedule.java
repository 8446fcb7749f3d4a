/*
 * Decides whether an item may be sold on a named sales channel at the current moment, and renders
 * a channel's weekly availability as text. Both paths resolve the channel name through
 * getSalesChannel and the Calendar day number through getWeekdayFromSalesChannel, then read that
 * Weekday's EntireDay flag and Periods list. canSellProduct reads the current time in the default
 * time zone, while formatSchedule walks each day from Sunday to Saturday.
 */
package com.zalvador.pos.dataservices.inzziionline.models.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Locale;

public class Schedule {
    @SerializedName("pos")
    public SalesChannel Pos;
    @SerializedName("webshop")
    public SalesChannel Webshop;
    @SerializedName("kiosk")
    public SalesChannel Kiosk;

    /**
     * Returns false for an unknown channel name, or for a day with neither EntireDay nor any
     * period. channelName must not be null, because it is lowercased.
     */
    public boolean canSellProduct(String channelName) {
        SalesChannel channel = getSalesChannel(this, channelName);

        if (channel == null) return false;

        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_WEEK); // 1 = Sunday, 7 = Saturday
        // Minutes since midnight with seconds dropped; e.g. 14:30 gives 14*60+30 = 870.
        int currentTime = (currentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + currentCalendar.get(Calendar.MINUTE)); // Current time in minutes

        // Get the weekday schedule for the current day
        Weekday weekday = getWeekdayFromSalesChannel(channel, currentDay);

        if (weekday == null || (!weekday.EntireDay && (weekday.Periods == null || weekday.Periods.isEmpty()))) {
            return false; // No periods defined or not available
        }

        if (weekday.EntireDay) {
            return true; // If available the entire day, can sell
        }

        // Check if the current time falls within any of the available periods
        for (Period period : weekday.Periods) {
            // Example: a 09:00 to 17:00 period spans 540 to 1020, so 870 matches but 17:00 itself
            // (1020) does not, and a period whose end is not after its start matches no time.
            int startTime = period.Start.getHour() * 60 + period.Start.getMinute();
            int endTime = period.End.getHour() * 60 + period.End.getMinute();

            if (currentTime >= startTime && currentTime < endTime) {
                return true; // Within an available period
            }
        }

        return false; // Not within any available periods
    }

    /**
     * Matching ignores case, so Pos, POS and pos all select the Pos channel; any other name yields
     * null, which both callers treat as unavailable or invalid.
     */
    private static SalesChannel getSalesChannel(Schedule schedule, String channelName) {
        String name = channelName.toLowerCase();
        switch (name) {
            case "pos":
                return schedule.Pos;
            case "webshop":
                return schedule.Webshop;
            case "kiosk":
                return schedule.Kiosk;
            default:
                return null;
        }
    }

    /**
     * Maps the Calendar day constants (Sunday = 1 to Saturday = 7) to fields, and returns null
     * outside that range.
     */
    private static Weekday getWeekdayFromSalesChannel(SalesChannel channel, int day) {
        switch (day) {
            case Calendar.MONDAY:
                return channel.Monday;
            case Calendar.TUESDAY:
                return channel.Tuesday;
            case Calendar.WEDNESDAY:
                return channel.Wednesday;
            case Calendar.THURSDAY:
                return channel.Thursday;
            case Calendar.FRIDAY:
                return channel.Friday;
            case Calendar.SATURDAY:
                return channel.Saturday;
            case Calendar.SUNDAY:
                return channel.Sunday;
            default:
                return null;
        }
    }

    public static String formatSchedule(Schedule schedule, String channelName) {
        if (schedule == null) {
            return "No schedule available";
        }

        SalesChannel channel = getSalesChannel(schedule, channelName);

        if (channel == null) {
            return "Invalid sales channel";
        }

        StringBuilder result = new StringBuilder();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH); // Set locale to English

        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            // Only the day-of-week field is set, and it is used just to get the English display
            // name for this day number.
            calendar.set(Calendar.DAY_OF_WEEK, day); // Set the day of the week
            Weekday weekday = getWeekdayFromSalesChannel(channel, day);

            // Get the day name in English
            String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
            result.append(dayName).append("\n");

            // This uses the same availability test as canSellProduct: a missing day, or a day with
            // no periods and without EntireDay, is reported as unavailable.
            if (weekday == null || (weekday.Periods == null || weekday.Periods.isEmpty()) && !weekday.EntireDay) {
                result.append("Not available the entire day\n\n");
                continue; // Not available this day
            }

            if (weekday.EntireDay) {
                result.append("Available the entire day\n\n");
            } else {
                // Each period becomes one line with zero-padded hours and minutes, e.g. From 09:00
                // to 17:00.
                for (Period period : weekday.Periods) {
                    String startTime = String.format(Locale.US, "%02d:%02d", period.Start.getHour(), period.Start.getMinute());
                    String endTime = String.format(Locale.US, "%02d:%02d", period.End.getHour(), period.End.getMinute());
                    result.append("From ").append(startTime).append(" to ").append(endTime).append("\n");
                }
                result.append("\n");
            }
        }

        // trim drops the blank line that follows the last day.
        return result.toString().trim(); // Return formatted schedule string
    }
}
