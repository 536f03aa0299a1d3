/*
 * Base for row image loaders: subclasses implement load, and loadImage hands either the URL or the
 * default to common.Images.
 */
package o

import android.text.TextUtils
import android.widget.ImageView
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.Images

/**
 * Written here (the first commit names it only as o.RowImageLoader's base): how a row's image is loaded into its
 * view; [loadImage] loads the URL, else the row's default image.
 */
abstract class BaseImageLoader {

    abstract fun load(url: String?, view: ImageView?, info: BaseRowInfo?, defaultImageUrl: String?)

    fun loadImage(url: String?, view: ImageView, defaultImageUrl: String) {
        // TextUtils.isEmpty treats null and "" alike, so both load defaultImageUrl.
        Images.load(if (!TextUtils.isEmpty(url)) url else defaultImageUrl, view, null)
    }
}
