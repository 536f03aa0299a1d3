/*
 * Sends every click to ClickTarget.handleClick for the stored target and ignores the view.
 */
package o

import android.view.View

class NdkCrashLogClickListener(private val target: ClickTarget) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTarget.handleClick(target)
    }
}
