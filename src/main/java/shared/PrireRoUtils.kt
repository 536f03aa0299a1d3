package shared

/** Helpers of the event list: an activation code's short code and an event's picture on its node. */
object PrireRoUtils {

    /** The short code the legal requirements are asked for: the activation code as typed, trimmed. */
    @JvmStatic
    fun getShortCode(activationCode: String): String = activationCode.trim()

    /** The event's picture under its node's API base ({nodeUrl}/api/v1/): {apiBase}eid/{eid}/img. */
    @JvmStatic
    fun buildImageUrl(apiBase: String, eid: String): String = apiBase + "eid/" + eid + "/img"
}
