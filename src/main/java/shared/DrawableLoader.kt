package shared

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Written from its callers (com.prirero.android.PrireRoActivityLoadListener, shared.InAppNotifier): loads an image
 * (the in-app notification's icon) with Glide and tells its [LoadingListener] how it went.
 */
object DrawableLoader {

    open class LoadingListener {
        open fun onLoadingComplete(drawable: Drawable?) {}
        open fun onLoadingFailed(throwable: Exception?) {}
    }

    @JvmStatic
    fun load(context: Context, url: String?, listener: LoadingListener) {
        if (url.isNullOrEmpty()) {
            listener.onLoadingFailed(null)
            return
        }
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                listener.onLoadingComplete(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = listener.onLoadingFailed(null)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
