/*
 * Shows an alert listing duration items from a supplied adapter and reports the tapped one to a
 * supplied listener. Both must be set through their setters before the dialog is shown, since the
 * non-null getters throw otherwise, and onDestroyView clears both again.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import o.LogAttributes
import common.Translator as TranslationHelper

class DurationSelectDialog(
    val trHelper: TranslationHelper = LogAttributes.translationHelper()
) : DialogFragment() {

  interface DurationSelectListener {
    fun onDurationSelected(duration: Int?, durationText: String)
  }

  private var _durationSelectDialogListener: DurationSelectListener? = null
  private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>? = null

  private val durationSelectDialogListener: DurationSelectListener
    get() = _durationSelectDialogListener!!

  private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
    get() = _durationsAdapter!!

  fun setDurationSelectDialogListener(durationSelectDialogListener: DurationSelectListener?) {
    _durationSelectDialogListener = durationSelectDialogListener
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // activity!! throws if the fragment is not attached to an activity.
    val builder = AlertDialogBuilder(activity!!)
        .setTitle(trHelper.translate("newmeeting_nav.select_duration"))
        .setCancelable(true)
        .setAdapter(durationsAdapter) { _, which -> onDurationItemClicked(durationsAdapter.getItem(which)!!) }
    return builder.create()
  }

  private fun onDurationItemClicked(duration: NewMeetingNavUi.DurationItem) {
    // The "duration" entry is converted by CouchTyper.toInteger and may reach the listener as
    // null; a missing "title" becomes an empty string.
    durationSelectDialogListener.onDurationSelected(CouchTyper.toInteger(duration.data["duration"]), duration.data["title"]?.toString() ?: "")
    dismiss()
  }

  fun setDurationsAdapter(durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>) {
    _durationsAdapter = durationsAdapter
  }

  /**
   * Dropping the references lets the adapter and listener be released with the view; a dialog
   * created again afterwards must have both set again, or onCreateDialog fails.
   */
  override fun onDestroyView() {
    _durationsAdapter = null
    _durationSelectDialogListener = null
    super.onDestroyView()
  }

}
