/*
 * Describes one floorplan area as a Room entity keyed by a UUID, whose row holds the name,
 * background, two service-warning values, a disabled flag and a branch office id. DIFF_CALLBACK
 * lets a list adapter tell replaced areas from changed ones by matching Id first and then
 * comparing with equals.
 */
package com.zalvador.pos.localdata.models.floorplan;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Dimension;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

@Entity
public class Area {
    @PrimaryKey
    @NonNull
    public UUID Id;
    public String Name;
    public String BackgroundImage;
    public String BackgroundColor;

    /**
     * Room neither stores nor loads this field, so an Area read from the database has it null
     * until other code sets it.
     */
    @Ignore
    public Dimension Dimension;

    /**
     * Also skipped by Room; the tables are not part of this entity's row.
     */
    @Ignore
    public List<Table> Tables;

    public int ServiceWarning1;
    public int ServiceWarning2;
    public boolean IsDisabled;
    public long BranchofficeId;

    @Override
    public String toString() {
        return Name;
    }

    public static DiffUtil.ItemCallback<Area> DIFF_CALLBACK = new DiffUtil.ItemCallback<Area>() {
        @Override
        public boolean areItemsTheSame(@NonNull Area oldItem, @NonNull Area newItem) {
            return oldItem.Id.equals(newItem.Id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Area oldItem, @NonNull Area newItem) {
            // Relies on equals, which compares only Id, Name, both background fields and
            // IsDisabled, so a change in ServiceWarning1, ServiceWarning2, BranchofficeId,
            // Dimension or Tables alone is not reported as a content change.
            return oldItem.equals(newItem);
        }
    };

    @Override
    public boolean equals(Object v) {
        boolean retVal = false;

        if (this == v) {
            return true;
        }

        if (v != null && getClass() == v.getClass()) {
            Area item = (Area) v;

            // Background image and color are optional and may be null
            retVal = this.Id.equals(item.Id)
                    && this.Name.equals(item.Name)
                    && Objects.equals(BackgroundImage, item.BackgroundImage)
                    && Objects.equals(BackgroundColor, item.BackgroundColor)
                    && this.IsDisabled == item.IsDisabled;
        }

        return retVal;
    }
}
