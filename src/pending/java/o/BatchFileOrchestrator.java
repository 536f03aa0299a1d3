/*
 * A Callable that refreshes the thumbnails held in a PdfStaticThumbnailBar's fields and then
 * returns an Observable of one placeholder value. It first decides whether a second thumbnail
 * applies. When the bar's AudioAttributesImplApi21Parcelizer flag is set and a second page exists,
 * it swaps the two page indices. It then stores the results of bar.read back into the bar, so it
 * reads and writes the bar's shared state directly.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class BatchFileOrchestrator implements Callable {

    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final Object call() {
        PdfStaticThumbnailBar bar = thumbnailBar;
        int pageIndex;
        boolean hasSecondPage;
        // The second thumbnail is only rendered for a valid page of the current document.
        if (bar.MediaBrowserCompat$ItemReceiver != null && (pageIndex = bar.IconCompatParcelizer) != -1
                && pageIndex < bar.read.getPageCount()) {
            hasSecondPage = true;
        } else {
            hasSecondPage = false;
        }

        int firstPageIndex;
        int secondPageIndex;
        // Example: with the flag set, IconCompatParcelizer 3 and RemoteActionCompatParcelizer 2,
        // the first read uses page 3 and the second uses page 2; without the flag, or with no
        // valid second page, the order is 2 then 3.
        if (bar.AudioAttributesImplApi21Parcelizer && hasSecondPage) {
            firstPageIndex = bar.IconCompatParcelizer;
            secondPageIndex = bar.RemoteActionCompatParcelizer;
        } else {
            firstPageIndex = bar.RemoteActionCompatParcelizer;
            secondPageIndex = bar.IconCompatParcelizer;
        }

        bar.MediaBrowserCompat$CustomActionResultReceiver = bar.read(bar.AudioAttributesImplApi26Parcelizer,
                firstPageIndex, false, true);
        // When no valid second page exists, the second read is skipped, so MediaMetadataCompat
        // keeps whatever value it already held.
        if (hasSecondPage) {
            bar.MediaMetadataCompat = bar.read(bar.MediaBrowserCompat$ItemReceiver, secondPageIndex, false, true);
        }

        return Observable.just(new Object());
    }

    public BatchFileOrchestrator(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }
}
