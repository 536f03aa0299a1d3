/*
 * Image-load callback for a message row: when loading fails, it runs the base failure handling and
 * then gives the target view a placeholder background built from the row's title through
 * MessageRowInflater.applyFallbackBackground.
 */
package o;

import android.widget.ImageView;

import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

final class ImageLoadCallback extends ImageLoader.ImageLoadCallback {

    private ImageView imageView;
    private MessageRowInfo info;
    private MessageRowInflater owner;

    ImageLoadCallback(MessageRowInflater owner, ImageView imageView, MessageRowInfo info) {
        super();
        this.owner = owner;
        this.imageView = imageView;
        this.info = info;
    }

    @Override
    public final void onLoadingFailed(Exception ex) {
        // Base failure handling runs before the placeholder is applied.
        super.onLoadingFailed(ex);
        MessageRowInflater.applyFallbackBackground(imageView, info);
    }
}
