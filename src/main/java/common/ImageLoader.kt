package common

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/** Loads an image url with Glide and hands the drawable (or the failure) to a callback. */
object ImageLoader {

    /** What a load reports: the loaded drawable, or the failure. */
    abstract class SimpleImageLoaderCallback {
        open fun onLoadingComplete(resource: Drawable) {}
        open fun onLoadingFailed(e: Exception) {}
    }

    fun loadImage(url: String, context: Context, loaderCallback: SimpleImageLoaderCallback) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                loaderCallback.onLoadingComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                loaderCallback.onLoadingFailed(IllegalStateException("Image load failed: $url"))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Loads [url] into [view] with Glide; an empty url leaves the view's current drawable. */
    fun loadImage(url: String?, view: android.widget.ImageView) {
        if (url.isNullOrEmpty()) return
        Glide.with(view).load(url).into(view)
    }

    /** What a load into a view reports: the drawable once shown (card image elements), or the failure (feed avatars). */
    abstract class LoadingListener {
        open fun onLoadingComplete(loadedDrawable: Drawable) {}
        open fun onLoadingFailed(e: Exception?) {}
    }

    /** Loads [url] into [imageView], then hands the drawable (or the failure) to [listener], when there is one. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView?, listener: LoadingListener?) {
        if (imageView == null) return
        Glide.with(imageView).load(url).into(object : DrawableImageViewTarget(imageView) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                listener?.onLoadingComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                listener?.onLoadingFailed(IllegalStateException("Image load failed: $url"))
            }
        })
    }

    /** Loads [url] at [width] x [height] px and hands the drawable (or the failure) to [callback] (swipe action icons). */
    fun load(url: String, context: Context, width: Int, height: Int, callback: SimpleImageLoaderCallback) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>(width, height) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callback.onLoadingComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.onLoadingFailed(IllegalStateException("Image load failed: $url"))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
