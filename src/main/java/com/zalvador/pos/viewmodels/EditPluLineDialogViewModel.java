/*
 * Prepares the data for editing one transaction line. setLineNumber picks the current line, or
 * setOldLine picks a merged old line, and either one stores its PLU and department. setNeededLists
 * then builds observable ingredient, discount and tag lists, plus modifier and add-on lists scoped
 * to that department and switched by a text filter. The selected discount and tag are plain
 * fields. The getCurrent methods rebuild the line's existing ingredients, modifiers and add-ons
 * from its linked lines. transaction must be set before any of these calls.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zalvador.pos.adapters.AddonItemAdapter;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.IngredientExtended;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.repository.localdata.CorrectionRepository;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.IngredientRepository;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.TagRepository;

import java.util.ArrayList;
import java.util.List;

public class EditPluLineDialogViewModel extends AndroidViewModel {
    /**
     * Text filter for modifiers; each new value swaps allModifiers to a fresh repository query.
     */
    public MutableLiveData<String> modifiersFilterList = new MutableLiveData<>();
    public MutableLiveData<String> addonsFilterList = new MutableLiveData<>();
    /**
     * Filled by setOldLine from the correction repository.
     */
    public MutableLiveData<Correction> minCorrection = new MutableLiveData<>();
    public final MutableLiveData<TransactionItemDto> currentTransactionItem =
            new MutableLiveData<>();
    /**
     * Merged old version of a line, set by setOldLine or setCurrentTransactionOldItem.
     */
    public TransactionItemDto oldLine;
    public int lineNumber;
    public Transaction transaction;
    public Plu currentLinePlu;
    public LiveData<List<Plu>> allAddons;
    public LiveData<List<Discount>> allDiscounts;
    public LiveData<List<IngredientExtended>> allIngredients;
    public LiveData<List<Modifier>> allModifiers;
    public LiveData<List<Tag>> tags;
    public String dep;
    protected final Application application;
    protected final IngredientRepository ingredientRepository;
    protected final ModifierRepository modifierRepository;
    protected final PluRepository pluRepository;
    protected final DiscountRepository discountRepository;
    protected final TagRepository tagRepository;
    protected final CorrectionRepository correctionRepository;
    protected Tag selectedTag;

    protected Discount selectedDiscount;

    public EditPluLineDialogViewModel(Application application) {
        super(application);
        this.application = application;
        this.ingredientRepository = new IngredientRepository(application);
        this.modifierRepository = new ModifierRepository(application);
        this.pluRepository = new PluRepository(application);
        this.discountRepository = new DiscountRepository(application);
        this.tagRepository = new TagRepository(application);
        this.correctionRepository = new CorrectionRepository(application);
    }

    /**
     * There is no null check, so lineNumber must point to an existing line. The department is read
     * from the line's PLU before the lists are built, because the modifier and add-on queries are
     * scoped to it.
     */
    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;

        TransactionItemDto line = transaction.getLineFromCurrent(lineNumber);

        currentLinePlu = line.plu;
        dep = line.plu.Department;

        setNeededLists(dep);
        setSelectedDiscount(transaction.getItemDiscount(line));

        // The tag is matched among the transaction's tags by the line's TagNumber; otherwise the
        // selection is cleared to null.
        if(transaction.getTags() != null && transaction.getTags().size() > 0 && line.TagNumber != null) {
            setSelectedTag(transaction.getTags().stream().filter(t -> t.Number == line.TagNumber).findFirst().orElse(null));
        }
        else{
            setSelectedTag(null);
        }
    }

    /**
     * Works on the merged old line instead of the current one and also loads the minimum
     * correction. It does not change lineNumber, so the getCurrent methods still read the line at
     * lineNumber. Any failure, checked ones included, is rethrown as a RuntimeException.
     */
    public void setOldLine(TransactionItemDto i) {
        try {
            oldLine = transaction.getMergedOldPluLine(i);
            minCorrection.setValue(correctionRepository.getMinCorrection().get());
            currentLinePlu = oldLine.plu;
            dep = oldLine.plu.Department;

            setNeededLists(dep);
            setSelectedDiscount(transaction.getItemDiscount(oldLine));

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setCurrentTransactionItem() {
        this.currentTransactionItem.setValue(transaction.getLineFromCurrent(lineNumber));
    }

    /**
     * Replaces oldLine with the merged version of the given item and publishes it as the current
     * item.
     */
    public void setCurrentTransactionOldItem(TransactionItemDto transactionItem) {
        this.oldLine = transaction.getMergedOldPluLine(transactionItem);
        this.currentTransactionItem.setValue(this.oldLine);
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
     * Keeps, in linked-line order, the given ingredients whose ModifierRandom matches an
     * Ingredient-type linked line's DataRandom; the line at lineNumber must exist.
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
     * Returns the line's own stored list, or a new empty list when the line or list is missing.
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

    /**
     * Collects the modifier objects of Modifier-type linked lines, skipping lines that carry none.
     */
    public List<Modifier> getCurrentModifiers() {
        List<Modifier> currentModifiers = new ArrayList<>();
        for(TransactionItemDto line : this.transaction.getLineFromCurrent(this.lineNumber).LinkedLines){
            if(line.DataType ==  TransactionLineType.Modifier.getValue()) {
                if(line.modifier != null)
                {
                    currentModifiers.add(line.modifier);
                }
            }
        }
        return currentModifiers;
    }

    public List<AddonItemAdapter.AddonItemSelection> getCurrentAddons() {
        List<AddonItemAdapter.AddonItemSelection> currentAddons = new ArrayList<>();
        for(TransactionItemDto line : this.transaction.getLineFromCurrent(this.lineNumber).LinkedLines){
            if(line.DataType ==  TransactionLineType.Addon.getValue()) {
                if(line.plu != null)
                {
                     // The int cast drops fractions, so QuantityPerItem 2.0 gives 2 and 1.5 gives
                     // 1. Each selection is keyed by the add-on PLU's Random value.
                     currentAddons.add(new AddonItemAdapter.AddonItemSelection(line.plu.Random, line.plu, (int)line.QuantityPerItem));

                }
            }
        }
        return currentAddons;
    }

    /**
     * Each call replaces every LiveData field, so observers must subscribe again. An exception is
     * printed and leaves the remaining fields as they were.
     */
    private void setNeededLists(String dep) {
        try {

            this.allIngredients = ingredientRepository.findByPluIdWithModifierObserve(currentLinePlu.Random);

            // switchMap runs the lambda only while allModifiers is observed. A null, empty or "%%"
            // filter loads every modifier of the department; any other text uses the filtered
            // query. dep is captured here, so later changes to the dep field do not affect this
            // query.
            this.allModifiers = Transformations.switchMap(modifiersFilterList, filter -> {
                if (filter == null || filter.equals("") || filter.equals("%%")) {
                    return modifierRepository.getByDepartmentObserve(dep);
                } else {
                    return modifierRepository.getByDepartmentByFilter(dep, filter);
                }
            });
            // Seeds the filter so the unfiltered department list loads once an observer attaches;
            // setValue has to be called on the main thread.
            modifiersFilterList.setValue("");
            // Same scheme as modifiers, but the unfiltered case loads the department's add-ons and
            // the filtered case loads supplements matching the text.
            this.allAddons = Transformations.switchMap(addonsFilterList, filter -> {
                if (filter == null || filter.equals("") || filter.equals("%%")) {
                    return pluRepository.getAddonByDepartmentObserve(dep);
                }
                else{
                    return pluRepository.getSupplementsByDepartmentByFilter(dep, filter);
                }
            });
            addonsFilterList.setValue("");

            this.allDiscounts = discountRepository.getAllForItemObserve();
            this.tags = tagRepository.getAllItems();


        } catch(
                Exception ex) {
            ex.printStackTrace();

        }
    }
}
