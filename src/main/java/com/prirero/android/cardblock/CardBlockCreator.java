/*
 * Builds and themes a card block view from its CardBlockInfo. setupBlockView fills cardElements
 * once from the embedded block data, appends each element's view to the holder's LinearLayout, and
 * then collapses the placeholder. themeBlockView sets the card background, choosing between
 * contrast mode, the theme's color and a white fallback, and then attaches a click listener that
 * opens a runscript deep link. Both paths read the inherited viewHolder, and the setup steps do
 * nothing until a holder is set.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import java.util.ArrayList;
import java.util.List;

import androidx.cardview.widget.CardView;

import common.AppLogger;
import common.DeepLinkHandler;
import common.ServiceLocator;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    /**
     * Opaque white in ARGB form, used as the fallback on every background path.
     */
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.contrastModeHelper();
    private List<CardElementImpl> cardElements;

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        // The null check makes the build run only once. If setCardElements has already supplied a
        // non-null list, no views are added and the placeholder is not hidden.
        if (cardElements == null) {
            cardElements = new ArrayList<>();
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // Without embedded data the list stays empty, so no element views are added, but the
            // placeholder is still hidden.
            if (cardBlockInfo.getEmbeddedBlockData() != null)
                cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();

            // If getElements returns null, the for-each in addCardElementsViews throws a
            // NullPointerException, which is caught and logged, and cardElements stays null, so a
            // later call rebuilds.
            addCardElementsViews();
            hideCardPlaceHolder();
        }
        return this;
    }

    public void addCardElementsViews() {
        try {
            // The catch wraps the whole loop, so one failing element stops all elements after it
            // from being added.
            if (viewHolder != null) {
                // Views are appended in list order, so the list order is the vertical order inside
                // the LinearLayout.
                for (CardElement cardElement : cardElements) {
                    cardElement.setupView(viewHolder.itemView);
                    View cardElementView = cardElement.getView();
                    viewHolder.getBlockCardLayout().addView(cardElementView);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void hideCardPlaceHolder() {
        if (viewHolder != null) {
            // The placeholder-sized params are replaced so the card fills the parent width and
            // wraps its content height.
            viewHolder.getBlockCardLayout().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    public void setCardBackgroundColor() {
        try {
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // A configured color is used only when it is a non-empty string. In contrast mode,
            // Background3 overrides even a configured color.
            if (cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null
                    && cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null
                    && !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {
                String backgroundColor = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.hasAppearance()
                                ? contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                                : ThemeHelper.getInstance().parseColor(backgroundColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
            } else {
                ((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.hasAppearance()
                        ? contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                        : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }
        } catch (Exception e) {
            // When embedded data is null, the getCardBlockTheme call above throws a
            // NullPointerException, so that case ends here with the default color.
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.hasAppearance()
                    ? contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                    : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    private void setActionClickListener() {
        // Without embedded data the card has no action and no listener is set.
        CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
        if (cardBlockInfo.getEmbeddedBlockData() == null) return;
        CardBlockAction cardBlockAction = cardBlockInfo.getEmbeddedBlockData().getCardBlockAction();
        if (cardBlockAction != null) {
            // The listener captures the action read at theming time, so later changes to the block
            // info are not seen.
            viewHolder.rootCardView.setOnClickListener(view -> {
                List<String> actionRouteList = new ArrayList<>();
                actionRouteList.add("spotme://runscript?{\"path\":\"" + cardBlockAction.getActionPath() + "\",\"params\":" + cardBlockAction.getActionParams() + "}");
                DeepLinkHandler.open(actionRouteList);
            });
        }
    }

    public void showErrorLog(String message) {
        AppLogger.logError(message);
    }

    public void setCardBlockViewHolder(CardBlockCreator.CardBlockViewHolder CardBlockViewHolder) {
        this.viewHolder = CardBlockViewHolder;
    }

    /**
     * Setting a non-null list before setupBlockView makes that method skip building and adding
     * views.
     */
    public void setCardElements(List<CardElementImpl> cardElements) {
        this.cardElements = cardElements;
    }

    /**
     * setCardBackgroundColor casts rootCardView to CardView, so the ViewGroup passed in here must
     * be a CardView.
     */
    public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {
        public ViewGroup rootCardView;
        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        public CardBlockViewHolder(ViewGroup v) {
            super(v);
            rootCardView = v;
            // Both children are looked up by id inside the given root, so the inflated layout must
            // contain them.
            blockCardLayout = (LinearLayout) v.findViewById(R.id.blockCardLayout);
            cardBlockPlaceholder = (ImageView) v.findViewById(R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }
}
