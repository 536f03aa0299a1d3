/*
 * Adapts a CrashlyticsRegistrar to the create callback by forwarding the given argument to a
 * static registrar method.
 */
package o;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class stopInterceptRequestLayout implements setAccessibilityDelegateCompat {
    private CrashlyticsRegistrar registrar;

    public stopInterceptRequestLayout(CrashlyticsRegistrar crashlyticsRegistrar) {
        this.registrar = crashlyticsRegistrar;
    }

    @Override // o.setAccessibilityDelegateCompat
    public final Object create(scrollStep lifecycle) {
        // The stored registrar is not used here; the result comes from the static write call
        // alone.
        return CrashlyticsRegistrar.write(lifecycle);
    }
}
