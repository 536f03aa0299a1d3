/*
 * Binds a row image: with both URL and fallback empty the view is cleared; otherwise the view is
 * made visible and is then either cleared, when tagged no_placeholder, or handed to loadImage.
 */
package o

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class RowImageLoader : BaseImageLoader() {

    override fun load(url: String?, view: ImageView?, info: BaseRowInfo?, defaultImageUrl: String?) {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(defaultImageUrl)) {
            view?.setImageBitmap(null)
        } else {
            if (view != null) {
                view.visibility = View.VISIBLE
                if (view.getTag(R.id.no_placeholder) != null) {
                    view.setImageBitmap(null)
                } else {
                    // A null fallback is passed on as an empty string.
                    loadImage(url, view, defaultImageUrl = defaultImageUrl ?: "")
                }
            }
        }
    }
}
