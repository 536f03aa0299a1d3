/*
 * Parses theme color strings into ARGB ints, applies them to views, drawables and text, and loads
 * theme images from the app's assets on a background task. One shared instance, reached through
 * getInstance, reads two theme JSON assets while it is built. The color setters all go through
 * parseColor or parseColorOrNull, which share one string-keyed cache. loadImage queries the GPU's
 * maximum texture size once, then hands the path to an ImageSetterTask. That task's background
 * step finds the asset and builds a bitmap, nine-patch or state-list drawable, and its success
 * step installs the drawable on the view while keeping the view's padding. Companion state,
 * meaning the instance, the texture size and the decode tables, is shared by every instance.
 */
package com.prirero.android.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.AudioTrack
import android.opengl.EGL14
import android.opengl.GLES10
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bayer.ph.bayerspotme.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import app.MainApplication
import app.ClassResolver
import app.DecoderState
import app.Logger
import o.DeviceUtils

class ThemeHelper {
    /**
     * Takes precedence over themeJson in loadImage, and defaultTheme returns it as soon as it is
     * non-null.
     */
    var cachedTheme: EventTheme? = null

    /**
     * Both assets are read while the instance is built, so a missing or unreadable asset makes the
     * constructor, and so getInstance, throw.
     */
    val containerTheme: EventTheme = loadTheme(CONTAINER_THEME)
    val themeJson: EventTheme = loadTheme(DEFAULT_THEME)

    private var imageLoaderHelper = DrawableFactory()

    // Parsed colors by their string
    private val colorCache = ConcurrentHashMap<String, Int>()

    /**
     * Tried only after upperPattern fails, and against a lower-cased copy. parseColorValue reads
     * alpha from group 5 and the channels from groups 2 to 4 of this match.
     */
    private var lowerPattern: Pattern = Pattern.compile("")
    private var upperPattern: Pattern = Pattern.compile("")

    /**
     * loadDrawable builds a nine-patch from any path that matches this pattern, reading groups 1
     * to 4 as the top, left, bottom and right insets.
     */
    private var imagePattern: Pattern = Pattern.compile("")

    /**
     * Falls back to -0x1, which is opaque white 0xFFFFFFFF, when the navigation bar background is
     * missing or can't be parsed.
     */
    val backgroundColor: Int
        get() = parseColor(defaultTheme().getDefault().path("navigation_bar").path("background_color").asText(), -0x1)

    val titleFontColor: Int
        get() = parseColor(defaultTheme().getDefault().path("navigation_bar").path("title").path("font_color").asText(), -0x1)

    /**
     * Returns cachedTheme when it is set; otherwise it reads theme.json again on every call
     * without storing the result. If that read fails, the error is logged and the !! below throws
     * because cachedTheme is still null.
     */
    fun defaultTheme(): EventTheme {
        if (cachedTheme == null) {
            try {
                return loadTheme(DEFAULT_THEME)
            } catch (e: IOException) {
                Logger.logException(e, "Unable to load bundle theme")
            }

        }
        return cachedTheme!!
    }

    /**
     * Returns null for null, for an empty string, for the literal "null" and for any string
     * parseColorValue rejects. A rejection is logged as a warning, never thrown.
     */
    fun parseColorOrNull(colorStr: String?): Int? {
        var colorInt: Int? = null
        if (!TextUtils.isEmpty(colorStr) && "null" != colorStr) {
            try {
                colorInt = parseColorValue(colorStr)
            } catch (e: Exception) {
                Logger.logWarning("Can't parse color's string: $colorStr")
            }

        }

        return colorInt

    }

    /**
     * Accepts the same inputs as parseColorOrNull but yields defaultColorInt instead of null; e.g.
     * parseColor("oops", Color.BLACK) logs a warning and returns Color.BLACK.
     */
    fun parseColor(colorStr: String?, defaultColorInt: Int): Int {
        var colorInt = defaultColorInt
        if (!TextUtils.isEmpty(colorStr) && "null" != colorStr) {
            try {
                colorInt = parseColorValue(colorStr)
            } catch (e: Exception) {
                Logger.logWarning("Can't parse string color: $colorStr; use default color: $colorInt")
            }

        }

        return colorInt
    }

