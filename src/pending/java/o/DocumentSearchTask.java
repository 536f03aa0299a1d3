/*
 * Runs a text search over a document each time subscribe is called. It turns the stored query and
 * options into a NativeDocumentSearcherQuery, creates a fresh NativeDocumentSearcher and starts
 * searchDocument on context.document.i(). Results go to a SearchResultHandler, which receives the
 * callback, the searcher and the limit flag. The constructor sets the context, options and query,
 * and subscribe reads them unchanged.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeCompareOptionsFlags;
import com.pspdfkit.internal.jni.NativeDocumentSearcher;
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.internal.jq;
import com.pspdfkit.internal.uf;

import java.util.EnumSet;
import java.util.List;

public final class DocumentSearchTask implements SearchSubscriber {
    private SearchContext context;
    private SearchOptions options;
    private String query;

    @Override public final void subscribe(final SearchCallback callback) {
        SearchContext context = this.context;
        SearchOptions options = this.options;
        String query = this.query;

        EnumSet<NativeCompareOptionsFlags> flags = eg.a(options.compareFlags);
        // A result limit is requested only when maxResults is positive; the same maxResults is
        // also the upper bound of the Range passed as the last query argument.
        boolean useOptimalLimit = options.maxResults > 0;
        boolean exactMatch = options.exactMatch;
        boolean useMultiQuerySearch = uf.j().b(context.dataSource);
        final NativeDocumentSearcherQuery nativeQuery = new NativeDocumentSearcherQuery(query,
                flags,
                useOptimalLimit,
                exactMatch,
                useMultiQuerySearch,
                options.scoreThreshold,
                !options.skipAnnotations,
                false,
                jq.a(options.ranges),
                new Range(20, options.maxResults));

        // A new searcher is created on every subscribe and handed to the result handler along with
        // the callback.
        final NativeDocumentSearcher searcher = NativeDocumentSearcher.create();
        searcher.searchDocument(context.document.i(),
                nativeQuery,
                new SearchResultHandler(context, callback, searcher, useOptimalLimit));
    }

    public DocumentSearchTask(SearchContext searchContext, SearchOptions searchOptions, String query) {
        this.context = searchContext;
        this.options = searchOptions;
        this.query = query;
    }
}
