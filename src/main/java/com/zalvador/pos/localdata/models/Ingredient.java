package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Room entity linking a PLU to a modifier, keyed by the pair of their Random strings, so one PLU
 * holds each modifier at most once. The id field is not part of the key.
 */
@Entity(primaryKeys = { "PluRandom", "ModifierRandom" })
public class Ingredient {

    public int id;

    @NonNull
    public String PluRandom;

    @NonNull
    public String ModifierRandom;

    public String ModifierPrefix;

    public boolean IsMandatory;

    @NonNull
    @Override
    public String toString() {
        return PluRandom + "-" + ModifierRandom + "-"+ ModifierPrefix + "-"+ IsMandatory;
    }
}
