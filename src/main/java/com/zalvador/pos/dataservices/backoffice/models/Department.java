/*
 * Gson-mapped department record whose default tax is stored as eight boolean flags. The static
 * loadTax and setTax convert between those flags and a zero-based position in a list of Tax
 * entries, so the default tax can be read as, or set from, a list index. toString supplies the
 * name for display.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Department {
    @SerializedName("DefaultKeyBackColor")
    public int DefaultKeyBackColor;

    @SerializedName("DefaultKeyForeColor")
    public int DefaultKeyForeColor;

    @SerializedName("DefaultTax1")
    public boolean DefaultTax1;

    @SerializedName("DefaultTax2")
    public boolean DefaultTax2;

    @SerializedName("DefaultTax3")
    public boolean DefaultTax3;

    @SerializedName("DefaultTax4")
    public boolean DefaultTax4;

    @SerializedName("DefaultTax5")
    public boolean DefaultTax5;

    @SerializedName("DefaultTax6")
    public boolean DefaultTax6;

    @SerializedName("DefaultTax7")
    public boolean DefaultTax7;

    @SerializedName("DefaultTax8")
    public boolean DefaultTax8;

    @SerializedName("Display")
    public int Display;

    @SerializedName("Group")
    public String Group;

    @SerializedName("ImageUrl")
    public String ImageUrl;

    @SerializedName("IsDeleted")
    public boolean IsDeleted;

    @SerializedName("IsHidden")
    public boolean IsHidden;

    @SerializedName("IsShowAsList")
    public boolean IsShowAsList;

    @SerializedName("Limit")
    public int Limit;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Random")
    public String Random;

    @SerializedName("ShiftTax")
    public String ShiftTax;

    @Override
    public String toString() {
        return Name;
    }

    /**
     * Picks the first set flag in order 1 to 8 and encodes it as a power of two from 1 to 128,
     * using 1 when no flag is set. The loop then counts halvings down to 1, which is the
     * zero-based index: DefaultTax4 gives 8, halved three times, so 3.
     */
    public static int loadTax(Department item, List<Tax> source)
    {
        int taxEncoding = 1;

        if (item.DefaultTax1)
            taxEncoding = 1;
        else if (item.DefaultTax2)
            taxEncoding = 2;
        else if (item.DefaultTax3)
            taxEncoding = 4;
        else if (item.DefaultTax4)
            taxEncoding = 8;
        else if (item.DefaultTax5)
            taxEncoding = 16;
        else if (item.DefaultTax6)
            taxEncoding = 32;
        else if (item.DefaultTax7)
            taxEncoding = 64;
        else if (item.DefaultTax8)
            taxEncoding = 128;
        else
            taxEncoding = 1;

        int count = 0;

        // count ends as the base-2 logarithm of taxEncoding, which is always a power of two here,
        // so integer halving reaches 1 and the loop stops.
        while (taxEncoding!=1){
            taxEncoding = taxEncoding/2;
            count++;
        }

        // An index past the end of source falls back to 0, so DefaultTax6 with only four taxes
        // returns 0, and an empty source always returns 0.
        if (count>=source.size()){
            return 0;
        }

        return count;
    }

    /**
     * Clears all eight flags first so exactly one ends up set; any index outside 0 to 7, negatives
     * included, selects DefaultTax1.
     */
    public static void setTax(Department item, int index){
        item.DefaultTax1 = false;
        item.DefaultTax2 = false;
        item.DefaultTax3 = false;
        item.DefaultTax4 = false;
        item.DefaultTax5 = false;
        item.DefaultTax6 = false;
        item.DefaultTax7 = false;
        item.DefaultTax8 = false;

        if (index == 0){
            item.DefaultTax1 = true;
        }else if (index == 1){
            item.DefaultTax2 = true;
        }else if (index == 2){
            item.DefaultTax3 = true;
        }else if (index == 3){
            item.DefaultTax4 = true;
        }else if (index == 4){
            item.DefaultTax5 = true;
        }else if (index == 5){
            item.DefaultTax6 = true;
        }else if (index == 6){
            item.DefaultTax7 = true;
        }else if (index == 7){
            item.DefaultTax8 = true;
        }else{
            item.DefaultTax1 = true;
        }
    }
}
