/*
 * Builds the local link from the service's SeldatecPaymentGatewayLink by copying its id, tender
 * reference, gateway and name. ConvertToLocal is the only code that sets the private fields.
 */
package com.zalvador.pos.configuration.models;

import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentGateway;
import com.zalvador.pos.dataservices.onlinepos.models.SeldatecPaymentGatewayLink;

/**
 * Local form of a link between a tender and a web payment gateway, kept in the configuration.
 */
public class SeldatecPaymentLink {

    private long id;
    private String tenderRandom;
    private PaymentGateway paymentGateway;
    private String name;

    public static SeldatecPaymentLink ConvertToLocal(SeldatecPaymentGatewayLink link) {
        SeldatecPaymentLink converted = new SeldatecPaymentLink();

        // A null Id becomes 0 because the local field is a primitive long, and unboxing null would
        // throw.
        converted.id = link.Id == null ? 0 : link.Id;
        converted.tenderRandom = link.TenderRandom;
        converted.paymentGateway = link.PaymentGateway;
        converted.name = link.Name;

        return converted;
    }
}
