/*
 * Kotlin names over LogEvent.Error for message rows: hasActiveCall reads isLive, and joinCall
 * calls sendNull on the model's signalEvent. callActions builds a new CallActions each time it is
 * read.
 */
package common

import o.LogEvent

/** The conversation's model as the message rows see it: the first commit's o.LogEvent.Error. */
typealias ConversationContent = LogEvent.Error

/** Whether a video call of this conversation is going on, as last loaded. */
val LogEvent.Error.hasActiveCall: Boolean
    get() = isLive

/** What a call row's button does: the model's signal event asks the screen for the video call. */
val LogEvent.Error.callActions: CallActions
    get() = CallActions(this)

class CallActions(private val viewModel: LogEvent.Error) {
    fun joinCall() {
        viewModel.signalEvent.sendNull()
    }
}
