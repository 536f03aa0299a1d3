/*
 * Wraps an AutoCompleteTextView together with an optional tinted icon, a divider, a container row
 * and a progress bar. These are configured from XML attributes in the constructor, and later
 * through setters that update both the stored field and the child view. It also tracks whether the
 * current text differs from the last value given by XML or setText, moving between UNCHANGED and
 * MODIFIED inside a TextWatcher. An optional TextStateListener hears each transition. The
 * container is made visible at construction only in PICKER mode; otherwise it is left as inflated.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bayer.ph.bayerspotme.R

class PrireRoEditText : FrameLayout {

    private var text: String?
    private var hint: String?
    private var iconRes: Int

    /**
     * Fallback colors used when the matching attribute is absent. progressBarColor has no
     * attribute and changes only through setProgressBarColor.
     */
    private var textColor: Int = 0xDE000000.toInt()
    private var hintColor: Int = 0xFF9B9B9B.toInt()
    private var iconColor: Int = 0xFF4A4A4A.toInt()
    private var dividerColor: Int = 0xFFE6E6E6.toInt()
    private var progressBarColor: Int = 0xFFFB4F15.toInt()

    private var maxLines: Int = 1
    private var focusableInTouchMode: Boolean = true
    private var imeOptions: Int = (EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE)
    private var inputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * Only PICKER changes behaviour in this class: it makes the container visible at construction.
     */
    private var mode: Mode = Mode.EDIT_TEXT

    /**
     * UNCHANGED means the edit text matches text, with a null text counted as empty.
     */
    private var textState: TextState = TextState.UNCHANGED
    private var textStateListener: TextStateListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Layout resource holding the edit text, icon, divider, container and progress bar
        View.inflate(context, 2131624051, this)

        editText = findViewById(R.id.edit_text)
        icon = findViewById(R.id.icon)
        divider = findViewById(R.id.divider)

        container = findViewById(R.id.container)
        progressBar = findViewById(R.id.progressBar)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PrireRoEditText, 0, 0)
        // Attributes are read by their index in the PrireRoEditText styleable
        try {
            text = typedArray.getString(10)
            hint = typedArray.getString(3)
            iconRes = typedArray.getResourceId(5, 0)
            textColor = typedArray.getColor(11, textColor)
            hintColor = typedArray.getColor(4, hintColor)

            iconColor = typedArray.getColor(6, iconColor)
            dividerColor = typedArray.getColor(9, dividerColor)

            maxLines = typedArray.getInt(7, maxLines)
            focusableInTouchMode = typedArray.getBoolean(2, focusableInTouchMode)
            imeOptions = typedArray.getInt(1, imeOptions)
            inputType = typedArray.getInt(0, inputType)

            // An integer that matches no Mode value is ignored, leaving mode as EDIT_TEXT.
            if (typedArray.hasValue(8)) {
                typedArray.getInt(8, 0).also { mode ->
                    Mode.values().firstOrNull { mode == it.value }?.let { this@PrireRoEditText.mode = it }
                }
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }

        // The text is set before the watcher is added, so the initial value never triggers a state
        // change or a listener call.
        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        // A resource id of 0 means no icon, so the icon is hidden and takes no space.
        if (iconRes != 0) {
            icon.isVisible = true
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.isGone = true
        }

        divider.setBackgroundColor(dividerColor)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Reports only transitions, not every edit. For example, with text "ab", typing to
            // "abc" fires onModified once, and typing further to "abcd" fires nothing. Deleting
            // back to "ab" fires onUnchanged once.
            override fun afterTextChanged(s: Editable) {
                when (textState) {
                    TextState.UNCHANGED -> if (s.toString() != text.orEmpty()) {
                        textState = TextState.MODIFIED
                        textStateListener?.onModified()
                    }
                    TextState.MODIFIED -> if (s.toString() == text.orEmpty()) {
                        textState = TextState.UNCHANGED
                        textStateListener?.onUnchanged()
                    }
                    else -> {
                    }
                }
            }
        })

        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)

        // Only PICKER sets the container visible; other modes do not hide it here.
        if (mode == Mode.PICKER) {
            container.isVisible = true
        }
    }

    fun setText(text: String?) {
        // The baseline is updated before editText.setText, so the watcher sees the new text as
        // matching and never reports this programmatic change as modified.
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        // Notifies onUnchanged on every call, even when the state was already UNCHANGED.
        textStateListener?.onUnchanged()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        // Any color filter already on the icon stays in place; setIconColor changes it.
        if (iconRes != 0) {
            icon.isVisible = true
            icon.setImageResource(iconRes)
        } else {
            icon.isGone = true
        }
    }

    fun setTextColor(color: Int) {
        textColor = color
        editText.setTextColor(textColor)
    }

    fun setHintColor(color: Int) {
        hintColor = color
        editText.setHintTextColor(hintColor)
    }

    fun setIconColor(color: Int) {
        iconColor = color
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        divider.setBackgroundColor(dividerColor)
    }

    fun setProgressBarColor(color: Int) {
        progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)
    }

    /**
     * Replaces any previous listener; only one is held at a time.
     */
    fun setTextStateListener(listener: TextStateListener) {
        textStateListener = listener
    }

    /**
     * This and the following setters forward straight to the inner AutoCompleteTextView and keep
     * no copy in this class.
     */
    fun setDropDownAnchor(anchor: Int) {
        editText.setDropDownAnchor(anchor)
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    fun setThreshold(threshold: Int) {
        editText.threshold = threshold
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = onItemClickListener
    }

    fun setContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    /**
     * Overrides the visibility set from mode at construction.
     */
    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /**
     * value is the integer matched against the mode attribute in the constructor.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }

    enum class TextState {
        MODIFIED,
        UNCHANGED
    }

    interface TextStateListener {
        fun onModified()

        fun onUnchanged()
    }

    /**
     * Exposed so callers can reach the inner view directly. Changes made through it bypass the
     * stored fields above, and setText there is compared against the current baseline.
     */
    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    val container: LinearLayout
    private val progressBar: ProgressBar
}
