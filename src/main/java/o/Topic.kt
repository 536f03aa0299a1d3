/*
 * Holds one feed topic as a FeedItem: optional title, subtitle, feed info, date, image with aspect
 * ratio, video URL and id, a list of links and an optional script action. Callers outside the
 * class can only use the secondary constructor, which generates the id itself.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class Topic private constructor(
    val topicTitle: String?,
    val topicSubtitle: String?,
    val feedInfo: FeedInfo?,
    val showFullText: Boolean,
    val date: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float?,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<FeedLink>,
    override val action: AppScriptInfo?,
    override val id: String
) : FeedItem(id, action) {

    /**
     * Each call gets a new random UUID as its id, so two topics with identical content still
     * differ under the data-class equals and hashCode, which include the id.
     */
    constructor(
        topicTitle: String?,
        topicSubtitle: String?,
        feedInfo: FeedInfo?,
        showFullText: Boolean,
        date: String?,
        imageUrl: String?,
        imageAspectRatio: Float?,
        videoUrl: String?,
        videoId: String?,
        links: List<FeedLink>,
        action: AppScriptInfo?
    ) : this(
        topicTitle,
        topicSubtitle,
        feedInfo,
        showFullText,
        date,
        imageUrl,
        imageAspectRatio,
        videoUrl,
        videoId,
        links,
        action,
        UUID.randomUUID().toString()
    )
}
