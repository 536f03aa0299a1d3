/*
 * Three insertion-ordered string sets that Jackson fills from snake_case keys or their aliases,
 * ignoring unknown keys. addAll merges another instance into this one, and isEmpty is true only
 * when all three sets are empty.
 */
package com.prirero.android.utils

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * What makes a data source reload: changed documents of these fp types or ids, or these timers and in-app
 * notices (pushes and notifications arrive as local broadcasts named after them).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReloadTriggers : Serializable {
    /**
     * The aliases let {"fpTypes": ["a"]} or {"fp_type": ["a"]} fill this set just as fp_types
     * does.
     */
    @JsonProperty("fp_types") @JsonAlias("fpTypes", "fp_type")
    val fpTypes: MutableSet<String> = LinkedHashSet()

    @JsonProperty("doc_ids") @JsonAlias("docIds", "ids")
    val docIds: MutableSet<String> = LinkedHashSet()

    @JsonProperty("timers_and_in_app_notices") @JsonAlias("timersAndInAppNotices", "timers", "notices")
    val timersAndInAppNotices: MutableSet<String> = LinkedHashSet()

    fun addAll(other: ReloadTriggers) {
        // Merges in place and leaves other unchanged. Sets drop duplicates: {a, b} plus {b, c}
        // gives {a, b, c}, in that order.
        fpTypes.addAll(other.fpTypes)
        docIds.addAll(other.docIds)
        timersAndInAppNotices.addAll(other.timersAndInAppNotices)
    }

    fun isEmpty(): Boolean = fpTypes.isEmpty() && docIds.isEmpty() && timersAndInAppNotices.isEmpty()
}
