@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class StreamFinishLambda(
    isInitial: Boolean,
    builder: DefaultLiveStreamRepository,
    continuation: Continuation<in StreamFinishLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var isInitial: Boolean = isInitial

    private var builder: DefaultLiveStreamRepository = builder

    // Marks the state as finished when the current stream has reached FINISHED.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (!isInitial) {
            val state = LiveStream.State.FINISHED
            val stream = (builder.stateFlow.value as LiveStreamRepositoryObject).stream
            if (state == stream?.state) {
                val flow = builder.stateFlow
                var value: LiveStreamRepositoryObject
                do {
                    value = flow.value as LiveStreamRepositoryObject
                } while (!flow.compareAndSet(value, value.copy(isFinished = true)))
            }
        }
        return Unit
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as StreamFinishLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StreamFinishLambda(isInitial, builder, completion as Continuation<in StreamFinishLambda>)
            as Continuation<Unit>
    }
}
