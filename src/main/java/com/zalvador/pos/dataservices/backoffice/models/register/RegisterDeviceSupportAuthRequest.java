package com.zalvador.pos.dataservices.backoffice.models.register;

/// <summary>Request model for support (engineer) authentication to access device settings.</summary>
public class RegisterDeviceSupportAuthRequest {
    /// <summary>PIN code provided by the engineer or administrator.</summary>
    @com.google.gson.annotations.SerializedName("PinCode")
    public  String PinCode;

    /// <summary>
    /// Unique random of the device.
    /// Must match the random registered in the system (sent by the device during normal authentication).
    /// </summary>
    @com.google.gson.annotations.SerializedName("DeviceIdentifier")
    public  String DeviceIdentifier;
}
