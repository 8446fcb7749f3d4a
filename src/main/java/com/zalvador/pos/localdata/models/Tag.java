/*
 * Tag model with a name, colour, position and deleted flag, plus a DiffUtil callback for list
 * adapters. The callback treats Number as item identity and uses equals, which compares every
 * field, to decide whether a row's content changed.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class Tag {
    public int Number;
    public String Name;
    public int DisplayColor;
    public int Position;
    public boolean IsDeleted;

    @NonNull
    @Override
    public String toString () {
        return this.Name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a Tag.
        if (o == null || getClass() != o.getClass()) return false;
        Tag tag = (Tag) o;
        // Name is compared with equals, so it must be non-null on this instance.
        return Number == tag.Number &&
                Name.equals(tag.Name) &&
                DisplayColor == tag.DisplayColor &&
                Position == tag.Position &&
                IsDeleted == tag.IsDeleted;
    }
    /**
     * Rows keyed by the same Number whose other fields differ are reported as changed rather than
     * replaced.
     */
    public static DiffUtil.ItemCallback<Tag> DIFF_CALLBACK = new DiffUtil.ItemCallback<Tag>() {
        @Override
        public boolean areItemsTheSame(Tag oldItem, Tag newItem) {
            return oldItem.Number == newItem.Number;
        }

        @Override
        public boolean areContentsTheSame(Tag oldItem, Tag newItem) {
            return oldItem.equals(newItem);
        }
    };
}
