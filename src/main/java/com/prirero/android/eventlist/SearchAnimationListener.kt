/*
 * Reacts to the end of a search animation: when hiding search it calls makeGone on the fragment's
 * search layout, and when showing search it hides the back, search, accounts and legal buttons.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import shared.makeGone

internal class SearchAnimationListener constructor(
    private val showSearch: Boolean,
    private val fragment: EventListFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!showSearch) {
            val searchLayout = fragment.binding.searchLayout
            searchLayout.makeGone()
        } else {
            fragment.backButton.setVisible(false, false)
            fragment.searchButton.setVisible(false)
            fragment.accountsButton.setVisible(false)
            fragment.legalButton.setVisible(false)
        }
    }
}
