package o

/** Message dialogs of the activation screens, shown through their view. */
object DialogUtils {
    /** A dialog with [title], [message] and one [button] (a second one only when [secondButton] is given). */
    @JvmStatic
    fun showMessageDialog(view: BaseContract.View, title: String, message: String, button: String, secondButton: String?) =
        view.showDialog(title, message, button, secondButton ?: "", null)
}
