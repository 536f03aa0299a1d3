/*
 * Holds a select block's placeholder, list title and items as Jackson reads them, each with a
 * non-null default when its key is absent.
 */
package com.prirero.android.models.block.common.select.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.List;

/** A select block's content: the text shown until an item is picked, and the titled list of items to pick from. */
public class SelectContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("placeholder")
    protected String placeHolder = "";
    @JsonProperty("list_title")
    protected String listTitle = "";
    /**
     * getItems hands out this list itself, so adding or removing items changes the block's
     * content.
     */
    @JsonProperty("items")
    protected List<SelectableContent> items = new ArrayList<>();

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getListTitle() {
        return listTitle;
    }

    public List<SelectableContent> getItems() {
        return items;
    }
}
