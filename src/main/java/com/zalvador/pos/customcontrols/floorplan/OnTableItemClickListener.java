/*
 * A single callback that receives the ClickableTable a tap selected.
 */
package com.zalvador.pos.customcontrols.floorplan;

public interface OnTableItemClickListener {
    void onTableItemClick(ClickableTable table);
}
