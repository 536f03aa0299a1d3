/*
 * Base content of every block: the title text read from JSON. getTitleText turns a null title into
 * an empty string.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/** What every block shows: its title (a mustache template rendered with the block's values). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockContent implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("title")
    protected String titleText = "";

    public String getTitleText() {
        return titleText == null ? "" : titleText;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for exactly the same class with the same title. Subclasses that add fields
        // without overriding this method compare by title alone.
        return o != null && o.getClass() == getClass() && Objects.equals(titleText, ((BlockContent) o).titleText);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(titleText);
    }
}
