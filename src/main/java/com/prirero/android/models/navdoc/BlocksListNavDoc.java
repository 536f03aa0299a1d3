/*
 * Carries a blocks list's layout options as Jackson reads them: an optional parallax header, a
 * divider and padding, column counts for each orientation, and whether pull-to-refresh is on. The
 * nested types are plain holders with public fields, read directly by callers.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A list of blocks ("blocks_list_nav"): its data source answers pages of blocks; layout options for the list. */
public class BlocksListNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    /** An image shown above the list that scrolls with parallax. */
    public static class ParallaxHeader implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The image URL is null and the height zero when their keys are absent.
         */
        @JsonProperty("image_url")
        public String imageUrl;
        @JsonProperty("height")
        public int height;
    }

    /** The line drawn between blocks. */
    public static class ListDivider implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("color")
        public String color;
        /**
         * The divider is one unit high with no inset unless the JSON says otherwise; its colour is
         * null when absent.
         */
        @JsonProperty("height")
        public float height = 1f;
        @JsonProperty("inset")
        public float inset;
    }

    /** Padding around the list, in dp. */
    public static class ListPadding implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Both sides default to zero.
         */
        @JsonProperty("horizontal")
        public float horizontal;
        @JsonProperty("vertical")
        public float vertical;
    }

    /**
     * Null when absent; only listPadding has a default object.
     */
    @JsonProperty("parallax_header")
    protected ParallaxHeader parallaxHeader;
    @JsonProperty("list_divider")
    protected ListDivider listDivider;
    @JsonProperty("list_padding")
    protected ListPadding listPadding = new ListPadding();
    /**
     * Both counts default to 1, a single column; landscapeColumnThin defaults to false and
     * pull-to-refresh to true.
     */
    @JsonProperty("portrait_column_count")
    protected int portraitColumnCount = 1;
    @JsonProperty("landscape_column_count")
    protected int landscapeColumnCount = 1;
    @JsonProperty("landscape_column_thin")
    protected boolean landscapeColumnThin;
    @JsonProperty("pull_to_refresh")
    protected boolean pullToRefreshEnabled = true;

    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
    }

    public ListDivider getListDivider() {
        return listDivider;
    }

    public ListPadding getListPadding() {
        // Never returns null: if the JSON set the padding to null, each call returns a fresh zero
        // padding, so changes made to it are not kept.
        return listPadding == null ? new ListPadding() : listPadding;
    }

    public int getPortraitColumnCount() {
        return portraitColumnCount;
    }

    public int getLandscapeColumnCount() {
        return landscapeColumnCount;
    }

    public boolean isLandscapeColumnThin() {
        return landscapeColumnThin;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }
}
