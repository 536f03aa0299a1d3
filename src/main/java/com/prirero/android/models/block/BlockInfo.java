/*
 * Describes one block read from JSON and hands out the creator that draws it. Jackson reads "type"
 * twice: once to choose the subclass from the list below, and, since the property is visible, once
 * more into blockType. The block's data arrives through setEmbeddedBlockData, which subclasses
 * override to choose a concrete data class. When the block instead names a data source,
 * getSourceLoader builds a loader for it and caches it. getNewBlockCreator gives each caller a
 * fresh creator tied to this info.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.SeparatorBlockInfo;
import com.prirero.android.models.ds.SourceLoader;

import java.io.Serializable;
import java.util.Objects;

/**
 * One block of a blocks nav doc or blocks list: its id and type ("type" picks the subclass and so the content class),
 * layout hints ("ui"), its data embedded ("data") or loaded by its data source ("ds"), and the key its input is kept
 * under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        // No default class is set, so a block whose "type" is missing from this list fails to
        // read.
        @JsonSubTypes.Type(value = TextBlockInfo.class, name = "text"),
        @JsonSubTypes.Type(value = ListRowBlockInfo.class, name = "list_row"),
        @JsonSubTypes.Type(value = ListHeaderBlockInfo.class, name = "list_header"),
        @JsonSubTypes.Type(value = CardBlockInfo.class, name = "card"),
        @JsonSubTypes.Type(value = SeparatorBlockInfo.class, name = "separator"),
        @JsonSubTypes.Type(value = com.prirero.android.models.block.common.HintEditTextBlockInfo.class, name = "edit_text"),
        @JsonSubTypes.Type(value = com.prirero.android.models.block.common.ToggleBlockInfo.class, name = "toggle"),
        @JsonSubTypes.Type(value = com.prirero.android.models.block.common.select.SelectBlockInfo.class, name = "select"),
        @JsonSubTypes.Type(value = ListBlockInfo.class, name = "list"),
        @JsonSubTypes.Type(value = SliderBlockInfo.class, name = "slider"),
        @JsonSubTypes.Type(value = com.prirero.android.modules.meeting.MeetingBlockInfo.class, name = "meeting"),
        @JsonSubTypes.Type(value = com.prirero.android.modules.feed.CommentBlockInfo.class, name = "feed_comment"),
        @JsonSubTypes.Type(value = com.prirero.android.modules.feed.TopicBlockInfo.class, name = "feed_topic"),
        @JsonSubTypes.Type(value = com.prirero.android.modules.feed.InlineBlockInfo.class, name = "feed_inline"),
        @JsonSubTypes.Type(value = com.prirero.android.models.block.common.AttachmentBlockInfo.class, name = "attachment"),
})
public abstract class BlockInfo<C extends BlockContent, A> implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Layout hints of a block in a two-column blocks nav. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UiInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Read from "full" or "half".
         */
        public enum Width {
            @JsonProperty("full") FULL,
            @JsonProperty("half") HALF
        }

        /** A block's height in single block heights. */
        public enum Height {
            /**
             * The multiplier scales a single block height: DOUBLE is twice that height and TRIPLE
             * three times it.
             */
            @JsonProperty("single") SINGLE(1),
            @JsonProperty("double") DOUBLE(2),
            @JsonProperty("triple") TRIPLE(3);

            private final int heightMultiplier;

            Height(int heightMultiplier) {
                this.heightMultiplier = heightMultiplier;
            }

            public int getHeightMultiplier() {
                return heightMultiplier;
            }
        }

        /**
         * These defaults apply when "ui" lacks a key: the block is full width and single height,
         * with no block required below it.
         */
        @JsonProperty("width")
        protected Width width = Width.FULL;
        @JsonProperty("height")
        protected Height height = Height.SINGLE;
        @JsonProperty("next_block_below")
        protected boolean nextBlockBelowRequired;

        public Width getWidth() {
            return width;
        }

        public Height getHeight() {
            return height;
        }

        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
        }
    }

    @JsonProperty("_id")
    protected String id = "";
    @JsonProperty("type")
    protected BlockType blockType;
    @JsonProperty("ui")
    protected UiInfo uiInfo;
    // The field has no annotation of its own. Jackson fills it through the "data" setter, which
    // ListBlockInfo and AdjustableSizeBlockInfo override to pick their data class.
    protected BlockData<C, A> embeddedBlockData;
    // A block whose data comes from a data source names it here, and getSourceLoader turns it into
    // a loader.
    @JsonProperty("ds")
    protected DataSource dataSource;
    @JsonProperty("input_key")
    protected String blockInputKey;
    /** The "page" param that loads the blocks after this one (set on the last block of a page). */
    @JsonProperty("next_page")
    protected Object nextPage;

    // Built on demand and never serialized. After Java deserialization it is null, and
    // getSourceLoader builds it again.
    @JsonIgnore
    private transient SourceLoader sourceLoader;

    public String getId() {
        return id;
    }

    public BlockType getBlockType() {
        return blockType;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public BlockData<C, A> getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    // Protected, so only Jackson and subclasses set the data. An override must call super, or the
    // data is never stored.
    @JsonProperty("data")
    protected void setEmbeddedBlockData(BlockData<C, A> embeddedBlockData) {
        this.embeddedBlockData = embeddedBlockData;
    }

    public Object getNextPage() {
        return nextPage;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public String getBlockInputKey() {
        return blockInputKey;
    }

    /** The loader of the block's data source (null without one). */
    @JsonIgnore
    public SourceLoader getSourceLoader() {
        // The loader is created once from the data source, keyed by this block's id, and then
        // reused. With no data source, every call returns null.
        if (sourceLoader == null && dataSource != null) {
            sourceLoader = SourceLoader.forDataSource(dataSource, id);
        }
        return sourceLoader;
    }

    /** A new creator for this block's type, with no view yet. */
    @JsonIgnore
    public abstract BlockCreator<C, A, ?> getNewBlockCreator();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class; then id, type and embedded data decide. ui, data
        // source, input key and next page are ignored, and hashCode uses the same three fields.
        if (o == null || o.getClass() != getClass()) return false;
        BlockInfo<?, ?> other = (BlockInfo<?, ?>) o;
        return Objects.equals(id, other.id) && blockType == other.blockType
                && Objects.equals(embeddedBlockData, other.embeddedBlockData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, blockType, embeddedBlockData);
    }
}
