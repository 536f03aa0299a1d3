/*
 * Lists the element kinds that Jackson reads from a "type" value.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The kinds of card element, by their "type" in a card's "elements". */
public enum CardElementType {
    @JsonProperty("text") TEXT,
    @JsonProperty("mediatext") MEDIATEXT,
    @JsonProperty("image") IMAGE,
    @JsonProperty("carousel") CAROUSEL,
    @JsonProperty("actions") ACTIONS,
    @JsonProperty("divider") DIVIDER,
    @JsonProperty("video") VIDEO,
    @JsonProperty("tag") TAG,
    /**
     * An unrecognised "type" becomes this value only when the mapper enables
     * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE; otherwise Jackson fails on it.
     */
    @JsonEnumDefaultValue UNKNOWN
}
