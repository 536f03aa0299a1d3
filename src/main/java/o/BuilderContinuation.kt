@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BuilderContinuation(
    builder: DefaultLiveStreamRepository,
    continuation: Continuation<in BuilderContinuation>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    // Typed as Result so the raw outcome is stored unboxed.
    public var result: Result<Any?> = Result.success(null)

    public var label: Int = 0

    public var spilledValue: Any? = null

    private var builder: DefaultLiveStreamRepository = builder

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return builder.deleteAll(this)
    }
}
