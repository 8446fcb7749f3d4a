/*
 * A LinearLayoutManager that answers false to both scroll questions. The nested list therefore
 * passes its scroll gestures on and lays out every child instead of a scrolled window of them.
 */
package com.zalvador.pos.utilities;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager for a list nested in another list's row: it never scrolls on its own, so the
 * row grows to show every child and the outer list does the scrolling.
 */
public class InnerLinearLayoutManager extends LinearLayoutManager {

    public InnerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
