package common

/** Whether a share starts the system chooser: the tree names no case that holds it back, so it always does. */
object SharePolicy {
    @JvmStatic
    fun shouldStartChooser(): Boolean = true
}
