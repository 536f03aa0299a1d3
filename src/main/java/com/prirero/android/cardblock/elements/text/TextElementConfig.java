/*
 * Holds a text element's settings as Jackson reads them, each field bound to the JSON key named on
 * it, with unknown keys ignored. Size and line limit are boxed Integer so that a missing key can
 * stay null instead of becoming 0. There are only getters, so values come from deserialization
 * alone.
 */
package com.prirero.android.cardblock.elements.text;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * A text element's settings (o/CardElementStrategyFactory reads them): the text, its size, colour, style, alignment
 * and line limit; absent keys stay null. Written from that caller.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextElementConfig extends CardElementConfig {
    private static final long serialVersionUID = 1L;

    @JsonProperty("text")
    private String text;
    @JsonProperty("size")
    private Integer size;
    @JsonProperty("color")
    private String color;
    @JsonProperty("style")
    private String style;
    @JsonProperty("alignment")
    private String alignment;
    /**
     * Read from the JSON key max_lines, not from a key matching the field name.
     */
    @JsonProperty("max_lines")
    private Integer maxNumOfLines;

    public String getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public String getAlignment() {
        return alignment;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }
}
