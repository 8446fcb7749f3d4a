/*
 * An AppCompatImageView subclass with no behaviour of its own; its three constructors pass
 * straight to the parent so it can be built from code or from layout XML with attributes and a
 * style.
 */
package com.zalvador.pos.vectormaster;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the vector-drawable view of the VectorMaster library, which is not served: it shows
 * its drawable as an image view does. The app only tells it apart from a plain ImageView.
 */
public class VectorMasterView extends AppCompatImageView {
    public VectorMasterView(Context context) {
        super(context);
    }

    public VectorMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorMasterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
