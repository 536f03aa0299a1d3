/*
 * Draws a pill-shaped checkable label. It has a stroked rounded outline, a filled circle behind an
 * icon slot that grows across the whole view as the checked progress rises from 0 to 1, one line
 * of ellipsized text that slides aside as the icon appears, and a thumb drawable drawn on top for
 * touch feedback. All drawing follows checkedProgress. The two-argument toggle animates it with a
 * ValueAnimator, while setChecked and toggle() set it directly, and every change posts an
 * invalidate. onMeasure must run before onDraw, because it builds the text layout, content height,
 * thumb bounds and outline that drawing relies on. Setting defaultTextColor also runs reflective
 * lookups through the companion's decoding helpers, and stores the color only when a comparison of
 * two looked-up values matches.
 */
package app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.Checkable
import android.widget.ExpandableListView
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import com.bayer.ph.bayerspotme.R
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import java.util.ArrayList

class CheckBoxSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    /**
     * Holds the animation started by the two-argument toggle, so a later toggle or setChecked can
     * detach and cancel it before changing progress.
     */
    private var toggleAnimator: ValueAnimator? = null

    /**
     * Runs from 0 (unchecked) to 1 (checked) and drives the outline, circle radius, text offset,
     * text color blend and icon scale in onDraw. The setter skips equal values, so repeated
     * animator frames with the same value do not trigger redraws.
     */
    private var checkedProgress: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            postInvalidateOnAnimation()
        }

    /**
     * Shared with each toggle animator so checking and unchecking use the same easing.
     */
    private val interpolator: Interpolator =
            AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)

    private val strokePaint: Paint
    private val textPaint: TextPaint
    private val fillPaint: Paint

    /**
     * Used both for the stroke outline and for the fill that spreads as the view becomes checked.
     */
    var color: Int = Color.TRANSPARENT
        set(value) {
            if (field == value) return
            field = value
            fillPaint.color = value
            strokePaint.color = value
            postInvalidateOnAnimation()
        }

    // Reads or refreshes a reflected value table and only stores the color when its first two entries match.
    var defaultTextColor: Int = Color.TRANSPARENT
        set(value) {
            // Filled either from a stored static table or from a fresh reflective call; elements 0
            // and 1 are read as IntArray below.
            val entries: Array<Any?>
            // True when a stored stamp field is set and lies within a fixed window of the value
            // returned by a reflectively found clock method; a stamp of -1 always counts as stale.
            val isCurrent = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val holderClass = RuntimeClasses.resolve(
                        -16777069 - Color.rgb(0, 0, 0),
                        Color.blue(0) + 47,
                        ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar()
                ) as Class<*>
                val marker = (fieldNameBytes[14] + 1).toByte()
                val stamp = holderClass.getField(
                        decodeFieldName(marker, marker, (-fieldNameBytes[14]).toByte().toInt())).getLong(null)
                // A stamp of -1 skips the clock lookup and forces the refresh branch below.
                if (stamp == -1L) {
                    false
                } else {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(),
                            (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 45868, classOut)
                    val clockClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 38219 - ExpandableListView.getPackedPositionType(0L), methodOut)
                    stamp + 1972L >= (clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Fast path: reuses the table stored by an earlier refresh instead of calling out
            // again.
            if (isCurrent) {
                val tableClass = RuntimeClasses.resolve(
                        146 - MotionEvent.axisFromString(""),
                        (Process.myTid() shr 22) + 47,
                        (-1 - Process.getGidForName("")).toChar()
                ) as Class<*>
                val marker = (-fieldNameBytes[14]).toByte()
                @Suppress("UNCHECKED_CAST")
                entries = tableClass.getField(
                        decodeFieldName(marker, marker, (marker - 1).toByte().toInt())).get(null) as Array<Any?>
            } else {
                // Refresh path: a Context is obtained through a static getter found by reflection,
                // and its application context is used when present.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 15937 - View.MeasureSpec.getSize(0), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 29717, getterOut)
                var context = contextClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the checks cannot run, so the color is stored as given and the
                // setter returns early.
                if (context == null) {
                    field = value
                    return
                }
                // Invokes a static method with the Context, the color value and 4. An invocation
                // error is unwrapped to its cause, so the callee's own exception reaches the
                // caller rather than a reflection wrapper.
                entries = try {
                    val args = arrayOf<Any?>(context, value, 4)
                    val targetClass = Class.forName(
                            decodeReflectName(reflectNameBytes[11].toInt(), reflectNameBytes[57], reflectNameBytes[57]))
                    val methodName = decodeReflectName(
                            (-reflectNameBytes[27]).toByte().toInt(), reflectNameBytes[75], reflectNameBytes[75])
                    // The parameter types must match the target signature exactly for getMethod to
                    // find it: one type named by decodeTypeName, then two primitive ints.
                    val types = arrayOfNulls<Class<*>>(3)
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTypeName(typeOut)
                    types[0] = Class.forName(typeOut[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    @Suppress("UNCHECKED_CAST")
                    targetClass.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Saves the fresh table into a static field, so the next set within the window
                // takes the fast path.
                val storeClass = RuntimeClasses.resolve(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 147,
                        47 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (-16777216 - Color.rgb(0, 0, 0)).toChar()
                ) as Class<*>
                val marker = (-fieldNameBytes[14]).toByte()
                storeClass.getField(decodeFieldName(marker, marker, (marker - 1).toByte().toInt())).set(null, entries)
                // Reads the current clock value with the same reflective lookup used for the
                // freshness check, so both sides of that comparison come from one source.
                val now = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(),
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 45868,
                            classOut)
                    val clockClass = Class.forName(classOut[0] as String)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(),
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 38218,
                            methodOut)
                    clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Writes the new stamp, which starts a fresh window for the isCurrent test above.
                val stampClass = RuntimeClasses.resolve(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 147,
                        48 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                ) as Class<*>
                val stampMarker = (fieldNameBytes[14] + 1).toByte()
                stampClass.getField(
                        decodeFieldName(stampMarker, stampMarker, (-fieldNameBytes[14]).toByte().toInt()))
                        .set(null, now)
            }
            // Only the first int of each of the first two entries is compared.
            val expected = (entries[1] as IntArray)[0]
            val current = (entries[0] as IntArray)[0]
            // On mismatch, two static methods receive the whole table, and then a RuntimeException
            // carrying the current value is thrown, so the color is not stored.
            if (current != expected) {
                val results = ArrayList<Any?>()
                val first = try {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (RuntimeClasses.resolve(
                            1374 - TextUtils.getOffsetAfter("", 0),
                            21 - Color.green(0),
                            (1 - (if (currentThreadTimeMillis < -1L) -1
                                    else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                    ) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(entries))
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second = try {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (RuntimeClasses.resolve(
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1373,
                            -16777195 - Color.rgb(0, 0, 0),
                            (Color.rgb(0, 0, 0) + 16777216).toChar()
                    ) as Class<*>)
                            .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(entries))
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                throw RuntimeException(current.toString())
            }
            // Reached only when the two values match or no Context was found.
            field = value
        }

        /**
         * TRANSPARENT means no selected color: text then stays at defaultTextColor and the icon
         * keeps its own tint. Any other value also tints a mutated copy of the icon, so other
         * users of the same drawable resource are not recolored.
         */
        var selectedTextColor: Int = Color.TRANSPARENT
                set(value) {
                    field = value
                    if (value != Color.TRANSPARENT) {
                        iconDrawable.mutate().setTint(value)
                    }
                }

        /**
         * Pushed into textPaint right away; equal values are ignored to avoid needless redraws.
         */
        var typeface: Typeface = Typeface.DEFAULT
        set(value){
            if (field == value) return
            field = value
            textPaint.typeface = value
            postInvalidateOnAnimation()
        }

        /**
         * Also becomes the content description for accessibility, and forces a new measure because
         * the text layout is built in onMeasure.
         */
        var text: CharSequence = ""
        set(value) {
            field = value
            contentDescription = value
            requestLayout()
        }

        /**
         * Bounds are centered on the origin in init, so onDraw only has to translate to the icon
         * center and scale around it.
         */
        private val iconDrawable: Drawable
        /**
         * Bounds are set to the full measured width by contentHeight in onMeasure, and it is drawn
         * last, over everything else.
         */
        private val thumbDrawable: Drawable
        private val padding: Int
        private val cornerRadius: Float

        /**
         * Changes the minimum width and whether a circle or a full rounded rectangle is filled, so
         * toggling it triggers a new measure.
         */
        private var showIcon: Boolean = true
        set(value){
            if (field == value) return
            field = value
            requestLayout()
        }

        /**
         * Created in each onMeasure; onDraw assumes it has already been built.
         */
        private lateinit var layout: StaticLayout

        /**
         * Text height plus padding above and below; the view may be taller, and drawing and the
         * outline then center this band vertically.
         */
        private var contentHeight = 0

        /**
         * Property initializers run in declaration order before this block, so textPaint takes the
         * initial TRANSPARENT defaultTextColor and DEFAULT typeface. Missing required attributes
         * (stroke width, text size, icon, thumb, padding) make construction throw.
         */
        init {
            val array = context.obtainStyledAttributes(
                    attrs, StyleableArrays.SwitchAttrs.attrs, 2130969017, R.style.DefaultFilters)
            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                strokeWidth = array.getDimensionOrThrow(11)
                style = Paint.Style.STROKE
            }
            textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = defaultTextColor
                textSize = array.getDimensionOrThrow(0)
                letterSpacing = array.getFloat(7, 0f)
                typeface = this@CheckBoxSwitch.typeface
            }
            fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Centering the bounds lets onDraw scale the icon about its middle with a single
            // withScale.
            iconDrawable = array.getDrawableOrThrow(8).apply {
                setBounds(-intrinsicWidth / 2, -intrinsicHeight / 2,
                        intrinsicWidth / 2, intrinsicHeight / 2)
            }
            // Setting the callback lets the thumb's own invalidations reach this view;
            // verifyDrawable must accept it as well.
            thumbDrawable = array.getDrawableOrThrow(10).apply{callback = this@CheckBoxSwitch}
            padding = if (array.hasValue(2)) {
                array.getDimensionPixelSize(2, 0)
            } else {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
            // Goes through setChecked, which sets progress without animating.
            isChecked = array.getBoolean(3, false)
            showIcon = array.getBoolean(12, true)
            cornerRadius = array.getDimension(9, 0f)
            array.recycle()
            // Clips drawing to the rounded outline built in onMeasure, which trims the expanding
            // fill circle to the pill shape.
            clipToOutline = true
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Width taken by everything except text: four paddings, two stroke widths and, when
            // shown, the icon. Example: padding 8, stroke 2, icon 24 gives 32 + 4 + 24 = 60.
            val minMeasureWidth = padding * 4 +
                    (strokePaint.strokeWidth * 2).toInt() +
                    if (showIcon) iconDrawable.intrinsicWidth else 0
            // AT_MOST and EXACTLY both leave the spec size minus that fixed part for text;
            // UNSPECIFIED allows 1000. A negative result is raised to 0.
            var allowedWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.AT_MOST -> MeasureSpec.getSize(widthMeasureSpec) - minMeasureWidth
                MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec) - minMeasureWidth
                else /* MeasureSpec.UNSPECIFIED */ -> 1000
            }.coerceAtLeast(0)
            // The builder API exists from API 23, so older versions use the constructor, which
            // takes the ellipsize width as its last argument.
            layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint, allowedWidth).apply {
                    setAlignment(Layout.Alignment.ALIGN_CENTER)
                    setLineSpacing(0f, 1f)
                    setIncludePad(true)
                    setMaxLines(1)
                    setEllipsize(TextUtils.TruncateAt.END)
                }.build()
            } else {
                StaticLayout(
                    text,
                    0,
                    text.length,
                    textPaint,
                    allowedWidth,
                     Layout.Alignment.ALIGN_CENTER,
                    1f,
                    0f,
                    true,
                     TextUtils.TruncateAt.END,
                    allowedWidth
                )
            }
            contentHeight = padding + layout.height + padding
            // Widest laid-out line; with centered alignment, the unused width splits evenly on
            // both sides.
            val textWidth = layout.lineMaxWidth()
            val margin = (allowedWidth - textWidth) / 2
            // The measured width is not the spec size. Example: fixed part 60, allowed 140 and
            // text 80 give margin 30; since 80 >= 30 the width is 60 + 80 + 30 = 170. With text 20
            // the margin is 60 and is dropped, giving 80.
            val measuredWidth = minMeasureWidth + textWidth + if (textWidth >= margin) margin else 0
            setMeasuredDimension(
                measuredWidth,
                contentHeight.coerceAtLeast(suggestedMinimumHeight)
            )
            // The thumb covers only the content band, and onDraw translates it into the centered
            // position together with the rest.
            thumbDrawable.setBounds(0, 0, measuredWidth, contentHeight)
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Capping the radius at half the band height keeps the corners from
                    // overlapping, so a large radius yields full semicircular ends.
                    val cornerRadius = cornerRadius.coerceAtMost(contentHeight / 2f)
                    val top = ((view.height - contentHeight) / 2).coerceAtLeast(0)
                    outline.setRoundRect(
                        0, top, view.width, top + contentHeight, cornerRadius
                    )
                }
            }
        }

        /**
         * Shifts all drawing down so the content band sits centered when the view is taller than
         * contentHeight; it never shifts up.
         */
        override fun onDraw(canvas: Canvas) = canvas.withTranslation(
            x = 0f,
            y = ((height - contentHeight) / 2f).coerceAtLeast(0f)
        ) {
            val strokeWidth = strokePaint.strokeWidth
            val iconHalfWidth = iconDrawable.intrinsicWidth / 2f
            val offset = strokeWidth / 2
            // Capped against the band height less the stroke, because the stroked rectangle is
            // inset by half a stroke on each side.
            val cornerRadius = cornerRadius.coerceAtMost((contentHeight - strokeWidth) / 2f)
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            // Once fully checked, the fill covers the view, so the outline is skipped.
            if (checkedProgress < 1f) {
                canvas.drawRoundRect(
                    offset, offset, this@CheckBoxSwitch.width - offset, contentHeight - offset,
                    cornerRadius, cornerRadius, strokePaint
                )
            }
            if (showIcon) {
                // Radius grows from iconHalfWidth + strokeWidth to that plus (width -
                // iconHalfWidth - strokeWidth) times the progress. Example: width 170, icon
                // half-width 12, stroke 2 gives 14 at 0 and 170 at 1, so it spans the view; the
                // outline clip keeps it inside the pill.
                canvas.drawCircle(
                    if (isRtl) this@CheckBoxSwitch.width - (padding + strokeWidth + iconHalfWidth) else padding + strokeWidth + iconHalfWidth,
                    contentHeight / 2f,
                    iconHalfWidth + strokeWidth + (this@CheckBoxSwitch.width - (iconHalfWidth + strokeWidth)) * checkedProgress,
                    fillPaint
                )
            } else {
                canvas.drawRoundRect(
                    offset, offset, this@CheckBoxSwitch.width - offset, contentHeight - offset,
                    cornerRadius, cornerRadius, fillPaint
                )
            }
            // In left-to-right layouts the text starts after the stroke, two paddings and an icon
            // width scaled by 1 - progress, so it slides left as the icon appears on the right.
            // Half the unused layout width is subtracted to undo the centered alignment. Example:
            // icon 24 at progress 0.5 moves the text 12 pixels.
            withTranslation(
                x = strokeWidth +
                        padding * 2f + (if (showIcon) iconDrawable.intrinsicWidth * if (isRtl) checkedProgress else 1f - checkedProgress else 0f) -
                        ((layout.width - layout.lineMaxWidth()) / 2),
                y = (contentHeight - layout.height) / 2f,
                block = {
                    textPaint.color = if (selectedTextColor != Color.TRANSPARENT &&
                            checkedProgress > 0f) {
                        ColorUtils.blendARGB(defaultTextColor, selectedTextColor, checkedProgress)
                    } else {
                        defaultTextColor
                    }
                    layout.draw(this)
                }
            )
            // The icon sits on the side opposite its unchecked circle slot and grows from nothing
            // to full size with the progress.
            if (showIcon && checkedProgress > 0f) {
                withTranslation(
                    x = if (isRtl) strokeWidth + padding + iconHalfWidth else this@CheckBoxSwitch.width - strokeWidth - padding - iconHalfWidth,
                    y = contentHeight / 2f
                ) {
                    withScale(checkedProgress, checkedProgress) {
                        iconDrawable.draw(this)
                    }
                }
            }
            thumbDrawable.draw(canvas)
        }

        /**
         * Animates from the current progress, so reversing mid-animation continues smoothly. If
         * progress already equals the target, nothing starts and onEnd is not called. Checking
         * takes 350 ms and unchecking 200 ms.
         */
        fun toggle(isChecked: Boolean, onEnd: (() -> Unit)? = null) {
            val checked = if (isChecked) 1f else 0f
            if (checked == checkedProgress) return
            // Listeners are removed before cancel because cancelling fires onAnimationEnd, which
            // would snap progress to the old target and run the old onEnd.
            toggleAnimator?.removeAllListeners()
            toggleAnimator?.cancel()
            toggleAnimator = ValueAnimator.ofFloat(checkedProgress, checked).apply {
                addUpdateListener {
                    val value = checkedProgress
                    if (value != it.animatedValue as Float) {
                        checkedProgress = it.animatedValue as Float
                    }
                }

                addListener(object : AnimatorListenerAdapter() {
                    // Runs on normal completion and forces the exact target, so isChecked becomes
                    // true only once the animation finishes.
                    override fun onAnimationEnd(animation: Animator) {
                        checkedProgress = checked
                        onEnd?.invoke()
                    }
                })
                interpolator = this@CheckBoxSwitch.interpolator
                duration = if (isChecked) 350 else 200
            }.also(ValueAnimator::start)
        }

        /**
         * Only exact 1 counts, so a view still animating toward checked reports false.
         */
        override fun isChecked(): Boolean {
            return checkedProgress == 1.0f
        }

        /**
         * Jumps without animating: progress 0 becomes 1, and any other value, including one from
         * the middle of an animation, becomes 0.
         */
        override fun toggle() {
            val value = if (checkedProgress == 0f) 1f else 0f
            if (checkedProgress != value) {
                checkedProgress = value
            }
        }

        /**
         * Needed so invalidations from the thumb, whose callback is this view, cause a redraw.
         */
        override fun verifyDrawable(who: Drawable): Boolean {
            return super.verifyDrawable(who) || who == thumbDrawable
        }

        /**
         * Forwards pressed, focused and other states so the thumb can show touch feedback.
         */
        override fun drawableStateChanged() {
            super.drawableStateChanged()
            thumbDrawable.state = drawableState
        }

        override fun jumpDrawablesToCurrentState() {
            super.jumpDrawablesToCurrentState()
            thumbDrawable.jumpToCurrentState()
        }

        /**
         * Passes the touch point so the thumb can position effects such as a ripple.
         */
        override fun drawableHotspotChanged(x: Float, y: Float) {
            super.drawableHotspotChanged(x, y)
            thumbDrawable.setHotspot(x, y)
        }

        /**
         * Returns the widest line width truncated to an int, or 0 when there are no lines.
         */
        private fun StaticLayout.lineMaxWidth(): Int {
            var maxWidth = 0f
            for (i in 0 until lineCount) {
                maxWidth = maxWidth.coerceAtLeast(getLineWidth(i))
            }
            return maxWidth.toInt()
        }

        /**
         * Detaches and cancels any running animation first, so its end callback never runs, then
         * sets progress straight to 0 or 1.
         */
        override fun setChecked(checked: Boolean) {
            toggleAnimator?.removeAllListeners()
            toggleAnimator?.cancel()
            val value = if (checked) 1f else 0f
            if (checkedProgress != value) {
                checkedProgress = value
            }
        }

        /**
         * Pairs a name with a callback; both are public JVM fields and may be null.
         */
        class Entry {

            @JvmField
            var name: String? = null
            @JvmField
            var callback: EntryCallback? = null

            private constructor()

            constructor(l: String?, r: EntryCallback?) {
                this.name = l
                this.callback = r
            }
        }

        /**
         * Holds the byte tables, numeric constants and key used to rebuild names for the
         * reflective calls in the defaultTextColor setter.
         */
        companion object {
            @kotlin.jvm.JvmField
            val reflectNameBytes: ByteArray = byteArrayOf()

            @kotlin.jvm.JvmField
            val saltE: kotlin.Int = 101

            @kotlin.jvm.JvmField
            val fieldNameBytes: ByteArray = byteArrayOf()

            @kotlin.jvm.JvmField
            val saltB: kotlin.Int = 115

            private var typeNameBytes: ByteArray = byteArrayOf()

            @kotlin.jvm.JvmField
            val lenSeed: kotlin.Int = 237

            private var initKey: kotlin.Long = 0L

            /**
             * Sets initKey when the companion loads, so decodeChars has its key before any view is
             * built.
             */
            init {
                initDecodeKey()
            }

            @JvmStatic
            internal fun initDecodeKey() {
                initKey = -2461814079093084844L
            }

            // Rebuilds a string from the encoded characters using the given key.
            private fun decodeChars(chars: CharArray, key: kotlin.Int, out: Array<Any?>) {
                // Each character is XORed with its index times the key and with a constant mixed
                // from initKey, then narrowed back to a 16-bit char.
                val state = o.DecodeState()
                state.key = key
                val length = chars.size
                val values = LongArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    values[state.index] = chars[state.index].code.toLong() xor
                            (state.index.toLong() * state.key) xor
                            (initKey xor 0xad792986332ad0bbUL.toLong())
                    state.index++
                }
                val decoded = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    decoded[state.index] = values[state.index].toInt().toChar()
                    state.index++
                }
                out[0] = String(decoded)
            }

            // Rebuilds a field name from the field name table.
            private fun decodeFieldName(start: Byte, offset: Byte, size: kotlin.Int): String {
                // The first byte comes from start; each following byte is the previous one plus
                // the next table entry, read from offset * 27 + 4. The length is size * 8 + 20, so
                // size 2 gives 36 bytes, read as ISO-8859-1 characters.
                var value = 82 - start * 9
                val table = fieldNameBytes
                var index = offset * 27 + 4
                val length = size * 8 + 20
                val result = ByteArray(length)
                val last = length - 1
                var pos: kotlin.Int
                if (table == null) {
                    value += index++
                    pos = 0
                } else {
                    pos = 0
                }
                while (true) {
                    result[pos] = value.toByte()
                    if (pos == last) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    pos++
                    val next = table[index]
                    index++
                    value = next + value
                }
            }

            // Rebuilds a class or method name from the reflection name table.
            private fun decodeReflectName(start: kotlin.Int, size: Byte, seed: Byte): String {
                // The table index is advanced before each read, so the first entry used is start +
                // 5. Each byte is the previous one minus that entry plus 2, and the length is size
                // * 39 + 20, so size 1 gives 59 bytes.
                var value = seed * 26 + 73
                val table = reflectNameBytes
                var index = start + 4
                val length = size * 39 + 20
                val result = ByteArray(length)
                var pos: kotlin.Int
                if (table == null) {
                    pos = 0
                    value = value + -index + 2
                } else {
                    pos = 0
                }
                while (true) {
                    index++
                    result[pos] = value.toByte()
                    if (++pos == length) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    value = value + -table[index] + 2
                }
            }

            // Rebuilds the parameter type name from the type name table.
            private fun decodeTypeName(out: Array<Any?>) {
                // Always yields 23 bytes: the first is 97, and each later byte subtracts the next
                // table entry, read from index 4 onward, and then 8.
                val table = typeNameBytes
                val result = ByteArray(23)
                var value = 97
                var index = 4
                var pos = -1
                if (table == null) {
                    index = 4
                    index++
                    value = 22 + -value - 8
                    pos = -1
                }
                while (true) {
                    pos++
                    result[pos] = value.toByte()
                    if (pos == 22) {
                        out[0] = String(result, Charsets.ISO_8859_1)
                        return
                    }
                    val next = table[index]
                    index++
                    value = value + -next - 8
                }
            }
        }
    }
