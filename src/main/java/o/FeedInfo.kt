package o

/**
 * Store the preposition & name of the feed
 */
data class FeedInfo(
    val feedPreposition: String,
    val feedName: String
)
