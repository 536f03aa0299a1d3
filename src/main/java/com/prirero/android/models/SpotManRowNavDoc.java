/*
 * A nav-doc row with one extra flag read from JSON; inNavBar is false when the key is absent.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.RowNavDoc;

/** A row of the side menu ("SpotMan") enum nav; rows shown in the bottom bar instead are marked in_nav_bar. */
public class SpotManRowNavDoc extends RowNavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("in_nav_bar")
    protected boolean inNavBar;

    public boolean isInNavBar() {
        return inNavBar;
    }
}
