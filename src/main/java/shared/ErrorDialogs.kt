package shared

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.Translations

/** Shows an error to the user: the translated message with its error code, and an OK button. */
object ErrorDialogs {

    /** Shows the error [code] with the text of [messageKey]; [reloadCallback], if given, runs on OK. */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, code: Int, messageKey: String, tag: String?, reloadCallback: (() -> Unit)?) {
        val message = Translations.translate(messageKey) + " (" + Translations.translate("general.error") + " " + code + ")."
        ErrorDialogFragment().apply {
            arguments = bundleOf("message" to message, "reload" to (reloadCallback != null))
            onOk = reloadCallback
        }.show(fragmentManager, tag ?: "error_dialog")
    }

    /** The dialog of [show]. Its reload callback is not restored after recreation, so a recreated dialog that had one closes at once. */
    class ErrorDialogFragment : DialogFragment() {
        var onOk: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (onOk == null && requireArguments().getBoolean("reload")) dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(Translations.translate("general.ok")) { _, _ -> onOk?.invoke() }
                .create()
    }
}
