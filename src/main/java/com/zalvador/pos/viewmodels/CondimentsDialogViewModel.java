/*
 * Builds the condiment picker state for one transaction line. setLineNumber reads the line, then
 * loads the condiment groups of its PLU, marking each condiment as selected, with its quantity,
 * when the line already has it. It also attaches observable discount, tag and ingredient lists and
 * picks the line's current discount and tag. The transaction field must be assigned before
 * setLineNumber is called. lineNumber and currentLinePlu are state shared by group building,
 * clearing and ingredient lookups, which all read or change the line's linked modifier and add-on
 * lines.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.CondimentExtended;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.IngredientExtended;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.repository.localdata.CondimentRepository;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.IngredientRepository;
import com.zalvador.pos.repository.localdata.TagRepository;
import com.zalvador.pos.ui.transactions.condiments.CondimentGroupViewModel;
import com.zalvador.pos.ui.transactions.condiments.CondimentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CondimentsDialogViewModel  extends AndroidViewModel {
    /**
     * Filled only when setCurrentTransactionItem is called; setLineNumber does not refresh it.
     */
    public final MutableLiveData<TransactionItemDto> currentTransactionItem =
            new MutableLiveData<>();

    /**
     * Recomputed on every setGroupList run, so it always reflects the PLU last loaded.
     */
    public boolean hasMandatoryGroup = false;
    public int lineNumber;
    public Transaction transaction;
    /**
     * Published group list, with higher minimums first; it becomes an empty list when loading
     * fails.
     */
    public final MutableLiveData<List<CondimentGroupViewModel>> condimentGroups = new MutableLiveData<>();
    public LiveData<List<Discount>> allDiscounts;
    public LiveData<List<IngredientExtended>> allIngredients;
    public LiveData<List<Tag>> tags;
    protected final Application application;
    protected final CondimentGroupRepository condimentGroupRepository;
    protected final CondimentRepository condimentRepository;
    protected final DiscountRepository discountRepository;
    protected final IngredientRepository ingredientRepository;
    protected final TagRepository tagRepository;

    protected Discount selectedDiscount;
    protected Tag selectedTag;
    /**
     * Order matters here. lineNumber is stored first because getSelectedQuantity reads it while
     * groups are built. currentLinePlu must be set before setGroupList, which sorts with it, and
     * before setNeededLists, which queries ingredients by it. A missing line returns early,
     * leaving groups, lists, discount and tag as they were.
     */
    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;

        TransactionItemDto line = transaction.getLineFromCurrent(lineNumber);
        if(line == null) return;
        currentLinePlu = line.plu;
        setGroupList(currentLinePlu.Random);

        setNeededLists();

        setSelectedDiscount(transaction.getItemDiscount(line));
        // The tag is matched among the transaction's tags by the line's TagNumber; with no tags or
        // no TagNumber the selection is cleared to null.
        if(transaction.getTags() != null && transaction.getTags().size() > 0 && line.TagNumber != null) {
            setSelectedTag(transaction.getTags().stream().filter(t -> t.Number == line.TagNumber).findFirst().orElse(null));
        }
        else{
            setSelectedTag(null);
        }
    }

    public CondimentsDialogViewModel(Application application) {
        super(application);
        this.application = application;
        this.condimentGroupRepository = new CondimentGroupRepository(application);
        this.condimentRepository = new CondimentRepository(application);
        this.discountRepository = new DiscountRepository(application);
        this.tagRepository = new TagRepository(application);
        this.ingredientRepository = new IngredientRepository(application);
    }

    public void setCurrentTransactionItem() {
        this.currentTransactionItem.setValue(transaction.getLineFromCurrent(lineNumber));
    }
    /**
     * Builds one view model per group of the given PLU, each holding a view model per condiment,
     * and publishes the list.
     */
    private void setGroupList(String pluRandom) {
        try {

            List<CondimentGroupViewModel> groupViewModels = new ArrayList<>();
             // Any exception while loading groups or condiments ends in the outer catch, which
             // publishes an empty list so observers still receive a value.
             List<CondimentGroup>  groups =  condimentGroupRepository.getByPlu(pluRandom).get();
            this.hasMandatoryGroup = false;
            if(groups != null && groups.size() > 0) {
                groups = Plu.SortGroup(currentLinePlu, groups);
                // This is true when at least one group requires a minimum above zero. It is reset
                // to false first, so a line without groups has no mandatory group.
                this.hasMandatoryGroup = groups.stream().filter(g -> g.MinimumCondiments > 0).findFirst().orElse(null) != null;

            }


            for(CondimentGroup group : groups){

                CondimentGroupViewModel model = new CondimentGroupViewModel();
                model.condimentGroup = group;
                model.condiments = new ArrayList<>();
                List<CondimentExtended> coms =  condimentRepository.getByGroup(group.Number).get();
                if(coms != null && coms.size() > 0) {
                    for(CondimentExtended c : coms) {
                        // Example: an add-on with QuantityPerItem 2.0 gives selected true and
                        // quantity 2, and a modifier on the line gives 1. A condiment not on the
                        // line gives 0 and stays unselected. The int cast drops fractions, so 1.5
                        // becomes 1.
                        float qty = getSelectedQuantity(c);
                        boolean selected = qty != 0;
                        CondimentViewModel v = new CondimentViewModel();
                        v.condiment = c;
                        v.selected = selected;
                        v.quantity = (int) qty;
                        model.condiments.add(v);
                    }
                }

                groupViewModels.add(model);
            }

            // If sorting throws, the unsorted list is still published.
            try{
                // Groups with a higher minimum (mandatory ones) come first
                Collections.sort(groupViewModels, new Comparator<CondimentGroupViewModel>() {
                    @Override
                    public int compare(CondimentGroupViewModel o1, CondimentGroupViewModel o2)
                    {
                        // Arguments are swapped to sort descending, so minimums 0, 2, 1 become 2,
                        // 1, 0. Collections.sort is stable, so groups with equal minimums keep the
                        // order from Plu.SortGroup.
                        return Integer.compare(o2.condimentGroup.MinimumCondiments, o1.condimentGroup.MinimumCondiments);
                    }
                });
                this.condimentGroups.setValue(groupViewModels);
            }
            catch(Exception ex){
                this.condimentGroups.setValue(groupViewModels);

            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.condimentGroups.setValue(new ArrayList<>());
        }
    }

    /**
     * Set by setLineNumber from the line's PLU and read by group loading and setNeededLists.
     */
    public Plu currentLinePlu;
    /**
     * Looks for the condiment among the current line's linked lines. A modifier matches a
     * Modifier-type line by ModifierNumber; a PLU condiment matches an Addon-type line by
     * PluNumber. It returns the add-on's per-item quantity, or 1 for a present modifier. It
     * returns 0 when the condiment is absent, the line is missing, or anything throws.
     */
    private float getSelectedQuantity(CondimentExtended condiment) {
        try {

            TransactionItemDto parent = transaction.getLineFromCurrent(lineNumber);
            if(parent != null){
                int type = TransactionLineType.Modifier.getValue();
                String random = condiment.condiment.ModifierNumber;
                if(condiment.condiment.IsPlu)
                {
                    random = condiment.condiment.PluNumber;
                    type = TransactionLineType.Addon.getValue();
                }
                // Copied into effectively final locals so the stream lambda can capture them.
                int finalType = type;
                String finalRandom = random;
                TransactionItemDto line = parent.LinkedLines.stream().filter(l -> l.DataType == finalType && l.DataRandom.equals(finalRandom)).findFirst().orElse(null);
                if(line != null) {
                    if(condiment.condiment.IsPlu) {
                        return line.QuantityPerItem;
                    }
                    return 1;
                }
            }
            return 0;

        }
        catch (Exception ex) {
            return 0;
        }
    }

    public Discount getSelectedDiscount() {
        return selectedDiscount;
    }

    public void setSelectedDiscount(Discount selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
    }

    public Tag getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(Tag selectedTag) {
        this.selectedTag = selectedTag;
    }

    /**
     * Removes every condiment of the group from the transaction line, as a modifier, an add-on or
     * both, depending on its flags. Only the transaction changes; the view models keep their
     * selected and quantity values until the groups are rebuilt.
     */
    public void clearSelectedCondimentsByGroup(CondimentGroupViewModel groupViewModel) {
        for(CondimentViewModel condimentViewModel : groupViewModel.condiments){
            if(condimentViewModel.condiment.condiment.IsModifier) {
                transaction.deleteModifier(condimentViewModel.condiment.modifier, lineNumber);
            }
            if(condimentViewModel.condiment.condiment.IsPlu) {
                transaction.deleteAddon(condimentViewModel.condiment.plu, lineNumber);
            }
        }

    }

    /**
     * Each call replaces the LiveData fields with new instances, so observers must subscribe again
     * after setLineNumber. An exception is printed and leaves the fields as they were.
     */
    private void setNeededLists() {
        try {

            this.allDiscounts = discountRepository.getAllForItemObserve();
            this.tags = tagRepository.getAllItems();
            this.allIngredients = ingredientRepository.findByPluIdWithModifierObserve(currentLinePlu.Random);


        } catch(
                Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Maps the line's Ingredient-type linked lines to entries of the given list whose
     * ModifierRandom equals the line's DataRandom, in linked-line order; lines without a match are
     * dropped. The line at lineNumber must exist.
     */
    public List<IngredientExtended> getCurrentIngredients(List<IngredientExtended> allIngredients) {
        List<IngredientExtended> currentIngredients = new ArrayList<>();
        for(TransactionItemDto line : this.transaction.getLineFromCurrent(this.lineNumber).LinkedLines){
            if(line.DataType ==  TransactionLineType.Ingredient.getValue()) {
                IngredientExtended curIng =  allIngredients.stream().filter(a -> a.ingredient.ModifierRandom.equals(line.DataRandom)).findFirst().orElse(null);
                if(curIng != null)
                {    currentIngredients.add(curIng);

                }

                }
        }
        return currentIngredients;
    }

    /**
     * Returns the line's own stored list, so changes to the result affect the line. A missing line
     * or list gives a new empty list.
     */
    public List<VariationCombination> getCurrentVariation() {
        TransactionItemDto sItem = this.transaction.getLineFromCurrent(this.lineNumber);
        if(sItem != null && sItem.SelectedVariationCombination != null) {
            return sItem.SelectedVariationCombination;
        }
        else {
            return  new ArrayList<>();
        }
    }

}
