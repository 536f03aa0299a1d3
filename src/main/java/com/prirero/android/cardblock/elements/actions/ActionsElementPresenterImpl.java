/*
 * Applies an actions configuration to its view in a fixed order: left actions, then right actions,
 * then margins. A side whose list is null or empty is disabled and a warning is logged, otherwise
 * that side is enabled and given its list. The margin step fills any missing side with an 8 dp
 * default, so the view always receives a CardElementMargin.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import common.AppLogger;

public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {

    /**
     * All four sides default to 8 dp.
     */
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;
    private ActionsElementContract.ActionsElementView actionsElementView;

    public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    @Override
    public void setup(ActionsElementConfig actionsElementConfig) {
        // A null config fails fast with an exception, and the view is left untouched.
        if (actionsElementConfig == null)
            throw new RuntimeException("Actions config is NULL!");

        setupLeftActions(actionsElementConfig);
        setupRightActions(actionsElementConfig);
        setActionsMargin(actionsElementConfig);
    }

    public void setupLeftActions(ActionsElementConfig actionsElementConfig) {
        List<ActionElementImpl> leftActions = actionsElementConfig.getLeftActions();
        // An empty list is treated the same as null.
        if (leftActions != null && !leftActions.isEmpty()) {
            actionsElementView.enableLeftActions();
            actionsElementView.setLeftActions(leftActions);
        } else {
            actionsElementView.disableLeftActions();
            showWarningLog("Block-Card: Actions left configuration is missing!");
        }
    }

    public void setupRightActions(ActionsElementConfig actionsElementConfig) {
        List<ActionElementImpl> rightActions = actionsElementConfig.getRightActions();
        if (rightActions != null && !rightActions.isEmpty()) {
            actionsElementView.enableRightActions();
            actionsElementView.setRightActions(rightActions);
        } else {
            actionsElementView.disableRightActions();
            showWarningLog("Block-Card: Actions right configuration is missing!");
        }
    }

    public void setActionsMargin(ActionsElementConfig actionsElementConfig) {
        CardElementMargin actionsElementMargin = actionsElementConfig.getCardElementMargin();
        // The returned margin object is filled in place, and only its null sides are set. For
        // example, left 16 with the others null becomes 16, 8, 8, 8.
        if (actionsElementMargin != null) {
            if (actionsElementMargin.getLeftMargin() == null)
                actionsElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            if (actionsElementMargin.getTopMargin() == null)
                actionsElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            if (actionsElementMargin.getRightMargin() == null)
                actionsElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            if (actionsElementMargin.getBottomMargin() == null)
                actionsElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        } else {
            // With no margin configured, a new one is built with all four sides set to the
            // defaults.
            actionsElementMargin = new CardElementMargin();
            actionsElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            actionsElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            actionsElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            actionsElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        actionsElementView.setMargin(actionsElementMargin);
    }

    /**
     * Warnings go to AppLogger rather than the view, so a missing side never shows an error on
     * screen.
     */
    public void showWarningLog(String message) {
        AppLogger.logWarning(message);
    }
}
