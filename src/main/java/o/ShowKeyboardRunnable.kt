/*
 * Runnable that asks the input method manager to show the soft keyboard for the given view, as an
 * implicit request.
 */
package o

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ShowKeyboardRunnable(private val view: View): Runnable
{
    override fun run()
    {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
