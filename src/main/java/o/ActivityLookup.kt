/*
 * Walks the ContextWrapper chain through baseContext until a context of the requested type turns
 * up. It returns null at the first context that is not a wrapper, including a null one. Example: a
 * view in a ContextThemeWrapper around an activity yields the activity after one step.
 */
package o

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.prirero.android.PrireRoActivity

/** Finds the activity a view or context belongs to, by walking the context's wrappers. */
object ActivityLookup {

    /** The fragment activity hosting [view], or null. */
    @JvmStatic
    fun hostOf(view: View): FragmentActivity? = find(view.context)

    /** The [PrireRoActivity] [context] belongs to, or null. */
    @JvmStatic
    fun prireRoActivityOf(context: Context?): PrireRoActivity? = find(context)

    private inline fun <reified T> find(context: Context?): T? {
        var current = context
        while (current is ContextWrapper) {
            if (current is T) return current
            current = current.baseContext
        }
        return null
    }
}
