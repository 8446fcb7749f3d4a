/*
 * Represents one transaction line: optional references to the local record behind it (PLU,
 * modifier, tender, tax and others), price and quantity values, promotion data, and a tree of
 * linked lines. Cloning copies the line and recursively clones every linked line, and a helper
 * formats the chosen variation names for display.
 */
package com.zalvador.pos.business.transaction.models;

import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.IngredientExtended;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Pora;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.utilities.Mapper;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class TransactionItemDto {
    public Correction correction;
    public Discount discount;
    public IngredientExtended ingredientExtended;
    public KpMessage kpMessage;
    public Modifier modifier;
    public Plu plu;
    public Pora pora;
    public Tag tag;
    public Tax tax;
    public Tender tender;
    public List<TransactionItemDto> LinkedLines; // lines linked to this line
    public int Register;
    public int TransactionNumber;
    public int LineNumber;
    public int DataType;
    public int LineLink; //line number of the line where this line has been linked
    public int PriceLevel;
    public float Quantity;
    public float QuantityPerItem;
    public float Price;
    public float OriginalPrice;
    public float Discount;
    public float TaxRate;
    public float Amount;
    public Date Date;
    public Time Time;
    public Integer TagNumber;
    public String Link1; //reference link for different operations
    public String Link2; //reference link for different operations
    public String PromotionData;
    public String PromotionName;
    public String DataRandom;
    public boolean IsPromotionApplied;
    public boolean IsPromotionOutputItem;

    public List<VariationCombination> SelectedVariationCombination;

    public TransactionItemDto() {
        TransactionNumber = 0;
        LinkedLines = new ArrayList<>();
    }

    /**
     * Joins the FullName of each non-null combination with a comma and space, skipping entries
     * without a name, and wraps the result in brackets with a trailing space, e.g. names Large and
     * Spicy give "[Large, Spicy] ". A null or empty list gives an empty string, while a list
     * holding only unnamed entries still gives "[] ".
     */
    public String getSelectedVariationNamesAsString() {
        if (SelectedVariationCombination != null && SelectedVariationCombination.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (VariationCombination combo : SelectedVariationCombination) {
                if (combo != null && combo.FullName != null) {
                    String variationName = combo.FullName;
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(variationName);
                }
            }
            return "[" + sb.toString() + "] ";
        }
        return "";
    }

    @Override
    public TransactionItemDto clone() {
        TransactionItemDto clone = new TransactionItemDto();
        // After Mapper.copy, the linked lines are replaced by a new list of clones, recursing
        // through every nested level; a null list on the source becomes an empty list on the
        // clone.
        Mapper.copy(this, clone );


        clone.LinkedLines = new ArrayList<>();
        if (LinkedLines != null) {
            for (TransactionItemDto transactionItem : LinkedLines) {
                clone.LinkedLines.add(transactionItem.clone());
            }
        }
        return clone;
    }

}
