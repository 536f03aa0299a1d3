/*
 * Holds immutable search settings, and Builder carries their defaults. SearchContext reads each
 * Builder field except includePreview to construct its options.
 */
package o

import com.pspdfkit.datastructures.Range
import com.pspdfkit.document.search.CompareOptions
import com.pspdfkit.internal.l6
import com.pspdfkit.internal.uf
import java.util.ArrayList
import java.util.EnumSet

class SearchOptions internal constructor(
    val snippetLength: Int,
    val maxPreviewLength: Int,
    val searchAnnotations: Boolean,
    val ranges: List<Range>,
    val isPreviewNeeded: Boolean,
    val compareOptions: EnumSet<CompareOptions>
) {

    class Builder {
        /**
         * By default, matching ignores case and diacritics and uses smart search.
         */
        val compareOptions: EnumSet<CompareOptions> = EnumSet.of(CompareOptions.CASE_INSENSITIVE, CompareOptions.DIACRITIC_INSENSITIVE, CompareOptions.SMART_SEARCH)
        var ranges: MutableList<Range> = ArrayList()
        var snippetLength: Int
        var maxPreviewLength: Int = 80
        var searchAnnotations: Boolean = true
        var includePreview: Boolean = false
        init {
            val context = uf.e()
            // The snippet length is 350 when uf.e() returns a non-null context for which l6.e is
            // true. Otherwise it is 500, including when the context is null.
            snippetLength = if (context != null && l6.e(context)) 350 else 500
        }
    }
}
