/*
 * Shows the screen's view when run; DelayedStateRunnable posts it 500 ms late.
 */
package o

class ShowViewRunnable (private val screen: PinScreen) : Runnable {

    override fun run() = with(screen) {
        view.show()
    }
}
