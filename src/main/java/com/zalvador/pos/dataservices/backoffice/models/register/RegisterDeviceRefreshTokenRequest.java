package com.zalvador.pos.dataservices.backoffice.models.register;

/// <summary>Request model for refreshing the access token using the device refresh token.</summary>
public class RegisterDeviceRefreshTokenRequest {
    /// <summary>Refresh token issued during initial authentication.</summary>
    @com.google.gson.annotations.SerializedName("RefreshToken")
    public  String RefreshToken;

    /// <summary>Metadata about the device for monitoring and telemetry purposes.</summary>
    @com.google.gson.annotations.SerializedName("DeviceMetadata")
    public  RegisterDeviceMetadata DeviceMetadata;
}
