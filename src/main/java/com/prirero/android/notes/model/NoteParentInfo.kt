/*
 * Jackson fills title and the raw actions list from JSON and ignores unknown keys. actions is
 * hidden from Jackson on its field, getter and setter, so it starts empty and is filled only
 * outside deserialization.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/** What a note's "parent" script answers: the parent's title and its actions (runscript ones become [actions]). */
@JsonIgnoreProperties(ignoreUnknown = true)
class NoteParentInfo {
    @field:JsonProperty("title")
    var title: String? = null

    @field:JsonProperty("actions")
    var actionsData: List<Any?> = ArrayList()

    @field:JsonIgnore @get:JsonIgnore @set:JsonIgnore
    var actions: MutableList<AppScriptInfo> = ArrayList()
}
