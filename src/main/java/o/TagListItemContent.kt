/*
 * Renders one row of a lazy tag list: the composer calls invoke with the row's scope and index,
 * and unless it may skip, the tag at that index is drawn by TagComponents.renderTag with the
 * list's shared tap callback.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class TagListItemContent(private val items: List<TagItemConfig>, private val args: TagListArgs) : Lambda<Unit>(4),
        Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // dirty starts from the caller's flags and gains 4 or 2 for scope and 32 or 16 for index
        // when those states are unknown.
        var dirty = changed
        // A zero in bits 0xe means the caller did not say whether scope changed, so the composer
        // is asked.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // A zero in bits 0x70 means the index change state is unknown, so the composer compares
        // it.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips when the inputs are unchanged and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The final 8 is the changed mask passed to renderTag for this call.
            TagComponents.renderTag(items[index], args.content, composer, 8)
        }
    }
}
