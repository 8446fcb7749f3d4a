/*
 * Gson model of a looked-up user, with a display-name helper and a copy helper.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

import com.zalvador.pos.utilities.Mapper;
import com.google.gson.annotations.SerializedName;

public class SeldatecUser {
    @SerializedName("userId") public int UserId;
    @SerializedName("firstName") public String FirstName;
    @SerializedName("lastName") public String LastName;
    @SerializedName("emailAddress") public String EmailAddress;
    @SerializedName("qrCode") public String QrCode;
    @SerializedName("availablePoints") public int AvailablePoints;

    /**
     * A null first name becomes the text Empty Name, and the last name is added after a space only
     * when it is not null; e.g. a null first name and last name Lee give Empty Name Lee.
     */
    public String getFullName(){
        String fullName = "";

        if(this.FirstName == null){
            fullName = "Empty Name";
        }else{
            fullName = this.FirstName;
        }

        if(this.LastName != null){
            fullName += " " + this.LastName;
        }

        return fullName;
    }

    /**
     * Fills a new instance through Mapper.copy, so which fields are carried over rests on that
     * helper.
     */
    public SeldatecUser clone(){
        SeldatecUser clone = new SeldatecUser();

        Mapper.copy(this, clone);

        return clone;
    }
}
