/*
 * Gson-mapped tag with a name, number, position, display color and deleted flag.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

public class Tag {
    @SerializedName("DisplayColor")
    public int DisplayColor;

    @SerializedName("IsDeleted")
    public boolean IsDeleted;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Number")
    public int Number;

    @SerializedName("Position")
    public int Position;

    /**
     * Displays by name; a missing Name yields null.
     */
    @Override
    public String toString() {
        return Name;
    }
}
