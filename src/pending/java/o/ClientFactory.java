/*
 * Creates a client for a context and id, returning a void future.
 */
package o;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.UUID;

public interface ClientFactory {

    @NonNull
    FutureResult<Void> create(
        @NonNull Context context,
        @NonNull UUID id,
        @NonNull UpdateListener listener);
}
