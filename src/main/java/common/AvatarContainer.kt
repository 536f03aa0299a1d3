/*
 * Horizontal LinearLayout that callers fill with avatar views. addNumeration adds a grey 30dp
 * circle holding text and records its view id in lastAvatarId. onAvatarLimitExceeded adds the "+"
 * circle at most once per container.
 */
package common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import o.DeviceUtils

/**
 * A row of participant avatars: loaded pictures, or initials in a circle for those without one; past the limit a
 * single "+" stands for the rest.
 */
class AvatarContainer(context: Context) : LinearLayout(context) {

    var avatarCount = 0
    var lastAvatarId = NO_ID
    private var limitMarkerShown = false

    val avatarContext: Context
        get() = context

    init {
        orientation = HORIZONTAL
    }

    /**
     * Every avatar is 30dp square with a 4dp end margin, converted to pixels through DeviceUtils.
     */
    fun createAvatarLayoutParams(): LayoutParams {
        val size = DeviceUtils.dpToPx(30f).toInt()
        return LayoutParams(size, size).apply { marginEnd = DeviceUtils.dpToPx(4f).toInt() }
    }

    /** Adds a circle with [text] (a participant's initials, or "+"). */
    fun addNumeration(text: String) {
        val circle = TextView(context).apply {
            // A fresh id per circle lets lastAvatarId point at the newest one.
            id = generateViewId()
            this.text = text
            gravity = Gravity.CENTER
            layoutParams = createAvatarLayoutParams()
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The ARGB literal is a Long beyond Int's range, so toInt keeps its bits as the
                // negative Int that setColor takes.
                setColor(0xFFBDBDBD.toInt())
            }
        }
        lastAvatarId = circle.id
        addView(circle)
    }

    fun onAvatarLimitExceeded() {
        // The flag makes every call after the first do nothing.
        if (!limitMarkerShown) {
            limitMarkerShown = true
            addNumeration("+")
        }
    }
}