    private fun parseColorValue(colorStr: String?): Int {
        require(colorStr != null) { "Color can't be null" }
        // The lookup uses the caller's exact string, while the puts below use the normalised
        // value, so a short form such as "#abc" is stored under "#aabbcc".
        if (colorCache.containsKey(colorStr)) {
            return colorCache[colorStr]!!
        }

        var colorInt = 0
        var value: String = colorStr
        // Each digit is doubled: "#f0a" becomes "#ff00aa" and then takes the seven-character
        // branch.
        if (value.length == 4) {           // #RGB
            value = "#" + value[1] + value[1] + value[2] + value[2] + value[3] + value[3]
        }
        // Each digit is doubled here too: "#1234" becomes "#11223344", which then takes the
        // nine-character branch below.
        if (value.length == 5) {           // #RGBA
            value = "#" + value[1] + value[1] + value[2] + value[2] + value[3] + value[3] + value[4] + value[4]
        }

        // Color.parseColor reads nine characters with alpha first: "#11223344" gives alpha 0x11,
        // red 0x22, green 0x33 and blue 0x44. Bad digits make it throw, and the public callers
        // catch that. Every other length falls through to the pattern matching.
        if (value.length == 7 || value.length == 9) {  // #RRGGBBAA or #RRGGBB
            colorInt = Color.parseColor(value)
            colorCache.put(value, colorInt)
            return colorInt
        }

        // The hex pattern is tried on the string as given. Failing both patterns throws
        // IllegalArgumentException, which parseColor and parseColorOrNull turn into their
        // fallback.
        var matcher = upperPattern.matcher(value)

        var isHex = true
        if (!matcher.matches()) {
            matcher = lowerPattern.matcher(value.lowercase(Locale.getDefault()))
            isHex = false
            if (!matcher.matches()) {
                throw IllegalArgumentException("Unable to parse color for string: $value")
            }
        }

        var shift = 0
        var alphaNum = 255f

        // Alpha counts as present only when a fifth group exists and is non-empty; otherwise the
        // color is fully opaque.
        val useAlpha = matcher.groupCount() >= 5 && matcher.group(5) != null && matcher.group(5) != ""

        if (!useAlpha) {
            alphaNum = 255f
        } else {
            // With a hex alpha, every channel group moves up by one: alpha is group 2, and red,
            // green and blue are groups 3 to 5.
            if (isHex) shift++    // hex alpha comes before the channels

            if (isHex) {
                // A hex alpha outside 0..255 is reset to an opaque 255.
                alphaNum = Integer.parseInt(matcher.group(1 + shift), 16).toFloat()
                if (alphaNum < 0 || alphaNum > 255) {
                    alphaNum = 255f
                }
            } else {
                // A decimal alpha strictly between 0 and 1 is read as a fraction of 255: 0.5
                // becomes 127.5, which toInt truncates to 127 below. 0 and 1 are kept as they are,
                // so "1" means 1 out of 255.
                alphaNum = java.lang.Float.parseFloat(matcher.group(5))
                if (alphaNum > 0 && alphaNum < 1) {
                    alphaNum *= 255f
                }
            }
        }

        var r: Float
        var g: Float
        var b: Float

        if (isHex) {
            r = Integer.parseInt(matcher.group(2 + shift), 16).toFloat()
            g = Integer.parseInt(matcher.group(3 + shift), 16).toFloat()
            b = Integer.parseInt(matcher.group(4 + shift), 16).toFloat()
        } else {
            // Each decimal channel follows the same fraction rule as alpha: 0.2 becomes 51, while
            // 1 stays 1.
            r = java.lang.Float.parseFloat(matcher.group(2 + shift))
            g = java.lang.Float.parseFloat(matcher.group(3 + shift))
            b = java.lang.Float.parseFloat(matcher.group(4 + shift))
            if (r > 0 && r < 1) r *= 255f
            if (g > 0 && g < 1) g *= 255f
            if (b > 0 && b < 1) b *= 255f
        }

        // Channels outside 0..255 become 255 rather than the nearest bound, so both 300 and -5 end
        // up as 255.
        if (r < 0 || r > 255) r = 255f
        if (g < 0 || g > 255) g = 255f
        if (b < 0 || b > 255) b = 255f

        // toInt drops fractions, e.g. 127.5 gives 127. The result is cached under the normalised
        // string.
        colorInt = Color.argb(alphaNum.toInt(), r.toInt(), g.toInt(), b.toInt())
        colorCache.put(value, colorInt)

        return colorInt
    }

