/*
 * Pairs a floor-plan table with its tap rectangle, its current order and a border colour. Callers
 * move the rectangle with updatePosition, swap the order with updatePbDetail, and use
 * isPointInside to decide which table a tap hit.
 */
package com.zalvador.pos.customcontrols.floorplan;

import android.graphics.RectF;

import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.PbDetailStatus;
import com.zalvador.pos.localdata.models.floorplan.Table;

/**
 * A table drawn on the floor plan: its layout, the screen rectangle a tap hits, the open order
 * (PbDetail) on it, if any, and the border colour that shows how long since its last order.
 */
public class ClickableTable {
    public Table table;
    public PbDetail pbDetail;
    /**
     * The reference is final but the contents are not: updatePosition rewrites this same RectF, so
     * any holder of the object passed to the constructor sees the new position.
     */
    private final RectF bounds;
    private int borderColor;

    public ClickableTable(Table table, RectF bounds) {
        this.table = table;
        this.bounds = bounds;
    }

    public Table getTable() {
        return table;
    }

    /**
     * A table is in use while it has an order that is not free.
     */
    public boolean isTableInUse() {
        // A null order means the table is free. Otherwise Status is compared with the value of
        // PbDetailStatus.Free, and any other status counts as in use.
        return pbDetail != null && pbDetail.Status != PbDetailStatus.Free.getValue();
    }

    public boolean isPointInside(float x, float y) {
        // RectF.contains includes the left and top edges but not the right and bottom ones, and an
        // empty rectangle never matches.
        return bounds.contains(x, y);
    }

    public void updatePosition(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void updatePbDetail(PbDetail pbDetail) {
        this.pbDetail = pbDetail;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }
}
