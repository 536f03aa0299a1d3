/*
 * Runs one GET request through ApiClient.read, turns the returned text into an object with the
 * reader from ApiClient.write() and the stored TypeReference, and emits that object to a
 * FlowCollector. invoke hands the collector to create, which builds a fresh instance with the same
 * request settings, and then starts invokeSuspend. invokeSuspend is a resumable state machine:
 * state 0 starts the request, state 1 picks up the request's result after a suspension, and state
 * 2 finishes once emit has returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.flow.FlowCollector

internal class JsonRequestFlow(
    private val attribute: ApiClient,
    private val path: String?,
    private val params: Map<*, *>?,
    private val flag: Boolean,
    private val typeRef: TypeReference<*>?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the request, 1 while it is pending, 2 after emit has been called; any
     * other value throws.
     */
    private var state: Int = 0
    // Collector handed over by create(); cleared before emitting
    private var collector: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val flowCollector: FlowCollector<Any?>
        val response: Any?
        when (state) {
            0 -> {
                result.throwOnFailure()
                @Suppress("UNCHECKED_CAST")
                flowCollector = collector as FlowCollector<Any?>
                // Kept in the field so the collector is still available when the coroutine resumes
                // into state 1 after read suspends.
                collector = flowCollector
                // Set before calling read, so a later resume with the read's result enters branch
                // 1 and does not issue the request again.
                state = 1
                response = ApiClient.read(
                    attribute,
                    "GET",
                    path,
                    null,
                    params,
                    flag,
                    this as Continuation<Any?>,
                    4,
                    null
                )
                // Returning the marker suspends. Otherwise read has already finished, and the code
                // falls through to parsing without a resume.
                if (response == coroutineSuspended) return coroutineSuspended
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                flowCollector = collector as FlowCollector<Any?>
                // A failed read is rethrown here, so nothing is parsed or emitted.
                result.throwOnFailure()
                response = result.getOrNull()
            }
            2 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val jsonString = response as String?
        val parsed = ApiClient.write().readValue(jsonString, typeRef)
        val item: Any? = parsed
        // Cleared and advanced before emit. If emit suspends, the resume lands in state 2 and
        // returns Unit without emitting twice.
        this.collector = null
        this.state = 2
        // emit is suspending, so it is called with this continuation passed explicitly
        @Suppress("UNCHECKED_CAST")
        if ((flowCollector::emit as (Any?, Continuation<Any?>) -> Any?)(item, this) == coroutineSuspended) return coroutineSuspended
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val flow = JsonRequestFlow(attribute, path, params, flag, typeRef, completion as Continuation<Any?>)
        flow.collector = value
        @Suppress("UNCHECKED_CAST")
        return flow as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as FlowCollector<*>?, completion as Continuation<*>) as JsonRequestFlow)
            .invokeSuspend(Result.success(Unit))
    }
}
