/*
 * Puts a URL's image into an ImageView through Glide, with no transformation applied. loadImage
 * does nothing for a null or empty URL. load only needs a non-null view and uses a custom
 * DrawableImageViewTarget. An optional callback then gets the drawable on success, or an exception
 * naming the URL on failure.
 */
package common

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image url with Glide into a view, as it is (no crop). What the first commit's o.ImageLoader lacks: it
 * circle- or centre-crops each load into a view; its loadDrawable hands a drawable to a callback.
 */
object ImageLoader {

    /** Loads [url] into [view] with Glide; an empty url leaves the view's current drawable. */
    fun loadImage(url: String?, view: android.widget.ImageView) {
        // A null or empty url skips the request entirely, so the view keeps whatever it already
        // shows.
        if (url.isNullOrEmpty()) return
        Glide.with(view).load(url).into(view)
    }

    /**
     * Loads [url] into [imageView], then hands the drawable (or the failure) to [listener] (the first commit's
     * callback), when there is one.
     */
    @JvmStatic
    fun load(url: String?, imageView: ImageView?, listener: o.ImageLoader.ImageLoadCallback?) {
        if (imageView == null) return
        Glide.with(imageView).load(url).into(object : DrawableImageViewTarget(imageView) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Calling super first puts the drawable into the view before the callback sees it.
                super.onResourceReady(resource, transition)
                listener?.handleLoadingComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                listener?.handleLoadingFailed(IllegalStateException("Image load failed: $url"))
            }
        })
    }
}
