/*
 * Serves app-lock properties from one in-memory copy and reads them from the LockPropertiesSource
 * only while that copy is empty. Settings reads and saves go straight to the source. After the
 * first successful load, later loadProperties calls answer at once from cachedProperties.
 */
package o;

import app.LockSettings;
import com.prirero.android.lock.data.LockProperties;

public final class CachingLockPropertiesRepository implements LockPropertiesRepository {
    LockProperties cachedProperties;
    private final LockPropertiesSource source;

    public CachingLockPropertiesRepository(LockPropertiesSource source) {
        this.source = source;
    }

    @Override
    public LockSettings getSettings() {
        return source.currentState();
    }

    @Override
    public void loadProperties(final LoadCallback callback) {
        // While nothing is cached, each call starts its own observe, so two calls made before the
        // first result both reach the source. A failed load leaves the cache empty, so the next
        // call asks the source again.
        if (cachedProperties == null) {
            source.observe(new LockPropertiesSource.Callback<LockProperties>() {
                CachingLockPropertiesRepository self;

                {
                    this.self = CachingLockPropertiesRepository.this;
                }

                @Override
                public final void onSuccess(LockProperties properties) {
                    this.self.cachedProperties = properties;
                    callback.onLoaded(properties);
                }

                @Override
                public final void onFailure() {
                }
            });
        } else {
            // Answered directly on the calling thread from the stored copy, without touching the
            // source.
            callback.onLoaded(cachedProperties);
        }
    }

    @Override
    public void saveSettings(LockSettings properties, SaveCallback callback) {
        // Completion reaches the caller through PropertiesCallbackAdapter, which calls onSaved on
        // success. The save does not update cachedProperties.
        source.bind(properties, new PropertiesCallbackAdapter(callback));
    }
}
