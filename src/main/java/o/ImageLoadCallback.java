package o;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

final class ImageLoadCallback implements RequestListener<Drawable> {

    private ImageView imageView;
    private MessageRowInfo info;
    private MessageRowInflater owner;

    ImageLoadCallback(MessageRowInflater owner, ImageView imageView, MessageRowInfo info) {
        this.owner = owner;
        this.imageView = imageView;
        this.info = info;
    }

    @Override
    public final boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean isFirstResource) {
        MessageRowInflater.applyFallbackBackground(imageView, info);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
