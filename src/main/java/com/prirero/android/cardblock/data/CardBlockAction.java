/*
 * Holds the script path and JSON params that a card tap runs, as Jackson reads them from "path"
 * and "params"; keys it does not know are skipped.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

/** What a tap on a card runs: an app script's path and its params (JSON). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockAction implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("path")
    protected String actionPath;
    /**
     * Transient, so Java serialization drops the params: a deserialized copy returns null here
     * while the path survives.
     */
    @JsonProperty("params")
    protected transient JsonNode actionParams;

    public String getActionPath() {
        return actionPath;
    }

    public JsonNode getActionParams() {
        return actionParams;
    }
}
