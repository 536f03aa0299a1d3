/*
 * Content item that adds an image config and a URL to an id and an optional action. Equality and
 * hashing both use all four fields, so equal elements always produce equal hash codes.
 */
package core

import com.prirero.android.models.AppScriptInfo
import o.ContentItem

class ImageElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val config: ImageConfig,
    val url: String
) : ContentItem(id, action) {

    override fun toString(): String {
        return "ImageElement(id=$id, action=$action, config=$config, url=$url)"
    }

    override fun hashCode(): Int {
        // A null action hashes as 0, so two elements without an action hash alike.
        val actionHash: Int = action?.hashCode() ?: 0
        return ((id.hashCode() * 31 + actionHash) * 31 + config.hashCode()) * 31 + url.hashCode()
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ImageElement) {
            return false
        } else {
            if (id != other.id) {
                return false
            } else if (action != other.action) {
                return false
            } else if (config != other.config) {
                return false
            } else {
                return url == other.url
            }
        }
    }
}
