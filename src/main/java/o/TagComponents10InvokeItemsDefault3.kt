/*
 * Maps a list index to block's result for the item at that index; bad indexes throw.
 */
package o

import kotlin.jvm.internal.Lambda

class TagComponents10InvokeItemsDefault3(
    private val block: (item: Any?) -> Any?,
    private val items: List<Any?>,
) :
    Lambda<Any?>(1),
    Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return block(items[it])
    }
}
