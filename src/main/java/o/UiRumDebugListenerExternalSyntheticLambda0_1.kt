package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UiRumDebugListenerExternalSyntheticLambda0_1(
    private val key: String,
    ignoredFirst: Any?,
    ignoredSecond: Any?
) : Lambda<FeedItem>(1), Function1<FeedItem, FeedItem> {

    override fun invoke(p1: FeedItem): FeedItem {
        // The comparison result is not used; the entry is always returned.
        p1.id == key
        return p1
    }
}
