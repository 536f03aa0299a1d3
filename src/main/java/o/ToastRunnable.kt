/*
 * Shows the message as a long toast each time it runs, so it can be posted to a main-thread
 * handler.
 */
package o

import android.content.Context
import android.widget.Toast

class ToastRunnable(private val context: Context, private val message: String) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
