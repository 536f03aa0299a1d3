/*
 * Adds a row height to a renderable doc. JsonTypeInfo NONE switches off the navtype-based subtype
 * choice inherited from NavDoc, so Jackson reads a row straight into this class.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** One row of an enum nav (an element or a header): a renderable doc (its "render" block names the row render type) with its own height; rows carry no nav type id. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class RowNavDoc extends RenderableNavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("row_height")
    protected int rowHeight;

    public int getRowHeight() {
        return rowHeight;
    }
}
