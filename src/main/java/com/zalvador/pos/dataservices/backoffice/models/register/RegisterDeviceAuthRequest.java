package com.zalvador.pos.dataservices.backoffice.models.register;

/// <summary>Request model for device authentication.</summary>
public class RegisterDeviceAuthRequest {
    /// <summary>
    /// Unique random of the device.
    /// Must match the random generated and registered in the backend system.
    /// </summary>
    @com.google.gson.annotations.SerializedName("DeviceIdentifier")
    public  String DeviceIdentifier;

    /// <summary>Metadata information about the device for monitoring purposes.</summary>
    @com.google.gson.annotations.SerializedName("DeviceMetadata")
    public  RegisterDeviceMetadata DeviceMetadata;
}
