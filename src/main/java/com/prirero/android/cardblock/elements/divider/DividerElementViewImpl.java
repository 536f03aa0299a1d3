/*
 * Android view half of the divider element: it builds one plain View whose full width, height,
 * margins and background come from values the presenter stores. setupView records the parent and
 * runs the presenter, which calls the setters here. getView then builds the widget once from those
 * stored values and returns the same instance on later calls. getView therefore needs setupView to
 * have run first, because it reads the parent's context and the margin object.
 */
package com.prirero.android.cardblock.elements.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

import o.DeviceUtils;

/**
 * The config type comes from CardElementImpl; the presenter reads it through getCardElementConfig.
 */
public class DividerElementViewImpl extends CardElementImpl<DividerElementConfig> implements DividerElementContract.DividerElementView {

    /**
     * Thickness in dp and colour as an int, written by the presenter; they only take effect on the
     * first getView.
     */
    private int thickness;
    private int backgroundColor;
    private View dividerView;
    private LinearLayout.LayoutParams dividerLayoutParams;
    /**
     * Built while this view is constructed, with this view as its target. setDividerPresenter
     * replaces it, which only matters if called before setupView.
     */
    private DividerElementContract.DividerPresenter dividerPresenter = new DividerElementPresenterImpl(this);
    /**
     * Never null after setupView, because the presenter always supplies a margin with all four
     * sides set.
     */
    private CardElementMargin cardElementMargin;

    @Override
    public void setupView(final View parent) {
        setParent(parent);
        // The parent must be set first, because getView later takes its context from it.
        dividerPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {

        // The widget is built only once. A later call detaches it from any previous parent so the
        // caller can add it again; Android rejects adding a child that already has a parent.
        // Values changed after the first build are not applied.
        if (dividerView != null) {
            removeViewFromParentEventually();
        } else {
            // The order matters: the View must exist before layout params are attached, and the
            // params must exist before margins are set on them.
            initContainer();
            initDividerLayoutAndSetTickness();
            useDefaultMarginEventually();
            setDividerColor();
        }

        return dividerView;
    }

    private void removeViewFromParentEventually() {
        if (dividerView.getParent() != null) {
            ((ViewGroup) dividerView.getParent()).removeView(dividerView);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        dividerView = new View(context);
        dividerView.setId(R.id.cb_divider_view);
    }

    public void initDividerLayoutAndSetTickness() {
        parent.getContext();
        // Full width, and a height of thickness dp converted to pixels; the cast drops the
        // fraction of the converted value.
        dividerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) DeviceUtils.dpToPx(thickness)
        );

        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void useDefaultMarginEventually() {
        parent.getContext();

        // Each margin side is converted from dp to pixels and truncated the same way. The Integer
        // sides are unboxed here, so a null side would throw.
        dividerLayoutParams.setMargins(
                (int) DeviceUtils.dpToPx(cardElementMargin.getLeftMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getTopMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getRightMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getBottomMargin())
        );

        // Sets the same params object again so the margin change is handed to the view.
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void setDividerColor() {
        dividerView.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setThickness(int thickness) {
        // Stores the value only; the widget is not touched, so this must run before getView first
        // builds it.
        this.thickness = thickness;
    }

    public void setDividerPresenter(DividerElementContract.DividerPresenter dividerPresenter) {
        this.dividerPresenter = dividerPresenter;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
