/*
 * Contract for card elements; the actions element calls setupView with the item view first, then
 * getView.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

/** One element of a card block: builds its view inside the card's item view, then hands it over. */
public interface CardElement {
    void setupView(View itemView);

    View getView();
}
