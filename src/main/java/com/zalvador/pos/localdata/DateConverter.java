/*
 * Supplies Room with static two-way conversions between column-friendly values and the app's model
 * types. Date and Time travel as epoch-millisecond Longs, enums as ints (either their ordinal or
 * their own getValue code), and model objects and lists as Gson JSON text. Room chooses a
 * converter by its parameter and return types, so each to-method and its from-method must
 * round-trip: whatever a from-method writes has to come back unchanged through its partner.
 * Changing an enum's numbering or the shape Gson writes for a model changes how rows already on
 * disk are read.
 */
package com.zalvador.pos.localdata;

import androidx.room.TypeConverter;

import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;
import com.zalvador.pos.dataservices.backoffice.models.Location;
import com.zalvador.pos.dataservices.backoffice.models.PluPrice;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionEnums;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionSchedule;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionTarget;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.schedule.Schedule;
import com.zalvador.pos.dataservices.onlinepos.models.AvailableTender;
import com.zalvador.pos.dataservices.onlinepos.models.KioskScreenSaverScreen;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionInvoiceInfo;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.KeyStyle;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutOrientation;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutPosition;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;
import com.zalvador.pos.localdata.models.EJOperationAction;
import com.zalvador.pos.localdata.models.EJOperationType;
import com.zalvador.pos.localdata.models.VariationOption;
import com.zalvador.pos.localdata.models.VariationType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class DateConverter {

    /**
     * Null passes through both ways, so a nullable column maps to a null Date. For example,
     * 86400000L becomes the Date one day after the epoch, and fromDate returns the same 86400000L.
     */
    @TypeConverter
    public static Date toDate(Long dateLong) {
        return dateLong == null ? null : new Date(dateLong);
    }

    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * Time is built from the full epoch millis, so the date part is kept along with the time of
     * day, and fromTime returns exactly the Long that was stored.
     */
    @TypeConverter
    public static Time toTime(Long timeLong) {
        return timeLong == null ? null : new Time(timeLong);
    }

    @TypeConverter
    public static Long fromTime(Time time) {
        return time == null ? null : time.getTime();
    }

    /**
     * Decodes by ordinal, so 0 gives the first declared LinkType constant. An int outside 0 to
     * values().length-1 throws ArrayIndexOutOfBoundsException, and inserting or reordering
     * constants changes which constant existing rows decode to. The same holds for the
     * LayoutPosition, LayoutOrientation and KeyStyle pairs.
     */
    @TypeConverter
    public static LinkType toLinkType(int value) {
        return LinkType.values()[value];
    }

    /**
     * There is no null check, so a null LinkType throws NullPointerException when a row is
     * written. Every int-returning from-method in this class behaves the same way.
     */
    @TypeConverter
    public static int fromLinkType(LinkType value) {
        return value.ordinal();
    }

    @TypeConverter
    public static LayoutPosition toLayoutPosition(int value) {
        return LayoutPosition.values()[value];
    }

    @TypeConverter
    public static int fromLayoutPosition(LayoutPosition value) {
        return value.ordinal();
    }

    @TypeConverter
    public static LayoutOrientation toLayoutOrientation(int value) {
        return LayoutOrientation.values()[value];
    }

    @TypeConverter
    public static int fromLayoutOrientation(LayoutOrientation value) {
        return value.ordinal();
    }

    @TypeConverter
    public static KeyStyle toKeyStyle(int value) {
        return KeyStyle.values()[value];
    }

    @TypeConverter
    public static int fromKeyStyle(KeyStyle value) {
        return value.ordinal();
    }

    /**
     * Unlike the ordinal pairs, this pair stores the enum's own code from getValue and decodes it
     * through getByValue. The stored int therefore follows that code rather than the order in
     * which the constants are declared.
     */
    @TypeConverter
    public static EJOperationType toEJOperationType(int value) {
        return EJOperationType.getByValue(value);
    }

    @TypeConverter
    public static int fromEJOperationType(EJOperationType value) {
        return value.getValue();
    }

    @TypeConverter
    public static EJOperationAction toEJOperationAction(int value) {
        return EJOperationAction.getByValue(value);
    }

    @TypeConverter
    public static int fromEJOperationAction(EJOperationAction value) {
        return value.getValue();
    }

    @TypeConverter
    public static DeliveryType toDeliveryType(int value) {
        return DeliveryType.getByValue(value);
    }

    @TypeConverter
    public static int fromDeliveryType(DeliveryType value) {
        return value.getValue();
    }

    @TypeConverter
    public static CorrectionType toCorrectionType(int value) {
        return CorrectionType.getByValue(value);
    }

    @TypeConverter
    public static int fromCorrectionType(CorrectionType value) {
        return value.getValue();
    }

    /**
     * Gson parses the column text into a Location, and a NULL column that arrives as a null String
     * yields null.
     */
    @TypeConverter
    public static Location fromStringToLocation(final String value) {
        Type type = new TypeToken<Location>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    /**
     * With no null check, Gson writes a null Location as the text null rather than SQL NULL.
     * fromStringToLocation parses that text back to null, so the round trip still holds. The
     * invoice, schedule and promotion schedule pairs work the same way.
     */
    @TypeConverter
    public static String fromLocationToString(Location location) {
        return new Gson().toJson(location);
    }

    @TypeConverter
    public static TransactionInvoiceInfo fromStringToTransactionInvoiceInfo(final String value) {
        Type type = new TypeToken<TransactionInvoiceInfo>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromTransactionInvoiceInfoToString(TransactionInvoiceInfo transactionInvoiceInfo) {
        return new Gson().toJson(transactionInvoiceInfo);
    }

    @TypeConverter
    public static TargetContainerType toTargetContainerType(int value) {
        return TargetContainerType.getByValue(value);
    }

    @TypeConverter
    public static int fromTargetContainerType(TargetContainerType value) {
        return value.getValue();
    }

    @TypeConverter
    public static Schedule fromStringToSchedule(final String value) {
        Type type = new TypeToken<Schedule>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromScheduleToString(Schedule schedule) {
        return new Gson().toJson(schedule);
    }

    /**
     * The explicit null guards keep a missing list as SQL NULL in both directions. The anonymous
     * TypeToken subclass keeps the element type that erasure would drop, so Gson builds
     * KioskScreenSaverScreen objects; with a raw List the elements would come back as generic
     * maps.
     */
    @TypeConverter
    public static List<KioskScreenSaverScreen> fromStringToListKioskScreenSaverScreen(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<KioskScreenSaverScreen>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListListKioskScreenSaverScreenToString(List<KioskScreenSaverScreen> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<AvailableTender> fromStringListAvailableTender(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<AvailableTender>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListAvailableTenderToString(List<AvailableTender> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<VariationOption> fromStringListVariationOption(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<VariationOption>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListVariationOptionToString(List<VariationOption> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<PluPrice> fromStringListPluPrice(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<PluPrice>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListPluPriceToString(List<PluPrice> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<VariationCombination> fromStringListVariationCombination(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<VariationCombination>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListVariationCombinationToString(List<VariationCombination> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<VariationType> fromStringListVariationType(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<VariationType>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListVariationTypeToString(List<VariationType> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    /**
     * The token names List<Long>, so JSON numbers are read as Long values. For example, the text
     * [1,2] becomes a list of 1L and 2L and is written back as [1,2].
     */
    @TypeConverter
    public static List<Long> fromStringListLongNumbers(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<Long>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListLongNumbersToString(List<Long> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<PromotionTarget> fromStringListPromotionTarget(final String value) {
        if (value == null) return null;
        Type type = new TypeToken<List<PromotionTarget>>() {}.getType();
        return  new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromListPromotionTargetToString(List<PromotionTarget> list) {
        if (list == null) return null;
        return new Gson().toJson(list);
    }

    /**
     * The parameter is a boxed Integer, so a NULL column value arrives as null and maps to a null
     * PromotionType. fromPromotionType mirrors this, which the int-based enum converters cannot
     * do. The DiscountType and ApplyOnOption pairs follow the same pattern.
     */
    @TypeConverter
    public static PromotionEnums.PromotionType toPromotionType(Integer value) {
        if (value == null) return null;
        return PromotionEnums.PromotionType.getByValue(value);
    }

    @TypeConverter
    public static Integer fromPromotionType(PromotionEnums.PromotionType value) {
        return value == null ? null : value.getValue();
    }

    @TypeConverter
    public static PromotionEnums.DiscountType toDiscountType(Integer value) {
        if (value == null) return null;
        return PromotionEnums.DiscountType.getByValue(value);
    }

    @TypeConverter
    public static Integer fromDiscountType(PromotionEnums.DiscountType value) {
        return value == null ? null : value.getValue();
    }

    @TypeConverter
    public static PromotionEnums.ApplyOnOption toApplyOnOption(Integer value) {
        if (value == null) return null;
        return PromotionEnums.ApplyOnOption.getByValue(value);
    }

    @TypeConverter
    public static Integer fromApplyOnOption(PromotionEnums.ApplyOnOption value) {
        return value == null ? null : value.getValue();
    }

    /**
     * A single object needs no list element type, so the TypeToken here matches PromotionSchedule
     * directly. Neither direction guards against null, as with Location.
     */
    @TypeConverter
    public static PromotionSchedule fromStringToPromotionSchedule(final String value) {
        Type type = new TypeToken<PromotionSchedule>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    @TypeConverter
    public static String fromPromotionScheduleToString(PromotionSchedule schedule) {
        return new Gson().toJson(schedule);
    }

}
