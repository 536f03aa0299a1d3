/*
 * Base for feed footer buttons: the generic updated hook forwards to update, whose default hands
 * back the same element. Only subclasses that override update change when script data arrives.
 */
package o

import com.prirero.android.models.AppScriptInfo

/** A button of a feed post's footer; written from FooterAction and FooterBlockElement. */
abstract class FooterElement(override val id: String, override val action: AppScriptInfo?) : FeedItem(id, action) {

    /** The element with the values an app script sent for it; elements that take none stay as they are. */
    open fun update(data: Any, source: String): FooterElement = this

    override fun updated(payload: Any, id: String): FeedItem = update(payload, id)
}
