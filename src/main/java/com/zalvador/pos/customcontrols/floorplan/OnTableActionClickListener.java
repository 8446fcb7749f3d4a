/*
 * Callbacks for the actions a table's popup offers. Every method receives the ClickableTable acted
 * on, and the implementer reads its table and order from it.
 */
package com.zalvador.pos.customcontrols.floorplan;

/**
 * The actions of a table's popup on the floor plan.
 */
public interface OnTableActionClickListener {
    void onPayClick(ClickableTable item);

    void onPrintBillClick(ClickableTable item);

    void onTransferClick(ClickableTable item);

    void onCombineClick(ClickableTable item);

    void onSplitClick(ClickableTable item);

    void onAddMoreClick(ClickableTable item);
}
