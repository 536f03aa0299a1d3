/*
 * Bundles a document, its PdfConfiguration and fixed search options. The document is checked with
 * ik.a and then cast to ld, so only ld instances can be passed.
 */
package o

import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.ld

/**
 * Groups the document, its configuration and the search options used to search it.
 */
class SearchContext(document: Document, configuration: PdfConfiguration) {
    internal val document: ld
    val searchOptions: SearchOptions
    internal val configuration: PdfConfiguration

    init {
        // Both arguments are checked before the cast and any field assignment.
        ik.a(document, "document")
        ik.a(configuration, "configuration")
        this.document = document as ld
        val builder = SearchOptions.Builder()
        // The options copy default Builder values, except that isPreviewNeeded is forced to false,
        // so includePreview is never read here.
        searchOptions = SearchOptions(builder.snippetLength, builder.maxPreviewLength, builder.searchAnnotations, builder.ranges, false, builder.compareOptions)
        this.configuration = configuration
    }
}
