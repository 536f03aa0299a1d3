/*
 * Relays the outcome of a share step to the held DocumentSharingController: an error triggers
 * onSharingError, and a successful result is cast to Uri and handed to onSharingFinished.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class ShareUriListenerThird extends tn {

    private DocumentSharingController controller;

    public ShareUriListenerThird(final DocumentSharingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(final Throwable th) {
        this.controller.onSharingError();
    }

    @Override
    public final void onSuccess(final Object o2) {
        final Uri uri = (Uri) o2;
        this.controller.onSharingFinished(uri);
    }
}
