/*
 * Shows a non-cancellable dialog with a message and a spinning ProgressBar. It never dismisses
 * itself, so whoever shows it must dismiss it when the work ends.
 */
package com.prirero.android.fragments.dialogs.feed

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bayer.ph.bayerspotme.R

/** Written from its caller (the attachment block): the progress dialog shown while a picked video is prepared. */
class CompressingVideoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Turning off cancelation blocks both the back press and taps outside the dialog.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.feed_compressing_video)
            .setView(ProgressBar(requireContext()))
            .create()
    }

    companion object {
        /**
         * The declared return type is nullable, yet a new instance is always returned.
         */
        @JvmStatic
        fun newInstance(): CompressingVideoDialog? = CompressingVideoDialog()
    }
}
