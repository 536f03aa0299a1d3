/*
 * Builds the actions element's row once, from state the presenter stores through the view setters,
 * then reuses that row. setupView records the item view and hands the config to the presenter.
 * getView then makes a horizontal container with the element's margin and adds one weighted layout
 * per enabled side, each holding one small layout per action. Tapping an action layout runs its
 * script through the current fragment.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;

import java.util.List;

import common.ImageLoader;
import o.DeviceUtils;
import o.NavEventDispatcher;
import o.PrireRoUri;

/**
 * View side of the actions element: a row with the left actions at its start and the right actions at its end; each
 * action shows its icon and/or label, and a tap runs its app script (path, params) on the screen shown.
 */
public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig> implements ActionsElementContract.ActionsElementView {

    /**
     * Edge length of the square icon in dp, converted to pixels when the icon is built.
     */
    private static final int ACTION_ICON_SIZE_DP = 24;
    /**
     * Space in dp on each side of an action, so neighbouring actions sit 16 dp apart; half of it,
     * 4 dp, separates an icon from its label.
     */
    private static final int ACTION_SPACING_DP = 8;

    /**
     * Transient and built lazily; it stays null until the first getView.
     */
    private transient LinearLayout mainContainer;
    /**
     * Created with every instance, including those Jackson builds through the default constructor,
     * so setupView always has a presenter to call.
     */
    private ActionsElementContract.ActionsElementPresenter actionsElementPresenter = new ActionsElementPresenterImpl(this);

    /**
     * Both flags start false, so a side is drawn only if the presenter enables it before the first
     * getView.
     */
    private boolean isLeftActionsEnabled;
    private boolean isRightActionsEnabled;
    private List<ActionElementImpl> leftActions;
    private List<ActionElementImpl> rightActions;
    /**
     * Set by the presenter; initContainer unboxes all four sides, so none may be null by then.
     */
    private CardElementMargin cardElementMargin;

    /**
     * Returns ACTIONS whatever the "type" field holds.
     */
    @Override
    public CardElementType getElementType() {
        return CardElementType.ACTIONS;
    }

    /**
     * Must run before getView, which reads the parent's context and the margin; without it,
     * building the row throws.
     */
    @Override
    public void setupView(View parent) {
        setParent(parent);
        // The presenter fills the actions and the margin before getView builds the row.
        actionsElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // Built once; later calls detach the row from its previous parent and hand it out again.
        if (mainContainer != null) {
            // Detaching first lets a caller add the same view again, because Android rejects a
            // child that still has a parent.
            if (mainContainer.getParent() != null) {
                ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
            }
        } else {
            // The first call builds the container and then adds the left side before the right, so
            // the start side comes first in the row.
            initContainer();
            if (isLeftActionsEnabled) {
                mainContainer.addView(initActionsLayout(R.id.cb_actions_left_layout, leftActions, Gravity.START | Gravity.CENTER_VERTICAL));
            }
            if (isRightActionsEnabled) {
                mainContainer.addView(initActionsLayout(R.id.cb_actions_right_layout, rightActions, Gravity.END | Gravity.CENTER_VERTICAL));
            }
        }
        return mainContainer;
    }

    /**
     * Replaces mainContainer with a fresh horizontal layout, full width and wrap height, whose
     * margins are the element's margin converted from dp to pixels.
     */
    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_actions_main_layout);
        mainContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each side goes through dpToPx and the int cast truncates the result, so 10.5 px becomes
        // 10.
        layoutParams.setMargins((int) DeviceUtils.dpToPx(cardElementMargin.getLeftMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getTopMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getRightMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    /** One side's actions in a row that takes half the width, aligned by [gravity]. */
    private LinearLayout initActionsLayout(int id, List<ActionElementImpl> actions, int gravity) {
        Context context = parent.getContext();
        LinearLayout actionsLayout = new LinearLayout(context);
        actionsLayout.setId(id);
        actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionsLayout.setGravity(gravity);
        // Width 0 with weight 1 shares the row equally among the enabled sides: two sides get half
        // each, and a single enabled side gets the whole width.
        actionsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Walks the actions in list order; a null list throws here, and UNKNOWN actions yield null
        // and are skipped.
        for (ActionElementImpl action : actions) {
            View actionView = initAction(context, action);
            if (actionView != null) {
                actionsLayout.addView(actionView);
            }
        }
        return actionsLayout;
    }

    /** An action's view by its type; an action with neither icon nor label (UNKNOWN) shows nothing. */
    private View initAction(Context context, final ActionElementImpl action) {
        ActionElementType type = action.getActionType();
        if (type == ActionElementType.UNKNOWN) {
            return null;
        }
        // Icon and label share this wrapper, so they form one tap target with one pair of side
        // margins.
        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionParams.setMargins((int) DeviceUtils.dpToPx(ACTION_SPACING_DP), 0, (int) DeviceUtils.dpToPx(ACTION_SPACING_DP), 0);
        actionLayout.setLayoutParams(actionParams);

        if (type == ActionElementType.ICON || type == ActionElementType.ICON_WITH_LABEL) {
            ImageView icon = new ImageView(context);
            icon.setId(R.id.cb_action_icon);
            int iconSize = (int) DeviceUtils.dpToPx(ACTION_ICON_SIZE_DP);
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            ImageLoader.INSTANCE.loadImage(action.getActionIconUrl(), icon);
            actionLayout.addView(icon);
        }
        if (type == ActionElementType.LABEL || type == ActionElementType.ICON_WITH_LABEL) {
            TextView label = new TextView(context);
            label.setId(R.id.cb_action_label);
            label.setText(action.getActionLabelText());
            label.setTextColor(action.getActionLabelColor());
            // TextView.setTextSize(float) reads the number as sp, so a size of 14 is 14 sp.
            label.setTextSize(action.getActionLabelFontSize());
            // A null style throws a NullPointerException at this switch; any style other than the
            // three below gets the normal typeface.
            switch (action.getActionLabelFontStyle()) {
                case BOLD:
                    label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    label.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    label.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    label.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The label gets a start gap only when an icon precedes it: ACTION_SPACING_DP / 2 is 4
            // dp by integer division.
            if (type == ActionElementType.ICON_WITH_LABEL) {
                labelParams.setMarginStart((int) DeviceUtils.dpToPx(ACTION_SPACING_DP / 2));
            }
            label.setLayoutParams(labelParams);
            actionLayout.addView(label);
        }
        // Path and params are read from the action when it is tapped, not when the view is built.
        actionLayout.setOnClickListener(view -> runAction(view, action.getActionPath(), action.getActionParams()));
        return actionLayout;
    }

    /** Runs the action's app script the way a card's tap names it (runscript with path and params), on the screen shown. */
    private static void runAction(View view, String path, JsonNode params) {
        // When the view's context has no current fragment, the tap does nothing.
        Fragment fragment = NavEventDispatcher.currentFragment(view.getContext());
        if (fragment != null) {
            // The params node's toString writes it as JSON text. For example, path "news/open"
            // with params {"id":3} gives {"path":"news/open","params":{"id":3}}, and null params
            // give "params":null.
            PrireRoUri.parse("prirero://runscript?{\"path\":\"" + path + "\",\"params\":" + params + "}")
                    .toFunction().execute(fragment);
        }
    }

    /**
     * Only records the flag; after the first getView it no longer changes the row.
     */
    @Override
    public void enableLeftActions() {
        this.isLeftActionsEnabled = true;
    }

    @Override
    public void disableLeftActions() {
        this.isLeftActionsEnabled = false;
    }

    @Override
    public void setLeftActions(List<ActionElementImpl> leftActions) {
        this.leftActions = leftActions;
    }

    @Override
    public void enableRightActions() {
        this.isRightActionsEnabled = true;
    }

    @Override
    public void disableRightActions() {
        this.isRightActionsEnabled = false;
    }

    @Override
    public void setRightActions(List<ActionElementImpl> rightActions) {
        this.rightActions = rightActions;
    }

    /**
     * Stored for initContainer, which converts all four sides.
     */
    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
