/*
 * Attach listener that removes itself on the first attach, so it runs once, and then requests an
 * insets pass for the view.
 */
package o

import android.view.View

internal class OneShotAttachListener: View.OnAttachStateChangeListener
{
    override fun onViewDetachedFromWindow(view: View){ }

    override fun onViewAttachedToWindow(view: View)
    {
        view.removeOnAttachStateChangeListener(this)
        ViewSupport.requestApplyInsets(view)
    }
}
