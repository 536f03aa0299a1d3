/*
 * Shows non-blank text as a short toast on the application context; null, empty or whitespace-only
 * text is dropped.
 */
package o

import android.widget.Toast
import common.ServiceLocator

/** Shows the status text an app script answered (e.g. after a meeting was created); nothing when there is none. */
object StatusMessages {
    @JvmStatic
    fun show(statusString: String?) {
        if (statusString.isNullOrBlank()) return
        Toast.makeText(ServiceLocator.context, statusString, Toast.LENGTH_SHORT).show()
    }
}
