package com.prirero.android.homefeed

import shared.ComposeContext
import shared.FeedItem
import shared.ListItemScope
import shared.ObservableValue

internal class LazyItemRenderer internal constructor(
    private val items: List<FeedItem>,
    private val fragment: HomeFeedComposeFragment,
    private val state: ObservableValue<ImageInfo>,
) : (ListItemScope, Int, ComposeContext, Int) -> Unit {
    override fun invoke(scope: ListItemScope, index: Int, composer: ComposeContext, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Each check fills in the scope and index change bits only when the caller left them
        // unset.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
        }
        // Skip when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The item is read from items by index, so index must stay within the list bounds.
            fragment.toComposable(items[index], state.value, composer, 520)
        }
    }
}
