/*
 * Asks the user to confirm removing an event; OK forwards the event to the view model, while
 * Cancel only closes the dialog.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import o.LogAttributes

/**
 * Constructor arguments are not restored after recreation by the fragment manager, so a recreated
 * dialog closes at once.
 */
class RemoveInstalledEventDialog(private val viewModel: EventListViewModel? = null, private val event: PrireRoEvent? = null):DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null view model marks an instance built without constructor arguments, such as one the
        // fragment manager recreated, so it is closed before it shows.
        if (viewModel == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        val d = LogAttributes.translationHelper()

        val builder = AlertDialogBuilder(requireActivity())
                .setCancelable(true)
                .setPositiveButton(d.translate("general.ok")) { _, _ ->
                   onOkClicked()
                }
                .setNegativeButton(d.translate("general.cancel"), null)
                .setTitle(d.translate("eventslist.alertdeletion.title"))
                .setMessage(d.translate("eventslist.alertdeletion.message"))
                .setIcon(R.drawable.alert)

        return builder.create()
    }

    private fun onOkClicked() {
       // Both values are forced non-null; an instance given a view model but no event throws here
       // when OK is pressed.
       viewModel!!.removeEventClicked(event!!)
    }

}
