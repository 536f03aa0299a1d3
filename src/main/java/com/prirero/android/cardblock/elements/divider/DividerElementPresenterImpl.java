/*
 * Turns a divider's config into the colour, thickness and margins its view will draw with, and
 * logs a warning for each value it has to default. setup rejects a null config, then runs the
 * colour, thickness and margin steps. Each step reads one part of the config, fills in a default
 * where that part is missing, and hands the result to the view through a setter. The view only
 * stores these values, so all three must be pushed before the view builds its widget.
 */
package com.prirero.android.cardblock.elements.divider;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.helpers.ThemeHelper;

import common.AppLogger;

/**
 * Presenter half of the divider element; the view creates it and passes itself in, and it writes
 * back into that view.
 */
public class DividerElementPresenterImpl implements DividerElementContract.DividerPresenter {

    private DividerElementContract.DividerElementView dividerElementView;
    /**
     * Hex grey that Color.parseColor turns into an int. It is the colour when the config has none,
     * and the fallback passed to ThemeHelper.parseColor when it has one.
     */
    public final static String DIVIDER_DEFAULT_COLOR = "#808080";
    /**
     * Thickness in dp, used whenever the configured value is null, zero or negative.
     */
    public final static int DIVIDER_DEFAULT_THICKNESS = 1;

    /**
     * Per-side margins in dp. They fill only the sides the config leaves null, so sides that are
     * set are kept.
     */
    public final static int DIVIDER_MARGIN_TOP_DP = 8;
    public final static int DIVIDER_MARGIN_LEFT_DP = 8;
    public final static int DIVIDER_MARGIN_RIGHT_DP = 8;
    public final static int DIVIDER_MARGIN_BOTTOM_DP = 8;

    /**
     * Starts as the shared ThemeHelper instance; setThemeHelper can swap it before setup runs.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public DividerElementPresenterImpl(DividerElementContract.DividerElementView dividerElementView) {
        this.dividerElementView = dividerElementView;
    }

    /**
     * Throws on a null config instead of defaulting everything. The three steps below don't depend
     * on each other's results, so their order doesn't matter.
     */
    @Override
    public void setup(final DividerElementConfig dividerElementConfig) {
        if (dividerElementConfig == null) {
            throw new RuntimeException("Divider config is NULL!");
        }

        setDividerColor(dividerElementConfig);
        setDividerThickness(dividerElementConfig);
        setDividerMargin(dividerElementConfig);

    }

    public void setDividerColor(final DividerElementConfig dividerElementConfig) {
        String dividerColorConfig = dividerElementConfig.getColor();

        // An empty string counts as missing, the same as null. Otherwise the string goes to
        // themeHelper.parseColor with the default grey as its fallback argument.
        if (dividerColorConfig != null && !dividerColorConfig.isEmpty()) {
            dividerElementView.setBackgroundColor(themeHelper.parseColor(dividerColorConfig, Color.parseColor(DIVIDER_DEFAULT_COLOR)));
        } else {
            dividerElementView.setBackgroundColor(Color.parseColor(DIVIDER_DEFAULT_COLOR));
            showWarningLog("Block-Card: Divider color configuration is missing, set default value");
        }
    }

    public void setDividerThickness(final DividerElementConfig dividerElementConfig) {
        Integer dividerThicknessConfig = dividerElementConfig.getThickness();

        // Only positive values pass: a thickness of 4 is kept, while 0 or -3 becomes 1 and logs a
        // warning.
        if (dividerThicknessConfig != null && dividerThicknessConfig > 0) {
            dividerElementView.setThickness(dividerThicknessConfig);
        } else {
            dividerElementView.setThickness(DIVIDER_DEFAULT_THICKNESS);
            showWarningLog("Block-Card: Divider thickness configuration is missing, set default value");
        }
    }

    public void setDividerMargin(final DividerElementConfig dividerElementConfig) {
        CardElementMargin cardElementMargin = dividerElementConfig.getCardElementMargin();

        // Fills the config's own margin object in place, so the config keeps the defaults
        // afterwards. For example, left 16 with the other sides null becomes 16, 8, 8, 8 (left,
        // top, right, bottom).
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            }

            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            }

            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            }

            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
            }
        } else {
            // With no margin in the config, a fresh object with 8 dp on every side goes to the
            // view only; the config stays without one.
            CardElementMargin newCardElementMargin = new CardElementMargin();
            newCardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            newCardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            newCardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            newCardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);

            cardElementMargin = newCardElementMargin;
        }

        // By this point every side of the margin passed on is non-null, which the view relies on
        // when it unboxes them.
        dividerElementView.setMargin(cardElementMargin);
    }

    /**
     * Every defaulting warning goes through here to AppLogger.warning.
     */
    public void showWarningLog(String message) {
        AppLogger.warning(message);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
