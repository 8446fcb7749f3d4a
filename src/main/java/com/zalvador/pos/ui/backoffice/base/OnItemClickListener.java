/*
 * Receives a row's tap and its delete tap, with the tapped item.
 */
package com.zalvador.pos.ui.backoffice.base;

/** Row taps of a list: the row itself, and its delete action. */
public interface OnItemClickListener<T> {
    void onItemClick(T item);

    void onItemDelete(T item);
}
