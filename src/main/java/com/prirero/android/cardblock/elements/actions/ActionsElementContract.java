/*
 * Splits the actions element into a passive view and a presenter. The presenter's setup receives
 * the config, and the view exposes only enable, set and margin calls, which it stores until it
 * builds its row.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

/** The actions element's view and presenter, and one action (an app script's path and params, shown as icon and/or label). */
public interface ActionsElementContract {

    /**
     * The label colour is a colour int, the view applies the font size as sp, and the style picks
     * the typeface.
     */
    interface ActionElement {
        ActionElementType getActionType();

        String getActionLabelText();

        String getActionIconUrl();

        String getActionPath();

        JsonNode getActionParams();

        int getActionLabelColor();

        int getActionLabelFontSize();

        TextElementStyleType getActionLabelFontStyle();
    }

    /**
     * Each call only records state; nothing is drawn until getView, and the row is not rebuilt
     * afterwards.
     */
    interface ActionsElementView {
        void enableLeftActions();

        void disableLeftActions();

        void setLeftActions(List<ActionElementImpl> leftActions);

        void enableRightActions();

        void disableRightActions();

        void setRightActions(List<ActionElementImpl> rightActions);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface ActionsElementPresenter {
        void setup(ActionsElementConfig actionsElementConfig);
    }
}
