/*
 * Loads http and https Uris by converting each to its string form and handing it to a loader keyed
 * by NavDeepLink$pattern$2. Width, height and options pass through unchanged. Factory gets that
 * delegate from the registry for InputStream data.
 */
package o;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements DataLoader<Uri, Data> {
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
    private final DataLoader<NavDeepLink$pattern$2, Data> delegate;

    @Override
    public final DataLoader.LoadData<Data> load(Uri uri, int width, int height, LoadOptions rangeSchemeUsageSession) {
        // The load result comes entirely from the delegate.
        return this.delegate.load(new NavDeepLink$pattern$2(uri.toString()), width, height, rangeSchemeUsageSession);
    }

    public HttpUriLoader(DataLoader<NavDeepLink$pattern$2, Data> urlLoader) {
        this.delegate = urlLoader;
    }

    @Override
    public final boolean handles(Uri uri) {
        // The match is case-sensitive, so "HTTP" is rejected. A relative Uri has a null scheme,
        // which the set does not contain, so it returns false.
        return SCHEMES.contains(uri.getScheme());
    }

    public static final class Factory implements DataLoaderFactory<Uri, InputStream> {
        @Override
        public final DataLoader<Uri, InputStream> build(DataLoaderRegistry glideurlloader) {
            return new HttpUriLoader(glideurlloader.build(NavDeepLink$pattern$2.class, InputStream.class));
        }
    }
}
