package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;

/** A theme document: its JSON, and whether it was read from the app's own assets. */
public class EventTheme {
    private final JsonNode json;
    private final boolean bundled;

    public EventTheme(JsonNode json, boolean bundled) {
        this.json = json;
        this.bundled = bundled;
    }

    public boolean isBundled() {
        return bundled;
    }

    /** The theme's default section. */
    public JsonNode getDefault() {
        return json.path("default");
    }

    /** The activation screens' section, or null when the theme has none. */
    public JsonNode getActivationScreens() {
        JsonNode node = json.get("activation_screens");
        return node == null || node.isNull() ? null : node;
    }

    /** The section of the nav [name] (missing when the theme does not style it). */
    public JsonNode getNav(String name) {
        return json.path("navs").path(name);
    }
}
