/*
 * Keeps a list of search result rectangles and turns those on a requested page into highlight
 * drawables, caching one drawable per result in batches. A cached drawable is reused only while
 * its selected flag still matches whether that result is the selected one; otherwise a new one is
 * built from the style values and stored in its place. Every public method locks on this, so list,
 * cache and selection change together, and each change that affects drawing calls
 * notifyDrawablesChanged for all pages or the affected ones.
 */
package o;

import android.content.Context;
import android.graphics.Paint;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultHighlightProvider extends DrawableProvider
{
    private final mm highlightStyle;
    private final int padding;
    private final List<RoundRectModel> searchResults;
    private final HashMap<RoundRectModel, SearchResultDrawable> batches;
    private RoundRectModel selectedResult;
    
    public SearchResultHighlightProvider(final Context context) {
        this.batches = new HashMap<RoundRectModel, SearchResultDrawable>();
        ik.a(context, "context");
        this.searchResults = new ArrayList<RoundRectModel>();
        this.selectedResult = null;
        this.batches.clear();
        this.highlightStyle = new mm(context);
        this.padding = context.getResources().getDimensionPixelSize(2131165831);
    }
    
    @Override
    public final List<PageDrawable> getDrawablesForPage(final PdfDocument pdfDocument, final int pageIndex) {
        synchronized (this) {
            // Sized for every result, though only those on this page are added.
            final ArrayList<PageDrawable> list = new ArrayList<PageDrawable>(this.searchResults.size());
            for (final RoundRectModel roundRectModel : this.searchResults) {
                if (roundRectModel.pageIndex == pageIndex) {
                    final SearchResultDrawable cached = this.batches.get(roundRectModel);
                    // Reuse the cached drawable while its selection state is still current.
                    if (cached != null && cached.selected == (roundRectModel == this.selectedResult)) {
                        list.add(this.batches.get(roundRectModel));
                        continue;
                    }
                    // Example: a result cached as selected that has since been deselected fails
                    // the check above and is rebuilt unselected.
                    boolean selected = false;
                    if (roundRectModel == this.selectedResult) {
                        selected = true;
                    }
                    final SearchResultDrawable drawable = new SearchResultDrawable(roundRectModel, selected);
                    final mm highlightStyle = this.highlightStyle;
                    final int padding = this.padding;
                    // fillPaint and borderPaint are shared by the whole SearchResultDrawable
                    // class, so setting them here affects every drawable, not only this one.
                    SearchResultDrawable.fillPaint.setColor(highlightStyle.a);
                    final Paint borderPaint = SearchResultDrawable.borderPaint;
                    borderPaint.setColor(highlightStyle.b);
                    borderPaint.setStrokeWidth(highlightStyle.c);
                    drawable.highlightPadding = highlightStyle.d;
                    drawable.animationPadding = highlightStyle.e;
                    drawable.animationBorderWidth = highlightStyle.f;
                    drawable.cornerRadiusRatio = highlightStyle.g;
                    drawable.minCornerRadius = highlightStyle.h;
                    drawable.maxCornerRadius = highlightStyle.i;
                    drawable.padding = padding;
                    drawable.invalidateSelf();
                    list.add(drawable);
                    // Replaces any stale entry for the same result, so the next call can reuse
                    // this one.
                    this.batches.put(roundRectModel, drawable);
                }
            }
            return list;
        }
    }
    
    /**
     * With no results held this does nothing and sends no notification.
     */
    public final void clearSearchResults() {
        synchronized (this) {
            if (!this.searchResults.isEmpty()) {
                this.searchResults.clear();
                this.selectedResult = null;
                this.batches.clear();
                this.notifyDrawablesChanged();
            }
        }
    }
    
    /**
     * null clears the selection; a non-null result must already be in the list or
     * IllegalArgumentException is thrown, and re-selecting the current result returns without
     * notifying.
     */
    public final void setSelectedResult(final RoundRectModel selectedResult) {
        synchronized (this) {
            if (selectedResult != null && !this.searchResults.contains(selectedResult)) {
                throw new IllegalArgumentException("Can't select a SearchResult that wasn't previously provided using SearchResultHighlighter#setSearchResults.");
            }
            final RoundRectModel previousResult = this.selectedResult;
            if (previousResult == selectedResult) {
                return;
            }
            this.selectedResult = selectedResult;
            // Only pages whose highlight changes are refreshed: moving from page 2 to page 5
            // notifies both, from none to page 4 only page 4, and within one page that page once.
            if (previousResult == null || selectedResult == null || previousResult.pageIndex != selectedResult.pageIndex) {
                if (previousResult != null) {
                    this.notifyDrawablesChanged(previousResult.pageIndex);
                }
                if (selectedResult != null) {
                    this.notifyDrawablesChanged(selectedResult.pageIndex);
                }
            }
            else {
                this.notifyDrawablesChanged(selectedResult.pageIndex);
            }
        }
    }
    
    /**
     * Appends to the results already held instead of replacing them and leaves the cache as it is;
     * an empty list changes nothing and sends no notification.
     */
    public final void setSearchResults(final List<RoundRectModel> list) {
        synchronized (this) {
            if (!list.isEmpty()) {
                this.searchResults.addAll(list);
                this.notifyDrawablesChanged();
            }
        }
    }
}
