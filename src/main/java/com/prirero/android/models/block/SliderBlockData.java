/*
 * Holds a slider block's pages data source and slide settings as Jackson reads them from "ds" and
 * "slider_config". It turns the data source into a SourceLoader on first request and caches that
 * loader for later calls.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

/** A slider block's data: besides content and actions, the data source of its page blocks and its slide settings. */
public class SliderBlockData extends BlockData<SliderContent, BlockActions> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("ds")
    protected DataSource pagesDataSource;
    @JsonProperty("slider_config")
    protected SliderConfig sliderConfig;

    /**
     * Transient and ignored by Jackson, so it is neither serialized nor read; after
     * deserialization it starts null and getSourceLoader rebuilds it.
     */
    @JsonIgnore
    private transient SourceLoader sourceLoader;

    /** The loader of the pages' data source (null without one). */
    @JsonIgnore
    public SourceLoader getSourceLoader() {
        // The loader is built only once, so later calls return the cached loader even if
        // pagesDataSource is replaced; without a data source every call returns null.
        if (sourceLoader == null && pagesDataSource != null) {
            sourceLoader = SourceLoader.forDataSource(pagesDataSource, null);
        }
        return sourceLoader;
    }

    public SliderConfig getSliderConfig() {
        return sliderConfig;
    }
}
