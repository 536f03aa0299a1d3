/*
 * Holds the data of a feed-style block, whose actions carry far more than BlockActions does.
 * Jackson cannot build the non-static inner Actions class by itself, so the "actions" JSON goes
 * through setActionsJson. That method creates an Actions tied to this data and fills it from the
 * node. The getters then hand the parsed scripts, buttons, menu and toolbar to callers, and
 * moderator actions can be replaced afterwards.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.LoadPreviousAction;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The data of a block that offers several actions: besides content, actions and theme, the swipe actions of its row. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultipleActionBlockData<C extends BlockContent> extends BlockData<C, MultipleActionBlockData<C>.Actions> {
    private static final long serialVersionUID = 1L;

    /**
     * Null when the JSON has no "swipe_actions".
     */
    @JsonProperty("swipe_actions")
    protected List<SwipeAction> swipeActions;

    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }

    /** Reads "actions" into this data's own [Actions] (an inner class: Jackson fills an instance made here). */
    @JsonProperty("actions")
    protected void setActionsJson(JsonNode node) throws IOException {
        // A JSON null or missing node still yields an Actions with its defaults, so once this
        // setter runs, actions is not null. Without an "actions" key the setter is not called, and
        // actions stays null.
        Actions parsed = new Actions();
        if (node != null && !node.isNull()) {
            // The updating reader writes into the prepared instance, so keys absent from the node
            // keep their defaults. For example, {"left_actions": [...]} fills leftActions but
            // leaves moderatorActions an empty list and loadPrevious null.
            ObjectMapperFactory.getObjectMapper().readerForUpdating(parsed).readValue(node);
        }
        this.actions = parsed;
    }

    /** A feed block's actions: tap, footer (left/right, toolbar, moderator), profile, menu, links, older replies. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Actions implements Serializable {
        /**
         * Actions is an inner class, so serializing it also writes the enclosing data it belongs
         * to.
         */
        private static final long serialVersionUID = 1L;

        @JsonProperty("block_action")
        protected AppScriptInfo blockAction;
        /**
         * Elements stay as Jackson's untyped values (maps, lists, strings, numbers) for the caller
         * to interpret.
         */
        @JsonProperty("left_actions")
        protected List<Object> leftActions = new ArrayList<>();
        @JsonProperty("right_actions")
        protected List<Object> rightActions = new ArrayList<>();
        @JsonProperty("moderator_actions")
        protected List<AppScriptButton> moderatorActions = new ArrayList<>();
        @JsonProperty("contextual_menu")
        protected FeedContextualMenu feedContextualMenu;
        @JsonProperty("profile")
        protected AppScriptInfo feedProfile;
        /**
         * Starts as an empty FeedToolbarActions rather than null, and stays so when "toolbar" is
         * absent.
         */
        @JsonProperty("toolbar")
        protected FeedToolbarActions feedToolbarActions = new FeedToolbarActions();
        @JsonProperty("load_previous")
        protected LoadPreviousAction loadPrevious;
        @JsonProperty("links")
        protected AppScriptInfo links;
        @JsonProperty("supplementary")
        protected AppScriptInfo supplementary;

        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        public List<Object> getLeftActions() {
            return leftActions;
        }

        public List<Object> getRightActions() {
            return rightActions;
        }

        public List<AppScriptButton> getModeratorActions() {
            return moderatorActions;
        }

        /**
         * The only setter here, so moderator actions can be replaced after reading.
         */
        public void setModeratorActions(List<AppScriptButton> moderatorActions) {
            this.moderatorActions = moderatorActions;
        }

        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }

        public AppScriptInfo getFeedProfile() {
            return feedProfile;
        }

        public FeedToolbarActions getFeedToolbarActions() {
            return feedToolbarActions;
        }

        public LoadPreviousAction getLoadPrevious() {
            return loadPrevious;
        }

        public AppScriptInfo getLinks() {
            return links;
        }

        public AppScriptInfo getSupplementary() {
            return supplementary;
        }
    }
}
