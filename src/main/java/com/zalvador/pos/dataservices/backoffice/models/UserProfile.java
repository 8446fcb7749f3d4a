/*
 * Carries a user's company and contact details as plain text fields, each bound by Gson to the
 * JSON key named in its SerializedName annotation.
 */
package com.zalvador.pos.dataservices.backoffice.models;

public class UserProfile {

    /**
     * Every field is a String with no checks or defaults, so any key absent from the JSON stays
     * null.
     */
    @com.google.gson.annotations.SerializedName("CompanyName")
    public String CompanyName;

    @com.google.gson.annotations.SerializedName("ContactName")
    public String ContactName;

    @com.google.gson.annotations.SerializedName("CocNumber")
    public String CocNumber;

    @com.google.gson.annotations.SerializedName("Address")
    public String Address;

    @com.google.gson.annotations.SerializedName("MobilePhone")
    public String MobilePhone;

    @com.google.gson.annotations.SerializedName("Phone")
    public String Phone;

    @com.google.gson.annotations.SerializedName("City")
    public String City;

    @com.google.gson.annotations.SerializedName("Country")
    public String Country;

    @com.google.gson.annotations.SerializedName("PostalCode")
    public String PostalCode;

    @com.google.gson.annotations.SerializedName("WebsiteUrl")
    public String WebsiteUrl;
}
