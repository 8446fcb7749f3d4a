package com.zalvador.pos.dataservices.backoffice.models.register;

import java.sql.Date;

/// <summary>Response model containing the current registration and activation status of a device.</summary>
public class RegisterDeviceStatusResponse {
    /// <summary>Indicates whether the device is currently registered in the system.</summary>
    @com.google.gson.annotations.SerializedName("IsActive")
    public  boolean IsActive;

    /// <summary>Indicates whether the device is currently authenticated in the system
    /// with valid access and refresh tokens.</summary>
    @com.google.gson.annotations.SerializedName("IsAuthenticated")
    public  boolean IsAuthenticated;

    /// <summary>Indicates whether the device is currently eligible for authentication
    /// (i.e., enabled and not pending activation or locked).</summary>
    @com.google.gson.annotations.SerializedName("CanAuthenticate")
    public  boolean CanAuthenticate;

    /// <summary>Timestamp (UTC) when the device last authenticated successfully.</summary>
    @com.google.gson.annotations.SerializedName("LastAuthenticated")
    public  Date LastAuthenticated;

    /// <summary>Name of the branch office the device belongs to.</summary>
    @com.google.gson.annotations.SerializedName("BranchOfficeName")
    public  String BranchOfficeName;

    /// <summary>Register number or station identifier assigned to the device.</summary>
    @com.google.gson.annotations.SerializedName("RegisterNumber")
    public  Integer RegisterNumber;
}
