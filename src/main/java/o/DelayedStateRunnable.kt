/*
 * Sets the screen machine to state 4, then shows the view 500 ms later.
 */
package o

class DelayedStateRunnable(private val screen: PinScreen) : Runnable {

    override fun run() {
        screen.machine.apply {
            setState(4)
            screen.view.postDelayed(ShowViewRunnable(screen), 500L)
        }
    }
}
