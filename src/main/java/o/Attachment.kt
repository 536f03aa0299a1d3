/*
 * Holds a content item with an optional title, subtitle and icon URL; equality and hashing cover
 * all five fields, id included.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

public class Attachment private constructor(
        val title: String?,
        val subtitle: String?,
        val iconUrl: String?,

        override val action: AppScriptInfo?,
        override val id: String
) : ContentItem(id, action) {

    /**
     * Gives each instance a fresh random UUID id, so two attachments built with identical fields
     * are still unequal.
     */
    constructor(title: String?, subtitle: String?, iconUrl: String?, action: AppScriptInfo?) :
            this(title, subtitle, iconUrl, action, UUID.randomUUID().toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false
        return title == other.title &&
                subtitle == other.subtitle &&
                iconUrl == other.iconUrl &&
                action == other.action &&
                id == other.id
    }

    override fun hashCode(): Int {
        // Null fields count as 0 in the hash, matching equals, which treats two nulls as equal.
        var result = title?.hashCode() ?: 0
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (iconUrl?.hashCode() ?: 0)
        result = result * 31 + (action?.hashCode() ?: 0)
        return result * 31 + id.hashCode()
    }

    override fun toString() =
            "Attachment(title=$title, subtitle=$subtitle, iconUrl=$iconUrl, action=$action, id=$id)"
}
