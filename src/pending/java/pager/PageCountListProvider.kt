/*
 * Saves a pager's state as a one-element list holding its current page index.
 */
package pager

import kotlin.jvm.internal.Lambda

object PageCountListProvider : Lambda<Any>(2), Function2<SaveScope, PagerState, Any> {
    override fun invoke(parentValue: SaveScope, childValue: PagerState): Any {
        return listOf(childValue.currentPageState.value)
    }
}
