/*
 * Shows each condiment group as a card holding a heading and a nested two-column grid of that
 * group's condiments. On every bind it builds a fresh child adapter, single-choice when the
 * group's maximum is exactly 1 and multiple-choice otherwise. It hands down the group, its
 * condiment list and this adapter's price level and parent variation, and relays child taps to
 * this adapter's listener. setItems and setPriceLevel rebind every card, so the children are
 * rebuilt with current values, and all nested grids draw from one shared RecycledViewPool.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.CondimentExtended;
import com.zalvador.pos.ui.transactions.condiments.CondimentGroupViewModel;

import java.util.ArrayList;
import java.util.List;

public class CondimentSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One pool shared by every nested grid, so condiment item views can move between group cards
     * instead of each grid inflating its own.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    private List<CondimentGroupViewModel> items = new ArrayList<>();

    /**
     * Read at bind time: a listener set after cards are bound reaches their children only once
     * they are rebound.
     */
    private OnSubItemClickListener listener;

    private int priceLevel;

    /**
     * Passed unchanged to each child adapter to choose PLU prices; it is not used for anything
     * else here.
     */
    private List<VariationCombination> parentSelectedVariation;

    public static final int ITEM_TYPE_SINGLE_CHOICE = 1;
    public static final int ITEM_TYPE_MULTIPLE_CHOICE = 2;

    public interface OnSubItemClickListener {
        void onItemClick(CondimentGroupViewModel groupCondiment, CondimentExtended condiment, boolean selected, int quantity);
    }

    public void setOnItemClickListener(OnSubItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setPriceLevel(int priceLevel, List<VariationCombination> parentSelectedVariation)
    {
        this.priceLevel = priceLevel;
        this.parentSelectedVariation = parentSelectedVariation;
        notifyDataSetChanged();
    }

    public List<CondimentGroupViewModel> getItems() {
        return items;
    }

    public void setItems(List<CondimentGroupViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
            // Both choice types use the same card layout; they differ only in the child adapter
            // attached during binding.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condiment_set_item, parent, false);
            return new CondimentSetItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        String name;
        int count;
        int maximum;
        int minimum;

        CondimentGroupViewModel item = items.get(position);

        name = item.condimentGroup.Name;
        count = item.condiments == null ? 0 : item.condiments.size();
        maximum = item.condimentGroup.MaximumCondiments;
        minimum = item.condimentGroup.MinimumCondiments;

        //determine if the menu has extra condiments
        boolean hasExtras = item.condimentGroup.IsExtras;

        // Heading advice: minimum 0 gives the optional text with the maximum; otherwise the
        // mandatory text with the minimum, followed by the maximum text when the maximum is above
        // 0. Minimum 1, maximum 3 gives both parts; minimum 2, maximum 0 gives only the mandatory
        // part; minimum 0, maximum 2 gives optional with 2.
        String advice = "";
        if(minimum == 0){
            advice = advice + holder.itemView.getResources().getString(R.string.dialog_Condiments_message_adviceOptionalChoice, String.valueOf(maximum));
        }
        else{
            advice = advice + holder.itemView.getResources().getString(R.string.dialog_Condiments_message_adviceMandatoryChoice, String.valueOf(minimum));
            if(maximum > 0){
                advice = advice + holder.itemView.getResources().getString(R.string.dialog_Condiments_message_adviceMaxChoice, String.valueOf(maximum));
            }
        }

        ((CondimentSetItemHolder)holder).tvGroupName.setText(name + " " + advice);


        if(viewType == ITEM_TYPE_SINGLE_CHOICE)
        {
            // A group with a null or empty condiment list hides its grid with GONE and attaches no
            // new child adapter.
            if(item.condiments != null && item.condiments.size() > 0) {

                // Two columns, vertical; the prefetch count equals the group's condiment count so
                // the nested grid can prepare all its items ahead of scrolling.
                GridLayoutManager manager = new GridLayoutManager(((CondimentSetItemHolder) holder).rvCondiments.getContext(), 2, GridLayoutManager.VERTICAL, false);
                manager.setInitialPrefetchItemCount(item.condiments.size());

                CondimentSingleChoiceAdapter subAdapter = new CondimentSingleChoiceAdapter();
                subAdapter.setItems(item, item.condiments);
                subAdapter.setPriceLevel(priceLevel, parentSelectedVariation);
                if (listener != null) {
                    // Relays child taps unchanged, so the outer listener receives the child's
                    // group, condiment, selection and quantity.
                    subAdapter.setOnItemClickListener((groupCondiment, condiment, selected, quantity) -> {
                        listener.onItemClick(groupCondiment, condiment, selected, quantity);
                    });
                }

                ((CondimentSetItemHolder) holder).rvCondiments.setVisibility(View.VISIBLE);
                ((CondimentSetItemHolder) holder).rvCondiments.setLayoutManager(manager);
                ((CondimentSetItemHolder) holder).rvCondiments.setAdapter(subAdapter);
                ((CondimentSetItemHolder) holder).rvCondiments.setRecycledViewPool(viewPool);
            }else{
                ((CondimentSetItemHolder) holder).rvCondiments.setVisibility(View.GONE);
            }
        }
        else
        {
            // Same setup as the single-choice branch, but with the multiple-choice adapter, which
            // also handles PLU quantities.
            if(item.condiments != null && item.condiments.size() > 0) {

                GridLayoutManager manager = new GridLayoutManager(((CondimentSetItemHolder) holder).rvCondiments.getContext(), 2, GridLayoutManager.VERTICAL, false);
                manager.setInitialPrefetchItemCount(item.condiments.size());

                CondimentMultipleChoiceAdapter subAdapter = new CondimentMultipleChoiceAdapter();
                subAdapter.setItems(item, item.condiments);
                subAdapter.setPriceLevel(priceLevel, parentSelectedVariation);
                if (listener != null) {
                    subAdapter.setOnItemClickListener((groupCondiment, condiment, selected, quantity) -> {
                        listener.onItemClick(groupCondiment, condiment, selected, quantity);
                    });
                }

                ((CondimentSetItemHolder) holder).rvCondiments.setVisibility(View.VISIBLE);
                ((CondimentSetItemHolder) holder).rvCondiments.setLayoutManager(manager);
                ((CondimentSetItemHolder) holder).rvCondiments.setAdapter(subAdapter);
                ((CondimentSetItemHolder) holder).rvCondiments.setRecycledViewPool(viewPool);
            }else{
                ((CondimentSetItemHolder) holder).rvCondiments.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the child adapter, a null list is tolerated here and yields no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a maximum of exactly 1 means single choice; a maximum of 0 or of 2 and above gives
        // the multiple-choice grid.
        if(items.get(position).condimentGroup.MaximumCondiments == 1) return ITEM_TYPE_SINGLE_CHOICE;

        return ITEM_TYPE_MULTIPLE_CHOICE;
    }

    /**
     * Holds the group heading and the nested list; both are looked up once when the holder is
     * created.
     */
    class CondimentSetItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvGroupName;
        private final RecyclerView rvCondiments;

        public CondimentSetItemHolder(@NonNull View itemView) {
            super(itemView);

            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            rvCondiments = itemView.findViewById(R.id.rvCondiments);
        }
    }
}
