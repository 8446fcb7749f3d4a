/*
 * Gson-mapped record of one branch office as returned by BranchService, with each JSON key spelled
 * exactly like its field.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

public class Branch {
    @SerializedName("Id")
    public int Id;

    @SerializedName("Name")
    public String Name;

    @SerializedName("CompanyName")
    public String CompanyName;

    @SerializedName("Address")
    public String Address;

    @SerializedName("PostalCode")
    public String PostalCode;

    @SerializedName("City")
    public String City;

    @SerializedName("Phone")
    public String Phone;

    @SerializedName("MobilePhone")
    public String MobilePhone;

    @SerializedName("CocNumber")
    public String CocNumber;

    /**
     * Kept as a raw int; BusinessType.fromValue can turn it into the enum and falls back to
     * General for unknown codes.
     */
    @SerializedName("BusinessType")
    public int BusinessType;

    @SerializedName("Email")
    public String Email;

    @SerializedName("ContactName")
    public String ContactName;

    @SerializedName("Country")
    public String Country;

    @SerializedName("WebSiteUrl")
    public String WebSiteUrl;

    @SerializedName("IsAndroidPos")
    public boolean IsAndroidPos;

    @SerializedName("LocationInfo")
    public String LocationInfo;

    @SerializedName("Location")
    public Location Location;

    @SerializedName("IsOnline")
    public boolean IsOnline;

    /**
     * Returns only the name, so string conversion of a Branch shows its name, or null when the
     * JSON had no Name.
     */
    @Override
    public String toString() {
        return Name;
    }
}
