package com.zalvador.pos.peripherals.cds.models;

import java.util.List;

/**
 * One display line; amounts are preformatted strings, empty when a column is not shown.
 */
public class SaleItem {
    public String quantity;

    public String name;
    public String itemPrice;

    public String itemSubtotal;
    public int itemType;

    public List<SaleItem> linkedItems;

    /**
     * Summed item-level discounts for this line; null when none.
     */
    public SaleItem discount;

    // Original unit price multiplied by the line quantity.
    public String originalItemSubtotal;

    // Promotion hints; null for lines without promotion data.
    public Boolean isPromotionApplied;
    public Boolean isPromotionOutputItem;
    public String promotionName;
}
