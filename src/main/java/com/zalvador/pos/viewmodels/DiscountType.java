/*
 * The constants' order fixes their ordinals: All is 0 and SecondTransaction is 3.
 */
package com.zalvador.pos.viewmodels;

/**
 * Which discounts a discount action touches: item discounts, the transaction discount, the second
 * transaction discount, or all of them.
 */
public enum DiscountType {
    All,
    Item,
    Transaction,
    SecondTransaction
}
