package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda

class SpotManListItemsIndexed1<T>(
    private val function: (Int, T) -> Any?,
    private val list: List<T>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until list.size.
     */
    override fun invoke(index: Int): Any? {
        return function(index, list[index])
    }
}
