/*
 * Holds one Plu record as stored locally, together with the logic that prices it from four tiered
 * prices, eight tax flags, eight condiment-group slots and variation data. Department ids are kept
 * as a JSON string and converted through getDepartments and setDepartments. Pricing starts from
 * the tag's base price, packs the chosen or default variation options into a count map keyed by
 * type and option id, then walks PluPrices for the first entry whose combination holds exactly the
 * same options with the same counts. equals and DIFF_CALLBACK let RecyclerView diffing tell a new
 * item from a changed one by Random and by a fixed set of compared fields.
 */
package com.zalvador.pos.localdata.models;

import androidx.recyclerview.widget.DiffUtil;

import com.zalvador.pos.dataservices.backoffice.models.PluPrice;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.dataservices.inzziionline.models.schedule.Schedule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Plu {

    private List<Integer> Departments;

    public String Random;

    public String Department;

    public String DepartmentsJson;

    public String Name1;

    public boolean IsModifier;

    public float Price1 ;

    public float Price2 ;

    public float Price3 ;

    public float Price4 ;

    public boolean IsRunner ;

    public boolean IsOpenPlu ;

    public boolean IsDiscountAllowed ;

    public boolean IsWebItem ;
    
    public String Description ;
    
    public String ImageUrl ;

    public String ImageUrlDetail;

    public boolean IsKiosk ;
    
    public boolean IsShowBarcodePlu ;
    
    public boolean IsTax1 ;
    
    public boolean IsTax2 ;
    
    public boolean IsTax3 ;
    
    public boolean IsTax4 ;
    
    public boolean IsTax5 ;
    
    public boolean IsTax6 ;
    
    public boolean IsTax7 ;
    
    public boolean IsTax8 ;
    
    public boolean IsKp1 ;
    
    public boolean IsKp2 ;

    public boolean IsKp3 ;

    public boolean IsKp4 ;

    public boolean IsKp5 ;

    public boolean IsKp6 ;

    public boolean IsKp7 ;

    public boolean IsKp8 ;

    public boolean IsDeleted;

    public boolean IsDisabled;

    public boolean IsScale ;
    
    public float Inventory ;
    
    public long InventorySeq ;
    
    public boolean IsCombo ;
    
    public String SupplierProductNumber ;
    
    public boolean IsNegative ;
    
    public boolean IsNegativeInventoryAllowed ;
    
    public boolean IsInventory ;
    
    public boolean IsSeldatecDeliver ;
    
    public boolean IsSeldatecPickup ;
    
    public boolean IsSeldatecTakeaway ;
    
    public boolean IsSeldatecEatin ;
    
    public boolean IsSeldatecTable ;
    
    public boolean IsNote ;
    
    public String Note ;
    
    public int CondimentGroup1 ;
    
    public int CondimentGroup2 ;
    
    public int CondimentGroup3 ;
    
    public int CondimentGroup4 ;
    
    public int CondimentGroup5 ;
    
    public int CondimentGroup6 ;
    
    public int CondimentGroup7 ;
    
    public int CondimentGroup8 ;

    public Integer DefaultTagNumber;

    public boolean OpenModificationWithModifierSet;

    public boolean HideModifierSetDescriptionOnPos;

    public boolean ForceEditOnPos;

    public boolean IsLinked;

    public String LinkRandom;

    public String ModifyIngredientText;

    public String ShiftTax;

    /**
     * The pricing and matching methods fall back to the base price, or to false, when any of
     * VariationTypeIds, PluPrices or VariationTypes is null or empty, so all three must be filled
     * for variation prices to apply.
     */
    public List<Long> VariationTypeIds;

    public List<PluPrice> PluPrices;

    public List<VariationType> VariationTypes;

    public Schedule Schedule;

    /**
     * Cache filled only by setCondimentGroups; it stays null until that method runs and does not
     * follow later changes to the CondimentGroup slots.
     */
    private List<Integer> CondimentGroups;

    /**
     * Parses DepartmentsJson with Gson on every call, so each call returns a freshly built list; a
     * null JSON string yields an immutable empty list rather than null.
     */
    public List<Integer> getDepartments(){
        if (DepartmentsJson == null) {
            return Collections.emptyList();
        }
        Gson gson = new Gson();
        Type departmentType = new TypeToken<List<Integer>>() {}.getType();
        return gson.fromJson(DepartmentsJson, departmentType);
    }

    /**
     * Stores the list as JSON, for example [3, 5] becomes "[3,5]"; passing null clears the string,
     * so getDepartments then returns an empty list.
     */
    public void setDepartments(List<Integer> departments) {
        if(departments == null)
            DepartmentsJson = null;
        else
            DepartmentsJson = new Gson().toJson(departments);
    }

    /**
     * Collects the nonzero slots in slot order 1 to 8, keeping duplicates, and caches the result
     * in CondimentGroups; for slots 4, 0, 9 and the rest zero it returns [4, 9].
     */
    public List<Integer> setCondimentGroups(){
        List<Integer> condimentGroups = new ArrayList<Integer>();
        if(CondimentGroup1 != 0) condimentGroups.add(CondimentGroup1);
        if(CondimentGroup2 != 0) condimentGroups.add(CondimentGroup2);
        if(CondimentGroup3 != 0) condimentGroups.add(CondimentGroup3);
        if(CondimentGroup4 != 0) condimentGroups.add(CondimentGroup4);
        if(CondimentGroup5 != 0) condimentGroups.add(CondimentGroup5);
        if(CondimentGroup6 != 0) condimentGroups.add(CondimentGroup6);
        if(CondimentGroup7 != 0) condimentGroups.add(CondimentGroup7);
        if(CondimentGroup8 != 0) condimentGroups.add(CondimentGroup8);
        CondimentGroups = condimentGroups;

        return condimentGroups;
    }

    /**
     * Returns null until setCondimentGroups has been called at least once.
     */
    public List<Integer> getCondimentGroups() {return CondimentGroups;}

    /**
     * Holds exact Plu field names as strings, so renaming any of these fields needs the matching
     * entry here changed too; the list is public, static and mutable.
     */
    public static List<String> ignoreFieldsWhenMapFromFullItem = new ArrayList<String>() {{
        add("IsWebItem");
        add("IsSeldatecDeliver");
        add("IsSeldatecPickup");
        add("IsSeldatecEatin");
        add("IsSeldatecTakeaway");
        add("IsSeldatecTable");
        add("IsNote");
        add("Description");
        add("ImageUrl");
        add("ImageUrlDetail");
    }};

    /**
     * Shows only Name1, which can be null.
     */
    @Override
    public String toString() {
        return Name1;
    }

    /**
     * Compares Random, Department, Name1, the four prices, most flags, Inventory, the condiment
     * slots and IsDeleted; fields such as Description, ImageUrl, IsDisabled, Note and the
     * variation data are not compared, so a change limited to them reads as equal. This object's
     * Random, Department and Name1 must be non-null, since equals is called on them, and prices
     * are compared with exact float equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Plu plu = (Plu) o;
        if (this.Random.equals(plu.Random) &&
            this.Department.equals(plu.Department) &&
            this.Name1.equals(plu.Name1) &&
            this.Price1 == plu.Price1 &&
            this.Price2 == plu.Price2 &&
            this.Price3 == plu.Price3 &&
            this.Price4 == plu.Price4 &&
            this.IsModifier == plu.IsModifier &&
            this.IsRunner == plu.IsRunner &&
            this.IsOpenPlu == plu.IsOpenPlu &&
            this.IsDiscountAllowed == plu.IsDiscountAllowed &&
            this.IsWebItem == plu.IsWebItem &&
            this.IsKiosk == plu.IsKiosk &&
            this.IsShowBarcodePlu == plu.IsShowBarcodePlu &&
            this.IsTax1 == plu.IsTax1 &&
            this.IsTax2 == plu.IsTax2 &&
            this.IsTax3 == plu.IsTax3 &&
            this.IsTax4 == plu.IsTax4 &&
            this.IsTax5 == plu.IsTax5 &&
            this.IsTax6 == plu.IsTax6 &&
            this.IsTax7 == plu.IsTax7 &&
            this.IsTax8 == plu.IsTax8 &&
            this.IsKp1 == plu.IsKp1 &&
            this.IsKp2 == plu.IsKp2 &&
            this.IsKp3 == plu.IsKp3 &&
            this.IsKp4 == plu.IsKp4 &&
            this.IsKp5 == plu.IsKp5 &&
            this.IsKp6 == plu.IsKp6 &&
            this.IsKp7 == plu.IsKp7 &&
            this.IsKp8 == plu.IsKp8 &&
            this.Inventory == plu.Inventory &&
            this.CondimentGroup1 == plu.CondimentGroup1 &&
            this.CondimentGroup2 == plu.CondimentGroup2 &&
            this.CondimentGroup3 == plu.CondimentGroup3 &&
            this.CondimentGroup4 == plu.CondimentGroup4 &&
            this.CondimentGroup5 == plu.CondimentGroup5 &&
            this.CondimentGroup6 == plu.CondimentGroup6 &&
            this.CondimentGroup7 == plu.CondimentGroup7 &&
            this.CondimentGroup8 == plu.CondimentGroup8 &&
            this.IsDeleted == plu.IsDeleted) {
                return true;
        }
        else{
            return false;
        }
    }
    /**
     * Items are the same when Random matches, so Random must be non-null and stable across
     * updates; contents are the same by equals, so edits only to fields that equals skips do not
     * cause a rebind.
     */
    public static DiffUtil.ItemCallback<Plu> DIFF_CALLBACK = new DiffUtil.ItemCallback<Plu>() {
        @Override
        public boolean areItemsTheSame(Plu oldPlu, Plu newPlu) {
            return oldPlu.Random.equals(newPlu.Random);
        }

        @Override
        public boolean areContentsTheSame(Plu oldPlu, Plu newPlu) {
            return oldPlu.equals(newPlu);
        }
    };

    /**
     * Takes, for each variation type, the first non-null option flagged IsDefault; types without a
     * default option, or with null or empty options, add nothing, so the result has at most one
     * entry per type.
     */
    public List<VariationCombination> getDefaultVariationCombinations(){
        List<VariationCombination> combinations = new ArrayList<>();
        if(VariationTypes == null || VariationTypes.size() == 0)
        {
            return combinations;
        }

        for(VariationType variationType: VariationTypes){
            if(variationType == null || variationType.VariationOptions == null || variationType.VariationOptions.size() == 0) {
                continue;
            }

            for(VariationOption option: variationType.VariationOptions){
                if(option == null || !option.IsDefault){
                    continue;
                }

                // Built from the option's Name, the type's Id and the option's Id.
                combinations.add(new VariationCombination(option.Name, variationType.Id, option.Id));
                break;
            }
        }
        return combinations;
    }

    /**
     * Prices the item as if the default option of each variation type were chosen; a tag outside 1
     * to 4 leaves basePrice at Price1.
     */
    public float getDefaultPrice(int tagNumber) {
        float basePrice = Price1;
        switch (tagNumber) {
            case 1: basePrice = Price1; break;
            case 2: basePrice = Price2; break;
            case 3: basePrice = Price3; break;
            case 4: basePrice = Price4; break;
        }

        if(VariationTypes == null || VariationTypes.size() == 0 || VariationTypeIds == null || VariationTypeIds.size() == 0 || PluPrices == null || PluPrices.size() == 0) {
            return basePrice;
        }

        // If no variation type has a default option, no PluPrice can be matched and the base price
        // stands.
        final List<VariationCombination> defaultCombinations = getDefaultVariationCombinations();
        if(defaultCombinations == null || defaultCombinations.size() == 0)
        {
            return basePrice;
        }

        // buildCounts returns null when any default combination lacks a type or option id, which
        // also falls back to the base price.
        Long2IntOpenHashMap baseCounts = buildCounts(defaultCombinations);
        if (baseCounts == null) {
            return basePrice  ;
        }

        // PluPrices is scanned in list order and the first matching entry decides the price; later
        // matching entries are ignored.
        for(PluPrice pluPrice: PluPrices){
            if(pluPrice == null || pluPrice.VariationCombination == null) {
                continue;
            }

            final List<VariationCombination> pluPriceCombinations = pluPrice.GetVariationCombination();
            if(pluPriceCombinations == null || pluPriceCombinations.size() == 0) {
                continue;
            }

            boolean compareResult = compareListWithHash(baseCounts, pluPriceCombinations);
            if(!compareResult) {
                continue;
            }

            // An explicit price for the tag wins, else the tag's base price plus Margin, else the
            // base price; with Price2 = 10, a matching entry with Price2 null and Margin 1.5 gives
            // 11.5 for tag 2. Tags outside 1 to 4 use the Price1 values, which equal basePrice in
            // that case.
            switch (tagNumber){
                case 1: return pluPrice.Price1 != null ? pluPrice.Price1 : (pluPrice.Margin != null ? Price1 + pluPrice.Margin : basePrice );
                case 2: return pluPrice.Price2 != null ? pluPrice.Price2 : (pluPrice.Margin != null ? Price2 + pluPrice.Margin : basePrice );
                case 3: return pluPrice.Price3 != null ? pluPrice.Price3 : (pluPrice.Margin != null ? Price3 + pluPrice.Margin : basePrice );
                case 4: return pluPrice.Price4 != null ? pluPrice.Price4 : (pluPrice.Margin != null ? Price4 + pluPrice.Margin : basePrice );
                default: return pluPrice.Price1 != null ? pluPrice.Price1 : (pluPrice.Margin != null ? Price1 + pluPrice.Margin : Price1 );
            }
        }
        return basePrice;
    }

    /**
     * Same lookup as getDefaultPrice but driven by the caller's selection; the selection must hold
     * exactly the options of a PluPrice entry, so a partial or extra selection matches nothing and
     * yields the tag's base price.
     */
    public float getPrice(int tagNumber, List<VariationCombination> selectedCombinations) {
        float basePrice = Price1;
        switch (tagNumber) {
            case 1: basePrice = Price1; break;
            case 2: basePrice = Price2; break;
            case 3: basePrice = Price3; break;
            case 4: basePrice = Price4; break;
        }

        if(VariationTypes == null || VariationTypes.size() == 0 || VariationTypeIds == null || VariationTypeIds.size() == 0 || PluPrices == null || PluPrices.size() == 0) {
            return basePrice;
        }

        if(selectedCombinations == null || selectedCombinations.size() == 0)
        {
            return basePrice;
        }

        Long2IntOpenHashMap baseCounts = buildCounts(selectedCombinations);
        if (baseCounts == null) {
            return basePrice;
        }

        for(PluPrice pluPrice: PluPrices){
            if(pluPrice == null || pluPrice.VariationCombination == null) {
                continue;
            }

            final List<VariationCombination> pluPriceCombinations = pluPrice.GetVariationCombination();
            if(pluPriceCombinations == null || pluPriceCombinations.size() == 0) {
                continue;
            }

            boolean compareResult = compareListWithHash(baseCounts, pluPriceCombinations);
            if(!compareResult) {
                continue;
            }

            switch (tagNumber){
                case 1: return pluPrice.Price1 != null ? pluPrice.Price1 : (pluPrice.Margin != null ? Price1 + pluPrice.Margin : basePrice );
                case 2: return pluPrice.Price2 != null ? pluPrice.Price2 : (pluPrice.Margin != null ? Price2 + pluPrice.Margin : basePrice );
                case 3: return pluPrice.Price3 != null ? pluPrice.Price3 : (pluPrice.Margin != null ? Price3 + pluPrice.Margin : basePrice );
                case 4: return pluPrice.Price4 != null ? pluPrice.Price4 : (pluPrice.Margin != null ? Price4 + pluPrice.Margin : basePrice );
                default: return pluPrice.Price1 != null ? pluPrice.Price1 : (pluPrice.Margin != null ? Price1 + pluPrice.Margin : Price1 );
            }
        }
        return basePrice;
    }

    /**
     * True only when some PluPrice entry holds exactly the selected options with the same counts;
     * an empty selection, missing variation data or an incomplete selected entry all give false.
     */
    public boolean isMatchVariationCombination(List<VariationCombination> selectedCombinations) {

        if(selectedCombinations == null || selectedCombinations.size() == 0)
        {
            return false;
        }
        if(VariationTypes == null || VariationTypes.size() <= 0 || VariationTypeIds == null || VariationTypeIds.size() <= 0 || PluPrices == null || PluPrices.size() <= 0) {
            return false;
        }

        Long2IntOpenHashMap baseCounts = buildCounts(selectedCombinations);
        if (baseCounts == null) {
            return false;
        }

        if (PluPrices != null && PluPrices.size() > 0) {
            for (PluPrice pluPrice : PluPrices) {
                if (pluPrice == null || pluPrice.VariationCombination == null) {
                    continue;
                }

                final List<VariationCombination> pluPriceCombinations = pluPrice.GetVariationCombination();
                if (pluPriceCombinations == null || pluPriceCombinations.size() == 0) {
                    continue;
                }

                boolean isMatch = compareListWithHash(baseCounts, pluPriceCombinations);
                if (isMatch) {
                    return true;
                }
            }
        }
        return false;
    }

    // Counts combinations keyed by type id (high 32 bits) and option id (low 32 bits).
    private static Long2IntOpenHashMap buildCounts(List<VariationCombination> comb) {
        // Sized at twice the entry count; the default return value of 0 makes absent keys read as
        // zero, which compareListWithHash relies on when it checks remaining counts.
        Long2IntOpenHashMap m = new Long2IntOpenHashMap(comb.size() * 2);
        m.defaultReturnValue(0);
        for (VariationCombination c : comb) {
            // A single entry without a type or option id voids the whole list, and every caller
            // treats null as no match.
            if (c == null || c.VariationTypeId == null || c.VariationOptionId == null) return null;
            long type = c.VariationTypeId.intValue();
            long opt  = c.VariationOptionId.intValue();
            // Masking the option id keeps a negative value from spreading sign bits into the type
            // half; type 3 with option 7 gives 3 × 2^32 + 7 = 12884901895.
            long key  = (type << 32) | (opt & 0xFFFFFFFFL);
            m.addTo(key, 1);
        }
        return m;
    }

    /**
     * Checks that other holds the same options as base with the same counts, in any order; base is
     * cloned so one map can be reused against every PluPrice. With base {A:1, B:1}, [B, A] is
     * true, [A] leaves B and is false, and [A, A] finds A used up on its second entry and is
     * false.
     */
    private static boolean compareListWithHash(Long2IntOpenHashMap base,  List<VariationCombination> other) {
        Long2IntOpenHashMap counts = base.clone();
        for (VariationCombination c : other) {
            if (c == null || c.VariationTypeId == null || c.VariationOptionId == null) return false;
            long type = c.VariationTypeId.intValue();
            long opt  = c.VariationOptionId.intValue();
            long key  = (type << 32) | (opt & 0xFFFFFFFFL);

            // A key that is absent or already used up means other has an option base lacks, or
            // repeats one more often.
            if (counts.get(key) == 0) return false;
            counts.addTo(key, -1);
            // Dropping keys that reach zero lets the final isEmpty prove every option in base was
            // consumed.
            if (counts.get(key) == 0) counts.remove(key);
        }
        return counts.isEmpty();
    }

    /**
     * Same count-based comparison on two raw lists, comparing only type and option ids; two null
     * references or two empty lists are equal, and differing sizes fail before any map is built.
     */
    private static boolean isSameCombinationIgnoringFullName(List<VariationCombination> a, List<VariationCombination> b) {
        if (a == b) return true;
        if (a == null || b == null) return false;

        final int n = a.size();
        if (n != b.size()) return false;
        if (n == 0) return true;

        Long2IntOpenHashMap counts = new Long2IntOpenHashMap(n * 2);
        counts.defaultReturnValue(0);

        for (VariationCombination x : a) {
            if (x == null || x.VariationTypeId == null || x.VariationOptionId == null) return false;
            long key = ((long) x.VariationTypeId.intValue() << 32) | (x.VariationOptionId.intValue() & 0xFFFFFFFFL);
            counts.addTo(key, 1);
        }

        for (VariationCombination y : b) {
            if (y == null || y.VariationTypeId == null || y.VariationOptionId == null) return false;
            long key = ((long) y.VariationTypeId.intValue() << 32) | (y.VariationOptionId.intValue() & 0xFFFFFFFFL);

            // Each key in b must still have a count left from a; a count of 1 removes the key so
            // that the map is empty only when both lists match entry for entry.
            int c = counts.get(key);
            if (c == 0) return false;
            if (c == 1) counts.remove(key);
            else counts.put(key, c - 1);
        }

        return counts.isEmpty();
    }


    /**
     * Returns the lowest-numbered tax flag that is set, as "1" to "8", or null when none is; with
     * IsTax2 and IsTax5 both set it returns "2".
     */
    public static String loadTax(Plu plu) {
        if (plu.IsTax1) return "1";
        else if (plu.IsTax2) return "2";
        else if (plu.IsTax3) return "3";
        else if (plu.IsTax4) return "4";
        else if (plu.IsTax5) return "5";
        else if (plu.IsTax6) return "6";
        else if (plu.IsTax7) return "7";
        else if (plu.IsTax8) return "8";
        else return null;
    }

    /**
     * Clears all eight flags first so exactly one is set afterwards; null or any value other than
     * "1" to "8" falls back to tax 1, so setTax with "5" then loadTax gives "5", while "9" gives
     * "1".
     */
    public static void setTax(Plu plu, String costTax) {
        plu.IsTax1 = false;
        plu.IsTax2 = false;
        plu.IsTax3 = false ;
        plu.IsTax4 = false;
        plu.IsTax5 = false;
        plu.IsTax6 = false;
        plu.IsTax7 = false;
        plu.IsTax8 = false;

        if(costTax == null)
        {
            plu.IsTax1 = true;
            return;
        }

        switch (costTax){
            case "1": plu.IsTax1 = true; break;
            case "2": plu.IsTax2 = true; break;
            case "3": plu.IsTax3 = true; break;
            case "4": plu.IsTax4 = true; break;
            case "5": plu.IsTax5 = true; break;
            case "6": plu.IsTax6 = true; break;
            case "7": plu.IsTax7 = true; break;
            case "8": plu.IsTax8 = true; break;
            default:  plu.IsTax1 = true; break;
        }
    }

    /**
     * Counts only positive slot values, while setCondimentGroups keeps any nonzero value.
     */
    public boolean hasCondiments() {
        return CondimentGroup1 > 0
                || CondimentGroup2 > 0
                || CondimentGroup3 > 0
                || CondimentGroup4 > 0
                || CondimentGroup5 > 0
                || CondimentGroup6 > 0
                || CondimentGroup7 > 0
                || CondimentGroup8 > 0;
    }

    /**
     * Orders the given groups by this item's slot order 1 to 8, dropping empty slots and numbers
     * not found in items; a group referenced by two slots appears twice. items must be non-null
     * whenever any slot is nonzero.
     */
    public static List<CondimentGroup> SortGroup(Plu item, List<CondimentGroup> items){
        final List<CondimentGroup> sort = new ArrayList<>();
        CondimentGroup cGroup1 = FindCondimentGroup(items, item.CondimentGroup1);
        if(cGroup1 != null){
            sort.add(cGroup1);
        }
        CondimentGroup cGroup2 = FindCondimentGroup(items, item.CondimentGroup2);
        if(cGroup2 != null){
            sort.add(cGroup2);
        }
        CondimentGroup cGroup3 = FindCondimentGroup(items, item.CondimentGroup3);
        if(cGroup3 != null){
            sort.add(cGroup3);
        }
        CondimentGroup cGroup4 = FindCondimentGroup(items, item.CondimentGroup4);
        if(cGroup4 != null){
            sort.add(cGroup4);
        }
        CondimentGroup cGroup5 = FindCondimentGroup(items, item.CondimentGroup5);
        if(cGroup5 != null){
            sort.add(cGroup5);
        }
        CondimentGroup cGroup6 = FindCondimentGroup(items, item.CondimentGroup6);
        if(cGroup6 != null){
            sort.add(cGroup6);
        }
        CondimentGroup cGroup7 = FindCondimentGroup(items, item.CondimentGroup7);
        if(cGroup7 != null){
            sort.add(cGroup7);
        }
        CondimentGroup cGroup8 = FindCondimentGroup(items, item.CondimentGroup8);
        if(cGroup8 != null){
            sort.add(cGroup8);
        }

        return sort;
    }
    /**
     * Zero means an empty slot and returns null without scanning; otherwise the whole list is
     * scanned and the last group whose Number matches is kept, so every element must be non-null.
     */
    private static CondimentGroup FindCondimentGroup(List<CondimentGroup> items, int numberToFind){
        CondimentGroup result = null;
        if(numberToFind != 0){
            for(CondimentGroup cGroup: items){
                if(cGroup.Number == numberToFind){
                    result = cGroup;
                }
            }
        }

        return  result;
    }
}
