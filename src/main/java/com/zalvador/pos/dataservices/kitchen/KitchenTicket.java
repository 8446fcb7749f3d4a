/*
 * Holds one kitchen ticket and its KitchenItems. ReceiptNumber is a boxed Integer and may be null,
 * while the other numbers read 0 when absent.
 */
package com.zalvador.pos.dataservices.kitchen;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import java.util.List;

/**
 * A ticket for one kitchen printer (KPNumber), as the back end returns it after a post.
 */
public class KitchenTicket {
    public Integer ReceiptNumber;
    public int KPNumber;
    public java.util.Date Date;
    public int Register;
    public String ClerkName;
    public String PbNumber;
    public int FastfoodNumber;
    public DeliveryType DeliveryType;
    public List<KitchenItem> KitchenItems;
}
