/*
 * Builds themed filter buttons for all, testing, ongoing, future and past, and tracks which one is
 * selected. setup creates every button from the current event theme, hides the testing one and
 * then selects ALL. Every click goes through one shared listener, which stores the choice in
 * selectedFilter, mirrors it onto the views by tag and notifies the registered FilterListener. A
 * nested DeepLinkRequest copies a URI, action and MIME type from an Intent and prints them.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import androidx.core.view.ViewCompat
import o.LogAttributes
import androidx.core.content.ContextCompat

/**
 * Builds filter buttons according to the event theme styling
 */
class EventListFilterLayout : LinearLayout {

    private var filterViews: ArrayList<TextView> = ArrayList()

    private var listener: FilterListener? = null
    /**
     * A single instance is shared by all buttons, so setup assigns it before addFilterButtons
     * runs.
     */
    private var clickListener: OnClickListener = FilterClickListener()

    /**
     * This stays null until setup assigns ALL, so the first updateSelectedState call leaves every
     * button unselected.
     */
    private var selectedFilter: FilterType? = null

    enum class FilterType {
        ALL,
        TESTING,
        ONGOING,
        FUTURE,
        PAST
    }

    interface FilterListener {
        fun onFilterSelected(filterType: FilterType)
    }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    private fun setup() {
        clickListener = FilterClickListener()

        val theme = ThemeHelper.getInstance().themeState().eventTheme
        addFilterButtons(theme)

        // The testing button is built like the others but hidden; it is found through its
        // FilterType tag.
        findViewWithTag<View>(FilterType.TESTING)?.visibility = View.GONE

        updateSelectedState()

        gravity = Gravity.CENTER_VERTICAL
        // Left padding is 16 dp, converted with the system display density, so it is 32 px at
        // density 2.
        setPadding((16 * Resources.getSystem().displayMetrics.density).toInt(), 0, 0, 0)

        // ALL becomes the initial selection and is shown at once, without notifying the listener.
        selectedFilter = FilterType.ALL
        updateSelectedState()
    }

    private fun addFilterButtons(theme: EventTheme) {
        filterViews = ArrayList()

        addFilterButton(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterButton(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterButton(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterButton(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterButton(FilterType.PAST, "eventslist.filters.past", theme)
    }

    private fun addFilterButton(type: FilterType, labelKey: String, theme: EventTheme) {
        val filterButton = TextView(context).apply {
            isAllCaps = false
            // The translated label doubles as the content description for accessibility.
            val label = LogAttributes.translator().translate(labelKey)
            text = label
            contentDescription = label
        }
        // The tag is the FilterType itself; the click listener casts it back, and
        // updateSelectedState compares it by identity.
        filterButton.tag = type

        filterButton.setOnClickListener(clickListener)

        val textColorString = theme.activationScreens.path("button").path("title").path("font_color").asText()
        val textColor = ThemeHelper.getInstance().themeState().colorOr(textColorString, Color.WHITE)

        // ColorStateList takes the first matching state, and the empty array matches everything,
        // so it must come after state_selected.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf() // default state
        )

        val colors = intArrayOf(
            textColor,
            ContextCompat.getColor(context, 2131099794)
        )

        val textColorList = ColorStateList(states, colors)

        filterButton.setTextColor(textColorList)

        val background = run {
            val stateListDrawable = StateListDrawable()

            // Unselected buttons use the platform selectableItemBackground, and the typed array is
            // recycled once the drawable is read.
            val defaultDrawable = run {
                val attrs = intArrayOf(android.R.attr.selectableItemBackground)
                val ta = context.obtainStyledAttributes(attrs)
                val drawable = ta.getDrawable(0)
                ta.recycle()
                drawable
            }

            val selectedBackgroundColor = run {
                val backgroundColorString = theme.activationScreens.path("button").path("background_color").asText()
                val colorPrimary = ContextCompat.getColor(context, 2131099683)
                ThemeHelper.getInstance().themeState().colorOr(backgroundColorString, colorPrimary)
            }

            val selectedDrawable = run {
                val d = context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)
                // Tints the selected background with the themed button color, falling back to a
                // color resource.
                d.setColorFilter(selectedBackgroundColor, PorterDuff.Mode.SRC_ATOP)
                d
            }

            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            // The wildcard is added last, since StateListDrawable also uses the first matching
            // state.
            stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable)

            // The old background fades out over 200 ms when the selection changes.
            stateListDrawable.setExitFadeDuration(200)

            stateListDrawable
        }

        filterButton.background = background

        filterButton.elevation = 0F
        ViewCompat.setElevation(filterButton, 0F)

        filterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // spacing between filter buttons
            rightMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
        }

        filterButton.layoutParams = layoutParams

        addView(filterButton)
        filterViews.add(filterButton)
    }

    private fun updateSelectedState() {
        for (view in filterViews) {
            // Identity comparison works because enum constants are singletons.
            view.isSelected = (view.tag === selectedFilter)
        }
    }

    private inner class FilterClickListener : OnClickListener {
        override fun onClick(v: View) {
            val tag = v.tag
            val type = tag as FilterType
            // A click on the filter that is already selected does nothing, so the listener hears
            // only about real changes.
            if (selectedFilter === type) {
                return
            }

            selectedFilter = type
            updateSelectedState()
            listener?.onFilterSelected(type)
        }
    }

    class DeepLinkRequest private constructor(
        @JvmField var uri: Uri?,
        @JvmField var action: String?,
        @JvmField var mimeType: String?
    ) {
        private constructor() : this(null, null, null)

        /**
         * Data, action and type come from the Intent; the private no-argument constructor leaves
         * all three null.
         */
        constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

        /**
         * Only non-null fields are printed, so a request with just an action X prints
         * "NavDeepLinkRequest{ action=X }".
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("NavDeepLinkRequest")
            sb.append("{")
            if (uri != null) {
                sb.append(" uri=").append(uri.toString())
            }
            if (action != null) {
                sb.append(" action=").append(action)
            }
            if (mimeType != null) {
                sb.append(" mimetype=").append(mimeType)
            }
            sb.append(" }")
            return sb.toString()
        }
    }
}