    /**
     * A non-null view is painted at once with the parsed color. The color is transparent when the
     * string is empty, "null" or can't be parsed.
     */
    fun setBackgroundColor(hexColor: String?, view: View?) {
        // Plain path: the check below reads the protection's stripped class table and can only throw.
        if (view != null) return view.setBackgroundColor(parseColor(hexColor, Color.TRANSPARENT))
        // Reflective consistency check of shared state; a mismatch ends in a division by zero
        val needsRefresh = try {
            // Reads a static long stamp from a resolved class. Any failure in this block is
            // rethrown as a bare RuntimeException.
            val stampHolder = ClassResolver.resolve(
                    115 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                    (23950 - TextUtils.getOffsetBefore("", 0)).toChar()
            ) as Class<*>
            val key = stringTable[40]
            val stamp = stampHolder.getField(decodeString(key.toShort(), key.toShort(), key)).getLong(null)
            // A stamp of -1 always forces the refresh branch.
            if (stamp == -1L) {
                true
            } else {
                // Otherwise a refresh is needed once a value returned by a reflectively named
                // static method exceeds the stamp by more than 1941.
                val limit = stamp + 1941L
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val classNameOut = arrayOfNulls<Any>(1)
                decodeInto(
                        -1127559777 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                        View.resolveSize(0, 0) - 31,
                        1195547368 - TextUtils.indexOf("", '0', 0, 0),
                        (ViewConfiguration.getPressedStateDuration() shr 16).toShort(),
                        (-1 - MotionEvent.axisFromString("")).toByte(),
                        classNameOut
                )
                val clockClass = Class.forName(classNameOut[0] as String)
                val minVolume = AudioTrack.getMinVolume()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeInto(
                        (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) - 1127559756,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) - 38,
                        1195547373 - ExpandableListView.getPackedPositionGroup(0L),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort(),
                        View.MeasureSpec.makeMeasureSpec(0, 0).toByte(),
                        methodNameOut
                )
                limit < (clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<*>
        // Without a refresh, the state array is read from a static field of a resolved class.
        if (!needsRefresh) {
            val stateHolder = ClassResolver.resolve(
                    115 - View.resolveSize(0, 0),
                    32 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (23949 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            ) as Class<*>
            val table = stringTable
            state = stateHolder.getField(decodeString(table[39].toShort(), table[40].toShort(), table[17])).get(null) as Array<*>
        } else {
            // The refresh builds a new state array by invoking a static method with the color
            // string's length, or with 0 for a null string.
            val length = hexColor?.length ?: 0
            state = try {
                val lookupBase = 115 - ExpandableListView.getPackedPositionType(0L)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                        lookupBase,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 31,
                        (23950 - TextUtils.indexOf("", "", 0)).toChar()
                ) as Class<*>)
                        .getMethod(
                                decodeString(stringTable[7].toShort(), (-stringTable[8]).toByte().toShort(), stringTable[18]),
                                Int::class.javaPrimitiveType
                        )
                        .invoke(null, length) as Array<*>
            } catch (e: Throwable) {
                // Reflection wraps the invoked method's own exception, so rethrowing its cause
                // surfaces the original error.
                throw e.cause ?: e
            }
            val stateHolder = ClassResolver.resolve(
                    Color.blue(0) + 115,
                    32 - (ViewConfiguration.getTouchSlop() shr 8),
                    (KeyEvent.normalizeMetaState(0) + 23950).toChar()
            ) as Class<*>
            val table = stringTable
            // The new state goes into the static field that the no-refresh branch reads. The stamp
            // field below then gets the value of another reflectively named static method, so
            // later calls skip the refresh until the 1941 margin is passed again.
            stateHolder.getField(decodeString(table[39].toShort(), table[40].toShort(), table[17])).set(null, state)
            val now = try {
                val classNameOut = arrayOfNulls<Any>(1)
                decodeInto(
                        -1127559777 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        Color.alpha(0) - 31,
                        1195547369 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toShort(),
                        (android.os.Process.myPid() shr 22).toByte(),
                        classNameOut
                )
                val clockClass = Class.forName(classNameOut[0] as String)
                val methodStart = -1127559756 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val methodLength = ExpandableListView.getPackedPositionGroup(0L) - 38
                val methodCharBase = 1195547373 - TextUtils.getTrimmedLength("")
                val minVolume = AudioTrack.getMinVolume()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeInto(
                        methodStart,
                        methodLength,
                        methodCharBase,
                        (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1).toShort(),
                        TextUtils.getOffsetBefore("", 0).toByte(),
                        methodNameOut
                )
                clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 115,
                    32 - ExpandableListView.getPackedPositionGroup(0L),
                    (23950 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
            ) as Class<*>
            val key = stringTable[40]
            stampHolder.getField(decodeString(key.toShort(), key.toShort(), key)).set(null, now)
        }

        // Slots 0 and 1 of the state are int arrays whose first elements are compared, and slot 2
        // holds a string.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }

        // Reached only when the view is null, so view?. skips the call and nothing is painted.
        val color = parseColor(hexColor, Color.TRANSPARENT)
        view?.setBackgroundColor(color)
    }

    /**
     * An empty or "null" ripple color falls back to setBackgroundColor, whose non-null view path
     * paints the main color at once.
     */
    fun setRippleBackground(mainColor: String, rippleColor: String, itemView: View) {
        val color = parseColor(mainColor, Color.TRANSPARENT)
        if (!TextUtils.isEmpty(rippleColor) && "null" != rippleColor) {
            val rippleColor = parseColor(rippleColor, Color.TRANSPARENT)

            // A single empty state set matches every state, so the ripple color applies whatever
            // state the view is in.
            val rippleColors = ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(rippleColor)
            )

            // The main color serves only as the ripple's mask layer, and the content layer is
            // null.
            val rippleMask = ColorDrawable(color)

            itemView.background = RippleDrawable(
                    rippleColors, rippleMask, null
            )
        } else {
            setBackgroundColor(mainColor, itemView)
        }
    }

    /**
     * Returns quietly on a null path or view. The theme used is the argument, else cachedTheme,
     * else themeJson, and its isBundled flag decides which asset folders loadDrawable searches.
     */
    fun loadImage(
            path: String?, statePath: String?,
            view: View?, theme: EventTheme?, onComplete: Runnable?
    ) {
        if (path == null) {
            return
        }

        if (view == null) {
            return
        }

        val appliedTheme = theme ?: cachedTheme ?: themeJson

        // The GPU limit is queried once, on the calling thread, and kept in the companion.
        // scaleBitmap reads it with !!, so this must run before any task decodes.
        if (cachedMaxTextureSize == null) {
            cachedMaxTextureSize = queryMaxTextureSize()
        }

        // path and statePath are set before execute so that the background step sees them.
        ImageSetterTask(view, appliedTheme, onComplete).apply {
            this.path = path
            this.statePath = statePath
        }.execute()
    }

    /**
     * Leaves the drawable unchanged for empty, "null" or unparseable input. Input that can't be
     * parsed is also logged here.
     */
    fun setDrawableColor(drawable: GradientDrawable, hexColor: String?) {
        if (TextUtils.isEmpty(hexColor) || "null" == hexColor) {
            return
        }

        val mainColor = parseColorOrNull(hexColor)
        if (mainColor == null) {
            Logger.logWarning("main color for drawable was not set")
            return
        }

        drawable.setColor(mainColor)
    }

    /**
     * Nothing is set unless the main color parses. A highlight that can't be parsed on its own
     * just gives the plain main color.
     */
    fun setDrawableColors(drawable: GradientDrawable, mainColor: String?, highlightColor: String?) {
        val color = parseColorOrNull(mainColor)
        val highlight = parseColorOrNull(highlightColor)
        if (color == null) {
            return
        }

        if (highlight != null) {
            // The first matching state set wins, so pressed and selected take the highlight, and
            // WILD_CARD, placed last, catches every other state.
            val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), StateSet.WILD_CARD
            )
            drawable.setColor(ColorStateList(states, intArrayOf(highlight, highlight, color)))
            return
        }

