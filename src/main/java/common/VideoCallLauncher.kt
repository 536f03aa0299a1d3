package common

import android.content.Context
import android.content.Intent

/** Opens a conversation's video call: the video call screen (o.VideoCallActivity) for a conversation of the active event (a new session). */
object VideoCallLauncher {
    @JvmStatic
    fun createIntent(context: Context, eventId: String, conversationId: String): Intent =
        newIntent(context, null, conversationId)

    /** Opens the video call of a session (e.g. a web page's video breakout): o.VideoCallActivity.newIntent. */
    @JvmStatic
    fun newIntent(context: Context, sessionId: String?, conversationId: String): Intent =
        o.VideoCallActivity.newIntent(context, sessionId, conversationId)
}
