/*
 * Holds a message with eight independent boolean KP flags and a Random key that a RecyclerView
 * diff uses for item identity. Static helpers pack those flags into an int bitmask and read, set
 * or clear single bits in it.
 */
package com.zalvador.pos.localdata.models;

import androidx.recyclerview.widget.DiffUtil;

public class KpMessage {
    /**
     * Used as the identity key by DIFF_CALLBACK, which compares it with equals.
     */
    public String Random;

    public String Name;
    public boolean IsKp1;
    public boolean IsKp2;
    public boolean IsKp3;
    public boolean IsKp4;
    public boolean IsKp5;
    public boolean IsKp6;
    public boolean IsKp7;
    public boolean IsKp8;
    public boolean IsDeleted;

    @Override
    public String toString() {
        return Name;
    }

    /**
     * Two rows count as the same item when their Random values match; they count as unchanged only
     * when equals holds for every field.
     */
    public static DiffUtil.ItemCallback<KpMessage> DIFF_CALLBACK = new DiffUtil.ItemCallback<KpMessage>() {
        @Override
        public boolean areItemsTheSame(KpMessage oldItem, KpMessage newItem) {
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(KpMessage oldItem, KpMessage newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KpMessage that = (KpMessage) o;
        return Random.equals(that.Random) && Name.equals(that.Name) && IsKp1 == that.IsKp1 && IsKp2 == that.IsKp2 && IsKp3 == that.IsKp3 && IsKp4 == that.IsKp4 && IsKp5 == that.IsKp5 && IsKp6 == that.IsKp6 && IsKp7 == that.IsKp7 && IsKp8 == that.IsKp8 && IsDeleted == that.IsDeleted;
    }

    /**
     * Maps IsKp1..IsKp8 onto bits 0..7; for example, IsKp1 and IsKp3 set gives 1 | 4 = 5, and a
     * null message gives 0.
     */
    public static int getFlagsAsInt(KpMessage m) {
        if (m == null) {
            return 0;
        }
        int flags = 0;
        if (m.IsKp1) {
            flags = setFlag(flags, 1);
        }
        if (m.IsKp2) {
            flags = setFlag(flags, 2);
        }
        if (m.IsKp3) {
            flags = setFlag(flags, 3);
        }
        if (m.IsKp4) {
            flags = setFlag(flags, 4);
        }
        if (m.IsKp5) {
            flags = setFlag(flags, 5);
        }
        if (m.IsKp6) {
            flags = setFlag(flags, 6);
        }
        if (m.IsKp7) {
            flags = setFlag(flags, 7);
        }
        if (m.IsKp8) {
            flags = setFlag(flags, 8);
        }
        return flags;
    }

    /**
     * kp outside 1..8 always yields false; checkFlag(5, 3) tests 1 << 2 = 4, and 5 & 4 = 4, so it
     * returns true.
     */
    public static boolean checkFlag(int flags, int kp) {
        return kp >= 1 && kp <= 8 && (flags & (1 << (kp - 1))) != 0;
    }

    /**
     * kp outside 1..8 returns flags unchanged; clearFlag(5, 1) removes bit 0 and returns 4.
     */
    public static int clearFlag(int flags, int kp) {
        return kp >= 1 && kp <= 8 ? flags & ~(1 << (kp - 1)) : flags;
    }

    /**
     * Out-of-range kp is ignored; setFlag(4, 1) returns 5.
     */
    public static int setFlag(int flags, int kp) {
        return kp >= 1 && kp <= 8 ? flags | (1 << (kp - 1)) : flags;
    }
}
