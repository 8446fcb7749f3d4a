/*
 * Room entity for one choice within a condiment group, identified by Number, which points to a
 * modifier or to a PLU through a string key. toString resolves that key against lists passed in by
 * the caller to get a display name. The DiffUtil callback compares every stored field through
 * equals.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;
import java.util.Objects;

@Entity
public class Condiment {
    @PrimaryKey
    public int Number;
    public int CondimentGroupNumber;
    public boolean IsPlu;
    public String PluNumber;
    public boolean IsModifier;
    public String ModifierNumber;
    public int Position;
    public boolean IsDefault;
    public boolean IsDeleted;

    /**
     * Returns an empty string when nothing matches or both lists are null. When IsModifier and
     * IsPlu are both set and both lookups hit, the PLU's Name1 wins because it is assigned second.
     */
    public String toString(List<Modifier> modifiers, List<Plu> supplements) {

        String output = "";

        if(IsModifier && modifiers != null) {

            for (Modifier relatedModifier : modifiers) {
                // The modifier's Random is matched against ModifierNumber, and only the first
                // match is used.
                if (relatedModifier.Random.equals(this.ModifierNumber)) {
                    output = relatedModifier.Name;
                    break;
                }
            }
        }

        if(IsPlu && supplements != null) {
            for (Plu plu : supplements) {
                if (plu.Random.equals(this.PluNumber)) {
                    output = plu.Name1;
                    break;
                }
            }
        }
        return output;
    }

    public static DiffUtil.ItemCallback<Condiment> DIFF_CALLBACK = new DiffUtil.ItemCallback<Condiment>() {
        @Override
        public boolean areItemsTheSame(@NonNull Condiment oldItem, @NonNull Condiment newItem) {
            return oldItem.Number == newItem.Number;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Condiment oldItem, @NonNull Condiment newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Every field is compared, and the two string keys go through Objects.equals, so nulls on
     * either side are handled.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Condiment condiment = (Condiment) o;

        if (Number != condiment.Number) return false;
        if (CondimentGroupNumber != condiment.CondimentGroupNumber) return false;
        if (IsPlu != condiment.IsPlu) return false;
        if (IsModifier != condiment.IsModifier) return false;
        if (!Objects.equals(PluNumber, condiment.PluNumber)) return false;
        if (!Objects.equals(ModifierNumber, condiment.ModifierNumber)) return false;
        if (Position != condiment.Position) return false;
        if (IsDefault != condiment.IsDefault) return false;
        return IsDeleted == condiment.IsDeleted;
    }

}
