/*
 * Overrides only getViewName, returning blank; everything else comes from CoreFragment.
 */
package com.prirero.android.fragments

/** The destination of a nav doc whose navtype no screen knows (NavDirectionsType.UNKNOWN): an empty screen with the toolbar. */
class BlankFragment : CoreFragment() {
    override fun getViewName(): String = "blank"
}
