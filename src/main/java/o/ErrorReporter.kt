/*
 * Builds a translated error alert from translation keys. showErrorDialog stores the request code,
 * the message key and an optional title key in the fragment's arguments. The fragment reads them
 * back when it creates its dialog and translates each key through the helper from ServiceLocator.
 */
package o

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.ServiceLocator

/** Error dialogs shown when an operation fails: the translated message (and title) in an alert with an OK button. */
object ErrorReporter {

    @JvmStatic
    fun showErrorDialog(fragmentManager: FragmentManager, requestCode: Int, messageKey: String, titleKey: String?, tag: String?) {
        // When no tag is given, the request code becomes the tag, so request code 7 gives
        // "error_dialog_7".
        ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("request_code", requestCode)
                putString("message", messageKey)
                // A null title key is stored as null, so onCreateDialog leaves the title unset.
                putString("title", titleKey)
            }
        }.show(fragmentManager, tag ?: "error_dialog_$requestCode")
    }

    /** The alert of [showErrorDialog]. */
    class ErrorDialogFragment : DialogFragment() {
        /**
         * Uses requireArguments, so the fragment needs arguments holding these keys, as
         * showErrorDialog provides.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val translator = ServiceLocator.getTrHelper()
            val builder = AlertDialog.Builder(requireContext())
                .setMessage(translator.translate(requireArguments().getString("message")))
                .setPositiveButton(android.R.string.ok, null)
            requireArguments().getString("title")?.let { builder.setTitle(translator.translate(it)) }
            return builder.create()
        }
    }
}
