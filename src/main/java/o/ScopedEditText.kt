/*
 * Edit text whose input connection is wrapped so that an InputScope passed at construction hears
 * of each delete-key press, after which the key event still goes on to the wrapped connection as
 * usual.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText as BaseEditText

class ScopedEditText : BaseEditText {
    /**
     * Stays null when inflated from XML, so only the scope constructor turns notifications on.
     */
    private val scope: InputScope?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.scope = null
    }
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        this.scope = null
    }

    constructor(
        context: Context,
        scope: InputScope?
    ) : super(context) {
        this.scope = scope
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The !! throws if the base class returns no connection.
        val connection = super.onCreateInputConnection(outAttrs)!!
        return ScopedInputConnection(connection, scope)
    }

    /** Notifies [scope] whenever the delete key is pressed. */
    internal class ScopedInputConnection(
        target: InputConnection,
        private val scope: InputScope?
    ) : InputConnectionWrapper(target, true) {
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Only the key-down half counts, so one press notifies once rather than again on
            // release.
            if (event != null
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
            ) {
                scope?.onDeleteKey()
            }
            return super.sendKeyEvent(event)
        }
    }
}
