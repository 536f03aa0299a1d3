/*
 * Caches row views by their nav doc across calls to inflateRows. A cached view is reused by
 * detaching it from its old parent and writing the new document into it. The exception is a doc
 * whose data source has a location: that view is rebuilt. After each call, only the views of docs
 * seen in that call stay cached.
 */
package o

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import java.util.ArrayList
import java.util.HashMap

class RowViewCache {

    /**
     * Keyed by NavDoc, so reuse depends on NavDoc's equals and hashCode.
     */
    private val cachedViews = HashMap<NavDoc, ViewGroup>()
    /**
     * Filled during one call and emptied at its end.
     */
    private val usedDocs = hashSetOf<NavDoc>()

    fun inflateRows(chunk: Collection<RowNavDoc>, documentNode: JsonNode): ArrayList<ViewGroup> {
        val list = ArrayList<ViewGroup>(chunk.size)
        for (navDoc in chunk) {
            try {
                val inflater = navDoc.inflater
                var view: ViewGroup? = null
                if (inflater != null) {
                    // A doc whose data source points somewhere is dropped from the cache first, so
                    // its view is always inflated anew.
                    if (cachedViews.containsKey(navDoc) && !TextUtils.isEmpty(navDoc.dataSource.show)) {
                        cachedViews.remove(navDoc)
                    }
                    if (cachedViews.containsKey(navDoc)) {
                        view = cachedViews[navDoc]!!
                        (view.parent as ViewGroup).removeView(view)
                        inflater.write(documentNode, view)
                    } else {
                        view = RowInflater.inflate(inflater, documentNode, null)
                        cachedViews[navDoc] = view
                    }
                    usedDocs.add(navDoc)
                }
                if (view != null) {
                    list.add(view)
                }
            } catch (e: Exception) {
                // A failing row is logged and left out of the list, and the remaining rows still
                // load.
                common.AppLogger.logError(e, "Unable to load row's view data or inflate it, navDoc: $navDoc")

            }
        }

        // remove cached views that were not used in the current document
        cachedViews.keys.retainAll(usedDocs)
        // Emptied after the eviction, so each call tracks only its own docs.
        usedDocs.clear()

        return list
    }

}
