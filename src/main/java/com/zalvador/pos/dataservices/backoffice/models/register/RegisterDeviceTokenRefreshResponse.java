package com.zalvador.pos.dataservices.backoffice.models.register;

/// <summary>Response model containing newly issued JWT access and refresh tokens.</summary>
public class RegisterDeviceTokenRefreshResponse {
    /// <summary>JWT access token for device-level authorization.</summary>
    @com.google.gson.annotations.SerializedName("AccessToken")
    public  String AccessToken;

    /// <summary>Refresh token to obtain a new access token.</summary>
    @com.google.gson.annotations.SerializedName("RefreshToken")
    public  String RefreshToken;
}
