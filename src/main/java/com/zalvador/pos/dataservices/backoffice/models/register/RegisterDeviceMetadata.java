package com.zalvador.pos.dataservices.backoffice.models.register;

/// <summary>Optional metadata describing the device client environment.
/// Used for telemetry and diagnostics only.</summary>
public class RegisterDeviceMetadata {
    /// <summary>Version of the client application.</summary>
    @com.google.gson.annotations.SerializedName("ClientAppVersion")
    public String ClientAppVersion;

    /// <summary>Operating system version of the device.</summary>
    @com.google.gson.annotations.SerializedName("ClientOSVersion")
    public String ClientOSVersion;

    /// <summary>Device model description.</summary>
    @com.google.gson.annotations.SerializedName("ClientDeviceModel")
    public String ClientDeviceModel;
}
