/*
 * Fetches and posts live-stream data for an event over HTTP and converts each reply into a
 * NetworkResult. Each suspending call builds a path from the event's eid and the stream id, puts
 * the event's nodeUrl in front of it, and runs the request on the injected dispatcher. A 2xx reply
 * becomes Success with its body. Any other status becomes Error carrying the error body text and
 * status code, and any thrown exception becomes Error without a code. stopWatching alone does not
 * suspend: it launches its work on a long-lived scope. The nested runnable passes a fragment
 * violation to a policy listener.
 */
package app

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.StopWatchingTask
import o.LiveStreamService as LiveStreamDataSource

/**
 * Dependencies come only through the private constructor, so tests can substitute the api, scope
 * and dispatcher.
 */
class LiveStreamRepository private constructor(
    @JvmField val api: LiveStreamApi,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : LiveStreamDataSource {

    /**
     * Defaults to the app-wide api and scope, with blocking network work on the IO dispatcher.
     */
    constructor() : this(
        api = AppDependencies.getLiveStreamApi(),
        scope = AppDependencies.applicationScope,
        dispatcher = Dispatchers.IO
    )

    override suspend fun getLiveStream(
        event: PrireRoEvent,
        streamId: String
    ): NetworkResult<LiveStream> = withContext(dispatcher) {
        try {
            // For eid "e1" and streamId "s9" this gives "/api/v1/eid/e1/live-stream/s9", which is
            // appended to nodeUrl with no separator, so nodeUrl must not end in a slash.
            val path = String.format("/api/v1/eid/%s/live-stream/%s", event.eid, streamId)
            val response = api.getLiveStream("${event.nodeUrl}$path")

            if (response.isSuccessful) {
                // A successful reply with no body makes the !! throw a NullPointerException, which
                // the catch below turns into an Error with no status code.
                NetworkResult.Success(response.body()!!)
            } else {
                // The message is the raw error body, or null when there is none. The second
                // argument is the HTTP status, so callers can tell a 404 apart from a thrown
                // failure.
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            // Parsing, connection and timeout failures all end up here as a plain Error, so this
            // function returns a result instead of throwing.
            NetworkResult.Error(e)
        }
    }

    override suspend fun getQuestions(
        event: PrireRoEvent,
        streamId: String,

        ): NetworkResult<List<Question>> = withContext(dispatcher) {
        try {
            // Same path as postQuestion uses; only the api call distinguishes reading from
            // posting.
            val path = String.format(
                "/api/v1/eid/%s/live-stream/%s/questions",
                event.eid,
                streamId
            )
            val response =
                api.getQuestions("${event.nodeUrl}$path")

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun getInitialState(
        event: PrireRoEvent,
        streamId: String
    ): NetworkResult<InitialState> = withContext(dispatcher) {
        try {
            // Same request and result mapping as getLiveStream, differing only in the
            // "/initial-state" suffix and the body type.
            val path = String.format(
                "/api/v1/eid/%s/live-stream/%s/initial-state",
                event.eid,
                streamId
            )
            val response =
                api.getInitialState("${event.nodeUrl}$path")

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun postQuestion(
        event: PrireRoEvent,
        streamId: String,
        question: String,
        anonymous: Boolean,
    ): NetworkResult<Any> = withContext(dispatcher) {
        try {
            val path = String.format(
                "/api/v1/eid/%s/live-stream/%s/questions",
                event.eid,
                streamId
            )
            // The request body is a map with keys "question" and "anonymous", keeping anonymous as
            // a Boolean rather than a string.
            val response = api.postQuestion(
                "${event.nodeUrl}$path", mutableMapOf(
                    "question" to question, "anonymous" to anonymous
                )
            )

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun submitPollAnswers(
        event: PrireRoEvent,
        streamId: String,
        pollId: String,
        answers: List<String>
    ): NetworkResult<PollExecution> = withContext(dispatcher) {
        try {
            // pollId is a third path segment, for example "/api/v1/eid/e1/live-stream/s9/poll/p2".
            val path = String.format(
                "/api/v1/eid/%s/live-stream/%s/poll/%s",
                event.eid,
                streamId,
                pollId
            )
            // The chosen answers go under the single key "answers" as a list. An empty list is
            // sent as given.
            val response =
                api.executePoll(
                    "${event.nodeUrl}$path",
                    mutableMapOf("answers" to answers)
                )

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun startWatching(
        event: PrireRoEvent,
        streamId: String
    ): NetworkResult<Interaction> = withContext(dispatcher) {
        try {
            // The Interaction returned on success is whatever the server sends for this stream;
            // nothing here stores it.
            val path = String.format(
                "/api/v1/eid/%s/live-stream/%s/start-watching",
                event.eid,
                streamId
            )
            val response =
                api.startWatching("${event.nodeUrl}$path")

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /**
     * Not suspending, so it returns as soon as the job is launched and can be called from
     * non-coroutine code such as lifecycle callbacks.
     */
    override fun stopWatching(
        event: PrireRoEvent,
        streamId: String
    ) {
        // Runs on the shared application scope rather than the caller's, so the request is not
        // cancelled when the screen leaves. It is fire-and-forget: the response and any failure
        // are never reported back.
        // The request is the first commit's StopWatchingTask (over the event repository, whose event is [event]).
        scope.launch(dispatcher) {
            // The task is built with the app repository and the stream id, then run at once
            // through its invoke operator.
            StopWatchingTask(AppDependencies.repository(), streamId)()
        }
    }

    // Hands a fragment strict-mode violation over to FragmentStrictMode when run.
    class ViolationRunnable private constructor() : Runnable {
        /**
         * Public and mutable, so it can be set after construction, but run needs it and its
         * listener to be non-null.
         */
        @JvmField
        var policy: FragmentStrictMode.Policy? = null

        @JvmField
        var violation: Violation? = null

        /**
         * Goes through the private no-arg constructor, then fills both fields.
         */
        constructor(policy: FragmentStrictMode.Policy?, violation: Violation?) : this() {
            this.policy = policy
            this.violation = violation
        }

        override fun run() {
            // Throws NullPointerException if the policy, its listener or the violation is null
            // when the runnable runs.
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") policy!!.listener!!.onViolation(violation!!)
        }
    }
}
