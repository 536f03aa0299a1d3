/*
 * Backend contract that decorates transport events and sends requests, returning a
 * BackendResponse.
 */
package o;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface TransportBackend {
    TransportEvent decorate(TransportEvent event);

    BackendResponse send(BackendRequest request);
}
