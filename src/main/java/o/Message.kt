package o

import java.util.UUID

/**
 * Store the message and all other components of each message
 */
data class Message(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val imageAspectRatio: Float? = null,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<FeedLink> = listOf(),
    override val id: String = UUID.randomUUID().toString()
) :  FeedItem(id)
