/*
 * Static helpers that trim, format, parse and shift dates and times across java.sql Date and Time,
 * java.util.Date, Calendar and java.time types. The string helpers cut ISO-like text at the first
 * 'T' or '.', and each formatter builds a new SimpleDateFormat per call in the default zone and
 * locale. The java.time helpers shift a stored instant into the device zone through
 * convertUtcToLocal and measure durations and day counts from it. No method keeps state between
 * calls.
 */
package com.zalvador.pos.utilities;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Cuts any fraction of a second and turns the ISO separator into a space, so text shaped like
     * yyyy-MM-ddTHH:mm:ss.SSS becomes yyyy-MM-dd HH:mm:ss, the pattern getStringAsDateTime parses;
     * null stays null.
     */
    public static String trimAndReplaceStringDateTime(String inputDateTime){
        String date = DateTimeUtils.trimMillsFromStringDateTime(inputDateTime);
        if (date == null) return null;
        return date.replace('T', ' ');
    }

    public static String trimMillsFromStringDateTime(String date){
        if (date == null) return null;
        // Without a '.' the text is returned untouched; with one, everything from the first '.'
        // onward is dropped, whatever follows it.
        if (date.indexOf('.') == -1) return date;
        return date.substring(0, date.indexOf('.'));
    }

    public static String trimTimeFromStringDateTime(String date){
        if (date == null) return null;
        // Text with no 'T' keeps at most its first ten characters, the length of yyyy-MM-dd, so a
        // space-separated date-time loses its time part.
        if (date.indexOf('T') == -1) return (date.length() > 10) ?
                date.substring(0, 10) : date;
        return date.substring(0, date.indexOf('T'));
    }

    /**
     * Midnight today in the device's default time zone, held as epoch milliseconds inside a
     * java.sql.Date.
     */
    public static  java.sql.Date getCurrentDateWithoutTimeNew() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0); // Soat 0
        calendar.set(Calendar.MINUTE, 0);      // Daqiqa 0
        calendar.set(Calendar.SECOND, 0);      // Sekund 0
        calendar.set(Calendar.MILLISECOND, 0); // Millisekund 0

        return new java.sql.Date(calendar.getTimeInMillis());
    }

    /**
     * The value keeps the full current time, even though java.sql.Date.toString prints only the
     * date part.
     */
    public static Date getCurrentDateTime() {
        long millis = System.currentTimeMillis();

        return new Date(millis);
    }

    public static Date getCurrentDateWithoutTime(){
        long millis = System.currentTimeMillis();

        return new Date(millis);
    }

    public static Time getCurrentTime(){
        long millis = System.currentTimeMillis();

        return new Time(millis);
    }

    public static String getCurrentDateTimeAsString(){
        long millis = System.currentTimeMillis();

        Date currentDate = new Date(millis);

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        return  format.format(currentDate);
    }

    public static String getCurrentDateTimeAsLongString(){
        long millis = System.currentTimeMillis();

        Date currentDate = new Date(millis);

        // EEEE gives the full day name in the default locale, placed before the time and the date.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("EEEE HH:mm:ss dd-MM-yyyy");

        return  format.format(currentDate);
    }

    /**
     * Returns null when the text does not match yyyy-MM-dd HH:mm:ss; the text is read as a time in
     * the default zone.
     */
    public static java.util.Date getStringAsDateTime(String LocalDateTime){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.parse(LocalDateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDayOfWeek(java.util.Date date){
        //Returns a full name
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        return simpleDateformat.format(date);
    }

    /**
     * Same output as the java.util.Date overload; a java.sql.Date argument resolves here, and the
     * day name follows the default locale.
     */
    public static String getDayOfWeek(Date date){
        //Returns a full name
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        return simpleDateformat.format(date);
    }

    /**
     * Like the other overloads, but the day name is in the given locale instead of the default
     * one.
     */
    public static String getDayOfWeek(java.util.Date date, Locale locale){
        //Returns a full name
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", locale);
        return simpleDateformat.format(date);
    }

    /**
     * For a java.sql.Date the printed time is whatever its milliseconds hold, so a value from
     * getCurrentDateWithoutTimeNew prints 00:00:00.
     */
    public static String getDateTimeAsString(java.sql.Date date){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return  format.format(date);
    }

    public static String getDateTimeAsString(java.util.Date date){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  format.format(date);
    }

    public static String getDateAsString(java.sql.Date date){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return  format.format(date);
    }

    public static String getDateAsString(java.util.Date date){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return  format.format(date);
    }

    public static String getTimeAsString(java.sql.Time time){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return  format.format(time);
    }

    public static Time getTime(int hour, int minute, int second){
        return new Time(hour, minute, second);
    }

    /**
     * Takes the epoch milliseconds, adds the system zone's offset at that instant, then reads the
     * shifted instant in the same zone. Example with a +02:00 zone: an instant at 10:00 UTC is
     * shifted to 12:00 UTC and comes out as 14:00 local wall-clock time.
     */
    public static LocalDateTime convertUtcToLocal(java.sql.Date utcdate){
        ZoneId currentZone = ZoneId.systemDefault();
        ZoneOffset currentOffsetForMyZone = currentZone.getRules().getOffset(Instant.ofEpochMilli(utcdate.getTime()));
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(utcdate.getTime() + currentOffsetForMyZone.getTotalSeconds() * 1000L), currentZone);
    }

    public static LocalDateTime convertUtcToLocalDate(Date utcDate) {
        return utcDate.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime();
    }

    /**
     * Measured from convertUtcToLocal's result to the current local time, so a value that ends up
     * in the future gives a negative duration.
     */
    public static Duration getDurationTillNow(Date utcDate){
        LocalDateTime now = LocalDateTime.now();

        LocalDateTime past = convertUtcToLocal(utcDate);

        // Calculate the duration between the two dates
        Duration duration = Duration.between(past, now);
        return duration;
    }

    public static long getRemainingDays(Date utcDate){
        LocalDate now = LocalDateTime.now().toLocalDate();
        LocalDateTime futureDate = convertUtcToLocal(utcDate);

        // The LocalDateTime is turned into a LocalDate before counting, so only calendar days
        // count: a target later today gives 0, tomorrow at any hour gives 1, and past targets give
        // negative numbers.
        long daysBetween = ChronoUnit.DAYS.between(now, futureDate);
        return daysBetween;
    }
    public static String getDurationTillNowAsString(Date utcDate){
        Duration duration = getDurationTillNow(utcDate);

        long seconds = duration.getSeconds();

        // Calculate hours, minutes, and seconds
        long hours = seconds / 3600;
        // Hours do not wrap at 24: 90061 seconds gives 25, then 61 / 60 = 1 minute and 1 second,
        // printed as 25:01:01.
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    public static java.util.Date addTimeToCurrentDay(Time myTime) {
        // Get current date
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);  // Calendar.MONTH is 0-based (January = 0)
        int day = today.get(Calendar.DATE);

        // Create a Calendar instance with today's date
        Calendar calWithTime = Calendar.getInstance();
        // Year, month and day come from today and only the clock fields come from myTime; both
        // sides use the 0-based month, so no adjustment is needed.
        calWithTime.set(year, month, day, myTime.getHours(), myTime.getMinutes(), myTime.getSeconds());

        // Return the combined Date
        return calWithTime.getTime();
    }

    /**
     * Field and amount follow Calendar.add, for example Calendar.DAY_OF_MONTH with -1 for the day
     * before; on any exception the input date is returned unchanged.
     */
    public static Date addToDate(Date date, int field, int amount) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(field, amount);
            Date addedDate = new Date(c.getTime().getTime());
            return addedDate;
        } catch (Exception ex) {
            ex.printStackTrace();
            return date;
        }
    }

    /**
     * Relates the current date to the target date as a value clamped to the range 0 to 1.
     * @param now current time
     * @param lastDate target date
     * @return the clamped value, or 0 on failure
     */
    public static float getPercentageToReachDate(Date now, Date lastDate) {
        try {
            long diff = lastDate.getTime() - lastDate.getTime();
            return Math.max(0.0F, Math.min(1.0F, (float) (now.getTime() - lastDate.getTime()) / diff));
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

}
