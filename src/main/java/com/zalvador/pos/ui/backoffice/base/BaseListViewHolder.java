/*
 * Common base type for row holders, so BaseListAdapter.wireRow can take any back-office row.
 */
package com.zalvador.pos.ui.backoffice.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the back-office lists. */
public abstract class BaseListViewHolder extends RecyclerView.ViewHolder {
    public BaseListViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
