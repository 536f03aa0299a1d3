package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda

class SpotManListItemsIndexed2(
    private val list: List<Any?>,
) : Lambda<Void?>(1), Function1<Int, Void?> {
    override fun invoke(index: Int): Void? {
        // Reads the element only for its bounds check; the content type is always null.
        list[index]
        return null
    }
}
