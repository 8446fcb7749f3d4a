/*
 * Plain model for one selectable variation option.
 */
package com.zalvador.pos.localdata.models;

public class VariationOption {
    /**
     * Boxed fields can be null, and callers treat a null IsDefault as not default.
     */
    public Integer Id;
    public String Name;
    public Boolean SendToKitchen;
    public Boolean IsDefault;
}
