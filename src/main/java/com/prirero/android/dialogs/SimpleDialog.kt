/*
 * Base alert dialog whose title and message travel in the fragment arguments, so they survive
 * recreation. showSelf stores them and shows the dialog. Subclasses change the buttons through
 * onBuilderConstructed and the tag prefix through getDialogPrefixName.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import o.AppLog
import o.LogAttributes
import common.Translator as TranslationHelper

open class SimpleDialog : DialogFragment() {

    @JvmField protected var trHelper: TranslationHelper = LogAttributes.translationHelper()

    /**
     * The handler does nothing; the alert still closes after the button is clicked.
     */
    open val emptyListener = DialogInterface.OnClickListener(::emptyClickHandler)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialogBuilder = AlertDialogBuilder(requireActivity())
                .setTitle(title)
                .setMessage(message)

        onBuilderConstructed(builder)

        return builder.create()
    }

    protected open fun onBuilderConstructed(builder: AlertDialogBuilder) {
        builder.setPositiveButton(trHelper.translate("general.ok"), emptyListener)
    }

    fun showSelf(fragmentManager: FragmentManager, title: String? = "", message: String? = "") {
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
        }

        // The tag joins the prefix and this instance's hash code, for example simple_dialog_12345.
        show(fragmentManager, "${getDialogPrefixName()}_${hashCode()}")
    }

    val message: String?
        get() = try {
            // requireArguments throws when no arguments were set, for instance if the dialog is
            // shown without showSelf; the getter then logs and returns an empty string, whereas a
            // null passed to showSelf comes back as null.
            requireArguments().getString("message")
        } catch (e: IllegalStateException) {
            AppLog.log("No arguments provided for the message field in the SimpleDialog $this")
            ""
        }

    val title: String?
        get() = try {
            requireArguments().getString("title")
        } catch (e: IllegalStateException) {
            AppLog.log("No arguments provided for the title field in the SimpleDialog $this")
            ""
        }

    /**
     * Clears the dismiss message of a retained dialog.
     */
    override fun onDestroyView() {

        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    open fun getDialogPrefixName(): String {
        return "simple_dialog"
    }

    companion object {
        private fun emptyClickHandler(di: DialogInterface, pos: Int) { }
    }
}
