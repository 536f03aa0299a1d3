/*
 * ViewPager that advances itself from a main-thread Handler. startAutoScroll schedules nextPage,
 * which moves one page and then reschedules itself. This repeats until stopAutoScroll runs or the
 * view is detached from its window.
 */
package common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** A ViewPager that moves to its next page (after the last: the first) every [setInterval] ms while auto scroll runs. */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var intervalMillis = 1500L
    private val nextPage = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                // Wraps with modulo: with 4 pages, page 3 goes to (3 + 1) % 4 = 0. With one page
                // or no adapter, it only reschedules.
                setCurrentItem((currentItem + 1) % count, true)
            }
            // Reads intervalMillis on each run, so a new setInterval applies from the next step.
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun setInterval(millis: Int) {
        intervalMillis = millis.toLong()
    }

    fun startAutoScroll() {
        // Removing first keeps repeated starts from stacking two loops.
        handler.removeCallbacks(nextPage)
        handler.postDelayed(nextPage, intervalMillis)
    }

    fun stopAutoScroll() {
        handler.removeCallbacks(nextPage)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
