/*
 * Hosts a ToolbarMenuView in a scroll wrapper picked by toolbar position: a HorizontalScrollView
 * for TOP, a ScrollView for any other position, null included. Each onMeasure resolves the
 * position, creates the matching wrapper lazily, detaches and empties the other one, then puts the
 * menu view inside the active wrapper; onLayout places the wrapper for the same position at the
 * origin. The container takes the wrapper's measured size. The background is a rectangle rounded
 * on the side facing away from the edge, rebuilt when the color changes, a wrapper is created, or
 * the bounds change.
 */
package o

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.pspdfkit.internal.qq
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout

/**
 * This view contains the Menu view, which it wraps with a [HorizontalScrollView]
 * when placed at the top and with a [ScrollView] otherwise.
 */
class MenuContainer @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Both wrappers stay null until a measure pass first needs them, then are kept and reused
     * across position changes.
     */
    private var verticalScroll: ScrollView? = null
    private var horizontalScroll: HorizontalScrollView? = null

    @get:JvmName("getToolbarMenuView")
    internal val toolbarMenuView: ToolbarMenuView
    /**
     * Set once in init and used as the fade length of both wrappers.
     */
    private val fadingEdge: Int
    private var menuBackgroundColor = 0

    private fun updateBackground() {
        val position = position()
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE
        // GradientDrawable radii go in x,y pairs for top-left, top-right, bottom-right,
        // bottom-left; TOP rounds the two bottom corners, LEFT the two right corners, and any
        // other position the two left corners.
        backgroundDrawable.cornerRadii = when (position) {
            ToolbarCoordinatorLayout.LayoutParams.Position.TOP -> floatArrayOf(0f, 0f, 0f, 0f, 8f, 8f, 8f, 8f)
            ToolbarCoordinatorLayout.LayoutParams.Position.LEFT -> floatArrayOf(0f, 0f, 8f, 8f, 8f, 8f, 0f, 0f)
            else -> floatArrayOf(8f, 8f, 0f, 0f, 0f, 0f, 8f, 8f)
        }
        // Stays 0 until setBackgroundColor stores a color.
        backgroundDrawable.setColor(menuBackgroundColor)
        ViewIdGenerator.setBackground(this, backgroundDrawable)
    }

    /**
     * Defaults to TOP; inside a ToolbarContainer it uses the params' write value, or read when
     * write is null, and can return null if both are. Throws if the parent's layout params are of
     * another type.
     */
    internal fun position(): ToolbarCoordinatorLayout.LayoutParams.Position? {
        var position: ToolbarCoordinatorLayout.LayoutParams.Position? = ToolbarCoordinatorLayout.LayoutParams.Position.TOP
        val parent = parent
        if (parent is ToolbarContainer) {
            (parent.layoutParams as ToolbarCoordinatorLayout.LayoutParams?)?.let { params ->
                position = params.write
                if (position == null) {
                    position = params.read
                }
            }
        }
        return position
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The drawable is rebuilt only when the bounds change, not on every layout.
        if (changed) updateBackground()
        // Repeats onMeasure's position check so the wrapper it measured is the one laid out.
        if (position() === ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            horizontalScroll?.layout(0, 0, horizontalScroll?.measuredWidth ?: 0, horizontalScroll?.measuredHeight ?: 0)
        } else {
            verticalScroll?.layout(0, 0, verticalScroll?.measuredWidth ?: 0, verticalScroll?.measuredHeight ?: 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (position() === ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            var horizontalScroll = horizontalScroll
            if (horizontalScroll == null) {
                horizontalScroll = HorizontalScrollView(context)
                horizontalScroll.isHorizontalScrollBarEnabled = false
                horizontalScroll.isHorizontalFadingEdgeEnabled = true
                horizontalScroll.setFadingEdgeLength(fadingEdge)
                this.horizontalScroll = horizontalScroll
                updateBackground()
            }
            // The menu view can have only one parent, so the other wrapper is removed and emptied
            // first; otherwise adding the menu view to this wrapper would throw.
            if (verticalScroll != null && verticalScroll?.parent === this) {
                removeView(verticalScroll)
                verticalScroll?.removeAllViews()
            }
            // A wrapper without a parent is new or was emptied by an earlier switch, so the menu
            // view goes back in before the wrapper is added.
            if (horizontalScroll.parent == null) {
                horizontalScroll.addView(toolbarMenuView)
                addView(horizontalScroll)
            }
            run {
                val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
                val maxAllowedWidth = View.MeasureSpec.getSize(widthMeasureSpec)
                var maxWidth = maxAllowedWidth
                // Only AT_MOST with content wider than the space uses limitWidth; e.g. AT_MOST 300
                // with content 420 measures at limitWidth(300), while EXACTLY or UNSPECIFIED pass
                // the size through.
                if (widthMode == View.MeasureSpec.AT_MOST && toolbarMenuView.contentWidth() > maxAllowedWidth) {
                    maxWidth = toolbarMenuView.limitWidth(maxAllowedWidth)
                }
                // Keeps the parent's mode and changes only the size.
                horizontalScroll.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, widthMode), heightMeasureSpec)
            }
            // The container's own size is the wrapper's, with no padding added.
            setMeasuredDimension(horizontalScroll.measuredWidth, horizontalScroll.measuredHeight)
        } else {
            var verticalScroll = verticalScroll
            if (verticalScroll == null) {
                verticalScroll = ScrollView(context)
                verticalScroll.isVerticalScrollBarEnabled = false
                verticalScroll.isVerticalFadingEdgeEnabled = true
                verticalScroll.setFadingEdgeLength(fadingEdge)
                this.verticalScroll = verticalScroll
                updateBackground()
            }
            if (horizontalScroll != null && horizontalScroll?.parent === this) {
                removeView(horizontalScroll)
                horizontalScroll?.removeAllViews()
            }
            if (verticalScroll.parent == null) {
                verticalScroll.addView(toolbarMenuView)
                addView(verticalScroll)
            }
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val maxAllowedHeight = View.MeasureSpec.getSize(heightMeasureSpec)
            var maxHeight = maxAllowedHeight
            // Here the content width is compared against the allowed height, and when it is larger
            // under AT_MOST the height becomes limitWidth's result.
            if (heightMode == View.MeasureSpec.AT_MOST && toolbarMenuView.contentWidth() > maxAllowedHeight) {
                maxHeight = toolbarMenuView.limitWidth(maxAllowedHeight)
            }
            verticalScroll.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, heightMode))
            setMeasuredDimension(verticalScroll.measuredWidth, verticalScroll.measuredHeight)
        }
    }

    /**
     * Items go straight to the menu view; the wrappers pick up the new size on the next measure.
     */
    fun setMenuItems(items: List<ContextualToolbarMenuItem>) {
        toolbarMenuView.setMenuItems(items)
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Super removes only the wrapper, so the menu view is detached from the wrappers separately.
        horizontalScroll?.removeAllViews()
        verticalScroll?.removeAllViews()
    }

    override fun setBackgroundColor(color: Int) {
        // Stored so later background rebuilds keep this color.
        menuBackgroundColor = color
        toolbarMenuView.setBackgroundColor(color)
        updateBackground()
    }

    init {
        // The menu view is created here but attached to a wrapper only during onMeasure.
        toolbarMenuView = ToolbarMenuView(context, attrs, defStyleAttr)
        toolbarMenuView.setIsSubmenu(true)
        fadingEdge = qq.a(getContext(), 48)
    }
}
