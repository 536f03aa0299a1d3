/*
 * Bundles the shared pieces an image request uses, kept on a context wrapper bound to the
 * application context: resource pool, registry, transcoders by class, listeners, request engine,
 * extras and flags. The request config is not passed in; it is obtained once from components on
 * first use, under the wrapper's lock. The overridden context getters only delegate to
 * ContextWrapper.
 */
package o;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public final class GlideContextWrapper extends ContextWrapper {
    /**
     * One generic transcoder created at class load and shared by all instances.
     */
    static final Transcoder<?, ?> defaultTranscoder;
    private RequestConfig requestBuilder;
    public final ResourcePool changed;
    private final com.bumptech.glide.Glide.IconCompatParcelizer components;
    final RequestEngine defaultOptions;
    public final int flags;
    public final Extras extras;
    public final Registry registry;
    final List<ImageLoadListener<Object>> listeners;
    final Map<Class<?>, Transcoder<?, ?>> transcoders;

    static {
        defaultTranscoder = new GenericTranscoder<>();
    }

    public GlideContextWrapper(final Context context, final ResourcePool changed, final Registry registry, final TargetFactory targetFactory, final com.bumptech.glide.Glide.IconCompatParcelizer components, final Map<Class<?>, Transcoder<?, ?>> transcoders, final List<ImageLoadListener<Object>> listeners, final RequestEngine defaultOptions, final Extras extras, final int flags) {
        // Wrapping the application context rather than the given one keeps this shared object from
        // holding a short-lived context such as an activity.
        super(context.getApplicationContext());
        this.changed = changed;
        this.registry = registry;
        this.components = components;
        this.listeners = listeners;
        this.transcoders = transcoders;
        this.defaultOptions = defaultOptions;
        this.extras = extras;
        this.flags = flags;
    }

    // Built lazily on first request and cached afterwards.
    public final RequestConfig getRequestBuilder() {
        // Locking on this makes concurrent first calls build the config once, so every caller gets
        // the same instance.
        synchronized (this) {
            if (this.requestBuilder == null) {
                this.requestBuilder = this.components.AudioAttributesCompatParcelizer().lock();
            }
            return this.requestBuilder;
        }
    }

    @Override
    public final void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public final Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public final Resources getResources() {
        return super.getResources();
    }
}
