/*
 * A function object that forwards each call to the captured state's onRelease.
 */
package o

class TapAndPressLambda4Release(
    private val state: TapAndPressState
) : () -> Unit {
    override fun invoke() {
        state.onRelease()
    }
}
