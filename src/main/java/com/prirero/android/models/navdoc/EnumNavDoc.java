/*
 * Holds a menu's header and element rows, read by Jackson as SpotManRowNavDoc lists, and hands
 * them out as RowNavDoc lists.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

/** A menu-like nav ("enum_nav", also the side menu): fixed header rows and element rows, each a row nav doc. */
public class EnumNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("elements")
    protected List<SpotManRowNavDoc> elements = new ArrayList<>();

    @JsonProperty("headers")
    protected List<SpotManRowNavDoc> headers = new ArrayList<>();

    @JsonProperty("banner_layout")
    protected boolean bannerLayoutEnabled;

    /**
     * Returns a copy, so callers can change the list without touching this doc; a null list from
     * the JSON gives an empty one.
     */
    public List<RowNavDoc> getElements() {
        return elements == null ? new ArrayList<>() : new ArrayList<>(elements);
    }

    public List<RowNavDoc> getHeaders() {
        return headers == null ? new ArrayList<>() : new ArrayList<>(headers);
    }

    public boolean isBannerLayoutEnabled() {
        return bannerLayoutEnabled;
    }
}
