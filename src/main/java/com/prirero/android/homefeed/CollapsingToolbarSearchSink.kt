/*
 * Forwards every text change to the holder's setSearch, unchanged.
 */
package com.prirero.android.homefeed

internal class CollapsingToolbarSearchSink(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.setSearch(text)
    }
}
