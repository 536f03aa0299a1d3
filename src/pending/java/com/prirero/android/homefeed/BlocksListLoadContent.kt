package com.prirero.android.homefeed

import shared.ComposeContext
import shared.FeedRequest

internal class BlocksListLoadContent internal constructor(
    private val fragment: HomeFeedComposeFragment,
    private val request: FeedRequest,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The same request and holder are passed through to the feed content.
            fragment.HomeFeedContent(request, holder, composer, 584)
        }
    }
}
