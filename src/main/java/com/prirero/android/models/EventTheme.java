/*
 * Wraps a parsed theme document and answers the sections that callers style from: the default
 * section, the activation screens, per-nav sections, and merged block or row directives. Block and
 * row lookups build a new object on each call by copying three layers in turn, so later layers
 * override earlier ones key by key.
 */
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
        // path never returns null; a missing section comes back as a missing node, so callers can
        // chain further path calls.
        return json.path("default");
    }

    /** The activation screens' section, or null when the theme has none. */
    public JsonNode getActivationScreens() {
        JsonNode node = json.get("activation_screens");
        // Unlike getDefault, both a missing key and an explicit JSON null give null.
        return node == null || node.isNull() ? null : node;
    }

    /** The section of the nav [name] (missing when the theme does not style it). */
    public JsonNode getNav(String name) {
        return json.path("navs").path(name);
    }

    /** The section of a nav doc: the theme styles navs by their id. */
    public JsonNode getNav(com.prirero.android.models.navdoc.NavDoc navDoc) {
        return getNav(navDoc == null ? null : navDoc.getId());
    }

    /** A block's directives: the theme's section for its type, overlaid by the nav's ones for it, then the block's own. */
    public JsonNode getBlock(com.prirero.android.models.block.BlockType type, JsonNode navDirectives, JsonNode blockOverride) {
        // Locale.ROOT keeps the lowercasing independent of the device's locale; the lowercased
        // constant name keys the "blocks" section.
        String name = type.name().toLowerCase(java.util.Locale.ROOT);
        com.fasterxml.jackson.databind.node.ObjectNode merged = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
        for (JsonNode layer : new JsonNode[]{json.path("blocks").path(name),
                navDirectives == null ? null : navDirectives.path("blocks").path(name), blockOverride}) {
            // Missing nodes, nulls and non-object values are skipped, so an absent layer leaves
            // the others intact.
            if (layer != null && layer.isObject()) {
                // setAll replaces whole top-level values. With theme {color: red, size: 12}, nav
                // {color: blue} and block {size: 14}, the result is {color: blue, size: 14};
                // nested objects are not merged.
                merged.setAll((com.fasterxml.jackson.databind.node.ObjectNode) layer);
            }
        }
        return merged;
    }

    /** A row's directives: the theme's section for its row type, overlaid by the nav's ones for it, then the doc's row override. */
    public JsonNode getRow(String rowType, JsonNode navDirectives, JsonNode rowOverride) {
        // The same three-layer merge as getBlock, keyed by the row type string as given rather
        // than by a lowercased enum name.
        com.fasterxml.jackson.databind.node.ObjectNode merged = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
        for (JsonNode layer : new JsonNode[]{json.path("rows").path(rowType),
                navDirectives == null ? null : navDirectives.path("rows").path(rowType), rowOverride}) {
            if (layer != null && layer.isObject()) {
                merged.setAll((com.fasterxml.jackson.databind.node.ObjectNode) layer);
            }
        }
        return merged;
    }
}
