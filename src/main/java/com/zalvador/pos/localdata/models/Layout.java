/*
 * Local layout record built from the OnlinePOS poskeys Layout by ToLocal.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutOrientation;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutPosition;

public class Layout {
    public int number;
    public String name;
    public boolean isKiosk;
    public LayoutPosition departmentsPosition;
    public LayoutOrientation orientation;

    /**
     * Null in gives null out; otherwise the five fields are copied one to one, and the two enum
     * values are the same objects the source holds, not copies.
     */
    public static Layout ToLocal(com.zalvador.pos.dataservices.onlinepos.models.poskeys.Layout l) {
        if (l == null)
            return null;
        Layout layout = new Layout();
        layout.number = l.Number;
        layout.name = l.Name;
        layout.isKiosk = l.IsKiosk;
        layout.departmentsPosition = l.DepartmentsPosition;
        layout.orientation = l.Orientation;
        return layout;
    }
}
