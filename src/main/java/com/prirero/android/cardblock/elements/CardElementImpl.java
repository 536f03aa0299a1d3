/*
 * Lets Jackson turn each entry of a card's "elements" into the matching element subclass by its
 * "type". It keeps the parsed type and config, plus the item view the element draws in. Getter and
 * setter detection is switched off, so only annotated fields are mapped.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.divider.DividerElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;

import java.io.Serializable;

/** Base of the card elements (image, divider, media text, actions), read from a card's "elements" by their "type". */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = DividerElementViewImpl.class, name = "divider"),
        @JsonSubTypes.Type(value = MediaTextElementViewImpl.class, name = "mediatext"),
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions")
})
public abstract class CardElementImpl<C> implements CardElement, Serializable {
    private static final long serialVersionUID = 1L;

    // The type info uses EXISTING_PROPERTY with visible=true, so "type" both picks the subclass
    // and is stored here too.
    @JsonProperty("type")
    protected CardElementType elementType;
    // Read as whatever type the subclass binds to C, e.g. ActionsElementConfig for the actions
    // element.
    @JsonProperty("config")
    protected C cardElementConfig;

    /** The card's item view the element builds its views in (set by setupView). */
    protected transient View parent;

    public CardElementType getElementType() {
        return elementType;
    }

    public C getCardElementConfig() {
        return cardElementConfig;
    }

    // Kept out of JSON mapping because the view is only supplied at runtime; the field is
    // transient, so it is also lost on Java serialization.
    @JsonIgnore
    public void setParent(View parent) {
        this.parent = parent;
    }
}