        drawable.setColor(color)
    }

    /**
     * Only a parseable color touches the drawable, which must then be non-null or the !! throws.
     * The old filter is cleared first. MULTIPLY multiplies each pixel by the color, so white areas
     * take the color and black areas stay black.
     */
    fun applyColorFilter(drawable: Drawable?, hexColor: String?) {
        val filterColor = parseColorOrNull(hexColor)
        if (filterColor != null) {
            drawable!!.setColorFilter(null)
            drawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY)
            drawable.invalidateSelf()
        }
    }

    /**
     * An empty main color leaves the text color unchanged. Main or highlight strings that can't be
     * parsed fall back to black.
     */
    fun setTextColors(mainColor: String, highlightColor: String, view: TextView) {
        if (TextUtils.isEmpty(mainColor)) {
            return
        }

        val textColor = parseColor(mainColor, Color.BLACK)

        if (!TextUtils.isEmpty(highlightColor)) {
            val highlightColor = parseColor(highlightColor, Color.BLACK)

            // The trailing empty state set matches any state, so it has to stay after pressed and
            // selected.
            val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf()
            )

            val colors = intArrayOf(highlightColor, highlightColor, textColor)

            view.setTextColor(ColorStateList(states, colors))
        } else {
            view.setTextColor(textColor)
        }
    }

    /**
     * Sets a shadow for the view's text
     *
     * @param color  String
     * @param offset String, "x,y" in dp
     * @param view   TextView
     */
    fun setTextShadow(color: String?, offset: String?, view: TextView) {
        if (TextUtils.isEmpty(color)) {
            return
        }

        // A null offset means no shift. "2,3" gives 2 and 3 dp, which DeviceUtils.dpToPx converts
        // and which are then truncated to whole pixels. A single value, a non-integer or a value
        // with spaces throws, is logged below and leaves the shadow unset.
        try {
            val textShadowColor = parseColorOrNull(color)
            if (textShadowColor != null) {
                val values = offset?.split(",".toRegex())?.toTypedArray() ?: arrayOf("0", "0")
                // The blur radius is fixed at 1.5 whatever the offset.
                view.setShadowLayer(
                        1.5f,
                        DeviceUtils.dpToPx(Integer.parseInt(values[0]).toFloat()).toInt().toFloat(),
                        DeviceUtils.dpToPx(Integer.parseInt(values[1]).toFloat()).toInt().toFloat(),
                        textShadowColor
                )
            }
        } catch (e: Exception) {
            Logger.logWarning("Unable to parse text shadow information")
        }
    }

    // Resources loader launch in background
    abstract inner class DrawableLoaderTask(
            width: Int,
            height: Int,
            private var theme: EventTheme?
    ) : AsyncTask<Void, Void, Drawable?>() {
        /**
         * Asset path of the default image. It must be set before execute, since loadDrawable
         * applies !! to it.
         */
        var path: String? = null
        private var colorFilter: String? = null
        /**
         * Optional image for the pressed and selected states; null means only the default image is
         * loaded.
         */
        var statePath: String? = null
        /**
         * Target size for scaling. Subclasses may replace it before the task runs, as
         * ImageSetterTask does when the view has no width yet.
         */
        protected var width: Int? = width
        protected var height: Int? = height

        init {
            MainApplication.getInstance().applicationContext
        }

        // On the background thread
        @Throws(Exception::class)
        override fun doInBackground(vararg params: Void): Drawable? {
            // Load the background
            val bg = loadDrawable(path, width, height)

            if (!TextUtils.isEmpty(colorFilter)) {
                applyColorFilter(bg, colorFilter)
            }

            // When the state image loads, the result is a StateListDrawable. If it fails to load,
            // the plain background is returned instead.
            if (statePath != null) {
                val selected = loadDrawable(statePath, width, height)

                if (!TextUtils.isEmpty(colorFilter)) {
                    applyColorFilter(selected, colorFilter)
                }

                if (selected != null) {
                    val drawable = StateListDrawable()
                    // States are matched in insertion order, so the empty state set, which matches
                    // anything, is added last.
                    drawable.addState(intArrayOf(android.R.attr.state_pressed), selected)
                    drawable.addState(intArrayOf(android.R.attr.state_selected), selected)
                    drawable.addState(intArrayOf(), bg)
                    return drawable
                }
            }

            // A missing base image throws here rather than returning null.
            return bg!!
        }

        /**
         * Only the path is logged, at info level, and the view is left as it was.
         */
        override fun onError(e: Throwable) {
            Logger.logInfo("Unable to parse image path: $path")
        }

        /**
         * Returns null when no candidate asset opens, and the first one that opens wins.
         * Non-bundled themes try the path at the assets root first. Bundled themes, or a failed
         * first try, search "theme/" then the root: "img/bg.png" tries "theme/img/bg.png", then
         * "img/bg.png".
         */
        private fun loadDrawable(drawablePath: String?, targetWidth: Int?, targetHeight: Int?): Drawable? {
            val applicationHelper = MainApplication.getInstance()

            var bitmap: Bitmap? = null

            val scaledName = scaledFileName(drawablePath!!)
            val manager = applicationHelper.resources.assets

            var fileName: String? = null
            var dataInput: InputStream? = null

            if (!theme!!.isBundled) {
                val paths = ArrayList<String>()
                paths.add(scaledName)
                for (assetsPath in paths) {
                    try {
                        dataInput = manager.open(assetsPath)
                        fileName = assetsPath
                        break
                    } catch (ex: Exception) {
                        // Falls back to the bundled paths
                    }
                }

            }

            if (theme!!.isBundled || fileName == null) {
                val paths = ArrayList<String>()
                paths.add("theme/$scaledName")
                paths.add(scaledName)
                for (assetsPath in paths) {
                    try {
                        dataInput = manager.open(assetsPath)
                        fileName = assetsPath
                        break
                    } catch (ex: Exception) {
                        // Tries the next path
                    }

                }
            }

            if (dataInput == null) {
                return null
            }

            // A matching path becomes a nine-patch, or a plain unscaled bitmap when all four
            // insets are 0. Any other path is decoded and scaled down toward the target size.
            val m = imagePattern.matcher(drawablePath)

            val opts = BitmapFactory.Options()
            var drawable: Drawable
            if (m.matches()) {
                // This pass only reads the image's size and returns no bitmap. It uses up the
                // stream, which is why the asset is reopened below from fileName.
                opts.inJustDecodeBounds = true
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888
                bitmap = BitmapFactory.decodeStream(dataInput, null, opts)
                dataInput.close()

                val origHeight = opts.outHeight
                val origWidth = opts.outWidth


                var top = if (m.group(1) != null) Integer.parseInt(m.group(1)) else 0
                var left = if (m.group(2) != null) Integer.parseInt(m.group(2)) else 0
                val bottom = if (m.group(3) != null) Integer.parseInt(m.group(3)) else 0
                val right = if (m.group(4) != null) Integer.parseInt(m.group(4)) else 0

                dataInput = manager.open(fileName!!)

                if (top + left + bottom + right > 0) {

                    val sRight: Int
                    val sBottom: Int

                    // When both insets are set and leave no pixel between them, the stretch area
                    // shrinks to the centre column: width 10 with left 6 and right 6 gives 13 >
                    // 10, so left becomes 4 and the right bound 5. Otherwise the bound is counted
                    // from the edge: width 10 with right 2 gives 8.
                    if (right != 0 && left != 0 && left + right + 1 > origWidth) {
                        left = (origWidth - 1) / 2
                        sRight = left + 1
                    } else {
                        sRight = origWidth - right
                    }

                    // The same rule applies vertically, with top and bottom against the image
                    // height.
                    if (top != 0 && bottom != 0 && top + bottom + 1 > origHeight) {
                        top = (origHeight - 1) / 2
                        sBottom = top + 1
                    } else {
                        sBottom = origHeight - bottom
                    }

                    // Bounds mode is turned off so that this second decode returns the pixels.
                    opts.inJustDecodeBounds = false
                    bitmap = BitmapFactory.decodeStream(
                            dataInput, Rect(left, top, sRight, sBottom), opts
                    )


                    val res = applicationHelper.resources
                    // 84 bytes: four single bytes, seven zero ints, the four stretch bounds and
                    // nine ints of 1, i.e. 4 + 28 + 16 + 36. The 2, 2 and 9 written first match
                    // the two horizontal bounds, the two vertical bounds and the nine trailing
                    // ints. Changing any count means changing the layout and the allocation size
                    // together.
                    val buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())

                    buffer.put(1.toByte())
                    buffer.put(2.toByte())
                    buffer.put(2.toByte())
                    buffer.put(9.toByte())

                    for (i in 0..6) {
                        buffer.putInt(0)
                    }

                    buffer.putInt(left)
                    buffer.putInt(sRight)
                    buffer.putInt(top)
                    buffer.putInt(sBottom)
                    for (i in 0..8) {
                        buffer.putInt(1)
                    }

                    // NinePatchDrawable takes the byte array as its patch chunk, with an empty
                    // padding rect and the asset name.
                    drawable = NinePatchDrawable(res, bitmap, buffer.array(), Rect(), fileName)
                } else {
                    // When all insets are 0, a plain bitmap is decoded from the reopened stream
                    // and isn't scaled to the target size.
                    drawable = BitmapDrawable(applicationHelper.resources, BitmapFactory.decodeStream(dataInput))
                }

                dataInput.close()


            } else {
                // Only this branch is scaled. A failed decode gives null, and scaleBitmap then
                // throws on its !!.
                bitmap = BitmapFactory.decodeStream(dataInput, Rect(), opts)
                bitmap = scaleBitmap(bitmap, targetWidth!!, targetHeight!!)
                drawable = BitmapDrawable(applicationHelper.resources, bitmap)
            }

            dataInput.close()

            drawable.setDither(true)
            return drawable
        }
    }

    /**
     * Loads an image for a view. On success it sets the image on a plain ImageView, or as the
     * background of any other view.
     */
    inner class ImageSetterTask : DrawableLoaderTask {

        private var target: View? = null
        private var callback: Runnable? = null

        /**
         * Takes the target size from the view's current size. Only when the width is 0 are both
         * width and height replaced by the display size.
         */
        constructor(target: View, theme: EventTheme?, callback: Runnable?) : super(target.width, target.height, theme) {
            this.target = target
            this.callback = callback

            // Use the screen dimensions while the view has no width yet
            if (target.width == 0) {
                val windowManager = target.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)

                width = size.x
                height = size.y
            }
        }

        /**
         * A null drawable leaves the view unchanged and doesn't run the callback.
         */
        override fun onSuccess(result: Drawable?) {
            val drawable = result

            if (drawable != null && target != null) {
                try {
                    // Keep the target's paddings across the drawable change
                    val left = target!!.paddingLeft
                    val top = target!!.paddingTop
                    val right = target!!.paddingRight
                    val bottom = target!!.paddingBottom
                    val padding = Rect(left, top, right, bottom)

                    // A bitmap whose path ends in "tiled" repeats in both directions instead of
                    // stretching.
                    if (drawable is BitmapDrawable && path!!.endsWith("tiled")) {
                        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }

                    // ImageButton extends ImageView, so it is excluded here and gets the drawable
                    // as its background instead.
                    if (target is ImageView && target !is ImageButton) {
                        // A tag under R.id.animate_image that converts to a number is used as a
                        // fade duration in milliseconds, going from transparent to the new image.
                        val duration = CouchTyper.toInteger((target as ImageView).getTag(R.id.animate_image))
                        if (duration != null) {
                            val td = TransitionDrawable(
                                    arrayOf(ColorDrawable(Color.TRANSPARENT), drawable)
                            )
                            (target as ImageView).setImageDrawable(td)
                            td.startTransition(duration.toInt())
                        } else {
                            (target as ImageView).setImageDrawable(drawable)
                        }
                    } else {
                        applyBackground(drawable, target!!)
                    }

                    // Padding is restored after the swap, since setting a background can replace
                    // the view's padding with the drawable's.
                    target!!.setPadding(padding.left, padding.top, padding.right, padding.bottom)

                    // The callback runs only after a successful set. An exception above skips it
                    // and is logged.
                    if (callback != null) {
                        callback!!.run()
                    }
                } catch (e: Exception) {
                    Logger.logException(e, "At setting image for view: $target")
                }

            }
        }

    }

    inner class DrawableFactory

    /** The theme state the event list reads: this helper, with its event theme and colour parsing. */
    fun themeState(): ThemeHelper = this

    /**
     * Uses the same lookup as defaultTheme, including its reload from the asset while cachedTheme
     * is null.
     */
    val eventTheme: EventTheme
        get() = defaultTheme()

    /**
     * Alias for parseColor with the same fallbacks.
     */
    fun colorOr(colorStr: String?, defaultColorInt: Int): Int = parseColor(colorStr, defaultColorInt)

    companion object {

        const val STRING_TABLE_SEED = 22

        // setBackgroundColor's check indexes it for seeds, and decodeString reads it.
        @JvmField
        val stringTable = byteArrayOf()

        // Created lazily by getInstance while it holds the companion's lock.
        private var instance: ThemeHelper? = null

        // Null until loadImage's first call. Afterwards, 0 means the query failed, and scaleBitmap
        // then skips the texture cap.
        private var cachedMaxTextureSize: Int? = null

        // Set by initDecodeTables when the companion loads. decodeInto XORs these values with one
        // long constant before use.
        private var columnBase = 0
        private var byteTable: ByteArray? = null
        private var baseIndex = 0
        private var shortTable: ShortArray? = null
        private var keySeed = 0

        private const val CONTAINER_THEME = "container_theme.json"
        private const val DEFAULT_THEME = "theme.json"

        // Runs once when the companion loads, so the tables are set before any decode.
        init {
            initDecodeTables()
        }

        /**
         * Returns the asset path for the given file name; the part after the last '/'
         * is kept together with its extension.
         *
         * @param fileName file name to work with
         * @return String
         */
        @JvmStatic
        fun scaledFileName(fileName: String?): String {
            val densityDpi = MainApplication.getInstance().resources.displayMetrics.densityDpi

            // "img/bg.png" gives the name "bg.png" and the extension "png". The replacement swaps
            // ".png" for itself, so the returned path equals the input. A name whose only dot is
            // first, such as ".bg", has no extension, and a null argument throws on the !!.
            val name = fileName!!.substring(fileName.lastIndexOf('/') + 1, fileName.length)
            val extension = if (name.indexOf('.') > 0) name.substring(name.indexOf('.') + 1, name.length) else null
            return fileName.replace(name, if (extension != null) name.replace(".$extension", ".$extension") else name)
        }

        /**
         * Return singleton instance of ThemeHelper object
         *
         * @return ThemeHelper
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ThemeHelper {
            // The lock makes the null check and the creation one step, so concurrent callers share
            // one instance. The constructor's asset reads run while the lock is held.
            if (instance == null) {
                instance = ThemeHelper()
            }

            return instance as ThemeHelper
        }

        /**
         * Sets the background for the view's object
         *
         * @param background Drawable
         * @param target     View
         */
        @JvmStatic
        fun applyBackground(background: Drawable?, target: View) {
            target.background = background
        }

        /**
         * Scales the bitmap down by a power of 2, keeping it above the required
         * size and within the max texture size.
         *
         * @param refBitmap      bitmap ref
         * @param requiredWidth  minimal width
         * @param requiredHeight minimal height
         * @return Bitmap
         */
        fun scaleBitmap(refBitmap: Bitmap?, requiredWidth: Int, requiredHeight: Int): Bitmap {
            // Doubling goes on while halving again keeps both sides above the required size:
            // 4000x3000 for 900x700 stops at 4, giving 1000x750, since 8 would give only 375 in
            // height.
            var inSampleSize = 1
            val bitmap = refBitmap!!

            val width = bitmap.width
            val height = bitmap.height

            // Here a power of 2 scaling factor is used to scale the image
            while (height / (inSampleSize shl 1) > requiredHeight && width / (inSampleSize shl 1) > requiredWidth) {
                inSampleSize = inSampleSize shl 1
            }

            // Then the factor keeps doubling until both sides fit the GPU limit: a 2048 limit on
            // 5000x1000 at factor 1 gives 4, i.e. 1250x250. The !! needs loadImage to have queried
            // the limit first, and 0 skips this step.
            if (cachedMaxTextureSize!! > 0) {
                while (height / inSampleSize > cachedMaxTextureSize!! || width / inSampleSize > cachedMaxTextureSize!!) {
                    inSampleSize = inSampleSize shl 1
                }
            }


            // create matrix for transformation
            val scaleMatrix = Matrix()
            // The matrix shrinks the whole bitmap by the chosen power of 2 in both directions,
            // keeping its aspect ratio.
            val scaleFactor = 1.0f / inSampleSize
            scaleMatrix.postScale(scaleFactor, scaleFactor)

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, false)
        }

        @JvmStatic
        fun setTextSizeIfValid(size: Float?, view: TextView) {
            // Null and negative sizes leave the view's size unchanged, and 0 is applied. Units are
            // dp.
            if (size != null && size >= 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            }
        }

        // Creates a throwaway pbuffer surface and a version 1 context only to read
        // GL_MAX_TEXTURE_SIZE, then unbinds and destroys them. Any Exception or LinkageError
        // yields 0.
        private fun queryMaxTextureSize(): Int {
            var maxTextureSize = 0

            try {
                val egl = EGLContext.getEGL() as EGL10

                val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                val version = IntArray(2)
                egl.eglInitialize(display, version)

                val totalConfigurations = IntArray(1)
                val configurationsSpec = intArrayOf()
                val configurations = arrayOfNulls<EGLConfig>(1)
                egl.eglChooseConfig(display, configurationsSpec, configurations, 1, totalConfigurations)
                val config = configurations[0]

                val surfaceAttribs = intArrayOf()
                val surface = egl.eglCreatePbufferSurface(display, config, surfaceAttribs)

                // Client version 1 matches the GLES10 call used for the query.
                val contextSpec = intArrayOf(
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL14.EGL_NONE
                )
                val context = egl.eglCreateContext(
                        display, config, EGL10.EGL_NO_CONTEXT, contextSpec
                )
                egl.eglMakeCurrent(display, surface, surface, context)

                val maxSize = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0)

                // Unbinding before destroying leaves no context current on this thread.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                egl.eglDestroySurface(display, surface)
                egl.eglDestroyContext(display, context)
                egl.eglTerminate(display)

                maxTextureSize = maxSize[0]

            } catch (e: Exception) {
                // Falls back to 0
            } catch (e: LinkageError) {
                // No GL driver on this host (Robolectric has no EGL natives): falls back to 0 as well
            }

            return maxTextureSize
        }

        // Loads a theme from the assets
        @Throws(IOException::class)
        private fun loadTheme(name: String): EventTheme {
            // The second EventTheme argument is always true for themes read here. The stream is
            // closed only after a successful parse.
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            val `is` = MainApplication.getInstance().resources.assets.open(name)
            val theme = EventTheme(objectMapper.readTree(`is`), true)
            `is`.close()
            return theme
        }

        // Writes one string into out[0], which is empty when the computed length isn't positive.
        // The first character comes from charBase. Each later one is the previous character plus a
        // table value adjusted by addend and xorKey, read backwards from the start index.
        private fun decodeInto(start: Int, lengthKey: Int, charBase: Int, addend: Short, xorKey: Byte, out: Array<Any?>) {
            val state = DecoderState()
            val builder = StringBuilder()

            var length = lengthKey + (keySeed.toLong() xor 0x722ceadc300cc0e7L).toInt()
            val fromTable = if (length == -1) 1 else 0

            // A length of exactly -1 means the real length is stored in the table at the start
            // position, and fromTable then moves the read index by one.
            if (fromTable != 0) {
                var bytes = byteTable
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = (bytes[i].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                    }
                    bytes = decoded
                }
                length = if (bytes != null) {
                    ((byteTable!![start + (baseIndex.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte() +
                            (keySeed.toLong() xor 0x722ceadc300cc0e7L).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![start + (baseIndex.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong() xor 0x722ceadc300cc0e7L).toInt().toShort() +
                            (keySeed.toLong() xor 0x722ceadc300cc0e7L).toInt()).toShort().toInt()
                }
            }

            if (length > 0) {
                state.index = start + length - 2 + (baseIndex.toLong() xor 0x722ceadc300cc0e7L).toInt() + fromTable
                state.current = (charBase + (columnBase.toLong() xor 0x722ceadc300cc0e7L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current

                var bytes = byteTable
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = (bytes[i].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                    }
                    bytes = decoded
                }
                val useBytes = bytes != null

                state.counter = 1
                while (state.counter < length) {
                    // Byte and short tables use the same step, each wrapped to its own width
                    // before the XOR with xorKey. byteTable wins whenever it is non-null.
                    if (useBytes) {
                        val value = (byteTable!![state.index--].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor 0x722ceadc300cc0e7L).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            out[0] = builder.toString()
        }

        // Builds an ISO-8859-1 string of 31 - second * 3 bytes from stringTable, starting at
        // position 61 - first * 3. The first byte is seed + 65, and each next byte is the previous
        // one plus the next table byte minus 14.
        private fun decodeString(first: Short, second: Short, seed: Byte): String {
            val table: ByteArray? = stringTable
            val value = seed + 65
            var position = 61 - first * 3
            val length = 31 - second * 3
            val out = ByteArray(length)
            var accumulator = length - 1

            var step: Int
            var index: Int
            val lastIndex: Int
            if (table == null) {
                step = value
                index = 0
                lastIndex = accumulator
            } else {
                out[0] = value.toByte()
                index = 1
                // A length of 1 returns right after the first byte.
                if (0 == accumulator) {
                    return String(out, Charsets.ISO_8859_1)
                }
                step = table[position].toInt()
                lastIndex = accumulator
                accumulator = value
            }

            while (true) {
                position++
                val current = index
                accumulator = accumulator + step - 14
                out[current] = accumulator.toByte()
                index = current + 1
                if (current == lastIndex) {
                    break
                }
                step = table!![position].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }

        // Sets the offsets and tables that decodeInto reads; the companion's init calls it before
        // any decode.
        @JvmStatic
        internal fun initDecodeTables() {
            baseIndex = 1933177478
            columnBase = -2001623649
            byteTable = byteArrayOf()
            keySeed = 806142162
        }
    }
}
