/*
 * Jackson reads a new-meeting doc into these fields and skips unknown keys. The defaults keep
 * every non-null field usable when its key is absent. NewMeetingNavUi reads isSearchOnDemand to
 * decide whether typing runs a participant search.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import java.io.Serializable

/** A new meeting ("newmeeting_nav"): the participants to pick from, the durations offered, an existing meeting and the create script. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingNavDoc : NavDoc() {

    /** The scripts the screen runs. */
    class Actions : Serializable {
        @field:JsonProperty("action_button")
        var actionButton: AppScriptInfo = AppScriptInfo()

        @field:JsonProperty("delete_button")
        var deleteButton: AppScriptInfo? = null
    }

    @field:JsonProperty("actions")
    var actions: Actions = Actions()

    @field:JsonProperty("meeting_data")
    var meetingData: MeetingData? = null

    @field:JsonProperty("search_on_demand")
    var isSearchOnDemand: Boolean = false

    @field:JsonProperty("participants")
    var participants: NavDoc = NavDoc()

    @field:JsonProperty("durations_list")
    var durationsList: NavDoc = NavDoc()
}
