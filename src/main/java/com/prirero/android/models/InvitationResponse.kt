/*
 * Jackson reads the invitation listing into these open classes and ignores unknown keys.
 * Invitations may nest further invitations, and categories sort by their order value.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The account service's answer listing the events an account is invited to. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class InvitationResponse {
    var url: String? = null
    /**
     * Empty when absent, whereas an invitation's nested invitations stay null when absent.
     */
    var invitations: List<Invitation> = emptyList()
    /** The e-mail of the account the invitations belong to. */
    var account: String? = null

    /** One invitation to an event (eid/pid, activation code), possibly grouping further invitations. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class Invitation {
        var eid: String? = null
        var pid: String? = null
        var actcode: String? = null
        var categoryId: String? = null
        var stage: String? = null
        var invitations: List<Invitation>? = null
        /** What the event list shows of the invitation: its node, title and subtitle (per language), dates (epoch seconds), time zone and venue. */
        @JvmField var nodeUrl: String? = null
        /**
         * title, subtitle and venue are untyped (Any?), so readers must check what they hold
         * before using them.
         */
        @JvmField var title: Any? = null
        @JvmField var subtitle: Any? = null
        /**
         * Nullable, so a missing date stays null instead of becoming zero.
         */
        @JvmField var startDate: Long? = null
        @JvmField var endDate: Long? = null
        @JvmField var timezone: String? = null
        @JvmField var venue: Any? = null
    }

    /** Event-list categories the invitations are grouped under. */
    var categories: List<Category> = emptyList()

    /** A section of the event list: its id, shown name and sort order. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class Category : Comparable<Category> {
        @JvmField var id: String? = null
        @JvmField var name: String? = null
        // 0 when absent. Categories with the same order compare equal, so order alone does not
        // separate them.
        @JvmField var order: Int = 0

        /** Sections sort by their order. */
        override fun compareTo(other: Category): Int = order.compareTo(other.order)
    }
}
