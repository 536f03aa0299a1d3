/*
 * Holds helpers for tap and key handling. These include a composer-backed check for whether any
 * ancestor delays its children's pressed state, the system tap timeout, and a test for confirm
 * keys on key-down.
 */
package o

import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * Read once, when this file's top-level state is first initialized.
 */
private val tapTimeoutMs = ViewConfiguration.getTapTimeout().toLong()

fun rememberIsChildPressed(composer: GroupComposer): () -> Boolean {
    composer.startGroup(-1990508712)
    val currentView = composer.consume(LocalValues.view()) as View
    // The lambda walks the view's ancestors on every call, so each call reflects the parents at
    // that moment.
    val isPressed = { isChildPressed(currentView) }
    composer.endGroup()
    return isPressed
}
fun tapTimeoutMs(): Long {
    return tapTimeoutMs
}
fun isDpadConfirmKey(event: KeyEvent): Boolean {
    return if (KeyEventTypes.isSame(KeyEvents.type(event), KeyEventTypes.keyDown())) {
        // The native key code is stored in the upper 32 bits of the packed key value
        when ((KeyEvents.key(event) shr 32).toInt()) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER,
            -> true
            else -> false
        }
    } else {
        // Key-up and other event types never count as a confirm.
        false
    }
}
fun isChildPressed(view: View): Boolean {
    var currentParent = view.parent
    // Stops at the first parent that is not a ViewGroup, such as the view root, so only ViewGroup
    // ancestors are asked.
    while (currentParent != null && currentParent is ViewGroup) {
        if (currentParent.shouldDelayChildPressedState()) {
            return true
        }
        currentParent = currentParent.parent
    }
    return false
}
