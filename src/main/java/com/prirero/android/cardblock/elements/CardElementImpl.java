package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/** Base of the card elements (image, divider, media text, actions), read from a card's "elements" by their "type". */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
public abstract class CardElementImpl<C> implements CardElement, Serializable {
    private static final long serialVersionUID = 1L;
}
