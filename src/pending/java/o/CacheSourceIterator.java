/*
 * Walks the cache keys in order, looking up a disk-cached file for each key combined with the
 * signature, then tries that file's loaders until one builds a request with a usable load path and
 * starts its fetch with this object as receiver. Loaded data or failures are forwarded to the
 * callback, tagged as coming from the data disk cache under the current key. The key index, loader
 * list and loader index persist across startNext calls, so a later call resumes with the next
 * untried loader.
 */
package o;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

public final class CacheSourceIterator implements FetchGenerator, Fetcher.Receiver<Object> {
    private final List<SourceKey> sourceKeys;
    private final DecodeContext<?> helper;
    private final FetchGenerator.Callback callback;

    /**
     * Starts at -1 so the first increment in startNext selects index 0.
     */
    private int sourceIndex = -1;

    private List<SourceLoader<File, ?>> decoders;
    private int decoderIndex;
    /**
     * Volatile so cancel, which may run on another thread, sees the request most recently assigned
     * by startNext.
     */
    private volatile SourceLoader.Request<?> loadData;

    private File cacheFile;
    private SourceKey currentKey;

    CacheSourceIterator(List<SourceKey> sourceKeys, DecodeContext<?> helper,
                        FetchGenerator.Callback cb) {
        this.sourceKeys = sourceKeys;
        this.helper = helper;
        this.callback = cb;
    }

    public CacheSourceIterator(DecodeContext<?> helper, FetchGenerator.Callback cb) {
        this(helper.getCacheKeys(), helper, cb);
    }

    @Override
    public final boolean startNext() {
        // Each pass either tries the remaining loaders of the current file or advances to the next
        // key.
        while (true) {
            if (decoders != null && decoderIndex < decoders.size()) {
                loadData = null;
                boolean started = false;
                while (!started && hasNextModelLoader()) {
                    List<SourceLoader<File, ?>> decoders = this.decoders;
                    int i = this.decoderIndex;
                    // Advanced before building, so a later call resumes with the following loader
                    // even when this one starts.
                    this.decoderIndex++;
                    loadData = decoders.get(i).buildRequest(cacheFile, helper.width,
                            helper.height, helper.options);
                    // Only start loaders whose data class can be decoded into the requested resource.
                    if (loadData != null
                            && helper.context.registry.findLoadPath(loadData.fetcher.getDataClass(),
                            helper.resourceClass, helper.transcodeClass) != null) {
                        started = true;
                        loadData.fetcher.load(helper.priority, this);
                    }
                }
                // True means a fetch is in flight and its result arrives later through
                // onDataLoaded or onLoadFailed.
                return started;
            } else {
                sourceIndex++;
                if (sourceIndex >= sourceKeys.size()) {
                    return false;
                } else {
                    SourceKey sourceKey = sourceKeys.get(sourceIndex);
                    // Combining the key with the signature keeps entries cached under different
                    // signatures apart.
                    SignedCacheKey originalKey = new SignedCacheKey(sourceKey, helper.signature);
                    cacheFile = helper.cacheProvider.getCache().fileFor(originalKey);
                    // On a miss the loop moves to the next key; with keys [a, b] and only b
                    // cached, index 0 misses and index 1 loads b's loaders.
                    if (cacheFile != null) {
                        this.currentKey = sourceKey;
                        this.decoders = helper.context.registry.loadersFor(cacheFile);
                        // Reset so the new file's loaders are tried from the first one.
                        decoderIndex = 0;
                    }
                }
            }
        }
    }

    private boolean hasNextModelLoader() {
        return decoderIndex < decoders.size();
    }

    @Override
    public final void cancel() {
        SourceLoader.Request<?> current = loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    @Override
    public final void onDataLoaded(Object data) {
        // The current key is passed in both key positions of the callback.
        callback.onFetchReady(currentKey, data, loadData.fetcher,
                DataSource.DATA_DISK_CACHE, currentKey);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        callback.onFetchFailed(currentKey, e, loadData.fetcher,
                DataSource.DATA_DISK_CACHE);
    }
}
