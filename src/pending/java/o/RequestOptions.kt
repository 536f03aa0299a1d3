/*
 * Holds the settings for an image request: dispatcher, transition, precision, bitmap config,
 * placeholder, error and fallback drawables, and memory, disk and network cache policies. The
 * public no-argument constructor fills in defaults, and DEFAULT holds one shared instance of them.
 * equals, hashCode and toString cover every field, so two instances with the same settings compare
 * equal and hash alike.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.size.Precision
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RequestOptions private constructor(
    val dispatcher: CoroutineDispatcher,
    val transition: Transition,
    val precision: Precision,
    val bitmapConfig: Bitmap.Config,
    val placeholder: Drawable?,
    val error: Drawable?,
    val fallback: Drawable?,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy
) {
    /**
     * Fixed per instance rather than passed in, yet still part of equality and hashing.
     */
    val allowHardware: Boolean = true
    val allowRgb565: Boolean = false

    /**
     * Defaults: IO dispatcher, no transition, automatic precision, the helper's bitmap config, no
     * drawables and all three caches enabled.
     */
    constructor() : this(
        Dispatchers.IO,
        Transition.NONE,
        Precision.AUTOMATIC,
        BitmapUtils.defaultConfig(),
        null,
        null,
        null,
        CachePolicy.ENABLED,
        CachePolicy.ENABLED,
        CachePolicy.ENABLED
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Drawables are compared with their own equals, which for plain Drawable is identity, so
        // options holding different placeholder objects are unequal.
        return other is RequestOptions &&
            dispatcher == other.dispatcher &&
            transition == other.transition &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            placeholder == other.placeholder &&
            error == other.error &&
            fallback == other.fallback &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        // Folds each field with multiplier 31 in the same order as equals, and a null drawable
        // adds 0.
        var result = dispatcher.hashCode()
        result = 31 * result + transition.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultRequestOptions(dispatcher=$dispatcher, transition=$transition, " +
            "precision=$precision, bitmapConfig=$bitmapConfig, allowHardware=$allowHardware, " +
            "allowRgb565=$allowRgb565, placeholder=$placeholder, error=$error, fallback=$fallback, " +
            "memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy, " +
            "networkCachePolicy=$networkCachePolicy)"
    }

    class Builder(val block: OptionsBuilder.() -> Unit) {

    }

    companion object {
        @JvmField
        val DEFAULT = RequestOptions()
    }
}
