/*
 * Splits the divider into a presenter that reads the config and a view that only stores resolved
 * values.
 */
package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElementMargin;

/** The divider element's view and presenter: the presenter turns a DividerElementConfig into colour, thickness and margin. */
public interface DividerElementContract {

    /**
     * Thickness and colour arrive as plain ints, so any null config value has to be resolved
     * before these calls.
     */
    interface DividerElementView {
        void setThickness(int thickness);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface DividerPresenter {
        void setup(DividerElementConfig dividerElementConfig);
    }
}
