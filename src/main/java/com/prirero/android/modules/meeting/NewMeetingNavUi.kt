/*
 * Builds the new meeting form and hands its state to a NewMeetingPresenter. onCreateView binds the
 * views, creates two empty adapters for participant suggestions and durations that it shares with
 * the presenter, and wires each field and button to a presenter call. The presenter answers
 * through the public show, hide, enable and disable methods here, which only touch views. Picked
 * participants appear as removable rows, and the date and duration dialogs pass their results back
 * to the presenter.
 */
package com.prirero.android.modules.meeting

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.FragmentNewmeetingNavBinding
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.databinding.SelectedParticipantRowBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import core.TemplateRenderer
import o.NewMeetingPresenter
import o.ParticipantsSearchCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.text.DateFormat
import java.util.Date

/**
 * The new meeting screen ("newmeeting_nav"): title, participants picked from the doc's list, location, date and time,
 * duration and notes; the create button (enabled by [NewMeetingPresenter] once all are set) runs the doc's action.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, NewMeetingPresenter>() {

    /** One duration offered in the duration dialog: its data ("duration" in minutes, "title") and its shown label. */
    class DurationItem(val data: Map<*, *>, templates: Map<String, Any?>?) {
        /**
         * The "title" template, when present, is rendered with the item's own data; otherwise the
         * data's title is shown as is, and an item with neither shows an empty label. Without
         * templates, data {"duration": 30, "title": "30 min"} shows "30 min".
         */
        private val label: String = (templates?.get("title") as? String)?.let { TemplateRenderer.render(it, data) }
            ?: data["title"]?.toString() ?: ""

        /**
         * ArrayAdapter shows an item through toString, so this label is what the dialog lists.
         */
        override fun toString(): String = label
    }

    /**
     * Set in onCreateView. Every view method below needs it, and calling one earlier throws.
     */
    lateinit var binding: FragmentNewmeetingNavBinding

    /**
     * Reads navView on every use, so it only works once onCreateView has created the presenter.
     */
    private val presenter: NewMeetingPresenter
        get() = navView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_newmeeting_nav)
        // The binding covers the views under the scroller, not the root that inflateFragmentView
        // returns.
        binding = FragmentNewmeetingNavBinding.bind(view.findViewById(R.id.scroller))
        val recipients = ArrayAdapter<Recipient>(requireContext(), android.R.layout.simple_dropdown_item_1line)
        val durations = ArrayAdapter<DurationItem>(requireContext(), android.R.layout.select_dialog_item)
        // Created before any listener or presenter call below, since all of them reach the
        // presenter through navView.
        navView = NewMeetingPresenter(this, navDoc, view, recipients, durations)

        binding.titleTextInputLayout.hint = trHelper.translate("newmeeting_nav.title")
        binding.locationTextInputLayout.hint = trHelper.translate("newmeeting_nav.location")
        binding.notesTextInputLayout.hint = trHelper.translate("newmeeting_nav.notes")
        binding.participantsAutoCompleteContainerLayout.hint = trHelper.translate("newmeeting_nav.participants")
        binding.createButton.text = trHelper.translate("newmeeting_nav.create")
        binding.deleteButton.text = trHelper.translate("newmeeting_nav.delete")

        binding.participantsAutoCompleteContainerEdit.threshold = 1
        binding.participantsAutoCompleteContainerEdit.setAdapter(recipients)
        binding.participantsAutoCompleteContainerEdit.setOnItemClickListener { parent, _, position, _ ->
            presenter.addRecipient(parent.getItemAtPosition(position) as Recipient)
            // Clearing the field readies it for the next name. With search on demand, this empty
            // text reaches the search watcher, which skips empty terms.
            binding.participantsAutoCompleteContainerEdit.setText("")
        }
        // Search on demand: each typed term searches the event's participants (o.ParticipantsSearchCoroutine)
        if ((navDoc as MeetingNavDoc).isSearchOnDemand) binding.participantsAutoCompleteContainerEdit.addTextChangedListener(watcher { term ->
            if (term.isNotEmpty()) lifecycleScope.launch { ParticipantsSearchCoroutine(term, presenter)() }
        })
        // These watchers are attached before loadMeetingFromDoc and showMeetingDetails run. Any
        // text put in later through showTitleText, showLocationText or showNotesText therefore
        // reaches the presenter, just as typed text does.
        binding.titleTextInputEdit.addTextChangedListener(watcher { presenter.setTitle(it) })
        binding.locationTextInputEdit.addTextChangedListener(watcher { presenter.setLocation(it) })
        binding.notesTextInputEdit.addTextChangedListener(watcher { presenter.meetingNotes = it })
        binding.selectDateButton.setOnClickListener { presenter.showDatePicker() }
        binding.dateTextInputEdit.setOnClickListener { presenter.showDatePicker() }
        binding.selectDurationButton.setOnClickListener { presenter.showDurationDialog() }
        binding.durationTextInputEdit.setOnClickListener { presenter.showDurationDialog() }
        binding.createButton.setOnClickListener { presenter.createMeeting() }

        presenter.loadMeetingFromDoc()
        presenter.showMeetingDetails()
        return view
    }

    /**
     * Reload does nothing here, so the form keeps what the user entered.
     */
    override fun onReloadTriggered() = Unit

    private fun watcher(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Only the final text is passed on, and a null Editable is reported as an empty string.
        override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
    }

    /** Adds a chosen participant's row; its icon removes it again. */
    fun addRecipientRowView(recipient: Recipient) {
        // Inflated without attaching, so the row is added only at the end, after its text and
        // remove icon are set.
        val row = SelectedParticipantRowBinding.inflate(layoutInflater, binding.participantsContainerList, false)
        row.text.text = recipient.name
        // Undoes the pick in full. The participant leaves the presenter's list and returns to the
        // suggestions so it can be picked again. Its row is removed, and the create button is
        // checked again because the participant set changed.
        row.icon.setOnClickListener {
            presenter.recipients?.remove(recipient)
            presenter.recipientsAdapter.add(recipient)
            binding.participantsContainerList.removeView(row.root)
            presenter.updateCreateButton()
        }
        binding.participantsContainerList.addView(row.root)
    }

    /** Shows the participants found for the typed term (the list filtered again by the field's text, as typing does). */
    fun showDropDown() = with(binding.participantsAutoCompleteContainerEdit) { (adapter as ArrayAdapter<*>).filter.filter(text) { showDropDown() } }

    fun showLoadingParticipantsProgressBar() {
        binding.participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        binding.participantsSearchProgress.visibility = View.GONE
    }

    /**
     * Each call shows a new dialog over the shared durations adapter. A pick stores the minutes in
     * the presenter, shows the chosen label and rechecks the create button.
     */
    fun showDurationDialog(adapter: ArrayAdapter<DurationItem>) = DurationSelectDialog().apply {
        setDurationsAdapter(adapter)
        setDurationSelectDialogListener(object : DurationSelectDialog.DurationSelectListener {
            override fun onDurationSelected(duration: Int?, durationText: String) {
                // A null duration is stored as 0 minutes.
                presenter.durationMinutes = duration ?: 0
                showDurationText(durationText)
                presenter.updateCreateButton()
            }
        })
    }.show(childFragmentManager, "duration_select_dialog")

    fun showDurationText(text: String) = binding.durationTextInputEdit.setText(text)

    fun showDatePickerDialog() {
        // The picker always opens on today, whatever was chosen before. The same now is passed on
        // with the picked day.
        val now = DateTime.now()
        // Joda months run 1 to 12, the picker's 0 to 11.
        DatePickerDialog(requireContext(), { _, year, month, day -> presenter.onDateSelected(now, year, month + 1, day) },
            now.year, now.monthOfYear - 1, now.dayOfMonth).show()
    }

    fun showTimePickerDialog(hour: Int, minute: Int, is24Hour: Boolean) {
        // The picked hour (0 to 23) and minute go to the presenter unchanged.
        TimePickerDialog(requireContext(), { _, h, m -> presenter.onTimeSelected(h, m) }, hour, minute, is24Hour).show()
    }

    fun showDateAndTime(startTimeMillis: Long) {
        // Shown as a long date with a short time in the device's default locale and time zone; the
        // value is in milliseconds.
        binding.dateTextInputEdit.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(Date(startTimeMillis)))
    }

    fun showTitleText(text: String?) = binding.titleTextInputEdit.setText(text)

    fun showLocationText(text: String?) = binding.locationTextInputEdit.setText(text)

    fun showNotesText(text: String?) = binding.notesTextInputEdit.setText(text)

    fun enableCreateMeetingButton(color: Int) {
        binding.createButton.isEnabled = true
        binding.createButton.setBackgroundColor(color)
    }

    fun disableCreateMeetingButton() {
        binding.createButton.isEnabled = false
    }

    fun showCreateButton() {
        binding.createButton.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        binding.createButton.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        binding.createProgressBar.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        binding.createProgressBar.visibility = View.GONE
    }

    fun showDeleteButton() {
        binding.deleteButton.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        binding.deleteButton.visibility = View.GONE
    }

    fun showNoInternetConnectionDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(trHelper.translate("general.no_internet_connection"))
            .setPositiveButton(trHelper.translate("general.dismiss"), null)
            .show()
    }
}
