/*
 * Request body holding one shipping tracking URL, set through the constructor and serialized under
 * the key ShippingTrackingUrl.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.google.gson.annotations.SerializedName;

public class ShippingTrackingUpdate {
    @SerializedName("ShippingTrackingUrl")
    public String ShippingTrackingUrl;

    public ShippingTrackingUpdate(String shippingTrackingUrl) {
        ShippingTrackingUrl = shippingTrackingUrl;
    }
}
