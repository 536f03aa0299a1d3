/*
 * Builds a compound view of an icon and a text label inside a RelativeLayout, styled from theme
 * attributes. Each constructor obtains a TypedArray and hands it to init, which inflates the
 * layout and finds both children. init then reads the activated flag, tint, icon resource and
 * text, and recycles the array. One tint list colours both the icon drawable and the label text,
 * and setIcon applies it again to later icons.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class IconLabelButton extends RelativeLayout {
    /**
     * Set once in init, either from the attributes or from the default colour, and reused by
     * setIcon for every later icon.
     */
    private ColorStateList iconTint;
    ImageView icon;
    private FormLabel label;

    public IconLabelButton(Context context) {
        super(context, null, 2130969718);
        // With no AttributeSet, only values the theme supplies for the attribute list apply.
        init(context.getTheme().obtainStyledAttributes(LibraryResources.AttributeIds.ATTRS));
    }

    public IconLabelButton(Context context, AttributeSet set) {
        super(context, set, 2130969718);
        init(context.getTheme().obtainStyledAttributes(set, LibraryResources.AttributeIds.ATTRS, 2130969718, 0));
    }

    public IconLabelButton(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        init(context.getTheme().obtainStyledAttributes(set, LibraryResources.AttributeIds.ATTRS, defStyleAttr, 0));
    }

    private void init(TypedArray attributes) {
        LayoutInflater.from(getContext()).inflate(2131624344, this, true);
        this.icon = (ImageView) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__icon);
        this.label = (FormLabel) findViewById(com.bayer.ph.bayerspotme.R.id.pspdf__label);
        setFocusable(true);
        int activatedIndex = LibraryResources.AttributeIds.SELECTOR;
        // Index 0 holds the activated state, false when the attribute is unset.
        setActivated(attributes.getBoolean(0, false));
        int tintIndex = LibraryResources.AttributeIds.DIVIDER_DRAWABLE;
        ColorStateList colorStateList = attributes.getColorStateList(2);
        if (colorStateList != null) {
            this.iconTint = colorStateList;
        } else {
            // No tint in the attributes: use the default colour resource.
            this.iconTint = ColorResolver.resolve(getContext(), 2131100025);
        }
        int iconIndex = LibraryResources.AttributeIds.ON_FIT_SYSTEM_WINDOWS_LISTENER;
        // -1 marks an absent attribute, so no icon is loaded unless a resource id is given.
        int resourceId = attributes.getResourceId(1, -1);
        if (resourceId != -1) {
            Drawable drawable = ResourceLoader.loadDrawable(getContext(), resourceId);
            if (drawable != null) {
                // mutate gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                drawable.mutate();
                Drawable tintedDrawable = DrawableTint.wrap(drawable);
                DrawableTint.setTintList(tintedDrawable, this.iconTint);
                this.icon.setImageDrawable(tintedDrawable);
            }
        }
        // The label shares the icon's tint list, so both change colour together with view state.
        this.label.setTextColor(this.iconTint);
        CharSequence text = attributes.getText(LibraryResources.AttributeIds.TEXT_INDEX);
        if (text != null) {
            this.label.setText(text);
        }
        // The TypedArray must be recycled after the last read, so every attribute is read above
        // this line.
        attributes.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The children get the same enabled state, so their colour state lists can show it.
        this.icon.setEnabled(enabled);
        this.label.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setIcon(Drawable drawable) {
        // No null check here, unlike init: a null drawable throws on mutate.
        drawable.mutate();
        Drawable tintedDrawable = DrawableTint.wrap(drawable);
        DrawableTint.setTintList(tintedDrawable, this.iconTint);
        this.icon.setImageDrawable(tintedDrawable);
    }
}
