/*
 * Holds one agenda row as read from JSON and binds a regular row's text to its view holder.
 * Jackson picks the class from "row_type": master and banner rows are read into their subclasses,
 * and a missing or unlisted value falls back to this class. Because the property is visible, its
 * value also lands in rowType. Subclasses override bindToViewHolder to bind their own holders.
 */
package com.prirero.android.models.agenda

import android.text.TextUtils
import android.view.View
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/** One row of an agenda day (JSON by "row_type": master, banner, any other = a regular session row). */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "row_type", visible = true, defaultImpl = BaseAgendaRowInfo::class)
@JsonSubTypes(
    JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master"),
    JsonSubTypes.Type(value = BannerAgendaRowInfo::class, name = "banner"),
)
open class BaseAgendaRowInfo : Serializable {
    @JsonProperty("_id")
    var id: String = ""

    @JsonProperty("row_type")
    var rowType: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("subtitle")
    var subtitle: String? = null

    @JsonProperty("start")
    var start: String? = null

    @JsonProperty("end")
    var end: String? = null

    @JsonProperty("start_timestamp")
    var startTimestamp: Long? = null

    @JsonProperty("end_timestamp")
    var endTimestamp: Long? = null

    /** Action maps ({method, params}) run on a tap. */
    @JsonProperty("actions")
    var actions: List<Map<String, Any?>>? = null

    /** The page key of the page after this row's page (null on the last page). */
    @JsonProperty("next_page")
    var nextPage: Map<String, Any?>? = null

    /** Binds a regular session row: times, title and subtitle. */
    open fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        // Only the regular holder has these views; any other holder is skipped here and left to
        // the subclass overrides.
        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {
            holder.binding.startTime.text = start
            holder.binding.endTime.text = end
            holder.binding.title.text = title
            holder.binding.subtitle.text = subtitle
            // A null and an empty subtitle both hide the line with GONE, so it takes no space
            // instead of leaving an empty gap.
            holder.binding.subtitle.visibility = if (TextUtils.isEmpty(subtitle)) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * A fixed version id, so serialized rows are not rejected just because the compiler would
         * compute a different one.
         */
        private const val serialVersionUID = 1L
    }
}
