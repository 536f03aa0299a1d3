/*
 * Acts as a factory function that builds a new state holder from the fragment's doc on every call,
 * so the fragment's navDoc must be readable when it is invoked.
 */
package com.prirero.android.homefeed

/**
 * Builds the list's state holder once: the doc's "write a post" action (its navigation bar action with the path
 * "actions/compose-post", as the blocks-list nav finds it) and whether pull to refresh is on.
 */
internal class BlocksListStateHolderProvider(
    private val fragment: HomeFeedComposeFragment,
) : () -> HomeFeedComposeFragment.BlocksListStateHolder {

    override fun invoke(): HomeFeedComposeFragment.BlocksListStateHolder {
        // lastOrNull picks the last matching action when several share the path, and gives null
        // when none matches, which leaves out the write-a-post row.
        val writeAPost = fragment.navDoc.navigationBarActions.lastOrNull { "actions/compose-post" == it.path }
        return HomeFeedComposeFragment.BlocksListStateHolder(writeAPost, fragment.navDoc.isPullToRefreshEnabled)
    }
}
