/*
 * Loader that accepts media URIs with a "video" path segment. It builds load data only when the
 * requested size is valid and the target-frame option equals -1. The data pairs a UriDataFetcher
 * with a MediaStoreHelper fetcher. The Factory creates a new loader on each build call.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public final class VideoUriLoader implements Loader <Uri, InputStream> {

    private final Context context;

    @Override
    public final boolean handles (Uri model) {
        // contains checks whole segments, so a segment such as "videos" does not match.
        return UriUtils.isMediaUri(model) &&
                model.getPathSegments().contains("video");
    }

    @Override
    public final Loader.LoadData <InputStream> buildLoadData (Uri model, int width, int height, Options options) {
        if (UriUtils.isValidDimensions(width, height)) {
            // containsKey is checked so that an option set explicitly, even to null, wins over the
            // default value.
            Long frameTimeMicros = (Long) (options.values.containsKey(VideoDecoder.TARGET_FRAME)
                    ? options.values.get(VideoDecoder.TARGET_FRAME) : VideoDecoder.TARGET_FRAME.defaultValue);
            // The null check guards the unboxing in the -1 comparison.
            if (frameTimeMicros != null && frameTimeMicros == -1) {
                return new Loader.LoadData <>(
                        new UriDataFetcher(model),
                        MediaStoreHelper.createFetcher(context, model, new MediaStoreHelper.ResolverWrapper(context.getContentResolver()))
                );
            }
        }
        return null;
    }

    public VideoUriLoader (Context context) {
        // Stores the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    public static final class Factory implements ModelLoaderFactory <Uri, InputStream> {

        private final Context context;

        public Factory (Context context) {
            this.context = context;
        }

        @Override
        public final Loader <Uri, InputStream> build (MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }
    }
}
