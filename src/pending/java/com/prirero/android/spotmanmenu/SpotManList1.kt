package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import shared.ComposableBlock
import shared.ListScope
import shared.SpotManEntry

class SpotManList1(private val frames: List<SpotManEntry>, private val fragment: SpotManMenuComposeFragment) : Lambda<Unit>(1), Function1<ListScope, Unit> {
    override fun invoke(scope: ListScope) {
        val list = frames
        // SpotManListItem1 is an object, so this is never null and a key function is always
        // supplied.
        val keyFunction = if (SpotManListItem1 != null) SpotManListItemsIndexed1(SpotManListItem1, list) else null
        val contentType = SpotManListItemsIndexed2(list)
        // The same list serves as rows and as the lookahead entries for section boundaries.
        val content = SpotManListItemsIndexed3(list, fragment, list)
        val block = ComposableBlock(-1091073711, true)
        block.update(content)
        // An empty list adds zero items.
        scope.addItems(list.size, keyFunction, contentType, block)
    }
}
