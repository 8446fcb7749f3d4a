/*
 * Room entity for a named group keyed by Random, whose runner, hidden and deleted flags are boxed
 * Booleans and so may be null. A DiffUtil callback matches rows by Random and compares content
 * through equals.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Group {
    @NonNull
    @PrimaryKey
    public String Random;
    public String Name;
    public Boolean IsRunner;
    public Boolean IsHidden;
    public Boolean IsDeleted;

    @NonNull
    @Override
    public String toString() {
        return Name;
    }

    public static DiffUtil.ItemCallback<Group> DIFF_CALLBACK = new DiffUtil.ItemCallback<Group>() {
        @Override
        public boolean areItemsTheSame(@NonNull Group oldItem, @NonNull Group newItem) {
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Group oldItem, @NonNull Group newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * All five fields take part. Random and Name are dereferenced, so this instance must have both
     * non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        if (!Random.equals(group.Random)) return false;
        if (!Name.equals(group.Name)) return false;
        if (IsRunner != group.IsRunner) return false;
        if (IsHidden != group.IsHidden) return false;
        return IsDeleted == group.IsDeleted;
    }
}
