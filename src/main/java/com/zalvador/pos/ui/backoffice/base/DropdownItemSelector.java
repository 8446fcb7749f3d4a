/*
 * Wraps a Material TextInputLayout whose edit text is an AutoCompleteTextView so it works as a
 * typed picker over a LiveData list. The constructor wires click handlers at once, but the adapter
 * exists only after fetchData has seen its first emission from the LiveData. Selection is tracked
 * in selectedItem, while newItem holds an item waiting for the next list refresh: each emission
 * rebuilds the adapter and then calls setSelectedItem(newItem), which picks it if it is now in the
 * list. Items are matched by comparing the string form of the nameFieldValue field, and the text
 * shown comes from nameFieldDisplay.
 */
package com.zalvador.pos.ui.backoffice.base;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class DropdownItemSelector<T> {
    private final LiveData<List<T>> items;
    private final String nameFieldValue;
    private final String nameFieldDisplay;
    private T selectedItem = null;
    private T newItem = null;
    private final Context context;
    private final LifecycleOwner owner;
    private ArrayAdapter<T> itemsArrayAdapter;
    private OnNewItemListener newItemListener;
    private OnSelectItemListener selectItemListener;
    private final TextInputLayout dropdown;
    private Class<T> itemClazz;

    public interface OnSelectItemListener{
        public void onSelectItem();
    }
    public interface OnNewItemListener{
        public void onNewItem();
    }

    public void setNewItemListener(OnNewItemListener newItemListener) {
        this.newItemListener = newItemListener;
    }
    public void setSelectItemListener(OnSelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    public LiveData<List<T>> getItems() {
        return items;
    }

    /**
     * Never returns null: before the LiveData has a value, callers get a fresh empty list.
     */
    public List<T> getItemsValue() {
        if (items!=null && items.getValue()!=null) {
            return items.getValue();
        }
        return new ArrayList<T>();
    }

    public ArrayAdapter<T> getItemsArrayAdapter() {
        return itemsArrayAdapter;
    }

    public DropdownItemSelector(Class<T> itemClazz,
                                Context context,
                                LifecycleOwner owner,
                                TextInputLayout dropdown,
                                LiveData<List<T>> items,
                                String nameFieldValue,
                                String nameFieldDisplay) {
        this.itemClazz = itemClazz;
        this.context = context;
        this.owner = owner;
        this.dropdown = dropdown;
        this.items = items;
        this.nameFieldValue = nameFieldValue;
        this.nameFieldDisplay = nameFieldDisplay;
        // Runs from the constructor, so the text field must already be an AutoCompleteTextView
        // here or the casts throw ClassCastException.
        initViews();
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    /**
     * Looks up the matching instance in the current list rather than keeping the argument, so
     * selectedItem is always an element the adapter holds; e.g. a passed item whose value field
     * reads "7" selects the list element whose field also reads "7". A null argument leaves the
     * selection and the text alone, but newItem is still cleared.
     */
    public void setSelectedItem(T item) {
        if (item != null) {
            T finalItem = EntityHelper.findInList(items.getValue(), nameFieldValue, Mapper.getFieldValueAsString(item, nameFieldValue));
            if (finalItem != null) {
                ((AutoCompleteTextView)dropdown.getEditText()).setText(Mapper.getFieldValueAsString(finalItem, nameFieldDisplay),false);
                selectedItem = finalItem;
            }
            else
            {
                ((AutoCompleteTextView)dropdown.getEditText()).setText("",false);
                selectedItem = null;
            }
        }
        newItem = null;
    }

    /**
     * Enum counterpart of setSelectedItem: it matches by toString() instead of by a named field,
     * and does nothing at all, not even clearing newItem, when the item class is not an enum.
     */
    public void setSelectedItemForEnum(T item) {
        if(!itemClazz.isEnum()) {
            return;
        }
        if (item != null) {
            T finalItem = items.getValue().stream().filter(it->((Enum<?>)it).toString().equals(((Enum<?>)item).toString())).findFirst().orElse(null);
            if (finalItem != null) {
                ((AutoCompleteTextView)dropdown.getEditText()).setText(((Enum<?>)finalItem).toString(),false);
                selectedItem = finalItem;
            }
            else
            {
                ((AutoCompleteTextView)dropdown.getEditText()).setText("",false);
                selectedItem = null;
            }
        }
        newItem = null;
    }

    public T getNewItem() {
        return newItem;
    }
    public void setNewItem(T newItem) {
        this.newItem = newItem;
    }

    /**
     * The callback fires only once, on the first emission; later list changes rebuild the adapter
     * and reselect newItem without calling it again.
     */
    public void fetchData(final SingleItemOfDataCallback<Boolean> callback)
    {
        // A one-element array because the anonymous observer cannot reassign a captured local; the
        // flag stays false after the first call.
        final boolean[] callbackNeeded = {true};
        items.observe(owner, new Observer<List<T>>() {
            @Override
            public void onChanged(List<T> items) {
                // A null list is swapped for an empty one so the adapter can still be built, and
                // the field shows a prompt to press plus to add an item.
                if (items == null) {
                    items = new ArrayList<>();
                    ((AutoCompleteTextView)dropdown.getEditText()).setText(PosApplication.appContext.getResources().getString(R.string.customControl_DropdownItemSelector_message_PressPlusToAdd),false);
                }

                itemsArrayAdapter =  new ArrayAdapter<T>(context, R.layout.global_dropdown_item, items);

                itemsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                AutoCompleteTextView autoCompleteTextView = ((AutoCompleteTextView)dropdown.getEditText());
                autoCompleteTextView.setAdapter(itemsArrayAdapter);
                // Re-applies a pending new item after every refresh; if the item is not yet in the
                // list, the text is cleared and selectedItem becomes null.
                setSelectedItem(newItem);

                if(callbackNeeded[0]){
                    callback.onSuccess(true);
                    callbackNeeded[0] = false;
                }
            }
        });
    }

    protected void initViews() {
        ((AutoCompleteTextView)dropdown.getEditText()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads from the adapter built in fetchData, so position maps to an item in the
                // list from the last emission.
                selectedItem = itemsArrayAdapter.getItem(position);
                if (selectItemListener != null) {
                    selectItemListener.onSelectItem();
                }
            }
        });
        // The start icon acts as the add button; creating the item is left entirely to the
        // listener.
        this.dropdown.setStartIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newItemListener != null) {
                    newItemListener.onNewItem();
                }
            }
        });
    }
}
