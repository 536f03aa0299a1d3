/*
 * A process-wide boolean flag, false until setEnabled(true); @Volatile makes a write visible to
 * readers on other threads.
 */
package app

/** The app-wide feature switch, turned on when the application starts. */
object FeatureSwitch {

    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
