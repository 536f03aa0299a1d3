package com.prirero.android.models.block;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;

/**
 * The kinds of block ("type" in a block's JSON): each has its view type for lists, its layout (plain and elevated,
 * i.e. drawn as a card) and the view holder its creator binds.
 */
public enum BlockType {
    @JsonProperty("text")
    TEXT(1, false, R.layout.block_text, R.layout.block_text_elevated, TextBlockCreator.TextBlockViewHolder::new),
    @JsonProperty("list_row")
    LIST_ROW(2, false, R.layout.block_list_row, R.layout.block_list_row_elevated, ListRowBlockCreator.ListRowBlockViewHolder::new),
    @JsonProperty("list_header")
    LIST_HEADER(3, false, R.layout.block_list_header, 0, ListHeaderBlockCreator.ListHeaderBlockViewHolder::new),
    @JsonProperty("separator")
    SEPARATOR(4, false, R.layout.block_separator, 0, SeparatorBlockCreator.SeparatorBlockViewHolder::new),
    @JsonProperty("banner_image")
    BANNER_IMAGE(5, false, R.layout.block_image, R.layout.block_image_elevated, BlockCreator.BlockViewHolder::new),
    @JsonProperty("edit_text")
    EDIT_TEXT(6, false, R.layout.block_hint_edit_text, R.layout.block_hint_edit_text_elevated, com.prirero.android.models.block.common.HintEditTextBlockCreator.HintEditTextViewHolder::new),
    @JsonProperty("select")
    SELECT(7, false, R.layout.block_select, 0, com.prirero.android.models.block.common.select.SelectBlockCreator.SelectBlockViewHolder::new),
    @JsonProperty("card")
    CARD(9, false, R.layout.block_card, R.layout.block_card_elevated, CardBlockCreator.CardBlockViewHolder::new),
    @JsonProperty("feed_inline")
    FEED_INLINE(8, false, R.layout.block_feed_inline, 0, com.prirero.android.modules.feed.InlineBlockCreator.InlineBlockViewHolder::new),
    @JsonProperty("toggle")
    TOGGLE(10, false, R.layout.block_toggle, R.layout.block_toggle_elevated, com.prirero.android.models.block.common.ToggleBlockCreator.ToggleViewHolder::new),
    @JsonProperty("list")
    LIST(11, false, R.layout.block_list, 0, ListBlockCreator.ListBlockViewHolder::new),
    @JsonProperty("slider")
    SLIDER(12, false, R.layout.block_slider, 0, SliderBlockCreator.SliderBlockViewHolder::new),
    @JsonProperty("meeting")
    MEETING(13, false, R.layout.block_meeting, 0, com.prirero.android.modules.meeting.MeetingBlockCreator.MeetingViewHolder::new),
    @JsonProperty("feed_comment")
    FEED_COMMENT(14, false, R.layout.block_feed_comment, R.layout.block_feed_comment_elevated, com.prirero.android.modules.feed.CommentBlockCreator.FeedCommentViewHolder::new),
    @JsonProperty("feed_topic")
    FEED_TOPIC(16, false, R.layout.block_feed_comment, R.layout.block_feed_comment_elevated, com.prirero.android.modules.feed.CommentBlockCreator.FeedCommentViewHolder::new),
    @JsonProperty("attachment")
    ATTACHMENT(15, false, R.layout.block_attachment_content, 0, com.prirero.android.models.block.common.AttachmentBlockCreator.AttachmentViewHolder::new);

    /** Wraps an inflated block view in the view holder of its type. */
    public interface ViewHolderFactory {
        BlockCreator.BlockViewHolder create(ViewGroup blockView);
    }

    private final int viewType;
    private final boolean defaultElevation;
    private final int layout;
    private final int elevatedLayout;
    private final ViewHolderFactory viewHolderFactory;

    BlockType(int viewType, boolean defaultElevation, int layout, int elevatedLayout, ViewHolderFactory viewHolderFactory) {
        this.viewType = viewType;
        this.defaultElevation = defaultElevation;
        this.layout = layout;
        this.elevatedLayout = elevatedLayout;
        this.viewHolderFactory = viewHolderFactory;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isDefaultElevation() {
        return defaultElevation;
    }

    /** Inflates this type's block view into [parent]'s layout params (the card layout when [elevated] and it has one). */
    public BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, boolean elevated) {
        int layoutId = elevated && elevatedLayout != 0 ? elevatedLayout : layout;
        ViewGroup blockView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return viewHolderFactory.create(blockView);
    }

    public static BlockType fromViewType(int viewType) {
        for (BlockType type : values()) {
            if (type.viewType == viewType) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown block view type " + viewType);
    }
}
