/*
 * One-shot listener: on first attach it unregisters itself, then asks the view to reapply window
 * insets.
 */
package common

import android.view.View

/** Applies insets on attach */
class ApplyInsetsOnAttach : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) = Unit
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }
}
