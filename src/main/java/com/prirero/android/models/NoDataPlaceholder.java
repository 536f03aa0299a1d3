/*
 * Read-only configuration: Jackson fills the private fields through their @JsonProperty
 * annotations, and the class offers getters only.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a list nav shows when it has no rows or nothing matches: title, description, a button caption and the button's "on" events. */
public class NoDataPlaceholder implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * title, description and buttonCaption stay null when their keys are absent.
     */
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("button_caption")
    private String buttonCaption;
    @JsonProperty("on")
    private List<NavEvent> navEventSpecs = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public List<NavEvent> getNavEventSpecs() {
        // An explicit JSON null gives a new empty list, so callers can loop without a null check;
        // edits to that list are not kept.
        return navEventSpecs == null ? new ArrayList<>() : navEventSpecs;
    }
}
