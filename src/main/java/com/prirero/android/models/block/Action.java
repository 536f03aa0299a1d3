/*
 * Reads a block action's label and app script from JSON, and compares actions by the label they
 * show and the script they run.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Objects;

/** One action of a block: the app script ({path, params}) a tap runs, and its label. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("label")
    public String label;
    @JsonProperty("params")
    public AppScriptInfo params;

    @Override
    public boolean equals(Object o) {
        // Two actions are equal when their labels match and both scripts name the same path; a
        // null params counts as a null path, and script params are not compared. hashCode uses
        // only the label, which equal actions always share.
        return o instanceof Action && Objects.equals(label, ((Action) o).label)
                && Objects.equals(params == null ? null : params.getPath(), ((Action) o).params == null ? null : ((Action) o).params.getPath());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }
}
