/*
 * Binds condiment groups to RecyclerView rows showing the name, minimum and maximum condiment
 * counts and whether the group is an extra. Row clicks and delete taps are reported to the
 * listener inherited from BaseListAdapter. Each ItemHolder fixes its layout from the inherited
 * selectionMode when it is created. In MULTI mode, checkbox taps add or remove the row's item in
 * the shared selectedItems collection, and onBindViewHolder reads that collection back.
 */
package com.zalvador.pos.ui.backoffice.condimentgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.databinding.ListCondimentGroupRowBinding;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

public class CondimentGroupListAdapter extends BaseListAdapter<CondimentGroup, CondimentGroupListAdapter.ItemHolder> {
    public CondimentGroupListAdapter() {
        // The model's DIFF_CALLBACK is handed to the base adapter for comparing item lists.
        super(CondimentGroup.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public CondimentGroupListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListCondimentGroupRowBinding binding = ListCondimentGroupRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CondimentGroupListAdapter.ItemHolder holder, int position) {
        CondimentGroup currentItem = getItem(position);

        String name = currentItem.Name;
        String minimumCondiments = String.valueOf(currentItem.MinimumCondiments);
        String maximumCondiments = String.valueOf(currentItem.MaximumCondiments);
        // The label defaults to the "none" string and is replaced by the extra label only when
        // IsExtras is true.
        String isExtras = PosApplication.appContext.getResources().getString(R.string.adapter_CondimentGroupList_message_none);

        if (currentItem.IsExtras)
            isExtras = PosApplication.appContext.getResources().getString(R.string.adapter_CondimentGroupList_message_isExtra);

        holder.binding.tvName.setText(name);
        holder.binding.tvMinimumCondiments.setText(minimumCondiments);
        holder.binding.tvMaximumCondiments.setText(maximumCondiments);
        holder.binding.tvIsExtras.setText(isExtras);

        // Rows are recycled, so the check state is restored from selectedItems on every bind. In
        // other modes the checkbox is invisible and is left as it is.
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(currentItem));
    }

    class ItemHolder extends BaseListViewHolder {
        public ListCondimentGroupRowBinding binding;

        public ItemHolder(@NonNull ListCondimentGroupRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Weights are set once per holder from selectionMode at creation. In MULTI the name
            // gets 5 and the checkbox 1; otherwise the name gets 6 and the checkbox 0, so the two
            // columns share six units either way. A holder keeps this layout even if selectionMode
            // changes later.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.tvName.getLayoutParams();
            params.weight = selectionMode == SelectionMode.MULTI ? 5 : 6;
            binding.tvName.setLayoutParams(params);

            LinearLayout.LayoutParams cbparams = (LinearLayout.LayoutParams) binding.cbSelect.getLayoutParams();
            cbparams.weight = selectionMode == SelectionMode.MULTI ? 1 : 0;
            binding.cbSelect.setLayoutParams(cbparams);
            binding.cbSelect.setVisibility(selectionMode == SelectionMode.MULTI ? View.VISIBLE : View.INVISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition returns NO_POSITION while the holder is being
                    // removed or rebound. The check skips clicks in that case, and also when no
                    // listener is set.
                    int position = getBindingAdapterPosition();
                    if(listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getItem(position));
                    }
                }
            });

            // Delete taps go through the same position and listener checks as row clicks, but call
            // onItemDelete.
            binding.deleteAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if(listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemDelete(getItem(position));
                    }
                }
            });

            binding.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // By the time this runs, isChecked already shows the new state. Selection
                        // is capped at eight: with eight items held, checking a ninth row is
                        // undone and a toast explains the limit, so size stays 8. Unchecking
                        // removes the row's item.
                        if (binding.cbSelect.isChecked()) {
                            if (selectedItems.size() != 8)
                                selectedItems.add(getItem(position));
                            else {
                                binding.cbSelect.setChecked(false);
                                Context context = itemView.getContext();

                                if (context != null) {
                                    Toast.makeText(context, PosApplication.appContext.getResources().getString(R.string.adapter_CondimentGroupList_message_cannotSelectMoreThanEight), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        else
                            selectedItems.remove(getItem(position));
                    }
                }
            });
        }
    }
}
