/*
 * Binds a media-text element's image, title, subtitle and side-title keys, plus the side title's
 * tap action, onto the shared element config. Colours, shape and styles stay raw strings here. The
 * view contract takes ints, CardElementShape and TextElementStyleType instead, so these values are
 * converted before they reach it.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/** A media-text element's settings: an image beside a title and subtitle, with a side title that may run an action; absent keys stay null. */
public class MediaTextElementConfig extends CardElementConfig {
    private static final long serialVersionUID = 1L;

    @JsonProperty("image_url")
    private String imageUrl;
    /**
     * A raw string; CardElementShape.fromString turns anything except "square" or "circle", in any
     * case, into SQUARE.
     */
    @JsonProperty("image_shape")
    private String imageShape;
    /**
     * Sizes are Integer, so each missing key is null and distinct from an explicit 0.
     */
    @JsonProperty("image_width")
    private Integer imageWidth;
    @JsonProperty("image_height")
    private Integer imageHeight;
    @JsonProperty("image_corner_radius")
    private Integer imageCornerRadius;

    @JsonProperty("title")
    private String title;
    /**
     * Colour kept as text; the contract's setTitleColor takes an int, so it must be parsed first.
     */
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_size")
    private Integer titleSize;
    @JsonProperty("title_style")
    private String titleStyle;
    /**
     * Line limit for the title; the subtitle has its own limit under "subtitle_max_lines".
     */
    @JsonProperty("title_max_lines")
    private Integer titleMaxNumOfLines;

    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("subtitle_color")
    private String subtitleColor;
    @JsonProperty("subtitle_size")
    private Integer subtitleSize;
    @JsonProperty("subtitle_style")
    private String subtitleStyle;
    @JsonProperty("subtitle_max_lines")
    private Integer subTitleMaxNumOfLines;

    /**
     * The side title has no line-limit key, unlike the title and the subtitle.
     */
    @JsonProperty("side_title")
    private String sideTitle;
    @JsonProperty("side_title_color")
    private String sideTitleColor;
    @JsonProperty("side_title_size")
    private Integer sideTitleSize;
    @JsonProperty("side_title_style")
    private String sideTitleStyle;
    /**
     * Read as a CardBlockAction subclass, so it carries "path" and "params", and its params are
     * dropped by Java serialization.
     */
    @JsonProperty("side_title_action")
    private MediaTextElementSideTitleActionImpl sideTitleAction;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageShape() {
        return imageShape;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public MediaTextElementSideTitleActionImpl getSideTitleAction() {
        return sideTitleAction;
    }
}
