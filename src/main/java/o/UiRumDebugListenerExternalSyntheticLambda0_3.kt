/*
 * Tests a FeedItem by checking whether its exact runtime class appears in the given sequence of
 * classes, so subclasses do not match.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UiRumDebugListenerExternalSyntheticLambda0_3(
    private val classes: Sequence<Class<FeedItem>>
) : Lambda<Boolean>(1), Function1<FeedItem, Boolean> {

    override fun invoke(p1: FeedItem): Boolean {
        return classes.contains(p1.javaClass)
    }
}
