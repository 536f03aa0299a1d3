/*
 * Forwards recycle to each direct child that implements xk and skips other children.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pspdfkit.internal.xk

class RecyclingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), xk {

    override fun recycle() {
        val count = childCount
        // The do-while body always runs once, so this guard keeps it from reading child 0 when
        // there are no children.
        if (count > 0) {
            var index = 0
            // The post-increment compares the old index against count - 1, so with count 3 the
            // indices 0, 1 and 2 are each visited once.
            do {
                val child = getChildAt(index)
                (child as? xk)?.recycle()
            } while (index++ < count - 1)
        }
    }
}
