/*
 * Declares the three signing outcomes: signed document URI, error, or cancellation.
 */
package o;

import android.net.Uri;

public interface SigningCallback {
    void onDocumentSigned(Uri uri);

    void onDocumentSigningError(Throwable error);

    void onSigningCancelled();
}
