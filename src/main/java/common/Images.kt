/*
 * Two Glide loads into an ImageView, both keyed on the view's context and both doing nothing for a
 * null view. One forwards an optional Glide request listener. The other uses one drawable resource
 * as both the placeholder and the error image.
 */
package common

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/** Loads a picture from a URL into an image view (Glide), telling the optional listener how it went. */
object Images {

    @JvmStatic
    fun load(url: String?, imageView: ImageView?, listener: RequestListener<Drawable>?) {
        if (imageView == null) return
        Glide.with(imageView.context).load(url).listener(listener).into(imageView)
    }

    /** Loads the picture, showing [placeholder] (a drawable id) until it comes and if it fails. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView?, placeholder: Int) {
        if (imageView == null) return
        Glide.with(imageView.context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }
}
