/*
 * Result listener that ignores the key and bundle and calls Callbacks.trigger on each result.
 */
package app;

import android.os.Bundle;

public final class CallbackWriter implements ResultListener {
    @Override
    public final void onResult(String key, Bundle bundle) {
        Callbacks.trigger();
    }
}
