/*
 * Extends a list block's data with the data source of its rows and the raw action maps of its
 * right button, both read from inside "data".
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;
import java.util.Map;

/** A list block's data: besides content and actions, the data source of its row blocks and the right button's actions. */
public class ListBlockData extends BlockData<ListContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    /**
     * Separate from the block-level "ds" on BlockInfo: this one sits inside the data and loads the
     * rows.
     */
    @JsonProperty("ds")
    protected DataSource rowsDataSource;
    @JsonProperty("right_button_actions")
    protected List<Map<String, Object>> rightButtonActions;

    @JsonIgnore
    private transient SourceLoader sourceLoader;

    /** The loader of the rows' data source (null without one). */
    @JsonIgnore
    public SourceLoader getSourceLoader() {
        if (sourceLoader == null && rowsDataSource != null) {
            // Keyed with a null id, unlike BlockInfo's loader, which passes the block id. It is
            // built once and cached, and rebuilt after Java deserialization because the field is
            // transient.
            sourceLoader = SourceLoader.forDataSource(rowsDataSource, null);
        }
        return sourceLoader;
    }

    public List<Map<String, Object>> getRightButtonActions() {
        return rightButtonActions;
    }
}
