/*
 * Jackson fills a note doc with the ids of the note and its parent, three app-script actions and a
 * map of feature flags. getActions and getFeatures replace a null field with a fresh empty object
 * that is not stored. hideSessionLink reads one flag from that map.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A note ("note_nav"): the note's ids, the app scripts that save it, open its parent or add one, and feature flags. */
public class NoteNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    /** The app scripts a note runs. */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("save")
        public AppScriptInfo save;
        @JsonProperty("parent")
        public AppScriptInfo parent;
        @JsonProperty("add")
        public AppScriptInfo add;
    }

    @JsonProperty("doc_id")
    protected String docId;
    @JsonProperty("parent_doc_id")
    protected String parentDocId;
    @JsonProperty("actions")
    protected Actions actions = new Actions();
    @JsonProperty("features")
    protected Map<String, Object> features = new HashMap<>();

    public String getDocId() {
        return docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public Actions getActions() {
        return actions == null ? new Actions() : actions;
    }

    public Map<String, Object> getFeatures() {
        return features == null ? new HashMap<>() : features;
    }

    /** The "hide_session_link" feature: the note shows no link to its parent (o/NoteParentLoader). */
    public boolean hideSessionLink() {
        // Only a JSON boolean true counts. A string "true", a number or a missing key all give
        // false.
        return Boolean.TRUE.equals(getFeatures().get("hide_session_link"));
    }
}
