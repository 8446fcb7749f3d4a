package com.zalvador.pos.dataservices.backoffice.models.register;

/// <summary>Response model for device authentication.</summary>
public class RegisterDeviceAuthResponse {
    /// <summary>JWT access token for device-level authorization.</summary>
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

    /// <summary>Status code indicating the result of the authentication attempt.</summary>
    @com.google.gson.annotations.SerializedName("Status")
    public  AuthenticationStatus Status;

    /// <summary>
    /// Optional message describing the result status
    /// (e.g. device locked, not enabled, or pending activation).
    /// </summary>
    @com.google.gson.annotations.SerializedName("Message")
    public  String Message;
}
