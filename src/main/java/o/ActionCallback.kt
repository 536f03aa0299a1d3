/*
 * Single no-argument callback; implementers run their action in onAction.
 */
package o

interface ActionCallback {
    fun onAction()
}
