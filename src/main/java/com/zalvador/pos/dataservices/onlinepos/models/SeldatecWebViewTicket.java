/*
 * Response type of the ticket lookup in ScreenService.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;

/**
 * A kitchen ticket as the order/kitchen screens show it.
 */
public class SeldatecWebViewTicket {
    /**
     * The number fields are boxed Integers, so any of them can be null when the ticket has no such
     * number.
     */
    public Integer OnlineOrderNumber;
    public Integer FastfoodNumber;
    public String PbNumber;
    public Integer ReceiptNumber;
    public DeliveryType DeliveryType;
    public KitchenTicketStatus Status;
}
