/*
 * Declares a nested callback reporting either completion or an IOException failure.
 */
package o;

import java.io.IOException;

public interface CompletionCallbacks {
    interface Callback {
        void onComplete();

        void onError(IOException exception);
    }
}
