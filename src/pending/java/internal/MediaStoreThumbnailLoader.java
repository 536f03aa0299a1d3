/*
 * Loads thumbnails for media store URIs, rejecting any URI whose path segments include video.
 * canHandle picks the URIs, buildLoadRequest builds a request only at thumbnail sizes, and Factory
 * creates a new loader on each build call.
 */
package internal;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class MediaStoreThumbnailLoader implements DataLoader {
    private final Context applicationContext;

    public MediaStoreThumbnailLoader(Context context) {
        // Keeps the application context so that the loader does not hold on to a shorter-lived
        // context such as an activity.
        this.applicationContext = context.getApplicationContext();
    }

    @Override
    public final boolean canHandle(Object obj) {
        Uri uri = (Uri) obj;
        return SharedUtils.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final DataLoader.LoadRequest buildLoadRequest(Object obj, int width, int height, LoadOptions options) {
        Uri uri = (Uri) obj;
        if (!SharedUtils.isThumbnailSize(width, height)) {
            // Null means no request is made for this size, and callers must check for it.
            return null;
        }
        return new DataLoader.LoadRequest<>(new UriDataFetcher(uri), ThumbnailFetcher.create(this.applicationContext, uri, new ThumbnailFetcher.ImageQuery(this.applicationContext.getContentResolver())));
    }

    public static final class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override // internal.DataLoaderFactory
        public final DataLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new MediaStoreThumbnailLoader(this.context);
        }
    }
}
