package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Item representing an author in a feed.
 *
 * @param avatarUrl Url of the image used as avatar by the author
 * @param authorTitle Title of the author
 * @param authorSubtitle Subtitle of the author
 * @param feedInfo Info about the feed of this item
 * @param action action linked to this item
 * @param id internal id
 */
public data class Author(
    val avatarUrl: String? = null,
    val authorTitle: String? = null,
    val authorSubtitle: String? = null,
    val feedInfo: FeedInfo? = null,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : ContentItem(id, action)
