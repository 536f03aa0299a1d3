/*
 * The interface declares only loadUrlOnTarget; how a URL is loaded is up to each implementer.
 */
package core

/** A screen that shows a web page and takes URLs (and "javascript:" URLs) to load in it, e.g. a native call's callback. */
interface WebEngineHost {
    fun loadUrlOnTarget(url: String)
}
