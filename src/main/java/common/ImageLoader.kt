package common

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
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
}
