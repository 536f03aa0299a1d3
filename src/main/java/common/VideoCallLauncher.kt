package common

import android.content.Context
import android.content.Intent

/** Opens a conversation's video call: the video call screen (o.VideoCallActivity) for an event and conversation. */
object VideoCallLauncher {
    @JvmStatic
    fun createIntent(context: Context, eventId: String, conversationId: String): Intent =
        Intent().setClassName(context, "o.VideoCallActivity")
            .putExtra("event_id", eventId)
            .putExtra("conversation_id", conversationId)

    /** Opens the video call of a session (e.g. a web page's video breakout), as o.VideoCallActivity.newIntent names its extras. */
    @JvmStatic
    fun newIntent(context: Context, sessionId: String?, conversationId: String): Intent =
        Intent().setClassName(context, "o.VideoCallActivity")
            .putExtra("VideoCallActivity.SESSION_ID_KEY", sessionId)
            .putExtra("VideoCallActivity.CONVERSATION_ID_KEY", conversationId)
}
