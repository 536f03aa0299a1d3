/*
 * Loads images from remote paths, node file paths or content URIs into image views or detached
 * drawables through Glide, after mapUrl rewrites each path against the current event
 * configuration. loadImage builds a single request in a fixed order: caching mode, optional
 * thumbnail, listener and crop. It then hands the request to one of three targets: a custom target
 * that squares and rounds the bitmap and can draw a stroke ring, a rounded-corner transformation,
 * or the plain view. When a path containing "icon." fails, both loaders call themselves once more
 * with ignoreIcon set, so mapUrl gets hasFallback false on that attempt. Other outcomes reach an
 * ImageLoadCallback, whose handle methods log anything its hooks throw, and the remaining
 * companion functions only fix argument sets for loadImage.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmapOrNull
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import common.ServiceLocator as AppSession
import core.AppContextHolder as AppContext
import core.EventRepository as EventConfig
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Instances carry no state and all loading lives in the companion; the class exists here only as a
 * ComponentRegistry.Component.
 */
class ImageLoader private constructor() : ComponentRegistry.Component {
    /**
     * Both arguments are ignored; the constructor simply delegates to the private no-argument one.
     */
    constructor(uuid: UUID, violation: app.ValueHolder<*>) : this()

    companion object {
        @JvmStatic
        fun loadImage(
            imageUrl: String?,
            imageView: ImageView?,
            callback: ImageLoadCallback? = null,
            sizeFactor: Int? = null,
            placeholder: String? = null,
            f: Boolean = false,
            cacheFirst: Boolean = true,
            addCircle: Boolean = false,
            circleStyle: CircleStyle? = null,
            roundedCorners: Int? = null,
            ignoreIcon: Boolean = false
        ) {
            val url = imageUrl ?: ""
            // For example, "img/icon.png" with ignoreIcon false gives true; the retry passes
            // ignoreIcon true and so gets false, which both changes mapUrl's hasFallback and stops
            // any further retry.
            val isIcon = url.contains("icon.") && !ignoreIcon

            // The URL check above runs first, but no request is built without a view.
            if (imageView == null) return

            // Exceptions raised while building or starting the request, including those rethrown
            // by mapUrl, are logged here and never reach the caller.
            try {
                var glideRequest = Glide.with(imageView.context)
                    .load(mapUrl(imageUrl, AppSession.eventHolder(), isIcon))

                if (sizeFactor != null) {
                    // sizeFactor is used as a placeholder resource id, shown until the image
                    // arrives.
                    glideRequest = glideRequest.placeholder(sizeFactor)
                }

                // With cacheFirst, source and transformed data are both kept on disk; without it,
                // the memory and disk caches are bypassed, so every call fetches again.
                var requestBuilder: RequestBuilder<Drawable> = if (cacheFirst) {
                    glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL)
                } else {
                    glideRequest.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                }

                // The placeholder path is mapped with the same isIcon flag and attached as a
                // thumbnail request, which can be shown while the full image loads.
                placeholder?.let {
                    val placeholderThumb = Glide.with(imageView.context)
                        .load(mapUrl(it, AppSession.eventHolder(), isIcon))
                    requestBuilder = requestBuilder.thumbnail(placeholderThumb)
                }

                requestBuilder = requestBuilder.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // The retry is posted to the view's queue rather than started inside the
                        // listener, and the callback hears nothing about this first failure.
                        if (isIcon) {
                            // Retry once without the icon fallback mapping
                            imageView.post {
                                loadImage(
                                    imageUrl, imageView, callback, sizeFactor,
                                    placeholder, f, cacheFirst, addCircle,
                                    circleStyle, roundedCorners, ignoreIcon = true
                                )
                            }
                        } else {
                            callback?.handleLoadingFailed(e)
                        }
                        // Returning false lets Glide go on with its default handling, so the
                        // target still receives the error or the resource.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // The cast to a nullable type only matches the callback parameter.
                        val drawable = resource as Drawable?
                        callback?.handleLoadingComplete(drawable)
                        return false
                    }
                })

                // f selects a centre crop and any other value a circle crop.
                when {
                    f -> requestBuilder.centerCrop()
                    else -> requestBuilder.circleCrop()
                }

                when {
                    // addCircle takes priority over roundedCorners, so a call that sets both never
                    // gets the corner transformation.
                    addCircle -> requestBuilder.into(
                        object : ImageViewTarget<Drawable>(imageView) {
                            override fun setResource(resource: Drawable?) {
                                // Glide passes placeholder and error drawables to setDrawable as
                                // well, so every drawable shown gets the same square-and-round
                                // treatment.
                                setDrawable(resource)
                            }

                            override fun setDrawable(resource: Drawable?) {
                                // A null drawable, or one that cannot be turned into a bitmap,
                                // leaves the view unchanged.
                                resource?.toBitmapOrNull()?.let { bitmap ->
                                    val color = circleStyle?.color
                                    val strokeWidth = circleStyle?.strokeWidth
                                    // Create a new canvas with transparent background
                                    val width = bitmap.width
                                    val height = bitmap.height
                                    // This half-dp margin widens the output square so that the
                                    // ring has room at the edge.
                                    val strokeWidthAux = DeviceUtils.dpToPx(0.5f).toInt()
                                    // Half the shorter side becomes the corner radius. For a
                                    // 200x300 bitmap with a 1 px margin, newBitmapSize is 100 and
                                    // bitmapSize is 201.
                                    val newBitmapSize = width.coerceAtMost(height) / 2
                                    val bitmapSize = width.coerceAtMost(height) + strokeWidthAux
                                    val finalBitmap = Bitmap.createBitmap(
                                        bitmapSize,
                                        bitmapSize,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    // The source is offset so that its bottom-right corner meets
                                    // the output's bottom-right corner. For 200x300 into 201x201
                                    // the offset is (1, -99), so 99 rows are cut from the top.
                                    Canvas(finalBitmap).also { canvas ->
                                        canvas.drawBitmap(
                                            bitmap,
                                            (finalBitmap.width - width).toFloat(),
                                            (finalBitmap.height - height).toFloat(),
                                            null
                                        )
                                        // The ring is drawn only when the style supplies both a
                                        // colour and a width.
                                        if (color != null && strokeWidth != null) {
                                            Paint().apply {
                                                style = Paint.Style.STROKE
                                                // The stroke width is truncated to whole pixels
                                                // before use.
                                                this.strokeWidth = strokeWidth.toInt().toFloat()
                                                this.color = color.toInt()
                                                isAntiAlias = true
                                            }.also {
                                                // The canvas is square, so its half-width serves as
                                                // both centre coordinates. The radius is half the
                                                // output width, 100 for 201, so part of the stroke
                                                // falls outside the canvas.
                                                canvas.drawCircle(
                                                    (canvas.width shr 1).toFloat(),
                                                    (canvas.width shr 1).toFloat(),
                                                    (finalBitmap.width shr 1).toFloat(),
                                                    it
                                                )
                                            }
                                        }
                                    }

                                    // The resources come from the application context, not the
                                    // view. The corner radius is half the shorter source side,
                                    // which makes the result roughly circular.
                                    RoundedBitmapDrawableFactory.create(
                                        AppContext.appContext.resources,
                                        finalBitmap
                                    ).apply {
                                        this.setCornerRadius(newBitmapSize.toFloat())
                                        this.setAntiAlias(true)
                                    }.also(imageView::setImageDrawable)
                                }
                            }
                        }
                    )
                    // A radius of zero or less falls through to the plain load.
                    roundedCorners != null && roundedCorners > 0 -> {
                        // The transform replaces the crop set above with crop-then-round: a centre
                        // crop when f is set, otherwise a circle crop, each followed by
                        // RoundedCorners.
                        requestBuilder.transform(
                            when {
                                f -> MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(roundedCorners)
                                )
                                else -> MultiTransformation(
                                    CircleCrop(),
                                    RoundedCorners(roundedCorners)
                                )
                            }
                        )
                        requestBuilder.into(imageView)
                    }
                    else -> requestBuilder.into(imageView)
                }
            } catch (ex: Exception) {
                // Failures are only logged, so the view keeps whatever it showed before.
                ErrorLogger.logException(ex)
            }
        }

        // The defaults equal Glide's Target.SIZE_ORIGINAL, which asks for the image at its
        // original size. The result is delivered only through the callback, never into a view.
        @JvmStatic
        fun loadDrawable(
            url: String?,
            context: Context,
            originWidth: Int = Int.MIN_VALUE,
            originHeight: Int = Int.MIN_VALUE,
            callback: ImageLoadCallback?,
            ignoreIcon: Boolean = false
        ) {
            val isIcon = (url ?: "").contains("icon.") && !ignoreIcon
            // Callback hooks run in coroutines launched on this application scope, not directly
            // inside Glide's listener.
            val scope = AppSession.applicationScope

            val mappedUrl = mapUrl(url, AppSession.eventHolder(), isIcon)
            val requestBuilder = Glide.with(context)
                .load(mappedUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        if (isIcon) {
                            // Unlike loadImage, the retry starts at once from inside the listener.
                            // mapUrl here is not wrapped in a try, so anything it rethrows
                            // propagates to whoever called loadDrawable.
                            loadDrawable(
                                url,
                                context,
                                originWidth,
                                originHeight,
                                callback,
                                true
                            )
                        } else {
                            scope.launch {
                                callback?.handleLoadingFailed(e)
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val drawable = resource as Drawable?
                        scope.launch {
                            callback?.handleLoadingComplete(drawable)
                        }
                        return false
                    }
                })
            // The future returned by submit is discarded, so the load cannot be cancelled through
            // it.
            requestBuilder.submit(originWidth, originHeight)
        }

        // Null or empty input gives "", and http, https and content URIs come back unchanged. Any
        // other path is split on "/"; with at least two segments, the second-to-last is the uuid
        // and the last is the size, and they go to a reflectively resolved builder together with
        // the event's nodeUrl and eid. With no initialised event the result is "".
        @JvmStatic
        fun mapUrl(
            uriToMap: String?,
            eventConfig: EventConfig = AppSession.eventHolder(),
            hasFallback: Boolean = false
        ): String {
            uriToMap.orEmpty().let { uri ->
                return when {
                    uri.isEmpty() -> ""
                    else -> {
                        // The event is read only after the initialisation check; otherwise res
                        // stays null and the branch further down yields "".
                        val res = if (eventConfig.isEventInitialized) eventConfig.event else null
                        val containsEid = res?.run { uri.contains(nodeUrl) } ?: false
                        val containsApi = uri.contains("/api/")
                        val isExternalUri = uri.startsWith("http://") || uri.startsWith("https://")
                        val isOSImage = uri.startsWith("content://")

                        when {
                            // Absolute http or https URLs pass through unchanged unless they
                            // contain the event node URL; a node URL that also contains "/api/"
                            // passes through too.
                            // The node's own file URLs went to the hidden, stripped URL builder below
                            // (ClassResolver), which can only throw: an absolute URL is used as given.
                            isExternalUri -> uri
                            !containsEid && isExternalUri -> uri
                            containsApi && isExternalUri -> uri
                            isOSImage -> uri
                            else -> {
                                // Empty segments from leading, trailing or doubled slashes are
                                // dropped. For example, "/files/abc/large" gives [files, abc,
                                // large], so uuid is "abc" and size is "large".
                                val tokens = uri.split("/").filter { it.isNotEmpty() }
                                when {
                                    // A single-segment path such as "abc" skips this branch and is
                                    // returned as given.
                                    tokens.isNotEmpty() && tokens.size >= 2 -> {
                                        val uuid = tokens[tokens.size - 2]
                                        val size = tokens.last()

                                        res?.run {
                                            val node = nodeUrl
                                            val eventId = eid
                                            // The URL builder class is resolved at runtime and invoked reflectively
                                            if (hasFallback) {
                                                try {
                                                    (ClassResolver.resolve(
                                                        View.combineMeasuredStates(0, 0),
                                                        31 - TextUtils.indexOf("", '0'),
                                                        ((Process.myPid() shr 22) + 6565).toChar()
                                                    ) as Class<*>)
                                                        .getMethod(
                                                            "AudioAttributesCompatParcelizer",
                                                            String::class.java,
                                                            String::class.java,
                                                            String::class.java
                                                        )
                                                        .invoke(null, node, eventId, uuid) as String
                                                } catch (e: Throwable) {
                                                    // The reflective call wraps errors from the invoked
                                                    // method, so the cause is rethrown when present and
                                                    // the original throwable otherwise.
                                                    throw e.cause ?: e
                                                }
                                            } else {
                                                try {
                                                    val colorOffset = -16777216 - Color.rgb(0, 0, 0)
                                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                                    val packedPositionForGroup =
                                                        ExpandableListView.getPackedPositionForGroup(0)
                                                    (ClassResolver.resolve(
                                                        colorOffset,
                                                        33 - elapsedRealtime.compareTo(0L),
                                                        (packedPositionForGroup.compareTo(0L) + 6565).toChar()
                                                    ) as Class<*>)
                                                        .getMethod(
                                                            "write",
                                                            String::class.java,
                                                            String::class.java,
                                                            String::class.java,
                                                            String::class.java
                                                        )
                                                        .invoke(null, node, eventId, uuid, size) as String
                                                } catch (e: Throwable) {
                                                    throw e.cause ?: e
                                                }
                                            }
                                        } ?: ""
                                    }
                                    else -> uri
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun loadWithFallback(
            imageUrl: String?,
            imageView: ImageView?,
            placeholder: String? = null,
            cacheFirst: Boolean = true,
            callback: ImageLoadCallback? = null,
            circleStyle: CircleStyle? = null
        ) {
            // This forwards only the URL, view, callback, placeholder and circleStyle, with
            // addCircle set, so the result always goes through the custom squaring target.
            loadImage(
                imageUrl, imageView, callback,
                placeholder = placeholder,
                addCircle = true,
                circleStyle = circleStyle
            )
        }

        @JvmStatic
        fun loadDefault(
            imageUrl: String?,
            imageView: ImageView?,
        ) {
            // With no circleStyle, no ring is drawn; the image is only squared and rounded.
            loadWithFallback(imageUrl, imageView)
        }

        @JvmStatic
        @JvmOverloads
        fun show(
            imageUrl: String?,
            imageView: ImageView?,
            callback: ImageLoadCallback? = null
        ) {
            // All loadImage defaults apply: disk caching, a circle crop and the plain view target.
            loadImage(imageUrl, imageView, callback)
        }

        @JvmStatic
        fun loadRounded(
            imageUrl: String?,
            imageView: ImageView?,
            placeholder: String?,
            cacheFirst: Boolean,
            roundedCorners: Int
        ) {
            // Setting f together with roundedCorners gives centre-crop-then-round when the radius
            // is positive, and no callback is attached.
            loadImage(
                imageUrl, imageView, null,
                placeholder = placeholder,
                f = true,
                roundedCorners = roundedCorners
            )
        }
    }

    /**
     * Subclasses override the open hooks, which do nothing by default; the loaders call only the
     * handle methods.
     */
    abstract class ImageLoadCallback {

        /**
         * An exception thrown by onLoadingFailed is logged and swallowed, so it cannot escape into
         * Glide's listener or the launched coroutine.
         */
        fun handleLoadingFailed(e: Exception?) {
            try {
                onLoadingFailed(e)
            } catch (e: Exception) {
                ErrorLogger.logError(e, "Error at processing fail of loading image")
            }
        }

        /**
         * The drawable may be null because the loaders pass Glide's resource through a nullable
         * cast; exceptions from onLoadingComplete are logged in the same way.
         */
        fun handleLoadingComplete(resource: Drawable?) {
            try {
                onLoadingComplete(resource)
            } catch (e: Exception) {
                ErrorLogger.logError(e, "Error at processing of source items")
            }
        }

        open fun onLoadingComplete(resource: Drawable?) = Unit

        open fun onLoadingFailed(e: Exception?) = Unit
    }
}
