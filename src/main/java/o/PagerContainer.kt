/*
 * A FrameLayout that takes its first child as a ViewPager and passes its own touches to it, so a
 * swipe anywhere in the container moves the pager. clipChildren is off so views outside the
 * pager's bounds stay drawn, and while the pager scrolls each scroll callback invalidates the
 * container to redraw them. onFinishInflate or setViewPager must run before any touch, since
 * onTouchEvent uses the lateinit pager.
 */
package o

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

class PagerContainer : FrameLayout, ViewPager.OnPageChangeListener {
    private lateinit var viewPager: ViewPager
    private var isScrolling: Boolean = false
    private var center = Point()
    private var downPoint = Point()

    constructor(context: Context) : super(context) {
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        clipChildren = false
    }

    override fun onFinishInflate() {
        try {
            viewPager = getChildAt(0) as ViewPager
            viewPager.setOnPageChangeListener(this)
        } catch (e: Exception) {
            throw IllegalStateException("The root child of PagerContainer must be a ViewPager")
        }

    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Integer halves, e.g. width 401 gives x 200.
        center.x = w / 2
        center.y = h / 2
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        // Only the down point is recorded, so each event of one gesture gets the same shift.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.x.toInt()
            downPoint.y = ev.y.toInt()
        }

        // Moves the gesture so it starts at the centre: in a 400x200 view the centre is (200,100),
        // so a down at (50,80) shifts by (150,20) and a move at (30,80) arrives at (180,100),
        // keeping the drag distance.
        ev.offsetLocation((center.x - downPoint.x).toFloat(), (center.y - downPoint.y).toFloat())
        return viewPager.dispatchTouchEvent(ev)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (isScrolling) {
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        // True while dragging or settling, which enables the redraws in onPageScrolled.
        isScrolling = state != ViewPager.SCROLL_STATE_IDLE
    }
}
