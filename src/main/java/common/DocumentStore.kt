/*
 * Process-wide singleton keeping documents in a ConcurrentHashMap keyed by _id. save replaces any
 * document with the same _id. getDocuments returns a copy, so later saves do not change a map
 * already handed out.
 */
package common

import java.util.concurrent.ConcurrentHashMap

/** The documents (nav docs and others) the app holds by their _id, as changed documents arrive; the side menu reloads its doc from here. */
class DocumentStore private constructor() {

    private val documents = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The held documents by _id. */
    fun getDocuments(): Map<String?, Map<String, Any?>> = HashMap<String?, Map<String, Any?>>(documents)

    /** Keeps [document] under its _id (a document without one is not kept). */
    fun save(document: Map<String, Any?>) {
        (document["_id"] as? String)?.let { documents[it] = document }
    }

    companion object {
        private val instance = DocumentStore()

        @JvmStatic
        fun getInstance(): DocumentStore = instance
    }
}
