/*
 * Body and result type of the payment-link calls in SeldatecSettingService.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentGateway;

/**
 * Link between a tender and a web payment gateway.
 */
public class SeldatecPaymentGatewayLink {
    /**
     * Id is boxed, so it can be null before the link is stored.
     */
    public Long Id;
    public String TenderRandom;
    public PaymentGateway PaymentGateway;
    public String Name;
}
