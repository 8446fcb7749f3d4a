/*
 * No explicit codes, so each value is its ordinal; reordering the constants changes them.
 */
package com.zalvador.pos.localdata.models;

/**
 * Former name of a key's link type; queries pass the ordinal, which matches LinkType's.
 */
public enum RelatedType {
    EmptySpace, Plu, Department, StaticPanel, Static, Tender, Group, Discount, Correction
}
