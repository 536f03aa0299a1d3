/*
 * Drives a new-meeting screen: it reads an optional existing meeting from the nav doc, collects
 * recipients, duration, date, time, title and location, and sends them as params to the doc's
 * action script. Participant candidates are shown in a dropdown through recipientsAdapter. Chosen
 * recipients move from the dropdown into the recipients list, and the create button is
 * re-evaluated after each input change. The order of calls matters: loadMeetingFromDoc fills the
 * fields first, date and time come from two dialogs in sequence, and meetingParams converts the
 * collected state back to seconds.
 */
package o

import android.graphics.Color
import android.view.View
import android.widget.ArrayAdapter
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import androidx.lifecycle.lifecycleScope
import core.EventRepository
import core.NavView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class NewMeetingPresenter
private constructor(
        navUi: NewMeetingNavUi,
        doc: MeetingNavDoc,
        view: View,
        recipientsAdapter: ArrayAdapter<Recipient>,
        durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>,
        eventHolder: EventRepository
) : NavView<MeetingNavDoc, NewMeetingNavUi>(navUi, doc, view) {

    var audioJob: Job? = null
    var meetingData: MeetingData? = null

    private val eventHolder: EventRepository

    override fun getFragment(): NewMeetingNavUi {
        return super.getFragment() as NewMeetingNavUi
    }

    private var hasMeetingData: Boolean = false
    var pid: String? = null

    var recipients: MutableList<Recipient>?
        private set
    var recipientsAdapter: ArrayAdapter<Recipient>
        private set

    private var themeColor: Int = 0
    private var startTimeMillis: Long = 0
    var durationMinutes: Int = 0
    private var meetingLocation: String? = null
    var meetingNotes: String? = null
    private var meetingTitle: String? = null
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    private var durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>

    init {
        this.eventHolder = eventHolder
        this.recipientsAdapter = recipientsAdapter
        this.durationAdapter = durationAdapter
        recipients = ArrayList()
        applyTheme()
    }

    // Generic casts here are unchecked, so an adapter of the wrong item type fails only when an
    // item is later read as Recipient or DurationItem.
    constructor(
            navUi: NewMeetingNavUi,
            doc: MeetingNavDoc,
            view: View,
            recipientsAdapter: ArrayAdapter<*>,
            durationAdapter: ArrayAdapter<*>
    ) : this(navUi, doc, view,
            recipientsAdapter as ArrayAdapter<Recipient>,
            durationAdapter as ArrayAdapter<NewMeetingNavUi.DurationItem>,
            AppServices.eventHolder()
    )

    override fun callbacks(): NavView.Callbacks? {
        return null
    }

    fun loadMeetingFromDoc() {
        // When the doc carries a meeting, the screen is in edit mode, and later steps (participant
        // merge, duration text, detail display) branch on this flag.
        hasMeetingData = (doc as MeetingNavDoc).meetingData != null
        if (hasMeetingData) {
            meetingData = (doc as MeetingNavDoc).meetingData
            meetingTitle = meetingData?.title
            meetingLocation = meetingData?.location
            // Stored start time is in seconds and kept here in milliseconds, e.g. 90 becomes
            // 90000; meetingParams divides it back.
            startTimeMillis = (meetingData?.startTime ?: 0L) * 1000
            durationMinutes = meetingData?.duration?.value ?: 0

            meetingNotes = meetingData?.notes
        }

        // On-demand search skips preloading, so the dropdown starts empty and only the existing
        // meeting's participants are added.
        if ((doc as MeetingNavDoc).isSearchOnDemand) {
            val pid = AppServices.eventHolder().event.pid
            onParticipantsLoaded(pid, ArrayList())
        } else {
            val fragment = this.fragment
            fragment.showLoadingParticipantsProgressBar()

            val pid = AppServices.eventHolder().event.pid
            (fragment as NewMeetingNavUi?)?.lifecycleScope?.launch {
                val results = (doc as MeetingNavDoc).dataSource.source as? List<Map<String, Any>>
                onParticipantsLoaded(pid, results ?: ArrayList())
                // The participants' own data source (a nested nav doc's ds), when the doc has one.
                SourceLoadCoroutine(this@NewMeetingPresenter, pid).run()
            }
        }
        // Must run after the meeting fields are set, because the duration title is looked up from
        // durationMinutes.
        loadDurations()
    }

    private fun addMeetingParticipants(meetingData: MeetingData) {
        for (p in meetingData.participants) {
            addRecipient(toRecipient(p))
        }
    }

    fun onParticipantsLoaded(pid: String, results: List<Map<String, Any>>) {
        // Existing participants are added before the dropdown is filled, so replaceRecipients can
        // leave them out of the dropdown.
        if (hasMeetingData) {
            addMeetingParticipants(meetingData!!)
        }
        replaceRecipients(pid, results)
        fragment.hideLoadingParticipantsProgressBar()
    }

    private fun replaceRecipients(pid: String, results: List<Map<String, Any>>) {
        recipientsAdapter.clear()
        for (result in results) {
            val recipient = toRecipient(result)
            // Skips the current user's pid and anyone already chosen; recipientIds is rebuilt on
            // every pass.
            if (pid != recipient.id && !recipientIds().contains(recipient.id)) {
                recipientsAdapter.add(recipient)
            }
        }
    }

    private fun loadDurations() {
        val durationsList = (doc as MeetingNavDoc).durationsList
        val durations = durationsList.dataSource.source as? List<*>
        if (durations != null) {
            val adds = durations
                    .map { NewMeetingNavUi.DurationItem(it as Map<*, *>, durationsList.getMustacheTemplates()) }
            durationAdapter.addAll(adds)
            if (hasMeetingData)
                // Only an existing meeting has a duration to show; new meetings leave the text
                // unset.
                fragment.showDurationText(durationTitle(durationMinutes))
        }
    }

    private fun durationTitle(minutes: Int): String {
        if (durationAdapter.count > 0) {
            for (i in 0 until durationAdapter.count) {
                val d = durationAdapter.getItem(i) as NewMeetingNavUi.DurationItem
                val duration = CouchTyper.toFloat(d.data["duration"])
                if (duration != null) {
                    // The float is truncated before comparing, so a duration of 30 or 30.5 matches
                    // 30 minutes; if nothing matches, the title is empty.
                    if (duration.toInt() == minutes)
                        return d.data["title"]?.toString() ?: ""
                }
            }
        }
        return ""
    }

    fun addRecipient(recipient: Recipient) {
        // The event's own pid and duplicate ids are ignored. An accepted recipient is taken out of
        // the dropdown so it cannot be picked twice.
        if (recipient.id != eventHolder.event.pid) {
            if (!recipientIds().contains(recipient.id)) {
                fragment.addRecipientRowView(recipient)
                recipients!!.add(recipient)
                recipientsAdapter.remove(recipient)
                updateCreateButton()
            }
        }
    }

    override fun applyTheme() {
        super.applyTheme()
        loadThemeColor()
    }

    private fun loadThemeColor() {
        val colorString = ThemeHelper.getInstance().defaultTheme().getNav("eventslist_nav").path("navigation_bar").path("background_color").asText()
        // The nav bar background colour from the theme is used, with the fixed ARGB value passed
        // as the fallback.
        themeColor = ThemeHelper.getInstance().parseColor(colorString, Color.parseColor("#FFFB4F15"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun toRecipient(result: Map<String, Any?>): Recipient {
        // A missing id becomes an empty string. The name comes from top-level fname/lname or from
        // a nested "doc" map, and a missing lname is concatenated as the text "null".
        val id = if (result.containsKey("id")) result["id"].toString() else ""
        val name: String
        if (result.containsKey("fname")) {
            name = result["fname"].toString() + " " + result["lname"]
        } else if (result.containsKey("doc")) {
            name = (result["doc"] as HashMap<*, *>)["fname"].toString() + " " + (result["doc"] as HashMap<*, *>)["lname"]
        } else {
            name = ""
        }
        return Recipient(id, name)
    }

    // Unlike replaceRecipients, this does not exclude the pid. It stores the pid and opens the
    // dropdown after the adapter is refreshed.
    fun setRecipientsList(pid: String?, results: List<Map<String, Any>>) {
        recipientsAdapter.clear()
        for (result in results) {
            val recipient = toRecipient(result)
            if (!recipientIds().contains(recipient.id)) {
                recipientsAdapter.add(recipient)
            }
        }
        recipientsAdapter.notifyDataSetChanged()
        fragment.showDropDown()
        this.pid = pid
    }

    private fun recipientIds(): MutableSet<String> {
        val ids = HashSet<String>()
        for (recipient in recipients!!) {
            ids.add(recipient.id)
        }
        return ids
    }

    fun showDurationDialog() {
        fragment.showDurationDialog(durationAdapter)
    }

    fun showDatePicker() {
        fragment.showDatePickerDialog()
    }

    // The date is kept in fields until the time dialog returns, and the given dateTime's hour and
    // minute seed that dialog.
    fun onDateSelected(dateTime: DateTime, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        day = dayOfMonth
        val hour = dateTime.hourOfDay
        val minute = dateTime.minuteOfHour
        fragment.showTimePickerDialog(hour, minute, false)
    }

    fun onTimeSelected(hour: Int, minute: Int) {
        // Joda needs month 1–12 and a valid day, so onDateSelected must have run first; otherwise
        // the zero fields make this constructor throw.
        val dateTime = DateTime(year, month, day, hour, minute)
        startTimeMillis = dateTime.millis
        fragment.showDateAndTime(startTimeMillis)
        updateCreateButton()
    }

    fun setTitle(title: String?) {
        meetingTitle = title
        updateCreateButton()
    }

    fun setLocation(location: String?) {
        meetingLocation = location
        updateCreateButton()
    }

    fun updateCreateButton() {
        // All five inputs are required, for example a title, one recipient, a location, a picked
        // time and 30 minutes; an empty title or a zero duration disables the button.
        if (hasTitle() && !recipients.isNullOrEmpty() && hasLocation()
                && startTimeMillis != 0L && durationMinutes != 0) {
            fragment.enableCreateMeetingButton(themeColor)
        } else {
            fragment.disableCreateMeetingButton()
        }
    }

    private fun hasTitle(): Boolean {
        return meetingTitle != null && !meetingTitle!!.isEmpty()
    }

    private fun hasLocation(): Boolean {
        return meetingLocation != null && !meetingLocation!!.isEmpty()
    }

    fun createMeeting() {
        // Without a connection the dialog is shown and no progress state is entered.
        if (!Connectivity.isConnected()) {
            fragment.showNoInternetConnectionDialog()
            return
        }

        fragment.hideCreateButton()
        fragment.showCreateProgressBar()

        val action = (doc as MeetingNavDoc).actions.actionButton
        action.params = meetingParams()

        // Success reports a null status and failure reports the error message; both restore the
        // create button through onMeetingCreated.
        AppServices.appScriptsExecutor().executeAppScript(action, { onMeetingCreated(null) }, { onMeetingCreated(it.message) })
    }

    fun onMeetingCreated(statusString: String?) {
        fragment.hideCreateProgressBar()
        fragment.showCreateButton()
        StatusMessages.show(statusString)
    }

    fun meetingParams(): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        params["title"] = meetingTitle ?: ""
        val recipientIds = ArrayList<String>()
        for (recipient in recipients!!) {
            recipientIds.add(recipient.id)
        }
        params["participants"] = recipientIds
        params["location"] = meetingLocation ?: ""
        // Integer division back to seconds drops sub-second parts, e.g. 90500 ms gives 90.
        params["start_ts"] = startTimeMillis / 1000
        params["duration"] = durationMinutes
        params["notes"] = meetingNotes ?: ""
        return params
    }

    @Deprecated("")
    override fun getCoreFragment(): CoreFragment {
        return super.getCoreFragment()
    }

    fun showMeetingDetails() {
        // Edit mode shows the stored details with a delete button instead of create; new meetings
        // start with create shown but disabled until updateCreateButton enables it.
        if (hasMeetingData) {
            fragment.showTitleText(meetingTitle)
            fragment.showLocationText(meetingLocation)
            fragment.showDateAndTime(startTimeMillis)
            fragment.showNotesText(meetingNotes)
            fragment.hideCreateButton()
            fragment.showDeleteButton()
        } else {
            fragment.hideDeleteButton()
            fragment.disableCreateMeetingButton()
            fragment.showCreateButton()
        }
    }

}
