/*
 * Gson-mapped reply to a Swish payment request, carrying image data as SVG and PNG strings and a
 * token typed as PaymentGateway.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentGateway;
import com.google.gson.annotations.SerializedName;

public class SwishPaymentResponse {
    @SerializedName("SvgData")
    public String SvgData;
    @SerializedName("Token")
    public PaymentGateway Token;
    @SerializedName("PngData")
    public String PngData;
}
