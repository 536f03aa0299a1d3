package o

import kotlin.jvm.internal.Lambda

// Default content type for the list items: none.
object TagComponents10InvokeItemsDefault1 : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returning null gives every item no content type, so all items share one reuse pool.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
