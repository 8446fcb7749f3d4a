/*
 * Compound view that inflates the badge layout into itself and keeps references to its card, text
 * and image children. An optional XML attribute supplies the icon at construction, and callers
 * then set text, icon, visibility and selection. Hiding the badge affects only the text, and
 * selection shows as the card's stroke colour taken from a theme attribute.
 */
package com.zalvador.pos.ui.shared.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvador.pos.R;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.card.MaterialCardView;

public class BadgeView extends ConstraintLayout {

    private TextView badgeTextView;
    private ImageView badgeImageView;
    private MaterialCardView badgeCardView;
    private boolean hideBadge = false;
    private boolean isSelected = false;

    public BadgeView(Context context) {
        super(context);
        init(null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Called by every constructor after super, so the layout is inflated as this view's children
     * before findViewById looks up the three children.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_badge, this);

        badgeCardView = findViewById(R.id.badgeCardView);
        badgeTextView = findViewById(R.id.badgeTextView);
        badgeImageView = findViewById(R.id.badgeImageView);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeView);

            // Index 0 is the first attribute in the BadgeView styleable; if it is unset the
            // drawable is null and the image is cleared.
            Drawable badgeIcon = a.getDrawable(0);
            setBadgeIcon(badgeIcon);

            // Recycle only after reading, since the array returns to a shared pool.
            a.recycle();
        }
    }

    public void setBadgeText(String text) {
        badgeTextView.setText(text);
    }

    public void setBadgeIcon(Drawable drawable) {
        badgeImageView.setImageDrawable(drawable);
    }

    /**
     * GONE removes the text from layout space while the icon stays shown.
     */
    public void setHideBadge(boolean value) {
        this.hideBadge = value;
        this.badgeTextView.setVisibility((this.hideBadge) ?  View.GONE :  View.VISIBLE);
    }

    public boolean getHideBadge() {
        return this.hideBadge;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;

        // Stroke colour 0 is fully transparent, so deselecting hides the border; the flag stored
        // here is what getIsSelected reports.
        if (!selected) {
            // Clear selection
            badgeCardView.setStrokeColor(0);
        } else {
            // Set selection color
            badgeCardView.setStrokeColor(Misctool.getAttributeValue(getContext(), R.attr.posButtonNormalColor));
        }
    }

    public boolean getIsSelected() {
        return isSelected;
    }
}
