/*
 * Gson-mapped product record carrying names, four flat prices, per-level PluPrices, barcodes,
 * ingredients and many boolean options. Two objects count as equal when their Random strings
 * match, so Random acts as the identity in hash-based collections. The eight CondimentGroupN
 * fields mirror the CondimentGroups list only after fillCondimentGroupProps copies it over. As in
 * Department, the eight IsTaxN flags hold one chosen tax, which loadTax reads as a zero-based
 * position in a Tax list and setTax writes back.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plu {
    /**
     * Source list for fillCondimentGroupProps; entries beyond the eighth have no flat field and
     * are not copied.
     */
    @SerializedName("CondimentGroups")
    public List<Integer> CondimentGroups;

    /**
     * CondimentGroup1 to 8 are also filled from their own JSON keys, and fillCondimentGroupProps
     * later overwrites them, or zeroes them all when the list is null or empty.
     */
    @SerializedName("CondimentGroup1")
    public int CondimentGroup1;

    @SerializedName("CondimentGroup2")
    public int CondimentGroup2;

    @SerializedName("CondimentGroup3")
    public int CondimentGroup3;

    @SerializedName("CondimentGroup4")
    public int CondimentGroup4;

    @SerializedName("CondimentGroup5")
    public int CondimentGroup5;

    @SerializedName("CondimentGroup6")
    public int CondimentGroup6;

    @SerializedName("CondimentGroup7")
    public int CondimentGroup7;

    @SerializedName("CondimentGroup8")
    public int CondimentGroup8;

    @SerializedName("Department")
    public String Department;

    @SerializedName("Departments")
    public List<Integer> Departments;

    @SerializedName("Description")
    public String Description;

    @SerializedName("EanNumbers")
    public String[] EanNumbers;

    @SerializedName("ForceEditOnPos")
    public boolean ForceEditOnPos;

    @SerializedName("HideModifierSetDescriptionOnPos")
    public boolean HideModifierSetDescriptionOnPos;

    @SerializedName("ImageUrl")
    public String ImageUrl;

    @SerializedName("ImageUrlDetail")
    public String ImageUrlDetail;

    @SerializedName("Ingredients")
    public List<Ingredient> Ingredients;

    @SerializedName("Inventory")
    public float Inventory;

    @SerializedName("IsCombo")
    public boolean IsCombo;

    @SerializedName("IsDeleted")
    public boolean IsDeleted;

    @SerializedName("IsDisabled")
    public boolean IsDisabled;

    @SerializedName("IsDiscountAllowed")
    public boolean IsDiscountAllowed;

    @SerializedName("IsInventory")
    public boolean IsInventory;

    @SerializedName("IsSeldatecDeliver")
    public boolean IsSeldatecDeliver;

    @SerializedName("IsSeldatecEatin")
    public boolean IsSeldatecEatin;

    @SerializedName("IsSeldatecPickup")
    public boolean IsSeldatecPickup;

    @SerializedName("IsSeldatecTable")
    public boolean IsSeldatecTable;

    @SerializedName("IsSeldatecTakeaway")
    public boolean IsSeldatecTakeaway;

    @SerializedName("IsKiosk")
    public boolean IsKiosk;

    @SerializedName("IsKp1")
    public boolean IsKp1;

    @SerializedName("IsKp2")
    public boolean IsKp2;

    @SerializedName("IsKp3")
    public boolean IsKp3;

    @SerializedName("IsKp4")
    public boolean IsKp4;

    @SerializedName("IsKp5")
    public boolean IsKp5;

    @SerializedName("IsKp6")
    public boolean IsKp6;

    @SerializedName("IsKp7")
    public boolean IsKp7;

    @SerializedName("IsKp8")
    public boolean IsKp8;

    @SerializedName("IsLinked")
    public boolean IsLinked;

    @SerializedName("IsModifier")
    public boolean IsModifier;

    @SerializedName("IsNegative")
    public boolean IsNegative;

    @SerializedName("IsNegativeInventoryAllowed")
    public boolean IsNegativeInventoryAllowed;

    @SerializedName("IsNote")
    public boolean IsNote;

    @SerializedName("IsOpenPlu")
    public boolean IsOpenPlu;

    @SerializedName("IsRunner")
    public boolean IsRunner;

    @SerializedName("IsScale")
    public boolean IsScale;

    @SerializedName("IsShowBarcodePlu")
    public boolean IsShowBarcodePlu;

    @SerializedName("IsTax1")
    public boolean IsTax1;

    @SerializedName("IsTax2")
    public boolean IsTax2;

    @SerializedName("IsTax3")
    public boolean IsTax3;

    @SerializedName("IsTax4")
    public boolean IsTax4;

    @SerializedName("IsTax5")
    public boolean IsTax5;

    @SerializedName("IsTax6")
    public boolean IsTax6;

    @SerializedName("IsTax7")
    public boolean IsTax7;

    @SerializedName("IsTax8")
    public boolean IsTax8;

    @SerializedName("IsWebItem")
    public boolean IsWebItem;

    @SerializedName("LinkRandom")
    public String LinkRandom;

    @SerializedName("ModifyIngredientText")
    public String ModifyIngredientText;

    @SerializedName("Name1")
    public String Name1;

    @SerializedName("Note")
    public String Note;

    @SerializedName("OpenModificationWithModifierSet")
    public boolean OpenModificationWithModifierSet;

    /**
     * Structured barcode entries, kept alongside the plain EanNumbers string array.
     */
    @SerializedName("PluEanNumbers")
    public List<EanNumber> PluEanNumbers;

    /**
     * Price-level and override rows; each row's VariationCombination text is parsed on demand by
     * PluPrice.GetVariationCombination.
     */
    @SerializedName("PluPrices")
    public List<PluPrice> PluPrices;

    /**
     * Price1 to Price4 are primitive floats, so a missing key leaves 0, unlike the nullable Float
     * fields of PluPrice.
     */
    @SerializedName("Price1")
    public float Price1;

    @SerializedName("Price2")
    public float Price2;

    @SerializedName("Price3")
    public float Price3;

    @SerializedName("Price4")
    public float Price4;

    @SerializedName("Random")
    public String Random;

    @SerializedName("SupplierProductNumber")
    public String SupplierProductNumber;

    @SerializedName("VariationTypeIds")
    public List<Long> VariationTypeIds;

    /**
     * Boxed Integer, so an absent key stays null rather than 0.
     */
    @SerializedName("DefaultTagNumber")
    public Integer DefaultTagNumber;

    /**
     * Returns Name1, which may be null.
     */
    @Override
    public String toString() {
        return Name1;
    }


    /**
     * Equality rests on Random alone: two Plu objects with different names or prices but the same
     * Random are equal, and so are two whose Random is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Plu)) {
            return false;
        } else {
            Plu obj2 = (Plu) obj;
            return obj2.Random == null ? this.Random == null : obj2.Random.equals(this.Random);
        }
    }

    /**
     * Matches equals: equal Random strings give equal hashes, and a null Random hashes to 0.
     */
    @Override
    public int hashCode() {
        return Random == null ? 0 : Random.hashCode();
    }

    /**
     * Copies list positions 0 to 7 into CondimentGroup1 to CondimentGroup8; for example [5, 9]
     * sets CondimentGroup1 to 5 and CondimentGroup2 to 9.
     */
    public void fillCondimentGroupProps()
    {
        // Only this branch clears fields; a non-empty list shorter than eight leaves the higher
        // fields as they were, so [5, 9] after [1, 2, 3] keeps CondimentGroup3 at 3.
        if(CondimentGroups == null || CondimentGroups.size() == 0) {
            CondimentGroup1 = 0;
            CondimentGroup2 = 0;
            CondimentGroup3 = 0;
            CondimentGroup4 = 0;
            CondimentGroup5 = 0;
            CondimentGroup6 = 0;
            CondimentGroup7 = 0;
            CondimentGroup8 = 0;
        }
        else{
            for(int i = 0; i < CondimentGroups.size(); i++){
                switch(i){
                    case 0: CondimentGroup1 = this.CondimentGroups.get((i)); break;
                    case 1: CondimentGroup2 = this.CondimentGroups.get((i)); break;
                    case 2: CondimentGroup3 = this.CondimentGroups.get((i)); break;
                    case 3: CondimentGroup4 = this.CondimentGroups.get((i)); break;
                    case 4: CondimentGroup5 = this.CondimentGroups.get((i)); break;
                    case 5: CondimentGroup6 = this.CondimentGroups.get((i)); break;
                    case 6: CondimentGroup7 = this.CondimentGroups.get((i)); break;
                    case 7: CondimentGroup8 = this.CondimentGroups.get((i)); break;
                    // Positions from the ninth on have no field and are skipped, though the loop
                    // still visits them.
                    default: break;
                }
            }
        }
    }

    /**
     * Same encoding as Department.loadTax: the first set IsTaxN in order becomes 2 to the power
     * N-1, defaulting to 1, and the halving loop turns it into index N-1; IsTax3 gives 4, two
     * halvings, index 2.
     */
    public static int loadTax(Plu item, List<Tax> source)
    {
        int taxEncoding = 1;

        if (item.IsTax1)
            taxEncoding = 1;
        else if (item.IsTax2)
            taxEncoding = 2;
        else if (item.IsTax3)
            taxEncoding = 4;
        else if (item.IsTax4)
            taxEncoding = 8;
        else if (item.IsTax5)
            taxEncoding = 16;
        else if (item.IsTax6)
            taxEncoding = 32;
        else if (item.IsTax7)
            taxEncoding = 64;
        else if (item.IsTax8)
            taxEncoding = 128;
        else
            taxEncoding = 1;

        int count = 0;
        // Halving a power of two never skips 1, so the loop ends after at most seven steps.
        while (taxEncoding!=1){
            taxEncoding = taxEncoding/2;
            count++;
        }

        // An index that source does not cover, or any index with an empty source, falls back to 0.
        if (count>=source.size()){
            return 0;
        }

        return count;
    }

    /**
     * Leaves exactly one IsTaxN set; index 7 sets IsTax8, while 8, -1 or any other out-of-range
     * index sets IsTax1.
     */
    public static void setTax(Plu item, int index){
        item.IsTax1 = false;
        item.IsTax2 = false;
        item.IsTax3 = false;
        item.IsTax4 = false;
        item.IsTax5 = false;
        item.IsTax6 = false;
        item.IsTax7 = false;
        item.IsTax8 = false;

        if (index == 0){
            item.IsTax1 = true;
        }else if (index == 1){
            item.IsTax2 = true;
        }else if (index == 2){
            item.IsTax3 = true;
        }else if (index == 3){
            item.IsTax4 = true;
        }else if (index == 4){
            item.IsTax5 = true;
        }else if (index == 5){
            item.IsTax6 = true;
        }else if (index == 6){
            item.IsTax7 = true;
        }else if (index == 7){
            item.IsTax8 = true;
        }else{
            item.IsTax1 = true;
        }
    }
}
