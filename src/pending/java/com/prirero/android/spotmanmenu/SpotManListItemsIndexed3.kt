package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.ComposerState
import shared.ListItemScope
import shared.SpotManEntry
import shared.SpotManSection

class SpotManListItemsIndexed3(
    private val list: List<SpotManEntry>,
    private val fragment: SpotManMenuComposeFragment,
    private val entries: List<Any?>,
) :
    Lambda<Unit>(4),
    Function4<ListItemScope, Int, ComposerState, Int, Unit> {
    override fun invoke(
        scope: ListItemScope,
        index: Int,
        composer: ComposerState,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 0xE clear means the caller gave no stability info for scope, so ask the composer: 4
        // for changed, 2 for same.
        if (changed and 0xE == 0) {
            dirty = changed or (if (composer.hasChanged(scope)) 4 else 2)
        }
        var dirtyFlags = dirty
        // Same check for index in bits 0x70: 0x20 for changed, 0x10 for same.
        if (dirty and 0x70 == 0) {
            dirtyFlags = dirty or (if (composer.hasChangedInt(index)) 0x20 else 0x10)
        }
        // Skip the row when neither argument changed and the composer allows skipping
        if (dirtyFlags and 0x2DB != 0x92 || !composer.shouldSkip()) {
            val frame = list[index]
            // True marks the last row of a group, when it ends the list or the next entry is a
            // SpotManSection. With 3 entries, index 2 is always true.
            fragment.toComposable(frame, index == entries.lastIndex || entries[index + 1] is SpotManSection, composer, 520)
            return
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
