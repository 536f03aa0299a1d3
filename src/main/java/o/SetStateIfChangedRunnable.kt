/*
 * Puts the screen's machine into state 3 unless it already holds that state.
 */
package o

class SetStateIfChangedRunnable(private val screen: PinScreen) : Runnable {

    override fun run() = with(screen) {
        if (machine.state != 3) {
            machine.setState(3)
        }
    }
}
