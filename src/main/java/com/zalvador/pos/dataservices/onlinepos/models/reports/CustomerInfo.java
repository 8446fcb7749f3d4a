/*
 * Gson model of a customer's contact and address data that builds display strings from the
 * separate fields. Both builders skip any part that is null, blank after trimming, or contains the
 * text "null", join the rest with spaces and trim the result.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

import com.google.gson.annotations.SerializedName;

public class CustomerInfo {
    @SerializedName("BuildingNumber")
    public String BuildingNumber;

    @SerializedName("City")
    public String City;

    @SerializedName("Comment")
    public String Comment;

    @SerializedName("Country")
    public String Country;

    @SerializedName("Email")
    public String Email;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("Phone")
    public String Phone;

    @SerializedName("PostCode")
    public String PostCode;

    @SerializedName("Street")
    public String Street;

    @SerializedName("StreetNumber")
    public String StreetNumber;

    /**
     * Each kept part gets a leading space, which the final trim removes. Example: FirstName "Ana"
     * and LastName null give "Ana"; if both are skipped the result is "".
     */
    public String getFullName() {
        String fullName = "";
        if (FirstName != null && !FirstName.trim().equals("") && !FirstName.trim().contains("null")) {
            fullName += " " + FirstName;
        }
        if (LastName != null && !LastName.trim().equals("") && !LastName.trim().contains("null")) {
            fullName += " " + LastName;
        }
        return fullName.trim();
    }

    /**
     * Parts are joined in this order: street, street number, building number, post code, city,
     * then the country after a comma. Kept values are appended untrimmed. Example: "Main", "5",
     * null, "1000", "Town", "Norway" gives "Main 5 1000 Town, Norway".
     */
    public String getFullAddress() {
        String fullAddress = "";
        if (Street != null && !Street.trim().equals("") && !Street.trim().contains("null")) {
            fullAddress += " " + Street;
        }
        if (StreetNumber != null && !StreetNumber.trim().equals("") && !StreetNumber.trim().contains("null")) {
            fullAddress += " " + StreetNumber;
        }
        if (BuildingNumber != null && !BuildingNumber.trim().equals("") && !BuildingNumber.trim().contains("null")) {
            fullAddress += " " + BuildingNumber;
        }
        if (PostCode != null && !PostCode.trim().equals("") && !PostCode.trim().contains("null")) {
            fullAddress += " " + PostCode;
        }
        if (City != null && !City.trim().equals("") && !City.trim().contains("null")) {
            fullAddress += " " + City;
        }
        if (Country != null && !Country.trim().equals("") && !Country.trim().contains("null")) {
            fullAddress += ", " + Country;
        }
        return fullAddress.trim();
    }
}
