/*
 * A Jackson-read toolbar entry whose type string is resolved by fromString. A segmented control's
 * segments are themselves ToolbarItem objects in elements, so the structure can nest.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One item of a nav doc's "toolbar": a button, an image button, a space or a segmented control (whose segments are its elements), with its "on" events. */
public class ToolbarItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum ToolbarItemType {
        Button, ImageButton, Space, SegmentedControl;

        @JsonCreator
        public static ToolbarItemType fromString(String value) {
            for (ToolbarItemType type : values()) {
                // Matching ignores case, and a second comparison also drops underscores. For
                // example, "image_button" gives ImageButton and "SEGMENTED_CONTROL" gives
                // SegmentedControl, while unknown text gives Button.
                if (type.name().equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value.replace("_", ""))) return type;
            }
            return Button;
        }
    }

    @JsonProperty("type")
    private ToolbarItemType itemType = ToolbarItemType.Button;
    @JsonProperty("title")
    private String title;
    @JsonProperty("img")
    private String image;
    @JsonProperty("on")
    private List<NavEvent> events = new ArrayList<>();
    /**
     * 0 when the key is absent.
     */
    @JsonProperty("width")
    private int width;
    /**
     * Empty unless elements are given; each element is read with the same rules as its parent.
     */
    @JsonProperty("elements")
    private List<ToolbarItem> elements = new ArrayList<>();

    public ToolbarItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<NavEvent> getEvents() {
        return events;
    }

    public int getWidth() {
        return width;
    }

    public List<ToolbarItem> getElements() {
        return elements;
    }
}
