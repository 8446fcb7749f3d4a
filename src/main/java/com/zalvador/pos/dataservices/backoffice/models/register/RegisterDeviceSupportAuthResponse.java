package com.zalvador.pos.dataservices.backoffice.models.register;

import java.sql.Date;

/// <summary>
/// Response model for support authentication.
/// Issued when a service engineer logs in with a valid PIN code to grant temporary
/// access to device settings.
/// </summary>
public class RegisterDeviceSupportAuthResponse {
    /// <summary>JWT access token for support-level access.</summary>
    @com.google.gson.annotations.SerializedName("AccessToken")
    public  String AccessToken;

    /// <summary>Lifetime of the access token in seconds.</summary>
    @com.google.gson.annotations.SerializedName("ExpiresIn")
    public  int ExpiresIn;

    /// <summary>Refresh token to obtain a new access token.</summary>
    @com.google.gson.annotations.SerializedName("RefreshToken")
    public  String RefreshToken;

    /// <summary>Branch office identifier the device belongs to.</summary>
    @com.google.gson.annotations.SerializedName("BranchOfficeId")
    public  long BranchOfficeId;

    /// <summary>Branch office name the device belongs to.</summary>
    @com.google.gson.annotations.SerializedName("BranchOfficeName")
    public  String BranchOfficeName;

    /// <summary>Optional register number or station identifier.</summary>
    @com.google.gson.annotations.SerializedName("RegisterNumber")
    public  int RegisterNumber;

    /// <summary>
    /// Unique identifier of the support access session.
    /// Used for audit logging (e.g., to associate engineer actions with this support session).
    /// </summary>
    @com.google.gson.annotations.SerializedName("SupportAccessId")
    public  long SupportAccessId;

    /// <summary>
    /// Optional message describing additional authentication states
    /// (e.g. invalid PIN, expired session, etc.).
    /// </summary>
    @com.google.gson.annotations.SerializedName("Message")
    public  String Message;

    /// <summary>Status code indicating the result of the support authentication attempt.</summary>
    @com.google.gson.annotations.SerializedName("Status")
    public AuthenticationStatus Status;

    /**
     * Null when the JSON omits this key. The long and int fields above read 0 when missing
     * instead, so a 0 SupportAccessId or RegisterNumber looks the same as an absent value. The
     * String fields, Status and SupportAccessExpiresAt stay null when absent and need a check
     * before display or audit logging.
     */
    @com.google.gson.annotations.SerializedName("GrantedBy")
    public  String GrantedBy;

    /// <summary>UTC timestamp indicating when this support session will automatically expire.</summary>
    @com.google.gson.annotations.SerializedName("SupportAccessExpiresAt")
    public  Date SupportAccessExpiresAt;
}
