/*
 * Listener for text changes, receiving the full current text on each call.
 */
package o

interface TextListener {

    fun onTextChanged(text: String)
}
